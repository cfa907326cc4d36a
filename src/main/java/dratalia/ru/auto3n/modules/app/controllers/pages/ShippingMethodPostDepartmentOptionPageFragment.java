/*
 * Lists postal departments near a delivery address so the user can pick one for an order.
 * onCreateView reads the chosen shipping method and address from the arguments, then starts a
 * Google address-lookup task. When that task reports OK, its coordinates are kept and a second
 * task fetches departments for them. Both tasks report back through update(), which sends each
 * result to its handler; the department result fills the list or shows the error card. Every page
 * change is a Message sent to rootHandler, and the static isReloadRequired lets a later view reuse
 * the list already built.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.listeners.RecyclerViewOnKeyboardStateChangedListener;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.ShippingMethodPostDepartmentOptionAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMPostDepartment;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMSearch;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMSubhead;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemShippingMethods;
import dratalia.ru.auto3n.modules.app.models.data.pojo.DeliveryPointInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.OrderDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.MapInitialDataSet;
import dratalia.ru.auto3n.modules.app.net.providers.HttpGoogleAPIProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskGoogle;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskGoogleSearchByAddress;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserPostDepartments;
import dratalia.ru.auto3n.modules.app.utils.StateSettings;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public class ShippingMethodPostDepartmentOptionPageFragment
        extends RootFragment implements View.OnClickListener, Observer {

    private final String LOG_TAG = "PostDepartmentOption";
    /**
     * Set to false only when the lookup returns ZERO_RESULTS. After that, the coordinates come
     * from the settlement fallback, so the "nearest" section is left out of the list.
     */
    private boolean isValidAddress = true;
    private String formattedAddress;
    private LatLng coordinates;
    private TabLayout mNavigationBar;
    private ImageButton backButton;
    private ImageButton mapButton;
    private LRVContainerNBHidden recyclerView;
    private ShippingMethodPostDepartmentOptionAdapter adapter;
    private RecyclerViewOnKeyboardStateChangedListener onKeyboardStateChangedListener;
    private TextView headerText;
    private ArrayList<ItemShippingMethods> mDataset;
    /**
     * Departments from the "other" part of the last successful response. The full-screen map is
     * built from it, so the map button does nothing while it is null.
     */
    private ArrayList<ItemSMPostDepartment> other;
    private OrderDataSet orderDataSet;
    private HttpGoogleAPIProvider httpGoogleAPIProvider;
    private HttpUserProvider mHttpUserProvider;
    private Handler rootHandler;
    private Message message;
    private CardView mSomethingWrong;
    private Button mAgainButton;
    private ProgressBar mProgressBar;

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each clicked row carries its ItemSMPostDepartment as the view tag, and the listener
            // goes straight to order confirmation with it.
            ItemSMPostDepartment dataTag = (ItemSMPostDepartment) v.getTag();
            goToOrderConfirmation(dataTag);
        }
    };
    // СОХРАНЕНИЕ ПРИ ПЕРЕХОДЕ ОБРАТНО
    private static boolean isReloadRequired = true;

    {
        {
            // The instance initializer runs at construction, so the workaround flag is set before
            // any lifecycle callback.
            setHasWorkaround(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default target for navigation messages, looked up by fragment manager; setHandler
        // can replace it.
        rootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View page = inflater.inflate(R.layout.shipping_method_post_department_option_page_fragment,
                container, false);
        recyclerView = page.findViewById(R.id.id__shipping_method_post_department_option_page_fragment__recycler_view);
        backButton = page.findViewById(R.id.id__header_with_map_button__back_button);
        mapButton = page.findViewById(R.id.id__header_with_map_button__map_button);
        headerText = page.findViewById(R.id.id__header_with_map_button__text);
        // The navigation bar is found by climbing two parents from container to a
        // CoordinatorLayout. This needs a non-null container inside that layout, or the cast
        // fails.
        mNavigationBar =  ((CoordinatorLayout) container
                .getParent().getParent()).findViewById(R.id.id__root_activity__navigation_bar);
        mProgressBar= page.findViewById(R.id.id__evaluation_page_fragment__list__progress_bar);
        mSomethingWrong= page.findViewById(R.id.id__something_wrong_page);
        mAgainButton= page.findViewById(R.id.id__something_wrong_page__button);

        headerText.setText(getString(R.string.string__shipping_method_post_department_option_page_fragment__header_text));
        backButton.setOnClickListener(this);
        mAgainButton.setOnClickListener(this);
        mapButton.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        Bundle arguments = getArguments();

        Gson objectMapper = new Gson();
        // A new OrderDataSet is made on every view creation. Its selected method is decoded from
        // the SELECTED_SHIPPING_METHOD JSON argument, and goToOrderConfirmation later fills it in.
        orderDataSet = new OrderDataSet();

        ItemSMInfo selectedShippingMethod = objectMapper.fromJson(arguments.getString("SELECTED_SHIPPING_METHOD"),
                ItemSMInfo.class);

        orderDataSet.setSelectedShippingMethod(selectedShippingMethod);
        formattedAddress = arguments.getString("FORMATTED_ADDRESS");

        // The list is reused only if this instance already built mDataset and the shared flag is
        // cleared. Otherwise the whole chain starts again: address lookup, then departments.
        if (mDataset != null && !isReloadRequired) {
            adapter = new ShippingMethodPostDepartmentOptionAdapter(mDataset, itemClickListener);
            recyclerView.setAdapter(adapter);
            recyclerView.setBottomBar(mNavigationBar);

        } else {
            getCoordinatesFromGoogleAPI(formattedAddress);
        }
        
        return page;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the pending department request and drops it, so a result can't arrive while the
        // page is paused.
        if (mHttpUserProvider != null) {
            mHttpUserProvider.cancel(true);
            mHttpUserProvider = null;
        }
        hideKeyboard();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mHttpUserProvider != null) {
            // The request can still be set here only if onPause did not clear it first.
            mHttpUserProvider.cancel(true);
        }
    }
    
    @Override
    protected void addWorkaround() {
        super.addWorkaround();
        // The listener wraps recyclerView, so this must run after onCreateView has assigned it.
        onKeyboardStateChangedListener = new RecyclerViewOnKeyboardStateChangedListener(recyclerView);
        workaround.setOnKeyboardStateChangedListener(onKeyboardStateChangedListener);
    }

    /**
     * Shows the spinner and starts the lookup with this fragment as observer. The result returns
     * through update() to doTaskGoogleSearchByAddress.
     */
    private void getCoordinatesFromGoogleAPI(String params) {
        Log.i(LOG_TAG, "load start: " + new Date());
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        String address = params;
        httpGoogleAPIProvider = new HttpGoogleAPIProvider(getContext());
        httpGoogleAPIProvider.start(new HttpTaskGoogleSearchByAddress(this, address));
    }

    /**
     * Needs coordinates to be non-null. It is called only after a successful lookup, or from retry
     * when coordinates are already set.
     */
    private void loadServerData() {
        mHttpUserProvider = new HttpUserProvider();
        mHttpUserProvider.start(new HttpTaskUserPostDepartments(this, coordinates.latitude, coordinates.longitude));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id__header_with_map_button__back_button:
                getOnePageBack();
                break;
            case R.id.id__header_with_map_button__map_button:
                if (other != null)
                    goToFullscreenMap();
                break;
            case R.id.id__something_wrong_page__button:
                // Retry restores the spinner and list and hides the error card. It then repeats
                // the step that failed: the lookup if no coordinates were ever obtained, otherwise
                // the department request.
                setMainPageVisibility(View.VISIBLE);
                if (coordinates == null) {
                    getCoordinatesFromGoogleAPI(formattedAddress);
                } else {
                    loadServerData();
                }
                break;
        }
    }

    public ShippingMethodPostDepartmentOptionPageFragment setHandler(Handler rootHandler) {
        this.rootHandler = rootHandler;
        return this;
    }

    private void getOnePageBack() {
        // message.what selects the page state that rootHandler acts on; here, popping the back
        // stack.
        message = new Message();
        message.what = PageStates.PS_POP_BACK_STACK;
        rootHandler.sendMessage(message);
    }

    private void goToFullscreenMap() {
        hideKeyboard();

        message = new Message();

        message.what = PageStates.PS_PAGE_MAP_FULLSCREEN;

        ArrayList<DeliveryPointInfo> deliveryPoints = getDeliveryPoints();

        // The map page gets the POST scenario, one point for each department in other, the current
        // shipping method and a flag to show the bottom bar.
        message.obj = MapInitialDataSet.setNewData(MapFullscreenPageFragment.Scenarios.POST)
                .setDeliveryPoints(deliveryPoints)
                .setSelectedShippingMethod(orderDataSet.getSelectedShippingMethod())
                .setTransactionFlags(FragmentTransactionFlags.SHOW_BOTTOM_BAR)
                .initKey();
        rootHandler.sendMessage(message);
    }


    private void goToOrderConfirmation(ItemSMPostDepartment department) {
        // Copies the chosen department into the selected shipping method: its title as the
        // address, its work time as the comment and its id as the zip code id. The whole
        // OrderDataSet then goes to the confirmation page.
        orderDataSet.getSelectedShippingMethod().setAddress(department.buildFormattedTitle());
        orderDataSet.getSelectedShippingMethod().setComment(department.getWorkTime());
        orderDataSet.getSelectedShippingMethod().setZipCodeId(department.getId());

        message = new Message();
        message.what = PageStates.PS_PAGE_ORDER_CONFIRMATION;
        message.obj = orderDataSet;
        rootHandler.sendMessage(message);
    }

    private ArrayList<DeliveryPointInfo> getDeliveryPoints() {
        ArrayList<DeliveryPointInfo> deliveryPoints = new ArrayList<>();

        // Builds one point from each entry in other; nearest departments are not added. Five
        // departments in other give five map points.
        for (ItemSMPostDepartment i : other) {
            deliveryPoints.add(new DeliveryPointInfo(
                    i.getLatitude(),
                    i.getLongitude(),
                    i.getFormattedTitle(),
                    i.getWorkTime())
            );
        }
        return deliveryPoints;
    }

    @Override
    public void update(Object observable, Object data) {
        // Only two task types are handled: USER_POST_DEPARTMENTS and SEARCH_BY_ADDRESS_TASK. Any
        // other type falls through the switches and is ignored.
        if (observable instanceof HttpTaskUser) {
            HttpTaskUser httpTaskUser = (HttpTaskUser) observable;
            switch (httpTaskUser.getType()) {
                case USER_POST_DEPARTMENTS:
                    doTaskUserPostDepartments((HttpTaskUserPostDepartments) observable);
                    // The spinner is hidden after every department response, whatever its code.
                    if (mProgressBar != null)
                        mProgressBar.setVisibility(View.INVISIBLE);
                    break;
            }
        } else if (observable instanceof HttpTaskGoogle) {
            HttpTaskGoogle httpTaskGoogle = (HttpTaskGoogle) observable;
            switch (httpTaskGoogle.getType()) {
                case SEARCH_BY_ADDRESS_TASK:
                    doTaskGoogleSearchByAddress((HttpTaskGoogleSearchByAddress) observable);
                    break;
            }
        }
    }

    private void doTaskGoogleSearchByAddress(HttpTaskGoogleSearchByAddress observable) {
        // For 200, the status is read only while the fragment is attached. OK moves on to the
        // department request, ZERO_RESULTS tries the settlement fallback, and UNKNOWN_ERROR shows
        // the error card; other statuses do nothing. Codes 400 and 408 show the error card, and
        // any other code shows a toast with that code.
        switch (observable.getResponseCode()) {
            case 200:
                if (isAdded()) {
                    switch (observable.getStatus()) {
                        case OK:
                         doTaskGoogleSearchByAddress_200(observable);
                            break;
                        case ZERO_RESULTS:
                            doTaskGoogleSearchByAddress_ZERO_RESULTS();
                            break;
                        case UNKNOWN_ERROR:
                            doTaskUserPostDepartments_400();
                            break;
                    }
                }
                break;
            case 400:
            case 408:
                doTaskUserPostDepartments_400();
                break;
            default:
                if (getContext() != null) {
                    Toast.makeText(getContext(), "doTaskGoogleSearchByAddress - "
                            + observable.getResponseCode()
                            + " ошибка", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    private void doTaskGoogleSearchByAddress_ZERO_RESULTS() {
        // Shows a toast, then looks up the settlement string from StateSettings instead of the
        // original address.
        isValidAddress = false;
        UIModificationUtil.showConfirmationToast(getString(R.string.string__shipping_method_post_department_option_page_fragment__invalid_address_error_text), getContext());
        getCoordinatesFromGoogleAPI(StateSettings.getSettlementString());
    }

    private void doTaskGoogleSearchByAddress_200(HttpTaskGoogleSearchByAddress observable) {
        // Keeps the coordinates so that a later retry skips the lookup, then requests departments.
        coordinates = observable.getCoordinates();
        loadServerData();
    }

    private void doTaskUserPostDepartments(HttpTaskUserPostDepartments observable) {
        Log.i(LOG_TAG, "load end: " + new Date());
        switch (observable.getResponseCode()) {
            case 200:
                // The list is built only while the fragment is attached, since
                // doTaskUserPostDepartments_200 calls getString.
                if (isAdded()) {
                    doTaskUserPostDepartments_200(observable);
                }
                break;
            case 400:
            case 408:
            case 469:
                // Codes 400, 408 and 469 all lead to the error card; any other non-200 code only
                // shows a toast.
                doTaskUserPostDepartments_400();
                break;
            default:
                if (getContext() != null) {
                    Toast.makeText(getContext(), "doTaskUserPostDepartments - "
                            + observable.getResponseCode()
                            + " ошибка", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    private void doTaskUserPostDepartments_400() {
        setMainPageVisibility(View.INVISIBLE);
    }

    private void setMainPageVisibility(int visibility) {
        // Sets the spinner and the list to the given value and the error card to the opposite.
        // INVISIBLE hides the spinner and list and shows the card; VISIBLE does the reverse.
        mProgressBar.setVisibility(visibility);
        recyclerView.setVisibility(visibility);
        if (visibility== View.INVISIBLE){
            mSomethingWrong.setVisibility(View.VISIBLE);
        }
        else{
            mSomethingWrong.setVisibility(View.INVISIBLE);
        }
    }

    private void doTaskUserPostDepartments_200(HttpTaskUserPostDepartments observable) {
        ArrayList<ItemSMPostDepartment> nearest = observable.getNearest();
        other = observable.getOther();
        mDataset = new ArrayList<>();

        // The search row always comes first. For example, 2 nearest and 5 other departments with a
        // valid address give 1+1+2+1+5 = 10 rows. With an invalid address the nearest section is
        // dropped, giving 1+1+5 = 7 rows.
        mDataset.add(new ItemSMSearch()); // ItemSMSearch
        if (!nearest.isEmpty() && isValidAddress) {
            mDataset.add(new ItemSMSubhead(getString(R.string.string__shipping_method_post_department_option_page_fragment__subhead_nearest))); // ItemSMSubhead
            mDataset.addAll(nearest); // ItemSMPostDepartment
        }
        if (!other.isEmpty()) {
            mDataset.add(new ItemSMSubhead(getString(R.string.string__shipping_method_post_department_option_page_fragment__subhead_all))); // ItemSMSubhead
            mDataset.addAll(other); // ItemSMPostDepartment
        }
        // If both lists are empty, no adapter is set and the error card is shown instead.
        if (nearest.isEmpty() && other.isEmpty()) {
            doTaskUserPostDepartments_400();
        } else {
            adapter = new ShippingMethodPostDepartmentOptionAdapter(mDataset, itemClickListener);
            recyclerView.setAdapter(adapter);
            recyclerView.setBottomBar(mNavigationBar);
        }
        // Cleared even when both lists were empty, so a later view on an instance that still holds
        // mDataset shows that list without reloading.
        isReloadRequired = false;
    }
}
