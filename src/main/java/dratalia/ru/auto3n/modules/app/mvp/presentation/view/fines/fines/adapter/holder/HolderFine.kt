/*
 * Renders one fine row. bind accepts only an ItemFine and stores it, then runs a fixed series of
 * init helpers that each show or hide part of the layout using values read from that item. The
 * helpers set visibility on both branches because RecyclerView reuses the holder for other fines,
 * so state left by the previous fine has to be overwritten. The tap and checkbox listeners come
 * from the creator and are shared between rows, so each row's fine is stored in view tags. The
 * layout's initial price colors are captured once and restored for rows that are not partially
 * paid.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines.adapter.holder

import android.graphics.Paint
import android.text.Html
import android.text.Spanned
import android.text.SpannedString
import android.view.View
import android.widget.CompoundButton
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaItemFinesFineBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines.adapter.item.ItemFine
import dratalia.ru.auto3n.modules.app.utils.extensions.asSpaced

class HolderFine(itemView: View, onClickListener: View.OnClickListener, private val onCheckedChangeListener: CompoundButton.OnCheckedChangeListener) : Holder(itemView) {
    private lateinit var data: ItemFine
    private var _binding: AaItemFinesFineBinding? = null
    private val binding: AaItemFinesFineBinding
        get() = _binding!!

    init {
        _binding = AaItemFinesFineBinding.bind(itemView)
        // The click listener is attached once, when the holder is created, rather than on each
        // bind; the row's fine is carried by the tags set in initTags.
        this.binding.toFine.setOnClickListener(onClickListener)
    }

    /**
     * Kotlin runs initializers and init blocks in declaration order, so this line must stay below
     * the init block; above it, the binding getter would throw a NullPointerException. It keeps
     * the layout's original ColorStateList so rows can undo the c_text_04 color that partial
     * payment applies.
     */
    private val defaultPriceColors = binding.price.textColors

    override fun bind(item: Item) {
        if (item !is ItemFine) {
            return
        }
        // The item is stored before the helpers run because initTags and the later calls read it.
        data = item
        this.initTags()
        val hasDiscountMessage = data.hasDiscountMessage()
        val discountMessage = data.getDiscountMessage()
        val status = data.getStatus()
        val statusName = data.getStatusName()
        this.initStatus(hasDiscountMessage, discountMessage, status, statusName)
        val isNeedSelection = data.isNeedSelection
        val isChecked = data.isChecked()
        this.initChecked(isNeedSelection, isChecked)
        val hasDescription = data.hasDescription()
        val description = data.getDescription()
        this.initDescription(hasDescription, description)
        val hasOffenseDate = data.hasOffenseDate()
        val offenseDate = data.getOffenseDate()
        this.initOffenseDate(hasOffenseDate, offenseDate)
        val hasNumber = data.hasNumber()
        val number = data.getNumber()
        this.initNumber(hasNumber, number)
        // This value is only used by the paid and extinguished display: an amountToPay of exactly
        // 0.0 falls back to the full amount, so amountToPay 0.0 with amount 1200.0 gives 1200.0,
        // while 300.0 stays 300.0.
        val amountToPay = if (data.fine.amountToPay != 0.0) data.fine.amountToPay else data.fine.amount
        val isPartialPayment = data.isPartialPayment()
        val status2 = data.getStatus()
        val hasDiscount = data.hasDiscount()
        val amount = data.getAmount()
        val amountToPay2 = data.getAmountToPay()
        this.initAmounts(isPartialPayment, status2, hasDiscount, amount, amountToPay2, amountToPay)
    }

    private fun initTags() {
        // Both the row and its checkbox carry the fine, so handlers that receive only a view can
        // tell which fine it belongs to.
        binding.root.tag = data.fine
        binding.checker.tag = data.fine
    }

    private fun initStatus(has: Boolean, discountMessage: Spanned?, status: ItemFine.Status?, statusName: Spanned) {
        // All three icons are reset first so a reused holder never keeps the previous fine's icon;
        // the when below makes at most one of them visible.
        binding.badStatusIcon.visibility = View.INVISIBLE
        binding.paidStatusIcon.visibility = View.INVISIBLE
        binding.blockedStatusIcon.visibility = View.INVISIBLE
        with(binding.statusName) {
            text = statusName
        }
        binding.statusBlock.visibility = View.VISIBLE
        // Statuses without an icon, including null, hide the whole status block instead.
        when (status) {
            ItemFine.Status.UNPAID -> binding.badStatusIcon.visibility = View.VISIBLE
            ItemFine.Status.PAID, ItemFine.Status.PAID_EXTERNAL -> binding.paidStatusIcon.visibility = View.VISIBLE
            ItemFine.Status.EXTINGUISH -> binding.blockedStatusIcon.visibility = View.VISIBLE
            else -> binding.statusBlock.visibility = View.GONE
        }
        if (has) {
            with(binding.discountMessage) {
                text = discountMessage
                visibility = View.VISIBLE
            }
        } else {
            binding.discountMessage.visibility = View.GONE
        }
    }

    private fun initChecked(isNeedSelection: Boolean, isChecked: Boolean) {
        if (isNeedSelection) {
            with(binding.checker) {
                // Detaching the listener first stops this programmatic restore of the stored state
                // from being reported as a user toggle; the listener is reattached afterwards.
                setOnCheckedChangeListener(null)
                this.isChecked = isChecked
                setOnCheckedChangeListener(onCheckedChangeListener)
                visibility = View.VISIBLE
            }
        } else {
            binding.checker.visibility = View.GONE
        }
    }

    private fun initDescription(hasDescription: Boolean, description: Spanned?) {
        if (hasDescription) {
            with(binding.description) {
                text = description
                visibility = View.VISIBLE
            }
        } else {
            binding.description.visibility = View.GONE
        }
    }

    private fun initOffenseDate(hasOffenseDate: Boolean, date: Spanned?) {
        if (hasOffenseDate) {
            with(binding.offenseDate) {
                text = date
                visibility = View.VISIBLE
            }
        } else {
            binding.offenseDate.visibility = View.GONE
        }
    }

    private fun initNumber(hasNumber: Boolean, number: Spanned?) {
        if (hasNumber) {
            with(binding.number) {
                text = number
                visibility = View.VISIBLE
            }
        } else {
            binding.number.visibility = View.GONE
        }
    }

    private fun initAmounts(isPartialPayment: Boolean, status: ItemFine.Status?, hasDiscount: Boolean, amount: Spanned?,
                            amountToPay: Spanned, defaultAmount: Double) {
        // Partial payment takes precedence over status: the full amount is struck through and the
        // remaining amount is shown in c_text_04.
        if (isPartialPayment) {
            with(binding.basePrice) {
                text = amount
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                visibility = View.VISIBLE
            }
            with(binding.price) {
                text = Html.fromHtml(amountToPay.toString())
                setTextColor(itemView.resources.getColor(R.color.c_text_04))
            }
        } else {
            when (status) {
                // Settled fines show no base price, only the fallback amount from bind formatted
                // with asSpaced and followed by a ruble sign.
                ItemFine.Status.PAID, ItemFine.Status.PAID_EXTERNAL, ItemFine.Status.EXTINGUISH -> {
                    binding.basePrice.visibility = View.GONE
                    with(binding.price) {
                        text = SpannedString("${defaultAmount.asSpaced()} ₽")
                        setTextColor(defaultPriceColors)
                    }
                }
                else -> {
                    // Unpaid rows with a discount show the original amount struck through
                    // alongside the discounted amountToPay; without a discount, only the price is
                    // shown.
                    if (hasDiscount) {
                        with(binding.basePrice) {
                            text = amount
                            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            visibility = View.VISIBLE
                        }
                    } else {
                        binding.basePrice.visibility = View.GONE
                    }
                    with(binding.price) {
                        text = Html.fromHtml(amountToPay.toString())
                        setTextColor(defaultPriceColors)
                    }
                }
            }
        }
    }

}
