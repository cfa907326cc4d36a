/*
 * A RecyclerView that slides a bottom bar, and optionally a top bar, out of view as nested
 * pre-scroll deltas arrive and back when the direction reverses. It can also swallow touch drags
 * that go against an allowed direction. setBottomBar must come after the layout manager and
 * adapter are attached, or it throws. It registers a one-shot layout listener that enables hiding
 * only when the items do not all fit above the bottom bar, unless hiding was turned off through
 * isBottomBarHidingEnable(false). Subclasses reuse mTopBar, isTopBarHidden and the show and hide
 * methods.
 */
package dratalia.ru.auto3n.modules.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import dratalia.ru.auto3n.Auto3NApplication;
import dratalia.ru.auto3n.modules.app.controllers.pages.PagesRootLayer;
import dratalia.ru.auto3n.modules.app.enums.Direction;

public class LRVContainerNBHidden extends RecyclerView {

    public static final String TAG = LRVContainerNBHidden.class.getSimpleName();

    private float mInitialTouchX;
    private float mInitialTouchY;
    /**
     * Distance in pixels a touch must move from its down point before isDragAction treats it as a
     * drag.
     */
    private int mTouchSlop;

    protected View mTopBar;
    protected View mBottomBar;

    protected boolean isTopBarHidden            = false;
    protected boolean isTopBarHidingEnable      = false;

    protected boolean isBottomBarHidden         = false;
    protected boolean isBottomBarHidingEnable   = true;

    protected boolean isHidingRestricted        = false;
    protected boolean isBottomBarAlwaysVisible  = false;
    protected boolean isBottomBarAlwaysHidden   = false;

    protected Direction mAllowedScrollDirection = Direction.ALL;

    private AppBarLayout mAppBarLayout;

    public LRVContainerNBHidden(Context context) {
        super(context);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    public LRVContainerNBHidden(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    public LRVContainerNBHidden(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        if (mTopBar != null) {
            // When the list's top lies below the top bar's height, the fling is reported to the
            // nested parent as consumed. Returning true tells RecyclerView the pre-fling was
            // taken, so the list does not fling itself.
            boolean isCovered = (int) getY() > mTopBar.getMeasuredHeight();
            if (isCovered) {
                super.dispatchNestedFling(velocityX, velocityY, true);
                return true;
            }
        }
        return super.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        if (isBottomBarHidingEnable && mBottomBar != null) {

           // dy > 0 scrolls toward the end: the bottom bar slides 200 px down in 100 ms. The
           // hidden flag stops the animation from restarting on every delta.
           if (dy > 0) {
                // Direct to Down
                if (!isBottomBarHidden) {
                    mBottomBar.animate().setDuration(100).translationY(200);
                    isBottomBarHidden = true;
                }
            } else if (dy < 0) {
                // Direct to Up
                if (isBottomBarHidden) {
                    mBottomBar.animate().setDuration(100).translationY(0);
                    isBottomBarHidden = false;
                }
            }
        }

        if (isTopBarHidingEnable && mTopBar != null) {

            // The top bar moves only after setTopBarHidingEnable(true) or the layout listener
            // enables it; it slides 380 px up over 380 ms.
            if (dy > 0) {
                // Direct to Down
                if (!isTopBarHidden) {
                    mTopBar.animate().setDuration(380).translationY(-380);
                    isTopBarHidden = true;
                }
            } else if (dy < 0) {
                // Direct to Up
                if (isTopBarHidden) {
                    mTopBar.animate().setDuration(200).translationY(0);
                    isTopBarHidden = false;
                }
            }
        }
        // Bars move without consuming any scroll, so the full delta still reaches the nested
        // parent and the list.
        return super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Records the down point that isDragAction and isValidEvent measure moves against.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mInitialTouchX = ev.getX();
            mInitialTouchY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Invalid events are reported as handled without reaching RecyclerView, so a drag against
        // the allowed direction does not scroll.
        return !isValidEvent(event) || super.onTouchEvent(event);
    }

    /**
     * Only ACTION_MOVE past the slop can be invalid. UP accepts only moves below the start, DOWN
     * above, LEFT right of it, RIGHT left of it. Example: UP with a start y of 300 and a move at y
     * 280 is swallowed.
     */
    private boolean isValidEvent(MotionEvent event) {
        if (isDragAction(event)) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                switch (mAllowedScrollDirection) {
                    case UP:
                        return event.getY() > mInitialTouchY;
                    case DOWN:
                        return event.getY() < mInitialTouchY;
                    case LEFT:
                        return event.getX() > mInitialTouchX;
                    case RIGHT:
                        return event.getX() < mInitialTouchX;
                    default:
                        return true;
                }
            }
        }
        return true;
    }

