/*
 * A TEXT_DIVIDER row that holds a title and a subtitle, returned as SpannedString, with checks for
 * empty text. The setters and updateAs change the row in place. updateAs copies both texts from
 * another divider and ignores any other kind of row.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items

import android.text.SpannedString
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items.Item.ItemType

class ItemAsTextDivider(
        private var title   : String,
        private var subTitle: String
) : Item(ItemType.TEXT_DIVIDER) {

    fun hasTitle()            = title.isNotEmpty()
    fun hasSubTitle()         = subTitle.isNotEmpty()
    fun getTitle()            = SpannedString(title)
    fun getSubTitle()         = SpannedString(subTitle)

    fun setTitle(title: String) {
        this.title = title
    }

    fun setSubTitle(subTitle: String) {
        this.subTitle = subTitle
    }

    override fun updateAs(item: Item) {
        if (item !is ItemAsTextDivider) return
        title    = item.title
        subTitle = item.subTitle
    }
}
