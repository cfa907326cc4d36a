/*
 * Wraps the view_vin_request_v3_garage_search layout: a FrameLayout root and one TextInputEditText
 * found beneath it by ID. Inflation and direct binding both end in bind, which throws a
 * NullPointerException naming the ID if the field is missing.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import dratalia.ru.auto3n.R;

public final class ViewVinRequestV3GarageSearchBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextInputEditText idViewSimpleSearchItemSearchField;

    private ViewVinRequestV3GarageSearchBinding(@NonNull FrameLayout rootView,
            @NonNull TextInputEditText idViewSimpleSearchItemSearchField) {
        this.rootView = rootView;
        this.idViewSimpleSearchItemSearchField = idViewSimpleSearchItemSearchField;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVinRequestV3GarageSearchBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given, it only supplies layout parameters during inflation; attaching happens
     * afterwards through addView, so a null parent with attachToParent true fails there.
     */
    @NonNull
    public static ViewVinRequestV3GarageSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_vin_request_v3_garage_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVinRequestV3GarageSearchBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.id__view__simple_search_item__search_field;
            // This returns null when no view under the root carries this ID, which sends control
            // to the error path with id still holding it.
            TextInputEditText idViewSimpleSearchItemSearchField = ViewBindings.findChildViewById(rootView, id);
            if (idViewSimpleSearchItemSearchField == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws a ClassCastException.
            return new ViewVinRequestV3GarageSearchBinding((FrameLayout) rootView, idViewSimpleSearchItemSearchField);
        }
        // Turns the numeric ID kept in id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
