/*
 * Base class for a map info panel hosted in a bottom sheet. The constructor stores the views and
 * callback, runs the subclass hooks initHeader and prepareContainer, then builds the
 * BottomSheetManager and leaves itemView invisible. Sheet state changes reach the private
 * BottomSheetCallback, which dispatches to the onHolder… hooks. These flip the header state,
 * adjust the bottom bar and selection button, and attach the item-view click listener while
 * collapsed and detach it while expanded. isHideable decides whether hide() hides or only
 * collapses the sheet, and which state setToDefaultState applies. The setters return this so they
 * can be chained.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.managers.BottomSheetManager;
import dratalia.ru.auto3n.modules.app.models.adapters.MapDeliveryPointInfoAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.decorators.OffsetsDecoration;
import dratalia.ru.auto3n.modules.app.models.data.pojo.DeliveryPointInfo;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.views.LRVContainerTwoBottomBars;

public abstract class MapBottomSheetInfoViewHolder extends MapBottomSheetViewHolder {
    protected View itemView;
    protected LRVContainerTwoBottomBars recyclerView;
    protected View closeButton;
    protected View header;
    protected DeliveryPointInfo deliveryPoint;
    /**
     * Defaults to true, matching the STATE_HIDDEN default of defaultState; setHideable keeps the
     * two consistent.
     */
    protected boolean isHideable = true;
    protected BottomSheetManager bottomSheetManager;
    protected int defaultState = BottomSheetBehavior.STATE_HIDDEN;
    protected Button selectionBtn;
    /**
     * onItemViewClickListener is reattached on every collapse and removed on expand.
     */
    protected View.OnClickListener parentClickListener, onItemViewClickListener;
    /**
     * When set, it is taken off the list while subway items change and added back afterwards.
     */
    protected OffsetsDecoration decoration;
    protected Callback callback;

    public MapBottomSheetInfoViewHolder(View itemView, View header, Button selectionBtn, Callback callback, View.OnClickListener clickListener, boolean hasBottomBar, boolean hasSelectionButton) {
        this.itemView = itemView;
        this.header = header;
        this.selectionBtn = selectionBtn;
        this.callback = callback;
        this.parentClickListener = clickListener;
        this.hasBottomBar = hasBottomBar;
        this.hasSelectionButton = hasSelectionButton;
        // These run inside the base constructor, before any subclass field initializers or
        // constructor body, so overrides may only use what was assigned above.
        initHeader();
        prepareContainer();
        initBottomSheetManager();
        // INVISIBLE rather than GONE keeps the sheet in layout, so it can be measured before it is
        // first shown.
        itemView.setVisibility(View.INVISIBLE);
    }

    protected void initBottomSheetManager() {
        bottomSheetManager = new BottomSheetManager(itemView);
        // Every state change and slide event of the sheet arrives through this callback.
        bottomSheetManager.setBottomSheetCallback(new BottomSheetCallback());
    }

    protected void initSelectionButton(int resId) {
        if (selectionBtn != null) {
            selectionBtn.setText(resId);
            selectionBtn.setOnClickListener(parentClickListener);

            if (!hasBottomBar) {
                ((CoordinatorLayout.LayoutParams) selectionBtn.getLayoutParams()).bottomMargin = 0;
                selectionBtn.requestLayout();
            }
        }
    }

    public void setToDefaultState() {
        // Apply the default state once the bottom sheet has been laid out
        bottomSheetManager.getBottomSheet().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bottomSheetManager.setBottomSheetState(defaultState);
                // The listener removes itself, so the default state is applied once, after the
                // first layout.
                bottomSheetManager.getBottomSheet().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void hide() {

        log("hide, isHideable = " + isHideable);
        // A sheet that may not hide falls back to collapsed.
        if (isHideable)
            bottomSheetManager.setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN);
        else bottomSheetManager.setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public DeliveryPointInfo getDeliveryPoint() {
        return deliveryPoint;
    }

    protected void animateSelectionBtn(float slideOffset) {
        // Acts only while the sheet slides between collapsed and hidden (offset at or below 0),
        // and not while it is expanded.
        if (slideOffset <= 0
                && bottomSheetManager != null
                && bottomSheetManager.getBottomSheetBehaviorState() != BottomSheetBehavior.STATE_EXPANDED
                && selectionBtn != null
                && hasSelectionButton) {
            // With peek height 200 and slideOffset -0.5, translation is 200 × -1 × -0.5 = 100,
            // moving the button 100 px down with the sheet.
            float translation = bottomSheetManager.getBottomSheetPeekHeight() * -1 * slideOffset;
            selectionBtn.setTranslationY(translation);
        }
    }

    public int getHeaderHeight() {
        return header != null ? header.getMeasuredHeight() : 0;
    }

    public View getHeader() {
        return header;
    }

    public int getState() {
        // Without a manager the holder reports itself as hidden.
        return bottomSheetManager != null ? bottomSheetManager.getBottomSheetBehaviorState() : BottomSheetBehavior.STATE_HIDDEN;
    }

    public int getBottomSheetHeightAtState(int state) {
        return bottomSheetManager != null ? bottomSheetManager.getBottomSheetHeightAtState(state) : 0;
    }

    public interface Callback {
        Activity getActivity();

        void setDeliveryPointListBSEnabled(boolean enabled);

        View getBottomBar();

        int getOfficesCount(long retailPointId);

        Context getContext();

        void setStatusBarColor(int colorId);

        void unSelectDeliveryPoint(DeliveryPointInfo deliveryPoint);

        void onBottomSheetInfoViewHolderHidden();
    }


    private class BottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            log("BottomSheetCallback: onStateChanged, newState is " + UIModificationUtil.getBottomSheetState(newState));
            // Settling and any other state are ignored.
            switch (newState) {
                case BottomSheetBehavior.STATE_COLLAPSED: {
                    onHolderCollapsed();
                    break;
                }

                case BottomSheetBehavior.STATE_DRAGGING: {
                    onHolderDragging();
                    break;
                }

                case BottomSheetBehavior.STATE_HIDDEN: {
                    onHolderHidden();
                    break;
                }

                case BottomSheetBehavior.STATE_EXPANDED: {
                    onHolderExpanded();
                    break;
                }

                default:
                    break;
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            animateSelectionBtn(slideOffset);
        }
    }

    protected void onHolderHidden() {
        if (callback != null) callback.onBottomSheetInfoViewHolderHidden();
    }

    protected void onHolderExpanded() {
        // Acts only on a change from collapsed, so a repeated expanded event does not rerun the
        // header change.
        switch (headerState) {
            case COLLAPSED: {
                setHeaderState(true);
                if (hasBottomBar) recyclerView.showBottomBar();
                // Undoes the translation applied by animateSelectionBtn while the sheet was
                // sliding.
                if (hasSelectionButton) selectionBtn.animate().translationY(0);
                break;
            }
        }
        // Clicks on the panel body are disabled while it is expanded.
        itemView.setOnClickListener(null);
    }

    protected void onHolderCollapsed() {
        switch (headerState) {
            case EXPANDED: {
                setHeaderState(false);
                break;
            }
        }
        itemView.setOnClickListener(onItemViewClickListener);
    }


    protected void onHolderDragging() {

    }

    protected void setHeaderState(boolean isHeaderExpanded) {
        headerState = isHeaderExpanded ? HeaderState.EXPANDED : HeaderState.COLLAPSED;

        // Only a non-hideable sheet ties the close button to the header: shown when expanded, gone
        // when collapsed.
        if (!isHideable)
            if (closeButton != null)
                closeButton.setVisibility(isHeaderExpanded ? View.VISIBLE : View.GONE);
    }

    protected void setStatusBarColor() {
        int statusBarColorId;

        // Expanded uses colorPrimaryDark; every other header state uses color__background_11.
        switch (headerState) {
            case EXPANDED: {
                statusBarColorId = R.color.colorPrimaryDark;
                break;
            }

            default:
                statusBarColorId = R.color.color__background_11;
                break;
        }

        callback.setStatusBarColor(statusBarColorId);
    }

    protected abstract void initHeader();

    protected abstract void prepareContainer();

    protected abstract RecyclerView.Adapter getAdapter();

    public MapBottomSheetInfoViewHolder setHideable(boolean hideable) {
        this.isHideable = hideable;

        if (bottomSheetManager != null) {
            // The close button is touched here only when the sheet is currently collapsed.
            if (closeButton != null && bottomSheetManager.getBottomSheetBehaviorState() == BottomSheetBehavior.STATE_COLLAPSED)
                closeButton.setVisibility(hideable ? View.VISIBLE : View.GONE);

            bottomSheetManager.getBottomSheetBehavior().setHideable(hideable);
        }


        // Updated even without a manager, so a later setToDefaultState uses the matching state.
        defaultState = hideable ? BottomSheetBehavior.STATE_HIDDEN : BottomSheetBehavior.STATE_COLLAPSED;

        return this;
    }

    public MapBottomSheetInfoViewHolder setHasContinueBtn(boolean hasSelectionButton) {
        this.hasSelectionButton = hasSelectionButton;

        return this;
    }

    public MapBottomSheetInfoViewHolder setPeekHeight(int peekHeight) {


        // If the manager or behavior is missing, the NullPointerException is printed, the peek
        // height stays unchanged, and chaining still returns this.
        try {
            bottomSheetManager.getBottomSheetBehavior().setPeekHeight(peekHeight);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return this;
    }

    public void addSubways(ArrayList<DeliveryPointInfo.SubwayInfo> items) {
        // Only adapters of this type accept subway items; for any other adapter the call does
        // nothing.
        if (getAdapter() instanceof MapDeliveryPointInfoAdapter) {
            if (decoration != null && recyclerView != null)
                recyclerView.removeItemDecoration(decoration);

            ((MapDeliveryPointInfoAdapter) getAdapter()).addClosestSubways(items);

            if (decoration != null && recyclerView != null) {
                // The decoration is re-added on a later pass of the current thread's looper, after
                // the adapter has taken the new items.
                Handler uiHandler = new Handler();
                uiHandler.post(() -> {
                    recyclerView.addItemDecoration(decoration);
                });
            }
        }
    }

    public void setOnItemViewClickListener(View.OnClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
        itemView.setOnClickListener(onItemViewClickListener);
    }

    public boolean isShown() {
        // True only when itemView is shown in the view hierarchy and the sheet is not in the
        // hidden state.
        if (itemView != null
                && itemView.isShown()
                && bottomSheetManager != null
                && bottomSheetManager.getBottomSheetBehaviorState() != BottomSheetBehavior.STATE_HIDDEN) {
            return true;
        }
        return false;
    }
}
