/*
 * Turns two lists of fines into one RecyclerView list. update rebuilds the dataset as an optional
 * paid section and an optional paid-externally section, each a text header followed by one row per
 * fine, and always ends with one empty row. Each Item's what() value becomes the view type, which
 * onCreateViewHolder maps back to a holder and layout. One click listener is handed to every fine
 * holder.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.history.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.history.adapter.holder.Holder
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.history.adapter.holder.HolderFine
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.history.adapter.holder.HolderText
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.history.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.history.adapter.item.ItemFine
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.history.adapter.item.ItemText

class HistoryAdapter : RecyclerView.Adapter<Holder>() {
	/**
	 * This is read when a FINE holder is created, so setOnClickListener must run before the first
	 * fine row is laid out, or the lateinit access throws.
	 */
	private lateinit var onClickListener: View.OnClickListener
	private val dataset = kotlin.collections.ArrayList<Item>()
	
	
	override fun getItemCount() = dataset.size
	
	
	/**
	 * The Item kind's int value is the view type, and onCreateViewHolder decodes it with
	 * Item.What.fromInt, so the two must stay in step.
	 */
	override fun getItemViewType(position: Int) = dataset[position].what().value
	
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
		return when (Item.What.fromInt(viewType)) {
			Item.What.TEXT -> HolderText(LayoutInflater.from(parent.context).inflate(R.layout.aa_fines_history_text_divider, parent, false))
			Item.What.FINE -> HolderFine(LayoutInflater.from(parent.context).inflate(R.layout.aa_fines_history_fine, parent, false), onClickListener)
			else -> Holder(LayoutInflater.from(parent.context).inflate(R.layout.aa_item_empty, parent, false))
		}
	}
	
	
	override fun onBindViewHolder(holder: Holder, position: Int) {
		holder.bind(dataset[position])
	}
	
	
	/** Обновить отображаемые данные */
	fun update(paid: List<EFine>, blocked: List<EFine>) {
		// The list is rebuilt from scratch. For example, two paid fines and no blocked ones give
		// four rows: a PAID header, two fines and the empty row. Two empty lists still give one
		// empty row.
		if (dataset.isNotEmpty()) dataset.clear()
		
		//	оплаченные
		if (paid.isNotEmpty()) {
			dataset.add(ItemText(ItemText.Type.PAID))
			for (i in paid) dataset.add(ItemFine(i))
		}
		
		//	оплаченные извне
		if (blocked.isNotEmpty()) {
			dataset.add(ItemText(ItemText.Type.PAID_EXTERNAL))
			for (i in blocked) dataset.add(ItemFine(i))
		}
		
		//	пустой
		dataset.add(Item())
	}
	
	
	/** Установить слушатель нажатий на кнопки */
	fun setOnClickListener(onClickListener: View.OnClickListener) {
		this.onClickListener = onClickListener
	}
	
}
