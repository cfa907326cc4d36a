/*
 * Common base for the selector list's view holders; the adapter binds each row by calling draw
 * with its item.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.items.Item

abstract class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun draw(item: Item)

}
