/*
 * Shared helpers for the presentation layer: Russian-language formatting of money, counts and
 * delivery dates, dp and px conversion, loose and strict checks for e-mails and phones, phone
 * reformatting, dotted version comparison, vector drawable rendering, and View and Fragment
 * extensions. Most functions keep no state. The only shared state is keyboardObservers:
 * addKeyboardObserver fills it and deleteKeyboardObserver reads and clears it, so removal works
 * only for a view that was registered earlier.
 */
package dratalia.ru.auto3n.presentation.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.icu.text.NumberFormat
import android.icu.text.SimpleDateFormat
import android.icu.util.Calendar
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap
import java.lang.ref.WeakReference
import java.util.regex.Pattern

import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil

val EMAIL_ADDRESS = Pattern.compile("[\\w-\\+\\.\\_\\-]+@([\\w-]+\\.)+[\\w-]{2,5}")

/**
 * Weak keys and weak values mean the map keeps neither views nor listeners alive. A second
 * registration on the same view overwrites its entry, so only the last listener can be removed
 * later.
 */
private val keyboardObservers = WeakHashMap<View, WeakReference<ViewTreeObserver.OnGlobalLayoutListener>>()

/**
 * Dropping ",00" hides zero kopecks, so 1500.0 loses its fraction while 1500.5 keeps ",50".
 */
fun currencyFormat(value: Double): String =
    NumberFormat.getCurrencyInstance(Locale("ru", "RU")).format(value)
        .toString()
        .replace(",00","")

fun numberFormat(value: Int): String =
    NumberFormat.getIntegerInstance()
        .format(value)
        .orEmpty()

/**
 * densityDpi / 160 is the dp scale, and toInt truncates: at 420 dpi, 10 dp gives 26.25, which
 * becomes 26.
 */
fun dpToPx(context: Context, dp: Int): Int {
    val displayMetrics = context.resources.displayMetrics
    return (dp * (displayMetrics.densityDpi / 160f)).toInt()
}

/**
 * This is the inverse with truncation, so a round trip can lose one unit: 26 px at 420 dpi is 9.9,
 * which becomes 9 dp.
 */
fun pxToDp(context: Context, px: Int): Int {
    val displayMetrics = context.resources.displayMetrics
    return (px / (displayMetrics.densityDpi / 160f)).toInt()
}

/**
 * The Russian plural form is picked from the last digits. The teens check comes before the 2..4
 * check, so 12 gives "предложений" and 22 gives "предложения". Because 11 has mod10 of 1, it
 * reaches the teens branch, while 21 falls to the singular.
 */
fun getOffersString(count: Int): String {
    val mod10 = count % 10
    val mod100 = count % 100
    // Only commas are replaced, so "%,d" produces "12 345" only when the default locale groups
    // with commas.
    val strResult = String.format("%,d", count).replace(',', ' ')
    return when {
        (mod10 == 0) -> "$strResult предложений"
        (5 <= mod10) and (10 > mod10) -> "$strResult предложений"
        (10 <= mod100) and (20 >= mod100) -> "$strResult предложений"
        (2 <= mod10) and (5 > mod10) -> "$strResult предложения"
        else -> "$strResult предложение"
    }
}

fun deliveryDateFormat(date: Date): String {
    val calItemDate = Calendar.getInstance()
    calItemDate.time = date
    val calCurrentDate = Calendar.getInstance()
    val dateToMatch = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
    // This is a calendar-day difference in the system zone. A date tomorrow at 15:00 gives 1 and
    // has a different day of month, so the result is "Завтра после 15:00". A difference of 2 or
    // more gives "dd MMMM". Past dates fall to the manager message.
    val daysDiff = ChronoUnit.DAYS.between(LocalDate.now(ZoneId.systemDefault()), dateToMatch)
    val itemDateDay = calItemDate.get(Calendar.DAY_OF_MONTH)
    val currentDateDay = calCurrentDate.get(Calendar.DAY_OF_MONTH)

    return when {
        (daysDiff.toInt() == 0) && itemDateDay == currentDateDay -> "Сегодня после " + SimpleDateFormat("HH:mm", Locale.getDefault()).format(
            calItemDate.time
        )
        (daysDiff.toInt() >= 0) && (daysDiff.toInt() < 2) && itemDateDay != currentDateDay -> "Завтра после " + SimpleDateFormat(
            "HH:mm",
            Locale.getDefault()
        ).format(calItemDate.time)
        (daysDiff.toInt() > 0) -> SimpleDateFormat("dd MMMM", Locale.getDefault()).format(calItemDate.time)
        else -> "Срок поставки уточняйте у менеджера"
    }
}

