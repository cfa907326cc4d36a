/*
 * Checks a partly typed STS value with a pattern that tightens as the value grows, and rejects
 * anything longer than LENGTH (10) characters.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.utils.mask.rules

import java.util.regex.Pattern

import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.mask.MaskWatcher

object STSCorrect: MaskWatcher.Correct {
    private const val LENGTH = 10

    override fun correct(value: String): Boolean {
        return when {
            value.length <= 2 -> Pattern.compile("[0-9]*").matcher(value).run {
                this.matches()
            }
            value.length <= 4 -> Pattern.compile("[0-9]{2}[0-9а-яА-Я]+").matcher(value).run {
                this.matches()
            }
            // From five characters on, the head must be two digits plus two digits or Cyrillic
            // letters, then only digits: "77АБ1" passes, "77АБЕ" fails.
            value.length <= LENGTH -> Pattern.compile("[0-9]{2}[0-9а-яА-Я]{2}[0-9]+").matcher(value).run {
                this.matches()
            }
            else -> false
        }
    }

}
