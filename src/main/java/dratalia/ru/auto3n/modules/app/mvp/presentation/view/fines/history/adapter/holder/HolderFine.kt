/*
 * Shows one fine row. The view binding is made once per holder, and both row buttons get the
 * adapter's shared listener. Each bind then fills the views from the ItemFine, and because holders
 * are reused, every step sets visibility in both branches so nothing from a previous fine stays
 * visible. Both buttons carry the fine's data in their tag, so the listener can tell which fine
 * was tapped.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.history.adapter.holder

import android.text.Spanned
import android.view.View

import dratalia.ru.auto3n.databinding.AaFinesHistoryFineBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.history.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.history.adapter.item.ItemFine
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.history.adapter.item.ItemFine.Status

class HolderFine(itemView: View, onClickListener: View.OnClickListener) : Holder(itemView) {
	private lateinit var data: ItemFine
	private var _binding: AaFinesHistoryFineBinding? = null
	/**
	 * This is non-null from the end of init onward, since init binds before any bind call can
	 * happen.
	 */
	private val binding get() = _binding!!
	
	init {
		_binding = AaFinesHistoryFineBinding.bind(itemView)
		binding.toFine.setOnClickListener(onClickListener)
		binding.toDocuments.setOnClickListener(onClickListener)
	}
	
	
	/** контекстный биндинг  */
	override fun bind(item: Item) {
		// An item of another kind is ignored, leaving the views as they were last bound.
		if (item !is ItemFine) return
		data = item
		
		this.initTags()
		this.initDoc(data.getDocName())
		this.initPrice(data.getPrice())
		this.initStatus(data.getStatus(), data.getStatusName())
		this.initDocuments(data.hasDocuments())
		this.initCreatedAt(data.hasOffenceDate(), data.getOffenseDate())
		this.initDescription(data.hasDescription(), data.getDescription())
	}
	
	
	/** Сохранить данные о штрафе в тэг */
	private fun initTags() {
		binding.toFine.tag = data.data
		binding.toDocuments.tag = data.data
	}
	
	
	/** данные о документе */
	private fun initDoc(docName: Spanned) {
		binding.docName.text = docName
	}
	
	
	/** данные о цене */
	private fun initPrice(price: Spanned) {
		binding.price.text = price
	}
	
	
	/** данные о статусе */
	private fun initStatus(status: Status, statusName: Spanned) {
		// All three icons are hidden first, so a recycled row shows only the icon for the current
		// status. A status with no icon hides the whole status block instead.
		binding.badStatusIcon.visibility = View.INVISIBLE
		binding.paidStatusIcon.visibility = View.INVISIBLE
		binding.blockedStatusIcon.visibility = View.INVISIBLE
		binding.statusName.text = statusName
		binding.statusBlock.visibility = View.VISIBLE
		when (status) {
			Status.UNPAID -> binding.badStatusIcon.visibility = View.VISIBLE
			Status.PAID, Status.PAID_EXTERNAL -> binding.paidStatusIcon.visibility = View.VISIBLE
			Status.EXTINGUISH -> binding.blockedStatusIcon.visibility = View.VISIBLE
			else -> binding.statusBlock.visibility = View.GONE
		}
	}
	
	
	/** Есть ли дополнительные документы */
	private fun initDocuments(has: Boolean) {
		// INVISIBLE rather than GONE keeps the button's space in the layout whether or not
		// documents exist.
		if (has) binding.toDocuments.visibility = View.VISIBLE
		else binding.toDocuments.visibility = View.INVISIBLE
	}
	
	
	/** Дата нарушения */
	private fun initCreatedAt(has: Boolean, date: Spanned) {
		if (has) {
			binding.date.text = date
			binding.date.visibility = View.VISIBLE
		} else {
			// Only visibility changes here; the old text stays in the view but is not shown.
			binding.date.visibility = View.GONE
		}
	}
	
	
	/** Текстовое описание */
	private fun initDescription(has: Boolean, description: Spanned) {
		if (has) {
			binding.description.text = description
			binding.description.visibility = View.VISIBLE
		} else {
			binding.description.visibility = View.GONE
		}
	}
	
}
