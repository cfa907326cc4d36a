package dratalia.ru.auto3n.modules.app.utils

import android.app.Activity
import android.view.View

/**
 * Kotlin entry to the keyboard helpers of UIModificationUtil.
 */
object KeyboardUtil {

    /** Hides the keyboard through the window token of the view; a null view does nothing. */
    fun hideKeyboard(view: View?) = UIModificationUtil.hideKeyboard(view)

    /** Hides the keyboard of the activity's focused view; without one nothing happens. */
    fun hideKeyboard(activity: Activity?) = UIModificationUtil.hideKeyboard(activity)

    fun showKeyboard(activity: Activity?) = UIModificationUtil.showKeyboard(activity)
}
