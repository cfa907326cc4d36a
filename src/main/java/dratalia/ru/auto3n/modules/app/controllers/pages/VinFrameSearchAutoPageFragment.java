/*
 * Runs the VIN/frame search page. Its view is built once and kept in canvas; later onCreateView
 * calls return it. As an Observer, update routes finished HTTP tasks by type: vehicle
 * modifications, catalog search, tying a VIN/frame to a vehicle, bindable brands and the user's
 * vehicle list. On first creation the page either starts HttpTaskUserGetVehicleList (the user has
 * a token but GarageUtil has no cached garage) or fills the container straight from
 * GarageUtil.vehicles. Either way the page content is assembled in initDataSet. Garage
 * notifications reload the list at once while the fragment is attached; otherwise they set a flag
 * that onResume consumes.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithGarageInfo;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.HttpTaskUserTieVinFrameToVehicle;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnHttpTaskCompletedListener;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.VinFrameSearchAutoPageContainerViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.VinFrameSearchAutoPageHeaderViewHolder;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.enums.SearchTypes;
import dratalia.ru.auto3n.modules.app.models.data.collections.CarCatalog;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.models.data.pojo.FirebaseNotificationVehicleProfile;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModifications;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModificationsByFrame;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModificationsByVin;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskSearchInOriginalCatalogs;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserBindableBrands;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserGetVehicleList;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;
import dratalia.ru.auto3n.modules.app.utils.HistoryUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.utils.VinFrameUtil;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.JVMAnalyticsManager;

public class VinFrameSearchAutoPageFragment extends RootFragment implements Observer, FragmentWithGarageInfo, View.OnClickListener {

    public static final String TRANSACTION_TAG = "VinFrameSearchAutoPageFragment";

    private RootActivityHandler mRootHandler;

    private View canvas;
    /**
     * Kept from onCreateView until initDataSet reads VIN_FRAME and nulls it, so restored text is
     * applied only once.
     */
    private Bundle savedInstanceState;
    private VinFrameSearchAutoPageContainerViewHolder mContainerVH;

    private VinFrameSearchAutoPageHeaderViewHolder mHeader;

    /**
     * Replaced in onCreateView by FragmentType.byInt of the FRAGMENT_TYPE argument.
     */
    private FragmentType type = FragmentType.OTHER_VARIANTS_AVAILABLE;
    private HttpTaskUserBindableBrands bindableBrandsTask;
    /**
     * -1 is also the value used when the VEHICLE_PROFILE_ID argument is missing.
     */
    private int vehicleProfileId = -1;

    private SearchTypes searchType = SearchTypes.VIN_FRAME;
    //Может быть не проинициализирован, т.к. устанавливается снаружи
    private CarCatalog carCatalog;
    /**
     * Set when a garage notification arrives while the fragment is not added; onResume clears it
     * and reloads.
     */
    private boolean requireVehiclesUpdate;

    /**
     * Static flag that the info page sets to true when it navigates back.
     */
    public static boolean isShowKeyboard = false;


    public VinFrameSearchAutoPageFragment() {

        super();

        setArguments(new Bundle());
        setHasWorkaround(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }

    @Override
    public void update(Object emitter, Object data) {

        // Replies can arrive after the fragment is detached; getString and getContext below need
        // it attached.
        if (!isAdded()) {
            return;
        }

        // Resets the click guard tag after any task reply, so the page accepts taps again.
        if (canvas != null)
            canvas.setTag(R.id.tag_is_something_clicked, false);

        // These are independent ifs rather than else-if, so an emitter that matches several types
        // is handled by each matching branch.
        if (emitter instanceof HttpTaskModifications) {

            doTaskModifications((HttpTaskModifications) emitter);

        }

        if (emitter instanceof HttpTaskSearchInOriginalCatalogs) {

            HttpTaskSearchInOriginalCatalogs task = (HttpTaskSearchInOriginalCatalogs) emitter;

            CarsContainer carsContainer = task.getCarContainer();

            VinFrameUtil.with(mRootHandler, getContext()).
                    makeToast().
                    toSecondStepVinHandler(carsContainer);

            if (mContainerVH != null) {
                mContainerVH.setLoading(false);
            }

        }

        if (emitter instanceof HttpTaskUserTieVinFrameToVehicle) {

            HttpTaskUserTieVinFrameToVehicle task = (HttpTaskUserTieVinFrameToVehicle) emitter;

            // Any code other than 200 shows the error using the task's message code and brands.
            if (task.getResponseCode() != 200) {

                mContainerVH.showError(task.getMessageCode(), task.getBrands());

            } else {

                onTieVinFrameSuccess(task.getCarsContainer(), task.getVehicleProfile());

            }

        }

        if (emitter instanceof HttpTaskUserBindableBrands) {
            doTaskUserBindableBrands((HttpTaskUserBindableBrands) emitter);
        }

        if (emitter instanceof HttpTaskUserGetVehicleList) {
            doTaskUserGetVehicleList((HttpTaskUserGetVehicleList) emitter);
        }

    }

    private void doTaskModifications(HttpTaskModifications task) {

        int responseCode = task.getResponseCode();

        // On 200 only the ByVin and ByFrame subclasses are handled. On 400 the spinner stops and a
        // "nothing found" toast appears. Any other code, such as 500, stops the spinner and shows
        // the generic error toast.
        switch (responseCode) {

            case 200:

                if (task instanceof HttpTaskModificationsByVin) {
                    VinFrameUtil.doTaskModificationsByVin((HttpTaskModificationsByVin) task,
                            mContainerVH, getContext(), mRootHandler);
                } else if (task instanceof HttpTaskModificationsByFrame) {
                    VinFrameUtil.doTaskModificationsByFrame((HttpTaskModificationsByFrame) task,
                            mContainerVH, getContext(), mRootHandler);
                }

                break;

            case 400:

                if (mContainerVH != null) {
                    mContainerVH.setLoading(false);
                }

                UIModificationUtil.showConfirmationToast
                        (getString(R.string.string__error_toasts__vin_frame__nothing_found), getContext());

                break;


            default:
                if (mContainerVH != null) {
                    mContainerVH.setLoading(false);
                }

                UIModificationUtil.showErrorToast(getContext());
        }

    }

    private void doTaskUserGetVehicleList(HttpTaskUserGetVehicleList task) {
        final int responseCode = task.getResponseCode();

        switch (responseCode) {

            case 200:

                mContainerVH.setNormalState();

                // The task's result is categorized before its vehicle list is handed to
                // initDataSet.
                GarageUtil.doCategorized(task);

                initDataSet(task.getVehicleList());

                break;

            default:
                showErrorPage();
        }
    }

    private void doTaskUserBindableBrands(HttpTaskUserBindableBrands task) {
        // The listener is optional; when present it hears success or failure.
        OnHttpTaskCompletedListener onHttpTaskCompletedListener = task.getOnHttpTaskCompletedListener();
        int responseCode = task.getResponseCode();
        switch (responseCode) {
            case 200:
                // The task is stored in the container only on success.
                mContainerVH.setBindableBrandsTask(task);
                if (onHttpTaskCompletedListener != null) {
                    onHttpTaskCompletedListener.onHttpTaskCompletedSuccessfully();
                }
                break;
            default:
                if (onHttpTaskCompletedListener != null) {
                    onHttpTaskCompletedListener.onHttpTaskFailed();
                }
        }
    }

    private void onTieVinFrameSuccess(CarsContainer carsContainer, VehicleProfile vehicleProfile) {

        // The notification carries the bound profile id and this class name as its source.
        GarageUtil.sendNotificationChange(mRootHandler, vehicleProfile.getId(),
                "VinFrameSearchAutoPageFragment");

        if (mContainerVH != null) {

            // Stops network work in the container before moving to the second step.
            mContainerVH.stopNet();

            // Passes the modifications scenario and the profile id, so the second step knows which
            // vehicle the VIN/frame was tied to.
            VinFrameUtil.with(mRootHandler, null, getContext())
                    .setModificationsScenario(mContainerVH.getModificationsFragmentType())
                    .setVehicleProfileId(vehicleProfile.getId())
                    .toSecondStepVinHandler(carsContainer);

        }

    }

    private void initDataSet(ArrayList<VehicleProfile> vehicles) {

        final ArrayList<CarInfo> vinFrameHistory = HistoryUtil.readVinFrameHistory(getContext());
        String argVinFrame = null;

        // Read once: savedInstanceState is nulled, so a later initDataSet after loadGarage starts
        // with no restored text.
        if (savedInstanceState != null) {
            argVinFrame = savedInstanceState.getString("VIN_FRAME", null);
            savedInstanceState = null;
        }

        // Each call returns the holder, and setAdapter runs last once every block is added. The
        // top comment is shown unless the type is VF_AND_PARAMETERS_SEARCH. The parameters button
        // gets this fragment as its click handler only for that type.
        mContainerVH.setRootHandler(mRootHandler)
                .setType(type)
                .displayTopComment(type != FragmentType.VF_AND_PARAMETERS_SEARCH, searchType)
                .initSearch(searchType, true, argVinFrame)
                .addInfoButton()
                .initGarageBlock(vehicles)
                .displayOtherVariants()
                .displaySearchInCatalogsBtn()
                .displayParametersSearchButton(
                        type == FragmentType.VF_AND_PARAMETERS_SEARCH ? this : null)
                .initHistoryBlock(vinFrameHistory)
                .displayToVinRequestButton()
                .addFeedbackButton()
                .setAdapter();

        // May be null if setBindableBrandsTask was never called.
        mContainerVH.setBindableBrandsTask(bindableBrandsTask);
        mContainerVH.setVehicleProfileId(vehicleProfileId);

    }

    private void loadGarage() {

        if (mContainerVH != null) {
            // Clears the old content first, so the list built by initDataSet after the reply does
            // not sit beside stale blocks.
            mContainerVH.clear();
            mContainerVH.startTask(new HttpTaskUserGetVehicleList(this));
            retry();
        }

    }

    //region METHODS
    public void setBindableBrandsTask(HttpTaskUserBindableBrands task) {
        bindableBrandsTask = task;
    }

    public void setCarCatalog(CarCatalog carCatalog) {
        this.carCatalog = carCatalog;
    }

    @Override
    public void onClick(View v) {

        final Message message = new Message();
        message.what = PageStates.PS_AUTO_PARAMETERS_SEARCH_PAGE;
        // carCatalog can be null when it was neither set nor restored from saved state.
        message.obj = carCatalog;

        mRootHandler.sendMessage(message);

    }

    @Override
    public void updateVehicleList(FirebaseNotificationVehicleProfile firebaseMessage) {

        // getContext and getString in the reply path need an attached fragment, so a detached
        // fragment defers the reload.
        if (isAdded()) {
            loadGarage();
        } else {
            requireVehiclesUpdate = true;
        }

    }

    //endregion

    //region OVERRIDE

    @Override
    protected void addWorkaround() {
        super.addWorkaround();
        // The keyboard listener is attached only when the container holder already exists.
        workaround.setResizable(false);
        if (mContainerVH != null) {
            workaround.setOnKeyboardStateChangedListener(mContainerVH.getOnKeyboardStateChangedListener());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // saveToBundle's return value is assigned back to outState; onCreateView reads it with
        // loadFromBundle.
        if (carCatalog != null)
            outState = CarCatalog.saveToBundle(outState, carCatalog);

        if (mContainerVH != null)
            outState.putString("VIN_FRAME", mContainerVH.getVinFrame());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());

    }

    @Override
    public void onResume() {

        super.onResume();

        JVMAnalyticsManager.screenInFocus(AnalyticsManager.defaultManager, getClass());

        mRootHandler.showBottomBar(this);

        if (mContainerVH != null) {

            // A pending garage reload takes priority: it clears the container and initDataSet
            // reads the full history again, so the history refresh is skipped then.
            if (requireVehiclesUpdate) {

                requireVehiclesUpdate = false;
                loadGarage();

            } else if (HistoryUtil.hasVinFrameHistoryChanged()) {

                mContainerVH.refreshHistory(
                        HistoryUtil.getShortVinFrameHistory(getContext())
                );

            }

            // Focus is requested once, then the flag is cleared so later resumes do not refocus.
            if (mContainerVH.shouldRequestFocusOnVin()) {

                mContainerVH.setFocusOnVinFrameField();
                mContainerVH.setRequireFocusOnInputField(false);

            }

        }


    }

    @Override
    public void onPause() {

        super.onPause();
        UIModificationUtil.hideKeyboard(getActivity());

        mContainerVH.removeDecoration();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A reused canvas skips rereading the arguments and rebuilding the holders; only click
        // handling and the click tag are reset.
        if (canvas != null) {

            if (mContainerVH != null) {
                mContainerVH.restoreClickEvents();
            }
            canvas.setTag(R.id.tag_is_something_clicked, false);
            return canvas;

        }

        this.savedInstanceState = savedInstanceState;
        if (savedInstanceState != null) {
            // State restored from the bundle replaces any catalog given through setCarCatalog.
            carCatalog = CarCatalog.loadFromBundle(savedInstanceState);
        }

        canvas = inflater.inflate(R.layout.vin_frame_page_fragment__vin_frame_page, container, false);

        String m_carCatalogBrand = null;

        Bundle args = getArguments();
        if (args != null) {
            // With no arguments set, FRAGMENT_TYPE defaults to 0, giving OTHER_VARIANTS_AVAILABLE,
            // and SEARCH_TYPE defaults to -1, which goes to SearchTypes.byInt.
            type = FragmentType.byInt(args.getInt("FRAGMENT_TYPE", 0));
            vehicleProfileId = args.getInt("VEHICLE_PROFILE_ID", -1);
            m_carCatalogBrand = args.getString("CAR_CATALOG_BRAND", null);
            searchType = SearchTypes.byInt(args.getInt("SEARCH_TYPE", -1));
        }

        mHeader = new VinFrameSearchAutoPageHeaderViewHolder(canvas)
                .setRootHandler(mRootHandler)
                .setSelectedBrand(carCatalog != null ? carCatalog.getName() : m_carCatalogBrand)
                .createViewHolder();

        mContainerVH = new VinFrameSearchAutoPageContainerViewHolder(canvas, this, this);

        // The error page's retry action reloads the garage.
        initErrorPages((ViewGroup) canvas, false, v -> loadGarage());

        // Loads only for a user with a token when either garage cache is missing. Otherwise
        // GarageUtil.vehicles is used as is, which can be null.
        if (UsersManager.getInstance().getFocusedUser().getUserToken() != null
                && (GarageUtil.vehicles == null || GarageUtil.garageMap == null)) {
            loadGarage();
        } else {
            initDataSet(GarageUtil.vehicles);
        }

        canvas.setTag(R.id.tag_is_something_clicked, false);

        return canvas;

    }

    //endregion

    public enum FragmentType {

        /**
         * The int values match the FRAGMENT_TYPE argument decoded by byInt.
         */
        OTHER_VARIANTS_AVAILABLE(0),
        VF_SEARCH_ONLY(1),
        FROM_GARAGE(2),
        ADD_TO_GARAGE(3),
        VF_AND_PARAMETERS_SEARCH(4),
        DEFAULT(-1);

        private final int value;

        FragmentType(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }

        /**
         * Values 0 to 4 map to their constants; any other value, such as 7 or DEFAULT's own -1,
         * returns DEFAULT.
         */
        static public FragmentType byInt(int value) {

            switch (value) {

                case 0:
                    return OTHER_VARIANTS_AVAILABLE;
                case 1:
                    return VF_SEARCH_ONLY;
                case 2:
                    return FROM_GARAGE;
                case 3:
                    return ADD_TO_GARAGE;
                case 4:
                    return VF_AND_PARAMETERS_SEARCH;
                default:
                    return DEFAULT;

            }

        }

    }

}
