/*
 * Lets the user attach a VIN or frame number to a garage vehicle whose profile id comes in the
 * fragment arguments. Typed text is upper-cased and checked as it changes, and submitting runs
 * search(), which loads the vehicle's bindable brands first if they are missing and then resumes
 * the search through a completion listener. A 17-character query is looked up as a VIN and any
 * other length as a frame number. Every network result comes back through update(), which
 * dispatches on the task's type to success, binding hand-off or error display. The origin in mFrom
 * decides the header texts, the skip button and how far back navigation pops.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.HttpTaskHandler;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnHttpTaskCompletedListener;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListenerNBStateManager;
import dratalia.ru.auto3n.modules.app.controllers.managers.VinFrameManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ButtonWithProgressViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.ErrorCallback;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.VinFrameInputCallback;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.enums.From;
import dratalia.ru.auto3n.modules.app.enums.NetError;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.enums.SearchTypes;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfileBindableBrands;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VinRequest;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModifications;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModificationsByFrame;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModificationsByVin;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserBindableBrands;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserTieFrameToVehicle;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserTieVinToVehicle;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.utils.VinFrameUtil;
import dratalia.ru.auto3n.modules.app.views.LNestedScrollViewNBHidden;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

/**
 * Acts as the observer and handler for every task it starts, so one fragment instance receives all
 * network results and all clicks on its own views.
 */
