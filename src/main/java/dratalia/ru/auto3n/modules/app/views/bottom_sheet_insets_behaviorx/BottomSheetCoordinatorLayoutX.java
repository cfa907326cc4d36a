/*
 * Acts as a nested-scrolling parent to the lists inside it and as a nested-scrolling child of its
 * own parent, with childHelper carrying the outward link. Each scroll event from a list is relayed
 * both ways: before the list scrolls, the outer parent is offered the delta first and the own
 * behaviors get the rest; after it scrolls, the own behaviors act first and the event is then
 * forwarded outward. nestedTarget is the state these steps share. It is set when a list starts a
 * nested scroll and cleared when that list has no scroll of either type left, so
 * canScrollVertically answers for the list in between.
 */
package dratalia.ru.auto3n.modules.app.views.bottom_sheet_insets_behaviorx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChild3;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * CoordinatorLayout used as the content of a bottom sheet. It passes the nested scrolls of its
 * lists on to the sheet behavior of its parent: the sheet moves first when scrolled up, and takes
 * what the lists leave when scrolled down, so dragging a list at its top pulls the sheet down.
 */
public class BottomSheetCoordinatorLayoutX extends CoordinatorLayout implements NestedScrollingChild3 {

    /**
     * Every child-side method below delegates to this helper. It is null while the super
     * constructor runs, so the overrides that the View constructor can reach check for null.
     */
    private final NestedScrollingChildHelper childHelper;
    /**
     * The inner list of the running nested scroll. The sheet asks this layout whether it can
     * still scroll, and the answer is the list's.
     */
    private View nestedTarget;

    /**
     * Nested scrolling is enabled again after the helper exists, because the call made from the
     * View constructor was dropped. The helper starts disabled, and without this startNestedScroll
     * would never reach the outer parent.
     */
    public BottomSheetCoordinatorLayoutX(@NonNull Context context) {
        super(context);
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    public BottomSheetCoordinatorLayoutX(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    public BottomSheetCoordinatorLayoutX(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    /**
     * The sheet behavior set on this layout by its parent, or null.
     */
    @SuppressWarnings("unchecked")
    public BottomSheetBehavior<View> getBehavior() {
        // Before this view is attached the params may be null or of another type, and the method
        // then returns null.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
            if (behavior instanceof BottomSheetBehavior) return (BottomSheetBehavior<View>) behavior;
        }
        return null;
    }

    public void setBottomSheetCallback(BottomSheetBehavior.BottomSheetCallback callback) {
        BottomSheetBehavior<View> behavior = getBehavior();
        if (behavior != null) behavior.addBottomSheetCallback(callback);
    }

    // region Parent side: the lists inside.

    @Override
    public boolean canScrollVertically(int direction) {
        // Outside a nested scroll, CoordinatorLayout's own answer is used.
        return nestedTarget != null ? nestedTarget.canScrollVertically(direction) : super.canScrollVertically(direction);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Set before the calls below, so canScrollVertically already answers for this list while
        // they run.
        nestedTarget = target;
        boolean handled = super.onStartNestedScroll(child, target, axes, type);
        // Both sides are always asked, because super runs first and startNestedScroll sits left of
        // the ||. The scroll is accepted if either the outer parent or an own behavior takes it.
        return startNestedScroll(axes, type) || handled;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        int[] parentConsumed = new int[2];
        dispatchNestedPreScroll(dx, dy, parentConsumed, null, type);
        int[] ownConsumed = new int[2];
        // Example: dy = 30 and the outer parent takes 20, so the own behaviors are offered 10. If
        // they take 4, the list is told 24 was consumed and scrolls the remaining 6.
        super.onNestedPreScroll(target, dx - parentConsumed[0], dy - parentConsumed[1], ownConsumed, type);
        consumed[0] = parentConsumed[0] + ownConsumed[0];
        consumed[1] = parentConsumed[1] + ownConsumed[1];
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type, @NonNull int[] consumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        // The same consumed array is passed outward, so whatever the outer parent takes is added
        // to what the own behaviors already recorded there.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null, type, consumed);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        super.onStopNestedScroll(target, type);
        stopNestedScroll(type);
        // Touch and fling are separate nested-scroll types. When a touch scroll ends, a fling of
        // the same list may still be running under the non-touch type.
        int otherType = type == ViewCompat.TYPE_TOUCH ? ViewCompat.TYPE_NON_TOUCH : ViewCompat.TYPE_TOUCH;
        boolean stillScrolling = target instanceof NestedScrollingChild2
                && ((NestedScrollingChild2) target).hasNestedScrollingParent(otherType);
        // The target is kept while the list still has a parent for the other type, for example
        // during the fling that follows a drag. Another list's stop never clears it.
        if (target == nestedTarget && !stillScrolling) nestedTarget = null;
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        // The outer parent sees the fling first. If it takes the fling, the own behaviors are not
        // asked because of the short-circuit.
        return dispatchNestedPreFling(velocityX, velocityY) || super.onNestedPreFling(target, velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        boolean handled = super.onNestedFling(target, velocityX, velocityY, consumed);
        // The outer parent is told the fling was consumed if either the list or an own behavior
        // consumed it. The result is true if either the outer parent or an own behavior handled
        // it.
        return dispatchNestedFling(velocityX, velocityY, consumed || handled) || handled;
    }

    // endregion

    // region Child side: the sheet behavior outside.

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // Called by the View constructor before the helper exists.
        if (childHelper != null) childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        // Reports false until the helper exists.
        return childHelper != null && childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // Plain overloads without a type are treated as touch scrolls.
        return startNestedScroll(axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        // Returns false when nesting is disabled or no ancestor accepts the scroll; later
        // dispatches then reach no parent.
        return childHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll() {
        stopNestedScroll(ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void stopNestedScroll(int type) {
        childHelper.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return hasNestedScrollingParent(ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return childHelper.hasNestedScrollingParent(type);
    }

    @Override
    public void dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                     @Nullable int[] offsetInWindow, int type, @NonNull int[] consumed) {
        childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        @Nullable int[] offsetInWindow, int type) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        @Nullable int[] offsetInWindow) {
        return dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
        return dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    // endregion
}
