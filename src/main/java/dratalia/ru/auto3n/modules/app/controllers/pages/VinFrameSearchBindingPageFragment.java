/*
 * Screen where the user types a VIN or a frame number, searches for matching vehicle
 * modifications, and ties the result to the vehicle profile passed in the arguments. When the view
 * is created, the page builds its list items, then fetches the brands that can be bound, with no
 * listener attached. Each edit upper-cases the input, updates the continue button and clears any
 * shown error. A click or the keyboard action runs search(), which fetches the brands first if
 * they are still missing, then starts a VIN or frame task. Task results return through update()
 * and are dispatched by task type. Starting any task stops both providers, so a new request
 * replaces whatever was running.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.behaviors.LLLManagerSmoothScrolling;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.HttpTaskHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.HttpTaskUserTieVinFrameToVehicle;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnFocusChangeListenerDisableScroll;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnHttpTaskCompletedListener;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListenerRVOffsetsManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ButtonWithProgressViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.ErrorCallback;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.VinFrameInputCallback;
import dratalia.ru.auto3n.modules.app.enums.NetError;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.enums.SearchTypes;
import dratalia.ru.auto3n.modules.app.models.adapters.VinFilterVinNumberPageAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfileBindableBrands;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.ButtonItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.SearchItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.TextItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_filter_vin_number_page.VinNumberErrorItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_filter_vin_number_page.VinNumberItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_filter_vin_number_page.VinNumberPersistentItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModifications;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModificationsByFrame;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskModificationsByVin;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserBindableBrands;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.utils.VinFrameUtil;

/**
 * The fragment passes itself to the adapter and tasks as click listener, text watcher,
 * editor-action listener, observer and error callback, so all of the page's events come back to
 * the methods below.
 */
