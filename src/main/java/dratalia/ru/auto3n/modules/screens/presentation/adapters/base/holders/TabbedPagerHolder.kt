package dratalia.ru.auto3n.modules.screens.presentation.adapters.base.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayoutMediator
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.CardAdapterTabbedPagerBinding
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.items.BaseItem
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.items.TabbedPagerItem

/** Создание и функционирование элемента, который
 *  представляет собой вкладку с листаемыми вьюпейджерами,
 *  которые заполняются переданным адаптером
 */
class TabbedPagerHolder(parent: ViewGroup) :
        BaseHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_adapter_tabbed_pager, parent,false)) {

    private val binding = CardAdapterTabbedPagerBinding.bind(itemView)
    private lateinit var data: TabbedPagerItem
    private var mediator: TabLayoutMediator? = null

    override fun draw(item: BaseItem) {
        if (item !is TabbedPagerItem)
            return

        // Returns before data is assigned, so a recycled view keeps its previous pager and tabs.
        if (item.tabs.isEmpty()) // don't push empty pager to adapter
            return

        data = item

        // The item's adapter must be a RecyclerView.Adapter, or this cast fails.
        binding.pager.adapter = data.adapter as RecyclerView.Adapter<*>

        // The previous mediator is detached and a new one attached on each draw. tabs needs an entry for every adapter position,
        // or the lookup throws.
        mediator?.detach()
        mediator = TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            val tabData = data.tabs[position]
            if (tabData.selected) tab.select()
            tab.text = tabData.text
        }
        mediator?.attach()
    }

}
