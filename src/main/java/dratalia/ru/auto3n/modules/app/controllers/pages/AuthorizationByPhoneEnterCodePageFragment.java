/*
 * Runs the page where the user enters the SMS verification code for registration, sign-in or
 * password recovery, picked by the FRAGMENT_TYPE argument. A code reaches verifyPhone from the
 * Enter key, from a retry snackbar, or from verifyWithCode when SmsManager supplies one.
 * verifyPhone starts a network task, and update routes each finished task to its doTask handler. A
 * confirmed phone leads to a profile request and then to the parent AuthorizationFragment's
 * finishRegistration; a confirmed reset code sends the parent handler a message for the
 * new-password page. The fragment is also a Runnable on uiHandler that redraws the expiry
 * countdown once a minute, and the static expiredAt, isHttpTaskInProgress and
 * StateUtil.bufferUserData are shared by these paths.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.Date;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.behaviors.LLLManagerSmoothScrolling;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.AuthorizationFragment;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.VerifiableThroughSms;
import dratalia.ru.auto3n.modules.app.controllers.listeners.KeyboardObserver;
import dratalia.ru.auto3n.modules.app.controllers.listeners.RecyclerViewOnKeyboardStateChangedListener;
import dratalia.ru.auto3n.modules.app.controllers.managers.SmsManager;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.PhoneVerificationCallback;
import dratalia.ru.auto3n.modules.app.enums.NetError;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.AuthorizationByPhoneEnterCodePageAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.AuthorizationByPhoneEnterCodePageAdapter.InputDrawableViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorization;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorizationComment;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorizationInputDrawable;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorizationNoBackgroundButton;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.PasswordRecoveryNewPasswordInitialDataSet;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserFinishPhoneVerification;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserFinishResetPassword;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserGetItemsFromBasket;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserGetProfileInfo;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserStartPhoneVerification;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserStartResetPasswordPhone;
import dratalia.ru.auto3n.modules.app.utils.ParserUtil;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

import org.threeten.bp.Duration;

/**
 * Acts as the back button's click listener, as the Observer that receives finished tasks, and as
 * the Runnable that the countdown posts again each minute.
 */
