/*
 * Feeds a RecyclerView with the selectable variants of one multiple-choice filter attribute. The
 * update functions rebuild the rows from that attribute. Clicks go to onClickListener. With the
 * OnCheckedChangeListener constructor, that listener reads the clicked view's tag, which the
 * holder set to the variant, and passes the variant on. Then updateAt redraws only that row. The
 * int returned by getItemViewType is the value onCreateViewHolder decodes to choose the variant
 * holder.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.child

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsMultiple
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.child.holders.Holder
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.child.holders.HolderAsVariant
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.child.items.Item
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.child.items.ItemAsVariant
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterVariant

class FilterVariantsAdapter(onClickListener: View.OnClickListener) :
    RecyclerView.Adapter<Holder>() {

    /**
     * This is a var because the secondary constructor replaces the placeholder listener after the
     * primary constructor has run.
     */
    private var onClickListener: View.OnClickListener
    private val dataset = ArrayList<Item>()

    init {
        this.onClickListener = onClickListener
    }

    /**
     * Hands the clicked row's variant to the listener, then redraws that row with its new state.
     */
    constructor(listener: OnCheckedChangeListener) : this(View.OnClickListener { }) {
        this.onClickListener = View.OnClickListener { view ->
            val variant = view.tag as FilterVariant
            listener.onCheckedChange(variant)
            updateAt(variant)
        }
    }

    interface OnCheckedChangeListener {
        fun onCheckedChange(variant: FilterVariant)
    }

    override fun getItemCount(): Int {
        return dataset.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = dataset[position]
        return item.type.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return when (Item.Type.fromInt(viewType)) {
            Item.Type.FILTER_AS_VARIANT -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.card_adapter_filter_boolean_as_selector,
                    parent,
                    false
                )
                HolderAsVariant(view, onClickListener)
            }
            else -> TODO("NOT IMPLEMENTED YET")
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val o = dataset[position]
        holder.bind(o)
    }

    /**
     * Rebuilds the rows without notifying the RecyclerView; the two-argument overload adds the
     * redraw.
     */
    fun update(attribute: FilterAttributeAsMultiple) {
        if (dataset.isNotEmpty()) {
            dataset.clear()
        }
        // Skip variants with no matches unless they are currently active
        for (variant in attribute.variants) {
            // For example, a variant with count 0 stays in the list if it is active and is dropped
            // if it is not. A variant with count 3 always stays.
            if (variant.count > 0 || attribute.isVariantActive(variant.id)) {
                dataset.add(ItemAsVariant(attribute, variant))
            }
        }
    }

    /**
     * The variants arrive already narrowed to the search text, so the rows are rebuilt from them
     * and the whole list is redrawn.
     */
    fun update(attribute: FilterAttributeAsMultiple, @Suppress("UNUSED_PARAMETER") search: String) {
        update(attribute)
        notifyDataSetChanged()
    }

    /**
     * Redraws only the first row whose variant id matches. An id that matches no row leaves the
     * list untouched.
     */
    fun updateAt(variant: FilterVariant) {
        if (dataset.isEmpty()) {
            return
        }
        for (i in 0 until dataset.size) {
            val item = dataset[i]

            if (item is ItemAsVariant) {
                if (item.variant.id == variant.id) {
                    notifyItemChanged(i)
                    break
                }
            }

        }
    }

}
