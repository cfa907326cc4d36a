/*
 * Supplies the locality list's rows to a RecyclerView through ListAdapter. Each item's type
 * becomes an int view type, and onCreateViewHolder maps that int back to a type and inflates the
 * matching binding. Click handlers are wired once per holder and forwarded to ItemClickListener.
 * The diff callback matches items by id and always treats their contents as changed. For the
 * search row it builds a small payload, so an update can change the text or the progress view
 * without a full rebind. The TextWatcher and isLockable given to the constructor are passed
 * straight to the search and define holders.
 */
package dratalia.ru.auto3n.presentation.fragments.other.page_locality.adapters

import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dratalia.ru.auto3n.databinding.ViewOtherPageFragmentLocalityDefineItemBinding
import dratalia.ru.auto3n.databinding.ViewOtherPageFragmentLocalityItemBinding
import dratalia.ru.auto3n.databinding.ViewOtherPageFragmentLocalityLetterItemBinding
import dratalia.ru.auto3n.databinding.ViewOtherPageFragmentLocalitySearchItemBinding
import dratalia.ru.auto3n.databinding.ViewOtherPageFragmentLocalityShowAllButtonItemBinding
import dratalia.ru.auto3n.databinding.ViewOtherPageFragmentLocalitySpaceItemBinding
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.adapters.LocalityViewHolder.LocalityPageDefineViewHolder
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.adapters.LocalityViewHolder.LocalityPageLetterViewHolder
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.adapters.LocalityViewHolder.LocalityPageSearchViewHolder
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.adapters.LocalityViewHolder.LocalityPageSpaceViewHolder
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.adapters.LocalityViewHolder.LocalityPageViewHolder
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.adapters.LocalityViewHolder.ShowAllButtonViewHolder
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.models.ItemLocation
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.models.ItemLocation.ItemLocationType
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.models.ItemLocation.ItemLocationType.CITY
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.models.ItemLocation.ItemLocationType.DEFINE
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.models.ItemLocation.ItemLocationType.LETTER
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.models.ItemLocation.ItemLocationType.SEARCH
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.models.ItemLocation.ItemLocationType.SHOW_ALL
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.models.ItemLocation.ItemLocationType.SPACE
import dratalia.ru.auto3n.presentation.fragments.other.page_locality.models.ItemLocationSearchField

class OtherPageLocalityAdapter(
    private val textWatcher: TextWatcher,
    private val isLockable: Boolean,
    private val clickListener: ItemClickListener
) : ListAdapter<ItemLocation, LocalityViewHolder>(
    LocationDiffUtil
) {

    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalityViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // byInt must invert the toInt used in getItemViewType, or rows get the wrong holder.
        return when (ItemLocationType.byInt(viewType)) {
            CITY -> {
                LocalityPageViewHolder(
                    ViewOtherPageFragmentLocalityItemBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    ).apply {
                        // The tag is read when the click happens, so the callback gets whichever
                        // settlement was last bound into this recycled holder.
                        root.setOnClickListener {
                            clickListener.onCityClick(root.tag as Settlement)
                        }
                    }
                )
            }
            DEFINE -> {
                LocalityPageDefineViewHolder(
                    ViewOtherPageFragmentLocalityDefineItemBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    ).apply {
                        root.setOnClickListener {
                            clickListener.onDefineLocationClick()
                        }
                    },
                    isLockable
                )
            }
            SEARCH -> {
                // The same TextWatcher instance is shared by every search holder this adapter
                // creates.
                LocalityPageSearchViewHolder(
                    ViewOtherPageFragmentLocalitySearchItemBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    ),
                    textWatcher
                )
            }
            LETTER -> {
                LocalityPageLetterViewHolder(
                    ViewOtherPageFragmentLocalityLetterItemBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    ),
                )
            }
            SHOW_ALL -> {
                ShowAllButtonViewHolder(
                    ViewOtherPageFragmentLocalityShowAllButtonItemBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    ).apply {
                        root.setOnClickListener {
                            clickListener.onShowAllClick()
                        }
                    }
                )
            }
            SPACE -> {
                LocalityPageSpaceViewHolder(
                    ViewOtherPageFragmentLocalitySpaceItemBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
            }
            else -> error("Do not have view holder for view type ${ItemLocationType.byInt(viewType)}")
        }
    }

    override fun onBindViewHolder(holder: LocalityViewHolder, position: Int) {
        holder.onBind(getItem(position))
    }

    override fun onBindViewHolder(
        holder: LocalityViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        with(getItem(position)) {
            // Only search-field rows that have payloads take the partial path. Every other row is
            // sent to super, which falls back to the two-argument onBindViewHolder and so to a
            // full onBind.
            if (payloads.isEmpty() || this !is ItemLocationSearchField) {
                super.onBindViewHolder(holder, position, payloads)
            } else {
                holder.payloadChange(payloads)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Each ItemLocationType maps to one view type int, which is why row types are
        // interchangeable only within the same type.
        return getItem(position).itemLocationType.toInt()
    }

    object LocationDiffUtil : DiffUtil.ItemCallback<ItemLocation>() {

        override fun areItemsTheSame(oldItem: ItemLocation, newItem: ItemLocation): Boolean {
            // Rows are matched by id alone, so two items with equal ids count as the same row even
            // if their types differ.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ItemLocation, newItem: ItemLocation): Boolean {
            // Always false, so every row DiffUtil matches by id is reported as changed and
            // rebound, with a payload where one is produced.
            return false
        }

        override fun getChangePayload(oldItem: ItemLocation, newItem: ItemLocation): Any? {
            return when {
                oldItem is ItemLocationSearchField && newItem is ItemLocationSearchField -> {
                    when {
                        // Only one payload is produced per change, and text is checked first. For
                        // example, "Mo" to "Mos" together with loading false to true gives the
                        // payload "Mos", and the loading flag is not carried.
                        oldItem.searchText != newItem.searchText -> newItem.searchText
                        oldItem.isLoading != newItem.isLoading -> newItem.isLoading
                        else -> newItem
                    }
                }
                else -> super.getChangePayload(oldItem, newItem)
            }
        }
    }

    /**
     * Callbacks for row taps: a city row, the define button and the show-all button.
     */
    interface ItemClickListener {
        fun onCityClick(data: Settlement)
        fun onDefineLocationClick()
        fun onShowAllClick()
    }
}
