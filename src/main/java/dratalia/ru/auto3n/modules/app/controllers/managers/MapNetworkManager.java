/*
 * Runs the map screen's network requests: service offices, delivery points per transport company,
 * shop prices, address validation and reverse geocoding of a marker position. HTTP tasks go
 * through two providers, and each new batch stops and replaces the previous provider of its kind.
 * Reactive use cases load categorized delivery points, and the web repository resolves an address
 * from coordinates. Two progress bars report state: the self-scenario bar follows task loading,
 * and the courier bar follows address lookups. Address lookup is debounced by resetTimer, which
 * reads the position stored by setFixedMarkerPos, so that setter must run before the timer fires.
 */
package dratalia.ru.auto3n.modules.app.controllers.managers;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;

import dratalia.ru.auto3n.Auto3NApplication;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.AddressSearchCallback;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement;
import dratalia.ru.auto3n.modules.app.models.data.pojo.shipping_methods.ShippingMethod;
import dratalia.ru.auto3n.modules.app.models.data.pojo.shipping_methods.TransportCompany;
import dratalia.ru.auto3n.modules.app.models.mappers.FromShippingMethodsToTransportCompanies;
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.address.EAddressInfo;
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point.EDeliveryPoint;
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.agents.CategorizedDeliveryPointsCase;
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.agents.req.RequestCategorizedDeliveryPoints;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskAddressSearch;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskGetShopsPrices;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskGoogleSearchByCoordinates;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserDeliveryPoints;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserServiceOffices;
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases.GetSelectedOfficeCase;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.web.api.DocumentsService;

public class MapNetworkManager {

    /**
     * Shown while an address lookup runs; hidden by loadingAddressFinished on success, error or
     * offline.
     */
    private final ProgressBar mSMCourierScenarioProgressBar;
    /**
     * Toggled by setLoading; both bars may be null, and every method that touches them checks for
     * that.
     */
    private final ProgressBar mSMSelfScenarioProgressBar;

    /**
     * At most one user provider is held; startTasks stops the old one before creating the next.
     */
    private HttpUserProvider mHttpUserProvider;
    private HttpNetworkProvider mHttpNetworkProvider;

    /**
     * Delivery-point tasks still outstanding, set to the number of transport companies and counted
     * down by setDeliveryPointsTaskLoaded.
     */
    private int tasksDeliveryPointsCount;

    private Timer timer;

    private final Callback callback;

    private WebRepository webRepo;

    /**
     * Read directly by startAddressTask, so it must be non-null when the debounce timer fires.
     */
    private LatLng fixedMarkerPos;

    /**
     * Last successful reverse-geocoding result paired with the latitude and longitude that
     * produced it; null until the first success.
     */
    private Pair<EAddressInfo, Pair<Double, Double>> lastAddressByCoodinates;

    public MapNetworkManager(ProgressBar mSMCourierScenarioProgressBar,
                             ProgressBar mSMSelfScenarioProgressBar,
                             Callback callback) {
        webRepo = Auto3NApplication.webRepo;
        this.mSMCourierScenarioProgressBar = mSMCourierScenarioProgressBar;
        this.mSMSelfScenarioProgressBar = mSMSelfScenarioProgressBar;
        this.callback = callback;
    }

    public void startTaskGetServiceOffices(HttpTaskUserServiceOffices.Type type) {
        HttpTaskUserServiceOffices serviceOffices = new HttpTaskUserServiceOffices(callback, type);
        if (type == HttpTaskUserServiceOffices.Type.LIST_IN_AREA) {
            // Only area listings get a radius; other types use the task's own default.
            serviceOffices.setRadius(150);
        }
        startTasks(serviceOffices);
    }

    public void startTaskGetDeliveryPoints(Set<ShippingMethod> shippingMethods) {
        if (shippingMethods != null) {
            Set<TransportCompany> transportCompanies = new FromShippingMethodsToTransportCompanies().map(shippingMethods);
            // Methods are reduced to a set of companies, so three methods served by two companies
            // give a count of 2 and two tasks.
            tasksDeliveryPointsCount = transportCompanies.size();
            HttpTaskUserDeliveryPoints[] tasks = new HttpTaskUserDeliveryPoints[tasksDeliveryPointsCount];
            int i = 0;
            // Fills the array in the set's iteration order; i ends equal to the array length.
            for (TransportCompany tc : transportCompanies) {
                tasks[i++] = new HttpTaskUserDeliveryPoints(tc, callback, HttpTaskUserDeliveryPoints.Scope.REGION);
            }
            startTasks(tasks);
        }
        else {
            Log.e(getClass().getSimpleName(), "startTaskGetDeliveryPoints: shippingMethods are null");
        }
    }

    public interface PointsCallable {
        void func(HashMap<Long, List<EDeliveryPoint>> o);
    }

