/*
 * Binds one balance operation row. bind stores the ItemOperation, fills in the date and amount,
 * colours the amount by its sign, and shows or hides the order number, title and description
 * depending on whether each is present. A click on the order number is forwarded to the adapter's
 * listener with the operation model put in the view's tag. Clicks that arrive before any bind are
 * ignored because data is still null.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.history.adapter.holder

import android.text.Spanned
import android.view.View

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaItemBalanceHistoryOperationBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.history.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.history.adapter.item.ItemOperation

class HolderOperation(
    itemView: View,
    onClickListener: View.OnClickListener
) : Holder(itemView) {
    /**
     * Kept so the click handler reads whichever item is currently bound, since the holder is
     * recycled across positions.
     */
    private var data: ItemOperation? = null

    private var _binding: AaItemBalanceHistoryOperationBinding? = AaItemBalanceHistoryOperationBinding.bind(itemView)
    private val binding get() = _binding!!

    init {
        // The clicked view carries the operation model in its tag
        binding.orderNumber.setOnClickListener { view ->
            data?.let {
                view.tag = it.model
                onClickListener.onClick(view)
            }
        }
    }


    override fun bind(data: Item) {
        // Items that are not operations are skipped, and the views keep whatever they showed
        // before.
        if (data !is ItemOperation) return
        this.data = data
        initDateAndPrice(data.getCreatedAt(), data.getChange(), data.isReplenishment())
        initOrderTitle(data.hasOrderInfo(), data.getOrderTitle())
        initTitle(data.hasTitle(), data.getTitle())
        initDescription(data.hasDescription(), data.getDescription())
    }

    private fun initDateAndPrice(date: Spanned, money: Spanned, isReplenishment: Boolean) {
        binding.createdAt.text = date
        binding.money.text = money

        // A positive change gets c_text_08; zero or negative, for example -200 or 0, gets
        // c_text_04.
        if (isReplenishment)
            binding.money.setTextColor(itemView.context.resources.getColor(R.color.c_text_08))
        else
            binding.money.setTextColor(itemView.context.resources.getColor(R.color.c_text_04))

    }

    private fun initOrderTitle(has: Boolean, title: Spanned) {
        // Both branches set visibility explicitly because a recycled holder may still carry the
        // state of a previous row.
        if (has) {
            binding.orderNumber.text = title
            binding.orderNumber.visibility = View.VISIBLE
        } else binding.orderNumber.visibility = View.GONE
    }

    private fun initTitle(has: Boolean, title: Spanned) {
        if (has) {
            binding.operationTitle.text = title
            binding.operationTitle.visibility = View.VISIBLE
        } else binding.operationTitle.visibility = View.GONE
    }

    private fun initDescription(has: Boolean, description: Spanned) {
        if (has) {
            binding.operationDescription.text = description
            binding.operationDescription.visibility = View.VISIBLE
        } else binding.operationDescription.visibility = View.GONE
    }
}
