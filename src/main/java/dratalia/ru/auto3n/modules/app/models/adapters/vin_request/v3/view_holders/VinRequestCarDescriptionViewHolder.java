/*
 * Binds a text item to an input field inside a list row, with a shared text watcher receiving the
 * user's edits. The item is stored as the field's tag, and the hint is shown only while the field
 * lacks focus.
 */
package dratalia.ru.auto3n.modules.app.models.adapters.vin_request.v3.view_holders;

import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.listeners.LTextWatcher;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.BaseViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.TextItem;

public class VinRequestCarDescriptionViewHolder extends BaseViewHolder<TextItem> {
    private EditText editText;
    private TextWatcher textWatcher;

    /**
     * The watcher is handed this holder's field once, at construction; bind later only detaches
     * and reattaches it.
     */
    private VinRequestCarDescriptionViewHolder(@NonNull View itemView, LTextWatcher textWatcher) {
        super(itemView);

        this.editText = itemView.findViewById(R.id.id_input_field);
        this.editText.setOnFocusChangeListener(this::onFocusChange);

        textWatcher.setEditText(editText);
        this.textWatcher = textWatcher;
    }

    public static VinRequestCarDescriptionViewHolder newInstance(ViewGroup parent, LTextWatcher textWatcher) {
        return new VinRequestCarDescriptionViewHolder(
                createItemView(R.layout.view_vin_request_v3_car_description_input_field, parent), textWatcher);
    }

    /**
     * Clears the hint while the field has focus and restores the string resource when focus is
     * lost, whatever the field contains.
     */
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            editText.setHint(null);
        } else {
            editText.setHint(R.string.string_vin_request_v3_car_description_input_field_hint);
        }
    }

    @Override
    public void bind(TextItem data) {
        super.bind(data);

        editText.setTag(data);
        // Detaching the watcher before setText keeps the programmatic fill from being reported as
        // an edit; it is reattached right after.
        editText.removeTextChangedListener(textWatcher);
        editText.setText(data.getText());
        editText.addTextChangedListener(textWatcher);
    }
}
