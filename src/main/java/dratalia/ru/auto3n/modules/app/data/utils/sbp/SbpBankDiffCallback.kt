package dratalia.ru.auto3n.modules.app.data.utils.sbp

import androidx.recyclerview.widget.DiffUtil
import dratalia.ru.auto3n.domain.entity.sbp.Bank

/**
 * A bank app is identified by its package. The icon is left out of the content check, since each
 * load gives a new drawable.
 */
object SbpBankDiffCallback : DiffUtil.ItemCallback<Bank>() {

    override fun areItemsTheSame(oldItem: Bank, newItem: Bank): Boolean {
        return oldItem.packageName == newItem.packageName
    }

    override fun areContentsTheSame(oldItem: Bank, newItem: Bank): Boolean {
        return oldItem.title == newItem.title && oldItem.schema == newItem.schema
    }
}
