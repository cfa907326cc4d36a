/*
 * Drives a bottom sheet whose behavior is a DetailsSchemeFragmentBottomSheetBehavior, and turns
 * its states into pixel heights. The collapsed height comes from the peek height and the anchor
 * height from the behavior's mAnchorPoint. The expanded height is a cached measured height that
 * resizeBottomSheet refreshes. getAnchorSlideOffset combines all three into a slide fraction. Each
 * accessor resolves the behavior again and does nothing, or returns a fallback, when it is absent.
 */
package dratalia.ru.auto3n.modules.app.controllers.managers;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import dratalia.ru.auto3n.Auto3NApplication;
import dratalia.ru.auto3n.modules.app.controllers.behaviors.DetailsSchemeFragmentBottomSheetBehavior;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;

public class DetailsBottomSheetManager extends AbstractBottomSheetManager {
    static final private String TAG = "DetailsBottomSheetManager";

    public DetailsBottomSheetManager(View bottomSheet) {
        super(bottomSheet);
    }

    @Override
    public DetailsSchemeFragmentBottomSheetBehavior<View> getBottomSheetBehavior(CoordinatorLayout.LayoutParams layoutParams) {
        // Null is returned both for missing layout params and for a behavior of another class,
        // which is why every caller below checks for null.
        if (layoutParams == null) {
            return null;
        }
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof DetailsSchemeFragmentBottomSheetBehavior) {
            return (DetailsSchemeFragmentBottomSheetBehavior<View>) behavior;
        }
        return null;
    }

    @Override
    public DetailsSchemeFragmentBottomSheetBehavior<View> getBottomSheetBehavior() {
        return getBottomSheetBehavior(getBottomSheetLayoutParams());
    }

    @Override
    public void setBottomSheetState(int bottomSheetState) {
        DetailsSchemeFragmentBottomSheetBehavior<View> behavior = getBottomSheetBehavior();
        if (behavior != null) {
            behavior.setState(bottomSheetState);
        }
    }

    public void setBottomSheetPeekHeight(int peekHeight) {
        DetailsSchemeFragmentBottomSheetBehavior<View> behavior = getBottomSheetBehavior();
        if (behavior != null) {
            // Peek height is the collapsed height, so it changes what getBottomSheetHeightAtState
            // reports for STATE_COLLAPSED.
            behavior.setPeekHeight(peekHeight);
        }
    }

    public int getBottomSheetPeekHeight() {
        DetailsSchemeFragmentBottomSheetBehavior<View> behavior = getBottomSheetBehavior();
        if (behavior != null) {
            return behavior.getPeekHeight();
        }
        // -1 means no behavior, and it flows into getBottomSheetHeightAtState(STATE_COLLAPSED).
        return  -1;
    }

    public int getBottomSheetState() {
        DetailsSchemeFragmentBottomSheetBehavior<View> behavior =  getBottomSheetBehavior();
        // STATE_HIDDEN is the fallback, so a sheet without a behavior reads as not shown.
        if (behavior != null) {
            //noinspection WrongConstant
            return behavior.getState();
        }
        // hidden
        return BottomSheetBehavior.STATE_HIDDEN;
    }

    /**
     * Returns the sheet's height in pixels for the expanded, collapsed and half-expanded states,
     * and -1 for any other state. The expanded height is cached; it is re-read while the cache
     * is 0 or less, since the measured height stays 0 until a measure pass.
     */
    public int getBottomSheetHeightAtState(int state) {
        switch (state) {
            case BottomSheetBehavior.STATE_EXPANDED: {
                if (bottomSheetHeight <= 0) {
                    bottomSheetHeight = bottomSheet.getMeasuredHeight();
                }
                return bottomSheetHeight;
            }
            case BottomSheetBehavior.STATE_COLLAPSED: {
                return getBottomSheetPeekHeight();
            }
            case BottomSheetBehavior.STATE_HALF_EXPANDED: { // anchor point
               DetailsSchemeFragmentBottomSheetBehavior<View> bottomSheetBehavior = getBottomSheetBehavior();
               if (bottomSheetBehavior != null) {
                   // mAnchorPoint is used as a distance from the top of the screen: with
                   // screenHeight 1920 and mAnchorPoint 1120 the anchor height is 800.
                   int anchorPoint = bottomSheetBehavior.mAnchorPoint;
                   return StateUtil.screenHeight - anchorPoint;
               }
               // Without a behavior the anchor height falls back to the peek height, which is then
               // -1 as well.
               return getBottomSheetPeekHeight();
            }
        }
        return -1;
    }

    public float getAnchorSlideOffset() {
        int anchorHeight = getBottomSheetHeightAtState(BottomSheetBehavior.STATE_HALF_EXPANDED);
        int collapsedHeight = getBottomSheetHeightAtState(BottomSheetBehavior.STATE_COLLAPSED);
        int expandedHeight = getBottomSheetHeightAtState(BottomSheetBehavior.STATE_EXPANDED);
        // Gives the anchor's position as a fraction of the way from collapsed to expanded: anchor
        // 800, collapsed 200 and expanded 1400 give 600 / 1200 = 0.5.
        return (float)(anchorHeight - collapsedHeight) / (float)(expandedHeight - collapsedHeight);
    }

    public void correctBottomSheetHeight(View cursor) {
        if (cursor != null) {
            int height = cursor.getMeasuredHeight();
            // With no behavior the peek height reads -1, so the heights differ, but
            // setBottomSheetPeekHeight then does nothing.
            if (height != getBottomSheetPeekHeight()) {
                // The sheet collapses to exactly the cursor view's measured height, so the cursor
                // view must already be measured for the value to be non-zero.
                setBottomSheetPeekHeight(height);
            }
        }
    }

    public void setBottomSheetExpandedHeight(int height) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
        // The argument is the space to leave above the sheet, not the sheet height: screen 1920,
        // argument 300 and status bar 60 give a sheet 1560 high.
        layoutParams.height = StateUtil.screenHeight - height - Auto3NApplication.getStatusBarHeight();
        bottomSheet.setLayoutParams(layoutParams);
        bottomSheet.requestLayout();
        DetailsSchemeFragmentBottomSheetBehavior<View> bottomSheetBehavior = getBottomSheetBehavior();
        if (bottomSheetBehavior != null) {
            // Calling onLayoutChild directly makes the behavior recompute its offsets for the new
            // height at once. It requires the sheet's parent to be a CoordinatorLayout, or the
            // cast throws.
            bottomSheetBehavior.onLayoutChild((CoordinatorLayout) bottomSheet.getParent(),bottomSheet,0);
        }
    }

    public void resizeBottomSheet() {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
        // WRAP_CONTENT lets the measure pass below find the content's natural height instead of
        // the previous fixed height.
        layoutParams.height = CoordinatorLayout.LayoutParams.WRAP_CONTENT;
        bottomSheet.setLayoutParams(layoutParams);

        int measureSpec = View.MeasureSpec.makeMeasureSpec(bottomSheet.getWidth(), View.MeasureSpec.EXACTLY);
        int measureSpec2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // The width is held at the current laid-out width while the height is left unconstrained,
        // so the measured height is the full content height.
        bottomSheet.measure(measureSpec, measureSpec2);
        // Refreshes the cached expanded height read by getBottomSheetHeightAtState.
        bottomSheetHeight = bottomSheet.getMeasuredHeight();
    }

    public void disableAnchorPointState() {
        DetailsSchemeFragmentBottomSheetBehavior<View> bottomSheetBehavior = getBottomSheetBehavior();
        if (bottomSheetBehavior != null) {
            // After this call the behavior no longer uses the anchor point state, and without a
            // behavior the call does nothing.
            bottomSheetBehavior.setStateAnchorPointEnabled(false);
        }
    }
}
