/*
 * Builds the feedback list that a RecyclerView shows and picks a view holder for each entry. One
 * of the three update methods clears the list and refills it in a fixed order: an optional contact
 * card, a text divider, one entry that depends on the screen state, and a trailing Item().
 * onCreateViewHolder maps each item's type value back to a holder and layout, and onBindViewHolder
 * fills the holder and then attaches the one shared click listener if it has been set. None of the
 * update methods notifies the RecyclerView; in the shown code, setOnClickListener is the only
 * place that calls notifyDataSetChanged.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.Support
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter.holder.Holder
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter.holder.HolderEmpty
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter.holder.HolderFeedback
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter.holder.HolderNoOffices
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter.holder.HolderOffice
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter.holder.HolderSelectOffice
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter.holder.HolderTextDivider
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter.item.ItemFeedback
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter.item.ItemNoOffices
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter.item.ItemOffice
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter.item.ItemSelectOffice
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter.item.ItemTextDivider

class FeedbackAdapter : RecyclerView.Adapter<Holder>() {

    /**
     * Rebuilt from empty on each update call, so positions are only valid for the most recent
     * call.
     */
    private val dataset = arrayListOf<Item>()

    /**
     * Null until setOnClickListener runs; until then, holders are bound without listeners.
     */
    private var onClickListener: View.OnClickListener? = null

    override fun getItemCount(): Int = dataset.size

    /**
     * The type's int value is the view type, and onCreateViewHolder turns it back with
     * Item.Type.fromInt, so both methods must use the same mapping.
     */
    override fun getItemViewType(position: Int): Int = dataset[position].type.value

    /**
     * Any type not listed below, such as the one carried by a trailing Item(), gets the aa_empty
     * layout and a HolderEmpty.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = when (Item.Type.fromInt(viewType)) {
        Item.Type.FEEDBACK -> HolderFeedback(LayoutInflater.from(parent.context).inflate(R.layout.aa_item_feedback_card, parent, false))
        Item.Type.OFFICE -> HolderOffice(LayoutInflater.from(parent.context).inflate(R.layout.aa_item_office, parent, false))
        Item.Type.SELECT_OFFICE -> HolderSelectOffice(LayoutInflater.from(parent.context).inflate(R.layout.aa_item_select_office, parent, false))
        Item.Type.NO_OFFICES -> HolderNoOffices(LayoutInflater.from(parent.context).inflate(R.layout.aa_item_no_offices, parent, false))
        Item.Type.TEXT_DIVIDER -> HolderTextDivider(LayoutInflater.from(parent.context).inflate(R.layout.aa_item_text_divider, parent, false))
        else -> HolderEmpty(LayoutInflater.from(parent.context).inflate(R.layout.aa_empty, parent, false))
    }

    /**
     * Binding runs again for recycled holders, so each holder's bind must overwrite everything it
     * shows.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = dataset[position]
        holder.bind(item)
        onClickListener?.let {
            holder.bindListeners(it)
        }
    }

    /**
     * With a non-empty Support, this gives four items: feedback card, divider, office selection
     * and trailing Item(). With an empty Support, it gives three.
     */
    fun updateAsSelection(support: Support) {
        if (dataset.isNotEmpty()) dataset.clear()
        supportBinder(support)
        dataset.add(ItemTextDivider)
        dataset.add(ItemSelectOffice)
        dataset.add(Item())
    }


    /**
     * Has the same layout as updateAsSelection, except that the third slot shows the given office.
     */
    fun updateAsOffice(
        office: EOffice,
        support: Support,
    ) {
        if (dataset.isNotEmpty()) dataset.clear()
        supportBinder(support)
        dataset.add(ItemTextDivider)
        dataset.add(ItemOffice(office))
        dataset.add(Item())
    }

    /**
     * Has the same layout as updateAsSelection, except that the third slot shows the city and
     * phone for the case with no offices.
     */
    fun updateAsNoOffices(
        city: String,
        phone: String,
        support: Support,
    ) {
        if (dataset.isNotEmpty()) dataset.clear()
        supportBinder(support)
        dataset.add(ItemTextDivider)
        dataset.add(ItemNoOffices(city, phone))
        dataset.add(Item())
    }


    /**
     * Runs right after the clear, so inserting at index 0 puts the card first; a Support with all
     * three strings empty adds nothing.
     */
    private fun supportBinder(support: Support) {
        if (support.isNotEmpty()) {
            dataset.add(0, ItemFeedback(support.phoneOwn, support.emailOwn, support.phoneSupport))
        }
    }

    fun setOnClickListener(onClickListener: View.OnClickListener) {
        this.onClickListener = onClickListener
        // Rebinds the visible rows so that rows bound before the listener existed get it; on an
        // empty list, nothing is redrawn.
        if (dataset.isNotEmpty()) notifyDataSetChanged()
    }
}
