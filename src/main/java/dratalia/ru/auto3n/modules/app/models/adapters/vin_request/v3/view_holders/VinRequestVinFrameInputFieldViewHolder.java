/*
 * Binds the VIN or frame input row: an editable field with a clear button and an optional info
 * button. A shared text watcher reports edits. It is detached while bind fills the field from the
 * item, so only changes made after binding reach it.
 */
package dratalia.ru.auto3n.modules.app.models.adapters.vin_request.v3.view_holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.listeners.LTextWatcher;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.BaseViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_request_v3.car_selection.VinFrameInputFieldItem;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;

public class VinRequestVinFrameInputFieldViewHolder extends BaseViewHolder<VinFrameInputFieldItem> {
    private static final String TAG = "VinRequestVinFrameInputFieldViewHolder";

    private LTextWatcher textWatcher;
    public EditText inputField;
    public View clearBtn;
    public View infoBtn;

    private VinRequestVinFrameInputFieldViewHolder(@NonNull View itemView, LTextWatcher textWatcher,
            View.OnClickListener infoBtnClickListener, View.OnLongClickListener textLongClickListener) {
        super(itemView);

        this.textWatcher = textWatcher;
        inputField = itemView.findViewById(R.id.id_vin_request_v3_vin_frame_input_field);
        clearBtn =
                itemView.findViewById(R.id.id_vin_request_v3_vin_frame_input_field_clear_button);

        infoBtn = itemView.findViewById(R.id.id_vin_request_v3_vin_frame_input_field_info_button);
        infoBtn.setOnClickListener(infoBtnClickListener);
        // Clearing sets empty text while the watcher is attached, so the change is reported like a
        // typed edit.
        clearBtn.setOnClickListener(this::onClearBtnClicked);

        UIModificationUtil.addTouchDelegate(clearBtn);

        // The watcher is handed this field once, at construction.
        textWatcher.setEditText(inputField);

        inputField.setOnLongClickListener(textLongClickListener);
    }

    public static VinRequestVinFrameInputFieldViewHolder newInstance(ViewGroup parent, LTextWatcher textWatcher,
            View.OnClickListener infoBtnClickListener, View.OnLongClickListener textLongClickListener) {
        return new VinRequestVinFrameInputFieldViewHolder(
                createItemView(R.layout.view_vin_request_v3_vin_frame_input_field, parent), textWatcher,
                infoBtnClickListener, textLongClickListener);
    }

    private void onClearBtnClicked(View v) {
        inputField.setText("");
    }

    @Override
    public void bind(VinFrameInputFieldItem data) {
        super.bind(data);

        inputField.removeTextChangedListener(textWatcher);
        inputField.setText(data.getText());
        // When the text is empty the clear button becomes INVISIBLE rather than GONE, so it keeps
        // its layout space.
        clearBtn.setVisibility(TextUtils.isEmpty(data.getText()) ? View.INVISIBLE : View.VISIBLE);
        infoBtn.setVisibility(data.isInfoBtnShown() ? View.VISIBLE : View.GONE);
        // Moves the cursor to the end of the restored text, before the watcher is reattached.
        inputField.setSelection(inputField.getText().length());
        inputField.addTextChangedListener(textWatcher);

        // The info button carries the item so its click listener can read it.
        infoBtn.setTag(data);
    }
}
