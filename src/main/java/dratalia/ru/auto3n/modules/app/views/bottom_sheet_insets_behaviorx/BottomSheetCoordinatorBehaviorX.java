package dratalia.ru.auto3n.modules.app.views.bottom_sheet_insets_behaviorx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Behavior of the product card sheet. The dialog window spans the whole screen and the page
 * moves its own views for the keyboard, so the sheet keeps the peek height it is given and does
 * not add the bottom gesture inset to it.
 */
public class BottomSheetCoordinatorBehaviorX extends BottomSheetBehavior<View> {

    public BottomSheetCoordinatorBehaviorX() {
        setGestureInsetBottomIgnored(true);
    }

    public BottomSheetCoordinatorBehaviorX(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGestureInsetBottomIgnored(true);
    }
}
