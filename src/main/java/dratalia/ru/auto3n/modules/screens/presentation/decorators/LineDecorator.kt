/*
 * Draws divider lines across the bottom edge of list children for a RecyclerView. The paint is set
 * up once from Settings, the horizontal and vertical layouts each pick their own drawing method,
 * and Position limits which adapter positions get a line. Both onDraw and onDrawOver route to the
 * same drawing, and no space is reserved for the lines.
 */
package dratalia.ru.auto3n.modules.screens.presentation.decorators

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class LineDecorator(private val orientation: Int, private val settings: Settings) : RecyclerView.ItemDecoration() {

    private val paint = Paint()

    init {
        // Stroke width is the line thickness in pixels, so the default of 2f draws a 2 px line.
        paint.strokeWidth = settings.divider.size
        paint.color = settings.divider.color
    }

    data class Settings(
        val divider: Divider = Divider(),
        val position: Position = Position()
    ) {
        data class Divider(
            val size: Float = 2f,
            val endOffset: Int = 0,
            val startOffset: Int = 0,
            val color: Int = Color.RED
        )

        data class Position(
            val endIndex: Int = 0,
            val startIndex: Int = 0
        )
    }

    /**
     * Zero offsets mean the line is painted on top of the child's bottom edge instead of in a gap
     * between items.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (orientation) {
            RecyclerView.HORIZONTAL -> outRect.right = 0
            RecyclerView.VERTICAL -> outRect.bottom = 0
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        when (orientation) {
            RecyclerView.HORIZONTAL -> onDrawHorizontal(c, parent)
            RecyclerView.VERTICAL -> onDrawVertical(c, parent)
        }

    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        when (orientation) {
            RecyclerView.HORIZONTAL -> onDrawHorizontal(canvas, parent)
            RecyclerView.VERTICAL -> onDrawVertical(canvas, parent)
        }
    }

    private fun onDrawHorizontal(c: Canvas, parent: RecyclerView) {
        TODO("NOT IMPLEMENTED YET")
    }

    private fun onDrawVertical(c: Canvas, parent: RecyclerView) {
        val width = parent.width
        val startX = (parent.paddingLeft + settings.divider.startOffset).toFloat()
        // With width 1080, padding 16 on each side, startOffset 24 and endOffset 0, the line runs
        // from x 40 to x 1064.
        val stopX = (width - parent.paddingRight - settings.divider.endOffset).toFloat()

        val childCount = parent.layoutManager?.childCount ?: 0
        // An endIndex of 0 or less means through the adapter's item count, and the range check
        // below is inclusive, so startIndex 1 with endIndex 3 draws under positions 1, 2 and 3.
        val endIndex =
            if (settings.position.endIndex > 0) settings.position.endIndex else parent.adapter?.itemCount ?: 0
        val startIndex = settings.position.startIndex

        // no divider below the last visible child
        for (i in 0 until childCount - 1) {
            val child = parent.layoutManager?.getChildAt(i) ?: continue
            // A child with no adapter position yields -1, so it is skipped whenever startIndex is
            // 0 or more.
            val index = parent.getChildAdapterPosition(child)
            if (index < startIndex || index > endIndex)
                continue

            val bounds = Rect()
            // The drawing rect is in the child's own coordinates, so it is mapped into the
            // parent's before its bottom is used as the line's y.
            child.getDrawingRect(bounds)
            parent.offsetDescendantRectToMyCoords(child, bounds)
            val startY = bounds.bottom.toFloat()
            c.drawLine(startX, startY, stopX, startY, paint)
        }
    }
}
