/*
 * Lets the user edit the name and phone number used on the order confirmation page. On creation it
 * finds that page through the root handler and keeps it as the callback. The view is filled from
 * the CONTACTS argument, and the phone is validated at once. Apply validates again and, only when
 * the phone is correct, passes both trimmed values to the callback and goes back. A failed check
 * shows the error on the phone layout and attaches this fragment as a text watcher, which clears
 * the error and detaches itself on the next edit.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.utils.InputValidatorUtil;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;
import dratalia.ru.auto3n.presentation.utils.SnackBar;

/**
 * Страница изменения контактных данных заказа
 */
public class OrderConfirmationEditContactsPageFragment extends RootFragment implements View.OnClickListener, TextWatcher {

    private static final String TAG = "OrderConfirmationEditContactsPageFragment";

    //------ Параметры инстанса
    private OrderConfirmationPageFragment callback;

    // Views
    private EditText mNameInputField;
    private EditText mPhoneInputField;
    /**
     * Wrapper of the phone field; the validation error text is set on this layout, not on the
     * field itself.
     */
    private TextInputLayout mPhoneInputLayout;

    //------------------------------------------------------------------------
    // Суперметоды
    //------------------------------------------------------------------------
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is stored in the inherited field and is used right away to find the page
        // that receives the edited contacts.
        mRootHandler = RootActivityHandler.getInstance(getFragmentManager());

        if (mRootHandler != null) {
            // The lookup uses the confirmation page's tag in the current branch. If that page is
            // absent or of another type, callback stays null, and a valid apply only closes this
            // page without passing anything on.
            Fragment orderConfirmationPageFragment = mRootHandler.findFragmentForCurrentBranch("OrderConfirmationPageFragment");
            if (orderConfirmationPageFragment instanceof OrderConfirmationPageFragment) {
                callback = (OrderConfirmationPageFragment) orderConfirmationPageFragment;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.order_confirmation_edit_contacts_page_fragment, container, false);
        // initViews must run first: initData writes into the fields it assigns, and the check at
        // the end of initData reads them.
        initViews(view);
        initData();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is shown on every resume and hidden in onPause, so it follows the page's
        // visibility.
        UIModificationUtil.showKeyboard(getActivity());

        possiblyShowWarning();
    }

    @Override
    public void onPause() {
        super.onPause();
        UIModificationUtil.hideKeyboard(getActivity());
    }

    /**
     * Возможно, сообщить о невалидности номера телефона
     */
    private void possiblyShowWarning() {
        // The warning flag is cleared in the arguments after the snackbar is shown, so the warning
        // appears once. The first resume with the flag set focuses the phone field, and every
        // later resume, such as returning from another screen, focuses the name field.
        if (getArguments() != null && getArguments().getBoolean("IS_SHOWING_WARNING")) {
            String text = getString(R.string.string__error_toasts__no_phone_number);
            SnackBar.INSTANCE.show(mNameInputField, text, "", 56, true, SnackBar.Duration.LONG, () -> null);
            getArguments().putBoolean("IS_SHOWING_WARNING", false);
            mPhoneInputField.requestFocus();
        } else {
            mNameInputField.requestFocus();
        }
    }

    private void initViews(@NonNull View view) {
        TextView headerTextView = (TextView) view.findViewById(R.id.id_title);
        ImageButton backButton = (ImageButton) view.findViewById(R.id.id_back_button);
        Button applyButton = (Button) view.findViewById(R.id.id_header_btn);
        mNameInputField = (EditText) view.findViewById(R.id.id__order_confirmation_edit_contacts_page_fragment__name__e_t);
        mPhoneInputField = (EditText) view.findViewById(R.id.id__order_confirmation_edit_contacts_page_fragment__phone__e_t);
        mPhoneInputLayout = (TextInputLayout) view.findViewById(R.id.id__order_confirmation_edit_contacts_page_fragment__phone__i_l);

        headerTextView.setText(R.string.string__order_confirmation_edit_contacts_page_fragment__header_text);
        backButton.setImageResource(R.drawable.d_btn_clear_dark);
        backButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
    }

