/*
 * Draws a row of at most ten page dots for a pager and animates them as pages scroll.
 * onPageScrolled records the current page, the scroll offset and which dot slot holds the selected
 * page, then calls invalidate so onDraw repaints from those fields. When pageSize, inherited from
 * the base indicator, is ten or less, each page has its own full-size dot. Above that, the dots
 * form a sliding window whose edge dots shrink, and a scroll at the window's edge slides the whole
 * row by one separation while the end dots fade in or out. onMeasure and drawRoundedBackground use
 * the same radius and spacing fields as onDraw, and the scroll state is saved to and restored from
 * a Bundle.
 */
package dratalia.ru.auto3n.modules.screens.presentation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.zhpan.indicator.base.BaseIndicatorView

import dratalia.ru.auto3n.R

class SliderIndicator : BaseIndicatorView {

    /**
     * Defaults are in dp and are converted with dpToPx; the KEY_ strings name the Bundle entries
     * written by onSaveInstanceState and read back by onRestoreInstanceState.
     */
    private companion object {
        const val DEFAULT_DOT_RADIUS_DP = 3f
        const val DEFAULT_SELECTED_DOT_RADIUS_DP = 3f
        const val DEFAULT_DOT_SEPARATION_DISTANCE_DP = 14f
        const val DEFAULT_DOT_COUNT = 10
        const val DEFAULT_FADING_DOT_COUNT = 2

        const val KEY_SUPER_STATE = "KEY_SUPER_STATE"
        const val KEY_SELECTED_POSITION_ON_INDICATOR = "KEY_SELECTED_POSITION_ON_INDICATOR"
        const val KEY_PREVIOUS_POSITION_ON_INDICATOR = "KEY_PREVIOUS_POSITION_ON_INDICATOR"
        const val KEY_SELECTED_POSITION = "KEY_SELECTED_POSITION"
        const val KEY_PREVIOUS_POSITION = "KEY_PREVIOUS_POSITION"
        const val KEY_OFFSET_PERCENT = "KEY_OFFSET_PERCENT"
    }

    /**
     * Fraction of the way from page selectedPosition towards the next page, as last passed to
     * onPageScrolled; onDraw scales dot shifts and radii by it.
     */
    private var offsetPercent = 0f
    /**
     * Pager position last reported to onPageScrolled; previousPosition holds the value it had
     * before the last change, and onDraw compares the two to tell the scroll direction.
     */
    private var selectedPosition = 0
    private var previousPosition = 0

    /**
     * When false, a single page draws nothing and measures to zero height.
     */
    var showIndicatorOneItem = false
    /**
     * Adds a pill behind the dots and triples the measured height so the dots sit centred inside
     * it.
     */
    var showRoundedBackground = false

    private var dotCount = DEFAULT_DOT_COUNT
    /**
     * Slots at each end of the window that the selection does not enter while more pages lie
     * beyond, so the selected slot normally stays between fadingDotCount and dotCount -
     * fadingDotCount - 1.
     */
    private var fadingDotCount = DEFAULT_FADING_DOT_COUNT

    /**
     * Property initialisers run after the super constructor, so resources is already available to
     * dpToPx here.
     */
    private var selectedDotRadiusPx = dpToPx(DEFAULT_SELECTED_DOT_RADIUS_DP)
    private var dotRadiusPx = dpToPx(DEFAULT_DOT_RADIUS_DP)

    private var dotSeparationDistancePx = dpToPx(DEFAULT_DOT_SEPARATION_DISTANCE_DP)

    private var dotColor: Int = 0
    private var backgroundColor: Int = 0
    private var selectedDotColor: Int = 0

    /**
     * Slot, from 0 to dotCount - 1, holding the selected page, and the slot it held before; equal
     * values mean the window moved instead of the selection.
     */
    private var previousPositionOnIndicator = 0
    private var selectedPositionOnIndicator = 0

