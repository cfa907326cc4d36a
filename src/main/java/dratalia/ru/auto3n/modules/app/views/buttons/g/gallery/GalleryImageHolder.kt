/*
 * Binds one ImageInfo to the inflated gallery_image layout: Glide loads the item's path into the
 * R.id.image view, and that same view receives the click listener the adapter supplied.
 */
package dratalia.ru.auto3n.modules.app.views.buttons.g.gallery

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo

class GalleryImageHolder(itemView: View, private val onItemCLickListener: View.OnClickListener) :
    RecyclerView.ViewHolder(itemView) {
  /**
   * Holds the last bound item; each rebind overwrites it.
   */
  private lateinit var source: ImageInfo

  fun inflate(source: ImageInfo) {
    this.source = source
    inflateImage()
  }

  private fun inflateImage() {
    val manager = Glide.with(itemView.context)
    manager.load(source.path)
        .into(itemView.findViewById<ImageView>(R.id.image))
    itemView.findViewById<ImageView>(R.id.image)
        .setOnClickListener(onItemCLickListener)
  }
}
