/*
 * Banner adapter that fills each item_top_product page with a product's image, name, brand, OEM
 * number, rating, prices and discount badge, and forwards page taps to onTopSellingClickListener.
 * Every bind sets each view's visibility on both branches, so a reused page keeps nothing from the
 * product shown before.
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

class TopSellingAdapter(val context: Context) : BaseBannerAdapter<EProduct>() {

    var onTopSellingClickListener: OnTopSellingClickListener? = null

    override fun bindData(
        holder: BaseViewHolder<EProduct>,
        product: EProduct,
        position: Int,
        pageSize: Int
    ) {
        val binding = ItemTopProductBinding.bind(holder.itemView)
        // Only the first price entry is used, cast to EPriceItem; with no prices both values are
        // 0.0, which the price check below treats as no price.
        val currentPrice = if (product.prices.isNotEmpty()) {
            (product.prices[0] as EPriceItem).price
        } else 0.0
        val basePrice = if (product.prices.isNotEmpty()) {
            (product.prices[0] as EPriceItem).maxPrice
        } else 0.0

        // An empty image path hides the image; a load that fails shows the no-photo drawable
        // instead.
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
            // Falls back to the detail's OEM when the product's own is empty.
            topItemOEM.text = product.oem.ifEmpty {
                product.detail.oem
            }
            topItemRating.rating = product.rating.toFloat()
            // The prices go INVISIBLE so their space is kept, while the badge goes GONE.
            if (currentPrice == 0.0) {
                topItemCurrentPrice.visibility = View.INVISIBLE
                topItemBasePrice.visibility = View.INVISIBLE
                topItemPercentage.visibility = View.GONE
                topItemPercentageRectangle.visibility = View.GONE
            } else {
                topItemCurrentPrice.visibility = View.VISIBLE
                topItemBasePrice.visibility = View.VISIBLE
                topItemCurrentPrice.text = "от ${currentPrice.asRouble()}"
                topItemBasePrice.text = "от ${basePrice.asRouble()}"
                topItemBasePrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                // The struck-through base price stays only when it is above the current one: price
                // 900 with maxPrice 1200 shows both, while equal values hide the base.
                topItemBasePrice.visibility =
                    if (basePrice > currentPrice) View.VISIBLE else View.GONE
                if ((product.promotion?.marketingDiscountPercent ?: 0.0) > 0.0) {
                    topItemPercentageRectangle.visibility = View.VISIBLE
                    topItemPercentage.visibility = View.VISIBLE
                    // toInt truncates, so 15.7 shows as -15%; promotion is non-null here because
                    // the check above needed a percent above zero.
                    val percent = product.promotion!!.marketingDiscountPercent.toInt()
                    topItemPercentage.text = "-$percent%"
                } else {
                    topItemPercentage.visibility = View.GONE
                    topItemPercentageRectangle.visibility = View.GONE
                }
            }

            root.setOnClickListener {
                onTopSellingClickListener?.onClick(product)
            }
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_top_product
    }

    interface OnTopSellingClickListener {
        fun onClick(product: EProduct)
    }

}
