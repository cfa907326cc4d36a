/*
 * Shows one selectable order row with a checkbox, an optional title, a price and an optional
 * status. bind copies the item into the views, and bindListeners attaches a checkbox listener that
 * writes the new state into the item and forwards it to the constructor's listener.
 * unbindListeners detaches that listener, so unbinding before bind keeps initCheck's programmatic
 * change from reaching the outer listener.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.holder

import android.text.Spanned
import android.view.View
import android.widget.CompoundButton

import dratalia.ru.auto3n.databinding.AaItemBalanceOrderBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.item.ItemOrder

internal class HolderOrder(
    itemVew: View,
    private val onCheckedChangeListener: CompoundButton.OnCheckedChangeListener
) :
    Holder(itemVew) {
    private var _binding: AaItemBalanceOrderBinding? = null
    /**
     * Set by bind and read by the checkbox listener, so bind must run before the user can toggle
     * the box.
     */
    private lateinit var data: ItemOrder

    init {
        _binding = AaItemBalanceOrderBinding.bind(itemView)
    }

    private val binding: AaItemBalanceOrderBinding
        get() = _binding!!

    override fun unbindListeners() {
        binding.check.setOnCheckedChangeListener(null)
    }

    override fun bind(data: Item) {
        if (data !is ItemOrder) return
        this.data = data

        initCheck(data.isChecked())
        initTitle(data.hasTitle(), data.getTitle())
        initPrice(data.getPrice())
        initStatus(data.hasStatus(), data.getStatus())
    }

    override fun bindListeners() {
        // The item is updated before the outer listener runs, so that listener already sees the
        // new checked state in the item.
        binding.check.setOnCheckedChangeListener { view, isChecked ->
            data.setChecked(isChecked)
            initCheck(isChecked)
            onCheckedChangeListener.onCheckedChanged(view, isChecked)
        }
    }

    private fun initCheck(isChecked: Boolean) {
        // The tag carries the bound item, so any listener handed the button can reach the order it
        // belongs to.
        binding.check.tag = data
        binding.check.isChecked = isChecked
    }

    private fun initTitle(has: Boolean, title: Spanned) {
        if (has) {
            binding.orderNumber.visibility = View.VISIBLE
            binding.orderNumber.text = title
        } else {
            binding.orderNumber.visibility = View.GONE
        }
    }

    private fun initPrice(price: Spanned) {
        binding.orderPrice.text = price
    }

    private fun initStatus(has: Boolean, status: Spanned) {
        if (has) {
            binding.orderStatus.visibility = View.VISIBLE
            binding.orderStatus.text = status
        } else {
            binding.orderStatus.visibility = View.GONE
        }
    }
}
