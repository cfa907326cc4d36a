/*
 * Hosts a captcha WebView that obtains a device token. When the view is built, it starts
 * registration right away if DeviceManager already holds a device id. Otherwise it first runs a
 * TaskGetDeviceId and starts registration once that task reports a non-null result. Registration
 * goes through the shared CaptchaManager, with this fragment added as an observer. A
 * FINISH_REGISTRATION update with a non-null token stores the token in HttpAuthorizationProvider
 * and in preferences, sends refresh and pop-back messages to the root handler, then hands the
 * buffered task to whichever callbacks the setters installed. Error pages and snackbars let the
 * user retry through startRegistration.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.common.GoogleApiAvailability;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.managers.CaptchaCallback;
import dratalia.ru.auto3n.modules.app.controllers.managers.CaptchaCallbackV2;
import dratalia.ru.auto3n.modules.app.controllers.managers.CaptchaManager;
import dratalia.ru.auto3n.modules.app.controllers.managers.DeviceManager;
import dratalia.ru.auto3n.modules.app.enums.NetError;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.net.providers.HttpAuthorizationProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskAuthorization;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskFinishRegistration;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.TaskGetDeviceId;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

public class DeviceTokenRecaptchaFragment extends RootFragment
    implements
        View.OnClickListener,
        Observer {

    private static final String TAG = "RootLOG_TAG";
    /**
     * Preferences key under which the device token is written in the "APP_PREFERENCES" file.
     */
    private static final String SHP_REGISTRATION_ID = "SHP_REGISTRATION_ID";
    /**
     * Request code passed to the Play services error dialog so the activity can recognise its
     * result.
     */
    private static final int REQUEST_RESOLVE_ERROR = 42;
    /**
     * Bundle key that carries the Play services error code from showErrorDialog to
     * ErrorDialogFragment.
     */
    private static final String DIALOG_ERROR = "dialog_error";

    /**
     * Static, so one flag is shared by every instance in the process; once startRegistration sets
     * it, later calls return at once until it is set back to false.
     */
    public static boolean isStarted = false;

    public static final String TRANSACTION_TAG = "DeviceTokenRecaptchaFragment";

    /**
     * Optional fragment resumed through onCaptchaCallback once a token is obtained.
     */
    private RootFragment mCaptcha;
    /**
     * Buffered tasks returned to the callbacks after registration; when both are set,
     * mBufferedTask is passed and mBufferedNTask is ignored.
     */
    private HttpTaskUser mBufferedTask;
    private HttpTask mBufferedNTask;
    private CaptchaCallback mCaptchaCallback;
    private CaptchaCallbackV2 captchaCallbackV2;

    private WebView mCapchaView;
    private SwipeRefreshLayout mSwipeRefresh;
    private View canvas;
    private ProgressBar mProgressBar;

    private Handler mRootHandler;
    private Message mMessage;
    private SharedPreferences sharedPreferences;
    /**
     * Passed to CaptchaManager as the registration type; it stays UNDEFINED unless setNetError is
     * called before registration starts.
     */
    private NetError mLastError = NetError.UNDEFINED;

    public void setNetError(NetError netError) {
        mLastError = netError;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both error-page buttons do the same thing: hide the error pages, show progress and ask
        // for registration again.
        if (id == R.id.id__no_internet_page__button || id == R.id.id__something_wrong_page__button) {
            hideErrorPages();

            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            startRegistration();
        }
    }

    @Override
    public void update(Object fromWho, Object map) {

        // Two sources report here: CaptchaManager's authorization tasks and the device-id task
        // started by initializeDeviceId.
        if (fromWho instanceof HttpTaskAuthorization) {
            switch (((HttpTaskAuthorization) fromWho).getType()) {

                case FINISH_REGISTRATION:
                    // The cast assumes that any task of type FINISH_REGISTRATION is an
                    // HttpTaskFinishRegistration.
                    HttpAuthorizationProvider.mDeviceToken = ((HttpTaskFinishRegistration) fromWho).getDeviceToken();
                    // With a null token the page stays open, and no callback or navigation runs.
                    if (HttpAuthorizationProvider.mDeviceToken != null) {
                        saveRegistrationID(HttpAuthorizationProvider.mDeviceToken);

                        // The refresh message is queued before the pop message, and toBackPage
                        // then fires the callbacks.
                        refreshRecapcha();
                        toBackPage();
                    }
                    break;
            }
        } else if (fromWho instanceof TaskGetDeviceId) {

            // A non-null map means the device id was obtained, so registration can go ahead; null
            // means failure, and the task's error type chooses the feedback.
            if (map != null) {
                startRegistration();
            } else {
                TaskGetDeviceId task = (TaskGetDeviceId) fromWho;

                switch (task.getErrorType()) {
                    case GPS_NOT_AVAILABLE:
                        // Indefinite snackbar whose action opens the Play store page for Google
                        // Play services.
                        SnackBar.INSTANCE.show(
                            canvas,
                            "Не найдены сервисы Google Play",
                            "Установить",
                            56,
                            true,
                            SnackBar.Duration.INDEFINITE,
                            () -> {
                                Intent intent;
                                try {
                                    // Tries the short store URI first; if no activity can handle
                                    // it, it falls back to the full URI built from the same
                                    // package name.
                                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.string__google_play_uri_short) + "com.google.android.gms"));
                                    startActivity(intent);
                                } catch (ActivityNotFoundException ignore) {
                                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.string__google_play_uri) + "com.google.android.gms"));
                                    startActivity(intent);
                                }

                                return null;
                            }
                        );
                        break;
                    case GPS_REPAIRABLE_EXCEPTION:
                        // A repairable error shows the platform resolution dialog, and
                        // showErrorMessage hides the captcha and the progress bar.
                        showErrorDialog(task.getErrorCode());
                        showErrorMessage(null);
                        break;

                    default:
                        // Any other error shows a snackbar, shows the error page and stops the
                        // progress spinner.
                        showErrorMessage("Что-то пошло не так, обновите свайпом");
                        showErrorPage();
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.INVISIBLE);
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The handler is looked up by fragment manager and receives the navigation messages sent
        // by refreshRecapcha and toBackPage.
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
        Log.i(TAG, "DeviceTokenRecaptchaFragment: onCreate: ");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        UIModificationUtil.hideKeyboard(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState
    ) {
        // The error pages are attached to the root canvas with this fragment as their click
        // listener, which is how onClick receives the retry buttons.
        canvas = inflater.inflate(R.layout.device_token_recapcha_fragment, container, false);
        initErrorPages(((ViewGroup) canvas), false, this);
        // The same preferences file that saveRegistrationID writes to.
        sharedPreferences = canvas
            .getContext()
            .getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);

        mSwipeRefresh = canvas.findViewById(R.id.id_device_token_recapcha_fragment_swipe_refresh);
        mProgressBar = canvas.findViewById(R.id.id_device_token_recapcha_fragment_progress_bar);
        mCapchaView = canvas.findViewById(R.id.id_device_token_recapcha_fragment_captcha_container);

        // If a device id is already stored, the fetch is skipped and registration starts directly.
        if (DeviceManager
            .getInstance()
            .getDeviceParameter(
                getContext(),
                DeviceManager.State.DM_DEVICE_ID
            ) != null) {
            startRegistration();
        } else {
            initializeDeviceId();
        }

        return canvas;
    }

    public void initializeDeviceId() {
        // Uses mProgressBar, so it must run after onCreateView has bound the view; the task
        // reports back through update with this fragment as the observer.
        mProgressBar.setVisibility(View.VISIBLE);
        TaskGetDeviceId task = new TaskGetDeviceId(this, getContext());
        task.start();
    }

    /**
     * Asks the root handler to refresh the captcha page; the message is dropped if no handler was
     * found.
     */
    private void refreshRecapcha() {
        mMessage = new Message();
        mMessage.what = PageStates.PS_REFRESH_RECAPCHA_PAGE;

        if (mRootHandler != null) {
            mRootHandler.sendMessage(mMessage);
        }
    }

    /**
     * Pops this page, then resumes the callers in a fixed order: the fragment, then the plain
     * callback, then the V2 callback, each only if it was set.
     */
    private void toBackPage() {
        mMessage = new Message();
        mMessage.what = PageStates.PS_ROOT_POP_BACK_STACK;

        if (mRootHandler != null) {
            mRootHandler.sendMessage(mMessage);
        }

        if (mCaptcha != null) {
            // The buffered task is wrapped in a one-element array for onCaptchaCallback.
            mCaptcha.onCaptchaCallback(
                new Object[]{mBufferedTask == null ? mBufferedNTask : mBufferedTask}
            );
        }

        if (mCaptchaCallback != null) {
            mCaptchaCallback.onCaptchaCallback();
        }

        if (captchaCallbackV2 != null) {
            captchaCallbackV2.onCaptchaCompleted(
                mBufferedTask == null ? mBufferedNTask : mBufferedTask
            );
        }
    }

    private void saveRegistrationID(String token) {
        // apply writes the token asynchronously, so a read straight after this call in another
        // process may not see it yet.
        sharedPreferences
            .edit()
            .putString(SHP_REGISTRATION_ID, token)
            .apply();
    }

    /**
     * Starts captcha registration once per set of the static isStarted flag.
     */
    private void startRegistration() {

        if (isStarted) {
            return;
        }

        isStarted = true;

        CaptchaManager captchaManager = CaptchaManager.getInstance();
        // The manager is cleared first, then this fragment is added as an observer and the
        // registration type is set, so the FINISH_REGISTRATION update reaches update here.
        captchaManager.clear();
        captchaManager.addObserver(this);
        captchaManager.setRegistrationType(mLastError);

        // The captcha request drives the WebView, so it is posted to the UI thread; it is skipped
        // while the fragment has no activity.
        if (getActivity() != null) {
            getActivity()
                .runOnUiThread(
                    () -> captchaManager.netDoCaptchaDeviceToken(
                        getContext(),
                        mCapchaView
                    )
                );
        }
    }

    public void setBufferedTask(HttpTaskUser httpTaskUser) {
        mBufferedTask = httpTaskUser;
    }

    public void setBufferedNTask(HttpTask httpTask) {
        mBufferedNTask = httpTask;
    }

    public void setCaptcha(RootFragment captcha) {
        mCaptcha = captcha;
    }

    public void setCaptchaCallback(CaptchaCallback captchaCallback) {
        mCaptchaCallback = captchaCallback;
    }

    public void setCaptchaCallbackV2(CaptchaCallbackV2 captchaCallback) {
        captchaCallbackV2 = captchaCallback;
    }

    /**
     * Shows the message only while the view exists, then swaps the captcha for the swipe-refresh
     * layout; the three views must already be bound by onCreateView.
     */
    private void showErrorMessage(String message) {
        View view = getView();
        if (view != null) {
            SnackBar.INSTANCE.show(
                view.findViewById(R.id.id_device_token_recapcha_fragment),
                message,
                "",
                56,
                true,
                SnackBar.Duration.LONG,
                () -> null
            );
        }

        mCapchaView.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);
        mSwipeRefresh.setVisibility(View.VISIBLE);
    }

    private void showErrorDialog(int errorCode) {
        // The dialog is shown only while a fragment manager is available; the error code travels
        // in the arguments under DIALOG_ERROR.
        if (getFragmentManager() != null) {
            ErrorDialogFragment errorDialog = new ErrorDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putInt(DIALOG_ERROR, errorCode);
            errorDialog.setArguments(arguments);
            errorDialog.show(getFragmentManager(), "errordialog");
        }
    }

    /**
     * A static nested DialogFragment, so the framework can recreate it; it builds the Play
     * services resolution dialog from the error code stored in its arguments.
     */
    public static class ErrorDialogFragment extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            // Relies on the arguments set by showErrorDialog; created any other way, getArguments
            // returns null.
            int errorCode = getArguments().getInt(DIALOG_ERROR);

            return GoogleApiAvailability.getInstance()
                .getErrorDialog(getActivity(), errorCode, REQUEST_RESOLVE_ERROR);
        }
    }
}
