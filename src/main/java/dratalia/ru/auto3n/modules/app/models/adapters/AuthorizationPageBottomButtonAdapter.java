/*
 * Shows the sign-in, password and registration screens as a RecyclerView list and keeps the list
 * items in step with what the user types. Each item's type picks a view holder layout, and the
 * page type chooses between the two comment layouts. Input holders write each edit back into their
 * item and into the phone, password and fullName fields, and report changes to the
 * BottomButtonCallback. The items carry their own state (input text, error flag, toggle state), so
 * a rebind after notifyItemChanged or recycling restores what was shown. onAttachedToRecyclerView
 * and onCreateViewHolder must run before binding, because binding reads recyclerView and context.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.callbacks.BottomButtonCallback;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorization;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorizationComment;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorizationFieldTwoLines;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorizationInputField;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorizationTitle;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;

public class AuthorizationPageBottomButtonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  private static final String LOG_TAG = "Authorization";
  /**
   * Shared list of rows; holders change its items in place (input, error flag, toggle state), so
   * the caller's list reflects the user's edits.
   */
  private ArrayList<ItemAuthorization> mDataset;
  /**
   * Fixed per adapter; chooses the comment layout and whether the phone field takes focus.
   */
  private final AuthorizationPageType TYPE;
  private BottomButtonCallback fragment;
  private RecyclerView recyclerView;
  /**
   * Filled by afterTextChanged as the user types; each stays "" until its field first changes.
   */
  private String phone = "", password = "", fullName = "";
  /**
   * Taken from the parent in onCreateViewHolder; binding and afterTextChanged use it to load
   * strings.
   */
  private Context context;
  /**
   * False while onBindViewHolder sets text, so the TextWatcher callbacks fired by that
   * programmatic setText skip error handling and the continue-button callback.
   */
  private boolean isTextChangedByUser;
  private View.OnClickListener userAgreementClickListener, consentClickListener;

  public enum AuthorizationPageType
  {
    GET_CODE, NEW_PASSWORD, ACCOUNT_REGISTRATION
  }

  public AuthorizationPageBottomButtonAdapter(View.OnClickListener userAgreementClickListener, View.OnClickListener consentClickListener,
                                              ArrayList<ItemAuthorization> itemAuthorizations, BottomButtonCallback callback,
                                              AuthorizationPageType type)
  {
    isTextChangedByUser = true;
    this.userAgreementClickListener = userAgreementClickListener;
    this.consentClickListener = consentClickListener;
    mDataset = itemAuthorizations;
    fragment = callback;
    TYPE = type;
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView)
  {
    // Kept so binding can check isShown before asking a field for focus.
    this.recyclerView = recyclerView;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    context = parent.getContext();
    LayoutInflater inflater = LayoutInflater.from(context);
    View view;
    // getItemViewType returns toInt of the item type, so byInt here turns that number back into
    // the same type.
    switch (ItemAuthorization.ItemAuthorizationType.byInt(viewType))
    {
      case DIVIDER:
      {
        view = inflater.inflate(R.layout.view__divider, parent, false);
        return new DividerViewHolder(view);
      }
      case  COMMENT:
      {
        // Only registration pages use the entry-page comment layout, which also shows an 8dp top
        // margin; the other two page types fall through to the password-recovery comment layout.
        switch (TYPE)
        {
          case ACCOUNT_REGISTRATION:
          {
            view = inflater.inflate(R.layout.view__authorization_entry_page_fragment__comment, parent, false);
            return new CommentAccountRegistrationPageViewHolder(view);
          }
        }
        view = inflater.inflate(R.layout.view__password_recovery_page_fragment__comment, parent, false);
        return new CommentPasswordPageViewHolder(view);
      }
      case INPUT_FIELD:
      {
        view = inflater.inflate(R.layout.view__authorization_entry_page_fragment__input_field, parent, false);
        return new InputFieldViewHolder(view);
      }
      case FIELD_TWO_LINES:
      {
        view = inflater.inflate(R.layout.view__authorization_through_cabinet_page_fragment__field_with_two_lines, parent, false);
        return new FieldTwoLinesViewHolder(view);
      }
      case USER_AGREEMENT:
      {
        view = inflater.inflate(R.layout.view__authorization_entry_page_fragment__consent_and_user_agreement, parent, false);
        return new UserAgreementViewHolder(view);
      }
      case TITLE:
      {
        view = inflater.inflate(R.layout.view__authorization_entry_page_fragment__contact_block_title, parent, false);
        return new ContactTitleViewHolder(view);
      }
    }
    return null;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    ItemAuthorization item = mDataset.get(position);

    switch (item.getItemAuthorizationType())
    {
      case DIVIDER:
      {
        DividerViewHolder divholder = ((DividerViewHolder) holder);
        // Only the middle line is made visible; the small and big dividers keep their layout
        // visibility.
        divholder.middleDivider.setVisibility(View.VISIBLE);
      }
      break;
      case COMMENT:
      {
        ItemAuthorizationComment comment = (ItemAuthorizationComment) item;
        // The holder cast follows TYPE the same way onCreateViewHolder picked the layout, so each
        // cast matches the class that was created.
        switch (TYPE)
        {
          case GET_CODE:
          {
            CommentPasswordPageViewHolder commentHolder = ((CommentPasswordPageViewHolder) holder);
            commentHolder.text.setText(comment.getText());
          }
          break;
          case NEW_PASSWORD:
          {
            CommentPasswordPageViewHolder commentHolder = ((CommentPasswordPageViewHolder) holder);
            commentHolder.text.setText(comment.getText());
          }
          break;
          case ACCOUNT_REGISTRATION:
          {
            CommentAccountRegistrationPageViewHolder commentHolder = ((CommentAccountRegistrationPageViewHolder) holder);
            commentHolder.text.setText(comment.getText());
          }
          break;
        }
      }
      break;
      case INPUT_FIELD:
      {
        InputFieldViewHolder InputFieldHolder = ((InputFieldViewHolder) holder);
        ItemAuthorizationInputField ItemAuthInput = (ItemAuthorizationInputField) item;
        // A listener is only set, never cleared, so a recycled holder keeps the key listener of an
        // earlier item when the new item has none.
        if (ItemAuthInput.getOnKeyListener() != null)
          InputFieldHolder.editText.setOnKeyListener(ItemAuthInput.getOnKeyListener());

        // A blocked field cannot take focus or show a cursor, which makes it read-only without
        // disabling it.
        InputFieldHolder.editText.setFocusable(!ItemAuthInput.isBlocked());
        InputFieldHolder.editText.setFocusableInTouchMode(!ItemAuthInput.isBlocked());
        InputFieldHolder.editText.setCursorVisible(!ItemAuthInput.isBlocked());

        InputFieldHolder.inputLayout.setHint((ItemAuthInput.getHint()));

        // The error flag lives on the item so an error set through setError survives rebinding;
        // the normal branch also clears that flag on the item.
        if (ItemAuthInput.isErrorState)
          InputFieldHolder.setEditTextErrorState(ItemAuthInput.getErrorMessage());
        else
          InputFieldHolder.setEditTextNormalState();

        isTextChangedByUser = false;
        String input = ItemAuthInput.getInput();
        // This setText fires afterTextChanged on the same holder, which stores the text in the
        // item and in phone, password or fullName; with the flag false that pass does not change
        // error state or call the callback.
        InputFieldHolder.editText.setText(input);
        switch (ItemAuthInput.getInputType())
        {
          case PHONE:
          {
            // A stored number without a leading plus has its first '8' turned into "+7", for
            // example "89991234567" becomes "+79991234567", before the phone style is applied.
            if (!input.isEmpty() && input.charAt(0) != '+')
            {
              input = input.replaceFirst("8", "+7");
              InputFieldHolder.editText.setText(input);
            }
            UIModificationUtil.setEditTextPhoneStyle(InputFieldHolder.editText);
            InputFieldHolder.toggleButton.setVisibility(View.INVISIBLE);
            InputFieldHolder.comment.setVisibility(View.GONE);
            InputFieldHolder.bottomMargin.setVisibility(View.GONE);
            // Registration pages do not move focus to the phone field; other pages do, but only
            // when the list is on screen.
            if (TYPE != AuthorizationPageType.ACCOUNT_REGISTRATION && recyclerView.isShown())
              InputFieldHolder.editText.requestFocus();
            InputFieldHolder.bottomSmallMargin.setVisibility(View.GONE);
            InputFieldHolder.topSmallMargin.setVisibility(View.VISIBLE);
          }
          break;

          case EMAIL:
          {
            InputFieldHolder.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            InputFieldHolder.toggleButton.setVisibility(View.INVISIBLE);
            InputFieldHolder.comment.setVisibility(View.GONE);
            InputFieldHolder.bottomMargin.setVisibility(View.GONE);
            InputFieldHolder.bottomSmallMargin.setVisibility(View.GONE);
            InputFieldHolder.topSmallMargin.setVisibility(View.GONE);
          }
          break;

          case PASSWORD:
          {
            // Holders are recycled across input types, so a holder bound earlier as another field
            // may still carry its filters.
            InputFieldHolder.editText.setFilters(new InputFilter[]{}); //clear previous filters

            // Masking is left to the transformation method set below, not to the input type.
            InputFieldHolder.editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            InputFieldHolder.bottomMargin.setVisibility(View.GONE);
            InputFieldHolder.comment.setVisibility(View.VISIBLE);
            InputFieldHolder.comment
                .setText(context.getString(R.string.string__authorization_through_cabinet_page_fragment__password_comment, 6));
            InputFieldHolder.toggleButton.setVisibility(View.VISIBLE);
            InputFieldHolder.toggleButton.setChecked(ItemAuthInput.isToggleButtonChecked());
            // A checked toggle masks the password with PasswordTransformationMethod; unchecked
            // shows it as plain single-line text, matching onCheckedChanged.
            if (ItemAuthInput.isToggleButtonChecked())
              InputFieldHolder.editText.setTransformationMethod(new PasswordTransformationMethod());
            else
              InputFieldHolder.editText.setTransformationMethod(new SingleLineTransformationMethod());
            if (recyclerView.isShown())
              InputFieldHolder.editText.requestFocus();
            InputFieldHolder.bottomSmallMargin.setVisibility(View.VISIBLE);
            InputFieldHolder.topSmallMargin.setVisibility(View.GONE);
          }
          break;

          case FULL_NAME:
          {
            InputFieldHolder.editText.setFilters(new InputFilter[]{}); //clear previous filters

            InputFieldHolder.comment.setVisibility(View.GONE);
            InputFieldHolder.bottomMargin.setVisibility(View.GONE);
            InputFieldHolder.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            if (recyclerView.isShown())
              InputFieldHolder.editText.requestFocus();
            InputFieldHolder.bottomSmallMargin.setVisibility(View.GONE);
            InputFieldHolder.topSmallMargin.setVisibility(View.GONE);
          }
          break;

          case COMPANY_NAME:
          {
            // Only the two small margins change here; input type, filters, comment and toggle keep
            // whatever this holder last had.
            InputFieldHolder.bottomSmallMargin.setVisibility(View.VISIBLE);
            InputFieldHolder.topSmallMargin.setVisibility(View.VISIBLE);
          }
          break;

          case FIRST_NAME:
          case PATRONYMIC:
          {
            InputFieldHolder.editText.setFilters(new InputFilter[]{}); //clear previous filters

            InputFieldHolder.bottomMargin.setVisibility(View.GONE);
            InputFieldHolder.comment.setVisibility(View.GONE);
            InputFieldHolder.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            InputFieldHolder.bottomSmallMargin.setVisibility(View.GONE);
            InputFieldHolder.topSmallMargin.setVisibility(View.GONE);
          }
          break;

          case SECOND_NAME:
          {
            InputFieldHolder.editText.setFilters(new InputFilter[]{}); //clear previous filters

            InputFieldHolder.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            InputFieldHolder.bottomMargin.setVisibility(View.GONE);
            InputFieldHolder.comment.setVisibility(View.GONE);
            InputFieldHolder.bottomSmallMargin.setVisibility(View.GONE);
            InputFieldHolder.topSmallMargin.setVisibility(View.GONE);
          }
          break;
        }
        // Restored after all programmatic text changes, so later keystrokes run the full
        // afterTextChanged handling again.
        isTextChangedByUser = true;
      }
      break;
      case FIELD_TWO_LINES:
      {
        ItemAuthorizationFieldTwoLines fieldWithTwoLines = (ItemAuthorizationFieldTwoLines) item;
        FieldTwoLinesViewHolder fieldHolder = ((FieldTwoLinesViewHolder) holder);

        fieldHolder.header.setText(fieldWithTwoLines.getHeaderText());
        fieldHolder.valueTV.setText(fieldWithTwoLines.getValue());
        // The whole row is the click target for this item.
        fieldHolder.itemView.setOnClickListener(fieldWithTwoLines.getOnClickListener());
      }
      break;

      case USER_AGREEMENT:
      {
        UserAgreementViewHolder userAgreementViewHolder = (UserAgreementViewHolder) holder;
        // The strings hold markup, parsed by Html.fromHtml into styled text; both agreement views
        // share one listener and the consent text has its own.
        userAgreementViewHolder.userAgreement.setText(Html.fromHtml(context
            .getString(R.string.string__authorization_through_cabinet_page_fragment__comment_second_part_fp)));
        userAgreementViewHolder.userAgreement2.setText(Html.fromHtml(context
            .getString(R.string.string__authorization_through_cabinet_page_fragment__comment_second_part_sp)));
        userAgreementViewHolder.consent
            .setText(Html.fromHtml(context.getString(R.string.string__authorization_through_cabinet_page_fragment__comment_third_part)));

        userAgreementViewHolder.userAgreement.setOnClickListener(userAgreementClickListener);
        userAgreementViewHolder.userAgreement2.setOnClickListener(userAgreementClickListener);
        userAgreementViewHolder.consent.setOnClickListener(consentClickListener);
      }
      break;

      case TITLE:
      {
        ContactTitleViewHolder titleViewHolder = (ContactTitleViewHolder) holder;
        ItemAuthorizationTitle title = (ItemAuthorizationTitle) item;
        titleViewHolder.title.setText(title.getText());
      }
      break;
    }
  }

  @Override
  public int getItemCount()
  {
    return mDataset.size();
  }

  @Override
  public int getItemViewType(int position)
  {
    // Encoded as an int so onCreateViewHolder can decode it with byInt.
    return mDataset.get(position).getItemAuthorizationType().toInt();
  }

  /**
   * Marks the first input item of the given type as in error and rebinds that row so
   * onBindViewHolder shows the message; items of other types and any later match are left alone,
   * and nothing happens when no item has that type.
   */
  public void setError(String error, ItemAuthorizationInputField.InputType type)
  {
    for (int i = 0; i < mDataset.size(); i++)
    {
      if (mDataset.get(i) instanceof ItemAuthorizationInputField)
        if (((ItemAuthorizationInputField) mDataset.get(i)).getInputType() == type)
        {
          ItemAuthorizationInputField item = (ItemAuthorizationInputField) mDataset.get(i);
          item.setErrorMessage(error);
          item.isErrorState = true;
          notifyItemChanged(i);
          // Stops at the first match, so only one row is refreshed.
          break;
        }
    }
  }

  private class DividerViewHolder extends RecyclerView.ViewHolder
  {
    /**
     * Only the middle view is used by binding; the other two are looked up but left as the layout
     * sets them.
     */
    View smallDivider, middleDivider, bigDivider;

    DividerViewHolder(View view)
    {
      super(view);
      smallDivider = view.findViewById(R.id.id_small_divider);
      middleDivider = view.findViewById(R.id.id_middle_divider);
      bigDivider = view.findViewById(R.id.id_big_divider);
    }
  }

  /**
   * Holder for one text field; it watches its own EditText and toggle, and looks up its item by
   * adapter position on each callback, so it always acts on the row it is bound to.
   */
  public class InputFieldViewHolder extends RecyclerView.ViewHolder
      implements TextWatcher, CompoundButton.OnCheckedChangeListener
  {
    TextInputLayout inputLayout;
    public EditText editText;
    TextView comment;
    ToggleButton toggleButton;
    View bottomMargin, topSmallMargin, bottomSmallMargin;

    InputFieldViewHolder(View view)
    {
      super(view);
      inputLayout = view.findViewById(R.id.id__view__authorization_entry_page_fragment__input_field__input_layout);
      editText = view.findViewById(R.id.id__view__authorization_entry_page_fragment__input_field__edit_text);
      toggleButton = view.findViewById(R.id.id__view__authorization_entry_page_fragment__toggle_button);
      bottomMargin = view.findViewById(R.id.id__view__authorization_entry_page_fragment__input_field__bottom_margin_view);
      comment = view.findViewById(R.id.id__view__authorization__input_field__comment);
      // The holder is its own TextWatcher and toggle listener, registered once here and reused
      // across every item it is bound to.
      editText.addTextChangedListener(this);
      toggleButton.setOnCheckedChangeListener(this);
      topSmallMargin = view.findViewById(R.id.id_top_small_margin_view);
      bottomSmallMargin = view.findViewById(R.id.id_bottom_small_margin_view);
      ((CardView) view).setCardElevation(3);
    }

    /**
     * Clears the error both on screen and on the item, so the next rebind does not bring it back.
     */
    private void setEditTextNormalState()
    {
      ((ItemAuthorizationInputField) mDataset.get(getAdapterPosition())).isErrorState = false;
      inputLayout.setError(null);
      inputLayout.setErrorEnabled(false);
    }

    /**
     * Only the view changes here; the item's error flag is set by setError, not by this method.
     */
    private void setEditTextErrorState(String errorMessage)
    {
      inputLayout.setErrorEnabled(true);
      inputLayout.setError(errorMessage);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
      // Stays "" for types without a case in the first switch, for example COMPANY_NAME, so an
      // empty field of that type shows the error state with an empty message.
      String currentError = "";
      ItemAuthorizationInputField item = (ItemAuthorizationInputField) mDataset.get(getAdapterPosition());
      String input = s.toString();
      // Stored before any correction, so after the phone reset below the nested setText call
      // stores "+7" again.
      item.setInput(input);
      switch (item.getInputType())
      {
        case PHONE:
        {
          // Any edit that removes the "+7" prefix resets the field to just "+7"; that setText runs
          // this method again with "+7", and the selection moves the cursor after the prefix.
          if (!input.startsWith("+7"))
          {
            Log.i(LOG_TAG, "PHONE: !input.startsWith(\"+7\")");
            editText.setText("+7");
            Selection.setSelection(editText.getText(), editText.getText().length());
            input = "+7";
          }
          // Set for each edit of a phone field, including edits made during binding, so getPhone
          // returns the latest text.
          phone = input;
          currentError = context.getString(R.string.string__error_hints__common__empty);
        }
        break;
        case EMAIL:
        {
          currentError = context.getString(R.string.string__error_hints__common__empty);
        }
        break;
        case PASSWORD:
        {
          password = input;
          currentError = context.getString(R.string.string__error_hints__password__empty);
        }
        break;
        // All three name types write to the same fullName field, so the last one edited wins.
        case FULL_NAME:
        case SECOND_NAME:
        case FIRST_NAME:
        {
          fullName = input;
          currentError = context.getString(R.string.string__error_hints__common__empty);
        }
        break;
      }
      // Skipped during binding, so showing stored text never adds or clears an error by itself.
      if (isTextChangedByUser)
      {
        switch (item.getInputType())
        {
          // The patronymic may be empty: it always leaves the error state, and the continue-button
          // callback is not called for it.
          case PATRONYMIC:
            setEditTextNormalState();
            break;
          default:
          {
            // Any other type shows its error while empty and clears it once text exists, then
            // tells the callback to update the continue button, which can then read the new
            // values.
            if (!input.equals(""))
              setEditTextNormalState();
            else
              setEditTextErrorState(currentError);
            fragment.setContinueButtonState();
          }
        }
      }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
      ((ItemAuthorizationInputField) mDataset.get(getAdapterPosition())).setToggleButtonChecked(isChecked);
      if (isChecked)
        editText.setTransformationMethod(new PasswordTransformationMethod());
      else
        editText.setTransformationMethod(new SingleLineTransformationMethod());
      // Puts the cursor after the last character once the masking changes.
      editText.setSelection(editText.getText().length());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }
  }

  /**
   * Read-only row with a header and a value; onBindViewHolder sets the row's click listener.
   */
  private class FieldTwoLinesViewHolder extends RecyclerView.ViewHolder
  {
    TextView header, valueTV;

    FieldTwoLinesViewHolder(View view)
    {
      super(view);
      header = view.findViewById(R.id.id__view__authorization_through_cabinet_page_fragment__field_with_two_lines__header);
      valueTV = view.findViewById(R.id.id__view__authorization_through_cabinet_page_fragment__field_with_two_lines__value);
      ((CardView) view).setCardElevation(3);
    }
  }

  private class UserAgreementViewHolder extends RecyclerView.ViewHolder
  {
    TextView userAgreement, userAgreement2;
    TextView consent;

    UserAgreementViewHolder(View view)
    {
      super(view);
      userAgreement = view.findViewById(R.id.id__view__authorization_entry_page_fragment__consent_and_user_agreement_user_agreement);
      userAgreement2 = view.findViewById(R.id.id__view__authorization_entry_page_fragment__consent_and_user_agreement_user_agreement_2);
      consent = view.findViewById(R.id.id__view__authorization_entry_page_fragment__consent_and_user_agreement_consent);
    }
  }

  private class CommentAccountRegistrationPageViewHolder extends RecyclerView.ViewHolder
  {
    TextView text;
    View topMargin;

    CommentAccountRegistrationPageViewHolder(View view)
    {
      super(view);
      text = view.findViewById(R.id.id__view__authorization_entry_page_fragment__comment__text);
      topMargin = view.findViewById(R.id.id__view__authorization_entry_page_fragment__comment__top_margin_view_8dp);
      // Shown for each registration comment, not toggled per item.
      topMargin.setVisibility(View.VISIBLE);
    }
  }

  private class CommentPasswordPageViewHolder extends RecyclerView.ViewHolder
  {
    TextView text;

    CommentPasswordPageViewHolder(View view)
    {
      super(view);
      text = view.findViewById(R.id.id__view__password_recovery_page_fragment__comment__text);
    }
  }

  private class ContactTitleViewHolder extends RecyclerView.ViewHolder
  {
    TextView title;

    ContactTitleViewHolder(View view)
    {
      super(view);
      title = view.findViewById(R.id.view__authorization_entry_page_fragment__contact_block_title_title);
    }
  }

  /**
   * Last phone text seen by afterTextChanged, or "" if no phone field has changed yet.
   */
  public String getPhone()
  {
    return phone;
  }

  /**
   * Last password text seen by afterTextChanged, or "" if no password field has changed yet.
   */
  public String getPassword()
  {
    return password;
  }
}
