/*
 * Renders one page of a product banner slider from a media string. Links with a known video prefix
 * are shown in a WebView, using HTML built from string-resource templates; any other string is
 * loaded as an image. The banner base class calls bindData for each page and inflates the layout
 * that getLayoutId returns. Taps go to the optional listener with the page position.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.slider

import android.content.Context
import android.text.TextUtils

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemProductCardBinding

class ProductCardAdapter(val context: Context) : BaseBannerAdapter<String>() {
    /**
     * The listener is read at tap time, so it can be set after pages are bound. While it is null,
     * taps do nothing.
     */
    var onProductClickListener: OnProductClickListener? = null

    companion object {
        /**
         * bindData matches these prefixes in order, starting with Rutube. The mute suffix is added
         * only to YouTube IDs.
         */
        private const val RUTUBE_PATTERN = "https://rutube.ru/video/"
        private const val YOUTUBE_WATCH_PATTERN = "https://www.youtube.com/watch?v="
        private const val YOUTUBE_SHORTS_PATTERN = "https://www.youtube.com/shorts/"
        private const val YOUTUBE_MUTE = "?mute=1"
    }

    override fun bindData(holder: BaseViewHolder<String>, media: String, position: Int, pageSize: Int) {
        val binding = ItemProductCardBinding.bind(holder.itemView)
        // Holders are reused, so both views are hidden first. Each branch then shows only the view
        // it needs.
        binding.webView.isVisible = false
        binding.productImage.isVisible = false

        when  {
            media.startsWith(RUTUBE_PATTERN) -> {
                binding.webView.isVisible = true

                val videoId = media
                    .removePrefix(RUTUBE_PATTERN)
                    .removeSuffix("/")

                val rutubeHtml = context.getString(R.string.rutube_html)
                val videoHtml = context.getString(R.string.video_html)
                // The HTML-encoded ID fills the Rutube template, and that result fills the outer
                // video template.
                val data = String.format(videoHtml, String.format(rutubeHtml, TextUtils.htmlEncode(videoId)))

                binding.webView.settings.javaScriptEnabled = true
                binding.webView.loadData(data, "text/html", "UTF-8")
            }
            media.startsWith(YOUTUBE_WATCH_PATTERN) -> {
                binding.webView.isVisible = true

                val videoId = media
                    .removePrefix(YOUTUBE_WATCH_PATTERN)
                    .removeSuffix("/")

                val youtubeHtml = context.getString(R.string.youtube_html)
                val videoHtml = context.getString(R.string.video_html)
                val data = String.format(videoHtml, String.format(youtubeHtml, "${TextUtils.htmlEncode(videoId)}$YOUTUBE_MUTE"))

                binding.webView.settings.javaScriptEnabled = true
                binding.webView.loadData(data, "text/html", "UTF-8")
            }
            media.startsWith(YOUTUBE_SHORTS_PATTERN) -> {
                binding.webView.isVisible = true

                val videoId = media
                    .removePrefix(YOUTUBE_SHORTS_PATTERN)
                    .removeSuffix("/")

                val youtubeHtml = context.getString(R.string.youtube_html)
                val videoHtml = context.getString(R.string.video_html)
                val data = String.format(videoHtml, String.format(youtubeHtml, "${TextUtils.htmlEncode(videoId)}$YOUTUBE_MUTE"))

                binding.webView.settings.javaScriptEnabled = true
                binding.webView.loadData(data, "text/html", "UTF-8")
            }
            else -> {
                binding.productImage.isVisible = true

                // An empty string skips Glide and shows the placeholder directly. A failed load
                // shows the same placeholder through error().
                if (media.isNotEmpty()) {
                    Glide.with(context).load(media).error(R.drawable.ic_no_photo_image).into(binding.productImage)
                } else {
                    binding.productImage.setImageDrawable(ContextCompat.getDrawable(binding.productImage.context, R.drawable.ic_no_photo_image))
                }
            }
        }

        // The tap reports the page position, not the media string, so the listener has to map the
        // position back to its own list.
        binding.root.setOnClickListener { onProductClickListener?.onClick(position) }
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_product_card

    interface OnProductClickListener {
        fun onClick(position: Int)
    }
}
