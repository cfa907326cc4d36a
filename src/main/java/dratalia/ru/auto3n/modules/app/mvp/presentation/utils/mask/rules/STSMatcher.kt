/*
 * Accepts a finished STS number of exactly LENGTH (10) characters: two digits, two digits or
 * Cyrillic letters without ё, six digits, as in "77АБ123456".
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.utils.mask.rules

import java.util.regex.Pattern

import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.mask.MaskWatcher

object STSMatcher: MaskWatcher.Matcher {
     private const val LENGTH = 10

    override fun match(value: String): Boolean {
        return Pattern.compile("([0-9]{2}[0-9а-яА-Я]{2}[0-9]{6})").matcher(value).run {
            matches() && value.length == LENGTH
        }
    }

}
