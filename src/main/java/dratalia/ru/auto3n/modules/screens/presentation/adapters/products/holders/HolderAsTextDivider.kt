/*
 * Binds a text divider row with an optional title and subtitle, each hidden when the item lacks
 * it. draw throws a RuntimeException for any item that is not an ItemAsTextDivider, then stores it
 * and draws the title and then the subtitle.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.holders

import android.view.View
import android.view.ViewGroup
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.CardAdapterTextDividerBinding
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items.Item
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items.ItemAsTextDivider

class HolderAsTextDivider(itemView: View) : Holder(itemView) {
    private lateinit var item: ItemAsTextDivider
    private val binding: CardAdapterTextDividerBinding =
        CardAdapterTextDividerBinding.bind(itemView)

    override fun draw(item: Item) {
        if (item !is ItemAsTextDivider
        ) throw RuntimeException("Неверный тип приведения в " + ItemAsTextDivider::class.simpleName + ".")
        this.item = item
        drawTitle()
        drawSubTitle()
    }

    private fun drawTitle() {
        if (item.hasTitle()) {
            binding.title.text = item.getTitle()
            binding.title.visibility = View.VISIBLE
        } else binding.title.visibility = View.GONE
    }

    private fun drawSubTitle() {
        if (item.hasSubTitle()) {
            // While a subtitle is present its top margin is set to the 24dp dimension on each
            // bind; when it is hidden the margin is left as it was.
            val params = binding.subTitle.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin =
                itemView.resources.getDimensionPixelSize(R.dimen.dim_margin_24dp)
            binding.subTitle.layoutParams = params
            binding.subTitle.text = item.getSubTitle()
            binding.subTitle.visibility = View.VISIBLE
        } else binding.subTitle.visibility = View.GONE
    }
}
