/*
 * Renders the bonus row of the order confirmation list: a switch, a text field for how many
 * bonuses to spend, and a comment giving the maximum. The bound item is set as the tag on both the
 * switch and the field, so the listeners passed in at creation can tell which item a view belongs
 * to. bind detaches every listener, applies the item's state and text, and then reattaches them.
 * This keeps the shared callbacks from firing when values are set in code. When the field loses
 * focus, its text is rewritten from the item's stored amount.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.order_confirmation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.listeners.LTextWatcher;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.order_confirmation.ItemOCBonusesInfo;

public class BonusesViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener {
    private final static String TAG = "BonusesViewHolder";
    private TextInputLayout inputLayout;
    private EditText editText;
    private Switch aSwitch;
    private TextView comment;
    private LTextWatcher textWatcher;
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    private BonusesViewHolder(@NonNull View itemView, LTextWatcher textWatcher, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        super(itemView);

        aSwitch = itemView.findViewById(R.id.id_switch);

        inputLayout = itemView.findViewById(R.id.id__order_confirmation__bonuses_info__text_input_layout);
        editText = itemView.findViewById(R.id.id__order_confirmation__bonuses_info__text_input_edit_text);
        comment = itemView.findViewById(R.id.id__order_confirmation__bonuses_info__comment);

        // The watcher is handed this holder's edit text only here, at creation. Later, bind only
        // detaches and reattaches the same watcher.
        textWatcher.setEditText(editText);
        this.textWatcher = textWatcher;
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public static BonusesViewHolder newInstance(ViewGroup parent, LTextWatcher textWatcher, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        return new BonusesViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.view__order_confirmation__bonuses_info, parent, false), textWatcher, onCheckedChangeListener
        );
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Acts only on focus loss, and only when the view carries an item tag. The field is reset
        // to the formatted amount stored in the item, so whatever the user typed is replaced by
        // that value. The watcher is removed around setText so the rewrite is not reported as
        // input.
        if (!hasFocus) {
            if (view.getTag() instanceof ItemOCBonusesInfo) {
                ItemOCBonusesInfo itemOCBonusesInfo = (ItemOCBonusesInfo) view.getTag();
                if (view instanceof EditText) {
                    EditText editText = (EditText) view;
                    editText.removeTextChangedListener(textWatcher);
                    editText.setText(getBonusesText(itemOCBonusesInfo.getCurrentBonusesToSpend(), view.getContext()));
                    editText.addTextChangedListener(textWatcher);
                }
            }
        }
    }

    public void bind(ItemOCBonusesInfo itemOCBonusesInfo) {
        Context context = itemView.getContext();
        aSwitch.setTag(itemOCBonusesInfo);
        editText.setTag(itemOCBonusesInfo);

        // Cleared first because setChecked inside setEnabled and the setText calls below would
        // otherwise fire the shared callbacks while a recycled row is being filled.
        aSwitch.setOnCheckedChangeListener(null);
        editText.setOnFocusChangeListener(null);
        editText.removeTextChangedListener(textWatcher);

        // The order matters. setEnabled drives the switch's checked state and the field's
        // editability. setActivated then decides visibility and whether the switch can be toggled
        // at all.
        setEnabled(itemOCBonusesInfo.isEnabled());
        setActivated(itemOCBonusesInfo.isActivated());

        editText.setText(getBonusesText(itemOCBonusesInfo.getCurrentBonusesToSpend(), context));
        comment.setText(context.getString(R.string.string__order_confirmation_page_fragment__bonuses_info_comment, itemOCBonusesInfo.getMaxBonusesToSpend()));

        aSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
        editText.setOnFocusChangeListener(this);
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * When false, the input layout and the comment become GONE and the switch is disabled, though
     * it keeps the checked state set by setEnabled.
     */
    private void setActivated(boolean activated) {
        inputLayout.setVisibility(activated ? View.VISIBLE : View.GONE);
        comment.setVisibility(!activated ? View.GONE : View.VISIBLE);
        aSwitch.setEnabled(activated);
    }

    /**
     * When called from bind, the focus listener is already detached, so clearFocus here does not
     * trigger the rewrite in onFocusChange. Disabling removes focusability in both modes, so the
     * field cannot regain focus by touch.
     */
    private void setEnabled(boolean enabled) {
        if (aSwitch != null && editText != null) {
            if (!enabled) editText.clearFocus();
            aSwitch.setChecked(enabled);
            editText.setEnabled(enabled);
            editText.setFocusable(enabled);
            editText.setFocusableInTouchMode(enabled);
        }
    }

    /**
     * Only a positive count with a context is formatted. For example, 150 goes through
     * R.string.string__price with 150, while 0, a negative count or a null context give an empty
     * string.
     */
    public static String getBonusesText(int count, Context context) {
        if (context != null && count > 0) {
            return context.getString(R.string.string__price, count);
        } else {
            return "";
        }
    }
}
