/*
 * Shows the amount-to-pay row with an orders toggle and a divider. Click listeners are attached
 * once in init and stay for the holder's life, while bind recomputes the label, colour, toggle
 * visibility, toggle state and divider from the item. The toggle only flips its own checked state
 * before forwarding the click, so on the next bind the item's visible flag decides its state
 * again.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.holder

import android.text.Html
import android.text.Spanned
import android.view.View

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaItemBalanceToPaymentBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.item.ItemToPayment

internal class HolderToPayment(
    itemView: View,
    onClickListener: View.OnClickListener
) : Holder(itemView) {
    private var _binding: AaItemBalanceToPaymentBinding? = null
    /**
     * Read by the click listeners set in init, so bind must run before the first click.
     */
    private lateinit var data: ItemToPayment

    init {
        _binding = AaItemBalanceToPaymentBinding.bind(itemView)
        binding.ordersSelection.setOnClickListener {
            initSelection(!data.isVisible())
            onClickListener.onClick(it)
        }
        binding.fieldNameOnYourAccount.setOnClickListener {
            onClickListener.onClick(it)
        }
    }


    private val binding: AaItemBalanceToPaymentBinding
        get() = _binding!!

    override fun bind(data: Item) {
        if (data !is ItemToPayment) return
        this.data = data

        initPayment(
            data.hasOrders(),
            data.getOrdersSize(),
            data.getPriceToPayment(),
            data.getPriceToPaymentValue()
        )
        initSelection(data.isVisible())
        // The divider is shown only while the orders are not visible.
        initDivider(!data.isVisible())
        // Runs after initPayment, so a locked item hides the toggle even when initPayment showed
        // it.
        initLocked(data.isLocked())
    }

    private fun initPayment(
        has: Boolean,
        size: Int,
        priceToPayment: Spanned,
        priceToPaymentValue: Int
    ) {
        if (has) {
            binding.fieldOnYourAccount.setTextColor(
                itemView.resources.getColor(R.color.c_text_04)
            )
            binding.fieldNameOnYourAccount.text =
                Html.fromHtml("К оплате <font color='#ff6a00'>за заказы</font>")

            // Example: with orders and size 1 the toggle is hidden, and with size 2 or more it is
            // shown.
            if (size > 1) {
                binding.ordersSelection.visibility = View.VISIBLE
            } else {
                binding.ordersSelection.visibility = View.GONE
            }
        } else {
            binding.fieldOnYourAccount.setTextColor(
                itemView.resources.getColor(R.color.c_text_07)
            )
            binding.fieldNameOnYourAccount.text = itemView.context.getString(R.string.s_balance_to_payment)
            binding.ordersSelection.visibility = View.GONE
        }
        // This check runs after the branch above, so the final colour depends only on
        // priceToPaymentValue: above zero gives c_text_04, and zero or less gives c_text_07.
        if (priceToPaymentValue > 0) {
            binding.fieldOnYourAccount.setTextColor(
                itemView.resources.getColor(R.color.c_text_04)
            )
        } else {
            binding.fieldOnYourAccount.setTextColor(
                itemView.resources.getColor(R.color.c_text_07)
            )
        }
        binding.fieldOnYourAccount.text = priceToPayment
    }

    private fun initSelection(isOpened: Boolean) {
        binding.ordersSelection.isChecked = isOpened
    }

    private fun initDivider(has: Boolean) {
        if (has) {
            binding.divider.visibility = View.VISIBLE
        } else {
            binding.divider.visibility = View.GONE
        }
    }

    private fun initLocked(isLocked: Boolean) {
        // Unlocked items keep the visibility chosen by initPayment.
        if (!isLocked) return

        binding.ordersSelection.visibility = View.GONE
    }
}
