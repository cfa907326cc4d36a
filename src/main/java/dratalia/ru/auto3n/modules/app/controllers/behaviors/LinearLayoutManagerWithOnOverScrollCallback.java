/*
 * Layout manager that reports vertical over-scroll. After each vertical scroll it compares the
 * requested distance with what the layout consumed, and tells an optional listener which edge was
 * passed.
 */
package dratalia.ru.auto3n.modules.app.controllers.behaviors;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerWithOnOverScrollCallback extends LLLManagerSmoothScrolling {

    private OnVerticalOverScrollCallback overScrollCallback;

    public LinearLayoutManagerWithOnOverScrollCallback(Context context) {
        super(context);
    }

    public OnVerticalOverScrollCallback getOverscrollCallback() {
        return overScrollCallback;
    }

    public void setOverscrollCallback(OnVerticalOverScrollCallback overscrollCallback) {
        this.overScrollCallback = overscrollCallback;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The superclass returns the distance it consumed, and the remainder is the part that ran
        // past an edge. For dy 30 with 12 consumed, deltaY is 18, which is positive, so the bottom
        // callback fires; a fully consumed request fires nothing. The callback fires on every such
        // call, so a long drag past an edge calls it many times.
        int diff = super.scrollVerticallyBy(dy, recycler, state);
        int deltaY = dy - diff;
        if (deltaY > 0) {
            if (overScrollCallback != null) {
                overScrollCallback.onBottomOverScroll();
            }
        } else if (deltaY < 0) {
            if (overScrollCallback != null) {
                overScrollCallback.onTopOverScroll();
            }
        }
        return diff;
    }

    public interface OnVerticalOverScrollCallback {
        void onBottomOverScroll();

        void onTopOverScroll();
    }
}
