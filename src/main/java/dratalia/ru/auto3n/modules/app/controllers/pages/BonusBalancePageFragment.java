/*
 * Shows the user's bonus balance in a header and the bonus history in a list. The balance comes
 * from JSON passed in the "BONUS_BALANCE" argument. The history is fetched again on every onStart
 * and on refresh through an HttpUserProvider task, which reports back through Observer.update. A
 * scroll listener that hides the balance header is attached only between onResume and onPause. An
 * isClicked flag lets the loyalty-policy web page open only once until it is reset in onStart or
 * through setSomethingClicked.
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

import com.google.gson.Gson;

import java.net.HttpURLConnection;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentCallbackClickTracker;
import dratalia.ru.auto3n.modules.app.controllers.listeners.HideableViewOnScrollListener;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.BonusBalanceAdapter;
import dratalia.ru.auto3n.modules.app.models.data.pojo.BonusBalanceInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.WebViewFragmentInitialDataSet;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserGetBonusHistoryInfo;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public class BonusBalancePageFragment extends RootFragment implements Observer, FragmentCallbackClickTracker {

    private BonusBalanceInfo bonusBalanceInfo;

    /**
     * Holds the one running request; loadHistory and onStop stop it before it is replaced or left
     * behind.
     */
    private HttpUserProvider provider;

    private BonusBalanceAdapter adapter;
    private LRVContainerNBHidden recyclerView;
    private ProgressBar progressBar;

    private RecyclerView.OnScrollListener onScrollListener;

    /**
     * True after the details button opened the web page; blocks further opens.
     */
    private boolean isClicked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler may be null; toBackPage checks before sending.
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initNavigationBar(container);
        View view = inflater.inflate(R.layout.bonus_balance_page_fragment, container, false);

        if (getArguments() != null) {
            // With no arguments at all, an empty BonusBalanceInfo is shown instead.
            bonusBalanceInfo = new Gson().fromJson(getArguments().getString("BONUS_BALANCE"), BonusBalanceInfo.class);
        } else {
            bonusBalanceInfo = new BonusBalanceInfo();
        }

        bindViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        loadHistory();
        isClicked = false;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadHistory();
    }

    @Override
    public void onResume() {
        super.onResume();
        recyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        recyclerView.removeOnScrollListener(onScrollListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (provider != null) {
            provider.stop();
        }
    }

    private void bindViews(View view) {
        View backButton = view.findViewById(R.id.id_back_button);
        TextView bonuses = view.findViewById(R.id.id__balance_value_in_header);

        recyclerView = (LRVContainerNBHidden) view.findViewById(R.id.id_recycler_view);
        progressBar = view.findViewById(R.id.id__progress_bar__gravity_center);


        // The amount is cast to int before formatting, which drops the fraction: 150.9 is shown as
        // 150.
        bonuses.setText(getString(R.string.string__price, (int) bonusBalanceInfo.getAvailableAmount()));

        backButton.setOnClickListener(v -> toBackPage());

        // The header hides once scrolling passes the top margin plus the value text size, both
        // read as pixel dimensions.
        onScrollListener = new HideableViewOnScrollListener(bonuses, getThreshold());

        // The adapter calls back into onDetailsButtonClick, so the click guard lives here.
        adapter = new BonusBalanceAdapter(bonusBalanceInfo, this::onDetailsButtonClick);

        recyclerView.setAdapter(adapter);
    }

    private float getThreshold() {
        return getResources().getDimension(R.dimen.dimen__bonus_balance_page_fragment_margin_top) +
                getResources().getDimension(R.dimen.dimen__bonus_balance_page_fragment_value_text_size);
    }

    private void loadHistory() {
        // The spinner shows first, and any earlier request is stopped before a new provider
        // starts, so only one fetch runs at a time.
        setLoading(true);
        if (provider != null) {
            provider.stop();
        }
        provider = new HttpUserProvider();
        HttpTaskUserGetBonusHistoryInfo httpTaskUserGetBonusHistoryInfo = new HttpTaskUserGetBonusHistoryInfo(this);

        provider.start(httpTaskUserGetBonusHistoryInfo);
    }

    private void toBackPage() {
        Message message = new Message();
        message.what = PageStates.PS_POP_BACK_STACK;
        if (mRootHandler != null) {
            mRootHandler.sendMessage(message);
        }
    }

    private void onDetailsButtonClick(View v) {
        // Only the first click opens the web page. Later clicks are ignored until onStart or
        // setSomethingClicked(false) clears the flag, and the RESTORE_CLICK_EVENTS flag goes with
        // the request.
        if (isClicked) {
            return;
        }
        isClicked = true;
        goToWebViewFragment(mRootHandler,
                new WebViewFragmentInitialDataSet(
                        OtherPageWebViewFragment.FragmentType.LOYALTY_POLICY,
                        FragmentTransactionFlags.RESTORE_CLICK_EVENTS)
        );
    }

    private void setLoading(boolean loading) {
        if (progressBar != null) {
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void update(Object sender, Object transferredObject) {
        // Results that arrive after the fragment is detached are dropped. Otherwise the spinner is
        // hidden whichever task reported.
        if (!isAdded()) {
            return;
        }
        setLoading(false);

        if (sender instanceof HttpTaskUserGetBonusHistoryInfo) {
            doTaskUserGetBonusHistoryInfo((HttpTaskUserGetBonusHistoryInfo) sender);
        }
    }

    private void doTaskUserGetBonusHistoryInfo(HttpTaskUserGetBonusHistoryInfo task) {
        // Any response code other than 200 counts as an error.
        if (task.getResponseCode() != HttpURLConnection.HTTP_OK) {
            doTaskUserGetBonusHistoryInfo_error();
        } else {
            doTaskUserGetBonusHistoryInfo_200(task);
        }
    }

    private void doTaskUserGetBonusHistoryInfo_200(HttpTaskUserGetBonusHistoryInfo task) {
        if (adapter != null) {
            adapter.setHistory(task.getBonusHistoryEventInfoList());
            // The navigation bar is handed to the list only after history arrives.
            recyclerView.setBottomBar(mNavigationBar);
        }
    }

    private void doTaskUserGetBonusHistoryInfo_error() {
        // Three cases: with an adapter showing no error and no history, the list shows an inline
        // error whose retry calls loadHistory; with no adapter, or an error already shown and
        // still no history, a toast appears; when history is already shown, nothing changes and
        // the old list stays.
        if (adapter != null && !adapter.isError() && !adapter.hasHistory()) {
            adapter.setError(v -> loadHistory());
        } else if (adapter == null || !adapter.hasHistory()) {
            UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__server_error), getContext());
        }
    }

    @Override
    public void setSomethingClicked(boolean isClicked) {
        // Lets other code reopen the details page by passing false.
        this.isClicked = isClicked;
    }
}
