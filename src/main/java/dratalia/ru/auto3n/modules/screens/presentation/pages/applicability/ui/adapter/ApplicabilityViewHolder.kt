/*
 * Binds a plain name row: it sets the text, reports the holder's position when the row is clicked,
 * and shows the separator unless told to hide it.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.applicability.ui.adapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.databinding.ItemApplicabilityBinding
import dratalia.ru.auto3n.modules.screens.presentation.base.listener.RecyclerViewItemClickListener

class ApplicabilityViewHolder(
    val binding: ItemApplicabilityBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(name: String, clickListener: RecyclerViewItemClickListener, hideSeparator: Boolean) {
        binding.apply {
            applicabilityItemName.text = name

            root.setOnClickListener {
                clickListener.onItemClick(adapterPosition)
            }

            // The flag is inverted: true hides the separator (isVisible false sets GONE), and
            // false shows it.
            separator.isVisible = hideSeparator.not()
        }
    }

}
