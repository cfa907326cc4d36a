/*
 * Feeds a RecyclerView of promotion cards. The update method turns a list of
 * EMarketingActionDetail into ItemAsPromotion rows and adds one trailing plain Item. The view type
 * of each row then picks either a card holder or an empty-layout holder. Every card holder gets
 * the click listener the adapter holds at the moment that holder is created.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.marketing.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.marketing.EMarketingActionDetail
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.marketing.adapter.holder.Holder
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.marketing.adapter.holder.HolderAsPromotion
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.marketing.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.marketing.adapter.item.ItemAsPromotion

/**
 * Changing onClickListener later reaches only holders created afterwards, because each
 * HolderAsPromotion attaches the listener once, in its init block.
 */
class PromotionsAdapter(private var onClickListener: View.OnClickListener) : RecyclerView.Adapter<Holder>() {

    private val dataset: MutableList<Item> = mutableListOf()

    override fun getItemCount(): Int {
        return dataset.size
    }

    override fun getItemViewType(position: Int): Int {
        return dataset[position].type.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // A view type that fromInt does not know falls back to EMPTY, so the trailing Item() and
        // any unmapped type get the empty layout.
        return when (Item.Type.fromInt(viewType)) {
            Item.Type.PROMOTION -> HolderAsPromotion(LayoutInflater.from(parent.context).inflate(R.layout.aa_item_promotion_card, parent, false), onClickListener = onClickListener)
            else -> Holder(LayoutInflater.from(parent.context).inflate(R.layout.aa_item_empty, parent, false))
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(dataset[position] as Item)
    }

    fun update(promotions: List<EMarketingActionDetail>){
        if (dataset.isNotEmpty()) dataset.clear()
        // Only the first promotion gets margin=true, which gives it a top gap. With an empty list,
        // the dataset still holds the trailing row, so getItemCount returns 1.
        promotions.forEachIndexed { index, item ->
            if (index == 0)
                dataset.add(ItemAsPromotion(item, true))
            else
                dataset.add(ItemAsPromotion(item))
        }
        dataset.add(Item())
        this.notifyDataSetChanged()
    }

    fun setOnClickListener(onClickListener: View.OnClickListener) {
        this.onClickListener = onClickListener
    }

}