    private boolean isDragAction(MotionEvent ev) {
        final float x = ev.getX();
        // Either axis past the slop counts. Example: slop 16 with moves of 10 px in x and 20 px in
        // y is a drag.
        final int yDiff = (int) Math.abs(ev.getY() - mInitialTouchY);
        final int xDiff = (int) Math.abs(x - mInitialTouchX);
        return yDiff > mTouchSlop || xDiff > mTouchSlop;
    }

    /**
     * mBottomBar is assigned before the check, so it stays set even when the call throws.
     */
    public void setBottomBar(View bottomBar) throws UnsupportedOperationException {
        mBottomBar = bottomBar;
        setBottomBarHidingState();
    }

    public void setTopBar(View topBar) {
        mTopBar = topBar;
    }

    public void setTopBarHidingEnable(boolean enable) {
        isTopBarHidingEnable = enable;
    }

    /**
     * Disabling also sets isHidingRestricted, so the layout listener will not re-enable hiding;
     * enabling lifts that.
     */
    public void isBottomBarHidingEnable(boolean enable) {
        isHidingRestricted = !enable;
        isBottomBarHidingEnable = enable;
    }

    public void setBottomBarAlwaysVisible(boolean alwaysVisible) {
        isBottomBarAlwaysVisible = alwaysVisible;
    }

    public void setBottomBarAlwaysHidden(boolean alwaysHidden) {
        isBottomBarAlwaysHidden = alwaysHidden;
    }

    public boolean isBottomBarHidingEnable() {
        return mBottomBar != null && isBottomBarHidingEnable;
    }

    public boolean isBottomBarAlwaysHidden() {
        return isBottomBarAlwaysHidden;
    }

    public void setAllowedScrollDirection(Direction direction) {
        mAllowedScrollDirection = direction;
    }

    public void showBottomBar() {
        if (mBottomBar == null) {
            Log.e(TAG, "showBottomBar, mBottomBar is null");
        } else {
            mBottomBar.animate().setDuration(100).translationY(0);
            isBottomBarHidden = false;
        }
    }

    public void hideBottomBar() {
        if (!isBottomBarHidden) {
            forceHide();
        }
    }

    /**
     * Slides by the navigation bar height when it is positive, otherwise 200 px. Unlike
     * hideBottomBar, it runs even when already hidden.
     */
    public void forceHide() {
        if (mBottomBar != null) {
            float toBottomOffset = 200;
            if (PagesRootLayer.getNavigationBarHeight() > 0) {
                toBottomOffset = PagesRootLayer.getNavigationBarHeight();
            }
            mBottomBar.animate().setDuration(100).translationY(toBottomOffset);
            isBottomBarHidden = true;

        }
    }

    public void showTopBar() {
        if (mTopBar != null) {
            isTopBarHidden = false;
            mTopBar.animate().setDuration(200).translationY(0);
        }
    }

    /**
     * Bars at least 1200 px tall move 380 px up over 380 ms; shorter ones move 200 px over 200 ms.
     */
    public void hideTopBar() {
        if (mTopBar != null) {
            isTopBarHidden = true;
            if (mTopBar.getMeasuredHeight() >= 1200) {
                mTopBar.animate().setDuration(380).translationY(-380);
            } else {
                mTopBar.animate().setDuration(200).translationY(-200);
            }
        }
    }

    public void setAppBarLayout(AppBarLayout appBarLayout) {
        mAppBarLayout = appBarLayout;
    }

