/*
 * Accepts a complete receipt number only when the whole value is ASCII digits, at least LENGTH
 * (20) long, with no upper limit.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.utils.mask.rules

import java.util.regex.Pattern

import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.mask.MaskWatcher

object ReceiptMatcher: MaskWatcher.Matcher {
    private const val LENGTH = 20

    override fun match(value: String): Boolean {
        return Pattern.compile("([0-9]{$LENGTH,})").matcher(value).run {
            matches() && value.length >= LENGTH
        }
    }
}
