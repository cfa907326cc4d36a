/*
 * Runs a page where the user enters a VIN, looks up matching catalogs over the network, and then
 * either binds the VIN to a vehicle profile or hands the result to the parent fragment. The page
 * is a RecyclerView over a mutable list of rows, which setError and setDefaultState switch between
 * a normal layout and an error layout with catalog results. Network tasks report back through
 * update, which stores bindable brands and catalog containers in fields and then calls the
 * listener attached to the task. search chains these steps (brands, then the VIN lookup, then the
 * compatibility check) and skips each step once its field is filled. Typing a full VIN and
 * pressing continue use different listener chains, and any edit clears the cached containers.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.behaviors.LLLManagerSmoothScrolling;
import dratalia.ru.auto3n.modules.app.controllers.handlers.ChildFragmentHandler;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.HttpTaskHandler;
import dratalia.ru.auto3n.modules.app.controllers.listeners.KeyboardObserver;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnFocusChangeListenerDisableScroll;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnHttpTaskCompletedListener;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListenerRVOffsetsManager;
import dratalia.ru.auto3n.modules.app.controllers.managers.VinFrameManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ButtonWithProgressViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.ErrorCallback;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.VinFrameInputCallback;
import dratalia.ru.auto3n.modules.app.enums.NetError;
import dratalia.ru.auto3n.modules.app.enums.SearchTypes;
import dratalia.ru.auto3n.modules.app.models.adapters.VinFilterVinNumberPageAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfileBindableBrands;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.ButtonItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.SearchItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.TextItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_filter_vin_number_page.VinNumberCatalogItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_filter_vin_number_page.VinNumberErrorItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_filter_vin_number_page.VinNumberItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_filter_vin_number_page.VinNumberPersistentItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModificationsByVin;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserBindableBrands;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserTieVinToVehicle;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.utils.VinFrameUtil;

/**
 * Acts as its own click listener, text watcher and task observer, so events from rows, buttons and
 * tasks all land in this class.
 */
public class VinFilterVinNumberPageFragment extends Fragment implements View.OnClickListener, TextWatcher, Observer, ErrorCallback, HttpTaskHandler, VinFrameInputCallback {

    private RecyclerView recyclerView;
    /**
     * The inflated view is kept and returned again by onCreateView, so the list and its adapter
     * are reused rather than rebuilt.
     */
    private View page;

    private ChildFragmentHandler handler;
    private Callback callback;

    private HttpUserProvider mUProvider;
    private HttpNetworkProvider mNetworkProvider;

    /**
     * Rows shown by the adapter, in order; every change here is followed by a notify call, so list
     * indices are adapter positions.
     */
    private ArrayList<VinNumberItem> dataSet;

    private TextItem subheadItem;
    private VinNumberErrorItem errorItem;
    private SearchItem vinInputFieldItem;

    private VinNumberPersistentItem clarificationTextItem;
    private ButtonItem infoButtonItem;

    private VinFilterVinNumberPageAdapter adapter;
    private OnKeyboardStateChangedListenerRVOffsetsManager onKeyboardStateChangedListener;
    private KeyboardObserver workaround;

    private String carBrand;
    /**
     * Brands the vehicle profile can bind; while null, search fetches them before doing anything
     * else.
     */
    private VehicleProfileBindableBrands bindableBrands;
    /**
     * Catalog results of the last VIN lookup; null makes search start a new lookup, and
     * afterTextChanged resets it on every edit.
     */
    private ArrayList<CarsContainer> containers;
    private int vehicleProfileId;

    private ButtonWithProgressViewHolder continueBtn;

    /**
     * Set through setLoading; onClick checks it to block further continue clicks while a task
     * runs.
     */
    private boolean isTaskInProgress;
    /**
     * Set by setRequireFocusOnInputField and cleared in onResume once the focus request has been
     * applied.
     */
    private boolean shouldRequestFocusOnVin;

