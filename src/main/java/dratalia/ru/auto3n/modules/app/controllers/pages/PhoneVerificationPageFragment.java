/*
 * Runs the step where the user enters the six-digit code sent by SMS, shows how long that code
 * stays valid, and confirms it with the server. Phone, expiry time and server secret come in as
 * fragment arguments and fill a three-item list shown by a RecyclerView adapter. A code can be
 * typed and submitted with Enter, or it can arrive through SmsManager and verifyWithCode. HTTP
 * results come back through update(), which routes them: a successful check loads the user profile
 * and then pops two or three pages back. isHttpTaskInProgress guards the retry paths, and a
 * Handler reruns run() once a minute to refresh the remaining-time text.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.Date;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.behaviors.LLLManagerSmoothScrolling;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.VerifiableThroughSms;
import dratalia.ru.auto3n.modules.app.controllers.listeners.KeyboardObserver;
import dratalia.ru.auto3n.modules.app.controllers.listeners.RecyclerViewOnKeyboardStateChangedListener;
import dratalia.ru.auto3n.modules.app.controllers.managers.SmsManager;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.PhoneVerificationCallback;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.AuthorizationByPhoneEnterCodePageAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorization;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorizationComment;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorizationInputDrawable;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorizationNoBackgroundButton;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserFinishPhoneVerification;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserGetProfileInfo;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserStartPhoneVerification;
import dratalia.ru.auto3n.modules.app.utils.ParserUtil;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

import org.threeten.bp.Duration;

/**
 * Implements Runnable so the fragment itself is the timer task posted on uiHandler, and Observer
 * so the HTTP tasks built here with this fragment report their results to update().
 */
public class PhoneVerificationPageFragment extends RootFragment implements View.OnClickListener, Observer, Runnable, PhoneVerificationCallback, VerifiableThroughSms {

    /* --------------------------------------------------- variables ---------------------------------------------------------------*/

    private final static int UI_UPDATE_DELAY = 60000;

    /**
     * Absolute local time in milliseconds at which the current code expires. It is static, so
     * every instance of this fragment shares it, and it is saved under PHONE_VERIFICATION_TERM so
     * a recreated page keeps the latest value.
     */
    private static long expiredAt;
    /**
     * Model of the code input item at INPUT_DRAWABLE_POSITION; getFactInput() on it is the code
     * that verifyPhone sends.
     */
    private ItemAuthorizationInputDrawable iaInputDrawable;
    /**
     * Model of the hint item at COMMENT_POSITION; updateTermText replaces its text with the phone
     * number and the remaining time.
     */
    private ItemAuthorizationComment iaComment;
    /**
     * Filled only by initializeDataset, and only when arguments exist, in the order comment,
     * input, resend button.
     */
    private ArrayList<ItemAuthorization> mDataset;

    private View page;
    private RecyclerView recyclerView;
    private AuthorizationByPhoneEnterCodePageAdapter adapter;
    private LLLManagerSmoothScrolling layoutManager;
    private ProgressBar progressBar;

    private HttpNetworkProvider mHttpNetworkProvider;
    private HttpUserProvider mHttpUserProvider;

    /**
     * Set just before each request starts and cleared in update() when its result arrives, or in
     * onStop; every retry callback checks it so a second request is not started on top of a
     * running one.
     */
    private boolean isHttpTaskInProgress;
    /**
     * Chooses the navigation after a successful profile load: false pops two pages, true pops
     * three.
     */
    private boolean isFromConfirmed;
    private String phone;
    /**
     * Secret issued by the server, sent together with the typed code. verifyPhone does nothing
     * while it is null, and onCodeSentAgain replaces it after each resend.
     */
    private String secretCode;

    private RootActivityHandler mRootHandler;
    private Message message;

    /**
     * Keyboard observer, attached in onStart and detached in onStop.
     */
    private KeyboardObserver workaround;

