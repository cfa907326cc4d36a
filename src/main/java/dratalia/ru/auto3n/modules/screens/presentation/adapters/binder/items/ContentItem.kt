/*
 * Holds the display data for one list row of the CONTENT type. The has* checks tell a binder which
 * text or image parts are non-empty. The name, title and subTitle functions wrap the raw strings
 * as Spanned so text views can show them.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.binder.items

import android.text.Spanned
import android.text.SpannedString

class ContentItem(
    val id: Long,
    val name: String,
    val title: String,
    val subTitle: String,
    val imageUri: String,
    checkable: Boolean = false,
    checked: Boolean = false,
) : Item(ItemType.CONTENT) {

    var checkable: Boolean = false
    var isChecked: Boolean = false

    /**
     * Copies the constructor arguments into mutable properties so the check state can change after
     * the item is built.
     */
    init {
        this.checkable = checkable
        this.isChecked = checked
    }

    fun hasName(): Boolean {
        return name.isNotEmpty()
    }

    fun hasTitle(): Boolean {
        return title.isNotEmpty()
    }

    fun hasImage(): Boolean {
        return imageUri.isNotEmpty()
    }

    fun hasSubTitle(): Boolean {
        return subTitle.isNotEmpty()
    }

    fun name(): Spanned {
        return SpannedString(name)
    }

    fun title(): Spanned {
        return SpannedString(title)
    }

    fun subTitle(): Spanned {
        return SpannedString(subTitle)
    }

}
