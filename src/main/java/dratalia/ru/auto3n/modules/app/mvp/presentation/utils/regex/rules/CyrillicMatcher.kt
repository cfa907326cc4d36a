/*
 * Accepts text of Cyrillic letters, ё and Ё included, with at most one hyphen; the ^ and $ anchors
 * make find() cover the whole value, so empty text passes.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.utils.regex.rules

import java.util.regex.Pattern

import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.regex.RegexWatcher

object CyrillicMatcher: RegexWatcher.Matcher {
    private val pattern = Pattern.compile("^([а-яёА-ЯЁ]*[-]?[а-яёА-ЯЁ]*)\$")

    override fun apply() {
        super.apply()
    }

    override fun match(value: String): Boolean {
        return pattern.matcher(value).run {
            find()
        }
    }

}
