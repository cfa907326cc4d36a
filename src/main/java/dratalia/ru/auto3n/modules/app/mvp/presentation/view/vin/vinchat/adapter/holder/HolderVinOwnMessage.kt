/*
 * Binds an ItemVinOwnMessage into the AaVinMessageOwnBinding layout, which HolderVinVotes also
 * uses. After a type check, bind stores the item, fills the divider, name, date and description,
 * and then hides the vote widgets. Each step sets visibility in both branches, so reused rows are
 * reset.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.adapter.holder

import android.text.Spanned
import android.view.View

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaVinMessageOwnBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.adapter.item.ItemVinOwnMessage

class HolderVinOwnMessage(itemView: View) : Holder(itemView) {

    // region VARS

    private var _binding: AaVinMessageOwnBinding? = null
    private val getBinding get() = _binding!!

    private var data: ItemVinOwnMessage? = null

    // endregion

    // region INIT

    init {
        _binding = AaVinMessageOwnBinding.bind(itemView)
    }

    // endregion

    // region CALLBACKS

    override fun bind(data: Item) {
        // An item of any other type returns early without touching any view.
        if (data !is ItemVinOwnMessage) {
            return
        }

        this.data = data

        initDivider()
        initTitle(data.date)
        initDescription(data.hasDescription(), data.description)
        initVotes()
    }

    // endregion

    // region INIT -----------------------------------------------------------------------------------------------------

    private fun initDivider() {
        // The divider is hidden only for the row at adapter position 0.
        if (adapterPosition == 0) {
            getBinding.divider.visibility = View.GONE

        } else {
            getBinding.divider.visibility = View.VISIBLE

        }
    }

    private fun initTitle(date: Spanned) {
        // The name comes from a fixed string resource rather than from the item; only the date is
        // item data.
        getBinding.name.text = itemView.context.getString(R.string.s_vin_chat_item_text2)
        getBinding.date.text = date
    }

    private fun initDescription(has: Boolean, description: Spanned) {
        // An empty raw message collapses the description with GONE; any other text is shown.
        if (has) {
            getBinding.description.text = description
            getBinding.description.visibility = View.VISIBLE
        } else {
            getBinding.description.visibility = View.GONE
        }
    }

    private fun initVotes() {
        // The shared layout carries a rating bar and a change button for votes rows, so plain own
        // messages hide both on every bind.
        getBinding.votes.visibility = View.GONE
        getBinding.toChangeVotes.visibility = View.GONE
    }

    // endregion
}
