/*
 * Turns a delivery Date into Russian display text. Each extension counts whole calendar days from
 * now to the date with calcDeltaDays. A count of 0 or 1 gives a today or tomorrow phrase with the
 * HH:mm time, and other counts get a fallback phrase. The variants differ only in their prefix,
 * line break and fallback: the first three describe other counts with makeDaysSuffix, while the
 * office variant shows a date or a note to ask the manager.
 */
package dratalia.ru.auto3n.modules.screens.presentation.utils

import dratalia.ru.auto3n.modules.screens.presentation.utils.NumericExtensions.makeDaysSuffix
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

object DateExtensions {
    fun Date.generateDeliveryString(): String {
        val timeFormat = SimpleDateFormat("HH:mm")
        val deliveryDateCalendar = Calendar.getInstance()
        deliveryDateCalendar.time = this
        // Both calendars are truncated to midnight before subtracting. For example, a delivery at
        // 09:00 tomorrow, checked at 23:00 today, gives 1 rather than 0.
        val days = calcDeltaDays(Calendar.getInstance(), deliveryDateCalendar).toInt()
        return when (days) {
            DateSuffix.TODAY_DELTA -> "Ожидаемый срок доставки: сегодня после ${timeFormat.format(this)}"
            DateSuffix.TOMORROW_DELTA -> "Ожидаемый срок доставки: завтра после ${timeFormat.format(this)}"
            else -> "Ожидаемый срок доставки: " + days
                .makeDaysSuffix()
        }
    }

    fun Date.generateDeliveryStringWithLinebreak(): String {
        val timeFormat = SimpleDateFormat("HH:mm")
        val deliveryDateCalendar = Calendar.getInstance()
        deliveryDateCalendar.time = this
        val days = calcDeltaDays(Calendar.getInstance(), deliveryDateCalendar).toInt()
        return when (days) {
            DateSuffix.TODAY_DELTA -> "Ожидаемый срок доставки:\nсегодня после ${timeFormat.format(this)}"
            DateSuffix.TOMORROW_DELTA -> "Ожидаемый срок доставки:\nзавтра после ${timeFormat.format(this)}"
            else -> "Ожидаемый срок доставки: " + days
                .makeDaysSuffix()
        }
    }

    fun Date.generateDeliveryString_newFormat(): String {
        val timeFormat = SimpleDateFormat("HH:mm")
        val deliveryDateCalendar = Calendar.getInstance()
        deliveryDateCalendar.time = this
        val days = calcDeltaDays(Calendar.getInstance(), deliveryDateCalendar).toInt()
        return when (days) {
            DateSuffix.TODAY_DELTA -> "Доставка: сегодня после ${timeFormat.format(this)}"
            DateSuffix.TOMORROW_DELTA -> "Доставка: завтра после ${timeFormat.format(this)}"
            else -> "Доставка: " + days.makeDaysSuffix()
        }
    }

    fun Date.generateDeliveryString_officeFormat(): String {
        val timeFormat = SimpleDateFormat("HH:mm")
        // This SimpleDateFormat constructor uses the default locale, so the month name in "dd MMM"
        // follows device settings.
        val dateFormat = SimpleDateFormat("dd MMM")
        val deliveryDateCalendar = Calendar.getInstance()
        deliveryDateCalendar.time = this
        val text: String
        val days = calcDeltaDays(Calendar.getInstance(), deliveryDateCalendar).toInt()
        // Any negative count, meaning a delivery date before today, shows the note to ask the
        // manager.
        text = if (days < DateSuffix.TODAY_DELTA && days >= Int.MIN_VALUE) {
            "Срок поставки уточняйте у менеджера"
        } else if (days == DateSuffix.TODAY_DELTA) {
            "Доставка: сегодня после ${timeFormat.format(this)}"
        } else if (days == DateSuffix.TOMORROW_DELTA) {
            "Доставка: завтра после ${timeFormat.format(this)}"
        } else {
            "Доставка: на склад к ${dateFormat.format(this)}"
        }
        return text
    }

    /**
     * Both calendars are changed in place; the callers pass fresh instances from
     * Calendar.getInstance().
     */
    private fun calcDeltaDays(start: Calendar, finish: Calendar): Long {
        val startMillis: Long = start.toStartOfDay().timeInMillis
        val endMillis: Long = finish.toStartOfDay().timeInMillis
        // The conversion truncates toward zero, so any difference shorter than a full day counts
        // as no day.
        return TimeUnit.DAYS.convert(endMillis - startMillis, TimeUnit.MILLISECONDS)
    }

    /**
     * Zeroes the time fields of this same calendar and returns it, so the call can be chained.
     */
    private fun Calendar.toStartOfDay(): Calendar {
        this[Calendar.HOUR_OF_DAY] = 0
        this[Calendar.MINUTE] = 0
        this[Calendar.SECOND] = 0
        this[Calendar.MILLISECOND] = 0
        return this
    }

    /**
     * These are the day deltas that the when branches above match for today and tomorrow.
     */
    private object DateSuffix {
        const val TODAY_DELTA = 0
        const val TOMORROW_DELTA = 1
    }
}
