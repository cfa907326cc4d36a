/*
 * Feeds a list of ImageInfo into GalleryImageHolder items and attaches a GallerySnapHelper so
 * scrolling settles on one item. update, following, previous and position all use the stored
 * recycler, so they need the adapter to be attached first. following, previous and position throw
 * ClassCastException unless the recycler uses a LinearLayoutManager. Clicks go through each holder
 * to the current click listener. Position changes reach the snap helper's listener, both from
 * fling snaps and from the step methods.
 */
package dratalia.ru.auto3n.modules.app.views.buttons.g.gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo

class GalleryAdapter : RecyclerView.Adapter<GalleryImageHolder>() {

  /**
   * Set only in onAttachedToRecyclerView; reading it before attachment throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var recycler: RecyclerView
  /**
   * Each holder forwards its clicks to the current value of this listener. The default does nothing.
   */
  private var onItemClickListener: View.OnClickListener = View.OnClickListener {}
  private val recyclerSnapHelper = GallerySnapHelper()
  private var dataset: MutableList<ImageInfo> = mutableListOf()

  override fun onAttachedToRecyclerView(recycler: RecyclerView) {
    super.onAttachedToRecyclerView(recycler)
    this.recycler = recycler
    recyclerSnapHelper.attachToRecyclerView(recycler)
  }

  override fun getItemCount(): Int {
    return dataset.size
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryImageHolder {
    // Holders get a wrapping lambda rather than the listener itself, so a listener set later still
    // reaches holders created earlier.
    LayoutInflater.from(parent.context)
        .inflate(R.layout.gallery_image, parent, false)
        .let { content ->
          return GalleryImageHolder(content, View.OnClickListener { v -> onItemClickListener.onClick(v) })
        }
  }

  override fun onBindViewHolder(holder: GalleryImageHolder, position: Int) {
    holder.inflate(dataset[position])
  }

  fun update(data: List<ImageInfo>, main: ImageInfo) {
    if (dataset.isNotEmpty()) {
      dataset.clear()
    }
    // The list is replaced by a fresh copy, so later changes to the caller's list do not reach the
    // adapter.
    dataset = data.toMutableList()
    notifyDataSetChanged()
    // Jumps without animation to main's index, or to index 0 when main is absent.
    recycler.scrollToPosition(positionAt(main))
  }

  fun setOnItemClickListener(onItemClickListener: View.OnClickListener) {
    this.onItemClickListener = onItemClickListener
    notifyDataSetChanged()
  }

  fun setOnItemChangedListener(onItemChangedListener: OnChangedItemListener) {
    recyclerSnapHelper.onChangedItemListener = onItemChangedListener
  }

  fun following(): Boolean {
    if (recycler.layoutManager is LinearLayoutManager) {
      val offset = (recycler.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
      // With 4 items and item 2 first visible, the target is 3; with item 3 first visible, 4 is
      // not below the size, so it returns false. The listener is told at once, before the scroll
      // finishes.
      val position = offset + 1
      if (position < dataset.size) {
        recycler.smoothScrollToPosition(position)
        recyclerSnapHelper.onChangedItemListener.onChanged(position)
        return true
      } else return false
    } else throw ClassCastException()

  }

  fun previous(): Boolean {
    if (recycler.layoutManager is LinearLayoutManager) {
      val offset = (recycler.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
      val position = offset - 1
      if (position < 0 || dataset.size == 0) {
        return false
      } else {
        recycler.smoothScrollToPosition(position)
        recyclerSnapHelper.onChangedItemListener.onChanged(position)
        return true
      }
    } else throw ClassCastException()
  }

  fun position(): Int {
    if (recycler.layoutManager is LinearLayoutManager) {
      return (recycler.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    } else throw ClassCastException()
  }

  // Index of the item with the same id and creation date, or 0 if none matches.
  private fun positionAt(gImage: ImageInfo): Int {
    dataset.forEachIndexed { index, imageInfo ->
      if (imageInfo.id == gImage.id && imageInfo.createdAt == gImage.createdAt) {
        return index
      }
    }
    return 0
  }
}
