/*
 * Base class for fragments nested in another fragment. While its parent, or its grandparent when
 * the parent is also a ChildFragment, is being removed on exit or is not yet resumed on enter, the
 * child plays a constant full-opacity animation. Whether it is visible to the user is decided by
 * its parent.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class ChildFragment extends RootFragment {

    /**
     * Length in milliseconds of the placeholder animation.
     */
    public static final int DEFAULT_CHILD_ANIMATION_DURATION = 500;

    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        Fragment parent = getParentFragment();

        if(shouldUseDoNothingAnim(enter, parent)) {
            // An alpha from 1 to 1 changes nothing on screen; it only occupies the transition for
            // 500 ms.
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 1);
            alphaAnimation.setDuration(DEFAULT_CHILD_ANIMATION_DURATION);
            return alphaAnimation;
        }

        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * On exit, returns true if the checked ancestor is removing; on enter, true if it is not
     * resumed. For example, a child entering while its parent is still not resumed gets true. The
     * grandparent is checked only when the parent is itself a ChildFragment.
     */
    public static boolean shouldUseDoNothingAnim(boolean enter, Fragment parent) {

        Fragment parentParent = null;
        if(parent instanceof ChildFragment) {
            parentParent = parent.getParentFragment();
        }

        return (parent != null && ((!enter && parent.isRemoving()) || (enter && !parent.isResumed()))) || (parentParent != null && ((!enter && parentParent.isRemoving()) || (enter && !parentParent.isResumed())));

    }

    @Override
    public boolean isVisibleToUser() {
        Fragment parentFragment = getParentFragment();

        // Returns false when there is no parent or the parent is not a RootFragment.
        if(parentFragment instanceof RootFragment) {
            RootFragment rootFragment = (RootFragment)parentFragment;
            return rootFragment.isVisibleToUser();
        } else {
            return false;
        }
    }
}
