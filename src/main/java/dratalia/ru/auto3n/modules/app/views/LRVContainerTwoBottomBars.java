/*
 * Adds a second bar view that slides down and back in step with the container's own bottom bar,
 * driven by nested pre-scrolls and by explicit show and hide calls. The hidden flag keeps repeated
 * scroll events from restarting the same animation, and the visible bottom edge is reduced by this
 * bar's height.
 */
package dratalia.ru.auto3n.modules.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class LRVContainerTwoBottomBars extends LRVContainerNBHidden {
    private static final String LOG_TAG = "ContainerTwoBottomBars";
    private View upperBottomBar;
    private boolean isUpperBottomBarHidden = false;

    public LRVContainerTwoBottomBars(Context context) {
        super(context);
    }

    public LRVContainerTwoBottomBars(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LRVContainerTwoBottomBars(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        // The superclass result is returned unchanged; the upper bar only animates and consumes
        // none of the scroll.
        boolean res = super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);

        if (isBottomBarHidingEnable) {

            if (dy > 0) {  // hide

                if (!isUpperBottomBarHidden && upperBottomBar != null && mBottomBar != null) {
                    isUpperBottomBarHidden = true;
                    // Moves it down by exactly the lower bar's height, e.g. 56 px tall gives
                    // translationY 56.
                    upperBottomBar.animate().setDuration(100).translationY((float)(mBottomBar.getHeight()));
                }

            } else if (dy < 0) {  // show

                // No bottom-bar null check here, since returning to 0 needs no height.
                if (isUpperBottomBarHidden && upperBottomBar != null) {
                    isUpperBottomBarHidden = false;
                    upperBottomBar.animate().setDuration(100).translationY(0);
                }
            }
        }
        return res;
    }

    @Override
    public void showBottomBar() {
        super.showBottomBar();
        if (isUpperBottomBarHidden && upperBottomBar != null) {
            isUpperBottomBarHidden = false;
            upperBottomBar.animate().setDuration(100).translationY(0);
        } else {
            Log.e(LOG_TAG, "showBottomBar, upperBottomBar is " + upperBottomBar);
        }
    }

    @Override
    public void hideBottomBar() {
        super.hideBottomBar();
        if (!isUpperBottomBarHidden && upperBottomBar != null && mBottomBar != null) {
            isUpperBottomBarHidden = true;
            upperBottomBar.animate().setDuration(100).translationY((float)(mBottomBar.getHeight()));
        }
    }

    public void setUpperBottomBar(View upperBottomBar) {
        this.upperBottomBar = upperBottomBar;

        // A nonzero translation on the lower bar means it is already hidden, so the new upper bar
        // is hidden to match.
        if (upperBottomBar != null && mBottomBar != null && mBottomBar.getTranslationY() != 0) {
            hideBottomBar();
        }
    }

    public View getUpperBottomBar() {
        return upperBottomBar;
    }

    @Override
    protected int countBottomVisibleEdge() {
        if (upperBottomBar == null) {
            Log.e(LOG_TAG, "countBottomVisibleEdge: upperBottomBar is null");
            return super.countBottomVisibleEdge();
        }
        // For example, a superclass edge of 1000 with a 48 px upper bar gives 952.
        return super.countBottomVisibleEdge() - upperBottomBar.getHeight();
    }
}
