/*
 * Wraps the view_vin_request_v3_selected_car layout: a ConstraintLayout root holding an
 * ImageButton, a Button, two TextViews and an included layout wrapped in ViewVehicleImageBinding.
 * bind looks up the five children by ID in a fixed order, builds the nested binding as soon as its
 * view is found, and returns a binding only when all five exist. Otherwise it throws a
 * NullPointerException whose message names the first ID it could not find. Both inflate methods go
 * through bind, so inflated views and passed-in views get the same checks.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewVinRequestV3SelectedCarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton idInfoBtn;

    @NonNull
    public final Button idVinRequestV3SelectedCarAddVinFrame;

    /**
     * A nested binding made by ViewVehicleImageBinding.bind from the child with ID
     * id_vin_request_v3_selected_car__image_layout; the views inside that included layout are
     * reached through this object.
     */
    @NonNull
    public final ViewVehicleImageBinding idVinRequestV3SelectedCarImageLayout;

    @NonNull
    public final TextView idVinRequestV3SelectedCarName;

    @NonNull
    public final TextView idVinRequestV3SelectedCarVinFrame;

    private ViewVinRequestV3SelectedCarBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton idInfoBtn,
            @NonNull Button idVinRequestV3SelectedCarAddVinFrame,
            @NonNull ViewVehicleImageBinding idVinRequestV3SelectedCarImageLayout,
            @NonNull TextView idVinRequestV3SelectedCarName,
            @NonNull TextView idVinRequestV3SelectedCarVinFrame) {
        this.rootView = rootView;
        this.idInfoBtn = idInfoBtn;
        this.idVinRequestV3SelectedCarAddVinFrame = idVinRequestV3SelectedCarAddVinFrame;
        this.idVinRequestV3SelectedCarImageLayout = idVinRequestV3SelectedCarImageLayout;
        this.idVinRequestV3SelectedCarName = idVinRequestV3SelectedCarName;
        this.idVinRequestV3SelectedCarVinFrame = idVinRequestV3SelectedCarVinFrame;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVinRequestV3SelectedCarBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout parameters during inflation without attaching the view; attaching is
     * done by addView afterwards when attachToParent is true, and that needs a non-null parent.
     */
    @NonNull
    public static ViewVinRequestV3SelectedCarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_vin_request_v3_selected_car, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVinRequestV3SelectedCarBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is reassigned before each lookup and never after a failed one, so the error path
        // reports exactly the first absent view. For example, with only the name view missing, the
        // info button, add button and image layout pass, the image binding is built, and the
        // message names id_vin_request_v3_selected_car__name.
        missingId: {
            id = R.id.id_info_btn;
            ImageButton idInfoBtn = ViewBindings.findChildViewById(rootView, id);
            if (idInfoBtn == null) {
                break missingId;
            }

            id = R.id.id_vin_request_v3_selected_car__add_vin_frame;
            Button idVinRequestV3SelectedCarAddVinFrame = ViewBindings.findChildViewById(rootView, id);
            if (idVinRequestV3SelectedCarAddVinFrame == null) {
                break missingId;
            }

            id = R.id.id_vin_request_v3_selected_car__image_layout;
            // Kept as a plain View because it is only passed to ViewVehicleImageBinding.bind,
            // which runs only after this null check.
            View idVinRequestV3SelectedCarImageLayout = ViewBindings.findChildViewById(rootView, id);
            if (idVinRequestV3SelectedCarImageLayout == null) {
                break missingId;
            }
            ViewVehicleImageBinding binding_idVinRequestV3SelectedCarImageLayout = ViewVehicleImageBinding.bind(idVinRequestV3SelectedCarImageLayout);

            id = R.id.id_vin_request_v3_selected_car__name;
            TextView idVinRequestV3SelectedCarName = ViewBindings.findChildViewById(rootView, id);
            if (idVinRequestV3SelectedCarName == null) {
                break missingId;
            }

            id = R.id.id_vin_request_v3_selected_car__vin_frame;
            TextView idVinRequestV3SelectedCarVinFrame = ViewBindings.findChildViewById(rootView, id);
            if (idVinRequestV3SelectedCarVinFrame == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout throws a ClassCastException for any other root
            // type; the cast runs only after all lookups succeed.
            return new ViewVinRequestV3SelectedCarBinding((ConstraintLayout) rootView, idInfoBtn,
                    idVinRequestV3SelectedCarAddVinFrame, binding_idVinRequestV3SelectedCarImageLayout,
                    idVinRequestV3SelectedCarName, idVinRequestV3SelectedCarVinFrame);
        }
        // Resolves the integer ID left in id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
