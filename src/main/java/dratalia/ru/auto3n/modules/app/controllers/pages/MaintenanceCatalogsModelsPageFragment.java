/*
 * Shows the car models for one brand, loads them over HTTP and passes the model the user picks on
 * to the root handler. onCreateView inflates the page once and reads BRAND_ID from the arguments.
 * onStart calls loadModels while no adapter exists yet. The HTTP task reports back through update,
 * which either shows the error page or builds the list in initData. onClick routes to back, to
 * retry-and-reload, or to toNextStage, which posts a PS_MAINTENANCE_CATALOGS_MODIFICATIONS
 * message. addWorkaround attaches the keyboard listener that onCreateView builds.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.behaviors.LinearLayoutManagerWithOnOverScrollCallback;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnFocusChangeListenerDisableScroll;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListenerRVOffsetsManager;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnScrollListenerHideKeyboard;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.MaintenanceCatalogsModelsPageAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.MaintenanceModel;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserMaintenanceCatalogsModels;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

/**
 * @Description
 * For viewing models of selected car brand.
 */

public class MaintenanceCatalogsModelsPageFragment
        extends RootFragment
        implements View.OnClickListener,
                   Observer,
                   LinearLayoutManagerWithOnOverScrollCallback.OnVerticalOverScrollCallback
{
    //data set
    private int brandId;

    //utils
    private boolean isSomethingClicked;
    /**
     * Null until the first successful response is handled, so onStart treats null as "not loaded
     * yet".
     */
    private MaintenanceCatalogsModelsPageAdapter adapter;
    private Message mMessage;
    /**
     * Provider of the current request; each load replaces it after stopping the previous one, and
     * onPause stops it too.
     */
    private HttpUserProvider userProvider;
    /**
     * The layout manager and the three listeners below are created together in initData the first
     * time it runs, and reused on later loads.
     */
    private LinearLayoutManagerWithOnOverScrollCallback manager;
    private OnKeyboardStateChangedListenerRVOffsetsManager onKeyboardSCListener;
    private OnFocusChangeListenerDisableScroll onFocusChangeListener;
    private OnScrollListenerHideKeyboard onScrollListener;

    //views
    private View page;
    /**
     * Holds the model rows; it is hidden while loading and when an error page shows.
     */
    private LRVContainerNBHidden recyclerView;
    private ProgressBar mProgressBar;

    //entry point
    public MaintenanceCatalogsModelsPageFragment()
    {
        // Asks RootFragment for its keyboard workaround and sets pan mode, so an open keyboard
        // shifts the window instead of resizing it.
        setHasWorkaround(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    //inheritance
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The root handler is looked up for this fragment manager; toNextStage only posts when it
        // is non-null.
        super.onCreate(savedInstanceState); mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Returning the cached page keeps the loaded list when the view is recreated, and skips
        // reading the arguments again.
        if (page != null)
        { return page; }

        initNavigationBar(container); // initialising navigation bar
        page = inflater.inflate(R.layout.maintenance_catalogs_models_page_fragment, container, false);
        // This fragment is the click listener of the error pages, so their retry buttons arrive in
        // onClick.
        initErrorPages((ViewGroup)page, false, MaintenanceCatalogsModelsPageFragment.this);

        //print headline
        TextView tvHeadline = page.findViewById(R.id.id_subhead);

        //find views
        View backButton = page.findViewById(R.id.id_back_button);

        recyclerView = page.findViewById(R.id.id__recycler_view);

        mProgressBar = page.findViewById(R.id.id__progress_bar__gravity_center);
        // These two views are the ones hidden while an error page is shown.
        setViewsToHideOnError(recyclerView, mProgressBar);

        //print
        tvHeadline.setText(R.string.s_maintenance_catalogs_models_page_fragment__subhead);

        //apply listeners
        backButton.setOnClickListener(this);
        //keyboard state listener
        onKeyboardSCListener =
                new OnKeyboardStateChangedListenerRVOffsetsManager(recyclerView)
                        .setOnItemTouchListener()
                        .setClosedKeyboardDecorated(false)
                        .setOpenKeyboardDecorated(false);

        //requesting data from input scope
        Bundle dataSet = getArguments();

        // Without arguments brandId keeps its default 0, and that value is sent in the request.
        if (dataSet != null)
        {
            this.brandId = dataSet.getInt("BRAND_ID");
        }


        return page;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        //loading data from server
        if (adapter == null) //load data only on first call
        { loadModels(); }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Stops a running request when the page is paused; the reload happens in onStart.
        if (userProvider != null)
        { userProvider.stop(); }

        //closing keyboard if exists
        UIModificationUtil.hideKeyboard(getActivity());
    }

    //state loading
    private void setStateLoading()
    {
        // Guarded by isAdded, whereas setLoading only checks that the views exist.
        if (isAdded())
        {
            recyclerView.setVisibility(View.INVISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    private void setLoading(boolean isLoading)
    {
        if (mProgressBar != null && recyclerView != null)
        {
            mProgressBar.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
            recyclerView.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        }
    }

    //interfaces
    @Override
    public void onClick(View v)
    {
        // The flag is set for the whole handler and cleared on each exit path, so a click that
        // re-enters during handling is dropped.
        if (isSomethingClicked)
        { return; }

        //protection from rapid clicks
        isSomethingClicked = true;

        // Retry on either error page resets the error state and starts a new load, which stops any
        // older provider first.
        if (v.getId() == R.id.id__no_internet_page__button ||
            v.getId() == R.id.id__something_wrong_page__button)
        {
            retry();
            loadModels();
            isSomethingClicked = false;
            return;
        }

        switch (v.getId())
        {
            case (R.id.id_back_button) :
                back();
                break;

            default :
                // Any other clicked view is taken as a list row whose tag is a MaintenanceModel; a
                // tag of another type throws ClassCastException, and a null tag is posted as a
                // null obj.
                MaintenanceModel stashedModel = (MaintenanceModel) v.getTag(); //tag holds the selected model
                toNextStage(stashedModel);
                break;
        }

        //protection from rapid clicks
        isSomethingClicked = false;
    }

    private void initData(ArrayList<MaintenanceModel> models)
    {
        if (isAdded())
        {
            // Created only on the first call, so the scroll listener is added to the RecyclerView
            // once even after several loads.
            if (manager == null || onFocusChangeListener == null || onScrollListener == null)
            {
                manager = new LinearLayoutManagerWithOnOverScrollCallback(getContext());
                manager.setOverscrollCallback(this);

                // The focus listener gets the layout manager, and the scroll listener below wraps
                // the focus listener, so the adapter and the list share one chain.
                onFocusChangeListener =
                new OnFocusChangeListenerDisableScroll(manager);

                onScrollListener =
                new OnScrollListenerHideKeyboard(onFocusChangeListener);

                recyclerView.addOnScrollListener(onScrollListener);
                recyclerView.setLayoutManager(manager);
            }

            // A new adapter is made for each reply; it receives this fragment for row clicks, the
            // shared focus listener and the root handler.
            adapter =
            new MaintenanceCatalogsModelsPageAdapter(
                    models,
                    this,
                    onFocusChangeListener,
                    mRootHandler);

            recyclerView.setAdapter(adapter);
            // The navigation bar is handed to the list container.
            recyclerView.setBottomBar(mNavigationBar);

            //opening keyboard
            UIModificationUtil.showKeyboard(getActivity());
        }
    }

    private void loadModels()
    {
        // Shows the progress bar and hides the list before the request starts.
        setStateLoading();
        //requesting data from server
        if (userProvider != null)
        { userProvider.stop(); }

        userProvider = new HttpUserProvider();
        HttpTaskUserMaintenanceCatalogsModels task =
        new HttpTaskUserMaintenanceCatalogsModels(brandId, this);
        // The task reports its result back through update on this fragment.
        userProvider.start(task);
    }

    private void toNextStage(MaintenanceModel model)
    {
        //passing object to the root handler
        mMessage = new Message();
        // what selects the next page (modifications) and obj carries the chosen model.
        mMessage.what = PageStates.PS_MAINTENANCE_CATALOGS_MODIFICATIONS;
        mMessage.obj  = model;

        if (mRootHandler != null)
        { mRootHandler.sendMessage(mMessage); }
    }

    @Override
    public void update(Object observable, Object data)
    {
        // Updates from other observables are ignored.
        if (observable instanceof HttpTaskUserMaintenanceCatalogsModels)
        {
            HttpTaskUserMaintenanceCatalogsModels post = (HttpTaskUserMaintenanceCatalogsModels) observable;

            // Any status other than 200, for example 404 or 500, shows the error page; 200 hides
            // the progress bar and builds the list from the parsed models.
            if (post.getResponseCode() != HttpURLConnection.HTTP_OK)
            { showErrorPage(); }
            else
            {
                setLoading(false);
                initData(post.getModels());
            }
        }
    }

    @Override
    protected void addWorkaround()
    {
        // The window is not resized for the keyboard; the listener built in onCreateView receives
        // keyboard changes, and it is still null if this runs before onCreateView.
        super.addWorkaround();
        workaround.setResizable(false);
        workaround.setOnKeyboardStateChangedListener(onKeyboardSCListener);
    }

    //callback when swipe top
    @Override
    public void onTopOverScroll(){}

    //callback when swipe bottom
    @Override
    public void onBottomOverScroll()
    { UIModificationUtil.hideKeyboard(getActivity()); }
}