    /**
     * Picks a settlement and loads categorized delivery points for it, calling function with the
     * result on the main thread; failures are dropped, so function is never called then.
     */
    public void startTaskGetTransportationPoints(PointsCallable function) {
        GetSelectedOfficeCase getSelectedOffice = new GetSelectedOfficeCase(Schedulers.io(),
                AndroidSchedulers.mainThread(),
                DocumentsService.Factory.create());
        getSelectedOffice.dispose();
        getSelectedOffice.refresh();
        getSelectedOffice.execute((u) -> {
            // Priority order: cached settlement, then the focused user's settlement if its id is
            // positive, then the selected office's settlement.
            Settlement settlement = StateUtil.cachedForShippingMethodsSettlement;
            if (settlement == null && UsersManager.getInstance().getFocusedUser().getSettlement() != null &&
                    UsersManager.getInstance().getFocusedUser().getSettlement().getId() > 0)
                settlement = UsersManager.getInstance().getFocusedUser().getSettlement();
            else if (settlement == null)
                settlement = u.getSettlement();
            // An id of 0 is sent as city 1.
            getPoints(settlement.getId() == 0 ? 1 : settlement.getId(), function);
            return Unit.INSTANCE;
        }, throwable -> Unit.INSTANCE);
    }

    /**
     * Sends the city id to the categorized-points case and hands the resulting map, keyed by Long,
     * to function; errors are ignored.
     */
    private void getPoints(Integer cityId, PointsCallable function) {
        CategorizedDeliveryPointsCase categorizedDeliveryPointsCase = new CategorizedDeliveryPointsCase(Schedulers.io(),
                AndroidSchedulers.mainThread(),
                Auto3NApplication.webRepo);
        categorizedDeliveryPointsCase.dispose();
        categorizedDeliveryPointsCase.refresh();
        categorizedDeliveryPointsCase.set(new RequestCategorizedDeliveryPoints(cityId));
        categorizedDeliveryPointsCase.execute((m) -> {
                    function.func(m.getPoints());
                    return Unit.INSTANCE;
                },
                (error) -> Unit.INSTANCE
        );
    }

    /**
     * A null office list does nothing and leaves the loading bar untouched.
     */
    public void startTaskGetPrices(String partNumber, String brandId, List<ServiceOffice> serviceOffices) {
        if (serviceOffices != null) {
            setLoading(true);
            // Ids are copied in list order, so offices with ids 5 and 9 give [5, 9].
            long[] officesIds = new long[serviceOffices.size()];
            for (int i = 0; i < serviceOffices.size(); i++) {
                officesIds[i] = serviceOffices.get(i).getOfficeId();
            }
            startTasks(new HttpTaskGetShopsPrices(brandId, partNumber, officesIds, callback));
        }
    }

    private void startAddressTask() {
        // When offline, the error path shows the no-internet toast with empty bar text, and the
        // courier spinner is never shown.
        if (!StateNetworkUtil.isOnline(callback.getContext())) {
            doTaskHttpTaskGoogleAddressTask_400("",
                    callback.getContext().getString(R.string.string__error_toasts__no_internet));
            return;
        }
        loadingAddressStart();

        prepareAddressByCoordinates(fixedMarkerPos.latitude, fixedMarkerPos.longitude);
    }

    public void validateAddress(String address) {
        HttpTaskAddressSearch mHttpTaskAddressSearch = new HttpTaskAddressSearch(callback);
        mHttpTaskAddressSearch.setRequestData(address);
        startTasks(mHttpTaskAddressSearch);
    }

    private void startTasks(HttpTaskUser... tasks) {
        setLoading(true);

        // The previous provider is stopped first so its tasks stop running beside the new batch.
        if (mHttpUserProvider != null) {
            mHttpUserProvider.stop();
        }

        mHttpUserProvider = new HttpUserProvider();
        mHttpUserProvider.start(tasks);
    }

    /**
     * Unlike the user overload, this one does not show the loading bar.
     */
    private void startTasks(HttpTask... tasks) {
        if (mHttpNetworkProvider != null) {
            mHttpNetworkProvider.stop();
        }

        mHttpNetworkProvider = new HttpNetworkProvider();

        // Reads tasks[0], so at least one task is required; shop-price batches get 15000 ms
        // connection and read timeouts.
        if (tasks[0] instanceof HttpTaskGetShopsPrices) {
            mHttpNetworkProvider.setConnectionTimeout(15000);
            mHttpNetworkProvider.setReadTimeout(15000);
        }

        mHttpNetworkProvider.start(tasks);
    }

