/*
 * Controls the upper bottom bar of the detail-choose screen, where a compact show-all button can
 * expand into a full-width one with a circular reveal. setState decides from the vehicle unit
 * whether show-all may appear at all, and animateShowAll does nothing when it may not.
 * isShowAllInFullSizeState changes only when an animation ends, so it reports the settled state
 * rather than the target. The read-more button and both show-all buttons share one click listener,
 * which must tell them apart by view.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleUnit;

public class VinFrameDetailChooseBottomBarViewHolder {

    private Button collapsedStateShowAllButton;
    private Button collapsedStateReadMoreButton;
    private Button expandedStateShowAllButton;
    private View upperBottomBar;
    private boolean isShowAllVisible;
    private boolean isShowAllInFullSizeState;
    private FrameLayout collapsedStateUBBLayout;

    public VinFrameDetailChooseBottomBarViewHolder(View upperBottomBar, VehicleUnit vehicleUnit) {
        this.upperBottomBar = upperBottomBar;
        collapsedStateUBBLayout = upperBottomBar.findViewById(R.id.vin_frame_detail_choose_page_fragment__upper_bottom_bar__layout_small_buttons);
        collapsedStateReadMoreButton = upperBottomBar.findViewById(R.id.vin_frame_detail_choose_page_fragment__upper_bottom_bar__read_more);
        collapsedStateShowAllButton = upperBottomBar.findViewById(R.id.vin_frame_detail_choose_page_fragment__upper_bottom_bar__show_all_prices_small);
        expandedStateShowAllButton = upperBottomBar.findViewById(R.id.vin_frame_detail_choose_page_fragment__upper_bottom_bar__show_all_prices_fullscreen_width);
        setState(vehicleUnit);
    }

    /**
     * Show-all is offered only for exactly one variant with a non-empty OEM number; for example,
     * two variants hide it even if both have numbers. A null or empty list leaves both the flag
     * and the button's visibility as they were.
     */
    public void setState (VehicleUnit vehicleUnit){
        ArrayList<VehicleUnit.VehicleDetail> variants = vehicleUnit.getVariants();
        if (variants != null && !variants.isEmpty()) {
            isShowAllVisible = variants.size() == 1 && !TextUtils.isEmpty(variants.get(0).getDetail().getOem());
            // INVISIBLE keeps the compact button's space in the layout.
            collapsedStateShowAllButton.setVisibility(isShowAllVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        collapsedStateReadMoreButton.setOnClickListener(listener);
        collapsedStateShowAllButton.setOnClickListener(listener);
        expandedStateShowAllButton.setOnClickListener(listener);
    }

    View getUpperBottomBar() {
        return upperBottomBar;
    }

    boolean isShowAllInFullSizeState() {
        return isShowAllInFullSizeState;
    }

    boolean isShowAllVisible() {
        return isShowAllVisible;
    }

    void animateShowAll(boolean inFullSize) {
        if(!isShowAllVisible()) return;
        // The reveal is centred on the compact button, so the wide button grows out of, or shrinks
        // into, its position.
        int centerX = (int) collapsedStateShowAllButton.getX() + collapsedStateShowAllButton.getWidth() / 2;
        int centerY = (int) collapsedStateShowAllButton.getY() + collapsedStateShowAllButton.getHeight() / 2;
        // The radius runs from 0 up to the wide button's width when expanding, and back down when
        // collapsing. For example, a width of 300 px animates 0 to 300, or 300 to 0.
        float firstEdgeOfAnimation = inFullSize ? 0 : expandedStateShowAllButton.getWidth();
        float lastEdgeOfAnimation = inFullSize ? expandedStateShowAllButton.getWidth() : 0;

        Animator transformBack = ViewAnimationUtils.createCircularReveal(expandedStateShowAllButton,
                centerX,
                centerY,
                firstEdgeOfAnimation,
                lastEdgeOfAnimation);
        transformBack.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isShowAllInFullSizeState = inFullSize;
                // The other state's view is hidden only once the animation ends, so both views are
                // visible during the 200 ms transition.
                if (inFullSize)
                    collapsedStateUBBLayout.setVisibility(View.INVISIBLE);
                else
                    expandedStateShowAllButton.setVisibility(View.INVISIBLE);
            }
        });
        transformBack.setDuration(200);
        // The view the reveal targets is made visible before start, so the animation is actually
        // seen.
        if (inFullSize)
            expandedStateShowAllButton.setVisibility(View.VISIBLE);
        else
            collapsedStateUBBLayout.setVisibility(View.VISIBLE);
        transformBack.start();
    }
}
