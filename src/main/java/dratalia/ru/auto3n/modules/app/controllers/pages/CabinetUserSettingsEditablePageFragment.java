/*
 * Lets the user edit the focused user's profile on a page that shows the editable fields through
 * CabinetUserSettingsEditablePageAdapter. All edits go to a cloned copy of the user kept in
 * StateUtil.bufferUserData. When OK is pressed and the adapter reports a changed name, a
 * name-change request is sent through HttpUserProvider. Replies come back through the Observer
 * update method, which picks a handler by task type; a successful save asks the root handler to
 * refresh the user data and leaves the page. A nested listener builds the change-password dialog,
 * checks its input as it is typed and starts a password-change request. The static
 * isRestoringPageState flag decides whether onCreateView reuses the buffer or clones the user
 * again; it is set before opening the locality page and cleared in onDestroy.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.behaviors.LLLManagerSmoothScrolling;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithUserProfileInfo;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnFocusChangeListenerDisableScroll;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnItemTouchListenerEnableScroll;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnKeyboardStateChangedListenerNBStateManager;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ButtonWithProgressViewHolder;
import dratalia.ru.auto3n.modules.app.enums.LoadingStates;
import dratalia.ru.auto3n.modules.app.enums.NetError;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.CabinetUserSettingsEditablePageAdapter;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserChangeName;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserChangePassword;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.JVMAnalyticsManager;
import dratalia.ru.auto3n.modules.app.views.LRVContainerTwoBottomBars;

public class CabinetUserSettingsEditablePageFragment
        extends RootFragment
        implements Observer, FragmentWithUserProfileInfo {

    public static final String TAG = "CabinetSettingsEditable";
    public static final String TRANSACTION_TAG = "CabinetUserSettingsEditablePageFragment";
    public static final int FIRST_NAME_POSITION = 0, SECOND_NAME_POSITION = 1, PATRONYMIC_POSITION = 2;

    private LRVContainerTwoBottomBars mCabinetUserSettingsPageList;
    private CabinetUserSettingsEditablePageAdapter mCabinetUserSettingsEditablePageAdapter;

    /**
     * Added to the list in onStart and removed in onPause, so it is only attached while the page
     * is visible.
     */
    private RecyclerView.OnItemTouchListener onItemTouchListener = new OnItemTouchListenerEnableScroll();
    /**
     * Created in onCreateView for the list. addWorkaround installs it on the workaround, the
     * password dialog removes it while open, and onDismiss puts it back.
     */
    private OnKeyboardStateChangedListenerNBStateManager onKeyboardStateChangedListener;

    /**
     * Each send builds a new Message instead of reusing the old one, because a Message already
     * handed to the handler may still be in its queue.
     */
    private Message mMessage;

    /**
     * Replaced on every name or password request. doTask_400 cancels whichever provider was
     * started last.
     */
    private HttpUserProvider userProvider;

    private ProgressBar mProgressBar;
    /**
     * Both task states start as success, so a field that was never sent does not keep
     * isLoadingFinished false.
     */
    private LoadingStates taskChangeAddress = LoadingStates.STATUS_SUCCESS;
    private LoadingStates taskChangeName = LoadingStates.STATUS_SUCCESS;

    private View.OnClickListener onChangeProfileAvatarItemClickListener;
    /**
     * Opens the locality page with the REGISTRATION fragment type through the root handler.
     */
    private View.OnClickListener onInputFieldButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // keep the edited data so it is restored when returning from the locality page
            isRestoringPageState = true;
            mMessage = new Message();
            mMessage.what = PageStates.PS_PAGE_LOCALITY;
            mMessage.obj = OtherPageLocalityFragment.FragmentTypes.REGISTRATION;
            mRootHandler.sendMessage(mMessage);
        }
    };

    /**
     * Created in initializeST. It stays null when there is no focused user, which is why onPause
     * checks it before hiding the dialog keyboard.
     */
    private OnChangePasswordItemClickListener onChangePasswordItemClickListener;

    /**
     * Shares the layout manager with the list so a focused field can switch scrolling off.
     */
    private OnFocusChangeListenerDisableScroll onFocusChangeListener;
    /**
     * OK button with a built-in progress state. It is disabled while a save is running and
     * re-enabled by loadingFinish.
     */
    private ButtonWithProgressViewHolder okBtn;
    private LLLManagerSmoothScrolling manager;

    /**
     * Turns on the keyboard workaround that addWorkaround configures. Adjust-resize makes the
     * window shrink when the soft keyboard appears, so the fields stay visible.
     */
    public CabinetUserSettingsEditablePageFragment() {
        super();
        setHasWorkaround(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Static, so it outlives this fragment instance while the locality page is shown and the view
     * is rebuilt. Only onDestroy sets it back to false.
     */
    private static boolean isRestoringPageState;

    @Override
    public void onResume() {
        super.onResume();
        // Reports to analytics that this screen class is now in focus.
        JVMAnalyticsManager.screenInFocus(AnalyticsManager.defaultManager, this.getClass());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The root handler is looked up once per creation. Navigation messages and refresh
        // messages are sent through it.
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initNavigationBar(container);
        View res;
        res = inflater.inflate(R.layout.cabinet_user_settings_editable_page_fragment, container, false);
        ViewGroup root = (ViewGroup) res;
        // Retry on the error page fetches the profile again. setPageState(false) leaves the error
        // page through retry().
        initErrorPages(root, false, v -> {
            startTaskUserGetProfileInfo();
            setPageState(false);
        });

        // Leaving through the header discards the edited copy, so unsaved edits are not carried
        // over.
        initHeader(root, R.string.string__cabinet_page_fragment__user_settings_editable__title, v -> {
            StateUtil.bufferUserData = null;
            back();
        });

        mCabinetUserSettingsPageList = res.findViewById(R.id.id__cabinet_page_fragment__user_settings_editable__container);

        mProgressBar = res.findViewById(R.id.id__cabinet_page_fragment__user_settings_editable__progress_bar);

        // OK starts the save. The button also serves as the upper bottom bar of the list in
        // onStart.
        okBtn = ButtonWithProgressViewHolder.fromPage(res)
                .setText(R.string.string__ok_button)
                .setOnClickListener(v -> {
                    sendDataToServer();
                });

        setErrorStateDependentViews(mCabinetUserSettingsPageList);

        // Watches keyboard visibility for the list, so the bars can be managed while the keyboard
        // is open.
        onKeyboardStateChangedListener = new OnKeyboardStateChangedListenerNBStateManager(mCabinetUserSettingsPageList);

        UsersManager.User user = UsersManager.getInstance().getFocusedUser();
        if (user != null) {
            // On return from the locality page, the buffered copy with its unsaved edits is shown
            // instead of the stored user. Otherwise a fresh clone becomes the buffer, so edits
            // never reach the focused user until the server accepts them.
            if (isRestoringPageState) {
                user = StateUtil.bufferUserData;
            } else {
                StateUtil.bufferUserData = user.clone();
            }

            // When there is no focused user nothing is initialized, and the adapter stays null.
            initializeST(user);
        }

        return res;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The bars are attached in onStart, after the view exists, so that mNavigationBar is
        // available.
        mCabinetUserSettingsPageList.setBottomBar(mNavigationBar);
        mCabinetUserSettingsPageList.setUpperBottomBar(okBtn.getItemView());
        mCabinetUserSettingsPageList.addOnItemTouchListener(onItemTouchListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Makes sure the bottom bar is not left hidden by keyboard handling when the page stops.
        mCabinetUserSettingsPageList.showBottomBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting here means the next new visit clones the focused user again instead of reusing
        // stale edits.
        isRestoringPageState = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides both the page keyboard and the dialog keyboard, so neither stays open after the
        // page pauses.
        UIModificationUtil.hideKeyboard(getActivity());
        if (onChangePasswordItemClickListener != null)
            onChangePasswordItemClickListener.hideSoftInputFromDialog();
        mCabinetUserSettingsPageList.removeOnItemTouchListener(onItemTouchListener);
    }

    private void initializeST(UsersManager.User user) {
        // The same manager goes to the focus listener and to the list, so the listener controls
        // the list's scrolling.
        manager = new LLLManagerSmoothScrolling(getContext());

        onChangePasswordItemClickListener = new OnChangePasswordItemClickListener();
        onFocusChangeListener = new OnFocusChangeListenerDisableScroll(manager);
        mCabinetUserSettingsEditablePageAdapter = new CabinetUserSettingsEditablePageAdapter(
                onChangePasswordItemClickListener,
                onChangeProfileAvatarItemClickListener,
                onInputFieldButtonClickListener,
                onFocusChangeListener);
        mCabinetUserSettingsPageList.setLayoutManager(manager);
        mCabinetUserSettingsPageList.setAdapter(mCabinetUserSettingsEditablePageAdapter);

        // && binds tighter than ||. A fetch starts when the user has neither emails nor phone
        // numbers, or when the first or last name is null. For example, a user with one email and
        // a null last name is still fetched.
        if (user.getEmails().isEmpty()
                && user.getPhoneNumbers().isEmpty()
                || user.getFirstName() == null
                || user.getLastName() == null) {
            startTaskUserGetProfileInfo();
        } else {
            setUserData(user);
        }
    }

    private void setUserData(UsersManager.User user) {
        // Fills the adapter with the user and attaches the navigation bar again after the list is
        // rebuilt.
        mCabinetUserSettingsEditablePageAdapter.setData(user, getContext());
        mCabinetUserSettingsPageList.setBottomBar(mNavigationBar);
    }

    private void sendTaskUpdate() {
        // ask the root handler to refresh the user data
        mMessage = new Message();
        // Passes true as the payload. The root handler decides what this flag means.
        mMessage.what = PageStates.PS_TASK_REFRESH_USER_DATA;
        mMessage.obj = true;
        mRootHandler.sendMessage(mMessage);
    }

    private void startTaskUserGetProfileInfo() {
        // Shows the progress bar before delegating to the activity. The result arrives later
        // through refreshUserData or visualizeDataLoad, and either path ends in loadingFinish.
        loadingStart();
        FragmentActivity parent = getActivity();
        if (parent instanceof RootActivity) {
            RootActivity activity = (RootActivity) parent;
            activity.startTaskUserGetProfileInfo();
        }
    }

    @Override
    public void refreshUserData(boolean fromBuffer) {
        if (mCabinetUserSettingsEditablePageAdapter != null) {
            if (fromBuffer)
                setUserData(StateUtil.bufferUserData);
            else
                setPageState(true);
        }
        loadingFinish();
    }

    @Override
    public void visualizeDataLoad() {
        // Only when resumed, the read-only page is told to show loading on start, and this page
        // goes back to it.
        if (isResumed()) {
            CabinetUserSettingsNoEditablePageFragment.setShouldShowLoadingOnStart(true);
            back();
        }
    }

    private void loadingStart() {
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the progress bar and resets the OK button. Null checks allow calls before the view
     * exists.
     */
    private void loadingFinish() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.INVISIBLE);
        }
        if (okBtn != null) {
            okBtn.setEnabled(true).setLoading(false);
        }
    }

    private void getFeedbackPhone() {
        FragmentActivity parent = getActivity();
        if (parent instanceof RootActivity) {
            RootActivity activity = (RootActivity) parent;
            activity.getFeedbackPhone(false);
        }
    }

    private void changePassword() {

        // When offline, a toast is shown and no request starts. The dialog stays open with its
        // input.
        if (!StateNetworkUtil.isOnline(getContext())) {
            UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__no_internet), getContext());
            return;
        }

        // The spinner is inside the dialog. doTaskUserChangePassword hides it when the reply
        // arrives.
        onChangePasswordItemClickListener.setProgressBarVisible(true);
        userProvider = new HttpUserProvider();
        HttpTaskUserChangePassword taskUserChangePassword = new HttpTaskUserChangePassword(this);
        // Uses the dialog's current field values, kept up to date by its text watchers.
        taskUserChangePassword.setRequestData(
                onChangePasswordItemClickListener.getOldPassword(),
                onChangePasswordItemClickListener.getNewPassword());
        userProvider.start(taskUserChangePassword);
    }

    /**
     * Synchronized so the two task states are read together. The result is true only when both
     * tracked tasks are in STATUS_SUCCESS.
     */
    private synchronized boolean isLoadingFinished() {
        boolean isLoadingFinished = true;
        if (taskChangeAddress != LoadingStates.STATUS_SUCCESS
                ||
                taskChangeName != LoadingStates.STATUS_SUCCESS)
            isLoadingFinished = false;
        return isLoadingFinished;
    }

    private void confirmSaving() {
        // Does nothing while a request is still outstanding. With both states at success it shows
        // the saved toast and leaves the page.
        if (isLoadingFinished()) {
            mProgressBar.setVisibility(View.INVISIBLE);
            UIModificationUtil.showConfirmationToast(
                    getString(R.string.string__cabinet_page_fragment__toast_message),
                    getContext());
            back();
        }
    }

    private boolean isValidData(UsersManager.User user) {
        boolean result = false;
        try {
            // Only the space character is removed before the emptiness check, so a name of spaces
            // only, such as "   ", becomes "" and is rejected. A null user or a null name throws
            // NullPointerException, which is caught and gives false.
            String firstName = user.getFirstName().replaceAll(" ", "");
            String lastName = user.getLastName().replaceAll(" ", "");
            if (!TextUtils.isEmpty(firstName)
                    && !TextUtils.isEmpty(lastName)) {
                result = true;
            }
        } catch (NullPointerException ignored) {

        }

        return result;
    }

    private void sendDataToServer() {

        if (!StateNetworkUtil.isOnline(getContext())) {
            UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__no_internet), getContext());
            return;
        }

        // Edits the buffered copy itself, so the normalised names below stay in the buffer that is
        // sent.
        UsersManager.User focusedUser = StateUtil.bufferUserData;

        if (!isValidData(focusedUser)) {
            mCabinetUserSettingsEditablePageAdapter.setErrorState(getContext());
            return;
        }

        if (focusedUser.getFirstName() != null) {
            // Every run of whitespace becomes one space, and then the ends are trimmed. For
            // example, "  a   b " becomes " a b " and then "a b".
            focusedUser.setFirstName(focusedUser.getFirstName().replaceAll("\\s+", " ").trim());
        }
        if (focusedUser.getMiddleName() != null) {
            focusedUser.setMiddleName(focusedUser.getMiddleName().replaceAll("\\s+", " ").trim());
        }
        if (focusedUser.getLastName() != null) {
            focusedUser.setLastName(focusedUser.getLastName().replaceAll("\\s+", " ").trim());
        }
        if (focusedUser.getFullName() != null) {
            // The full name is only trimmed; inner whitespace runs are kept.
            focusedUser.setFullName(focusedUser.getFullName().trim());
        }


        userProvider = new HttpUserProvider();
        ArrayList<HttpTaskUser> tasks = new ArrayList<>();

        // Only a changed name produces a request. Its state becomes UNDEFINED until the reply
        // arrives, which keeps confirmSaving from leaving early.
        if (mCabinetUserSettingsEditablePageAdapter.isNameChanged()) {
            HttpTaskUserChangeName taskUserChangeName = new HttpTaskUserChangeName(this);
            taskUserChangeName.setRequestData(focusedUser);
            tasks.add(taskUserChangeName);
            taskChangeName = LoadingStates.STATUS_UNDEFINED;
        }

        // When nothing changed, the page is left without any request.
        if (tasks.isEmpty()) {
            back();
            return;
        }

        // Disabling the button stops a second tap from sending the same tasks again.
        okBtn.setEnabled(false).setLoading(true);
        userProvider.start(tasks.toArray(new HttpTaskUser[0]));
    }

    @Override
    public void update(Object o, Object arg) {
        // Replies that arrive after the fragment is detached are dropped, because the handlers
        // need its context and views.
        if (!isAdded()) return;

        if (o instanceof HttpTaskUser) {
            HttpTaskUser user = (HttpTaskUser) o;
            // Only name and password replies are handled; other task types are ignored.
            switch (user.getType()) {
                case USER_CHANGE_NAME:

                    doTaskUserChangeName((HttpTaskUserChangeName) user);
                    break;

                case USER_CHANGE_PASSWORD:

                    doTaskUserChangePassword((HttpTaskUserChangePassword) user);
                    break;

            }
        }
    }

    private void doTaskUserChangeName(HttpTaskUserChangeName taskUser) {
        // Any code other than 200 counts as failure. The state becomes FAIL, so confirmSaving
        // cannot leave the page, and the error path shows a toast.
        if (taskUser.getResponseCode() != 200) {
            taskChangeName = LoadingStates.STATUS_FAIL;
            doTask_400(taskUser);
            return;
        }
        taskChangeName = LoadingStates.STATUS_SUCCESS;

        // On success, the adapter commits the name and clears its changed flag, the root handler
        // refreshes the user data, and the page may close.
        mCabinetUserSettingsEditablePageAdapter.saveName();
        mCabinetUserSettingsEditablePageAdapter.setNameChanged(false);
        sendTaskUpdate();
        confirmSaving();
    }

    private void doTaskUserChangePassword(HttpTaskUserChangePassword taskUser) {
        Log.i(TAG, "doTaskUserChangePassword: " + taskUser.getResponseCode());
        // The dialog spinner is hidden before the branch, so it goes away whatever the result.
        onChangePasswordItemClickListener.setProgressBarVisible(false);

        if (taskUser.getResponseCode() != 200) {
            doTaskUserChangePassword_400(taskUser.getMessageCode());
            return;
        }
        doTaskUserChangePassword_200();
    }

    private void doTaskUserChangePassword_200() {
        UIModificationUtil.showConfirmationToast(getContext().getString(R.string.string__cabinet_page_fragment__toast_message), getContext());
        // The new password is stored on both the focused user and the buffer. isAllInputCorrect
        // compares the typed old password with the buffer's password, so the next dialog expects
        // the new one.
        UsersManager.getInstance().getFocusedUser().setPassword(onChangePasswordItemClickListener.getNewPassword());
        StateUtil.bufferUserData.setPassword(onChangePasswordItemClickListener.getNewPassword());
        onChangePasswordItemClickListener.onDialogClose();
    }

    private void doTask_400(HttpTaskUser taskUser) {
        loadingFinish();

        // Cancels the provider that was started last, unless it is already cancelled, so the
        // remaining queued tasks do not run.
        if (userProvider != null && !userProvider.isCancelled()) {
            userProvider.cancel(true);
        }

        NetError messageCode = taskUser.getMessageCode();
        showErrorToast(messageCode);
    }

    private void showErrorToast(NetError messageCode) {
        String text;
        // Known server error codes get their own message; every other code gets the generic
        // save-failed text.
        switch (messageCode) {
            case ADDRESS_NOT_FOUND:
                text = getString(R.string.string__error_toasts__saving_address_failed);
                break;
            case MOBILE_PHONE_EXISTS:
                text = getString(R.string.string__error_toasts__phone_exists);
                break;
            case LAST_RECORD:
                text = getString(R.string.string__error_toasts__email_and_phone_were_deleted);
                break;
            default:
                text = getString(R.string.string__error_toasts__saving_data_failed);
                break;

        }
        UIModificationUtil.showConfirmationToast(text, getContext());
    }

    private void doTaskUserChangePassword_400(NetError messageCode) {
        Log.i(TAG, "doTaskUserChangePassword_400: " + messageCode);
        String text;
        // A wrong old password highlights the old-password field inside the dialog. Every other
        // code shows a toast, and the dialog stays open.
        switch (messageCode) {
            case OLD_PASSWORD_NOT_MATCH:

                onChangePasswordItemClickListener.setOldPasswordError();
                break;

            default:
                text = getString(R.string.string__error_toasts__changing_password_failed);
                UIModificationUtil.showConfirmationToast(text, getContext());

        }
    }

    /**
     * true shows the error page; false hides it through retry().
     */
    private void setPageState(boolean showError) {
        if (showError)
            showErrorPage();
        else
            retry();
    }

    /**
     * Builds a fresh dialog view on each click. Each text field's value is kept in the listener's
     * strings by its text watcher.
     */
    private class OnChangePasswordItemClickListener implements View.OnClickListener {

        View page;
        AppCompatEditText newPasswordEditText, oldPasswordEditText;
        Button cancel, save;
        AlertDialog dialog;
        /**
         * Set by the full rules in isAllInputCorrect. onSaveClicked only sends a request when it
         * is true.
         */
        boolean isSaveButtonEnabled;
        TextInputLayout oldPasswordInputLayout, newPasswordInputLayout;
        ToggleButton newPasswordShowIcon, oldPasswordShowIcon;
        ProgressBar progressBar;

        String oldPassword = "", newPassword = "";

        private TextWatcher oldPasswordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing in the field clears any earlier error look, restoring the normal hint,
                // style and underline colour.
                oldPassword = s.toString();
                isSaveButtonEnabled = isAllInputCorrect();
                Log.i(TAG, "oldPasswordWatcher: afterTextChanged: isSaveButtonEnabled = " + isSaveButtonEnabled);
                oldPasswordInputLayout.setHint(getResources().getString(R.string.string__cabinet_page_fragment__dialog_old_password));
                oldPasswordInputLayout.setHintTextAppearance(R.style.TextLabel);
                oldPasswordEditText.getBackground().setColorFilter(getResources().getColor(R.color.color__text_color_9), PorterDuff.Mode.SRC_ATOP);
                // The save button only looks enabled when both fields are non-empty. This is
                // weaker than isSaveButtonEnabled, so an enabled-looking button can still lead to
                // an error hint on click.
                boolean isEnabled = !s.toString().equals("")
                        && !newPassword.equals("");

                UIModificationUtil.setTextOnlyButtonEnabled(isEnabled, save);
            }
        };

        private TextWatcher newPasswordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                newPassword = s.toString();
                // Same-as-old is flagged as soon as it is typed, but only for a non-empty value,
                // so clearing the field removes the error.
                if (newPassword.equals(oldPassword)
                        && newPassword.length() != 0) {
                    String errorHint = getResources().getString(R.string.string__error_hints__password__the_same);
                    setNewPasswordError(errorHint);
                } else {
                    newPasswordInputLayout.setHint(getResources().getString(R.string.string__cabinet_page_fragment__dialog_new_password));
                    newPasswordInputLayout.setHintTextAppearance(R.style.TextLabel);
                    newPasswordEditText.getBackground().setColorFilter(getResources().getColor(R.color.color__text_color_9), PorterDuff.Mode.SRC_ATOP);
                }
                isSaveButtonEnabled = isAllInputCorrect();
                Log.i(TAG, "newPasswordWatcher: afterTextChanged: isSaveButtonEnabled = " + isSaveButtonEnabled);
                boolean isEnabled = !s.toString().equals("")
                        && !oldPassword.equals("");

                UIModificationUtil.setTextOnlyButtonEnabled(isEnabled, save);
            }
        };

        @Override
        public void onClick(View v) {
            // Keyboard-state handling for the page is switched off while the dialog is open.
            // onDismiss restores it.
            workaround.setOnKeyboardStateChangedListener(null);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            page = getActivity().getLayoutInflater().inflate(R.layout.cabinet_page_fragment__alert_dialog, (ViewGroup) null);
            dialogBuilder.setView(page);

            dialog = dialogBuilder.create();

            cancel = page.findViewById(R.id.id__cabinet_page_fragment_alert_dialog__cancel_button);
            save = page.findViewById(R.id.id__cabinet_page_fragment_alert_dialog__save_button);
            oldPasswordEditText = page.findViewById(R.id.id__cabinet_page_fragment_alert_dialog__edit_text_old_password);
            newPasswordEditText = page.findViewById(R.id.id__cabinet_page_fragment_alert_dialog__edit_text_new_password);

            oldPasswordInputLayout = page.findViewById(R.id.id__cabinet_page_fragment_alert_dialog__text_input_layout_old_password);
            newPasswordInputLayout = page.findViewById(R.id.id__cabinet_page_fragment_alert_dialog__text_input_layout_new_password);
            oldPasswordShowIcon = page.findViewById(R.id.id__cabinet_page_fragment_alert_dialog__icon_old_password);
            newPasswordShowIcon = page.findViewById(R.id.id__cabinet_page_fragment_alert_dialog__icon_new_password);
            progressBar = page.findViewById(R.id.id__progress_bar__gravity_center);

            cancel.setOnClickListener(v2 -> onDialogClose());

            save.setOnClickListener(this::onSaveClicked);

            oldPasswordShowIcon.setOnCheckedChangeListener(this::onOldPasswordCheckedChange);
            // The listener is set before setChecked(true), so both fields start masked.
            oldPasswordShowIcon.setChecked(true);
            newPasswordShowIcon.setOnCheckedChangeListener(this::onNewPasswordCheckedChange);
            newPasswordShowIcon.setChecked(true);

            newPasswordEditText.getBackground().setColorFilter(getResources().getColor(R.color.color__text_color_9), PorterDuff.Mode.SRC_ATOP);
            oldPasswordEditText.getBackground().setColorFilter(getResources().getColor(R.color.color__text_color_9), PorterDuff.Mode.SRC_ATOP);
            newPasswordInputLayout.setHintTextAppearance(R.style.TextLabel);

            // Values are reset on each opening because the fields are new and start empty. The
            // watchers are added to these new fields.
            oldPassword = "";
            newPassword = "";
            isSaveButtonEnabled = false;
            oldPasswordEditText.addTextChangedListener(oldPasswordWatcher);
            newPasswordEditText.addTextChangedListener(newPasswordWatcher);

            dialog.show();

            float dialogWidth = StateUtil.screenWidth;
            // The dialog takes the full screen width and 52% of the screen height. For example, a
            // height of 2000 gives 1040.
            float dialogHeight = (float) (StateUtil.screenHeight * 0.52);
            if (dialog.getWindow() != null)
                dialog.getWindow().setLayout((int) dialogWidth, (int) dialogHeight);

            // On dismissal, by cancel, by success or by the system, the page bars are shown again.
            dialog.setOnDismissListener(this::onDismiss);

            UIModificationUtil.showKeyboard(getActivity());
        }

        private void onDismiss(DialogInterface dialog) {
            mCabinetUserSettingsPageList.showBottomBar();
            mCabinetUserSettingsPageList.showTopBar();
            workaround.setOnKeyboardStateChangedListener(onKeyboardStateChangedListener);
        }

        private void onOldPasswordCheckedChange(CompoundButton buttonView, boolean isChecked) {
            onPasswordIconCheckChanged(oldPasswordEditText, isChecked);
        }

        private void onNewPasswordCheckedChange(CompoundButton buttonView, boolean isChecked) {
            onPasswordIconCheckChanged(newPasswordEditText, isChecked);
        }

        private void onPasswordIconCheckChanged(EditText passwordEditText, boolean isChecked) {
            // Checked means masked. After the switch, the cursor is placed after the last
            // character.
            if (isChecked) passwordEditText.setTransformationMethod(new PasswordTransformationMethod());
            else passwordEditText.setTransformationMethod(new SingleLineTransformationMethod());

            passwordEditText.setSelection(passwordEditText.getText().length());
        }

        private void onSaveClicked(View view) {
            Log.i(TAG, "onSaveClicked: isSaveButtonEnabled = " + isSaveButtonEnabled);
            // When the full rules fail, the first matching reason is shown. The short-password
            // hint gets MIN_PASSWORD_LENGTH - 1, that is 5, as its format argument. If the old
            // password does not match a known stored password, no branch applies and the click
            // does nothing.
            if (isSaveButtonEnabled) {
                changePassword();
            } else if (newPassword.equals("")) {
                setNewPasswordError(getString(R.string.string__error_hints__password__empty_new));
            } else if (newPassword.length() < StateUtilConstants.MIN_PASSWORD_LENGTH) {
                setNewPasswordError(getString(R.string.string__error_hints__password__short, StateUtilConstants.MIN_PASSWORD_LENGTH - 1));
            } else if (newPassword.equals(oldPassword)
                    && oldPassword.length() != 0) {
                String errorHint = getResources().getString(R.string.string__error_hints__password__the_same);
                setNewPasswordError(errorHint);
            }
        }

        private void setNewPasswordError(String errorHint) {
            setErrorState(newPasswordInputLayout, newPasswordEditText);
            newPasswordInputLayout.setHint(errorHint);
        }

        private void setOldPasswordError(String errorHint) {
            oldPasswordInputLayout.setHint(errorHint);
            setErrorState(oldPasswordInputLayout, oldPasswordEditText);
        }

        /**
         * Called after the server rejects the old password. The hint asks for the old password if
         * it is empty, and otherwise says it is wrong.
         */
        void setOldPasswordError() {
            Log.i(TAG, "setOldPasswordError: ");
            String errorHint = (oldPassword.equals("")) ?
                    getResources().getString(R.string.string__error_hints__password__empty_old)
                    : getResources().getString(R.string.string__error_hints__password__wrong);
            setOldPasswordError(errorHint);
        }

        private void setErrorState(TextInputLayout inputLayout, AppCompatEditText editText) {
            inputLayout.setHintTextAppearance(R.style.AppTheme_TextErrorAppearance);
            editText.getBackground().setColorFilter(getResources().getColor(R.color.color__text_color_12), PorterDuff.Mode.SRC_ATOP);
            // Focuses the field in error. The cursor goes to the new-password length only when
            // that length fits in this field.
            editText.requestFocus();
            if (newPasswordEditText.getText().length() <= editText.getText().length())
                editText.setSelection(newPasswordEditText.getText().length());
        }

        void onDialogClose() {
            hideSoftInputFromDialog();
            if (dialog != null) {
                // Hides the soft input before dismissing, so the keyboard does not stay up after
                // the dialog closes.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialog.dismiss();
            }
        }

        void hideSoftInputFromDialog() {
            // Does nothing before the first opening of the dialog, since page is still null.
            if (page == null) return;
            View focus = page.findFocus();
            if (focus != null) {
                InputMethodManager imm = (InputMethodManager) focus.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }

        private boolean isAllInputCorrect() {
            Log.i(TAG, "isAllInputCorrect: "
                    + "newPassword length = " + newPassword.length()
                    + ", MIN_PASSWORD_LENGTH = " + StateUtilConstants.MIN_PASSWORD_LENGTH);
            // The new password must be non-empty, differ from the old one, and have at least 6
            // characters. When the buffer holds a password, the old one must equal it. For
            // example, old "abc123" with new "abc12" fails on length, since 5 < 6.
            return !newPassword.equals("")
                    && !oldPassword.equals(newPassword)
                    && (StateUtil.bufferUserData.getPassword() == null || oldPassword.equals(StateUtil.bufferUserData.getPassword()))
                    && newPassword.length() >= StateUtilConstants.MIN_PASSWORD_LENGTH;
        }

        void setProgressBarVisible(boolean isVisible) {
            Log.i(TAG, "setProgressBarVisible: " + isVisible);
            // Null before the dialog is built, so calls then are ignored.
            if (progressBar != null)
                progressBar.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }

        String getOldPassword() {
            return oldPassword;
        }

        String getNewPassword() {
            return newPassword;
        }
    }

    private static class StateUtilConstants {

        /**
         * Minimum accepted new-password length, used by isAllInputCorrect and the hints in
         * onSaveClicked.
         */
        private static final int MIN_PASSWORD_LENGTH = 6;
    }

    @Override
    protected void addWorkaround() {
        // Once the workaround exists, it gets the page's keyboard listener. Its resizing is
        // switched off, leaving resizing to the adjust-resize soft input mode.
        super.addWorkaround();
        if (workaround != null) {
            workaround.setOnKeyboardStateChangedListener(onKeyboardStateChangedListener);
            workaround.setResizable(false);
        }
    }
}
