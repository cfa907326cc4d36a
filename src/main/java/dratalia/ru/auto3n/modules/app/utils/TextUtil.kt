/*
 * Holds stateless text helpers: decoding percent-escaped strings, grouping digits in numbers and
 * prices, and picking the Russian plural word form for a count.
 */
package dratalia.ru.auto3n.modules.app.utils

import java.math.BigDecimal
import java.net.URLDecoder
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * Инструментарий для текста
 */
object TextUtil {
    /**
     * Нужен для ресолва специального символа %
     */
    fun hexReplace(from: String): String {
        var data = from
        try {
            // Escapes a lone % (not followed by two hex digits) as %25 so the decoder does not
            // reject it, and escapes + as %2B so it is not turned into a space; for example "50%
            // a+b" becomes "50% a+b" again after decoding.
            data = data.replace("%(?![0-9a-fA-F]{2})".toRegex(), "%25").replace("\\+".toRegex(), "%2B")
            data = URLDecoder.decode(data, "utf-8")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return data
    }

    /**
     * Преобразует число в String с разделением на разряды
     */
    fun formatedNumberStringWithSeparator(number: Double, separator: Char): String {
        val numberForFormat = BigDecimal(number)
        // Groups by three and keeps at most two fraction digits, for example 1234567.891 with ' '
        // gives "1 234 567" plus ".89"; the decimal sign comes from the default locale's symbols.
        val formatter = DecimalFormat("###,###,##0.##")
        val symbols = DecimalFormatSymbols()
        symbols.groupingSeparator = separator
        formatter.decimalFormatSymbols = symbols

        return formatter.format(numberForFormat)
    }

    /**
     * Преобразует цену в стилизованную под UI строку
     */
    fun formatedPrice(price: Double): String {
        return formatedNumberStringWithSeparator(price, ' ') + " ₽"
    }

    /**
     * Задание правильного окончания для числа
     */
    fun numericEnding(number: Int, ending1: String, ending2: String, ending3: String): String {
        // Remainders 11–20 take ending3 whatever the last digit, for example 112 → ending3, 21 →
        // ending1, 23 → ending2, 25 → ending3; negative numbers give negative remainders and end
        // up with ending3.
        if (number % 100 > 10 && number % 100 <= 20) {
            return ending3
        }
        if (number % 10 == 1) {
            return ending1
        }
        if (number % 10 > 1 && number % 10 < 5) {
            return ending2
        }
        return ending3
    }
}
