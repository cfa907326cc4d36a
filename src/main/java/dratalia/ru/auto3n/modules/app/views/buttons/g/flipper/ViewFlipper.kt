/*
 * ViewFlipper that changes pages on horizontal flings and can paint a row of dot indicators along
 * its bottom edge. Styled attributes supply optional in and out animations for each direction, the
 * indicator flag, two colors, the radius and the spacing, and the two colors become fill paints.
 * When indicators are on, each layout pass recomputes one dot centre per child, and every draw
 * paints the dots over the children, tinting the dot of the shown child. Touches are intercepted
 * here and fed to a gesture detector, which flips pages on flings and forwards single taps to a
 * shown CardView.
 */
package dratalia.ru.auto3n.modules.app.views.buttons.g.flipper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.cardview.widget.CardView

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.views.LShopInfoContainer

class ViewFlipper @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : android.widget.ViewFlipper(context, attrs) {
    private var indicatorSize = 16f
    private var indicatorPadding = 16f
    private var indicatorMargin = 16f
    /**
     * Holds one [x, y] pair per child, filled by calculate. It stays empty unless the indicator
     * attribute is set, and then no dots are drawn.
     */
    private var positions = emptyArray<Array<Float>>()
    val paint = Paint().apply {
        color = Color.GREEN
        style = Paint.Style.FILL_AND_STROKE
    }
    private var animFlipInForward: Animation? = null
    private var animFlipOutForward: Animation? = null
    private var animFlipInBackward: Animation? = null
    private var animFlipOutBackward: Animation? = null
    private var gestures = false
    private var indicator = false
    private var indicatorColor = 255
    private var indicatorColorTint = 255
    private var indicatorColorPaint: Paint? = null
    private var indicatorColorTintPaint: Paint? = null
    private val gestureDetector: GestureDetector = GestureDetector(
        context,object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // Because this view intercepts ACTION_DOWN, children never receive the touch
            // themselves. A confirmed tap is therefore passed on as a click to the shown child
            // when that child is a CardView.
            val view = getChildAt(displayedChild)
            if (view is CardView)
                view.performClick()
            return super.onSingleTapConfirmed(e)
        }
        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            when {
                // Distances are in pixels along x only. Pressing at 300 and lifting at 200 gives
                // 100, which is above 50, so it counts as a left swipe. A 40-pixel move returns
                // false and is ignored.
                e1.x - e2.x > SENSITIVITY -> onSwipeLeft()
                e2.x - e1.x > SENSITIVITY -> onSwipeRight()
                else -> return false
            }
            return true
        }

        // Returning true here makes onTouchEvent return true for ACTION_DOWN, so the view keeps
        // receiving the rest of the gesture.
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }
    })

    companion object {
        const val SENSITIVITY = 50
    }

    init {
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.ViewFlipper
        )
        try {
            // Each animation is loaded only when its attribute names a resource. Otherwise the
            // field stays null and the flipper keeps its current animation for that direction.
            a.getResourceId(2, 0).let {
                if (it != 0) animFlipInForward = AnimationUtils
                    .loadAnimation(context, it)
            }
            a.getResourceId(10, 0).let {
                if (it != 0) animFlipOutForward = AnimationUtils
                    .loadAnimation(context, it)
            }
            a.getResourceId(1, 0).let {
                if (it != 0) animFlipInBackward = AnimationUtils
                    .loadAnimation(context, it)
            }
            a.getResourceId(9, 0).let {
                if (it != 0) animFlipOutBackward = AnimationUtils
                    .loadAnimation(context, it)
            }
            gestures = a.getBoolean(0, false)
            indicator = a.getBoolean(3, false)
            indicatorColor = a.getColor(4, indicatorColor)
            indicatorColorTint = a.getColor(
                5,
                indicatorColorTint
            )
            indicatorSize = a.getDimension(8, indicatorSize)
            indicatorPadding = a.getDimension(
                7,
                indicatorPadding
            )
            indicatorMargin = a.getDimension(
                6,
                indicatorMargin
            )
        } finally {
            a.recycle()
        }

        indicatorColorPaint = Paint().apply {
            color = indicatorColor
            style = Paint.Style.FILL_AND_STROKE
        }
        indicatorColorTintPaint = Paint().apply {
            color = indicatorColorTint
            style = Paint.Style.FILL_AND_STROKE
        }

    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        positions.let {
            for (i in 0 until it.size) {
                val coordinate = it[i]

                // The dot whose index matches the shown child uses the tint paint. All other dots
                // use the base color paint.
                if (i == indexOfChild(currentView)) {
                    canvas?.drawCircle(
                        coordinate[0],
                        coordinate[1],
                        indicatorSize,
                        indicatorColorTintPaint!!
                    )
                } else {
                    canvas?.drawCircle(
                        coordinate[0],
                        coordinate[1],
                        indicatorSize,
                        indicatorColorPaint!!
                    )
                }
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)
        // Dots are painted after the children so they stay on top.
        onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (indicator) {
            // Positions are rebuilt on every layout, so the dot count follows children added or
            // removed by the next layout pass.
            calculate()
        }
        super.onLayout(changed, l, t, r, b)
    }

    private fun calculate(): Array<Array<Float>> {
        val count = childCount
        positions = Array(count) {
            Array(2) {
                0f
            }
        }
        val cX = width / 2f
        // The dot row sits half of indicatorSize above the bottom padding edge. indicatorSize is
        // also the radius passed to drawCircle.
        val cY = height.toFloat() - paddingBottom - indicatorSize / 2f
        val ok = if (count % 2 != 0) calculateAsOdd(positions, cX, cY)
        else calculateAsEven(positions, cX, cY)
        return if (ok) positions else emptyArray()
    }

    private fun calculateAsEven(
        positions: Array<Array<Float>>,
        cX: Float,
        cY: Float
    ): Boolean {
        val count = childCount
        if (count == 0) {
            return false
        }

        val middle = childCount / 2 - 1
        for (i in 0..middle) {
            // Dots are spaced indicatorPadding apart and shifted by half a gap so the row is
            // centred on cX. With 4 children, cX 200 and spacing 16, middle is 1 and the x values
            // are 176, 192, 208 and 224.
            positions[i][0] = cX - (middle - i) * indicatorPadding - indicatorPadding / 2
            positions[i][1] = cY
        }

        for (i in middle + 1 until childCount) {
            positions[i][0] = cX + (i - middle) * indicatorPadding - indicatorPadding / 2
            positions[i][1] = cY
        }

        return childCount > 0
    }

    private fun calculateAsOdd(
        positions: Array<Array<Float>>,
        cX: Float,
        cY: Float
    ): Boolean {
        val count = childCount
        if (count == 0) {
            return false
        }
        if (childCount == 1) {
            positions[0][0] = cX
            positions[0][1] = cY
        } else {
            // With an odd count, the middle dot sits on cX. For 3 children, cX 200 and spacing 16,
            // the x values are 184, 200 and 216.
            val middle = childCount / 2
            positions[middle][0] = cX
            positions[middle][1] = cY
            for (i in 0 until middle) {
                positions[i][0] = cX - (middle - i) * indicatorPadding
                positions[i][1] = cY
            }
            for (i in middle + 1 until childCount) {
                positions[i][0] = (cX + (i - middle) * indicatorPadding)
                positions[i][1] = cY
            }

        }
        return true
    }

    private fun onSwipeLeft() {
        // A left swipe shows the next child using the backward animations. A right swipe shows the
        // previous child using the forward animations.
        animFlipInBackward?.let { inAnimation = it }
        animFlipOutBackward?.let { outAnimation = it }
        showNext()
    }

    private fun onSwipeRight() {
        animFlipInForward?.let { inAnimation = it }
        animFlipOutForward?.let { outAnimation = it }
        showPrevious()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // keep the enclosing container from taking over the gesture
        rootView?.findViewById<LShopInfoContainer>(R.id.lShopInfoContainer)?.requestDisallowInterceptTouchEvent(true)
        // DOWN and MOVE return true, so the gesture goes to this view's onTouchEvent and on to the
        // detector instead of to the children. UP and other actions are not intercepted.
        return when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                true
            }
            MotionEvent.ACTION_UP -> {
                false
            }
            MotionEvent.ACTION_MOVE -> true
            else -> {
                false
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // pass the unintercepted motion event to the detector
        return gestureDetector.onTouchEvent(event)
    }
}
