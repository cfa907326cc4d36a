/*
 * Binds the view__other_variants_double_input_field_item layout: a CardView root with two text
 * inputs, each wrapped in a TextInputLayout, plus a help ImageButton. inflate builds the tree and
 * passes it to bind. bind checks five children in a fixed order: first edit text, second edit
 * text, first layout, second layout, help button. It stops at the first one missing and throws
 * with that id's name. Only when all five are found is the root cast and an immutable holder
 * created.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dratalia.ru.auto3n.R;

public final class ViewOtherVariantsDoubleInputFieldItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * First text field; its id in the layout carries the input layout's name.
     */
    @NonNull
    public final TextInputEditText idOtherVariantsDoubleInputFieldItemEditTextFirst;

    @NonNull
    public final TextInputEditText idOtherVariantsDoubleInputFieldItemEditTextSecond;

    /**
     * Wrapper layout for the first field, resolved by id separately from the field itself.
     */
    @NonNull
    public final TextInputLayout idOtherVariantsDoubleInputFieldItemInputLayoutFirst;

    @NonNull
    public final TextInputLayout idOtherVariantsDoubleInputFieldItemInputLayoutSecond;

    /**
     * Uses the same id constant as the help button in ViewOtherVariantsInputFieldItemBinding, so
     * both layouts must declare that id.
     */
    @NonNull
    public final ImageButton idOtherVariantsInputFieldItemHelpButton;

    private ViewOtherVariantsDoubleInputFieldItemBinding(@NonNull CardView rootView,
            @NonNull TextInputEditText idOtherVariantsDoubleInputFieldItemEditTextFirst,
            @NonNull TextInputEditText idOtherVariantsDoubleInputFieldItemEditTextSecond,
            @NonNull TextInputLayout idOtherVariantsDoubleInputFieldItemInputLayoutFirst,
            @NonNull TextInputLayout idOtherVariantsDoubleInputFieldItemInputLayoutSecond,
            @NonNull ImageButton idOtherVariantsInputFieldItemHelpButton) {
        this.rootView = rootView;
        this.idOtherVariantsDoubleInputFieldItemEditTextFirst = idOtherVariantsDoubleInputFieldItemEditTextFirst;
        this.idOtherVariantsDoubleInputFieldItemEditTextSecond = idOtherVariantsDoubleInputFieldItemEditTextSecond;
        this.idOtherVariantsDoubleInputFieldItemInputLayoutFirst = idOtherVariantsDoubleInputFieldItemInputLayoutFirst;
        this.idOtherVariantsDoubleInputFieldItemInputLayoutSecond = idOtherVariantsDoubleInputFieldItemInputLayoutSecond;
        this.idOtherVariantsInputFieldItemHelpButton = idOtherVariantsInputFieldItemHelpButton;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOtherVariantsDoubleInputFieldItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the card comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOtherVariantsDoubleInputFieldItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; the explicit addView below needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view__other_variants_double_input_field_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOtherVariantsDoubleInputFieldItemBinding bind(@NonNull View rootView) {
        // id holds the first required child that could not be found
        int id;
        // id holds the id of the lookup in progress, so each break carries it to the throw.
        missingId:
        {
            id = R.id.id__other_variants_double_input_field_item____edit_text_first;
            TextInputEditText idOtherVariantsDoubleInputFieldItemEditTextFirst = ViewBindings.findChildViewById(rootView, id);
            if (idOtherVariantsDoubleInputFieldItemEditTextFirst == null) {
                break missingId;
            }

            // Reached only if the first edit text exists.
            id = R.id.id__other_variants_double_input_field_item____edit_text_second;
            TextInputEditText idOtherVariantsDoubleInputFieldItemEditTextSecond = ViewBindings.findChildViewById(rootView, id);
            if (idOtherVariantsDoubleInputFieldItemEditTextSecond == null) {
                break missingId;
            }

            // Example: both edit texts present but the first layout missing, so the break leaves
            // id set here and the message names the first input layout id.
            id = R.id.id__other_variants_double_input_field_item__input_layout_first;
            TextInputLayout idOtherVariantsDoubleInputFieldItemInputLayoutFirst = ViewBindings.findChildViewById(rootView, id);
            if (idOtherVariantsDoubleInputFieldItemInputLayoutFirst == null) {
                break missingId;
            }

            id = R.id.id__other_variants_double_input_field_item__input_layout_second;
            TextInputLayout idOtherVariantsDoubleInputFieldItemInputLayoutSecond = ViewBindings.findChildViewById(rootView, id);
            if (idOtherVariantsDoubleInputFieldItemInputLayoutSecond == null) {
                break missingId;
            }

            // Last lookup before construction; a layout missing only this button still fails the
            // whole bind.
            id = R.id.id__other_variants_input_field_item__help_button;
            ImageButton idOtherVariantsInputFieldItemHelpButton = ViewBindings.findChildViewById(rootView, id);
            if (idOtherVariantsInputFieldItemHelpButton == null) {
                break missingId;
            }

            // The CardView cast happens only after all five lookups succeed, so missing children
            // are reported before a wrong root type.
            return new ViewOtherVariantsDoubleInputFieldItemBinding((CardView) rootView,
                    idOtherVariantsDoubleInputFieldItemEditTextFirst,
                    idOtherVariantsDoubleInputFieldItemEditTextSecond,
                    idOtherVariantsDoubleInputFieldItemInputLayoutFirst,
                    idOtherVariantsDoubleInputFieldItemInputLayoutSecond,
                    idOtherVariantsInputFieldItemHelpButton);
        }
        // The full resource name of the failing id goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
