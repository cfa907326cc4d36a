/*
 * Applies two fixed paddings to a RecyclerView. The bottom one is given to the constructor, or
 * taken from PagesRootLayer.getNavigationBarHeight() when none is given. The top one is set later
 * through setTopOffset and starts at 0.
 */
package dratalia.ru.auto3n.modules.app.models.adapters.decorators;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.modules.app.controllers.pages.PagesRootLayer;

/*
 * Класс для установки отступов внутри списков.
 * Важно: устанавливает отступы только для первого (верхний) и для последнего (нижний) элемента списка
 * */

public class OffsetsDecoration extends RecyclerView.ItemDecoration {

    private final int mBottomOffset;
    private int mTopOffset;

    public OffsetsDecoration(int bottomOffset) {
        this.mBottomOffset = bottomOffset;
    }

    public OffsetsDecoration() {
        this.mBottomOffset = PagesRootLayer.getNavigationBarHeight();
    }

    public void setTopOffset(int offsets) {
        this.mTopOffset = offsets;
    }

    public int getBottomOffset() {
        return mBottomOffset;
    }

    public int getTopOffset() {
        return mTopOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int dataSize = state.getItemCount();
        int position = parent.getChildAdapterPosition(view);
        // The last-item test runs first, so in a one-item list position 0 is also the last and
        // gets only the bottom offset. A zero offset skips its branch.
        if (dataSize > 0 && position == dataSize - 1 && mBottomOffset != 0) {
            outRect.set(0, 0, 0, mBottomOffset);
        } else if (dataSize > 0 && position == 0 && mTopOffset != 0) {
            outRect.set(0, mTopOffset, 0, 0);
        } else {
            // Every other case, including an empty list, gets zero offsets on all sides.
            outRect.set(0, 0, 0, 0);
        }
    }
}
