/*
 * Binds an ItemVinVotes into the AaVinMessageOwnBinding layout shared with own messages. bind
 * checks the item type, then sets the divider, a fixed name with the date, the rating value with
 * the change button, and the comment text. bindListeners wires the given listener to the
 * change-votes button, the same button HolderVinOwnMessage hides. Visibility is written in every
 * branch, so reused rows do not keep stale state.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.adapter.holder

import android.text.Spanned
import android.view.View

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaVinMessageOwnBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.adapter.item.ItemVinVotes

class HolderVinVotes(itemView: View) : Holder(itemView) {

    // region VARS

    private var _binding: AaVinMessageOwnBinding? = null
    private val getBinding get() = _binding!!

    private var data: ItemVinVotes? = null

    // endregion

    // region INIT

    init {
        _binding = AaVinMessageOwnBinding.bind(itemView)
    }

    // endregion

    // region CALLBACKS

    override fun bind(data: Item) {
        // Other item types return early and change nothing.
        if (data !is ItemVinVotes) {
            return
        }

        this.data = data

        initDivider()
        initTitle(data.getDate())
        initVotes(data.canChangeVote(), data.getVotes())
        initComment(data.hasVotesComment(), data.getVotesComment())
    }

    override fun bindListeners(onClickListener: View.OnClickListener) {
        getBinding.toChangeVotes.setOnClickListener(onClickListener)
    }

    // endregion

    // region INIT -----------------------------------------------------------------------------------------------------

    private fun initDivider() {
        // Only adapter position 0 hides the divider.
        if (adapterPosition == 0) {
            getBinding.divider.visibility = View.GONE

        } else {
            getBinding.divider.visibility = View.VISIBLE

        }
    }

    private fun initTitle(date: Spanned) {
        // The name is a fixed string resource; only the date comes from the item.
        getBinding.name.text = itemView.context.getString(R.string.s_vin_chat_item_text1)
        getBinding.date.text = date
    }

    private fun initVotes(can: Boolean, votes: Float) {
        // The rating is set on every bind. When changing is not allowed, the change button becomes
        // INVISIBLE rather than GONE, so it keeps its space and the row does not shift.
        getBinding.votes.rating = votes
        if (can) {
            getBinding.toChangeVotes.visibility = View.VISIBLE
        } else {
            getBinding.toChangeVotes.visibility = View.INVISIBLE
        }
    }

    private fun initComment(has: Boolean, comment: Spanned) {
        // The comment fills the description view; an empty comment hides it with GONE.
        if (has) {
            getBinding.description.text = comment
            getBinding.description.visibility = View.VISIBLE
        } else {
            getBinding.description.visibility = View.GONE
        }
    }

    // endregion
}
