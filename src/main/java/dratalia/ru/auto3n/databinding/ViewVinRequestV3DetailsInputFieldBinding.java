/*
 * Wraps the view tree of the view_vin_request_v3_details_input_field layout, whose root is a
 * TextInputLayout holding an AutofillDisabledEditText, and exposes both through final fields. Both
 * inflate methods end in bind, and a caller may also pass an existing root straight to bind;
 * either way bind looks up the edit text by ID and builds the instance. The references never
 * change after construction.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.AutofillDisabledEditText;

public final class ViewVinRequestV3DetailsInputFieldBinding implements ViewBinding {
    @NonNull
    private final TextInputLayout rootView;

    @NonNull
    public final AutofillDisabledEditText idVinRequestV3DetailsInputField;

    /**
     * bind fills this by casting the root, so it is the same object that getRoot returns.
     */
    @NonNull
    public final TextInputLayout idVinRequestV3DetailsInputLayout;

    private ViewVinRequestV3DetailsInputFieldBinding(@NonNull TextInputLayout rootView,
            @NonNull AutofillDisabledEditText idVinRequestV3DetailsInputField,
            @NonNull TextInputLayout idVinRequestV3DetailsInputLayout) {
        this.rootView = rootView;
        this.idVinRequestV3DetailsInputField = idVinRequestV3DetailsInputField;
        this.idVinRequestV3DetailsInputLayout = idVinRequestV3DetailsInputLayout;
    }

    @Override
    @NonNull
    public TextInputLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVinRequestV3DetailsInputFieldBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attachToRoot false, so parent only supplies layout
     * parameters; the view is added with addView afterwards when attachToParent is true, so parent
     * must then be non-null.
     */
    @NonNull
    public static ViewVinRequestV3DetailsInputFieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_vin_request_v3_details_input_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVinRequestV3DetailsInputFieldBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup jumps to the error path with id still holding the ID that was not
        // found, so the message names that view; reaching the return means every required view
        // exists.
        missingId: {
            id = R.id.id_vin_request_v3_details_input_field;
            AutofillDisabledEditText idVinRequestV3DetailsInputField = ViewBindings.findChildViewById(rootView, id);
            if (idVinRequestV3DetailsInputField == null) {
                break missingId;
            }

            TextInputLayout idVinRequestV3DetailsInputLayout = (TextInputLayout) rootView;

            return new ViewVinRequestV3DetailsInputFieldBinding((TextInputLayout) rootView, idVinRequestV3DetailsInputField,
                    idVinRequestV3DetailsInputLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
