/*
 * Shows the cars found for a VIN or frame as a list and lets the user pick one before returning to
 * the parent fragment. The parent fragment must implement Callback, and every navigation step goes
 * through it: going back, opening modification selection, and handing over the chosen car.
 * Clicking an item's change-modification control stores that item's adapter position and asks the
 * parent to open modification selection. When the parent later calls setSelectedModification, the
 * stored position says which item gets the new modification. While this page is resumed, the
 * shared navigation bar is detached from the list container and hidden; it is given back on stop.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.vin_request.v3.catalog_selection;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.RootFragment;
import dratalia.ru.auto3n.modules.app.models.adapters.vin_request.v3.VinRequestCatalogSelectionAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_request_v3.car_selection.SelectedByVinFrameCarItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.views.ButtonWithProgress;
import dratalia.ru.auto3n.modules.app.views.LRVContainerTwoBottomBars;

public class VinRequestCatalogSelectionFragment extends RootFragment {

    // Just a tag
    private static final String TAG = "VinRequestCatalogSelectionFragment";
    /**
     * Taken from the parent fragment in onCreate and used by every navigation action, so it is
     * non-null from onCreate on.
     */
    private Callback callback;
    /**
     * Set by newInstance through setCarsContainers rather than through the arguments bundle, and
     * handed to the adapter only when the adapter is first created.
     */
    private ArrayList<CarsContainer> carsContainers;
    // Adapter
    private VinRequestCatalogSelectionAdapter adapter;
    // The container for recycler view and the bottom bar
    private LRVContainerTwoBottomBars recyclerView;
    /**
     * Adapter position of the item whose modification is being changed. It is 0 until the first
     * click, is written by onChangeModificationClicked, and is set to -1 after
     * setSelectedModification applies a result.
     */
    private int clickedPosition;

    /**
     * The cars are assigned straight to the instance after the empty arguments bundle is attached;
     * they are not stored in that bundle.
     */
    public static VinRequestCatalogSelectionFragment newInstance(ArrayList<CarsContainer> carsContainers) {

        Bundle args = new Bundle();
        VinRequestCatalogSelectionFragment fragment = new VinRequestCatalogSelectionFragment();
        fragment.setArguments(args);
        fragment.setCarsContainers(carsContainers);
        return fragment;
    }

    // <editor-fold desc="Initialization">
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getParentFragment returns null when an activity hosts this fragment directly, and null
        // also fails the instanceof check, so that case throws as well.
        Fragment parent = getParentFragment();
        if (!(parent instanceof Callback)) {
            throw new RuntimeException(parent + " must implement Callback");
        } else {
            callback = (Callback) parent;
        }
    }

    // Hide bottom bar while the fragment is shown
    @Override
    public void onResume() {
        super.onResume();
        if (mNavigationBar != null) {
            // The container gets a null bottom bar so it no longer holds the shared bar while the
            // bar is hidden; onStop gives the bar back.
            recyclerView.setBottomBar(null);
            mNavigationBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStop() {
        // Give the bottom bar back to the container and show it
        if (mNavigationBar != null) {
            // The bar is reattached and shown before super.onStop, so it is visible again as soon
            // as this page leaves the screen.
            recyclerView.setBottomBar(mNavigationBar);
            mNavigationBar.setVisibility(View.VISIBLE);
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Show bottom bar back
        if (mNavigationBar != null) {
            // Repeats the visibility reset from onStop; setting VISIBLE on a bar that is already
            // visible changes nothing.
            mNavigationBar.setVisibility(View.VISIBLE);
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before mNavigationBar is handed to the list container at the end of this method.
        initNavigationBar(container);
        View rootView = inflater.inflate(R.layout.vin_request_catalog_selection_fragment, container, false);

        initHeader(rootView, R.string.string_vin_request_catalog_selection_fragment_title, v -> {
            callback.onBackPressedR();
        });

        recyclerView = rootView.findViewById(R.id.id_recycler_view);

        ButtonWithProgress actionBtnFullscreen = rootView.findViewById(R.id.id_action_button);
        actionBtnFullscreen.setOnClickListener(this::onActionButtonClicked);

        //region Adapter
        if (adapter == null) {
            // The adapter is created once per fragment instance. A recreated view, such as after
            // returning from modification selection, rebinds this same adapter with its data and
            // selection.
            adapter = new VinRequestCatalogSelectionAdapter(carsContainers);

            adapter.setOnItemClickListener(this::onChangeModificationClicked);
        }
        recyclerView.setAdapter(adapter);
        // The container holds two bars: the navigation bar below and the action button above it.
        recyclerView.setBottomBar(mNavigationBar);
        recyclerView.setUpperBottomBar(actionBtnFullscreen);
        //endregion
        return rootView;
    }
    // </editor-fold>

    private void onChangeModificationClicked(View view) {
        // Get ViewHolder's position to set selected car when come back from modification selection fragment via setSelectedModification
        RecyclerView.ViewHolder viewHolder = recyclerView.findContainingViewHolder(view);
        if (viewHolder != null) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the layout is
            // being updated.
            clickedPosition = viewHolder.getAdapterPosition();
        } else {
            Log.e(TAG, "onChangeModificationClicked: vh is null");
        }
        // Starting modification selection
        if (view.getTag() instanceof CarsContainer) {
            // The item view's tag is expected to carry its CarsContainer; any other tag is only
            // logged and nothing is opened.
            callback.goToModificationSelection((CarsContainer) view.getTag());
        } else {
            Log.e(TAG, "onChangeModificationClicked: view.getTag() is " + view.getTag());
        }
    }

    /**
     * Hands back the item at the adapter's selected position only when it is a
     * SelectedByVinFrameCarItem, then goes back; otherwise the page stays open. Example: with 3
     * items and selected position 1, item 1 is sent.
     */
    private void onActionButtonClicked(View view) {
        // Set selected car to the previous fragment and go back
        if (adapter != null && adapter.getDataSet() != null && adapter.getDataSet().size() > adapter.getSelectedPosition()
                && adapter.getDataSet().get(adapter.getSelectedPosition()) instanceof SelectedByVinFrameCarItem) {
            callback.setSelectedCar((SelectedByVinFrameCarItem) adapter.getDataSet().get(adapter.getSelectedPosition()));
            callback.onBackPressedR();
        }
    }

    /**
     * Called by the parent after modification selection. It updates the item at clickedPosition,
     * redraws only that row, and then sets clickedPosition to -1 so a repeated call does not hit
     * the same item again.
     */
    public void setSelectedModification(CarInfo carInfo) {
        // Applying the car modification came from the child fragment
        if (adapter != null && adapter.getDataSet() != null && adapter.getDataSet().size() > clickedPosition
                && adapter.getDataSet().get(clickedPosition) instanceof SelectedByVinFrameCarItem) {
            ((SelectedByVinFrameCarItem) adapter.getDataSet().get(clickedPosition)).setModification(carInfo);
            adapter.notifyItemChanged(clickedPosition);
            // Reset clicked position
            clickedPosition = -1;
        }
    }

    private void setCarsContainers(ArrayList<CarsContainer> carsContainers) {
        this.carsContainers = carsContainers;
    }

    /**
     * Implemented by the parent fragment, which onCreate enforces.
     */
    public interface Callback {
        void onBackPressedR();

        void goToModificationSelection(CarsContainer carsContainer);

        void setSelectedCar(SelectedByVinFrameCarItem selectedByVinFrameCarItem);
    }
}
