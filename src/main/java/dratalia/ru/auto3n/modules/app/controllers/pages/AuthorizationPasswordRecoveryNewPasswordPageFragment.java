/*
 * Drives the last step of password recovery: the user types a new password, which is sent with the
 * verification code and secret taken from the fragment arguments. On success it logs in with the
 * stored phone and the new password, loads the profile (plus the basket when hosted by
 * RootActivity), and then calls the parent's finishRegistration. Every network result comes back
 * through update, which dispatches by task type to a handler that either moves the chain on,
 * retries on 408 up to a cap, or switches to a no-internet or something-wrong overlay. The
 * isHttpTaskInProgress flag, kept in step with the progress bar by setLoading, blocks new submits
 * while a request runs. Once the password is accepted, isNewPasswordSet makes every later submit
 * go straight to login.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.AuthorizationFragment;
import dratalia.ru.auto3n.modules.app.controllers.listeners.KeyboardObserver;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListener;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.BottomButtonCallback;
import dratalia.ru.auto3n.modules.app.enums.NetError;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.AuthorizationPageBottomButtonAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorization;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorizationComment;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorizationInputField;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserFinishResetPassword;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserGetItemsFromBasket;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserGetProfileInfo;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserLoginSession;
import dratalia.ru.auto3n.modules.app.utils.Components;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;

/**
 * Acts as the click listener for its own buttons, as the adapter's callback for refreshing the
 * continue button, as the observer that receives task results, and as the keyboard-state listener.
 */