    /**
     * Debounces address lookup: each call cancels the pending timer, so only the last call within
     * a second triggers it, e.g. calls at 0 s and 0.6 s give one lookup at 1.6 s.
     */
    public void resetTimer(final Activity activity) {
        if (timer != null)
            timer.cancel();
        // Captured in a local so the task cancels its own timer even after the field points to a
        // newer one.
        final Timer current = new Timer();
        timer = current;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This is the timer's only task, so its thread is released once the task runs.
                current.cancel();
                // A destroyed activity skips the lookup entirely, so no UI work runs after the
                // screen is gone.
                if (activity != null && !activity.isDestroyed())
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startAddressTask();
                        }
                    });
            }
        }, 1000);
    }

    public void loadingAddressFinished() {
        if (mSMCourierScenarioProgressBar != null) {
            mSMCourierScenarioProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    public void loadingAddressStart() {
        if (mSMCourierScenarioProgressBar != null) {
            mSMCourierScenarioProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void setLoading(boolean loading) {
        if (mSMSelfScenarioProgressBar != null) {
            mSMSelfScenarioProgressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * True if either bar is visible; a missing bar counts as not loading.
     */
    public boolean isLoading() {
        return (mSMSelfScenarioProgressBar != null && mSMSelfScenarioProgressBar.getVisibility() == View.VISIBLE) ||
                (mSMCourierScenarioProgressBar != null && mSMCourierScenarioProgressBar.getVisibility() == View.VISIBLE);
    }

    public boolean setDeliveryPointsTaskLoaded() {
        // Pre-decrement, so with a count of 2 the first call returns false and the second true;
        // further calls keep returning true as the count goes negative.
        return (--tasksDeliveryPointsCount <= 0);
    }

    public void setFixedMarkerPos(LatLng fixedMarkerPos) {
        this.fixedMarkerPos = fixedMarkerPos;
    }

    /**
     * Shared error path: hides the courier spinner, disables continue, sets the bar text and shows
     * a toast only when toastText is non-null.
     */
    public void doTaskHttpTaskGoogleAddressTask_400(String barText, String toastText) {
        loadingAddressFinished();
        UIModificationUtil.setContinueButtonEnabled(false, callback.getContinueButton());
        callback.setBarText(barText);
        if (toastText != null)
            UIModificationUtil.showConfirmationToast(toastText, callback.getContext());
    }

    /**
     * Subscription of the lookup in flight, kept so a newer lookup can dispose it.
     */
    private Disposable dispAddressByCoordinates = null;

    private void prepareAddressByCoordinates(final Double latitude,
                                             final Double longitude) {
        // Disposing the old lookup keeps a slower, stale response from overwriting the newer
        // position's result.
        if (dispAddressByCoordinates != null && !dispAddressByCoordinates.isDisposed()) {
            dispAddressByCoordinates.dispose();
        }

        dispAddressByCoordinates = webRepo.getAddressByCoordinates(latitude, longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((r) -> {
                    // Coordinates are stored with the address so getLastValidPosition can return
                    // where the last success was made.
                    lastAddressByCoodinates = new Pair<>(r, new Pair<>(latitude, longitude));
                    if (callback instanceof AddressSearchCallback) {
                        ((AddressSearchCallback) callback).searched(r);
                    }
                    loadingAddressFinished();
                }, (e) -> {
                    // Errors show the address-not-found bar text without a toast; the extra
                    // loadingAddressFinished below repeats a hide that has already happened.
                    doTaskHttpTaskGoogleAddressTask_400(callback.getContext().getString(R.string.string__other_page_fragment_market_connection__map__text_error_searching_address), null);
                    if (callback instanceof AddressSearchCallback) {
                        ((AddressSearchCallback) callback).error();
                    }
                    loadingAddressFinished();
                });
    }

    /**
     * Non-200 responses and unknown statuses show the server-error toast with empty bar text;
     * ZERO_RESULTS shows only the not-found bar text; OK changes nothing.
     */
    public void doTaskGoogleAddress(HttpTaskGoogleSearchByCoordinates addressTask) {
        if (addressTask.getResponseCode() != 200) {
            doTaskHttpTaskGoogleAddressTask_400("", callback.getContext().
                    getString(R.string.string__evaluation_page_fragment__view__evaluation__to_basket__card_item__result__error__server));
            Log.e(getClass().getSimpleName(), "doTaskHttpTaskGoogleAddressTask: ResponseCode: " + addressTask.getResponseCode());
            return;
        }
        switch (addressTask.getStatus()) {
            case ZERO_RESULTS:
                doTaskHttpTaskGoogleAddressTask_400(callback.getContext().getString(R.string.string__other_page_fragment_market_connection__map__text_error_searching_address), null);
                break;
            case OK:
                break;
            default:
                doTaskHttpTaskGoogleAddressTask_400("",
                        callback.getContext().getString(R.string.string__evaluation_page_fragment__view__evaluation__to_basket__card_item__result__error__server));
                break;
        }
    }

    /**
     * Supplies the context for strings and toasts, the status bar and the continue button;
     * implementations that also implement AddressSearchCallback receive lookup results and errors.
     */
    public interface Callback extends Observer {
        Context getContext();

        void setBarText(String text);

        Button getContinueButton();
    }

    /**
     * Returns the coordinates of the last successful lookup, not the current marker, or null
     * before any success.
     */
    public LatLng getLastValidPosition() {
        if (lastAddressByCoodinates != null) {
            return new LatLng(lastAddressByCoodinates.second.first, lastAddressByCoodinates.second.second);
        }
        return null;
    }
}
