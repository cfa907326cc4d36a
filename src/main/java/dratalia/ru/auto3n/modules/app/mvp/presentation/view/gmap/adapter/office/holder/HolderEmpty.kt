/*
 * Placeholder row with no bound views: it only records its ItemEmpty and ignores click listeners.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.holder

import android.view.View
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item.ItemEmpty

class HolderEmpty(itemView: View) : Holder(itemView) {

    private lateinit var data: ItemEmpty

    override fun bind(data: Item) {
        // Nothing is drawn from the item, and other types are ignored.
        if(data is ItemEmpty) this.data = data
    }

    override fun bindListeners(onClickListener: View.OnClickListener) {

    }
}
