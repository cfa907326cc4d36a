/*
 * Binds a ShortContentItem into a clickable card with an optional image, arrow, title and
 * subtitle, each hidden when the item lacks it. The image is sized square from a small or default
 * dimension, then filled from a fixed drawable, the item's holder URI with its placeholder as
 * fallback, the placeholder alone, or a bundled default. The root view carries the item id in its
 * tag for the shared click listener.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.holders

import android.view.View

import com.bumptech.glide.Glide

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.CardAdapterContentShortBinding
import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.items.Item
import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.items.ShortContentItem

class ShortContentHolder(
        itemView: View,
        private val onClickListener: View.OnClickListener
) : Holder(itemView) {
    private lateinit var item: ShortContentItem

    private val binding = CardAdapterContentShortBinding.bind(itemView)

    override fun draw(item: Item) {
        if (item !is ShortContentItem) throw RuntimeException("Неверный тип приведения в ShortContentHolder.")
        this.item = item
        drawImage()
        drawArrow()
        drawTitle()
        drawSubTitle()
        binding.root.tag = item.id
        // The listener receives the root view and can read the item id from its tag.
        binding.root.setOnClickListener {
            onClickListener.onClick(it)
        }
    }

    private fun drawImage() {
        // Reassigning layoutParams below makes the view request a layout with the new size.
        val params = binding.image.layoutParams
        if (item.useSmallImages) {
            params.width = itemView.resources.getDimensionPixelSize(R.dimen.dim_img_small)
            params.height = itemView.resources.getDimensionPixelSize(R.dimen.dim_img_small)
        } else {
            params.width = itemView.resources.getDimensionPixelSize(R.dimen.dim_img_default)
            params.height = itemView.resources.getDimensionPixelSize(R.dimen.dim_img_default)
        }
        binding.image.layoutParams = params
        if (item.hasImage()) {
            binding.image.visibility = View.VISIBLE
            // Clearing cancels any load still pending from a previous binding, so it cannot land
            // on this recycled image.
            Glide.with(itemView.context).clear(binding.image)
            when {
                // The item with id -10000 always gets this fixed drawable, ahead of any URI.
                item.id == -10000L -> binding.image.setImageResource(R.drawable.ic_original_catalogs)
                // A failed holder load falls back to the placeholder URI.
                item.hasHolder() -> Glide.with(itemView.context)
                        .load(item.holderUri)
                        .error(item.placeholderUri)
                        .into(binding.image)
                item.hasPlaceholder() -> Glide.with(itemView.context).load(item.placeholderUri).into(binding.image)
                else -> binding.image.setImageResource(R.drawable.ic_car_placeholder)
            }
        } else binding.image.visibility = View.GONE
    }

    private fun drawArrow() {
        if (item.hasArrow()) {
            binding.rightArrow.visibility = View.VISIBLE
        } else binding.rightArrow.visibility = View.GONE
    }

    private fun drawTitle() {
        if (item.hasTitle()) {
            binding.title.text = item.title()
            binding.title.visibility = View.VISIBLE
        } else binding.title.visibility = View.GONE
    }

    private fun drawSubTitle() {
        if (item.hasSubTitle()) {
            binding.subTitle.text = item.subTitle()
            binding.subTitle.visibility = View.VISIBLE
        } else binding.subTitle.visibility = View.GONE
    }
}
