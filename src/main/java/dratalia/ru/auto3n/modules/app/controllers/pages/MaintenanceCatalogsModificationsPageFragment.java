/*
 * Shows the modifications of one car model, loads them over HTTP and passes the picked
 * modification on to the root handler. The model arrives as JSON under MAINTENANCE_MODEL, and its
 * code is the request parameter, so the arguments must be present before onStart loads. update
 * shows the error page on a failed reply, or builds the list in initData. initData also gives the
 * workaround the adapter's keyboard listener. addWorkaround does the same, and it reads adapter,
 * which stays null until the first successful reply. A row click posts
 * PS_MAINTENANCE_CATALOGS_YEARS with the row's modification.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.behaviors.LLLManagerSmoothScrolling;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.MaintenanceCatalogsModificationsPageAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.MaintenanceModel;
import dratalia.ru.auto3n.modules.app.models.data.dto.MaintenanceModelModification;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserMaintenanceCatalogsModifications;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

/**
 * @Description
 * For viewing modifications of selected maintenance model.
 */

public class MaintenanceCatalogsModificationsPageFragment
        extends RootFragment
        implements View.OnClickListener,
                   Observer
{
    //data set
    private MaintenanceModel selectedModel;

    //utils
    private boolean isSomethingClicked;
    /**
     * Null until the first successful reply; onStart uses null to decide whether to load.
     */
    private MaintenanceCatalogsModificationsPageAdapter adapter;
    private Message mMessage;
    /**
     * Provider of the running request; it is stopped on pause and before each new load.
     */
    private HttpUserProvider userProvider;

    //views
    private View page;
    private LRVContainerNBHidden recyclerView;
    private ProgressBar mProgressBar;

    //entry point
    public MaintenanceCatalogsModificationsPageFragment()
    {
        // Enables RootFragment's keyboard workaround; unlike the models page, no soft-input mode
        // is set.
        setHasWorkaround(true);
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
        // Returns the cached page so a recreated view keeps its list and its parsed model.
        if (page != null)
        { return page; }

        initNavigationBar(container); // initialising navigation bar
        page = inflater.inflate(R.layout.maintenance_catalogs_modifications_page_fragment, container, false);
        // This fragment listens for the error pages' retry buttons.
        initErrorPages((ViewGroup)page, false, MaintenanceCatalogsModificationsPageFragment.this);

        //print headline
        TextView tvHeadline = page.findViewById(R.id.id_subhead);

        //find views
        View backButton = page.findViewById(R.id.id_back_button);

        recyclerView = page.findViewById(R.id.id__recycler_view);

        mProgressBar = page.findViewById(R.id.id__progress_bar__gravity_center);
        // These two views are the ones hidden while an error page is shown.
        setViewsToHideOnError(recyclerView, mProgressBar);

        //print
        tvHeadline.setText(R.string.s_maintenance_catalogs_modifications_page_fragment__subhead);

        //apply listeners
        backButton.setOnClickListener(this);

        //requesting data from input scope
        Bundle intentData = getArguments();

        // Without arguments selectedModel stays null, and loadModifications then calls getCode on
        // it.
        if (intentData != null)
        {
            Gson gsonDataManager = new Gson();
            selectedModel =
                    gsonDataManager
                            .fromJson(intentData
                                            .getString("MAINTENANCE_MODEL"),
                                    MaintenanceModel.class);
        }

        return page;
    }

    @Override
    public void onStart()
    {
        // After a pause that stopped an unanswered request, adapter is still null, so the load
        // runs again.
        super.onStart();
        //loading data from server
        if (adapter == null) //load data only on first call
        { loadModifications(); }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Stops a running request while the page is not visible.
        if (userProvider != null)
        { userProvider.stop(); }
    }

    //state loading
    private void setLoading(boolean isLoading)
    {
        if (mProgressBar != null && recyclerView != null)
        {
            mProgressBar.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
            recyclerView.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void loadModifications()
    {
        // Shows the progress bar and hides the list until update handles the reply.
        setLoading(true);
        //requesting data from server
        if (userProvider != null)
        { userProvider.stop(); }

        HttpTaskUserMaintenanceCatalogsModifications task =
                new HttpTaskUserMaintenanceCatalogsModifications(selectedModel.getCode(), MaintenanceCatalogsModificationsPageFragment.this);
        // A fresh provider per load; the task calls update on this fragment when done.
        userProvider = new HttpUserProvider(); userProvider.start(task);
    }

    //interfaces
    @Override
    public void onClick(View v)
    {
        if (isSomethingClicked)
        { return; }

        //protection from rapid clicks
        isSomethingClicked = true;

        if (v.getId() == R.id.id__no_internet_page__button ||
            v.getId() == R.id.id__something_wrong_page__button)
        {
            // Retry resets the error state, then reloads from scratch.
            retry();
            loadModifications();
            isSomethingClicked = false;
            return;
        }

        switch (v.getId())
        {
            //back button
            case (R.id.id_back_button) :
                back();
                break;

                //modification
            default :
                // Rows with no tag are skipped, so nothing is posted for them.
                MaintenanceModelModification stashedData = (MaintenanceModelModification) v.getTag(); //stashed data from modification
                if (stashedData != null)
                { toNextStage(stashedData); }
        }

        isSomethingClicked = false;
    }

    private void toNextStage(MaintenanceModelModification modification)
    {
        //passing object to the root handler
        mMessage = new Message();
            // `what` tells the root handler what kind of message this is, and `obj` carries the chosen
            // modification.
            mMessage.what = PageStates.PS_MAINTENANCE_CATALOGS_YEARS;
            mMessage.obj = modification;

        // Without a root handler the selection is dropped.
        if (mRootHandler != null)
        { mRootHandler.sendMessage(mMessage); }
    }

    @Override
    public void update(Object observable, Object data)
    {
        // Only replies from the modifications task are handled.
        if (observable instanceof HttpTaskUserMaintenanceCatalogsModifications)
        {
            HttpTaskUserMaintenanceCatalogsModifications post = (HttpTaskUserMaintenanceCatalogsModifications) observable;

            // Any status other than 200 shows the error page; otherwise the list is built from the
            // parsed modifications.
            if (post.getResponseCode() != HttpURLConnection.HTTP_OK)
            { showErrorPage(); }
            else
            {
                setLoading(false);
                initData(post.getModelModifications());
            }
        }
    }

    /**
     * Each call replaces the adapter and the layout manager, then rewires the workaround to the
     * new adapter's keyboard listener.
     */
    private void initData(ArrayList<MaintenanceModelModification> modifications)
    {
        //into UI
        adapter = new MaintenanceCatalogsModificationsPageAdapter(this, modifications, getContext(), mRootHandler);
        recyclerView.setLayoutManager(new LLLManagerSmoothScrolling(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setBottomBar(mNavigationBar);
        //disabling change animations
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // With change animations off, items that the adapter reports as changed are redrawn in
        // place without a cross-fade.
        if (animator instanceof SimpleItemAnimator)
        { ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false); }

        //attach listener
        workaround.setOnKeyboardStateChangedListener
                (adapter.getOnKeyboardStateChangedListenerModifications());
    }

    @Override
    protected void addWorkaround() throws NullPointerException
    {
        // Dereferences adapter, so this needs a successful load first; the NullPointerException it
        // declares comes from a null adapter.
        super.addWorkaround();
        workaround.setOnKeyboardStateChangedListener
                (adapter.getOnKeyboardStateChangedListenerModifications());
    }
}
