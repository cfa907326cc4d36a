/*
 * Turns one media link into a thumbnail. Links that start with a known video-page prefix are
 * mapped to a preview image on that service and get a play badge. Any other link is loaded
 * directly as an image, with the badge hidden. Glide loads the result into thumbnailImage. The
 * click handler reports the holder's adapter position to the adapter's listener.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui.adapters

import android.view.View.GONE
import android.view.View.VISIBLE

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemThumbnailBinding

class ThumbnailsViewHolder(
    val binding: ItemThumbnailBinding,
    val listener: ThumbnailsAdapter.ThumbnailClickListener
)
    : RecyclerView.ViewHolder(binding.root){

    fun bind(media: String){

        if (media.startsWith(RUTUBE_PATTERN)) {
            // The video id is the text after the prefix, with one trailing slash removed. For
            // example, a link ending in video/abc/ gives the id abc.
            val thumbnailUrl =
                "https://rutube.ru/api/video/${
                    media.removePrefix(RUTUBE_PATTERN).removeSuffix("/")
                }/thumbnail/?redirect=1"
            Glide.with(binding.root.context).asBitmap().load(thumbnailUrl)
                .into(binding.thumbnailImage)
            binding.logo.setImageResource(R.drawable.rutube_play_btn)
            binding.logo.visibility = VISIBLE

        } else if (media.startsWith(YOUTUBE_WATCH_PATTERN)) {
            // For example, a link whose text after watch?v= is xyz loads the image at path
            // vi/xyz/mqdefault.jpg.
            val thumbnailUrl =
                "https://img.youtube.com/vi/${
                    media.removePrefix(YOUTUBE_WATCH_PATTERN).removeSuffix("/")
                }/mqdefault.jpg"
            Glide.with(binding.root.context).asBitmap().load(thumbnailUrl)
                .into(binding.thumbnailImage)
            binding.logo.setImageResource(R.drawable.youtube_play_btn)
            binding.logo.visibility = VISIBLE
        } else if (media.startsWith(YOUTUBE_SHORTS_PATTERN)) {
            val thumbnailUrl =
                "https://img.youtube.com/vi/${
                    media.removePrefix(YOUTUBE_SHORTS_PATTERN).removeSuffix("/")
                }/mqdefault.jpg"
            Glide.with(binding.root.context).asBitmap().load(thumbnailUrl)
                .into(binding.thumbnailImage)
            binding.logo.setImageResource(R.drawable.youtube_play_btn)
            binding.logo.visibility = VISIBLE
        } else {
            Glide.with(binding.root.context)
                .load(media)
                .into(binding.thumbnailImage)
            // Holders are reused, so the badge is hidden here to keep a badge set for an earlier
            // video row from showing on a plain image.
            binding.logo.visibility = GONE
        }
        binding.root.setOnClickListener{
            // The position is read when the click happens, not at bind time, so the reported index
            // follows the row's current place in the list.
            listener.thumbnailClicked(adapterPosition)
        }
    }

    companion object {
        private const val YOUTUBE_WATCH_PATTERN = "https://www.youtube.com/watch?v="
        private const val YOUTUBE_SHORTS_PATTERN = "https://www.youtube.com/shorts/"
        private const val RUTUBE_PATTERN = "https://rutube.ru/video/"
    }
}
