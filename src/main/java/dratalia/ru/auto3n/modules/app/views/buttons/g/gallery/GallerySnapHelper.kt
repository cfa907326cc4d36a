/*
 * Extends LinearSnapHelper so that a fling settles on the view already nearest the snap point,
 * ignoring velocity. Each time a target is chosen, it reports that position to
 * onChangedItemListener.
 */
package dratalia.ru.auto3n.modules.app.views.buttons.g.gallery

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

class GallerySnapHelper : LinearSnapHelper() {
  var onChangedItemListener: OnChangedItemListener = OnChangedItemListener {}

  // Snaps to the current snap view and reports its position to the listener.
  override fun findTargetSnapPosition(
      layoutManager: RecyclerView.LayoutManager,
      velocityX: Int,
      velocityY: Int
  ): Int {
    // Layout managers that cannot supply scroll vectors get no target.
    if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) {
      return RecyclerView.NO_POSITION
    }
    val currentView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
    val currentPosition = layoutManager.getPosition(currentView)
    if (currentPosition != RecyclerView.NO_POSITION) {
      onChangedItemListener.onChanged(currentPosition)
      return currentPosition
    }
    return RecyclerView.NO_POSITION
  }
}
