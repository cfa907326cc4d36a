/*
 * Formats numbers for display as rouble amounts, plain grouped numbers with at most two decimals,
 * and Russian day-count phrases. It also rounds numbers to halves.
 */
package dratalia.ru.auto3n.modules.screens.presentation.utils

import java.text.DecimalFormat
import kotlin.math.roundToInt
import kotlin.math.roundToLong

object NumericExtensions {
    fun Double.asRouble(): String {
        val format = DecimalFormat("###,###.##")
        // DecimalFormat drops a trailing zero, so 12.5 formats as "12.5". The check then sees 1250
        // % 100 != 0 and 1250 % 10 == 0, and appends "0" to give "12.50 ₽". Whole numbers get no
        // extra zero.
        return format.format(this) + (if (this % 1 > 0 && (this * 100).roundToLong() % 100 != 0L && (this * 100).roundToLong() % 10 == 0L) "0" else "") + " ₽"
    }

    fun Int.asRouble(): String {
        val format = DecimalFormat("###,###.##")
        // For an Int, this % 1 is always 0, so no zero is ever appended.
        return format.format(this) + (if (this % 1 > 0 && this * 100 % 10 == 0) "0" else "") + " ₽"
    }

    fun Double.asString(): String {
        return DecimalFormat("###,###.##").format(this) + (if (this % 1 > 0 && (this * 100).roundToLong() % 100 != 0L && (this * 100).roundToLong() % 10 == 0L) "0" else "")
    }

    fun Int.makeDaysSuffix(): String {
        // Numbers ending in 1, except those ending in 11, take "дня", for example 21 gives "от 21
        // дня". All others take "дней".
        return if (this % 10 == 1 && this % 100 != 11) "от $this дня" else "от $this дней"
    }

    fun Double.toNearestHalf(): Float {
        // Doubles the value, rounds it, then halves it. For example, 2.3 becomes 4.6, then 5, then
        // 2.5.
        return ((this * 2).roundToInt() / 2.0).toFloat()
    }
}
