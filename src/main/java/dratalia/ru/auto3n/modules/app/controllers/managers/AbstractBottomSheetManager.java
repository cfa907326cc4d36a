/*
 * Base for helpers that control a bottom-sheet view inside a CoordinatorLayout: subclasses read
 * the sheet's Behavior from its CoordinatorLayout layout params and change its state through it.
 */
package dratalia.ru.auto3n.modules.app.controllers.managers;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class AbstractBottomSheetManager {
    /**
     * May be null; the layout-params lookup then returns null.
     */
    protected final View bottomSheet;
    /**
     * Sheet height kept for subclasses; zero until one of them stores a value.
     */
    protected int bottomSheetHeight;

    public AbstractBottomSheetManager(View bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    public abstract CoordinatorLayout.Behavior<View> getBottomSheetBehavior();

    public abstract CoordinatorLayout.Behavior<View> getBottomSheetBehavior(CoordinatorLayout.LayoutParams layoutParams);

    /**
     * @return null if there is no bottom-sheet or its params are not CoordinatorLayout ones
     */
    public CoordinatorLayout.LayoutParams getBottomSheetLayoutParams() {
        if (bottomSheet == null) {
            return null;
        }
        ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams) {
            return (CoordinatorLayout.LayoutParams) params;
        } else {
            return null;
        }
    }

    /**
     * Subclasses apply the given state to the sheet's behavior when one is found.
     */
    public abstract void setBottomSheetState(int state);
}
