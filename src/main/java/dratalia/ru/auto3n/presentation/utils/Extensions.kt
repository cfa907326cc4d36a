/*
 * Helpers that read Parcelable extras and Bundle values. On Android 13 (TIRAMISU) and later they
 * use the class-typed getters, and below it the older untyped getters. A dp-to-pixel conversion is
 * included too.
 */
package dratalia.ru.auto3n.presentation.utils

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics

inline fun <reified T : Parcelable> Intent.getParcelable(key: String): T? = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> this.getParcelableExtra(key, T::class.java)
        else -> this.getParcelableExtra(key)
    }

/**
 * The list variants never return null: a missing key gives a new empty ArrayList.
 */
inline fun <reified T : Parcelable> Intent.getParcelableArrayList(key: String): ArrayList<T> = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> this.getParcelableArrayListExtra(key, T::class.java) ?: arrayListOf()
        else -> this.getParcelableArrayListExtra(key) ?: arrayListOf()
    }

inline fun <reified T : Parcelable> Bundle.getParcelableValue(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> this.getParcelable(key, T::class.java)
    else -> this.getParcelable(key)
}

inline fun <reified T : Parcelable> Bundle.getParcelableArrayListValue(key: String): ArrayList<T> = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
        getParcelableArrayList(key, T::class.java) ?: arrayListOf()
    else -> getParcelableArrayList(key) ?: arrayListOf()
}

/**
 * Scales by densityDpi over the 160 dpi baseline and truncates: 56 dp at 480 dpi gives 56 × 3 =
 * 168 px, and 10 dp at 240 dpi gives 15 px.
 */
fun dpToPx(dp: Int, context: Context): Int {
    val displayMetrics = context.resources.displayMetrics
    return (dp * (displayMetrics.densityDpi * 1f / DisplayMetrics.DENSITY_DEFAULT)).toInt()
}
