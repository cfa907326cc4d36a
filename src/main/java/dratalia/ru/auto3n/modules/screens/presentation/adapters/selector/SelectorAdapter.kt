/*
 * Feeds a RecyclerView with one list of rows: a toolbar, an optional header, an optional search
 * row, one content row per entity variant, and a trailing plain Item. configureHeader and
 * configureSearch only set strings, and the five-argument init reads them, so they must be called
 * before it. That init also copies the variants into defaultVariants. search then rebuilds every
 * row after the search row, filtering either defaultVariants or the previous results in
 * searchedVariants, and sends remove and insert notifications for that range. Listeners given to
 * the constructor go to the holders: the text and editor listeners to the search row, the click
 * listener to content rows.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.selector

import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EBrand
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModel
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModelType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModification
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EDetail
import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.holders.AttributesContentHolder
import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.holders.EmptyHolder
import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.holders.HeaderHolder
import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.holders.Holder
import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.holders.SearchHolder
import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.holders.ShortContentHolder
import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.holders.TextContentHolder
import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.holders.ToolbarHolder
import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.items.AttributesContentItem
import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.items.HeaderItem
import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.items.Item
import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.items.Item.ItemType
import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.items.SearchItem
import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.items.ShortContentItem
import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.items.TextContentItem
import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.items.ToolbarItem

class SelectorAdapter(
    private val watcher: TextWatcher,
    private val onClickListener: View.OnClickListener,
    private val onFocusChangeListener: View.OnFocusChangeListener,
    private val onEditorActionListener: TextView.OnEditorActionListener
) : RecyclerView.Adapter<Holder>() {

    /**
     * Rows in display order; each row's type value is its view type.
     */
    private val dataset: ArrayList<Item> = arrayListOf()
    private var withImages: Boolean = false

    /**
     * Full variant list from the last five-argument init; it is the source for an empty query and
     * for any query that does not extend the previous one.
     */
    private var defaultVariants: ArrayList<Pair<Long, Entity>> = arrayListOf()
    /**
     * Current filtered subset; a query that extends the previous one is filtered from here instead
     * of from the full list.
     */
    private var searchedVariants: ArrayList<Pair<Long, Entity>> = arrayListOf()

    private var searchHint: String = ""
    private var headerTitle: String = ""
    private var headerSubTitle: String = ""

    override fun getItemCount(): Int = dataset.count()

    override fun getItemViewType(position: Int): Int {
        // Encodes the view type as the item's ItemType value, which onCreateViewHolder decodes
        // again with ItemType.byInt.
        return dataset[position].type.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Any view type not listed here gets the empty layout.
        return when (ItemType.byInt(viewType)) {
            ItemType.HEADER -> HeaderHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.card_adapter_text_divider, parent, false)
            )
            ItemType.SEARCH -> SearchHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.card_adapter_search, parent, false),
                watcher, onFocusChangeListener, onEditorActionListener
            )
            ItemType.TOOLBAR -> ToolbarHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.card_adapter_marked_toolbar, parent, false)
            )
            ItemType.TEXT_CONTENT -> TextContentHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.card_adapter_content_text, parent, false),
                onClickListener
            )
            ItemType.SHORT_CONTENT -> ShortContentHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.card_adapter_content_short, parent, false),
                onClickListener
            )
            ItemType.ATTRIBUTES_CONTENT -> AttributesContentHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.card_adapter_content_expandable, parent, false),
                onClickListener
            )
            else -> EmptyHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.card_adapter_empty, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val model = dataset[position]
        holder.draw(model)
    }

    /**
     * An empty hint means the five-argument init adds no search row, and search then does nothing.
     */
    private fun hasSearch(): Boolean {
        return searchHint.isNotEmpty()
    }

    /**
     * The header is added only when the title is non-empty; the subtitle alone does not add it.
     */
    private fun hasHeader(): Boolean {
        return headerTitle.isNotEmpty()
    }

    fun configureSearch(hint: String) {
        searchHint = hint
    }

    fun configureHeader(title: String, subTitle: String) {
        headerTitle = title
        headerSubTitle = subTitle
    }

    /**
     * Leaves only the toolbar row, with no header, search, content or trailing item. It empties
     * both variant lists, so later searches have nothing to show.
     */
    fun init(title: String, subTitle: String) {
        dataset.clear()
        defaultVariants.clear()
        searchedVariants.clear()

        dataset.add(ToolbarItem(title, subTitle))

        notifyItemRangeInserted(0, dataset.count())
    }

    fun init(
        title: String,
        subTitle: String,
        variants: List<Pair<Long, Entity>>,
        withImages: Boolean = true,
        inGarage: Boolean
    ) {
        // Stored so that an empty-query rebuild in search uses the same image setting.
        this.withImages = withImages

        dataset.clear()
        defaultVariants.clear()
        searchedVariants.clear()

        dataset.add(ToolbarItem(title, subTitle, inGarage))

        if (hasHeader()) {
            dataset.add(HeaderItem(headerTitle, headerSubTitle))
        }
        if (hasSearch()) {
            dataset.add(SearchItem(searchHint))
        }
        // addToDefault puts the variants into the freshly cleared defaultVariants, making them the
        // base for later searches.
        content(
            dataset,
            variants,
            withImages = withImages,
            addToDefault = true
        )
        // A plain Item always closes the list; search adds it again after each rebuild, which is
        // why its insert counts add 1.
        dataset.add(Item())

        notifyDataSetChanged()
    }

    /**
     * An empty query takes the branch of search that restores the full default list.
     */
    fun clearSearch() {
        search("")
    }

    /**
     * Returns -1 when init ran without a search hint; search then returns without changes.
     */
    private fun indexOfSearchItem(): Int {
        dataset.forEachIndexed { index, item ->
            if (item is SearchItem) {
                return index
            }
        }
        return -1
    }

    fun search(query: String) {
        val indexOfSearchItem = indexOfSearchItem()
        if (indexOfSearchItem >= 0) {
            val firstContentIndex = indexOfSearchItem + 1
            if (dataset.size >= firstContentIndex) {
                val item = dataset[indexOfSearchItem] as SearchItem
                // Copies the rows before the search row, then adds a new SearchItem that carries
                // the query. The old item's query is kept only to decide below whether the new
                // query narrows it.
                val list = ArrayList<Item>(dataset.subList(0, indexOfSearchItem))
                list.add(SearchItem(item.hint, query))

                if (query.isEmpty()) {
                    searchedVariants.clear()
                    content(list, defaultVariants, query, withImages = withImages)
                    // Counts every row after the search row, including the trailing item. E.g. a
                    // search row at index 2 in 10 rows removes 7 rows starting at index 3.
                    notifyItemRangeRemoved(firstContentIndex, dataset.size - indexOfSearchItem - 1)
                    dataset.clear()
                    searchedVariants.clear()
                    dataset.addAll(list)
                    dataset.add(Item())
                    notifyItemRangeInserted(firstContentIndex, defaultVariants.size + 1)
                } else if (query.startsWith(item.query) && item.query.isNotEmpty()) {
                    // The query extends the previous one, so only the previous results are filtered
                    val found = search(query, searchedVariants)
                    // found is computed before the clear because it is filtered out of
                    // searchedVariants itself. E.g. going from "to" to "toy" filters only the "to"
                    // results.
                    searchedVariants.clear()
                    searchedVariants.addAll(found)
                    // withImages is not passed here, so these rows get the default of true;
                    // addToDefault stays false, so defaultVariants is not changed.
                    content(list, searchedVariants, query)
                    notifyItemRangeRemoved(firstContentIndex, dataset.size - indexOfSearchItem - 1)
                    dataset.clear()
                    dataset.addAll(list)
                    dataset.add(Item())
                    notifyItemRangeInserted(firstContentIndex, searchedVariants.size + 1)
                } else {
                    // Used when the query does not start with the previous one, or when the
                    // previous one was empty. E.g. going from "toy" to "to" searches the full
                    // defaultVariants again.
                    searchedVariants.clear()
                    searchedVariants.addAll(search(query, defaultVariants))
                    content(list, searchedVariants, query)
                    notifyItemRangeRemoved(firstContentIndex, dataset.size - indexOfSearchItem - 1)
                    dataset.clear()
                    dataset.addAll(list)
                    dataset.add(Item())
                    notifyItemRangeInserted(firstContentIndex, searchedVariants.size + 1)
                }
            }
        }
    }

    /**
     * Only asks the view to rebind that row; the item itself is not changed.
     */
    fun updateAt(position: Int) {
        if (position <= dataset.size) {
            notifyItemChanged(position)
        }
    }

    /**
     * A Boolean given for a ToolbarItem sets garageAvailable and redraws that row; positions at or
     * past the end are ignored.
     */
    fun updateAt(position: Int, data: Any) {
        if (position < dataset.size) {
            val item = dataset[position]
            if (item is ToolbarItem && data is Boolean) {
                item.garageAvailable = data
                notifyItemChanged(position)
            } else {
                TODO("NOT DESCRIBED YET")
            }
        }
    }

    /**
     * Appends one row per variant, in order, to the list it is given, which in search is a working
     * copy rather than the adapter's dataset.
     */
    private fun content(
        dataset: ArrayList<Item>,
        variants: List<Pair<Long, Entity>>,
        highlight: String = "",
        addToDefault: Boolean = false,
        withImages: Boolean = true
    ) {
        for (pair in variants) {
            dataset.add(createContentItem(highlight, pair, withImages))
        }
        if (addToDefault) {
            defaultVariants.addAll(variants)
        }
    }

    private fun search(query: String, source: List<Pair<Long, Entity>>): List<Pair<Long, Entity>> {
        val result = arrayListOf<Pair<Long, Entity>>()
        // The query is lowercased with Locale.ROOT and passed to each entity's contains; matches
        // keep the order of source.
        val lowerQuery = query.lowercase(Locale.ROOT)
        for (pair in source) {
            if (pair.second.contains(lowerQuery)) {
                result.add(pair)
            }
        }
        return result
    }

    private fun createContentItem(
        highlight: String,
        pair: Pair<Long, Entity>,
        withImages: Boolean = true
    ): Item {
        // The entity's class chooses the row class, and each row gets the highlight lowercased.
        // EModelType passes no image flag, so it uses the row's default. EGroup passes three
        // positional flags: true, whether childrenCount is above zero, and whether level is at
        // most 2.
        return when (val entity = pair.second) {
            is EBrand -> TextContentItem(
                entity.id,
                entity.name,
                highlight.lowercase(Locale.ROOT)
            )
            is EModel -> ShortContentItem(
                entity.id,
                entity.name,
                entity.productionInterval,
                entity.image,
                "",
                highlight.lowercase(Locale.ROOT),
                hasImage = withImages
            )
            is EModelType -> ShortContentItem(
                entity.id,
                entity.name,
                entity.productionInterval,
                entity.mainImage,
                "",
                highlight.lowercase(Locale.ROOT)
            )
            is EModification -> AttributesContentItem(
                entity.id,
                entity.mainAttributeId,
                entity.attributesPairs,
                highlight.lowercase(Locale.ROOT)
            )
            is EGroup -> ShortContentItem(
                entity.id,
                entity.productTypeName,
                "",
                entity.mainImage,
                entity.placeholder,
                highlight.lowercase(Locale.ROOT),
                true,
                entity.childrenCount > 0,
                entity.level <= 2
            )
            is EDetail -> ShortContentItem(
                entity.id,
                entity.name,
                entity.additionalInfo,
                "",
                "",
                highlight.lowercase(Locale.ROOT),
                hasArrow = false,
                hasImage = withImages
            )
            else -> TODO("Not yet implemented")
        }
    }

    /**
     * Counts every row, including toolbar, header, search and trailing rows, not just content.
     */
    fun size(): Int {
        return dataset.size
    }
}
