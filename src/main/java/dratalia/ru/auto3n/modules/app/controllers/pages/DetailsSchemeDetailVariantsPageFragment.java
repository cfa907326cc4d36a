/*
 * Shows a list of variants of a vehicle detail loaded from the server, and lets the user pick one.
 * onCreateView inflates the layout once, caches it, and starts an HttpTaskDetailVariants built
 * from the "DETAIL_VARIANTS_INIT_DATA" parcelable. The task reports back through update(). A 200
 * response fills the subhead and the RecyclerView; any other code shows the error page, whose
 * retry button reruns the stored task. onPause stops the running provider, and onResume restarts
 * the task if no list has been delivered yet. The back button and the adapter's click handler both
 * lead to getOnePageBack, which can pass a variant id to the host activity before popping the back
 * stack.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentCallbackShopBranch;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.DetailsSchemeDetailVariantsAdapter;
import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleDetailVariantsInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.DetailVariantsInitialDataSet;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskDetailVariants;

/* Фрагмент выбора варианта детали */
public class DetailsSchemeDetailVariantsPageFragment extends RootFragment implements Observer {

    private RecyclerView recyclerView;
    private DetailsSchemeDetailVariantsAdapter adapter;
    /**
     * Holds the root view between onCreateView calls, so a returning fragment reuses the same
     * views along with their text and adapter.
     */
    private View oldViewPageState = null;
    private TextView subhead;
    /**
     * Set in onCreateView and cleared by the first onResume. This lets onResume tell a fresh view,
     * whose request has just started, from a returning one.
     */
    private boolean isNewInstanceCreation = true;
    /**
     * Replaced by every load, so onPause can stop only the most recent provider.
     */
    private HttpNetworkProvider provider;

    private RootActivityHandler rootHandler;
    private Message message;
    /**
     * Holds the last task built from the init data. Retry and onResume rerun this same object
     * instead of rebuilding it.
     */
    private HttpTaskDetailVariants task;
    private ProgressBar progressBar;

    private FragmentCallbackShopBranch callbackShopBranch;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the interface, the field stays null and getOnePageBack
        // only pops the page.
        if (context instanceof FragmentCallbackShopBranch)
            callbackShopBranch = (FragmentCallbackShopBranch) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view skips inflation and the initial request. isNewInstanceCreation stays false
        // here, so onResume decides whether to reload.
        if (oldViewPageState != null) return oldViewPageState;

        View root = inflater.inflate(R.layout.details_scheme_page_fragment_choose_frame, container, false);

        // The error pages' retry action calls retry() on this fragment.
        super.initErrorPages((ViewGroup) root, false, view -> retry());

        ImageButton back = root.findViewById(R.id.id__details_scheme_page_fragment_choose_frame__back_button);
        recyclerView = root.findViewById(R.id.id__details_scheme_page_fragment_choose_frame__recycler_view);
        subhead = root.findViewById(R.id.id__details_scheme_page_fragment_detail_variants__subhead);
        progressBar = root.findViewById(R.id.id__progress_bar__gravity_center);

        Bundle args = getArguments();
        if (args != null) {
            DetailVariantsInitialDataSet initDataSet = args.getParcelable("DETAIL_VARIANTS_INIT_DATA");
            // A request starts only when the init data is present. Without it, task stays null,
            // and neither retry nor onResume loads anything.
            if (initDataSet != null)loadServerData(initDataSet);
        }

        back.setOnClickListener(this::getOnePageBack);

        oldViewPageState = root;
        isNewInstanceCreation = true;
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The bottom bar is hidden on every start, including returns from other pages.
        rootHandler.hideBottomBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the stored task when a request stopped by onPause never delivered a list. On
        // the first resume this is skipped, because onCreateView already started it.
        if (adapter == null && task != null && !isNewInstanceCreation) loadServerData(task);

