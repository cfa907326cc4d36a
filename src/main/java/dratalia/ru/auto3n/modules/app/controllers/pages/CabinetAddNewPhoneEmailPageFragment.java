/*
 * Shows a page where the user either adds a new email address or phone number, or changes an
 * existing one; the arguments bundle picks the type and, by holding a non-empty value, edit mode.
 * Each edit of the field schedules an availability check 500 ms later, and its result decides
 * whether the continue button is enabled. Pressing continue sends an add or edit request; every
 * network task reports back through update, which the fragment implements as an Observer. On
 * success the focused user is updated locally, then a phone verification request is started or the
 * email verification page is opened. All page changes are Messages sent to the shared
 * RootActivityHandler.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.filters.MaskedWatcher;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.listeners.KeyboardObserver;
import dratalia.ru.auto3n.modules.app.controllers.managers.SmsManager;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ButtonWithProgressViewHolder;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.PhoneVerificationInitialDataSet;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskAvailablePrincipal;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserAddNewPhoneOrEmail;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserEditPhoneOrEmail;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserRemovePhoneOrEmail;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserStartPhoneVerification;
import dratalia.ru.auto3n.modules.app.utils.InputValidatorUtil;
import dratalia.ru.auto3n.modules.app.utils.ParserUtil;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

public class CabinetAddNewPhoneEmailPageFragment extends RootFragment implements TextWatcher, Observer {

    /**
     * Tag names
     */
    public static final String TRANSACTION_TAG = "CabinetAddNewPhoneEmailPageFragment";

    /**
     * Argument keys: CANPE_TYPE holds "EMAIL" or "PHONE" as matched in the switches below, and
     * CANPE_VALUE holds the current contact, with null or empty meaning add mode.
     */
    public static final String CANPE_TYPE = "type";
    public static final String CANPE_VALUE = "value";
    public static final String CANPEPF_EMAIL = "email";
    /**
     * Put as true in the Bundle that goToEmailVerification passes to the email verification page.
     */
    public static final String CANPEPF_FOR_CONFIRMED = "is_from_confirmed";

    /**
     * Handlers
     */
    private RootActivityHandler mRootHandler;

    /**
     * HttpProvider
     */
    private HttpNetworkProvider mProvider;
    /**
     * Runs only the start-phone-verification task, apart from mProvider (availability checks) and
     * mUProvider (add/edit requests), so each kind of request can be cancelled without touching
     * the others.
     */
    private HttpNetworkProvider mSPVProvider;
    private HttpUserProvider mUProvider;

    /**
     * HttpTasks for availablePrinciple
     */
    private HttpTaskAvailablePrincipal mAPTask;

    /**
     * Http task for Phone/Email editing
     */
    private HttpTaskUserEditPhoneOrEmail mEditTask;

    /**
     * Http task for starting phone verification
     */
    private HttpTaskUserStartPhoneVerification mSPVTask;
    /**
     * Http task for adding Phone/Email for user
     */
    private HttpTaskUserAddNewPhoneOrEmail mPETask;

    /**
     * Http task for deleting phoneOrEmail from user
     * Don't used in that class.
     */
    private HttpTaskUserRemovePhoneOrEmail mRemoveTask;

    /**
     * Views
     */
    private View mCanvas;
    private ProgressBar mProgress;
    private TextInputLayout mHint;
    private ImageButton mBackBtn;
    private AppCompatEditText mAddingField;
    private TabLayout mNavigation;
    private TextView mPageTitle;
    private TextView mPageSubtitle;
    private TextView mPageDescription;
    private ButtonWithProgressViewHolder mContinueBtn;
    /**
     * One listener serves both the back button and the continue button and tells them apart by
     * view id.
     */
    private OnClickListenerImpl mOnClickListenerImpl = new OnClickListenerImpl();
    private KeyboardObserver workaround;

    /**
     * Page params.
     * Page type: EMAIL/PHONE. Value: empty = adding a new phone or email,
     * otherwise = editing the given phone or email.
     */
    private String mPageTypeValue = "";
    /**
     * null or empty selects add mode (see isToAddPageState); otherwise it is the contact being
     * edited and the baseline that the new input must differ from.
     */
    private String mValue = null;

    /**
     * Timer
     */
    private Timer mTimer;

    /**
     * Message for activity
     */
    private Message mMessage;

    /**
     * mNavigation is found in bindViews only when a container was passed; INVISIBLE hides the root
     * navigation bar but keeps its layout space.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (mNavigation != null) {
            mNavigation.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Enables continue only when the whole text passes email validation; any other text disables
     * it.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        if (mAddingField != null && mContinueBtn != null
                && InputValidatorUtil.validateEmail(charSequence.toString())) {
            mContinueBtn.setEnabled(true);
        } else {
            mContinueBtn.setEnabled(false);
        }
    }

    /**
     * The handler is looked up by fragment manager, and every page change and back navigation in
     * this class is sent through it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    /**
     * The order matters: arguments are read before the views are filled, views are bound before
     * initEViews/initPViews use them, and text listeners are added last, so the initial setText
     * calls neither trigger an availability check nor go through the phone mask.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mCanvas = inflater.inflate(R.layout.cabinet_add_new_phone_email_page_fragment, container,
                false);

        loadFromBundle();

        bindViews(mCanvas, container);


        // With no arguments the type stays "", so neither init method runs and the layout's own
        // texts remain; the switch needs a non-null type.
        switch (mPageTypeValue) {
            case "EMAIL":
                initEViews();
                break;
            case "PHONE":
                initPViews();
                break;
        }

        bindEvents();

        return mCanvas;
    }

    /**
     * Cancelling the timer drops any pending availability check, so none starts after the fragment
     * is destroyed; each provider is then cancelled with interruption allowed.
     */
    @Override
    public void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mProvider != null) {
            mProvider.cancel(true);
        }
        if (mSPVProvider != null) {
            mSPVProvider.cancel(true);
        }
        if (mUProvider != null) {
            mUProvider.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Each branch first stops both progress indicators and then reacts to the response code. One
     * call can match at most one task class.
     */
    @Override
    public void update(Object task, Object result) {
        // Only HTTP_OK changes the button here; any other code leaves its enabled state as it was.
        if (task instanceof HttpTaskAvailablePrincipal) {
            stopProgress();

            final int code = ((HttpTaskAvailablePrincipal) task).getResponseCode();

            if (code == HttpURLConnection.HTTP_OK) {
                switch (mPageTypeValue) {
                    case "EMAIL": {
                        if (!mAddingField.getText().toString().equals(mValue) &&
                                InputValidatorUtil.validateEmail(mAddingField.getText().toString()) &&
                                mAddingField.getText().toString().length() > 0) {
                            mContinueBtn.setEnabled(true);
                        } else {
                            mContinueBtn.setEnabled(false);
                        }

                    }
                    break;
                    case "PHONE":
                        // Both phone checks strip '+', parentheses, hyphens and spaces, drop the
                        // first remaining digit, and require ten digits to be left. For "+1 (234)
                        // 567 89 01" that gives "12345678901", then "2345678901", which has length
                        // 10.
                        if (!isToAddPageState()) {
                            // In edit mode mValue is normalised the same way, so a number that
                            // differs from the stored one only in formatting keeps continue
                            // disabled.
                            if (mAddingField.getText().toString().replace("+", "").replace("(", "").replace(")", "").replace("-", "").replace(" ", "").replace("+", "").substring(1).length() == 10
                                    && !mAddingField.getText().toString().replace("+", "").replace("(", "").replace(")", "").replace("-", "").replace(" ", "").replace("+", "").substring(1).equals(mValue.replace("+", "").replace("(", "").replace(")", "").replace("-", "").replace(" ", "").replace("+", "").substring(1))
                                    && InputValidatorUtil.validatePhoneNumber(mAddingField.getText().toString()) == InputValidatorUtil.PhoneValidityState.CORRECT) {
                                mContinueBtn.setEnabled(true);
                            } else {
                                mContinueBtn.setEnabled(false);
                            }
                        } else {
                            if(mAddingField.getText().toString().replace("+", "").replace("(", "").replace(")", "").replace("-", "").replace(" ", "").replace("+", "").substring(1).length() == 10
                                    && InputValidatorUtil.validatePhoneNumber(mAddingField.getText().toString()) == InputValidatorUtil.PhoneValidityState.CORRECT) {
                                mContinueBtn.setEnabled(true);
                            } else {
                                mContinueBtn.setEnabled(false);
                            }
                        }

                    break;
                }
            }
        }


        // A 409 shows a snackbar chosen by the server's message code, and unknown codes show
        // nothing. Only HTTP_OK applies the addition locally. The button is re-enabled after any
        // response.
        if (task instanceof HttpTaskUserAddNewPhoneOrEmail) {
            stopProgress();

            final HttpTaskUserAddNewPhoneOrEmail taskPE = (HttpTaskUserAddNewPhoneOrEmail) task;
            switch (taskPE.getResponseCode()) {
                case HttpURLConnection.HTTP_CONFLICT: {
                    switch (taskPE.getMessageCode()) {
                        case EMAIL_EXISTS:
                            SnackBar.INSTANCE.show(mCanvas, getString(R.string.s_error_email_exists), "", 56, true, SnackBar.Duration.LONG, () -> null);
                            break;
                        case MOBILE_PHONE_EXISTS:
                            SnackBar.INSTANCE.show(mCanvas, getString(R.string.s_error_phone_exists), "", 56, true, SnackBar.Duration.LONG, () -> null);
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case HttpURLConnection.HTTP_OK: {
                    addPhoneOrEmail();
                    break;
                }
            }
            if (mContinueBtn != null) {
                mContinueBtn.setEnabled(true);
            }
        } else if (task instanceof HttpTaskUserEditPhoneOrEmail) {
            stopProgress();

            final HttpTaskUserEditPhoneOrEmail taskEE = (HttpTaskUserEditPhoneOrEmail) task;
            switch (taskEE.getResponseCode()) {
                case HttpURLConnection.HTTP_CONFLICT: {
                    SnackBar.INSTANCE.show(mCanvas, "Такой контакт уже существует.", "", 56, true, SnackBar.Duration.LONG, () -> null);
                    break;
                }
                case HttpURLConnection.HTTP_OK: {
                    changePhoneOrEmail();
                    break;
                }
            }
            if (mContinueBtn != null) {
                mContinueBtn.setEnabled(true);
            }
        }

        // Only HTTP_OK moves on to the code entry page; other responses just end the loading state
        // and re-enable continue.
        if (task instanceof HttpTaskUserStartPhoneVerification) {
            stopProgress();

            final HttpTaskUserStartPhoneVerification taskSPV = (HttpTaskUserStartPhoneVerification) task;

            switch (taskSPV.getResponseCode()) {
                case HttpURLConnection.HTTP_OK: {
                    goToPhoneVerification(taskSPV);
                    break;
                }
                default: {
                    switch (taskSPV.getMessageCode()) {
                        //TODO ERRORS
                    }
                    break;
                }
            }

            if (mContinueBtn != null) {
                mContinueBtn.setEnabled(true);
            }
        }
    }

    /**
     * An adding phone or email into activity
     */
    private void addPhoneOrEmail() {

        // Stores the added contact on the focused user and decides where to go next. With no
        // focused user nothing is stored or sent.
        List<Object> data = new ArrayList<>();

        final UsersManager.User user = UsersManager.getInstance().getFocusedUser();
        if (user != null) {
            switch (mPageTypeValue) {
                case "PHONE":
                    // For a phone no page change happens here: the number is passed on without
                    // parentheses, hyphens or spaces (a leading '+' stays), and the code entry
                    // page opens only after the verification request answers in update.
                    user.add(false, mAddingField.getText().toString());

                    startPhoneVerification(mAddingField.getText().toString().replace("(", "").replace(")", "").replace("-", "").replace(" ", ""));
                    return;
                case "EMAIL":
                    user.add(true, mAddingField.getText().toString());

                    mMessage = new Message();
                    mMessage.what = PageStates.PS_PAGE_EMAIL_VERIFICATION;
                    break;
            }
        } else {
            return;
        }

        // Here the email page receives the raw field text as a String, while goToEmailVerification
        // sends a Bundle for the same page state, so the receiver handles both forms.
        mMessage.obj = mAddingField.getText().toString();

        if (mRootHandler != null) {
            mRootHandler.sendMessage(mMessage);
        }
    }

    /**
     * Applies a successful edit to the focused user's local contact list, then starts verification
     * of the new value.
     */
    private void changePhoneOrEmail() {
        final UsersManager.User user = UsersManager.getInstance().getFocusedUser();
        if (user == null) {
            SnackBar.INSTANCE.show(mCanvas, "Не удалось изменить значение поля", "", 56, true, SnackBar.Duration.LONG, () -> null);
        } else {
            switch (mPageTypeValue) {
                case "EMAIL":
                    // Nothing changes unless the user already has emails. A confirmed entry found
                    // by the old value is left as it is, and a new unconfirmed Email is added
                    // instead. An unconfirmed entry is reused and overwritten, and a missing one
                    // is created.
                    if (user.getEmails() != null && user.getEmails().size() > 0) {
                        UsersManager.Email email = user.getEmailByValue(mValue);
                        if (email != null) {
                            if (email.isConfirmed()) {
                                email = new UsersManager.Email();
                            }
                        } else {
                            email = new UsersManager.Email();
                        }
                        email.setConfirmed(false);
                        email.setEmail(mAddingField.getText().toString());
                        user.addEmail(email);

                        goToEmailVerification();
                    }

                break;
                case "PHONE":
                    if (user.getPhoneNumbers() != null && user.getPhoneNumbers().size() > 0) {
                        // Lookup and stored value use the same form: parentheses removed and
                        // hyphens turned into spaces, so "(123) 456-78-90" becomes "123 456 78
                        // 90". The confirmed/unconfirmed handling matches the email case.
                        UsersManager.Phone phone = user.getPhoneByValue(mValue.replace("(", "").replace(")", "").replace("-", " "));
                        if (phone != null) {
                            if (phone.isConfirmed()) {
                                phone = new UsersManager.Phone();
                            }
                        } else {
                            phone = new UsersManager.Phone();
                        }
                        phone.setConfirmed(false);
                        phone.setPhone(mAddingField.getText().toString().replace("(", "").replace(")", "").replace("-", " "));
                        user.addPhoneNumber(phone);

                        // Unlike the add path, the number sent for verification keeps its spaces.
                        startPhoneVerification(mAddingField.getText().toString().replace("(", "").replace(")", "").replace("-", " "));
                    }

                break;
            }
        }
    }

    public void startProgressAtField() {
        if (mProgress != null) {
            mProgress.setVisibility(View.VISIBLE);
        }
    }

    public void startProgressAtButton() {
        if (mContinueBtn != null) {
            mContinueBtn.setLoading(true);
        }
    }

    /**
     * Ends both kinds of loading indicator, whichever was started.
     */
    public void stopProgress() {
        if (mProgress != null) {
            mProgress.setVisibility(View.INVISIBLE);
        }

        if (mContinueBtn != null) {
            mContinueBtn.setLoading(false);
        }
    }

    /**
     * Cancels any request still held by mProvider and any earlier verification request, so only
     * the newest verification request reports back.
     */
    private void startPhoneVerification(final String phone) {
        if (mProvider != null) {
            mProvider.cancel(false);
        }
        if (mSPVProvider != null) {
            mSPVProvider.cancel(false);
        }

        mSPVProvider = new HttpNetworkProvider();
        mSPVTask = new HttpTaskUserStartPhoneVerification(this);
        mSPVTask.setRequestData(phone);
        mSPVProvider.execute(mSPVTask);

        SmsManager.startSmsRetriever(getActivity());
    }

    /**
     * Opens the code entry page. The expiry deadline is the device's current time plus the
     * interval that ParserUtil derives from the response's server and expiry times, so the
     * countdown runs on the device clock.
     */
    private void goToPhoneVerification(HttpTaskUserStartPhoneVerification task) {
        UIModificationUtil.hideKeyboard(getActivity());

        mMessage = new Message();
        mMessage.what = PageStates.PS_PAGE_PHONE_VERIFICATION;

        final ArrayList<Object> extras = new ArrayList<>();

        final PhoneVerificationInitialDataSet set = new PhoneVerificationInitialDataSet(task.getSecret(),
        task.getPhone(),
        new Date().getTime() + ParserUtil.getIntervalMillis(task.getServerTime(), task.getExpiredTime()), AuthorizationByPhoneEnterCodePageFragment.FragmentTypes.AUTHORIZATION);

        // The receiver reads the list by position: the data set first, then the boolean flag.
        extras.add(set);
        extras.add(true);

        mMessage.obj = extras;

        if (mRootHandler != null) {
            mRootHandler.sendMessage(mMessage);
        }
    }

    /**
     * The Bundle carries the new address under CANPE_VALUE and marks the page as coming from an
     * edit via CANPEPF_FOR_CONFIRMED.
     */
    private void goToEmailVerification() {
        UIModificationUtil.hideKeyboard(getActivity());

        mMessage = new Message();
        mMessage.what = PageStates.PS_PAGE_EMAIL_VERIFICATION;

        final Bundle args = new Bundle();
        args.putString(CANPE_VALUE, mAddingField.getText().toString());
        args.putBoolean(CANPEPF_FOR_CONFIRMED, true);

        mMessage.obj = args;

        if (mRootHandler != null) {
            mRootHandler.sendMessage(mMessage);
        }
    }

    /**
     * Titles depend on the mode. In edit mode the field is filled from mValue with hyphens turned
     * into spaces, the same separator the phone mask and the edit lookups use. The numeric input
     * type with the signed flag accepts digits and a sign.
     */
    private void initPViews() {
        if (mPageTitle != null) {
            if (isToAddPageState()) {
                mPageTitle.setText(getString(R.string.s_canpepf_title_phone));
            } else {
                mPageTitle.setText(getString(R.string.s_canpepf_title_phone_to_change));
            }
        }

        if (mPageSubtitle != null) {
            if (isToAddPageState()) {
                mPageSubtitle.setText(getString(R.string.s_canpepf_subtitle_phone));
            } else {
                mPageSubtitle.setText(getString(R.string.s_canpepf_subtitle_phone_to_change));
            }
        }

        if (mAddingField != null && mHint != null) {

            mHint.setHint(getString(R.string.s_canpepf_adding_field_hint_phone));

            if (isToAddPageState()) {
                mAddingField.setText(getString(R.string.s_canpepf_adding_field_text_phone));
            } else {
                mAddingField.setText(TextUtils.formatPhone(mValue).replace("-", " "));
            }

            mAddingField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        }

        if (mPageDescription != null) {
            mPageDescription.setText(getString(R.string.s_canpepf_description_phone));
        }
    }

    /**
     * Same layout filling as for phones. In add mode the field starts empty, and in edit mode it
     * shows the current address.
     */
    private void initEViews() {
        if (mPageTitle != null) {
            if (isToAddPageState()) {
                mPageTitle.setText(getString(R.string.s_canpepf_title_email));
            } else {
                mPageTitle.setText(getString(R.string.s_canpepf_title_email_to_change));
            }
        }

        if (mPageSubtitle != null) {
            if (isToAddPageState()) {
                mPageSubtitle.setText(getString(R.string.s_canpepf_subtitle_email));
            } else {
                mPageSubtitle.setText(getString(R.string.s_canpepf_subtitle_email_to_change));
            }
        }

        if (mAddingField != null && mHint != null) {
            mHint.setHint(getString(R.string.s_canpepf_adding_field_hint_email));

            if (isToAddPageState()) {
                mAddingField.setText("");
            } else {
                mAddingField.setText(mValue);
            }
        }

        if (mPageDescription != null) {
            mPageDescription.setText(getString(R.string.s_canpepf_description_email));
        }
    }

    /**
     * Debounces availability checks: each text change cancels the pending Timer and schedules a
     * new one 500 ms later, so a burst of keystrokes sends one request for the final text.
     */
    private void netIsContactCanUsing() {
        if (mTimer != null) {
            mTimer.cancel();
        }

        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startProgressAtField();
                        }
                    });
                }

                // An earlier check still in flight is cancelled, so only the newest reply reaches
                // update.
                if (mProvider != null) {
                    mProvider.cancel(true);
                }

                mProvider = new HttpNetworkProvider();
                mAPTask = new HttpTaskAvailablePrincipal(CabinetAddNewPhoneEmailPageFragment.this);

                switch (mPageTypeValue) {
                    case "EMAIL":
                        mAPTask.setRequestData(true, mAddingField.getText().toString());
                        break;
                    case "PHONE":
                        // Phone numbers are sent without parentheses, hyphens or spaces. A leading
                        // '+' is kept.
                        mAPTask.setRequestData(false, mAddingField.getText().toString().replace("(", "").replace(")", "").replace("-", "").replace(" ", ""));
                        break;
                }
                mProvider.execute(mAPTask);
            }
        }, 500);
    }

    /**
     * The Boolean tag on the inner button records the page type (true for email), and onClick
     * reads it to pick the path. A type other than EMAIL or PHONE gets no tag and no text
     * listeners.
     */
    private void bindEvents() {
        if (mBackBtn != null) {
            mBackBtn.setOnClickListener(mOnClickListenerImpl);
        }

        if (mAddingField != null) {
            if (mContinueBtn != null) {
                mContinueBtn.setOnClickListener(mOnClickListenerImpl);

                switch (mPageTypeValue) {
                    case "EMAIL":
                        mContinueBtn.getButton().setTag(true);
                        mAddingField.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                netIsContactCanUsing();
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        break;
                    case "PHONE":
                        mContinueBtn.getButton().setTag(false);
                        mAddingField.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                netIsContactCanUsing();
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });
                        // The mask has ten '#' positions, matching the ten-digit length that
                        // update checks for. It is added after the availability watcher, and both
                        // see every change.
                        mAddingField.addTextChangedListener(new MaskedWatcher("### ### ## ##", mAddingField));
                        break;
                }
            }
        }
    }

    /**
     * The navigation bar is looked up two levels above the container, and that ancestor must be a
     * CoordinatorLayout for the cast to work. A null container leaves mNavigation null, and then
     * onStart does nothing.
     */
    private void bindViews(View view, ViewGroup container) {
        if (view == null) {
            return;
        }

        if (container != null) {
            mNavigation = (TabLayout) ((CoordinatorLayout) container.getParent()
                    .getParent()).findViewById(R.id.id__root_activity__navigation_bar);
        }

        mProgress = view.findViewById(R.id.id_progress);
        mContinueBtn = new ButtonWithProgressViewHolder((ViewGroup) view.findViewById(R.id.id__bottom_button_with_progress)).setFullscreen(false);
        mPageTitle = view.findViewById(R.id.id_title);
        mPageSubtitle = view.findViewById(R.id.id_title_description);
        mPageDescription = view.findViewById(R.id.id_phone_email_description);
        mBackBtn = view.findViewById(R.id.id_back_button);
        mAddingField = view.findViewById(R.id.id_phone_email_et);
        mHint = view.findViewById(R.id.id_hint);
    }

    /**
     * Missing arguments keep the defaults, an empty type and a null value, which means add mode. A
     * bundle without a type key sets mPageTypeValue to null.
     */
    private void loadFromBundle() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        mPageTypeValue = args.getString(CANPE_TYPE);
        mValue = args.getString(CANPE_VALUE);
    }

    /**
     * HIDE_NOT_ALWAYS hides the soft keyboard unless the user opened it explicitly.
     */
    private void hideKeyboard(View view) {
        ((android.view.inputmethod.InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Email text is sent unchanged. Phone text loses only spaces and hyphens, so "912 345 67 89"
     * becomes "9123456789". In edit mode the old phone value is normalised the same way, so both
     * sides of the edit request match in form.
     */
    private void toContinue(boolean isEmail) {
        if (mAddingField == null) {
            return;
        }

        String value;

        if (isEmail) {
            value = mAddingField.getText().toString();
        } else {
            value = mAddingField.getText().toString().replace(" ", "").replace("-", "");
        }

        if (isToAddPageState()) {
            continueAdding(isEmail, value);
        } else {
            continueChange(isEmail, isEmail ? mValue : mValue.replace(" ", "").replace("-", ""), value);
        }
    }

    /**
     * Send request on server for adding phone or email.
     * If task successfully end, call <code>addPhoneOrEmail</code> method
     */
    private void continueAdding(boolean isEmail, String addingValue) {
        // An empty value returns before any request is made, so the loading state started in
        // onClick stays on.
        if (addingValue == null || addingValue.length() <= 0) {
            return;
        }

        // mUProvider is shared with continueChange, so starting an add cancels any add or edit
        // still running.
        if (mUProvider != null) {
            mUProvider.cancel(true);
        }

        mUProvider = new HttpUserProvider();
        mPETask = new HttpTaskUserAddNewPhoneOrEmail(this);

        mPETask.setRequestData(isEmail, addingValue);
        mUProvider.start(mPETask);

        if (mContinueBtn != null) {
            // Disabled until update handles the reply and enables it again.
            mContinueBtn.setEnabled(false);
        }
    }

    /**
     * Send request on server for editing of phone or email
     */
    private void continueChange(boolean isEmail, String from, String to) {
        // Same empty-value rule and shared mUProvider as continueAdding. The result comes back in
        // update as an HttpTaskUserEditPhoneOrEmail.
        if (to == null || to.length() <= 0) {
            return;
        }

        if (mUProvider != null) {
            mUProvider.cancel(true);
        }

        mUProvider = new HttpUserProvider();
        mEditTask = new HttpTaskUserEditPhoneOrEmail(this);

        mEditTask.setRequestData(isEmail, from, to);
        mUProvider.start(mEditTask);

        if (mContinueBtn != null) {
            mContinueBtn.setEnabled(false);
        }
    }

    /**
     * Add mode is when no current value was passed; every mode-dependent choice in the class goes
     * through this check.
     */
    public boolean isToAddPageState() {
        return mValue == null || mValue.length() == 0;
    }

    /**
     * OnClickListener
     */
    private class OnClickListenerImpl implements View.OnClickListener {

        /**
         * The continue id is that of the inner button, not of the container bound in bindViews.
         * Its tag must be the Boolean set in bindEvents, because it is unboxed here.
         */
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.id_back_button) {
                back();
            } else if (id == R.id.id__bottom_button_with_progress_button) {
                startProgressAtButton();
                if (!(boolean) v.getTag()) toContinue(false);
                else toContinue(true);
            }
        }

        /**
         * The keyboard is hidden before the root handler pops the back stack, so it doesn't stay
         * open over the previous page.
         */
        private void back() {
            if (mBackBtn != null) {
                hideKeyboard(mBackBtn);
            }

            mMessage = new Message();
            mMessage.what = PageStates.PS_POP_BACK_STACK;

            if (mRootHandler != null) {
                mRootHandler.sendMessage(mMessage);
            }
        }
    }

}
