/*
 * Page listing car modifications in the VIN/frame flows, with its behaviour chosen by the
 * FragmentTypes code and the origin passed in the arguments. onCreateView inflates the view once,
 * builds the header and container view holders, and reuses them afterwards. Network tasks report
 * back through update(). Adding a vehicle profile pops back via a root handler message. A
 * modification-by-parameters reply builds the container after state restore. Binding and indexing
 * replies navigate through the container holder. Saved state keeps the catalog code and SSD, so a
 * recreated fragment reloads the modifications from the server instead of using a passed
 * container.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.HttpTaskUserTieVinFrameToVehicle;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListener;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.VinFrameModificationsPageFragmentContainerViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.VinFrameModificationsPageFragmentHeaderViewHolder;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.enums.From;
import dratalia.ru.auto3n.modules.app.enums.NetError;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModificationByParameters;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserAddVehicleProfile;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserIndexVehicle;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

public class VinFrameModificationsPageFragment extends RootFragment    implements Observer {

    /**
     * Codes are stored as ints in the arguments bundle. For example, byInt(3) gives
     * VIN_FRAME_BINDING_AND_SEARCH, while a missing key read as 0, or any unknown value such as 7,
     * gives UNDEFINED.
     */
    public enum FragmentTypes {
        DETAILS_SEARCH      (1),    //открытие результатов поиска на основании VIN как в обычном поиске
        VIN_FRAME_BINDING   (2),    //привязка VIN-кадра к авто: с VIN запроса или гаража
        VIN_FRAME_BINDING_AND_SEARCH (3),   //привязка VIN-кара к авто: с VIN запроса или гаража, после чего открываются результаты, как в обычном поиске
        DETAILS_SEARCH_INDEXING (4),
        BACK_TO_VIN_REQUEST_WITH_OK(5),
        UNDEFINED (0);

        int value;

        FragmentTypes(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }

        public static FragmentTypes byInt(int value) {
            switch (value) {
                case 1:
                    return DETAILS_SEARCH;
                case 2:
                    return VIN_FRAME_BINDING;
                case 3:
                    return VIN_FRAME_BINDING_AND_SEARCH;
                case 4:
                    return DETAILS_SEARCH_INDEXING;
                case 5:
                    return BACK_TO_VIN_REQUEST_WITH_OK;
                default:
                    return UNDEFINED;

            }
        }
    }

    public final static String LOG_TAG = "VinFrameModifications";
    public final static String TRANSACTION_TAG = "VinFrameModificationsPageFragment";


    private VinFrameModificationsPageFragmentHeaderViewHolder mHeader;
    private VinFrameModificationsPageFragmentContainerViewHolder mContainer;


    private OnKeyboardStateChangedListener onKeyboardSCListener;

    /**
     * Obtained in onCreate; toBackPage and navigation through the holders need it set, so it
     * cannot be used before onCreate.
     */
    private Handler mRootHandler;
    private Message mMessage;

    private View mCanvas;

    private FragmentTypes type = FragmentTypes.UNDEFINED;

    /**
     * Once createViewHolder reports success, the matching holder is not built again while the flag
     * stays true, even if the field is nulled.
     */
    private boolean isHeaderLoaded = false;
    private boolean isContainerLoaded = false;

    private CarsContainer mCarsContainer;

    /**
     * -1 means no vehicle profile; it is also the default when the argument is absent.
     */
    private int mVehicleProfileId = -1;
    private From mFrom = From.UNDEFINED;

