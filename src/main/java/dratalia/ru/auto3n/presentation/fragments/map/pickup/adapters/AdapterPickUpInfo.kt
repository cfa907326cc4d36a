/*
 * Renders a delivery point's details as a mixed list of hint-with-text rows, phone buttons and
 * plain text rows. getItemViewType maps each PickUpInfoField subtype to a private constant,
 * onCreateViewHolder inflates the matching binding for that constant, and onBindViewHolder casts
 * the holder back by the item's subtype, so these three mappings must stay in step. submitList
 * replaces the list and redraws all rows. Phone taps go to the ItemsClickListener with the number
 * stored in the row's tag.
 */
package dratalia.ru.auto3n.presentation.fragments.map.pickup.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.databinding.ItemRvDeliveryPointInfoHintWithTextBinding
import dratalia.ru.auto3n.databinding.ViewDeliveryPointInfoBottomSheetDeliveryBinding
import dratalia.ru.auto3n.databinding.ViewDeliveryPointInfoBottomSheetPhoneBinding
import dratalia.ru.auto3n.presentation.fragments.map.pickup.models.PickUpInfoField

class AdapterPickUpInfo(private val clickListener: ItemsClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var dataList: List<PickUpInfoField> = emptyList()
        private set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Any view type outside the three companion constants throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            HINT_WITH_TEXT -> {
                val binding = ItemRvDeliveryPointInfoHintWithTextBinding.inflate(inflater,
                    parent,
                    false)
                PickUpInfoHintWithTextViewHolder(binding)
            }

            PHONE_BUTTON -> {
                val binding = ViewDeliveryPointInfoBottomSheetPhoneBinding.inflate(inflater,
                    parent,
                    false)

                // The number comes from the tag written in PickUpInfoButtonViewHolder.onBind, so a
                // recycled button reports the number it currently shows.
                binding.root.setOnClickListener {
                    clickListener.onPhoneButtonClick(it.tag as String)
                }

                PickUpInfoButtonViewHolder(binding)
            }

            SIMPLE_TEXT -> {
                val binding = ViewDeliveryPointInfoBottomSheetDeliveryBinding.inflate(inflater,
                    parent,
                    false)
                PickUpInfoSimpleTextViewHolder(binding)
            }

            else -> {
                throw IllegalArgumentException("AdapterPickUpInfo hasn't holder with viewType $viewType")
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The casts hold because getItemViewType gave this position the holder type for the same
        // subtype. Only the final row gets isLast true: with three items, position 2 passes true,
        // and positions 0 and 1 pass false.
        when (val item = dataList[position]) {
            is PickUpInfoField.HintWithText -> {
                (holder as PickUpInfoHintWithTextViewHolder).onBind(item,
                    position == dataList.size - 1)
            }

            is PickUpInfoField.PhoneButton -> {
                (holder as PickUpInfoButtonViewHolder).onBind(item)
            }

            is PickUpInfoField.SimpleText -> {
                (holder as PickUpInfoSimpleTextViewHolder).onBind(item)
            }
        }
    }

    /**
     * A new PickUpInfoField subtype needs its own constant here, plus a branch in
     * onCreateViewHolder and one in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (dataList[position]) {
            is PickUpInfoField.HintWithText -> HINT_WITH_TEXT
            is PickUpInfoField.PhoneButton -> PHONE_BUTTON
            is PickUpInfoField.SimpleText -> SIMPLE_TEXT
        }
    }

    interface ItemsClickListener {
        fun onPhoneButtonClick(phone: String)
    }

    fun submitList(data: List<PickUpInfoField>) {
        dataList = data
    }

    companion object {
        /**
         * These values only have to be distinct, because they are the view type keys shared by
         * getItemViewType and onCreateViewHolder.
         */
        private const val HINT_WITH_TEXT = 0
        private const val PHONE_BUTTON = 1
        private const val SIMPLE_TEXT = 2
    }
}
