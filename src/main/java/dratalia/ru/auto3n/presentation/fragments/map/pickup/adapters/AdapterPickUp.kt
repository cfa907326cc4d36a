/*
 * Shows a list of pickup points in a RecyclerView and reports taps by point id. The caller fills
 * it through submitList, which replaces the whole list and redraws every row. Each holder writes
 * its point's id into the row's root tag on bind, and the click listener set once at creation
 * reads that tag back, so a recycled row reports the item it currently shows.
 */
package dratalia.ru.auto3n.presentation.fragments.map.pickup.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.databinding.ItemRvPickUpBinding
import dratalia.ru.auto3n.presentation.fragments.map.pickup.models.PickUpInfo

class AdapterPickUp(private val listenr: AdapterPickUpClickListener) :
    RecyclerView.Adapter<AdapterPickUp.PickUpHolder>() {

    /**
     * Only assignment through this setter triggers the full redraw, so submitList must pass a new
     * list rather than change the old one in place.
     */
    private var dataList: List<PickUpInfo> = emptyList()
        private set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class PickUpHolder(private val binding: ItemRvPickUpBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun onBind(item: PickUpInfo) {

            with(binding) {

                // The click listener in onCreateViewHolder reads this tag back and casts it to
                // Int, so the id stored here must be an Int or that cast fails.
                root.tag = item.id

                //address
                tvAddress.text = item.deliveryPointInfo.buildAddress()

                //price
                tvDeliveryPrice.text = item.deliveryPrice

                //date
                tvDeliveryDate.text = item.deliveryDate

                //label
                tvLabel.text = item.label

                //own
                gOwn.visibility = if (item.isOwn) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickUpHolder {
        val binding = ItemRvPickUpBinding.inflate(LayoutInflater.from(parent.context),
            parent,
            false)

        // The listener is set once per created row, not on every bind, and takes the id from the
        // tag rather than from a captured item.
        binding.root.setOnClickListener {
            val id = it.tag as Int
            listenr.onItemAdapterPickUpClick(id)
        }

        return PickUpHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: PickUpHolder, position: Int) {
        val item = dataList[position]
        holder.onBind(item)
    }

    interface AdapterPickUpClickListener {
        fun onItemAdapterPickUpClick(id: Int)
    }

    fun submitList(data: List<PickUpInfo>) {
        dataList = data
    }
}
