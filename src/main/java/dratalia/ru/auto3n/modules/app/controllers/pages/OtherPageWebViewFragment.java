/*
 * Shows one text document in a WebView, picked by the integer FRAGMENT_TYPE argument and mapped
 * through FragmentType. The consent type loads a bundled asset page. The delivery policy for a
 * user with a token first fetches the selected service office, stores it, and then downloads the
 * document. Every other type downloads directly. Downloads go through DocumentProvider, which
 * reports back through update with either an HTML string or a failure value, while setLoading and
 * the RootFragment error pages track progress. The header back button either calls the activity's
 * back press or posts a pop-back-stack message to the root handler, depending on BACK_PRESS_MODE.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.OtherPageWebViewClient;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.RegistrationInitialDataSet;
import dratalia.ru.auto3n.modules.app.net.providers.DocumentProvider;
import dratalia.ru.auto3n.modules.app.scenario.domain.interactors.cases.GetSelectedOfficeCase;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.UriBuilderUtil;
import dratalia.ru.auto3n.modules.web.api.DocumentsService;

/**
 * For show another document, how user agreement, consent to personal data processing.
 */
public class OtherPageWebViewFragment extends RootFragment implements OtherPageWebViewClient.Callback, Observer {
    /**
     * Argument key. When its boolean is true, the header back button calls the activity's
     * onBackPressed instead of posting a pop-back-stack message.
     */
    public static final String BACK_PRESS_MODE = "back_press_mode";

    private WebView webView;
    private ProgressBar progressBar;
    private Handler handler;

    /**
     * Static flags shared by all instances. This fragment only clears both of them, in onDestroy.
     */
    public static boolean isUserAgreementClicked = false;
    public static boolean isConsentClicked = false;

    private FragmentType fragmentType = FragmentType.UNDEFINED;

    /**
     * The integer codes are what travels in the FRAGMENT_TYPE argument, and byInt and toInt
     * convert in both directions.
     */
    public enum FragmentType {
        CONSENT(1),
        PRIVACY_POLICY(2),
        USER_AGREEMENT(3),
        PUBLIC_OFFER(4),
        ABOUT_COMPANY(5),
        DELIVERY_POLICY(6),
        PAYMENT_POLICY(7),
        RETURN_POLICY(8),
        LOYALTY_POLICY(9),
        SELF_ORDER(10),
        PUBLICATION_RULES(11),
        OFFERTA(12),
        UNDEFINED(0);

        private final int value;

        FragmentType(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }

        /**
         * Unknown codes fall to UNDEFINED. For example, byInt(12) gives OFFERTA and byInt(13)
         * gives UNDEFINED.
         */
        public static FragmentType byInt(int i) {
            switch (i) {
                case 1:
                    return CONSENT;
                case 2:
                    return PRIVACY_POLICY;
                case 3:
                    return USER_AGREEMENT;
                case 4:
                    return PUBLIC_OFFER;
                case 5:
                    return ABOUT_COMPANY;
                case 6:
                    return DELIVERY_POLICY;
                case 7:
                    return PAYMENT_POLICY;
                case 8:
                    return RETURN_POLICY;
                case 9:
                    return LOYALTY_POLICY;
                case 10:
                    return SELF_ORDER;
                case 11:
                    return PUBLICATION_RULES;
                case 12:
                    return OFFERTA;
                default:
                    return UNDEFINED;
            }
        }

        /**
         * Returns the document key passed to UriBuilderUtil.getDocumentUrl. CONSENT and UNDEFINED
         * reach the default branch and get null; in onCreateView, consent is shown from a local
         * asset instead.
         */
        public String getDocType() {
            switch (this) {
                case PRIVACY_POLICY:
                    return "privacyPolicy";
                case USER_AGREEMENT:
                    return "userAgreement";
                case PUBLIC_OFFER:
                    return "publicOffer";
                case ABOUT_COMPANY:
                    return "aboutCompany";
                case DELIVERY_POLICY:
                    return "deliveryPolicy";
                case PAYMENT_POLICY:
                    return "paymentPolicy";
                case RETURN_POLICY:
                    return "returnPolicy";
                case LOYALTY_POLICY:
                    return "loyaltyPolicy";
                case SELF_ORDER:
                    return "selfOrder";
                case PUBLICATION_RULES:
                    return "publishingRules";
                case OFFERTA:
                    return "";
                default:
                    return null;
            }
        }

