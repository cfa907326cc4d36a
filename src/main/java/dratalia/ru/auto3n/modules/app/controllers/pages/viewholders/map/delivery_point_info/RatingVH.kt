/*
 * Shows a rating as stars: the binding is created once in init, and bind copies the item's rating
 * into the star widget each time a row is reused.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map.delivery_point_info

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.databinding.ViewRatingBinding
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info.MDPIRatingItem

class RatingVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var _binding: ViewRatingBinding? = null

    private val binding get() = _binding!!

    init {
        _binding = ViewRatingBinding.bind(itemView)
    }

    /**
     * A null item leaves the stars as they were, so a reused row keeps the rating it showed
     * before.
     */
    fun bind(item: MDPIRatingItem?) {
        item?.let {
            binding.ratingStars.rating = it.rating
        }
    }

}