    /**
     * Bound to the thread that constructs the fragment; it posts this fragment's run() for the
     * per-minute refresh.
     */
    private Handler uiHandler = new Handler();

    /**
     * Both positions must match the insertion order in initializeDataset, because
     * getInputDrawableViewHolder, updateTermText and onCodeSentAgain address items by these
     * indexes.
     */
    private static final int INPUT_DRAWABLE_POSITION = 1;
    private static final int COMMENT_POSITION = 0;

    /**
     * Holds a code that verifyWithCode received before the page could use it; onResume replays it
     * once and clears it.
     */
    private String cachedCode;
    private View.OnClickListener sendOnceAgainClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps are ignored while any request runs, because sendCodeOnceAgain would cancel that
            // request.
            if (!isHttpTaskInProgress) sendCodeOnceAgain();
        }
    };
    private View.OnKeyListener onOkKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Every Enter event is consumed, both down and up, so the field never handles Enter
            // itself. A request is sent only on ACTION_UP with exactly six characters, so one key
            // press sends at most one request. Other keys return false so normal typing continues.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (iaInputDrawable.getFactInput().length() == 6 && event.getAction() == KeyEvent.ACTION_UP && !isHttpTaskInProgress) {
                    verifyPhone();
                }
                return true;
            }
            return false;
        }
    };

    private void startProgress() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    private void stopProgress() {
        // INVISIBLE rather than GONE keeps the bar's layout space, so the page does not shift when
        // loading ends.
        if (progressBar != null)
            progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void verifyPhone() {
        if (iaInputDrawable != null && secretCode != null) {
            if (StateNetworkUtil.isOnline(getContext())) {
                mHttpNetworkProvider = new HttpNetworkProvider();
                startProgress();
                isHttpTaskInProgress = true;
                HttpTaskUserFinishPhoneVerification t = new HttpTaskUserFinishPhoneVerification(this);
                t.setRequestData(iaInputDrawable.getFactInput(), secretCode, true);
                mHttpNetworkProvider.start(t);
            } else
                SnackBar.INSTANCE
                    .show(page.findViewById(R.id.id__authorization_by_phone_enter_code_page_fragment__root),
                        this.getString(R.string.string__error_toasts__no_internet),
                        this.getString(R.string.string__once_again__snackbar_button),
                        56, true,
                        SnackBar.Duration.INDEFINITE,
                        () -> {
                            if (!isHttpTaskInProgress) verifyPhone();
                            return null;
                        });
        }
    }

    @Override
    public void showKeyboard() {
        UIModificationUtil.showKeyboard(getActivity());
    }

    /* --------------------------------------------------- internal state methods---------------------------------------------------------------*/

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written before super so the current expiry, possibly moved by a resend, outlives
        // recreation; onCreateView reads it back in place of the argument value.
        outState.putLong("PHONE_VERIFICATION_TERM", expiredAt);
        super.onSaveInstanceState(outState);
    }

    /**
     * Создать начальное состояние фрагмента.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        /* page initialization */
        page = inflater.inflate(R.layout.authorization_by_phone_enter_code_page_fragment, container, false);
        ImageButton backButton = (ImageButton) page.findViewById(R.id.id_back_button);
        TextView title = (TextView) page.findViewById(R.id.id_title);

        this.progressBar = (ProgressBar) page.findViewById(R.id.id__progress_bar__gravity_center);

        /* view initialization */

        this.recyclerView = (RecyclerView) page.findViewById(R.id.id__authorization_by_phone_enter_code_page_fragment__recycler_view);

        title.setText(this.getString(R.string.string__authorization_by_phone_enter_code_page_fragment__header_text));

        /* actions */
        backButton.setOnClickListener(this);

        // Without arguments, mDataset stays null, and the adapter below receives null.
        Bundle bundle = getArguments();

        if (bundle != null) {
            // On first creation the expiry comes from the arguments; after recreation it comes
            // from the saved state.
            if (savedInstanceState == null)
                expiredAt = bundle.getLong("PHONE_VERIFICATION_TERM");
            else
                expiredAt = savedInstanceState.getLong("PHONE_VERIFICATION_TERM");
            // phone and expiredAt must be assigned before initializeDataset, because
            // getCommentText formats both into the first hint text.
            phone = bundle.getString("PHONE_NUMBER");
            initializeDataset();
            secretCode = bundle.getString("PHONE_VERIFICATION_SECRET_CODE");
            isFromConfirmed = bundle.getBoolean("is_from_confirmed", false);
        }

        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());

        // to ignore Change Animation from recyclerView item
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Turning off change animations lets the per-minute notifyItemChanged calls on the comment
        // and input items redraw in place without a cross-fade.
        if (animator instanceof SimpleItemAnimator)
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);

        // The adapter receives the resend and Enter listeners together with this fragment, so user
        // actions inside the list come back to the methods above.
        adapter = new AuthorizationByPhoneEnterCodePageAdapter(mDataset, sendOnceAgainClickListener, this, onOkKeyListener);
        layoutManager = new LLLManagerSmoothScrolling(getContext());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        /* SMS complete code */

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
        // A new observer is attached on each start, because onStop removes the old listeners.
        workaround = KeyboardObserver.assistActivity(getActivity());
        workaround.setResizable(false);
        RecyclerViewOnKeyboardStateChangedListener l
                = new RecyclerViewOnKeyboardStateChangedListener(recyclerView, mDataset.size() - 1);
        workaround.setOnKeyboardStateChangedListener(l);
        UIModificationUtil.showKeyboard(getActivity());
        // Posting run() at once refreshes the remaining time immediately, and run() then schedules
        // the per-minute repeats.
        uiHandler.post(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Replays a code that verifyWithCode had to park because the views or dataset were not
        // ready or the fragment was detached.
        if (cachedCode != null) {
            verifyWithCode(cachedCode);
            cachedCode = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        UIModificationUtil.hideKeyboard(getActivity());
        if (uiHandler != null) {
            // Stops the per-minute refresh while paused; onStart posts it again.
            uiHandler.removeCallbacks(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        workaround.removeOnGlobalLayoutListener();
        workaround.setOnKeyboardStateChangedListener(null);

        /* cancel already running HTTP task if it exists */
        if (mHttpNetworkProvider != null) mHttpNetworkProvider.cancel(true);
        isHttpTaskInProgress = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Инициализировать хранилище данных.
     */
    private void initializeDataset() {
        // add(0, …) followed by add(1, …) on an empty list simply appends, so the final order is
        // comment, input, button, matching the position constants.
        mDataset = new ArrayList<>();

        String commentText = getCommentText();

        iaInputDrawable = new ItemAuthorizationInputDrawable();
        iaComment = new ItemAuthorizationComment(commentText);

        mDataset.add(COMMENT_POSITION, iaComment);
        mDataset.add(INPUT_DRAWABLE_POSITION, iaInputDrawable);
        mDataset.add(new ItemAuthorizationNoBackgroundButton());
    }

    /* ---------------------------------------------------- animations ----------------------------------------------------------------*/

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // A nextAnim of 0 means no animation was requested, and null lets the framework skip it.
        // While StateUtil.isClearingBackStack is set, the slide-to-bottom animation replaces the
        // requested one.
        if (nextAnim == 0) return null;
        return (StateUtil.isClearingBackStack) ? AnimationUtils.loadAnimation(getActivity(), R.anim.anim_to_bottom) :
                AnimationUtils.loadAnimation(getActivity(), nextAnim);
    }

    /* --------------------------------------------------------- actions ---------------------------------------------------------------*/

    @Override
    public void onClick(View v) {
        // The back button pops two pages, not one.
        switch (v.getId()) {
            case R.id.id_back_button:
                getTwoPageBack();
                break;
        }
    }

    /**
     * Вернуться назад на один фрагмент.
     */
    private void getOnePageBack() {
        this.message = new Message();
        this.message.what = PageStates.PS_POP_BACK_STACK;

        if (mRootHandler != null) mRootHandler.sendMessage(message);
    }

    /**
     * Вернуться назад на два фрагмента.
     */
    private void getTwoPageBack() {
        // Same message as getOnePageBack, except that obj carries the flag that tells the root
        // handler how many pages to pop; nothing is sent if the handler was not obtained.
        this.message = new Message();
        this.message.what = PageStates.PS_POP_BACK_STACK;
        this.message.obj = FragmentTransactionFlags.GET_TWO_PAGES_BACK;

        if (mRootHandler != null) mRootHandler.sendMessage(message);
    }

    /**
     * Вернуться назад на три фрагмента.
     */
    private void getThreePageBack() {
        this.message = new Message();
        this.message.what = PageStates.PS_POP_BACK_STACK;
        this.message.obj = FragmentTransactionFlags.GET_THREE_PAGES_BACK;

        if (mRootHandler != null) mRootHandler.sendMessage(message);
    }

    /* ---------------------------------------------- requests to remote server --------------------------------------------------------------*/

    /**
     * Выслать код повторно.
     */
    private void sendCodeOnceAgain() {
        // Cancels any running request first so only one provider is active, then asks the server
        // to send a new code. The response arrives in update() as USER_START_PHONE_VERIFICATION.
        // The SMS retriever is restarted so the new message can be captured automatically. No
        // progress bar is shown for a resend.
        if (StateNetworkUtil.isOnline(this.getContext())) {
            if (mHttpNetworkProvider != null) mHttpNetworkProvider.cancel(true);
            mHttpNetworkProvider = new HttpNetworkProvider();

            HttpTaskUserStartPhoneVerification t = new HttpTaskUserStartPhoneVerification(this);
            t.setRequestData(this.phone);
            isHttpTaskInProgress = true;
            mHttpNetworkProvider.execute(t);

            SmsManager.startSmsRetriever(getActivity());
        } else {
            SnackBar.INSTANCE
                    .show(page.findViewById(R.id.id__authorization_by_phone_enter_code_page_fragment__root),
                            this.getString(R.string.string__error_toasts__no_internet),
                            this.getString(R.string.string__once_again__snackbar_button),
                            56, true,
                            SnackBar.Duration.INDEFINITE,
                            () -> {
                                if (!isHttpTaskInProgress) sendCodeOnceAgain();
                                return null;
                            });
        }
    }

    /**
     * Получить профиль юзера.
     */
    private void getProfileInfo() {
        if (StateNetworkUtil.isOnline(this.getContext())) {
            // Uses a separate HttpUserProvider, so cancelling mHttpNetworkProvider in onStop or on
            // resend does not touch this request.
            mHttpUserProvider = new HttpUserProvider();
            isHttpTaskInProgress = true;
            mHttpUserProvider.start(new HttpTaskUserGetProfileInfo(this));
        } else {
            SnackBar.INSTANCE
                    .show(page.findViewById(R.id.id__authorization_by_phone_enter_code_page_fragment__root),
                            this.getString(R.string.string__error_toasts__no_internet),
                            this.getString(R.string.string__once_again__snackbar_button),
                            56, true,
                            SnackBar.Duration.INDEFINITE,
                            () -> {
                                if (!isHttpTaskInProgress) getProfileInfo();
                                return null;
                            });
        }
    }

    /* ----------------------------------------------------- observer ----------------------------------------------------------------*/

    @Override
    public void update(Object from, Object data) {
        // Each handled branch clears isHttpTaskInProgress before acting, so retry snackbars shown
        // by the handlers can start a new request. Task types not listed fall through without
        // clearing the flag.
        if (from instanceof HttpTask) {
            switch (((HttpTask) from).getType()) {
                case USER_START_PHONE_VERIFICATION: {
                    HttpTaskUserStartPhoneVerification h = (HttpTaskUserStartPhoneVerification) from;
                    // No stopProgress here, because sendCodeOnceAgain never shows the bar.
                    isHttpTaskInProgress = false;
                    doTaskUserPhoneVerification(h);
                    break;
                }
                case USER_FINISH_PHONE_VERIFICATION: {
                    stopProgress();
                    isHttpTaskInProgress = false;
                    doTaskUserFinishPhoneVerification((HttpTaskUserFinishPhoneVerification) from);
                    break;
                }
                default:
                    break;
            }
        } else if (from instanceof HttpTaskUser) {
            switch (((HttpTaskUser) from).getType()) {
                case USER_GET_PROFILE_INFO: {
                    stopProgress();
                    isHttpTaskInProgress = false;
                    doTaskUserGetProfileInfo((HttpTaskUserGetProfileInfo) from);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /* ---------------------------------------- callbacks from HTTP tasks results ---------------------------------------------------------*/

    /**
     * Выполнить то, что необходимо сделать после получения ответа от сервера на
     * запрос на телефонную верификацию.
     */
    private void doTaskUserPhoneVerification(HttpTaskUserStartPhoneVerification t) {
        // Any status other than 200 offers a resend. A 200 passes the returned phone, server times
        // and secret to onCodeSentAgain.
        if (t.getResponseCode() != 200) {
            SnackBar.INSTANCE
                    .show(page.findViewById(R.id.id__authorization_by_phone_enter_code_page_fragment__root),
                            this.getString(R.string.string__error_toasts__server_error),
                            this.getString(R.string.string__once_again__snackbar_button),
                            56, true,
                            SnackBar.Duration.INDEFINITE,
                            () -> {
                                if (!isHttpTaskInProgress) sendCodeOnceAgain();
                                return null;
                            });
        } else {
            onCodeSentAgain(t.getPhone(), t.getServerTime(), t.getExpiredTime(), t.getSecret());
        }
    }

    /**
     * Adds the interval that ParserUtil derives from the server's two timestamps to the local
     * clock, so only their difference matters and not the server's clock. For example, an interval
     * of 300000 at local time 1000000 gives expiredAt 1300000. Fields are updated even when
     * detached; UI work runs only while the fragment is added.
     */
    private void onCodeSentAgain(String phone, String serverTime, String expiredTime, String secretCode) {
        this.secretCode = secretCode;
        this.phone = phone;
        expiredAt = new Date().getTime() + ParserUtil.getIntervalMillis(serverTime, expiredTime);
        if (isAdded()) {
            if (uiHandler != null) {
                // The refresh is rescheduled a full minute ahead, because updateTermText below
                // already shows the new remaining time now.
                uiHandler.removeCallbacks(this);
                uiHandler.postDelayed(this, UI_UPDATE_DELAY);
            }
            updateTermText();
            // Flags the input item for clearing and rebinds it, so a code typed for the old secret
            // is not resubmitted. The snackbar has an empty action label and a no-op action.
            iaInputDrawable.setClearState(true);
            adapter.notifyItemChanged(INPUT_DRAWABLE_POSITION);
            SnackBar.INSTANCE
                    .show(page.findViewById(R.id.id__authorization_by_phone_enter_code_page_fragment__root),
                            this.getString(R.string.string__authorization_by_phone_enter_code_page_fragment__snackbar_text_code_sent),
                            "",
                            56, true,
                            SnackBar.Duration.INDEFINITE,
                            () -> null);

        }
    }

    /**
     * Выполнить то, что необходимо сделать после получения от сервера данных
     * о профиле юзера.
     */
    private void doTaskUserGetProfileInfo(HttpTaskUserGetProfileInfo t) {
        // On failure the retry repeats only the profile request; the phone check already
        // succeeded.
        if (t.getResponseCode() != 200) {
            SnackBar.INSTANCE
                    .show(page.findViewById(R.id.id__authorization_by_phone_enter_code_page_fragment__root),
                            this.getString(R.string.string__error_toasts__server_error),
                            this.getString(R.string.string__once_again__snackbar_button),
                            56, true,
                            SnackBar.Duration.INDEFINITE,
                            () -> {
                                if (!isHttpTaskInProgress) getProfileInfo();
                                return null;
                            });
        } else {
            doTaskUserGetProfileInfo_200(t);
        }
    }

    /**
     * Если получен положительный ответ (профиль получен и проанализирован) от сервера на запрос "получить инфу о профиле юзера".
     */
    private void doTaskUserGetProfileInfo_200(HttpTaskUserGetProfileInfo t) {
        // The freshly loaded profile gets the token and password from the buffered user, or from
        // the focused user when the buffer is empty, so the stored credentials carry over. The
        // loaded profile then becomes both the buffer and the focused user.
        UsersManager.User user = t.getUser();
        if (StateUtil.bufferUserData == null) {
            StateUtil.bufferUserData = UsersManager.getInstance().getFocusedUser();
        }
        user.setUserToken(StateUtil.bufferUserData.getUserToken());
        user.setPassword(StateUtil.bufferUserData.getPassword());
        StateUtil.bufferUserData = user;
        UsersManager.getInstance().setFocusedUser(user);

            // Marks the input as correct, then waits 500 ms before navigating so that state is
            // visible before the page leaves.
            setInputCorrectState(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!isFromConfirmed)
                        getTwoPageBack();
                    else
                        getThreePageBack();
                }
            }, 500);


    }

    /**
     * Выполнить то, что необходимо сделать после получения ответа от сервера на
     * запрос на завершение телефонной верификаци.
     */
    private void doTaskUserFinishPhoneVerification(HttpTaskUserFinishPhoneVerification t) {
        // Failures go to the message-code analysis below. Success never navigates directly; it
        // loads the profile first.
        if (t.getResponseCode() != 200) {
            doTaskUserFinishPhoneVerification_failure(t);
        } else {
            doTaskUserFinishPhoneVerification_200(t);
        }
    }

    /**
     * Проанализировать неудачное прохождение телефонной верификации.
     */
    private void doTaskUserFinishPhoneVerification_failure(HttpTaskUserFinishPhoneVerification t) {
        // CODE_NOT_FOUND only marks the input as wrong, so the user can retype. NOTHING_VERIFY is
        // treated as success and loads the profile. Both expiry codes offer a resend. Any other
        // code offers to resend the same typed code.
        switch (t.getMessageCode()) {
            case CODE_NOT_FOUND: {
                setInputCorrectState(false);
                break;
            }
            case NOTHING_VERIFY:{
                doTaskUserFinishPhoneVerification_200(t);
                break;
            }
            case CODE_EXPIRED:
            case VERIFICATION_EXPIRED: {
                SnackBar.INSTANCE
                        .show(page.findViewById(R.id.id__authorization_by_phone_enter_code_page_fragment__root),
                                this.getString(R.string.string__error_toasts__registration_verification_expired_phone),
                                this.getString(R.string.string__verify_again__snackbar_button),
                                56, true,
                                SnackBar.Duration.INDEFINITE,
                                () -> {
                                    if (!isHttpTaskInProgress) sendCodeOnceAgain();
                                    return null;
                                });
                break;
            }
            default: {
                SnackBar.INSTANCE
                        .show(page.findViewById(R.id.id__authorization_by_phone_enter_code_page_fragment__root),
                                this.getString(R.string.string__error_toasts__server_error),
                                this.getString(R.string.string__once_again__snackbar_button),
                                56, true,
                                SnackBar.Duration.INDEFINITE,
                                () -> {
                                    if (!isHttpTaskInProgress) verifyPhone();
                                    return null;
                                });
                break;
            }
        }
    }

    /**
     * Проанализировать удачное прохождение телефонной верификации.
     */
    private void doTaskUserFinishPhoneVerification_200(HttpTaskUserFinishPhoneVerification t) {
        getProfileInfo();
    }


    /* ------------------------------------------ periodical updates of UI components -----------------------------------------------------*/

    /**
     * Метод, который вызывается в том случае,
     * когда подошло время очередной UI - операции.
     */
    @Override
    public void run() {
        // Reschedules only while at least one whole minute remains. Duration.toMinutes truncates,
        // so 150000 ms left gives 2 and reposts, while 59000 ms or any negative value gives 0 or
        // less and stops the updates after this last refresh.
        updateTermText();
        Duration duration = Duration.ofMillis(expiredAt - new Date().getTime());
        if (duration.toMinutes() > 0) uiHandler.postDelayed(this, UI_UPDATE_DELAY);
    }

    /**
     * Обновить текст подсказки ко вводу кода подтверждения.
     */
    private void updateTermText() {
        // Rebinds only the comment item, so the input item's state is not touched.
        iaComment.setText(getCommentText());
        adapter.notifyItemChanged(COMMENT_POSITION);
    }

    private String getCommentText() {
        // The remaining time is passed to TextUtils as is, and it becomes negative once the code
        // has expired.
        return this.getString(R.string.string__view__authorization_by_phone_enter_code_page_fragment__comment_main_text,
                phone, TextUtils.getFormattedIntervalText(expiredAt - new Date().getTime()));
    }

    /* -------------------------------------------------- useful methods ------------------------------------------------------------*/

    /**
     * Установить состояние ввода правильным или неправильным.
     */
    private void setInputCorrectState(boolean isCorrect) {
        // Only affects a currently bound view holder. If the input item is off screen or not laid
        // out yet, nothing happens, and nothing is recorded in the item model here.
        AuthorizationByPhoneEnterCodePageAdapter.InputDrawableViewHolder h = getInputDrawableViewHolder();
        if (h != null) h.setInputStateVisibility(isCorrect);
    }

    /**
     * Сделать поле ввода EditText не фокусированным.
     */
    private void setInputNonFocusable() {
        AuthorizationByPhoneEnterCodePageAdapter.InputDrawableViewHolder h = getInputDrawableViewHolder();
        if (h != null) h.editText.setFocusable(false);
    }

    /**
     * Получить ViewHolder для ItemAuthorizationInputDrawable.
     */
    private AuthorizationByPhoneEnterCodePageAdapter.InputDrawableViewHolder getInputDrawableViewHolder() {
        if (recyclerView == null) return null;
        // Returns null when the list was not created or position 1 has no bound holder of the
        // expected type; callers skip their work in that case.
        RecyclerView.ViewHolder h = recyclerView.findViewHolderForAdapterPosition(INPUT_DRAWABLE_POSITION);
        if (h instanceof AuthorizationByPhoneEnterCodePageAdapter.InputDrawableViewHolder) {
            return (AuthorizationByPhoneEnterCodePageAdapter.InputDrawableViewHolder) h;
        }
        return null;
    }

    @Override
    public void verifyWithCode(String code) {
        // A code that arrives before the views and dataset exist, or while detached, is parked in
        // cachedCode for onResume. Otherwise the code is written into the input item with an
        // animation request, the item is rebound, and verifyPhone sends it.
        if (iaInputDrawable == null || adapter == null || mDataset == null || !isAdded()) {
            cachedCode = code;
            return;
        }
        iaInputDrawable.setFactInput(code);
        iaInputDrawable.setRequireAnimation(true);
        // indexOf is used instead of INPUT_DRAWABLE_POSITION; -1 skips the rebind but verification
        // still runs.
        int position = mDataset.indexOf(iaInputDrawable);
        if (position != -1) {
            adapter.notifyItemChanged(position);
        }
        verifyPhone();
    }

    @Override
    public void setContinueButtonState() {

    }
}
