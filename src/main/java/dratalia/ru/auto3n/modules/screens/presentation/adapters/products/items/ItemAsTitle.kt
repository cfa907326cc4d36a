/*
 * A TITLE row with a title, a subtitle, an active flag and a promotions flag fixed at
 * construction. updateAs copies the title, subtitle and isActive from another title row but never
 * isPromotions, because it is a val.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items

import android.text.SpannedString
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items.Item.ItemType

/**
 * As a data class, its equals, hashCode and copy cover all four constructor fields.
 */
data class ItemAsTitle (
        private var title: String,
        private var subTitle: String,
        var isActive: Boolean,
        val isPromotions: Boolean = false
) : Item(ItemType.TITLE) {

    fun hasTitle()      = title.isNotEmpty()
    fun hasSubTitle()   = subTitle.isNotEmpty()
    fun getTitle()      = SpannedString(title)
    fun getSubTitle()   = SpannedString(subTitle)

    fun setTitle(title: String) {
        this.title = title
    }

    fun setSubTitle(subTitle: String) {
        this.subTitle = subTitle
    }

    override fun updateAs(item: Item) {
        // Other kinds of row leave this one unchanged.
        if (item !is ItemAsTitle) return
        title = item.title
        subTitle = item.subTitle
        isActive = item.isActive
    }
}
