/*
 * Fills a given container with a product card's availability section. Each call clears the
 * container and adds freshly built views: a divider, an optional kit-size line, the stock count,
 * an optional supplier-statistics row and a delivery-date row. Sizes are given in dp and converted
 * to pixels through the display density. Taps on the delivery row and the statistics row go to the
 * AvailabilityClickListener passed to the constructor, but only when that row also shows its icon.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.helpers.availability

import android.text.SpannedString
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Date

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.helpers.BaseViewHelper
import dratalia.ru.auto3n.modules.screens.presentation.utils.DateExtensions

/**
 * Holds no state besides the listener, so one instance can fill any number of containers.
 */
class AvailabilityViewHelper(private val listener: AvailabilityClickListener) : BaseViewHelper() {

    /**
     * Calling this again replaces the rows instead of appending them. The stock count is truncated
     * toward zero before display, so 3.7 shows as 3.
     */
    fun setData(
        container: LinearLayoutCompat,
        availableCount: Double,
        minAmount: Int,
        fastestDelivery: Date,
        supplierReliability: Double,
        hasAviaDelivery: Boolean,
        returnsAllowed: Boolean
    ) {
        container.removeAllViews()
        val availableText = TextView(container.context)
        val deliveryLayout = LinearLayoutCompat(container.context)
        val deliveryText = TextView(container.context)
        val aviaIcon = ImageView(container.context)
        // This params object is shared by the stock text, the kit text and the statistics row, so
        // any change to it moves all three.
        val availableLayoutParams = LinearLayoutCompat.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // The dp value is multiplied by the density and truncated: 16 dp at density 2.75 gives
            // 44 px, and at 1.5 gives 24 px.
            marginStart = (16 * container.resources.displayMetrics.density).toInt()
            topMargin = (8 * container.resources.displayMetrics.density).toInt()
        }
        // Shared by the avia icon and the returns icon.
        val imageLayoutParams = LinearLayoutCompat.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply {
            marginStart = (8 * container.resources.displayMetrics.density).toInt()
        }

        availableText.text = SpannedString("${availableCount.toInt()} на складе")
        deliveryText.text = with(DateExtensions) { fastestDelivery.generateDeliveryString() }
        availableText.layoutParams = availableLayoutParams

        val deliveryLayoutParams = LinearLayoutCompat.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply { gravity = Gravity.CENTER_VERTICAL }


        deliveryLayout.orientation = LinearLayoutCompat.HORIZONTAL
        deliveryLayout.layoutParams = LinearLayoutCompat.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply {
            marginStart = (16 * container.resources.displayMetrics.density).toInt()
            topMargin = (8 * container.resources.displayMetrics.density).toInt()
            bottomMargin = (16 * container.resources.displayMetrics.density).toInt()
        }

        availableText.setTextAppearance(R.style.Regular_14_171b26)

        deliveryText.setTextAppearance(R.style.Regular_14_171b26)

        aviaIcon.layoutParams = imageLayoutParams
        aviaIcon.setImageDrawable(
            ContextCompat.getDrawable(
                container.context, R.drawable.ic_icons_avia
            )
        )

        deliveryLayout.addView(deliveryText)
        // The icon and tap handler are attached only for air delivery; without it the row is plain
        // text and does not react to taps.
        if (hasAviaDelivery) {
            deliveryLayout.addView(aviaIcon)
            deliveryLayout.setOnClickListener {
                listener.deliveryDateClick()
            }
        }

        deliveryText.layoutParams = deliveryLayoutParams

        deliveryText.gravity = Gravity.CENTER_VERTICAL

        // The order of addView calls fixes the vertical order: divider, kit size, stock,
        // statistics, then delivery.
        container.addView(generateDivider(container.context))


        // A kit line appears only for sets larger than one, so a minAmount of 0 or 1 shows
        // nothing.
        if (minAmount > 1) {
            val kitText = TextView(container.context)
            kitText.text = SpannedString("Комплект $minAmount шт.")
            kitText.layoutParams = availableLayoutParams
            kitText.setTextAppearance(R.style.Regular_14_171b26)
            container.addView(kitText)
        }
        container.addView(availableText)


        // A reliability of zero or below hides the whole statistics row.
        if (supplierReliability > 0) {

            val hasLowReliabilityLayout = LinearLayoutCompat(container.context)
            val hasLowReliabilityIcon = ImageView(container.context)
            val hasLowReliabilityText = TextView(container.context)

            hasLowReliabilityLayout.layoutParams = availableLayoutParams
            hasLowReliabilityLayout.orientation = LinearLayoutCompat.HORIZONTAL
            hasLowReliabilityIcon.layoutParams = imageLayoutParams
            hasLowReliabilityIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    container.context,
                    R.drawable.ic_icons_can_return
                )
            )

            // The "#" pattern with DOWN rounding drops the fraction instead of rounding it up, so
            // 97.8 prints as 97.
            val df = DecimalFormat("#")
            df.roundingMode = RoundingMode.DOWN

            hasLowReliabilityText.text =
                SpannedString("Статистика поставки ${df.format(supplierReliability)}%")

            hasLowReliabilityText.layoutParams = deliveryLayoutParams

            hasLowReliabilityText.setTextAppearance(R.style.Regular_14_171b26)
            hasLowReliabilityText.gravity = Gravity.CENTER_VERTICAL
            hasLowReliabilityLayout.addView(hasLowReliabilityText)
            // The icon and the nonReturnedClick handler are added only when returns are not
            // allowed; otherwise just the percentage text is shown.
            if (!returnsAllowed) {
                hasLowReliabilityLayout.addView(hasLowReliabilityIcon)
                hasLowReliabilityLayout.setOnClickListener {
                    listener.nonReturnedClick()
                }
            }

            container.addView(hasLowReliabilityLayout)
        }

        // Added last so the delivery row sits at the bottom, where its 16 dp bottom margin closes
        // the section.
        container.addView(deliveryLayout)
    }
}