public class AuthorizationPasswordRecoveryNewPasswordPageFragment extends Fragment
        implements View.OnClickListener,
                BottomButtonCallback,
                Observer,
                OnKeyboardStateChangedListener {

    private static final String LOG_TAG = "AuthorizationPRNewPass";

    /**
     * Both caps are checked with "count < 3" before incrementing, so a run of 408 responses gives
     * up to three retries, four requests in all, before failure; each counter is reset to 0 only
     * on the failure path.
     */
    private static final int LOGIN_MAX_ATTEMPTS = 3;
    private static final int PROFILE_INFO_MAX_ATTEMPTS = 3;
    /**
     * Index of the password item in mDataset; the comment item sits at index 0, so
     * notifyItemChanged(1) redraws the password row.
     */
    private static final int INPUT_FIELD_POSITION = 1;

    /**
     * Filled from the fragment arguments in onCreateView; code and secret go with the new password
     * to the reset request, and phone becomes the login.
     */
    private String code;
    private String secret;
    private String phone;

    /**
     * Captured in onCreate so onPause can put the window back after onStart forces ADJUST_RESIZE.
     */
    private int defaultSoftInputMode;

    /**
     * Records which error overlay must be shown once the soft keyboard has closed; NO_TASK means
     * none is pending.
     */
    public enum OnKeyboardStateChangedTaskType {
        NO_INTERNET, SOMETHING_WRONG, NO_TASK
    }

    private OnKeyboardStateChangedTaskType onKeyboardStateChangedTaskType = OnKeyboardStateChangedTaskType.NO_TASK;
    /**
     * Set to true when the server accepts the new password; from then on a submit skips the reset
     * request and only logs in.
     */
    private boolean isNewPasswordSet = false;
    private int loginAttemptsCount = 0;
    private int getProfileInfoAttemptsCount = 0;

    private Button entranceButton;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private CardView somethingWrongPage;
    private CardView noInternetPage;
    private AuthorizationPageBottomButtonAdapter adapter;
    private ArrayList<ItemAuthorization> mDataset;
    private ItemAuthorizationInputField iaInputFieldPassword;
    private Handler authorizationHandler;

    private Message message;
    /**
     * Mirrors the progress bar: it is set only through setLoading and checked by startHttpTask to
     * drop repeated submits.
     */
    private boolean isHttpTaskInProgress;
    private HttpNetworkProvider mHttpNetworkProvider;
    private HttpUserProvider mHttpUserProvider;
    /**
     * Attached in onStart and detached in onStop; the error-state methods ask it whether the
     * keyboard is hidden before showing an overlay.
     */
    private KeyboardObserver workaround;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getActivity()!=null) {
            defaultSoftInputMode = getActivity().getWindow().getAttributes().softInputMode;
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved only after initializeDataset has created the item; the keys match the ones read
        // back in initializeDataset.
        if (iaInputFieldPassword != null) {
            outState.putString("PASSWORD_TAG", iaInputFieldPassword.getInput());
            outState.putBoolean("PASSWORD_HIDDEN_TAG", iaInputFieldPassword.isToggleButtonChecked());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View v = inflater.inflate(R.layout.password_recovery_new_password_page_fragment,
                container, false);
        ImageButton backButton = v.findViewById(R.id.id_back_button);
        TextView title = v.findViewById(R.id.id_title);

        recyclerView = v.findViewById(R.id.id__password_recovery_new_password_page_fragment__recycler_view);
        entranceButton = v.findViewById(R.id.id__password_recovery_new_password_page_fragment__entry_button);
        progressBar = v.findViewById(R.id.id__progress_bar__gravity_center);
        somethingWrongPage = v.findViewById(R.id.id__something_wrong_page);
        noInternetPage = v.findViewById(R.id.id__no_internet_page);
        CardView noInternetPageButton = v.findViewById(R.id.id__no_internet_page__button);
        Button somethingWrongPageButton = v.findViewById(R.id.id__something_wrong_page__button);

        entranceButton.setOnClickListener(this);
        title.setText(getString(R.string.string__password_recovery_page_fragment__header_text));
        backButton.setOnClickListener(this);
        noInternetPageButton.setOnClickListener(this);
        somethingWrongPageButton.setOnClickListener(this);

        // Get data from previous fragment
        Bundle data = getArguments();
        // Without arguments, code, secret and phone stay null and are sent as such.
        if (data != null) {
            code = data.getString("PHONE_VERIFICATION_CODE");
            secret = data.getString("PHONE_VERIFICATION_SECRET_CODE");
            phone = data.getString("PHONE_NUMBER");
        }

        // Has to run before the adapter is built, because the adapter receives mDataset, and after
        // entranceButton is found, because it ends by calling setContinueButtonState.
        initializeDataset(savedInstanceState);

        // RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new AuthorizationPageBottomButtonAdapter(null, null, mDataset, this, AuthorizationPageBottomButtonAdapter.AuthorizationPageType.NEW_PASSWORD);
        recyclerView.setAdapter(adapter);

        // Отключение анимации изменений элементов
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if(animator instanceof SimpleItemAnimator){
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        // The cast requires this page to be hosted inside an AuthorizationFragment; back() posts
        // its navigation messages to this handler.
        authorizationHandler = ((AuthorizationFragment) getParentFragment()).getAuthorizationHandler();

        return v;
    }


    // Observe soft keyboard state
    @Override
    public void onStart() {
        super.onStart();
        // A new observer is attached on every start, so keyboard callbacks arrive only between
        // onStart and onStop.
        workaround = KeyboardObserver.assistActivity(getActivity());
        workaround.setResizable(false);
        workaround.setOnKeyboardStateChangedListener(this);

        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the keyboard before restoring the saved input mode, so the window does not stay
        // resized for a keyboard that is left open.
        UIModificationUtil.hideKeyboard(getActivity());

        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(defaultSoftInputMode);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        workaround.removeOnGlobalLayoutListener();
    }

    /**
     * When the password item already exists, it is reused, so the typed text survives a rebuilt
     * view; otherwise it starts with the toggle checked. Values from savedInstanceState then
     * override both the text and the toggle.
     */
    private void initializeDataset(@Nullable Bundle savedInstanceState) {
        mDataset = new ArrayList<>();

        // Password
        if (iaInputFieldPassword == null) {
            iaInputFieldPassword = new ItemAuthorizationInputField(getString(R.string.string__password_recovery_page_fragment__input_field__hint_password), ItemAuthorizationInputField.InputType.PASSWORD, onOkKeyListener);
            iaInputFieldPassword.setToggleButtonChecked(true);
        }

        // If the keys were never written, getString yields null and getBoolean yields false.
        if (savedInstanceState != null) {
            String password = savedInstanceState.getString("PASSWORD_TAG");
            boolean isPasswordHidden = savedInstanceState.getBoolean("PASSWORD_HIDDEN_TAG");

            iaInputFieldPassword.setInput(password);
            iaInputFieldPassword.setToggleButtonChecked(isPasswordHidden);
        }

        mDataset.add(new ItemAuthorizationComment(getString(R.string.string__view__password_recovery_new_password_page_fragment__comment_text)));
        // Inserting at index 1 works only because the list holds exactly one item, the comment, at
        // this point.
        mDataset.add(INPUT_FIELD_POSITION, iaInputFieldPassword);
        setContinueButtonState();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnimRes) {
        // A zero resource means no animation was requested, and returning null keeps the default
        // behaviour.
        if (nextAnimRes == 0) {
            return null;
        } else {
            // Uses the requested animation when entering or when the whole back stack is being
            // cleared; any other exit plays the fixed slide instead.
            if (enter || StateUtil.isClearingBackStack) {
                // Open fragment
                return AnimationUtils.loadAnimation(getActivity(), nextAnimRes);
            } else {
                // Close fragment
                return AnimationUtils.loadAnimation(getActivity(), R.anim.anim__fragment__slide_in_right_to_left);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The retry buttons on both overlays restore the main page and resubmit; startHttpTask
        // then picks the reset request or the login by isNewPasswordSet.
        switch (v.getId()) {
            case R.id.id_back_button:
                back();
                break;
            case R.id.id__password_recovery_new_password_page_fragment__entry_button:
                startHttpTask();
                break;
            case R.id.id__no_internet_page__button:
            case R.id.id__something_wrong_page__button:
                setMainPageVisible();
                startHttpTask();
                break;

        }
    }

    /**
     * Single submit path for the button, the Enter key and the retry buttons; the guard drops taps
     * while a request is running.
     */
    private void startHttpTask() {
        if (isHttpTaskInProgress) {
            return;
        }

        if (isNewPasswordSet) {
            // New password already set, try to auth
            logIn();
        } else {
            if (isPasswordValid()) {
                sendNewPasswordToServer();
            }
        }

    }

    /**
     * Builds a new Message on each call and hands navigation to the parent's handler.
     */
    private void back() {
        message = new Message();
        message.what = PageStates.PS_POP_BACK_STACK;
        authorizationHandler.sendMessage(message);
    }

    /**
     * Reads the text from the adapter and rejects anything shorter than six characters. Example:
     * "abcde" (length 5) shows the error and sends nothing, while "abcdef" passes.
     */
    private boolean isPasswordValid() {
        boolean result = true;

        if (adapter.getPassword().length() < 6) {
            String errorMessage = getString(R.string.string__error_hints__password__short, 5);
            adapter.setError(errorMessage, ItemAuthorizationInputField.InputType.PASSWORD);
            result = false;
        }

        return result;
    }

    /**
     * Checks connectivity before building any request; the reply arrives in update with type
     * USER_FINISH_RESET_PASSWROD.
     */
    private void sendNewPasswordToServer() {
        Context context = getContext();
        boolean isOnline = StateNetworkUtil.isOnline(context);

        if (isOnline) {
            setLoading(true);
            mHttpNetworkProvider = new HttpNetworkProvider();

            HttpTaskUserFinishResetPassword task = new HttpTaskUserFinishResetPassword(this);
            task.setRequestData(code, secret, iaInputFieldPassword.getInput());

            mHttpNetworkProvider.start(task);
        } else {
            setNoInternetState();
        }
    }


    /**
     * Loading is switched on only when online, so the offline branch leaves the progress bar
     * hidden.
     */
    private void logIn() {
        Log.i(LOG_TAG, "logIn");
        Context context = getContext();
        boolean isOnline = StateNetworkUtil.isOnline(context);
        setLoading(isOnline);

        if (isOnline) {
            // Fills the shared bufferUserData: the phone list is cleared first so this phone is
            // its only number, then the whole object is passed to the login task.
            StateUtil.bufferUserData.setPassword(iaInputFieldPassword.getInput());
            StateUtil.bufferUserData.getPhoneNumbers().clear();
            StateUtil.bufferUserData.addPhoneNumber(new UsersManager.Phone(phone));
            mHttpNetworkProvider = new HttpNetworkProvider();

            HttpTaskUserLoginSession task = new HttpTaskUserLoginSession(this);
            task.setRequestData(false, StateUtil.bufferUserData);

            // The login variant is stored before the request is sent, whatever its outcome.
            Components.saveLoginVariantIntoSP(getContext(), "PHONE");
            mHttpNetworkProvider.execute(task);

            AnalyticsManager.defaultManager.trackLogin(AnalyticsManager.Label.REGISTRATION_METHOD_PHONE);
        } else {
            setNoInternetState();
        }
    }

    // Получить данные профиля юзера
    private void getProfileInfo() {
        // Sends the profile request together with a basket request. The basket task is built only
        // when the activity is a RootActivity and is null otherwise, and only the profile result
        // is handled here, through the HttpTaskUser branch of update.
        Log.i(LOG_TAG, "getProfileInfo");
        Context context = getContext();
        boolean isOnline = StateNetworkUtil.isOnline(context);
        setLoading(isOnline);

        if (isOnline) {
            mHttpUserProvider = new HttpUserProvider();
            HttpTaskUserGetProfileInfo getProfileInfoTask = new HttpTaskUserGetProfileInfo(this);
            FragmentActivity activity = getActivity();
            HttpTaskUserGetItemsFromBasket getItemsFromBasketTask = null;

            if (activity != null && activity instanceof RootActivity) {
                RootActivity rootActivity = (RootActivity) activity;
                getItemsFromBasketTask = new HttpTaskUserGetItemsFromBasket(rootActivity);
            }

            mHttpUserProvider.start(getProfileInfoTask, getItemsFromBasketTask);
        } else {
            setNoInternetState();
        }
    }

    // Получить телефон обратной связи
    private void getFeedbackPhone() {
        // Asks RootActivity to load the feedback phone; under any other activity nothing happens.
        FragmentActivity activity = getActivity();

        if (activity instanceof RootActivity) {
            RootActivity ra = (RootActivity) activity;
            ra.getFeedbackPhone(false);
        }
    }

    @Override
    public void setContinueButtonState() {
        // Enables the button as soon as the field is non-empty; the six-character rule is checked
        // only on submit. Called from initializeDataset and by the adapter through
        // BottomButtonCallback.
        UIModificationUtil.setContinueButtonEnabled(!iaInputFieldPassword.getInput().equals(""), entranceButton);
    }

    @Override
    public void update(Object observer, Object data) {
        // Response
        if (observer instanceof HttpTask) {
            // Task types not listed in either switch are ignored.
            switch (((HttpTask) observer).getType()) {
                case USER_LOGIN_SESSION:
                    doTaskUserLoginSession((HttpTaskUserLoginSession) observer);
                    break;
                case USER_FINISH_RESET_PASSWROD:
                    doTaskUserFinishResetPassword((HttpTaskUserFinishResetPassword) observer);
                    break;
            }

            // Response from sub-tasks
        } else if (observer instanceof HttpTaskUser) {
            switch (((HttpTaskUser) observer).getType()) {
                case USER_GET_PROFILE_INFO:
                    doTaskUserGetProfileInfo((HttpTaskUserGetProfileInfo) observer);
                    break;
            }
        }
    }

    private void doTaskUserGetProfileInfo(HttpTaskUserGetProfileInfo task) {
        // Loading is cleared first; on a 408 retry, getProfileInfo switches it back on.
        setLoading(false);

        switch (task.getResponseCode()) {
            case 200:
                doTaskUserGetProfileInfo_200(task);
                break;
            case 469:
                setNoInternetState();
                break;
            case 408:
                // Повторить запрос до PROFILE_INFO_MAX_ATTEMPTS раз
                if (getProfileInfoAttemptsCount < PROFILE_INFO_MAX_ATTEMPTS) {
                    getProfileInfoAttemptsCount++;
                    getProfileInfo();
                } else {
                    doTaskUserGetProfileInfo_failure(task);
                }

                break;
            default:
                doTaskUserGetProfileInfo_failure(task);
                break;
        }
    }

    private void doTaskUserGetProfileInfo_failure(HttpTaskUser task) {
        // Resets the retry counter and removes the token held in bufferUserData before showing the
        // something-wrong overlay.
        getProfileInfoAttemptsCount = 0;
        Log.e(LOG_TAG, "doTaskUserGetProfileInfo: ResponseCode = " + task.getResponseCode());
        StateUtil.bufferUserData.setUserToken(null);
        setSomethingWrongState();
    }

    /**
     * The profile returned by the server receives the token of the currently focused user and the
     * password from bufferUserData. It then becomes both the focused user and bufferUserData, with
     * the phone as its login, before the parent finishes registration.
     */
    private void doTaskUserGetProfileInfo_200(HttpTaskUserGetProfileInfo task) {
        UsersManager.User user = task.getUser();
        UsersManager.User focusedUser = UsersManager.getInstance().getFocusedUser();
        user.setUserToken(focusedUser.getUserToken());
        user.setPassword(StateUtil.bufferUserData.getPassword());
        UsersManager.getInstance().setFocusedUser(user);
        StateUtil.bufferUserData = user;

        if (StateUtil.bufferUserData != null) {
            StateUtil.bufferUserData.setLogin(phone);
        }

        AuthorizationFragment parent = (AuthorizationFragment) getParentFragment();
        parent.finishRegistration();
        getFeedbackPhone();
    }

    private void doTaskUserLoginSession(HttpTaskUserLoginSession task) {
        // For a 200 with a token, loading stays on because getProfileInfo continues the chain.
        switch (task.getResponseCode()) {
            case 200:
                doTaskUserLoginSession_200(task);
                break;
            case 469:
                setNoInternetState();
                break;
            case 408:
                // Повторить запрос до LOGIN_MAX_ATTEMPTS раз
                if (loginAttemptsCount < LOGIN_MAX_ATTEMPTS) {
                    loginAttemptsCount++;
                    logIn();
                } else {
                    doTaskUserLoginSession_failure(task);
                }

                break;
            default:
                doTaskUserLoginSession_failure(task);
                break;
        }
    }

    private void doTaskUserLoginSession_failure(HttpTask task) {
        loginAttemptsCount = 0;
        Log.e(LOG_TAG, "doTaskUserLoginSession: ResponseCode = " + task.getResponseCode());
        setSomethingWrongState();
    }

    private void doTaskUserLoginSession_200(HttpTaskUserLoginSession task) {
        String authToken = task.getAuthToken();

        // A missing token only stops loading, with no overlay; the next submit goes straight to
        // login because isNewPasswordSet is already true.
        if (authToken != null) {
            Log.i(LOG_TAG, "doTaskUserLoginSession_200: AuthToken received");
            // Получить всю инфу об авторизированном юзере с сервера
            getProfileInfo();
        } else {
            setLoading(false);
        }
    }

    private void doTaskUserFinishResetPassword(HttpTaskUserFinishResetPassword task) {
        // Unlike login and profile, there is no 408 retry here; other codes fall through to the
        // NetError mapping.
        switch (task.getResponseCode()) {
            case 200:
                doTaskUserFinishResetPassword_200();
                break;
            case 469:
                setNoInternetState();
                break;
            default:
                NetError error = task.getMessageCode();
                doTaskUserFinishResetPassword_failure(error);
                break;
        }
    }

    /**
     * The field is locked and the flag set before login starts, so a login failure and a retry
     * never resend the new password.
     */
    private void doTaskUserFinishResetPassword_200() {
        blockInputField();
        isNewPasswordSet = true;
        logIn();
    }

    private void doTaskUserFinishResetPassword_failure(NetError error) {
        // Code-related errors only stop loading and leave the page as it is; any other error shows
        // the something-wrong overlay.
        switch (error) {
            case CODE_EXPIRED:
            case NOTHING_VERIFY:
            case CODE_NOT_FOUND:
                setLoading(false);
                break;
            default:
                setSomethingWrongState();
                break;
        }
    }

    /**
     * Public; before onCreateView the progress bar is null, so only the in-progress flag changes.
     */
    public void setLoading(boolean isLoading) {
        if (progressBar != null) {
            progressBar.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
        }

        isHttpTaskInProgress = isLoading;
    }

    /**
     * With the keyboard open, the overlay is deferred: the pending type is stored and the keyboard
     * closed, and onKeyboardHidden calls this method again to show it.
     */
    private void setNoInternetState() {
        setLoading(false);

        if (isAdded()) {
            if (workaround.isKeyboardHidden()) {
                recyclerView.setVisibility(View.INVISIBLE);
                entranceButton.setVisibility(View.INVISIBLE);
                somethingWrongPage.setVisibility(View.INVISIBLE);
                noInternetPage.setVisibility(View.VISIBLE);
            } else {
                onKeyboardStateChangedTaskType = OnKeyboardStateChangedTaskType.NO_INTERNET;
                UIModificationUtil.hideKeyboard(getActivity());
            }
        }
    }

    private void setSomethingWrongState() {
        setLoading(false);

        if (isAdded()) {
            if (workaround.isKeyboardHidden()) {
                recyclerView.setVisibility(View.INVISIBLE);
                entranceButton.setVisibility(View.INVISIBLE);
                somethingWrongPage.setVisibility(View.VISIBLE);
                noInternetPage.setVisibility(View.INVISIBLE);
            } else {
                onKeyboardStateChangedTaskType = OnKeyboardStateChangedTaskType.SOMETHING_WRONG;
                UIModificationUtil.hideKeyboard(getActivity());
            }
        }
    }

    /**
     * Brings the form back and hides both overlays; the retry buttons call this before
     * resubmitting.
     */
    private void setMainPageVisible() {
        recyclerView.setVisibility(View.VISIBLE);
        entranceButton.setVisibility(View.VISIBLE);
        somethingWrongPage.setVisibility(View.INVISIBLE);
        noInternetPage.setVisibility(View.INVISIBLE);
    }

    /**
     * Locks the password item and redraws just its row at INPUT_FIELD_POSITION.
     */
    private void blockInputField() {
        if (adapter != null && iaInputFieldPassword != null) {
            iaInputFieldPassword.setBlocked(true);
            adapter.notifyItemChanged(INPUT_FIELD_POSITION);
        }
    }

    /**
     * Passed to the password item in initializeDataset; it fires on key release only, so one Enter
     * press submits once, and it returns true to consume the event.
     */
    private View.OnKeyListener onOkKeyListener = (v, keyCode, event) -> {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            startHttpTask();
            return true;
        }

        return false;
    };

    @Override
    public void onKeyboardVisible(int keyboardHeight) {
    }

    @Override
    public void onKeyboardHidden() {
        // Replays the deferred overlay, then clears the pending type so later keyboard closes show
        // nothing.
        switch (onKeyboardStateChangedTaskType) {
            case NO_INTERNET:
                setNoInternetState();
                break;
            case SOMETHING_WRONG:
                setSomethingWrongState();
                break;
        }

        onKeyboardStateChangedTaskType = OnKeyboardStateChangedTaskType.NO_TASK;
    }
}
