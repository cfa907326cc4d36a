/*
 * CoordinatorLayout behavior that fades a toolbar's background and title in or out as an
 * AppBarLayout scrolls. On each app bar change it picks a direction by comparing the app bar's
 * bottom edge with the toolbar's middle, and passes it to chAlpha_animate. That method runs a 200
 * ms animation only if the two alphas are not already headed for the target. Subclasses reuse
 * chAlpha_animate and mTitleView with their own direction test.
 */
package dratalia.ru.auto3n.modules.app.controllers.behaviors;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import dratalia.ru.auto3n.R;

public class ToolbarAlphaScrollBehaviorProductCard extends CoordinatorLayout.Behavior<Toolbar> {
    private static final String LOG_TAG = "ToolbarAlphaScrollBeh";

    // Title view inside the toolbar
    protected View mTitleView;

    public ToolbarAlphaScrollBehaviorProductCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolbarAlphaScrollBehaviorProductCard() {}

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, Toolbar child, View dependency) {
        // We're depending on the app bar
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, Toolbar child, MotionEvent motionEvent) {
        // A null event is reported as intercepted; real events go to the default handling.
        if (motionEvent == null) return true;
        return super.onInterceptTouchEvent(parent, child, motionEvent);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, Toolbar child, View dependency) {
        if (dependency instanceof AppBarLayout) {
            if (mTitleView == null) {
                mTitleView = child.findViewById(R.id.id__product_card_page_fragment__toolbar__title);
            }
            // With an app bar bottom of 300 and a toolbar bottom of 168, 300 - 84 = 216 is at
            // least 0, so up is true and both alphas head for 0.
            boolean up = dependency.getBottom() - (child.getBottom() / 2) >= 0;
            chAlpha_animate(child, up);
        }
        // Returning false tells the layout that the toolbar's own position was not changed here.
        return false;
    }

    protected void chAlpha_animate(Toolbar child, boolean up) {
        if (mTitleView != null) {
            // Skips when both alphas are already below full (for up) or above zero (otherwise),
            // which covers both a finished fade and one still running. So an animation starts only
            // while at least one alpha still sits at the value opposite the target.
            if (up) {
                if (child.getBackground().getAlpha() < 255 && mTitleView.getAlpha() < 1.0F) return;
            } else {
                if (child.getBackground().getAlpha() > 0 && mTitleView.getAlpha() > 0.0F) return;
            }

            float endAlphaTitle = up ? 0.0f : 1.0f;
            int endAlphaToolbar = up ? 0 : 255;

            // The background's alpha is an int from 0 to 255 and the title view's is a float from
            // 0 to 1, so each needs its own holder; the toolbar must have a background.
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofInt("alpha", endAlphaToolbar);
            PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("alpha", endAlphaTitle);

            ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(child.getBackground(), pvhY);
            ObjectAnimator animation2 = ObjectAnimator.ofPropertyValuesHolder(mTitleView, pvhZ);

            AnimatorSet as = new AnimatorSet();
            as.setDuration(200);

            as.play(animation).with(animation2);

            as.start();
        }
    }
}
