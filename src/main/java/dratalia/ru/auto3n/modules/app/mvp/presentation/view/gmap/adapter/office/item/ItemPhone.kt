/*
 * Wraps a phone string as a PHONE row. getPhone returns plain Spanned text, and has reports
 * whether the string is non-empty.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item

import android.text.Spanned
import android.text.SpannedString

class ItemPhone(private val phone: String) : Item() {

    override fun getType(): Type {
        return Type.PHONE
    }

    fun getPhone(): Spanned {
        return SpannedString(phone)
    }

    fun has(): Boolean {
        return phone.length > 0
    }
}
