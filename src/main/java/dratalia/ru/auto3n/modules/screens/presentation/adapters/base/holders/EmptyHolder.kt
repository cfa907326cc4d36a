package dratalia.ru.auto3n.modules.screens.presentation.adapters.base.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.items.BaseItem

/** Создание и функционирование элемента адаптора - пустота.
 *  Подобный элемент нужен иногда для создания отступов,
 *  резерва места для более поздней загрузки элементов,
 *  а так же просто для установки разделителя в таком виде.
 */
class EmptyHolder(parent: ViewGroup, private var height: Int = parent.context.resources.getDimensionPixelSize(R.dimen.dim_navigation_menu_height)) :
        BaseHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_adapter_empty, parent, false)) {

    /**
     * The item's content is ignored. Only the height is applied, in pixels, defaulting to the
     * navigation menu height. It is set on every draw, not at construction.
     */
    override fun draw(item: BaseItem) {
        itemView.layoutParams.height = height
    }
}
