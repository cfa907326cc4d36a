package dratalia.ru.auto3n.modules.app.mvp.presentation.utils

import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import java.util.Calendar
import java.util.Date

/**
 * onClickListener, но обрабатывает только клики без перетягивания экрана
 */
fun ImageView.setOnClickListener(handler: (id: Int) -> Unit) {
    val parentView = this.parent as ViewGroup
    // The event goes to the parent first, and the listener returns false so the image's own touch
    // handling still runs afterwards.
    this.setOnTouchListener { view, event ->
        val parentTouchResult = parentView.onTouchEvent(event)

        when(event.action) {
            MotionEvent.ACTION_UP -> {
                // The handler fires on ACTION_UP only when the parent's onTouchEvent returned
                // false for that event. A gesture the parent consumed, such as a drag, gives no
                // click.
                if(!parentTouchResult) {
                    handler(view.id)
                    performClick()
                }
            }
        }
        false
    }
}

/**
 * Форматирует число
 *
 * @receiver Число
 * @return Строка с разделителями разрядов
 */
fun Int.formatted() = String.format("%,d", this)

/**
 * Проверка входит ли дата в указанный промежуток дат.
 * @param start Стартовая дата проверяемого периода
 * @param end Конечная дата проверяемого периода
 * @receiver Дата для проверки
 * @return Дата относится к переданному периоду
 */
fun Date.isIn(start: Date, end: Date): Boolean {
    val startCal = Calendar.getInstance()
    startCal.time = start
    val endCal = Calendar.getInstance()
    endCal.time = end
    val current = Calendar.getInstance()
    current.time = this

    val currentYear = current.get(Calendar.YEAR)
    val currentMonth = current.get(Calendar.MONTH)
    val currentDay = current.get(Calendar.DAY_OF_MONTH)
    val startYear = startCal.get(Calendar.YEAR)
    val startMonth = startCal.get(Calendar.MONTH)
    val startDay = startCal.get(Calendar.DAY_OF_MONTH)
    val endYear = endCal.get(Calendar.YEAR)
    val endMonth = endCal.get(Calendar.MONTH)
    val endDay = endCal.get(Calendar.DAY_OF_MONTH)

    // Both bounds are inclusive by calendar day, and time of day is ignored on those days.
    // Example: start is today at 10:00 and this date is today at 08:00, so the result is true.
    return (current.before(endCal) || (currentYear == endYear && currentMonth == endMonth && currentDay == endDay))
            && (current.after(startCal) || (currentYear == startYear && currentMonth == startMonth && currentDay == startDay))
}
