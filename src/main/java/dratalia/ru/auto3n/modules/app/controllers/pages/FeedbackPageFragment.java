/*
 * Runs a feedback screen that either requests a call back (phone field) or sends a letter (email
 * plus comment field), depending on a flag in the fragment arguments. Views are set up from the
 * focused user's stored contacts, and text watchers and focus listeners keep the field values and
 * their valid or invalid styling in sync. Pressing send validates the active contact field, then
 * tries the last known device location, turns it into a region and city through a Google
 * coordinates task, and posts the feedback through an HTTP user task. Network results come back
 * through the Observer update callback, and page navigation is done by sending Messages to the
 * root activity handler.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.behaviors.PhoneRegexInputFilter;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ButtonWithProgressViewHolder;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.WebViewFragmentInitialDataSet;
import dratalia.ru.auto3n.modules.app.net.providers.HttpGoogleAPIProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskFeedback;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskGoogle;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskGoogleSearchByCoordinates;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.utils.InputValidatorUtil;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.JVMAnalyticsManager;

/**
 * Acts as its own text watcher, focus listener, editor action listener and network observer, so
 * each callback below checks the type or view id to tell its sources apart.
 */
public class FeedbackPageFragment extends Fragment implements View.OnFocusChangeListener, TextWatcher, Observer,
        TextView.OnEditorActionListener {
    /**
     * Shared root handler that receives navigation Messages; obtained in onCreate from the
     * fragment manager.
     */
    private RootActivityHandler rootHandler;

    private static final String TAG = "FeedbackPageFragment";

    /**
     * Soft input mode the window had before this screen changed it; onPause puts it back.
     */
    private int defaultSoftInputMode;

    private EditText emailEditText;
    private TextInputLayout emailInputLayout;
    private EditText phoneEditText;
    private TextInputLayout phoneInputLayout;
    private EditText nameEditText;
    private EditText commentEditText;

    private TextView privacyPolicyTV;

    /**
     * Current email as last typed or loaded; sent with the request and checked on blur and on
     * send.
     */
    @Nullable
    private String mEmail;
    /**
     * Tracks whether the email field is currently styled as valid, so the set-valid and
     * set-invalid methods only restyle on a change.
     */
    private boolean isValidConditionEmail = true;

    /**
     * Current phone number; stays null until the user has a stored number or edits the field, even
     * though the field shows "+7".
     */
    @Nullable
    private String mPhoneNumber;
    /**
     * Same role as the email flag, but for the phone field; in call mode it alone decides whether
     * the send button is enabled.
     */
    private boolean isValidConditionNumber = true;

    private NestedScrollView scrollView;

    private Type type;

    /**
     * Region and city text appended to the message, filled only after a successful coordinates
     * lookup; null otherwise.
     */
    private String locationAttachment;

    /**
     * Optional text from the arguments placed before the user's comment in the sent message.
     */
    private String additionalText;

    @Nullable
    private ButtonWithProgressViewHolder sendButton;

    private FusedLocationProviderClient mFusedLocationClient;

    /**
     * Picks the screen mode; the two modes show different headers, button labels and a different
     * contact field.
     */
    private enum Type {
        REQUEST_CALL,
        WRITE_LETTER,
    }

    /**
     * Non-null while a feedback request is in flight; sendRequestToServer uses it to drop
     * duplicate sends, and a finished feedback result sets it back to null.
     */
    private HttpUserProvider networkProvider;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handler is fetched here so it exists before any view callback can send a navigation
        // Message.
        rootHandler = RootActivityHandler.getInstance(getFragmentManager());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feedback_page_fragment, container, false);

        // Mode must be read from the arguments before initViews, because initViews switches on the
        // type; with no arguments the type stays null and that switch throws.
        initData();
        initViews(view);

        //location client and default soft input mode
        if (getActivity() != null) {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
            // Captured here, before onResume overrides it, so the original mode can be restored on
            // pause.
            defaultSoftInputMode = getActivity().getWindow().getAttributes().softInputMode;
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        //resize the window when the input method is shown
        if (getActivity() != null)
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        JVMAnalyticsManager.screenInFocus(AnalyticsManager.defaultManager, getClass());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears a static flag on the shop page each time this screen stops.
        ShopPageFragment.isGoToWidget = false;
        UIModificationUtil.hideKeyboard(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();

        //default for input method
        if (getActivity() != null)
            getActivity().getWindow().setSoftInputMode(defaultSoftInputMode);
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Absent IS_LETTER reads as false, so call mode is the default.
        if (getArguments() != null) {
            type = bundle.getBoolean("IS_LETTER") ? Type.WRITE_LETTER : Type.REQUEST_CALL;
            additionalText = bundle.getString("ADDITIONAL_TEXT");
        }
    }

    private void initViews(View view) {
        sendButton = ButtonWithProgressViewHolder.fromPage(view);
        ImageButton imageButton = view.findViewById(R.id.id_back_button);
        TextView titleTV = view.findViewById(R.id.id_title);
        emailEditText = view.findViewById(R.id.id__feedback_page_fragment__email_edittext);
        emailInputLayout = view.findViewById(R.id.id__feedback_page_fragment__email_input_layout);
        phoneEditText = view.findViewById(R.id.id__feedback_page_fragment__phone_edittext);
        phoneInputLayout = view.findViewById(R.id.id__feedback_page_fragment__phone_input_layout);
        nameEditText = view.findViewById(R.id.id__feedback_page_fragment__name_edittext);
        TextInputLayout nameInputLayout = view.findViewById(R.id.id__feedback_page_fragment__name_input_layout);
        commentEditText = view.findViewById(R.id.id__feedback_page_fragment__comment_edittext);
        privacyPolicyTV = view.findViewById(R.id.id__feedback_page_fragment__privacy_policy);
        scrollView = view.findViewById(R.id.id__scroll_view);

        String phoneNumber;
        // Works on a clone of the focused user so reading contacts here does not touch the shared
        // user object.
        UsersManager.User user = UsersManager.getInstance().getFocusedUser().clone();
        //set some special values for element, depending on type
        switch (type) {
            case REQUEST_CALL:
                titleTV.setText(R.string.s_feedback_page_fragment__request_call_header);
                sendButton.setText(R.string.s_feedback_page_fragment__request_call_btn_text);
                emailInputLayout.setVisibility(View.GONE);
                // Placeholder prefix shown when the user has no stored phone; a stored number
                // replaces it on the next line.
                phoneEditText.setText("+7");

                phoneNumber = getPhoneFromUser(user); //from user
                mPhoneNumber = phoneNumber;
                if (phoneNumber != null)
                    phoneEditText.setText(phoneNumber);
                // Watcher is added after the initial text is set, so loading the stored number
                // does not run afterTextChanged.
                phoneEditText.addTextChangedListener(this);
                // Filters are installed after the initial text, so they only limit later changes;
                // 12 characters is the "+7" prefix plus ten more.
                phoneEditText.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(12),
                        new PhoneRegexInputFilter()
                });
                break;
            case WRITE_LETTER:
                titleTV.setText(R.string.s_feedback_page_fragment__letter_header);
                sendButton.setText(R.string.s_feedback_page_fragment__letter_btn_text);
                phoneInputLayout.setVisibility(View.GONE);

                // Returns an empty string, not null, when the user has no emails, so mEmail is
                // non-null in letter mode.
                String email = mEmail = getEmailFromUser(user); //from user
                isValidConditionEmail = TextUtils.isEmpty(email);
                emailEditText.setText(mEmail);
                emailEditText.addTextChangedListener(this);
                break;
        }

        // A signed-in user (non-null token) sees neither the name field nor the policy text; their
        // name then comes from the stored full name in getName.
        if (user.getUserToken() != null) {
            nameInputLayout.setVisibility(View.GONE);
            privacyPolicyTV.setVisibility(View.GONE);
        } else {
            initPrivacyPolicy();
        }

        //miscellaneous stuff
        imageButton.setImageResource(R.drawable.drawable__button__clear);

        //initialize listeners
        addListeners(imageButton);
        // Sets the initial enabled state from the flags and the still-empty comment, so in letter
        // mode the button starts disabled.
        setButtonState();
    }

    private void addListeners(View imageButton) {
        imageButton.setOnClickListener(view -> getOnePageBack());
        sendButton.setOnClickListener(view -> send());
        emailEditText.setOnFocusChangeListener(this);
        phoneEditText.setOnFocusChangeListener(this);
        nameEditText.setOnFocusChangeListener(this);
        commentEditText.setOnFocusChangeListener(this);

        emailEditText.setOnEditorActionListener(this);
        phoneEditText.setOnEditorActionListener(this);
        nameEditText.setOnEditorActionListener(this);
        commentEditText.setOnEditorActionListener(this);

        // Comment watcher is separate from the fragment's own watcher because only comment edits
        // need to re-evaluate the send button.
        commentEditText.addTextChangedListener(new TextWatcher() {
            //this listener serves only for comment field
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-marks a valid email as valid before recomputing the button, so a correct
                // email that was earlier flagged invalid no longer blocks sending.
                if (type == Type.WRITE_LETTER && InputValidatorUtil.validateEmail(mEmail))
                    setValidEmailCondition();
                setButtonState();
            }
        });
    }

    /**
     * Prefers the confirmed email; otherwise takes the last entry in the list. Example: with no
     * confirmed email and entries a, b, c it returns c.
     */
    private String getEmailFromUser(UsersManager.User user) {
        String email = "";
        if (user != null && !user.getEmails().isEmpty()) {
            // get confirmed email or the last one in list
            UsersManager.Email userEmail = user.getConfirmedEmail();
            if (userEmail == null)
                userEmail = user.getEmails().get(user.getEmails().size() - 1);
            email = userEmail.getEmail();
        }

        return email;
    }

    /**
     * Same choice as for email, but returns null instead of an empty string when the user has no
     * phone numbers.
     */
    private String getPhoneFromUser(UsersManager.User user) {
        String phone = null;
        if (user != null && !user.getPhoneNumbers().isEmpty()) {
            // get confirmed phone number or the last one in list
            UsersManager.Phone userPhone = user.getConfirmedPhone();
            if (userPhone == null)
                userPhone = user.getPhoneNumbers().get(user.getPhoneNumbers().size() - 1);
            phone = userPhone.getPhone();
        }

        return phone;
    }

    /**
     * A typed name wins over the stored full name; an empty string is returned only when the view
     * or user is missing.
     */
    private String getName(UsersManager.User user) {
        if (nameEditText != null && user != null) {
            if (!TextUtils.isEmpty(nameEditText.getText())) {
                return nameEditText.getText().toString();
            }

            return user.getFullName();
        }

        return "";
    }

    private void initPrivacyPolicy() {
        String privacyPolicyText = getString(R.string.s_feedback_page_fragment__comment_privacy_policy);
        String userAgreementText = getString(R.string.s_feedback_page_fragment__comment_user_agreement);
        // The policy sentence is built around the send button's current label, so it must run
        // after the label was set for the mode in initViews.
        String text = getString(R.string.s_feedback_page_fragment__comment, sendButton.getButton().getText(), userAgreementText, privacyPolicyText);

        SpannableString privacyPolicySpannableString = new SpannableString(text);
        // Opens the privacy policy page and draws the link in the app's link colour instead of the
        // default one.
        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                goToPrivacyPolicyPage();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.color__text_color_3));
            }
        };

        ClickableSpan clickableSpanUserAgreement = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                goToUserAgreement();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.color__text_color_3));
            }
        };

        // Spans are placed at the first occurrence of each link text in the full sentence; if a
        // link text also appears earlier in the sentence, that earlier spot becomes the link.
        int firstSpanStartIndex = text.indexOf(privacyPolicyText);
        int secondSpanStartIndex = text.indexOf(userAgreementText);

        privacyPolicySpannableString.setSpan(clickableSpanPrivacy, firstSpanStartIndex, firstSpanStartIndex + privacyPolicyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyPolicySpannableString.setSpan(clickableSpanUserAgreement, secondSpanStartIndex, secondSpanStartIndex + userAgreementText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        privacyPolicyTV.setText(privacyPolicySpannableString);
        // Without LinkMovementMethod the clickable spans are drawn but taps on them are ignored.
        privacyPolicyTV.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows progress, then tries to attach location; every path that cannot get a location (no
     * permission, no last location, task failure, SecurityException) still sends the feedback
     * without it.
     */
    private void getUserLocation() {
        try {
            setLoading(true);
            if (isLocationPermissionGranted() && getActivity() != null) {
                // Callbacks are tied to the activity so they are removed when it stops; a null
                // result means no last location is known.
                mFusedLocationClient.getLastLocation().addOnSuccessListener(getActivity(), location -> {
                    if (location == null) {
                        sendRequestToServer();
                    } else {
                        sendHttpRequest(location.getLatitude(), location.getLongitude());
                    }
                }).addOnFailureListener(getActivity(), e -> sendRequestToServer());
            } else {
                sendRequestToServer();
            }
        } catch (SecurityException e) {
            Log.e(getClass().getSimpleName(), e.getLocalizedMessage());
            sendRequestToServer();
        }
    }

    private boolean isLocationPermissionGranted() {
        // Either fine or coarse permission is enough; with no context the answer is false.
        return getContext() != null && (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED);
    }

    private void getOnePageBack() {
        // Navigation goes through the root handler as a Message rather than a direct fragment
        // transaction.
        Message message = new Message();
        // go one page back
        message.what = PageStates.PS_ROOT_POP_BACK_STACK;
        rootHandler.sendMessage(message);
    }

    public void goToPrivacyPolicyPage() {
        Message message = new Message();
        // open page with web view
        message.what = PageStates.PS_PAGE_WEB_VIEW;
        // The data set tells the shared web view page which document to load.
        message.obj = new WebViewFragmentInitialDataSet(OtherPageWebViewFragment.FragmentType.PRIVACY_POLICY);
        rootHandler.sendMessage(message);
    }

    public void goToUserAgreement() {
        Message message = new Message();
        // open page with web view
        message.what = PageStates.PS_PAGE_WEB_VIEW;
        message.obj = new WebViewFragmentInitialDataSet(OtherPageWebViewFragment.FragmentType.USER_AGREEMENT);
        rootHandler.sendMessage(message);
    }

    private void sendHttpRequest(double lat, double lng) {
        // A coordinate of exactly 0 on either axis skips the lookup and sends without location.
        // Example: (55.7, 0.0) goes straight to sendRequestToServer.
        if (lat != 0 && lng != 0) {
            HttpGoogleAPIProvider provider = new HttpGoogleAPIProvider(getContext());
            HttpTaskGoogleSearchByCoordinates task = new HttpTaskGoogleSearchByCoordinates(this, lat, lng);
            // Asks the coordinates task for city-level results; its completion arrives in update
            // and then in doTaskSearchByCoordinates.
            task.setType(HttpTaskGoogle.Types.CITY_TASK);

            provider.start(task);
        } else {
            sendRequestToServer();
        }
    }

    /**
     * Validates only the field for the current mode; the network flow starts only when that field
     * is valid, otherwise the field is flagged and focused.
     */
    private void send() {
        Log.i(TAG, "send: ");
        switch (type) {
            case REQUEST_CALL:
                /*
                  1. Validate main phone number with validatePhoneNumber()
                  2. If it is correct, get user location, and send the request
                  3. Else send the cause of incorrectness to setInvalidNumberCondition(), and request focus for this field
                */
                InputValidatorUtil.PhoneValidityState phoneNumberState = InputValidatorUtil.validatePhoneNumber(mPhoneNumber);
                switch (phoneNumberState) {
                    case CORRECT:
                        getUserLocation();
                        break;
                    default:
                        setInvalidNumberCondition(phoneNumberState);
                        requestFocusForInputField(phoneEditText);
                }
                break;
            case WRITE_LETTER:
                // In letter mode the comment is not checked here; the disabled button is what
                // keeps an empty comment from reaching this point.
                boolean isEmailValid = InputValidatorUtil.validateEmail(mEmail);

                if (isEmailValid)
                    getUserLocation();
                else {
                    setInvalidEmailCondition();
                    requestFocusForInputField(emailEditText);
                }
                break;
        }
    }

    private void sendRequestToServer() {
        // Offline: shows a toast, hides the progress and stops before a request is marked in
        // flight, so the user can retry later.
        if (getActivity() != null) {
            if (!StateNetworkUtil.isOnline(getActivity().getApplicationContext())) {
                UIModificationUtil.showConfirmationToast(
                        getString(R.string.string__error_toasts__no_internet),
                        getActivity().getApplicationContext());
                setLoading(false);
                return;
            }
        }
        if (networkProvider != null) {
            return;
        }
        networkProvider = new HttpUserProvider();
        // The boolean tells the feedback task whether this is a letter or a call request.
        HttpTaskFeedback task = new HttpTaskFeedback(this, type == Type.WRITE_LETTER);

        HashMap<String, String> params = new HashMap<>();
        UsersManager.User user = UsersManager.getInstance().getFocusedUser();
        Object[] values;

        // Fallback for a contact that was never loaded: takes the last entry of the user's lists
        // and turns it into a string with String.valueOf or toString.
        if (mEmail == null && !user.getEmails().isEmpty()) {
            values = user.getEmails().toArray();
            mEmail = String.valueOf(values[values.length - 1]);
        }

        if (mPhoneNumber == null && !user.getPhoneNumbers().isEmpty()) {
            values = user.getPhoneNumbers().toArray();
            Object phoneNumber = values[values.length - 1];

            if (phoneNumber != null)
                mPhoneNumber = phoneNumber.toString();
        }

        // Both contacts are always sent; the field for the other mode may be null or empty.
        params.put("email", mEmail);
        params.put("phone", mPhoneNumber);
        params.put("name", getName(user));
        params.put("message", buildMessage());

        task.setRequestData(params);
        networkProvider.start(task);
    }

    /**
     * Joins additional text, a space, the comment, then the location text with no separator.
     * Example: "Order 5" and comment "Hi" give "Order 5 Hi", followed directly by any location
     * text.
     */
    private String buildMessage() {
        String message = "";
        message = additionalText != null ? message.concat(additionalText).concat(" ") : message;
        message = message.concat(commentEditText.getText().toString());
        message = locationAttachment != null ? message.concat(locationAttachment) : message;

        return message;
    }

    @Override
    public void update(Object source, Object status) {
        if (!isAdded()) return;

        // Only feedback-type user tasks are handled; other user task types fall through with no
        // effect.
        if (source instanceof HttpTaskUser) {
            switch (((HttpTaskUser) source).getType()) {
                case FEEDBACK:
                    setLoading(false);
                    doTaskSendFeedback(((HttpTaskUser) source));
                    break;
            }
        }
        if (source instanceof HttpTaskGoogleSearchByCoordinates) {
            doTaskSearchByCoordinates(((HttpTaskGoogleSearchByCoordinates) source));
        }


    }

    private void doTaskSearchByCoordinates(HttpTaskGoogleSearchByCoordinates googleTask) {
        // On a non-200 lookup the location text is left as it was and the feedback is still sent.
        if (googleTask.getResponseCode() == 200) {
            //add current location to comment
            locationAttachment = getString(R.string.s_feedback_page_fragment__location_attachment,
                    googleTask.getRegion(), googleTask.getCity());
        }

        sendRequestToServer();
    }

    private void doTaskSendFeedback(HttpTaskUser task) {
        if (getActivity() == null) return;
        setLoading(false);

        if (task.getResponseCode() != 200) {
            // Device token and captcha responses only hide the keyboard with no toast; any other
            // error shows a server-error or no-internet toast, chosen by the current network
            // state.
            switch (task.getMessageCode()) {
                case DEVICE_TOKEN_NOT_FOUND:
                case CAPTCHA_REQUIRED:
                    UIModificationUtil.hideKeyboard(getActivity());
                    break;
                default:
                    UIModificationUtil.showConfirmationToast(
                            StateNetworkUtil.isOnline(getContext()) ?
                                    getString(R.string.string__error_toasts__feedback_server_error)
                                    : getString(R.string.string__error_toasts__no_internet
                            ), getActivity().getApplicationContext());
                    break;
            }
        } else {
            // On success the user sees a confirmation and the screen closes.
            UIModificationUtil.showConfirmationToast(getConfirmationMessage(), getActivity().getApplicationContext());
            getOnePageBack();
        }
        // Clearing the marker lets a later send start a new request.
        networkProvider = null;
    }

    /**
     * Create confirmation message, depending on {@link #type} of fragment
     *
     * @return confirmation message
     */
    private String getConfirmationMessage() {
        String message;
        // Both modes share the first confirmation sentence and differ only in the second.
        switch (type) {
            case REQUEST_CALL:
                message = getResources().getString(R.string.string__shop_page_fragment__content_container__popup_window__request_call__toast_message_1)
                        + " " + getResources().getString(R.string.string__shop_page_fragment__content_container__popup_window__request_call__toast_message_2);
                break;
            default:
                message = getResources().getString(R.string.string__shop_page_fragment__content_container__popup_window__request_call__toast_message_1)
                        + " " + getResources().getString(R.string.string__shop_page_fragment__content_container__popup_window__write_letter__toast_message);
                break;
        }

        return message;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shared watcher for the phone field in call mode or the email field in letter mode; only
        // one of them has this watcher.
        String text = s.toString();

        switch (type) {
            case REQUEST_CALL:
                // Keeps the "+7" prefix: if an edit removes it, the field is reset to just "+7"
                // with the cursor at the end. The setText runs this method again, but the new text
                // starts with "+7", so it stops there.
                if (!text.startsWith("+7")) {
                    phoneEditText.setText("+7");
                    Selection.setSelection(phoneEditText.getText(), phoneEditText.getText().length());
                    text = "+7";
                }

                mPhoneNumber = text;
                // Any edit clears the error styling; the full check runs again on blur or send.
                setValidNumberCondition();
                break;
            case WRITE_LETTER:
                mEmail = text;
                setValidEmailCondition();
                break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // On focus, scrolls so the top of the field, measured from the scroll view through nested
        // parents, lines up with the top of the visible area.
        if (hasFocus) {
            Point point = new Point();
            UIModificationUtil.getDeepChildOffset(scrollView, view.getParent(), view, point);
            scrollView.smoothScrollTo(0, point.y);
        } else {
            // On blur only phone and email are validated; name and comment have no check here.
            int id = view.getId();
            if (id == R.id.id__feedback_page_fragment__phone_edittext) {
                validatePhone();
            } else if (id == R.id.id__feedback_page_fragment__email_edittext) {
                validateEmail();
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // IME action moves focus down the form: contact field to name, name to comment; returning
        // false for the comment field leaves its action to the default handling.
        int id = textView.getId();
        if (id == R.id.id__feedback_page_fragment__email_edittext
                || id == R.id.id__feedback_page_fragment__phone_edittext) {
            nameEditText.requestFocus();
        } else if (id == R.id.id__feedback_page_fragment__name_edittext) {
            commentEditText.requestFocus();
        } else {
            return false;
        }
        return true;
    }

    private void validatePhone() {
        InputValidatorUtil.PhoneValidityState phoneState = InputValidatorUtil.validatePhoneNumber(mPhoneNumber);
        if (phoneState == InputValidatorUtil.PhoneValidityState.CORRECT) {
            setValidNumberCondition();
        } else {
            setInvalidNumberCondition(phoneState);
        }
    }

    private void validateEmail() {
        if (InputValidatorUtil.validateEmail(mEmail)) {
            setValidEmailCondition();
        } else {
            setInvalidEmailCondition();
        }
    }

    /**
     * Set up button state from concrete request type and it`s content state
     */
    private void setButtonState() {
        boolean isEnabled = false;

        switch (type) {
            case REQUEST_CALL:
                // Call mode depends only on the phone flag, which is cleared by a failed check and
                // set again by any edit.
                isEnabled = isValidConditionNumber;
                break;
            case WRITE_LETTER:
                isEnabled = true;
                //email is valid AND comment is not empty
                isEnabled &= isValidConditionEmail && !TextUtils.isEmpty(commentEditText.getText().toString());
                break;
        }

        Log.i(this.getClass().getSimpleName(), "setButtonState: isEnabled = " + isEnabled);
        sendButton.getButton().setEnabled(isEnabled);
    }

    /**
     * Set up views of concrete field, when its condition become valid
     */
    private void setValidNumberCondition() {
        // Restyles only on an invalid-to-valid change; repeated calls while already valid do
        // nothing.
        if (!isValidConditionNumber) {
            isValidConditionNumber = true;
            setConditionForInputField(true, phoneEditText, phoneInputLayout,
                    getString(R.string.string__shop_page_fragment__content_container__popup_window__request_call__phone));
        }
    }

    /**
     * Set up views of concrete field, when its condition become invalid
     *
     * @param state cause of invalidility
     */
    private void setInvalidNumberCondition(InputValidatorUtil.PhoneValidityState state) {
        if (isValidConditionNumber) {
            isValidConditionNumber = false;
            // The hint is replaced with a message that matches the failure reason returned by the
            // phone check.
            setConditionForInputField(false, phoneEditText, phoneInputLayout,
                    dratalia.ru.auto3n.modules.app.utils.TextUtils.getPhoneError(getContext(), state));
        }
    }

    /**
     * Set up views of concrete field, when its condition become valid
     */
    private void setValidEmailCondition() {
        if (!isValidConditionEmail) {
            isValidConditionEmail = true;
            setConditionForInputField(true, emailEditText, emailInputLayout,
                    getString(R.string.string__shop_page_fragment__content_container__popup_window__write_letter__email_hint));
        }
    }

    /**
     * Set up views of concrete field, when its condition become invalid
     */
    private void setInvalidEmailCondition() {
        if (isValidConditionEmail) {
            isValidConditionEmail = false;
            setConditionForInputField(false, emailEditText, emailInputLayout,
                    this.getString(R.string.string__shop_page_fragment__content_container__popup_window__write_letter__warning_text));
        }
    }

    /**
     * Set up view of concrete field, depending on condition
     *
     * @param isValid         indicates, that condition is correct
     * @param inputField      concrete field, whose condition changed
     * @param inputLayout     layout, associated with the field
     * @param inputLayoutText hint text for the layout
     */
    private void setConditionForInputField(boolean isValid, EditText inputField, TextInputLayout inputLayout, String inputLayoutText) {
        // Colour and hint style switch together between the normal and the error look; the hint
        // text carries either the label or the error message.
        final int color;

        if (isValid)
            color = R.color.color__text_color_9;
        else
            color = R.color.color__text_color_12;

        // Tints the underline drawable of the field with the chosen colour.
        inputField.getBackground().setColorFilter(getResources().getColor(color), PorterDuff.Mode.SRC_ATOP);
        inputLayout.setHintTextAppearance(isValid ? R.style.TextLabel : R.style.AppTheme_TextErrorAppearance);
        inputLayout.setHint(inputLayoutText);
    }

    private void requestFocusForInputField(EditText inputField) {
        // Does nothing for hidden fields or ones that already have focus; otherwise focuses and
        // puts the cursor at the end.
        if (inputField.isShown() && !inputField.hasFocus()) {
            inputField.requestFocus();
            inputField.setSelection(inputField.getText().length());
        }
    }

    private void setLoading(boolean isLoading) {
        // The button holder may be null if called before the views exist, so the call is skipped
        // in that case.
        if(sendButton != null) sendButton.setLoading(isLoading);
    }
}
