/*
 * Shows the courier shipping methods passed in as JSON arguments, asks the server for a delivery
 * price for each one, and sends the tapped method on to order confirmation. onCreateView builds
 * the page once and starts one price task per method through an HttpUserProvider. Each finished
 * task comes back through update, which either writes the result into the adapter or hands the
 * task to the LocalPendingTasksManager for a later retry. The manager's tasksCount is shared
 * state: getPricesCalculationTasks sets it, update lowers it, and onStop checks it to mark
 * leftover methods as failed. retry runs on start and from the error pages, and restarts pending
 * tasks only when online.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.HttpTaskHandler;
import dratalia.ru.auto3n.modules.app.controllers.managers.LocalPendingTasksManager;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.ShippingMethodCourierSelectionPageAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.AddressInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.OrderDataSet;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskCalculateDeliveryPrice;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

/**
 * Представляет собой экран с курьерскими доставками.
 */
public class ShippingMethodCourierSelectionPageFragment extends RootFragment
        implements View.OnClickListener,
                   Observer,
                   HttpTaskHandler {
    private RootActivityHandler rootHandler;
    private ItemSMInfo[] shippingMethods;
    private LRVContainerNBHidden recyclerView;
    private ShippingMethodCourierSelectionPageAdapter adapter;
    private LocalPendingTasksManager pendingTasksManager;
    private HttpUserProvider mHttpUserProvider;
    private View page;
    private AddressInfo addressInfo;
    /**
     * Blocks handling of a second method tap after the first one; onStop resets it so the page
     * works again after returning to it.
     */
    private boolean isClicked;

    public ShippingMethodCourierSelectionPageFragment() {
        // The manager is given this fragment and is created in the constructor, so it exists
        // before any lifecycle callback uses it.
        pendingTasksManager = new LocalPendingTasksManager(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The built view is cached, so coming back from the back stack reuses it without parsing
        // the arguments again or requesting prices again.
        if (page != null) return page;

        page = inflater.inflate(R.layout.shipping_method_courier_selection_page_fragment, container, false);

        initData();
        initViews(page, container);
        setAdapter();
        // The array is copied into an ArrayList because getPricesCalculationTasks takes a list.
        // With three methods, three price requests start together.
        startTask(getPricesCalculationTasks(new ArrayList<ItemSMInfo>(Arrays.asList(shippingMethods))));

        return page;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so tasks left pending by onStop resume once the network is
        // available.
        retry();
        rootHandler.showBottomBar(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        stopNet();
        // getPricesCalculationTasks also resets tasksCount to the number of methods still without
        // a price before they are marked as failed.
        if (pendingTasksManager.tasksCount > 0 && adapter != null) // если есть ожидающие задачи - надо их пометить как невыполненные
            pendingTasksManager.setAsFailed(new ArrayList<>(Arrays.asList(getPricesCalculationTasks(adapter.getPendingMethods()))));
        isClicked = false;
    }

    private void setAdapter() {
        adapter = new ShippingMethodCourierSelectionPageAdapter(shippingMethods, addressInfo, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setBottomBar(mNavigationBar);
    }

    private void initData() {
        Gson gson = new Gson();
        // Both arguments must be present as JSON that matches ItemSMInfo[] and AddressInfo;
        // getArguments is used without a null check.
        shippingMethods = gson.fromJson(getArguments().getString("SHIPPING_METHODS"), ItemSMInfo[].class);
        addressInfo = gson.fromJson(getArguments().getString("ADDRESS_INFO"), AddressInfo.class);
    }

    private void initViews(View page, ViewGroup container) {
        initNavigationBar(container);

        recyclerView = (LRVContainerNBHidden) page.findViewById(R.id.id_recycler_view);
        View backButton = page.findViewById(R.id.id_back_button);
        TextView title = (TextView) page.findViewById(R.id.id_title);

        // The error pages' retry action goes through the same retry used on start.
        initErrorPages((ViewGroup) page, false, (view) -> retry());
        setErrorStateDependentViews(recyclerView);
        backButton.setOnClickListener(this);

        // The agreement subheading is used only when exactly one method was passed and it is an
        // agreement method; any other case gets the courier subheading.
        if (isAgreementMethods()) title.setText(R.string.string__shipping_method_page_fragment__subhead_agreement);
        else title.setText(R.string.string__shipping_method_page_fragment__subhead_courier);
    }

    /**
     * Changes each method in place by attaching the address and clearing its fixed-price flag,
     * then overwrites tasksCount with the list size. For example, 3 methods give 3 tasks and
     * tasksCount = 3, and update lowers it by one per reply.
     */
    private HttpTaskCalculateDeliveryPrice[] getPricesCalculationTasks(ArrayList<ItemSMInfo> shippingMethods) {
        HttpTaskCalculateDeliveryPrice[] tasks = new HttpTaskCalculateDeliveryPrice[shippingMethods.size()];
        ItemSMInfo shippingMethod;

        for (int i = 0; i < shippingMethods.size(); i++) {
            shippingMethod = shippingMethods.get(i);
            shippingMethod.setAddressInfo(addressInfo);
            shippingMethod.setHasFixedPrice(false);

            tasks[i] = new HttpTaskCalculateDeliveryPrice(this,
                    OrderConfirmationPageFragment.buildOrderItem(shippingMethod, null, UsersManager.getInstance().getFocusedUser()));
            tasks[i].setShippingMethod(shippingMethod);
        }

        pendingTasksManager.tasksCount = shippingMethods.size();
        return tasks;
    }

    private void stopNet() {
        pendingTasksManager.stop();
        if (mHttpUserProvider != null) mHttpUserProvider.stop();
    }

    @Override
    public void startTask(HttpTaskUser... asyncHttpTasks) {
        // The previous provider is stopped before it is replaced, so only the latest batch of
        // tasks keeps running.
        if (mHttpUserProvider != null) mHttpUserProvider.stop();
        mHttpUserProvider = new HttpUserProvider();
        mHttpUserProvider.start(asyncHttpTasks);
    }

    @Override
    public void startTask(HttpTask... asyncHttpTasks) {
        // Only HttpTaskUser tasks are handled; this overload just logs an error.
        Log.e(getClass().getSimpleName(), "Unsupported method: startTask(HttpTask... tasks)");
    }

    @Override
    public void setLoading(boolean isLoading) {
        Log.e(getClass().getSimpleName(), "Unsupported method: setLoading(boolean isLoading)");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back_button:
                getOnePageBack();
                return;
            default:
                // Later taps are ignored until onStop clears the flag.
                if (isClicked) return;
                isClicked = true;

                // Any click that is not on the back button is treated as a list item, whose view
                // carries its ItemSMInfo as the tag.
                ItemSMInfo shippingType = (ItemSMInfo) view.getTag();
                goToOrderConfirmation(shippingType);
        }
    }

    private void getOnePageBack() {
        Message msg = new Message();
        msg.what = PageStates.PS_POP_BACK_STACK;
        rootHandler.sendMessage(msg);
    }

    private void goToOrderConfirmation(ItemSMInfo shippingType) {
        Message msg = new Message();
        msg.what = PageStates.PS_PAGE_ORDER_CONFIRMATION;
        msg.obj = new OrderDataSet(shippingType);
        rootHandler.sendMessage(msg);
    }

    @Override
    public void retry() {
        // When offline, nothing is restarted and the base retry is skipped as well.
        if (!StateNetworkUtil.isOnline(getContext())) return;

        super.retry();
        if (pendingTasksManager.hasTasks()) pendingTasksManager.start();
    }

    @Override
    public void update(Object o, Object arg) {
        // Replies that arrive after the fragment is detached are dropped, since the adapter and
        // context may no longer be usable.
        if (!isAdded()) return;

        if (o instanceof HttpTaskCalculateDeliveryPrice) {
            // The count drops for every reply, whatever its outcome, including tasks queued again
            // below.
            pendingTasksManager.tasksCount--;
            HttpTaskCalculateDeliveryPrice task = (HttpTaskCalculateDeliveryPrice) o;
            // A 200 reply shows the price as available and a 404 marks the method unavailable. Any
            // other code marks it unavailable only for the no-appropriate-option message; every
            // other failure is queued for a retry.
            switch (task.getResponseCode()) {
                case HttpURLConnection.HTTP_OK:
                    adapter.updateMethod(task.getShippingMethod(), task.getDeliveryPrice(), true);
                    break;
                case HttpURLConnection.HTTP_NOT_FOUND:
                    adapter.updateMethod(task.getShippingMethod(), task.getDeliveryPrice(), false);
                    break;
                default:
                    switch (task.getMessageCode()) {
                        case NO_APPROPPRIATE_SHIPPING_OPTION_FOUND:
                            adapter.updateMethod(task.getShippingMethod(), task.getDeliveryPrice(), false);
                            break;
                        default:
                            pendingTasksManager.add(task);
                    }
            }

            log("update, shouldRestart = " + pendingTasksManager.shouldRestart() + ", isOnline = " + StateNetworkUtil.isOnline(getContext()));
            // When the manager reports a restart is due, it schedules its timer if online;
            // otherwise the error page is shown, and its retry action restarts the tasks.
            if (pendingTasksManager.shouldRestart())
                if (StateNetworkUtil.isOnline(getContext())) pendingTasksManager.startTimer();
                else showErrorPage();
        }
    }

    private boolean isAgreementMethods() {
        if (shippingMethods.length == 1) return shippingMethods[0].isAgreement();
        return false;
    }

    @Override
    public Observer getObserver() {
        // Returns this fragment, so finished price tasks report back to update.
        return this;
    }
}
