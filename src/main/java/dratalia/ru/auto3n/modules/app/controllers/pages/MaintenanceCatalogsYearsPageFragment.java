/*
 * Shows the year list for a chosen modification without any network request. The modification
 * arrives as JSON under MAINTENANCE_MODEL_MODIFICATION, and onCreateView builds the adapter from
 * it right away. A row click stores the row's int tag as the year on the modification's model,
 * wraps the modification in a MaintenanceCatalogsDetailsInitialDataSet and posts
 * PS_MAINTENANCE_CATALOGS_DETAILS to the root handler. addWorkaround attaches the keyboard
 * listener made in onCreateView.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.behaviors.LLLManagerSmoothScrolling;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnFocusChangeListenerDisableScroll;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListenerRVOffsetsManager;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.MaintenanceCatalogsYearsPageAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.MaintenanceModelModification;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.MaintenanceCatalogsDetailsInitialDataSet;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

/**
 * @Description
 * For viewing years list.
 */

public class MaintenanceCatalogsYearsPageFragment
        extends RootFragment
        implements View.OnClickListener
{
    //data set
    private MaintenanceModelModification selectedModification;

    //utils
    private boolean isSomethingClicked;
    /**
     * Rebuilt on every toNextStage call.
     */
    private Message mMessage;
    /**
     * Adjusts the list's offsets on keyboard changes; addWorkaround passes it to the workaround.
     */
    private OnKeyboardStateChangedListenerRVOffsetsManager onKeyboardSCListener;
    /**
     * Built once in initData from the parsed modification.
     */
    private MaintenanceCatalogsYearsPageAdapter adapter;

    //views
    private View page;
    private LRVContainerNBHidden recyclerView;

    //entry point
    public MaintenanceCatalogsYearsPageFragment()
    {
        // Enables the keyboard workaround and sets pan mode, so the keyboard shifts the window
        // instead of resizing it.
        setHasWorkaround(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    //inheritance
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The root handler is looked up for this fragment manager.
        super.onCreate(savedInstanceState); mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A cached page already holds its adapter, so nothing is parsed or built again.
        if (page != null)
        { return page; }

        initNavigationBar(container); // initialising navigation bar
        // No error pages are set up here, because nothing is loaded from the network.
        page = inflater.inflate(R.layout.maintenance_catalogs_years_page_fragment, container, false);

        //print headline
        TextView tvHeadline = page.findViewById(R.id.id_subhead);

        //find views
        View backButton = page.findViewById(R.id.id_back_button);

        recyclerView = page.findViewById(R.id.id__recycler_view);

        //print
        tvHeadline.setText(R.string.s_maintenance_catalogs_years_page_fragment__subhead);

        //apply listeners
        backButton.setOnClickListener(this);
        //keyboard state listener
        onKeyboardSCListener =
        new OnKeyboardStateChangedListenerRVOffsetsManager(recyclerView);
        // Item touches are routed through the offsets listener.
        onKeyboardSCListener.setOnItemTouchListener();

        //requesting data from input scope
        Bundle intentData = getArguments();

        // Without arguments neither the modification nor the adapter is set, so the list stays
        // empty.
        if (intentData != null)
        {
            Gson gsonDataManager = new Gson();
            selectedModification =
            gsonDataManager.fromJson(intentData.getString("MAINTENANCE_MODEL_MODIFICATION"), MaintenanceModelModification.class);
            //initData
            initData();
        }


        return page;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        //closing keyboard if exists
        UIModificationUtil.hideKeyboard(getActivity());
    }

    private void initData()
    {
        // The layout manager is shared with the focus listener, which the adapter receives
        // together with the modification.
        LLLManagerSmoothScrolling manager = new LLLManagerSmoothScrolling(getContext());
        OnFocusChangeListenerDisableScroll onFocusChangeListener =
                new OnFocusChangeListenerDisableScroll(manager);
        // The adapter gets this fragment for row clicks and the root handler.
        adapter = new MaintenanceCatalogsYearsPageAdapter(selectedModification, this, mRootHandler, onFocusChangeListener);

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setBottomBar(mNavigationBar);

        //opening keyboard
        UIModificationUtil.showKeyboard(getActivity());
    }

    //interfaces
    @Override
    public void onClick(View v)
    {
        if (isSomethingClicked)
        { return; }

        //protection from rapid clicks
        isSomethingClicked = true;

        // Any view other than the back button is treated as a year row.
        if (v.getId() == R.id.id_back_button)
        { back(); }
        else
        {
            // The tag is unboxed as an int and stored with setYear unchanged; a null or
            // non-Integer tag throws here.
            int positionOfSelectedYear = (int) v.getTag();

            //put year into maintenance model
            selectedModification.getModel().setYear(positionOfSelectedYear);
            // The year is written into the modification's model before it is packed, so the next
            // page receives it.
            toNextStage();
        }

        isSomethingClicked = false;
    }

    private void toNextStage()
    {
        //pack data
        MaintenanceCatalogsDetailsInitialDataSet initialDataSet =
        new MaintenanceCatalogsDetailsInitialDataSet(selectedModification);

        //passing object to the root handler
        mMessage = new Message();
        // what selects the details page and obj carries the packed data set.
        mMessage.what = PageStates.PS_MAINTENANCE_CATALOGS_DETAILS;
        mMessage.obj  = initialDataSet;

        // Without a root handler nothing is posted.
        if (mRootHandler != null)
        { mRootHandler.sendMessage(mMessage); }
    }

    @Override
    protected void addWorkaround()
    {
        // The window is not resized for the keyboard; the offsets listener from onCreateView
        // handles keyboard changes instead.
        super.addWorkaround();
        workaround.setResizable(false);
        workaround.setOnKeyboardStateChangedListener(onKeyboardSCListener);
    }
}
