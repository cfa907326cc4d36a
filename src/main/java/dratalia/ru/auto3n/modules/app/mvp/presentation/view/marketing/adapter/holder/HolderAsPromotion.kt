/*
 * Binds one promotion card. The view binding and the click listener are set once, at construction.
 * Each bind then sets the top margin, both texts and the click tag from an ItemAsPromotion.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.marketing.adapter.holder

import android.text.SpannedString
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.databinding.AaItemPromotionCardBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.marketing.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.marketing.adapter.item.ItemAsPromotion

class HolderAsPromotion(itemView: View, onClickListener: View.OnClickListener) : Holder(itemView) {

    private val binding: AaItemPromotionCardBinding get() = _binding!!
    private var _binding: AaItemPromotionCardBinding? = null

    private lateinit var data: ItemAsPromotion

    init {
        _binding = AaItemPromotionCardBinding.bind(itemView)

        binding.promotion.setOnClickListener(onClickListener)
    }

    override fun bind(data: Item) {
        // Any other item type returns at once and leaves the holder's views as they were.
        data as? ItemAsPromotion ?: return

        this.data = data
        if (data.margin) {
            val parms = this.itemView.layoutParams as RecyclerView.LayoutParams

            // Converts 24 dp to pixels, e.g. a density of 2.0 gives 48 px.
            parms.topMargin = (24 * this.itemView.context.resources!!.displayMetrics!!.density).toInt()

            this.itemView.layoutParams = parms
        } else {
            // Resetting to 0 is needed because holders are recycled; otherwise a view once bound
            // as the first row would keep its gap at any other position.
            val parms = this.itemView.layoutParams as RecyclerView.LayoutParams

            parms.topMargin = 0

            this.itemView.layoutParams = parms
        }

        binding.promotionName.text = SpannedString(this.data.name)
        binding.promotionInterval.text = SpannedString(this.data.interval)
        // The shared listener can read the clicked promotion back from this view's tag.
        binding.promotion.tag = this.data.promotion
    }
}
