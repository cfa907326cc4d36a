/*
 * Lightweight identity of a catalog entry: an id, name, external id and catalog map item type,
 * with no Parcel support. The secondary constructors leave name empty and, unless a type is given,
 * set it to NONE.
 */
package dratalia.ru.auto3n.modules.screens.data.models.gcs

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.CatalogsMapItemType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EIdentityItem

class IdentityItem(
    override val id: Long,
    override val name: String,
    override val externalId: String,
    override val catalogsMapItemType: CatalogsMapItemType
) : EIdentityItem {

    /**
     * Empty only when there is neither a positive id nor an external id: id 0 with externalId "X"
     * is not empty, while id 0 with "" is.
     */
    override fun isEmpty() = id <= 0 && externalId.isEmpty()

    companion object {
        fun empty() = IdentityItem(0, "", "" , CatalogsMapItemType.NONE)
    }

    // Конструктор
    constructor(
        id: Long,
        externalId: String
    ) : this(
        id = id,
        name = "",
        externalId = externalId,
        catalogsMapItemType = CatalogsMapItemType.NONE
    )

    // Конструктор
    constructor(
        id: Long,
        externalId: String,
        catalogsMapItemType: CatalogsMapItemType
    ) : this(
        id = id,
        name = "",
        externalId = externalId,
        catalogsMapItemType = catalogsMapItemType
    )
}
