/*
 * Wraps an email string as an EMAIL row. getEmail returns plain Spanned text, and has reports
 * whether the string is non-empty.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item

import android.text.Spanned
import android.text.SpannedString

class ItemEmail(private val email: String) : Item() {

    override fun getType(): Type {
        return Type.EMAIL
    }

    fun getEmail(): Spanned {
        return SpannedString(email)
    }

    fun has(): Boolean {
        return email.length > 0
    }
}
