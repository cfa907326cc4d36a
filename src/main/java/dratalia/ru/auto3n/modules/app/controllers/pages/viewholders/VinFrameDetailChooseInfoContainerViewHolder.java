/*
 * Drives the info list of the detail-choose screen, a container with two bottom bars filled by a
 * VinFrameCarInfoAdapter built from a vehicle unit. createViewHolder must run before anything that
 * uses the adapter: it creates the vertical layout manager first, then the adapter, and repeated
 * calls keep the existing ones. The header accessors can read the first row only while it is
 * attached. destroy nulls the adapter and container; after it, only addOnItemTouchListener and
 * scrollToTop check for a null container.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.adapters.VinFrameCarInfoAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.decorators.OffsetsDecoration;
import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleUnit;
import dratalia.ru.auto3n.modules.app.views.LRVContainerTwoBottomBars;

public class VinFrameDetailChooseInfoContainerViewHolder implements
        A3NViewHolder {

    private LRVContainerTwoBottomBars mContainer;
    private boolean isLayoutManagerLoaded = false;
    private boolean isListLoaded = false;
    private VinFrameCarInfoAdapter mContainerAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    private Context mContext;

    private VehicleUnit mVehicleUnit;

    public VinFrameDetailChooseInfoContainerViewHolder(View mainView) {
        mContainer = mainView.findViewById(R.id.id__vin_frame_detail_choose_page_fragment__info_container);
        mContext = mainView.getContext();
    }

    /**
     * Returns true on the call that creates the manager. Later calls return the stored flag, which
     * createViewHolder has set to true by then, so the result stays true.
     */
    private boolean initLayoutManager() {
        if (mLayoutManager == null && !isLayoutManagerLoaded) {
            mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            return true;
        }
        return isLayoutManagerLoaded;
    }

    public void addOnItemTouchListener(RecyclerView.OnItemTouchListener itemTouchListener) {
        if (mContainer != null) {
            mContainer.addOnItemTouchListener(itemTouchListener);
        }
    }

    public void scrollToTop() {
        if (mContainer != null) {
            mContainer.smoothScrollToPosition(0);
        }
    }

    private boolean initList(VehicleUnit vehicleUnit) {
        ArrayList<VehicleUnit.VehicleDetail> variants = vehicleUnit.getVariants();
        // The adapter is built once, and only when the container exists and the layout manager is
        // ready; later calls just return the stored flag.
        if (mContainerAdapter == null && mContainer != null && !isListLoaded && isLayoutManagerLoaded) {
            // More than one variant selects the background_25 colour resource; a single variant
            // selects background_19.
            mContainer.setBackgroundResource(variants.size() > 1 ? R.color.color__background_25 : R.color.color__background_19);
            mContainerAdapter = new VinFrameCarInfoAdapter(vehicleUnit);
            mVehicleUnit = vehicleUnit;
            mContainer.setLayoutManager(mLayoutManager);
            mContainer.setAdapter(mContainerAdapter);
            return true;
        }
        return isListLoaded;
    }

    public boolean createViewHolder(VehicleUnit vehicleUnit) {
        isLayoutManagerLoaded = initLayoutManager();
        isListLoaded = initList(vehicleUnit);
        return isListLoaded;
    }

    @Override
    public void destroy() {
        mContainerAdapter.clear();
        mContainerAdapter = null;
        mVehicleUnit = null;
        mContainer.setAdapter(null);
        mContainer = null;
    }

    @Nullable
    public View getHeader() {
        // The adapter position is tried first and the layout position is the fallback, for example
        // while adapter changes are pending. A null result means the first row is not attached.
        RecyclerView.ViewHolder headerHolder = mContainer.findViewHolderForAdapterPosition(0);
        if(headerHolder == null) headerHolder = mContainer.findViewHolderForLayoutPosition(0);
        return headerHolder != null ? headerHolder.itemView : null;
    }

    public View getSubheadView() {
        View modelCodeView = null;
        RecyclerView.ViewHolder headerHolder = mContainer.findViewHolderForAdapterPosition(0);
        if (headerHolder == null)
            headerHolder = mContainer.findViewHolderForLayoutPosition(0);
        // Only a VinFrameCarInfoAdapter.HeaderVH carries the model code view; any other first row,
        // or none, gives null.
        if (headerHolder != null && headerHolder instanceof VinFrameCarInfoAdapter.HeaderVH) {
            modelCodeView = (((VinFrameCarInfoAdapter.HeaderVH) headerHolder).mModelCode);
        }
        return modelCodeView;

    }

    public void setBottomBars(View bottomBar, View upperBottomBar) {
        mContainer.setBottomBar(bottomBar);
        mContainer.setUpperBottomBar(upperBottomBar);
        upperBottomBar.setVisibility(View.VISIBLE);
    }

    public void setBottomMargin(boolean canScroll, OffsetsDecoration bottomOffsetsDecoration) {
        // The decoration is removed in both branches so it is never added twice; it is re-added
        // only when the list cannot scroll.
        if(canScroll){
            mContainer.removeItemDecoration(bottomOffsetsDecoration);
        }else{
            mContainer.removeItemDecoration(bottomOffsetsDecoration);
            mContainer.addItemDecoration(bottomOffsetsDecoration);
        }
    }

    public void setOnCloseButtonClickListener(View.OnClickListener clickListener) {
        // Before the adapter exists the listener is simply dropped, so call this after
        // createViewHolder has succeeded.
        if (mContainerAdapter != null) {
            mContainerAdapter.setOnCloseButtonClickListener(clickListener);
        }
    }
}
