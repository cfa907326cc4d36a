/*
 * Fills a RecyclerView with rows in a fixed order: a toolbar row, an optional header, one row per
 * vehicle profile, then a trailing plain Item. Each Item's type value doubles as the view type.
 * onCreateViewHolder maps that value back to the holder with the matching layout, and
 * onBindViewHolder passes the item at that position to the holder's draw. init rebuilds dataset
 * and redraws everything, and dropExclude then changes check state in place. Content rows and
 * their checkers send clicks to the single listener given here, with the item id in the view tag.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.screens.presentation.adapters.binder.holders.ContentHolder
import dratalia.ru.auto3n.modules.screens.presentation.adapters.binder.holders.EmptyHolder
import dratalia.ru.auto3n.modules.screens.presentation.adapters.binder.holders.HeaderHolder
import dratalia.ru.auto3n.modules.screens.presentation.adapters.binder.holders.Holder
import dratalia.ru.auto3n.modules.screens.presentation.adapters.binder.holders.ToolbarHolder
import dratalia.ru.auto3n.modules.screens.presentation.adapters.binder.items.ContentItem
import dratalia.ru.auto3n.modules.screens.presentation.adapters.binder.items.HeaderItem
import dratalia.ru.auto3n.modules.screens.presentation.adapters.binder.items.Item
import dratalia.ru.auto3n.modules.screens.presentation.adapters.binder.items.ToolbarItem

class BinderAdapter(private val onClickListener: View.OnClickListener):
    RecyclerView.Adapter<Holder>() {

    // List of [Item] objects to adapter.
    private val dataset: ArrayList<Item> = arrayListOf()

    override fun getItemCount(): Int {
        return dataset.size
    }

    override fun getItemViewType(position: Int): Int {
        return dataset[position].type.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Any type value not matched below gets an EmptyHolder, whose draw does nothing.
        return when(Item.ItemType.byInt(viewType)) {
            Item.ItemType.HEADER -> {
                HeaderHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_adapter_text_divider_regular, parent, false))
            }
            Item.ItemType.CONTENT -> {
                ContentHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_adapter_content_named, parent, false), onClickListener)
            }
            Item.ItemType.TOOLBAR -> {
                ToolbarHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_adapter_marked_toolbar, parent, false))
            }
            else -> {
                EmptyHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_adapter_empty, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.draw(dataset[position])
    }

    // Add elements to list of [Item] elements for adapter.
    fun init(toolbarTitle: String, headerTitle: String, items: List<Pair<Long, Entity>>) {
        dataset.clear()
        dataset.add(ToolbarItem(toolbarTitle))
        // The header is added only for two or more items. For example, two profiles give toolbar,
        // header, two content rows and the trailing Item, five rows in all.
        if(items.size > 1) {
            dataset.add(HeaderItem(headerTitle))
        }
        for(item in items) {
            dataset.add(createContentItem(true, item))
        }
        // The plain Item always closes the list, so an empty items list still yields two rows.
        dataset.add(Item())

        notifyDataSetChanged()
    }

    // Check only the content item with the given id, uncheck the others.
    fun dropExclude(id: Int) {
        if(dataset.isEmpty()) {
            return
        }

        for(item in dataset.indices) {
            val d = dataset[item]
            if(d is ContentItem) {
                // The Int id is widened to Long before the comparison. Only the content item with
                // that id ends up checked, and if no id matches, all of them end up unchecked.
                d.isChecked = (d.id == id.toLong())
                notifyItemChanged(item)
            }
        }
    }

    private fun createContentItem(checkable: Boolean, item: Pair<Long, Entity>): ContentItem {
        if(item.second !is EVehicleProfile)
            TODO("NOT IMPLEMENTED YET")
        val entity: EVehicleProfile = item.second as EVehicleProfile

        // A non-empty custom name is used as it is; otherwise the manufacturer and model names are
        // joined by a space, so A and B give A B.
        val name = if(!entity.name.isNullOrEmpty())
            entity.name!!
        else
            "${entity.manufacturerName} ${entity.modelName}"

        // Each non-empty manufacturer or model part is added with a trailing space, but the
        // modification is not, so a profile without a modification ends with a space.
        var extended = ""
        if(entity.manufacturerName.isNotEmpty())
            extended += "${entity.manufacturerName} "
        if(entity.modelName.isNotEmpty())
            extended += "${entity.modelName} "
        if(entity.modificationName.isNotEmpty())
            extended += entity.modificationName

        return ContentItem(
            id = entity.id,
            name = name,
            title = extended,
            subTitle = entity.vehicleCode.formatted(),
            imageUri = entity.image,
            checkable = checkable,
            checked = false
        )
    }

    // Update item at index.
    fun updateAt(position: Int) {
        if(position <= dataset.size)
            notifyItemChanged(position)
    }

    fun size() = dataset.size

}
