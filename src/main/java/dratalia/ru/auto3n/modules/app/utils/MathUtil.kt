/*
 * Converts between dp and pixels using the display metrics of a given Context or of the
 * application context, and picks distinct random integers from a range.
 */
package dratalia.ru.auto3n.modules.app.utils

import android.content.Context
import android.util.DisplayMetrics

import kotlin.math.roundToInt

import dratalia.ru.auto3n.Auto3NApplication

object MathUtil {

    fun dpToPx(context: Context, dp: Int): Int {
        val displayMetrics = context.resources.displayMetrics
        // Scales by xdpi, the measured horizontal dots per inch, over the 160 dpi baseline, so the
        // result follows the physical screen rather than the density bucket. For example, 10 dp at
        // 320 xdpi gives 20 px.
        return (dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()
    }

    fun dpToPxMetric(context: Context, dp: Int): Int {
        val displayMetrics = context.resources.displayMetrics
        // scaledDensity also carries the user's font scale, and the result is truncated rather
        // than rounded.
        return (dp * (displayMetrics.scaledDensity)).toInt()
    }

    fun pxToDp(context: Context, px: Int): Int {
        val displayMetrics = context.resources.displayMetrics
        return (px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()
    }

    fun pxToDp(px: Int): Int {
        val displayMetrics = Auto3NApplication.getContext().resources.displayMetrics
        return (px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()
    }

    /**
     * Генерация случайных неповторяющихся чисел в заданном интервале.
     * @param from Начало интервала.
     * @param to Конец интервала.
     * @param take Количество генерируемых чисел.
     * @return Список целых неповторяющихся случайных чисел.
     */
    fun interval(from: Int, to: Int, take: Int): List<Int> {
        // When take exceeds to - from, the whole shuffled range is returned, and a reversed range
        // (from > to) gives an empty list. Otherwise take distinct values are drawn; for example,
        // interval(1, 5, 3) gives three different numbers from 1..5.
        return if (take > to - from) {
            (from..to).shuffled().take((to - from + 1).coerceAtLeast(0)).toList()
        } else {
            (from..to).shuffled().take(take)
        }
    }
}
