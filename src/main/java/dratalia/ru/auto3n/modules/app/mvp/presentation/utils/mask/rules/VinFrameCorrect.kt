/*
 * Accepts uppercase Latin letters and digits with at most one hyphen, which may sit at either end;
 * empty text passes.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.utils.mask.rules

import java.util.regex.Pattern

import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.mask.MaskWatcher

object VinFrameCorrect : MaskWatcher.Correct{
    override fun correct(value: String): Boolean {
        return Pattern.compile("[A-Z0-9]*[-]?[A-Z0-9]*").matcher(value).run {
            matches()
        }
    }
}
