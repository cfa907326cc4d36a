/*
 * Row that holds the select-all checkbox. The checkbox listener comes from the creator and stays
 * attached across binds, while bind copies isSelected from an ItemSelectAllFines into the checkbox
 * and ignores any other item type.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines.adapter.holder

import android.view.View
import android.widget.CompoundButton
import dratalia.ru.auto3n.databinding.AaItemFinesSelectAllBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines.adapter.item.ItemSelectAllFines

class HolderSelectAllFines(itemView: View, private val onCheckedChangeListener: CompoundButton.OnCheckedChangeListener) : Holder(itemView) {
    private lateinit var data: ItemSelectAllFines
    private var _binding: AaItemFinesSelectAllBinding? = null
    private val binding: AaItemFinesSelectAllBinding
        get() = _binding!!

    init {
        _binding = AaItemFinesSelectAllBinding.bind(itemView)
    }

    override fun bind(item: Item) {
        if (item !is ItemSelectAllFines) {
            return
        }
        data = item
        with(binding.selectAll) {
            // As with fine rows, the listener is removed while isChecked is set, so restoring the
            // stored state does not trigger a select-all change.
            setOnCheckedChangeListener(null)
            isChecked = data.isSelected
            setOnCheckedChangeListener(onCheckedChangeListener)
        }
    }

}
