package dratalia.ru.auto3n.modules.app.controllers.managers;

import android.util.Log;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetManager extends AbstractBottomSheetManager {

    public BottomSheetManager(View bottomSheet) {
        super(bottomSheet);
    }


    @Override
    public BottomSheetBehavior<View> getBottomSheetBehavior() {
        // The behavior is looked up afresh on each call. So every method below does nothing, or
        // returns -1, when the view has no BottomSheetBehavior.
        return getBottomSheetBehavior(getBottomSheetLayoutParams());
    }

    @Override
    public BottomSheetBehavior<View> getBottomSheetBehavior(CoordinatorLayout.LayoutParams layoutParams) {
        if (layoutParams == null) {
            return null;
        }
        CoordinatorLayout.Behavior<View> behavior = layoutParams.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            return (BottomSheetBehavior<View>) behavior;
        } else {
            return null;
        }
    }

    /**
     * @return peek height or -1 as default value.
     */
    public int getBottomSheetPeekHeight() {
        BottomSheetBehavior<View> mBottomSheetBehavior = getBottomSheetBehavior();
        if (mBottomSheetBehavior != null) {
            return mBottomSheetBehavior.getPeekHeight();
        } else {
            return -1;
        }
    }

    /**
     * sets the state of the BottomSheetBehavior, if there is one
     */
    public void setBottomSheetState(int state) {
        BottomSheetBehavior<View> mBottomSheetBehavior = getBottomSheetBehavior();
        if (mBottomSheetBehavior != null) {
            mBottomSheetBehavior.setState(state);
        }
    }

    /**
     * @return state or -1 as default value.
     */
    public int getBottomSheetBehaviorState() {
        BottomSheetBehavior<View> mBottomSheetBehavior = getBottomSheetBehavior();
        if (mBottomSheetBehavior != null) {
            return mBottomSheetBehavior.getState();
        } else {
            return -1;
        }
    }

    /**
     * sets the callback of the BottomSheetBehavior, if there is one
     */
    public void setBottomSheetCallback(BottomSheetBehavior.BottomSheetCallback callback) {
        BottomSheetBehavior<View> mBottomSheetBehavior = getBottomSheetBehavior();
        if (mBottomSheetBehavior != null) {
            mBottomSheetBehavior.setBottomSheetCallback(callback);
        } else {
            Log.e(this.getClass().getSimpleName(), "setBottomSheetCallback: behavior is null");
        }
    }

    public View getBottomSheet() {
        return bottomSheet;
    }


    /**
     * @param hideable - indicates whether behavior can hide the bottom-sheet or not
     */
    public void setHideable(boolean hideable) {
        BottomSheetBehavior<View> mBottomSheetBehavior = getBottomSheetBehavior();
        if (mBottomSheetBehavior != null) {
            mBottomSheetBehavior.setHideable(hideable);
        }
    }

    /**
     * Collapsed gives the peek height, which is -1 without a behavior. Expanded gives the measured
     * view height, or -1 without a view. Any other state gives -1.
     */
    public int getBottomSheetHeightAtState(int state) {
        switch (state) {
            case BottomSheetBehavior.STATE_COLLAPSED:
                return getBottomSheetPeekHeight();
            case BottomSheetBehavior.STATE_EXPANDED:
                // The measured height is 0 before layout, so it is re-read until positive and
                // cached after that.
                if (bottomSheet == null) {
                    return -1;
                }
                if (bottomSheetHeight <= 0) {
                    bottomSheetHeight = bottomSheet.getMeasuredHeight();
                }
                return bottomSheetHeight;
            default:
                return -1;
        }
    }
}
