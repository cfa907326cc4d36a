/*
 * Backs a RecyclerView of mixed rows kept in one ordered list of Item objects, where each row's
 * type picks its holder class and layout. Each method that edits dataset then sends the matching
 * fine-grained notify call, so the positions it reports must agree with the list before and after
 * the change. Lookups go through searchAt, which signals a miss by throwing ItemNotFoundException;
 * callers catch it, print it, and return false or leave the list as it was. update rebuilds the
 * rows from the text divider onward, append extends the tail, and activate, deactivate and remove
 * insert, refresh or drop single rows by type.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.holders.Holder
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.holders.HolderAsLoading
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.holders.HolderAsProducts
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.holders.HolderAsTextDivider
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.holders.HolderAsTitle
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.holders.presets.HolderAsActivePresetsFilter
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.holders.presets.HolderAsDefaultPresetsFilter
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.holders.vehicle_code.HolderAsActiveVehicleCodeFilter
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.holders.vehicle_code.HolderAsDefaultVehicleCodeFilter
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.holders.vehicle_code.HolderAsPreparedVehicleCodeFilter
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items.Item
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items.ItemAsLoader
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items.ItemAsProduct
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items.ItemAsTextDivider

class ProductsAdapter(

    private val onClickListener: View.OnClickListener,
    private val showProductsAttributes: Boolean,
    private val showProductsDelivery: Boolean,
    private val showProductsNoPhoto: Boolean

) : RecyclerView.Adapter<Holder>() {

    /**
     * getItemCount, getItemViewType and onBindViewHolder all index into this list, so it must
     * change only together with a notify call.
     */
    private val dataset = ArrayList<Item>()

    fun size(): Int {

        return dataset.size - 1

    }

    override fun getItemCount(): Int {

        return dataset.size

    }

    /**
     * The int returned here comes back as viewType in onCreateViewHolder, where
     * Item.ItemType.byInt turns it back into the enum, so the two mappings must stay in step.
     */
    override fun getItemViewType(position: Int): Int {

        return dataset[position].getItemType().value

    }

    /**
     * Each branch inflates its own layout without attaching it to parent, because RecyclerView
     * attaches it later. Only the product, presets and vehicle-code holders get the shared click
     * listener, and only product holders get the three display flags.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {

        return when (Item.ItemType.byInt(type = viewType)) {

            Item.ItemType.TITLE -> {

                HolderAsTitle(itemView = LayoutInflater.from(parent.context).inflate(R.layout.card_adapter_marked_toolbar, parent, false))

            }

            Item.ItemType.PRODUCT -> {

                HolderAsProducts(itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_product, parent, false), onClickListener = onClickListener, showAttributes = showProductsAttributes, showDeliveryDate = showProductsDelivery, showNoPhoto = showProductsNoPhoto)

            }

            Item.ItemType.TEXT_DIVIDER -> {

                HolderAsTextDivider(itemView = LayoutInflater.from(parent.context).inflate(R.layout.card_adapter_text_divider, parent, false))

            }

            Item.ItemType.PRESETS_ACTIVE -> {

                HolderAsActivePresetsFilter(itemView = LayoutInflater.from(parent.context).inflate(R.layout.card_adapter_filter_presets_active, parent, false), onClickListener = onClickListener)

            }

            Item.ItemType.PRESETS_DEFAULT -> {

                HolderAsDefaultPresetsFilter(itemView = LayoutInflater.from(parent.context).inflate(R.layout.card_adapter_filter_presets_default, parent, false), onClickListener = onClickListener)

            }

            Item.ItemType.VEHICLE_CODE_ACTIVE -> {

                HolderAsActiveVehicleCodeFilter(itemView = LayoutInflater.from(parent.context).inflate(R.layout.card_adapter_filter_vehicle_code_active, parent, false), onClickListener = onClickListener)

            }

            Item.ItemType.VEHICLE_CODE_DEFAULT -> {

                HolderAsDefaultVehicleCodeFilter(itemView = LayoutInflater.from(parent.context).inflate(R.layout.card_adapter_filter_vehicle_code_default, parent, false), onClickListener = onClickListener)

            }

            Item.ItemType.VEHICLE_CODE_PREPARED -> {

                HolderAsPreparedVehicleCodeFilter(itemView = LayoutInflater.from(parent.context).inflate(R.layout.card_adapter_filter_vehicle_code_prepared, parent, false), onClickListener = onClickListener)

            }

            Item.ItemType.LOADING -> {

                HolderAsLoading(itemView = LayoutInflater.from(parent.context).inflate(R.layout.card_adapter_loading, parent, false))

            }

            else -> TODO("NOT IMPLEMENTED YET")

        }

    }

    override fun onBindViewHolder(holder: Holder, position: Int) {

        holder.draw(item = dataset[position])

    }

    // Position and item of the first match, trying the types in the given order.
    private fun searchAt(itemTypes: List<Item.ItemType>): Pair<Int, Item> {

        // The outer loop sets type priority: a later type is searched only when no row has any
        // earlier type. For example, types [A, B] against rows [B, A] return (1, A), not (0, B).
        itemTypes.forEach { uTargetType ->

            dataset.forEachIndexed { uIndex, uItem ->

                if (uTargetType == uItem.getItemType()) {

                    return Pair(uIndex, uItem)

                }

            }

        }

        // A miss is signalled only by this throw, never by a null or -1, so every caller wraps the
        // search in try/catch.
        throw ItemNotFoundException

    }

    /**
     * Removes item only if it is the first row of its type; returns whether a row was removed.
     */
    fun deactivate(item: Item): Boolean {

        return try {

            searchAt(itemTypes = listOf(item.getItemType())).let {

                // The check uses ==, so a matching item further down behind an earlier row of the
                // same type is left alone and false is returned.
                if (it.second == item) {

                    dataset.remove(element = it.second)

                    notifyItemRemoved(it.first)

                    true

                } else {

                    false

                }

            }

        } catch (exc: ItemNotFoundException) {

            // On a miss the list is left untouched and false is returned.
            exc.printStackTrace()

            false

        }

    }

    /**
     * Replaces the divider and everything after it with a new divider, the product rows and an
     * optional loader, and keeps the rows above the divider.
     */
    fun update(dividerTitle: String, dividerSubTitle: String, products: List<EProduct>, showLoadingCell: Boolean) {

        val items = mutableListOf<Item>()

        // With no products, only the first row survives and the divider strings and
        // showLoadingCell are ignored. dataset must hold at least one row here. Example: 5 rows
        // report a removal from position 1 with count 4.
        if (products.isEmpty()) {

            val oldItemCount = dataset.size

            items.add(dataset.first())

            dataset.clear()

            dataset.addAll(elements = items)

            notifyItemRangeRemoved(1, oldItemCount - 1)

        } else {

            try {

                searchAt(itemTypes = listOf(Item.ItemType.TEXT_DIVIDER)).let {

                    items.addAll(dataset.subList(0, it.first))

                    // This removal is reported before dataset itself changes. Example: [title,
                    // divider, p1, p2, loader] has the divider at 1, so items becomes [title] and
                    // the removal starts at 1 with count 5 - 1 = 4.
                    notifyItemRangeRemoved(it.first, dataset.size - items.size)

                }

            } catch (exc: ItemNotFoundException) {

                // With no divider yet, all current rows are kept and the new rows are appended
                // after them.
                exc.printStackTrace()

                items.addAll(dataset)

            }

            // This is where the new divider lands and where the inserted range starts.
            val textDividerPosition = items.size

            items.add(ItemAsTextDivider(title = dividerTitle, subTitle = dividerSubTitle))

            products.forEach { uProduct ->

                items.add(ItemAsProduct(product = uProduct))

            }

            if (showLoadingCell) {

                items.add(ItemAsLoader())

            }

            // dataset is swapped only once items is complete, so the removal above and the
            // insertion below bracket a single replacement.
            dataset.clear()

            dataset.addAll(elements = items)

            // Reports the divider, the products and any loading cell. For example, 3 products after
            // [title] with no loading cell give 4 rows inserted at position 1.
            notifyItemRangeInserted(textDividerPosition, items.size - textDividerPosition)

        }

    }

    /**
     * This only requests a rebind, and an out-of-range position is ignored instead of throwing.
     */
    fun updateAt(position: Int) {

        if ((position in 0 until dataset.size)) {

            notifyItemChanged(position)

        }

    }

    /**
     * Drops the current last row, then adds the product rows and, if asked, a new loader at the
     * end, so dataset must not be empty. Example: with 5 rows, removedPosition is 4; 3 products
     * plus a loader give 8 rows, reported as one removal at 4 and then 4 insertions from 4.
     */
    fun append(products: List<EProduct>, showLoadingCell: Boolean) {

        val removedPosition = dataset.size - 1

        dataset.removeAt(index = removedPosition)

        products.forEach { uProduct ->

            dataset.add(ItemAsProduct(product = uProduct))

        }

        if (showLoadingCell) {

            dataset.add(ItemAsLoader())

        }

        notifyItemRemoved(removedPosition)

        notifyItemRangeInserted(removedPosition, dataset.size - removedPosition)

    }

    /**
     * Drops at most one row: the first match in type-priority order.
     */
    fun remove(items: List<Item.ItemType>) {

        try {

            searchAt(itemTypes = items).let {

                // A match at position 0 is never removed, and no later match is tried instead.
                if (it.first > 0) {

                    dataset.removeAt(index = it.first)

                    notifyItemRemoved(it.first)

                }

            }

        } catch (exc: ItemNotFoundException) {

            exc.printStackTrace()

        }

    }

    /**
     * If a row of any of item.getItemTypes() already exists, that row is updated in place and item
     * itself is not inserted. Otherwise item is placed next to neighbours found by type, and the
     * result tells whether anything changed.
     */
    fun activate(item: Item, left: List<Item.ItemType> = listOf(), right: List<Item.ItemType> = listOf()): Boolean {

        return try {

            searchAt(itemTypes = item.getItemTypes()).let {

                it.second.updateAs(item = item)

                notifyItemChanged(it.first)

                true

            }

        } catch (exc1: ItemNotFoundException) {

            // Branches are tried from top to bottom, so a non-empty left decides the placement and
            // right is used only when left is empty.
            when {

                left.isNotEmpty() -> {

                    try {

                        searchAt(itemTypes = left).let {

                            // The item goes right after the first left match. For example, a match
                            // at 2 puts item at 3 and shifts the old row 3 down.
                            dataset.add(index = it.first + 1, element = item)

                            notifyItemInserted(it.first + 1)

                            true

                        }

                    } catch (exc: ItemNotFoundException) {

                        exc.printStackTrace()

                        false

                    }

                }

                right.isNotEmpty() -> {

                    try {

                        searchAt(itemTypes = right).let {

                            // Inserted just before the first right match.
                            dataset.add(index = it.first, element = item)

                            notifyItemInserted(it.first)

                            true

                        }

                    } catch (exc: ItemNotFoundException) {

                        exc.printStackTrace()

                        false

                    }

                }

                // With no neighbours given, the item becomes the first row.
                left.isEmpty() && right.isEmpty() -> {

                    dataset.add(0, item)

                    notifyItemInserted(0)

                    true

                }

                left.isNotEmpty() && right.isNotEmpty() -> {

                    try {

                        val leftPos = searchAt(itemTypes = left)

                        val rightPos = searchAt(itemTypes = right)

                        // The item is inserted only when the two matches are adjacent, and it goes
                        // between them; otherwise nothing changes.
                        if (leftPos.first + 1 == rightPos.first) {

                            dataset.add(rightPos.first, item)

                            notifyItemInserted(rightPos.first)

                            true

                        } else {

                            false

                        }

                    } catch (exc: ItemNotFoundException) {

                        exc.printStackTrace()

                        false

                    }

                }

                else -> {

                    false

                }

            }

        }

    }

}
