/*
 * Shows a section header row. The title is one of two string resources chosen by the ItemText
 * type, paid or paid externally, matching the headers that HistoryAdapter.update inserts.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.history.adapter.holder

import android.view.View

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaFinesHistoryTextDividerBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.history.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.history.adapter.item.ItemText

class HolderText(itemView: View) : Holder(itemView) {
	private var _binding: AaFinesHistoryTextDividerBinding? = null
	private val binding get() = _binding!!
	
	init {
		_binding = AaFinesHistoryTextDividerBinding.bind(itemView)
	}
	
	
	/** контекстный биндинг  */
	override fun bind(item: Item) {
		if (item !is ItemText) return
		// The when is used as an expression and has no else branch, so any new Type value must get
		// its own string here.
		binding.title.text = when (item.type) {
			ItemText.Type.PAID -> itemView.context.getString(R.string.s_fine_text_34)
			ItemText.Type.PAID_EXTERNAL -> itemView.context.getString(R.string.s_fine_text_35)
		}
	}
	
}
