/*
 * CoordinatorLayout behavior that slides a title container along with the toolbar it depends on
 * and animates the title's text size. On the first change it records the toolbar's start Y, the
 * target positions and the two margins. Each later change maps the toolbar's Y, as a fraction of
 * its start Y, onto the container's Y. When the toolbar reaches Y 0 the title shrinks from 20 sp
 * to 16 sp and its end margin switches to the collapsed value; leaving Y 0 reverses both. The
 * recorded fields use 0 to mean not yet set.
 */
package dratalia.ru.auto3n.modules.app.controllers.behaviors;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import dratalia.ru.auto3n.R;

public class MaintenanceCatalogsDetailsTitleBehaviour extends CoordinatorLayout.Behavior<LinearLayout> {

    private static final float TEXT_SIZE_SP_EXPANDED = 20f;
    private static final float TEXT_SIZE_SP_COLLAPSED = 16f;

    private float textSizePixelsExpanded;
    private float textSizePixelsCollapsed;

    private float mStartToolbarPosition;
    private int mStartYPosition;
    private float mChangeBehaviorPoint;
    private int mFinalYPosition;
    private int mStartHeight;

    private float mMarginCollapsedState, mMarginExpandedState;

    private TextView title;

    /**
     * Records which size the title was last animated to, so each change of state starts one
     * animator and repeated changes in the same state start none.
     */
    private boolean titleShrunk;
    /**
     * The running or last animator, cancelled before a new one starts so that two animations never
     * write the text size at once.
     */
    private ValueAnimator textSizeAnimator;

    public MaintenanceCatalogsDetailsTitleBehaviour(Context context, AttributeSet attrs) {
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, LinearLayout child, View dependency) {
        return dependency instanceof Toolbar;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull LinearLayout child, @NonNull View directTargetChild,
                                       @NonNull View target, int axes) {
        return true;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, LinearLayout child, View dependency) {

        // Must run first, because it finds the title view that animateTextSize writes to and
        // records the start values used below.
        maybeInitProperties(child, dependency);

        int maxScrollDistance = (int) mStartToolbarPosition;

        float toolbarY = dependency.getY();

        float expandedPercentageFactor = toolbarY / maxScrollDistance;

        // Suppose the toolbar starts at Y 400 with a top margin of 24 and a height of 112, so
        // start Y is 424 and final Y is 56. At factor 0.5 with a 60 px container this gives 368 x
        // 0.5 + 30 = 214, which places the container at 210. The half-height term uses integer
        // division.
        float distanceYToSubtract = ((mStartYPosition - mFinalYPosition)
                * (1f - expandedPercentageFactor)) + (child.getHeight() / 2);

        child.setY(mStartYPosition - distanceYToSubtract);

        // The shrink runs only when the toolbar sits exactly at Y 0. Any other position grows the
        // text back if it was shrunk. Each change of state starts one 200 ms animator.
        if (expandedPercentageFactor == 0.0f) {
            if (!titleShrunk) {
                titleShrunk = true;
                animateTextSize(true, child);
            }
        } else if (titleShrunk) {
            titleShrunk = false;
            animateTextSize(false, child);
        }

        return true;
    }

    private void animateTextSize(boolean shrink, LinearLayout child) {
        // Animates in sp between the two constants, with shrink choosing the direction; the update
        // listener writes each value straight to the title.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(shrink ? TEXT_SIZE_SP_EXPANDED : TEXT_SIZE_SP_COLLAPSED,
                shrink ? TEXT_SIZE_SP_COLLAPSED : TEXT_SIZE_SP_EXPANDED);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(animation -> {
            float animatedValue = (float) animation.getAnimatedValue();
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, animatedValue);
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

                // The end margin jumps to the target state's value when the animation starts,
                // while the text size eases over 200 ms.
                CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
                lp.setMarginEnd((int) (shrink ? mMarginCollapsedState : mMarginExpandedState));
                child.setLayoutParams(lp);
            }
        });
        if (textSizeAnimator != null) {
            textSizeAnimator.cancel();
        }
        textSizeAnimator = valueAnimator;
        valueAnimator.start();
    }

    private void maybeInitProperties(LinearLayout child, View dependency) {
        if (title == null) {
            // The container must hold a view with this id, because title is used unchecked
            // afterwards.
            title = child.findViewById(R.id.id_title);
            textSizePixelsExpanded = title.getTextSize();
            textSizePixelsCollapsed = title.getTextSize() * 0.8f;
        }
        if (mStartYPosition == 0) {
            float marginTop = dependency.getResources()
                    .getDimension(R.dimen.dimen__maintenance_catalogs_details_page_fragment__title_margin_top);
            // Start Y sits the top margin below the toolbar's starting Y; final Y is half the
            // toolbar's height.
            mStartYPosition = (int) (dependency.getY() + marginTop);
        }
        if (mFinalYPosition == 0) {
            mFinalYPosition = dependency.getHeight() / 2;
        }
        if (mStartHeight == 0) {
            mStartHeight = child.getHeight();
        }
        if (mStartToolbarPosition == 0) {
            mStartToolbarPosition = dependency.getY();
        }
        if (mChangeBehaviorPoint == 0) {
            mChangeBehaviorPoint = (child.getHeight() / ((mStartYPosition - mFinalYPosition) * 2f));
        }
        if (mMarginExpandedState == 0) {
            // Both end margins come from dimension resources in pixels and are applied when each
            // text size animation starts.
            mMarginExpandedState = dependency.getResources()
                    .getDimension(R.dimen.dimen__maintenance_catalogs_details_page_fragment__title_margin_end_expanded_state);
        }
        if (mMarginCollapsedState == 0) {
            mMarginCollapsedState = dependency.getResources()
                    .getDimension(R.dimen.dimen__maintenance_catalogs_details_page_fragment__title_margin_end_collapsed_state);
        }
    }
}
