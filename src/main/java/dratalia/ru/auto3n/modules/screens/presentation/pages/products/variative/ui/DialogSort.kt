/*
 * Shows one sort-picker dialog at a time, built from a layout whose radio buttons carry tag
 * strings. When the dialog opens, options whose tag is not among the offered variants are hidden,
 * except the "DEF" tag, and the first selected variant is pre-checked. The dialog and the offered
 * variants are kept in shared singleton state, and dismissal clears the dialog reference so that
 * hide() then does nothing.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.view.children
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemDialogSortBinding
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search.GcsSearchSort

object DialogSort {

	private var dialog: Dialog? = null
	private var variants: List<GcsSearchSort>? = null

	fun show(context: Context, sortVariants: List<GcsSearchSort>, selectedVariants: List<GcsSearchSort>, applyClick: (sortName: String, sortField: String) -> Unit, cancelClick: () -> Unit) {
		variants = sortVariants
		dialog = Dialog(context).apply {
			val binding: ItemDialogSortBinding = ItemDialogSortBinding.bind(View.inflate(context, R.layout.item_dialog_sort, null))
			setContentView(binding.root)

			// A child without a String tag is always hidden; only the first entry of
			// selectedVariants is used for pre-checking.
			binding.sortRadioGroup.children.forEach {
				val str = it.tag
				if (str is String) {
					if (str != "DEF" && !containField(str)) it.visibility = View.GONE
					if ((it is RadioButton) && !selectedVariants.isEmpty() && str == selectedVariants.first().fullDataString) it.isChecked = true
				} else it.visibility = View.GONE
			}
			this.window?.let { window ->
				window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
				window.setBackgroundDrawableResource(R.drawable.background_dialog_sort)
			}
			binding.cancel.setOnClickListener {
				cancelClick.invoke()
				dismiss()
			}
			binding.apply.setOnClickListener {
				// Both values come from the currently checked button: its text becomes sortName
				// and its tag becomes sortField.
				applyClick.invoke(
					findViewById<RadioButton>(binding.sortRadioGroup.checkedRadioButtonId).text.toString(),
					findViewById<RadioButton>(binding.sortRadioGroup.checkedRadioButtonId).tag.toString()
				)
				dismiss()
			}
			this.setOnDismissListener {
				dialog = null
			}
			show()
		}
	}

	/**
	 * Returns false while variants is null, so before the first show() every tagged option except
	 * "DEF" would be hidden.
	 */
	private fun containField(field: String) = variants?.any { it.fullDataString == field } == true

	fun hide() {
		dialog?.dismiss()
	}
}
