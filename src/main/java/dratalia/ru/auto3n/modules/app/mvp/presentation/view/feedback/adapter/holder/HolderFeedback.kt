/*
 * Shows the contact card and puts each contact string on its matching button as the view tag. All
 * three buttons share one click listener, and View.OnClickListener receives the clicked view, so
 * the listener can read that tag. The binding is made once per holder.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter.holder

import android.view.View

import dratalia.ru.auto3n.databinding.AaItemFeedbackCardBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter.item.ItemFeedback

class HolderFeedback(itemView: View) : Holder(itemView) {

    private var _binding: AaItemFeedbackCardBinding? = null

    private val binding get() = checkNotNull(_binding)

    private var data: ItemFeedback? = null

    init {
        _binding = AaItemFeedbackCardBinding.bind(itemView)
    }

    override fun bind(data: Item) {
        // An item of any other type leaves the views as they were.
        if (data !is ItemFeedback) return
        this.data = data
        // The mapping is not by name: toCall gets phoneSupport and toCallRequest gets phoneOwn.
        binding.layoutItemFeedbackCardBlock.toCall.root.tag = data.phoneSupport
        binding.layoutItemFeedbackCardBlock.toCallRequest.root.tag = data.phoneOwn
        binding.layoutItemFeedbackCardBlock.toWriteLetter.root.tag = data.emailOwn

    }


    /**
     * All three buttons get the same listener; the clicked view and its tag tell them apart.
     */
    override fun bindListeners(onClickListener: View.OnClickListener) {
        binding.layoutItemFeedbackCardBlock.toCall.root.setOnClickListener(onClickListener)
        binding.layoutItemFeedbackCardBlock.toCallRequest.root.setOnClickListener(onClickListener)
        binding.layoutItemFeedbackCardBlock.toWriteLetter.root.setOnClickListener(onClickListener)
    }

}
