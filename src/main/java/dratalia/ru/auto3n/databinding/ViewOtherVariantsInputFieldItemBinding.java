/*
 * Binds the view__other_variants_input_field_item layout: a CardView root holding one
 * TextInputEditText, its TextInputLayout wrapper and a help ImageButton. inflate builds the tree
 * and delegates to bind. bind resolves the children in order: edit text, help button, input
 * layout. It returns an immutable holder, or throws naming the first missing id.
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

public final class ViewOtherVariantsInputFieldItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextInputEditText idOtherVariantsInputFieldItemEditText;

    /**
     * Shares its id constant with the help button in ViewOtherVariantsDoubleInputFieldItemBinding.
     */
    @NonNull
    public final ImageButton idOtherVariantsInputFieldItemHelpButton;

    @NonNull
    public final TextInputLayout idOtherVariantsInputFieldItemInputLayout;

    private ViewOtherVariantsInputFieldItemBinding(@NonNull CardView rootView,
            @NonNull TextInputEditText idOtherVariantsInputFieldItemEditText,
            @NonNull ImageButton idOtherVariantsInputFieldItemHelpButton,
            @NonNull TextInputLayout idOtherVariantsInputFieldItemInputLayout) {
        this.rootView = rootView;
        this.idOtherVariantsInputFieldItemEditText = idOtherVariantsInputFieldItemEditText;
        this.idOtherVariantsInputFieldItemHelpButton = idOtherVariantsInputFieldItemHelpButton;
        this.idOtherVariantsInputFieldItemInputLayout = idOtherVariantsInputFieldItemInputLayout;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOtherVariantsInputFieldItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root has no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOtherVariantsInputFieldItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done manually below; attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.view__other_variants_input_field_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOtherVariantsInputFieldItemBinding bind(@NonNull View rootView) {
        // id holds the first required child that could not be found
        int id;
        // A break from any check skips the return and reaches the shared throw with id pointing at
        // the failed lookup.
        missingId:
        {
            id = R.id.id__other_variants_input_field_item____edit_text;
            TextInputEditText idOtherVariantsInputFieldItemEditText = ViewBindings.findChildViewById(rootView, id);
            if (idOtherVariantsInputFieldItemEditText == null) {
                break missingId;
            }

            // Example: the edit text is found but the help button is not, so id is this help
            // button id when the break reaches the throw.
            id = R.id.id__other_variants_input_field_item__help_button;
            ImageButton idOtherVariantsInputFieldItemHelpButton = ViewBindings.findChildViewById(rootView, id);
            if (idOtherVariantsInputFieldItemHelpButton == null) {
                break missingId;
            }

            // The wrapper is checked last, so it is reported only after the edit text and help
            // button are confirmed.
            id = R.id.id__other_variants_input_field_item__input_layout;
            TextInputLayout idOtherVariantsInputFieldItemInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (idOtherVariantsInputFieldItemInputLayout == null) {
                break missingId;
            }

            // The root is cast to CardView only after all three children are found; a different
            // root type throws ClassCastException.
            return new ViewOtherVariantsInputFieldItemBinding((CardView) rootView,
                    idOtherVariantsInputFieldItemEditText, idOtherVariantsInputFieldItemHelpButton,
                    idOtherVariantsInputFieldItemInputLayout);
        }
        // The message gives the full resource name of the failed id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
