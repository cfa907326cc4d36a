/*
 * Shows the top-up row with an amount field, a warning block and a top-up button. bind fills these
 * from the item, and bindListeners attaches a money-formatting watcher, the outer watcher and the
 * click listener. The formatter's callback stores each new price in the item and refreshes the
 * warning and the button, and unbindListeners removes all of these listeners. Because bind calls
 * setText on the amount field, listeners should be unbound before bind so the callback does not
 * fire for programmatic text.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.holder

import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaItemBalanceReplenishAccountBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.item.ItemReplenishAccount
import dratalia.ru.auto3n.modules.app.utils.FormattedMoneyWatcher
import dratalia.ru.auto3n.modules.app.utils.TextDrawable

internal class HolderReplenishAccount(
    itemView: View,
    private val isReadOnly: Boolean,
    private val watcher: TextWatcher,
    private val onClickListener: View.OnClickListener,
    private val onFormatterMoneyListener: FormattedMoneyWatcher = FormattedMoneyWatcher(itemView.findViewById<EditText>(R.id.replenishValue))
) : Holder(itemView), RadioGroup.OnCheckedChangeListener {
    private var _binding: AaItemBalanceReplenishAccountBinding? = null
    private lateinit var data: ItemReplenishAccount

    init {
        _binding = AaItemBalanceReplenishAccountBinding.bind(itemView)
    }

    private val binding: AaItemBalanceReplenishAccountBinding
        get() = _binding!!

    /**
     * A radio change refreshes only the warning block from the bound item, so data must already be
     * set.
     */
    override fun onCheckedChanged(pv: RadioGroup?, id: Int) {
        initWarning(data.hasWarning())
    }

    override fun unbindListeners() {
        onFormatterMoneyListener.removeCallbacks()
        binding.replenishValue.removeTextChangedListener(onFormatterMoneyListener)
        binding.replenishValue.removeTextChangedListener(watcher)
        binding.toReplenish.setOnClickListener(null)
    }

    override fun bind(data: Item) {
        if (data !is ItemReplenishAccount) return

        this.data = data
        initPrice(data.getPrice())
        initWarning(data.hasWarning())
        initReplenish(data.canReplenish(), data.isDeactivated())
    }

    override fun bindListeners() {
        // Each formatted price is written into the item first, so hasWarning and canReplenish are
        // evaluated against the new amount.
        onFormatterMoneyListener.bindCallback { price ->
            data.setPrice(price)
            initWarning(data.hasWarning())
            val canReplenish = data.canReplenish()
            initReplenish(canReplenish, data.isDeactivated())
        }
        // Added before watcher, so the formatter is notified of each edit first.
        binding.replenishValue.addTextChangedListener(onFormatterMoneyListener)
        binding.toReplenish.setOnClickListener(onClickListener)
        binding.replenishValue.addTextChangedListener(watcher)
    }

    private fun initPrice(price: Spanned) {
        binding.replenishValue.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            TextDrawable("\u20bd", itemView.context),
            null
        )
        binding.replenishValue.compoundDrawablePadding = itemView.context.resources
            .getDimensionPixelOffset(R.dimen.dim_def_14)
        binding.replenishValue.setText(price)
    }

    private fun initWarning(has: Boolean) {
        if (has) {
            binding.infoBlock.visibility = View.VISIBLE
        } else {
            binding.infoBlock.visibility = View.GONE
        }
    }

    /**
     * Example: with canReplenish true and isReadOnly true, the button is shown but disabled. A
     * deactivated item hides the button whatever the other flags are.
     */
    private fun initReplenish(isEnabled: Boolean, isLocked: Boolean) {
        if (isLocked) {
            binding.toReplenish.visibility = View.GONE
        } else {
            binding.toReplenish.visibility = View.VISIBLE
            binding.toReplenish.isEnabled = isEnabled && !isReadOnly
        }
    }
}
