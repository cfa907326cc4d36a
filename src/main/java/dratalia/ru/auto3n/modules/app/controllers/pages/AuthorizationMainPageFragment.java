/*
 * Runs an email-or-phone login and registration screen inside a parent authorization fragment.
 * Text typed into the principal field is debounced and sent to an availability check. The answer
 * becomes a PrincipalState, which sets the field icon and hint, which item sits at list position
 * 2, and the continue button's text and enabled state. The continue button then starts a login,
 * password reset, verification or registration, by state and input kind. Network results come back
 * through update and are dispatched by task type; navigation goes out as Message objects posted to
 * the parent's AuthorizationPageHandler. Buffered user data and link-login values live in
 * StateUtil static fields, and isHttpTaskInProgress gates every click handler while a request
 * runs.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.appbar.AppBarLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.handlers.AuthorizationPageHandler;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.AuthorizationFragment;
import dratalia.ru.auto3n.modules.app.controllers.listeners.AuthorizationMainPageKeyboardListener;
import dratalia.ru.auto3n.modules.app.controllers.listeners.KeyboardObserver;
import dratalia.ru.auto3n.modules.app.controllers.listeners.LTextWatcher;
import dratalia.ru.auto3n.modules.app.controllers.managers.CredentialsManager;
import dratalia.ru.auto3n.modules.app.controllers.managers.SmsManager;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ButtonWithProgressViewHolder;
import dratalia.ru.auto3n.modules.app.enums.NetError;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.AuthorizationThroughCabinetPageAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorization;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorizationComment;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorizationContinueButton;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorizationInputField;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorizationNoBackgroundButton;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.PhoneVerificationInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.RegistrationInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.WebViewFragmentInitialDataSet;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskAvailablePrincipal;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskEmailVerification;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserGetProfileInfo;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserLoginSession;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserLogoutSession;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserStartPhoneVerification;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserStartResetPasswordEmail;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserStartResetPasswordPhone;
import dratalia.ru.auto3n.modules.app.utils.Components;
import dratalia.ru.auto3n.modules.app.utils.InputValidatorUtil;
import dratalia.ru.auto3n.modules.app.utils.ParserUtil;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

public class AuthorizationMainPageFragment extends RootFragment implements View.OnClickListener, Observer, CredentialsManager.OnRetrievedCallback {

    /**
     * Tag for every Log call in this class.
     */
    private static final String TAG = "AuthorizationMainPageFragment";

    /**
     * Int constants that pick which indicator setLoading toggles: the centered progress bar, the
     * continue button's own spinner, or the adapter's progress on the input row.
     */
    public @interface ProgressType {
        int PASSWORD_RECOVERY = 1, BOTTOM_BUTTON = 2, INPUT_CHECK = 3;
    }

    /**
     * Decides whether a password is required: isContinueButtonEnabled and isInputCorrect branch on
     * it. The field defaults to AS_REGISTRATION and changes only through setAsType.
     */
    public @interface AsType {
        int AS_REGISTRATION = 2, AS_ENTRANCE = 1;
    }

    /**
     * Result of getPrincipalInputType; email is tested first, then phone, and anything else is
     * ERROR.
     */
    public enum PrincipalInputType {
        EMAIL, PHONE, ERROR
    }

    /**
     * Server-derived status of the typed principal, set only by cachePrincipal. It stays UNDEFINED
     * until the first successful availability check.
     */
    public enum PrincipalState {
        REGISTERED, REQUIRES_VERIFICATION, UNAVAILABLE, AVAILABLE, UNDEFINED;
    }

    /**
     * Variant read from the "FRAGMENT_TYPE" argument. The int codes round-trip through toInt and
     * byInt, and the variant decides the back icon, the initial list, the animations and which
     * UI-refresh path runs.
     */
    public enum FragmentTypes {
        REGISTRATION_FROM_CABINET(1),
        ENTRY_FROM_CABINET(2),
        REGISTRATION_AND_ENTRY_FROM_BASKET(3),
        REGISTRATION_FROM(11),
        ENTRY_FROM(22),
        UNDEFINED(0);

        private final int value;

        FragmentTypes(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }

        /**
         * Codes without a case, such as 0 or 4, map to UNDEFINED, so a missing or unknown argument
         * leaves the fragment untyped.
         */
        public static FragmentTypes byInt(int i) {
            switch (i) {
                case 1:
                    return REGISTRATION_FROM_CABINET;
                case 2:
                    return ENTRY_FROM_CABINET;
                case 3:
                    return REGISTRATION_AND_ENTRY_FROM_BASKET;
                case 11:
                    return REGISTRATION_FROM;
                case 22:
                    return ENTRY_FROM;
                default:
                    return UNDEFINED;
            }
        }
    }

    /**
     * Consecutive non-200 availability answers tolerated before doTaskAvailablePrincipal shows the
     * error page. It is reset on any 200 answer and on retry.
     */
    private static final int MAX_CHECK_ATTEMPTS = 10;
    /**
     * Checked in isInputCorrect only in the AS_REGISTRATION, REGISTERED case; a 5-character
     * password is rejected with the short-password hint.
     */
    private static final int MIN_PASSWORD_LENGTH = 6;
    /**
     * Cached root view; onCreateView returns it unchanged when it is not null, so the dataset,
     * adapter items and listeners survive view recreation.
     */
    private View page;
    /**
     * principalAvailabilityProvider carries only availability checks and is cancelled before each
     * new check and before a login. mHttpNetworkProvider carries the login, reset and verification
     * tasks.
     */
    private HttpNetworkProvider principalAvailabilityProvider, mHttpNetworkProvider;
    private HttpUserProvider mHttpUserProvider;
    private ButtonWithProgressViewHolder continueBtn;
    private ArrayList<ItemAuthorization> mDataset;
    private ItemAuthorizationInputField iaInputFieldPrincipal, iaInputFieldPassword;
    private ItemAuthorizationNoBackgroundButton iaNoBackgroundButton;
    private ItemAuthorizationComment iaComment;
    private AuthorizationThroughCabinetPageAdapter adapter;
    /**
     * isHttpTaskInProgress blocks the continue, forgot-password and web-link handlers.
     * isResetPhonePasswordDone is set after any successful reset, email included, and blocks a
     * second one until onStart clears it. mIsEmail carries the login kind to the login response
     * for analytics.
     */
    private boolean isHttpTaskInProgress, isResetPhonePasswordDone, mIsEmail;
    private KeyboardObserver workaround;
    private AuthorizationMainPageKeyboardListener keyboardListener;
    private ImageView principalFieldIcon;
    private ProgressBar progressBar;
    /**
     * failedCheckCount counts consecutive failed checks. defaultSoftInputMode is read in
     * onCreateView so onPause can restore the activity's window mode.
     */
    private int failedCheckCount, defaultSoftInputMode;

    private int asType = AsType.AS_REGISTRATION;

    private AuthorizationPageHandler authorizationHandler;

    /**
     * Wait in milliseconds before a UI refresh that threw IllegalStateException is tried again.
     */
    private static final long DELAY_PAGE_STATE_REFRESH = 1000;
    private static final int CONTINUE_BUTTON_POSITION = 3;
    /**
     * Index in mDataset shared by the forgot-password button and the comment item; the state
     * handlers swap one for the other at this slot.
     */
    private static final int FORGOT_PASSWORD_BUTTON_POSITION = 2;

    /**
     * Enter acts only on key-up, so one press submits once. Other keys and the key-down event
     * return false and are left to normal handling.
     */
    private View.OnKeyListener onOkKeyListener = (v, keyCode, event) -> {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBottomButtonClicked();
                return true;
            }
        }
        return false;
    };

    /**
     * Resets the shop page state on every tap, but submits only when neither web page (agreement
     * or consent) is already being opened.
     */
    private View.OnClickListener continueButtonClickListener = v -> {
        RootActivityHandler.getInstance(getFragmentManager()).resetShopPageFragmentState();
        if (!OtherPageWebViewFragment.isUserAgreementClicked && !OtherPageWebViewFragment.isConsentClicked) {
            onBottomButtonClicked();
        }
    };

    /**
     * Starts an email or phone reset to match the typed principal; an invalid principal does
     * nothing. Blocked while a request runs or after a reset already succeeded during this visit.
     */
    private View.OnClickListener forgotPasswordButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (iaNoBackgroundButton.isEnabled() && !isHttpTaskInProgress && !isResetPhonePasswordDone) {
                switch (getPrincipalInputType(iaInputFieldPrincipal.getInput())) {
                    case EMAIL:
                        startPasswordReset(true, ProgressType.PASSWORD_RECOVERY);
                        break;
                    case PHONE:
                        startPasswordReset(false, ProgressType.PASSWORD_RECOVERY);
                        break;
                    case ERROR:
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Opens the user agreement page unless a request runs or either web-page flag is already set.
     */
    private View.OnClickListener userAgreementClickableSpan = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isHttpTaskInProgress && !OtherPageWebViewFragment.isUserAgreementClicked && !OtherPageWebViewFragment.isConsentClicked) {
                prepareForAddingNewFragment();
                goToUserAgreement();
            }
        }
    };

    /**
     * Sets the consent flag before navigating, so repeated taps and the continue button are
     * ignored until onStart clears it on return.
     */
    private View.OnClickListener consentClickableSpan = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isHttpTaskInProgress && !OtherPageWebViewFragment.isConsentClicked && !OtherPageWebViewFragment.isUserAgreementClicked) {
                OtherPageWebViewFragment.isConsentClicked = true;
                prepareForAddingNewFragment();
                goToConsentPage();
            }
        }
    };

    /**
     * Stays UNDEFINED until onCreateView reads the argument; initializeDataset relies on that
     * happening first.
     */
    private FragmentTypes type = FragmentTypes.UNDEFINED;
    private PrincipalState principalState = PrincipalState.UNDEFINED;
    /**
     * Last credential from the Credentials API. It is cleared on any user edit and passed to
     * deleteCredentials when a login is rejected.
     */
    private Credential credential;
    private GoogleApiClient mGoogleApiClient;
    /**
     * True so the first onResume asks for saved credentials; requestCredentials clears it, so
     * later resumes do not ask again, while a logo tap still can.
     */
    private boolean shouldRequestCredentials = true;
    /**
     * Holds the delayed UI-refresh retry. It is replaced, not reused, after each cancel, and
     * cancelled in onDestroy.
     */
    private Timer timer = new Timer();

    public void setAsType(int asType) {
        this.asType = asType;
    }

    /**
     * Saves both field texts and the password toggle under keys that setDataFromSavedInstanceState
     * reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (iaInputFieldPassword != null) {
            outState.putString("PASSWORD_TAG", iaInputFieldPassword.getInput());
            outState.putBoolean("PASSWORD_HIDDEN_TAG", iaInputFieldPassword.isToggleButtonChecked());
        }
        if (iaInputFieldPrincipal != null) {
            outState.putString("EMAIL_TAG", iaInputFieldPrincipal.getInput());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (StateUtil.isFirstbyLink && !StateUtil.cacheOfLinkLogin.isEmpty()) {
            try {
                iaInputFieldPrincipal.setInput(URLDecoder.decode(StateUtil.cacheOfLinkLogin, "UTF-8"));
                checkPrincipal(iaInputFieldPrincipal.getInput());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view skips all setup below, including a new adapter and API client.
        if (page != null) return page;
        page = inflater.inflate(R.layout.authorization_main_page_fragment, container, false);
        ImageButton back_btn = page.findViewById(R.id.id_back_btn);
        RecyclerView recyclerView = page.findViewById(R.id.id__authorization_through_cabinet_page_fragment__recycler_view);
        progressBar = page.findViewById(R.id.id__progress_bar__gravity_center);
        AppBarLayout appBarLayout = page.findViewById(R.id.id_appbar);
        ImageView logoImage = page.findViewById(R.id.id__authorization_main_page_fragment__logo);
        continueBtn = new ButtonWithProgressViewHolder((ViewGroup) page.findViewById(R.id.id__bottom_button_with_progress));
        logoImage.setOnClickListener(view -> requestCredentials());
        initErrorPages((ViewGroup) page, false, v -> retry());
        // Hands the list, app bar, logo and continue button to the base class's error-state
        // handling.
        setErrorStateDependentViews(recyclerView, appBarLayout, logoImage, continueBtn.getItemView());
        back_btn.setOnClickListener(this);
        keyboardListener = new AuthorizationMainPageKeyboardListener(appBarLayout, recyclerView, logoImage);
        Bundle args = getArguments();
        if (args != null && args.containsKey("FRAGMENT_TYPE")) {
            type = FragmentTypes.byInt(args.getInt("FRAGMENT_TYPE"));
        }
        // The two standalone types show a back arrow; all other types show a clear icon.
        if (type == FragmentTypes.REGISTRATION_FROM || type == FragmentTypes.ENTRY_FROM) {
            back_btn.setImageResource(R.drawable.drawable__button__back);
        } else {
            back_btn.setImageResource(R.drawable.drawable__button__clear);
        }
        // Built only once, and after type is read, because initializeDataset chooses its items by
        // type.
        if (mDataset == null) initializeDataset();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Each field gets its own watcher instance because a watcher keeps its own edit text and
        // icon.
        adapter = new AuthorizationThroughCabinetPageAdapter(onOkKeyListener, userAgreementClickableSpan, consentClickableSpan, new AuthorizationThroughCabinetTextWatcher(), new AuthorizationThroughCabinetTextWatcher(), mDataset);
        // Restored before setAdapter, and this also starts a principal check for the restored
        // text.
        if (savedInstanceState != null) setDataFromSavedInstanceState(savedInstanceState);
        recyclerView.setAdapter(adapter);
        // Turning off change animations keeps the frequent notifyItemChanged calls on the input
        // rows from cross-fading.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        if (getActivity() != null)
            defaultSoftInputMode = getActivity().getWindow().getAttributes().softInputMode;
        // Auto-managed by the activity for the Credentials API; a failed connection is only
        // logged.
        mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                .enableAutoManage(getActivity(), connectionResult -> Log.e(TAG, "GoogleApiClient: connection failed"))
                .addApi(Auth.CREDENTIALS_API)
                .build();
        return page;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending UI-refresh retry from running after destruction.
        timer.cancel();
        // The standalone types skip notifying the parent; every other type assumes the parent
        // implements AuthorizationFragment.
        if (type != FragmentTypes.ENTRY_FROM && type != FragmentTypes.REGISTRATION_FROM)
            ((AuthorizationFragment) getParentFragment()).onLastChildFragmentDestroyed();
    }

    @Override
    public void onStart() {
        super.onStart();
        OtherPageWebViewFragment.isUserAgreementClicked = false;
        OtherPageWebViewFragment.isConsentClicked = false;
        isResetPhonePasswordDone = false;
        // The handler must be fetched here, before any navigation message is posted; every go-to
        // method sends through it.
        authorizationHandler = ((AuthorizationFragment) this.getParentFragment()).getAuthorizationHandler();
        // A principal left from an earlier visit is checked again, with continue disabled until
        // the answer arrives.
        if (iaInputFieldPrincipal.getInput().length() > 0) {
            continueBtn.setEnabled(false);
            checkPrincipal(iaInputFieldPrincipal.getInput());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null)
            //resize the content when the keyboard appears
            this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The observer is created on every resume and removed in onPause, so the two calls must
        // stay paired.
        workaround = KeyboardObserver.assistActivity(getActivity());
        workaround.setOnKeyboardStateChangedListener(keyboardListener);
        if (!mGoogleApiClient.isConnected() && !mGoogleApiClient.isConnecting()) {
            mGoogleApiClient.connect();
        }
        // Requests saved credentials once per fragment instance; see shouldRequestCredentials.
        if (shouldRequestCredentials) {
            requestCredentials();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ((AuthorizationFragment) getParentFragment()).hideKeyboard();
        // Stops all pending requests so no result arrives while paused.
        stopNet();
        workaround.removeOnGlobalLayoutListener();
        if (getActivity() != null) {
            //restore the activity's original soft input mode
            getActivity().getWindow().setSoftInputMode(defaultSoftInputMode);
        }
        // Undoes the auto-manage set up in onCreateView before disconnecting; onResume reconnects.
        mGoogleApiClient.stopAutoManage(getActivity());
        mGoogleApiClient.disconnect();
    }

    /**
     * Stops each provider that was ever created; null providers are skipped.
     */
    private void stopNet() {
        if (principalAvailabilityProvider != null) {
            principalAvailabilityProvider.stop();
        }
        if (mHttpNetworkProvider != null) {
            mHttpNetworkProvider.stop();
        }
        if (mHttpUserProvider != null) {
            mHttpUserProvider.stop();
        }
    }

    /**
     * The principal is set and checked first; the password and toggle follow, then
     * safeUIUpdate(false) renders whatever principalState currently holds.
     */
    private void setDataFromSavedInstanceState(Bundle bundle) {
        iaInputFieldPrincipal.setInput(bundle.getString("EMAIL_TAG"));
        checkPrincipal(iaInputFieldPrincipal.getInput());
        iaInputFieldPassword.setInput(bundle.getString("PASSWORD_TAG"));
        iaInputFieldPassword.setToggleButtonChecked(bundle.getBoolean("PASSWORD_HIDDEN_TAG"));
        safeUIUpdate(false);
    }

    /**
     * Entry variants put the forgot-password button at position 2 from the start.
     */
    private void initializeAsDefaultEntryDataset() {
        mDataset.add(iaNoBackgroundButton);
        setContinueButtonState(ItemAuthorizationContinueButton.ButtonStates.ENTRY);
    }

    /**
     * Registration variants start with only the two fields; position 2 is filled later by the
     * state handlers.
     */
    private void initializeAsDefaultRegistrationDataset() {
        setContinueButtonState(ItemAuthorizationContinueButton.ButtonStates.REGISTRATION);
    }

    /**
     * continueBtn must already exist, so onCreateView creates it before calling this. The password
     * toggle starts checked. Types other than the four entry and registration cases leave just the
     * two input fields.
     */
    private void initializeDataset() {
        continueBtn.setEnabled(false);
        mDataset = new ArrayList<>();
        iaInputFieldPrincipal = new ItemAuthorizationInputField(getString(R.string.string__authorization_entry_page_fragment__input_field__hint_email), ItemAuthorizationInputField.InputType.EMAIL_OR_PHONE);
        iaInputFieldPassword = new ItemAuthorizationInputField(getString(R.string.string__authorization_through_cabinet_page_fragment__input_field__hint_password), ItemAuthorizationInputField.InputType.PASSWORD);
        iaNoBackgroundButton = new ItemAuthorizationNoBackgroundButton(forgotPasswordButtonClickListener);
        iaInputFieldPassword.setToggleButtonChecked(true);
        mDataset.add(iaInputFieldPrincipal);
        mDataset.add(iaInputFieldPassword);
        switch (type) {
            case REGISTRATION_FROM:
            case REGISTRATION_FROM_CABINET:
                initializeAsDefaultRegistrationDataset();
                break;
            case ENTRY_FROM:
            case ENTRY_FROM_CABINET:
                initializeAsDefaultEntryDataset();
                break;
        }
    }

    /**
     * Picks the button text from principalState and swaps position 2: the comment for new or
     * unverified principals, the forgot-password button for registered ones. UNAVAILABLE and
     * UNDEFINED change neither and give the UNDEFINED text.
     */
    private void setButtonsStatesRegistration() {
        ItemAuthorizationContinueButton.ButtonStates states = ItemAuthorizationContinueButton.ButtonStates.UNDEFINED;
        switch (principalState) {
            case AVAILABLE:
            case REQUIRES_VERIFICATION:
                states = ItemAuthorizationContinueButton.ButtonStates.REGISTRATION;
                // Checking the current item first keeps repeated calls from swapping the slot back
                // and forth.
                if (mDataset.get(FORGOT_PASSWORD_BUTTON_POSITION) instanceof ItemAuthorizationNoBackgroundButton) {
                    mDataset.remove(FORGOT_PASSWORD_BUTTON_POSITION);
                    mDataset.add(FORGOT_PASSWORD_BUTTON_POSITION, iaComment);
                }
                break;
            case REGISTERED:
                states = ItemAuthorizationContinueButton.ButtonStates.ENTRY;
                if (mDataset.get(FORGOT_PASSWORD_BUTTON_POSITION) instanceof ItemAuthorizationComment) {
                    mDataset.remove(FORGOT_PASSWORD_BUTTON_POSITION);
                    mDataset.add(FORGOT_PASSWORD_BUTTON_POSITION, iaNoBackgroundButton);
                }
                break;
            case UNAVAILABLE:
                break;
            case UNDEFINED:
                break;
        }
        setContinueButtonState(states);
    }

    /**
     * Reattaches the click listener on every state change, then sets the text for that state.
     */
    private void setContinueButtonState(ItemAuthorizationContinueButton.ButtonStates states) {
        continueBtn.setOnClickListener(continueButtonClickListener);
        continueBtn.setText(getContinueButtonText(states, getContext()));
    }

    /**
     * UNDEFINED and any other state fall to the default branch, which reads the button's enabled
     * flag: enabled shows the OK text, disabled shows the undefined text.
     */
    public String getContinueButtonText(ItemAuthorizationContinueButton.ButtonStates states, Context context) {
        String result = null;
        switch (states) {
            case ENTRY:
                result = context.getString(R.string.string__authorization_through_cabinet_page_fragment__continue_button__text_entry);
                break;
            case OK:
                result = context.getString(R.string.string__authorization_through_cabinet_page_fragment__continue_button__text_ok);
                break;
            case REGISTRATION:
                result = context.getString(R.string.string__authorization_through_cabinet_page_fragment__continue_button__text_registration);
                break;
            default:
                result = continueBtn.isEnabled() ? context.getString(R.string.string__authorization_through_cabinet_page_fragment__continue_button__text_ok) : context.getString(R.string.string__authorization_through_cabinet_page_fragment__continue_button__text_undefined);
                break;
        }
        return result;
    }

    /**
     * True only for AVAILABLE with a non-empty principal; every other state gives false.
     */
    private boolean entry_isContinueButtonEnabled() {
        boolean result = false;
        switch (principalState) {
            case AVAILABLE:
                result = !iaInputFieldPrincipal.getInput().isEmpty();
                break;
            case REQUIRES_VERIFICATION:
            case REGISTERED:
            case UNAVAILABLE:
            case UNDEFINED:
                break;
        }
        return result;
    }

    /**
     * The three known states share one rule. AS_REGISTRATION needs only a principal, while
     * AS_ENTRANCE also needs a password: e.g. AS_ENTRANCE, REGISTERED, empty password gives false.
     * UNDEFINED and UNAVAILABLE are always false.
     */
    private boolean isContinueButtonEnabled() {
        boolean result = false;
        switch (principalState) {
            case REGISTERED:
            case REQUIRES_VERIFICATION:
            case AVAILABLE:
                if (asType == AsType.AS_REGISTRATION)
                    result = !iaInputFieldPrincipal.getInput().equals("");
                else
                    result = !iaInputFieldPassword.getInput().equals("") && !iaInputFieldPrincipal.getInput().equals("");
                break;
            case UNDEFINED:
            case UNAVAILABLE:
                break;
        }
        return result;
    }

    /**
     * True only for a registered or unverified principal that is a valid email or phone.
     */
    private boolean isForgotPasswordButtonEnabled() {
        boolean result = false;
        switch (principalState) {
            case REGISTERED:
            case REQUIRES_VERIFICATION:
                switch (getPrincipalInputType(iaInputFieldPrincipal.getInput())) {
                    case EMAIL:
                    case PHONE:
                        result = true;
                        break;
                    case ERROR:
                        break;
                    default:
                        break;
                }
                break;
            case AVAILABLE:
            case UNDEFINED:
            case UNAVAILABLE:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Starts from the input kind and shows the format error for ERROR. Then AS_REGISTRATION with
     * REGISTERED judges the password alone; AS_ENTRANCE is always true; any other state but
     * AVAILABLE is false. Example: AS_REGISTRATION, REGISTERED, password "abc" shows the short
     * hint and returns false.
     */
    private boolean isInputCorrect() {
        boolean result = false;
        switch (getPrincipalInputType(iaInputFieldPrincipal.getInput())) {
            case EMAIL:
            case PHONE:
                result = true;
                break;
            case ERROR:
                String error = getString(R.string.string__error_hints__email_or_phone_wrong);
                adapter.setError(error, ItemAuthorizationInputField.InputType.EMAIL_OR_PHONE);
                break;
        }
        if (asType == AsType.AS_REGISTRATION && principalState == PrincipalState.REGISTERED) {
            if (iaInputFieldPassword.getInput().isEmpty()) {
                String error = getString(R.string.string__error_hints__password__empty);
                adapter.setError(error, ItemAuthorizationInputField.InputType.PASSWORD);
                result = false;
            } else if (iaInputFieldPassword.getInput().length() < MIN_PASSWORD_LENGTH) {
                // The hint is formatted with MIN_PASSWORD_LENGTH - 1, which is 5.
                String error = String.format(getString(R.string.string__error_hints__password__short), (MIN_PASSWORD_LENGTH - 1));
                adapter.setError(error, ItemAuthorizationInputField.InputType.PASSWORD);
                result = false;
            } else {
                result = true;
            }
        } else if (asType == AsType.AS_ENTRANCE) {
            result = true;
        } else if (principalState != PrincipalState.AVAILABLE) {
            result = false;
        }
        return result;
    }

    /**
     * Enter transitions of the cabinet and basket variants play the requested animation after 100
     * ms, together with a 100 ms fade-in, and set the page fully opaque once it starts. Other
     * entering variants use the default. Exit slides to the bottom when the back stack is being
     * cleared, otherwise it uses the requested animation.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation a = null;
        AnimationSet anim = new AnimationSet(true);
        /*no animation requested*/
        if (nextAnim == 0) {
            // A zero nextAnim means no animation was asked for.
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        if (enter) {
            switch (type) {
                case REGISTRATION_FROM_CABINET:
                case ENTRY_FROM_CABINET:
                case REGISTRATION_AND_ENTRY_FROM_BASKET:
                    a = AnimationUtils.loadAnimation(getActivity(), nextAnim);
                    a.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            page.setAlpha(1);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                    alphaAnimation.setDuration(100);
                    a.setStartOffset(100);
                    anim.addAnimation(alphaAnimation);
                    break;
                default:
                    return super.onCreateAnimation(transit, enter, nextAnim);
            }
        } else {
            if (StateUtil.isClearingBackStack) {
                a = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_to_bottom);
            } else {
                a = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            }
        }
        anim.addAnimation(a);
        return anim;
    }

    /**
     * Only the back button is routed here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back_btn:
                getOnePageBack();
                break;
        }
    }

    /**
     * Returns at once while a request runs. Valid input then routes by principalState: REGISTERED
     * logs in; REQUIRES_VERIFICATION starts an email password reset for an email and a phone
     * verification for a phone; AVAILABLE opens registration; UNDEFINED does nothing.
     */
    private void onBottomButtonClicked() {
        if (isHttpTaskInProgress) return;
        if (isInputCorrect()) {
            switch (principalState) {
                case REGISTERED:
                    logIn();
                    break;
                case REQUIRES_VERIFICATION:
                    switch (getPrincipalInputType(iaInputFieldPrincipal.getInput())) {
                        case EMAIL:
                            if (!isHttpTaskInProgress && !isResetPhonePasswordDone) {
                                startPasswordReset(true, ProgressType.BOTTOM_BUTTON);
                            }
                            break;
                        case PHONE:
                            startVerification(ProgressType.BOTTOM_BUTTON);
                            break;
                        case ERROR:
                            break;
                    }
                    break;
                case AVAILABLE:
                    goToRegistration();
                case UNAVAILABLE:
                    break;
            }
        }
    }

    /**
     * Uses the focused user when the buffer is empty. The login is always set, and a valid
     * principal replaces both contact lists with one entry. An ERROR principal leaves both lists
     * unchanged.
     */
    private void savePrincipal(String principal) {
        if (StateUtil.bufferUserData == null)
            StateUtil.bufferUserData = UsersManager.getInstance().getFocusedUser();
        StateUtil.bufferUserData.setLogin(principal);
        switch (getPrincipalInputType(principal)) {
            case EMAIL:
                StateUtil.bufferUserData.getPhoneNumbers().clear();
                StateUtil.bufferUserData.getEmails().clear();
                StateUtil.bufferUserData.addEmail(new UsersManager.Email(principal));
                break;
            case PHONE:
                StateUtil.bufferUserData.getEmails().clear();
                StateUtil.bufferUserData.getPhoneNumbers().clear();
                // Phones are stored through TextUtils.formatPhone, as in the reset and
                // verification requests.
                StateUtil.bufferUserData.addPhoneNumber(new UsersManager.Phone(TextUtils.formatPhone(principal)));
                break;
        }
    }

    /**
     * Hides the keyboard before asking the parent to pop this child.
     */
    private void getOnePageBack() {
        UIModificationUtil.hideKeyboard(getActivity());
        ((AuthorizationFragment) getParentFragment()).popBackChildFragment();
    }

    /**
     * Replaces the buffer with the focused user every time, then copies in the principal and
     * password. It marks the shared registration data as email or phone and posts the
     * variant-selection message; an ERROR principal leaves that flag as it was.
     */
    private void goToRegistration() {
        StateUtil.bufferUserData = UsersManager.getInstance().getFocusedUser();
        savePrincipal(iaInputFieldPrincipal.getInput());
        StateUtil.bufferUserData.setPassword(iaInputFieldPassword.getInput());
        RegistrationInitialDataSet initialDataSet = RegistrationInitialDataSet.getInstance();
        Message msg = new Message();
        msg.what = PageStates.PS_REGISTRATION_VARIANT_SELECTION;
        switch (getPrincipalInputType(iaInputFieldPrincipal.getInput())) {
            case EMAIL:
                /*register user with email*/
                initialDataSet.setIsEmail(true);
                break;
            case PHONE:
                /*register user with phone*/
                initialDataSet.setIsEmail(false);
                break;
        }
        authorizationHandler.sendMessage(msg);
    }

    public void goToUserAgreement() {
        ((AuthorizationFragment) getParentFragment()).goToWebViewFragment(new WebViewFragmentInitialDataSet(OtherPageWebViewFragment.FragmentType.USER_AGREEMENT));
    }

    public void goToConsentPage() {
        ((AuthorizationFragment) getParentFragment()).goToWebViewFragment(new WebViewFragmentInitialDataSet(OtherPageWebViewFragment.FragmentType.PRIVACY_POLICY));
    }

    /**
     * A null parent is tolerated and simply skips the call.
     */
    private void finishRegistration() {
        AuthorizationFragment f = ((AuthorizationFragment) getParentFragment());
        if (f != null) {
            f.finishRegistration();
        }
    }

    /**
     * Asks the handler to remove a page identified by its string name.
     */
    private void removeCabinetPageUnauthorizedFragment() {
        Message msg = new Message();
        msg.what = PageStates.PS_PAGE_REMOVE;
        msg.obj = "CabinetPageUnauthorizedFragment";
        authorizationHandler.sendMessage(msg);
    }

    /**
     * Buffers the principal before posting, so the recovery page can read it from StateUtil.
     */
    private void goToEmailPasswordRecoveryPage() {
        savePrincipal(iaInputFieldPrincipal.getInput());
        Message msg = new Message();
        msg.what = PageStates.PS_PAGE_EMAIL_PASSWORD_RECOVERY;
        authorizationHandler.sendMessage(msg);
    }

    /**
     * The deadline uses the device clock: the server's interval is added to the local time now.
     * E.g. server and expiry times 120000 ms apart give a deadline of now plus 120000 ms.
     */
    private void goToPhonePasswordRecoveryPage(HttpTaskUserStartResetPasswordPhone task) {
        savePrincipal(iaInputFieldPrincipal.getInput());
        Message msg = new Message();
        msg.what = PageStates.PS_PAGE_PHONE_VERIFICATION;
        long serverTime = new Date().getTime();
        msg.obj = new PhoneVerificationInitialDataSet(task.getSecret(),
                task.getPhone(), serverTime + ParserUtil.getIntervalMillis(task.getServerTime(), task.getExpiredTime()),
                AuthorizationByPhoneEnterCodePageFragment.FragmentTypes.PASSWORD_RECOVERY);
        authorizationHandler.sendMessage(msg);
    }

    private void goToVerificationPage(boolean isEmail, HttpTaskUserStartPhoneVerification task) {
        savePrincipal(iaInputFieldPrincipal.getInput());
        Message msg = new Message();
        if (isEmail) {
            msg.what = PageStates.PS_PAGE_EMAIL_VERIFICATION;
            // Not null
            msg.obj = false;
        } else {
            msg.what = PageStates.PS_PAGE_PHONE_VERIFICATION;
            long serverTime = new Date().getTime();
            // A phone branch with no task still posts the message, but with a null obj.
            if (task != null) {
                msg.obj = new PhoneVerificationInitialDataSet(task.getSecret(),
                        task.getPhone(), serverTime + ParserUtil.getIntervalMillis(task.getServerTime(), task.getExpiredTime()),
                        AuthorizationByPhoneEnterCodePageFragment.FragmentTypes.AUTHORIZATION);
            }
        }
        authorizationHandler.sendMessage(msg);
    }

    /**
     * Hides the keyboard, marks both fields to drop focus, and redraws rows 0 and 1 so the flags
     * take effect.
     */
    private void prepareForAddingNewFragment() {
        ((AuthorizationFragment) getParentFragment()).hideKeyboard();
        iaInputFieldPrincipal.setShouldClearFocus(true);
        iaInputFieldPassword.setShouldClearFocus(true);
        adapter.notifyItemRangeChanged(0, 2);
    }

    private PrincipalInputType getPrincipalInputType(String input) {
        PrincipalInputType result;
        // Email is tested first, so text that passes both validators counts as EMAIL.
        if (InputValidatorUtil.validateEmail(input)) {
            result = PrincipalInputType.EMAIL;
        } else if (InputValidatorUtil.validatePhoneNumber(input) == InputValidatorUtil.PhoneValidityState.CORRECT) {
            result = PrincipalInputType.PHONE;
        } else {
            result = PrincipalInputType.ERROR;
        }
        return result;
    }

    /**
     * Invalid input gets no request: the UI is reset to defaults, the in-progress flag is cleared
     * and continue is disabled. Valid input shows the row's spinner and cancels any earlier check,
     * so only the newest answer can update the page, then starts a new check and caches the text
     * in StateUtil.
     */
    private void checkPrincipal(String input) {
        boolean isEmail;
        switch (getPrincipalInputType(input)) {
            case PHONE:
                isEmail = false;
                break;
            case EMAIL:
                isEmail = true;
                break;
            default:
                safeUIUpdate(true);
                isHttpTaskInProgress = false;
                continueBtn.setEnabled(false);
                return;
        }
        setLoading(true, ProgressType.INPUT_CHECK);
        if (principalAvailabilityProvider != null) {
            principalAvailabilityProvider.cancel(true);
        }
        principalAvailabilityProvider = new HttpNetworkProvider();
        HttpTaskAvailablePrincipal httpTaskAvailablePrincipal = new HttpTaskAvailablePrincipal(this);
        httpTaskAvailablePrincipal.setRequestData(isEmail, input);
        principalAvailabilityProvider.start(httpTaskAvailablePrincipal);
        StateUtil.cacheCheckedPrinciple = input;
    }

    /**
     * Offline shows a toast only. Online sets loading, buffers the principal, and builds the task:
     * the email task takes the whole buffered user, the phone task only the formatted phone. For
     * phones the SMS retriever is started before the request.
     */
    private void startPasswordReset(boolean isEmail, @ProgressType int progressType) {
        if (StateNetworkUtil.isOnline(getContext())) {
            setLoading(true, progressType);
            savePrincipal(iaInputFieldPrincipal.getInput());
            mHttpNetworkProvider = new HttpNetworkProvider();
            HttpTask task;
            if (isEmail) {
                task = new HttpTaskUserStartResetPasswordEmail(this);
                ((HttpTaskUserStartResetPasswordEmail) task).setRequestData(StateUtil.bufferUserData);
            } else {
                task = new HttpTaskUserStartResetPasswordPhone(this);
                ((HttpTaskUserStartResetPasswordPhone) task).setRequestData(TextUtils.formatPhone(iaInputFieldPrincipal.getInput()));
                SmsManager.startSmsRetriever(getActivity());
            }
            mHttpNetworkProvider.start(task);
        } else {
            UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__no_internet), getContext());
        }
    }

    /**
     * Offline shows a toast only. Online, mIsEmail is kept for the response handler. The pending
     * availability check is cancelled, because its answer runs safeUIUpdate and stopProgress,
     * which would clear the login spinner.
     */
    private void logIn() {
        if (StateNetworkUtil.isOnline(getContext())) {
            boolean isEmail = getPrincipalInputType(iaInputFieldPrincipal.getInput()) == PrincipalInputType.EMAIL;
            setLoading(true, ProgressType.BOTTOM_BUTTON);
            mIsEmail = isEmail;
            if (principalAvailabilityProvider != null) {
                principalAvailabilityProvider.cancel(true);
            }
            savePrincipal(iaInputFieldPrincipal.getInput());
            // The password is buffered so the profile step can copy it into the fetched user.
            StateUtil.bufferUserData.setPassword(iaInputFieldPassword.getInput());
            mHttpNetworkProvider = new HttpNetworkProvider();
            HttpTaskUserLoginSession task = new HttpTaskUserLoginSession(this);
            task.setRequestData(isEmail, StateUtil.bufferUserData);
            mHttpNetworkProvider.execute(task);
        } else {
            UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__no_internet), getContext());
        }
    }

    /**
     * Starts the profile request and the basket load side by side. Offline clears the in-progress
     * flag and shows a toast.
     */
    private void getProfileInfo() {
        if (StateNetworkUtil.isOnline(getContext())) {
            mHttpUserProvider = new HttpUserProvider();
            mHttpUserProvider.start(new HttpTaskUserGetProfileInfo(this));
            Activity activity = getActivity();
            if (activity instanceof RootActivity) {
                ((RootActivity) activity).startTaskGetItemsFromBasket();
            }
        } else {
            isHttpTaskInProgress = false;
            UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__no_internet), getContext());
        }
    }

    /**
     * Posts the default-cabinet scenario only when the parent is a
     * CabinetAuthorizationPageFragment with a handler; otherwise nothing happens.
     */
    private void refreshCabinet() {
        Message msg = new Message();
        msg.what = PageStates.PS_INIT_DEFAULT_CABINET_SCENARIO;
        Fragment f;

        if ((f = getParentFragment()) instanceof CabinetAuthorizationPageFragment) {
            CabinetAuthorizationPageFragment cf = (CabinetAuthorizationPageFragment) f;
            if (cf.mRootHandler != null) {
                cf.mRootHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Same parent check as refreshCabinet, but it posts the fines-restore scenario.
     */
    private void refreshPenalty(){
        Message msg = new Message();
        msg.what = PageStates.PS_RESTORE_FINES_SCENARIO;
        Fragment f;

        if ((f = getParentFragment()) instanceof CabinetAuthorizationPageFragment) {
            CabinetAuthorizationPageFragment cf = (CabinetAuthorizationPageFragment) f;
            if (cf.mRootHandler != null) {
                cf.mRootHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Only a RootActivity host is asked for the feedback phone.
     */
    private void getFeedbackPhone() {
        Activity activity = getActivity();
        if (activity instanceof RootActivity) {
            ((RootActivity) activity).getFeedbackPhone(false);
        }
    }

    /**
     * Picks the email or phone verification task from the input kind and starts the SMS retriever
     * for phones. Offline clears the in-progress flag and shows a toast.
     */
    private void startVerification(int progressType) {
        if (StateNetworkUtil.isOnline(getContext())) {
            setLoading(true, progressType);

            savePrincipal(iaInputFieldPrincipal.getInput());
            mHttpNetworkProvider = new HttpNetworkProvider();
            HttpTask task = null;
            /*checking which verify have to use: phone or email*/
            switch (getPrincipalInputType(iaInputFieldPrincipal.getInput())) {
                case EMAIL:
                    task = new HttpTaskEmailVerification(this);
                    ((HttpTaskEmailVerification) task).setRequestData(iaInputFieldPrincipal.getInput());
                    break;
                case PHONE:
                    task = new HttpTaskUserStartPhoneVerification(this);
                    ((HttpTaskUserStartPhoneVerification) task).setRequestData(iaInputFieldPrincipal.getInput());
                    SmsManager.startSmsRetriever(getActivity());
                    break;
            }
            mHttpNetworkProvider.execute(task);
        } else {
            isHttpTaskInProgress = false;
            UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__no_internet), getContext());
        }
    }

    @Override
    public void update(Object sender, Object value) {
        if (sender instanceof HttpTask) {
            // HttpTask results are ignored once the fragment is detached, since their handlers use
            // resources and the adapter.
            if (isAdded())
                switch (((HttpTask) sender).getType()) {
                    case USER_AVAILABLE_PRINCIPAL:
                        doTaskAvailablePrincipal((HttpTaskAvailablePrincipal) sender);
                        break;
                    case USER_LOGIN_SESSION:
                        doTaskUserLoginSession((HttpTaskUserLoginSession) sender);
                        break;
                    case USER_START_EMAIL_PASSWROD_RESET:
                        doTaskUserStartResetPasswordEmail((HttpTaskUserStartResetPasswordEmail) sender);
                        break;
                    case USER_START_RESET_PASSWROD:
                        doTaskUserStartResetPasswordPhone((HttpTaskUserStartResetPasswordPhone) sender);
                        break;
                    case USER_EMAIL_VERIFICATION:
                        doTaskUserEmailVerification((HttpTaskEmailVerification) sender);
                        break;
                    case USER_START_PHONE_VERIFICATION:
                        doTaskUserPhoneVerification((HttpTaskUserStartPhoneVerification) sender);
                        break;
                    default:
                        break;
                }
        } else if (sender instanceof HttpTaskUser) {
            // This branch is reached only by senders that are not HttpTask, and it runs without
            // the isAdded check.
            switch (((HttpTaskUser) sender).getType()) {
                case USER_GET_PROFILE_INFO:
                    doTaskUserGetProfileInfo((HttpTaskUserGetProfileInfo) sender);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Any code other than 200 is a failure: toast and log. On success the email verification page
     * opens with no task data.
     */
    private void doTaskUserEmailVerification(HttpTaskEmailVerification task) {
        stopProgress();
        if (task.getResponseCode() != 200) {
            UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__server_error), getContext());
            Log.e(TAG, "doTaskUserEmailVerification: ResponseCode: " + task.getResponseCode());
        } else {
            goToVerificationPage(true, null);
        }
    }

    private void doTaskUserPhoneVerification(HttpTaskUserStartPhoneVerification task) {
        stopProgress();
        if (task.getResponseCode() != 200) {
            UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__server_error), getContext());
            Log.e(TAG, "doTaskUserPhoneVerification: ResponseCode: " + task.getResponseCode());
        } else {
            goToVerificationPage(false, task);
        }
    }

    /**
     * On failure the buffered token is cleared and a toast is shown. On success further resets are
     * blocked, then the phone code page opens in recovery mode.
     */
    private void doTaskUserStartResetPasswordPhone(HttpTaskUserStartResetPasswordPhone task) {
        stopProgress();
        if (task.getResponseCode() != 200) {
            Log.e(TAG, "doTaskUserStartResetPasswordPhone: ResponseCode = " + task.getResponseCode());
            StateUtil.bufferUserData.setUserToken(null);
            UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__server_error), getContext());
        } else {
            isResetPhonePasswordDone = true;
            goToPhonePasswordRecoveryPage(task);
        }
    }

    /**
     * Same as the phone case, but success opens the email recovery page instead.
     */
    private void doTaskUserStartResetPasswordEmail(HttpTaskUserStartResetPasswordEmail task) {
        stopProgress();
        if (task.getResponseCode() != 200) {
            Log.e(TAG, "doTaskUserStartResetPasswordEmail: ResponseCode = " + task.getResponseCode());
            StateUtil.bufferUserData.setUserToken(null);
            UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__server_error), getContext());
        } else {
            isResetPhonePasswordDone = true;
            goToEmailPasswordRecoveryPage();
        }
    }

    /**
     * Clears the button spinner in both outcomes. The failure toast is shown only while attached,
     * because this result arrives without update's isAdded check.
     */
    private void doTaskUserGetProfileInfo(HttpTaskUserGetProfileInfo task) {
        setLoading(false, ProgressType.BOTTOM_BUTTON);
        if (task.getResponseCode() != 200) {
            Log.e(TAG, "doTaskUserGetProfileInfo: ResponseCode = " + task.getResponseCode());
            StateUtil.bufferUserData.setUserToken(null);
            if (isAdded()) {
                UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__server_error), getContext());
            }
        } else {
            doTaskUserGetProfileInfo_200(task);
        }
    }

    /**
     * The fetched user gets the current token plus the login and password buffered at login, and
     * it becomes both the focused user and the buffer. Then registration finishes and the feedback
     * phone is fetched. If the host is not a RootActivity that allows commits, the new session is
     * logged out instead.
     */
    private void doTaskUserGetProfileInfo_200(HttpTaskUserGetProfileInfo task) {
        UsersManager.User u = task.getUser();
        if (getActivity() instanceof RootActivity && ((RootActivity) getActivity()).isCommitAllowed) {
            u.setUserToken(UsersManager.getInstance().getFocusedUser().getUserToken());
            u.setPassword(StateUtil.bufferUserData.getPassword());
            u.setLogin(StateUtil.bufferUserData.getLogin());
            UsersManager.getInstance().setFocusedUser(u);
            StateUtil.bufferUserData = u;
            finishRegistration();
            getFeedbackPhone();
        } else {
            logOut();
        }
    }

    private void showMessageAccountLocked() {
        // An indefinite snackbar on the page whose action only hides the keyboard.
        SnackBar.INSTANCE.show(
                page,
                getString(R.string.string__error_toasts__user_locked),
                getString(R.string.string__error_toasts__user_locked_btn),
                56,
                true,
                SnackBar.Duration.INDEFINITE,
                () -> {
                    UIModificationUtil.hideKeyboard(requireActivity());
                    return null;
                }
        );
    }

    /**
     * Offline shows a toast only. Online, any running profile request is cancelled before logout
     * starts, and the fines state is refreshed right after.
     */
    private void logOut() {
        if (StateNetworkUtil.isOnline(getContext())) {
            if (mHttpUserProvider != null) {
                mHttpUserProvider.cancel(true);
            }
            mHttpUserProvider = new HttpUserProvider();
            mHttpUserProvider.execute(new HttpTaskUserLogoutSession(this));
            /*Обновляем состояние penalty*/
            refreshPenalty();
        } else {
            UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__no_internet), getContext());
        }
    }

    /**
     * Non-200 answers go to the error path, using the server's message code.
     */
    private void doTaskUserLoginSession(HttpTaskUserLoginSession task) {
        if (task.getResponseCode() != 200) {
            Log.e(TAG, "doTaskUserLoginSession: ResponseCode = " + task.getResponseCode());
            doTaskUserLoginSession_error(task.getMessageCode());
        } else {
            doTaskUserLoginSession_200(task);
        }
    }

    /**
     * A 200 without a token only stops the spinner. With a token, the login kind is saved and
     * tracked, the token is stored, then the profile, cabinet and fines are refreshed; the spinner
     * stays until the profile answer.
     */
    private void doTaskUserLoginSession_200(HttpTaskUserLoginSession task) {
        if (task.getAuthToken() != null) {
            if (mIsEmail) {
                Components.saveLoginVariantIntoSP(AuthorizationMainPageFragment.this.getContext(), "EMAIL");
                AnalyticsManager.defaultManager.trackLogin(AnalyticsManager.Label.REGISTRATION_METHOD_EMAIL);
            } else {
                Components.saveLoginVariantIntoSP(AuthorizationMainPageFragment.this.getContext(), "PHONE");
                AnalyticsManager.defaultManager.trackLogin(AnalyticsManager.Label.REGISTRATION_METHOD_PHONE);
            }
            if (getActivity() instanceof RootActivity)
                ((RootActivity) getActivity()).saveAuthToken();
            getProfileInfo();
            refreshCabinet();
            refreshPenalty();
        } else {
            setLoading(false, ProgressType.BOTTOM_BUTTON);
        }
    }

    /**
     * Stops the spinner first. Wrong credentials and an inactive account both delete the saved
     * credential; the first shows a password hint, the second the locked message. Anything else
     * shows a server-error toast.
     */
    private void doTaskUserLoginSession_error(NetError error) {
        setLoading(false, ProgressType.BOTTOM_BUTTON);
        switch (error) {
            case USER_OR_PASSWORD_NOT_FOUND:
                CredentialsManager.deleteCredentials(credential, this);
                String error_msg = getString(R.string.string__error_hints__password__wrong);
                adapter.setError(error_msg, ItemAuthorizationInputField.InputType.PASSWORD);
                break;
            case USER_NOT_ACTIVE:
                CredentialsManager.deleteCredentials(credential, this);
                showMessageAccountLocked();
                break;
            default:
                UIModificationUtil.showConfirmationToast(
                        getString(R.string.string__error_toasts__server_error),
                        getContext());
                break;
        }
    }

    private void doTaskAvailablePrincipal(HttpTaskAvailablePrincipal task) {
        if (task.getResponseCode() != 200) {
            // Failed checks are retried at once with the current input. The error page appears on
            // the eleventh non-200 answer in a row: the count is compared after incrementing.
            if (++failedCheckCount > MAX_CHECK_ATTEMPTS) {
                UIModificationUtil.hideKeyboard(getActivity());
                showErrorPage();
            } else {
                checkPrincipal(iaInputFieldPrincipal.getInput());
            }
        } else {
            doTaskAvailablePrincipal_200(task);
        }
    }

    /**
     * Earlier tests win: canLogin or isVerifyOnLogin gives REGISTERED whatever the other flags
     * say. E.g. false, true, true, false gives REQUIRES_VERIFICATION.
     */
    private void cachePrincipal(boolean canLogin, boolean requiresVerification, boolean isAvailable, boolean isVerifyOnLogin) {
        if (canLogin || isVerifyOnLogin) {
            principalState = PrincipalState.REGISTERED;
        } else if (requiresVerification) {
            principalState = PrincipalState.REQUIRES_VERIFICATION;
        } else if (isAvailable) {
            principalState = PrincipalState.AVAILABLE;
        } else {
            principalState = PrincipalState.UNAVAILABLE;
        }
    }

    /**
     * Sets both enabled flags from principalState, applies the per-type text and slot swap, and
     * redraws position 2 and the row after it. Types outside the switch get only the flags and the
     * redraw.
     */
    private void setButtonsStates() {
        continueBtn.setEnabled(isContinueButtonEnabled());
        iaNoBackgroundButton.setEnabled(isForgotPasswordButtonEnabled());
        switch (type) {
            case ENTRY_FROM_CABINET:
            case ENTRY_FROM:
                setButtonsStatesRegistrationAndEntry();
                break;
            case REGISTRATION_FROM_CABINET:
            case REGISTRATION_FROM:
                setButtonsStatesRegistration();
                break;
            case REGISTRATION_AND_ENTRY_FROM_BASKET:
                setButtonsStatesRegistrationAndEntry();
                break;
        }
        adapter.notifyItemRangeChanged(FORGOT_PASSWORD_BUTTON_POSITION, 2);
    }

    /**
     * Registered and unverified principals get the entry text; AVAILABLE gets the registration
     * text, with the comment placed at position 2. The ENTRY result leaves the slot as it is.
     */
    private void setButtonsStatesRegistrationAndEntry() {
        ItemAuthorizationContinueButton.ButtonStates states = ItemAuthorizationContinueButton.ButtonStates.UNDEFINED;
        switch (principalState) {
            case REQUIRES_VERIFICATION:
            case REGISTERED:
                states = ItemAuthorizationContinueButton.ButtonStates.ENTRY;
                break;
            case AVAILABLE:
                states = ItemAuthorizationContinueButton.ButtonStates.REGISTRATION;
                break;
            case UNAVAILABLE:
                break;
            case UNDEFINED:
                break;
        }
        setContinueButtonState(states);
        switch (states) {
            case OK:
                if (mDataset.get(FORGOT_PASSWORD_BUTTON_POSITION) instanceof ItemAuthorizationComment) {
                    mDataset.remove(FORGOT_PASSWORD_BUTTON_POSITION);
                    mDataset.add(FORGOT_PASSWORD_BUTTON_POSITION, iaNoBackgroundButton);
                }
                break;
            case REGISTRATION:
                if (mDataset.get(FORGOT_PASSWORD_BUTTON_POSITION) instanceof ItemAuthorizationNoBackgroundButton) {
                    mDataset.remove(FORGOT_PASSWORD_BUTTON_POSITION);
                    mDataset.add(FORGOT_PASSWORD_BUTTON_POSITION, iaComment);
                }
                break;
            case UNDEFINED:
                if (mDataset.get(FORGOT_PASSWORD_BUTTON_POSITION) instanceof ItemAuthorizationComment) {
                    if (principalState == PrincipalState.REGISTERED) {
                        mDataset.remove(FORGOT_PASSWORD_BUTTON_POSITION);
                        mDataset.add(FORGOT_PASSWORD_BUTTON_POSITION, iaNoBackgroundButton);
                    }
                }
                break;
            case ENTRY:
                break;
        }
    }

    private void entry_Available() {
        // An invalid principal hides the icon and stops before touching the error hint or the
        // buttons.
        if (getPrincipalInputType(iaInputFieldPrincipal.getInput()) == PrincipalInputType.ERROR) {
            iaInputFieldPrincipal.setToggleButtonChecked(false);
            setPrincipalFieldIconState(false, R.drawable.drawable__icon__deny);
            return;
        }
        iaInputFieldPrincipal.setToggleButtonChecked(true);
        setPrincipalFieldIconState(true, R.drawable.drawable__icon__deny);
        switch (getPrincipalInputType(iaInputFieldPrincipal.getInput())) {
            case EMAIL:
                // A fixed message shown as the principal field's error for an unknown email; the
                // next case does the same for phones.
                String emailErrorText = "У нас нет пользователя с такой почтой. Пожалуйста, зарегистрируйтесь.";
                adapter.setError(emailErrorText, ItemAuthorizationInputField.InputType.EMAIL_OR_PHONE);
                break;
            case PHONE:
                String phoneErrorText = "У нас нет пользователя с таким номером. Пожалуйста, зарегистрируйтесь.";
                adapter.setError(phoneErrorText, ItemAuthorizationInputField.InputType.EMAIL_OR_PHONE);
                break;
            case ERROR:
                break;
        }
        // Switches the adapter to its entry-available layout. Continue then needs only a non-empty
        // principal, and its text becomes the registration label.
        adapter.asEntryAvailable(iaInputFieldPassword, iaNoBackgroundButton);
        continueBtn.setEnabled(!iaInputFieldPrincipal.getInput().isEmpty());
        iaNoBackgroundButton.setEnabled(isForgotPasswordButtonEnabled());
        setContinueButtonState(ItemAuthorizationContinueButton.ButtonStates.REGISTRATION);
    }

    /**
     * For an unverified principal in an entry variant: shows the green check, clears the error,
     * and uses the registered layout with the entry label.
     */
    private void entry_RequiresVerification() {
        if (getPrincipalInputType(iaInputFieldPrincipal.getInput()) == PrincipalInputType.ERROR) {
            iaInputFieldPrincipal.setToggleButtonChecked(false);
            setPrincipalFieldIconState(false, R.drawable.drawable__icon__check_green);
            return;
        }
        iaInputFieldPrincipal.setToggleButtonChecked(true);
        setPrincipalFieldIconState(true, R.drawable.drawable__icon__check_green);
        adapter.hideError(ItemAuthorizationInputField.InputType.EMAIL_OR_PHONE);
        adapter.asRegistered(iaInputFieldPassword, iaNoBackgroundButton);
        continueBtn.setEnabled(isContinueButtonEnabled());
        iaNoBackgroundButton.setEnabled(isForgotPasswordButtonEnabled());
        setContinueButtonState(ItemAuthorizationContinueButton.ButtonStates.ENTRY);
    }

    /**
     * Unlike the other entry handlers, an invalid principal only hides the icon and does not
     * return; the registered layout is still applied.
     */
    private void entry_Registered() {
        if (getPrincipalInputType(iaInputFieldPrincipal.getInput()) == PrincipalInputType.ERROR) {
            iaInputFieldPrincipal.setToggleButtonChecked(false);
            setPrincipalFieldIconState(false, R.drawable.drawable__icon__check_green);
        } else {
            iaInputFieldPrincipal.setToggleButtonChecked(true);
            setPrincipalFieldIconState(true, R.drawable.drawable__icon__check_green);
        }
        adapter.hideError(ItemAuthorizationInputField.InputType.EMAIL_OR_PHONE);
        continueBtn.setEnabled(isContinueButtonEnabled());
        iaNoBackgroundButton.setEnabled(isForgotPasswordButtonEnabled());
        adapter.asRegistered(iaInputFieldPassword, iaNoBackgroundButton);
        setContinueButtonState(ItemAuthorizationContinueButton.ButtonStates.ENTRY);
    }

    /**
     * The deny icon is shown, while the continue and forgot buttons keep their earlier state.
     */
    private void entry_Unavailable() {
        iaInputFieldPrincipal.setToggleButtonChecked(false);
        setPrincipalFieldIconState(true, R.drawable.drawable__icon__deny);
    }

    /**
     * Icon hidden; nothing else changes.
     */
    private void entry_Undefined() {
        iaInputFieldPrincipal.setToggleButtonChecked(false);
        setPrincipalFieldIconState(false, R.drawable.drawable__icon__deny);
    }

    /**
     * A new principal on a registration variant hides the icon and clears the error. The default
     * registration layout is used, and continue needs only a non-empty principal.
     */
    private void registration_Available() {
        iaInputFieldPrincipal.setToggleButtonChecked(false);
        if (principalFieldIcon != null) {
            principalFieldIcon.setVisibility(View.INVISIBLE);
        }
        adapter.hideError(ItemAuthorizationInputField.InputType.EMAIL_OR_PHONE);
        adapter.asRegistrationDefault(iaNoBackgroundButton);
        continueBtn.setEnabled(!iaInputFieldPrincipal.getInput().isEmpty());
        iaNoBackgroundButton.setEnabled(isForgotPasswordButtonEnabled());
        setContinueButtonState(ItemAuthorizationContinueButton.ButtonStates.REGISTRATION);
    }

    private void registration_RequiresVerification() {
        iaInputFieldPrincipal.setToggleButtonChecked(true);
        setPrincipalFieldIconState(true, R.drawable.drawable__icon__check_green);
        adapter.hideError(ItemAuthorizationInputField.InputType.EMAIL_OR_PHONE);
        adapter.asRegistered(iaInputFieldPassword, iaNoBackgroundButton);
        continueBtn.setEnabled(isContinueButtonEnabled());
        iaNoBackgroundButton.setEnabled(isForgotPasswordButtonEnabled());
        setContinueButtonState(ItemAuthorizationContinueButton.ButtonStates.ENTRY);
    }

    /**
     * A known principal on a registration variant shows the recognition icon and a fixed hint
     * through setRegisterd. The password and forgot-password rows come from the registered layout,
     * and the entry label is applied.
     */
    private void registration_Registered() {
        if (getPrincipalInputType(iaInputFieldPrincipal.getInput()) == PrincipalInputType.ERROR) {
            iaInputFieldPrincipal.setToggleButtonChecked(false);
            setPrincipalFieldIconState(false, R.drawable.ic_recognise);
            return;
        }
        iaInputFieldPrincipal.setToggleButtonChecked(true);
        setPrincipalFieldIconState(true, R.drawable.ic_recognise);
        switch (getPrincipalInputType(iaInputFieldPrincipal.getInput())) {
            case EMAIL:
                String emailErrorText = "Вы уже зарегистрировались у нас с такой почтой. Введите пароль для входа.";
                adapter.setRegisterd(emailErrorText, ItemAuthorizationInputField.InputType.EMAIL_OR_PHONE);
                break;
            case PHONE:
                String phoneErrorText = "Вы уже зарегистрировались у нас с таким номером. Введите пароль для входа.";
                adapter.setRegisterd(phoneErrorText, ItemAuthorizationInputField.InputType.EMAIL_OR_PHONE);
                break;
            case ERROR:
                break;
        }
        adapter.asRegistered(iaInputFieldPassword, iaNoBackgroundButton);
        continueBtn.setEnabled(isContinueButtonEnabled());
        iaNoBackgroundButton.setEnabled(isForgotPasswordButtonEnabled());
        setContinueButtonState(ItemAuthorizationContinueButton.ButtonStates.ENTRY);
    }

    private void registration_Unavailable() {
        iaInputFieldPrincipal.setToggleButtonChecked(false);
        setPrincipalFieldIconState(true, R.drawable.drawable__icon__deny);
    }

    private void registration_Undefined() {
        iaInputFieldPrincipal.setToggleButtonChecked(false);
        setPrincipalFieldIconState(false, R.drawable.drawable__icon__deny);
    }

    private void safeUIUpdate(boolean isPrincipalEdited) {
        if (isPrincipalEdited) {
            iaInputFieldPrincipal.setToggleButtonChecked(false);
            if (principalFieldIcon != null)
                principalFieldIcon.setVisibility(View.INVISIBLE);
            // The true branch resets the page to its pre-check defaults after the principal
            // changes; only the four entry and registration types change the layout and label.
            switch (type) {
                case ENTRY_FROM:
                case ENTRY_FROM_CABINET:
                    adapter.asEntryDefault(iaInputFieldPassword, iaNoBackgroundButton);
                    setContinueButtonState(ItemAuthorizationContinueButton.ButtonStates.ENTRY);
                    break;
                case REGISTRATION_FROM:
                case REGISTRATION_FROM_CABINET:
                    adapter.asRegistrationDefault(iaNoBackgroundButton);
                    setContinueButtonState(ItemAuthorizationContinueButton.ButtonStates.REGISTRATION);
                    break;
            }
            adapter.hideError(ItemAuthorizationInputField.InputType.EMAIL_OR_PHONE);
            boolean isEnabled = isContinueButtonEnabled();
            continueBtn.setEnabled(isEnabled);
        } else {
            // The false branch renders principalState. Basket and UNDEFINED types do nothing here.
            switch (type) {
                case ENTRY_FROM:
                case ENTRY_FROM_CABINET:
                    entry_safeUIUpdate();
                    break;
                case REGISTRATION_FROM:
                case REGISTRATION_FROM_CABINET:
                    registration_safeUIUpdate();
                    break;
            }
        }
    }

    /**
     * Runs the handler for the current state, then clears every spinner.
     */
    private void registration_safeUIUpdate() {
        try {
            switch (principalState) {
                case REGISTERED:
                    registration_Registered();
                    break;
                case REQUIRES_VERIFICATION:
                    registration_RequiresVerification();
                    break;
                case AVAILABLE:
                    registration_Available();
                    break;
                case UNAVAILABLE:
                    registration_Unavailable();
                    break;
                default:
                    registration_Undefined();
                    break;
            }
            // Reached only if the handler did not throw, so a failed pass leaves the spinners on
            // until a retry succeeds.
            stopProgress();
        } catch (IllegalStateException ise) {
            // Any pending retry is dropped and a new timer is made, so at most one retry waits.
            // The retry runs on the UI thread after 1000 ms and is skipped if the fragment has
            // been detached.
            timer.cancel();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Activity a = getActivity();
                    if (a != null && isAdded()) {
                        a.runOnUiThread(() -> registration_safeUIUpdate());
                    }
                }
            }, DELAY_PAGE_STATE_REFRESH);
        }
    }

    /**
     * Entry counterpart of registration_safeUIUpdate, with the same retry-on-IllegalStateException
     * rule.
     */
    private void entry_safeUIUpdate() {
        try {
            switch (principalState) {
                case REGISTERED:
                    entry_Registered();
                    break;
                case REQUIRES_VERIFICATION:
                    entry_RequiresVerification();
                    break;
                case AVAILABLE:
                    entry_Available();
                    break;
                case UNAVAILABLE:
                    entry_Unavailable();
                    break;
                default:
                    entry_Undefined();
                    break;
            }
            stopProgress();
        } catch (IllegalStateException ise) {
            timer.cancel();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Activity a = getActivity();
                    if (a != null && isAdded()) {
                        a.runOnUiThread(() -> entry_safeUIUpdate());
                    }
                }
            }, DELAY_PAGE_STATE_REFRESH);
        }
    }

    private void doTaskAvailablePrincipal_200(HttpTaskAvailablePrincipal task) {
        // A success ends the failure streak, so the next error starts counting from zero.
        failedCheckCount = 0;
        cachePrincipal(task.canLogin(), task.requiresVerification(), task.isAvailable(), task.isVerifyOnLogin());
        safeUIUpdate(false);
        // Cleared after rendering; the render itself also clears it through stopProgress.
        isHttpTaskInProgress = false;
    }

    @Override
    public void retry() {
        super.retry();
        // Resets the counter so a retry from the error page again gets ten retries.
        failedCheckCount = 0;
        checkPrincipal(iaInputFieldPrincipal.getInput());
    }

    private void setPrincipalFieldIconState(boolean isVisible, int resourceId) {
        // The icon stays null until a watcher receives it through setIcon, and calls made before
        // that do nothing.
        if (principalFieldIcon != null) {
            principalFieldIcon.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
            principalFieldIcon.setBackground(getResources().getDrawable(resourceId, null));
        }
    }

    /**
     * Each call also sets isHttpTaskInProgress to false, whatever was loading.
     */
    private void stopProgress() {
        setLoading(false, ProgressType.PASSWORD_RECOVERY);
        setLoading(false, ProgressType.BOTTOM_BUTTON);
        setLoading(false, ProgressType.INPUT_CHECK);
    }

    private void setLoading(boolean isLoading, @ProgressType int progressType) {
        // The flag follows isLoading for every progress type; views not yet created are skipped.
        isHttpTaskInProgress = isLoading;
        int loadingVisibility = isLoading ? View.VISIBLE : View.INVISIBLE;
        switch (progressType) {
            case ProgressType.INPUT_CHECK:
                if (adapter != null)
                    adapter.progress(loadingVisibility);
                break;
            case ProgressType.BOTTOM_BUTTON:
                if (continueBtn != null)
                    continueBtn.setLoading(isLoading);
                break;
            case ProgressType.PASSWORD_RECOVERY:
                if (progressBar != null) {
                    progressBar.setVisibility(loadingVisibility);
                }
                break;
        }
    }

    /**
     * Each instance finds its row through the Integer tag on its edit text, which is the row's
     * index in mDataset. Principal edits disable the buttons and schedule a check 1000 ms later;
     * password edits re-render the current state.
     */
    public class AuthorizationThroughCabinetTextWatcher extends LTextWatcher {

        private final long DELAY = 1000;
        private Handler uiHandler = new Handler();
        private Runnable runnable;

        public AuthorizationThroughCabinetTextWatcher() {
        }

        @Override
        public void setIcon(ImageButton icon) {
            super.setIcon(icon);
            // Whatever icon was given to a watcher most recently becomes principalFieldIcon.
            principalFieldIcon = icon;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The base class sees this callback only for the principal field.
            Integer i = (Integer) editText.getTag();
            if (((ItemAuthorizationInputField) mDataset.get(i)).getInputType() == ItemAuthorizationInputField.InputType.EMAIL_OR_PHONE)
                super.beforeTextChanged(s, start, count, after);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Integer i = (Integer) editText.getTag();
            // Only the principal field adjusts the selection here; the base onTextChanged is never
            // called.
            if (((ItemAuthorizationInputField) mDataset.get(i)).getInputType() == ItemAuthorizationInputField.InputType.EMAIL_OR_PHONE) {
                setSelection(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            // Only edits the adapter marks as user edits are acted on.
            if (adapter.isTextChangedByUser) {
                // The stored credential no longer matches the fields once the user types, so it is
                // dropped.
                credential = null;
                int inputPosition = (Integer) editText.getTag();
                ItemAuthorizationInputField current = (ItemAuthorizationInputField) mDataset.get(inputPosition);
                String mInput = s.toString();
                current.setInput(mInput);
                switch (current.getInputType()) {
                    case EMAIL:
                    case EMAIL_OR_PHONE:
                        // Set at once so clicks are blocked during the debounce wait. The buttons
                        // are disabled only when an icon has been attached.
                        isHttpTaskInProgress = true;
                        if (icon != null) {
                            icon.setVisibility(View.INVISIBLE);
                            continueBtn.setEnabled(false);
                            iaNoBackgroundButton.setEnabled(false);
                            adapter.notifyItemChanged(FORGOT_PASSWORD_BUTTON_POSITION);
                        }
                        checkPrincipalDelayed(mInput);
                        break;
                    case PASSWORD:
                        safeUIUpdate(false);
                        break;
                }
            }
        }

        private void checkPrincipalDelayed(String input) {
            // Removing the pending check leaves only the last text in a burst. E.g. "a" then "ab"
            // 300 ms apart gives one check for "ab", 1000 ms after the last change.
            uiHandler.removeCallbacks(runnable);
            runnable = () -> AuthorizationMainPageFragment.this.checkPrincipal(input);
            uiHandler.postDelayed(runnable, DELAY);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 6 is handled; a RESULT_OK reply carries the chosen Credential in its
        // extras, and any other result code is logged.
        if (requestCode == 6) {
            if (resultCode == Activity.RESULT_OK) {
                Credential result_credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                onCredentialsRetrieved(result_credential);
            } else {
                Log.e(TAG, "onActivityResult: resultCode is " + resultCode);
            }
        }
    }

    @Override
    public void onCredentialsRetrieved(Credential mCredential) {
        this.credential = mCredential;
        // The credential is stored even when null. The UI is filled only after the adapter,
        // dataset and both fields exist.
        if (mCredential == null) return;
        if (adapter == null || mDataset == null) return;
        if (iaInputFieldPrincipal == null || iaInputFieldPassword == null) return;

        iaInputFieldPrincipal.setInput(mCredential.getId());
        iaInputFieldPassword.setInput(mCredential.getPassword());
        // Rows are redrawn only when found in the dataset; -1 means the field is not in the list.
        int principalPosition = mDataset.indexOf(iaInputFieldPrincipal);
        int passwordPosition = mDataset.indexOf(iaInputFieldPassword);
        if (passwordPosition != -1) {
            adapter.notifyItemChanged(passwordPosition);
        }
        if (principalPosition != -1) {
            adapter.notifyItemChanged(principalPosition);
        }
        checkPrincipal(iaInputFieldPrincipal.getInput());
    }

    private void requestCredentials() {
        // Cleared before the request, so an onResume that follows does not ask again.
        shouldRequestCredentials = false;
        CredentialsManager.requestCredentials(mGoogleApiClient, this);
    }
}