        /**
         * Title string for the header. UNDEFINED and any unlisted value show the generic documents
         * title.
         */
        public int getHeaderRes() {
            switch (this) {
                case PRIVACY_POLICY:
                    return R.string.string__other_page_fragment_privacy_policy;
                case USER_AGREEMENT:
                    return R.string.string__other_page_fragment_about_market__text_user_agreement_header;
                case PUBLIC_OFFER:
                    return R.string.string__other_page_fragment_public_offer;
                case ABOUT_COMPANY:
                    return R.string.string__other_page_fragment_about_market__text_about_company;
                case DELIVERY_POLICY:
                    return R.string.string__other_page_fragment_item__delivery;
                case PAYMENT_POLICY:
                    return R.string.string__other_page_fragment_item__payment;
                case RETURN_POLICY:
                    return R.string.string__other_page_fragment_item__warranties;
                case LOYALTY_POLICY:
                    return R.string.string__other_page_fragment_loyalty_policy;
                case SELF_ORDER:
                    return R.string.string__other_page_fragment_self_order;
                case PUBLICATION_RULES:
                    return R.string.s_publication_rules_title;
                case OFFERTA:
                    return R.string.s_fines_offerts;
                case CONSENT:
                    return R.string.string__other_page_fragment_about_market__text_personal_data_processing_consent;
                case UNDEFINED:
                default:
                    return R.string.string__other_page_fragment_item__documents;
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root handler receives the navigation messages sent by onBackBtnClicked.
        handler = RootActivityHandler.getInstance(getFragmentManager());
        // Without arguments the type stays UNDEFINED. A bundle lacking the key also yields 0 from
        // getInt, which byInt maps to UNDEFINED.
        if (getArguments() != null) {
            fragmentType = FragmentType.byInt(getArguments().getInt("FRAGMENT_TYPE"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.other_page_fragment__web_view, container, false);

        // The error pages are set up first so their retry click can call retry, which restarts the
        // download.
        initErrorPages((ViewGroup) rootView, false, view -> retry());
        initHeader(rootView, fragmentType.getHeaderRes(), this::onBackBtnClicked, false);

        progressBar = rootView.findViewById(R.id.id__progress_bar__gravity_center);

        webView = rootView.findViewById(R.id.id__other_page_fragment__web_view);
        setErrorStateDependentViews(webView);
        // The client gets this fragment as its callback, so page events from the WebView come back
        // here.
        webView.setWebViewClient(new OtherPageWebViewClient(getActivity(), this));
        WebSettings webSettings = webView.getSettings();

        // Matches the utf-8 charset passed in update when the downloaded HTML string is loaded.
        webSettings.setDefaultTextEncodingName("utf-8");

        switch (fragmentType) {
            case CONSENT:
                // Only the consent asset gets the text zoom from resources; downloaded documents
                // keep the default zoom.
                webSettings.setTextZoom(getResources().getInteger(R.integer.integer__other_pages_web_view_text_zoom));
                final String dataUser = "file:///android_asset/data_user_agreement.html";
                webView.loadUrl(dataUser);
                break;
            default:
                // The office-aware path runs only for DELIVERY_POLICY with a non-null token on the
                // focused user. A user without a token falls back to the plain download.
                if (fragmentType == FragmentType.DELIVERY_POLICY
                        && UsersManager.getInstance().getFocusedUser().getUserToken() != null){
                    loadDocumentAsDeliveryPolicy();
                } else {
                    loadDocument();
                }
        }

        return rootView;
    }

    /**
     * Download document of the current type
     * with some HTML wrapper for correct behavior in WebView
     */
    private void loadDocument() {
        // The spinner stays visible until setLoading(false) is called, which in this file happens
        // only on failure.
        setLoading(true);
        // The head template is filled with the screen width and that width divided by 2.5,
        // truncated to int; a 1080 px screen gives 1080 and 432. The result arrives asynchronously
        // in update.
        new DocumentProvider(this,
                             getString(R.string.string__document_html_head,
                                       StateUtil.screenWidth,
                                       (int) (StateUtil.screenWidth / 2.5)),
                             getString(R.string.string__document_html_wrapper))
                .execute(UriBuilderUtil.getDocumentUrl(fragmentType.getDocType()));
    }

    /**
     * Если пользователь авторизован (есть токен), то показать правила доставки с выбранным офисом
     */
    private void loadDocumentAsDeliveryPolicy() {
        setLoading(true);
        // The case runs on the io scheduler and delivers both lambdas on the main thread, so they
        // can touch views and start the download directly.
        new GetSelectedOfficeCase(
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                DocumentsService.Factory.create())
                .execute(office -> {
                    // The office is stored on both the registration data set and the focused user
                    // before the document download starts.
                    RegistrationInitialDataSet.getInstance().setServiceOffice(office);
                    UsersManager.getInstance().getFocusedUser().setSelectedServiceOffice(office);
                    new DocumentProvider(this,
                            getString(R.string.string__document_html_head,
                                    StateUtil.screenWidth,
                                    (int) (StateUtil.screenWidth / 2.5)),
                            getString(R.string.string__document_html_wrapper))
                            .execute(UriBuilderUtil.getDocumentUrl(fragmentType.getDocType()));
                    // The lambdas are Kotlin function types, so each must return Unit.INSTANCE.
                    return Unit.INSTANCE;
                }, t -> {
                    // If the office lookup fails, the document is never requested; the spinner is
                    // hidden and the error page shown.
                    setLoading(false);
                    showErrorPage();
                    return Unit.INSTANCE;
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both flags are cleared when this fragment is destroyed, whichever document it showed.
        isConsentClicked = false;
        isUserAgreementClicked = false;
    }

    private void onBackBtnClicked(View view) {
        // Unless the flag is present and true and an activity is attached, the pop-back-stack
        // message path is taken, including when there are no arguments.
        if (getActivity() != null && getArguments() != null
                && getArguments().containsKey(BACK_PRESS_MODE)
                && getArguments().getBoolean(BACK_PRESS_MODE)) {
            getActivity().onBackPressed();
        } else {
            // Only what is set, so the root handler acts on the page state alone with no payload.
            Message msg = new Message();
            msg.what = PageStates.PS_ROOT_POP_BACK_STACK;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void retry() {
        super.retry();
        // After the base class reset, retry always uses the plain download path, whatever the
        // fragment type.
        loadDocument();
    }

    @Override
    public void update(Object o, Object arg) {
        if (arg instanceof String) {
            // With a null base URL the wrapped HTML is loaded as data, and the view is made
            // visible only once content exists.
            webView.loadDataWithBaseURL(null, (String) arg, "text/html; charset=utf-8", "utf-8", null);
            webView.setVisibility(View.VISIBLE);
        } else {
            // Any non-string value, including null, is treated as a failed download.
            setLoading(false);
            showErrorPage();
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // The bar is found in onCreateView, so calls made before then are ignored. INVISIBLE keeps
        // its layout space.
        if (progressBar != null) {
            progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
