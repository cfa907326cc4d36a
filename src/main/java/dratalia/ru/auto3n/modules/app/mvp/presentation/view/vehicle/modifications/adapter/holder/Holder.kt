/*
 * Base view holder for every row type. Its bind is empty, so rows built on this class alone show
 * their layout unchanged.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications.adapter.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications.adapter.item.Item

open class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun bind(data: Item) {

    }
}
