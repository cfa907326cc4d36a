/*
 * Binds an ItemVinA3NMessage into the AaVinMessageA3nBinding row layout. The binding is created
 * once in init from the holder's view. Each bind call then checks the item type, stores the item,
 * and sets the divider, header and description in that order. Every branch writes visibility
 * explicitly, so a reused row does not keep the previous item's state.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.adapter.holder

import android.graphics.Typeface
import android.text.Spanned
import android.view.View

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaVinMessageA3nBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.adapter.item.ItemVinA3NMessage

class HolderVinA3NMessage(itemView: View) : Holder(itemView) {

    // region VARS

    private var _binding: AaVinMessageA3nBinding? = null
    /**
     * Unwraps the binding with !!; init assigns _binding in the constructor, so it is set before
     * any bind call can reach this.
     */
    private val getBinding get() = _binding!!

    private var data: ItemVinA3NMessage? = null

    // endregion

    // region INIT

    init {
        _binding = AaVinMessageA3nBinding.bind(itemView)
    }

    // endregion

    // region CALLBACKS

    override fun bind(data: Item) {
        // Items of any other type are ignored, and the row keeps whatever it showed before.
        if (data !is ItemVinA3NMessage) {
            return
        }

        this.data = data

        initDivider()
        initTitle(data.date)
        initDescription(data.hasDescription(), data.description)
    }

    // endregion

    // region INIT -----------------------------------------------------------------------------------------------------

    private fun initDivider() {
        // Only the row at adapter position 0 hides its divider; every other position shows it.
        if (adapterPosition == 0) {
            getBinding.divider.visibility = View.GONE

        } else {
            getBinding.divider.visibility = View.VISIBLE

        }
    }

    private fun initTitle(date: Spanned) {
        // The title view is hidden on every bind. The header shows a fixed string resource as bold
        // status text in color c_text_04, followed by the item's date.
        getBinding.title.visibility = View.GONE
        getBinding.status.text = itemView.context.getString(R.string.string__Auto3N)
        getBinding.status.setTextColor(itemView.context.resources.getColor(R.color.c_text_04))
        getBinding.status.setTypeface(getBinding.status.typeface, Typeface.BOLD)
        getBinding.statusDate.text = date
    }

    private fun initDescription(has: Boolean, description: Spanned) {
        // The description shows only when the raw message is non-empty. Otherwise GONE removes the
        // view so it takes no space.
        if (has) {
            getBinding.description.text = description
            getBinding.description.visibility = View.VISIBLE
        } else {
            getBinding.description.visibility = View.GONE
        }
    }

    // endregion
}
