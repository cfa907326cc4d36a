/*
 * Shows EDetail records as two-line rows. buildItem turns each EDetail into a TwoLinesItem, and
 * getItemViewType maps such items to the two-line layout id. onCreateViewHolder uses that same id
 * to create a TwoLinesHolder wired to the constructor's click listener. Every other case goes to
 * SameTypeAdapter.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.maintenance_catalogs.details_catalogs

import android.view.ViewGroup
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EDetail
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.BaseAdapter
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.SameTypeAdapter
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.holders.BaseHolder
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.holders.TwoLinesHolder
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.items.BaseItem
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.items.TwoLinesItem

class DetailsAdapter(onItemClickListener: BaseAdapter.OnItemClickListener): SameTypeAdapter() {

    private val listener = onItemClickListener

    /**
     * The layout resource id doubles as the view type, so it must match the branch in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (dataSet[position]) {
            is TwoLinesItem -> R.layout.card_adapter_two_lines_content
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return when (viewType) {
            R.layout.card_adapter_two_lines_content -> TwoLinesHolder(
                parent,
                listener
            )
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * The id argument is not read, because the item id comes from the detail. For example, an
     * EDetail with id 42 becomes TwoLinesItem(42, name, additionalInfo). Any other data throws
     * ClassCastException naming its class.
     */
    override fun buildItem(id: Int, data: Any): BaseItem {
        return if (data is EDetail) {
            val item = data as EDetail?
            TwoLinesItem(item!!.id.toInt(), item.name, item.additionalInfo)
        } else {
            throw ClassCastException("Дальнейшее преобразование класса " +
                    data::class.simpleName +" к классу EDetail невозможно. Смотреть " +
                    "${DetailsAdapter::class.simpleName}."
            )
        }

    }
}
