/*
 * Supplies pages to a ViewPager from a list of strings, each of them a RuTube or YouTube video
 * link or an image address. Video links become a WebView page that loads HTML built from string
 * resources around the link's id. Anything else becomes a zoomable image view that Glide fills.
 * instantiateItem stores each page in views by position, and destroyItem removes the page and
 * destroys any web player inside it.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui.adapters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemGaleryBinding
import dratalia.ru.auto3n.modules.components.zoomable_image_view.ZoomableImageView

/**
 * maxDefImageWidth and maxDefImageHeight default to null and are only passed on to each
 * ZoomableImageView.
 */
class ImagesAdapter(
    val context: Context,
    val images: List<String>,
    private val imagesClickListener: ZoomableImageView.GalleryImageClickListener,
    private val gestureListener: ZoomableImageView.GalleryImageGestureListener?,
    private val imageLoadListener: ZoomableImageView.GalleryImageLoadedListener?,
    private val maxDefImageWidth: Int? = null,
    private val maxDefImageHeight: Int? = null
) : PagerAdapter() {

    companion object {
        private const val RUTUBE_PATTERN = "https://rutube.ru/video/"
        private const val YOUTUBE_SHORTS_PATTERN = "https://www.youtube.com/shorts/"
        private const val YOUTUBE_WATCH_PATTERN = "https://www.youtube.com/watch?v="
        private const val YOUTUBE_MUTE = "?mute=1"
    }

    /**
     * One slot per entry in images, starting as null and set by instantiateItem; a page that was
     * never built stays null.
     */
    val views = Array<View?>(images.size) {
        null
    }

    override fun getCount(): Int {
        return images.size
    }

    /**
     * instantiateItem returns the page view itself as the key, so comparing the view with the key
     * is enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        // Prefixes are checked in this order: RuTube, YouTube watch, YouTube shorts, then image. A
        // string matching none of them is loaded as an image.
        if (images[position].startsWith(RUTUBE_PATTERN)) {
            val binding = ItemGaleryBinding.bind(
                View.inflate(container.context, R.layout.item_galery, null)
            )
            container.addView(binding.root)
            val link = String.format(
                context.getString(R.string.video_html),
                String.format(
                    context.getString(R.string.rutube_html),
                    TextUtils.htmlEncode(
                        images[position]
                            .removePrefix(RUTUBE_PATTERN)
                            .removeSuffix("/")
                    )
                )
            )

            // JavaScript is turned on for the player page loaded from the built HTML.
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.loadData(link, "text/html", "UTF-8")

            views[position] = binding.root
            return binding.root
        }

        if (images[position].startsWith(YOUTUBE_WATCH_PATTERN)) {
            val binding = ItemGaleryBinding.bind(
                View.inflate(container.context, R.layout.item_galery, null)
            )
            container.addView(binding.root)
            val link = String.format(
                context.getString(R.string.video_html),
                String.format(
                    context.getString(R.string.youtube_html),
                    TextUtils.htmlEncode(
                        images[position]
                            .removePrefix(YOUTUBE_WATCH_PATTERN)
                            .removeSuffix("/") + YOUTUBE_MUTE
                    )
                )
            )

            binding.webView.settings.javaScriptEnabled = true
            binding.webView.loadData(link, "text/html", "UTF-8")

            views[position] = binding.root
            return binding.root
        }

        if (images[position].startsWith(YOUTUBE_SHORTS_PATTERN)) {
            val binding = ItemGaleryBinding.bind(
                View.inflate(container.context, R.layout.item_galery, null)
            )
            container.addView(binding.root)
            val link = String.format(
                context.getString(R.string.video_html),
                String.format(
                    context.getString(R.string.youtube_html),
                    TextUtils.htmlEncode(
                        images[position]
                            .removePrefix(YOUTUBE_SHORTS_PATTERN)
                            .removeSuffix("/") + YOUTUBE_MUTE
                    )
                )
            )

            binding.webView.settings.javaScriptEnabled = true
            binding.webView.loadData(link, "text/html", "UTF-8")

            views[position] = binding.root
            return binding.root
        }

        val view = ZoomableImageView(
            context,
            imagesClickListener,
            gestureListener,
            maxDefImageWidth,
            maxDefImageHeight
        )

        // Full width and content height, centred within the page.
        view.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }

        // Each image page gets a transition name unique to its position, such as imageView_0 and
        // imageView_1.
        view.transitionName = "imageView_$position"

        // Glide.with(container) ties the request to that view's lifecycle. The bitmap is set only
        // in onResourceReady, so the page may be added and shown before its image arrives.
        Glide
            .with(container)
            .asBitmap()
            .load(images[position])
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    view.setImageBitmap(resource)
                    imageLoadListener?.onImageLoadComplete()
                }

                // Cleared and failed loads also report completion.
                override fun onLoadCleared(placeholder: Drawable?) {
                    imageLoadListener?.onImageLoadComplete()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    imageLoadListener?.onImageLoadComplete()
                }
            })

        container.addView(view)
        views[position] = view
        return view
    }

    /**
     * A video page's web player is destroyed with its page; instantiateItem builds a new one if the
     * page comes back.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // obj is the view returned by instantiateItem, so the cast holds for pages this adapter
        // built.
        container.removeView(obj as View)
        // Because of ?., pages without a webView child, such as image pages, skip destroy.
        obj.findViewById<WebView>(R.id.webView)?.destroy()
    }
}
