/*
 * Title-and-subtitle item with a caller-given id, each line checked separately for non-empty
 * content.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.base.items

class TwoLinesItem(
        id: Int,
        val title: String,
        val subTitle: String
) : BaseItem(id) {

    fun hasTitle(): Boolean {
        return title.isNotEmpty()
    }

    fun hasSubTitle(): Boolean {
        return subTitle.isNotEmpty()
    }
}