    protected void setBottomBarHidingState() throws UnsupportedOperationException {
        // Any layout manager other than LinearLayoutManager makes this cast throw
        // ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        Adapter adapter = getAdapter();
        if (layoutManager == null || adapter == null) {
            throw new UnsupportedOperationException(
                    "Method setBottomBar(View mBottomBar) should be invoked after attaching LayoutManager and Adapter");
        }
        // The item count is captured now and used in the listener even if the adapter changes
        // before the next layout.
        int dataSetSize = adapter.getItemCount();
        // Runs on the next layout pass, when item positions are known, then removes itself.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                // The top bar's hiding follows the bottom bar's, and its hidden flag is re-read
                // from its actual translation.
                if (!isHidingRestricted) {
                    isBottomBarHidingEnable = setBottomBarHidingState(dataSetSize, layoutManager);
                    isTopBarHidingEnable = isBottomBarHidingEnable;
                    // is top bar hidden
                    isTopBarHidden = (mTopBar != null && mTopBar.getTranslationY() != 0);
                }

                // Always-hidden wins when both always flags are set.
                if (isBottomBarAlwaysHidden) {
                    hideBottomBar();
                } else if (isBottomBarAlwaysVisible) {
                    showBottomBar();
                }

                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public boolean needToBlockTopBar() {
        if (getAdapter() != null) {
            return ff(getAdapter().getItemCount(), (LinearLayoutManager) getLayoutManager());
        }
        return false;
    }

    /**
     * True when a bottom bar exists and the items do not all fit above it.
     */
    protected boolean setBottomBarHidingState(int dataSetSize, LinearLayoutManager layoutManager) {
        return dataSetSize >= 0 && mBottomBar != null
            && !areAllItemsVisible(dataSetSize, layoutManager);
    }

    /**
     * All items count as visible when the list is empty, or when positions 0 and the last are both
     * completely visible and the last item's bottom is above the bar's resting top. Example: 5
     * items, first 0, last 4, bar edge 1640 and item bottom 1500 gives true, so hiding stays off.
     */
    protected boolean areAllItemsVisible(int dataSetSize, LinearLayoutManager layoutManager) {
        View lastVisibleView = layoutManager.findViewByPosition(dataSetSize - 1);
        int first = layoutManager.findFirstCompletelyVisibleItemPosition();
        int last = layoutManager.findLastCompletelyVisibleItemPosition();
        return (
            dataSetSize == 0 || (last == dataSetSize - 1 && first == 0)
        ) && (
            lastVisibleView == null || countBottomVisibleEdge() > countItemViewBottom(lastVisibleView)
        );
    }

    /**
     * Checks only positions, not the bar edge. With no items both positions are NO_POSITION (-1),
     * so neither clause holds and the result is false.
     */
    public boolean ff(int dataSetSize, LinearLayoutManager layoutManager) {
        View lastVisibleView = layoutManager.findViewByPosition(dataSetSize - 1);
        int first = layoutManager.findFirstCompletelyVisibleItemPosition();
        int last = layoutManager.findLastCompletelyVisibleItemPosition();
        // True when position 0 is the first fully visible one and the final position (count minus
        // one) does not exceed the last, or when positions 0 and 0 are both first and last.
        // Example: 5 items with first 0 and last 4 gives true.
        return (first == 0 && dataSetSize - 1 <= last) || (first == last && first == 0);
    }

    /**
     * The bar's top in window coordinates minus the status bar, with translation removed to give
     * its resting place. Example: y 1900, status 60, translation 200 gives 1640.
     */
    protected int countBottomVisibleEdge() {
        int[] pos = new int[2];
        mBottomBar.getLocationInWindow(pos);
        int result = pos[1] - Auto3NApplication.getStatusBarHeight();

        return mBottomBar.getTranslationY() != 0 ? result - (int)mBottomBar.getTranslationY() : result;
    }

    /**
     * The list's top in window coordinates minus the status bar, replaced by the app bar height
     * when one is set and differs, plus the item's bottom. Example: top 300, status 60, app bar
     * 200 and item bottom 1500 give 1700.
     */
    protected int countItemViewBottom(View lastVisibleItemView) {
        if (lastVisibleItemView == null) {
            return -1;
        }
        int[] pos = new int[2];
        getLocationInWindow(pos);

        int result = pos[1] - Auto3NApplication.getStatusBarHeight();
        return (mAppBarLayout != null && result != mAppBarLayout.getHeight() ?
                mAppBarLayout.getHeight() : result) + lastVisibleItemView.getBottom();
    }

    /**
     * Re-runs the layout check, logging instead of throwing when the layout manager or adapter is
     * missing.
     */
    public void resetHidingState() {
        try {
            setBottomBarHidingState();
        } catch (UnsupportedOperationException e) {
            Log.e(getClass().getSimpleName(), "resetHidingState: " + e.getLocalizedMessage());
        }
    }

    public View getBottomBar() {
        return mBottomBar;
    }

    public boolean isBottomBarHidden() {
        return isBottomBarHidden;
    }
}
