package dratalia.ru.auto3n.modules.app.models.adapters.animators;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;

import jp.wasabeef.recyclerview.animators.BaseItemAnimator;

/**
 * Item animator whose moves and changes start together with the removals instead of after them,
 * so the rows below a removed one slide up at once. Subclasses animate with
 * ViewCompat.animate(...) and end each animation through DefaultAddVpaListener or
 * DefaultRemoveVpaListener, which hand the end over to the base animator's own bookkeeping.
 */
public abstract class BaseAnimatorWithNoMoveDelay extends BaseItemAnimator {

    protected Interpolator mInterpolator;

    /**
     * The base listeners only need some animator to be passed; they never read it.
     */
    private final Animator placeholderAnimator = new ValueAnimator();

    private int removalsRequested;
    private int removalsStartedBeforeMoves = Integer.MAX_VALUE;
    private boolean isRunningPending;

    public BaseAnimatorWithNoMoveDelay() {
        mInterpolator = getInterpolator();
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        removalsRequested++;
        return super.animateRemove(holder);
    }

    /**
     * The base starts all pending removals first, then schedules moves and changes after the
     * remove duration. Once every pending removal has started, the remove duration reads 0 for the
     * rest of this pass, so the moves and changes are not delayed.
     */
    @Override
    public void runPendingAnimations() {
        removalsStartedBeforeMoves = getRemoveAnimations().size() + removalsRequested;
        removalsRequested = 0;
        isRunningPending = true;
        try {
            super.runPendingAnimations();
        } finally {
            isRunningPending = false;
        }
    }

    @Override
    public long getRemoveDuration() {
        if (isRunningPending && getRemoveAnimations().size() >= removalsStartedBeforeMoves) {
            return 0;
        }
        return super.getRemoveDuration();
    }

    protected class DefaultAddVpaListener implements ViewPropertyAnimatorListener {
        private final DefaultAddAnimatorListener listener;

        public DefaultAddVpaListener(RecyclerView.ViewHolder holder) {
            listener = new DefaultAddAnimatorListener(holder);
        }

        @Override
        public void onAnimationStart(View view) {
            listener.onAnimationStart(placeholderAnimator);
        }

        @Override
        public void onAnimationEnd(View view) {
            listener.onAnimationEnd(placeholderAnimator);
        }

        @Override
        public void onAnimationCancel(View view) {
            listener.onAnimationCancel(placeholderAnimator);
        }
    }

    protected class DefaultRemoveVpaListener implements ViewPropertyAnimatorListener {
        private final DefaultRemoveAnimatorListener listener;

        public DefaultRemoveVpaListener(RecyclerView.ViewHolder holder) {
            listener = new DefaultRemoveAnimatorListener(holder);
        }

        @Override
        public void onAnimationStart(View view) {
            listener.onAnimationStart(placeholderAnimator);
        }

        @Override
        public void onAnimationEnd(View view) {
            listener.onAnimationEnd(placeholderAnimator);
        }

        @Override
        public void onAnimationCancel(View view) {
            listener.onAnimationCancel(placeholderAnimator);
        }
    }
}
