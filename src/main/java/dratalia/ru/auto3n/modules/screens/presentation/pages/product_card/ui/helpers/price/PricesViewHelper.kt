/*
 * Renders a product card's price block into a ConstraintLayout supplied by the caller: the current
 * price, a struck-through base price, a bonus line, a button for used items and a promo text line
 * beneath them. visualizePrices inflates a fresh binding and a new promo TextView and fills them
 * from an EPriceItem. It then replaces the container's children and constrains the promo line
 * under the price block. The discount and promotion methods and setUsedInfoBtnListener only
 * restyle or wire those views, so they need a prior visualizePrices call, or the lateinit fields
 * throw. Clicks on the promo links go to the presenter passed to each method.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.helpers.price

import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ContentPricesBlockBinding
import dratalia.ru.auto3n.modules.domain.boundaries.entities.promotions.EDiscountInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.promotions.EMarketingActionInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EPriceItem
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ProductCardPresenter
import dratalia.ru.auto3n.modules.screens.presentation.utils.NumericExtensions.asRouble
import dratalia.ru.auto3n.modules.screens.presentation.utils.SuffixExtensions
import dratalia.ru.auto3n.modules.screens.presentation.utils.SuffixExtensions.suffix
import dratalia.ru.auto3n.modules.screens.presentation.utils.ViewExtensions.setTextAppearanceWithAlpha

class PricesViewHelper {

    private var presenter: ProductCardPresenter? = null
    /**
     * Recreated by every visualizePrices call, so a listener set on an earlier instance does not
     * carry over to the new one.
     */
    private lateinit var pricesBinding: ContentPricesBlockBinding
    /**
     * Replaced together with pricesBinding on every visualizePrices call; its id is assigned in
     * buildBlock.
     */
    private lateinit var promoView: TextView

    // - public methods -

    fun bindPresenter(presenter: ProductCardPresenter) {
        this.presenter = presenter
    }

    /**
     * Only hides the container; its children and this helper's fields stay as they are.
     */
    fun setUnavailable(container: ConstraintLayout) {
        container.visibility = View.GONE
    }

    fun visualizePrices(
        simple: Boolean,
        priceInfo: EPriceItem,
        container: ConstraintLayout
    ) {
        // Must run first, because the init steps below write into the views it creates.
        createViews(container, priceInfo.plannedBonusAcquired)

        initPricesViews(priceInfo.price, priceInfo.maxPrice, simple)
        initBonusesView(priceInfo.plannedBonusAcquired)
        initUsedInfoView(priceInfo)

        // Runs after the views are filled, so the new views replace whatever the container held
        // before.
        buildBlock(container)
        container.visibility = View.VISIBLE
    }

    /**
     * Attaches to the current binding only, so call it after each visualizePrices, which inflates
     * a new button.
     */
    fun setUsedInfoBtnListener(clickListener: View.OnClickListener) {
        pricesBinding.pricesBlockUsedInfoBtn.setOnClickListener(clickListener)
    }

    fun visualizeDiscountAsContract(
        discountInfo: EDiscountInfo,
        container: ConstraintLayout
    ) {
        // A zero or negative contract discount hides the promo line.
        if (discountInfo.contractDiscountSum > 0.0) {
            promoView.visibility = View.VISIBLE
            promoView.setText(
                SpannedString(
                    "${container.context.getString(R.string.discount_personal)}  -${discountInfo.contractDiscountSum.asRouble()}"
                )
            )
            promoView.setTextAppearance(R.style.Regular_12_99a1126)
            // Adds 4 dp of extra line spacing, converted to pixels with the screen density (10 px
            // at density 2.5). The multiplier of 1 keeps the font's own spacing.
            promoView.setLineSpacing(4F * container.resources.displayMetrics.density, 1f)
        } else {
            promoView.visibility = View.GONE
        }
    }

    fun visualizeDiscountAsSelfOrder(
        presenter: ProductCardPresenter,
        discountInfo: EDiscountInfo,
        container: ConstraintLayout
    ) {
        val discount = discountInfo.selfOrderDiscountSum.asRouble()
        val aboutLoyalty = container.context.getString(R.string.about_loyalty)
        val clickableLink = container.context.getString(R.string.discount_by_self_order)
        // The text is "Скидка <link>  -<sum>", with the loyalty text on a second line. Both link
        // texts are found with indexOf, so each span covers the first occurrence of its text in
        // the full string.
        val fullString = "Скидка ${clickableLink}  -${discount}\n${aboutLoyalty}"

        val startIndex = fullString.indexOf(aboutLoyalty)
        val startLink = fullString.indexOf(clickableLink)
        // Each end offset is the start plus the text length; a link found at 7 with 12 characters
        // spans [7, 19).
        val endLink = startIndex + aboutLoyalty.length
        val endLink2 = startLink + clickableLink.length

        val spannableString = SpannableString(fullString)
        // Tapping the first link asks the presenter for self-order info; the second span, defined
        // below, asks for the loyalty policy.
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                presenter.clickedSelfOrderInfo()
            }
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is later inserted at either
        // edge.
        spannableString.setSpan(
            clickableSpan,
            startLink,
            endLink2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val clickableAboutLoyalty = object : ClickableSpan() {
            override fun onClick(widget: View) {
                presenter.clickedLoyaltyPolicyInfo()
            }
        }
        spannableString.setSpan(
            clickableAboutLoyalty,
            startIndex,
            endLink,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Unlike the contract variant, this method leaves promoView's visibility as it is.
        promoView.setText(spannableString)
        // A transparent highlight removes the coloured background that would otherwise flash on
        // the tapped link.
        promoView.highlightColor = Color.TRANSPARENT
        // Without LinkMovementMethod the TextView does not pass touches to a ClickableSpan, so
        // onClick would never run.
        promoView.movementMethod = LinkMovementMethod.getInstance()
        promoView.setTextAppearanceWithAlpha(R.style.Regular_12_99a1126)
        promoView.setLineSpacing(4F * container.resources.displayMetrics.density, 1f)
        // Links take this grey colour, because a ClickableSpan draws itself with the view's link
        // colour.
        promoView.setLinkTextColor(container.resources.getColor(R.color.c_GreyText_990a1126, container.context.theme))
    }

    fun visualizePromotions(
        presenter: ProductCardPresenter,
        container: ConstraintLayout,
        marketingActionInfo: EMarketingActionInfo
    ) {
        // Shows the percentage badge before building the promo line; nothing in this helper hides
        // the badge again.
        initPercentageView(marketingActionInfo.marketingDiscountPercent)
        val discount = marketingActionInfo.marketingDiscountSum.asRouble()
        val clickableText = container.context.getString(R.string.discount_by_promo)
        val fullString =
            "Скидка ${clickableText}  -$discount"
        // Only the discount_by_promo text is clickable; the leading word and the sum stay plain.
        val linkStartIndex = fullString.indexOf(clickableText)
        val linkEndIndex = linkStartIndex + clickableText.length

        val spannableString = SpannableString(fullString)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                presenter.clickedPromotionInfo()
            }
        }
        spannableString.setSpan(
            clickableSpan,
            linkStartIndex,
            linkEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        promoView.setText(spannableString)
        promoView.highlightColor = Color.TRANSPARENT
        promoView.movementMethod = LinkMovementMethod.getInstance()
        promoView.setTextAppearance(R.style.Regular_12_99a1126)
        promoView.setLineSpacing(4F * container.resources.displayMetrics.density, 1f)
        promoView.setLinkTextColor(container.resources.getColor(R.color.c_GreyText_990a1126, container.context.theme))
    }

    // - private methods -

    private fun initPercentageView(marketingDiscountPercent: Double) {
        pricesBinding.pricesBlockDiscountPercentage.visibility = View.VISIBLE
        // toInt truncates toward zero, so 12.9 is shown as " -12%".
        pricesBinding.pricesBlockDiscountPercentage.setText(
            SpannedString(" -${marketingDiscountPercent.toInt()}%")
        )
        pricesBinding.pricesBlockDiscountPercentage.setTextAppearance(R.style.PercentageTextOnly)
    }

    private fun createViews(pricesBlock: ConstraintLayout, bonusAcquiredAmount: Int) {
        // Inflated without a parent; buildBlock attaches its root to the container.
        pricesBinding = ContentPricesBlockBinding.inflate(LayoutInflater.from(pricesBlock.context))
        promoView = TextView(pricesBlock.context)

        // initBonusesView sets this visibility again and also fills the text.
        if (bonusAcquiredAmount > 0) {
            pricesBinding.pricesBlockBonuses.visibility = View.VISIBLE
        }
    }

    private fun initPricesViews(currentPrice: Double, basePrice: Double, isUsedPrices: Boolean) {
        // When isUsedPrices is false, the formatted price goes through toString, giving a plain
        // String without any spans asRouble may have produced.
        pricesBinding.pricesBlockCurrentPrice.text = SpannedString(
            if (isUsedPrices) currentPrice.asRouble() else {
                currentPrice.asRouble().toString()
            }
        )
        pricesBinding.pricesBlockCurrentPrice.setTextAppearanceWithAlpha(R.style.Bold_24_171b26)

        // The base price shows only when it is nonzero and differs from the current one. A base of
        // 1500 or 0 against a current 1500 hides it; a base of 1800 against 1500 shows 1800 struck
        // through.
        if (currentPrice == basePrice || basePrice == 0.0) {
            pricesBinding.pricesBlockBasePrice.visibility = View.GONE
        } else {
            pricesBinding.pricesBlockBasePrice.visibility = View.VISIBLE
            pricesBinding.pricesBlockBasePrice.text = SpannedString(
                if (isUsedPrices) basePrice.asRouble() else basePrice.asRouble().toString()
            )
            pricesBinding.pricesBlockBasePrice.paintFlags =
                Paint.STRIKE_THRU_TEXT_FLAG
            pricesBinding.pricesBlockBasePrice.setTextAppearanceWithAlpha(R.style.Medium_16_59080f26)
        }
    }

    private fun initBonusesView(bonusAcquiredAmount: Int) {
        // The bonus line appears only for a positive amount. The count is combined with the word
        // by suffix using the NONE_A_OV flag, and the result gets a "+" prefix.
        if (bonusAcquiredAmount > 0) {
            pricesBinding.pricesBlockBonuses.visibility = View.VISIBLE
            pricesBinding.pricesBlockBonuses.text = SpannedString(
                "+" + "балл".suffix(
                    bonusAcquiredAmount,
                    SuffixExtensions.Flags.NONE_A_OV
                )
            )
        } else {
            pricesBinding.pricesBlockBonuses.visibility = View.GONE
        }
    }

    private fun initUsedInfoView(priceItem: EPriceItem) {
        // The info button, whose click handler comes from setUsedInfoBtnListener, is shown only
        // for used items.
        if (priceItem.used) {
            pricesBinding.pricesBlockUsedInfoBtn.visibility = View.VISIBLE
        } else {
            pricesBinding.pricesBlockUsedInfoBtn.visibility = View.GONE
        }
    }

    private fun buildBlock(pricesBlock: ConstraintLayout) {
        // Clearing first removes any block left by an earlier visualizePrices, so repeated calls
        // do not stack views.
        pricesBlock.removeAllViews()

        pricesBlock.addView(pricesBinding.root)
        pricesBlock.addView(promoView)

        // ConstraintSet keys constraints by view id, and a new TextView has none. The id must
        // exist before clone below copies the children's layout params.
        promoView.id = View.generateViewId()

        // Создаем ConstraintSet
        val constraintSet = ConstraintSet()
        // clone copies the current layout params of every child, so the connections below are
        // added on top of them.
        constraintSet.clone(pricesBlock)

        val density = pricesBlock.resources.displayMetrics.density

        // Настраиваем positioning для существующего блока цен
        constraintSet.connect(pricesBinding.pricesBlockRoot.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(pricesBinding.pricesBlockRoot.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(pricesBinding.pricesBlockRoot.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        // A bias of 0 keeps the block at the start edge when it is narrower than the space between
        // its start and end constraints.
        constraintSet.setHorizontalBias(pricesBinding.pricesBlockRoot.id, 0.0f)
        constraintSet.setMargin(pricesBinding.pricesBlockRoot.id, ConstraintSet.TOP, (4 * density).toInt())
        constraintSet.setMargin(pricesBinding.pricesBlockRoot.id, ConstraintSet.END, (16 * density).toInt())

        // Настраиваем promoView под блоком цен
        constraintSet.connect(promoView.id, ConstraintSet.TOP, pricesBinding.pricesBlockRoot.id, ConstraintSet.BOTTOM)
        constraintSet.connect(promoView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.setMargin(promoView.id, ConstraintSet.TOP, (12 * density).toInt())
        constraintSet.setMargin(promoView.id, ConstraintSet.BOTTOM, (4 * density).toInt())

        // Применяем ограничения
        constraintSet.applyTo(pricesBlock)
    }
}
