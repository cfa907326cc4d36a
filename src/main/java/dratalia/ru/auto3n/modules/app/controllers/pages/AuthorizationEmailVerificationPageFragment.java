/*
 * Shown after sign-up while the user's email is unconfirmed, this fragment lets the user resend
 * the confirmation letter, open their mail provider's sign-in page, or try to log in again. A
 * login request's success chains into a profile fetch, and the fetched user then finishes
 * registration through the parent fragment. Network results come back through the Observer
 * `update` callback, which dispatches on the task type. Failed resends are retried on a `Timer`
 * with a growing delay, or deferred until the parent reports connectivity. State is shared with
 * the parent fragment, its handler and the static `StateUtil.bufferUserData`.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.AuthorizationFragment;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithOnConnectionChangeUpdates;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ButtonWithProgressViewHolder;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskEmailVerification;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserGetItemsFromBasket;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserGetProfileInfo;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserLoginSession;
import dratalia.ru.auto3n.modules.app.utils.Components;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

public class AuthorizationEmailVerificationPageFragment extends Fragment implements
    View.OnClickListener, Observer, FragmentWithOnConnectionChangeUpdates {

    public static final String TRANSACTION_TAG = "AuthorizationEmailVerificationPageFragment";

    private View page;
    private Handler authorizationHandler;

    /**
     * `isNewInstance` is set in `onCreate` and cleared in `onResume`, so it is true only until the
     * first resume. `isHttpTaskInProgress` blocks repeated login taps while a request runs.
     * `isSignedForNetworkUpdates` records that a resend is waiting for connectivity.
     */
    private boolean isNewInstance, isHttpTaskInProgress = false, isSignedForNetworkUpdates;
    private static final String LOG_TAG = "AuthorizationEmailVer.";
    private static final int DEFAULT_DELAY = 1000;

    private ImageButton mailButton, gmailButton, yandexButton;
    private TextView errorTV;
    private String email;
    private ButtonWithProgressViewHolder button;
    private Message message;
    private HttpNetworkProvider mHttpNetworkProvider;
    private Timer timer;
    /**
     * Retry delay in milliseconds for resending the letter. Each failure multiplies it by 1.5 and
     * nothing shown resets it, so it keeps growing for the life of this instance.
     */
    private int delay = DEFAULT_DELAY;
    private HttpUserProvider userProvider;

    /**
     * Domain suffixes used by `checkType`. The lists are checked in the order mail, gmail, yandex,
     * and the first match decides which provider button is shown.
     */
    private String mails[] = {"@mail.ru", "@inbox.ru", "@list.ru", "@bk.ru"};
    private String gmails[] = {"@gmail.com"};
    private String yandexes[] = {"@yandex.ru", "@yandex.com", "@ya.ru"};

    public AuthorizationEmailVerificationPageFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNewInstance = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Each button listed below shares this fragment as its click listener, and `onClick` tells
        // them apart by view id.
        page = inflater.inflate(R.layout.authorization_email_verification_page_fragment, container, false);
        yandexButton = page.findViewById(R.id.id_yandex_button);
        mailButton = page.findViewById(R.id.id_mail_button);
        gmailButton = page.findViewById(R.id.id_gmail_button);
        ImageButton backButton = page.findViewById(R.id.id_back_button);
        TextView titleTV = page.findViewById(R.id.id_title);
        Button socialsButton = page.findViewById(R.id.id__view__authorization_through_cabinet_page_fragment__socials_button);
        errorTV = page.findViewById(R.id.id__authorization_email_verification_page_fragment__error);
        TextView mainTextTV = page.findViewById(R.id.id__authorization_email_verification_page_fragment__main_text);
        button = new ButtonWithProgressViewHolder(page.findViewById(R.id.id__bottom_button_with_progress))
                .setOnClickListener(this)
                .setText(R.string.string__authorization_email_verification_page_fragment__entrance_button_text);

        backButton.setOnClickListener(this);
        socialsButton.setOnClickListener(this);
        yandexButton.setOnClickListener(this);
        mailButton.setOnClickListener(this);
        gmailButton.setOnClickListener(this);

        titleTV.setText(R.string.string__authorization_email_verification_page_fragment__header_text);
        // The email is read from a clone of the focused user, and the last entry in its email list
        // is taken as the current one. If the list is empty, `email` stays null, the main text
        // keeps its layout value and button visibility is left unchanged.
        UsersManager.User user = UsersManager.getInstance().getFocusedUser().clone();
        if (!user.getEmails().isEmpty()) {
            email = user.getEmails().get(user.getEmails().size() - 1).getEmail();
            mainTextTV.setText(getString(R.string.string__authorization_email_verification_page_fragment__main_text_mod, email));
            switch (checkType(email)) {
                case MAIL: mailButton.setVisibility(View.VISIBLE); break;
                case GMAIL: gmailButton.setVisibility(View.VISIBLE); break;
                case YANDEX: yandexButton.setVisibility(View.VISIBLE); break;
                // `EmailType.NONE` hides all three provider buttons.
                default: deactivateEmailButtons();
            }
        }

        // The socials button is relabelled here as "send again", and its clicks start a resend of
        // the verification letter.
        socialsButton.setText(R.string.string__authorization_email_verification_page_fragment__send_again_button_text);

        return page;
    }

    private void deactivateEmailButtons() {
        mailButton.setVisibility(View.GONE);
        gmailButton.setVisibility(View.GONE);
        yandexButton.setVisibility(View.GONE);
    }

    private EmailType checkType(String email) {
        String tmp = email.toLowerCase();
        for (String s : mails) {
            if (tmp.contains(s)) {
                return EmailType.MAIL;
            }
        }

        for (String s : gmails) {
            if (tmp.contains(s)) {
                return EmailType.GMAIL;
            }
        }

        for (String s : yandexes) {
            if (tmp.contains(s)) {
                return EmailType.YANDEX;
            }
        }
        return EmailType.NONE;
    }

        /**
         * Takes the parent's handler on every start, so the parent fragment must implement
         * `AuthorizationFragment`, otherwise the cast throws. On starts after the first resume,
         * such as returning from the browser opened by a provider button, a login is attempted
         * automatically. The very first start skips it because `isNewInstance` is still true.
         */
        @Override
    public void onStart() {
        super.onStart();
        authorizationHandler = ((AuthorizationFragment) getParentFragment()).getAuthorizationHandler();
        if (!isNewInstance)
            logIn();
    }

    @Override
    public void onResume() {
        super.onResume();
        isNewInstance = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels any running login or resend request so that its result is not delivered after
        // the fragment stops.
        if (mHttpNetworkProvider != null)
            mHttpNetworkProvider.cancel(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null)
            timer.cancel();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (nextAnim == 0) {
            return null;
        } else {
            // While the back stack is being cleared, the requested animation is replaced with a
            // slide to the bottom. A `nextAnim` of 0 means no animation at all.
            if(StateUtil.isClearingBackStack) {
                return AnimationUtils
                        .loadAnimation(getActivity(),
                                R.anim.anim_to_bottom);
            }
            return AnimationUtils
                    .loadAnimation(getActivity(),
                            nextAnim);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A tap is ignored while a login is already in flight. Offline taps only show the
            // no-internet toast.
            case R.id.id__bottom_button_with_progress_button: {
                if (!isHttpTaskInProgress) {
                    if (StateNetworkUtil.isOnline(getContext()))
                        logIn();
                    else
                        UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__no_internet), getContext());
                }
                break;
            }
            // Unlike the login button, a resend has no in-progress guard.
            case R.id.id__view__authorization_through_cabinet_page_fragment__socials_button: {
                Log.i("AUTH", "startEmailVerification AuthorizationEmailVerificationPageFragment");
                if (StateNetworkUtil.isOnline(getContext()))
                    startEmailVerification();
                else
                    UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__no_internet), getContext());
                break;
            }
            case R.id.id_back_button: {
                getOnePageBack();
                break;
            }
            case R.id.id_gmail_button: {
                // Each provider button opens that provider's sign-in page in a browser so the user
                // can read the letter. Request code 1 is not handled anywhere in the code shown.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://accounts.google.com"));
                startActivityForResult(intent, 1);
                break;
            }
            case R.id.id_mail_button: {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://account.mail.ru"));
                startActivityForResult(intent, 1);
                break;
            }
            case R.id.id_yandex_button: {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://passport.yandex.ru/auth"));
                startActivityForResult(intent, 1);
                break;
            }
        }
    }

    /**
     * Asks the parent's handler to pop the back stack instead of doing it directly.
     */
    private void getOnePageBack() {
        message = new Message();
        message.what = PageStates.PS_POP_BACK_STACK;
        authorizationHandler.sendMessage(message);
    }

    /**
     * Records the displayed email as the login on the shared buffer when one exists. `email` can
     * be null if the focused user had no emails. Completion is then handed to the parent fragment.
     */
    private void finishRegistration() {
        if(StateUtil.bufferUserData!=null)
            StateUtil.bufferUserData.setLogin(email);

        ((AuthorizationFragment) getParentFragment()).finishRegistration();
    }

    //-----http----http----http--------http----------http-----------------http---------http----------------------

    private void getProfileInfo() {
        // Basket items are fetched alongside the profile only when the host activity is a
        // `RootActivity`; otherwise null is passed as the second task. When offline, the
        // in-progress flag is reset and a toast is shown.
        if (StateNetworkUtil.isOnline(getContext())) {
            userProvider = new HttpUserProvider();
            FragmentActivity activity = getActivity();
            HttpTaskUserGetItemsFromBasket taskUserGetItemsFromBasket = null;
            if (activity != null && activity instanceof RootActivity) {
                RootActivity rootActivity = (RootActivity) activity;
                taskUserGetItemsFromBasket = new HttpTaskUserGetItemsFromBasket(rootActivity);
            }
            userProvider.start(new HttpTaskUserGetProfileInfo(this), taskUserGetItemsFromBasket);
        } else {
            isHttpTaskInProgress = false;
            UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__no_internet), getContext());
        }
    }

    /**
     * Turns on the loading state, which stays on until a login error or the profile result
     * arrives. The request is built from `StateUtil.bufferUserData`. The "EMAIL" login variant is
     * saved and the login is tracked in analytics when the request starts, whatever its outcome.
     */
    private void logIn() {
        loadingStarts();
        mHttpNetworkProvider = new HttpNetworkProvider();
        HttpTaskUserLoginSession task = new HttpTaskUserLoginSession(this);
        task.setRequestData(true, StateUtil.bufferUserData);
        Components.saveLoginVariantIntoSP(getContext(), "EMAIL");
        mHttpNetworkProvider.execute(task);

        AnalyticsManager.defaultManager.trackLogin(AnalyticsManager.Label.REGISTRATION_METHOD_EMAIL);
    }

    /**
     * Cancelling the pending retry first means at most one scheduled resend exists. The address
     * comes from the last email in `StateUtil.bufferUserData`, not from the focused-user clone
     * used for display. With no emails, nothing is sent.
     */
    private void startEmailVerification() {
        if (timer != null) {
            timer.cancel();
        }
        ArrayList<UsersManager.Email> emails = StateUtil.bufferUserData.getEmails();
        if (!emails.isEmpty()) {
            String email = emails.get(emails.size() - 1).getEmail();
            mHttpNetworkProvider = new HttpNetworkProvider();
            HttpTaskEmailVerification task = new HttpTaskEmailVerification(this);
            task.setRequestData(email);
            mHttpNetworkProvider.execute(task);
        }
    }

    //-----httpListener-----httpListener--------httpListener---------httpListener----------------------

    @Override
    public void update(Object arg0, Object arg1) {
        // Network tasks report their results here. A resend is routed by type
        // `USER_EMAIL_VERIFICATION`, a login by `USER_LOGIN_SESSION`, and a profile fetch by
        // `USER_GET_PROFILE_INFO`. Other types are ignored.
        if (arg0 instanceof HttpTask) {
            HttpTask task = (HttpTask) arg0;
            switch (task.getType()) {
                case USER_EMAIL_VERIFICATION: {
                    doTaskUserEmailVerification(task);
                    break;
                }
                case USER_LOGIN_SESSION: {
                    doTaskUserLoginSession(task);
                    break;
                }
                default:
                    break;
            }
        } else if (arg0 instanceof HttpTaskUser) {
            switch (((HttpTaskUser) arg0).getType()) {
                case USER_GET_PROFILE_INFO: {
                    doTaskUserGetProfileInfo((HttpTaskUserGetProfileInfo) arg0);
                    break;
                }
                default:
                    break;
            }
        }
    }

    private void doTaskUserEmailVerification(HttpTask task) {
        // Results that arrive after the fragment is detached are dropped, because the snackbar and
        // the strings need an attached fragment.
        if (isAdded()) {
            switch (task.getResponseCode()) {
                // Success shows a long snackbar confirming the letter was sent. It has an empty
                // action text and a callback that does nothing.
                case 200: {
                    SnackBar
                            .INSTANCE
                            .show(
                                    page.findViewById(R.id.id__authorization_email_verification_page_fragment__root),
                                    getString(R.string.string__authorization_email_verification_page_fragment__snackbar_letter_was_sent),
                                    "",
                                    56,
                                    true,
                                    SnackBar.Duration.LONG,
                                    () -> {
                                        return null;
                                    }
                            );
                    break;
                }
                // Code 469 is handled like the other 469 branches: it only shows the no-internet
                // toast and does not retry.
                case 469: {
                    UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__no_internet), getContext());
                    break;
                }
                default: {
                    doTaskUserEmailVerification_failure();
                    Log.e(LOG_TAG, "doTaskUserEmailVerification: ResponseCode: " + task.getResponseCode());
                    break;
                }
            }
        }
    }

    /**
     * Any other response schedules a retry. Starting from 1000 ms, the first failure waits 1500
     * ms, the second 2250 and the third 3375, since the cast truncates the result. The previous
     * timer is cancelled before a new one is created.
     */
    private void doTaskUserEmailVerification_failure() {
        loadingFinishes();
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        delay = (int) (delay * 1.5);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task runs on the `Timer` thread. If the device is offline at that moment,
                // the fragment asks the parent for connectivity updates instead, and
                // `onConnectivityChange` later resends.
                if (StateNetworkUtil.isOnline(getContext()))
                    startEmailVerification();
                else {
                    Log.i(LOG_TAG, "signed for updates");
                    ((AuthorizationFragment) getParentFragment()).setSignedForNetworkUpdates(true);
                    isSignedForNetworkUpdates = true;
                }
            }
        }, delay);
    }

    private void doTaskUserLoginSession(HttpTask task) {
        switch (task.getResponseCode()) {
            // On success, loading is not finished here; it continues through the profile fetch,
            // and `doTaskUserGetProfileInfo` ends it.
            case 200: {
                doTaskUserLoginSession_200((HttpTaskUserLoginSession) task);
                break;
            }
            case 469: {
                loadingFinishes();
                UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__no_internet), getContext());
                break;
            }
            // The failure handler runs first and picks the message, then loading is turned off.
            default: {
                doTaskUserLoginSession_failure(task);
                loadingFinishes();
                Log.e(LOG_TAG, "doTaskUserLoginSession: ResponseCode: " + task.getResponseCode());
                break;
            }
        }
    }

    private void doTaskUserLoginSession_failure(HttpTask task) {
        if (isAdded()) {
            switch (task.getMessageCode()) {
                // An unverified account and an unknown user or password both show the inline error
                // text, which nothing shown hides again. Any other message code gets a generic
                // server-error toast.
                case USER_NOT_VERIFIED:
                case USER_OR_PASSWORD_NOT_FOUND: {
                    errorTV.setVisibility(View.VISIBLE);
                    break;
                }
                default: {
                    UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__server_error), getContext());
                    break;
                }
            }
        }
    }

    private void doTaskUserLoginSession_200(HttpTaskUserLoginSession task) {
        // The token from the login response is stored on the shared buffer before the profile
        // fetch, which depends on it.
        StateUtil.bufferUserData.setUserToken(task.getAuthToken());
        getProfileInfo();
    }

    private void doTaskUserGetProfileInfo(HttpTaskUserGetProfileInfo task) {
        // When detached, it returns without resetting the loading state or the in-progress flag.
        if (!isAdded())
            return;
        loadingFinishes();
        switch (task.getResponseCode()) {
            case 200: {
                doTaskUserGetProfileInfo_200(task);
                break;
            }
            case 469: {
                // On either failure the token is cleared, so the next attempt starts a fresh login
                // instead of reusing a half-finished session.
                StateUtil.bufferUserData.setUserToken(null);
                UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__no_internet), getContext());
                break;
            }
            default: {
                Log.i(LOG_TAG, "provider ResponseCode = " + task.getResponseCode());
                StateUtil.bufferUserData.setUserToken(null);
                UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__server_error), getContext());
            }
        }
    }

    private void doTaskUserGetProfileInfo_200(HttpTaskUserGetProfileInfo task) {
        // The fetched user replaces the shared buffer. The token and password are first copied
        // onto it from the old buffer, so the replacement keeps them. It also becomes the focused
        // user before registration completes.
        UsersManager.User buf = task.getUser();
        buf.setUserToken(StateUtil.bufferUserData.getUserToken());
        buf.setPassword(StateUtil.bufferUserData.getPassword());
        StateUtil.bufferUserData = buf;

        UsersManager.getInstance().setFocusedUser(buf);
        finishRegistration();
    }

    /**
     * Keeps the in-progress flag and the button spinner in step; `onClick` reads the flag to block
     * duplicate logins.
     */
    private void loadingFinishes() {
        isHttpTaskInProgress = false;
        button.setLoading(false);
    }

    private void loadingStarts() {
        isHttpTaskInProgress = true;
        button.setLoading(true);
    }

    @Override
    public void onConnectivityChange(boolean isOnline) {
        // Only a change to online matters. It clears the subscription flag and resends the letter
        // that failed while offline; going offline does nothing.
        if (isOnline) {
            isSignedForNetworkUpdates = false;
            startEmailVerification();
        }
    }

    @Override
    public boolean isSignedForUpdates() {
        // Lets the parent check whether this fragment is waiting for connectivity, as set by the
        // offline branch of the retry timer.
        return isSignedForNetworkUpdates;
    }
}
