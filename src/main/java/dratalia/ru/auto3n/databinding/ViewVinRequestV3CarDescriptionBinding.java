/*
 * Binds a car description block whose LinearLayout root contains a description TextView and a
 * VIN/frame TextView. inflate creates the tree, attaches it only when asked, and calls bind. bind
 * looks up both children in order, throws a NullPointerException naming the first absent id, and
 * otherwise builds the binding.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewVinRequestV3CarDescriptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView idDescriptionField;

    @NonNull
    public final TextView idVinFrameField;

    private ViewVinRequestV3CarDescriptionBinding(@NonNull LinearLayout rootView,
            @NonNull TextView idDescriptionField, @NonNull TextView idVinFrameField) {
        this.rootView = rootView;
        this.idDescriptionField = idDescriptionField;
        this.idVinFrameField = idVinFrameField;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVinRequestV3CarDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVinRequestV3CarDescriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps the parent's layout params; attachToParent true needs a
        // non-null parent for addView below.
        View root = inflater.inflate(R.layout.view_vin_request_v3_car_description, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVinRequestV3CarDescriptionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child that is missing.
        int id;
        missingId: {
            // The description field is looked up before the VIN/frame field, so when both are
            // absent only id_description_field is reported.
            id = R.id.id_description_field;
            TextView idDescriptionField = ViewBindings.findChildViewById(rootView, id);
            if (idDescriptionField == null) {
                break missingId;
            }

            id = R.id.id_vin_frame_field;
            // The lookup result must be a TextView; a view with this id of another class throws
            // ClassCastException at this assignment.
            TextView idVinFrameField = ViewBindings.findChildViewById(rootView, id);
            if (idVinFrameField == null) {
                break missingId;
            }

            // The root must be a LinearLayout, and it is cast only after both children are found.
            return new ViewVinRequestV3CarDescriptionBinding((LinearLayout) rootView,
                    idDescriptionField, idVinFrameField);
        }
        // The numeric id is turned into its resource name so the message reads, for example, as
        // one ending in id/id_vin_frame_field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
