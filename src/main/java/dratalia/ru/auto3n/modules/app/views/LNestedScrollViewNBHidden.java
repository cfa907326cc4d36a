package dratalia.ru.auto3n.modules.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;

import dratalia.ru.auto3n.modules.app.controllers.pages.PagesRootLayer;

/**
 * The NestedScrollView counterpart of LRVContainerNBHidden: scrolling down slides the bottom bar
 * (and an optional bar above it) out, scrolling up brings them back. Hiding is enabled only when
 * the content is taller than the view.
 */
public class LNestedScrollViewNBHidden extends NestedScrollView {

    public static final String TAG = LNestedScrollViewNBHidden.class.getSimpleName();

    protected View mBottomBar;
    protected View mUpperBottomBar;

    protected boolean isBottomBarHidden = false;
    protected boolean isBottomBarHidingEnable = true;
    /**
     * Set once hiding is switched off by setBottomBarHidingEnable, so the layout check cannot
     * switch it back on.
     */
    protected boolean isHidingRestricted = false;

    public LNestedScrollViewNBHidden(Context context) {
        super(context);
    }

    public LNestedScrollViewNBHidden(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LNestedScrollViewNBHidden(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!isBottomBarHidingEnable || mBottomBar == null) return;
        if (t > oldt) {
            hideBottomBar();
        } else if (t < oldt) {
            showBottomBar();
        }
    }

    public void setBottomBar(View bottomBar) {
        mBottomBar = bottomBar;
        resetHidingState();
    }

    /**
     * The bar above the bottom bar moves with it. A new bar is hidden at once when the bottom bar
     * already is.
     */
    public void setUpperBottomBar(View upperBottomBar) {
        if (mUpperBottomBar != null && mUpperBottomBar != upperBottomBar) {
            mUpperBottomBar.animate().setDuration(100).translationY(0);
        }
        mUpperBottomBar = upperBottomBar;
        if (upperBottomBar != null && isBottomBarHidden) {
            upperBottomBar.animate().setDuration(100).translationY(getHideOffset());
        }
    }

    public void setBottomBarHidingEnable(boolean enable) {
        isHidingRestricted = !enable;
        isBottomBarHidingEnable = enable;
    }

    public void showBottomBar() {
        if (mBottomBar == null) {
            Log.e(TAG, "showBottomBar, mBottomBar is null");
            return;
        }
        mBottomBar.animate().setDuration(100).translationY(0);
        if (mUpperBottomBar != null) mUpperBottomBar.animate().setDuration(100).translationY(0);
        isBottomBarHidden = false;
    }

    public void hideBottomBar() {
        if (isBottomBarHidden || mBottomBar == null) return;
        float offset = getHideOffset();
        mBottomBar.animate().setDuration(100).translationY(offset);
        if (mUpperBottomBar != null) mUpperBottomBar.animate().setDuration(100).translationY(offset);
        isBottomBarHidden = true;
    }

    public boolean isBottomBarHidden() {
        return isBottomBarHidden;
    }

    /**
     * Checks on the next layout whether the content fits. Content that fits never hides the
     * bars, since it cannot be scrolled back to bring them up.
     */
    public void resetHidingState() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (isHidingRestricted) return;
                View content = getChildCount() > 0 ? getChildAt(0) : null;
                isBottomBarHidingEnable = mBottomBar != null && content != null
                        && content.getHeight() > getHeight() - getPaddingTop() - getPaddingBottom();
                if (!isBottomBarHidingEnable && isBottomBarHidden) showBottomBar();
            }
        });
    }

    /**
     * The navigation bar height when known, otherwise 200 px, as in LRVContainerNBHidden.
     */
    private float getHideOffset() {
        return PagesRootLayer.getNavigationBarHeight() > 0 ? PagesRootLayer.getNavigationBarHeight() : 200;
    }
}
