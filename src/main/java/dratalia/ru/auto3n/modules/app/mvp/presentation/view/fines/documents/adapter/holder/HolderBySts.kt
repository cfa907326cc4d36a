/*
 * Shows one document row. The shared click listener is attached once in init, and each bind stores
 * the item, puts its document in the clickable view's tag, shows or hides the top padding and sets
 * the name.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.documents.adapter.holder

import android.text.Spanned
import android.view.View
import dratalia.ru.auto3n.databinding.AaItemFinesDocumentsStsBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.documents.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.documents.adapter.item.ItemBySts

class HolderBySts(
    itemView: View,
    onClickListener: View.OnClickListener
) : Holder(itemView) {

    private lateinit var data: ItemBySts

    private var _binding: AaItemFinesDocumentsStsBinding? = null
    private val binding get() = _binding!!

    init {
        _binding = AaItemFinesDocumentsStsBinding.bind(itemView)
        binding.toSts.setOnClickListener(onClickListener)
    }

    override fun bind(item: Item) {

        // Other item types return early and leave the view as it was.
        if (item !is ItemBySts) {
            return
        }

        data = item

        initTags()
        initView(data.first)
        initName(data.name)

    }

    private fun initTags() {
        binding.toSts.tag = data.document
    }

    private fun initName(name: Spanned) {
        binding.stsName.setText(name)
    }

    private fun initView(first: Boolean) {

        // Both branches set visibility, so a recycled holder does not keep the previous row's
        // padding.
        if (first) {
            binding.topPadding.visibility = View.VISIBLE
        } else {
            binding.topPadding.visibility = View.GONE
        }

    }

}
