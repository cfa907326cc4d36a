/*
 * Fragment that shows a payment form in a WebView and routes the user back into the app's tabs
 * when payment finishes. onCreate gets the shared RootActivityHandler and builds a
 * PaymentPresenter from two argument flags, the balance and order flags, which default to false.
 * onCreateView binds the views and listeners, then hands the arguments to the presenter, which
 * calls back through IPaymentPage methods. Navigation is done by posting Message objects to the
 * handler, and PagesRootLayer's current tab position decides which tab the user returns to. A
 * boolean flag is also kept in private shared preferences through the static save and load
 * helpers.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.payment_page;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RateUs;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.pages.PagesRootLayer;
import dratalia.ru.auto3n.modules.app.controllers.pages.RootFragment;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.enums.Redirect;
import dratalia.ru.auto3n.modules.app.mvp.bus.payment.EventBalancePaymentDone;
import dratalia.ru.auto3n.modules.app.mvp.bus.payment.EventOrderPaymentDone;
import dratalia.ru.auto3n.modules.app.mvp.bus.payment.PaymentSubject;
import dratalia.ru.auto3n.modules.app.utils.IntentUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

public class PaymentFragment extends RootFragment implements IPaymentPage, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private ImageButton backBtn;
    private TextView pageTitle;
    private SwipeRefreshLayout refreshLayout;
    private WebView paymentWebView;
    private Button backToSomePageBtn;
    private ProgressBar progress;
    /**
     * Preferences key shared by saveSraniiTag and loadSraniiTag.
     */
    public static final String SRANII_TAG_KEY = "sranii_tag_key";


    /**
     * Also stored in the inherited mRootHandler, so both names refer to the same handler instance.
     */
    private RootActivityHandler handler;
    private PaymentPresenter presenter;

    /**
     * The retry button on the error page hides the error views and asks the presenter for the URL
     * again. The return button routes by the current tab: 1 goes to the basket, 2 goes to the
     * cabinet, and any other tab does nothing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.id_back_button:
                Message m = new Message();
                m.what = PageStates.PS_POP_BACK_STACK;
                if (handler != null) {
                    handler.sendMessage(m);
                }
                break;
            case R.id.id__something_wrong_page__button:
                hideErrorPages();
                presenter.netGetUrl();
                break;

            case R.id.id_back_to_some_page_btn:
                switch (PagesRootLayer.getCurrentTabPosition()){
                    case 1:
                        onRedirect(Redirect.MAIN_BASKET_PAGE);
                        break;
                    case 2:
                        onRedirect(Redirect.MAIN_CABINET_PAGE);
                        break;
                    default:
                        break;
                }
                break;

        }

    }
    /**
     * Opens the URI with a plain ACTION_VIEW intent; with no matching app, startActivity throws
     * ActivityNotFoundException.
     */
    @Override
    public void test(Uri uri) {
        Intent startSberpay = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(startSberpay);
    }



    /**
     * mNavigationBar is set up by initNavigationBar in bindViews. It is hidden while this page is
     * in the foreground and shown again in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        mNavigationBar.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        mNavigationBar.setVisibility(View.VISIBLE);
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = RootActivityHandler.getInstance(getFragmentManager());
        mRootHandler = handler;

        // A missing arguments bundle yields false for both flags rather than an exception.
        presenter = new PaymentPresenter(this, getArguments() != null && getArguments().getBoolean("KEY_IS_FROM_BALANCE", false), getArguments() != null && getArguments().getBoolean("KEY_IS_FROM_ORDER", false));
    }

    /**
     * Order matters here: views must be bound before listeners are attached and before inits()
     * touches them, and presenter.onInit runs last so any callbacks find the views ready.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.payment_fragment, container, false);
        bindViews(v, container);
        bindHandlers();
        inits();
        Bundle bundle = getArguments();
        presenter.onInit(bundle);
        return v;
    }

    private void bindViews(View v, ViewGroup c){
        initNavigationBar(c);
        initErrorPages((ViewGroup) v, false, this);
        backBtn = v.findViewById(R.id.id_back_button);
        pageTitle = v.findViewById(R.id.id_title);
        refreshLayout = v.findViewById(R.id.id_refresh);
        paymentWebView = v.findViewById(R.id.id_payment_form);
        backToSomePageBtn = v.findViewById(R.id.id_back_to_some_page_btn);
        progress = v.findViewById(R.id.id_progress);
    }

    private void bindHandlers(){
        backBtn.setOnClickListener(this);
        backToSomePageBtn.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Only tab 2 changes the button text; on other tabs the layout's default text stays.
     */
    public void inits(){
        pageTitle.setVisibility(View.GONE);
        if (PagesRootLayer.getCurrentTabPosition() == 2){
            backToSomePageBtn.setText(getString(R.string.payment_result_page_fragment_button_back_to_cabinet));
        }
    }


    @Override
    public void onStartPaymentPageLoading(String uri) {
        paymentWebView.loadUrl(uri);
    }

    @Override
    public void onFinishPaymentPageLoading() {
        if (paymentWebView.getVisibility() != View.VISIBLE){
            paymentWebView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPaymentResult() {
        if (backToSomePageBtn.getVisibility() != View.VISIBLE) {
            backToSomePageBtn.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onFinish() {
        if (getActivity() != null){
            getActivity().finish();
        }
    }

    //region ---------------------------------------------- /redirect ----------------------------------------------------------------

    @Override
    public void onRedirect(Redirect redirectPage) {
        if (!isAdded()) {
            return;
        }
        if (!(getActivity() instanceof RootActivity)) {
            return;
        }
        if (!((RootActivity) getActivity()).isCommitAllowed) {
            return;
        }

        resetBranchState();

        Message m = new Message();

        switch (redirectPage) {
            case MAIN_SHOP_PAGE:
                selectRootPage(0);
                m.what = PageStates.PS_INIT_DEFAULT_SHOP_SCENARIO;
                showRate("s");
                break;
            case MAIN_BASKET_PAGE:
                selectRootPage(1);
                m.what = PageStates.PS_INIT_DEFAULT_BASKET_SCENARIO;
                showRate("b");
                break;
            case MAIN_CABINET_PAGE:
                selectRootPage(2);
                m.what = PageStates.PS_INIT_DEFAULT_CABINET_SCENARIO;
                showRate("c");
                break;
        }
        if (handler != null) {
            handler.sendMessage(m);
            handler.showBottomBar(this);
        }

        mNavigationBar.setVisibility(View.VISIBLE);
        handler.showBottomBar(this);
    }

    /**
     * Publishes the balance event on the shared payment bus before navigating, so subscribers hear
     * about the payment even though this page is leaving.
     */
    @Override
    public void onPaymentBalanceDone() {
        PaymentSubject.INSTANCE.getBus().onNext(EventBalancePaymentDone.INSTANCE);
        backAsBalancePayment();
    }

    @Override
    public void onPaymentOrderDone() {
        PaymentSubject.INSTANCE.getBus().onNext(EventOrderPaymentDone.INSTANCE);
        back2();
    }

    /**
     * The GET_TWO_PAGES_BACK flag in obj asks the handler to pop two pages instead of one.
     */
    private void backAsBalancePayment() {
        Message m = new Message();
        m.what = PageStates.PS_POP_BACK_STACK;
        m.obj = FragmentTransactionFlags.GET_TWO_PAGES_BACK;

        if (mRootHandler != null) {
            mRootHandler.sendMessage(m);
        }
    }

    /**
     * Builds the intent the same way goToApp does (a bare intent holding only data for URIs
     * containing the checked prefix, ACTION_VIEW for the rest), so the answer matches what goToApp
     * would launch. Returns false when detached.
     */
    @Override
    public boolean isCorrect(Uri uri) {
        Intent intent;
        if(uri.toString().contains("sberpay://")) {
            intent = new Intent();
            intent.setData(uri);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }

        return getActivity() != null && intent.resolveActivity(getActivity().getPackageManager()) != null;
    }

    /**
     * Stores true. requireActivity throws IllegalStateException if the fragment is not attached.
     */
    @Override
    public void saveSraniiTag() {
        saveSraniiTag(requireActivity(), true);
    }

    /**
     * Any exception from the launch is caught and shown as a long toast. When the fragment is
     * detached, nothing is launched.
     */
    @Override
    public void goToApp(Uri uri) {
        Intent intent;

        if(uri.toString().contains("sberpay://")) {
            intent = new Intent();
            intent.setData(uri);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }

        try {
            if (getActivity() != null) {
                startActivity(intent);
            }
        } catch (Exception exc) {
            Toast.makeText(getContext(), "Необходимо установить приложение \"СберБанк Онлайн\"", Toast.LENGTH_LONG).show();
        }
    }
    
    /**
     * Skipped when detached; the rate prompt is offered only if this page is visible to the user.
     */
    private void showRate(String branch) {
        Context context = getContext();
        FragmentActivity activity = getActivity();
        if (activity == null || context == null) return;
        if (isVisibleToUser()) RateUs.showRateUs(activity, context, branch);
    }

    /**
     * JavaScript and DOM storage are enabled for the payment page, file and content access are
     * allowed, and cross-origin access from file URLs is off. The URL is requested only after the
     * client and settings are in place, so the first load uses them.
     */
    @Override
    public void onInit(WebViewClient viewClient) {
        paymentWebView.setWebViewClient(viewClient);
        paymentWebView.getSettings().setJavaScriptEnabled(true);
        paymentWebView.getSettings().setLoadWithOverviewMode(true);
        paymentWebView.getSettings().setUseWideViewPort(true);
        paymentWebView.getSettings().setAllowFileAccess(true);
        paymentWebView.getSettings().setAllowContentAccess(true);
        paymentWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        paymentWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        paymentWebView.getSettings().setDomStorageEnabled(true);

        presenter.netGetUrl();
    }

    /**
     * The unchecked exception propagates to whatever invoked this callback.
     */
    @Override
    public void onInitFailure() {
        throw new RuntimeException("ОШИБКА ПЕРВИЧНОЙ ИНИЦИАЛИЗАЦИИ");
    }

    @Override
    public void onNetStarted() {
        if (progress.getVisibility() != View.VISIBLE){
            progress.setVisibility(View.VISIBLE);
        }
    }
    /**
     * INVISIBLE keeps the progress bar's layout space, so hiding it does not shift the views
     * around it.
     */
    @Override
    public void onNetFinished() {
        if (progress.getVisibility() != View.INVISIBLE){
            progress.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public void onStartCall(String phoneNumber) {
        IntentUtil.startActivityToCall(getActivity(), phoneNumber);
    }

    /**
     * The recipient extra is added only once an app that can take the intent is known to exist;
     * otherwise a toast is shown instead.
     */
    @Override
    public void onStartMail(Intent emailIntent, String mail) {
        if (IntentUtil.isImplicitIntentCallable(emailIntent, getActivity())) {
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { mail });
            startActivity(emailIntent);
        } else {
            UIModificationUtil.showConfirmationToast(
                    getString(R.string.string__error_toasts__email_is_not_available),
                    getContext());
        }
    }

    @Override
    public void onShowDownloadedPDF(String path) {
        try {
            // The authority must match a FileProvider declared in the manifest, and the path must
            // lie under one of its configured roots. The read grant lets the viewer app open the
            // content URI.
            Uri uri = FileProvider.getUriForFile(getContext(), "dratalia.ru.auto3n.provider.GenericFileProvider", new File(path));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SnackBar.INSTANCE.show(
                    mNavigationBar,
                    "У вас нет программы для просмотра файла",
                    "",
                    56,
                    true,
                    SnackBar.Duration.LONG,
                    () -> null
            );
        }
    }

    @Override
    public void onOpenInBrowser(String link) {
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        startActivity(browser);
    }

    /**
     * errorMessage is a string resource id and is resolved through getResources().
     */
    @Override
    public void onShowError(int errorMessage) {
        SnackBar.INSTANCE.show(
                mNavigationBar,
                getResources().getString(errorMessage),
                "",
                56,
                true,
                SnackBar.Duration.LONG,
                () -> null
        );
    }

    @Override
    public void onSomethingWrong(boolean visible) {
        if (visible) {
            showErrorPage();
        } else {
            hideErrorPages();
        }
    }

    private void selectRootPage(int page) {
        Message m = new Message();
        // obj carries the tab index 0, 1 or 2.
        m.what = PageStates.PS_SELECT_ROOT_PAGE;
        m.obj = page;

        if (handler != null) {
            handler.sendMessage(m);
        }
    }


    /**
     * Tab 1 resets the basket branch and tab 2 the cabinet branch. On any other tab, what keeps
     * Message's default of 0, and the message is still sent.
     */
    private void resetBranchState() {
        Message m = new Message();
        switch (PagesRootLayer.getCurrentTabPosition()) {
            case 1:
                m.what = PageStates.PS_INIT_DEFAULT_BASKET_SCENARIO;
                break;
            case 2:
                m.what = PageStates.PS_INIT_DEFAULT_CABINET_SCENARIO;
                break;
        }
        if (handler != null) {
            handler.sendMessage(m);
        }

    }
    @Override
    public void onResetBranchState() {
        resetBranchState();
    }
    /**
     * Сообщаем юзеру в случае ошибки или успеха - через сноубар.
     * */
    @Override
    public void onPaymentSuccess() {
        makeRootSnackbar("Мы получили ваш платеж. Спасибо за покупку!", 0, true);
    }
    @Override
    public void onPaymentFailure() {
        makeRootSnackbar("Не удалось инициировать оплату, попробуйте повторить позже", 0, true);
    }

    //region ------------------------ /tag -----------------------------------

    /**Данный фрагмент юзается в двух родительских рут-фрагментах.
     * CabinetPage (упраление балансом) и BasketPage (для оплат заказов).*/

    public static void saveSraniiTag(Activity activity, boolean r){
        // apply() writes to disk asynchronously. The file name and key must match loadSraniiTag
        // for the value to be found.
        final String TAAAAAAG = "sranii_tag";
        activity.getSharedPreferences(TAAAAAAG, Context.MODE_PRIVATE).edit().putBoolean
                (SRANII_TAG_KEY, r).apply();
    }

    /**
     * Returns false when nothing has been saved yet.
     */
    public static boolean loadSraniiTag(Activity activity){
        final String TAAAAAAG = "sranii_tag";
        return activity.getSharedPreferences(TAAAAAAG, Context.MODE_PRIVATE).getBoolean(SRANII_TAG_KEY, false);
    }

    //endregion
}
