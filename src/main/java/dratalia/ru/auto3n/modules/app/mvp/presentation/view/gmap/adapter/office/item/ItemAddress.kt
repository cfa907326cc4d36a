/*
 * Holds the street and metro text for the ADDRESS row and wraps each as unstyled Spanned text.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item

import android.text.Spanned
import android.text.SpannedString

class ItemAddress(private val street: String,
                  private val metro: String) : Item() {

    override fun getType(): Type {
        return Type.ADDRESS
    }

    fun getStreet(): Spanned {
        return SpannedString(street)
    }

    val undergrounds: Spanned
        get() = SpannedString(metro)

    /**
     * The has checks let a caller hide a part whose string is empty.
     */
    fun hasStreet(): Boolean {
        return street.length > 0
    }

    fun hasUndergrounds(): Boolean {
        return metro.length > 0
    }
}
