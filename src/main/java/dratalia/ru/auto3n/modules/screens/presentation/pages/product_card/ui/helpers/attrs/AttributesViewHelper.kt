/*
 * Builds a two-column table of name and value text views inside a ConstraintLayout and decides how
 * many rows fit under a height limit given in dp. generateList creates the view pairs, places them
 * against one shared vertical guideline with a bottom barrier under each row, estimates each row's
 * height, and marks the rows past the computed count as GONE. The callback is told whether to show
 * an expand button or to hide the whole block. expand and collapse toggle those rows and the
 * truncated first-row cells using state from the latest generateList call on this instance, so
 * generateList has to run first.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.helpers.attrs

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute
import dratalia.ru.auto3n.modules.screens.Utils.TextUtil
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.helpers.BaseViewHelper
import dratalia.ru.auto3n.modules.screens.presentation.utils.NumericExtensions

class AttributesViewHelper : BaseViewHelper() {

    private var highlightFirst = false

    /**
     * Each instance holds its own copy. expand and collapse act on whatever the latest
     * generateList call on this instance left here.
     */
    private var numberOfItemsToShow = 0
    /**
     * Set by generateList when the first row's estimated name or value height alone exceeds the
     * limit; expand only lifts truncation when this is true.
     */
    private var isFirstItemHigherThanLimit = false
    /**
     * First-row cells truncated with maxLines and an end ellipsis; collapse applies the truncation
     * again to exactly these views.
     */
    private val ellipsizedViews: MutableList<View> = arrayListOf()

    fun setHighlightfirst(highlightFirst: Boolean) {
        this.highlightFirst = highlightFirst
    }

    /**
     * One entry per row: name view, value view, and an id reserved for the barrier under that row,
     * to which the next row's top is attached.
     */
    val constraintViews = arrayListOf<Triple<TextView, TextView, Int>>()


    /**
     * Maps each EAttribute to a name/value pair and delegates to generateList, with the bold first
     * line off and HTML value handling on.
     */
    fun initList(
        container: ConstraintLayout,
        attributesList: List<EAttribute>,
        callback: AttrsBehaviourCallback,
        minimalNumberOfItemsToShow: Int = 0,
        heightLimit: Int = 66
    ) {
        generateList(
            container = container,
            list = attributesList.map { Pair(it.attributeName, it.value) },
            callback = callback,
            minimalNumberOfItemsToShow = minimalNumberOfItemsToShow,
            heightLimit = heightLimit
        )

    }

    /**
     * Kept so that collapse can recompute maxLines for the truncated views with the same limit
     * generateList used.
     */
    private var heightLimit = 66

    fun generateList(
        container: ConstraintLayout,
        list: List<Pair<String, String?>>,
        callback: AttrsBehaviourCallback? = null,
        minimalNumberOfItemsToShow: Int = 0,
        heightLimit: Int = 66,
        setBoldFirstLine: Boolean = false,
        handleValueField: Boolean = true
    ) {


        this.heightLimit = heightLimit
        // An empty list only calls hideBlock; existing views and the stored counts stay as they
        // were.
        if (list.isEmpty()) callback?.hideBlock()
        else {

            container.visibility = View.VISIBLE
            val display = container.resources.displayMetrics
            val density = display.density

            // Rebuilding from scratch on each call keeps the views, row list, truncated views and
            // count in step with the new list.
            container.removeAllViews()

            constraintViews.clear()
            ellipsizedViews.clear()
            numberOfItemsToShow = 0
            val set = ConstraintSet()
            set.clone(container)
            list.forEachIndexed { index, attributePair ->
                val nameTextView = TextView(container.context)
                val valueTextView = TextView(container.context)
                nameTextView.text = attributePair.first
                nameTextView.setTextAppearance(R.style.Attribite_name)
                if (handleValueField) {
                    // The value first goes through TextUtil's trailing-zero handling and is then
                    // parsed as compact HTML, so tags in it render as formatting.
                    valueTextView.text = Html.fromHtml(
                        TextUtil.tryStringTrailingZerosFloatingValue(attributePair.second),
                        Html.FROM_HTML_MODE_COMPACT
                    )
                } else {
                    valueTextView.text = attributePair.second
                }
                valueTextView.setTextAppearance(R.style.Attribite_value)
                // Applied after the regular styles, so the medium style replaces them for both
                // cells of the first row.
                if (index == 0 && setBoldFirstLine) {
                    nameTextView.setTextAppearance(R.style.Medium_attribite_name)
                    valueTextView.setTextAppearance(R.style.Medium_attribite_name)
                }
                nameTextView.id = ConstraintLayout.generateViewId()
                valueTextView.id = ConstraintLayout.generateViewId()
                container.addView(nameTextView)
                container.addView(valueTextView)

                // The measured width and height are read later to place the guideline and to
                // estimate row heights.
                nameTextView.measure(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                valueTextView.measure(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                constraintViews.add(Triple(nameTextView, valueTextView, ConstraintLayout.generateViewId()))
                // The last row gets a zero bottom margin so that nothing pads the end of the
                // block.
                if (index == list.size - 1) {
                    (nameTextView.layoutParams as ViewGroup.MarginLayoutParams).run {
                        bottomMargin = 0
                        nameTextView.layoutParams = this
                    }
                    (valueTextView.layoutParams as ViewGroup.MarginLayoutParams).run {
                        bottomMargin = 0
                        valueTextView.layoutParams = this
                    }
                }
            }

            // The guideline sits at the widest name plus start margin as a fraction of the
            // container width, clamped to 0.3..0.5. With width 1000px, density 2 and a 200px name:
            // (200+32)/1000 = 0.232, giving 0.3. A 500px name gives 0.532, giving 0.5. A container
            // width of 0 divides to infinity and yields 0.5.
            val guideline1 = ConstraintLayout.generateViewId()

            // Guideline position: widest name column, at least the left limit, at most the right limit
            val percent = min(
                RIGHT_GUIDELINE_LIMIT,
                maxOf(LEFT_GUIDELINE_LIMIT, *constraintViews.map { triple ->
                    (triple.first.measuredWidth + START_MARGIN * container.resources.displayMetrics.density) / container.width
                }.toTypedArray())
            )
            // Orientation 1 is ConstraintSet.VERTICAL_GUIDELINE, so the guideline splits the name
            // and value columns.
            set.create(guideline1, 1)
            set.setGuidelinePercent(guideline1, percent)

            constraintViews.indices.forEach { i ->
                val nameTvId = constraintViews[i].first.id
                if (i == 0) set.connect(nameTvId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                else {
                    // Each later row hangs from the previous row's barrier, so it starts below
                    // whichever of the two cells above is taller.
                    set.connect(nameTvId, ConstraintSet.TOP, constraintViews[i - 1].third, ConstraintSet.BOTTOM)
                    set.setMargin(nameTvId, ConstraintSet.TOP, (VERTICAL_MARGIN * density).toInt())
                }
                set.connect(nameTvId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                set.connect(nameTvId, ConstraintSet.END, guideline1, ConstraintSet.START)
                // Zero bias keeps a narrow name flush against the start margin instead of centred
                // between parent and guideline.
                set.setHorizontalBias(nameTvId, 0f)
                set.setMargin(nameTvId, ConstraintSet.START, (START_MARGIN * density).toInt())
                set.constrainDefaultWidth(nameTvId, ConstraintSet.MATCH_CONSTRAINT_SPREAD)
                set.constrainDefaultHeight(nameTvId, ConstraintSet.MATCH_CONSTRAINT_WRAP)

                val valueTvId = constraintViews[i].second.id
                if (i == 0) set.connect(valueTvId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                else {
                    set.connect(valueTvId, ConstraintSet.TOP, constraintViews[i - 1].third, ConstraintSet.BOTTOM)
                    set.setMargin(valueTvId, ConstraintSet.TOP, (VERTICAL_MARGIN * density).toInt())
                }
                set.connect(valueTvId, ConstraintSet.START, guideline1, ConstraintSet.END)
                set.connect(valueTvId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                set.setMargin(valueTvId, ConstraintSet.START, (START_MARGIN * density).toInt())
                set.setMargin(valueTvId, ConstraintSet.END, (END_MARGIN * density).toInt())
                // MATCH_CONSTRAINT stretches the value to fill the space between the guideline and
                // the parent end.
                set.constrainWidth(valueTvId, ConstraintSet.MATCH_CONSTRAINT)
                set.constrainHeight(valueTvId, ConstraintSet.WRAP_CONTENT)

                // The last row has nothing below it, so no barrier is created for it.
                if (i < constraintViews.size - 1)
                    set.createBarrier(
                        constraintViews[i].third,
                        Barrier.BOTTOM,
                        0,
                        constraintViews[i].first.id,
                        constraintViews[i].second.id
                    )
            }

            // Estimated heights of the name and value cells of each row
            var sums = arrayListOf<Pair<Int, Int>>()
            // Estimates each row's wrapped height in px from its unconstrained measure. Both
            // column widths come from the screen width, not the container.
            constraintViews.forEachIndexed { index, _ ->
                val leftSpaceForNamesPx = display.widthPixels * percent - START_MARGIN * density
                val rightSpacePx = display.widthPixels * (1 - percent) - START_MARGIN * 2 * density

                // Name: the measured line count, adjusted by toNearestHalf, times lineHeight times
                // measuredWidth over the column space over lineHeight, rounded up to whole lines,
                // times lineHeight. Example: factor 1, lineHeight 40, width 600, space 300 gives 2
                // lines, 80px. Value: width times height over the space over lineHeight,
                // truncated, plus one line. Example: 900×40/600/40 = 1.5, truncated to 1, then
                // (1+1)×40 = 80px.
                sums.add(
                    Pair(
                        ceil(
                            with(NumericExtensions) { (
                                (constraintViews[index].first.measuredHeight.toDouble()) / 
                                    constraintViews[index].first.lineHeight.toDouble()
                            ).toNearestHalf() } * constraintViews[index].first.lineHeight *
                                    constraintViews[index].first.measuredWidth /
                                    leftSpaceForNamesPx /
                                    constraintViews[index].first.lineHeight

                        ).toInt() *
                                constraintViews[index].first.lineHeight,
                        (constraintViews[index].second.measuredWidth *
                                constraintViews[index].second.measuredHeight /
                                rightSpacePx /
                                constraintViews[index].second.lineHeight
                                ).toInt() *
                                constraintViews[index].second.lineHeight +
                                constraintViews[index].second.lineHeight
                    )
                )
            }


            // True when the first row's value estimate exceeds heightLimit converted to px; the
            // next line does the same for the name.
            val rightLowerThanLimit = sums.first().second > heightLimit * density
            val leftLowerThanLimit = sums.first().first > heightLimit * density
            isFirstItemHigherThanLimit = leftLowerThanLimit || rightLowerThanLimit
            // Adds each row's taller cell, and counts the row only if the running sum is still
            // within the limit. Example: limit 66 at density 2 gives 132px, rows of 80 and 40px.
            // 80 fits, so the count is 1 and the sum becomes 100 with the margin. Adding 40 gives
            // 140 > 132, so that row is not counted and the loop ends.
            if (!isFirstItemHigherThanLimit) {
                var singleAttrsHeightSum = 0
                while (
                    singleAttrsHeightSum < heightLimit * density &&
                    numberOfItemsToShow < constraintViews.size
                ) {
                    singleAttrsHeightSum +=
                        max(sums[numberOfItemsToShow].first, sums[numberOfItemsToShow].second)
                    if (singleAttrsHeightSum <= heightLimit * density) {
                        singleAttrsHeightSum += (VERTICAL_MARGIN * density).toInt()
                        numberOfItemsToShow += 1
                    }
                }
            } else {
                // When the first row alone is too tall, only that row shows and its oversized
                // cells are cut to limit px / lineHeight lines, e.g. 132/40 = 3 lines.
                numberOfItemsToShow = 1
                if (leftLowerThanLimit) ellipsizedViews.add(constraintViews.first().first)
                if (rightLowerThanLimit) ellipsizedViews.add(constraintViews.first().second)

                ellipsizedViews.forEach {
                    val tv = it as TextView
                    tv.maxLines = (heightLimit * density / tv.lineHeight).toInt()
                    tv.ellipsize = TextUtils.TruncateAt.END
                }
            }


            // A single row never gets the button. Otherwise it shows when rows are hidden, when
            // the minimum cap will hide some, or when the first row is truncated.
            if (list.size <= 1) {
                callback?.showExpandButton(false)
            } else {
                callback?.showExpandButton(
                    numberOfItemsToShow < list.size ||
                        minimalNumberOfItemsToShow in 1 until list.size ||
                        isFirstItemHigherThanLimit
                )
            }
            
            // Apply minimum items limit if specified
            if (minimalNumberOfItemsToShow > 0 && numberOfItemsToShow > minimalNumberOfItemsToShow) {
                numberOfItemsToShow = minimalNumberOfItemsToShow
            }
            
            // Rows from the count onward are hidden together with their barrier.
            constraintViews.indices.forEach { index ->
                if (index >= numberOfItemsToShow) {
                    set.setVisibility(constraintViews[index].first.id, View.GONE)
                    set.setVisibility(constraintViews[index].second.id, View.GONE)
                    set.setVisibility(constraintViews[index].third, View.GONE)
                }
            }
            set.applyTo(container)
        }
    }

    /**
     * Removes the first-row truncation when there is one, then shows every row past the count.
     */
    fun expand(container: ConstraintLayout) {
        if (isFirstItemHigherThanLimit)
            ellipsizedViews.forEach {
                val tv = it as TextView
                tv.maxLines = Int.MAX_VALUE
                tv.ellipsize = null
            }
        val set = ConstraintSet()
        set.clone(container)
        for (index in numberOfItemsToShow until constraintViews.size) {
            val triple = constraintViews[index]
            set.setVisibility(triple.first.id, View.VISIBLE)
            set.setVisibility(triple.second.id, View.VISIBLE)
            set.setVisibility(triple.third, View.VISIBLE)
        }
        set.applyTo(container)
    }

    /**
     * The inverse of expand: truncates again using the stored heightLimit and hides the rows past
     * numberOfItemsToShow. ellipsizedViews is empty unless the first row was too tall.
     */
    fun collapse(container: ConstraintLayout) {
        ellipsizedViews.forEach {
            val tv = it as TextView
            tv.maxLines = (heightLimit * container.resources.displayMetrics.density / tv.lineHeight).toInt()
            tv.ellipsize = TextUtils.TruncateAt.END
        }
        val set = ConstraintSet()
        set.clone(container)
        for (index in numberOfItemsToShow until constraintViews.size) {
            val triple = constraintViews[index]
            set.setVisibility(triple.first.id, View.GONE)
            set.setVisibility(triple.second.id, View.GONE)
            set.setVisibility(triple.third, View.GONE)
        }
        set.applyTo(container)
    }

    /**
     * Margins are in dp and are multiplied by density before use; the guideline limits are
     * fractions of the container width.
     */
    companion object {
        private const val START_MARGIN = 16
        private const val END_MARGIN = 16
        private const val VERTICAL_MARGIN = 10
        private const val LEFT_GUIDELINE_LIMIT = 0.3f
        private const val RIGHT_GUIDELINE_LIMIT = 0.5f
    }
}