    /**
     * First step of the continue-button chain: once brands arrive, it runs search again with
     * itself and the click lookup listener, so the VIN lookup starts next; a failure ends loading
     * and shows a toast.
     */
    private OnHttpTaskCompletedListener onTaskBindableBrandsCompletedListenerIfClicked = new OnHttpTaskCompletedListener() {
        @Override
        public void onHttpTaskCompletedSuccessfully() {
            search(getVin(), this, onTaskSearchVinCompletedListenerIfClicked);
        }

        @Override
        public void onHttpTaskFailed() {
            showError(NetError.UNDEFINED, null);
        }
    };

    /**
     * Typed-VIN chain: once brands arrive, the lookup runs with no listener, so
     * doTaskModificationsByVin only checks compatibility and ends loading, with no binding.
     */
    private OnHttpTaskCompletedListener onTaskBindableBrandsCompletedListenerIfTyped = new OnHttpTaskCompletedListener() {
        @Override
        public void onHttpTaskCompletedSuccessfully() {
            search(getVin(), this, null);
        }

        @Override
        public void onHttpTaskFailed() {
            showError(NetError.UNDEFINED, null);
        }
    };

    /**
     * Last step of the continue-button chain: once catalogs are stored, checks compatibility and
     * binds the VIN to the vehicle profile.
     */
    private OnHttpTaskCompletedListener onTaskSearchVinCompletedListenerIfClicked = new OnHttpTaskCompletedListener() {
        @Override
        public void onHttpTaskCompletedSuccessfully() {
            checkIfCompatibleAndBind(getVin());
        }

        @Override
        public void onHttpTaskFailed() {
            showError(NetError.UNDEFINED, null);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fragment fragment = getParentFragment();

        // The parent must implement Callback; a missing implementation fails here at creation
        // rather than on first use.
        if (fragment instanceof Callback) {
            callback = (Callback) fragment;
        } else {
            throw new RuntimeException(fragment + " must implement " + Callback.class.getSimpleName());
        }

        handler = new ChildFragmentHandler(getFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (page != null) return page;

        page = inflater.inflate(R.layout.vin_filter_vin_number_page_fragment, container, false);
        recyclerView = page.findViewById(R.id.id_recycler_view);

        // Continue starts disabled; afterTextChanged updates its state from the input text.
        continueBtn = new ButtonWithProgressViewHolder((ViewGroup) page.findViewById(R.id.id__bottom_button_with_progress))
                .setOnClickListener(this)
                .setEnabled(false)
                .setText(R.string.string__continue__button);

        ImageButton backBtn = page.findViewById(R.id.id_back_button);
        backBtn.setOnClickListener(this);

        TextView toolbar = page.findViewById(R.id.id_title);
        toolbar.setText(R.string.string__vin_filter_vin_number_page_fragment__title);

        Bundle arguments = getArguments();

        // Without arguments no rows, adapter or keyboard listener are created.
        if (arguments != null) {
            String fullName = arguments.getString("FULL_NAME_TAG");

            vehicleProfileId = arguments.getInt("VEHICLE_PROFILE_ID");
            carBrand = arguments.getString("CAR_CATALOG_BRAND");

            initPageComponents(fullName);
            setAdapter();

            onKeyboardStateChangedListener = new OnKeyboardStateChangedListenerRVOffsetsManager(recyclerView);
            onKeyboardStateChangedListener.setContinueButtonCallback(continueBtn);
            recyclerView.addOnItemTouchListener(onKeyboardStateChangedListener.getOnItemTouchListener());

            // Prefetches bindable brands with no listener, so doTaskUserBindableBrands only stores
            // them and a later search skips that step.
            getBindableBrands(null);
        }

        return page;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is added again in onResume, so it is only active while the page is visible.
        workaround.removeOnGlobalLayoutListener();

        UIModificationUtil.hideKeyboard(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new KeyboardObserver is attached on each resume, which pairs with its removal in
        // onPause.
        addWorkaround();

        // A focus request made while the page was paused is applied once, after the page returns.
        if (shouldRequestFocusOnVin && adapter != null) {
            adapter.setFocusOnInputField(recyclerView, getActivity());
            shouldRequestFocusOnVin = false;
        }
    }

    private void addWorkaround() {
        workaround = KeyboardObserver.assistActivity(getActivity());
        workaround.setResizable(false);
        workaround.setOnKeyboardStateChangedListener(onKeyboardStateChangedListener);
    }

    // ----------------------------------------------------------------------------------------------------
    // Init page components stuff.


    @SuppressWarnings("ConstantConditions")
    private void initPageComponents(String fullName) {
        subheadItem = new TextItem(fullName);
        vinInputFieldItem = new SearchItem();
        clarificationTextItem = new VinNumberPersistentItem(VinNumberItem.VinNumberItemType.CLARIFICATION_TEXT);
        infoButtonItem = new ButtonItem();
    }


    /**
     * Init new data set list to standard components:
     *
     * 0 - Subhead text
     * 1 - Edit text field with input function
     * 2 - Text view with clarification statement
     * 3 - Button view to the last input steps (info page)
     *
     * and set it up in the adapter
     */
    private void setAdapter() {
        dataSet = new ArrayList<>();

        dataSet.add(subheadItem);
        dataSet.add(vinInputFieldItem);
        dataSet.add(clarificationTextItem);
        dataSet.add(infoButtonItem);

        LLLManagerSmoothScrolling layoutManager = new LLLManagerSmoothScrolling(getContext());
        OnFocusChangeListenerDisableScroll onFocusChangeListener = new OnFocusChangeListenerDisableScroll(layoutManager);

        adapter = new VinFilterVinNumberPageAdapter(dataSet, this, this, onFocusChangeListener);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    // ----------------------------------------------------------------------------------------------------
    // NET stuff.


    private void getBindableBrands(OnHttpTaskCompletedListener l) {
        // The task reports to update with this fragment as handler; the listener, possibly null,
        // decides what doTaskUserBindableBrands runs next.
        HttpTaskUserBindableBrands task = new HttpTaskUserBindableBrands(vehicleProfileId, this);
        task.setOnHttpTaskCompletedListener(l);

        startTask(task);
    }

    private void searchVin(String vin, OnHttpTaskCompletedListener l) {
        HttpTaskModificationsByVin task = new HttpTaskModificationsByVin(vin, this);
        task.setOnHttpTaskCompletedListener(l);

        startTask(task);
    }

    /**
     * Returns true only when a network task was started.
     */
    private boolean search(String vin, OnHttpTaskCompletedListener brands, OnHttpTaskCompletedListener catalogs) {
        // A null or empty VIN starts nothing; getVin returns null when the input row has no bound
        // view holder.
        if (!TextUtils.isEmpty(vin)) {
            if (bindableBrands == null) {
                getBindableBrands(brands);
                return true;
            }

            if (containers == null) {
                searchVin(vin, catalogs);
                return true;
            }

            // With both fields filled, binding runs directly and the method returns false, so the
            // click handler does not set loading.
            checkIfCompatibleAndBind(vin);
        }

        return false;
    }


    @Override
    public void startTask(HttpTaskUser... args) {
        if (args != null && args.length > 0) {
            // Both providers are stopped first, so starting any task stops whichever task was
            // running before.
            stopNet();

            mUProvider = new HttpUserProvider();
            mUProvider.start(args);
        }
    }

    @Override
    public void startTask(HttpTask... args) {
        if (args != null && args.length > 0) {
            stopNet();

            mNetworkProvider = new HttpNetworkProvider();
            mNetworkProvider.start(args);
        }
    }

    @Override
    public void setLoading(boolean b) {
        // The click handler checks this flag, not the button state, before it starts another
        // search.
        isTaskInProgress = b;

        if (continueBtn != null) {
            continueBtn.setLoading(b);
        }
    }

    /**
     * Stop all net providers
     */
    private void stopNet() {
        if (mUProvider != null) mUProvider.stop();
        if (mNetworkProvider != null) mNetworkProvider.stop();
    }

    // ----------------------------------------------------------------------------------------------------
    // Fragment-callback stuff.


    @Override
    public void onDetach() {
        super.onDetach();
        // finish checks callback for null, so a result that arrives after detach is dropped.
        callback = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id__vin_filter_vin_page_fragment__info_button: {
                UIModificationUtil.hideKeyboard(getActivity());

                callback.goToInfoPage(this);

                break;
            }

            case R.id.id__bottom_button_with_progress_button: {
                // Loading is set only when search started a task. Example: typing 17 characters
                // runs the typed chain, which fills brands and containers, so a later click goes
                // straight to checkIfCompatibleAndBind without loading.
                if (!isTaskInProgress && search(getVin(),
                        onTaskBindableBrandsCompletedListenerIfClicked,
                        onTaskSearchVinCompletedListenerIfClicked)) {

                    setLoading(true);
                }

                break;
            }

            case R.id.id_back_button: {
                callback.onBackPressedR();

                break;
            }

            case R.id.id__vin_filter_vin_number_page_fragment__catalog_tv: {
                // Catalog rows carry their CarsContainer as the view tag.
                CarsContainer container = (CarsContainer) v.getTag();
                String[] vinFrameType = VinFrameUtil.getVinFrameTypeValue(container);

                // A container without a VIN/frame type value is ignored.
                if (vinFrameType == null) break;

                int modificationsQuantity = container.getCarModifications().size();

                // More than one modification opens the second step to choose one; exactly one
                // finishes with index 1 of the type array; none shows a fixed error text in the
                // error row.
                if (modificationsQuantity > 1) {
                    VinFrameManager.getInstance(handler)
                            .setVehicleProfileId(vehicleProfileId)
                            .toSecondStepVinHandler(container);

                } else if (modificationsQuantity == 1) {
                    finish(vinFrameType[1]);
                } else {
                    setError("Ошибка");
                }

                break;
            }
        }
    }

    // ----------------------------------------------------------------------------------------------------
    // EditText stuff.


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Input is upper-cased before the length check and the button update read it.
        dratalia.ru.auto3n.modules.app.utils.TextUtils.toUpperCase(s);

        setDefaultState();

        // Any edit drops the previous lookup, so the next search queries the VIN again.
        containers = null;

        // Seventeen characters, the standard VIN length, trigger an automatic lookup through the
        // typed chain; loading is not set here.
        if (s.length() == 17) {
            search(s.toString(), onTaskBindableBrandsCompletedListenerIfTyped, null);
        }

        UIModificationUtil.setVinFrameSearchBtnState(s.toString(), continueBtn.getButton(), true, SearchTypes.VIN_FRAME);
    }



    public String getVin() {
        if (dataSet != null) {
            // The text is read from the bound view holder; findViewHolderForAdapterPosition gives
            // null when the row is not laid out, and then null is returned.
            int vhPosition = dataSet.indexOf(vinInputFieldItem);

            if (vhPosition != -1) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(vhPosition);

                if (holder instanceof VinFilterVinNumberPageAdapter.VinInputFieldVH) {
                    return ((VinFilterVinNumberPageAdapter.VinInputFieldVH) holder).editText.getText().toString();
                }
            }
        }

        return null;
    }



    // ----------------------------------------------------------------------------------------------------
    // Update stuff.


    @Override
    public void update(Object observable, Object data) {
        // Tasks report here through getObserver, and the type of the observable picks the handler.
        if (observable instanceof HttpTaskUserBindableBrands) {
            doTaskUserBindableBrands((HttpTaskUserBindableBrands) observable);
        }

        if (observable instanceof HttpTaskModificationsByVin) {
            doTaskModificationsByVin((HttpTaskModificationsByVin) observable);
        }

        if (observable instanceof HttpTaskUserTieVinToVehicle) {
            HttpTaskUserTieVinToVehicle task = (HttpTaskUserTieVinToVehicle) observable;

            // On failure the task's brands go to showError, which puts index 1 into the
            // brand-mismatch message.
            if (task.getResponseCode() != HttpURLConnection.HTTP_OK) {
                showError(task.getMessageCode(), task.getBrands());
            } else {
                onTieVinFrameSuccess(task.getVehicleProfile());
            }
        }
    }

    private void doTaskModificationsByVin(HttpTaskModificationsByVin task) {
        int resp = task.getResponseCode();

        // HTTP 400 and an empty OK result both mean no match and show the wrong-VIN row; any other
        // code goes to showError with the task's message code.
        switch (resp) {
            case HttpURLConnection.HTTP_OK: {
                containers = task.getCarsContainer();

                if (containers != null && !containers.isEmpty()) {
                    // A listener means the continue chain, which goes on to bind; without one,
                    // only compatibility is checked and loading ends here.
                    if (task.getOnHttpTaskCompletedListener() != null) {
                        task.getOnHttpTaskCompletedListener().onHttpTaskCompletedSuccessfully();
                    } else {
                        checkIfCompatible();

                        setLoading(false);
                    }
                } else {
                    showErrorWrongVinFrame();
                }

                break;
            }

            case 400: {
                showErrorWrongVinFrame();

                break;
            }

            default: {
                showError(task.getMessageCode(), null);
            }
        }
    }


    // ----------------------------------------------------------------------------------------------------
    // (Un)/bind vin frame stuff.



    private void checkIfCompatible() {
        // Built with a null handler and without bindWithVehicle, unlike checkIfCompatibleAndBind.
        VinFrameUtil.with(null, containers, getContext())
                .makeToast()
                .checkIfCompatibleWith(VinFrameUtil.getCompatibleCatalogs(bindableBrands, carBrand), this)
                .setBindingErrorType(VinFrameManager.BindingErrorType.USEARCH)
                .toFirstStepVinFrameHandler();
    }

    private void checkIfCompatibleAndBind(String code) {
        // A code already in the garage as either VIN or frame skips binding and finishes at once
        // with the entered text.
        if (GarageUtil.isInGarage("VIN", code) || GarageUtil.isInGarage("FRAME", code)) {
            finish(code);
        } else {
            VinFrameUtil.with(handler, containers, getContext())
                    .makeToast()
                    .setModificationsScenario(VinFrameModificationsPageFragment.FragmentTypes.VIN_FRAME_BINDING)
                    .checkIfCompatibleWith(VinFrameUtil.getCompatibleCatalogs(bindableBrands, carBrand), this)
                    .setBindingErrorType(VinFrameManager.BindingErrorType.USEARCH)
                    .bindWithVehicle(vehicleProfileId, this)
                    .toFirstStepVinFrameHandler();
        }
    }

    private void doTaskUserBindableBrands(HttpTaskUserBindableBrands task) {
        OnHttpTaskCompletedListener listener = task.getOnHttpTaskCompletedListener();

        // When the listener is null, as for the prefetch, success only stores the brands and
        // failure does nothing further.
        if (task.getResponseCode() != HttpURLConnection.HTTP_OK) {
            if (listener != null) listener.onHttpTaskFailed();
        } else {
            bindableBrands = task.getBindableBrands();

            if (listener != null) listener.onHttpTaskCompletedSuccessfully();
        }
    }

    /**
     * Send notification, retrieve vehicle and process it into the next page.
     *
     * This case used for binding vehicles.
     */
    private void onTieVinFrameSuccess(VehicleProfile vehicle) {
        setLoading(false);

        GarageUtil.sendNotificationChange(
                RootActivityHandler.getInstance(null),
                vehicle.getId(),
                null);

        // Finishes with the VIN from the returned profile rather than the text in the field.
        finish(vehicle.getVin());
    }


    private void finish(String vin) {
        if (callback == null) return;

        // The container is passed only when the lookup returned exactly one; otherwise the parent
        // gets null with the VIN.
        if (containers != null && containers.size() == 1) {
            callback.onVinSelected(containers.get(0), vin);
        } else {
            callback.onVinSelected(null, vin);
        }
    }




    // ----------------------------------------------------------------------------------------------------
    // Error stuff.


    private void showErrorWrongVinFrame() {
        setLoading(false);
        // isAdded guards getString, which needs the fragment to be attached.
        if (isAdded()) setError(getString(R.string.string__vin_filter_vin_page_fragment__error));
    }

    private void showError(NetError error, String[] data) {
        setLoading(false);

        if (isAdded()) {
            switch (error) {

                // With at least two data entries, the brand at index 1 goes into the message;
                // otherwise control falls through to the default toast.
                case BRANDS_CORRESPONDENCE_VIOLATION: {
                    if (data != null && data.length > 1) {
                        setError(getString(R.string.string__vin_frame__binding_error_usearch, data[1]));
                        break;
                    }
                }

                default: {
                    UIModificationUtil.showErrorToast(getContext());
                }
            }
        }
    }

    @Override
    public void setError(String error) {
        // Continue is disabled whenever an error row is shown.
        if (continueBtn != null) continueBtn.setEnabled(false);

        // One error item is created and reused, so repeated errors update the same row.
        if (errorItem == null) {
            errorItem = new VinNumberErrorItem();
        }

        errorItem.setError(error);

        if (adapter != null) {
            // On a first error, the clarification and info rows are removed and the error row is
            // appended; for example, [subhead, input, clarification, info] becomes [subhead,
            // input, error].
            if (dataSet.contains(errorItem)) {
                int position = dataSet.indexOf(errorItem);

                if (position != -1) adapter.notifyItemChanged(position);
            } else {
                int clarificationTextItemPosition = dataSet.indexOf(clarificationTextItem);

                if (clarificationTextItemPosition != -1) {
                    dataSet.remove(clarificationTextItem);

                    adapter.notifyItemRemoved(clarificationTextItemPosition);
                }

                int infoButtonItemPosition = dataSet.indexOf(infoButtonItem);

                if (infoButtonItemPosition != -1) {
                    dataSet.remove(infoButtonItem);

                    adapter.notifyItemRemoved(infoButtonItemPosition);
                }

                dataSet.add(errorItem);

                adapter.notifyItemInserted(dataSet.size() - 1);
            }

            // Removes catalog rows from the end, walking back until the first row that is not a
            // catalog row; index 0 is never checked.
            for (int i = dataSet.size() - 1; i > 0; i--) {
                if (dataSet.get(i) instanceof VinNumberCatalogItem) {
                    dataSet.remove(i);

                    adapter.notifyItemRemoved(i);
                } else {
                    break;
                }
            }

            // Catalog rows are rebuilt from containers; with two containers the list becomes
            // [subhead, input, error, catalog, catalog].
            int oldSize = dataSet.size();
            ArrayList<VinNumberCatalogItem> searchResults = getSearchResults();

            if (!searchResults.isEmpty()) {
                dataSet.addAll(searchResults);
                adapter.notifyItemRangeInserted(oldSize, searchResults.size());
            }
        }
    }

    private void setDefaultState() {
        if (adapter == null) return;

        // Only the error layout needs a reset; errorItem may still be null, and contains reports
        // it as absent.
        if (dataSet.contains(errorItem)) {
            int searchResultsPosition = dataSet.indexOf(vinInputFieldItem);

            if (searchResultsPosition != -1) {
                int size = dataSet.size();

                // Removes rows from the end so lower indices stay valid, then appends the
                // clarification and info rows again, giving the four-row layout.
                for (int i = size - 1; i > searchResultsPosition; i--) {
                    dataSet.remove(i);
                    adapter.notifyItemRemoved(i);
                }
            }

            dataSet.add(clarificationTextItem);
            adapter.notifyItemInserted(dataSet.size() - 1);

            dataSet.add(infoButtonItem);
            adapter.notifyItemInserted(dataSet.size() - 1);
        }
    }

    /**
     * One catalog row per container, in container order; the list is empty when no lookup result
     * is stored.
     */
    private ArrayList<VinNumberCatalogItem> getSearchResults() {
        ArrayList<VinNumberCatalogItem> data = new ArrayList<>();

        if (containers != null && !containers.isEmpty()) {
            for (int i = 0; i < containers.size(); i++) {
                data.add(new VinNumberCatalogItem(containers.get(i)));
            }
        }

        return data;
    }

    @Override
    public void setRequireFocusOnInputField(boolean requireFocusOnInputField) {
        // Applied on the next onResume.
        shouldRequestFocusOnVin = requireFocusOnInputField;
    }


    // ----------------------------------------------------------------------------------------------------
    // Callback stuff.

    public interface Callback {
        /**
         * Implemented by the parent fragment; it receives back navigation, the info-page request
         * and the chosen container with its VIN.
         */
        void onBackPressedR();

        void goToInfoPage(VinFrameInputCallback callback);

        void onVinSelected(CarsContainer container, String vin);

        void setLoading(boolean b);
    }

    @Override
    public Observer getObserver() {
        return this;
    }

}
