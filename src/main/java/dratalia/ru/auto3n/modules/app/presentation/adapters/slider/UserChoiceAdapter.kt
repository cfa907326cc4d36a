/*
 * Banner adapter binding products into the item_top_product layout much as the top-selling slider
 * does, except that the discount badge is shown or hidden as the single topItemPercentageGroup and
 * taps go to onUserChoiceClickListener. Each view's visibility is set on every bind, so reused
 * pages do not keep a previous product's state.
 */
package dratalia.ru.auto3n.modules.app.presentation.adapters.slider

import android.content.Context
import android.graphics.Paint
import android.view.View
import com.bumptech.glide.Glide
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemTopProductBinding
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EPriceItem
import dratalia.ru.auto3n.modules.screens.presentation.utils.NumericExtensions.asRouble

class UserChoiceAdapter(val context: Context) : BaseBannerAdapter<EProduct>() {

    var onUserChoiceClickListener: OnUserChoiceClickListener? = null

    override fun bindData(
        holder: BaseViewHolder<EProduct>,
        product: EProduct,
        position: Int,
        pageSize: Int
    ) {
        val binding = ItemTopProductBinding.bind(holder.itemView)
        // Uses the first price entry only; an empty list yields 0.0 for both values, which hides
        // the prices below.
        val currentPrice = if (product.prices.isNotEmpty()) {
            (product.prices[0] as EPriceItem).price
        } else 0.0
        val basePrice = if (product.prices.isNotEmpty()) {
            (product.prices[0] as EPriceItem).maxPrice
        } else 0.0

        // No image path hides the view; a failed load falls back to the no-photo drawable.
        if (product.mainImage.isNotEmpty()) {
            binding.topItemImage.visibility = View.VISIBLE
            Glide.with(context).load(product.mainImage)
                .error(R.drawable.ic_no_photo_image)
                .into(binding.topItemImage)
        } else {
            binding.apply {
                topItemImage.visibility = View.GONE
            }
        }

        binding.apply {
            topItemName.text = product.name
            topItemBrand.text = product.brand
            topItemOEM.text = product.oem.ifEmpty {
                product.detail.oem
            }
            topItemRating.rating = product.rating.toFloat()
            // A zero price keeps the price views' space as INVISIBLE but removes the badge group
            // entirely.
            if (currentPrice == 0.0) {
                topItemCurrentPrice.visibility = View.INVISIBLE
                topItemBasePrice.visibility = View.INVISIBLE
                topItemPercentageGroup.visibility = View.GONE
            } else {
                topItemCurrentPrice.visibility = View.VISIBLE
                topItemBasePrice.visibility = View.VISIBLE
                topItemCurrentPrice.text = "от ${currentPrice.asRouble()}"
                topItemBasePrice.text = "от ${basePrice.asRouble()}"
                topItemBasePrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                // The base price shows struck through only when it is above the current price,
                // e.g. 1200 over 900; equal prices hide it.
                topItemBasePrice.visibility =
                    if (basePrice > currentPrice) View.VISIBLE else View.GONE
                if ((product.promotion?.marketingDiscountPercent ?: 0.0) > 0.0) {
                    topItemPercentageGroup.visibility = View.VISIBLE
                    // The value is truncated, so 9.99 reads -9%; promotion is non-null because the
                    // condition above required a positive percent.
                    val percent = product.promotion!!.marketingDiscountPercent.toInt()
                    topItemPercentage.text = "-$percent%"
                } else {
                    topItemPercentageGroup.visibility = View.GONE
                }
            }

            // The listener is looked up at tap time; when it is null, taps are ignored.
            root.setOnClickListener {
                onUserChoiceClickListener?.onClick(product)
            }
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_top_product
    }

    interface OnUserChoiceClickListener {
        fun onClick(product: EProduct)
    }

}