//region INIT

    public VinFrameModificationsPageFragment() {
        // A non-null arguments bundle lets callers put FRAGMENT_TYPE, VEHICLE_PROFILE_ID and
        // FROM_STATE into it before the view is created.
        setArguments(new Bundle());
        setHasWorkaround(true);
    }

    private void toBackPage() {
        mMessage = new Message();
        // root handler message: go back one page
        mMessage.what = PageStates.PS_POP_BACK_STACK;
        mRootHandler.sendMessage(mMessage);
    }

    @Override
    public void update(Object o, Object arg) {
        if(!isAdded())
            return;

        if (o instanceof HttpTaskUserAddVehicleProfile) {
            HttpTaskUserAddVehicleProfile asAction = (HttpTaskUserAddVehicleProfile)o;

            int code = asAction.getResponseCode();
            // Only code 200 is acted on. The car's profile id is updated before popping back, so
            // mCarsContainer must already be set.
            if ( code == 200 ) {
                if (mContainer != null) {
                    mContainer.stopProgress();
                    mContainer.manageBottomBar(true);
                }

                mCarsContainer.getCar().setVehicleProfileId(asAction.getVehicleProfile().getId());
                toBackPage();
            }
        }

        // The restore path ends here: the server reply replaces the container, and initContainer
        // builds the holder if it has not been built yet.
        if ( o instanceof HttpTaskModificationByParameters ) {
            HttpTaskModificationByParameters asAction = (HttpTaskModificationByParameters) o;
            int responseCode = asAction.getResponseCode();

            switch (responseCode) {
                case 200:
                case 201: {
                    mCarsContainer = asAction.getCarContainer();
                    initContainer(mCanvas);

                    break;
                }
            }
        }

        if ( o instanceof HttpTaskUserTieVinFrameToVehicle)
            doTaskUserTieVinFrameToVehicle((HttpTaskUserTieVinFrameToVehicle) o);

        if ( o instanceof HttpTaskUserIndexVehicle)
            doTaskUserIndexVehicle((HttpTaskUserIndexVehicle) o);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both values are required; onCreateView reads them back under these same keys to reload
        // the modifications.
        if ( mCarsContainer != null &&
                mCarsContainer.getCatalogCode() != null && mCarsContainer.getSSD() != null ) {
            outState.putString("CAR_CATALOG_CODE", mCarsContainer.getCatalogCode());
            outState.putString("PARAMETERS_SEARCH_LAST_SSD", mCarsContainer.getSSD());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reset on every view request, including when the cached view is returned below.
        if ( mContainer != null )
            mContainer.isGoToModification = false;

        if ( mCanvas != null )
            return mCanvas;

        mCanvas = inflater.inflate(R.layout.vin_frame_modifications_page_fragment, container, false);

        // Runs before initContainer, which passes mNavigationBar on to the container holder.
        initNavigationBar(container);
        Bundle arguments = getArguments();
        if ( arguments != null ) {
            // A missing FRAGMENT_TYPE or FROM_STATE reads as 0, which maps to the UNDEFINED
            // constants.
            type = FragmentTypes.byInt(arguments.getInt("FRAGMENT_TYPE"));
            mVehicleProfileId = arguments.getInt("VEHICLE_PROFILE_ID", -1);
            mFrom = From.byInt(arguments.getInt("FROM_STATE"));
        }

        if ( mHeader == null && !isHeaderLoaded ) {
            // The header is told whether this is the BACK_TO_VIN_REQUEST_WITH_OK variant.
            mHeader = new VinFrameModificationsPageFragmentHeaderViewHolder(mCanvas, type == FragmentTypes.BACK_TO_VIN_REQUEST_WITH_OK )
                    .setRootHandler(mRootHandler);
            isHeaderLoaded = mHeader.createViewHolder();
        }

        // On recreation the container holder is not built now; it is built in update() when the
        // modification reply arrives.
        if ( savedInstanceState != null ) {
            loadServerData(
                    savedInstanceState.getString("CAR_CATALOG_CODE"),
                    savedInstanceState.getString("PARAMETERS_SEARCH_LAST_SSD"));
            return mCanvas;
        }

        initContainer(mCanvas);
        return mCanvas;
    }

    @Override
    public void onPause() {
        super.onPause();

        UIModificationUtil.hideKeyboard(getActivity());
    }

    /**
     * The parameter shadows the mCanvas field. The keyboard listener is set up whenever the type
     * is not BACK_TO_VIN_REQUEST_WITH_OK, even if createViewHolder failed. The navigation bar is
     * attached only on success.
     */
    private void initContainer(View mCanvas) {
        if ( mContainer == null && !isContainerLoaded ) {
            mContainer = new VinFrameModificationsPageFragmentContainerViewHolder(mCanvas, type)
                    .setRootHandler(mRootHandler)
                    .setObserver(this)
                    .setVehicleProfileId(mVehicleProfileId);

            isContainerLoaded = mContainer.createViewHolder(mCarsContainer);

            if ( type != FragmentTypes.BACK_TO_VIN_REQUEST_WITH_OK ) {
                onKeyboardSCListener = mContainer.initKeyboardListener();

                if (workaround != null)
                    workaround.setOnKeyboardStateChangedListener(onKeyboardSCListener);
            }

            if (isContainerLoaded) {
                if ( type != FragmentTypes.BACK_TO_VIN_REQUEST_WITH_OK )
                    mContainer.setNavigationBar(mNavigationBar);
            }

            // In the BACK_TO_VIN_REQUEST_WITH_OK variant, the bottom bar is managed directly
            // instead of being handed to the holder.
            if ( type == FragmentTypes.BACK_TO_VIN_REQUEST_WITH_OK )
                if ( mContainer != null )
                    mContainer.manageBottomBar(true);
        }
    }

    /**
     * The result comes back asynchronously in update(), since this fragment is passed as the
     * task's observer.
     */
    private void loadServerData(String mCarCatalog, String mSSD) {
        new HttpNetworkProvider().execute(new HttpTask[]{
                new HttpTaskModificationByParameters(
                        mCarCatalog,
                        mSSD,
                        this
                )
        });
    }

    /**
     * On a non-200 reply it shows an error, passing the conflicting brands. On success it
     * announces the garage change, stops loading and navigates by type and origin.
     * BINDING_AND_SEARCH opens the catalogs page, and BINDING returns to the VIN request three or
     * two pages back or opens the vehicle profile. Any other type triggers no navigation.
     */
    private void doTaskUserTieVinFrameToVehicle(HttpTaskUserTieVinFrameToVehicle asAction) {
        if ( asAction.getResponseCode() != 200 ) {
            showError(asAction.getMessageCode(), asAction.getBrands());
            return;
        }

        GarageUtil.sendNotificationChange(mRootHandler, asAction.getVehicleProfile().getId(), getClass().getSimpleName());

        if ( mContainer != null ) {
            mContainer.setLoading(false);

            switch (type) {
                case VIN_FRAME_BINDING_AND_SEARCH: {
                    mContainer.toVinFrameCatalogsPage(asAction.getCarsContainer(), asAction.getVehicleProfile().getId());
                    break;
                }
                case VIN_FRAME_BINDING: {
                    switch (mFrom) {
                        case FROM_VIN_REQUEST_GARAGE_LAYER:
                        case FROM_VIN_REQUEST_VIN_FRAME_LAYER:
                            mContainer.toVinRequest(asAction.getVehicleProfile(), FragmentTransactionFlags.GET_THREE_PAGES_BACK);
                            break;
                        case FROM_VIN_REQUEST_VIN_FRAME_LAYER_SPECIAL:
                            mContainer.toVinRequest(asAction.getVehicleProfile(), FragmentTransactionFlags.GET_TWO_PAGES_BACK);
                            break;
                        default:
                            mContainer.toVehicleProfile(asAction.getVehicleProfile());
                            break;
                    }

                    break;
                }
            }
        }
    }

    /**
     * After opening the catalogs page, the type becomes DETAILS_SEARCH, which later changes how
     * initContainer and binding replies behave.
     */
    private void doTaskUserIndexVehicle(HttpTaskUserIndexVehicle asAction) {
        if ( asAction.getResponseCode() != 200 ) {
            showError(asAction.getMessageCode(), null);
            return;
        }

        if ( mContainer != null ) {
            mContainer.setLoading( false );
            mContainer.toVinFrameCatalogsPage(asAction.getCarsContainer());

            type = FragmentTypes.DETAILS_SEARCH;
        }
    }

    /**
     * A brand mismatch with a brands array formats the message from its first two entries, so the
     * array needs at least two elements. Every other case picks the server-error or no-internet
     * text depending on connectivity.
     */
    private void showError(NetError error, String[] brands) {
        String message;
        switch (error) {
            case BRANDS_CORRESPONDENCE_VIOLATION:
                if ( brands != null )
                    message = getString(R.string.string__vin_frame__binding_error, brands[0], brands[1]);
                else
                    message = (StateNetworkUtil.isOnline(getContext())) ?
                            getString(R.string.string__error_toasts__server_error) :
                            getString(R.string.string__error_toasts__no_internet);
                break;
            default:
                message = (StateNetworkUtil.isOnline(getContext())) ?
                        getString(R.string.string__error_toasts__server_error) :
                        getString(R.string.string__error_toasts__no_internet);
                break;
        }

        SnackBar.INSTANCE.show(
                mCanvas,
                message,
                "",
                56,
                true,
                SnackBar.Duration.LONG,
                () -> null
        );
    }
//endregion


    @Override
    public void onDestroy() {
        super.onDestroy();

        // mCanvas is assigned only in onCreateView, so the holders are released here only when the
        // view was never created.
        if ( mCanvas == null ) {
            if ( mHeader != null ) {
                mHeader.destroy();
                mHeader = null;
            }

            if ( mContainer != null ) {
                mContainer.destroy();
                mContainer = null;
            }
        }
    }

    @Override
    protected void addWorkaround() throws NullPointerException {
        // Disables resizing and re-attaches the keyboard listener, which stays null until
        // initContainer has set it for non-BACK_TO_VIN_REQUEST_WITH_OK types.
        super.addWorkaround();

        workaround.setResizable(false);
        workaround.setOnKeyboardStateChangedListener(onKeyboardSCListener);
    }

    /*SETTERS*/
    public void setCarsContainer(CarsContainer cars) {
        // initContainer uses this container when the view is first created without saved state.
        mCarsContainer = cars;
    }
}
