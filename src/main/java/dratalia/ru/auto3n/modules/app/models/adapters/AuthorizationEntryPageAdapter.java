/*
 * Feeds a RecyclerView with an authorization form built from a list of ItemAuthorization items:
 * comments, typed input fields, a continue button and a cabinet button. getItemViewType turns each
 * item's type into an int, which onCreateViewHolder maps back to a layout and holder, and
 * onBindViewHolder copies the item's state into the views. Input holders watch their EditText and
 * write each edit back into the list item. They also cache the last value for each field kind and,
 * for user edits only, recompute whether the continue button items are enabled. setError marks a
 * field as failed from outside, and the change reaches the screen through notifyItemChanged and a
 * rebind.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorization;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorizationComment;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorizationContinueButton;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorizationInputField;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;

public class AuthorizationEntryPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored as the caller's own list reference; every holder reads and writes items through it by
     * adapter position, so its order must match what the RecyclerView shows.
     */
    private ArrayList<ItemAuthorization> mDataset;

    /**
     * Captured from the parent on each onCreateViewHolder call; afterTextChanged uses it to load
     * the empty-field error string, which is possible because holders only exist after creation.
     */
    private Context context;

    private static final String LOG_TAG = "Authorization";

    // listeners
    private View.OnClickListener continueButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.i("ClickListener", "default_implementation");
        }
    };
    /**
     * Attached in each CabinetButtonViewHolder constructor; onBindViewHolder has no case for that
     * row, so nothing else is set on it.
     */
    private View.OnClickListener cabinetButtonClickListener;

    /**
     * Listeners must be stored before any holder is created, because the button holders attach
     * them in their constructors rather than on bind.
     */
    public AuthorizationEntryPageAdapter(View.OnClickListener continueButtonClickListener,
                             View.OnClickListener cabinetButtonClickListener,
                             ArrayList<ItemAuthorization> dataSet) {
        this.continueButtonClickListener = continueButtonClickListener;
        this.cabinetButtonClickListener = cabinetButtonClickListener;
        mDataset = dataSet;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();

        // viewType is the int produced by getItemViewType, so byInt must invert toInt for every
        // type that can appear in the list.
        switch (ItemAuthorization.ItemAuthorizationType.byInt(viewType)) {
            case COMMENT: {
                View view = LayoutInflater.from(context).inflate(R.layout.view__authorization_entry_page_fragment__comment, parent, false);
                return new CommentViewHolder(view);
            }
            case INPUT_FIELD: {
                View view = LayoutInflater.from(context).inflate(R.layout.view__authorization_entry_page_fragment__input_field, parent, false);
                return new InputFieldViewHolder(view);
            }
            case CONTINUE_BUTTON: {
                View view = LayoutInflater.from(context).inflate(R.layout.view__authorization_entry_page_fragment__continue_button, parent, false);
                return new ContinueButtonViewHolder(view);
            }
            case NO_BACKGROUND_BUTTON: {
                View view = LayoutInflater.from(context).inflate(R.layout.view__authorization_entry_page_fragment__cabinet_button, parent, false);
                return new CabinetButtonViewHolder(view);
            }
        }

        // something wrong, you should check it out
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ItemAuthorization item = mDataset.get(position);
        switch(item.getItemAuthorizationType()) {
            case COMMENT: {
                CommentViewHolder holder = (CommentViewHolder) viewHolder;
                ItemAuthorizationComment comment = (ItemAuthorizationComment) item;

                holder.text.setText(comment.getText());

                // Only the row at position 0 shows the top spacer. A comment at position 0 gets
                // its top spacer VISIBLE and its bottom spacer GONE, and one at position 3 gets
                // the reverse.
                if (position == 0) {
                    holder.topMargin.setVisibility(View.VISIBLE);
                    holder.bottomMargin.setVisibility(View.GONE);
                } else {
                    holder.topMargin.setVisibility(View.GONE);
                    holder.bottomMargin.setVisibility(View.VISIBLE);
                }

                break;
            }
            case INPUT_FIELD: {
                InputFieldViewHolder holder = (InputFieldViewHolder) viewHolder;
                ItemAuthorizationInputField field = (ItemAuthorizationInputField) item;

                // Holders are recycled between fields, so the input type is reset on every bind;
                // any kind other than PHONE and EMAIL, such as FULL_NAME, falls back to plain
                // text.
                switch (field.getInputType()) {
                    case PHONE: {
                        holder.editText.setInputType(InputType.TYPE_CLASS_PHONE);
                        break;
                    }
                    case EMAIL: {
                        holder.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                        break;
                    }
                    default: {
                        holder.editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                }

                // The error flag comes from the item, where setError places it; the error branch
                // clears the layout hint, and the other branch keeps the item's flag false.
                if (field.isErrorState) {
                    holder.setEditTextErrorState(field.getErrorMessage());
                } else {
                    holder.setEditTextNormalState();
                }

                // setText fires afterTextChanged synchronously. Lowering the shared flag around it
                // lets the watcher store the restored value and refresh the per-kind cache,
                // without validating the field or touching the continue button.
                isTextChangedByUser = false;
                holder.editText.setText(field.getInput());
                isTextChangedByUser = true;
                break;
            }
            case CONTINUE_BUTTON: {
                ContinueButtonViewHolder holder = (ContinueButtonViewHolder) viewHolder;
                ItemAuthorizationContinueButton button = (ItemAuthorizationContinueButton) item;

                // Stores the bound item on the button as its tag, replacing whatever a recycled
                // holder carried before.
                holder.button.setTag(button);

                // The enabled flag is whatever setContinueButtonState last wrote into the item; a
                // rebind is how that change reaches the button.
                UIModificationUtil.setContinueButtonEnabled(button.isEnabled(), holder.button);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type, not its position, decides the holder kind, and the int must round-trip
        // through byInt in onCreateViewHolder.
        return mDataset.get(position).getItemAuthorizationType().toInt();
    }

    // view holders

    private class CommentViewHolder extends RecyclerView.ViewHolder {

        TextView text;
        View topMargin, bottomMargin;

        CommentViewHolder(View view) {
            super(view);

            text = view.findViewById(R.id.id__view__authorization_entry_page_fragment__comment__text);
            topMargin = view.findViewById(R.id.id__view__authorization_entry_page_fragment__comment__top_margin_view_24dp);
            bottomMargin = view.findViewById(R.id.id__view__authorization_entry_page_fragment__comment__bottom_margin_view);
        }
    }

    private class InputFieldViewHolder extends RecyclerView.ViewHolder implements TextWatcher {

        TextInputLayout inputLayout;
        EditText editText;

        InputFieldViewHolder(View view) {
            super(view);

            inputLayout = view.findViewById(R.id.id__view__authorization_entry_page_fragment__input_field__input_layout);

            editText = view.findViewById(R.id.id__view__authorization_entry_page_fragment__input_field__edit_text);
            // Each holder registers itself once, when created. The watcher stays attached through
            // recycling, so it always acts on whatever item sits at the holder's current adapter
            // position.
            editText.addTextChangedListener(this);
        }

        /**
         * Снимает признак ошибки с поля ввода.
         */
        private void setEditTextNormalState() {
            // Looks up the item by the holder's current adapter position, so this only works while
            // the holder is bound to a position.
            ItemAuthorizationInputField item = (ItemAuthorizationInputField) mDataset.get(getAdapterPosition());
            item.isErrorState = false;
        }

        /**
         * Сбрасывает подсказку поля ввода.
         *
         * @param message  сообщение об ошибке
         */
        private void setEditTextErrorState(String message) {
            ItemAuthorizationInputField item = (ItemAuthorizationInputField) mDataset.get(getAdapterPosition());

            // Removing the layout's hint is the only view change this method makes.
            inputLayout.setHint(null);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * После зарегистрированного изменения текст устанавливает в ItemAuthorizationInputField
         * и если все поля заполнены, то делает кнопку продолжить активной.
         */
        @Override
        public void afterTextChanged(Editable s) {

            // декларируем тип изменяемого поля
            ItemAuthorizationInputField field = (ItemAuthorizationInputField) mDataset.get(getAdapterPosition());

            // The text is written back to the item on every change, including the programmatic
            // setText during bind.
            String text = s.toString();

            // обновляем значение введённого текста в данных
            field.setInput(text);

            // запоминаем введённое значение по типу поля
            switch (field.getInputType()) {
                // Each case overwrites the cache for one field kind. If the list holds two fields
                // of the same kind, the last one edited wins, and kinds outside these three update
                // only their item.
                case PHONE: {
                    phone = text;
                    break;
                }
                case EMAIL: {
                    email = text;
                    break;
                }
                case FULL_NAME: {
                    fullName = text;
                    break;
                }
            }

            // Validation runs only for user edits. An emptied field gets the error state, a
            // non-empty one clears it, and the button state is recomputed from all three cached
            // values. For example, typing into the email field while the full-name cache is still
            // empty leaves the button disabled.
            if (isTextChangedByUser) {
                if (!text.equals("")) {
                    setEditTextNormalState();
                } else {
                    setEditTextErrorState(context.getString(R.string.string__error_hints__common__empty));
                }

                setContinueButtonState(fullName, phone, email);
            }
        }
    }

    private class ContinueButtonViewHolder extends RecyclerView.ViewHolder {

        Button button;

        ContinueButtonViewHolder(View view) {
            super(view);

            button = view.findViewById(R.id.id__view__authorization_entry_page_fragment__continue_button);
            // The listener is read from the adapter field at creation time, so replacing the field
            // later does not affect holders that already exist.
            button.setOnClickListener(continueButtonClickListener);
        }
    }

    private class CabinetButtonViewHolder extends RecyclerView.ViewHolder {

        Button button;

        CabinetButtonViewHolder(View view) {
            super(view);

            button = view.findViewById(R.id.id__view__authorization_entry_page_fragment__cabinet_button);
            // Same pattern as the continue button: the click handling is fixed when the holder is
            // created and is not refreshed on bind.
            button.setOnClickListener(cabinetButtonClickListener);
        }
    }

    // functions

    /**
     * Отключает возможность отправить заявку если поля ввода пусты
     * или возвращает компоненту изначальное состояние.
     *
     * @param fullName  введённое ФИО
     * @param phone     введённый телефон
     * @param email     введённый e-mail
     */
    public void setContinueButtonState(String fullName, String phone, String email) {
        // контроль заполненности полей
        boolean filledUpState = !(fullName.equals("")
                || phone.equals("")
                || email.equals(""));

        // меняем состояние кнопки отправки формы
        for (int i = 0; i < mDataset.size(); i++) {
            // Every continue button item in the list gets the same flag and a rebind, which runs
            // onBindViewHolder to apply it. With fullName "a", phone "1" and email "",
            // filledUpState is false, so the button is disabled.
            if (mDataset.get(i) instanceof ItemAuthorizationContinueButton) {
                ((ItemAuthorizationContinueButton) mDataset.get(i)).setEnabled(filledUpState);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Помечает первое поле ввода указанного типа как ошибочное
     * и сохраняет для него сообщение об ошибке.
     *
     */
    public void setError(String errorMessage, ItemAuthorizationInputField.InputType type) {

        // Scans the list in order and stops at the first input field of the requested type, so a
        // second field of that type is never marked; if no field matches, nothing changes.
        for (int i = 0; i < mDataset.size(); i++) {
            if (mDataset.get(i) instanceof ItemAuthorizationInputField) {
                if (((ItemAuthorizationInputField) mDataset.get(i)).getInputType() == type) {
                    ItemAuthorizationInputField item = (ItemAuthorizationInputField) mDataset.get(i);
                    item.setErrorMessage(errorMessage);
                    item.isErrorState = true;

                    // The rebind reads isErrorState and calls setEditTextErrorState, which is
                    // where the view changes.
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    // необходимо, чтобы определить, вызвал ли изменение текста пользователь.
    // Если он, то проводится анализ поля
    private boolean isTextChangedByUser = true;

    /**
     * These start empty rather than null, so setContinueButtonState can call equals before every
     * field has been touched. The button stays disabled until each of the three kinds holds a
     * non-empty value.
     */
    private String fullName = "", phone = "", email = "";


}
