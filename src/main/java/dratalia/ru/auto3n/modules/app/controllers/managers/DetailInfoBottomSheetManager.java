/*
 * Wraps a bottom sheet view and reaches its behavior only when that behavior is a
 * BottomSheetBehaviorForMultipleScrollableChildren. Every state read or write goes through
 * getBottomSheetBehavior(), so a sheet with no behavior or another behavior type is handled
 * quietly: writes do nothing and reads fall back to a default.
 */
package dratalia.ru.auto3n.modules.app.controllers.managers;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import dratalia.ru.auto3n.modules.app.controllers.behaviors.BottomSheetBehaviorForMultipleScrollableChildren;

public class DetailInfoBottomSheetManager extends AbstractBottomSheetManager {

    public DetailInfoBottomSheetManager(View bottomSheet) {
        super(bottomSheet);
    }

    @Override
    public BottomSheetBehaviorForMultipleScrollableChildren<View> getBottomSheetBehavior(CoordinatorLayout.LayoutParams layoutParams) {
        // Missing layout params and a behavior of another type both give null, so callers need
        // only one null check.
        if (layoutParams == null) {
            return null;
        }
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof BottomSheetBehaviorForMultipleScrollableChildren) {
            return (BottomSheetBehaviorForMultipleScrollableChildren<View>) behavior;
        }
        return null;
    }

    @Override
    public BottomSheetBehaviorForMultipleScrollableChildren<View> getBottomSheetBehavior() {
        // Looks up the behavior from the current layout params on each call, so a behavior swapped
        // on the view is picked up.
        return getBottomSheetBehavior(getBottomSheetLayoutParams());
    }

    @Override
    public void setBottomSheetState(int bottomSheetState) {
        BottomSheetBehaviorForMultipleScrollableChildren<View> behavior = getBottomSheetBehavior();
        // Without a matching behavior the requested state is dropped and no exception is raised.
        if (behavior != null) {
            behavior.setState(bottomSheetState);
        }
    }

    /**
     * With no matching behavior the sheet reports STATE_HIDDEN rather than failing.
     */
    public int getBottomSheetState() {
        BottomSheetBehaviorForMultipleScrollableChildren<View> behavior =  getBottomSheetBehavior();
        if (behavior != null) {
            //noinspection WrongConstant
            return behavior.getState();
        }
        // hidden
        return BottomSheetBehavior.STATE_HIDDEN;
    }
}
