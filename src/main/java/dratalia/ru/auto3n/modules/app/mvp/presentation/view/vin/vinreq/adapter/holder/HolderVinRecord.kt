/*
 * Fills one VIN request card from an ItemVinRecord. bind stores the record, then each init step
 * either shows its view with the record's value or hides it with GONE, so the card closes up
 * around missing parts. bindListeners attaches one shared listener to the card, the vote button,
 * the comments button and the photos. It also puts the record's data or id into view tags for that
 * listener to read. Because bindListeners reads the record that bind stored, bind has to run
 * first.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinreq.adapter.holder

import android.text.Spanned
import android.view.View
import dratalia.ru.auto3n.databinding.AaItemVinCardBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinreq.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinreq.adapter.item.ItemVinRecord
import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo

class HolderVinRecord(itemView: View) : Holder(itemView) {

    private var _binding: AaItemVinCardBinding? = null
    /**
     * This is non-null after init, which binds the inflated view once per holder.
     */
    private val binding get() = _binding!!

    private lateinit var data: ItemVinRecord

    init {
        _binding = AaItemVinCardBinding.bind(itemView)
    }

    override fun bind(data: Item) {
        // Any other Item leaves the previous record in place, so this holder relies on the adapter
        // giving it only VIN_CARD rows.
        if (data is ItemVinRecord)
            this.data = data


        initNumber(this.data.hasNumber(), this.data.number)
        initResolution(this.data.hasResolution(), this.data.resolution)
        initDate(this.data.hasDate(), this.data.date)
        initTitleAndSubtitle(this.data.hasTitle(), this.data.title, this.data.hasSubTitle(), this.data.subTitle)
        // The description view is always hidden here; the record's description text is shown in
        // the what view instead.
        initDescription(false, this.data.what)
        initWhat(this.data.hasDescription(), this.data.description)
        initImages(this.data.hasImages(), this.data.images)
        initMessages(this.data.messages)
        initVote(this.data.hasVotes(), this.data.canVote(), this.data.votes)
    }

    override fun bindListeners(onClickListener: View.OnClickListener) {
        binding.vinCard.setOnClickListener(onClickListener)
        binding.toVote.setOnClickListener(onClickListener)
        binding.toComments.setOnClickListener(onClickListener)
        binding.photos.setOnImageClickListener(onClickListener)

        // The card carries the record's data and the two buttons carry its id, so one listener can
        // find the record behind a tap. A recycled holder gets fresh tags on each bind.
        binding.vinCard.tag = data.data
        binding.toVote.tag = data.id
        binding.toComments.tag = data.id

    }

    private fun initNumber(has: Boolean, number: Spanned) {
        if (has) {
            binding.number.text = number
            // Setting VISIBLE explicitly matters because a recycled holder may still be GONE from
            // an earlier record.
            binding.number.visibility = View.VISIBLE
        } else {
            binding.number.visibility = View.GONE
        }
    }

    private fun initResolution(has: Boolean, resolution: Spanned) {
        if (has) {
            binding.status.text = resolution
            binding.status.visibility = View.VISIBLE
        } else {
            binding.status.visibility = View.GONE
        }
    }

    private fun initDate(has: Boolean, date: Spanned) {
        if (has) {
            binding.date.text = date
            binding.date.visibility = View.VISIBLE
        } else {
            binding.date.visibility = View.GONE
        }
    }

    private fun initTitleAndSubtitle(hasTitle: Boolean, title: Spanned, hasSubTitle: Boolean, subTitle: Spanned) {
        if (hasTitle) {
            binding.title.text = title
            binding.title.visibility = View.VISIBLE
        } else {
            binding.title.visibility = View.GONE
        }

        if (hasSubTitle) {
            binding.subTitle.text = subTitle
            binding.subTitle.visibility = View.VISIBLE
        } else {
            binding.subTitle.visibility = View.GONE
        }
    }


    private fun initDescription(has: Boolean, comment: Spanned) {
        if (has) {
            binding.description.text = comment
            binding.description.visibility = View.VISIBLE
        } else {
            binding.description.visibility = View.GONE
        }
    }

    private fun initWhat(has: Boolean, description: Spanned) {
        if (has) {
            binding.what.text = description
            binding.what.visibility = View.VISIBLE
        } else {
            binding.what.visibility = View.GONE
        }
    }

    private fun initImages(has: Boolean, urls: List<ImageInfo>) {
        if (has) {
            binding.photos.setSources(urls)
            binding.photos.visibility = View.VISIBLE
        } else {
            binding.photos.visibility = View.GONE
        }
    }

    private fun initMessages(string: Spanned) {
        binding.toCommentsText.text = string
        // The comments line has no has-flag and is always shown.
        binding.toCommentsText.visibility = View.VISIBLE
    }

    private fun initVote(has: Boolean, can: Boolean, votes: Float) {
        // Existing votes win over the vote button: with has and can both true, the rating shows
        // and the button stays hidden; with neither true, both are hidden.
        if (has) {
            binding.votes.rating = votes
            binding.toVote.visibility = View.GONE
            binding.votes.visibility = View.VISIBLE
        } else if (can) {
            binding.toVote.visibility = View.VISIBLE
            binding.votes.visibility = View.GONE
        } else {
            binding.toVote.visibility = View.GONE
            binding.votes.visibility = View.GONE
        }
    }


}
