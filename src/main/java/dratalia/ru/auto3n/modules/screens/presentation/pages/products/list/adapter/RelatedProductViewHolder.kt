/*
 * Shows one related product as a compact item with image, name, brand, article and rating. init
 * wires a tap that reports the holder's absolute adapter position to an optional listener. bind
 * fills the views from a product and sets visibility again each time, so a reused item does not
 * keep the previous layout.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.list.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemRelatedProductBinding
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct

class RelatedProductViewHolder(
    val binding: ItemRelatedProductBinding,
    val clickListener: RelatedProductsAdapter.RelatedProductsClickListener?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The position is read when the tap happens, so the listener gets the current adapter position
     * even after rows move. A null listener ignores taps.
     */
    fun init() {
        binding.root.setOnClickListener { clickListener?.onRelatedProductClick(absoluteAdapterPosition) }
    }

    /**
     * The image view is made visible first, so an item that hid it for an empty image shows it
     * again. Glide falls back to the no-photo drawable on a failed load.
     */
    fun bind(data: EProduct) {
        binding.relatedItemImage.visibility = View.VISIBLE
        if (data.mainImage.isNotEmpty()) {
            Glide
                .with(binding.root)
                .load(data.mainImage)
                .error(R.drawable.ic_no_photo_image)
                .into(binding.relatedItemImage)
        } else {
            binding.relatedItemImage.visibility = View.GONE
        }
        // Without a name, brand and article are merged into the name field on two lines, and their
        // own views are hidden. Both branches use oem, or detail.oem when oem is empty.
        if (data.name.isNotEmpty()) {
            binding.relatedItemName.text = data.name
            binding.relatedItemBrand.text = data.brand
            binding.relatedItemOem.text = "Артикул: ${data.oem.ifEmpty { data.detail.oem }}"
            binding.relatedItemBrand.visibility = View.VISIBLE
            binding.relatedItemOem.visibility = View.VISIBLE
        } else {
            binding.relatedItemName.text =
                "${data.brand}\nАртикул: ${data.oem.ifEmpty { data.detail.oem }}"
            binding.relatedItemBrand.visibility = View.GONE
            binding.relatedItemOem.visibility = View.GONE
        }
        binding.relatedItemRating.rating = data.rating.toFloat()
    }
}
