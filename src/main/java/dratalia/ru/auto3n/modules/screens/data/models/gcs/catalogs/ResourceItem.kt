/*
 * Immutable model implementing EResourceItem whose string fields default to empty and whose local
 * drawable id defaults to R.drawable.ic_box.
 */
package dratalia.ru.auto3n.modules.screens.data.models.gcs.catalogs

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs.EResourceItem

data class ResourceItem(
    override val original: String = "",
    override val name: String = "",
    override val png96: String = "",
    override val type: String = "",
    private val localIconId: Int = R.drawable.ic_box
) : EResourceItem {

    /**
     * Exposes the private constructor value under the interface's localIconID name.
     */
    override val localIconID: Int
        get() = localIconId
}
