/*
 * Converts dp to pixels by scaling by densityDpi/160, so 10 dp at 480 dpi gives 30 px.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.utils

import android.content.Context

object ConverterHelper {

    fun dpToPix(dp: Float, context: Context): Float {
        return dp * (context.resources.displayMetrics.densityDpi / 160f)
    }
}
