package dratalia.ru.auto3n.modules.app.controllers.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;

/**
 * Bottom sheet whose content holds several scrollable lists. Any of them may drag the sheet by
 * nested scrolling, not only the first one found at layout, and a drag that starts on the list
 * named by setNestedScrollingChildRef is left to that list.
 */
public class BottomSheetBehaviorForMultipleScrollableChildren<V extends View> extends BottomSheetBehavior<V> {

    private WeakReference<View> scrollingChildRef;

    public BottomSheetBehaviorForMultipleScrollableChildren() {
    }

    public BottomSheetBehaviorForMultipleScrollableChildren(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The list the user is touching now; its drags scroll the list, and move the sheet only
     * through nested scrolling.
     */
    public void setNestedScrollingChildRef(View child) {
        scrollingChildRef = child != null ? new WeakReference<>(child) : null;
    }

    /**
     * The base behavior follows nested scrolls of one remembered child only. Turning the check
     * off lets whichever list is scrolling move the sheet.
     */
    @Override
    public boolean isNestedScrollingCheckEnabled() {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        boolean intercept = super.onInterceptTouchEvent(parent, child, event);
        View scrollingChild = scrollingChildRef != null ? scrollingChildRef.get() : null;
        if (intercept && scrollingChild != null
                && parent.isPointInChildBounds(scrollingChild, (int) event.getX(), (int) event.getY())) {
            return false;
        }
        return intercept;
    }
}
