/*
 * Runs the account registration screen for a private person (type 1) or a legal person (type 2).
 * It builds a list of input rows for a RecyclerView adapter, enables Continue from the required
 * fields, and drives the chain of network tasks that follows. A tap validates the rows and asks
 * the server whether the contact is free; a positive answer opens a map child page through
 * mapHandler. startUserRegistration, a public entry point, then sends either a user registration
 * or a legal registration request. Each HttpTask reports back through update(), which moves on to
 * email or phone verification, or to a thanks page, by posting messages to the parent's
 * authorization handler. Form values are written into the shared StateUtil.bufferUserData and
 * RegistrationInitialDataSet singletons, and isHttpTaskInProgress blocks new submissions while a
 * request is pending.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.Date;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.handlers.ChildFragmentHandler;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.AuthorizationFragment;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithCustomBackButtonBehavior;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.FragmentWithSettlementDependentContent;
import dratalia.ru.auto3n.modules.app.controllers.managers.SmsManager;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ButtonWithProgressViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.BottomButtonCallback;
import dratalia.ru.auto3n.modules.app.enums.NetError;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.adapters.AuthorizationPageBottomButtonAdapter;
import dratalia.ru.auto3n.modules.app.models.adapters.decorators.OffsetsDecoration;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorization;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorizationDividerField;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorizationFieldTwoLines;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorizationInputField;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorizationTitle;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorizationUserAgreement;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.PhoneVerificationInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.RegistrationInitialDataSet;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.WebViewFragmentInitialDataSet;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.GMapPointRegistrationDataset;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskAvailablePrincipal;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskEmailVerification;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserRegistration;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserRegistrationRequest;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserStartPhoneVerification;
import dratalia.ru.auto3n.modules.app.utils.InputValidatorUtil;
import dratalia.ru.auto3n.modules.app.utils.ParserUtil;
import dratalia.ru.auto3n.modules.app.utils.StateNetworkUtil;
import dratalia.ru.auto3n.modules.app.utils.StateSettings;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

/**
 * Must be hosted by a parent fragment that implements AuthorizationFragment, because onStart,
 * onPause and several navigation methods cast getParentFragment() to it. The fragment is the
 * Observer handed to every HttpTask it creates and the BottomButtonCallback handed to the adapter.
 */
public class AuthorizationAccountRegistrationPageFragment extends RootFragment implements BottomButtonCallback, Observer, FragmentWithCustomBackButtonBehavior, FragmentWithSettlementDependentContent {

    private static final String LOG_TAG = "AuthorizationAccountReg";

    /**
     * Keys for the saved-state bundle. Each row's text is stored under its own key and read back
     * by the initializer for the current type. Keys for rows that the current type never creates
     * are simply absent.
     */
    private static final String FIRST_NAME_TAG = "FIRST_NAME_TAG";
    private static final String SECOND_NAME_TAG = "SECOND_NAME_TAG";
    private static final String SECOND_CONTACT_TAG = "SECOND_CONTACT_TAG";
    private static final String PASSWORD_TAG = "PASSWORD_TAG";
    private static final String COMPANY_NAME_TAG = "COMPANY_NAME_TAG";
    private static final String PHONE_TAG = "PHONE_TAG";
    private static final String EMAIL_TAG = "EMAIL_TAG";
    private static final String IS_EMAIL = "IS_EMAIL";
    /**
     * This is an argument key, not a saved-state key: onCreateView reads the person type from
     * getArguments() under it and falls back to 1.
     */
    private static final String PERSON_TYPE_TAG = "PERSON_TYPE_TAG";
    /**
     * Records whether the map child page was open when state was saved, so that onCreateView can
     * rebuild mapHandler.
     */
    private static final String HAS_CHILD_FRAGMENT_HANDLER = "HAS_CHILD_FRAGMENT_HANDLER";

    // Default value is "1" (private person)
    private int type = 1;

    /**
     * Login kind chosen before this screen, copied from RegistrationInitialDataSet in
     * onCreateView; true means email. For a private person the second contact row asks for the
     * other kind, so true here means that row holds a phone.
     */
    private boolean isEmail;

    /**
     * Recomputed by setContinueButtonState from the required rows. canGoToNextStage refuses to
     * proceed while it is false.
     */
    private boolean isContinueButtonEnabled = false;
    /**
     * Guards goToCitySelection against double taps. It is set on the first tap and reset in
     * onStart when the page becomes visible again.
     */
    private boolean isItemClicked = false;
    /**
     * True while a request started here is pending. It is set through setLoading and
     * startUserRegistration, and checked before validating, starting registration or opening
     * either web page.
     */
    private boolean isHttpTaskInProgress = false;

    /**
     * Row models kept across view recreation. Each initializer creates a row only while it is
     * still null, so text held in these objects lasts as long as the fragment instance. Which rows
     * exist depends on type.
     */
    private ItemAuthorizationInputField firstNameInputField, secondNameInputField;
    private ItemAuthorizationInputField secondContactInputField;
    private ItemAuthorizationInputField passwordInputField;
    private ItemAuthorizationUserAgreement userAgreementField;
    private ItemAuthorizationDividerField dividerField;
    private ItemAuthorizationFieldTwoLines cityField;
    private ItemAuthorizationTitle contactPersonTitleField;
    private ItemAuthorizationInputField emailContactInputField, phoneContactInputField, companyNameInputField;

    /**
     * Rows shown by the adapter, in display order. Each initializer rebuilds the list from scratch
     * but fills it with the same row objects.
     */
    private ArrayList<ItemAuthorization> mDataset;
    private RecyclerView recyclerView;
    private ViewGroup mChildFragmentLayer;
    private AuthorizationPageBottomButtonAdapter adapter;
    private ButtonWithProgressViewHolder buttonWithProgressVH;
    private Handler authorizationHandler; // средство связи с корневой страницей - до уровня 'Authorization'

    /**
     * Non-null while the map child page counts as open. Back handling, the soft input mode,
     * settlement reloads and saved state all branch on its presence.
     */
    public ChildFragmentHandler mapHandler; // средство связи со страницей, открытой на 'MAP_FRAGMENT' слое

    /**
     * Holds the last message built. Every send first assigns a fresh Message, because a Message
     * already queued on a Handler must not be changed.
     */
    private Message message;

    private OffsetsDecoration decoration;

