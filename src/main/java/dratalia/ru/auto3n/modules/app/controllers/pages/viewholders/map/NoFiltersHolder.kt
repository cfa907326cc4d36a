/*
 * Binds the no-filters row and, once in its constructor, sets the text container to a fixed height
 * of 90dp in pixels; on a density 2.0 screen that gives 180 px.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.databinding.AaItemNeedDeliverySelectionFilterBinding
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.BaseViewHolder
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_points_list.MDPFiltersItem

class NoFiltersHolder(itemView: View) : BaseViewHolder<MDPFiltersItem>(itemView) {

    init {
        val binding = AaItemNeedDeliverySelectionFilterBinding.bind(itemView)

        // The cast assumes the container's params are RecyclerView params, as for a direct child
        // of the list; any other type throws ClassCastException.
        val layoutParams = binding.textInfoContainer.layoutParams as RecyclerView.LayoutParams

        // 90dp converted to pixels
        layoutParams.height = (90 * (itemView.resources.displayMetrics.density)).toInt()

        // Assigning the params back makes the view lay out again with the new height.
        binding.textInfoContainer.layoutParams = layoutParams
    }

}
