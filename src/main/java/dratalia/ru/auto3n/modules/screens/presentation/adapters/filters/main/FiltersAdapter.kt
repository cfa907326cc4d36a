/*
 * Shows filter attributes as one flat RecyclerView list of section titles and filter rows. update
 * groups the attributes by style. For each style it adds a title row, whose text depends on
 * promotions mode, then one row per attribute that passes the count test, with the row class
 * chosen by the attribute's concrete class. getItemViewType exposes each item's type code,
 * onCreateViewHolder turns that code back into a layout and holder, and onBindViewHolder hands the
 * item to the holder. updateAt finds the row showing a changed attribute by id and rebinds only
 * that row.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute
import dratalia.ru.auto3n.modules.screens.data.models.filters.FiltersType
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttribute
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsBoolean
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsGroup
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsMultiple
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.holders.Holder
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.holders.HolderAsBooleanSelector
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.holders.HolderAsBooleanSwitcher
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.holders.HolderAsGroup
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.holders.HolderAsRadioSelector
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.holders.HolderAsTitle
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.holders.HolderAsVariants
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.items.Item
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.items.ItemAsBoolean
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.items.ItemAsGroup
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.items.ItemAsTitle
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.items.ItemAsVariants

class FiltersAdapter(onClickListener: View.OnClickListener, isPromotionsCase: Boolean) : RecyclerView.Adapter<Holder>() {

    /**
     * Held as a var so setOnClickListener can replace it; every holder except the title holder
     * keeps the value current at its creation.
     */
    private var onClickListener: View.OnClickListener = onClickListener
    private var isPromotionsCase: Boolean = isPromotionsCase
    /**
     * Flat rows with titles and filter items interleaved, indexed by adapter position and rebuilt
     * from scratch by each update call.
     */
    private val dataset = ArrayList<Item>()

    override fun getItemCount(): Int {
        return dataset.size
    }

    /**
     * onCreateViewHolder turns this code back into a type with Item.Type.fromInt, and that type
     * picks the layout and holder class.
     */
    override fun getItemViewType(position: Int): Int {
        return dataset[position].type.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val type = Item.Type.fromInt(viewType)
        return when(type) {
            Item.Type.TITLE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_adapter_filter_title, parent, false)
                HolderAsTitle(view)
            }
            Item.Type.FILTER_AS_GROUP -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_adapter_filter_group, parent, false)
                HolderAsGroup(view, onClickListener)
            }
            Item.Type.FILTER_AS_VARIANTS -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_adapter_filter_variants, parent, false)
                HolderAsVariants(view, onClickListener)
            }
            Item.Type.FILTER_AS_BOOLEAN_SWITCHER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_adapter_filter_boolean_as_switcher, parent, false)
                HolderAsBooleanSwitcher(view, onClickListener)
            }
            Item.Type.FILTER_AS_RADIO_SELECTOR -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_adapter_filter_radio_as_selector, parent, false)
                HolderAsRadioSelector(view, onClickListener)
            }
            Item.Type.FILTER_AS_BOOLEAN_SELECTOR -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.card_adapter_filter_boolean_as_selector, parent, false)
                HolderAsBooleanSelector(view, onClickListener)
            }
            else -> {
                TODO("NOT IMPLEMENTED YET")
            }
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The holder's class matches this item because RecyclerView only reuses a holder for a
        // position with the same view type.
        holder.bind(dataset[position])
    }

    fun update(attributes: Set<EFilterAttribute>, filtersType: FiltersType, needToRefresh: Boolean = false) {
        // Old rows are dropped first, so nothing from an earlier call survives the rebuild.
        if(dataset.isNotEmpty())
            dataset.clear()

        // Each entry becomes ((number of attributes passing the count test, style), all attributes
        // of that style). For example, AS_GROUP with counts 0, 2 and 5 under a non-preset type
        // gives ((2, AS_GROUP), set of three). Entries keep group's style order.
        val filters = this
            .group(attributes)
            .map {
                // Presets are always shown; other attributes only when they have matches
                val filteredFilters = it.value.filter {
                    when (filtersType) {
                        FiltersType.PRESETS_MULTIPLE -> true
                        FiltersType.PRESETS_MULTIPLE -> true
                        else -> it.count > 0
                    }
                }.toList()
                filteredFilters.size to it.key to it.value
            }

        filters.forEach{ filter ->
            run {
                // Outside promotions mode, AS_MAIN, AS_VARIETY and AS_PROMOTION get a title with
                // empty text that still takes a row, and styles not listed here, such as
                // AS_PHOTO_ONLY, get no title.
                if(!isPromotionsCase) {
                    when (filter.first.second) {
                        FilterAttribute.Style.AS_MAIN -> {
                            dataset.add(ItemAsTitle(""))
                        }
                        FilterAttribute.Style.AS_GROUP -> {
                            dataset.add(ItemAsTitle("Категории"))
                        }
                        FilterAttribute.Style.AS_VARIETY -> {
                            dataset.add(ItemAsTitle(""))
                        }
                        FilterAttribute.Style.AS_RECOMMENDED -> {
                            dataset.add(ItemAsTitle("Рекомендованные заводом"))
                        }
                        FilterAttribute.Style.AS_CHANGE_VARIANTS -> {
                            dataset.add(ItemAsTitle("Варианты замены"))
                        }
                        FilterAttribute.Style.AS_CHARACTERISTICS -> {
                            dataset.add(ItemAsTitle("Характеристики"))
                        }
                        FilterAttribute.Style.AS_PROMOTION -> {
                            dataset.add(ItemAsTitle(""))
                        }
                        else -> {

                        }
                    }
                }
                else {
                    // In promotions mode AS_MAIN shares the characteristics heading, while
                    // AS_RECOMMENDED, AS_CHANGE_VARIANTS, AS_PROMOTION and unlisted styles add no
                    // title.
                    when (filter.first.second) {
                        FilterAttribute.Style.AS_VARIETY -> {
                            dataset.add(ItemAsTitle(""))
                        }
                        FilterAttribute.Style.AS_GROUP -> {
                            dataset.add(ItemAsTitle("Категории"))
                        }
                        FilterAttribute.Style.AS_CHARACTERISTICS -> {
                            dataset.add(ItemAsTitle("Характеристики"))
                        }
                        FilterAttribute.Style.AS_MAIN -> {
                            dataset.add(ItemAsTitle("Характеристики"))
                        }
                        FilterAttribute.Style.AS_PHOTO_ONLY -> {
                            dataset.add(ItemAsTitle(""))
                        }
                        else -> {

                        }
                    }
                }
                // The title is added before this check, so a style whose attributes all count zero
                // under a non-preset type still yields its title row but no filter rows.
                if(filter.first.first != 0) {
                    filter.second.forEach { attribute ->
                        run {
                            // The per-attribute test repeats the grouping test, so exactly the
                            // attributes counted in filter.first.first get rows; in the example
                            // above, those with counts 2 and 5.
                            when(filtersType) {
                                FiltersType.PRESETS_MULTIPLE -> true
                                FiltersType.PRESETS_MULTIPLE -> true
                                else -> attribute.count > 0
                            }.takeIf { it }?.run {
                                // An attribute of none of these three classes passes the test but
                                // adds no row.
                                when(attribute) {
                                        is FilterAttributeAsBoolean -> {
                                            dataset.add(ItemAsBoolean(attribute, filtersType))
                                        }
                                        is FilterAttributeAsMultiple -> {
                                            dataset.add(ItemAsVariants(attribute))
                                        }
                                        is FilterAttributeAsGroup -> {
                                            dataset.add(ItemAsGroup(attribute))
                                        }
                                }
                            }
                         }
                    }
                }
            }
        }

        // The whole list is reported as changed because rows may have been added or removed
        // anywhere.
        notifyDataSetChanged()

        if(needToRefresh && dataset.isNotEmpty()) {
            notifyDataSetChanged()
        }
    }

    /**
     * Rebinds only the row whose item wraps an attribute of the same concrete class and id;
     * nothing happens when no row matches.
     */
    fun updateAt(attribute: EFilterAttribute) {
        if(dataset.isEmpty()) return
        // forEachIndexed and run are inline, so each return leaves updateAt at the first match,
        // and later rows with the same id are not notified.
        dataset.forEachIndexed { index, item ->
            run {
                if(attribute is FilterAttributeAsBoolean && item is ItemAsBoolean && item.filter.id == attribute.id) {
                    notifyItemChanged(index)
                    return
                }
                else if(attribute is FilterAttributeAsMultiple && item is ItemAsVariants && item.filter.id == attribute.id) {
                    notifyItemChanged(index)
                    return
                }
                else if(attribute is FilterAttributeAsGroup && item is ItemAsGroup && item.filter.id == attribute.id) {
                    notifyItemChanged(index)
                    return
                }
            }
        }
    }
    // Groups attributes by style, keeping the order in which styles first appear
    private fun group(set: Set<EFilterAttribute>) : HashMap<FilterAttribute.Style, LinkedHashSet<FilterAttribute>> {
        // The instance is a LinkedHashMap, which keeps the style order even though the declared
        // return type is HashMap; a plain HashMap here would reorder the sections.
        val map = LinkedHashMap<FilterAttribute.Style, LinkedHashSet<FilterAttribute>>()
        set.forEach {
            // Every element must be a FilterAttribute, since any other EFilterAttribute makes this
            // cast throw ClassCastException; the cast also lets the style reads below compile.
            it as FilterAttribute
            var values = map[it.style]
            // The first attribute of a style creates that style's set; LinkedHashSet keeps input
            // order and drops attributes equal to an earlier one.
            if(values == null) {
                values = LinkedHashSet()
                map[it.style] = values
            }
            values.add(it)
        }
        return map
    }

    /**
     * Only holders created after this call get the new listener; existing holders keep the one
     * given to their constructors.
     */
    fun setOnClickListener(onClickListener: View.OnClickListener) {
        this.onClickListener = onClickListener
    }
}
