/*
 * Applies a text appearance style, then sets the text colour read from that style's textColor
 * attribute, defaulting to opaque black; the view's own alpha ends at 1.
 */
package dratalia.ru.auto3n.modules.screens.presentation.utils

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.TextView

object ViewExtensions {

    fun TextView.setTextAppearanceWithAlpha(style: Int) {
        setTextAppearance(style)
        val array = context.obtainStyledAttributes(style, intArrayOf(android.R.attr.textColor))
        val color = array.getColor(0, 0xFF000000.toInt())
        array.recycle()
        setAlpha(1 - Color.alpha(color) / 256f)
        val colorWithAlpha = ColorStateList.valueOf(color)
        setAlpha(1f)
        setTextColor(colorWithAlpha)
    }
}
