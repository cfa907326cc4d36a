/*
 * Binds an input field layout whose LinearLayout root contains one TextInputEditText. inflate
 * creates the tree, attaches it only on request, and calls bind. bind finds the input by id and
 * throws a NullPointerException naming the id if it is absent.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import dratalia.ru.auto3n.R;

public final class ViewVinRequestV3CarDescriptionInputFieldBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputEditText idInputField;

    private ViewVinRequestV3CarDescriptionInputFieldBinding(@NonNull LinearLayout rootView,
            @NonNull TextInputEditText idInputField) {
        this.rootView = rootView;
        this.idInputField = idInputField;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVinRequestV3CarDescriptionInputFieldBinding inflate(
            @NonNull LayoutInflater inflater) {
        // A null parent gives no container layout params, and the root stays unattached for the
        // caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVinRequestV3CarDescriptionInputFieldBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; addView below needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_vin_request_v3_car_description_input_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVinRequestV3CarDescriptionInputFieldBinding bind(@NonNull View rootView) {
        int id = R.id.id_input_field;
        // The view with this id must be a TextInputEditText; one of another class throws
        // ClassCastException at this assignment rather than returning null.
        TextInputEditText idInputField = ViewBindings.findChildViewById(rootView, id);
        if (idInputField == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast to LinearLayout only after the input is found, so a missing input is
        // reported first.
        return new ViewVinRequestV3CarDescriptionInputFieldBinding((LinearLayout) rootView,
                idInputField);
    }
}
