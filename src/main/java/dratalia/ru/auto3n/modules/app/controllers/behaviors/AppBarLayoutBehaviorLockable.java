/*
 * Locks or unlocks the collapsing of an AppBarLayout. At the start of each nested scroll it
 * recomputes canRecyclerViewBeScrolled from the scrolling target and isScrollAllowed. The drag
 * callback, touch interception and fling handling all read that cached flag, so a change made
 * through setScrollAllowed only reaches them once the next nested scroll starts.
 */
package dratalia.ru.auto3n.modules.app.controllers.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public class AppBarLayoutBehaviorLockable extends AppBarLayoutBehaviorRoot {
    /**
     * Starts false, so drags and touch interception are refused until the first nested scroll has
     * started.
     */
    private boolean canRecyclerViewBeScrolled = false;
    private boolean isScrollAllowed = true;

    public AppBarLayoutBehaviorLockable(){
        super();
        setDragCallback();
    }
    public AppBarLayoutBehaviorLockable(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDragCallback();
    }

    private void setDragCallback() {
        setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return canRecyclerViewBeScrolled;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // The check comes first, so super is not called at all while the behavior is locked.
        return canRecyclerViewBeScrolled && super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Runs before the check below so that the flag reflects this target rather than the
        // previous one.
        updateScrollable(target);
        return canRecyclerViewBeScrolled && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return canRecyclerViewBeScrolled && super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    private void updateScrollable(View target) {
        if(target instanceof LRVContainerNBHidden){
            // For this container, its bottom-bar hiding flag and isScrollAllowed must both be
            // true.
            canRecyclerViewBeScrolled = ((LRVContainerNBHidden) target).isBottomBarHidingEnable() && isScrollAllowed;
        }else {
            canRecyclerViewBeScrolled = isScrollAllowed;
        }
    }

    /**
     * Only stored here; it is read at the next onStartNestedScroll.
     */
    public void setScrollAllowed(boolean isScrollAllowed) {
        this.isScrollAllowed = isScrollAllowed;
    }
}