        isNewInstanceCreation = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause stops the current provider. A result that has not arrived yet is requested
        // again in onResume.
        if (provider != null) provider.stop();
    }

    private void getOnePageBack(View v) {
        // A clicked view carrying a String tag passes that tag on as the selected variant. A view
        // without such a tag only pops the page.
        if (v.getTag() instanceof String && callbackShopBranch != null){
            callbackShopBranch.setSelectedVariantSSD((String) v.getTag());
        }
        // A new Message is made for each send, because a sent Message belongs to the handler's
        // queue.
        message = new Message();
        message.what = PageStates.PS_POP_BACK_STACK;
        rootHandler.sendMessage(message);
    }

    @Override
    public void retry() {
        // If task is null, loadServerData does nothing, so the error page is hidden and the empty
        // main page stays visible.
        setMainPageVisible(true);
        hideErrorPages();
        loadServerData(task);
    }

    /**
     * Hides the content and shows the progress bar. It then builds a new task from the six
     * init-data fields, with this fragment as its observer, and starts it on a fresh provider.
     */
    private void loadServerData(DetailVariantsInitialDataSet initDataSet) {
        setMainPageVisible(false);
        setLoading(true);
        provider = new HttpNetworkProvider();

        /* Заполняем task */
        task = new HttpTaskDetailVariants(
                initDataSet.getCatalogId(),
                initDataSet.getVehicleId(),
                initDataSet.getGroupId(),
                initDataSet.getUnitId(),
                initDataSet.getFilter(),
                initDataSet.getSSD(),
                DetailsSchemeDetailVariantsPageFragment.this);

        /* Запускаем task */
        provider.start(task);
    }

    /**
     * Reruns an existing task object without rebuilding it. A null task is ignored.
     */
    private void loadServerData(HttpTaskDetailVariants task) {
        if (task != null) {

            setMainPageVisible(false);
            setLoading(true);
            provider = new HttpNetworkProvider();

            /* Запускаем task */
            provider.start(task);
        }
    }

    private void initVariants(List<VehicleDetailVariantsInfo.VehicleDetailVariant> list) {
        // The adapter is built once and then only gets new data. onResume relies on it staying null
        // until the first successful response.
        if (adapter == null) {
            adapter = new DetailsSchemeDetailVariantsAdapter(list, this::getOnePageBack);
        } else adapter.setData(list);
        // The layout manager and adapter are set again on every response, even when the adapter is
        // reused.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void update(Object task, Object value) {
        // The progress bar is hidden for any task type. Only DETAIL_VARIANTS is handled, and only
        // while the fragment is added, so a late result does not touch a detached fragment's
        // views.
        HttpTask t = (HttpTask) task;
        setLoading(false);
        switch (t.getType()) {
            case DETAIL_VARIANTS:
                if (isAdded()) doTaskDetailVariants((HttpTaskDetailVariants) task);
                break;
        }
    }

    private void doTaskDetailVariants(HttpTaskDetailVariants task) {
        // Any code other than 200, such as 404 or 500, goes to the error page.
        if (task.getResponseCode() != 200 /* 200 OK */) doTaskDetailVariants_failure();
        else doTaskDetailVariants_200(task);
    }

    private void doTaskDetailVariants_200(HttpTaskDetailVariants task) {
        // The response title goes to the subhead and its variants go to the list.
        VehicleDetailVariantsInfo vehicleDetailVariantsInfo =  task.getVariantsInfo();
        subhead.setText(vehicleDetailVariantsInfo.getTitle());
        setMainPageVisible(true);
        initVariants(vehicleDetailVariantsInfo.getVariants());
    }

    private void doTaskDetailVariants_failure() {
        // Hides both the content and the progress bar before showing the error page provided by
        // RootFragment.
        setMainPageVisible(false);
        setLoading(false);
        showErrorPage();
    }


    private void setMainPageVisible(boolean visible) {
        // INVISIBLE, unlike GONE, keeps the views' layout space while they are hidden.
        subhead.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        recyclerView.setVisibility(!visible ? View.INVISIBLE : View.VISIBLE);
    }

    private void setLoading(boolean loading) {
        // Does nothing if the progress bar was not found in the layout.
        if (progressBar != null)progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }
}
