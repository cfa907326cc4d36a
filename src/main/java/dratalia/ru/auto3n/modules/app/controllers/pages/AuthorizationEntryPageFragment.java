/*
 * Hosts the sign-up page of a parent authorization screen: a RecyclerView lists a comment, inputs
 * for full name, phone and email, a continue button, a button leading to the cabinet login page
 * and a second comment. When the continue button is pressed, email and phone are validated and, if
 * both pass, the input goes into the shared buffer StateUtil.bufferUserData. The code then chains
 * three HTTP tasks: registration, then email verification, then a login session. Each task reports
 * back through update(), and each 200 response starts the next step. Page navigation goes through
 * the parent's Handler, which onStart must fetch before any click can navigate.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.security.SecureRandom;
import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.AuthorizationFragment;
import dratalia.ru.auto3n.modules.app.controllers.listeners.KeyboardObserver;
import dratalia.ru.auto3n.modules.app.controllers.listeners.RecyclerViewOnKeyboardStateChangedListener;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.AuthorizationEntryPageAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorization;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorizationComment;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorizationContinueButton;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorizationInputField;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorizationNoBackgroundButton;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskEmailVerification;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserLoginSession;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserRegistration;
import dratalia.ru.auto3n.modules.app.utils.Components;
import dratalia.ru.auto3n.modules.app.utils.InputValidatorUtil;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;

@Deprecated
public class AuthorizationEntryPageFragment extends Fragment implements View.OnClickListener, Observer {
    private static final String LOG_TAG = "AuthorizationEntryPage";
    /**
     * Index of the continue button in mDataset: comment 0, full name 1, phone 2, email 3, button
     * 4; used by the keyboard listener to keep that row in view.
     */
    private final static int CONTINUE_BUTTON_POSITION = 4;

    private View.OnClickListener continueButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Ignores presses while a request chain runs, so a second tap cannot start a second
            // registration.
            if (isHttpTaskInProgress)
                return;

            // The button view's tag carries its data item, and only an enabled button reacts; the
            // adapter sets that state from the three inputs.
            if (((ItemAuthorizationContinueButton) view.getTag()).isEnabled()) {
                ValidationResult[] validationResults = getValidationResult();
                boolean isValidInputFields = true;
                // The loop does not stop at the first failure, so a bad email and a bad phone both
                // get their error shown at once.
                for (ValidationResult validationResult : validationResults) {
                    if (!validationResult.isValid) {
                        adapter.setError(validationResult.errorMessage, validationResult.type);
                        isValidInputFields = false;
                    }
                }

                if (isValidInputFields)
                    createNewUser();
            }
        }
    };

    /**
     * Hands over to the login page for an existing account through the parent handler.
     */
    private View.OnClickListener cabinetButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            goToAuthorizationCabinet();
        }
    };


    private RecyclerViewOnKeyboardStateChangedListener onKeyboardStateChangedListener;
    /**
     * Attached in onStart and detached in onStop, so it only watches the layout while the fragment
     * is started.
     */
    private KeyboardObserver workaround;
    /**
     * Holds the most recent provider so onStop can cancel whichever request of the chain is
     * running.
     */
    private HttpNetworkProvider mHttpNetworkProvider;


    /**
     * Rebuilt on every onCreateView; its order must match CONTINUE_BUTTON_POSITION.
     */
    private ArrayList<ItemAuthorization> mDataset;

    private AuthorizationEntryPageAdapter adapter;

    private Handler authorizationHandler;
    /**
     * Reused for each navigation message; a fresh Message is created every time before sending.
     */
    private Message message;

    /**
     * True from createNewUser until a step fails, the login step answers, or onStop cancels; the
     * progress bar is shown and hidden together with it.
     */
    private boolean isHttpTaskInProgress = false;

    private RecyclerView recyclerView;
    private ImageButton backButton;
    private ProgressBar progressBar;
    private TextView headerText;

    /**
     * Kept across view recreation, so input typed before the view was destroyed survives when the
     * fragment comes back from the back stack.
     */
    private ItemAuthorizationInputField fullNameInputField;
    private ItemAuthorizationInputField phoneInputField;
    private ItemAuthorizationInputField emailInputField;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Writes the inputs only once initializeDataset has created all three fields; the keys
        // match those read back in initializeDataset.
        if (fullNameInputField != null && phoneInputField != null && emailInputField != null) {
            outState.putString("FULL_NAME_TAG", fullNameInputField.getInput());
            outState.putString("PHONE_TAG", phoneInputField.getInput());
            outState.putString("EMAIL_TAG", emailInputField.getInput());
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(LOG_TAG, "AuthorizationEntryPageFragment: onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.i(LOG_TAG, "AuthorizationEntryPageFragment: onCreateView");

        View rootView = inflater.inflate(R.layout.authorization_entry_page_fragment, container, false);

        backButton = (ImageButton) rootView.findViewById(R.id.id_back_button);
        headerText = (TextView) rootView.findViewById(R.id.id_title);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.id__authorization_entry_page_fragment__recycler_view);
        progressBar = (ProgressBar) rootView.findViewById(R.id.id__progress_bar__gravity_center);

        headerText.setText(getString(R.string.string__authorization_entry_page_fragment__header_text));
        backButton.setOnClickListener(this);

        // Must run before the adapter is built, since the adapter receives mDataset and the
        // restore step below reads the input fields.
        initializeDataset(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        adapter = new AuthorizationEntryPageAdapter(continueButtonClickListener, cabinetButtonClickListener, mDataset);

        // After a restore the fields already hold text, so the continue button's enabled state is
        // recomputed from them instead of starting from the default.
        if (savedInstanceState != null) {
            adapter.setContinueButtonState(fullNameInputField.getInput(), phoneInputField.getInput(), emailInputField.getInput());
        }

        recyclerView.setAdapter(adapter);

        // With change animations off, rows changed by the adapter (for example an error shown on a
        // field) are rebound in place without the cross-fade of a change animation.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        workaround = KeyboardObserver.assistActivity(getActivity());
        onKeyboardStateChangedListener = new RecyclerViewOnKeyboardStateChangedListener(recyclerView, CONTINUE_BUTTON_POSITION);

        // Requires the parent fragment to implement AuthorizationFragment; otherwise the cast
        // throws ClassCastException.
        authorizationHandler = ((AuthorizationFragment) getParentFragment()).getAuthorizationHandler();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(LOG_TAG, "AuthorizationEntryPageFragment: onStop");
        workaround.removeOnGlobalLayoutListener();

        // Cancels the most recent request and clears the busy state, so after a return the user
        // can press continue again and starts the chain from registration.
        if (mHttpNetworkProvider != null) {
            mHttpNetworkProvider.cancel(true);
            isHttpTaskInProgress = false;
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        Log.i(LOG_TAG, "AuthorizationEntryPageFragment: onDestroy");
        super.onDestroy();
    }

    /**
     * Builds the seven rows in display order. Restored strings from the Bundle take priority over
     * text already held by reused field objects.
     */
    private void initializeDataset(@Nullable Bundle savedInstanceState) {
        String savedFullName = null;
        String savedPhone = null;
        String savedEmail = null;

        if (savedInstanceState != null) {
            savedFullName = savedInstanceState.getString("FULL_NAME_TAG");
            savedPhone = savedInstanceState.getString("PHONE_TAG");
            savedEmail = savedInstanceState.getString("EMAIL_TAG");
        }

        mDataset = new ArrayList<>();
        mDataset.add(new ItemAuthorizationComment(
                getString(R.string.string__authorization_entry_page_fragment__comment_1)));


        // Creates a field only on first use; later views reuse the same object, so its input
        // carries over.
        if (fullNameInputField == null) {
            fullNameInputField = new ItemAuthorizationInputField(
                    getString(R.string.string__authorization_entry_page_fragment__input_field__hint_full_name),
                    ItemAuthorizationInputField.InputType.FULL_NAME);
        }


        // A null saved value (no Bundle, or nothing saved) leaves the field's current text
        // untouched.
        if (savedFullName != null)
            fullNameInputField.setInput(savedFullName);

        mDataset.add(fullNameInputField);


        if (phoneInputField == null) {
            phoneInputField = new ItemAuthorizationInputField(
                    getString(R.string.string__authorization_entry_page_fragment__input_field__hint_phone),
                    ItemAuthorizationInputField.InputType.PHONE);
        }

        if (savedPhone != null)
            phoneInputField.setInput(savedPhone);

        mDataset.add(phoneInputField);


        if (emailInputField == null) {
            emailInputField = new ItemAuthorizationInputField(
                    getString(R.string.string__authorization_entry_page_fragment__input_field__hint_email),
                    ItemAuthorizationInputField.InputType.EMAIL);
        }

        if (savedEmail != null)
            emailInputField.setInput(savedEmail);

        mDataset.add(emailInputField);


        mDataset.add(new ItemAuthorizationContinueButton());
        mDataset.add(new ItemAuthorizationNoBackgroundButton());
        mDataset.add(new ItemAuthorizationComment(
                getString(R.string.string__authorization_entry_page_fragment__comment_2)));
    }

    /* ----------------------       Validation       -------------------------------- */

    private class ValidationResult {
        /**
         * An invalid result carries a message and the field type to mark; a valid one leaves both
         * null and is skipped by the click handler.
         */
        private boolean isValid;
        private ItemAuthorizationInputField.InputType type;
        private String errorMessage;

        private ValidationResult(String message, ItemAuthorizationInputField.InputType type) {
            isValid = false;
            errorMessage = message;
            this.type = type;
        }

        private ValidationResult() {
            isValid = true;
        }
    }

    /**
     * Checks only email and phone (full name is not checked here) and returns them in that fixed
     * order: index 0 email, index 1 phone.
     */
    private ValidationResult[] getValidationResult() {
        ValidationResult[] result = new ValidationResult[2];
        ValidationResult emailValidationResult;
        ValidationResult phoneValidationResult;

        if (!InputValidatorUtil.validateEmail(emailInputField.getInput())) {
            String errorMessage;
            // Picks the hint by a quick test: for example, "name.example.com" gets the missing-@
            // hint, while an input that has an @ but still fails validateEmail gets the general
            // wrong-email hint.
            if (emailInputField.getInput().contains("@") == false)
                errorMessage = getString(R.string.string__error_hints__email__at_missed);
            else
                errorMessage = getString(R.string.string__error_hints__email__wrong);
            emailValidationResult = new ValidationResult(errorMessage, ItemAuthorizationInputField.InputType.EMAIL);
        } else {
            emailValidationResult = new ValidationResult();
        }

        InputValidatorUtil.PhoneValidityState phoneValidityState = InputValidatorUtil.validatePhoneNumber(
                phoneInputField.getInput());
        // TOO_SHORT and TOO_LONG get their own hints; every other non-CORRECT state falls to the
        // generic phone hint.
        if (phoneValidityState != InputValidatorUtil.PhoneValidityState.CORRECT) {
            String errorMessage;
            switch (phoneValidityState) {
                case TOO_SHORT:
                    errorMessage = getString(R.string.string__error_hints__phone__short);
                    break;
                case TOO_LONG:
                    errorMessage = getString(R.string.string__error_hints__phone__long);
                    break;
                default:
                    errorMessage = getString(R.string.string__error_hints__phone__wrong);
                    break;
            }
            phoneValidationResult = new ValidationResult(
                    errorMessage, ItemAuthorizationInputField.InputType.PHONE);
        } else {
            phoneValidationResult = new ValidationResult();
        }

        result[0] = emailValidationResult;
        result[1] = phoneValidationResult;
        return result;
    }

    /* ----------------------       Registration       -------------------------------- */

    private void createNewUser() {
        // Fills the shared buffer with a generated password and the entered data; emails and
        // phones are added to lists, and startEmailVerification later reads the last email, which
        // is the one added here.
        StateUtil.bufferUserData.setPassword(generatePassword());
        StateUtil.bufferUserData.addPhoneNumber(new UsersManager.Phone(phoneInputField.getInput()));
        StateUtil.bufferUserData.addEmail(new UsersManager.Email(emailInputField.getInput()));
        StateUtil.bufferUserData.setFullName(fullNameInputField.getInput());

        // Busy state is set before the request starts and stays on through all three chained
        // requests until a failure or the login answer clears it.
        progressBar.setVisibility(View.VISIBLE);
        isHttpTaskInProgress = true;

        mHttpNetworkProvider = new HttpNetworkProvider();
        HttpTaskUserRegistration task = new HttpTaskUserRegistration(this);
        // The request is marked as an email-based registration, matching the email verification
        // that follows.
        task.setRequestData(StateUtil.bufferUserData, AuthorizationMainPageFragment.PrincipalInputType.EMAIL);
        mHttpNetworkProvider.execute(new HttpTask[]{task});

        AnalyticsManager.defaultManager.trackLogin(AnalyticsManager.Label.REGISTRATION_METHOD_EMAIL);
    }

    /**
     * Draws 16 characters from a 62-character alphabet of letters and digits using SecureRandom;
     * for example, nextInt returning 27 picks 'b' (26 is 'a').
     */
    private static String generatePassword() {
        final String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder password = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            password.append(chars.charAt(random.nextInt(chars.length())));
        }
        return password.toString();
    }

    private void startEmailVerification() {
        ArrayList<UsersManager.Email> emailList = StateUtil.bufferUserData.getEmails();
        // With an empty list nothing is sent and the busy state stays as it was.
        if (!emailList.isEmpty()) {
            String email = emailList.get(emailList.size() - 1).getEmail();
            // When offline the chain stops here: the busy state is cleared and a no-internet toast
            // is shown instead of sending.
            if (StateNetworkUtil.isOnline(getContext())) {
                mHttpNetworkProvider = new HttpNetworkProvider();
                HttpTaskEmailVerification task = new HttpTaskEmailVerification(this);
                task.setRequestData(email);
                mHttpNetworkProvider.execute(new HttpTask[]{task});
            } else {
                isHttpTaskInProgress = false;
                progressBar.setVisibility(View.INVISIBLE);
                UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__no_internet), getContext());
            }
        }
    }

    /**
     * Last step of the chain: opens a session for the buffered user and stores "EMAIL" as the
     * login variant via Components before sending.
     */
    private void logIn() {
        mHttpNetworkProvider = new HttpNetworkProvider();
        HttpTaskUserLoginSession task = new HttpTaskUserLoginSession(this);
        task.setRequestData(true, StateUtil.bufferUserData);
        Components.saveLoginVariantIntoSP(getContext(), "EMAIL");
        mHttpNetworkProvider.execute(new HttpTask[]{task});

        // The same login event as in createNewUser is tracked again, so a full successful chain
        // records it twice.
        AnalyticsManager.defaultManager.trackLogin(AnalyticsManager.Label.REGISTRATION_METHOD_EMAIL);
    }

    /* ----------------------      On Click Events        -------------------------------- */

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.id_back_button) {
            goBackToBasket();
        }
    }

    /**
     * Asks the parent's handler to pop one page off its back stack.
     */
    private void getOnePageBack() {
        message = new Message();
        message.what = PageStates.PS_POP_BACK_STACK;
        authorizationHandler.sendMessage(message);
    }

    /**
     * Pops this page through the handler and then asks the parent itself to go back one more page.
     */
    private void goBackToBasket() {
        getOnePageBack();
        ((AuthorizationFragment) getParentFragment()).getOnePageBack();
    }

    private void goToAuthorizationCabinet() {
        message = new Message();
        message.what = PageStates.PS_PAGE_AUTHORIZATION_FROM_CABINET;
        // The fragment type tells the target page it was opened from the registration-and-entry
        // flow started at the basket.
        message.obj = AuthorizationMainPageFragment.FragmentTypes.REGISTRATION_AND_ENTRY_FROM_BASKET;
        authorizationHandler.sendMessage(message);
    }

    private void goToOrderProcessing() {
        ((AuthorizationFragment) getParentFragment()).finishRegistration();
    }

    /* ----------------------      Network        -------------------------------- */

    @Override
    public void update(Object data, Object flags) {
        // Called back by each HTTP task of the chain; task types other than the three handled here
        // are ignored.
        HttpTask task = (HttpTask) data;

        switch (task.getType()) {
            case USER_REGISTRATION: {
                doTaskUserRegistration(task);
                break;
            }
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
    }


    private void doTaskUserLoginSession(HttpTask task) {
        // The login answer ends the chain, so the busy state is cleared whatever the response code
        // is.
        progressBar.setVisibility(View.INVISIBLE);
        isHttpTaskInProgress = false;

        // Any code other than 200 counts as failure and shows a fixed toast; 200 hands control to
        // the parent to finish registration.
        if (task.getResponseCode() != 200) {
            Log.e(LOG_TAG, "doTaskUserLoginSession: ResponseCode: " + task.getResponseCode());
            UIModificationUtil.showConfirmationToast("Не удалось зарегистрировать вас, проверьте соединение с интернетом",
                    getContext());
        } else {
            doTaskUserLoginSession_200();
        }
    }

    private void doTaskUserLoginSession_200() {
        goToOrderProcessing();
    }

    private void doTaskUserEmailVerification(HttpTask task) {
        // On failure the chain stops and the busy state is cleared; on success it stays set while
        // logIn runs.
        if (task.getResponseCode() != 200) {
            isHttpTaskInProgress = false;
            progressBar.setVisibility(View.INVISIBLE);
            Log.e(LOG_TAG, "doTaskUserEmailVerification: ResponseCode: " + task.getResponseCode());
            UIModificationUtil.showConfirmationToast("Не удалось зарегистрировать вас, проверьте соединение с интернетом",
                    getContext());

        } else {
            doTaskUserEmailVerification_200();
        }
    }

    private void doTaskUserEmailVerification_200() {
        logIn();
    }

    private void doTaskUserRegistration(HttpTask task) {
        // A non-200 registration response stops the chain before email verification; on 200 the
        // busy state stays set into the next step.
        if (task.getResponseCode() != 200) {
            progressBar.setVisibility(View.INVISIBLE);
            isHttpTaskInProgress = false;

            Log.e(LOG_TAG, "doTaskUserRegistration: ResponseCode: " + task.getResponseCode());
            UIModificationUtil.showConfirmationToast("Не удалось зарегистрировать вас, проверьте соединение с интернетом",
                    getContext());
        } else {
            doTaskUserRegistration_200();
        }
    }

    /**
     * Advances the chain to email verification for the address just registered.
     */
    private void doTaskUserRegistration_200() {
        startEmailVerification();
    }


}
