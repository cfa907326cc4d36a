/*
 * Builds the product card's list of extra action rows inside a caller-supplied container, choosing
 * the rows by AdditionalActionsMode and sending each row's tap to the bound ProductCardPresenter.
 * init clears the container, prepares shared layout params and then calls the create builders in a
 * fixed order. Each builder makes a horizontal icon-and-text block, and createFullBlock wraps it
 * between two thin dividers. The review row's inner layout and its two text views are kept in
 * fields, so setReviewsQuantity can later change its label, counter and tap action. A quantity set
 * before init is stored and applied when the review row is built.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.helpers.additional_actions

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ProductCardPresenter

class AdditionalActionViewHelper {

    /**
     * Read only inside click listeners, so a tap on any row before bindPresenter throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: ProductCardPresenter

    /**
     * Inner RelativeLayout of the latest review row. It stays null until init builds one, and
     * setReviewsQuantity uses that null to defer its work.
     */
    private var reviewsBlock: RelativeLayout? = null
    /**
     * Last count passed to setReviewsQuantity, kept so that a rebuilt review row starts in the
     * same state.
     */
    private var quantity: Int = 0
    private lateinit var reviewsCount: TextView
    private lateinit var reviewsText: TextView

    /**
     * Created in init before any builder runs. The same instance is assigned to every icon view
     * (and textParams to every text view), so all rows share these margins.
     */
    private lateinit var iconParams: LinearLayoutCompat.LayoutParams
    private lateinit var textParams: LinearLayoutCompat.LayoutParams

    fun bindPresenter(presenter: ProductCardPresenter) {
        this.presenter = presenter
    }

    /**
     * Example: quantity 3 shows the counter "3" with the reviews label, and a tap calls
     * clickedShowReviews. Quantity 0 or below hides the counter, shows create_review and calls
     * clickedCreateReview.
     */
    fun setReviewsQuantity(quantity: Int) {
        this.quantity = quantity
        // Until the review block is built, the stored quantity is applied on creation
        val reviewsButton = this.reviewsBlock ?: return
        if (quantity > 0) {
            reviewsCount.visibility = View.VISIBLE
            reviewsText.text = reviewsText.context.resources.getString(R.string.reviews_string)
            reviewsCount.text = quantity.toString()

            // This listener sits on the inner RelativeLayout, which makes it clickable. Taps on
            // the row content then stop there, not at the outer wrapper's listener set in
            // createReviewBlock.
            reviewsButton.setOnClickListener {
                presenter.clickedShowReviews()
            }
        } else {
            reviewsCount.visibility = View.GONE
            reviewsText.text = reviewsText.context.resources.getString(R.string.create_review)
            reviewsButton.setOnClickListener {
                presenter.clickedCreateReview()
            }
        }
    }

    fun init(container: LinearLayoutCompat, mode: AdditionalActionsMode) {
        // Clearing first keeps repeated init calls from stacking rows. Every mode rebuilds the
        // review row, so reviewsBlock is replaced each time.
        container.removeAllViews()
        iconParams = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        ).also {
            // Converts 16 dp to pixels. At density 2.75 this gives 44 px, and at 1.33 the value
            // 21.28 is truncated to 21 by toInt.
            it.marginStart = (16 * container.resources.displayMetrics.density).toInt()
            it.topMargin = (16 * container.resources.displayMetrics.density).toInt()
            it.bottomMargin = (16 * container.resources.displayMetrics.density).toInt()
        }
        textParams = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        ).also {
            it.marginStart = (16 * container.resources.displayMetrics.density).toInt()
            // Centers the label against the icon, whose 16 dp top and bottom margins set the row
            // height.
            it.gravity = Gravity.CENTER_VERTICAL
        }

        // The review row always comes first, and the ask row, when present, always comes last.
        when (mode) {
            AdditionalActionsMode.ASK_AND_REPLACE -> {
                container.addView(createReviewBlock(container))
                container.addView(createReplaceBlock(container))
                container.addView(createAskBlock(container))
            }
            AdditionalActionsMode.ASK -> {
                container.addView(createReviewBlock(container))
                container.addView(createAskBlock(container))
            }
            AdditionalActionsMode.ASK_AND_REPORT -> {
                container.addView(createReviewBlock(container))
                container.addView(createWrongAnalogBlock(container))
                container.addView(createAskBlock(container))
            }
            AdditionalActionsMode.REPLACE -> {
                container.addView(createReviewBlock(container))
                container.addView(createReplaceBlock(container))
            }
            AdditionalActionsMode.REVIEW -> {
                container.addView(createReviewBlock(container))
            }
        }
    }

    /**
     * Replace row: a tap calls presenter.clickedReplace.
     */
    private fun createReplaceBlock(container: LinearLayoutCompat): LinearLayoutCompat {
        val contentBlock = createBaseContentBlock(container)
        val replaceIcon = ImageView(container.context)
        replaceIcon.setImageDrawable(
            ContextCompat.getDrawable(
                container.context,
                R.drawable.ic_replace_black
            )
        )
        val replaceText = TextView(container.context)
        replaceText.text = container.context.resources.getString(R.string.replace_by_analog)
        replaceIcon.layoutParams = iconParams
        replaceText.layoutParams = textParams
        replaceText.setTextAppearance(R.style.Regular_16_171b26)

        contentBlock.addView(replaceIcon)
        contentBlock.addView(replaceText)
        val result = createFullBlock(container, contentBlock)
        result.setOnClickListener {
            presenter.clickedReplace()
        }
        return result
    }

    private fun createReviewBlock(container: LinearLayoutCompat): LinearLayoutCompat {
        // A RelativeLayout is used so the counter can be pinned to the end while the icon and
        // label stay at the start.
        val reviewRootContainer = RelativeLayout(container.context)
        reviewRootContainer.id = R.id.reviewsButton
        // Stored before the text views exist. setReviewsQuantity is only called below, after both
        // are assigned.
        reviewsBlock = reviewRootContainer
        reviewRootContainer.layoutParams =
            LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            )
        val contentBlock = createBaseContentBlock(container)
        val reviewIcon = ImageView(container.context)
        reviewIcon.setImageDrawable(ContextCompat.getDrawable(container.context, R.drawable.ic_icons_review))
        reviewsText = TextView(container.context)
        reviewsText.text = container.context.resources.getString(R.string.create_review)
        reviewsCount = TextView(container.context)

        reviewsCount.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        (reviewsCount.layoutParams as RelativeLayout.LayoutParams).apply {
            addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
            addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
            // Keeps the counter 16 dp from the end edge, matching the start margin of the icon.
            marginEnd = (16 * container.resources.displayMetrics.density).toInt()
        }

        reviewsCount.setTextAppearance(R.style.Regular_16_ff6a00)

        reviewIcon.layoutParams = iconParams
        reviewsText.layoutParams = textParams
        reviewsText.setTextAppearance(R.style.Regular_16_171b26)

        contentBlock.addView(reviewIcon)
        contentBlock.addView(reviewsText)
        reviewRootContainer.addView(contentBlock)
        (contentBlock.layoutParams as RelativeLayout.LayoutParams).apply {
            addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)
        }
        reviewRootContainer.addView(reviewsCount)
        // With quantity 0 nothing is applied, so the counter stays visible with empty text and the
        // label reads create_review.
        if (quantity > 0)
            setReviewsQuantity(quantity)
        val result = createFullBlock(container, reviewRootContainer)
        // This outer listener handles taps while the inner layout has no listener of its own, and
        // always handles taps on the dividers.
        result.setOnClickListener {
            presenter.clickedCreateReview()
        }
        return result
    }

    /**
     * makeOrange defaults to false, and init never passes it, so the icon keeps its own colors
     * there.
     */
    private fun createAskBlock(container: LinearLayoutCompat, makeOrange: Boolean = false): LinearLayoutCompat {
        val contentBlock = createBaseContentBlock(container)
        val askIcon = ImageView(container.context)
        askIcon.setImageDrawable(ContextCompat.getDrawable(container.context, R.drawable.ic_question_icon))
        if (makeOrange)
            DrawableCompat.setTint(
                DrawableCompat.wrap(askIcon.drawable),
                ContextCompat.getColor(container.context, R.color.c_ff7121)
            )
        val askText = TextView(container.context)
        askText.text = container.context.resources.getString(R.string.ask_question)
        askIcon.layoutParams = iconParams
        askText.layoutParams = textParams
        askText.setTextAppearance(R.style.Regular_16_171b26)

        contentBlock.addView(askIcon)
        contentBlock.addView(askText)
        val result = createFullBlock(container, contentBlock)
        result.setOnClickListener {
            presenter.clickedAsk()
        }
        return result
    }

    /**
     * Wrong-analog row, built only in ASK_AND_REPORT mode: a tap calls
     * presenter.clickedWrongAnalog.
     */
    private fun createWrongAnalogBlock(container: LinearLayoutCompat): LinearLayoutCompat {
        val contentBlock = createBaseContentBlock(container)
        val wrongAnalogIcon = ImageView(container.context)
        wrongAnalogIcon.setImageDrawable(
            ContextCompat.getDrawable(
                container.context,
                R.drawable.ic_warning_monochrome
            )
        )
        val wrongAnalogText = TextView(container.context)
        wrongAnalogText.text = container.context.resources.getString(R.string.report_wrong_analog)
        wrongAnalogIcon.layoutParams = iconParams
        wrongAnalogText.layoutParams = textParams
        wrongAnalogText.setTextAppearance(R.style.Regular_16_171b26)

        contentBlock.addView(wrongAnalogIcon)
        contentBlock.addView(wrongAnalogText)
        val result = createFullBlock(container, contentBlock)
        result.setOnClickListener {
            presenter.clickedWrongAnalog()
        }
        return result
    }

    /**
     * Description row with the same layout as the others: a tap calls
     * presenter.clickedDescription.
     */
    private fun createDescriptionBlock(container: LinearLayoutCompat): LinearLayoutCompat {
        val contentBlock = createBaseContentBlock(container)
        val descriptionIcon = ImageView(container.context)
        descriptionIcon.setImageDrawable(ContextCompat.getDrawable(container.context, R.drawable.ic_list))
        val descriptionText = TextView(container.context)
        descriptionText.text = container.context.resources.getString(R.string.original_description)
        descriptionText.setTextAppearance(R.style.Regular_16_171b26)
        descriptionIcon.layoutParams = iconParams
        descriptionText.layoutParams = textParams

        contentBlock.addView(descriptionIcon)
        contentBlock.addView(descriptionText)

        val result = createFullBlock(container, contentBlock)
        result.setOnClickListener {
            presenter.clickedDescription()
        }
        return result
    }

    /**
     * Horizontal row that spans the full width and wraps its height. The icon and text params
     * added later supply its spacing.
     */
    private fun createBaseContentBlock(container: LinearLayoutCompat): LinearLayoutCompat {
        val contentBlock = LinearLayoutCompat(
            container.context
        )
        contentBlock.layoutParams =
            LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            )

        contentBlock.orientation = LinearLayoutCompat.HORIZONTAL
        return contentBlock
    }

    /**
     * Stacks divider, content and divider vertically. Two adjacent rows therefore show two
     * touching dividers between them.
     */
    private fun createFullBlock(
        container: LinearLayoutCompat,
        content: ViewGroup
    ): LinearLayoutCompat {
        val fullBlock = LinearLayoutCompat(
            container.context
        )
        fullBlock.layoutParams =
            LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            )
        fullBlock.orientation = LinearLayoutCompat.VERTICAL

        val firstDivider = generateDivider(fullBlock.context)
        fullBlock.addView(firstDivider)

        fullBlock.addView(content)

        val lastDivider = generateDivider(fullBlock.context)
        fullBlock.addView(lastDivider)

        return fullBlock
    }

    /**
     * The height is 1 raw pixel, not scaled by density, so the line stays one pixel thick on every
     * screen.
     */
    private fun generateDivider(context: Context): View = View(context).apply {
        layoutParams =
            LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                1
            )
        // Uses the two-argument getColor so the color resolves against the context's theme.
        setBackgroundColor(resources.getColor(R.color.c_33000d33, context.theme))
    }
}
