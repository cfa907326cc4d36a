/*
 * Shows the fixed office-selection row and has no per-item data. It keeps Holder's empty bind and
 * only attaches the shared click listener to toMap.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter.holder

import android.view.View

import dratalia.ru.auto3n.databinding.AaItemSelectOfficeBinding

class HolderSelectOffice(itemView: View) : Holder(itemView) {

    private var _binding: AaItemSelectOfficeBinding? = null

    private val binding get() = checkNotNull(_binding)

    init {
        _binding = AaItemSelectOfficeBinding.bind(itemView)
    }


    override fun bindListeners(onClickListener: View.OnClickListener) {
        binding.toMap.setOnClickListener(onClickListener)
    }

}
