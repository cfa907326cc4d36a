/*
 * Shows a full-screen dialog in which the user types a description of why an analog item is wrong.
 * The host sets the product, callback and source brand and OEM before showing it: onCreateView
 * reads the product to fill the header, and the apply click hands all of them to the callback with
 * the A3NN_ANALOG_IS_IN_CORRECT_RES notification. Apply is enabled only while the description
 * holds something other than spaces. Both buttons close the dialog through dismiss, which hides
 * the keyboard first.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.A3NNotification;
import dratalia.ru.auto3n.modules.app.controllers.listeners.A3NCallback;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;

public class AnalogIsInCorrectDialogFragment
        extends DialogFragment
        implements
        View.OnClickListener
{
    private TextView cancel;
    private TextView apply;
    private TextView brand;
    private TextView info;
    private TextInputEditText description;
    private OEMItem product;
    private A3NCallback callback;
    /**
     * The source brand and OEM are not displayed; they are only passed through to the callback on
     * apply.
     */
    private String srcBrand;
    private String srcOem;

    public void setProduct(OEMItem product) {
        this.product = product;
    }

    public void setCallback(A3NCallback callback) {
        this.callback = callback;
    }

    public void setSrcValues (String brand, String oem) {
        this.srcBrand = brand;
        this.srcOem = oem;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.analog_is_in_correct_dialog_fragment, container, false);
        cancel = (TextView) v.findViewById(R.id.id_cancel);
        apply = (TextView) v.findViewById(R.id.id_apply);
        brand = (TextView) v.findViewById(R.id.id_brand);
        info = (TextView) v.findViewById(R.id.id_info);

        description = (TextInputEditText) v.findViewById(R.id.id_description);
        description.addTextChangedListener (new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Only ordinary spaces are removed before the length check, so "   " disables
                // Apply while " a " enables it, and tabs or newlines count as text. The watcher
                // runs only on edits, so the state before any typing comes from the layout.
                String textWithNoSpaces = description.getText().toString().replace(" ", "");
                apply.setEnabled(textWithNoSpaces.length() > 0);
            }
        });

        if (product != null) {
            brand.setText(product.getProduct().getBrand());
            // The info line is the model code, with the product title appended on a second line
            // only when the title is non-null and non-empty.
            String infoText = product.getModelCode();
            if (product.getProduct().getTitle() != null && product.getProduct().getTitle().length() > 0)
                infoText += "\n" + product.getProduct().getTitle();
            info.setText(infoText);
        }
        else {
            // Without a product the header fields are hidden rather than left blank.
            brand.setVisibility(View.GONE);
            info.setVisibility(View.GONE);
        }


        cancel.setOnClickListener(this);
        apply.setOnClickListener(this);

        Window window = getDialog().getWindow();
        if (window != null) {
            // The title area is removed here, inside onCreateView, before the dialog's content is
            // set, which requestFeature needs.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        return v;
    }

    @Override
    public void onResume() {
        // Width and height are set on resume so the dialog window fills the screen once the window
        // exists.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

        super.onResume();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the view is torn down by the dismissal.
        UIModificationUtil.hideKeyboard(getView());
        super.dismiss();
    }

    @Override
    public void onClick(final View v)
    {
        switch (v.getId())
        {
            case R.id.id_cancel:
                dismiss();
                break;

            case R.id.id_apply:
                // With no callback set, Apply just closes the dialog and the typed text is
                // discarded.
                if (callback != null) {
                    callback
                            .a3nCallback(
                                    A3NNotification.A3NN_ANALOG_IS_IN_CORRECT_RES,
                                    srcBrand,
                                    srcOem,
                                    product,
                                    description.getText().toString()
                            );
                }
                dismiss();
                break;
        }
    }
}
