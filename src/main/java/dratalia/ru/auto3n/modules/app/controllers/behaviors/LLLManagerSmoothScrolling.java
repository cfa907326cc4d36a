/*
 * Linear layout manager for RecyclerView that adds switches for vertical scrolling and predictive
 * item animations. It also replaces smooth scrolling with a scroller that is slower per pixel and
 * brings the target item to the top padding. Every constructor turns both switches on, and only
 * the overridden capability checks read them, so they can be flipped at any time. Two kinds of
 * layout exception are logged instead of thrown.
 */
package dratalia.ru.auto3n.modules.app.controllers.behaviors;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LLLManagerSmoothScrolling extends LinearLayoutManager {

    private static final String TAG = "LLLManagerSmoothScrolling";
    /**
     * Milliseconds to scroll one inch; divided by the screen dpi it gives the time per pixel the
     * smooth scroller uses.
     */
    private static final float MILLISECONDS_PER_INCH = 70f;

    private boolean isScrollEnabled;
    private boolean isPredictiveItemAnimationsEnabled;

    /**
     * Context kept for building the smooth scroller in smoothScrollToPosition.
     */
    private Context mContext;

    public LLLManagerSmoothScrolling(Context context) {
        super(context);
        isScrollEnabled = true;
        isPredictiveItemAnimationsEnabled = true;
        mContext = context;
    }

    public LLLManagerSmoothScrolling(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        isScrollEnabled = true;
        isPredictiveItemAnimationsEnabled = true;
        mContext = context;
    }

    public LLLManagerSmoothScrolling(Context context,
                                     AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        isScrollEnabled = true;
        isPredictiveItemAnimationsEnabled = true;
        mContext = context;
    }


    /**
     * Catches IndexOutOfBoundsException and NullPointerException from the superclass layout pass,
     * logs them under the class's simple name and returns normally, so the RecyclerView never
     * receives them.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            Log.e(getClass().getSimpleName(), "onLayoutChildren: ", e);
        }
    }

    /**
     * Builds a new scroller on each call and takes the scroll direction from this manager's
     * computeScrollVectorForPosition; startSmoothScroll stops any smooth scroll already running.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView,
                                       RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller =
                new LinearSmoothScroller(mContext) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return LLLManagerSmoothScrolling.this.computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    protected float calculateSpeedPerPixel
                            (DisplayMetrics displayMetrics) {
                        // At 420 dpi this is 70 / 420, about 0.167 ms per pixel, so 1200 px take
                        // about 200 ms; a denser screen spends less time on each pixel.
                        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                    }

                    @Override
                    public int calculateDyToMakeVisible(View view, int snapPreference) {
                        // Measures the item with its margins and fits it into a box of the same
                        // height that starts at the top padding. With SNAP_TO_START,
                        // calculateDtToFit returns boxStart minus viewStart: an item top of 500
                        // with padding 16 gives -484, which moves the item up to the padding.
                        final RecyclerView.LayoutManager layoutManager = getLayoutManager();
                        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

                        final int top = layoutManager.getDecoratedTop(view) - params.topMargin;
                        final int bottom = layoutManager.getDecoratedBottom(view) + params.bottomMargin;
                        final int start = layoutManager.getPaddingTop();
                        // The target area is exactly as tall as the item, anchored at the top padding
                        final int end = start + (bottom - top);
                        return calculateDtToFit(top, bottom, start, end, snapPreference);
                    }

                    @Override
                    protected int getVerticalSnapPreference() {
                        // The library passes this into calculateDyToMakeVisible, which selects the
                        // start-aligned case above.
                        return SNAP_TO_START;
                    }
                };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    public boolean isScrollEnabled() {
        return isScrollEnabled;
    }

    /**
     * Returns false while the switch is off, so the RecyclerView does not scroll vertically;
     * horizontal scrolling is unaffected.
     */
    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Predictive animations run only when the superclass allows them and the flag is on.
        return super.supportsPredictiveItemAnimations() && isPredictiveItemAnimationsEnabled;
    }

    public boolean isPredictiveItemAnimationsEnabled() {
        return isPredictiveItemAnimationsEnabled;
    }

    public void setPredictiveItemAnimationsEnabled(boolean predictiveItemAnimationsEnabled) {
        isPredictiveItemAnimationsEnabled = predictiveItemAnimationsEnabled;
    }
}
