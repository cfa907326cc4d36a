/*
 * RecyclerView list adapter for banks: each row shows a bank's title and logo, and
 * SbpBankDiffCallback drives list diffing. A tap plays haptic feedback, then hands the bank to
 * onClickListener if one is set.
 */
package dratalia.ru.auto3n.modules.app.data.utils.sbp

import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import dratalia.ru.auto3n.databinding.SbpItemBankBinding
import dratalia.ru.auto3n.domain.entity.sbp.Bank

class SbpBankAdapter : ListAdapter<Bank, SbpBankViewHolder>(SbpBankDiffCallback) {
    /**
     * While null, taps give haptic feedback only.
     */
    var onClickListener: OnClickListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = SbpBankViewHolder(
        SbpItemBankBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
    )

    override fun onBindViewHolder(holder: SbpBankViewHolder, position: Int) {
        val bank = getItem(position)
        with(holder.binding) {
            tvName.text = bank.title
            imgLogo.setImageDrawable(bank.image)
            // The listener is read when the tap happens, so one set later still reaches rows
            // already bound.
            root.setOnClickListener {
                it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                onClickListener?.onClick(bank)
            }
        }
    }

    interface OnClickListener {
        fun onClick(bank: Bank)
    }
}
