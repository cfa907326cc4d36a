/*
 * Binds a hint-and-title row of the delivery point details and chooses its background by whether
 * it is the last row of the list.
 */
package dratalia.ru.auto3n.presentation.fragments.map.pickup.adapters

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemRvDeliveryPointInfoHintWithTextBinding
import dratalia.ru.auto3n.presentation.fragments.map.pickup.models.PickUpInfoField

class PickUpInfoHintWithTextViewHolder(private val binding: ItemRvDeliveryPointInfoHintWithTextBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(item: PickUpInfoField.HintWithText, isLast: Boolean) {
        with(binding) {
            tvHint.text = item.hint
            // The title is parsed as HTML in legacy mode, so markup in it is rendered rather than
            // shown as text.
            tvTitle.text = HtmlCompat.fromHtml(item.title.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            // Every row but the last gets the divider variant, so no divider shows under the final
            // row.
            layout.background = ContextCompat.getDrawable(itemView.context,
                if (isLast) R.drawable.background_white
                else R.drawable.background_white_with_bottom_divider)
        }
    }
}
