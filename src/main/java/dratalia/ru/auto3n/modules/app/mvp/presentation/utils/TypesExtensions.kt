package dratalia.ru.auto3n.modules.app.mvp.presentation.utils

import java.util.regex.Pattern

/**
 * Проверяет, является ли строк только кириллицей.
 */
fun String.isOnlyCyrillic() = !Pattern.compile("[0-9a-zA-Z]+").matcher(this).find()

/**
 * Проверяет, содержится ли в строке спецсимвол.
 *
 * @see String.isOnlyCyrillic
 * @see String.isOnlyLatin
 */
fun String.hasSpecialSymbols() = Pattern.compile("[*,\\/\"#&:;?'.!@\\\\$%\\^()_+]+").matcher(this).find()

/**
 * Проверяет, является ли строк только латиницей.
 */
fun String.isOnlyLatin() = !Pattern.compile("[0-9а-яёА-ЯЁ]+").matcher(this).find()
