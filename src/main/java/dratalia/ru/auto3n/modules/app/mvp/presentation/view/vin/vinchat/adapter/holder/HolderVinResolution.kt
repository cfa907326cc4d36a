/*
 * Binds an ItemVinResolution into the same AaVinMessageA3nBinding layout used for A3N messages.
 * bind checks the item type, then fills in the divider, the status and its date, the description,
 * and the vote button's visibility, in that order. bindListeners is a separate step that attaches
 * the given click listener to the vote button. The button takes taps only while needVote keeps it
 * visible, because a GONE view receives no clicks.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.adapter.holder

import android.text.Spanned
import android.view.View

import dratalia.ru.auto3n.databinding.AaVinMessageA3nBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.adapter.item.ItemVinResolution

class HolderVinResolution(itemView: View) : Holder(itemView) {

    // region VARS

    private var _binding: AaVinMessageA3nBinding? = null
    private val getBinding get() = _binding!!

    private var data: ItemVinResolution? = null

    // endregion

    // region INIT

    init {
        _binding = AaVinMessageA3nBinding.bind(itemView)
    }

    // endregion

    // region CALLBACKS

    override fun bind(data: Item) {
        // A mismatched item type leaves the row untouched.
        if (data !is ItemVinResolution) {
            return
        }

        this.data = data

        initDivider()
        // The status text and its date come from the item already parsed from HTML markup.
        initResolution(data.getStatus(), data.getStatusDate())
        initDescription(data.hasDescription(), data.getDescription())
        initVote(data.needVote())
    }

    override fun bindListeners(onClickListener: View.OnClickListener) {
        // The listener is attached whatever the item holds; whether it can fire depends on
        // initVote leaving the button visible.
        getBinding.toVote.setOnClickListener(onClickListener)

    }

    // endregion

    // region INIT -----------------------------------------------------------------------------------------------------

    private fun initDivider() {
        // Position 0 hides the divider; all later rows show it.
        if (adapterPosition == 0) {
            getBinding.divider.visibility = View.GONE

        } else {
            getBinding.divider.visibility = View.VISIBLE

        }
    }

    private fun initResolution(status: Spanned, statusDate: Spanned) {
        getBinding.status.text = status
        getBinding.statusDate.text = statusDate
    }

    private fun initDescription(has: Boolean, description: Spanned) {
        if (has) {
            // An empty description string hides the view with GONE; non-empty text is set and
            // shown.
            getBinding.description.text = description
            getBinding.description.visibility = View.VISIBLE
        } else {
            getBinding.description.visibility = View.GONE
        }
    }

    private fun initVote(need: Boolean) {
        // true shows the vote button; false removes it from the layout with GONE.
        if (need) {
            getBinding.toVote.visibility = View.VISIBLE
        } else {
            getBinding.toVote.visibility = View.GONE
        }
    }

    // endregion
}
