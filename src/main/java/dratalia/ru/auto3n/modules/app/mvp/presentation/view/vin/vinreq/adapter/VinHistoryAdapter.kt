/*
 * Shows a list of VIN requests in a RecyclerView, framed by a text divider on top and one trailing
 * item at the end. update rebuilds the item list from request entities. getItemViewType and
 * onCreateViewHolder choose a holder class for each item type, and onBindViewHolder fills the
 * holder and passes it the one shared click listener.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinreq.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.vin.EVinRequest
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinreq.adapter.holder.Holder
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinreq.adapter.holder.HolderTextDivider
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinreq.adapter.holder.HolderVinRecord
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinreq.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinreq.adapter.item.ItemTextDivider
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinreq.adapter.item.ItemVinRecord

class VinHistoryAdapter : RecyclerView.Adapter<Holder>() {

    /**
     * Holds the adapter rows: index 0 is the divider, then one record per request, then the
     * trailing item, so three requests give a size of five.
     */
    private val dataset = ArrayList<Item>()
    private var onClickListener: View.OnClickListener? = null


    override fun getItemViewType(position: Int): Int {
        return dataset[position].type.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder: Holder
        // The int from getItemViewType is turned back into a type here; any result other than the
        // two card kinds falls to the plain holder with the empty layout.
        when (Item.Type.fromInt(viewType)) {
            Item.Type.VIN_CARD -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.aa_item_vin_card, parent, false)
                holder = HolderVinRecord(view)
            }
            Item.Type.TEXT_DIVIDER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.aa_item_text_divider, parent, false)
                holder = HolderTextDivider(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.aa_empty, parent, false)
                holder = Holder(view)
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // bind must run before bindListeners, because the record holder reads the item stored by
        // bind when it sets its click tags.
        holder.bind(dataset[position])
        onClickListener?.let { holder.bindListeners(it) }
    }

    override fun getItemCount() = dataset.size


    fun update(list: List<EVinRequest>) {
        if (dataset.isNotEmpty())
            dataset.clear()

        dataset.add(ItemTextDivider())

        list.forEachIndexed { _, request ->
            dataset.add(ItemVinRecord(request))
        }


        dataset.add(Item()) // empty trailing item
    }

    fun updateItem(position: Int) {
        // For example, the request at list index 2 sits at adapter position 3.
        notifyItemChanged(position + 1) // offset by the leading text divider
    }


    fun setOnClickListener(onClickListener: View.OnClickListener) {
        this.onClickListener = onClickListener
    }
}
