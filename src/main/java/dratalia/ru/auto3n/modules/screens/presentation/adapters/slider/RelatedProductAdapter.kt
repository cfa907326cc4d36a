/*
 * Binds one related-product card in a banner slider from an EProduct, showing its name, brand,
 * part number, rating and main image. Whether a name is present decides the text color of the
 * brand and part number. The part number falls back to the nested detail value when empty. Glide's
 * load outcome decides whether the image view is shown or hidden. Taps go to the optional listener
 * with the page position.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.slider

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemRelatedProductUnicardBinding
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct

class RelatedProductAdapter(val context: Context) : BaseBannerAdapter<EProduct>() {
    /**
     * The listener is looked up at tap time. While it is null, taps are ignored.
     */
    var onRelatedProductClickListener: OnRelatedProductClickListener? = null

    override fun bindData(
        holder: BaseViewHolder<EProduct>,
        product: EProduct,
        position: Int,
        pageSize: Int
    ) {
        val binding = ItemRelatedProductUnicardBinding.bind(holder.itemView)
        // A name made only of whitespace counts as blank, so it also hides the name line.
        val isNameBlank = product.name.isBlank()
        // With no name, the brand and part number use c_darkText_de000. Otherwise the name is
        // shown and they use c_GreyText_59080f26. Each branch sets the visibility and both colors,
        // because a reused holder would otherwise keep the previous page's state.
        if (isNameBlank) {
            binding.relatedCardContent.relatedItemName.isVisible = false
            binding.relatedCardContent.relatedItemBrand.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.c_darkText_de000
                )
            )
            binding.relatedCardContent.relatedItemOem.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.c_darkText_de000
                )
            )
        } else {
            binding.relatedCardContent.relatedItemName.isVisible = true
            binding.relatedCardContent.relatedItemName.text = product.name
            binding.relatedCardContent.relatedItemBrand.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.c_GreyText_59080f26
                )
            )
            binding.relatedCardContent.relatedItemOem.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.c_GreyText_59080f26
                )
            )
        }
        binding.relatedCardContent.relatedItemBrand.text = product.brand

        with(binding.relatedCardContent.relatedItemOem) {
            // Uses product.oem when it is non-empty, otherwise product.detail.oem. The label
            // prefix is shown even if both are empty.
            text = "Артикул: ${product.oem.ifEmpty { product.detail.oem }}"
        }

        // Converted because the rating view takes a Float.
        binding.relatedCardContent.relatedItemRating.rating = product.rating.toFloat()

        // Reset to visible because a reused holder may have been hidden by an earlier failed load
        // or empty image.
        binding.relatedCardContent.relatedItemImage.isVisible = true

        if (product.mainImage.isNotEmpty()) {
            Glide.with(context).load(product.mainImage)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Both callbacks return false, which lets Glide continue its normal
                        // handling of the target. The callbacks only toggle visibility.
                        binding.relatedCardContent.relatedItemImage.isVisible = true
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A failed load hides the image view rather than showing a placeholder.
                        binding.relatedCardContent.relatedItemImage.isVisible = false
                        return false
                    }
                })
                .into(binding.relatedCardContent.relatedItemImage)
        } else {
            // With no image URL, no request is made and the image view stays hidden.
            binding.relatedCardContent.relatedItemImage.isVisible = false
        }

        // The tap reports the page position, not the product itself.
        binding.root.setOnClickListener { onRelatedProductClickListener?.onClick(position) }
    }

    override fun getLayoutId(viewType: Int) = R.layout.item_related_product_unicard

    interface OnRelatedProductClickListener {
        fun onClick(position: Int)
    }
}
