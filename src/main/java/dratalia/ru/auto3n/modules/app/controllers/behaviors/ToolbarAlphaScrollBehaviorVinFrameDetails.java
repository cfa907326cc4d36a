/*
 * Variant of the product card toolbar fade for another screen. It finds its own title view and a
 * collapsing toolbar inside the app bar, records the app bar's first positive bottom, and picks
 * the fade direction from the current bottoms.
 */
package dratalia.ru.auto3n.modules.app.controllers.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import dratalia.ru.auto3n.R;

public class ToolbarAlphaScrollBehaviorVinFrameDetails extends ToolbarAlphaScrollBehaviorProductCard {
    private static final String LOG_TAG = "BehaviorVinFrameDetails";
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private int dependencyInitialBottom = -1;

    public ToolbarAlphaScrollBehaviorVinFrameDetails() {
    }

    public ToolbarAlphaScrollBehaviorVinFrameDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, Toolbar child, View dependency) {
        if (dependency instanceof AppBarLayout) {
            if (mTitleView == null) {
                mTitleView = child.findViewById(R.id.id__vin_frame_details_page_fragment__toolbar_title);

            }
            if (collapsingToolbarLayout == null) {
                // The app bar must contain this view, because its bottom is read unchecked below.
                CollapsingToolbarLayout collapsingToolbarLayout = dependency.findViewById(R.id.id_collapsing_toolbar_layout);
                this.collapsingToolbarLayout = collapsingToolbarLayout;
            }

            // Taken from the first change that has a positive bottom; -1 and 0 both mean not yet
            // captured.
            if (dependencyInitialBottom <= 0) {
                dependencyInitialBottom = dependency.getBottom();
            }

            // With a recorded bottom of 400, a current app bar bottom of 250 and a collapsing
            // layout bottom of 400, 650 > 400 is true, so the toolbar background and title fade to
            // 0.
            boolean isCollapsed = dependency.getBottom() + collapsingToolbarLayout.getBottom() > dependencyInitialBottom;
            chAlpha_animate(child, isCollapsed);

        }
        return false;
    }
}
