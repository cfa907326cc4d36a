/*
 * Draws one fixed string as an Android Drawable, using a Paint built once in init from the
 * constructor's size, color, alignment and typeface. The text size is treated as
 * density-independent and scaled by screen density. The baseline sits at x = 0 and at half the
 * measured text height. Alpha and color filter changes go straight to that paint, so they affect
 * every later draw.
 */
package dratalia.ru.auto3n.modules.app.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable

class TextDrawable(private val text: String,
                   context: Context,
                   textSize: Float = 15f,
                   color: Int = Color.BLACK,
                   textAlign: Paint.Align = Paint.Align.RIGHT,
                   typeface: Typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
                   ) : Drawable() {

    private val paint: Paint
    private val xPos: Float = 0f
    private val yPos: Float
    /**
     * Declared above init on purpose, because Kotlin runs property initializers and init blocks in
     * text order; if this moved below init, density would still be 0 there and the text size would
     * become 0.
     */
    private val density: Float = context.resources.displayMetrics.density

    override fun draw(canvas: Canvas) {
        canvas.drawText(text, xPos, yPos, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    init {
        paint = Paint().apply {
            this.color = color
            isAntiAlias = true
            // Converts the size to pixels, for example 15f at density 2.0 gives 30px.
            this.textSize = textSize * density
            this.textAlign = textAlign
            style = Paint.Style.FILL_AND_STROKE
            this.typeface = typeface
        }

        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        // Measured once, so the baseline never follows later paint changes; for example, bounds
        // 20px high put the baseline at y = 10.
        yPos = bounds.height().toFloat() / 2
    }

}
