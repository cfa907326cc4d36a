/*
 * Shows the account balance row, colouring the amount by whether a balance exists and then writing
 * the balance text.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.holder

import android.text.Spanned
import android.view.View

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaItemBalanceOnAccountBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.item.ItemOnAccount

internal class HolderOnAccount(itemView: View) : Holder(itemView) {
    private var _binding: AaItemBalanceOnAccountBinding? = null
    /**
     * Holds the last bound item and is set only in bind.
     */
    private var data: ItemOnAccount? = null

    init {
        _binding = AaItemBalanceOnAccountBinding.bind(itemView)
    }
    private val binding: AaItemBalanceOnAccountBinding
        get() = _binding!!

    override fun bind(data: Item) {
        // Items of any other type are ignored, and the row keeps whatever it showed before.
        if (data !is ItemOnAccount) return

        this.data = data
        initBalance(data.hasBalance(), data.balance)
    }

    /**
     * Example: has true gives c_text_08 and has false gives c_text_07. The text is set after the
     * colour in both cases, and balance may be null.
     */
    private fun initBalance(has: Boolean, balance: Spanned?) {
        if (has) {
            binding.fieldOnYourAccount.setTextColor(
                itemView.context.resources.getColor(R.color.c_text_08)
            )
        } else {
            binding.fieldOnYourAccount.setTextColor(
                itemView.context.resources.getColor(R.color.c_text_07)
            )
        }
        binding.fieldOnYourAccount.setText(balance)
    }
}
