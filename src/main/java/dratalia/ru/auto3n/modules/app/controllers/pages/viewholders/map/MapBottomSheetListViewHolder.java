/*
 * Base for map bottom sheets that show a scrollable list under a header. The constructor creates
 * the BottomSheetManager and attaches an inner callback to it. That callback forces the sheet back
 * to collapsed while it is disabled, reports the hidden state through onSheetHidden and passes
 * slide offsets to the header styling. setMetricsParams waits for one layout pass, checks whether
 * the whole list fits below the header, sizes the sheet to match and then lets the subclass reveal
 * its page. Header colours and the back or close icon follow headerState, which is shared with the
 * base class.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;

import dratalia.ru.auto3n.Auto3NApplication;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.DeliveryPointContainer;
import dratalia.ru.auto3n.modules.app.controllers.managers.BottomSheetManager;
import dratalia.ru.auto3n.modules.app.utils.CalculationsUtil;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public abstract class MapBottomSheetListViewHolder extends MapBottomSheetViewHolder {

    protected TextView headerText;
    protected TextView subheadText;
    protected ImageButton backButton;

    protected BottomSheetManager bottomSheetManager;

    protected View itemView;
    protected Context context;

    protected View headerView;
    protected LRVContainerNBHidden recyclerView;
    protected RecyclerView.Adapter adapter;
    protected LinearLayoutManager manager;
    protected Button bottomButton;

    /**
     * Set by the one-shot layout listener in setMetricsParams: true when the last list item is
     * fully visible below the header and the status bar.
     */
    protected boolean isWholeListVisible = false;
    /**
     * While this is false, the sheet is pushed back to collapsed whenever it starts dragging or
     * expands.
     */
    protected boolean isEnabled = true;

    private static final int BACK_BTN_IMAGE_RES_COLLAPSED = R.drawable.drawable__icon__back_arrow;
    private static final int BACK_BTN_IMAGE_RES_EXPANDED = R.drawable.drawable__button__back;
    private static final int CLOSE_BTN_IMAGE_RES_COLLAPSED = R.drawable.drawable__icon__clear_white;
    private static final int CLOSE_BTN_IMAGE_RES_EXPANDED = R.drawable.drawable__icon__clear;

    /**
     * Picks the close icon pair instead of the back arrow pair in setHeaderState; it is set only
     * through setCloseBtn.
     */
    private boolean isCloseBtn;

    protected View.OnClickListener onItemClickListener;

    public MapBottomSheetListViewHolder(View itemView,
                         View headerView,
                         boolean hasBottomBar,
                         View.OnClickListener onItemClickListener) {
        this.itemView   = itemView;
        this.headerView = headerView;
        this.hasBottomBar = hasBottomBar;
        this.onItemClickListener = onItemClickListener;
        this.context    = itemView.getContext();

        // Only the manager is set up here; header views are looked up separately in
        // initHeaderViews, which the constructor does not call.
        initBottomSheetManager();
    }

    protected void initHeaderViews() {
        // Without a header view, headerText and backButton stay null and every later header call
        // skips them.
        if(headerView != null) {
            headerText   = headerView.findViewById(R.id.id__map_fullscreen__header_text);
            backButton   = headerView.findViewById(R.id.id__map_fullscreen__close_button);
        }
    }

    protected void initBottomSheetManager() {
        bottomSheetManager = new BottomSheetManager(itemView);

        BottomSheetCallback bottomSheetCallback = new BottomSheetCallback();
        bottomSheetManager.setBottomSheetCallback(bottomSheetCallback);
    }

    /**
     * Measuring is deferred to the next global layout, when the list, header and item view have
     * real sizes.
     */
    protected void setMetricsParams() {
        itemView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // An empty or not yet attached list skips the resizing, but the main page
                        // is still shown.
                        if(adapter != null && manager != null && adapter.getItemCount() > 0) {
                            isWholeListVisible = CalculationsUtil.isLastItemCompletelyVisible(recyclerView, getTopOffset());
                            setBottomSheetLayoutParams(isWholeListVisible);
                        }

                        setMainPageVisible();

                        // The listener removes itself after the first pass, so resizing runs once
                        // per call and not on every later layout.
                        itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
        );
    }

    protected abstract void setMainPageVisible();

    /**
     * Distance from the screen top to the top edge of the list; for example, a 150 px header plus
     * a 60 px status bar gives 210.
     */
    private int getTopOffset() {
        return getHeaderHeight() + Auto3NApplication.getStatusBarHeight();
    }

    protected void setBottomSheetLayoutParams(boolean isWholeListVisible) {
        if(bottomSheetManager != null) {
            BottomSheetBehavior<View> bottomSheetBehavior = bottomSheetManager.getBottomSheetBehavior();

            if (bottomSheetBehavior != null && headerView != null && itemView != null) {
                // The cast requires itemView to sit directly in a CoordinatorLayout.
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) itemView.getLayoutParams();
                // Example: with screenHeight 1920, a header measured at 150 and placed at y 0, and
                // a 60 px status bar, the height is 1920 - 150 - 0 - 60 = 1710 px, so the sheet
                // fills the space below the header; a list that fits wraps its content instead.
                layoutParams.height = isWholeListVisible ?
                        ViewGroup.LayoutParams.WRAP_CONTENT :
                        StateUtil.screenHeight -
                                headerView.getMeasuredHeight() -
                                (int) headerView.getY() -
                                Auto3NApplication.getStatusBarHeight();

                itemView.setLayoutParams(layoutParams);

                if (isWholeListVisible) {
                    // Remeasures at the current width with unbounded height, so the wrapped height
                    // is known before the sheet collapses.
                    itemView.measure(
                            View.MeasureSpec.makeMeasureSpec(itemView.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    );

                    bottomSheetManager.setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    itemView.requestLayout();

                    // Makes the behavior recompute its offsets for the new fixed height right
                    // away, instead of waiting for the requested layout.
                    bottomSheetBehavior.onLayoutChild((CoordinatorLayout) itemView.getParent(), itemView, 0);
                }
            }
        }
    }

    protected void setHeaderState(float slideOffset) {
        // When the list is shorter than the screen, the header never changes colour while sliding.
        if(CalculationsUtil.isListLessThanScreen(manager, adapter)) return;

        // Collapsed turns to expanded only at a slide offset of exactly 1, and expanded turns back
        // to collapsed as soon as the offset drops below 1; offsets in between cause no restyling.
        switch (headerState) {
            case COLLAPSED:
                if(slideOffset == 1) setHeaderState(false);
                break;

            case EXPANDED:
                if(slideOffset < 1) setHeaderState(true);
                break;
        }
    }

    /**
     * Updates headerState first, then restyles each header part that exists; a null view or a null
     * context just skips its part.
     */
    public void setHeaderState(boolean isCollapsed) {
        headerState = isCollapsed ? HeaderState.COLLAPSED : HeaderState.EXPANDED;

        if (context != null && headerView != null) {
            headerView.setBackgroundColor(
                    ContextCompat.getColor(context,
                            isCollapsed ? R.color.color__background_11 : R.color.color__background_3
                    )
            );
        }

        if(context != null && headerText != null) {
            headerText.setTextColor(
                    ContextCompat.getColor(context,
                            isCollapsed ? R.color.color__text_color_2 : R.color.color__text_color_7
                    )
            );
        }

        if(backButton != null) {
            // Chooses among four icons: collapsed or expanded, each in a close or back variant
            // picked by isCloseBtn.
            backButton.setImageResource(isCollapsed ?
                    isCloseBtn ? CLOSE_BTN_IMAGE_RES_COLLAPSED : BACK_BTN_IMAGE_RES_COLLAPSED :
                    isCloseBtn ? CLOSE_BTN_IMAGE_RES_EXPANDED : BACK_BTN_IMAGE_RES_EXPANDED
            );
        }
    }

    @Override
    public void hide() {
        if(bottomSheetManager != null) {
            // Hideable is switched on first because BottomSheetBehavior only accepts STATE_HIDDEN
            // for a hideable sheet.
            bottomSheetManager.setHideable(true);
            bottomSheetManager.setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    public abstract void show();

    public int getHeaderHeight() {
        return headerView != null ? headerView.getMeasuredHeight() : 0;
    }

    public int getBottomSheetHeightAtState(int state) {
        return bottomSheetManager != null ? bottomSheetManager.getBottomSheetHeightAtState(state) : 0;
    }

    /**
     * Hook called from the callback when the sheet reaches STATE_HIDDEN; it does nothing by
     * default.
     */
    protected void onSheetHidden() {
        //do nothing
    }

    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;

        // Disabling collapses the sheet at once; enabling leaves its state as it is.
        if(!isEnabled)  bottomSheetManager.setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public void setCollapsed() {
        if(bottomSheetManager != null) {
            bottomSheetManager.setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public void setCloseBtn() {
        // Only records the choice; the icon changes on the next setHeaderState(boolean) call.
        this.isCloseBtn = true;
    }

    public void setBottomButton(Button button, View.OnClickListener onClickListener) {
        this.bottomButton = button;

        if(bottomButton != null) {
            bottomButton.setOnClickListener(onClickListener);
            bottomButton.setVisibility(View.VISIBLE);
        }
    }

    public abstract void init(ArrayList<DeliveryPointContainer> datalist);

    public void update() {
        if(adapter != null) adapter.notifyDataSetChanged();
    }

    public void setHeaderText(String title, String subHead) {
        if(headerText != null) headerText.setText(title);

        if(subheadText != null) {
            subheadText.setText(subHead);
            // A null or empty subhead hides the line with GONE, so it takes no space.
            subheadText.setVisibility(!TextUtils.isEmpty(subHead) ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isShown() {
        // True only when the view is shown in the hierarchy and the sheet is in any state other
        // than hidden.
        return itemView != null && itemView.isShown() &&
                bottomSheetManager != null &&
                bottomSheetManager.getBottomSheetBehaviorState() != BottomSheetBehavior.STATE_HIDDEN;
    }

    protected class BottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // Both dragging and expanded are caught, so a disabled sheet cannot be pulled open.
            switch (newState) {
                case BottomSheetBehavior.STATE_DRAGGING:
                case BottomSheetBehavior.STATE_EXPANDED:
                    if(!isEnabled) {
                        bottomSheetManager.setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                    break;

                case BottomSheetBehavior.STATE_HIDDEN:
                    onSheetHidden();
                    break;
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
            // Passes each offset to setHeaderState(float), which may restyle the header.
            setHeaderState(slideOffset);
        }
    }
}