    private void initData() {
        // Index 0 is the name and index 1 the phone. An array with fewer than two entries is
        // ignored as a whole, so neither field is filled and the phone style is not applied. An
        // empty entry leaves its field blank.
        String[] contacts = getArguments().getStringArray("CONTACTS");
        if (contacts != null && contacts.length >= 2) {
            if (!TextUtils.isEmpty(contacts[0]) && mNameInputField != null) {
                mNameInputField.setText(contacts[0]);
            }

            if (!TextUtils.isEmpty(contacts[1]) && mPhoneInputField != null) {
                mPhoneInputField.setText(contacts[1]);
            }

            UIModificationUtil.setEditTextPhoneStyle(mPhoneInputField);
        }

        // Validating here shows the error for a pre-filled invalid phone as soon as the page
        // opens. The text was set above before the watcher is attached, so filling the fields does
        // not clear that error.
        checkForError();
    }

    //------------------------------------------------------------------------
    // Реализуем View.OnClickListener
    //------------------------------------------------------------------------
    @Override
    public void onClick(View v) {
        // Back closes without saving; the header button goes through validation first.
        switch (v.getId()) {
            case R.id.id_back_button: {
                back();
                break;
            }
            case R.id.id_header_btn: {
                applyChanges();
            }
        }
    }

    /**
     * Применить введённые данные
     */
    private void setContacts() {
        if (callback != null) {

            // Each value is null only when its field is missing and is trimmed text otherwise, so
            // surrounding spaces never reach the callback.
            String name = null;
            if (mNameInputField != null) {
                name = mNameInputField.getText().toString().trim();
            }

            String phone = null;
            if (mPhoneInputField != null) {
                phone = mPhoneInputField.getText().toString().trim();
            }

            callback.setContacts(name, phone);
        }
    }

    /**
     * Если нет ошибок, то применить изменения и вернуться назад
     */
    private void applyChanges() {
        // Contacts are passed before going back, so the confirmation page already has them when it
        // shows again. On a failed check the page stays open with the error displayed.
        if (checkForError()) {
            setContacts();
            back();
        }
    }

    /**
     * Returns true when the phone is CORRECT or the phone field is absent; the name is never
     * validated. A failure also sets the error text as a side effect.
     */
    private boolean checkForError() {
        if (mPhoneInputField != null) {
            String phoneNumber = mPhoneInputField.getText().toString().trim();
            InputValidatorUtil.PhoneValidityState phoneValidityState = InputValidatorUtil.validatePhoneNumber(phoneNumber);

            if (phoneValidityState != InputValidatorUtil.PhoneValidityState.CORRECT) {
                setPhoneError(phoneValidityState);
                return false;
            }
        }
        return true;
    }

    private void setPhoneError(InputValidatorUtil.PhoneValidityState phoneValidityState) {
        if (mPhoneInputField != null && mPhoneInputLayout != null) {
            String phoneError = dratalia.ru.auto3n.modules.app.utils.TextUtils.getPhoneError(getContext(), phoneValidityState);
            mPhoneInputLayout.setError(phoneError);
            // Removing before adding keeps a single registration. An EditText keeps duplicate
            // watchers, so repeated failed checks would otherwise add this fragment several times.
            mPhoneInputField.removeTextChangedListener(this);
            mPhoneInputField.addTextChangedListener(this);
        }
    }

    //------------------------------------------------------------------------
    // Реализуем TextWatcher
    //------------------------------------------------------------------------
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The first change while an error is showing clears it and detaches the watcher. Later
        // typing then does nothing here until the next failed check attaches the watcher again.
        if (mPhoneInputLayout != null && mPhoneInputLayout.getError() != null) {
            mPhoneInputLayout.setError(null);
            mPhoneInputField.removeTextChangedListener(this);
        }
    }
}
