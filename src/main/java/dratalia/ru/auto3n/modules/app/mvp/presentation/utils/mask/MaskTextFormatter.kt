package dratalia.ru.auto3n.modules.app.mvp.presentation.utils.mask

import java.util.regex.Pattern

/**
 * Маска для форматирования текста
 * @property mask Маска форматирования (Пример: "8 ### ### - ## - ##")
 * @property symbol Символ вставки алфавитно-цифровых символов (По умолчанию "#")
 */
class MaskTextFormatter(private val mask: String, private val symbol: String = "#") {

    /**
     * Данное поле указывает нужно ли циклически
     * повторять маску во время форматирования.
     *
     * @see loop
     * @see unLoop
     */
    private var loop: Boolean = false

    /**
     * Используется для включения циклического повтора
     * маски во время форматирования значения.
     *
     * @see unLoop
     */
    fun loop(): MaskTextFormatter {
        loop = true
        return this
    }

    /**
     * Используется для выключения циклического повтора
     * маски во время форматирования значения.
     *
     * @see loop
     */
    fun unLoop(): MaskTextFormatter {
        loop = false
        return this
    }

    /**
     * Используется для форматирования текста по заданной маске
     * @param value Строка, которую нужно отформатировать
     * @return Отформатированная строка
     * @see MaskWatcher.afterTextChanged
     */
    fun format(value: String): String {
        return if (loop) loopFormat(value)
        else unLoopFormat(value)
    }

    private fun loopFormat(value: String): String {
        TODO("it will be create later")
    }

    private fun unLoopFormat(value: String): String {
        // More value characters than placeholders throws. Fewer is allowed: output stops after the
        // last consumed character, and mask literals past it are dropped. Example: mask "8 ###
        // ###" and "1234" give "8 123 4".
        if (value.length > countOfSymbols()) throw Throwable("Неверно задан паттерн маски форматирования.")

        val result = StringBuffer("")

        var valueIndex = 0
        mask.forEachIndexed { i, c ->
            if (i >= mask.length || valueIndex >= value.length) return@forEachIndexed

            val maskSymbol = mask[i].toString()
            when (maskSymbol) {
                symbol -> {
                    result.append(value[valueIndex])
                    valueIndex++
                }

                else -> result.append(maskSymbol)
            }
        }

        return result.toString()
    }

    private fun countOfSymbols(): Int {
        var count = 0
        // symbol is compiled as a regular expression here, so the count is the number of matches
        // of that pattern in mask.
        val matcher = Pattern.compile(symbol).matcher(mask)
        while (matcher.find()) count++
        return count
    }
}
