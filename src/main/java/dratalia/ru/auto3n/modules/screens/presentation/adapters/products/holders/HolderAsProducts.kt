/*
 * Binds a product row of a RecyclerView list: image, delivery line, name with brand and code,
 * rating, prices, bonuses, discount badge, in-cart marker and an expandable attribute list. Three
 * constructor flags switch the no-photo placeholder, the delivery line and the attribute block for
 * every row this holder draws. draw stores the item, then runs the image, delivery, product and
 * attribute steps in turn, most of which set visibility in every branch so a recycled view does
 * not carry over the previous row's state. The show-more button flips the item's open state before
 * passing the click to the shared listener.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.holders

import android.graphics.Paint
import android.text.SpannedString
import android.view.View
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemProductBinding
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.managers.CartManager
import dratalia.ru.auto3n.modules.screens.Utils.TextUtil
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items.Item
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items.ItemAsProduct
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.helpers.attrs.AttributesViewHelper
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.helpers.attrs.AttrsBehaviourCallback
import dratalia.ru.auto3n.modules.screens.presentation.utils.NumericExtensions

class HolderAsProducts(
    itemView: View,
    onClickListener: View.OnClickListener,
    showAttributes: Boolean,
    showDeliveryDate: Boolean,
    showNoPhoto: Boolean
) : Holder(itemView), AttrsBehaviourCallback {
    /**
     * Set by draw and read by the show-more click handler, so draw must run before that button is
     * clicked, or the lateinit access throws.
     */
    private lateinit var item: ItemAsProduct
    private val binding: ItemProductBinding

    /**
     * These defaults are replaced in init by the constructor flags.
     */
    private var showAttrs = true
    private var showNoPhotoPlaceholder = true
    private var showDelivery = true

    init {
        binding = ItemProductBinding.bind(itemView)
        showAttrs = showAttributes
        showDelivery = showDeliveryDate
        showNoPhotoPlaceholder = showNoPhoto
        // Toggles first and notifies second, so the listener already sees the item's new open
        // state; draw puts the adapter position in this button's tag.
        binding.productsListShowMore.setOnClickListener { v: View ->
            if (item.isOpened) {
                item.close()
            } else {
                item.open()
            }
            onClickListener.onClick(v)
        }
        // Row taps go straight to the listener with no state change; draw puts the product in this
        // view's tag.
        binding.productsListItemRoot.setOnClickListener(onClickListener)
    }

    override fun draw(item: Item) {
        // Items of any other type are ignored without error, unlike the other holders, so the
        // views keep whatever they showed before.
        if (item !is ItemAsProduct
        ) return
        this.item = item
        initImage()
        initDeliveryDate()
        initProductBlock()
        initAttributesAndButton()
        // Tags are refreshed on every bind because a recycled holder moves to other positions and
        // products.
        binding.productsListShowMore.tag = bindingAdapterPosition
        binding.productsListItemRoot.tag =
            item.product
    }

    /**
     * Three cases: a remote image loads behind a spinning progress placeholder; no image with the
     * flag on shows the local no-photo drawable; otherwise the view is removed from layout.
     */
    private fun initImage() {
        if (item.hasImage()) {
            binding.productsListImage.visibility = View.VISIBLE
            val manager = Glide.with(itemView)
            val builder = manager.load(item.image)
            val drawable = CircularProgressDrawable(itemView.context)
            drawable.strokeWidth = 5f
            drawable.centerRadius = 50f
            drawable.start()
            // The no-photo drawable is set as the error image only when the flag is on.
            builder
                .placeholder(drawable)
                .error(if (showNoPhotoPlaceholder) R.drawable.ic_no_photo_image else null)
                .into(binding.productsListImage)
        } else if (showNoPhotoPlaceholder) {
            binding.productsListImage.visibility = View.VISIBLE
            Glide
                .with(itemView)
                .load(R.drawable.ic_no_photo_image)
                .into(binding.productsListImage)
        } else {
            binding.productsListImage.visibility = View.GONE
        }
    }

    private fun initDeliveryDate() {
        // The line shows only when the item has a date and the constructor flag allows it; if
        // either fails it is hidden.
        if (item.hasDeliveryDate() && showDelivery) {
            binding.productsListDelivery.text =
                "Доставка: " + SpannedString(item.formattedDeliveryDate2())
            binding.productsListDelivery.visibility = View.VISIBLE
        } else {
            binding.productsListDelivery.visibility = View.GONE
        }
    }

    /**
     * Falls back to brand and code when the name is empty: brand B and code 123 give B, a newline,
     * then 123; only a code gives just the code; both empty give an empty string.
     */
    private fun prepareName(product: EProduct): String {
        if (product.name.isNotEmpty()) {
            return product.name
        } else {
            val builder = StringBuilder()
            if (product.brand.isNotEmpty()) {
                builder.append(product.brand)
            }
            if (item.productCode.isNotEmpty()) {
                if (builder.isNotEmpty()) {
                    builder.append("\n").append(item.productCode)
                } else {
                    builder.append(item.productCode)
                }
            }
            return builder.toString()
        }
    }

    private fun initProductBlock() {
        binding.productsListName.text = prepareName(item.product)

        // Brand and code get their own lines only when a name exists, because otherwise
        // prepareName has already put them into the name text.
        if (item.product.name.isNotEmpty()) {
            binding.productsListBrand.text = item.product.brand
            binding.productsListOEM.text = item.productCode
            binding.productsListBrand.visibility = View.VISIBLE
            binding.productsListOEM.visibility = View.VISIBLE
        } else {
            binding.productsListBrand.visibility = View.GONE
            binding.productsListOEM.visibility = View.GONE
        }
        binding.productsListRating.rating = item.score
        // Цена
        binding.productListPricesFlow.visibility = View.VISIBLE
        if (item.hasPrice()) {
            binding.productsListCurrentPrice.text =
                SpannedString("от " + with(NumericExtensions) { item.price.asRouble() })

            binding.productListBasePrice.text =
                SpannedString("от " + with(NumericExtensions) { item.maxPrice.asRouble() })
            // The strike-through flag is OR-ed in, so repeated binds keep it set without clearing
            // other paint flags.
            binding.productListBasePrice.paintFlags =
                binding.productListBasePrice.paintFlags or
                        Paint.STRIKE_THRU_TEXT_FLAG
            // The old price shows only when it exceeds the current one: max 1200 and price 1000
            // show it, equal values hide it.
            binding.productListBasePrice.visibility =
                if (item.maxPrice > item.price) View.VISIBLE else View.GONE

            // Zero or negative bonuses hide the label; otherwise the count is formatted with a
            // space separator and followed by the word TextUtil.numericEnding returns for the
            // three forms given.
            if (item.bonuses > 0) {
                val bonusMeasure = TextUtil.numericEnding(
                    item.bonuses,
                    "балл",
                    "балла",
                    "баллов"
                )
                binding.productsListBonuses.text =
                    "+" + TextUtil.formatedNumberStringWithSeparator(item.bonuses.toDouble(), ' ') + " " + bonusMeasure
                binding.productsListBonuses.visibility = View.VISIBLE
            } else {
                binding.productsListBonuses.visibility = View.GONE
            }

            // The percentage text and its background rectangle are shown or hidden together.
            if (item.hasPromotion()) {
                binding.productsListDiscountPercentage.text =
                    SpannedString("−" + item.promotionPercent + "%")
                binding.productsListDiscountPercentage.visibility = View.VISIBLE
                binding.productsListDiscountRect.visibility = View.VISIBLE
            } else {
                binding.productsListDiscountPercentage.visibility = View.GONE
                binding.productsListDiscountRect.visibility = View.GONE
            }
        } else {
            binding.productListPricesFlow.visibility = View.GONE
        }
        // INVISIBLE keeps the marker's space in the layout, unlike GONE.
        if (CartManager.checkInCart(item.product)) {
            binding.productsListInCart.visibility = View.VISIBLE
        } else {
            binding.productsListInCart.visibility = View.INVISIBLE
        }
    }

    /**
     * With the flag off both the attribute container and the button are hidden; otherwise the
     * button label follows the item's open state.
     */
    private fun initAttributesAndButton() {
        if (showAttrs) {
            binding.productsListAttrsContainer.visibility = View.VISIBLE
            val hasAttributes = item.hasAttributes()
            // Only attributes whose listed value equals true are counted and drawn.
            val filteredSize = item.attributes.filter { it.listed == true }.size
            val indexOfFilteredBigAttribute = item.getIndexOfFilteredBigAttribute()
            if (item.isOpened) {
                binding.productsListShowMore.text = SpannedString("Свернуть")
            } else {
                binding.productsListShowMore.text = SpannedString("Показать больше")
            }
            // The button shows when attributes exist and either more than two are listed or the
            // big attribute's index is 0 to 2; two listed with index 1 show it, two listed with
            // index -1 hide it.
            if (hasAttributes && (filteredSize > 2 || (indexOfFilteredBigAttribute >= 0 && indexOfFilteredBigAttribute < 3))) binding.productsListShowMore.visibility =
                View.VISIBLE else binding.productsListShowMore.visibility = View.GONE

            // Формирование листа атрибутов
            if (item.isOpened) {
                // Open rows pass the full listed count and collapsed rows pass 3.
                prepareListOfAttributeViews(
                    filteredSize,
                    item.attributes.filter { it.listed == true })
            } else {
                prepareListOfAttributeViews(3, item.attributes.filter { it.listed == true })
            }
        } else {
            binding.productsListAttrsContainer.visibility = View.GONE
            binding.productsListShowMore.visibility = View.GONE
        }
    }

    private fun prepareListOfAttributeViews(count: Int, attributes: List<EAttribute>) {
        // A new helper is built on every bind and given this holder as its callback, which lets it
        // reach showExpandButton and hideBlock.
        val helper = AttributesViewHelper()
        val dp = 3
        // dp1 is 32 * 3, that is 96; both values go to initList unchanged.
        val dp1 = 32 * 3
        helper.initList(
            binding.productsListAttrsContainer,
            attributes.filter { it.listed == true },
            this,
            dp,
            dp1
        )
        // The container is expanded or collapsed by the same open state that chose the button
        // label.
        if (item.isOpened) {
            helper.expand(binding.productsListAttrsContainer)
        } else {
            helper.collapse(binding.productsListAttrsContainer)
        }
    }

    /**
     * Called through the callback given to the helper, and may replace the visibility
     * initAttributesAndButton set on the button.
     */
    override fun showExpandButton(show: Boolean) {
        binding.productsListShowMore.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Hides the whole attribute block, container and button together.
     */
    override fun hideBlock() {
        binding.productsListAttrsContainer.visibility = View.GONE
        binding.productsListShowMore.visibility = View.GONE
    }
}
