/*
 * Formats a Date into one of five fixed text patterns, reads the hour or minute of a Date as
 * numbers, and builds a Date back from an hour and a minute. Each call creates its own
 * SimpleDateFormat with the device's default locale, so month names follow that locale and no
 * formatter is shared between calls.
 */
package dratalia.ru.auto3n.modules.app.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {

    private const val PATTERN_01 = "dd MMM yyyy"
    private const val PATTERN_02 = "dd.MM.yy"
    private const val PATTERN_03 = "dd MMMM yyyy"

    private const val PATTERN_04 = "dd.MM.yyyy"
    /**
     * PATTERN_05 is used both to format times in asType05 and to parse them in fromTime.
     */
    private const val PATTERN_05 = "HH:mm"

    fun asType01(date: Date): String {
        return SimpleDateFormat(PATTERN_01, Locale.getDefault()).format(date)
    }

    fun asType02(date: Date): String {
        return SimpleDateFormat(PATTERN_02, Locale.getDefault()).format(date)
    }

    fun asType03(date: Date): String {
        return SimpleDateFormat(PATTERN_03, Locale.getDefault()).format(date)
    }

    fun asType04(date: Date): String {
        return SimpleDateFormat(PATTERN_04, Locale.getDefault()).format(date)
    }

    fun asType05(date: Date): String {
        return SimpleDateFormat(PATTERN_05, Locale.getDefault()).format(date)
    }


    private const val PATTERN_HOUR = "HH"
    private const val PATTERN_MINUTE = "mm"

    fun getHour(date: Date): Int {
        // Formatting with "HH" gives a zero-padded 24-hour string such as "09", which toInt turns
        // into 9.
        return SimpleDateFormat(PATTERN_HOUR, Locale.getDefault()).format(date).toInt()
    }

    fun getMinute(date: Date): Int {
        return SimpleDateFormat(PATTERN_MINUTE, Locale.getDefault()).format(date).toInt()
    }

    fun fromTime(hour: Int, minute: Int): Date {
        return try {
            // The text "7:5" parses against "HH:mm" as 07:05 on the epoch day in the default time
            // zone. On a ParseException the result falls back to Date(0), the epoch instant.
            SimpleDateFormat(PATTERN_05, Locale.getDefault()).parse("$hour:$minute")
        } catch (e: ParseException) {
            e.printStackTrace()
            Date(0)
        }
    }
}
