/*
 * Keeps a 12-hour timer and per-bill flags in two private SharedPreferences files, and hides the
 * soft keyboard. refresh12Timer stores an expiry time, and isTimerRubicon reports whether that
 * time has passed or was never stored. Calling refresh12Timer after a true result starts a new
 * 12-hour window. Bill flags are keyed by their prefix plus the bill id.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.view.inputmethod.InputMethodManager
import java.util.Date

object Utils {
    /**
     * Время действия таймера в миллисекундах
     */
    const val TIME_12H: Long = 43200000L

    enum class Id {
        PAYMENT_ORDER_CHECK_ID
    }

    enum class Flag {
        PAYMENT_ORDER_CHECK_FLAG
    }

    fun refresh12Timer(context: Context) {
        val sp: SharedPreferences = context.getSharedPreferences("bill_payments_timer_12", Context.MODE_PRIVATE)
        // The expiry is the current time plus 43,200,000 ms (12 hours). apply() writes
        // asynchronously.
        sp.edit().putLong("timer_12_expire_date", Date().time + TIME_12H).apply()
    }

    fun isTimerRubicon(context: Context): Boolean {
        val sp: SharedPreferences? = context.getSharedPreferences("bill_payments_timer_12", Context.MODE_PRIVATE)
        // A stored value of 0 means the key has never been written.
        val storeDate: Long = sp?.getLong("timer_12_expire_date", 0L) ?: 0L

        if (storeDate == 0L) {
            return true //первый запуск
        }
        // The result is true only once the current time is strictly later than the stored expiry.
        return (Date().compareTo(Date(storeDate)) > 0)
    }

    fun hideKeyboard(activity: Activity?) {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity?.currentFocus
        // Without a focused view there is no window token, so nothing is hidden.
        if (view != null) {
            imm?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            view.clearFocus()
        }
    }

    /**
     * Работа с шаред преференсами
     */
    fun isBillChecked(context: Context, id: String): Boolean {
        val sp: SharedPreferences? = context.getSharedPreferences("bill_payments_shared", Context.MODE_PRIVATE)
        return sp?.getBoolean("billChecked_$id", false) ?: false
    }

    fun isFirstBill(context: Context, id: String): Boolean {
        val sp: SharedPreferences? = context.getSharedPreferences("bill_payments_shared", Context.MODE_PRIVATE)
        // The default is true, so an id that was never saved counts as a first bill.
        return sp?.getBoolean("billFirst_$id", true) ?: true
    }

    fun saveBillChecked(context: Context, id: String, checked: Boolean) {
        val sp: SharedPreferences = context.getSharedPreferences("bill_payments_shared", Context.MODE_PRIVATE)
        sp.edit().putBoolean("billChecked_$id", checked).apply()
    }

    fun saveFirstBill(context: Context, id: String, checked: Boolean) {
        val sp: SharedPreferences = context.getSharedPreferences("bill_payments_shared", Context.MODE_PRIVATE)
        sp.edit().putBoolean("billFirst_$id", checked).apply()
    }
}
