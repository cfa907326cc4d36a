/*
 * Lists kits with two row kinds: EGroup data becomes a one-line row, and an (Int, String) pair
 * becomes a radio row. getItemViewType picks a layout id from the built item's class.
 * onCreateViewHolder creates the matching holder with the constructor's listener, so both methods
 * must agree on the same ids. Anything else goes to SameTypeAdapter.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.maintenance_catalogs.kits_catalogs

import android.view.ViewGroup
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.BaseAdapter
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.SameTypeAdapter
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.holders.BaseHolder
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.holders.OneLineHolder
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.holders.RadioLineHolder
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.items.BaseItem
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.items.OneLineItem
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.items.RadioLineItem

class KitsAdapter(onItemClickListener: BaseAdapter.OnItemClickListener): SameTypeAdapter(){

    private val listener = onItemClickListener

    override fun getItemViewType(position: Int): Int {
        // A null entry, or an item of any other class, fails both checks and falls through to the
        // base view type.
        val item = dataSet[position] as BaseItem?
        return when {
            item is OneLineItem -> R.layout.card_adapter_one_line_content
            item is RadioLineItem -> R.layout.card_adapter_radio_line_content
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return when (viewType) {
            R.layout.card_adapter_one_line_content   -> OneLineHolder(
                parent,
                listener
            )
            R.layout.card_adapter_radio_line_content -> RadioLineHolder(
                parent,
                listener
            )
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * The id argument is not read. Pair(3, "Kit A") becomes RadioLineItem(3, "Kit A"). A pair with
     * other component types fails on the casts with ClassCastException, and any other data throws
     * one naming its class.
     */
    override fun buildItem(id: Int, data: Any): BaseItem {
        return when (data) {
            is EGroup ->  OneLineItem(data.id.toInt(), data.name)
            is Pair<*, *> -> RadioLineItem(data.first as Int, data.second as String)
            else -> throw ClassCastException("Дальнейшее преобразование класса " +
                    data::class.simpleName + " невозможно (не соответствует ни одному " +
                    "определенному типу). Смотреть ${KitsAdapter::class.simpleName}.")
        }
    }

}