public class AuthorizationByPhoneEnterCodePageFragment extends Fragment implements
        View.OnClickListener, PhoneVerificationCallback, Observer, Runnable,
        VerifiableThroughSms {

    public static final String TAG = "AuthorizationByPhone";
    public static final String TRANSACTION_TAG = "AuthorizationByPhoneEnterCodePageFragment";
    /**
     * Countdown refresh period: 60000 ms is one minute, which matches the whole-minute check in
     * run.
     */
    private static final int UI_UPDATE_DELAY = 60000;
    /**
     * Fixed rows in mDataset: initializeDataset puts the comment at 0 and the code input at 1.
     * notifyItemChanged and findViewHolderForAdapterPosition rely on these indexes.
     */
    private static final int INPUT_DRAWABLE_POSITION = 1;
    private static final int COMMENT_POSITION = 0;

    private RecyclerView recyclerView;
    private ProgressBar progressBar;

    private LLLManagerSmoothScrolling layoutManager;
    private AuthorizationByPhoneEnterCodePageAdapter adapter;
    /**
     * Holds three rows in order: the comment, the code input, and a button without background. The
     * adapter is built on this same list.
     */
    private ArrayList<ItemAuthorization> mDataset;
    private ItemAuthorizationInputDrawable iaInputDrawable;
    private ItemAuthorizationComment iaComment;

    /**
     * Stays UNDEFINED when there are no arguments, or when FRAGMENT_TYPE is absent or unknown.
     */
    private FragmentTypes fragmentType = FragmentTypes.UNDEFINED;

    /**
     * Secret from the start-verification response. It is sent with the typed code and replaced
     * each time a code is resent.
     */
    private String secretCode;
    private String phone;
    /**
     * Deadline of the current code in device milliseconds. Because it is static, it is shared by
     * every instance and outlives re-creation; it is also saved to the Bundle under
     * PHONE_VERIFICATION_TERM.
     */
    private static long expiredAt;

    /**
     * True while a request runs. setProgressBarVisible sets it together with the spinner, and the
     * key, click and verify paths start nothing while it is set.
     */
    private boolean isHttpTaskInProgress = false;
    /**
     * Drives the countdown: run posts itself again here, and the lifecycle methods add and remove
     * it.
     */
    private Handler uiHandler = new Handler();

    private HttpNetworkProvider mHttpNetworkProvider;
    private HttpUserProvider mHttpUserProvider;
    private KeyboardObserver workaround;

    private Message message;

    /**
     * Holds a code given to verifyWithCode before the input, adapter or list existed, or while the
     * fragment was detached. onResume submits it and clears it.
     */
    private String cachedCode;

    private View page;
    /**
     * The parent AuthorizationFragment's handler. Navigation requests go to it as Message objects
     * with a PageStates code in what.
     */
    private Handler authorizationHandler;

    private View.OnKeyListener onOkKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            // Enter is consumed on both press and release so the key does nothing else. The
            // request is sent only on ACTION_UP, with exactly six characters and no request
            // running, so one press sends at most one request.
            if (i == KeyEvent.KEYCODE_ENTER) {
                if (iaInputDrawable.getFactInput().length() == 6
                        && keyEvent.getAction() == KeyEvent.ACTION_UP && !isHttpTaskInProgress) {
                    verifyPhone();
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Reused as the retry action of snackbars for failed resends and for expired codes.
     */
    private View.OnClickListener sendOnceAgainClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!isHttpTaskInProgress) {
                sendCodeOnceAgain();
            }
        }
    };

    /**
     * Retry action for the snackbars of the profile request.
     */
    private View.OnClickListener getProfileInfo = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!isHttpTaskInProgress) {
                getProfileInfo();
            }
        }
    };

    /**
     * Retry action for verification snackbars. The view argument is ignored, so makeSnackbar can
     * pass null.
     */
    private View.OnClickListener verifyPhone = viewPhone -> verifyPhone();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the deadline so onCreateView can restore it instead of the value in the arguments,
        // which a resend may have made stale.
        outState.putLong("PHONE_VERIFICATION_TERM", expiredAt);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");

        page = inflater.inflate(R.layout.authorization_by_phone_enter_code_page_fragment,
                container, false);
        ImageButton backButton = (ImageButton) page.findViewById(R.id.id_back_button);
        TextView headerText = (TextView) page.findViewById(R.id.id_title);
        progressBar = (ProgressBar) page.findViewById(R.id.id__progress_bar__gravity_center);
        recyclerView = (RecyclerView) page.findViewById(R.id.id__authorization_by_phone_enter_code_page_fragment__recycler_view);

        headerText
                .setText(getString(R.string.string__authorization_by_phone_enter_code_page_fragment__header_text));
        backButton.setOnClickListener(this);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Restored state wins over the arguments, because onCodeSentAgain may have moved the
            // deadline after the arguments were set.
            if (savedInstanceState == null) {
                expiredAt = arguments.getLong("PHONE_VERIFICATION_TERM");
            } else {
                expiredAt = savedInstanceState.getLong("PHONE_VERIFICATION_TERM");
            }

            phone = arguments.getString("PHONE_NUMBER");

            // initializeDataset builds the comment text from phone and expiredAt, so it runs only
            // after both are read.
            initializeDataset();
            secretCode = arguments.getString("PHONE_VERIFICATION_SECRET_CODE");
            fragmentType = FragmentTypes.byInt(arguments.getInt("FRAGMENT_TYPE"));
        }

        // The cast requires the parent fragment to implement AuthorizationFragment.
        authorizationHandler = ((AuthorizationFragment) getParentFragment()).getAuthorizationHandler();

        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Turns off change animations so the frequent notifyItemChanged calls on the comment and
        // input rows redraw in place without a cross-fade.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        adapter = new AuthorizationByPhoneEnterCodePageAdapter(
                mDataset,
                sendOnceAgainClickListener,
                this,
                onOkKeyListener);
        layoutManager = new LLLManagerSmoothScrolling(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // A code that SmsManager caught before this page existed is used at once and dropped from
        // the cache. Otherwise the fragment subscribes to receive one later.
        if (SmsManager.getCashedCode() != null) {
            verifyWithCode(SmsManager.getCashedCode());
            SmsManager.clearCache();
        } else {
            SmsManager.subscribe(getActivity(), this);
        }

        return page;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Keyboard tracking is set up here and removed in onStop, so each visible period has
        // exactly one listener.
        workaround = KeyboardObserver.assistActivity(getActivity());
        workaround.setResizable(false);
        // The listener gets the index of the last row, which is 2 for the three rows built by
        // initializeDataset.
        RecyclerViewOnKeyboardStateChangedListener listener = new RecyclerViewOnKeyboardStateChangedListener(recyclerView, mDataset.size() - 1);
        workaround.setOnKeyboardStateChangedListener(listener);
        UIModificationUtil.showKeyboard(getActivity());

        // Draws the countdown at once. onResume, which follows, removes this post and posts again,
        // so only one loop runs.
        uiHandler.post(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the countdown stopped in onPause, keeping a single loop.
        uiHandler.removeCallbacks(this);
        uiHandler.post(this);
        // Submits a code that arrived while the page could not use it, after the countdown has
        // restarted.
        if (cachedCode != null) {
            verifyWithCode(cachedCode);
            cachedCode = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause");
        ((AuthorizationFragment) getParentFragment()).hideKeyboard();
        if (uiHandler != null) {
            // Stops the countdown while paused; onResume posts it again.
            uiHandler.removeCallbacks(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        Log.i(TAG, "onStop: ");
        workaround.removeOnGlobalLayoutListener();
        workaround.setOnKeyboardStateChangedListener(null);

        // Cancels a verification or resend request still in flight. The provider stays null until
        // the first such request is made.
        if (mHttpNetworkProvider != null) {
            mHttpNetworkProvider.cancel(true);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy: ");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "onDestroyView: ");
    }

    /**
     * Builds the three rows at their fixed positions. The comment text comes from phone and
     * expiredAt, so both must be set before this runs.
     */
    private void initializeDataset() {
        mDataset = new ArrayList<>();
        String commentText = getCommentText();

        iaInputDrawable = new ItemAuthorizationInputDrawable();
        ItemAuthorizationNoBackgroundButton iaNoBackgroundButton = new ItemAuthorizationNoBackgroundButton();
        iaComment = new ItemAuthorizationComment(commentText);

        mDataset.add(COMMENT_POSITION, iaComment);
        mDataset.add(INPUT_DRAWABLE_POSITION, iaInputDrawable);
        mDataset.add(iaNoBackgroundButton);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Returns no animation when the transaction asked for none. While
        // StateUtil.isClearingBackStack is set, the requested animation is replaced by
        // anim_to_bottom.
        if (nextAnim == 0) {
            return null;
        }

        return StateUtil.isClearingBackStack ? AnimationUtils.loadAnimation(getActivity(), R.anim.anim_to_bottom) : AnimationUtils
                .loadAnimation(getActivity(), nextAnim);
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener.
        switch (view.getId()) {
            case R.id.id_back_button: {
                getOnePageBack();
            }
        }
    }

    private void getOnePageBack() {
        message = new Message();
        message.what = PageStates.PS_POP_BACK_STACK;
        authorizationHandler.sendMessage(message);
    }

    /**
     * Makes the input non-focusable so the accepted code can't change. It then sends the parent
     * handler the entered code, secret and phone under the new-password page code.
     */
    private void goToNewPasswordEnter() {
        setInputNonFocusable();
        message = new Message();
        message.what = PageStates.PS_PAGE_PASSWORD_RECOVERY_NEW_PASSWORD;
        message.obj = new PasswordRecoveryNewPasswordInitialDataSet(iaInputDrawable.getFactInput(), secretCode, phone);
        authorizationHandler.sendMessage(message);
    }

    /**
     * Records the verified phone as the login of the buffered user. Control passes to the parent
     * only when the parent is an AuthorizationFragment.
     */
    private void finishRegistration() {
        isHttpTaskInProgress = false;
        if (StateUtil.bufferUserData != null) {
            StateUtil.bufferUserData.setLogin(phone);
        }

        if (getParentFragment() instanceof AuthorizationFragment) {
            ((AuthorizationFragment) getParentFragment()).finishRegistration();
        }
    }

    /**
     * The in-flight flag follows the spinner: showing it blocks new requests and hiding it allows
     * them again.
     */
    private void setProgressBarVisible(boolean visible) {
        ProgressBar progressBar;
        isHttpTaskInProgress = visible;
        progressBar = this.progressBar; //because may be null
        if (progressBar != null) {
            progressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Entry point for a code from outside the keyboard, such as SmsManager. It fills the input
     * with an animation, redraws that row and submits the code. If the input, adapter or list is
     * missing, or the fragment is not added, the code goes to cachedCode for onResume instead.
     */
    @Override
    public void verifyWithCode(String code) {
        if (iaInputDrawable != null && adapter != null && mDataset != null && isAdded()) {
            iaInputDrawable.setFactInput(code);
            iaInputDrawable.setRequireAnimation(true);

            // Finds the row by identity instead of assuming position 1. A result of -1 means the
            // row isn't in the list, so no redraw is requested.
            int index = mDataset.indexOf(iaInputDrawable);
            if (index != -1) {
                adapter.notifyItemChanged(index);
            }
            verifyPhone();
        } else {
            cachedCode = code;
        }
    }

    /**
     * Asks the server for a new code for the current phone. It uses the start-verification task
     * for registration and sign-in and the start-reset task for recovery. When offline, it shows a
     * snackbar whose action calls this method again.
     */
    private void sendCodeOnceAgain() {
        if (!StateNetworkUtil.isOnline(getContext())) {
            makeSnackbar(getString(R.string.string__error_toasts__no_internet), sendOnceAgainClickListener,
                    getString(R.string.string__once_again__snackbar_button));
            return;
        }

        setProgressBarVisible(true);
        mHttpNetworkProvider = new HttpNetworkProvider();
        HttpTask task = null;

        switch (fragmentType) {
            case REGISTRATION:
            case AUTHORIZATION:
                task = new HttpTaskUserStartPhoneVerification(this);
                ((HttpTaskUserStartPhoneVerification) task).setRequestData(phone);
                break;
            case PASSWORD_RECOVERY:
                task = new HttpTaskUserStartResetPasswordPhone(this);
                ((HttpTaskUserStartResetPasswordPhone) task).setRequestData(phone);
                break;
        }
        mHttpNetworkProvider.execute(task);
        // Restarts the SMS retriever with this fragment as receiver, so the new SMS can be picked
        // up.
        SmsManager.startSmsRetriever(getActivity(), this);
    }

    @Override
    public void setContinueButtonState() {
    }

    @Override
    public void showKeyboard() {
        // Asks for the keyboard only when the observer reports it hidden.
        if (workaround.isKeyboardHidden()) {
            UIModificationUtil.showKeyboard(getActivity());
        }
    }

    @Override
    public void verifyPhone() {
        // Sends the typed code and secretCode using finish-verification for registration and
        // sign-in, or finish-reset, with null as the third value, for recovery. It does nothing
        // without an input row or secret, or while a request runs, and offers a retry snackbar
        // when offline. The result arrives in update.
        if (iaInputDrawable == null || secretCode == null || isHttpTaskInProgress) {
            return;
        }

        if (!StateNetworkUtil.isOnline(getContext())) {
            makeSnackbar(getString(R.string.string__error_toasts__no_internet), verifyPhone,
                    getString(R.string.string__once_again__snackbar_button));
            return;
        }

        setProgressBarVisible(true);
        mHttpNetworkProvider = new HttpNetworkProvider();
        HttpTask task = null;
        switch (fragmentType) {
            case REGISTRATION:
            case AUTHORIZATION:
                task = new HttpTaskUserFinishPhoneVerification(this);
                ((HttpTaskUserFinishPhoneVerification) task).setRequestData(iaInputDrawable.getFactInput(),
                        secretCode, true);
                break;
            case PASSWORD_RECOVERY:
                task = new HttpTaskUserFinishResetPassword(this);
                ((HttpTaskUserFinishResetPassword) task).setRequestData(iaInputDrawable.getFactInput(),
                        secretCode, null);
                break;
        }

        mHttpNetworkProvider.start(task);

    }

    /**
     * Fetches the profile once the token is stored. A basket task goes with it only when the host
     * activity is a RootActivity; otherwise null is passed in its place.
     */
    private void getProfileInfo() {
        if (!StateNetworkUtil.isOnline(getContext())) {
            makeSnackbar(getString(R.string.string__error_toasts__no_internet), getProfileInfo,
                    getString(R.string.string__once_again__snackbar_button));
            return;
        }

        setProgressBarVisible(true);
        mHttpUserProvider = new HttpUserProvider();
        FragmentActivity activity = getActivity();
        HttpTaskUserGetItemsFromBasket connectToBasketTask = null;
        if (activity != null && activity instanceof RootActivity) {
            connectToBasketTask = new HttpTaskUserGetItemsFromBasket((RootActivity) activity);
        }

        mHttpUserProvider.start(new HttpTaskUserGetProfileInfo(this),
                connectToBasketTask);
    }

    /**
     * Results that arrive after the fragment is detached are dropped, because the handlers use its
     * resources and views. Every other task goes to the handler for its type.
     */
    @Override
    public void update(Object object, Object data) {
        if (!isAdded()) {
            return;
        }

        if (object instanceof HttpTask) {
            switch (((HttpTask) object).getType()) {
                case USER_FINISH_PHONE_VERIFICATION:
                    doTaskUserFinishPhoneVerification((HttpTaskUserFinishPhoneVerification) object);
                    break;
                case USER_START_PHONE_VERIFICATION:
                    doTaskUserPhoneVerification((HttpTaskUserStartPhoneVerification) object);
                    break;
                case USER_START_RESET_PASSWROD:
                    doTaskUserStartResetPasswordPhone((HttpTaskUserStartResetPasswordPhone) object);
                    break;
                case USER_FINISH_RESET_PASSWROD:
                    doTaskUserFinishResetPassword((HttpTaskUserFinishResetPassword) object);
                    break;
            }
        } else if (object instanceof HttpTaskUser) {
            switch (((HttpTaskUser) object).getType()) {
                case USER_GET_PROFILE_INFO:
                    doTaskUserGetProfileInfo((HttpTaskUserGetProfileInfo) object);
                    break;
            }
        }

    }

    /**
     * ALREADY_VERIFIED is treated like a 200, so a code the server already accepted still leads on
     * to the new-password page.
     */
    private void doTaskUserFinishResetPassword(HttpTaskUserFinishResetPassword task) {
        setProgressBarVisible(false);
        if (task.getResponseCode() == 200) {
            doTaskUserFinishResetPassword_200();
        } else {

            if (task.getMessageCode() == NetError.ALREADY_VERIFIED) {
                doTaskUserFinishResetPassword_200();
            } else {
                doTaskUserFinishPhoneVerification_failure(task.getMessageCode());
            }
        }
    }

    /**
     * Shows the correct-code mark on the input and waits 500 ms before navigating, so the mark
     * stays visible meanwhile.
     */
    private void doTaskUserFinishResetPassword_200() {
        setInputCorrectState(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                goToNewPasswordEnter();
            }
        }, 500);
    }

    /**
     * Both resend results share onCodeSentAgain. Any response other than 200 offers to retry the
     * resend.
     */
    private void doTaskUserStartResetPasswordPhone(HttpTaskUserStartResetPasswordPhone task) {
        setProgressBarVisible(false);
        if (task.getResponseCode() != 200) {
            makeSnackbar(getString(R.string.string__error_toasts__server_error), sendOnceAgainClickListener,
                    getString(R.string.string__once_again__snackbar_button));
        } else {
            onCodeSentAgain(task.getPhone(), task.getServerTime(),
                    task.getExpiredTime(), task.getSecret());
        }
    }

    private void doTaskUserPhoneVerification(HttpTaskUserStartPhoneVerification task) {
        setProgressBarVisible(false);
        if (task.getResponseCode() != 200) {
            makeSnackbar(getString(R.string.string__error_toasts__server_error), sendOnceAgainClickListener,
                    getString(R.string.string__once_again__snackbar_button));
        } else {
            onCodeSentAgain(task.getPhone(), task.getServerTime(), task.getExpiredTime(),
                    task.getSecret());
        }

    }

    /**
     * Adopts the new secret and phone, then computes a new deadline from the response times.
     */
    private void onCodeSentAgain(String phone, String serverTime, String expiredTime, String secret) {
        Log.i(TAG, "doTaskUserPhoneVerification_200, this.isAdded() = " + isAdded());

        this.secretCode = secret;
        this.phone = phone;
        // The deadline is the device's current time plus the interval ParserUtil derives from the
        // server time and expiry time. For example, an interval of 300000 ms puts expiredAt five
        // minutes from now.
        expiredAt = new Date().getTime() + ParserUtil.getIntervalMillis(serverTime, expiredTime);
        if (isAdded()) {
            if (uiHandler != null) {
                // Restarts the countdown. updateTermText redraws the text right below, so the next
                // tick is posted a full minute later; the old post is removed so only one loop
                // runs.
                uiHandler.removeCallbacks(this);
                uiHandler.postDelayed(AuthorizationByPhoneEnterCodePageFragment.this, UI_UPDATE_DELAY);
            }

            updateTermText();
            // Flags the input row to clear on redraw, because the typed code belongs to the
            // previous secret.
            iaInputDrawable.setClearState(true);
            adapter.notifyItemChanged(INPUT_DRAWABLE_POSITION);
            SnackBar.INSTANCE.show(page.findViewById(R.id.id__authorization_by_phone_enter_code_page_fragment__root),
                    getString(R.string.string__authorization_by_phone_enter_code_page_fragment__snackbar_text_code_sent),
                    "", 56, true, SnackBar.Duration.LONG, () -> null);
        }
    }

    private void doTaskUserGetProfileInfo(HttpTaskUserGetProfileInfo task) {
        setProgressBarVisible(false);
        if (task.getResponseCode() != 200) {
            makeSnackbar(getString(R.string.string__error_toasts__server_error), getProfileInfo,
                    getString(R.string.string__once_again__snackbar_button));
        } else {
            doTaskUserGetProfileInfo_200(task);
        }
    }

    /**
     * Copies the token and password from the buffered user onto the fetched user before that user
     * replaces the buffer and becomes the focused user. Registration finishes 500 ms after the
     * correct-code mark shows.
     */
    private void doTaskUserGetProfileInfo_200(HttpTaskUserGetProfileInfo task) {
        UsersManager.User response = task.getUser();
        response.setUserToken(StateUtil.bufferUserData.getUserToken());
        response.setPassword(StateUtil.bufferUserData.getPassword());
        StateUtil.bufferUserData = response;
        UsersManager.getInstance().setFocusedUser(response);

        setInputCorrectState(true);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                finishRegistration();
            }
        }, 500);
    }

    /**
     * ALREADY_VERIFIED counts as success, so submitting an accepted code again still continues to
     * the profile request. The spinner stays on along the success path, and getProfileInfo shows
     * it again.
     */
    private void doTaskUserFinishPhoneVerification(HttpTaskUserFinishPhoneVerification task) {
        if (task.getResponseCode() != 200) {
            if (task.getMessageCode() == NetError.ALREADY_VERIFIED) {
                doTaskUserFinishPhoneVerification_200(task);
            } else {
                doTaskUserFinishPhoneVerification_failure(task.getMessageCode());
            }

            return;
        }
        doTaskUserFinishPhoneVerification_200(task);
    }

    /**
     * An unknown or unmatched code marks the input as incorrect. An expired code or verification
     * offers to send a new code, and any other error offers to resubmit the same code.
     */
    private void doTaskUserFinishPhoneVerification_failure(NetError errorType) {
        setProgressBarVisible(false);

        switch (errorType) {
            case NOTHING_VERIFY:
            case CODE_NOT_FOUND:
                setInputCorrectState(false);
                break;
            case CODE_EXPIRED:
            case VERIFICATION_EXPIRED:
                makeSnackbar(getString(R.string.string__error_toasts__registration_verification_expired_phone),
                        sendOnceAgainClickListener,
                        getString(R.string.string__verify_again__snackbar_button));
                break;
            default:
                makeSnackbar(getString(R.string.string__error_toasts__server_error), verifyPhone,
                        getString(R.string.string__once_again__snackbar_button));
                break;
        }
    }

    private void doTaskUserFinishPhoneVerification_200(HttpTaskUserFinishPhoneVerification task) {
        // The token must be in bufferUserData and on the focused user (whose token the profile
        // request sends) before the profile request. doTaskUserGetProfileInfo_200 copies it onto
        // the fetched user.
        StateUtil.bufferUserData.setUserToken(task.getAuthToken());
        UsersManager.getInstance().getFocusedUser().setUserToken(task.getAuthToken());
        getProfileInfo();
    }

    /**
     * Shows an indefinite snackbar whose button calls clickListener with a null view. The
     * in-flight flag is cleared even when the fragment is detached, so a later attempt is not
     * blocked.
     */
    private void makeSnackbar(String message, View.OnClickListener clickListener, String snackbarButtonText) {
        isHttpTaskInProgress = false;
        if(isAdded()){
            setProgressBarVisible(false);
            SnackBar.INSTANCE.show(page.findViewById(R.id.id__authorization_by_phone_enter_code_page_fragment__root),
                    message,
                    snackbarButtonText,
                    56, true, SnackBar.Duration.INDEFINITE, () -> {
                        clickListener.onClick(null);
                        return null;
                    });
        }
    }

    /**
     * One countdown tick redraws the remaining time and schedules the next tick a minute later
     * only while at least one whole minute remains. For example, with 90 seconds left toMinutes
     * gives 1 and another tick is posted; 60 seconds later 30 seconds remain, toMinutes gives 0,
     * and the loop stops with that text shown.
     */
    @Override
    public void run() {
        updateTermText();
        long leftMillis = expiredAt - new Date().getTime();
        long minutesLeft = Duration.ofMillis(leftMillis).toMinutes();
        Log.i(TAG, "minutes left = " + minutesLeft);
        if (minutesLeft > 0) {
            uiHandler.postDelayed(this, UI_UPDATE_DELAY);
        }
    }

    /**
     * Rebuilds the comment text from the current deadline and redraws row 0.
     */
    private void updateTermText() {
        String errorText = getCommentText();
        iaComment.setText(errorText);
        adapter.notifyItemChanged(COMMENT_POSITION);
    }

    /**
     * Formats the time left until expiredAt, which goes negative once the deadline has passed. The
     * result is placed into the main comment string together with the phone.
     */
    private String getCommentText() {
        long leftMillis = expiredAt - new Date().getTime();
        String formattedInterval = TextUtils.getFormattedIntervalText(leftMillis);
        return getString(R.string.string__view__authorization_by_phone_enter_code_page_fragment__comment_main_text,
                phone, formattedInterval);
    }

    /**
     * Shows the correct or incorrect mark on the input. Nothing happens when the input row isn't
     * currently bound.
     */
    private void setInputCorrectState(boolean isCorrect) {
        InputDrawableViewHolder holder = getInputDrawableViewHolder();
        if (holder != null) holder.setInputStateVisibility(isCorrect);
    }

    private void setInputNonFocusable() {
        Log.i(TAG, "setInputNonFocusable: ");
        InputDrawableViewHolder holder = getInputDrawableViewHolder();
        if (holder != null) holder.editText.setFocusable(false);
    }

    /**
     * Returns the holder of row 1 only while it is laid out and of the input type. Callers treat
     * null as nothing to update.
     */
    private InputDrawableViewHolder getInputDrawableViewHolder() {
        if (recyclerView == null) {
            return null;
        }

        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(INPUT_DRAWABLE_POSITION);

        if (holder instanceof InputDrawableViewHolder) {
            return (InputDrawableViewHolder) holder;
        }
        return null;
    }

    /**
     * Page mode passed as an int in the FRAGMENT_TYPE argument. toInt and byInt convert both ways,
     * and any unknown code, including the 0 read from a missing argument, becomes UNDEFINED.
     */
    public enum FragmentTypes {
        REGISTRATION(1),
        PASSWORD_RECOVERY(2),
        AUTHORIZATION(3),
        UNDEFINED(0);

        private final int value;

        FragmentTypes(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }

        public static FragmentTypes byInt(int code) {
            switch (code) {
                case 1:
                    return REGISTRATION;
                case 2:
                    return PASSWORD_RECOVERY;
                case 3:
                    return AUTHORIZATION;
                default:
                    return UNDEFINED;
            }
        }
    }
}
