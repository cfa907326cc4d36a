/*
 * Shows a single-choice filter as a list of radio buttons rebuilt on every bind. prepareBlock
 * clears the container, then adds a spacer, one inflated radio per variant and a closing spacer,
 * checking the radio whose id matches the filter's selected variant. A click resets the filter,
 * activates the clicked variant, retags the clicked view with the whole filter and hands it to the
 * shared listener.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.holders

import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton

import dratalia.ru.auto3n.databinding.CardAdapterFilterGroupBinding
import dratalia.ru.auto3n.databinding.CardAdapterFilterGroupVariantBinding
import dratalia.ru.auto3n.databinding.CardAdapterFilterSpacingViewBinding
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterVariant
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.items.Item
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.items.ItemAsGroup

class HolderAsGroup(
    itemView: View,
    private val onClickListener: View.OnClickListener
) : Holder(itemView) {

    //region [Fields]

    private lateinit var data: ItemAsGroup

    private val binding: CardAdapterFilterGroupBinding = CardAdapterFilterGroupBinding.bind(itemView)

    //endregion

    //region [Bind data]

    override fun bind(data: Item) {
        if (data !is ItemAsGroup) return
        this.data = data

        prepareBlock()
    }

    //endregion

    //region [Create block]

    private fun prepareBlock() {
        val variants = data.filter.variants
        val selected = data.filter.getSelected()

        // Removing the old views first keeps a recycled holder from stacking variants left over
        // from earlier items.
        binding.itemsContainer.removeAllViews()

        binding.itemsContainer.addView(createSpacing())
        variants.forEach { variant ->
            binding.itemsContainer.addView(createVariant(selected.id, variant))
        }
        binding.itemsContainer.addView(createSpacing())
    }

    private fun createSpacing(): View {
        return CardAdapterFilterSpacingViewBinding
            .inflate(LayoutInflater.from(binding.itemsContainer.context))
            .root
    }

    private fun createVariant(activeId: Long, variant: FilterVariant): View {
        val binding = CardAdapterFilterGroupVariantBinding
            .inflate(LayoutInflater.from(this.binding.itemsContainer.context))

        val switcher: RadioButton = binding.switcher
        switcher.tag = variant
        switcher.setOnClickListener { view ->
            data.filter.drop()
            data.filter.activate(variant.id)
            view.tag = data.filter

            onClickListener.onClick(view)
        }
        val title = variant.value
        // Variants with an empty value get a fixed fallback label.
        switcher.text = if (title.isNotEmpty()) title else "Все"
        switcher.isChecked = variant.id == activeId

        return binding.root
    }

    //endregion
}
