/*
 * Stateless helpers that trim decimal zeros, capitalize text, format grouped numbers and choose a
 * plural word form by count.
 */
package dratalia.ru.auto3n.modules.screens.Utils

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class TextUtil {
    companion object {
        fun tryStringTrailingZerosFloatingValue(string: String?): String? {
            return try {
                // Null returns null through the elvis; "12.500" becomes "12.5", "1E3" becomes
                // "1000", and unparsable text comes back unchanged.
                BigDecimal(string ?: return null).stripTrailingZeros().toPlainString()
            }
            catch (e: NumberFormatException) {
                string
            }
        }

        fun uppercaseFirstChar(string: String): String {
            return if (string.isNotEmpty()) string.replaceRange(0..0, string.first().toString().uppercase(Locale.ROOT)) else string
        }

        fun formatedNumberStringWithSeparator(number: Double, separator: Char): String {
            val bigDecimalNumber = BigDecimal(number)
            // The pattern keeps at most two decimals, so 1234567.891 with a space separator gives
            // "1 234 567.89"; the decimal mark follows the default locale.
            val formatter = DecimalFormat("###,###,##0.##")
            val formatSymbols = DecimalFormatSymbols()
            formatSymbols.groupingSeparator = separator
            formatter.decimalFormatSymbols = formatSymbols
            return formatter.format(bigDecimalNumber)
        }


        // Picks the word ending that matches the number: one, few (2-4) or many (0, 5-20)
        fun numericEnding(number: Int, ending1: String, ending2: String, ending3: String): String {
            val intValue = number % 100
            // Numbers ending in 11 through 20 take ending3, so 112 gives ending3, while 21 gives
            // ending1 and 23 gives ending2.
            if (intValue > 10 && intValue <= 20) {
                return ending3
            }
            val ownValue = number % 10

            if (ownValue == 1) {
                return ending1
            }
            return if (ownValue > 1 && ownValue < 5) {
                ending2
            } else ending3
        }
    }
}
