/*
 * Drives a RecyclerView for an authorization screen whose rows (logo, input fields, consent text,
 * buttons, social icons) are described by a list of ItemAuthorization objects, and each row's type
 * enum picks the layout and view holder. Binding copies the item's state onto reused views: hint,
 * input, error or message, progress visibility and the password toggle. User edits and toggles
 * write back to the item, so the list keeps the state across recycling. The host changes the page
 * through the public methods, which edit the list or item flags and then send the matching notify
 * call so only affected rows rebind. One email watcher and one password watcher are shared across
 * binds and re-pointed at whichever EditText was bound last.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.listeners.LTextWatcher;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.NoBackGroundButtonViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorization;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorizationInputField;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.authorization_entry_page.ItemAuthorizationNoBackgroundButton;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;

public class AuthorizationThroughCabinetPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String LOG_TAG = "AuthorizationAdapter";
    /**
     * Row models in display order; an index here is the adapter position used by every notify call
     * and by the getAdapterPosition lookups in the holders.
     */
    private ArrayList<ItemAuthorization> mDataset;

    private View.OnKeyListener onOkKeyListener;
    private View.OnClickListener userAgreementClickListener;
    private View.OnClickListener consentClickListener;
    /**
     * Taken from the parent in onCreateViewHolder, so it is null until the first holder is
     * created; binding and setContinueButtonEnabled read strings and colors through it.
     */
    private Context context;
    private LTextWatcher emailTextWatcher;
    private LTextWatcher passwordTextWatcher;
    private View.OnLongClickListener onLongClickListener;

    /**
     * Public flag that is false while the adapter itself writes text or transformation methods
     * into an EditText; the input holder's afterTextChanged clears error and message state only
     * while it is true.
     */
    public boolean isTextChangedByUser = true;
    /**
     * isLogoResized makes the logo sizing run once per adapter; logoHeight carries the logo row's
     * natural height from the measure in bind to the layout listener that applies it.
     */
    private boolean isLogoResized = false;
    private int logoHeight;

    /**
     * Stored on attach so the logo sizing can read the list's width and top offset, and
     * requestFocus can look up holders.
     */
    private RecyclerView recyclerView;

    /**
     * Stores the host's listeners and watchers; the list is kept as passed, not copied, so the
     * public methods below edit the caller's list.
     */
    public AuthorizationThroughCabinetPageAdapter(View.OnKeyListener onOkKeyListener,
                                                  View.OnClickListener userAgreementClickListener,
                                                  View.OnClickListener consentClickListener,
                                                  LTextWatcher emailTextWatcher,
                                                  LTextWatcher passwordTextWatcher,
                                                  ArrayList<ItemAuthorization> dataSet) {
        this.onOkKeyListener = onOkKeyListener;
        this.userAgreementClickListener = userAgreementClickListener;
        this.consentClickListener = consentClickListener;
        this.emailTextWatcher = emailTextWatcher;
        this.passwordTextWatcher = passwordTextWatcher;
        this.mDataset = dataSet;
    }


    /**
     * Limits used by findAndChange: a missing item is appended only while the list size is at most
     * this index, so it can only land at or before that position. Example: with two rows, the
     * password field (1) is not appended, while the forgotten-password button (2) is appended at
     * index 2.
     */
    private static int PASSWORD_ITEM_INDEX = 1;
    private static int PASSWORD_FORGOTTEN_ITEM_INDEX = 2;

    /**
     * Applied only to EMAIL_OR_PHONE fields at bind time, so rows bound before this call keep
     * their previous long-click listener.
     */
    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        switch (ItemAuthorization.ItemAuthorizationType.byInt(viewType)) {

            case COMMENT:
                View view = LayoutInflater.from(context).inflate
                        (R.layout.view__authorization_entry_page_fragment__consent_and_user_agreement, parent, false);
                return new CommentViewHolder(view);
            case INPUT_FIELD:
                view = LayoutInflater.from(context).inflate
                        (R.layout.view__authorization_entry_page_fragment__input_field, parent, false);
                return new InputFieldViewHolder(view);
            case CONTINUE_BUTTON:
                view = LayoutInflater.from(context).inflate
                (R.layout.view__authorization_entry_page_fragment__continue_button, parent, false);
                return new ContinueButtonViewHolder(view);
            case NO_BACKGROUND_BUTTON:
                view = LayoutInflater.from(context).inflate
                        (R.layout.view__authorization_through_cabinet_page_fragment__no_background_button, parent, false);
                return new NoBackGroundButtonViewHolder(view);
            case SOCIALS:
                view = LayoutInflater.from(context).inflate
                        (R.layout.view__authorization_through_cabinet_page_fragment__social_nets, parent, false);
                return new SocialsViewHolder(view);
            case LOGO:
                view = LayoutInflater.from(context).inflate
                        (R.layout.view__authorization_through_cabinet_page_fragment__logo, parent, false);
                return new LogoViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every view property a row type uses is written on each bind, because holders are
        // recycled and would otherwise show the previous row's state. CONTINUE_BUTTON and SOCIALS
        // rows have no case here and keep their inflated layout as is.
        ItemAuthorization item = mDataset.get(position);
        switch (item.getItemAuthorizationType()) {

            case COMMENT:
                CommentViewHolder commentViewHolder = (CommentViewHolder) holder;

                // The three texts come from string resources parsed as HTML; both agreement views
                // share one click listener.
                commentViewHolder.userAgreement.setText(Html.fromHtml(context.getString(R.string.string__authorization_through_cabinet_page_fragment__comment_second_part_fp)));
                commentViewHolder.userAgreement2.setText(Html.fromHtml(context.getString(R.string.string__authorization_through_cabinet_page_fragment__comment_second_part_sp)));
                commentViewHolder.consent.setText(Html.fromHtml(context.getString(R.string.string__authorization_through_cabinet_page_fragment__comment_third_part)));

                commentViewHolder.userAgreement.setOnClickListener(userAgreementClickListener);
                commentViewHolder.userAgreement2.setOnClickListener(userAgreementClickListener);
                commentViewHolder.consent.setOnClickListener(consentClickListener);

                break;

            case INPUT_FIELD:
                InputFieldViewHolder ifvh = (InputFieldViewHolder) holder;
                ItemAuthorizationInputField item0 = (ItemAuthorizationInputField) item;

                // Detaches this holder's own watcher before the adapter writes text, so those
                // writes do not reach afterTextChanged; it is added back at the end of this case.
                ifvh.editText.removeTextChangedListener(ifvh);
                ifvh.editText.setTag(position);
                ifvh.inputLayout.setHint(item0.getHint());

                // The error is cleared first and then reapplied from the item flags. If both flags
                // are set, both calls run and the message call, coming last, decides the text and
                // style shown.
                ifvh.inputLayout.setError(null);
                ifvh.inputLayout.setErrorEnabled(false);
                if (item0.isErrorState)
                    ifvh.setMessageTextState(item0.getErrorMessage(), true);
                if (item0.isMessageState)
                    ifvh.setMessageTextState(item0.getMessage(), false);
                // One-shot request: focus is cleared on this bind and the flag reset, so later
                // rebinds leave focus alone.
                if (item0.shouldClearFocus()) {
                    ifvh.editText.clearFocus();
                    item0.setShouldClearFocus(false);
                }

                switch (item0.getInputType()) {
                    case EMAIL:
                        // The shared email watcher is removed before being re-added because
                        // addTextChangedListener appends to a list; without this a recycled
                        // EditText would call it once per earlier bind. It is then re-pointed at
                        // this row's EditText and icon, and the icon shows only when the item's
                        // toggle flag is set.
                        ifvh.editText.removeTextChangedListener(emailTextWatcher);
                        emailTextWatcher.setEditText(ifvh.editText);
                        emailTextWatcher.setIcon(ifvh.icon);
                        ifvh.editText.addTextChangedListener(emailTextWatcher);
                        ifvh.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                        ifvh.icon.setVisibility(item0.isToggleButtonChecked() ? View.VISIBLE : View.INVISIBLE);
                        ifvh.progress.setVisibility(item0.getProgressVisibility());
                        ifvh.toggleButton.setVisibility(View.GONE);
                        ifvh.comment.setVisibility(View.GONE);
                        break;

                    // Same wiring as EMAIL, but with the visible-password input variation and the
                    // host's long-click listener attached.
                    case EMAIL_OR_PHONE:
                        ifvh.editText.removeTextChangedListener(emailTextWatcher);
                        emailTextWatcher.setEditText(ifvh.editText);
                        emailTextWatcher.setIcon(ifvh.icon);
                        ifvh.editText.addTextChangedListener(emailTextWatcher);
                        ifvh.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        ifvh.icon.setVisibility(item0.isToggleButtonChecked() ? View.VISIBLE : View.INVISIBLE);
                        ifvh.progress.setVisibility(item0.getProgressVisibility());
                        ifvh.toggleButton.setVisibility(View.GONE);
                        ifvh.comment.setVisibility(View.GONE);
                        ifvh.editText.setOnLongClickListener(onLongClickListener);
                        break;

                    // Password rows show the toggle instead of the icon; a checked toggle masks
                    // the text with PasswordTransformationMethod and an unchecked one shows it
                    // plainly, matching onCheckedChanged.
                    case PASSWORD:
                        ifvh.editText.removeTextChangedListener(passwordTextWatcher);
                        ifvh.comment.setVisibility(View.VISIBLE);
                        ifvh.comment.setText(context.getString(R.string.string__authorization_through_cabinet_page_fragment__password_comment, 6));
                        ifvh.icon.setVisibility(View.GONE);
                        ifvh.toggleButton.setBackgroundResource(R.drawable.drawable__button__visibility);
                        ifvh.toggleButton.setVisibility(View.VISIBLE);
                        ifvh.toggleButton.setChecked(item0.isToggleButtonChecked());
                        isTextChangedByUser = false;
                        if (item0.isToggleButtonChecked())
                            ifvh.editText.setTransformationMethod(new PasswordTransformationMethod());
                        else ifvh.editText.setTransformationMethod(new SingleLineTransformationMethod());
                        isTextChangedByUser = true;
                        ifvh.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        // The holder listens to its own toggle only after the checked state has
                        // been restored from the item.
                        ifvh.toggleButton.setOnCheckedChangeListener(ifvh);
                        // The shared password watcher is re-pointed at this row, and the host's
                        // key listener is attached to the password field.
                        passwordTextWatcher.setEditText(ifvh.editText);
                        ifvh.editText.addTextChangedListener(passwordTextWatcher);
                        ifvh.editText.setOnKeyListener(onOkKeyListener);
                        break;

                }
                // Restores the stored input with the flag off, then attaches this holder's
                // watcher, so only later user edits change the item's message and error state.
                isTextChangedByUser = false;
                ifvh.editText.setText(item0.getInput());
                isTextChangedByUser = true;
                ifvh.editText.addTextChangedListener(ifvh);
                break;

            case NO_BACKGROUND_BUTTON:
                ItemAuthorizationNoBackgroundButton item1 = (ItemAuthorizationNoBackgroundButton) item;
                NoBackGroundButtonViewHolder nbgbvh =
                        (NoBackGroundButtonViewHolder) holder;
                // Both margins are made visible and the text left-aligned on each bind;
                // UIModificationUtil applies the item's enabled state to the button.
                nbgbvh.bottomMargin.setVisibility(View.VISIBLE);
                nbgbvh.topMargin.setVisibility(View.VISIBLE);
                nbgbvh.button.setOnClickListener(item1.getOnClickListener());
                nbgbvh.button.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                UIModificationUtil.setTextOnlyButtonEnabled(item1.isEnabled(), nbgbvh.button);
                break;

            case LOGO:
                // The logo is sized only when it is the first row. Example: a natural height of
                // 300 px and a list top of 80 px give a row height of 380 px, set once after the
                // next layout pass.
                if (position == 0) {
                    LogoViewHolder lvh = (LogoViewHolder) holder;
                    if (!isLogoResized) {

                        // Measures with the list's exact width and an unspecified height to get
                        // the logo's natural height before it is laid out.
                        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        logoHeight = holder.itemView.getMeasuredHeight();

                        // The new height is applied in a global layout listener that removes
                        // itself on first call; notifyDataSetChanged then forces a new layout so
                        // the height takes effect, and isLogoResized stops the logo from being
                        // measured again.
                        lvh.itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                lvh.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                lvh.itemView.getLayoutParams().height = logoHeight + recyclerView.getTop();
                                isLogoResized = true;
                                notifyDataSetChanged();
                            }
                        });
                    }

                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the enum's int form; onCreateViewHolder decodes it with byInt, so the two
        // mappings must stay inverse.
        return mDataset.get(position).getItemAuthorizationType().toInt();
    }

    /**
     * Switches the background drawable and text color between the enabled and disabled looks,
     * reading the color through the cached context.
     */
    private void setContinueButtonEnabled(boolean isEnabled, Button button) {
        int colorInt = isEnabled ? R.color.color__text_color_2 : R.color.color__text_color_13;
        int drawableInt = isEnabled ? R.drawable.drawable__background_round_corners_orange : R.drawable.drawable__background_round_corners_gray;
        button.setBackgroundResource(drawableInt);
        button.setTextColor(context.getResources().getColor(colorInt));
    }


    /**
     * Marks the first input field of the given type as in error and rebinds only that row, where
     * onBindViewHolder shows the message. Non-field rows and fields of other types are skipped,
     * and with no match nothing changes.
     */
    public void setError(String message, ItemAuthorizationInputField.InputType type) {
        for (int i = 0; i < mDataset.size(); i++) {
            if (mDataset.get(i) instanceof ItemAuthorizationInputField) {
                if (((ItemAuthorizationInputField) mDataset.get(i)).getInputType() == type) {
                    ((ItemAuthorizationInputField) mDataset.get(i)).setErrorMessage(message);
                    ((ItemAuthorizationInputField) mDataset.get(i)).isErrorState = true;
                    notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    /**
     * Clears the error on the first field of that type; the rebind clears the layout error and,
     * with the flag off, sets no new one. A message state on the same field is kept.
     */
    public void hideError(ItemAuthorizationInputField.InputType type) {
        for (int i = 0; i < mDataset.size(); i++) {
            if (mDataset.get(i) instanceof ItemAuthorizationInputField) {
                if (((ItemAuthorizationInputField) mDataset.get(i)).getInputType() == type) {
                    ((ItemAuthorizationInputField) mDataset.get(i)).setErrorMessage ("");
                    ((ItemAuthorizationInputField) mDataset.get(i)).isErrorState = false;
                    notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    /**
     * Works like setError but sets the non-error message state, shown in the layout's error slot
     * with MessageAppearance styling.
     */
    public void setRegisterd(String message, ItemAuthorizationInputField.InputType type) {
        for (int i = 0; i < mDataset.size(); i++) {
            if (mDataset.get(i) instanceof ItemAuthorizationInputField) {
                if (((ItemAuthorizationInputField) mDataset.get(i)).getInputType() == type) {
                    ((ItemAuthorizationInputField) mDataset.get(i)).setMessage ( message);
                    ((ItemAuthorizationInputField) mDataset.get(i)).isMessageState = true;
                    notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    /**
     * Undoes setRegisterd for the first matching field; any error state on it stays.
     */
    public void hideRegisterd(ItemAuthorizationInputField.InputType type) {
        for (int i = 0; i < mDataset.size(); i++) {
            if (mDataset.get(i) instanceof ItemAuthorizationInputField) {
                if (((ItemAuthorizationInputField) mDataset.get(i)).getInputType() == type) {
                    ((ItemAuthorizationInputField) mDataset.get(i)).setMessage ("");
                    ((ItemAuthorizationInputField) mDataset.get(i)).isMessageState = false;
                    notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    /**
     * Removes one row per argument, matched as findAndRemove does.
     */
    public void asEntryAvailable(ItemAuthorization... items) {
        for (int i = 0; i < items.length; i++)
            findAndRemove(items[i]);
    }
    public void asRegistrationDefault(ItemAuthorization item) {
        findAndRemove(item);
    }

    /**
     * With forceChange true the password field never replaces an existing row; it is only appended
     * when the list has at most one row. The forgotten-password button replaces an existing button
     * row or is added at position 2.
     */
    public void asRegistered(ItemAuthorizationInputField passField, ItemAuthorizationNoBackgroundButton button) {
        findAndChange(passField, PASSWORD_ITEM_INDEX, true);
        findAndChange(button, PASSWORD_FORGOTTEN_ITEM_INDEX, false);
    }

    /**
     * Like asRegistered, but an existing input-field row at index 1 or later is replaced by
     * passField instead of a new one being added.
     */
    public void asEntryDefault(ItemAuthorizationInputField passField, ItemAuthorizationNoBackgroundButton button) {
        findAndChange(passField, PASSWORD_ITEM_INDEX, false);
        findAndChange(button, PASSWORD_FORGOTTEN_ITEM_INDEX, false);
    }


    /**
     * Holds one input row's views and also serves as that row's text watcher and toggle listener,
     * writing user changes back to the item at its current adapter position.
     */
    private class InputFieldViewHolder extends RecyclerView.ViewHolder
        implements TextWatcher, CompoundButton.OnCheckedChangeListener{
        ToggleButton toggleButton;
        TextInputLayout inputLayout;
        EditText editText;
        ImageButton icon;
        TextView comment;
        ProgressBar progress;

        InputFieldViewHolder(View itemView) {
            super(itemView);
            toggleButton =
                    itemView.findViewById(R.id.id__view__authorization_entry_page_fragment__toggle_button);
            inputLayout =
                    itemView.findViewById(R.id.id__view__authorization_entry_page_fragment__input_field__input_layout);
            editText =
                    itemView.findViewById(R.id.id__view__authorization_entry_page_fragment__input_field__edit_text);
            icon =
                    itemView.findViewById(R.id.id__view__authorization_entry_page_fragment__icon);
            comment = itemView.findViewById(R.id.id__view__authorization__input_field__comment);

            progress = itemView.findViewById(R.id.id_progress_bar_small);
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            ((ItemAuthorizationInputField) mDataset.get(getAdapterPosition())).setToggleButtonChecked(b);
            if (b)
                editText.setTransformationMethod(new PasswordTransformationMethod());
            else editText.setTransformationMethod(new SingleLineTransformationMethod());
            editText.setSelection(editText.getText().length());
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        /**
         * Resets both flags on the bound item and hides the layout's error text. The bounds check
         * skips this when getAdapterPosition is -1 (holder not at a position) or past the list
         * end.
         */
        private void setMessageTextNormalState() {
            if (mDataset.size() - 1 >= getAdapterPosition() &&
                    getAdapterPosition() >= 0) {
                ItemAuthorizationInputField item3 =
                        (ItemAuthorizationInputField)mDataset.get(getAdapterPosition());
                item3.isMessageState = false;
                item3.isErrorState = false;
                inputLayout.setError(null);
                inputLayout.setErrorEnabled(false);
            }
        }

        /**
         * Shows s in the layout's error slot for both errors and messages and stores it through
         * setMessage either way; isError picks which flag is set and which text style is used.
         */
        private void setMessageTextState(String s, boolean isError) {
            if (mDataset.size() - 1 >= getAdapterPosition() &&
                    getAdapterPosition() >= 0) {
                ItemAuthorizationInputField item3 =
                        (ItemAuthorizationInputField)mDataset.get(getAdapterPosition());
                item3.setMessage(s);
                inputLayout.setErrorEnabled(true);
                inputLayout.setError(s);
                if (isError) {
                    item3.isErrorState = true;
                    inputLayout.setErrorTextAppearance(R.style.ErrorAppearance);
                }else {
                    item3.isMessageState = true;
                    inputLayout.setErrorTextAppearance(R.style.MessageAppearance);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String s = editable.toString();
            if (isTextChangedByUser && !s.equals("")) {
                setMessageTextNormalState();
            }
        }
    }

    /**
     * Only looks up the button; onBindViewHolder has no case that sets it.
     */
    private class ContinueButtonViewHolder extends RecyclerView.ViewHolder {

        Button button;

        ContinueButtonViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.id__view__authorization_entry_page_fragment__continue_button);
        }
    }

    /**
     * Holds the three clickable texts that the COMMENT case fills and wires.
     */
    private class CommentViewHolder extends RecyclerView.ViewHolder {

        TextView userAgreement;
        TextView userAgreement2;
        TextView consent;

        CommentViewHolder(View itemView) {
            super(itemView);
            userAgreement = itemView.findViewById(R.id.id__view__authorization_entry_page_fragment__consent_and_user_agreement_user_agreement);
            userAgreement2 = itemView.findViewById(R.id.id__view__authorization_entry_page_fragment__consent_and_user_agreement_user_agreement_2);
            consent = itemView.findViewById(R.id.id__view__authorization_entry_page_fragment__consent_and_user_agreement_consent);
        }
    }

    /**
     * Looks up the five social icons; onBindViewHolder sets nothing on this row.
     */
    private class SocialsViewHolder extends RecyclerView.ViewHolder {
        ImageButton facebook;
        ImageButton vk;
        ImageButton googlePlus;
        ImageButton ok;
        ImageButton mail;

        SocialsViewHolder(View view) {
            super(view);
            facebook = view.findViewById(R.id.id__icon__facebook);
            vk = view.findViewById(R.id.id__icon__vk);
            googlePlus = view.findViewById(R.id.id__icon__google_plus);
            ok = view.findViewById(R.id.id__icon__ok_social);
            mail = view.findViewById(R.id.id__icon__mail_social);
        }
    }

    /**
     * Holds the logo image; the sizing in onBindViewHolder acts on the whole item view, not on
     * this image.
     */
    public class LogoViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        LogoViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.id__view__authorization_through_cabinet_page_fragment__logo);
        }
    }

    /**
     * Matches by row type only, not by equality, and starts at index 1, so the first row is never
     * removed. Removes only the first match, notifies that position and returns true; returns
     * false if nothing matched.
     */
    public boolean findAndRemove(ItemAuthorization item) {
        for (int i = 1; i < mDataset.size(); i++) {
            if (mDataset.get(i).getItemAuthorizationType() == item.getItemAuthorizationType()) {
                mDataset.remove(i);
                notifyItemRemoved(i);
                return true;
            }
        }

        return false;
    }
    /**
     * Rows of different types never count as changed; a password input field always does, and
     * no-background buttons do when their enabled flags differ. Every other case returns false.
     */
    private boolean isChanged (ItemAuthorization item, ItemAuthorization newOne) {
        if (item.getItemAuthorizationType() != newOne.getItemAuthorizationType())
            return false;
        if (item.getItemAuthorizationType() == ItemAuthorization.ItemAuthorizationType.INPUT_FIELD)
            if (((ItemAuthorizationInputField)item).getInputType() ==
                    ItemAuthorizationInputField.InputType.PASSWORD)
                return true;
        if (item.getItemAuthorizationType() == ItemAuthorization.ItemAuthorizationType.NO_BACKGROUND_BUTTON)
                if (((ItemAuthorizationNoBackgroundButton)item).isEnabled() !=
                        ((ItemAuthorizationNoBackgroundButton)newOne).isEnabled())
                    return true;

        return false;
    }

    /**
     * Without forceChange, the first row from index 1 with the same row type is replaced by item
     * and rebound, and the call ends. If forceChange is true or nothing matched, item is appended
     * only when the list size is at most criticalIndex. Example: asEntryDefault on a two-row list
     * replaces row 1 if it is an input field and appends the button at index 2 if no button row
     * exists.
     */
    public void findAndChange(ItemAuthorization item, int criticalIndex, boolean forceChange) {
        Log.d("d", "D");
        for (int i = 1; i < mDataset.size(); i++) {
            if (mDataset.get(i).getItemAuthorizationType() == item.getItemAuthorizationType()) {
                if (!forceChange) {
                    mDataset.set(i, item);
                    notifyItemChanged(i);
                    return;
                }
            }
        }

            if (mDataset.size() <= criticalIndex) {
                mDataset.add( item);
                notifyItemInserted(mDataset.size() - 1);
            }
    }

    /**
     * Sets the progress visibility of the first email or email-or-phone field and rebinds it only
     * if the value changed; the loop stops at that first field either way, and password fields are
     * passed over.
     */
    public void progress(int progressVisibility) {
        for (int i = 0; i < mDataset.size(); i++) {
            ItemAuthorization ia = mDataset.get(i);
            if (ia instanceof  ItemAuthorizationInputField) {
                ItemAuthorizationInputField iafd = (ItemAuthorizationInputField)mDataset.get(i);
                switch (iafd.getInputType()) {
                    case EMAIL_OR_PHONE:
                    case EMAIL:
                        if (iafd.getProgressVisibility() != progressVisibility) {
                            iafd.setProgressVisibility(progressVisibility);
                            notifyItemChanged(i);
                        }
                        return;
                }
            }
        }
    }

    /**
     * Waits 200 ms on a Handler bound to the calling thread, then focuses the EditText of the
     * holder at adapter position 0 and shows the keyboard. If that position has no input field
     * holder, for instance when a logo row is first, only an error is logged.
     */
    public void requestFocus(Activity activity) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(0);
                if (vh instanceof InputFieldViewHolder) {
                    ((InputFieldViewHolder)vh).editText.requestFocus();
                    UIModificationUtil.showKeyboard(activity);
                }
                else
                    Log.e(this.getClass().getSimpleName(), "vh is null");
            }
        }, 200);
    }
}
