package dratalia.ru.auto3n.modules.app.data.utils.sbp

import androidx.recyclerview.widget.RecyclerView
import dratalia.ru.auto3n.databinding.SbpItemBankBinding

/**
 * Row of one bank app: its icon and name.
 */
class SbpBankViewHolder(val binding: SbpItemBankBinding) : RecyclerView.ViewHolder(binding.root)