public class GarageSearchImprovementPageFragment extends RootFragment implements View.OnClickListener, Observer,
        TextView.OnEditorActionListener, HttpTaskHandler, ErrorCallback, TextWatcher, VinFrameInputCallback {
    public static final String TRANSACTION_TAG = "GarageSearchImprovementPageFragment";
    /**
     * Disabled at creation; afterTextChanged turns it on or off from the current text, and
     * setLoading toggles its progress state.
     */
    private ButtonWithProgressViewHolder mContinueBtn; // send a request
    private TextView mSubtitle;

    /**
     * Bundle.getInt gives 0 when the key is absent. The id is sent with the bindable-brands
     * request, passed to bindWithVehicle and stored as the skip button's tag.
     */
    private int mVehicleProfileId; // id выбранного автомобиля из гаража, к которому будем привязывать

    /**
     * A new Message is built for every send, because a Message already handed to a Handler cannot
     * be sent a second time.
     */
    private Message mMessage; // для перехода на следующие фрагменты
    private HttpUserProvider mUProvider;
    private HttpNetworkProvider mNetworkProvider;
    /**
     * Stays UNDEFINED when there are no arguments, and UNDEFINED falls into the default (garage)
     * branch of every switch on it.
     */
    private From mFrom = From.UNDEFINED; // из какого фрагмента пришли (гараж или vin_request(гар) или vin_request(приб),
    /**
     * Written by setRequireFocusOnInputField; onResume reads it to open the input field and show
     * the keyboard.
     */
    private boolean isNeedToRequest = false; // флаг установки ввода в поле ввода
    private View addVinFrame, vinFrameInputLayout;
    private EditText vinFrameEditText;
    private TextView error;
    /**
     * Blocks repeated submits in search(). stopNet and setLoading(false) clear it.
     */
    private boolean isTaskInProgress;
    private LNestedScrollViewNBHidden mContainer;
    private OnKeyboardStateChangedListenerNBStateManager onKeyboardStateChangedListener;
    /**
     * Null until a bindable-brands request returns 200 or setBindableBrands is called.
     * search(String) waits for it, and SearchTypes.getSearchType is handed it even while it is
     * null.
     */
    private VehicleProfileBindableBrands bindableBrands;
    /**
     * Used together with bindableBrands to work out the compatible catalogs when a modification
     * list is bound.
     */
    private String carBrand;

    /**
     * Attached only to the brands request that search(String) starts. Once the brands are stored
     * it restarts the search, so the VIN or frame lookup goes ahead without a second tap.
     */
    private OnHttpTaskCompletedListener onTaskBindableBrandsCompletedListener
            = new OnHttpTaskCompletedListener() {

        @Override
        public void onHttpTaskCompletedSuccessfully() {
            if (vinFrameEditText != null) {
                // Reads the field again rather than a saved query, so any text typed while the
                // brands were loading is the text searched.
                search(vinFrameEditText.getText().toString().trim());
            }
        }

        @Override
        public void onHttpTaskFailed() {
            // NetError.UNDEFINED hits the default branch of showError, which clears loading and
            // shows the generic error toast.
            showError(NetError.UNDEFINED, null);
        }
    };

    public GarageSearchImprovementPageFragment() {
        // Required empty public constructor
        super();
        // Pairs with the addWorkaround override at the end of the class, which hands the keyboard
        // listener to workaround.
        setHasWorkaround(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All navigation in this class (pop back, info page) is sent as messages through this
        // handler.
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.garage_search_improvement_page_fragment, container, false);
        initNavigationBar(container);

        TextView header = (TextView) rootView.findViewById(R.id.id_title);
        ImageButton backButton = (ImageButton) rootView.findViewById(R.id.id_back_button);
        this.addVinFrame = rootView.findViewById(R.id.id__add_vin_frame_btn);
        this.vinFrameInputLayout = rootView.findViewById(R.id.id__vin_frame__input_layout);
        this.vinFrameEditText = (EditText) rootView.findViewById(R.id.id__vin_frame__edit_text);
        this.error = (TextView) rootView.findViewById(R.id.id__vin_frame_page_fragment__vin_frame_page__error);
        this.mSubtitle = (TextView) rootView.findViewById(R.id.id_subtitle);
        Button btn = (Button) rootView.findViewById(R.id.id_header_btn); // high button
        Button wh = (Button) rootView.findViewById(R.id.id_where_is_btn);
        TextView cTitle = (TextView) rootView.findViewById(R.id.id__car_title);

        mContainer = (LNestedScrollViewNBHidden) rootView.findViewById(R.id.id__scrollable_container);

        mContinueBtn = new ButtonWithProgressViewHolder((ViewGroup) rootView.findViewById(R.id.id__bottom_button_with_progress))
                .setText(R.string.string__continue__button)
                .setOnClickListener(this)
                .setEnabled(false);

        // add listeners
        vinFrameEditText.setOnEditorActionListener(this);
        backButton.setOnClickListener(this);
        addVinFrame.setOnClickListener(this);

        // Arguments carry the vehicle id, the origin, the car title and the catalog brand. A
        // missing key yields 0 or null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mVehicleProfileId = bundle.getInt("VEHICLE_PROFILE_ID"); // из гаража
            mFrom = From.byInt(bundle.getInt("FROM_STATE")); // from state
            cTitle.setText(bundle.getString("CAR_TITLE"));
            carBrand = bundle.getString("CAR_CATALOG_BRAND");
        }

        // The three vin_request origins show the skip and "where is" buttons and use their own
        // header and subtitle. Any other origin hides both buttons and keeps the default subtitle.
        switch (mFrom) {
            // перешли из vin_request; отображаем titleBar;
            case FROM_VIN_REQUEST_GARAGE_LAYER:
            case FROM_VIN_REQUEST_VIN_FRAME_LAYER:
            case FROM_VIN_REQUEST_VIN_FRAME_LAYER_SPECIAL:
                btn.setVisibility(View.VISIBLE);
                btn.setText("ПРОПУСТИТЬ");
                btn.setOnClickListener(this);
                mSubtitle.setText(getString(R.string.s_garage_search_improvement_page_fragment__note_from_vin_request));
                header.setText(this.getString(R.string.s_garage_search_improvement_page_fragment__header_from_vin_request));
                wh.setVisibility(View.VISIBLE);
                wh.setOnClickListener(this);
                break;
            default:
                wh.setVisibility(View.GONE);
                btn.setVisibility(View.GONE);
                header.setText(this.getString(R.string.s_garage_search_improvement_page_fragment__header));
        }
        // Set whether or not the button is visible; the skip branch in onClick reads it back as an
        // Integer vehicle id.
        btn.setTag(mVehicleProfileId);
        mRootHandler.showBottomBar(this.getClass().getSimpleName());

        // Starts loading the brands in advance with no listener, so its success only stores them.
        // A brands object passed in earlier through setBindableBrands skips this request.
        if (bindableBrands == null) {
            getBindableBrands(null);
        }

        // The bottom bar is attached to the scroll container with hiding turned off, and the
        // keyboard listener below is likewise told to keep it showing.
        mContainer.setBottomBar(mNavigationBar);
        mContainer.setBottomBarHidingEnable(false);

        onKeyboardStateChangedListener = new OnKeyboardStateChangedListenerNBStateManager(mContainer);
        onKeyboardStateChangedListener.setBottomBarNonHideable();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set through setRequireFocusOnInputField before the fragment resumes, so the input field
        // opens with focus instead of the add button.
        if (isNeedToRequest) {
            setInputState(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and removed in onStop, so the watcher is attached only while the
        // fragment is started and is never added twice across restarts.
        vinFrameEditText.addTextChangedListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops both providers and clears the in-progress flag, so leaving the page cancels any
        // running lookup before the keyboard is hidden.
        stopNet();
        UIModificationUtil.hideKeyboard(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        vinFrameEditText.removeTextChangedListener(this);
    }

    /**
     * Opens the page explaining where to find the number, with this fragment as the message
     * payload.
     */
    private void goToPTSInfo() {
        UIModificationUtil.hideKeyboard(getActivity());
        mMessage = new Message();
        mMessage.what = PageStates.PS_PAGE_VIN_FRAME_AUTO_INFO;
        mMessage.obj = this;
        if (mRootHandler != null)
            mRootHandler.sendMessage(mMessage);
    }

    @Override
    public void setRequireFocusOnInputField(boolean value) {
        isNeedToRequest = value;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id. The continue case uses the id of the inner button of the progress
        // holder, not of its container.
        switch (view.getId()) {
            case R.id.id_back_button:
                back();
                break;
            case R.id.id__add_vin_frame_btn:
                setInputState(true);
                break;
            case R.id.id__bottom_button_with_progress_button:
                search();
                break;
            // Skip: refreshes the vin_request garage item with the vehicle found by the tagged id,
            // then pops one page for the SPECIAL origin and two pages for the others.
            case R.id.id_header_btn:
                // нажали пропустить; в зависимости от того, откуда пришли будет отправлен resultSet;
                VinRequest.refreshGarageLayerItem(GarageUtil.getVehicleById((Integer) view.getTag()));
                switch (mFrom) {
                    case FROM_VIN_REQUEST_VIN_FRAME_LAYER_SPECIAL:
                        back();
                        break;
                    default:
                        back(FragmentTransactionFlags.GET_TWO_PAGES_BACK);
                        break;
                }
                break;
            case R.id.id_where_is_btn:
                goToPTSInfo();
                break;
        }
    }

    /**
     * The flag tells the root handler how many pages to pop. With no handler it only logs.
     */
    private void back(FragmentTransactionFlags flags) {
        mMessage = new Message();
        mMessage.what = PageStates.PS_POP_BACK_STACK;
        //определяем флаг транзакции
        mMessage.obj = flags;
        if (mRootHandler != null)
            mRootHandler.sendMessage(mMessage);
        else
            Log.e(this.getClass().getSimpleName(), "RootHandler is null");
    }

    // заменяем кнопку "добавить vin/frame" на поле ввода;
    private void setInputState(boolean state) {
        // INVISIBLE rather than GONE keeps both views taking up their layout space, so swapping
        // them does not shift the page.
        vinFrameInputLayout.setVisibility(state ? View.VISIBLE : View.INVISIBLE);
        addVinFrame.setVisibility(state? View.INVISIBLE : View.VISIBLE);
        if (state) {
            vinFrameEditText.requestFocus();
            UIModificationUtil.showKeyboard(getActivity());
        }
    }

    /**
     * Marks a task as running before the query is read, so a second tap or editor action during a
     * lookup returns at once.
     */
    private void search() {
        if (isTaskInProgress) {
            return;
        }

        isTaskInProgress = true;
        if (vinFrameEditText != null) {
            search(vinFrameEditText.getText().toString().trim());
        }
    }

    /**
     * An empty trimmed query does nothing. Only the length is checked here: a 17-character string
     * goes to searchVin and any other length, for example 12, goes to searchFrame. Without brands
     * it shows loading and fetches them first, and the listener calls back into this method.
     */
    private void search(String query) {
        if (!TextUtils.isEmpty(query)) {
            Log.i(getClass().getSimpleName(), "search(" + query +  "); bindableBrands are " + bindableBrands);
            if (bindableBrands == null) {
                setLoading(true);
                getBindableBrands(onTaskBindableBrandsCompletedListener);
            } else {
                if (query.length() == 17) {
                    searchVin(query);
                } else {
                    searchFrame(query);
                }
            }
        }
    }

    /**
     * The task reports back to update() through this fragment and ends in
     * doTaskModificationsByVin.
     */
    private void searchVin(String vin) {
        startTask(new HttpTaskModificationsByVin(vin, this));
    }

    /**
     * Same as searchVin but ends in doTaskModificationsByFrame.
     */
    private void searchFrame(String frame) {
        startTask(new HttpTaskModificationsByFrame(frame, this));
    }

    private void getBindableBrands(OnHttpTaskCompletedListener listener) {
        startTask(getTaskBindableBrands(listener));
    }

    /**
     * Stops both providers, so starting either kind of task also ends any request of the other
     * kind.
     */
    private void stopNet() {
        isTaskInProgress = false;
        if (mUProvider != null)
            mUProvider.stop();
        if (mNetworkProvider != null)
            mNetworkProvider.stop();
    }

    @Override
    public void startTask(HttpTaskUser... tasks) {
        // A null or empty array is ignored and leaves any current request running. Otherwise the
        // previous requests are stopped and a new user provider is created for each call.
        if (tasks != null && tasks.length > 0) {
            stopNet();
            mUProvider = new HttpUserProvider();
            mUProvider.start(tasks);
        }
    }

    @Override
    public void startTask(HttpTask... tasks) {
        // Unlike the HttpTaskUser overload, this one also switches the continue button into
        // loading state.
        if (tasks != null && tasks.length > 0) {
            stopNet();
            mNetworkProvider = new HttpNetworkProvider();
            mNetworkProvider.start(tasks);
            setLoading(true);
        }
    }

    /**
     * Binds the request to the selected vehicle. A null listener is allowed, and
     * doTaskUserBindableBrands checks for it.
     */
    private HttpTaskUserBindableBrands getTaskBindableBrands(OnHttpTaskCompletedListener listener) {
        HttpTaskUserBindableBrands task = new HttpTaskUserBindableBrands(mVehicleProfileId, this);
        task.setOnHttpTaskCompletedListener(listener);
        return task;
    }

    @Override
    public void setLoading(boolean loading) {
        // With no continue button (before onCreateView), nothing changes, including
        // isTaskInProgress.
        if (mContinueBtn != null) {
            isTaskInProgress = loading;
            mContinueBtn.setLoading(loading);
        }
    }

    @Override
    public void update(Object emitter, Object payload) {
        /* HttpTaskModificationsByFrame */
        if (emitter instanceof HttpTaskModificationsByFrame) {
            doTaskModificationsByFrame((HttpTaskModificationsByFrame) emitter);
        }

        /* HttpTaskModificationsByVin */
        if (emitter instanceof HttpTaskModificationsByVin) {
            doTaskModificationsByVin((HttpTaskModificationsByVin) emitter);
        }

        /* HttpTaskUserTieFrameToVehicle */
        if (emitter instanceof HttpTaskUserTieFrameToVehicle) {
            error.setOnClickListener(null);
            HttpTaskUserTieFrameToVehicle tieFrameToVehicle = (HttpTaskUserTieFrameToVehicle) emitter;
            // 200 binds the frame (isVin false), 400 is treated as an unknown number, and any
            // other code is passed to showError with the server's message code and brand pair.
            switch (tieFrameToVehicle.getResponseCode()) {
                case 200:
                    onTieVinFrameSuccess(false, tieFrameToVehicle.getVehicleProfile());
                    break;
                case 400:
                    showErrorWrongVinFrame();
                    break;
                default:
                    showError(tieFrameToVehicle.getMessageCode(), tieFrameToVehicle.getBrands());
                    break;
            }
        }

        /* HttpTaskUserTieVinToVehicle */
        if (emitter instanceof HttpTaskUserTieVinToVehicle) {
            error.setOnClickListener(null);
            HttpTaskUserTieVinToVehicle tieVinToVehicle = (HttpTaskUserTieVinToVehicle) emitter;
            // Same handling as the frame tie above, but with isVin true so the VIN success message
            // is shown.
            switch (tieVinToVehicle.getResponseCode()) {
                case 200:
                    onTieVinFrameSuccess(true, tieVinToVehicle.getVehicleProfile());
                    break;
                case 400:
                    showErrorWrongVinFrame();
                    break;
                default:
                    showError(tieVinToVehicle.getMessageCode(), tieVinToVehicle.getBrands());
                    break;
            }
        }

        if (emitter instanceof HttpTaskUserBindableBrands) {
            doTaskUserBindableBrands((HttpTaskUserBindableBrands) emitter);
        }
    }

    /**
     * 200 stores the brands and then tells the listener, if there is one. 400 shows the
     * wrong-number error even for the early load in onCreateView. Other codes reach only a
     * listener, so a failed early load shows nothing.
     */
    private void doTaskUserBindableBrands(HttpTaskUserBindableBrands task) {
        error.setOnClickListener(null);
        OnHttpTaskCompletedListener listener = task.getOnHttpTaskCompletedListener();
        switch (task.getResponseCode()) {
            case 200:
                bindableBrands = task.getBindableBrands();
                if (listener != null) {
                    listener.onHttpTaskCompletedSuccessfully();
                }
                break;
            case 400:
                showErrorWrongVinFrame();
                break;
            default:
                if (listener != null) {
                    listener.onHttpTaskFailed();
                }
                break;
        }
    }

    private void doTaskModificationsByFrame(HttpTaskModificationsByFrame task) {
        error.setOnClickListener(null);
        switch (task.getResponseCode()) {
            case 200:
                // A 200 carrying no cars is reported the same way as a wrong number.
                if (doTaskModifications_200(task)) return;
                showErrorWrongVinFrame();
                break;
            case 400:
                showErrorWrongVinFrame();
                break;
            default:
                showError(task.getMessageCode(), null);
                break;
        }
    }

    private void doTaskModificationsByVin(HttpTaskModificationsByVin task) {
        switch (task.getResponseCode()) {
            case 200:
                if (doTaskModifications_200(task)) return;
                // no modifications found: handled like a wrong number
            case 400:
                showErrorWrongVinFrame();
                break;
            default:
                showError(task.getMessageCode(), null);
                break;
        }
    }

    /**
     * A non-null, non-empty car list goes to the VinFrameUtil chain, which shows a toast, checks
     * the list against the catalogs compatible with the brands, binds it to the vehicle id and
     * opens the first binding step; true tells the caller no error is needed. A null or empty list
     * returns false.
     */
    private boolean doTaskModifications_200(HttpTaskModifications task) {
        ArrayList<CarsContainer> carsContainer = task.getCarsContainer();

        if (carsContainer != null && !carsContainer.isEmpty()) {
            VinFrameUtil.with(mRootHandler, task.getCarsContainer(), getContext())
                    .makeToast()
                    .setModificationsScenario(VinFrameModificationsPageFragment.FragmentTypes.VIN_FRAME_BINDING)
                    .checkIfCompatibleWith(VinFrameUtil.getCompatibleCatalogs(bindableBrands, carBrand), this)
                    .bindWithVehicle(mVehicleProfileId, this)
                    .setBindingErrorType(getBindingErrorType())
                    .setFrom(mFrom)
                    .toFirstStepVinFrameHandler();
            return true;
        }
        return false;
    }

    /**
     * Any vin_request origin maps to VIN_REQUEST; any other origin, UNDEFINED included, maps to
     * GARAGE.
     */
    private VinFrameManager.BindingErrorType getBindingErrorType() {
        switch (mFrom) {
            case FROM_VIN_REQUEST_GARAGE_LAYER:
            case FROM_VIN_REQUEST_VIN_FRAME_LAYER:
            case FROM_VIN_REQUEST_VIN_FRAME_LAYER_SPECIAL:
                return VinFrameManager.BindingErrorType.VIN_REQUEST;
            default:
                return VinFrameManager.BindingErrorType.GARAGE;
        }
    }

    /**
     * Stores the edited profile in the shared GarageUtil field before navigating. The vin_request
     * origins refresh their request item, and the garage origin sends a change notification tagged
     * with this fragment's tag.
     */
    private void onTieVinFrameSuccess(boolean isVin, VehicleProfile editedVehicleProfile) {
        setLoading(false);
        showMessageSuccess(isVin);
        GarageUtil.editedVehicleProfile = editedVehicleProfile;
        switch (mFrom) {
            case FROM_VIN_REQUEST_GARAGE_LAYER:// перешли из вин_реквеста, для перехода на 2 фрагмента назад в фрагмент отправки запроса передаем объект Машины;
            case FROM_VIN_REQUEST_VIN_FRAME_LAYER:
                VinRequest.refreshGarageLayerItem(editedVehicleProfile);
                back(FragmentTransactionFlags.GET_TWO_PAGES_BACK);
                break;
            case FROM_VIN_REQUEST_VIN_FRAME_LAYER_SPECIAL:
                VinRequest.refreshGarageLayerItem(editedVehicleProfile);
                back();
                break;
            default:
                GarageUtil.sendNotificationChange(mRootHandler, editedVehicleProfile.getId(), TRANSACTION_TAG);
                back();
                break;
        }
    }

    /**
     * In the vin_request flow the error appears inline with a tappable hint and the subtitle is
     * hidden. In the garage flow only a format toast is shown. Nothing is shown once the fragment
     * is detached.
     */
    private void showErrorWrongVinFrame() {
        error.setOnClickListener(null);
        setLoading(false);
        if (isAdded()) {
            switch (getBindingErrorType()) {
                case VIN_REQUEST:
                    stopNet();
                    // The text must keep the phrase that setError searches for, or the
                    // tap-to-attach-photo listener and its colour are not applied.
                    setError("Мы не знаем этот номер. Если номер введен верно, <font color=\"#ff7121\">прикрепите фото свидетельства</font>");
                    if (mSubtitle != null) {
                        mSubtitle.setVisibility(View.GONE);
                    }
                    break;
                default:
                    UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__vin_frame__wrong_format), getContext());
                    break;
            }
        }
    }

    /**
     * A brand mismatch with exactly two brands shows an inline message: the vin_request text uses
     * only brands[1], the garage text uses both. Missing brands or any other code fall through to
     * the generic error toast.
     */
    private void showError(NetError errorCode, String[] brands) {
        setLoading(false);
        if (isAdded()) {
            switch (errorCode) {
                case BRANDS_CORRESPONDENCE_VIOLATION:
                    if (brands != null && brands.length == 2) {
                        switch (getBindingErrorType()) {
                            case VIN_REQUEST:
                                setError(getString(R.string.string__vin_frame__binding_error_vin_request, brands[1]));
                                break;
                            default:
                                setError(getString(R.string.string__vin_frame__binding_error, brands[0], brands[1]));
                                break;
                        }
                        return;
                    }
                    // do not break
                default:
                    UIModificationUtil.showErrorToast(getContext());
                    break;
            }
        }
    }

    private void showMessageSuccess(boolean isVin) {

        // The snackbar is anchored to the continue button's view, so it needs the view to exist
        // and the fragment to be attached.
        if (isAdded()) {
            String message = isVin
                    ? (getString(R.string.s_garage_search_improvement_page_fragment__snack_bar_success_vin))
                    : (getString(R.string.s_garage_search_improvement_page_fragment__snack_bar_success_frame));
            SnackBar.INSTANCE.show(mContinueBtn.getItemView(), message, "",
                    56,
                    true, SnackBar.Duration.LONG,
                    () -> null);
        }

    }

    /**
     * Set only for the wrong-number text in the vin_request flow. A tap asks VinRequest to add a
     * photo and pops back as far as the success path does.
     */
    private View.OnClickListener errorOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (mFrom) {

                case FROM_VIN_REQUEST_VIN_FRAME_LAYER_SPECIAL:
                    VinRequest.tryToAddPicture();
                    back();
                    break;
                case FROM_VIN_REQUEST_GARAGE_LAYER:
                case FROM_VIN_REQUEST_VIN_FRAME_LAYER:
                    VinRequest.tryToAddPicture();
                    back(FragmentTransactionFlags.GET_TWO_PAGES_BACK);
                    break;
                default:
                    back();
                    break;
            }
        }
    };

    @Override
    public void setError(String error) {
        if (this.error != null) {
            if (error != null) {
                // The phrase check decides both the click listener and the highlight colour; any
                // other message gets the plain error colour and no listener.
                if (error.contains("Если номер введен верно")) {
                    this.error.setOnClickListener(errorOnClickListener);
                    this.error.setTextColor(getResources().getColor(R.color.color__text_color_11));
                } else {
                    this.error.setTextColor(getResources().getColor(R.color.color__text_color_12));
                }
                this.error.setText(Html.fromHtml(error));
                this.error.setVisibility(View.VISIBLE);
            } else {
                if (this.error.isShown()) {
                    this.error.setVisibility(View.GONE);
                    if (mSubtitle != null) {
                        mSubtitle.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        String query = textView.getText().toString().trim();
        if (!StateUtil.isSearchEnabled(query, SearchTypes.getSearchType(bindableBrands))) {
            UIModificationUtil.showErrorToast(getContext(), SearchTypes.getSearchType(bindableBrands), textView.getText().toString());
            return true;
        }
        search();
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Upper-cases the text in place, clears any error shown, and enables the continue button
        // only when the text suits the search type derived from the brands.
        dratalia.ru.auto3n.modules.app.utils.TextUtils.toUpperCase(editable);
        setError(null);
        UIModificationUtil.setVinFrameSearchBtnState(editable.toString(), mContinueBtn.getButton(), true, SearchTypes.getSearchType(bindableBrands));
    }

    @Override
    public Observer getObserver() {
        return this;
    }

    /**
     * Brands set before onCreateView make it skip its own brands request.
     */
    public void setBindableBrands(VehicleProfileBindableBrands brands) {
        bindableBrands = brands;
    }

    @Override
    protected void addWorkaround() throws NullPointerException {
        super.addWorkaround();
        workaround.setOnKeyboardStateChangedListener(onKeyboardStateChangedListener);
    }
}
