/*
 * Binds one ContentItem to the named content card. The name, title and subtitle rows show only
 * when the item has them, the image always shows either a loaded picture or a placeholder, and the
 * checker appears only for checkable items. draw stores the item first because every draw helper
 * reads it. The card and the checker both carry the item id as their tag and forward clicks to the
 * shared listener, so the listener tells rows apart by tag and by which view was clicked.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.binder.holders

import android.view.View
import com.bumptech.glide.Glide
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.CardAdapterContentNamedBinding
import dratalia.ru.auto3n.modules.screens.presentation.adapters.binder.items.ContentItem
import dratalia.ru.auto3n.modules.screens.presentation.adapters.binder.items.Item

class ContentHolder(itemView: View, private val onClickListener: View.OnClickListener):
    Holder(itemView) {

    // View binding for short content adapter view.
    private val binding: CardAdapterContentNamedBinding = CardAdapterContentNamedBinding.bind(itemView)

    // Current item use for view holder.
    private lateinit var item: ContentItem

    override fun draw(item: Item) {
        // Any other Item type throws, so the adapter must pair only ContentItem with this holder.
        if(item !is ContentItem)
            throw RuntimeException("Неверный тип приведения в ShortContentHolder.")
        this.item = item

        drawName()
        drawImage()
        drawTitle()

        drawChecker()
        drawSubTitle()

        binding.root.tag = item.id
        binding.root.setOnClickListener{ onClickListener.onClick(it) }
    }

    private fun drawName() {
        if(item.hasName()) {
            binding.name.text = item.name()
            binding.name.visibility = View.VISIBLE
        } else {
            binding.name.visibility = View.GONE
        }
    }

    private fun drawImage() {
        if(item.hasImage()) {
            if(item.hasImage()) {
                Glide.with(itemView.context).load(item.imageUri).into(binding.image)
            } else {
                binding.image.setImageResource(R.drawable.ic_car_placeholder)
            }
        } else {
            // Clearing cancels any Glide load left over from an item previously bound to this
            // recycled view, so that load cannot later overwrite the placeholder.
            Glide.with(itemView.context).clear(binding.image)
            binding.image.setImageResource(R.drawable.ic_car_placeholder)
        }
        binding.image.visibility = View.VISIBLE
    }

    private fun drawTitle() {
        if(item.hasTitle()) {
            binding.title.text = item.title()
            binding.title.visibility = View.VISIBLE
        } else {
            binding.title.visibility = View.GONE
        }
    }

    private fun drawSubTitle() {
        if(item.hasSubTitle()) {
            binding.subTitle.text = item.subTitle()
            binding.subTitle.visibility = View.VISIBLE
        } else {
            binding.subTitle.visibility = View.GONE
        }
    }

    private fun drawChecker() {
        if(item.checkable) {
            binding.checker.tag = item.id
            binding.checker.isChecked = item.isChecked
            binding.checker.visibility = View.VISIBLE
            binding.checker.setOnClickListener{ onClickListener.onClick(it) }
        } else {
            binding.checker.visibility = View.GONE
            // The listener is removed so that a recycled, hidden checker no longer forwards
            // clicks.
            binding.checker.setOnClickListener(null)
        }
    }

}
