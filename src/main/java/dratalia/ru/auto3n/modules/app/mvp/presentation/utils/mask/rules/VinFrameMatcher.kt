/*
 * Accepts a completed VIN or frame value only when it is LENGTH (6) to 17 characters long and each
 * character belongs to the pattern's outer bracketed class.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.utils.mask.rules

import java.util.regex.Pattern

import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.mask.MaskWatcher

object VinFrameMatcher: MaskWatcher.Matcher {
    private const val LENGTH = 6
    override fun match(value: String): Boolean {
        return Pattern.compile("[[A-Z0-9]+[-]?[A-Z0-9]+]{$LENGTH,17}").matcher(value).run {
            matches() && value.length >= LENGTH
        }
    }

}
