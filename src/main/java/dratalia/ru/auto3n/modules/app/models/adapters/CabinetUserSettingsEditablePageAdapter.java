/*
 * Shows a user's first, last and middle names as editable rows, followed by a change-password
 * card, all built by setData from a UsersManager.User. Each field row's holder is also its own
 * text watcher. Typing copies the value into the row's item and, for the name fields, into the
 * shared StateUtil.bufferUserData while raising nameChanged. setErrorState marks empty first or
 * last names, and saveName moves the buffered names into the focused user. setData must run before
 * the list binds, because onBindViewHolder and setErrorState index into the rows it creates.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_page.CabinetPageItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_page.CabinetPageUserSettingsDisconnectAndChangePassItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_page.CabinetPageUserSettingsFieldItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_page.CabinetPageUserSettingsProfileItem;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;

public class CabinetUserSettingsEditablePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String LOG_TAG = "UserSettingsEditable";

    private static class CabinetUserSettingsEditablePageProfileEVH extends RecyclerView.ViewHolder {

        CabinetUserSettingsEditablePageProfileEVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Non-static so it can read mDataset and set nameChanged. The holder itself is the field's
     * text watcher, and onBindViewHolder attaches it only for changeable fields.
     */
    public class CabinetUserSettingsEditablePageFieldVH extends RecyclerView.ViewHolder implements TextWatcher {

        AppCompatEditText  mField;
        TextInputLayout    mHint;
        Button button;

        CabinetUserSettingsEditablePageFieldVH(View itemView) {
            super(itemView);
            mField = (AppCompatEditText) itemView.findViewById(R.id.id__view__cabinet_page_fragment__user_settings__editable_value_card_item__e_t);
            mHint = (TextInputLayout) itemView.findViewById(R.id.id__view__cabinet_page_fragment__user_settings__editable_value_card_item__i_l);
            button = (Button) itemView.findViewById(R.id.id__view__cabinet_page_fragment__user_settings__editable_value_card_item__button);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Keeps the "+7" prefix at the start of the field
        private TextWatcher phoneTextChangeListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text without the prefix is replaced by just "+7", so deleting the 7 from
                // "+71234" leaves "+7". The setText call re-enters this method, which then finds
                // the prefix and stops.
                if (!s.toString().startsWith("+7")) {
                    mField.setText("+7");
                    Selection.setSelection(mField.getText(), mField.getText().length());
                }
            }
        };

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Looks the item up by the holder's current adapter position, so the watcher has to be
            // detached while the holder is being rebound to another row.
            CabinetPageUserSettingsFieldItem item = (CabinetPageUserSettingsFieldItem) mDataset.get(getAdapterPosition());

            // Only the three name fields are copied into the shared buffer and mark the name as
            // changed. SECOND_NAME feeds the last name, and other types only update the item.
            switch (item.getType()) {
                case FIRST_NAME:
                    StateUtil.bufferUserData.setFirstName(s.toString());
                    nameChanged = true;
                    break;
                case SECOND_NAME:
                    StateUtil.bufferUserData.setLastName(s.toString());
                    nameChanged = true;
                    break;
                case PATRONYMIC:
                    StateUtil.bufferUserData.setMiddleName(s.toString());
                    nameChanged = true;
                    break;
                default:
                    break;
            }

            item.setParameterValue(s.toString());
        }


        @Override
        public void afterTextChanged(Editable s) {
            // After an edit, a stored error message is dropped and the hint's error display is
            // reset, so an error shows only until the next change.
            CabinetPageUserSettingsFieldItem item = (CabinetPageUserSettingsFieldItem) mDataset.get(getAdapterPosition());

            item.setParameterValue(s.toString());

            if (item.getErrorMessage() != null) {
                item.setErrorMessage(null);
                setEditTextNormalState();
            }
        }

        private void setEditTextNormalState() {
            mHint.setError(null);
            mHint.setErrorEnabled(false);
        }

        private void setEditTextErrorState(String errorMessage) {
            mHint.setErrorEnabled(true);
            mHint.setError(errorMessage);
        }
    }

    private static class CabinetUserSettingsEditablePageChangePassVH extends RecyclerView.ViewHolder {

        CardView mChangeButton;
        public TextView mTitle;

        CabinetUserSettingsEditablePageChangePassVH(View itemView) {
            super(itemView);
            mChangeButton = (CardView) itemView.findViewById(R.id.id__view__cabinet_page_fragment__user_settings__disconnect_and_change_pass_card_item__exit_button);
            mTitle = (TextView) itemView.findViewById(R.id.id__view__cabinet_page_fragment__user_settings__disconnect_and_change_pass_card_item__tv);
        }
    }

    private View.OnClickListener onChangeProfileAvatarItemClickListener;
    private View.OnClickListener onChangePasswordItemClickListener;
    private View.OnClickListener onInputFieldButtonClickListener;
    private View.OnFocusChangeListener onFocusChangeListener;

    private Context context;
    private Handler uiHandler = new Handler();

    /**
     * Null until setData runs, and getItemCount reports 0 while it is null.
     */
    private List<CabinetPageItem> mDataset = null;
    private int streetPosition;

    public CabinetUserSettingsEditablePageAdapter(View.OnClickListener onChangePasswordItemClickListener,
                                                  View.OnClickListener onChangeProfileAvatarItemClickListener,
                                                  View.OnClickListener onInputFieldButtonClickListener,
                                                  View.OnFocusChangeListener onFocusChangeListener) {
        this.onChangeProfileAvatarItemClickListener = onChangeProfileAvatarItemClickListener;
        this.onChangePasswordItemClickListener = onChangePasswordItemClickListener;
        this.onInputFieldButtonClickListener = onInputFieldButtonClickListener;
        this.onFocusChangeListener = onFocusChangeListener;
    }

    @Override
    public int getItemViewType(int position) {
        return mDataset.get(position).getCabinetPageItemType().toInt();
    }

    @Override
    public int getItemCount() {
        return mDataset != null ? mDataset.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Keeps the parent's context for resolving text colors in onBindViewHolder, so a holder
        // has to be created before any bind.
        this.context = parent.getContext();
        switch (CabinetPageItem.CabinetPageItemType.byInt(viewType)) {
            case CABINET_USER_SETTINGS_PAGE_PROFILE:
                return new CabinetUserSettingsEditablePageProfileEVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.view__cabinet_page_fragment__user_settings__profile_e_card_item, parent, false));
            case CABINET_USER_SETTINGS_PAGE_FIELD:
                return new CabinetUserSettingsEditablePageFieldVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.view__cabinet_page_fragment__user_settings__editable_value_card_item, parent, false));
            case CABINET_USER_SETTINGS_PAGE_DISCONNECT_AND_CHANGE_PASS:
                return new CabinetUserSettingsEditablePageChangePassVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.view__cabinet_page_fragment__user_settings__disconnect_and_change_pass_card_item, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CabinetPageItem item = mDataset.get(position);

        switch (item.getCabinetPageItemType()) {
            case CABINET_USER_SETTINGS_PAGE_PROFILE:
                CabinetUserSettingsEditablePageProfileEVH eVH = (CabinetUserSettingsEditablePageProfileEVH) holder;
                CabinetPageUserSettingsProfileItem profileItem = (CabinetPageUserSettingsProfileItem) item;
                break;

            case CABINET_USER_SETTINGS_PAGE_FIELD:
                CabinetUserSettingsEditablePageFieldVH vh = (CabinetUserSettingsEditablePageFieldVH) holder;
                CabinetPageUserSettingsFieldItem fieldItem = (CabinetPageUserSettingsFieldItem) item;

                // Both watchers are detached before the setText call below. Otherwise writing the
                // bound value would fire onTextChanged, copy it into the buffer and set
                // nameChanged as if the user had typed.
                vh.mField.removeTextChangedListener(vh);
                vh.mField.removeTextChangedListener(vh.phoneTextChangeListener);

                // The error is shown or cleared to match the item, since holders are recycled.
                if (fieldItem.getErrorMessage() != null) {
                    vh.setEditTextErrorState(fieldItem.getErrorMessage());
                } else {
                    vh.setEditTextNormalState();
                }
                vh.mHint.setHint(fieldItem.getParameterHint());
                vh.mField.setText(fieldItem.getParameterValue());

                vh.button.setVisibility(fieldItem.hasButton() ? View.VISIBLE : View.GONE);


                // The button keeps a click listener only for a settlement field that has a button.
                // Every other type clears it, so a recycled holder drops a listener left from an
                // earlier row.
                switch (fieldItem.getType()) {

                    case SETTLEMENT:
                        vh.button.setOnClickListener(fieldItem.hasButton() ? onInputFieldButtonClickListener : null);
                        break;
                    default:
                        vh.button.setOnClickListener(null);
                        break;
                }


                // A field whose next row is not a field gets the Done action. In the order built
                // by setData, the middle name at index 2 is followed by the password card, so it
                // gets Done, while a field in the last row is left as it was.
                if (mDataset.size() > position + 1) {
                    if (mDataset.get(position + 1) instanceof CabinetPageUserSettingsFieldItem) {
                        //nothing
                    } else {
                        vh.mField.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    }
                }

                // Read-only fields cannot take focus or show a cursor, and they use the second
                // text color.
                vh.mField.setFocusable(fieldItem.isChangeable());
                vh.mField.setFocusableInTouchMode(fieldItem.isChangeable());
                vh.mField.setCursorVisible(fieldItem.isChangeable());
                vh.mField.setTextColor(context.getResources().getColor(fieldItem.isChangeable() ? R.color.color__text_color_7 : R.color.color__text_color_11));
                // Filters and input type are reset on every bind, so a recycled holder does not
                // keep settings from another row.
                vh.mField.setFilters(new InputFilter[] {});
                vh.mField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

                // Only changeable fields get the text watcher and the focus listener, so text in
                // read-only fields is not recorded.
                if (fieldItem.isChangeable()) {
                    vh.mField.addTextChangedListener(vh);
                    vh.mField.setOnFocusChangeListener(onFocusChangeListener);
                }

                break;

            case CABINET_USER_SETTINGS_PAGE_DISCONNECT_AND_CHANGE_PASS:
                CabinetUserSettingsEditablePageChangePassVH changePassVH = (CabinetUserSettingsEditablePageChangePassVH) holder;
                changePassVH.mTitle.setText("СМЕНИТЬ ПАРОЛЬ");
                changePassVH.mTitle.setTextColor(changePassVH.mTitle.getResources().getColor(R.color.color__text_color_9));
                changePassVH.mTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                changePassVH.mChangeButton.setOnClickListener(onChangePasswordItemClickListener);
                break;
        }
    }

    /**
     * A null user returns early and keeps the current rows. Rows are placed as first name, last
     * name, middle name and the password card at indices 0 to 3, and setErrorState depends on
     * indices 0 and 1. The buffer is not filled here.
     */
    public void setData(UsersManager.User user, Context context) {
        if (user == null)
            return;

        if (mDataset != null) {
            mDataset.clear();
            mDataset = null;
        }

        mDataset = new ArrayList<>();

        CabinetPageUserSettingsFieldItem lastNameItem = new CabinetPageUserSettingsFieldItem(CabinetPageUserSettingsFieldItem.FieldType.SECOND_NAME);
        lastNameItem.setParameterHint(context.getString(R.string.string__authorization_entry_page_fragment__input_field__hint_second_name));
        lastNameItem.setParameterValue(user.getLastName());

        CabinetPageUserSettingsFieldItem firstNameItem = new CabinetPageUserSettingsFieldItem(CabinetPageUserSettingsFieldItem.FieldType.FIRST_NAME);
        firstNameItem.setParameterHint(context.getString(R.string.string__authorization_entry_page_fragment__input_field__hint_first_name));
        firstNameItem.setParameterValue(user.getFirstName());

        CabinetPageUserSettingsFieldItem middleNameItem = new CabinetPageUserSettingsFieldItem(CabinetPageUserSettingsFieldItem.FieldType.PATRONYMIC);
        middleNameItem.setParameterHint(context.getString(R.string.string__authorization_entry_page_fragment__input_field__hint_patronymic));
        middleNameItem.setParameterValue(user.getMiddleName());

        CabinetPageUserSettingsDisconnectAndChangePassItem changePasswordItem = new CabinetPageUserSettingsDisconnectAndChangePassItem();

        mDataset.add(0, firstNameItem);
        mDataset.add(1, lastNameItem);
        mDataset.add(2, middleNameItem);
        mDataset.add(changePasswordItem);

        notifyDataSetChanged();
    }


    public List<CabinetPageItem> getDataset() {
        return this.mDataset;
    }

    public int getStreetPosition() {
        return this.streetPosition;
    }

    public void setErrorState(Context context) {
        try {
            CabinetPageUserSettingsFieldItem firstNameItem = (CabinetPageUserSettingsFieldItem) mDataset.get(0);
            // Spaces are removed before the empty check, so a value of three spaces counts as
            // empty, but tabs are not removed. notifyItemChanged rebinds the row so the error
            // appears.
            if (TextUtils.isEmpty(firstNameItem.getParameterValue().replaceAll(" ", ""))) {
                firstNameItem.setErrorMessage(context.getString(R.string.string__error_hints__common__empty));
                notifyItemChanged(0);
            }

            // The middle name at index 2 is not checked.
            CabinetPageUserSettingsFieldItem lastNameItem = (CabinetPageUserSettingsFieldItem) mDataset.get(1);
            if (TextUtils.isEmpty(lastNameItem.getParameterValue().replaceAll(" ", ""))) {
                lastNameItem.setErrorMessage(context.getString(R.string.string__error_hints__common__empty));
                notifyItemChanged(1);
            }
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing while the buffer is null. The full name is rebuilt from the buffered parts, and
     * the adapter writes those parts only from onTextChanged, so fields never edited carry
     * whatever the buffer already held.
     */
    public void saveName() {
        if (StateUtil.bufferUserData != null) {
            UsersManager.User focusedUser = UsersManager.getInstance().getFocusedUser();
            focusedUser.setFirstName(StateUtil.bufferUserData.getFirstName());
            focusedUser.setLastName(StateUtil.bufferUserData.getLastName());
            focusedUser.setMiddleName(StateUtil.bufferUserData.getMiddleName());
            focusedUser.setFullName(StateUtil.bufferUserData.buildFullName());
        }
    }


    /**
     * Set by onTextChanged for any of the three name fields, and cleared only through
     * setNameChanged.
     */
    private boolean nameChanged;
    /**
     * Changed only through setAddressChanged in this class.
     */
    private boolean addressChanged;

    public boolean isNameChanged() {
        return nameChanged;
    }

    public boolean isAddressChanged() {
        return addressChanged;
    }

    public void setNameChanged(boolean nameChanged) {
        this.nameChanged = nameChanged;
    }

    public void setAddressChanged(boolean addressChanged) {
        this.addressChanged = addressChanged;
    }
}
