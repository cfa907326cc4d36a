package dratalia.ru.auto3n.modules.screens.presentation.adapters.binder.holders

import android.view.View
import dratalia.ru.auto3n.databinding.CardAdapterTextDividerBinding
import dratalia.ru.auto3n.modules.screens.presentation.adapters.binder.items.HeaderItem
import dratalia.ru.auto3n.modules.screens.presentation.adapters.binder.items.Item

/**
 * [Holder] for show text divider.
 * This is text header for some elements.
 *
 */
class HeaderHolder(itemView: View): Holder(itemView) {

    // View binding for text divider view.
    private val binding: CardAdapterTextDividerBinding = CardAdapterTextDividerBinding.bind(itemView)

    // Current item use for view holder.
    private lateinit var item: HeaderItem

    /**
     * Any item other than a HeaderItem is rejected with a RuntimeException.
     */
    override fun draw(item: Item) {
        if(item !is HeaderItem)
            throw RuntimeException("Неверный тип приведения в HeaderHolder.")
        this.item = item

        drawTitle()
        drawSubTitle()
    }

    /**
     * The title view is always hidden. The header text is shown in the subTitle view instead.
     */
    private fun drawTitle() {
        binding.title.visibility = View.GONE
    }

    private fun drawSubTitle() {
        // The subTitle view is hidden when the item has no title, so a reused holder shows no
        // stale text.
        if(item.hasTitle()) {
            binding.subTitle.text = item.title()
            binding.subTitle.visibility = View.VISIBLE
        } else {
            binding.subTitle.visibility = View.GONE
        }
    }

}
