/*
 * Divider row whose caption is set once from a string resource when created; bind stays a no-op,
 * so rebinding never changes it.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinreq.adapter.holder

import android.view.View
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaItemTextDividerBinding

class HolderTextDivider(itemView: View) : Holder(itemView) {

    init {
        val binding = AaItemTextDividerBinding.bind(itemView)
        binding.text.setText(itemView.context.getString(R.string.s_vin_requests_text3))
    }

}
