/*
 * Shows the text for the case with no offices and keeps the phone on the description view as its
 * tag. The view that shows the text is also the one that takes the click.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter.holder

import android.view.View

import dratalia.ru.auto3n.databinding.AaItemNoOfficesBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter.item.ItemNoOffices

class HolderNoOffices(itemView: View) : Holder(itemView) {

    private var _binding: AaItemNoOfficesBinding? = null

    private val binding get() = checkNotNull(_binding)

    private var data: ItemNoOffices? = null

    init {
        _binding = AaItemNoOfficesBinding.bind(itemView)
    }

    override fun bind(data: Item) {
        // Any other item type leaves the previous text and tag in place.
        if (data !is ItemNoOffices) return
        this.data = data
        binding.description.let {
            // The tag travels with the view, so the shared click listener gets the phone through
            // the view it is handed.
            binding.description.tag = data.phone
            binding.description.text = data.text
        }
    }

    override fun bindListeners(onClickListener: View.OnClickListener) {
        binding.description.setOnClickListener(onClickListener)
    }

}
