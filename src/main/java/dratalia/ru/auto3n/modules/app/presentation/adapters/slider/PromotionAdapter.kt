/*
 * Banner adapter that fills each item_promotion page with a marketing action's name and formatted
 * interval, and forwards a tap on the page to onPromotionClickListener.
 */
package dratalia.ru.auto3n.modules.app.presentation.adapters.slider

import android.text.SpannedString
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemPromotionBinding
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.marketing.EMarketingActionDetail

class PromotionAdapter : BaseBannerAdapter<EMarketingActionDetail>() {

    var onPromotionClickListener: OnPromotionClickListener? = null

    override fun bindData(
        holder: BaseViewHolder<EMarketingActionDetail>,
        promotion: EMarketingActionDetail,
        position: Int,
        pageSize: Int
    ) {
        val binding = ItemPromotionBinding.bind(holder.itemView)

        binding.apply {
            promotionName.text = SpannedString(promotion.getName())
            promotionInterval.text = SpannedString(promotion.formattedInterval())

            // The listener is read at tap time, so it may be set or replaced after pages are
            // bound; while it is null, taps do nothing.
            root.setOnClickListener {
                onPromotionClickListener?.onClick(promotion)
            }
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_promotion
    }

    interface OnPromotionClickListener {
        fun onClick(promotion: EMarketingActionDetail)
    }

}
