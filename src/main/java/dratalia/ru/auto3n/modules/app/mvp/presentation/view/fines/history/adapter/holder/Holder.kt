/*
 * Base holder for rows with no content: its bind does nothing, which suits the trailing empty row,
 * and HolderFine and HolderText override it.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.history.adapter.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.history.adapter.item.Item

open class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
	
	
	/** Ничего не делать */
	open fun bind(item: Item) {
	
	}
	
	
}
