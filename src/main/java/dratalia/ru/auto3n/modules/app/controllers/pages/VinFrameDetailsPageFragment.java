/*
 * Shows a vehicle found by VIN, frame or catalog search as a header with garage controls above
 * paged catalog views. The car data comes in one of two ways. Either setCarsContainer supplies it
 * before the view is built, or, after a restore, loadServerData re-runs the saved search and
 * update builds the pages from the result. Garage state is kept in step through header searches
 * and user-profile tasks, whose results also come back through update and are dispatched by task
 * type. mCarsContainer, mHeader and mPages are shared by all these paths, and initPages needs
 * mHeader, so onCreateView must run before any page building.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.util.List;

import dratalia.ru.auto3n.Auto3NApplication;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.AddableToGarage;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentCallbackClickTracker;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithGarageInfo;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnHttpTaskCompletedListener;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.VinFrameDetailsPageHeaderViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.VinFrameDetailsPagePagesViewHolder;
import dratalia.ru.auto3n.modules.app.enums.Branch;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.data.collections.DetailCatalogNode;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.models.data.pojo.FirebaseNotificationVehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.VinFrameDetailInfoInitialDataSet;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskCatalogsCustomSearch;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModifications;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModificationsByFrame;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModificationsByVin;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskSearchByChassis;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskSearchByModelCode;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskSearchInOriginalCatalogs;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserAddVehicleProfile;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserDeleteVehicleProfile;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserGetVehicleProfile;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserVehicleProfileSearch;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;
import dratalia.ru.auto3n.modules.app.utils.HistoryUtil;
import dratalia.ru.auto3n.modules.app.utils.ParserUtil;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.JVMAnalyticsManager;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

import org.json.JSONException;
import org.json.JSONObject;

public class VinFrameDetailsPageFragment extends RootFragment implements Observer,
        FragmentWithGarageInfo, AddableToGarage, FragmentCallbackClickTracker {

    public static final String TAG = "VinFrameDetailsPageFragment";
    /**
     * Passed with garage create/delete notifications so receivers can tell which page sent them.
     */
    public static final String TRANSACTION_TAG = "VinFrameDetailsPageFragment";

    /**
     * Inflated once; later onCreateView calls return this same view, so the header and pages keep
     * their state across view re-creation.
     */
    private View canvas;
    private CarsContainer mCarsContainer;
    private VinFrameDetailsPagePagesViewHolder mPages;
    private VinFrameDetailsPageHeaderViewHolder mHeader;
    /**
     * Set only when a VIN/frame history entry is written; onSaveInstanceState prefers it, so a
     * restore re-runs the search instead of reusing the serialized container.
     */
    private JSONObject mCarItemJSON;

    private HttpTaskModificationsByVin mVinTask;// a reference for clear purpose
    private HttpTaskUserGetVehicleProfile mGetProfileTask;
    private HttpNetworkProvider mNetworkProvider;
    private HttpUserProvider mHttpUserProvider;
    /**
     * Zero means no garage profile; initPages shows the stored profile only when this is positive.
     */
    private long garageVehicleId = 0;
    /**
     * Pending garage notification kept when updateVehicleList arrives before the container and
     * header are ready; onResume consumes it.
     */
    private FirebaseNotificationVehicleProfile notification;

    /**
     * Handed to the header's view holder; on success it adds the car unless the first modification
     * is already marked as in the garage.
     */
    private OnHttpTaskCompletedListener garageSearchOnHttpTaskCompletedListener = new OnHttpTaskCompletedListener() {

        @Override
        public void onHttpTaskCompletedSuccessfully() {
            if (!isAdded()) return;

            // Assumes the container has at least one modification, since get(0) is read directly.
            if (mHeader != null && mCarsContainer != null && mCarsContainer.getCarModifications().get(0).isInGarage()) {
                mHeader.setLoading(false);
                UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__vehicle_already_in_garage), getContext());
            } else {
                addCar();
            }
        }

        @Override
        public void onHttpTaskFailed() {
            if (mHeader != null) {
                mHeader.setVehicleProfileSearchSucceeded(false);
                mHeader.setAddingToGarageInProgress(false);
            }

            // Picks the toast text by connectivity: server error when online, no-internet
            // otherwise.
            if (getContext() != null)
                UIModificationUtil.showConfirmationToast(StateNetworkUtil.isOnline(getContext())
                                ? getString(R.string.string__error_toasts__server_error)
                                : getString(R.string.string__error_toasts__no_internet),
                        getContext());
        }
    };
    /**
     * Car whose search is in flight; update reads its brand, code, catalog and modification id to
     * narrow the result, then clears it.
     */
    private CarInfo itemBuffer;
    /**
     * Restored bundle kept until the async search returns, so the pages built in update can
     * restore their fragments.
     */
    private Bundle savedInstanceState;
    private Snackbar snackbar;
    private Disposable disposable;

    // Constructors
    public VinFrameDetailsPageFragment() {
        Bundle args = new Bundle();
        this.setArguments(args);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void update(Object arg0, Object result) {
        if (!isAdded()) return;

        if (arg0 instanceof HttpTaskUserDeleteVehicleProfile)
            doTaskUserDeleteVehicleProfile((HttpTaskUserDeleteVehicleProfile) arg0);

        if (arg0 instanceof HttpTaskUserVehicleProfileSearch)
            doTaskUserVehicleProfileSearch((HttpTaskUserVehicleProfileSearch) arg0);

        if (arg0 instanceof HttpTaskUserGetVehicleProfile)
            doTaskUserGetVehicleProfile((HttpTaskUserGetVehicleProfile) arg0);

        if (arg0 instanceof HttpTaskUserAddVehicleProfile)
            doTaskUserAddVehicleProfile((HttpTaskUserAddVehicleProfile) arg0);

        CarsContainer container = null;

        // The modifications result needs the brand name and car code of the buffered car to build
        // its container.
        if (arg0 instanceof HttpTaskModifications)
            container = ((HttpTaskModifications) arg0).getCarsContainer(
                    itemBuffer.getCarBrand().getBrandName(),
                    itemBuffer.getCarCode().getCarCode());

        if (arg0 instanceof HttpTaskSearchInOriginalCatalogs)
            container = ((HttpTaskSearchInOriginalCatalogs) arg0).getCarContainer();

        if (container != null) {
            // Narrows to the modification matching the buffered catalog and modification id; if
            // none matches, the whole container is shown.
            CarsContainer cars = container.getCoincidentModification(itemBuffer.getCarCatalog(), itemBuffer.getCarModificationId());
            mCarsContainer = (cars != null) ? cars : container;
            initPages(canvas, mCarsContainer, savedInstanceState);
            // Both are cleared after one use, so a later result does not restore stale page state.
            itemBuffer = null;
            savedInstanceState = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root handler is shared with the header, the pages and garage notifications, and
        // carries the navigation messages sent from onNodeClick.
        mRootHandler = RootActivityHandler.getInstance(this.getFragmentManager());
    }

    @Override
    public void onResume() {
        super.onResume();
        JVMAnalyticsManager.screenInFocus(AnalyticsManager.defaultManager, getClass());

        if (notification != null && mCarsContainer != null && mHeader != null) {
            // The notification stays pending if the container has no VIN/frame code, so a later
            // resume tries again.
            if (!TextUtils.isEmpty(mCarsContainer.getVinFrameCode())) {
                mHeader.startVehicleProfileSearch(
                        mCarsContainer, null);
                notification = null;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the car item JSON when present, else the container as Gson JSON; onCreateView
        // reads these back under the same two keys.
        if (mCarItemJSON != null)
            outState.putString("CAR_ITEM_JSON", mCarItemJSON.toString());
        else if (mCarsContainer != null)
            outState.putString("CARS_CONTAINER", new Gson().toJson(mCarsContainer));

        if (mPages != null) {
            // Stores each page fragment's tag under its page title so the pages view holder can
            // find the existing fragments on restore.
            List<Fragment> fragments = mPages.getFragmentsList();
            for (int i = 0; i < fragments.size(); i++)
                outState.putString(mPages.getPageTitle(i).toString(), fragments.get(i).getTag());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears a stale add-in-progress flag every time the view is requested again, including
        // when the cached view is returned.
        if (mHeader != null)
            mHeader.isAddingToGarageInProgress = false;

        // Everything below runs only on the first inflation of this fragment instance.
        if (canvas != null) return canvas;
        canvas = inflater.inflate(R.layout.vin_frame_details_page_fragment, container, false);
        initNavigationBar(container);
        initErrorPages((ViewGroup) canvas, true, v -> reloadCatalogs());

        mHeader = new VinFrameDetailsPageHeaderViewHolder(canvas, this, this)
                .setRootHandler(mRootHandler);
        mHeader.createViewHolder(garageSearchOnHttpTaskCompletedListener);

        if (savedInstanceState != null) {
            String carItemJSONString = savedInstanceState.getString("CAR_ITEM_JSON");

            // Restore path: the saved search is re-run and the method returns early; the pages are
            // built later in update. On a JSON parse failure it logs and falls through to
            // initPages with the current container.
            if (carItemJSONString != null) {
                try {
                    CarInfo car = ParserUtil.parseCarInfoJSON(new JSONObject(carItemJSONString));
                    this.savedInstanceState = savedInstanceState;
                    loadServerData(car);

                    return canvas;
                } catch (JSONException exp) {
                    Log.e(TAG, exp.getLocalizedMessage());
                }
            } else {
                mCarsContainer = new Gson().fromJson(savedInstanceState.getString("CARS_CONTAINER"), CarsContainer.class);
            }
        } else {
            // Fresh creation: only VIN/frame containers are written to history, and the returned
            // JSON is what later gets saved.
            if (mCarsContainer != null && !TextUtils.isEmpty(mCarsContainer.getVinFrameCode())) {
                mCarItemJSON = HistoryUtil.writeVinFrameHistory(getContext(), mCarsContainer);
            }
        }

        initPages(canvas, mCarsContainer, savedInstanceState);

        return canvas;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The garage add attempt runs only after the view exists, because it uses canvas and
        // mHeader.
        addIntoGarageIfCan(mCarsContainer);
    }

    /**
     * Does nothing without a user token. The header is marked as in the garage when the VIN
     * (checked first) or the frame number is found locally. The add request is then sent whenever
     * the container is non-null, whatever that local check found.
     */
    private void addIntoGarageIfCan(CarsContainer container) {
        if (UsersManager.getInstance().getFocusedUser().getUserToken() == null) return;
        // Disposes any earlier add subscription so only one request's result updates the UI.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        VehicleProfile vehicleProfile = GarageUtil.createVehicleProfile(container);
        if (vehicleProfile.getVin() != null && !vehicleProfile.getVin().isEmpty()
                && GarageUtil.isInGarage("VIN", vehicleProfile.getVin())) {
            mHeader.showInGarage();
        } else if (vehicleProfile.getFrameNo() != null && !vehicleProfile.getFrameNo().isEmpty()
                && GarageUtil.isInGarage("FRAME", vehicleProfile.getFrameNo())) {
            mHeader.showInGarage();
        }

        // The add is treated as background unless the host is RootActivity and its current branch
        // is CABINET.
        boolean isBackground = !(getActivity() instanceof RootActivity) ||
                ((RootActivity) getActivity()).getCurrentBranch() != Branch.CABINET;

        if (container != null) {
            // Runs the request on the IO scheduler and handles the result on the main thread;
            // errors are only printed.
            disposable = Auto3NApplication.webRepo
                    .addVehicleToGarage(vehicleProfile, isBackground)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        // Shows a long snackbar whose action opens the garage in the cabinet
                        // through the root handler.
                        SnackBar.INSTANCE.show(canvas,
                                "Автомобиль успешно добавлен в гараж", "Перейти в гараж", 56, true,
                                SnackBar.Duration.LONG, () -> {
                                    openGarageIntoCabinet(mRootHandler);
                                    return null;
                                });
                        mHeader.setGarageButtonEnable2(false);
                        // The garage's pages, this one too (its search gives the car's id), hear of the new car.
                        GarageUtil.sendNotificationCreate(mRootHandler, -1, null);
                    }, Throwable::printStackTrace);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The snackbar is dismissed on pause so it does not stay over a page that is no longer
        // visible.
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // breaks references to avoid memory leaks
        if (mVinTask != null) {
            mVinTask.clear();
            mVinTask = null;
        }

        // The profile task is only dereferenced; the request already started is not stopped here.
        if (mGetProfileTask != null) mGetProfileTask = null;

        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

        if (mNetworkProvider != null) {
            // Stops the catalog search provider and drops it.
            mNetworkProvider.cancel(false);
            mNetworkProvider = null;
        }

        if (mPages != null) mPages.destroy();
    }

    /**
     * vinFrame has the form "TYPE: value". For example "FRAME: X1" splits into ["FRAME", "X1"] and
     * starts a frame search with "X1". Any type other than the four named ones is sent as a custom
     * catalog search with the item's custom parameters. Results arrive in update.
     */
    private void loadServerData(CarInfo item) {
        if (item == null) return;
        itemBuffer = item;

        String[] params = item.getVinFrame().split(": ");// search type and search value
        if (params.length < 1) return;

        // Kept in a field so onDestroy can cancel the running search.
        HttpNetworkProvider provider = mNetworkProvider = new HttpNetworkProvider();

        switch (params[0]) {
            case "VIN":
                provider.execute(new HttpTaskModificationsByVin(params[1], this));
                break;
            case "FRAME":
                provider.execute(new HttpTaskModificationsByFrame(params[1], this));
                break;
            case "MODEL":
                provider.execute(new HttpTaskSearchByModelCode(item.getCarCatalog(), params[1], this));
                break;
            case "CHASSIS":
                provider.execute(new HttpTaskSearchByChassis(item.getCarCatalog(), params[1], this));
                break;
            default:
                provider.execute(new HttpTaskCatalogsCustomSearch(item.getCarCatalog(), params[0], item.getCustomSearchParams(), this));
                break;
        }
    }

    /**
     * Call before the view is built so onCreateView and initPages see the container. Copies the
     * container's VIN/frame code onto its first modification and its car. A missing part is only
     * logged, and the container is stored either way.
     */
    public void setCarsContainer(CarsContainer container) {
        try {
            container.getCarModifications().get(0).setVinFrame(container.getVinFrameCode());
            container.getCar().setVinFrame(container.getVinFrameCode());
        } catch (NullPointerException e) {
            Log.e(getClass().getSimpleName(), "setCarsContainer: " + e.getLocalizedMessage());
        }

        mCarsContainer = container;
    }

    public void setGarageProfileId(long profileId) {
        this.garageVehicleId = profileId;
        // Only a positive id triggers a fetch. Any earlier user request is cancelled first, and
        // the profile arrives through update into doTaskUserGetVehicleProfile.
        if (profileId > 0) {
            if (mHttpUserProvider != null) {
                mHttpUserProvider.cancel(true);
                mHttpUserProvider = null;
            }

            mHttpUserProvider = new HttpUserProvider();
            mGetProfileTask = new HttpTaskUserGetVehicleProfile(String.valueOf(profileId), this);
            mHttpUserProvider.execute(mGetProfileTask);
        }
    }

    /**
     * Handles the header's garage search. A non-200 response clears the loading state and reports
     * failure to the listener. A 200 response stores the found profile id on the first
     * modification.
     */
    private void doTaskUserVehicleProfileSearch(HttpTaskUserVehicleProfileSearch task) {
        if (!isAdded()) return;

        if (task.getResponseCode() != HttpURLConnection.HTTP_OK) {
            if (mHeader != null) {
                mHeader.isAddingToGarageInProgress = false;
                mHeader.setLoading(false);
            }

            if (task.getOnHttpTaskCompletedListener() != null)
                task.getOnHttpTaskCompletedListener().onHttpTaskFailed();
        } else {
            mHeader.setVehicleProfileSearchSucceeded(true);

            int profileId = GarageUtil.getVehicleProfileId(task);
            if (mCarsContainer != null)
                mCarsContainer.getCarModifications().get(0).setVehicleProfileId(profileId);
            // A profile id of -1 means the car is not in the garage, so only then is the add
            // button enabled, subject to the local garage check.
            setGarageButtonEnable(profileId == -1);

            if (task.getOnHttpTaskCompletedListener() != null)
                task.getOnHttpTaskCompletedListener().onHttpTaskCompletedSuccessfully();
            else
                mHeader.setLoading(false);
        }
    }

    private void doTaskUserGetVehicleProfile(HttpTaskUserGetVehicleProfile task) {
        // Only a 200 response updates the header; other codes are ignored.
        if (task.getResponseCode() == HttpURLConnection.HTTP_OK) {
            mHeader.setProfile(task.getVehicleProfile());
        }
    }

    private void doTaskUserAddVehicleProfile(HttpTaskUserAddVehicleProfile task) {
        if (!isAdded()) return;

        // On failure the error shown depends on connectivity; the server-error retry reuses the
        // header's add-to-garage click listener.
        if (task.getResponseCode() != HttpURLConnection.HTTP_OK) {
            mHeader.isAddingToGarageInProgress = false;
            if (StateNetworkUtil.isOnline(getContext()))
                showErrorServer(mHeader.getAddToGarageClickListener());
            else
                showErrorNoConnection();
        } else {
            doTaskUserAddVehicleProfile_200(task);
        }
    }

    private void doTaskUserAddVehicleProfile_200(HttpTaskUserAddVehicleProfile task) {
        if (mHeader != null) mHeader.isAddingToGarageInProgress = false;
        VehicleProfile vehicleProfile = task.getVehicleProfile();

        // The snackbar's cancel action deletes the profile just created, by its new id.
        snackbar = SnackBar.INSTANCE.show(canvas, getString(R.string.string__car_added_to_garage, getCarTitle()),
                getString(R.string.string__cancel_button), 56, true, SnackBar.Duration.LONG,
                () -> {
                    deleteFromGarage(String.valueOf(vehicleProfile.getId()));
                    return null;
                });

        if (mHeader != null) {
            mHeader.setLoading(false);
            setGarageButtonEnable(false);
        }
        // Tells other pages about the new profile, tagged with this fragment's transaction tag.
        GarageUtil.sendNotificationCreate(mRootHandler, vehicleProfile.getId(), TRANSACTION_TAG);
        if (mCarsContainer != null)
            mCarsContainer.getCarModifications().get(0).setVehicleProfileId(vehicleProfile.getId());
    }

    private void doTaskUserDeleteVehicleProfile(HttpTaskUserDeleteVehicleProfile task) {
        if (!isAdded()) return;

        if (task.getResponseCode() != HttpURLConnection.HTTP_OK) {
            // A failed delete offers a retry with the same profile id when online.
            if (StateNetworkUtil.isOnline(getContext()))
                showErrorServer(view -> deleteFromGarage(task.getVehicleProfileId()));
            else
                showErrorNoConnection();
        } else {
            if (mHeader != null) {
                mHeader.setLoading(false);
                setGarageButtonEnable(true);
            }
            // -1 marks the first modification as no longer in the garage, matching the id
            // convention in doTaskUserVehicleProfileSearch.
            if (mCarsContainer != null)
                mCarsContainer.getCarModifications().get(0).setVehicleProfileId(-1);

            try {
                // The task holds the id as text; a non-numeric id skips the notification and is
                // only logged.
                GarageUtil.sendNotificationDelete(mRootHandler, Integer.parseInt(task.getVehicleProfileId()), TRANSACTION_TAG);
            } catch (NumberFormatException exp) {
                Log.e(getClass().getSimpleName(), "doTaskUserDeleteVehicleProfile, " + exp.getLocalizedMessage());
            }
        }
    }

    /**
     * Shows loading, stops any earlier user request, then starts the delete; the result comes back
     * through update.
     */
    private void deleteFromGarage(String profileId) {
        mHeader.setLoading(true);
        if (mHttpUserProvider != null) {
            mHttpUserProvider.stop();
        }
        mHttpUserProvider = new HttpUserProvider();
        mHttpUserProvider.start(new HttpTaskUserDeleteVehicleProfile(profileId, this));
    }

    private String getCarTitle() {
        try {
            // Returns an empty title when there is no container or no modification.
            return mCarsContainer.getCarModifications().get(0).getFullname();
        } catch (NullPointerException | IndexOutOfBoundsException exp) {
            Log.e(getClass().getSimpleName(), "getCarTitle: " + exp.getLocalizedMessage());
            return "";
        }
    }

    private void showErrorNoConnection() {
        // The action text is empty and the action does nothing, so this snackbar only informs.
        snackbar = SnackBar.INSTANCE.show(canvas, getString(R.string.string__error_toasts__no_internet), "", 56, true,
                SnackBar.Duration.LONG, () -> null);

        if (mHeader != null) mHeader.setLoading(false);
    }

    /**
     * Shown only while a header exists; the retry passes a null view to the given click listener.
     */
    private void showErrorServer(View.OnClickListener onClickTryAgain) {
        if (mHeader != null) {
            mHeader.setLoading(false);
            snackbar = SnackBar.INSTANCE.show(canvas, getString(R.string.string__error_toasts__server_error),
                    getString(R.string.string__once_again__snackbar_button), 56, true, SnackBar.Duration.LONG,
                    () -> {
                        onClickTryAgain.onClick(null);
                        return null;
                    });
        }
    }

    //AddableToGarage
    @Override
    public void addCar() {
        if (mHeader != null) mHeader.addCar();
    }

    @Override
    public void setGarageButtonEnable(boolean isEnable) {
        if (mHeader != null) {
            if (mCarsContainer != null) {
                VehicleProfile vehicleProfile = GarageUtil.createVehicleProfile(mCarsContainer);
                if (vehicleProfile.getVin() != null && !vehicleProfile.getVin().isEmpty()
                        && GarageUtil.isInGarage("VIN", vehicleProfile.getVin())) {
                    mHeader.showInGarage();
                } else if (vehicleProfile.getFrameNo() != null && !vehicleProfile.getFrameNo().isEmpty()
                        && GarageUtil.isInGarage("FRAME", vehicleProfile.getFrameNo())) {
                    mHeader.showInGarage();
                } else {
                    mHeader.setGarageButtonEnable(isEnable);
                }
            } else {
                mHeader.setGarageButtonEnable(isEnable);
            }
        }
    }

    @Override
    public void updateVehicleList(FirebaseNotificationVehicleProfile notification) {
        if (isAdded() && mCarsContainer != null && mHeader != null) {
            if (!TextUtils.isEmpty(mCarsContainer.getVinFrameCode())) {
                mHeader.startVehicleProfileSearch(mCarsContainer, null);
                return;
            }
        }

        this.notification = notification;
    }

    //FragmentCallbackClickTracker
    @Override
    public void setSomethingClicked(boolean isClicked) {
        // Lets child views mark an add-to-garage click as in progress on the header.
        if (mHeader != null)
            mHeader.isAddingToGarageInProgress = isClicked;
    }

    /**
     * Used as the retry action of the error pages; does nothing before the pages exist.
     */
    public void reloadCatalogs() {
        if (mPages != null)
            mPages.refresh();
    }

    private void initPages(View canvas, CarsContainer container, Bundle savedInstanceState) {
        // Builds a new pages view holder on each call; it must not run before onCreateView creates
        // mHeader.
        if (!isAdded()) return;

        if (container != null) mHeader.setCarContainer(container);

        mPages = new VinFrameDetailsPagePagesViewHolder(canvas, this)
                .setOnNodeClickListener(this::onNodeClick)
                .setRootHandler(mRootHandler);
        mPages.setCarContainer(container);
        mPages.createViewHolder(savedInstanceState);

        // Three garage states. A car already in the garage gets a disabled button. A code
        // containing VIN or FRAME starts a profile search; for example "VIN: X1" takes this
        // branch. Anything else, such as a model search, removes the garage button.
        if (container != null && container.getCarModifications().get(0).isInGarage()) {
            Log.i(TAG, "initPages: InGarage");
            mHeader.setVehicleProfileSearchSucceeded(true);
            setGarageButtonEnable(false);
        } else if (container != null && !TextUtils.isEmpty(container.getVinFrameCode()) && (container.getVinFrameCode().contains("VIN") || container.getVinFrameCode().contains("FRAME"))) {
            Log.i(TAG, "initPages: startVehicleProfileSearch");
            mHeader.startVehicleProfileSearch(
                    container, new OnHttpTaskCompletedListener() {

                        @Override
                        public void onHttpTaskCompletedSuccessfully() {
                            if (mHeader != null) mHeader.setLoading(false);
                        }

                        @Override
                        public void onHttpTaskFailed() {
                            if (mHeader != null) {
                                mHeader.setVehicleProfileSearchSucceeded(false);
                                // On a failed search the button is re-enabled, still subject to
                                // the local garage check in setGarageButtonEnable.
                                setGarageButtonEnable(true);
                            }
                        }
                    });
        } else {
            Log.i(TAG, "initPages: removeGarageButton");
            mHeader.removeGarageButton();
            if (garageVehicleId > 0) {
                // The stored id is narrowed from long to int for the lookup.
                mHeader.setProfile(GarageUtil.getVehicleById((int) garageVehicleId));
            }
        }
    }

    private void onNodeClick(View view) {
        // The clicked view must carry the node as its default tag and the catalog flag under
        // tag_is_auto3n_catalog.
        DetailCatalogNode node = (DetailCatalogNode) view.getTag();
        boolean isFromAuto3NCatalogs = (Boolean) view.getTag(R.id.tag_is_auto3n_catalog);

        Message msg = new Message();
        // message code depends on whether the node comes from the app's own catalogs
        msg.what = (isFromAuto3NCatalogs
                ? PageStates.PS_PAGE_VIN_FRAME_DETAIL_INFO_F_AUTO3N
                : PageStates.PS_PAGE_VIN_FRAME_DETAIL_INFO_F_PRODUCER);
        // The node is given the current container before being handed to the detail page.
        node.setCarContainer(mCarsContainer);
        // The shared initial data set is filled and sent to the root handler, which acts on the
        // message code chosen above.
        msg.obj = VinFrameDetailInfoInitialDataSet.getInstance().setData(node, isFromAuto3NCatalogs);
        mRootHandler.sendMessage(msg);

        UIModificationUtil.hideKeyboard(getActivity());
    }

}
