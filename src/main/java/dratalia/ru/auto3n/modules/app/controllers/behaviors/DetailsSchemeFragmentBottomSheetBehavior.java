package dratalia.ru.auto3n.modules.app.controllers.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom sheet of the details scheme page. Besides collapsed and expanded it stops at an anchor
 * point (state 6, half expanded) while that state is enabled.
 */
public class DetailsSchemeFragmentBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /**
     * Top offset of the sheet, in pixels from the top of the parent, at the anchor point. It is
     * 0 until the first layout.
     */
    public int mAnchorPoint;

    public DetailsSchemeFragmentBottomSheetBehavior() {
        setStateAnchorPointEnabled(true);
    }

    public DetailsSchemeFragmentBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStateAnchorPointEnabled(true);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        mAnchorPoint = (int) (parent.getHeight() * (1 - getHalfExpandedRatio()));
        return handled;
    }

    /**
     * With the anchor point disabled the sheet fits its content and settles only collapsed or
     * expanded; a request for state 6 then expands it.
     */
    public void setStateAnchorPointEnabled(boolean enabled) {
        setFitToContents(!enabled);
    }
}
