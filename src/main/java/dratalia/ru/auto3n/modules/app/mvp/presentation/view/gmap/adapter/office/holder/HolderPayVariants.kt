/*
 * Renders the payment options row: the block is always shown, then either a comment when the item
 * has no payment variants, or one line for each available method, card and cash.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.holder

import android.view.View
import dratalia.ru.auto3n.databinding.AaItemOfficePayVariantsBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item.ItemPayVariants

class HolderPayVariants(itemView: View) : Holder(itemView) {

    private var _binding: AaItemOfficePayVariantsBinding? = null
    private val binding get() = _binding!!

    private lateinit var data: ItemPayVariants

    init {
        _binding = AaItemOfficePayVariantsBinding.bind(itemView)
    }


    override fun bind(data: Item) {
        // Other Item types re-render the last bound variants.
        if(data is ItemPayVariants) this.data = data

        initPayVariants(this.data.has(), this.data.hasPayByCard(), this.data.hasPayByCash())
    }


    private fun initPayVariants(has: Boolean, hasCard: Boolean, hasCash: Boolean) {
        binding.variantsBlock.visibility = View.VISIBLE
        // When has is false, the card and cash flags are ignored. If has is true but both flags
        // are false, every child set here is hidden and only the empty block stays visible.
        if(!has) {
            binding.comment.visibility = View.VISIBLE
            binding.byCardVariant.visibility = View.GONE
            binding.byCashVariant.visibility = View.GONE
        } else {
            binding.comment.visibility = View.GONE

            if (hasCard) binding.byCardVariant.visibility = View.VISIBLE
            else binding.byCardVariant.visibility = View.GONE

            if (hasCash) binding.byCashVariant.visibility = View.VISIBLE
            else binding.byCashVariant.visibility = View.GONE
        }
    }

}