    /**
     * Progress view shown and hidden by setLoading, alongside the pending flag.
     */
    private View mBottomProgress;

    /**
     * Provider of the latest request. Every new request replaces it with a fresh instance, and
     * onStop stops the current one.
     */
    private HttpNetworkProvider mHttpNetworkProvider;

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // The first and last name rows exist for both person types, so they are saved without a
        // null check. The other rows exist for only one type and are saved only when they were
        // created.
        outState.putString(FIRST_NAME_TAG, firstNameInputField.getInput());
        outState.putString(SECOND_NAME_TAG, secondNameInputField.getInput());

        if (secondContactInputField != null) {
            outState.putString(SECOND_CONTACT_TAG, secondContactInputField.getInput());
        }

        if (passwordInputField != null) {
            outState.putString(PASSWORD_TAG, passwordInputField.getInput());
        }

        if (companyNameInputField != null) {
            outState.putString(COMPANY_NAME_TAG, companyNameInputField.getInput());
        }

        if (phoneContactInputField != null) {
            outState.putString(PHONE_TAG, phoneContactInputField.getInput());
        }

        if (emailContactInputField != null) {
            outState.putString(EMAIL_TAG, emailContactInputField.getInput());
        }

        // The login kind is taken from the singleton rather than from the isEmail field.
        // onCreateView writes it back into the singleton before reading isEmail from it.
        outState.putBoolean(IS_EMAIL, RegistrationInitialDataSet.getInstance().isEmail());
        // Only a flag is saved here. The child fragments come back with the child fragment
        // manager's own state, so onCreateView only needs to recreate the handler.
        outState.putBoolean(HAS_CHILD_FRAGMENT_HANDLER, mapHandler != null);

        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.account_registration_page_fragment, container, false);

        Bundle b = getArguments();
        if (b != null) {
            // Only 1 (private person) and 2 (legal person) are handled by the initializers and
            // validators below. A missing argument keeps the default of 1.
            type = b.getInt(PERSON_TYPE_TAG, 1);
        }

        ImageButton backButton = rootView.findViewById(R.id.id_back_button);
        TextView headerTextView = rootView.findViewById(R.id.id_title);
        recyclerView = rootView.findViewById(R.id.id__account_registration_page_fragment__recycler_view);
        mChildFragmentLayer = rootView.findViewById(R.id.id_child_fragment_container);
        mBottomProgress = rootView.findViewById(R.id.id_bottom_progress);

        // The bottom button runs the whole submit path: validation first, then the principal
        // availability check.
        buttonWithProgressVH = new ButtonWithProgressViewHolder((ViewGroup) rootView.findViewById(R.id.id__bottom_button_with_progress))
                .setText(R.string.string__continue__button)
                .setOnClickListener((v) -> onBottomButtonClicked());

        // Type 2 gets a literal header text instead of the string resource used for type 1.
        if (type == 1) {
            headerTextView.setText(getString(R.string.string__account_registration_page_fragment__header_text));
        } else {
            headerTextView.setText("Заявка на регистрацию");
        }

        backButton.setOnClickListener((v) -> getOnePageBack());

        RegistrationInitialDataSet dataSet = RegistrationInitialDataSet.getInstance();

        // On recreation the saved login kind goes back into the shared singleton before isEmail is
        // read from it. This gives the contact rows the same kinds they had before.
        if (savedInstanceState != null) {
            dataSet.setIsEmail(savedInstanceState.getBoolean(IS_EMAIL));

            if (savedInstanceState.getBoolean(HAS_CHILD_FRAGMENT_HANDLER)) {
                // A new handler on this fragment's child manager lets back presses and settlement
                // reloads reach the restored map page.
                mapHandler = new ChildFragmentHandler(getChildFragmentManager());
            }
        }

        isEmail = dataSet.isEmail();

        // Must run before the adapter is created, because the adapter is given the list that this
        // call builds.
        initializeDataset(savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new AuthorizationPageBottomButtonAdapter(userAgreementClickableSpan, consentClickableSpan, mDataset,
                this, AuthorizationPageBottomButtonAdapter.AuthorizationPageType.ACCOUNT_REGISTRATION);
        recyclerView.setAdapter(adapter);

        // Change animations are turned off so that notifyItemChanged, used by updateItem, redraws
        // a row in place instead of cross-fading it.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // The decoration is added in onStart and removed in onStop, so it is not stacked again on
        // each start.
        decoration = new OffsetsDecoration((int) getResources().getDimension(R.dimen.dimen__account_registration_page_fragment__bottom_offset));

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The handler is fetched again on every start. getOnePageBack, goToCitySelection and the
        // verification and thanks transitions all post to it, and the cast fails if the parent is
        // not an AuthorizationFragment.
        authorizationHandler = ((AuthorizationFragment) getParentFragment()).getAuthorizationHandler();
        ((AuthorizationFragment) getParentFragment()).hideNavigationBar();
        // Refreshes the city row, which picks up a settlement chosen on the locality page that
        // goToCitySelection opens.
        updateCity();
        // Coming back to the page makes the city row clickable again.
        isItemClicked = false;
        recyclerView.addItemDecoration(decoration);

        // While the map child page is open the keyboard is kept hidden; otherwise the window
        // resizes when the keyboard appears.
        setSoftInputMode(mapHandler != null ? WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onPause() {
        // The keyboard is hidden whenever the page pauses, including when another page is pushed
        // over it.
        super.onPause();
        ((AuthorizationFragment) getParentFragment()).hideKeyboard();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.removeItemDecoration(decoration);

        // Stops the current provider, if one has been created; its request then no longer runs for
        // a page that is off screen.
        if (mHttpNetworkProvider != null) {
            mHttpNetworkProvider.stop();
        }
    }

    private void initializeAsPrivatePersonDataset(Bundle b) {
        // These values default to null, so a missing bundle or key leaves the row's current text
        // untouched.
        String firstNameText = null;
        String secondNameText = null;
        String emailText = null;
        String passwordText = null;

        if (b != null) {
            firstNameText = b.getString(FIRST_NAME_TAG);
            secondNameText = b.getString(SECOND_NAME_TAG);
            // The second contact is saved under SECOND_CONTACT_TAG whether it holds an email or a
            // phone.
            emailText = b.getString(SECOND_CONTACT_TAG);
            passwordText = b.getString(PASSWORD_TAG);
        }

        // Init
        mDataset = new ArrayList<>();
        if (secondNameInputField == null) {
            secondNameInputField = new ItemAuthorizationInputField(getString(R.string.string__authorization_entry_page_fragment__input_field__hint_second_name),
                    ItemAuthorizationInputField.InputType.SECOND_NAME);
        }
        if (secondNameText != null) {
            secondNameInputField.setInput(secondNameText);
        }

        if (firstNameInputField == null) {
            firstNameInputField = new ItemAuthorizationInputField(getString(R.string.string__authorization_entry_page_fragment__input_field__hint_first_name),
                    ItemAuthorizationInputField.InputType.FIRST_NAME);
        }
        if (firstNameText != null) {
            firstNameInputField.setInput(firstNameText);
        }

        // Hint and input type are the opposite of the login kind. With isEmail true the row asks
        // for a phone; with false it asks for an email.
        if (secondContactInputField == null) {
            String hint = getString(isEmail ?
                    R.string.string__cabinet_page_fragment__user_settings__hint__phone :
                    R.string.string__cabinet_page_fragment__user_settings__hint__email);

            ItemAuthorizationInputField.InputType inputType = isEmail ?
                    ItemAuthorizationInputField.InputType.PHONE :
                    ItemAuthorizationInputField.InputType.EMAIL;
            secondContactInputField = new ItemAuthorizationInputField(hint, inputType);
        }

        if (passwordInputField == null) {
            // A password already held in bufferUserData pre-fills the row, with its toggle
            // checked, only when the row is first created. A saved password read from the bundle
            // overrides it just below.
            passwordInputField = new ItemAuthorizationInputField("Пароль", ItemAuthorizationInputField.InputType.PASSWORD);

            if (!StateUtil.bufferUserData.getPassword().isEmpty()) {
                passwordInputField.setInput(StateUtil.bufferUserData.getPassword());
                passwordInputField.setToggleButtonChecked(true);
            }
        }
        if (passwordText != null) {
            passwordInputField.setInput(passwordText);
        }

        if (userAgreementField == null) {
            userAgreementField = new ItemAuthorizationUserAgreement();
        }
        if (emailText != null) {
            secondContactInputField.setInput(emailText);
        }

        if (dividerField == null) {
            dividerField = new ItemAuthorizationDividerField();
        }
        if (cityField == null) {
            cityField = new ItemAuthorizationFieldTwoLines(getString(R.string.string__account_registration_page_fragment__subhead_settlement),
                    StateSettings.getSettlementString());
        }
        // The listener is set on every rebuild, whether the row is new or reused.
        cityField.setOnClickListener((item -> goToCitySelection()));

        // The adapter draws rows in list order, so the order of these adds is the order on screen.
        mDataset.add(firstNameInputField);
        mDataset.add(secondNameInputField);
        mDataset.add(secondContactInputField);
        mDataset.add(passwordInputField);
        mDataset.add(dividerField);
        mDataset.add(cityField);
        mDataset.add(userAgreementField);

        // Computes the Continue state from the rows as they stand, so restored text enables the
        // button at once.
        setContinueButtonState();
    }

    private void initializeAsLegalPersonDataset(Bundle b) {
        String firstNameText = null;
        String secondNameText = null;
        String companyNameText = null;
        String phoneText = null;
        String emailText = null;

        // restore from saved state
        if (b != null) {
            firstNameText = b.getString(FIRST_NAME_TAG);
            secondNameText = b.getString(SECOND_NAME_TAG);
            companyNameText = b.getString(COMPANY_NAME_TAG);
            phoneText = b.getString(PHONE_TAG);
            emailText = b.getString(EMAIL_TAG);
        }

        mDataset = new ArrayList<>();
        if (companyNameInputField == null) {
            companyNameInputField = new ItemAuthorizationInputField(getString(R.string.string__authorization_entry_page_fragment__input_field__hint_company_name),
                    ItemAuthorizationInputField.InputType.COMPANY_NAME);
        }
        if (companyNameText != null) {
            companyNameInputField.setInput(companyNameText);
        }

        if (contactPersonTitleField == null) {
            contactPersonTitleField = new ItemAuthorizationTitle(getString(R.string.string__authorization_entry_page_fragment__input_field__contact_person_title));
        }

        // settings email and phone fields
        if (!StateUtil.bufferUserData.getLogin().isEmpty() && !RegistrationInitialDataSet.getInstance().isEmail()) {
            phoneText = StateUtil.bufferUserData.getLogin();
        }

        if (phoneContactInputField == null) {
            phoneContactInputField = new ItemAuthorizationInputField(getString(R.string.string__cabinet_page_fragment__user_settings__hint__phone),
                    ItemAuthorizationInputField.InputType.PHONE);
        }
        if (phoneText != null) {
            phoneContactInputField.setInput(phoneText);
        }

        if (!StateUtil.bufferUserData.getLogin().isEmpty() && RegistrationInitialDataSet.getInstance().isEmail()) {
            emailText = StateUtil.bufferUserData.getLogin();
        }

        if (emailContactInputField == null) {
            emailContactInputField = new ItemAuthorizationInputField(getString(R.string.string__cabinet_page_fragment__user_settings__hint__email),
                    ItemAuthorizationInputField.InputType.EMAIL);
        }
        if (emailText != null) {
            emailContactInputField.setInput(emailText);
        }

        // setting name fields
        if (firstNameInputField == null) {
            firstNameInputField = new ItemAuthorizationInputField(getString(R.string.string__authorization_entry_page_fragment__input_field__hint_first_name),
                    ItemAuthorizationInputField.InputType.FIRST_NAME);
        }
        if (firstNameText != null) {
            firstNameInputField.setInput(firstNameText);
        }

        if (secondNameInputField == null) {
            secondNameInputField = new ItemAuthorizationInputField(getString(R.string.string__authorization_entry_page_fragment__input_field__hint_second_name),
                    ItemAuthorizationInputField.InputType.SECOND_NAME);
        }
        if (secondNameText != null) {
            secondNameInputField.setInput(secondNameText);
        }

        if (dividerField == null) {
            dividerField = new ItemAuthorizationDividerField();
        }

        if (cityField == null) {
            cityField = new ItemAuthorizationFieldTwoLines(getString(R.string.string__account_registration_page_fragment__subhead_settlement),
                    StateSettings.getSettlementString());
        }
        cityField.setOnClickListener((item -> goToCitySelection()));

        if (userAgreementField == null) {
            userAgreementField = new ItemAuthorizationUserAgreement();
        }

        // Fill dataset
        mDataset.add(companyNameInputField);
        mDataset.add(contactPersonTitleField);
        mDataset.add(phoneContactInputField);
        mDataset.add(emailContactInputField);
        mDataset.add(firstNameInputField);
        mDataset.add(secondNameInputField);
        mDataset.add(dividerField);
        mDataset.add(cityField);
        mDataset.add(userAgreementField);

        // Same as the private initializer: the button state is derived from the rows just filled.
        setContinueButtonState();
    }

    /**
     * type must be 1 or 2 here, since only those two values build mDataset, which the adapter
     * needs.
     */
    private void initializeDataset(Bundle b) {
        switch (type) {
            case 1:
                initializeAsPrivatePersonDataset(b);
                break;

            case 2:
                initializeAsLegalPersonDataset(b);
                break;
        }
    }

    /**
     * Called from onStart. It is skipped before the city row exists or while the fragment is
     * detached, because the settlement text is written straight into that row.
     */
    public void updateCity() {
        if (cityField != null && isAdded()) {
            cityField.setValue(StateSettings.getSettlementString());
            updateItem(cityField);
        }
    }

    /**
     * Redraws the row if it is in the list. A row that is not found is appended and announced as
     * an insertion, so the item ends up shown either way. Example: with 7 rows, a missing item
     * lands at index 7 and notifyItemInserted(7) is sent.
     */
    private void updateItem(ItemAuthorization item) {
        if (adapter != null && mDataset != null && item != null) {
            int i = mDataset.indexOf(item);
            if (i >= 0 && i < mDataset.size()) {
                adapter.notifyItemChanged(i);
            } else {
                mDataset.add(item);
                adapter.notifyItemInserted(mDataset.size() - 1);
            }
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // A zero nextAnim means no transition was requested, so none is built.
        if (nextAnim == 0) return null;
        // While the back stack is being cleared, the requested animation is swapped for
        // anim_to_bottom.
        if (StateUtil.isClearingBackStack) nextAnim = R.anim.anim_to_bottom;
        return AnimationUtils.loadAnimation(getActivity(), nextAnim);
    }

    private void onBottomButtonClicked() {
        // Only a form that passes validation reaches the network check, which in turn leads to the
        // map page.
        if (canGoToNextStage()) {
            checkPrincipal();
        }
    }

    private void getOnePageBack() {
        message = new Message();
        message.what = PageStates.PS_POP_BACK_STACK; // one page back
        // The fragment itself travels as the message object, naming the page to pop.
        message.obj = this;
        authorizationHandler.sendMessage(message);
    }

    private void goToCitySelection() {
        if (isItemClicked) return;
        isItemClicked = true;
        message = new Message();
        message.what = PageStates.PS_PAGE_LOCALITY;
        // The locality page opens with the SIMPLE type. The chosen city is read back in onStart
        // through updateCity.
        message.obj = OtherPageLocalityFragment.FragmentTypes.SIMPLE;
        authorizationHandler.sendMessage(message);
    }

    public void goToUserAgreement() {
        // Opens the user agreement in the parent's web view page. Nothing happens while there is
        // no parent fragment.
        if (getParentFragment() != null) {
            ((AuthorizationFragment) getParentFragment()).goToWebViewFragment(
                    new WebViewFragmentInitialDataSet(OtherPageWebViewFragment.FragmentType.USER_AGREEMENT)
            );
        }
    }

    public void goToConsentPage() {
        // Same as goToUserAgreement, but with the privacy policy type.
        if (getParentFragment() != null) {
            ((AuthorizationFragment) getParentFragment()).goToWebViewFragment(
                    new WebViewFragmentInitialDataSet(OtherPageWebViewFragment.FragmentType.PRIVACY_POLICY)
            );
        }
    }

    private void goToServiceOfficeSelection() {
        // The map opens only when none is open already, so repeated availability results cannot
        // stack maps.
        if (mapHandler == null) {
            if (getParentFragment() instanceof AuthorizationFragment) {
                ((AuthorizationFragment) getParentFragment()).hideKeyboard();
            }

            // Focus is taken off the input row that holds it, if any, so no field keeps focus
            // under the map page.
            if (getActivity() != null && getActivity().getCurrentFocus() != null && recyclerView != null) {
                RecyclerView.ViewHolder focusedViewHolder = recyclerView.findContainingViewHolder(getActivity().getCurrentFocus());
                if (focusedViewHolder instanceof AuthorizationPageBottomButtonAdapter.InputFieldViewHolder) {
                    ((AuthorizationPageBottomButtonAdapter.InputFieldViewHolder) focusedViewHolder).editText.clearFocus();
                }
            }

            // The handler is bound to this fragment's child fragment manager, so the map page
            // lives inside this page, not in the parent.
            mapHandler = new ChildFragmentHandler(getChildFragmentManager());

            message = new Message();
            message.what = PageStates.PS_PAGE_NEW_MAP;
            // The first flag is true for a legal person (type 2).
            message.obj = new GMapPointRegistrationDataset(type != 1, true);
            mapHandler.sendMessage(message);
        }
    }

    private void goToVerificationPage(boolean isEmail, HttpTaskUserStartPhoneVerification task) {
        message = new Message();

        if (isEmail) {
            message.what = PageStates.PS_PAGE_EMAIL_VERIFICATION; // go to email verification
            // Email verification needs only a true flag as its object.
            message.obj = true;
        } else {
            message.what = PageStates.PS_PAGE_PHONE_VERIFICATION; // go to phone verification

            if (task != null) {
                // The expiry handed on is the current device time plus the value
                // ParserUtil.getIntervalMillis derives from the server's time and the code's
                // expiry time, so the countdown runs on the device clock. With a null task the
                // message carries no data.
                message.obj = new PhoneVerificationInitialDataSet(task.getSecret(),
                        task.getPhone(),
                        new Date().getTime() + ParserUtil.getIntervalMillis(task.getServerTime(), task.getExpiredTime()),
                        AuthorizationByPhoneEnterCodePageFragment.FragmentTypes.REGISTRATION);
            }
        }

        authorizationHandler.sendMessage(message);

        // Once the navigation message is posted, the map child page, if open, is asked to close.
        removeMap();
    }

    private void removeMap() {
        // Nothing is sent when no map handler exists.
        if (mapHandler != null) {
            Message msg = new Message();
            msg.what = PageStates.PS_PAGE_REMOVE; // remove child fragment
            msg.obj = "GMapFragment";
            mapHandler.sendMessage(msg);
        }
    }

    /**
     * Проверяет, корректно ли введен телефон
     *
     * @param phone
     * @return false, если телефон не соответствует шаблону
     */
    private boolean isPhoneValid(String phone) {
        InputValidatorUtil.PhoneValidityState state = InputValidatorUtil.validatePhoneNumber(phone);

        // Any state other than CORRECT shows a hint on the phone row. TOO_LONG and TOO_SHORT get
        // their own text, and every other state gets the generic wrong-phone text.
        if (state != InputValidatorUtil.PhoneValidityState.CORRECT) {
            String hint;

            switch (state) {
                case TOO_LONG:
                    hint = getString(R.string.string__error_hints__phone__long);
                    break;

                case TOO_SHORT:
                    hint = getString(R.string.string__error_hints__phone__short);
                    break;

                default:
                    hint = getString(R.string.string__error_hints__phone__wrong);
            }

            // The error targets the PHONE input type, which for a private person with an email
            // login is the second contact row.
            adapter.setError(hint, ItemAuthorizationInputField.InputType.PHONE);
            return false;
        }

        return true;
    }

    /**
     * Проверяет, корректно введен email
     *
     * @param email
     * @return false, если не соответствует шаблону
     */
    private boolean isEmailValid(String email) {
        boolean isValid = InputValidatorUtil.validateEmail(email);

        // A failure marks the EMAIL row; a success makes no adapter call.
        if (!isValid) {
            adapter.setError(getString(R.string.string__error_hints__email__wrong), ItemAuthorizationInputField.InputType.EMAIL);
        }

        return isValid;
    }

    /**
     * Проверяет, достаточной ли длины введенный пароль
     *
     * @return false, если длина пароля меньше 6 символов
     */
    private boolean isPasswordLengthCorrect() {
        // A legal person has no password row, so type 2 always passes. Example: for type 1, an
        // input of 5 characters fails and one of 6 passes.
        return type == 2 || passwordInputField.getInput().length() >= 6;
    }

    /**
     * Обновляет доступность кнопки продолжения по заполненности обязательных полей
     */
    @Override
    public void setContinueButtonState() {
        switch (type) {
            case 1:
                // Spaces are stripped before the emptiness check, so a name of only spaces counts
                // as empty. The private second contact is checked as it is.
                isContinueButtonEnabled = !TextUtils.isEmpty(firstNameInputField.getInput().replaceAll(" ", ""))
                        && !TextUtils.isEmpty(secondNameInputField.getInput().replaceAll(" ", ""))
                        && !TextUtils.isEmpty(secondContactInputField.getInput());
                break;

            case 2:
                // For type 2, either a phone or an email is enough to enable the button.
                // canGoToNextStage later validates both.
                isContinueButtonEnabled = !TextUtils.isEmpty(firstNameInputField.getInput().replaceAll(" ", ""))
                        && !TextUtils.isEmpty(secondNameInputField.getInput().replaceAll(" ", ""))
                        && (!TextUtils.isEmpty(phoneContactInputField.getInput().replaceAll(" ", ""))
                        || !TextUtils.isEmpty(emailContactInputField.getInput().replaceAll(" ", "")))
                        && !TextUtils.isEmpty(companyNameInputField.getInput().replaceAll(" ", ""));
                break;
        }
    }

    /**
     * Проверяет заполнены ли корректно обязательные поля ввода
     *
     * @return false, если заполненных полей недостаточно, или что-то заполнено некорректно
     */
    private boolean canGoToNextStage() {
        // The password error is set before, and apart from, the other checks, so it shows even
        // when the rest of the form also fails.
        if (!isPasswordLengthCorrect()) {
            adapter.setError("Длина пароля меньше 6 символов", ItemAuthorizationInputField.InputType.PASSWORD);
        }

        boolean canProceed = false;

        // Nothing is validated while the button state is off or a request is pending. canProceed
        // then stays false and setErrors marks the empty rows.
        if (isContinueButtonEnabled && !isHttpTaskInProgress && isPasswordLengthCorrect()) {
            switch (type) {
                case 1: // физ.лицо
                    String secondContactInput = secondContactInputField.getInput();
                    // With isEmail true the second contact is a phone, so phone rules apply.
                    // Otherwise email rules apply and both names must be non-empty.
                    if (isEmail) {
                        canProceed = isPhoneValid(secondContactInput);
                    } else if (isEmailValid(secondContactInput)
                            && !TextUtils.isEmpty(firstNameInputField.getInput())
                            && !TextUtils.isEmpty(secondNameInputField.getInput())) {
                        canProceed = true;
                    }
                    break;

                case 2: // юр.лицо
                    String phoneInput = phoneContactInputField.getInput();
                    String emailInput = emailContactInputField.getInput();
                    // This is a short circuit: with an invalid phone the email is not checked, so
                    // only the phone row gets a format error here.
                    canProceed = isPhoneValid(phoneInput) && isEmailValid(emailInput);

                    if (TextUtils.isEmpty(firstNameInputField.getInput()) || TextUtils.isEmpty(secondNameInputField.getInput())) {
                        canProceed = false;
                    }
                    break;
            }
        }

        // On any failure, the empty-field errors for the current type are added on top of any
        // format errors.
        if (!canProceed) {
            setErrors();
        }

        return canProceed;
    }

    private void setPrivatePersonErrors() {
        // Marks each empty name and password row with the common empty hint.
        if (TextUtils.isEmpty(firstNameInputField.getInput())) {
            adapter.setError(getString(R.string.string__error_hints__common__empty), ItemAuthorizationInputField.InputType.FIRST_NAME);
        }

        if (TextUtils.isEmpty(secondNameInputField.getInput())) {
            adapter.setError(getString(R.string.string__error_hints__common__empty), ItemAuthorizationInputField.InputType.SECOND_NAME);
        }

        if (TextUtils.isEmpty(passwordInputField.getInput())) {
            adapter.setError(getString(R.string.string__error_hints__common__empty), ItemAuthorizationInputField.InputType.PASSWORD);
        }
    }

    private void setLegalPersonErrors() {
        if (TextUtils.isEmpty(companyNameInputField.getInput())) {
            adapter.setError(getString(R.string.string__error_hints__common__empty), ItemAuthorizationInputField.InputType.COMPANY_NAME);
        }

        // The +7 prefix is removed before the check, so a row holding only the prefix counts as
        // empty. Example: "+7" becomes "" and gets the error, while "+7912" becomes "912" and does
        // not.
        if (TextUtils.isEmpty(phoneContactInputField.getInput().replace("+7", ""))) {
            adapter.setError(getString(R.string.string__error_hints__common__empty), ItemAuthorizationInputField.InputType.PHONE);
        }

        if (TextUtils.isEmpty(emailContactInputField.getInput())) {
            adapter.setError(getString(R.string.string__error_hints__common__empty), ItemAuthorizationInputField.InputType.EMAIL);
        }

        if (TextUtils.isEmpty(firstNameInputField.getInput())) {
            adapter.setError(getString(R.string.string__error_hints__common__empty), ItemAuthorizationInputField.InputType.FIRST_NAME);
        }

        if (TextUtils.isEmpty(secondNameInputField.getInput())) {
            adapter.setError(getString(R.string.string__error_hints__common__empty), ItemAuthorizationInputField.InputType.SECOND_NAME);
        }
    }

    private void setErrors() {
        // Picks the empty-field marker for the current type; any other type marks nothing.
        switch (type) {
            case 1:
                setPrivatePersonErrors();
                break;

            case 2:
                setLegalPersonErrors();
                break;

        }
    }

    /**
     * Returns null when no map page is open.
     */
    public ChildFragmentHandler getChildFragmentHandler() {
        return mapHandler;
    }

    private void checkPrincipal() {

        // When offline, isOnline has already shown a toast and cleared loading, so nothing is
        // sent.
        if (!isOnline()) return;

        switch (type) {
            case 1: {
                setLoading(true);
                mHttpNetworkProvider = new HttpNetworkProvider();

                HttpTaskAvailablePrincipal task = new HttpTaskAvailablePrincipal(this);
                // The first argument is true when the value checked is an email, as the legal
                // branch shows. A private person checks the second contact, whose kind is the
                // opposite of the login, hence !isEmail.
                task.setRequestData(!isEmail, secondContactInputField.getInput());
                // The answer comes back through update() to doTaskAvailablePrincipal, which ends
                // loading.
                mHttpNetworkProvider.start(task);
                break;
            }
            case 2: {
                setLoading(true);
                mHttpNetworkProvider = new HttpNetworkProvider();
                HttpTaskAvailablePrincipal principalTask = new HttpTaskAvailablePrincipal(this);
                // A legal person checks the contact of the login kind itself.
                if (isEmail) {
                    principalTask.setRequestData(true, emailContactInputField.getInput());
                } else {
                    principalTask.setRequestData(false, phoneContactInputField.getInput());
                }
                mHttpNetworkProvider.start(principalTask);
                break;
            }
        }
    }

    private void startRegistrationRequest() {
        // The shared bufferUserData is filled in place and then passed whole to the request, so it
        // must hold this form's values before the task is built.
        StateUtil.bufferUserData.setFirstName(firstNameInputField.getInput());
        StateUtil.bufferUserData.setLastName(secondNameInputField.getInput());

        // The settlement comes from the focused user, not from the text in the city row.
        StateUtil.bufferUserData.setSettlement(UsersManager.getInstance().getFocusedUser().getSettlement());

        ServiceOffice office = UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice();
        // Without a suggested office, the default office is sent.
        if (office == null) {
            office = ServiceOffice.getDefault();
        }
        StateUtil.bufferUserData.setOfficeId(office.getOfficeId());

        // Both lists are cleared first, so each holds one entry: this form's phone and email.
        StateUtil.bufferUserData.getPhoneNumbers().clear();
        StateUtil.bufferUserData.addPhoneNumber(new UsersManager.Phone(phoneContactInputField.getInput()));
        StateUtil.bufferUserData.getEmails().clear();
        StateUtil.bufferUserData.addEmail(new UsersManager.Email(emailContactInputField.getInput()));

        setLoading(true);
        mHttpNetworkProvider = new HttpNetworkProvider();
        HttpTaskUserRegistrationRequest task = new HttpTaskUserRegistrationRequest(this);
        // The company name travels beside the user data, because bufferUserData has no field for
        // it in this flow.
        task.setRequestData(StateUtil.bufferUserData, companyNameInputField.getInput());

        HttpTask[] tasks = new HttpTask[]{task};
        mHttpNetworkProvider.execute(tasks);

        // Analytics records the registration method by the login kind.
        AnalyticsManager.defaultManager.trackLogin(
                isEmail ? AnalyticsManager.Label.REGISTRATION_METHOD_EMAIL : AnalyticsManager.Label.REGISTRATION_METHOD_PHONE
        );
    }

    private void startSimpleUserRegistration() {
        StateUtil.bufferUserData.setFirstName(firstNameInputField.getInput());
        StateUtil.bufferUserData.setLastName(secondNameInputField.getInput());
        // Only the private flow sends a password.
        StateUtil.bufferUserData.setPassword(passwordInputField.getInput());
        StateUtil.bufferUserData.setSettlement(UsersManager.getInstance().getFocusedUser().getSettlement());

        ServiceOffice office = UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice();
        if (office == null) {
            office = ServiceOffice.getDefault();
        }
        StateUtil.bufferUserData.setOfficeId(office.getOfficeId());

        // The second contact goes into the list of its own kind, the opposite of the login. With
        // isEmail true it replaces the phone list; otherwise it replaces the email list. The other
        // list keeps whatever bufferUserData already held.
        if (isEmail) {
            StateUtil.bufferUserData.getPhoneNumbers().clear();
            StateUtil.bufferUserData.addPhoneNumber(new UsersManager.Phone(secondContactInputField.getInput()));
        } else {
            StateUtil.bufferUserData.getEmails().clear();
            StateUtil.bufferUserData.addEmail(new UsersManager.Email(secondContactInputField.getInput()));
        }

        setLoading(true);
        mHttpNetworkProvider = new HttpNetworkProvider();

        HttpTaskUserRegistration task = new HttpTaskUserRegistration(this);
        // The principal type sent is the login kind.
        task.setRequestData(StateUtil.bufferUserData, isEmail ? AuthorizationMainPageFragment.PrincipalInputType.EMAIL :
            AuthorizationMainPageFragment.PrincipalInputType.PHONE);

        HttpTask[] tasks = new HttpTask[]{task};
        mHttpNetworkProvider.execute(tasks);

        AnalyticsManager.defaultManager.trackLogin(
                isEmail ? AnalyticsManager.Label.REGISTRATION_METHOD_EMAIL : AnalyticsManager.Label.REGISTRATION_METHOD_PHONE
        );
    }

    private View.OnClickListener userAgreementClickableSpan = view -> {
        // Ignored while a request is pending or while either OtherPageWebViewFragment flag is set.
        // Otherwise the keyboard is hidden before the web page opens.
        if (isHttpTaskInProgress || OtherPageWebViewFragment.isUserAgreementClicked || OtherPageWebViewFragment.isConsentClicked) {
            return;
        }

        prepareForAddingNewFragment();
        goToUserAgreement();
    };

    private View.OnClickListener consentClickableSpan = view -> {
        if (isHttpTaskInProgress || OtherPageWebViewFragment.isConsentClicked || OtherPageWebViewFragment.isUserAgreementClicked) {
            return;
        }

        // The consent flag is raised before navigating, so further taps on either span are ignored
        // until it is reset.
        OtherPageWebViewFragment.isConsentClicked = true;

        prepareForAddingNewFragment();
        goToConsentPage();
    };

    public void startUserRegistration() {
        // A second call while the first is still pending returns at once. An offline call leaves
        // the flag false, because isOnline clears loading.
        if (isHttpTaskInProgress || !isOnline()) return;

        // The flag is raised before dispatch so that no second registration can start in between.
        isHttpTaskInProgress = true;

        switch (type) {
            case 1:
                startSimpleUserRegistration();
                break;

            case 2:
                startRegistrationRequest();
                break;
        }
    }

    private void startEmailVerification() {
        ArrayList<UsersManager.Email> emailEntries = StateUtil.bufferUserData.getEmails();

        // With no email stored, nothing happens. Loading is left as it is; the result handler
        // clears it.
        if (emailEntries.isEmpty()) return;

        // The most recently added email is verified. Example: with two entries, the one at index 1
        // is used.
        String dataForVerification = emailEntries.get(emailEntries.size() - 1).getEmail();

        if (isOnline()) {
            mHttpNetworkProvider = new HttpNetworkProvider();
            HttpTaskEmailVerification task = new HttpTaskEmailVerification(this);
            task.setRequestData(dataForVerification);
            HttpTask[] tasks = new HttpTask[]{task};
            mHttpNetworkProvider.execute(tasks);
        }
    }

    private void startPhoneVerification() {
        ArrayList<UsersManager.Phone> phoneEntries = StateUtil.bufferUserData.getPhoneNumbers();

        // With no phone stored, nothing happens.
        if (phoneEntries.isEmpty()) return;

        // The last phone entry is verified, as with emails.
        String dataForVerification = phoneEntries.get(phoneEntries.size() - 1).getPhone();

        if (isOnline()) {
            mHttpNetworkProvider = new HttpNetworkProvider();
            HttpTaskUserStartPhoneVerification task = new HttpTaskUserStartPhoneVerification(this);
            task.setRequestData(dataForVerification);
            HttpTask[] tasks = new HttpTask[]{task};
            mHttpNetworkProvider.execute(tasks);

            // SmsManager.startSmsRetriever runs only after the request is sent, never while
            // offline.
            SmsManager.startSmsRetriever(getActivity());
        }
    }

    private boolean isOnline() {
        // On failure, loading is cleared and a no-internet toast shown, so callers can simply
        // return.
        if (!StateNetworkUtil.isOnline(getContext())) {
            setLoading(false);
            UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__no_internet), getContext());
            return false;
        }

        return true;
    }

    private void prepareForAddingNewFragment() {
        ((AuthorizationFragment) getParentFragment()).hideKeyboard();
    }

    @Override
    public void update(Object observable, Object data) {
        // Every task created here reports to this fragment, and results are routed by task type.
        // Other observables and unlisted task types are ignored.
        if (observable instanceof HttpTask) {
            HttpTask task = (HttpTask) observable;

            switch (task.getType()) {
                case USER_REGISTRATION:
                    doTaskUserRegistration(task);
                    break;

                case USER_REGISTRATION_REQUEST:
                    doTaskUserRegistrationRequest(task);
                    break;

                case USER_EMAIL_VERIFICATION:
                    doTaskUserEmailVerification(task);
                    break;

                case USER_START_PHONE_VERIFICATION:
                    doTaskUserPhoneVerification((HttpTaskUserStartPhoneVerification) task);
                    break;

                case USER_AVAILABLE_PRINCIPAL:
                    doTaskAvailablePrincipal((HttpTaskAvailablePrincipal) task);
                    break;
            }
        }
    }

    private void doTaskAvailablePrincipal(HttpTaskAvailablePrincipal task) {
        // Loading ends before the result is read, so the form is usable again whether or not the
        // contact is free. Any code other than 200 shows the server-error toast.
        setLoading(false);

        switch (task.getResponseCode()) {
            case 200:
                doTaskAvailablePrincipal_200(task);
                break;

            default:
                UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__server_error), getContext());
        }
    }

    private void doTaskAvailablePrincipal_200(HttpTaskAvailablePrincipal task) {
        // Registration may continue only if the contact is free and needs no verification. For a
        // private person the contact checked is the second one, whose kind is the opposite of the
        // login; a legal person checks a contact of the login kind itself.
        boolean canProceed = task.isAvailable() && !task.requiresVerification();

        if (!canProceed) {
            // Example: a private person with an email login checked a phone, so checkedEmail is
            // false and the phone-exists text is shown. A legal person with an email login checked
            // an email.
            boolean checkedEmail = type == 2 ? isEmail : !isEmail;
            String message = getString(checkedEmail ? R.string.string__error_toasts__email_already_exists : R.string.string__error_toasts__phone_already_exists);
            UIModificationUtil.showConfirmationToast(message, getContext());
        } else {
            // A free contact leads to the map page for picking a service office.
            goToServiceOfficeSelection();
        }
    }

    private void doTaskUserEmailVerification(HttpTask task) {
        // Non-200 answers go to the shared failure handler with the server's message code.
        switch (task.getResponseCode()) {
            case 200:
                doTaskUserEmailVerification_200();
                break;

            default:
                doTaskUserVerification_failure(task.getMessageCode());
                Log.e(LOG_TAG, "doTaskUserEmailVerification: ResponseCode: " + task.getResponseCode());
                break;
        }
    }

    private void doTaskUserEmailVerification_200() {
        setLoading(false);
        // No task is passed, since email verification carries no extra data.
        goToVerificationPage(isEmail, null);
    }

    private void doTaskUserPhoneVerification(HttpTaskUserStartPhoneVerification task) {
        switch (task.getResponseCode()) {
            case 200:
                doTaskUserPhoneVerification_200(task);
                break;

            default:
                doTaskUserVerification_failure(task.getMessageCode());
                Log.e(LOG_TAG, "doTaskUserPhoneVerification: ResponseCode: " + task.getResponseCode());
                break;
        }
    }

    private void doTaskUserPhoneVerification_200(HttpTaskUserStartPhoneVerification task) {
        setLoading(false);
        // The task carries the secret, phone and times that goToVerificationPage packs for the
        // code page.
        goToVerificationPage(isEmail, task);
    }

    private void doTaskUserVerification_failure(NetError reason) {
        setLoading(false);

        String errorMessage;

        switch (reason) {
            case VERIFICATION_EXPIRED:
                // The expired case reads resources and finds a view, so it returns when the
                // fragment is detached.
                if (!isAdded()) return;

                if (isEmail) {
                    errorMessage = getString(R.string.string__error_toasts__registration_verification_expired_email);
                } else {
                    errorMessage = getString(R.string.string__error_toasts__registration_verification_expired_phone);
                }

                // Shows an indefinite snackbar whose action starts verification again for the
                // login kind, using the last stored email or phone.
                SnackBar.INSTANCE.show(
                        mChildFragmentLayer.findViewById(R.id.id__account_registration_page_fragment__root),
                        errorMessage,
                        getString(R.string.string__verify_again__snackbar_button),
                        56,
                        true,
                        SnackBar.Duration.INDEFINITE,
                        () -> {
                            if (isEmail) {
                                startEmailVerification();
                            } else {
                                startPhoneVerification();
                            }
                            return null;
                        }
                );

                break;

            default:
                // Every reason other than an expired code shows the generic server-error toast.
                UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__server_error), getContext());
        }
    }

    private void doTaskUserRegistrationRequest(HttpTask task) {
        // A late response for a detached page is dropped.
        if (!isAdded()) return;

        switch (task.getResponseCode()) {
            case 200:
                doTaskUserRegistrationRequest_200();
                break;

            default: {
                setLoading(false);
                String errorMessage = "Не удалось отправить запрос на регистрацию юридического лица";
                UIModificationUtil.showConfirmationToast(errorMessage, getContext());
                Log.e(LOG_TAG, "doTaskUserRegistration: ResponseCode: " + task.getResponseCode());
                break;
            }
        }

        // The pending flag is cleared after either outcome. On success the progress view stays
        // visible, because setLoading is not called on that path.
        isHttpTaskInProgress = false;
    }

    private void doTaskUserRegistrationRequest_200() {
        Log.d("d", "d");
        message = new Message();
        // Legal registration ends on the thanks page; no verification step follows.
        message.what = PageStates.PS_PAGE_THANKS_REGISTRATION_REQUEST; // success legal person registration

        authorizationHandler.sendMessage(message);

        removeMap();
    }

    private void doTaskUserRegistration(HttpTask task) {
        // A late response for a detached page is dropped, as with the legal request.
        if (!isAdded()) return;

        switch (task.getResponseCode()) {
            case 200:
                doTaskUserRegistration_200();
                break;

            case 409: {
                // A 409 answer only shows the already-exists toast.
                setLoading(false);
                UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__principal_already_exists), getContext());
                break;
            }

            default: {
                setLoading(false);
                // For other codes the server's message code decides. An existing phone or email
                // sends the user on to verifying that contact instead of failing; anything else
                // shows the server-error toast.
                switch (task.getMessageCode()) {
                    case MOBILE_PHONE_EXISTS:
                        startPhoneVerification();
                        break;

                    case EMAIL_EXISTS:
                        startEmailVerification();
                        break;

                    default:
                        UIModificationUtil.showConfirmationToast(getString(R.string.string__error_toasts__server_error), getContext());
                        break;
                }
                Log.e(LOG_TAG, "doTaskUserRegistration: ResponseCode: " + task.getResponseCode());
                break;
            }
        }
    }

    private void doTaskUserRegistration_200() {
        // Registration succeeded, and verification follows for the login kind. Loading stays on
        // until that result arrives, since both verification handlers call setLoading(false).
        if (isEmail) {
            startEmailVerification();
        } else {
            startPhoneVerification();
        }
    }

    private void setLoading(boolean value) {
        // The one place that ties the pending flag to the progress view. INVISIBLE keeps the
        // view's space in the layout.
        isHttpTaskInProgress = value;

        if (mBottomProgress != null) {
            mBottomProgress.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressedR() {
        // While the map page is open, back goes to the map handler instead of the activity.
        if (mapHandler != null) {
            Message msg = new Message();
            msg.what = PageStates.PS_POP_BACK_STACK; // one page back
            mapHandler.sendMessage(msg);

            // With one or no entries left in the child back stack, the map is the last child page,
            // so the page is marked as closed and mapHandler is dropped.
            if (getChildFragmentManager().getBackStackEntryCount() <= 1) {
                onChildFragmentTransaction(false);
            }
        } else {
            if (getActivity() != null) {
                ((RootActivity) getActivity()).onBackPressedS(false);
            }
        }
    }

    public void onChildFragmentTransaction(boolean isShowing) {
        // The layer takes focus only while a child page is shown.
        mChildFragmentLayer.setFocusable(isShowing);

        if (!isShowing) {
            // Clearing the handler lets goToServiceOfficeSelection open a new map and hands back
            // handling to the activity again.
            mapHandler = null;
        }
    }

    /**
     * Интерфейс {@link FragmentWithCustomBackButtonBehavior}
     *
     * @return {@code true}, если рут фрагмент сейчас - фрагмент с картой или фрагмент отображает тот же функционал
     */
    @Override
    public boolean isTargetFragment() {
        return mapHandler != null;
    }

    @Override
    public void reloadSettlementDependentContent() {
        // A settlement change is passed on only to an open map page, with a null argument.
        if (mapHandler != null) {
            mapHandler.updateContentOnSettlementChange(null);
        }
    }
}
