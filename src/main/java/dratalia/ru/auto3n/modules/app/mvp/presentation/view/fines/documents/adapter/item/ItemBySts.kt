/*
 * Row model for one document, reported as STS. first marks the top document row, and name builds a
 * new SpannedString from formattedName on each read.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.documents.adapter.item

import android.text.Spanned
import android.text.SpannedString
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EDocument

class ItemBySts(
    val document: EDocument,
    val first: Boolean = false
) : Item() {

    val name: Spanned
        get() {
            return SpannedString(
                document.formattedName()
            )
        }

    override fun what(): What = What.STS

}