    /**
     * Created at the end of the constructor, once the colours are final.
     */
    private lateinit var selectedDotPaint: Paint
    private lateinit var dotPaint: Paint
    private lateinit var backgroundPaint: Paint

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        dotColor = ContextCompat.getColor(context, R.color.default_dot_color)
        backgroundColor = ContextCompat.getColor(context, R.color.default_dot_background_color)
        selectedDotColor = ContextCompat.getColor(context, R.color.default_selected_dot_color)
        // Starts outside the slot range, so it cannot equal selectedPositionOnIndicator before the
        // first scroll.
        previousPositionOnIndicator = -1
        // Without attributes the defaults stay; backgroundColor is only ever taken from resources.
        attrs?.let {
            val typedArray = context.theme.obtainStyledAttributes(
                it,
                R.styleable.IndefinitePagerIndicator,
                0,
                0
            )
            // attribute indices within R.styleable.IndefinitePagerIndicator
            dotCount = typedArray.getInteger(
                1,
                DEFAULT_DOT_COUNT
            )
            fadingDotCount = typedArray.getInt(
                4,
                DEFAULT_FADING_DOT_COUNT
            )
            // Each read falls back to the current value, so a missing attribute keeps the dp
            // default computed in the initialisers.
            dotRadiusPx = typedArray.getDimensionPixelSize(
                2,
                dotRadiusPx
            )
            selectedDotRadiusPx = typedArray.getDimensionPixelSize(
                6,
                selectedDotRadiusPx
            )
            dotColor = typedArray.getColor(
                0,
                dotColor
            )
            selectedDotColor = typedArray.getColor(
                5,
                selectedDotColor
            )
            dotSeparationDistancePx = typedArray.getDimensionPixelSize(
                3,
                dotSeparationDistancePx
            )

            // Recycled only after every value is read; the typed array cannot be used afterwards.
            typedArray.recycle()
        }
        // The paints copy the colour ints now, so later changes to the colour fields would not
        // reach drawing.
        selectedDotPaint = getDefaultPaintConfig(defaultColor = selectedDotColor)
        dotPaint = getDefaultPaintConfig(defaultColor = dotColor)
        backgroundPaint = getDefaultPaintConfig(defaultColor = backgroundColor)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Same hiding rule as onMeasure: nothing is drawn for zero pages, or for one page unless
        // showIndicatorOneItem is set.
        if (pageSize == 1 && !showIndicatorOneItem || pageSize == 0) {
            return
        }
        // containerWidth is the distance from the first to the last centre; for example, ten dots
        // at 42 px spacing give 9 * 42 = 378, so centres run from width/2 - 189 to width/2 + 189.
        val visibleDots = pageSize.coerceAtMost(10)
        val containerWidth = ((visibleDots - 1) * dotSeparationDistancePx).toFloat()
        // Without the background the view is 2 * selectedDotRadiusPx tall, so height - dotRadiusPx
        // with equal 9 px radii in an 18 px view gives the centre, 9.
        val centerYCircle = if (showRoundedBackground) (height / 2f) else (height - dotRadiusPx).toFloat()
        // drawing background
        if (showRoundedBackground) {
            // Painted first so the dots are drawn over it.
            drawRoundedBackground(canvas)
        }
        //DotsCount > 10
        if (pageSize > 10) {
            // more pages than dots: the edge dots shrink and shift while scrolling

            for (i in 0 until visibleDots) {
                // These locals shadow the fields: selectedPosition here is the selected slot, pos
                // is the pager position and circlePosition is the previous slot.
                val circlePosition = this.previousPositionOnIndicator
                val selectedPosition = this.selectedPositionOnIndicator
                val pos = this.selectedPosition
                val per = this.offsetPercent
                // Backward shift applies when the slot stayed put on the last position change, the
                // pager moved back, the selected slot is fadingDotCount and the page is past the
                // first three. Centres sit at slot i + 1 - offset, so at offset 1 nothing moves
                // and at offset 0 the row is one separation to the right. While the offset is
                // below 0.5, dot 9 is drawn left of slot 0, re-entering from the left.
                if (circlePosition == selectedPosition && pos < previousPosition && per > 0f && selectedPosition == fadingDotCount && !(pos >= 0 && pos < 3)) {
                    // scrolling back: dots shift to the right
                    val cx =
                        if (i == 9 && per < 0.5f) ((width / 2) - containerWidth / 2) - dotSeparationDistancePx * offsetPercent
                        else ((width / 2) - containerWidth / 2) + dotSeparationDistancePx * i - dotSeparationDistancePx * (offsetPercent - 1)

                    // Radii blend towards the neighbouring slot's size: dot 0 goes from 0.5r at
                    // offset 1 to 0.75r at offset 0, dot 1 from 0.75r to r, and dot 7 from r to
                    // 0.75r, while dot 9 reaches zero at offset 0.5, where it jumps sides.
                    val radius =
                        if (i == 0) dotRadiusPx * (0.5f + 0.25f * (1 - offsetPercent))
                        else if (i == 1) dotRadiusPx * (0.75f + 0.25f * (1 - offsetPercent))
                        else if (i == 7) dotRadiusPx - dotRadiusPx * 0.25f * (1 - offsetPercent)
                        else if (i == 8 && pageSize - pos == 9) dotRadiusPx * (1f - 0.5f * (1 - offsetPercent))
                        else if (i == 8 && pageSize - pos != 9) dotRadiusPx * (0.5f + 0.25f * offsetPercent)
                        else if (i == 9 && offsetPercent >= 0.5f && pageSize - pos == 9) dotRadiusPx * (offsetPercent - 0.5f) * 2f
                        else if (i == 9 && offsetPercent < 0.5f) dotRadiusPx * (0.5f - offsetPercent)
                        else if (i == 9) dotRadiusPx * (offsetPercent - 0.5f)
                        else dotRadiusPx.toFloat()

                    // The selected colour follows the slot rather than the page, so it stays on
                    // slot selectedPositionOnIndicator while the row slides beneath it.
                    val currentPaint = if (selectedPositionOnIndicator == i) {
                        selectedDotPaint
                    } else {
                        dotPaint
                    }
                    canvas.drawCircle(cx, centerYCircle, radius, currentPaint)

                } else if (pos > previousPosition && per > 0f && selectedPosition == (dotCount - fadingDotCount - 1) && pos !in (pageSize - 3) until pageSize
                ) {
                    // scrolling forward: dots shift to the left
                    val cx =
                        if (i == 0 && offsetPercent >= 0.5f) ((width / 2) - containerWidth / 2) + 10 * dotSeparationDistancePx - dotSeparationDistancePx * offsetPercent
                        else ((width / 2) - containerWidth / 2) + dotSeparationDistancePx * i - dotSeparationDistancePx * offsetPercent

                    //FIRST
                    val radius =
                        if (i == 0 && offsetPercent < 0.5f && pos == 7) dotRadiusPx * (1 - 2 * offsetPercent)
                        else if (i == 0 && offsetPercent < 0.5f) dotRadiusPx * (0.5f - offsetPercent)
                        else if (i == 0 && offsetPercent >= 0.5f && pageSize - (pos) == 4) dotRadiusPx.toFloat() * ((offsetPercent * 2 - 1f))
                        else if (i == 0 && offsetPercent >= 0.5f) dotRadiusPx * (offsetPercent - 0.5f)

                        //SECOND AND LAST
                        else if (i == 1 && pos == 7) dotRadiusPx.toFloat() * (1 - 0.5f * offsetPercent)
                        else if (i == 1) dotRadiusPx * (0.75f - offsetPercent * 0.25f)
                        else if (i == 2) dotRadiusPx * (1f - offsetPercent * 0.25f)
                        else if (i == 8) dotRadiusPx.toFloat() * (0.75f + 0.25f * offsetPercent)
                        else if (i == 9 && pageSize - (pos) == 4) dotRadiusPx.toFloat() * (0.5f + 0.5f * offsetPercent)
                        else if (i == 9) dotRadiusPx.toFloat() * (0.5f + offsetPercent * 0.25f)
                        else dotRadiusPx.toFloat()
                    // In the forward-shift case (selected slot dotCount - fadingDotCount - 1,
                    // pager moved forward, page not among the last three), centres move left by
                    // offset * separation. Once the offset reaches 0.5, dot 0 is redrawn at slot
                    // 10 - offset and re-enters from the right. For example, at offset 0.25 dot 0
                    // has radius 0.25r, and at 0.75 it sits at slot 9.25 with 0.25r. At pos 7, or
                    // with four pages left, dot 0 starts from or ends at full radius instead of
                    // half.
                    val currentPaint = if (selectedPositionOnIndicator == i) {
                        selectedDotPaint
                    } else {
                        dotPaint
                    }
                    canvas.drawCircle(cx, centerYCircle, radius, currentPaint)
                } else {
                    // no shifting: edge dots are drawn smaller
                    val current =
                        if (i == 0 && this.selectedPosition == 2 && this.previousPosition == 3 && selectedPositionOnIndicator == 2 && this.previousPositionOnIndicator == 2) dotRadiusPx * (0.5f + 0.5f * (1 - offsetPercent))

                        else if (i == 1 && this.selectedPosition == 2 && this.previousPosition == 3 && selectedPositionOnIndicator == 2 && this.previousPositionOnIndicator == 2) {
                            // This case and the one before it apply when moving from page 3 back
                            // to page 2 in slot 2, where the window does not shift; dots 0 and 1
                            // grow to full size as the offset falls.
                            dotRadiusPx * (0.75f + 0.25f * (1 - offsetPercent))
                        } else if (i == 0 && this.selectedPosition == pageSize - 1) {
                            // On the last page the first two dots grow from 0.5r and 0.75r as the
                            // offset rises.
                            dotRadiusPx * (0.5f + 0.5f * offsetPercent)
                        } else if (i == 1 && this.selectedPosition == pageSize - 1) {
                            dotRadiusPx * (0.75f + 0.25f * offsetPercent)
                        } else if (i == 0 && this.selectedPosition - selectedPositionOnIndicator >= 1) {
                            // Pages lie before the window when selectedPosition exceeds the slot,
                            // so dots 0 and 1 shrink; for example, page 5 in slot 2 leaves three
                            // pages hidden to the left.
                            dotRadiusPx * (0.5f)
                        } else if (i == 1 && this.selectedPosition - selectedPositionOnIndicator >= 1) {
                            dotRadiusPx * (0.75f)
                        } else if (i == 8 && this.pageSize - this.selectedPosition - (dotCount - selectedPositionOnIndicator) >= 1) {
                            // Pages lie after the window when pageSize - selectedPosition exceeds
                            // the slots from the selected one to the end; for example, with 20
                            // pages and page 5 in slot 2, 20 - 5 - 8 = 7, so dots 8 and 9 shrink.
                            dotRadiusPx * (0.75f)
                        } else if (i == 9 && this.pageSize - this.selectedPosition - (dotCount - selectedPositionOnIndicator) >= 1) {
                            dotRadiusPx * (0.5f)
                        } else {
                            dotRadiusPx.toFloat()
                        }
                    // Fixed slots: with width 1080, spacing 42 and ten dots, slot 0 is at 351 and
                    // slot 9 at 729.
                    val cx =
                        (width / 2f) + dotSeparationDistancePx * i - containerWidth / 2
                    val currentPaint = if (selectedPositionOnIndicator == i) {
                        selectedDotPaint
                    } else {
                        dotPaint
                    }
                    canvas.drawCircle(
                        cx,
                        centerYCircle,
                        current,
                        currentPaint
                    )
                }
            }
        } else {
            // all pages fit: every dot is drawn at full size
            for (i in 0 until visibleDots) {
                val cx =
                    (width / 2f) + dotSeparationDistancePx * i - containerWidth / 2
                // Here the field selectedPosition is used directly, since with ten or fewer pages
                // each page has its own dot.
                val currentPaint =
                    if (selectedPosition == i) {
                        selectedDotPaint
                    } else {
                        dotPaint
                    }

                canvas.drawCircle(
                    cx, centerYCircle,
                    dotRadiusPx.toFloat(),
                    currentPaint
                )
            }
        }

    }


    /**
     * Measure specs are ignored: width comes from getCalculatedWidth and height from the selected
     * radius, so 9 px gives 18, or 54 with the background.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = if (showRoundedBackground) {
            3 * 2 * selectedDotRadiusPx
        } else {
            2 * selectedDotRadiusPx
        }
        // Height drops to zero under the same rule as onDraw's early return.
        setMeasuredDimension(
            getCalculatedWidth(),
            if (pageSize == 1 && !showIndicatorOneItem || pageSize == 0) 0 else height
        )
    }

    /**
     * The pill spans the dot row plus three dot radii on each side, with a corner radius of half
     * the height. For example, with width 1080, containerWidth 378 and radius 9, the left edge is
     * 540 - 189 - 27 = 324 and the right edge 378 + 324 + 54 = 756.
     */
    private fun drawRoundedBackground(canvas: Canvas) {
        val visibleDots = pageSize.coerceAtMost(10)
        val containerWidth = ((visibleDots - 1) * dotSeparationDistancePx).toFloat()
        val radius = height / 2f
        val cx1 = (width / 2f) - containerWidth / 2 - dotRadiusPx * 3
        val cx2 = containerWidth + cx1 + dotRadiusPx * 3 * 2
        canvas.drawRoundRect(
            cx1, 0f, cx2, height.toFloat(),
            radius,
            radius,
            backgroundPaint
        )
    }

    /**
     * Callers here pass only the colour, keeping fill style and anti-aliasing.
     */
    private fun getDefaultPaintConfig(
        defaultStyle: Paint.Style = Paint.Style.FILL,
        isAntiAliasDefault: Boolean = true,
        @ColorInt defaultColor: Int
    ): Paint {
        return Paint().apply {
            style = defaultStyle
            isAntiAlias = isAntiAliasDefault
            color = defaultColor
        }
    }

    /**
     * Allows two separations beyond dotCount: 10 dots at 42 px spacing and 9 px radius give 12 *
     * 42 + 18 = 522 px, with the dots centred inside.
     */
    private fun getCalculatedWidth(): Int {
        return (dotCount + 2) * dotSeparationDistancePx + dotRadiusPx * 2
    }

    /**
     * densityDpi / 160 is the dp scale and the result is truncated; at 480 dpi, 14 dp gives 42 px
     * and 3 dp gives 9 px.
     */
    private fun dpToPx(dp: Float): Int {
        return (dp * (resources.displayMetrics.densityDpi * 1.0f / 160)).toInt()
    }

    /**
     * Stores the offset, updates slot tracking when the position changes, and always invalidates
     * so onDraw repaints.
     */
    override fun onPageScrolled(
        position: Int, positionOffset: Float, positionOffsetPixels: Int
    ) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        this.offsetPercent = positionOffset
        if (selectedPosition != position) {
            val f = selectedPositionOnIndicator
            when {
                // A one-step forward move advances the slot unless it already sits at dotCount -
                // fadingDotCount - 1 with more than fadingDotCount pages left; otherwise the slot
                // stays and the window shifts. With 10 dots and 2 fading, the slot climbs to 7 and
                // stays there until two pages remain.
                position - selectedPosition == 1 && (f < dotCount - fadingDotCount - 1 || pageSize - position <= fadingDotCount) -> {
                    selectedPositionOnIndicator += 1
                    previousPositionOnIndicator = selectedPositionOnIndicator - 1
                }

                // One step back moves the slot left while it is above fadingDotCount or the page
                // is below fadingDotCount, mirroring the forward rule.
                selectedPosition - position == 1 && (selectedPositionOnIndicator > fadingDotCount || position < fadingDotCount) -> {
                    selectedPositionOnIndicator -= 1
                    previousPositionOnIndicator = selectedPositionOnIndicator + 1
                }

                // A backward jump of more than one page, or a negative slot, resets to slot 0.
                selectedPosition - position > 1 || selectedPositionOnIndicator < 0 -> {
                    selectedPositionOnIndicator = 0
                    previousPositionOnIndicator = 1
                }

                // A forward jump, or a slot past the end, pins the slot to the last dot.
                position - selectedPosition > 1 || selectedPositionOnIndicator >= dotCount -> {
                    selectedPositionOnIndicator = dotCount - 1
                    previousPositionOnIndicator = selectedPositionOnIndicator - 1
                }
            }
            // The old page is recorded before selectedPosition is overwritten below.
            previousPosition = selectedPosition

            // An unchanged slot means the window shifted, so both slots are made equal, which
            // onDraw's backward-shift branch requires.
            if (f == selectedPositionOnIndicator && position > selectedPosition) {
                previousPositionOnIndicator = selectedPositionOnIndicator
            }
            if (f == selectedPositionOnIndicator && position < selectedPosition) {
                previousPositionOnIndicator = selectedPositionOnIndicator
            }

        }
        selectedPosition = position

        // Once the scroll settles at offset 0 with both slots at 2, the previous slot becomes 3,
        // so the branches in onDraw that need both at 2 stop applying.
        if (positionOffset == 0f && selectedPositionOnIndicator == 2 && previousPositionOnIndicator == 2) {
            previousPositionOnIndicator = 3
        }
        invalidate()
    }


    /**
     * Wraps the base state and the scroll fields in one Bundle.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState())
        bundle.putInt(KEY_SELECTED_POSITION_ON_INDICATOR, selectedPositionOnIndicator)
        bundle.putInt(KEY_PREVIOUS_POSITION_ON_INDICATOR, previousPositionOnIndicator)
        bundle.putInt(KEY_SELECTED_POSITION, selectedPosition)
        bundle.putInt(KEY_PREVIOUS_POSITION, previousPosition)
        bundle.putFloat(KEY_OFFSET_PERCENT, offsetPercent)
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // The cast expects the Bundle built by onSaveInstanceState; any other state type throws.
        val bundle = state as Bundle
        super.onRestoreInstanceState(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(KEY_SUPER_STATE, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable(KEY_SUPER_STATE)
            }
        )
        // Missing keys read back as 0, which puts the selection on slot 0 of page 0.
        selectedPositionOnIndicator = bundle.getInt(KEY_SELECTED_POSITION_ON_INDICATOR)
        previousPositionOnIndicator = bundle.getInt(KEY_PREVIOUS_POSITION_ON_INDICATOR)
        selectedPosition = bundle.getInt(KEY_SELECTED_POSITION)
        previousPosition = bundle.getInt(KEY_PREVIOUS_POSITION)
        offsetPercent = bundle.getFloat(KEY_OFFSET_PERCENT)
    }
}
