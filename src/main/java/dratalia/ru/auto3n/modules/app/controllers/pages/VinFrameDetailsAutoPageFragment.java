/*
 * Shows the vehicle modifications found for a VIN or frame code, using a header view holder and a
 * container view holder built on one inflated layout. Search results and vehicle-binding results
 * come back through update(), which sends each task type to its handler; that handler then turns
 * off the container's loading state and either shows an error or moves the container on. When the
 * fragment is rebuilt from saved state, the search is run again from the saved code, and tapping
 * the error page retries the stored request.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.HttpTaskUserTieVinFrameToVehicle;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.VinFrameDetailsAutoPageAutoContainerViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.VinFrameDetailsAutoPageHeaderViewHolder;
import dratalia.ru.auto3n.modules.app.enums.NetError;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModifications;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModificationsByFrame;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModificationsByVin;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserIndexVehicle;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

public class VinFrameDetailsAutoPageFragment extends RootFragment implements Observer, View.OnClickListener {
    
    /**
     * Set from each holder's createViewHolder result so that holders already built are not created
     * again when onCreateView runs a second time.
     */
    private boolean isHeaderLoaded = false;
    private boolean isContainerLoaded = false;
    
    private View mCanvas;
    private Handler mRootHandler;
    private HttpNetworkProvider mNetworkProvider;
    
    private VinFrameDetailsAutoPageHeaderViewHolder mHeader;
    private VinFrameDetailsAutoPageAutoContainerViewHolder mContainer;
    private ArrayList<CarsContainer> mCarsContainers;
    private Message mMessage;
    /**
     * Keeps the last modifications task only while its response was not 200, so that onClick can
     * start it again; it is cleared after a successful result.
     */
    private HttpTaskModifications task;

    /**
     * Attaches an empty Bundle, so getArguments() returns it, and missing keys later read as 0
     * through getInt.
     */
    public VinFrameDetailsAutoPageFragment(){
        Bundle b = new Bundle();
        setArguments(b);
    }

    @Override
    public void update(Object observable, Object reason) {
        // Dispatch is by the runtime type of the finished task.
        if(observable instanceof HttpTaskUserTieVinFrameToVehicle){
            doTaskUserTieVinFrameToVehicle((HttpTaskUserTieVinFrameToVehicle) observable);
        }
        if (observable instanceof HttpTaskModifications) {
            task = (HttpTaskModifications)observable;
            if (mContainer != null) mContainer.setLoading(false);
            
            // A failed search shows the error page and leaves the task in the field for retry. A
            // successful one stores its list and rebuilds the container.
            if (task.getResponseCode() != 200)
                showErrorPage();
            else {
                mCarsContainers = task.getCarsContainer();
                createViewHolder();
                task = null;
            }
        }
        if (observable instanceof HttpTaskUserIndexVehicle) {
            doTaskUserIndexVehicle((HttpTaskUserIndexVehicle) observable);
        }
    }

    private void doTaskUserIndexVehicle(HttpTaskUserIndexVehicle observable) {
        // Results that arrive after the fragment is detached are dropped, because showError and
        // the container need a live context.
        if (!this.isAdded()) return;
        
        if (observable.getResponseCode() != 200) {
            if (this.mContainer != null) this.mContainer.setLoading(false);
            showError(observable.getMessageCode(), null);
        } else {
            if (this.mContainer != null) {
                this.mContainer.setLoading(false);
                this.mContainer.toVinFrameCatalogsPage(observable.getCarsContainer());
                this.mContainer.setType(VinFrameModificationsPageFragment.FragmentTypes.DETAILS_SEARCH);
            }
        }
    }
    
    private void doTaskUserTieVinFrameToVehicle(HttpTaskUserTieVinFrameToVehicle observable) {
        // Loading is turned off before the isAdded check, so the spinner stops even when the
        // result is then ignored.
        if (mContainer != null) mContainer.setLoading(false);

        if (!this.isAdded()) return;
        if (observable.getResponseCode() != 200) {
            showError(observable.getMessageCode(), observable.getBrands());
        } else {
            if (this.mContainer != null) {
                // VIN_FRAME_BINDING_AND_SEARCH opens the catalogs with the new profile id, and
                // VIN_FRAME_BINDING opens the vehicle profile. Any other container type does
                // nothing on success.
                switch (this.mContainer.getType()) {
                    case VIN_FRAME_BINDING_AND_SEARCH:
                        this.mContainer.toVinFrameCatalogsPage(observable.getCarsContainer(), observable.getVehicleProfile().getId());
                        break;
                    case VIN_FRAME_BINDING:
                        this.mContainer.toVehicleProfile(observable.getVehicleProfile());
                        break;
                }
            }
        }
    }

    private void showError(NetError error, String[] brands) {
        if (!isAdded()) return;
        String text;
        switch (error) {
            case BRANDS_CORRESPONDENCE_VIOLATION:
                // The binding message is formatted with brands[0] and brands[1], so a non-null
                // array must hold at least two names. With no brands, it falls back to the
                // connectivity message.
                if (brands != null)
                    text = getString(R.string.string__vin_frame__binding_error, brands[0], brands[1]);
                else
                    text = StateNetworkUtil.isOnline(this.getContext()) ? getString(R.string.string__error_toasts__server_error) : getString(R.string.string__error_toasts__no_internet);
                break;
            default:
                // Online means a server error, and offline gives the no-internet text.
                text = StateNetworkUtil.isOnline(this.getContext()) ? getString(R.string.string__error_toasts__server_error) : getString(R.string.string__error_toasts__no_internet);
        }
        // The message is shown over mCanvas for the long duration, and its action callback does
        // nothing.
        SnackBar.INSTANCE.show(mCanvas, text, "", 56, true, SnackBar.Duration.LONG, () -> null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the flag stored on the root view under tag_is_something_clicked to false each
        // time the page resumes.
        mCanvas.setTag(R.id.tag_is_something_clicked, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the first container's code is saved, and nothing is saved for a null or empty list.
        if (mCarsContainers != null && !mCarsContainers.isEmpty()) {
            outState.putString("VIN_FRAME", mCarsContainers.get(0).getVinFrameCode());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same handler is passed to both view holders in onCreateView.
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view that was already inflated is returned as it is, so holders, state and any running
        // request stay in place.
        if (mCanvas != null) return mCanvas;

        initNavigationBar(container);
        mCanvas = inflater.inflate(R.layout.vin_frame_details_auto_page, container, false);
        VinFrameDetailsAutoPageHeaderViewHolder viewHolder;
        
        initErrorPages((ViewGroup) mCanvas, false , this);

        VinFrameModificationsPageFragment.FragmentTypes fragmentType = VinFrameModificationsPageFragment.FragmentTypes.DETAILS_SEARCH;
        int vehicleProfileId = -1;

        Bundle args = getArguments();
        if (args != null) {
            // When arguments are present, a missing FRAGMENT_TYPE is read as byInt(0) and a
            // missing profile id as 0. The -1 default applies only when getArguments() is null.
            fragmentType = VinFrameModificationsPageFragment.FragmentTypes.byInt(args.getInt("FRAGMENT_TYPE"));
            vehicleProfileId = args.getInt("VEHICLE_PROFILE_ID", 0);
        }

        if ((mHeader == null) && (!isHeaderLoaded)) {
            viewHolder = new VinFrameDetailsAutoPageHeaderViewHolder(mCanvas);
            mHeader = viewHolder.setRootHandler(mRootHandler);
            isHeaderLoaded = mHeader.createViewHolder();
        }

        if ((mContainer == null) && (!isContainerLoaded)) {
            mContainer = new VinFrameDetailsAutoPageAutoContainerViewHolder(mCanvas, fragmentType, this, vehicleProfileId);
            mContainer = mContainer.setRootHandler(mRootHandler);

            if (savedInstanceState != null) {
                // Saved value has the form "VIN: <code>" or "FRAME: <code>"
                String vin_frame  = savedInstanceState.getString("VIN_FRAME");
                if (!TextUtils.isEmpty(vin_frame)){
                    // For example, "VIN: ABC" splits into ["VIN", "ABC"] and starts
                    // searchByVin("ABC"). A value without ": ", or with another prefix, starts no
                    // search and builds no container.
                    String[] defVinFrame = vin_frame.split(": ");

                    if (defVinFrame.length > 1) {
                        switch (defVinFrame[0]) {
                            case "VIN":
                                searchByVin(defVinFrame[1]);
                                break;
                            case "FRAME":
                                searchByFrame(defVinFrame[1]);
                                break;
                        }
                    }
                }
            } else {
                // On a fresh start, the container is built from whatever list setCarsContainerList
                // supplied, which may still be null.
                createViewHolder();
            }
        }
        return mCanvas;
    }
    
    private void createViewHolder() {
        if (mContainer != null){
            // The navigation bar is attached only when the holder reports that it was built.
            isContainerLoaded = mContainer.createViewHolder(mCarsContainers);
            if (isContainerLoaded)
                mContainer.setNavigationBar(mNavigationBar);
        }
    }

    private void searchByVin(String _vin) {
        HttpTaskModificationsByVin task = new HttpTaskModificationsByVin(_vin, this);
        startTask(task);
    }
    
    public void searchByFrame(String _frame) {
        HttpTaskModificationsByFrame task = new HttpTaskModificationsByFrame(_frame, this);
        startTask(task);    
    }
    
    /**
     * Any provider still running is stopped before a new one starts, so only the latest set of
     * tasks reports back, and the container is put into its loading state.
     */
    private void startTask(HttpTask... tasks){
        if ((tasks != null) && (tasks.length > 0)){
            if (mNetworkProvider != null) mNetworkProvider.stop();
            mNetworkProvider = new HttpNetworkProvider();
            mNetworkProvider.start(tasks);

            if (mContainer != null) mContainer.setLoading(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The header holder is released and any running request is stopped here; the container is
        // left as it is.
        if (mNetworkProvider != null) {
            mNetworkProvider.stop();
            mNetworkProvider = null;
        }
        if (mHeader != null) {
            mHeader.destroy();
            mHeader = null;
        }
    }

    /**
     * The list is only stored here. It reaches the container when createViewHolder runs.
     */
    public void setCarsContainerList(ArrayList<CarsContainer> containerList) {
        mCarsContainers = containerList;
    }

    @Override
    public void onClick(View v) {
        hideErrorPages();
        // This fragment is passed to initErrorPages as the click listener, so a tap on an error
        // page hides it and restarts the stored failed search.
        startTask(task);
    }
}
