/*
 * CoordinatorLayout behavior that moves and resizes a circular image as the toolbar it depends on
 * moves. On the first change it records starting positions and sizes from the toolbar and the
 * image. It then maps the toolbar's current Y, as a fraction of its starting Y, onto the image's Y
 * and onto a square size. The recorded fields use 0 to mean not yet set, so a value measured as 0
 * is measured again on the next change.
 */
package dratalia.ru.auto3n.modules.app.controllers.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import dratalia.ru.auto3n.R;

public class MaintenanceCatalogsDetailsImageBehaviour extends CoordinatorLayout.Behavior<CircleImageView> {

    private float mStartToolbarPosition, mDependencyStartY;
    private int mStartXPosition, mFinalXPosition, mStartYPosition, mFinalYPosition, mStartHeight;
    private float mChangeBehaviorPoint;

    public MaintenanceCatalogsDetailsImageBehaviour(Context context, AttributeSet attrs) {
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, CircleImageView child, View dependency) {
        return dependency instanceof Toolbar;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull CircleImageView child, @NonNull View directTargetChild,
                                       @NonNull View target, int axes, int type) {
        return true;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, CircleImageView child, View dependency) {

        // Must run first, because every value below divides or scales by the recorded starting
        // values.
        maybeInitProperties(child, dependency);

        int maxScrollDistance = (int) mStartToolbarPosition;

        float toolbarY = dependency.getY();

        // This is 1 with the toolbar at its starting Y and 0 when it reaches Y 0; a start Y of 600
        // and a current Y of 300 give 0.5.
        float expandedPercentageFactor = toolbarY / maxScrollDistance;

        float dependencyYToSubtract = (dependency.getY() / mDependencyStartY) * mStartHeight;

        float distanceYToSubtract = (mStartYPosition - mFinalYPosition)
                * (1f - expandedPercentageFactor);

        // With an image start Y of 560, a final Y of 0, a start height of 120 and a factor of 0.5,
        // this puts the image at 560 - (280 + 60 / 2) = 250.
        child.setY(mStartYPosition - (distanceYToSubtract + (dependencyYToSubtract / 2)));

        // Because the change point is the start height divided by (start Y - final Y), the size
        // works out to factor times (start Y - final Y). So 0.5 times 560 gives a 280 px square,
        // and at factor 0 the image shrinks to nothing.
        float heightToSubtract = mStartHeight
                * ((mChangeBehaviorPoint - expandedPercentageFactor) / mChangeBehaviorPoint);

        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        lp.width = (int) (mStartHeight - heightToSubtract);
        lp.height = (int) (mStartHeight - heightToSubtract);
        child.setLayoutParams(lp);
        return true;
    }

    private void maybeInitProperties(CircleImageView child, View dependency) {
        if (mStartYPosition == 0) {
            float marginBottom = dependency.getResources()
                    .getDimension(R.dimen.dimen__maintenance_catalogs_details_page_fragment__image_margin_bottom);
            mStartYPosition = (int) (dependency.getY() - marginBottom);
        }
        if (mFinalYPosition == 0) {
            int dependencyMarginStart = 0;
            mFinalYPosition = dependencyMarginStart;
        }
        if (mStartHeight == 0) {
            mStartHeight = child.getHeight();
        }
        if (mStartXPosition == 0) {
            mStartXPosition = (int) child.getX();
        }
        if (mFinalXPosition == 0) {
            mFinalXPosition = mStartXPosition + (child.getWidth() / 2);
        }
        if (mStartToolbarPosition == 0) {
            mStartToolbarPosition = dependency.getY();
        }
        if (mChangeBehaviorPoint == 0) {
            // Image height divided by its vertical travel; in the example above, 120 / 560 is
            // about 0.214.
            mChangeBehaviorPoint = ((float) child.getHeight() / (mStartYPosition - mFinalYPosition));
        }
        if (mDependencyStartY == 0) {
            mDependencyStartY = dependency.getY();
        }
    }
}
