/*
 * Linear layout manager with a slower smooth scroll and a switch that can turn off horizontal
 * scrolling. Smooth scrolls keep the default LinearSmoothScroller snapping and change only the
 * time per pixel. Every constructor turns the switch on, and only canScrollHorizontally reads it,
 * so it never affects vertical scrolling.
 */
package dratalia.ru.auto3n.modules.app.controllers.behaviors;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    /**
     * At 420 dpi, 100 / 420 is about 0.238 ms per pixel, so 840 px take about 200 ms.
     */
    private static final float MILLISECONDS_PER_INCH = 100f;

    private boolean isScrollEnabled;
    private Context mContext;

    public LinearLayoutManagerWithSmoothScroller(Context context) {
        super(context);
        isScrollEnabled = true;
        mContext = context;
    }

    public LinearLayoutManagerWithSmoothScroller(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        isScrollEnabled = true;
        mContext = context;
    }

    public LinearLayoutManagerWithSmoothScroller(Context context,
                                                 AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        isScrollEnabled = true;
        mContext = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView,
                                       RecyclerView.State state, int position) {
        // Creates a fresh scroller on each call, which steers by this manager's
        // computeScrollVectorForPosition and otherwise uses the library's default alignment.
        LinearSmoothScroller smoothScroller =
                new LinearSmoothScroller(mContext) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return LinearLayoutManagerWithSmoothScroller.this.computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    protected float calculateSpeedPerPixel
                            (DisplayMetrics displayMetrics) {
                        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                    }
                };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollHorizontally() {
        // Returns false while the switch is off, whatever the orientation; in a vertical
        // orientation the superclass already returns false.
        return isScrollEnabled && super.canScrollHorizontally();
    }

}