/**
 * Наблюдение за LiveData в viewLifecycleOwner
 */
fun <T> Fragment.observe(liveData: LiveData<T>, observer: (T) -> Unit) {
    // viewLifecycleOwner throws when the fragment has no view, so call this only while the view
    // exists. The subscription ends when the view is destroyed.
    liveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer { observer(it) })
}

fun View.addKeyboardObserver(ketboardObserver: (Boolean) -> Unit) {
    // Each layout pass compares the root view height with the visible window frame. The callback
    // fires only when the shown or hidden state changes. The listener is stored in
    // keyboardObservers so deleteKeyboardObserver can find it.
    viewTreeObserver.addOnGlobalLayoutListener(object :
        ViewTreeObserver.OnGlobalLayoutListener {
        private val DefaultKeyboardDP = 100
        // 148 dp at density 3 is 444 px. A root of 2400 px with a visible frame of 1500 px gives
        // 900, which counts as shown.
        private val EstimatedKeyboardDP = DefaultKeyboardDP + 48
        private val r = Rect()
        // Starting at false means the first callback arrives only when the keyboard first opens.
        private var wasOpened = false
        override fun onGlobalLayout() {
            val estimatedKeyboardHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                EstimatedKeyboardDP.toFloat(),
                resources.displayMetrics
            ).toInt()
            getWindowVisibleDisplayFrame(r)
            val heightDiff = rootView.height - (r.bottom - r.top)
            val isShown = heightDiff >= estimatedKeyboardHeight
            if (isShown == wasOpened) {
                return
            } else {
                wasOpened = isShown
                ketboardObserver(isShown)
            }
        }
    }.also { keyboardObservers[this@addKeyboardObserver] = WeakReference(it) })
}

fun View.deleteKeyboardObserver() {
    // Nothing is removed if the view was never registered or if the weak reference has already
    // been cleared.
    keyboardObservers.remove(this)?.get()?.let { viewTreeObserver.removeOnGlobalLayoutListener(it) }
}

fun CharSequence?.isValidEmail(): Boolean =
    !isNullOrEmpty() && EMAIL_ADDRESS.matcher(this).matches()

/**
 * The !! is reached only after the non-empty check has passed.
 */
fun CharSequence?.isLikeEmail(): Boolean = !isNullOrEmpty() && this!!.indexOf("@") > -1

/**
 * Any character other than a letter or '@' passes, so "+7 (900)" and even "   " count as
 * phone-like.
 */
fun CharSequence?.isLikePhone(): Boolean {
    if (this.isNullOrEmpty()) {
        return false
    }
    for (c in this) {
        if (c.isDigit()) {
            continue
        }
        if (c.isLetter()) {
            return false
        }
        if (c == '@') {
            return false
        }
    }
    return true
}

fun CharSequence?.isValidPhone(): Boolean {
    // Only spaces, parentheses, hyphens and plus signs are stripped, so "+7 (900) 123-45-67"
    // becomes "79001234567", which is 11 digits starting with 7 and is valid. Dots or other
    // separators break the length check.
    val phoneCleaned =
        this.toString().replace(" ", "").replace(Regex("\\("), "").replace(Regex("\\)"), "").replace(
            Regex("-"),
            ""
        ).replace(Regex("\\+"), "")
    if (phoneCleaned.length == 11 && (phoneCleaned.startsWith("7") || phoneCleaned.startsWith("8"))) {
        return true
    }
    return false
}

fun CharSequence?.onlyDigits() = this?.filter { it.isDigit() }.toString()

