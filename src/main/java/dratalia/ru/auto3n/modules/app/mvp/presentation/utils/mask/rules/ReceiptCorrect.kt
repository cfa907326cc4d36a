/*
 * Accepts a receipt value only while every character is an ASCII digit, so empty text passes as
 * well.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.utils.mask.rules

import java.util.regex.Pattern

import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.mask.MaskWatcher

object ReceiptCorrect: MaskWatcher.Correct {
    override fun correct(value: String): Boolean {
        return Pattern.compile("[0-9]*").matcher(value).run {
            this.matches()
        }
    }

}
