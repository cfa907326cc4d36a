/*
 * Binds one product row in the products list: image, name, brand, article, rating, price block,
 * discount badge and an attribute list that can be expanded or collapsed. ProductsAdapter creates
 * the holder and calls bind for each position, then setInBasket right after. bind reads the row's
 * expanded state from the adapter and hands the attributes to an AttributesViewHelper. The holder
 * is passed to that helper as its AttrsBehaviourCallback, so the helper can show the expand button
 * or hide the whole attribute block through the overrides at the end of the class. Every bind sets
 * every view's visibility again, so a recycled row never keeps the previous product's state.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.list.adapter

import android.graphics.Paint
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.util.Calendar
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemProductBinding
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.ProductCardFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.helpers.attrs.AttributesViewHelper
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.helpers.attrs.AttrsBehaviourCallback
import dratalia.ru.auto3n.modules.screens.presentation.utils.DateExtensions
import dratalia.ru.auto3n.modules.screens.presentation.utils.NumericExtensions
import dratalia.ru.auto3n.modules.screens.presentation.utils.SuffixExtensions

/**
 * clickListener receives the whole bound product on a row tap, not its position.
 */
class ProductViewHolder(
    val binding: ItemProductBinding,
    val clickListener: ProductsAdapter.ProductsClickListener
) : RecyclerView.ViewHolder(binding.root), AttrsBehaviourCallback {

    /**
     * Kept per holder and set again from the adapter on every bind. The show-more listener then
     * flips it locally.
     */
    private var attrsState = ProductCardFragment.AttributesListState.COLLAPSED

    /**
     * callback is the owning adapter. It is only used to ask whether this product is in its
     * expanded set.
     */
    fun bind(data: EProduct, callback: ProductsAdapter) {
        // Replaced on every bind, so the lambda always captures the product currently shown in
        // this row.
        binding.root.setOnClickListener { clickListener.onProductClick(data) }
        attrsState = if (callback.isExpandedItem(data)) {
            ProductCardFragment.AttributesListState.EXPANDED
        } else {
            ProductCardFragment.AttributesListState.COLLAPSED
        }
        // Hidden on every bind before initList runs. A recycled row only shows the button if it is
        // turned back on through the showExpandButton callback.
        showExpandButton(false)
        val prices = data.prices

        // An image is loaded in both branches, so the placeholder or the new image always replaces
        // whatever a recycled row showed. A failed URL load falls back to the same no-photo
        // drawable.
        if (data.mainImage.isNotEmpty()) {
            Glide
                .with(binding.root)
                .load(data.mainImage)
                .error(R.drawable.ic_no_photo_image)
                .into(binding.productsListImage)
        } else {
            Glide
                .with(itemView)
                .load(R.drawable.ic_no_photo_image)
                .into(binding.productsListImage)
        }

        binding.productsListName.text = data.name
        binding.productsListBrand.text = data.brand
        // The product's own oem is shown, or detail.oem when it is an empty string.
        binding.productsListOEM.text =
            data.oem
                .ifEmpty { data.detail.oem }
        binding.productsListRating.rating = data.rating.toFloat()
        // Only the first price entry is used. An empty list, or a first entry that reports itself
        // empty, hides the whole price block, including bonuses and delivery.
        if (prices.isNotEmpty() && prices.first().isNotEmpty()) {
            binding.productListPricesFlow.visibility = View.VISIBLE
            prices.first().run {
                // Shown only for a positive bonus count, for example 5 gives "+ " followed by
                // "балл" with the suffix SuffixExtensions picks for 5. Zero or a negative count
                // hides the label.
                if (plannedBonusAcquired > 0) {
                    binding.productsListBonuses.visibility = View.VISIBLE
                    binding.productsListBonuses.text = "+ ${
                        with(SuffixExtensions) {
                            "балл".suffix(
                                plannedBonusAcquired,
                                SuffixExtensions.Flags.NONE_A_OV
                            )
                        }
                    }"
                } else {
                    binding.productsListBonuses.visibility = View.GONE
                }

                // A null deliveryDate makes the comparison false, so delivery text appears only
                // for a date later than the current moment.
                if (deliveryDate?.after(Calendar.getInstance().time) == true) {
                    binding.productsListDelivery.visibility = View.VISIBLE
                    binding.productsListDelivery.text =
                        with(DateExtensions) {
                            deliveryDate!!.generateDeliveryString_newFormat()
                        }
                } else {
                    binding.productsListDelivery.visibility = View.GONE
                }

                // A price of 0.0 or below hides both the current and the struck-through base
                // price.
                if (price > 0.0) {
                    binding.productsListCurrentPrice.visibility = View.VISIBLE
                    binding.productsListCurrentPrice.text =
                        "от ${with(NumericExtensions) { price.asRouble() }}"

                    // The base price shows only when it is above the current price. For example,
                    // price 1200 and maxPrice 1500 shows both, while maxPrice 1200 or 0 hides the
                    // base price.
                    if (maxPrice > 0.0 && maxPrice > price) {
                        binding.productListBasePrice.visibility = View.VISIBLE
                        binding.productListBasePrice.text =
                            "от  ${with(NumericExtensions) { maxPrice.asRouble() }}"
                        // The assignment sets strike-through as the only paint flag on this label.
                        binding.productListBasePrice.paintFlags =
                            Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        binding.productListBasePrice.visibility = View.GONE
                    }
                } else {
                    binding.productsListCurrentPrice.visibility = View.GONE
                    binding.productListBasePrice.visibility = View.GONE
                }
            }
        } else {
            binding.productsListBonuses.visibility = View.GONE
            binding.productsListDelivery.visibility = View.GONE
            binding.productListBasePrice.visibility = View.GONE
            binding.productsListCurrentPrice.visibility = View.GONE
            binding.productListPricesFlow.visibility = View.GONE
        }

        // A null promotion, or one whose has() is false, hides the badge. The percent is truncated
        // by toInt, so 15.7 is shown as "-15%".
        if (data.promotion?.has() == true) {
            binding.productsListDiscountRect.visibility = View.VISIBLE
            binding.productsListDiscountPercentage.visibility = View.VISIBLE
            binding.productsListDiscountPercentage.text = "-" +
                    "${data.promotion!!.marketingDiscountPercent.toInt()}%"
        } else {
            binding.productsListDiscountRect.visibility = View.GONE
            binding.productsListDiscountPercentage.visibility = View.GONE
        }

        // A new helper is made on every bind. Only attributes whose listed flag is true are
        // passed, together with this holder as callback and the two fixed numeric arguments shown.
        val helper = AttributesViewHelper()
        val container = binding.productsListAttrsContainer
        helper.initList(
            container,
            data.attributes.filter { it.listed },
            this,
            3,
            96
        )

        // Applies the state read from the adapter. A collapsed row shows the "expand" label and
        // collapses the container, an expanded one the opposite.
        if (attrsState == ProductCardFragment.AttributesListState.COLLAPSED) {
            binding.productsListShowMore.text = binding.root.context?.getString(R.string.expand_attributes)
            helper.collapse(container)
        } else {
            binding.productsListShowMore.text = binding.root.context?.getString(R.string.collide_attributes)
            helper.expand(container)
        }

        // Toggles only this holder's attrsState and uses the helper made in this bind. The
        // adapter's expanded set is not touched here, so the next bind starts again from
        // isExpandedItem.
        binding.productsListShowMore.setOnClickListener {
            if (attrsState == ProductCardFragment.AttributesListState.COLLAPSED) {
                attrsState = ProductCardFragment.AttributesListState.EXPANDED
                binding.productsListShowMore.text = binding.root.context?.getString(R.string.collide_attributes)
                helper.expand(binding.productsListAttrsContainer)
            } else {
                attrsState = ProductCardFragment.AttributesListState.COLLAPSED
                binding.productsListShowMore.text = binding.root.context?.getString(R.string.expand_attributes)
                helper.collapse(binding.productsListAttrsContainer)
            }
        }
    }

    private fun showImage()   {
        binding.productsListImage.visibility = View.VISIBLE
        val set = ConstraintSet()
        set.clone(binding.productsListItemRoot)
        set.connect(binding.productsListName.id, ConstraintSet.TOP, binding.productsListImage.id, ConstraintSet.TOP)
        set.connect(binding.productsListName.id, ConstraintSet.BOTTOM, binding.productsListImage.id, ConstraintSet.BOTTOM)
        set.connect(binding.productsListName.id, ConstraintSet.START, binding.productsListImage.id, ConstraintSet.END)
        set.connect(binding.productsListName.id, ConstraintSet.END, binding.productsListItemRoot.id, ConstraintSet.END)
        set.setMargin(binding.productsListName.id, ConstraintSet.START, (8 * binding.root.resources.displayMetrics.density).toInt())
        set.setMargin(binding.productsListName.id, ConstraintSet.TOP, (16 * binding.root.resources.displayMetrics.density).toInt())
        set.setMargin(binding.productsListName.id, ConstraintSet.END, (16 * binding.root.resources.displayMetrics.density).toInt())
        set.applyTo(binding.productsListItemRoot)
    }

    private fun hideImage()   {
        binding.productsListImage.visibility = View.GONE
        val set = ConstraintSet()
        set.clone(binding.productsListItemRoot)
        set.clear(binding.productsListName.id, ConstraintSet.BOTTOM)
        set.connect(binding.productsListName.id, ConstraintSet.TOP, binding.productsListItemRoot.id, ConstraintSet.TOP)
        set.connect(binding.productsListName.id, ConstraintSet.START, binding.productsListItemRoot.id, ConstraintSet.START)
        set.setMargin(binding.productsListName.id, ConstraintSet.TOP, (24 * binding.root.resources.displayMetrics.density).toInt())
        set.setMargin(binding.productsListName.id, ConstraintSet.START, (16 * binding.root.resources.displayMetrics.density).toInt())
        set.setMargin(binding.productsListName.id, ConstraintSet.END, (16 * binding.root.resources.displayMetrics.density).toInt())
        set.applyTo(binding.productsListItemRoot)
    }

    /**
     * Called by the adapter after bind. The in-cart marker shows only when the product's
     * detail.oem is in the basket list.
     */
    fun setInBasket(inBasket: Boolean) {
        binding.productsListInCart.visibility = if (inBasket) View.VISIBLE else View.GONE
    }

    /**
     * AttrsBehaviourCallback hook that shows or hides the show-more button.
     */
    override fun showExpandButton(show: Boolean) {
        binding.productsListShowMore.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * AttrsBehaviourCallback hook that hides the attribute container and its show-more button
     * together.
     */
    override fun hideBlock() {
        binding.productsListAttrsContainer.visibility = View.GONE
        binding.productsListShowMore.visibility = View.GONE
    }
}
