/*
 * Shows each Banner page of the banner view with the item_banner layout, using a local drawable
 * when defaultImage is set and otherwise an image loaded with Glide from a URL built from mediaId.
 * Taps on a page are passed to an optional listener.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.shop_page

import android.content.Context
import com.bumptech.glide.Glide
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemBannerBinding
import dratalia.ru.auto3n.domain.entity.shop.Banner

class BannerAdapter(val context: Context) : BaseBannerAdapter<Banner>() {

    /**
     * Set by the host and read only at tap time, so it can be assigned after binding; while null,
     * taps do nothing.
     */
    var onBannerClickListener: OnBannerClickListener? = null

    override fun bindData(holder: BaseViewHolder<Banner>, banner: Banner, position: Int, pageSize: Int) {
        val binding = ItemBannerBinding.bind(holder.itemView)
        // A set defaultImage wins, so mediaId is not used for such a banner.
        if (banner.defaultImage != null) {
            binding.banner.setImageResource(banner.defaultImage)
        } else {
            val url = "https://media-storage.example${banner.mediaId}"
            Glide.with(context).load(url).into(binding.banner)
        }
        binding.root.setOnClickListener {
            onBannerClickListener?.onClick(banner)
        }
    }

    override fun getLayoutId(viewType: Int) = R.layout.item_banner

    interface OnBannerClickListener {
        fun onClick(banner: Banner)
    }
}
