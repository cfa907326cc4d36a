/*
 * Sealed set of three field kinds: a phone with a hint, a hint with styled text, or styled text
 * alone, so a `when` over them can be exhaustive.
 */
package dratalia.ru.auto3n.presentation.fragments.map.pickup.models

import android.text.Spanned

sealed interface PickUpInfoField {
    data class PhoneButton(
        val hint: String,
        val phone: String
    ) : PickUpInfoField

    data class HintWithText(
        val hint: String,
        val title: Spanned
    ) : PickUpInfoField

    data class SimpleText(
        val title: Spanned
    ) : PickUpInfoField
}
