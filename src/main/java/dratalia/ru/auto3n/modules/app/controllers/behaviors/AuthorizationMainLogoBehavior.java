/*
 * Moves and shrinks an ImageView in step with a Toolbar inside a CoordinatorLayout. On each
 * toolbar change it first captures the start and end values once, then takes the toolbar's current
 * Y as a fraction of its first-seen Y. It uses that fraction to interpolate the image's Y and its
 * square size linearly between their start and end values. The last Y it applied can be read back
 * through getCurrentY.
 */
package dratalia.ru.auto3n.modules.app.controllers.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import dratalia.ru.auto3n.R;

public class AuthorizationMainLogoBehavior extends CoordinatorLayout.Behavior<ImageView> {

    private int mStartYPosition;
    private int mFinalYPosition;
    private int mStartHeight;
    /**
     * End size of the image, taken from its minimum height.
     */
    private float mCustomFinalHeight;
    private float mStartToolbarPosition;
    private float currentY;
    private Context mContext;



    public AuthorizationMainLogoBehavior(Context context, AttributeSet attrs) {
        mContext = context;


    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ImageView child, View dependency) {
        return dependency instanceof Toolbar;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ImageView child, View dependency) {

        maybeInitProperties(child, dependency);

        int maxScrollDistance = (int) mStartToolbarPosition;
        float toolbarLocation = dependency.getY();
        // 1 while the toolbar is at its start position, falling towards 0 as it collapses
        float expandedPercentageFactor =  toolbarLocation / maxScrollDistance;

        // Example: start Y 200, final Y 40 and factor 0.5 give 80 to subtract, so the image is
        // placed at Y 120.
        float distanceYToSubtract = ((mStartYPosition - mFinalYPosition)
                * (1F - expandedPercentageFactor));
        float cystomDisTance = (mStartYPosition - distanceYToSubtract)   ;

        currentY = cystomDisTance;
        child.setY(currentY);

        // This is the size reduction, not an X offset. Example: start size 100, final size 40 and
        // factor 0.5 give 30 to subtract, so the image becomes 70.
        float distanceXToSubtract = ((mStartHeight - mCustomFinalHeight)
                * (1F - expandedPercentageFactor)) ;


        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();

        // Width and height both come from mStartHeight, so the image stays square.
        lp.width = (int) (mStartHeight - distanceXToSubtract);
        lp.height = (int) (mStartHeight - distanceXToSubtract);

        child.setLayoutParams(lp);

        return true;
    }



    private void maybeInitProperties(ImageView child, View dependency) {
        // Zero means "not set yet", so a field whose real value is 0 is measured again on every
        // call. The start Y is half the app bar height minus half the image height, which centres
        // the image vertically in the app bar.
        if (mStartYPosition == 0) {
            mStartYPosition = (int) (mContext.getResources()
                    .getDimension(R.dimen.dimen__authorization_main_page_fragment__app_bar_height) / 2.0F
                    - child.getHeight() / 2);
            currentY = mStartYPosition;
        }

        if (mFinalYPosition == 0)
            mFinalYPosition = (int) mContext.getResources()
                    .getDimension(R.dimen.dimen__authorization_main_page_fragment__image_margin_top_in_collapsed_state);

        if (mStartHeight == 0)
            mStartHeight = child.getHeight();

        if (mCustomFinalHeight == 0)
            mCustomFinalHeight = child.getMinimumHeight();

        // The toolbar's Y at the first change is taken as the fully expanded position, where the
        // factor is 1.
        if (mStartToolbarPosition == 0)
            mStartToolbarPosition = dependency.getY();

    }

    /**
     * Returns the Y applied last, the start Y after the first change, or 0 before any change.
     */
    public float getCurrentY() {
        return currentY;
    }

    /**
     * Accepts every nested scroll, whatever its axes or type.
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, ImageView child,
                                       View directTargetChild, View target, int nestedScrollAxes, int type) {
        return true;
    }
}
