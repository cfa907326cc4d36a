/*
 * Turns a BalanceModel and a locker state into an ordered list of balance rows and maps each row
 * type to a matching RecyclerView holder. updateBalance builds the list. bindPaymentDone,
 * unbindPaymentDone, showOrders and hideOrders then change it in place and send the notifications
 * themselves. The listeners and the text watcher are lateinit and are handed to holders in
 * onCreateViewHolder, so their setters must be called before the first rows are created.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter

import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioGroup

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.BalanceModel
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.BalanceOrderModel
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.BalanceView
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.holder.Holder
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.holder.HolderLocker
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.holder.HolderOnAccount
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.holder.HolderOrder
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.holder.HolderPaymentDone
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.holder.HolderReplenishAccount
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.holder.HolderToPayment
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.item.ItemLocker
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.item.ItemOnAccount
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.item.ItemOrder
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.item.ItemPaymentDone
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.item.ItemReplenishAccount
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.item.ItemToPayment

/**
 * isReadOnly is only forwarded to the replenish-account holder.
 */
internal class BalanceAdapter(
    private val isReadOnly: Boolean
) : RecyclerView.Adapter<Holder>() {

    /**
     * After updateBalance the order is: an optional locker row, on-account, to-payment, any order
     * rows, the replenish row, and a plain Item that always comes last.
     */
    private val dataset = ArrayList<Item>()

    /**
     * Reading any of these before its setter has been called throws
     * UninitializedPropertyAccessException, for example when a to-payment or replenish holder is
     * created.
     */
    private lateinit var onClickListener: View.OnClickListener
    private lateinit var onCheckedListener: CompoundButton.OnCheckedChangeListener
    private lateinit var onRadioListener: RadioGroup.OnCheckedChangeListener
    private lateinit var watcher: TextWatcher

    override fun getItemCount() = dataset.size

    /**
     * The view type is the item's Type value, and onCreateViewHolder maps it back with
     * Item.Type.fromInt.
     */
    override fun getItemViewType(position: Int): Int = dataset[position].type.value

    /**
     * Types without a branch here, such as the plain trailing Item, get a generic Holder with the
     * empty layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = when (Item.Type.fromInt(viewType)) {
        Item.Type.LOCKER            -> HolderLocker(LayoutInflater.from(parent.context).inflate(R.layout.aa_item_locker, parent, false))
        Item.Type.PAYMENT_DONE      -> HolderPaymentDone(LayoutInflater.from(parent.context).inflate(R.layout.aa_item_payment_done, parent, false))
        Item.Type.ON_ACCOUNT        -> HolderOnAccount(LayoutInflater.from(parent.context).inflate(R.layout.aa_item_balance_on_account, parent, false))
        Item.Type.TO_PAYMENT        -> HolderToPayment(LayoutInflater.from(parent.context).inflate(R.layout.aa_item_balance_to_payment, parent, false), onClickListener)
        Item.Type.ORDER             -> HolderOrder(LayoutInflater.from(parent.context).inflate(R.layout.aa_item_balance_order, parent, false), onCheckedListener)
        Item.Type.REPLENISH_ACCOUNT -> HolderReplenishAccount(LayoutInflater.from(parent.context).inflate(R.layout.aa_item_balance_replenish_account, parent, false), isReadOnly, watcher, onClickListener)
        else                        -> Holder(LayoutInflater.from(parent.context).inflate(R.layout.aa_item_empty_big, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // bind runs between detaching and reattaching the holder's listeners, so values it writes
        // into recycled views are not reported as user changes.
        holder.unbindListeners()
        val item = dataset[position]
        holder.bind(item)
        holder.bindListeners()
    }

    /**
     * Clears and rebuilds the list but calls no notify method, so the caller must notify the
     * adapter. With Locker.NONE and two visible orders the list is on-account, to-payment, two
     * orders, replenish, empty: six rows. With Locker.BOTH it is locker, on-account, locked
     * to-payment, empty: four rows.
     */
    fun updateBalance(balance: BalanceModel, locker: BalanceView.Locker) {
        if (dataset.isNotEmpty()) {
            dataset.clear()
        }
        if (locker != BalanceView.Locker.NONE) {
            dataset.add(ItemLocker(locker))
        }
        dataset.add(ItemOnAccount(balance))
        dataset.add(ItemToPayment(balance, locker == BalanceView.Locker.BOTH))
        if (balance.isOrdersVisible && locker != BalanceView.Locker.BOTH) {
            dataset.addAll(prepareOrders(balance.orders))
        }
        if (locker != BalanceView.Locker.BOTH) {
            dataset.add(ItemReplenishAccount(locker == BalanceView.Locker.BOTH, balance))
        }
        dataset.add(Item())
    }

    /**
     * Adds the payment-done row at the top at most once. It does nothing on an empty list or when
     * the row is already there.
     */
    fun bindPaymentDone() {
        if (dataset.isEmpty()) {
            return
        }
        val isPaymentDoneExists = dataset.any { it is ItemPaymentDone }
        if (isPaymentDoneExists) {
            return
        }
        dataset.add(0, ItemPaymentDone)
        notifyItemInserted(0)
    }

    /**
     * Removes only the first payment-done row and returns at once, so the loop never continues
     * over the changed list.
     */
    fun unbindPaymentDone() {
        if (dataset.isEmpty()) {
            return
        }
        with(dataset) {
            forEachIndexed { index, item ->
                if (item is ItemPaymentDone) {
                    dataset.remove(item)
                    notifyItemRemoved(index)
                    return
                }
            }
        }
    }

    /**
     * Notifies every order row so the holders rebind from their current models.
     */
    fun refreshOrders() {
        with(dataset) {
            forEachIndexed { index, item ->
                if (item is ItemOrder) {
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Looks up the first replenish row. item[0] throws IndexOutOfBoundsException when there is
     * none, as after updateBalance with Locker.BOTH.
     */
    fun refreshReplenishValue() {
        with(dataset) {
            val item = this
                .filter { it is ItemReplenishAccount }
                .toList()
            val pos = indexOf(item[0])
            notifyItemChanged(pos)
        }
    }

    /**
     * Inserts the orders right after the to-payment row unless an order already follows it. The
     * trailing plain Item keeps index + 1 inside the list.
     */
    fun showOrders(orders: List<BalanceOrderModel>) {
        if (dataset.isEmpty()) {
            return
        }
        with(dataset) {
            forEachIndexed { index, item ->
                if (item is ItemToPayment && dataset[index + 1] !is ItemOrder) {
                    dataset.addAll(index + 1, prepareOrders(orders))
                    notifyDataSetChanged()
                    return
                }
            }
        }
    }

    /**
     * Drops every order row, then redraws the whole list.
     */
    fun hideOrders() {
        if (dataset.isEmpty()) {
            return
        }
        with(dataset) {
            removeAll {
                it is ItemOrder
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Wraps each model in an ItemOrder in the same order. An empty input gives an empty list.
     */
    private fun prepareOrders(orders: List<BalanceOrderModel>): List<Item> {
        val result = ArrayList<Item>()
        orders.forEach {
            result.add(ItemOrder(it))
        }
        return result
    }

    /**
     * This setter and the ones below must run before the adapter creates holders.
     */
    fun setOnClickListener(onClickListener: View.OnClickListener) {
        this.onClickListener = onClickListener
    }

    fun setOnCheckedListener(onCheckedListener: CompoundButton.OnCheckedChangeListener) {
        this.onCheckedListener = onCheckedListener
    }

    fun setOnRadioListener(onRadioListener: RadioGroup.OnCheckedChangeListener) {
        this.onRadioListener = onRadioListener
    }

    fun setOnTextWatcher(watcher: TextWatcher) {
        this.watcher = watcher
    }

}
