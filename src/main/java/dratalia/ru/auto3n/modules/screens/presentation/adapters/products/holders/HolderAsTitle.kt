/*
 * Renders a title row from an ItemAsTitle into a card view. draw stores the item, then sets the
 * title, the marker and the subtitle in that order. The view's starting typefaces and subtitle
 * colors are captured when the holder is built. Non-promotional items restore them, undoing
 * promotional styling left on a reused view.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.holders

import android.graphics.Typeface
import android.view.View

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.CardAdapterMarkedToolbarBinding
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items.Item
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items.ItemAsTitle

class HolderAsTitle(itemView: View) : Holder(itemView) {

    private val binding = CardAdapterMarkedToolbarBinding.bind(itemView)
    /**
     * These are read once at construction, before any draw runs, so they hold the layout's own
     * styling rather than anything set for an item.
     */
    private val defaultTitleTypeface: Typeface? = binding.title.typeface
    private val defaultSubTitleTypeface: Typeface? = binding.subTitle.typeface
    private val defaultSubTitleColors = binding.subTitle.textColors
    private lateinit var item: ItemAsTitle

    /**
     * Any Item other than ItemAsTitle throws. The three draw steps read the lateinit item, so they
     * must run after this assignment.
     */
    override fun draw(item: Item) {
        if (item is ItemAsTitle)
            this.item = item
        else throw RuntimeException("Неверный тип приведения в " + ItemAsTitle::class.simpleName + ".")

        drawTitle()
        drawSpecial()
        drawSubTitle()
    }

    private fun drawTitle() {
        if (!item.hasTitle()) {
            binding.title.visibility = View.GONE
            return
        }
        binding.title.text = item.getTitle()
        binding.title.visibility = View.VISIBLE

        // Promotional titles get a plain NORMAL style with no font family. Other titles get the
        // captured default back.
        if (item.isPromotions) binding.title.setTypeface(null, Typeface.NORMAL)
        else binding.title.typeface = defaultTitleTypeface
    }

    private fun drawSpecial() {
        // The marker takes no space unless item.isActive is true.
        if (item.isActive) binding.marker.root.visibility = View.VISIBLE
        else binding.marker.root.visibility = View.GONE
    }

    private fun drawSubTitle() {
        if (!item.hasSubTitle()) {
            binding.subTitle.visibility = View.GONE
            return
        }
        binding.subTitle.text = item.getSubTitle()
        binding.subTitle.visibility = View.VISIBLE

        if (item.isPromotions) {
            binding.subTitle.setTypeface(null, Typeface.NORMAL)
            // The promotional color is looked up from resources on every draw.
            binding.subTitle.setTextColor(itemView.resources.getColor(R.color.color_text_05))
        } else {
            binding.subTitle.typeface = defaultSubTitleTypeface
            // This restores the full captured ColorStateList, so state-dependent colors keep
            // working after a promotional item used a single color.
            binding.subTitle.setTextColor(defaultSubTitleColors)
        }
    }
}
