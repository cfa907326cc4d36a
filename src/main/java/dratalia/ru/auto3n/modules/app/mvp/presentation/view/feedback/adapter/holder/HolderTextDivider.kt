/*
 * Shows a fixed divider text on a transparent background. It sets everything once in init and
 * keeps Holder's empty bind, so recycling never changes it.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter.holder

import android.graphics.Color
import android.view.View

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaItemTextDividerBinding

class HolderTextDivider(itemView: View) : Holder(itemView) {

    init {
        val binding = AaItemTextDividerBinding.bind(itemView)

        binding.text.setBackgroundColor(Color.TRANSPARENT)
        binding.text.text = itemView.context.getString(R.string.s_feedback_text1)
    }

}