fun CharSequence?.getAsFormatedPhone(): String {
    this ?: return ""

    if (isEmpty()) return ""
    val rePhoneInternational = Pattern.compile("^[\\+]?[0-9]+[\\s]{1}[0-9]{3}[\\s]{1}[0-9]{3}[-]{1}[0-9]{2}[-]{1}[0-9]{2}$")
    val rePhoneRu = Pattern.compile("^[8]+[\\s]{1}[0-9]{3}[\\s]{1}[0-9]{3}[-]{1}[0-9]{2}[-]{1}[0-9]{2}$")
    val match = rePhoneInternational.matcher(this)
    val matchRu = rePhoneRu.matcher(this)
    // Text already in either spaced and hyphenated form is returned unchanged.
    if (match.matches() || matchRu.matches()) return toString()

    return filter { it.isDigit() }
        .toString()
        .run {
            StringBuilder(this).apply {
                // The insert positions count from the current end. For "79001234567", the steps
                // are "790012345-67", "7900123-45-67", "7900 123-45-67" and "7 900 123-45-67", and
                // the "+" is then added. At least 10 digits are needed, or the last index turns
                // negative and insert throws.
                insert(length - 2, "-")
                insert(length - 5, "-")
                insert(length - 9, " ")
                insert(length - 13, " ")

                if (startsWith("7")) insert(0, "+")
            }.toString()
        }
}

fun hasNewVersions(installedVersion: String, newVersion: String): Boolean {
    // Parts that are not numbers count as 0. "1.2" against "1.10" returns true because 10 > 2.
    // "1.0" against "1" returns false because missing parts are also 0.
    val oldParts = installedVersion.split(".").map { it.toIntOrNull() ?: 0 }
    val newParts = newVersion.split(".").map { it.toIntOrNull() ?: 0 }

    for (i in 0 until maxOf(oldParts.size, newParts.size)) {
        val old = oldParts.getOrElse(i) { 0 }
        val new = newParts.getOrElse(i) { 0 }

        when {
            new > old -> return true
            new < old -> return false
        }
    }

    return false
}

fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap? {
    val drawable = ContextCompat.getDrawable(context, drawableId) ?: return null

    val bitmap = drawable.let {
        // mutate keeps setBounds from changing a drawable shared through resources. createBitmap
        // needs a positive intrinsic size.
        val wrappedDrawable = DrawableCompat.wrap(drawable).mutate()
        Bitmap.createBitmap(
            wrappedDrawable.intrinsicWidth,
            wrappedDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        ).also { bitmap ->
            Canvas(bitmap).let { canvas ->
                wrappedDrawable.setBounds(0, 0, canvas.width, canvas.height)
                wrappedDrawable.draw(canvas)
            }
        }
    }

    return bitmap
}

/**
 * Extension-функция для доступа к ViewGroup.LayoutParams текущей View
 */
inline fun <reified T : ViewGroup.LayoutParams> View.layoutParams(block: T.() -> Unit) {
    // If the layout params are not a T, including when they are null, block does not run and
    // nothing is reported.
    if (layoutParams is T) block(layoutParams as T)
}

/**
 * Установка отступов (в dp) для ViewGroup.MarginLayoutParams
 */
public fun View.margin(
    left: Float? = null,
    top: Float? = null,
    right: Float? = null,
    bottom: Float? = null
) {
    // A null argument leaves that side's margin as it was.
    layoutParams<ViewGroup.MarginLayoutParams> {
        left?.run { leftMargin = dpToPx(this) }
        top?.run { topMargin = dpToPx(this) }
        right?.run { rightMargin = dpToPx(this) }
        bottom?.run { bottomMargin = dpToPx(this) }
    }
}

fun View.dpToPx(dp: Float): Int {
    return context.dpToPx(dp)
}

fun Context.dpToPx(dp: Float): Int {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
}

fun Activity.hideKeyboard() = UIModificationUtil.hideKeyboard(this)

/**
 * The extension hideKeyboard compiles to the same static signature as this function, so the
 * distinct JVM name avoids a clash.
 */
@JvmName("hideKeyboardOf")
fun hideKeyboard(activity: Activity) = activity.hideKeyboard()

/**
 * Reads a field by name through reflection, a private one too, looking in the receiver's class
 * and then its superclasses (e.g. ItemTouchHelper's mRecoverAnimations).
 */
fun Any.accessField(name: String): Any? {
    var type: Class<*>? = javaClass
    while (type != null) {
        try {
            // The first class that declares the name wins, so a subclass field hides a superclass
            // field with the same name.
            return type.getDeclaredField(name).apply { isAccessible = true }.get(this)
        } catch (e: NoSuchFieldException) {
            type = type.superclass
        }
    }
    // The error is reached only after the search has gone past Object without finding the field.
    throw NoSuchFieldException(name)
}
