/*
 * Turns the chat's message list, plus stored resolution and vote details, into a flat list of
 * typed items and binds them to holders in a RecyclerView. setResolution and setVotes only store
 * fields, and updateMessages builds the list from them, so those two must be called first for
 * their values to appear. Each item's type value sets both getItemViewType and the holder that
 * onCreateViewHolder picks. An optional click listener is attached to each holder as it is bound.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.vin.VinMessageImpl
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.adapter.holder.Holder
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.adapter.holder.HolderVinA3NMessage
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.adapter.holder.HolderVinOwnMessage
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.adapter.holder.HolderVinResolution
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.adapter.holder.HolderVinVotes
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.adapter.item.ItemVinA3NMessage
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.adapter.item.ItemVinEmpty
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.adapter.item.ItemVinOwnMessage
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.adapter.item.ItemVinResolution
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.adapter.item.ItemVinVotes

class VinChatAdapter : RecyclerView.Adapter<Holder>() {

    private val dataset: ArrayList<Item> = ArrayList()
    private var status: String = ""
    private var statusDate: String = ""
    private var description: String = ""
    private var votes: Float = 0f
    private var votesComment: String = ""
    private var votesDate: String = ""
    private var canVote: Boolean = false
    private var onClickListener: View.OnClickListener? = null

    override fun getItemCount(): Int = dataset.size

    /**
     * The item's type value becomes the view type, and onCreateViewHolder maps it back with
     * Item.Type.fromInt, so the two must agree.
     */
    override fun getItemViewType(position: Int): Int = dataset[position].type.value

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = when (Item.Type.fromInt(viewType)) {
            // Resolutions use the A3N layout and votes use the own-message layout, but each gets
            // its own holder class.
            Item.Type.MESSAGE_RESOLUTION -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.aa_vin_message_a3n, parent, false)
                HolderVinResolution(view)
            }
            Item.Type.MESSAGE_VOTES -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.aa_vin_message_own, parent, false)
                HolderVinVotes(view)
            }
            Item.Type.MESSAGE_OWN -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.aa_vin_message_own, parent, false)
                HolderVinOwnMessage(view)
            }
            Item.Type.MESSAGE_A3N -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.aa_vin_message_a3n, parent, false)
                HolderVinA3NMessage(view)
            }
            else -> {
                // Any other type, including the trailing empty item, gets the empty layout and a
                // plain Holder.
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.aa_vin_chat_empty, parent, false)
                Holder(view)
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(dataset[position])
        // The listener is attached only if setOnClickListener was called before this holder was
        // bound; holders bound earlier get it only when they are rebound.
        onClickListener?.let {
            holder.bindListeners(it)
        }
    }

    /**
     * Returns -1 before the first updateMessages call and at least 0 afterwards, because the
     * trailing empty item is always added.
     */
    fun getLastIndex() : Int {
        return dataset.size - 1
    }

    fun setResolution(status: String, statusDate: String, description: String, canVote: Boolean) {
        this.status = status
        this.statusDate = statusDate
        this.description = description
        this.canVote = canVote
    }

    fun setVotes(votes: Float, votesComment: String, votesDate: String) {
        this.votes = votes
        this.votesComment = votesComment
        this.votesDate = votesDate
    }

    /**
     * Rebuilds the list from scratch and does not notify the RecyclerView, so the caller must do
     * so. For example, one own message and one other message, with status and statusDate set,
     * canVote true and votes 0, give own, A3N, resolution with voting allowed, and empty: four
     * items, last index 3.
     */
    fun updateMessages(last: String, list: List<VinMessageImpl>) {
        if (dataset.isNotEmpty()) {
            dataset.clear()
        }

        if (list.isNotEmpty()) {
            for (message in list) {
                if (message.isOwn()) {
                    dataset.add(ItemVinOwnMessage(message))
                } else {
                    dataset.add(ItemVinA3NMessage(message))
                }
            }
        }

        if (status.isNotEmpty() && statusDate.isNotEmpty()) {
            // Voting is offered on the resolution only while canVote is true and no positive vote
            // is stored; once votes is above 0, the votes item below appears instead.
            dataset.add(ItemVinResolution(status, statusDate, description, canVote && votes <= 0))
        }

        if (votes > 0) {
            dataset.add(ItemVinVotes(votesDate, votes, votesComment, canVote))
        }

        // Always appended last, even when the message list is empty, so the list is never empty
        // after an update.
        dataset.add(ItemVinEmpty())
    }

    fun setOnClickListener(onClickListener: View.OnClickListener) { this.onClickListener = onClickListener }

}
