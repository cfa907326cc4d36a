/*
 * Reserves space for a horizontal divider drawable between RecyclerView rows and draws it there.
 * getItemOffsets adds the divider's intrinsic height as top spacing to every item except adapter
 * position 0 and the positions in itemsNotToDecorate. onDraw paints the divider just below each
 * visible child except the last, and can skip the first child. The two passes are independent: the
 * skip list affects only spacing, and the header flag affects only drawing.
 */
package dratalia.ru.auto3n.modules.app.models.adapters.decorators;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    /**
     * When false, onDraw starts at child index 1, so no divider is drawn beneath the first visible
     * child.
     */
    private boolean isHeaderDivided = true;
    /**
     * Adapter positions that get no top spacing; when it is empty, only position 0 is left without
     * spacing.
     */
    private List<Integer> itemsNotToDecorate = new ArrayList<>();

    public DividerItemDecoration(Drawable divider) {
        mDivider = divider;
    }

    public void setHeaderDivided(boolean value) {
        isHeaderDivided = value;
    }

    public void setItemsNotToDecorate(List<Integer> itemsNotToDecorate) {
        // This replaces the stored positions with a copy of the caller's list; the caller's list
        // is left as it is.
        this.itemsNotToDecorate.clear();
        this.itemsNotToDecorate.addAll(itemsNotToDecorate);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Position 0 never gets top spacing, whatever the skip list holds.
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }

        if (!itemsNotToDecorate.isEmpty()) {
            // Linear scan, in which the Integer is unboxed and compared with the int position.
            for (Integer position : itemsNotToDecorate) {
                if (parent.getChildAdapterPosition(view) == position) {
                    return;
                }
            }
        }

        outRect.top = mDivider.getIntrinsicHeight();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // Indices are visible-child indices, not adapter positions; with 5 visible children and
        // the header divided, dividers go below children 0 to 3.
        int firstChildIndex = isHeaderDivided ? 0 : 1;
        for (int i = firstChildIndex; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider band starts at the child's bottom margin edge and is as tall as the
            // drawable, which is the space the next item reserved as its top offset.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

}
