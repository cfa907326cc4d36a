/*
 * Shows the page where the user confirms an e-mail address. On creation, and on each resend tap,
 * it sends a verification request for the last e-mail of the user buffered in StateUtil. A failed
 * request, meaning any code other than 200 or 469, is retried on a Timer whose delay grows by half
 * each time. The bottom button fetches the profile, makes the result the focused and buffered
 * user, and goes back once the e-mail passed in the arguments is confirmed. Both HTTP results come
 * in through update, which ignores them while the fragment is not added.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ButtonWithProgressViewHolder;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskEmailVerification;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserGetProfileInfo;
import dratalia.ru.auto3n.modules.app.utils.SavedStateUtils;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;

public class EmailVerificationPageFragment
    extends RootFragment
    implements
        View.OnClickListener,
        Observer {

    private static final String TAG = "EmailVerificationPageFragment";
    /**
     * Starting retry delay in milliseconds.
     */
    private static final int DEFAULT_DELAY = 1000;

    /**
     * Argument key for the e-mail whose confirmation isConfirmationFinished checks.
     */
    public static final String EVPF_VALUE = "value";
    /**
     * Argument key; when true, a successful confirmation pops three pages instead of one.
     */
    public static final String IS_FROM_CONFIRMED = "is_from_confirmed";

    private String mEmail;
    private boolean isFromConfirmed;

    private ButtonWithProgressViewHolder button;
    private TextView mainTV;
    private TextView mSpecialInfo;

    private HttpUserProvider userProvider;
    private Message message;

    private Timer timer;
    /**
     * Current retry delay in milliseconds; it grows on each failed verification and nothing in
     * this class resets it.
     */
    private int delay = DEFAULT_DELAY;

    /**
     * Blocks a second profile request from the bottom button while one is running; it is cleared
     * by loadingFinishes or when getProfileInfo finds no network.
     */
    private boolean isHttpTaskInProgress = false;
    /**
     * Kept so that onStop can cancel the latest verification request.
     */
    private HttpNetworkProvider mHttpNetworkProvider;

    /**
     * Page kinds with stable integer codes, so they can be stored as ints and read back.
     */
    public enum FragmentTypes {
        REGISTRATION(1),
        AUTHORIZATION(2),
        UNDEFINED(0);

        private final int value;

        FragmentTypes(int value) {
            this.value = value;
        }

        /**
         * Converts a stored int back: 1 and 2 map to their types, and 0 or any other value, for
         * example 7, gives UNDEFINED.
         */
        public static FragmentTypes byInt(int value) {
            switch (value) {
                case 1:
                    return REGISTRATION;

                case 2:
                    return AUTHORIZATION;

                case 0:
                default:
                    return UNDEFINED;
            }
        }

        public int toInt() {
            return value;
        }
    }

    private void loadArguments() {
        Bundle arguments = getArguments();

        // With no bundle, mEmail stays null and isFromConfirmed stays false; a bundle missing the
        // keys gives "" and false.
        if (arguments == null) return;
        mEmail = arguments.getString(EVPF_VALUE, "");
        isFromConfirmed = arguments.getBoolean(IS_FROM_CONFIRMED, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the state of both text views so restoreState can bring their texts back after
        // recreation.
        SavedStateUtils.saveState(
            outState,
            mSpecialInfo,
            mainTV
        );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState
    ) {
        initNavigationBar(container);
        hideNav();
        final View view =
            inflater.inflate(R.layout.authorization_email_verification_page_fragment,
                container,
                false);

        ImageButton backButton = view.findViewById(R.id.id_back_button);
        TextView header = view.findViewById(R.id.id_title);
        Button openMailApplButton =
            view.findViewById(R.id.id__view__authorization_through_cabinet_page_fragment__socials_button);
        mainTV = view.findViewById(R.id.id__authorization_email_verification_page_fragment__main_text);
        mSpecialInfo = view.findViewById(R.id.id_special_info_about_confirmation);
        button = new ButtonWithProgressViewHolder((ViewGroup) view.findViewById(R.id.id__bottom_button_with_progress))
            .setOnClickListener(this)
            .setText(R.string.string__authorization_email_verification_page_fragment__entrance_button_text);

        loadArguments();

        backButton.setOnClickListener(this);
        openMailApplButton.setOnClickListener(this);
        header.setText(R.string.string__authorization_email_verification_page_fragment__header_text);

        // Texts are only built from the focused user on first creation; after recreation the saved
        // state fills them instead.
        UsersManager.User user = UsersManager.getInstance().getFocusedUser().clone();

        if (user != null) {
            if (savedInstanceState == null) {
                // The main text names the last e-mail in the user's list, the same one
                // startEmailVerification sends.
                if (!user.getEmails().isEmpty()) {
                    mainTV.setText(
                        getString(
                            R.string.string__authorization_email_verification_page_fragment__main_text,
                            user.getEmails().get(user.getEmails().size() - 1).getEmail()
                        )
                    );
                }

                // When hasConfirmed(true) reports true, the notice pairs the confirmed e-mail with
                // the one from the arguments.
                if (user.hasConfirmed(true)) {
                    mSpecialInfo.setVisibility(View.VISIBLE);
                    UsersManager.Email email = user.getConfirmedEmail();
                    if (email != null) {
                        mSpecialInfo.setText(
                            getString(
                                R.string.string_special_info_about_confirmation,
                                email.getEmail(),
                                mEmail
                            )
                        );
                    }
                } else {
                    // INVISIBLE rather than GONE, so the layout keeps the notice's space.
                    mSpecialInfo.setVisibility(View.INVISIBLE);
                }
            }
        }

        // Runs after the first-creation branch, so on recreation the saved texts are applied.
        SavedStateUtils.restoreState(
            savedInstanceState,
            mSpecialInfo,
            mainTV
        );

        openMailApplButton.setText(R.string.string__authorization_email_verification_page_fragment__send_again_button_text);

        // A verification request is sent each time the view is created.
        startEmailVerification();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mHttpNetworkProvider != null) {
            // Cancels the pending verification request when the page stops; a running profile
            // request is not touched here.
            mHttpNetworkProvider.cancel(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            // Cancelling the timer stops a scheduled retry from running after the fragment is
            // destroyed.
            timer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_back_button) {
            getOnePageBack();

        } else if (id == R.id.id__view__authorization_through_cabinet_page_fragment__socials_button) {
            if (StateNetworkUtil.isOnline(getContext())) {
                Log.i("AUTH", "startEmailVerification EmailVerificationPageFragment");
                startEmailVerification();
            } else {
                UIModificationUtil.showConfirmationToast(
                    getString(R.string.string__error_toasts__no_internet),
                    getContext()
                );
            }

        } else if (id == R.id.id__bottom_button_with_progress_button) {
            // Taps are ignored while a profile request is pending; the spinner is shown before the
            // network check and removed again when offline.
            if (!isHttpTaskInProgress) {
                button.setLoading(true);

                if (StateNetworkUtil.isOnline(getContext())) {
                    isHttpTaskInProgress = true;
                    getProfileInfo();
                } else {
                    button.setLoading(false);
                    UIModificationUtil.showConfirmationToast(
                        getString(R.string.string__error_toasts__no_internet),
                        getContext()
                    );
                }
            }
        }
    }

    private void getTwoPageBack() {
        message = new Message();
        message.what = PageStates.PS_POP_BACK_STACK;
        message.obj = FragmentTransactionFlags.GET_TWO_PAGES_BACK;

        if (mRootHandler != null) {
            mRootHandler.sendMessage(message);
        }
    }

    /**
     * Pops three pages; used when the page was opened from a confirmation flow.
     */
    private void getThreePageBack() {
        message = new Message();
        message.what = PageStates.PS_POP_BACK_STACK;
        message.obj = FragmentTransactionFlags.GET_THREE_PAGES_BACK;

        if (mRootHandler != null) {
            mRootHandler.sendMessage(message);
        }
    }

    /**
     * Sends no obj, so the handler applies its default single-page pop.
     */
    private void getOnePageBack() {
        message = new Message();
        message.what = PageStates.PS_POP_BACK_STACK;

        if (mRootHandler != null) {
            mRootHandler.sendMessage(message);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Requests verification of the last e-mail of the buffered user
    ///////////////////////////////////////////////////////////////////////////

    private void startEmailVerification() {
        // Cancels any scheduled retry first, so a manual resend and a timer retry do not both send
        // a request.
        if (timer != null) {
            timer.cancel();
        }

        // Reads the buffered user, not the focused one; nothing is sent if it is null or has no
        // e-mails.
        UsersManager.User user = StateUtil.bufferUserData;
        if (user != null) {
            ArrayList<UsersManager.Email> emails = user.getEmails();

            if (!emails.isEmpty()) {
                String email = emails.get(emails.size() - 1).getEmail();

                // A new provider for each request replaces the old reference, so onStop cancels
                // only the latest one.
                mHttpNetworkProvider = new HttpNetworkProvider();
                HttpTaskEmailVerification httpTaskEmailVerification =
                    new HttpTaskEmailVerification(this);
                httpTaskEmailVerification.setRequestData(email);
                mHttpNetworkProvider.execute(new HttpTask[]{httpTaskEmailVerification});
            }
        }
    }

    private void getProfileInfo() {
        // Checks the network again, because this can be reached separately from onClick's check;
        // the result arrives later through update.
        if (StateNetworkUtil.isOnline(getContext())) {
            userProvider = new HttpUserProvider();
            userProvider.start(new HttpTaskUserGetProfileInfo(this));
        } else {
            isHttpTaskInProgress = false;
            UIModificationUtil.showConfirmationToast(
                getString(R.string.string__error_toasts__no_internet),
                getContext()
            );
        }
    }

    @Override
    public void update(Object fromWho, Object map) {
        // Results that arrive after detaching are dropped, because getString and getContext need
        // an attached fragment.
        if (!isAdded()) {
            return;
        }
        if (fromWho instanceof HttpTask) {
            HttpTask task = (HttpTask) fromWho;
            switch (task.getType()) {
                case USER_EMAIL_VERIFICATION:
                    doTaskUserEmailVerification(task);
                    break;
            }
        } else if (fromWho instanceof HttpTaskUser) {
            HttpTaskUser task = (HttpTaskUser) fromWho;
            switch (task.getType()) {
                case USER_GET_PROFILE_INFO:
                    doTaskUserGetProfileInfo((HttpTaskUserGetProfileInfo) fromWho);
                    break;
            }
        }
    }

    private void doTaskUserEmailVerification(HttpTask httpTask) {
        if (isAdded()) {
            // 200 needs no action, 469 only shows a no-internet toast without a retry, and any
            // other code schedules a retry.
            switch (httpTask.getResponseCode()) {
                case 200:
                    break;
                case 469:
                    UIModificationUtil.showConfirmationToast(
                        getString(R.string.string__error_toasts__no_internet),
                        getContext()
                    );
                    break;

                default:
                    doTaskUserEmailVerification_failure();
                    break;
            }
        }
    }

    private void doTaskUserEmailVerification_failure() {
        // Resets the button before scheduling the retry; an older timer is cancelled so only one
        // retry is pending.
        loadingFinishes();

        if (timer != null) {
            timer.cancel();
        }

        timer = new Timer();

        // retry with a growing delay
        delay *= 1.5;
        // The compound assignment truncates back to int, so the delay goes from 1000 to 1500, 2250
        // and 3375 ms on successive failures.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread; when offline, this retry is skipped and none follows
                // until another verification fails.
                if (StateNetworkUtil.isOnline(getContext())) {
                    startEmailVerification();
                }
            }
        }, delay);

    }

    private void doTaskUserGetProfileInfo(HttpTaskUserGetProfileInfo task) {
        // Clears the in-progress guard before any branch, so the button can be used again whatever
        // the response code.
        loadingFinishes();
        switch (task.getResponseCode()) {
            case 200:
                doTaskUserGetProfileInfo_200(task);
                // The check uses the focused user that doDaskUserGetProfileInfo_200 has just
                // replaced, so it sees the fresh confirmation flags.
                if (isConfirmationFinished(UsersManager.getInstance().getFocusedUser())) {
                    if (!isFromConfirmed) {
                        getOnePageBack();
                    } else {
                        getThreePageBack();
                    }
                } else {
                    // The profile loaded but the e-mail is not confirmed yet, so the user stays on
                    // the page and can try again.
                    makeRootSnackbar(getString(R.string.string__authorization_email_verification_page_fragment__error), -1, true);
                }
                break;
            case 469:
                // On 469 or any other failure, the buffered user's token is cleared and only a
                // toast is shown.
                StateUtil.bufferUserData.setUserToken(null);
                UIModificationUtil.showConfirmationToast(
                    getString(R.string.string__error_toasts__no_internet),
                    getContext()
                );
                break;

            default:
                StateUtil.bufferUserData.setUserToken(null);
                UIModificationUtil.showConfirmationToast(
                    getString(R.string.string__error_toasts__server_error),
                    getContext()
                );
        }
    }

    private void doTaskUserGetProfileInfo_200(HttpTaskUserGetProfileInfo task) {
        UsersManager.User user = task.getUser();
        // Copies the token from the previous focused user onto the new one; this must run before
        // setFocusedUser replaces the user the token is read from.
        user.setUserToken(
            UsersManager
                .getInstance()
                .getFocusedUser()
                .getUserToken()
        );
        StateUtil.bufferUserData = user;
        UsersManager.getInstance().setFocusedUser(user);
    }

    /**
     * True only when a listed e-mail equals mEmail and that entry is confirmed; for example, a
     * matching but unconfirmed address gives false.
     */
    private boolean isConfirmationFinished(
        UsersManager.User user
    ) {
        UsersManager.Email email = null;

        for (int i = 0; i < user.getEmails().size() && user.getEmails() != null; ++i) {
            if (user.getEmails().get(i).getEmail().equals(mEmail)) {
                email = user.getEmails().get(i);
                break;
            }
        }

        return email != null && email.isConfirmed();
    }

    private void loadingFinishes() {
        // Resets both the request guard and the button spinner together, so they cannot get out of
        // step.
        isHttpTaskInProgress = false;

        button.setLoading(false);
    }
}
