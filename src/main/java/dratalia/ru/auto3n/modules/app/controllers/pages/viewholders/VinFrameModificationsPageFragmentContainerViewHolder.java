/*
 * Shows a RecyclerView list of car modifications and turns a tap on a modification item into a
 * message to the root Handler, with the action picked by the fragment type given to the
 * constructor. Callers set the handler, observer and vehicle profile id through the chained
 * setters, then call createViewHolder, which builds the layout manager first and the adapter
 * second. Indexing and binding are handed to VinFrameUtil along with mObserver, and
 * toVehicleProfile and toVinRequest show a success snack bar and pop back. The public
 * isGoToModification flag, also set by setLoading, blocks repeated navigation while a request or
 * page change is under way.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.HashMap;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.behaviors.LLLManagerSmoothScrolling;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListener;
import dratalia.ru.auto3n.modules.app.controllers.pages.VinFrameModificationsPageFragment;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.VinFrameModificationsPageFragmentContainerAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VinRequest;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.VinFrameDetailsInitialDataSet;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.utils.VinFrameUtil;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

public class VinFrameModificationsPageFragmentContainerViewHolder implements A3NViewHolder, View.OnClickListener {
    private static final String TAG = VinFrameModificationsPageFragmentContainerViewHolder.class.getSimpleName();

    private LRVContainerNBHidden mContainer;
    private ProgressBar mProgressBar;
    private RecyclerView.LayoutManager mLayoutManager;
    private VinFrameModificationsPageFragmentContainerAdapter mContainerAdapter;
    private Context mContext;

    private Handler mRootHandler;
    private Message mMessage;
    private Observer mObserver;
    /**
     * Selects the branch in onClick; with UNDEFINED, or any type without a case, item taps do
     * nothing.
     */
    private VinFrameModificationsPageFragment.FragmentTypes mType = VinFrameModificationsPageFragment.FragmentTypes.UNDEFINED;

    /**
     * Set by toVinFrameCatalogsPage and setLoading(true); while it is true, indexVin, tieVinFrame
     * and toVinFrameCatalogsPage return at once, so a second tap cannot send a second message.
     * setLoading(false) or direct assignment clears it.
     */
    public boolean isGoToModification = false;
    private boolean isLayoutManagerLoaded = false;
    private boolean isListLoaded = false;
    /**
     * -1 means no vehicle profile and is passed on as-is to the catalogs page and to
     * VinFrameUtil.tieVinFrame.
     */
    private int mVehicleProfileId = -1;

    /**
     * With a null root the views and context stay null, so a later initList returns false because
     * mContainer is null.
     */
    public VinFrameModificationsPageFragmentContainerViewHolder(View root, VinFrameModificationsPageFragment.FragmentTypes type) {
        if (root != null) {
            mContainer = root.findViewById(R.id.id__vin_frame_modifications_page_fragment__container);
            mProgressBar = root.findViewById(R.id.id__progress_bar__gravity_center);
            mContext = root.getContext();
        }
        mType = type;
    }

    /**
     * The order matters, because initList refuses to run until isLayoutManagerLoaded is true. Only
     * the list result is returned, and a repeat call returns the cached true without building a
     * second adapter.
     */
    public boolean createViewHolder(CarsContainer initialData) {
        isLayoutManagerLoaded = initLayoutManager();
        isListLoaded = initList(initialData);
        return isListLoaded;
    }

    @Override
    public void destroy() {
        // The adapter is cleared and detached from the RecyclerView, then every pending callback
        // and message on the root handler is removed so none arrives after teardown.
        mContainerAdapter.clear();
        mContainerAdapter = null;
        mMessage = null;
        mContainer.setAdapter(null);
        mContainer = null;
        mRootHandler.removeCallbacksAndMessages(null);
        mRootHandler = null;
    }

    @Override
    public void onClick(View v) {
        // Only views with the modification-item id count, and the tapped CarsContainer is read
        // from that view's tag_catalog tag.
        if (v.getId() == R.id.id__view__vin_frame_modifications_page_fragment__car_modification_item) {
            switch (mType) {
                case DETAILS_SEARCH:
                    toVinFrameCatalogsPage((CarsContainer) v.getTag(R.id.tag_catalog), mVehicleProfileId);
                    break;
                case DETAILS_SEARCH_INDEXING:
                    indexVin((CarsContainer) v.getTag(R.id.tag_catalog));
                    break;
                case VIN_FRAME_BINDING:
                case VIN_FRAME_BINDING_AND_SEARCH:
                    tieVinFrame((CarsContainer) v.getTag(R.id.tag_catalog));
                    break;
                case BACK_TO_VIN_REQUEST_WITH_OK:
                    applySelectedCarModification((CarsContainer) v.getTag(R.id.tag_catalog));
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Pops back with the container's first modification as the payload, so the modification list
     * must hold at least one element.
     */
    private void applySelectedCarModification(CarsContainer carsContainer) {
        Log.d("d", "D");
        mMessage = new Message();

        mMessage.what = PageStates.PS_POP_BACK_STACK;
        mMessage.obj = carsContainer.getCarModifications().get(0);
        mRootHandler.sendMessage(mMessage);
    }

    private void indexVin(CarsContainer carsContainer) {
        if (isGoToModification) return;
        // setLoading(true) also sets isGoToModification, so further taps are ignored while
        // indexing runs and the result goes to mObserver.
        setLoading(true);
        VinFrameUtil.indexVehicle(carsContainer, mObserver, null);
    }

    private void tieVinFrame(CarsContainer carsContainer) {
        if (isGoToModification) return;
        // The returned flag says the vehicle is already in the garage. In that case no loading is
        // shown: VIN_FRAME_BINDING shows a toast, and VIN_FRAME_BINDING_AND_SEARCH opens the
        // catalogs page with profile id -1.
        boolean isAlreadyInGarage = VinFrameUtil.tieVinFrame(carsContainer, mVehicleProfileId, null, mObserver);
        Log.i(TAG, "tieVinFrame: isAlreadyInGarage = " + isAlreadyInGarage);
        if (isAlreadyInGarage) {
            isGoToModification = false;
            switch (mType) {
                case VIN_FRAME_BINDING:
                    UIModificationUtil
                            .showConfirmationToast(mContext.getString(R.string.string__error_toasts__vehicle_already_in_garage_2), mContext);
                    break;
                case VIN_FRAME_BINDING_AND_SEARCH:
                    toVinFrameCatalogsPage(carsContainer, -1);
                    break;
            }
            return;
        }
        // The binding request has been handed to VinFrameUtil with mObserver, so the progress bar
        // and guard stay on until setLoading(false).
        setLoading(true);
    }

    /**
     * The snack bar text is chosen by whether the profile has a VIN (VIN text) or not (frame
     * text). The profile is stored in GarageUtil, a change notice goes through the root handler,
     * and GET_TWO_PAGES_BACK pops two pages.
     */
    public void toVehicleProfile(VehicleProfile vehicleProfile) {
        showMessageSuccess(vehicleProfile.getVin() != null);
        GarageUtil.editedVehicleProfile = vehicleProfile;
        GarageUtil.sendNotificationChange(mRootHandler, vehicleProfile.getId(), "VinFrameModificationsPageFragment");

        mMessage = new Message();
        mMessage.what = PageStates.PS_POP_BACK_STACK;
        mMessage.obj = FragmentTransactionFlags.GET_TWO_PAGES_BACK;

        mRootHandler.sendMessage(mMessage);
    }

    /**
     * Works like toVehicleProfile, but it refreshes the VIN request's garage item and lets the
     * caller choose how far the back stack pops.
     */
    public void toVinRequest(VehicleProfile vehicleProfile, FragmentTransactionFlags fragmentTransactionFlag) {
        showMessageSuccess(vehicleProfile.getVin() != null);

        HashMap<Integer, ArrayList<VehicleProfile>> garageMap = GarageUtil.garageMap;
        GarageUtil.editedVehicleProfile = vehicleProfile;
        VinRequest.refreshGarageLayerItem(vehicleProfile);

        mMessage = new Message();
        mMessage.what = PageStates.PS_POP_BACK_STACK;
        mMessage.obj = fragmentTransactionFlag;

        mRootHandler.sendMessage(mMessage);
    }

    public void toVinFrameCatalogsPage(CarsContainer carsContainer, int vehicleProfileId) {
        // The guard is raised before sending and is not lowered here, so every later call is
        // ignored until it is reset.
        if (isGoToModification) return;
        isGoToModification = true;
        mMessage = new Message();
        mMessage.what = PageStates.PS_PAGE_VIN_FRAME_DETAILS;
        Log.i("Modifications", "toVinFrameCatalogsPage, vpId is " + vehicleProfileId);
        // The payload bundles the profile id with the chosen container for the details page.
        mMessage.obj = new VinFrameDetailsInitialDataSet(vehicleProfileId, carsContainer);
        mRootHandler.sendMessage(mMessage);
    }

    public void toVinFrameCatalogsPage(CarsContainer carsContainer) {
        Log.i("Modifications", "toVinFrameCatalogsPage, vpId is not set");
        toVinFrameCatalogsPage(carsContainer, -1);
    }

    private void showMessageSuccess(boolean hasVin) {
        String message = hasVin
                ? mContext.getString(R.string.s_garage_search_improvement_page_fragment__snack_bar_success_vin)
                : mContext.getString(R.string.s_garage_search_improvement_page_fragment__snack_bar_success_frame);


        // The snack bar is anchored on the progress bar view, with an empty action label and a
        // callback that does nothing.
        SnackBar.INSTANCE.show(
                mProgressBar,
                message,
                "",
                56,
                true,
                SnackBar.Duration.LONG,
                () -> null
        );
    }

    private boolean initLayoutManager() {
        // Returns the earlier result if a manager already exists or was marked loaded; otherwise
        // it creates a smooth-scrolling linear manager from mContext.
        if (mLayoutManager != null || isLayoutManagerLoaded) return isLayoutManagerLoaded;
        mLayoutManager = new LLLManagerSmoothScrolling(mContext);
        return true;
    }

    private boolean initList(CarsContainer initialData) {
        // Returns the current flag without building anything when an adapter exists, the container
        // is missing, the list is already loaded, or the layout manager is not ready.
        if (mContainerAdapter != null
                || mContainer == null
                || isListLoaded
                || !isLayoutManagerLoaded)
            return isListLoaded;
        mContainerAdapter = new VinFrameModificationsPageFragmentContainerAdapter(initialData);
        // The holder itself receives item taps, which routes them into onClick.
        mContainerAdapter.setOnModificationItemClickListener(this);
        mContainer.setLayoutManager(mLayoutManager);
        mContainer.setAdapter(mContainerAdapter);
        RecyclerView.ItemAnimator itemAnimator = mContainer.getItemAnimator();
        // Turning off change animations makes updated items rebind in place instead of
        // cross-fading.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        return true;
    }

    /**
     * region: Public methods
     */
    public void setLoading(boolean value) {
        // Without a progress bar the guard flag is left as it is.
        if (mProgressBar != null) {
            isGoToModification = value;
            mProgressBar.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setNavigationBar(View navigationBar) {
        // Needs a non-null root at construction, since mContainer comes from it.
        mContainer.setBottomBar(navigationBar);
    }

    public VinFrameModificationsPageFragmentContainerViewHolder setRootHandler(Handler rootHandler) {
        // The first handler wins, and later calls are ignored until destroy clears the field.
        if (mRootHandler == null) mRootHandler = rootHandler;
        return this;
    }

    public VinFrameModificationsPageFragmentContainerViewHolder setObserver(Observer observer) {
        mObserver = observer;
        return this;
    }

    public VinFrameModificationsPageFragmentContainerViewHolder setVehicleProfileId(int vehicleProfileId) {
        mVehicleProfileId = vehicleProfileId;
        return this;
    }

    public OnKeyboardStateChangedListener initKeyboardListener() {
        // Returns null until initList has created the adapter.
        return mContainerAdapter != null
                ? mContainerAdapter.getOnKeyboardStateChangedListenerModifications()
                : null;
    }


    /**
     * Unlike setLoading, startProgress and stopProgress only toggle visibility and leave
     * isGoToModification alone.
     */
    public void startProgress() {
        if (mProgressBar != null) mProgressBar.setVisibility(View.VISIBLE);
    }

    public void stopProgress() {
        if (mProgressBar != null) mProgressBar.setVisibility(View.INVISIBLE);
    }

    public void manageBottomBar(boolean isSearchMode) {
        // Search mode forces the bottom bar hidden and switches off its hiding behaviour;
        // otherwise the bar is shown and hiding is enabled again.
        if (isSearchMode) {
            mContainer.forceHide();
            mContainer.isBottomBarHidingEnable(false);
        } else {
            mContainer.showBottomBar();
            mContainer.isBottomBarHidingEnable(true);
        }


    }
    //endregion
}