public class VinFrameSearchBindingPageFragment extends RootFragment implements View.OnClickListener, TextWatcher, Observer,
	HttpTaskHandler, ErrorCallback, TextView.OnEditorActionListener, VinFrameInputCallback
{

    /**
     * Kept across view re-creation: onCreateView returns this same view, so the list, adapter and
     * listeners are built only once.
     */
    private View page;

    private RecyclerView recyclerView;
    private VinFilterVinNumberPageAdapter adapter;
    /**
     * Rows shown by the adapter: subhead, input, clarification and info button, or subhead, input
     * and error item while an error is shown.
     */
    private ArrayList<VinNumberItem> dataSet;

    private TextItem subheadItem;
    private SearchItem vinInputFieldItem;
    private VinNumberErrorItem errorItem;
    private VinNumberPersistentItem clarificationTextItem;
    private ButtonItem infoButtonItem;

    /**
     * Latest upper-cased input text, set in afterTextChanged; null until the user types.
     */
    private String vinFrame;

    private ImageButton backBtn;
    private ButtonWithProgressViewHolder continueBtn;

	private String carBrand;
	private int vehicleProfileId;
    private OnKeyboardStateChangedListenerRVOffsetsManager onKeyboardStateChangedListener;
	/**
	 * Null until the brands task returns HTTP 200; search() will not start a VIN or frame request
	 * while it is null.
	 */
	private VehicleProfileBindableBrands bindableBrands;
	/**
	 * Set through setRequireFocusOnInputField and consumed once by onStart.
	 */
	private boolean shouldRequestFocusOnVin;
	private HttpUserProvider mUProvider;
	private HttpNetworkProvider mNetworkProvider;
	/**
	 * Guards search() against repeated clicks while a request runs; cleared through
	 * setLoading(false) on every error path and on a tie success.
	 */
	private boolean isTaskInProgress;

	public VinFrameSearchBindingPageFragment()
	{
		// The workaround is configured in addWorkaround, which attaches the keyboard listener and
		// disables resizing to match the pan input mode.
		setHasWorkaround(true);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root handler is used below for the bottom bar, navigation messages and garage change
        // notifications.
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A view that already exists is returned as is, so the brands prefetch below does not
		// repeat.
		if (page != null)
			{return page;}
        page = inflater.inflate(R.layout.vin_frame_search_binding_page_fragment, container, false);
        initViews();
        initContainer();
		setListeners();
		// Prefetch with no listener: loading is not shown and no search follows. On failure
		// nothing is reported, and a later search fetches the brands again.
		getBindableBrands(null);
        return page;
    }

    @Override
    public void onStart() {
        super.onStart();
        mRootHandler.showBottomBar(this);
		// Focus can only be requested once the adapter exists; the flag is cleared so focus is
		// taken one time only.
		if (shouldRequestFocusOnVin && adapter != null)
		{
			adapter.setFocusOnInputField(recyclerView, getActivity());
			shouldRequestFocusOnVin = false;
		}
    }

    private void initViews()
	{
        recyclerView = page.findViewById(R.id.id_recycler_view);
        backBtn = page.findViewById(R.id.id_back_button);
        TextView title = page.findViewById(R.id.id_title);
        title.setText(R.string.string__vin_frame_search_binding_page_fragment__header);
        View continueBtnWrapped = page.findViewById(R.id.id__bottom_button_with_progress);
        // Starts disabled; afterTextChanged enables it when the input qualifies.
        continueBtn = new ButtonWithProgressViewHolder((ViewGroup)continueBtnWrapped)
			.setText(R.string.string__continue__button)
			.setEnabled(false)
			.setTranslationAnimationDuration(100);
    }

    private void setListeners()
	{
        backBtn.setOnClickListener(this);
        continueBtn.setOnClickListener(this);
        // The listener gets both the list and the continue button, and its touch listener is added
        // to the list; addWorkaround also hands it keyboard state changes.
        onKeyboardStateChangedListener = new OnKeyboardStateChangedListenerRVOffsetsManager(recyclerView);
        onKeyboardStateChangedListener.setContinueButtonCallback(continueBtn);
        recyclerView.addOnItemTouchListener(onKeyboardStateChangedListener.getOnItemTouchListener());
    }

    /**
     * Without arguments no items or adapter are created, so every method that checks adapter
     * becomes a no-op. A missing profile id reads as 0, and a missing name shows "Test".
     */
    private void initContainer() {
        Bundle b = getArguments();
        if (b != null) {
            String fullName = b.getString("FULL_NAME_TAG", "Test");
			vehicleProfileId = b.getInt("VEHICLE_PROFILE_ID");
			carBrand = b.getString("CAR_CATALOG_BRAND");
			initPageComponents(fullName);
            setAdapter();
        }
    }

    private void initPageComponents(String fullName) {
        subheadItem = new TextItem(fullName);
        vinInputFieldItem = new SearchItem();
        clarificationTextItem = new VinNumberPersistentItem(VinNumberItem.VinNumberItemType.CLARIFICATION_TEXT);
        infoButtonItem = new ButtonItem();
    }

    private void setAdapter() {
        dataSet = new ArrayList<>();
        dataSet.add(subheadItem);
        dataSet.add(vinInputFieldItem);
        dataSet.add(clarificationTextItem);
        dataSet.add(infoButtonItem);
		LLLManagerSmoothScrolling lm = new LLLManagerSmoothScrolling(getContext());
		OnFocusChangeListenerDisableScroll focusListener = new OnFocusChangeListenerDisableScroll(lm);
        // The fragment is passed as several of the adapter's callbacks, so item clicks, for
        // example the info button, reach onClick.
        adapter = new VinFilterVinNumberPageAdapter(dataSet, this, this, focusListener, this);
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(adapter);
    }

	/**
	 * A non-null listener means a user search is waiting for the brands, so the loading state is
	 * shown; the prefetch passes null.
	 */
	private void getBindableBrands(OnHttpTaskCompletedListener listener)
	{
		if (listener != null)
			{setLoading(true);}
		HttpTaskUserBindableBrands task = new HttpTaskUserBindableBrands(vehicleProfileId, this);
		task.setOnHttpTaskCompletedListener(listener);
		startTask(task);
	}

	@Override
	public void startTask(HttpTaskUser... tasks)
	{
		// Null or empty input is ignored and leaves running tasks alone; otherwise both providers
		// are stopped before a new user provider starts.
		if (tasks != null && tasks.length > 0)
		{
			stopNet();
			mUProvider = new HttpUserProvider();
			mUProvider.start(tasks);
		}
	}

	@Override
	public void startTask(HttpTask... tasks)
	{
		// Same rule as the other overload, but the task runs on a fresh network provider.
		if (tasks != null && tasks.length > 0)
		{
			stopNet();
			mNetworkProvider = new HttpNetworkProvider();
			mNetworkProvider.start(tasks);
		}
	}

	@Override
	public void setLoading(boolean isLoading)
	{
		// With no button, neither the flag nor the spinner changes.
		if (continueBtn != null)
		{
			isTaskInProgress = isLoading;
			continueBtn.setLoading(isLoading);
		}
	}

	private void stopNet()
	{
		if (mUProvider != null)
			{mUProvider.stop();}
		if (mNetworkProvider != null)
			{mNetworkProvider.stop();}
	}

	private void search()
	{
		// setLoading(true) on the next lines sets the flag again; the explicit assignment keeps
		// the guard set even when continueBtn is null.
		if (isTaskInProgress)
			{return;}
		isTaskInProgress = true;
		setLoading(true);
		search(vinFrame);
	}

	private void search(String string)
	{
		// Empty or null input only resets the loading state and sends no request.
		if (!TextUtils.isEmpty(string))
		{
			// When brands are missing, the brands task runs with a listener that calls
			// search(vinFrame) again once it succeeds.
			if (bindableBrands == null)
				{getBindableBrands(onTaskBindableBrandsCompletedListener);}
			else
			{
				// A 17-character input is a VIN, anything else is a frame number
				if (string.length() == 17)
					{searchVin(string);}
				else
					{searchFrame(string);}
			}
		}
		else
		{
			isTaskInProgress = false;
			setLoading(false);
		}
	}

	private void searchVin(String vln)
	{
		HttpTaskModificationsByVin task = new HttpTaskModificationsByVin(vln, this);
		startTask(task);
	}

	private void searchFrame(String vln)
	{
		HttpTaskModificationsByFrame task = new HttpTaskModificationsByFrame(vln, this);
		startTask(task);
	}

	/**
	 * Retries the search after the brands arrive. It reads vinFrame at that moment, so an edit
	 * made during the wait is what gets searched. A failure goes through showError's default
	 * branch, which shows a generic toast and clears loading.
	 */
	private OnHttpTaskCompletedListener onTaskBindableBrandsCompletedListener = new OnHttpTaskCompletedListener() {
		@Override
		public void onHttpTaskCompletedSuccessfully()
			{search(vinFrame);}

		@Override
		public void onHttpTaskFailed()
			{showError(NetError.UNDEFINED, null);}
	};

	@Override
	protected void addWorkaround() {
		super.addWorkaround();
		// The window does not resize for the keyboard; keyboard events go to the list offsets
		// listener instead.
		workaround.setResizable(false);
		workaround.setOnKeyboardStateChangedListener(onKeyboardStateChangedListener);
	}

    @Override
    public void onClick(View view)
	{
        switch (view.getId())
		{
            case R.id.id_back_button:
                back();
                break;
            case R.id.id__bottom_button_with_progress_button:
                search();
                break;
            // This id belongs to a list item and arrives because the adapter was given this
            // fragment as click listener.
            case R.id.id__vin_filter_vin_page_fragment__info_button:
				goToInfoPage();
				break;
        }
    }

    @Override
    protected void back() {
        UIModificationUtil.hideKeyboard(getActivity());
        super.back();
    }

	private void goToInfoPage()
	{
		UIModificationUtil.hideKeyboard(getActivity());
		// obj carries the fragment so the root handler knows which page asked for the info page.
		Message msg = new Message();
		msg.what = PageStates.PS_PAGE_VIN_FRAME_AUTO_INFO;
		msg.obj = this;
		mRootHandler.sendMessage(msg);
	}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
	public void afterTextChanged(Editable editable)
	{
        dratalia.ru.auto3n.modules.app.utils.TextUtils.toUpperCase(editable);
		vinFrame = editable.toString();
        // The button state depends on the search type derived from bindableBrands, which may still
        // be null if the prefetch has not finished.
        UIModificationUtil.setVinFrameSearchBtnState(vinFrame, continueBtn.getButton(), true,
                SearchTypes.getSearchType(bindableBrands));
		// Any edit removes a shown error and restores the clarification and info rows.
		setDefaultState();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Enter key or Done button starts the search.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE)
		{
            search();
            return true;
        }
		UIModificationUtil.showErrorToast(getContext(), SearchTypes.getSearchType(bindableBrands), v.getText().toString());
        return true;
    }

	@Override
	public void update(Object object, Object location)
	{
		// Independent instanceof checks dispatch each finished task by its runtime type.
		if (object instanceof HttpTaskUserBindableBrands)
			{doTaskUserBindableBrands((HttpTaskUserBindableBrands) object);}
		if (object instanceof HttpTaskModificationsByFrame)
			{doTaskModificationsByFrame((HttpTaskModificationsByFrame) object);}
		if (object instanceof HttpTaskModificationsByVin)
			{doTaskModificationsByVin((HttpTaskModificationsByVin) object);}
		if (object instanceof HttpTaskUserTieVinFrameToVehicle)
			{doTaskUserTieVinFrameToVehicle((HttpTaskUserTieVinFrameToVehicle) object);}
	}

	private void doTaskUserTieVinFrameToVehicle(HttpTaskUserTieVinFrameToVehicle httpTaskObject)
	{
		// Any non-200 response passes the task's brands to showError, where they fill the brand
		// mismatch message.
		if (httpTaskObject.getResponseCode() != HttpURLConnection.HTTP_OK)
			{showError(httpTaskObject.getMessageCode(), httpTaskObject.getBrands());}
		else
			{onTieVinFrameSuccess(httpTaskObject.getCarsContainer(), httpTaskObject.getVehicleProfile());}
	}

	private void doTaskUserBindableBrands(HttpTaskUserBindableBrands httpTaskObject)
	{
		// The listener is null for the prefetch, so a failure is silent and a success only stores
		// the brands.
		OnHttpTaskCompletedListener listener = httpTaskObject.getOnHttpTaskCompletedListener();
		if (httpTaskObject.getResponseCode() != HttpURLConnection.HTTP_OK)
		{
			if (listener != null)
				{listener.onHttpTaskFailed();}
		}
		else
		{
			bindableBrands = httpTaskObject.getBindableBrands();
			if (listener != null)
				{listener.onHttpTaskCompletedSuccessfully();}
		}
	}

	private void doTaskModificationsByFrame(HttpTaskModificationsByFrame httpTaskObject)
	{
		// A 200 response with no modifications and a 400 response both mean the input format is
		// wrong; other codes show an error chosen by the task's message code.
		switch (httpTaskObject.getResponseCode())
		{
			case HttpURLConnection.HTTP_OK:
				if (!doTaskModifications_200(httpTaskObject))
					{showErrorWrongVinFrame();}
				break;
			case HttpURLConnection.HTTP_BAD_REQUEST:
				showErrorWrongVinFrame();
				break;
			default:
				showError(httpTaskObject.getMessageCode(), null);
				break;
		}
	}

	private void doTaskModificationsByVin(HttpTaskModificationsByVin httpTaskObject)
	{
		// Same outcome as the frame handler, reached by falling through from 200 to 400 when no
		// modifications are found.
		switch (httpTaskObject.getResponseCode())
		{
			case HttpURLConnection.HTTP_OK:
				if (doTaskModifications_200(httpTaskObject))
					{break;}
				// no modifications found: falls through to the wrong-format error
			case HttpURLConnection.HTTP_BAD_REQUEST:
				showErrorWrongVinFrame();
				break;
			default:
				showError(httpTaskObject.getMessageCode(), null);
				break;
		}
	}

	/**
	 * Returns true when at least one container exists. The chain is checked against catalogs built
	 * from bindableBrands and carBrand, then bound to vehicleProfileId. The loading state is not
	 * cleared here.
	 */
	private boolean doTaskModifications_200(HttpTaskModifications httpTaskObject)
	{
		ArrayList<CarsContainer> carContainers = httpTaskObject.getCarsContainer();
		if (carContainers != null && !carContainers.isEmpty())
		{
			VinFrameUtil.with(mRootHandler, httpTaskObject.getCarsContainer(), getContext())
				.makeToast()
				.setModificationsScenario(VinFrameModificationsPageFragment.FragmentTypes.VIN_FRAME_BINDING_AND_SEARCH)
				.checkIfCompatibleWith(VinFrameUtil.getCompatibleCatalogs(bindableBrands, carBrand), this)
				.bindWithVehicle(vehicleProfileId, this)
				.toFirstStepVinFrameHandler();
			return true;
		}
		else
			{return false;}
	}

	private void onTieVinFrameSuccess(CarsContainer carsContainer, VehicleProfile vehicleProfile)
	{
		// Clears loading, reports the garage change for this profile with this class's simple name
		// as the source, and stops both providers before the second step opens.
		setLoading(false);
		GarageUtil.sendNotificationChange(mRootHandler, vehicleProfile.getId(), this.getClass().getSimpleName());
		stopNet();
		VinFrameUtil.with(mRootHandler, null, getContext())
			.setModificationsScenario(VinFrameModificationsPageFragment.FragmentTypes.VIN_FRAME_BINDING_AND_SEARCH)
			.setVehicleProfileId(vehicleProfile.getId())
			.toSecondStepVinHandler(carsContainer);
	}

	private void showErrorWrongVinFrame()
	{
		setLoading(false);
		// A result can arrive after the fragment is detached; getString throws when it is not
		// attached, so the toast is skipped.
		if (isAdded())
			{UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__vin_frame__wrong_format), getContext());}
	}

	private void showError(NetError code, String[] strings)
	{
		setLoading(false);
		if (isAdded())
		{
			switch (code)
			{
				case BRANDS_CORRESPONDENCE_VIOLATION:
					// Only a brand mismatch carrying exactly two strings gets an inline message,
					// for example {"A","B"} formatted into the binding error. Any other case falls
					// through to the generic toast.
					if (strings != null && strings.length == 2)
					{
						setError(getString(R.string.string__vin_frame__binding_error, strings[0], strings[1]));
						break;
					}
				default:
					UIModificationUtil.showErrorToast(getContext());
			}
		}
	}

    @Override
    public void setError(String errorMessage)
	{
        // Disabling the button blocks a new search until an edit runs afterTextChanged again.
        if (continueBtn != null)
            {continueBtn.setEnabled(false);}
        if (errorItem == null)
			{errorItem = new VinNumberErrorItem();}
        errorItem.setError(errorMessage);
        if (adapter != null)
		{
            // If the error row is already shown, its row is refreshed in place.
            if (dataSet.contains(errorItem))
			{
                int index = dataSet.indexOf(errorItem);
                if (index != -1)
                    adapter.notifyItemChanged(index);
            }
            else
			{
				// Otherwise, the clarification and info rows are removed and the error is
				// appended. For example, [subhead, input, clarification, info] becomes [subhead,
				// input, error], with the error inserted at index 2.
				int index = dataSet.indexOf(clarificationTextItem);
				if (index != -1)
				{
					dataSet.remove(clarificationTextItem);
					adapter.notifyItemRemoved(index);
				}
				index = dataSet.indexOf(infoButtonItem);
				if (index != -1)
				{
					dataSet.remove(infoButtonItem);
					adapter.notifyItemRemoved(index);
				}
                dataSet.add(errorItem);
                adapter.notifyItemInserted(dataSet.size() - 1);
            }
        }
    }

	private void setDefaultState()
	{
		if (adapter == null)
			{return;}
		// Does nothing unless an error row is shown, including before any error has been created.
		if (dataSet.contains(errorItem))
		{
			int index = dataSet.indexOf(vinInputFieldItem);
			if (index != -1)
			{
				// Removes from the end backwards so the remaining indices stay valid. For example,
				// [subhead, input, error] with input at 1 removes index 2, then the clarification
				// goes to 2 and the info button to 3.
				for (int i = dataSet.size() - 1; i > index; --i)
				{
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

	@Override
	public void setRequireFocusOnInputField(boolean require)
	{
		// Only stored here; onStart applies it once the adapter exists.
		shouldRequestFocusOnVin = require;
	}

	@Override
	public Observer getObserver()
	{
		// Task results reach update() because the tasks receive this observer.
		return this;
	}

}
