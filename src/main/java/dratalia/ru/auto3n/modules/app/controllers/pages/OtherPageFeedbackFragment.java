/*
 * Shows a list of service offices for feedback and routes the user's taps to other pages.
 * loadOffices asks the web repository for transportation points in the focused user's settlement,
 * maps them to offices on an IO thread and hands the list to the adapter on the main thread. All
 * navigation is sent as Message objects to the root handler. A static click lock blocks repeated
 * taps until onStart, onPause, a finished load or setSomethingClicked clears it. The loaded
 * offices stay in a field, so a recreated view fills its list again without a new request.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInDownAnimator;

import dratalia.ru.auto3n.Auto3NApplication;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentCallbackClickTracker;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.OtherPageFeedbackAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.other_page_feedback.ItemOffice;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.FeedbackInitialDataSet;
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToOfficesFromTransportationPointMapper;
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice;
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point.ETransportationPoint;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.GMapPointOfficesDataset;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserServiceOffices;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

/**
 * OtherPageFeedbackFragment.
 * Фрагмент со списком предприятий автосервиса для обратной связи
 * <br><br>Fragment with a list of automobile service enterprises for feedback
 */
public class OtherPageFeedbackFragment
        extends RootFragment
        implements View.OnClickListener, Observer, FragmentCallbackClickTracker
{
    /**
     * Created anew by initDefaultContent for every inflated view; the load callbacks check it for
     * null because a result can arrive before a view exists.
     */
    private OtherPageFeedbackAdapter    adapter;
    private HttpUserProvider            mHttpUserProvider       ;
    private ProgressBar                 mProgressBar            ;
    private LRVContainerNBHidden        recyclerView            ;
    /**
     * Null means no successful load yet, which is what makes onStart request data; each successful
     * load replaces the whole list, and it survives view destruction.
     */
    private List<EOffice>               serviceOffices          ;
    /**
     * Subscription of the current load; it is disposed before a new load starts and when the view
     * is destroyed, so a late result never touches released views.
     */
    private Disposable                  mOfficesDisposable      ;
    /**
     * Static, so one lock is shared by every instance of this fragment and can also be changed
     * through setSomethingClickedS.
     */
    private static boolean              isSomethingClicked      ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handler that receives every navigation message this fragment sends, including back,
        // feedback and map pages.
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Runs before initDefaultContent, which passes mNavigationBar to the list container.
        initNavigationBar(container);
        View    view    = inflater.inflate(R.layout.other_page_fragment__market_connection, container, false);
        ImageButton     backButton      = (ImageButton)     view.findViewById(R.id.id_back_button           );
        TextView        title           = (TextView)        view.findViewById(R.id.id_title                 );
        recyclerView    = (LRVContainerNBHidden)            view.findViewById(R.id.id__recycler_view        );
        mProgressBar    = (ProgressBar)                     view.findViewById(R.id.id__progress_bar__gravity_center);

        // инициализация callback-методов при клике на какой-то вид
        // init click listeners
        backButton.setOnClickListener(this);

        title.setText(getString(R.string.string__other_page_fragment_item__shop_connection)                   );

        // Needs recyclerView, so it must stay after the findViewById calls.
        initDefaultContent()                                                                                        ;
        return view                                                                                                 ;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requests data only on the first start; when offices are already kept, initDefaultContent
        // has refilled the new adapter from them.
        if(serviceOffices == null) loadOffices();
        setSomethingClicked(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mHttpUserProvider  !=  null) {
            mHttpUserProvider  .stop()                                                                              ;
        }
        // Releasing the lock on pause lets the page accept taps again when the user comes back to
        // it.
        setSomethingClicked(false);
    }

    @Override
    public void onDestroyView() {
        // If the view is destroyed before a result arrives, serviceOffices stays null and the next
        // onStart requests again; the field is nulled so the next load has no old subscription to
        // dispose.
        if (mOfficesDisposable != null) {
            mOfficesDisposable.dispose();
            mOfficesDisposable = null;
        }
        super.onDestroyView();
    }

    /**
     * установка адаптера и менеджера для данных
     * <br><br>setting the adapter and manager for the data
     */
    private void initDefaultContent()
    {
        adapter = new OtherPageFeedbackAdapter(this, getActivity());
        recyclerView.setLayoutManager       (new LinearLayoutManager                                        (getContext())                  );

        // установка анимаций
        // setting animations
        SlideInDownAnimator animator       = new SlideInDownAnimator                                       ()                              ;
        // Rows added to the list slide in from the top over 100 ms.
        animator.setAddDuration                                                                             (100                            );
        recyclerView.setItemAnimator        (animator                                                                                       );
        recyclerView.setAdapter             (adapter                                                                                        );
        // A recreated view gets a new, empty adapter, so the kept offices are set into it here.
        if (serviceOffices != null) adapter.setServiceOffices(serviceOffices);
        // Hands the fragment's navigation bar to the list container; loadOffices later calls
        // resetHidingState on the same container.
        recyclerView.setBottomBar(mNavigationBar);
    }

    /**
     * Shows the progress bar, cancels any request still running, and builds a new Rx chain; the
     * settlement id is read right away on the calling thread, while mapping runs on IO and results
     * arrive on the main thread.
     */
    private void loadOffices(){
        setLoading(true);

        if (mHttpUserProvider != null) {                                                                  // остановить предыдущий запрос, если он ещё выполняется
            mHttpUserProvider.stop()                                                                                ;
        }
        // One mapper per load; it is used only inside the map step on the IO thread.
        final ToOfficesFromTransportationPointMapper mapper = new ToOfficesFromTransportationPointMapper    ()            ;
        if (mOfficesDisposable != null) {
            mOfficesDisposable.dispose();
        }
        // Passes the focused user's settlement id and 75 to getTransportationPoints; the chain
        // goes through a null user or settlement without a check, so both must exist when a load
        // starts.
        mOfficesDisposable = Auto3NApplication.webRepo.
                getTransportationPoints(
                        UsersManager.getInstance().getFocusedUser().getSettlement().getId(),
                        75
                ).map(eTransportationPoints -> {
                    List<EOffice> list = new ArrayList<>();

                    // Each point can give several offices or none, and all are flattened into one
                    // list: points giving 2, 0 and 1 offices produce a list of 3.
                    for (int i = 0; i < eTransportationPoints.size(); i++) {
                        list.addAll(
                                mapper.map((ETransportationPoint) eTransportationPoints.get(i))
                        );
                    }

                    return list;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eOffices -> {
                    // Kept so goToMap can match rows and a later view can reuse the list.
                    serviceOffices = eOffices;
                    if (adapter != null) {
                        adapter.setServiceOffices(serviceOffices);
                    }
                    if (recyclerView != null) {
                        // New content follows, so the container's hiding state is reset.
                        recyclerView.resetHidingState();
                    }
                    setLoading(false);
                    // Clears the lock on success and on failure alike, so the show offices button
                    // works again after either result.
                    setSomethingClicked(false);
                }, throwable -> {
                    setLoading(false);
                    // Runs only after the progress bar is hidden, so an error never appears next
                    // to a spinner.
                    doTaskUserServiceOffices_failure();
                    setSomethingClicked(false);
                })
        ;
    }

    /**
     * writeMessage is true for the write message button and false for the request call button; the
     * data set also carries RESTORE_CLICK_EVENTS for the feedback page.
     */
    private void goToFeedBack(boolean writeMessage) {
        Message msg = new Message                                                                               ();
        msg.what                                                                                                = PageStates.PS_PAGE_FEEDBACK;
        msg.obj                                                                                                 = new FeedbackInitialDataSet(writeMessage, FragmentTransactionFlags.RESTORE_CLICK_EVENTS);
        mRootHandler.sendMessage                                                                                (msg                                                                                                    );
    }

    /**
     * Does nothing unless the host is a RootActivity; the click lock is not cleared here, so it
     * stays set until onPause or another reset.
     */
    private void makeCall() {
        FragmentActivity activity = getActivity();
        if (activity  instanceof RootActivity){
            ((RootActivity) activity).makeCall();
        }
    }

    /**
     * Looks up the full office behind a tapped row and opens the map page; a null row, from the
     * map button, or a row with no match opens the map with a null office.
     */
    private void     goToMap                                         (final ItemOffice office)
    {
        // With no offices there is nothing to show, so the lock is released and no message is
        // sent.
        if (serviceOffices == null || serviceOffices.isEmpty()) {
            setSomethingClicked(false);
            return;
        }
        EOffice eOffice = null;
        if (office != null) {
            for (int i = 0; i < serviceOffices.size(); i++) {
                EOffice buf = serviceOffices.get(i);
                // A row matches only when both the agency's suggested agent id and the point id
                // are equal; the first match wins.
                if (buf.getAgency().getSuggestedAgentId() == office.getAgencyId()
                    && buf.getPoint().getId() == office.getPointId()){
                    eOffice = buf;
                    break;
                }
            }
        }
        Message                        msg = new Message                              ();
        msg.what                           =                               PageStates.PS_PAGE_NEW_MAP                   ;
        msg.obj                            = new GMapPointOfficesDataset(eOffice);

        if (mRootHandler != null) {
            mRootHandler.sendMessage       (msg                                           );
        }
    }

    @Override
    public void onClick(View v) {
        // Taps made while the lock is set are dropped; only onStart, onPause, a finished load,
        // goToMap with no offices or setSomethingClicked clears it.
        if (isSomethingClicked) return;
        isSomethingClicked = true;

        Message msg;
        switch (v.getId())
        {
            case R.id.id_back_button:
                msg = new Message                                                                               ();
                msg.what                                                                                        = PageStates.PS_POP_BACK_STACK             ;
                mRootHandler.sendMessage                                                                        (msg                                                                                                    );
                break                                                                                           ;
            case R.id.id__other_page_fragment_market_connection__button_on_map:
                goToMap(null);
                break;
            case R.id.call_button:
                makeCall();
                break;
            case R.id.write_message_button:
                goToFeedBack(true);
                break;
            case R.id.request_call_button:
                goToFeedBack(false);
                break;
            case R.id.id__other_page_fragment_market_connection__button_show_offices:
                // Reload from the list's button; the lock is released when the result or error
                // arrives.
                loadOffices();
                break;
            default :
                // Any other view id is taken as a list row whose tag holds its ItemOffice; a null
                // tag leads to the map without a chosen office.
                goToMap((ItemOffice)v.getTag());
                break                           ;
        }
    }

    @Override
    public void update(Object observable, Object data) {
        // Skips updates once the fragment is detached, since the handlers below use the context
        // and the adapter.
        if(! isAdded()) return;

        if (observable  instanceof HttpTaskUserServiceOffices) {
            doTaskUserServiceOffices((HttpTaskUserServiceOffices) observable)                                       ;
        }
    }

    /**
     * результат ответа на запрос
     * <br><br>request response result
     * @param task задача
     */
    private void doTaskUserServiceOffices(HttpTaskUserServiceOffices task)
    {
        setLoading(false);

        // Any response code other than 200 counts as a failure.
        if(task.getResponseCode() != 200)
             doTaskUserServiceOffices_failure()                                                                     ;
        else doTaskUserServiceOffices_200    (task)                                                                 ;
        setSomethingClicked(false);
    }

    /**
     * ошибка ответа на запрос
     * (нет соединения с интернетом и ...)
     * <br><br>request response error
     * (no connection to the Internet and ...)
     */
    private void doTaskUserServiceOffices_failure()
    {
        // The first failure puts the list into its error state; if it is still in error, the next
        // failure shows a toast instead, so two failed loads in a row give one list error and then
        // one toast.
        if (adapter != null) {
            if(adapter.isError()) UIModificationUtil.showErrorToast(this.getContext());
            else                  adapter.setError(true)                              ;
        }
    }

    /**
     * успешный ответ на запрос
     * <br><br>successful request response
     * @param task задача
     */
    private void doTaskUserServiceOffices_200(HttpTaskUserServiceOffices task) {
    }

    private void setLoading(boolean isLoading){
        if (mProgressBar != null) {
            // INVISIBLE hides the bar but keeps its space in the layout, so the layout does not
            // shift when loading ends.
            mProgressBar.setVisibility(isLoading? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void setSomethingClicked(boolean isSomethingClicked) {
        // The instance method from FragmentCallbackClickTracker goes to the static setter, so
        // every caller changes the same shared lock.
        setSomethingClickedS(isSomethingClicked);
    }
    public static void setSomethingClickedS(boolean isSomethingClicked) {
        OtherPageFeedbackFragment.isSomethingClicked = isSomethingClicked;
    }
}
