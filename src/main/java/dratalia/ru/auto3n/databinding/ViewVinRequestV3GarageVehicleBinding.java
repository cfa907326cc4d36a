/*
 * Wraps the view_vin_request_v3_garage_vehicle layout: a ConstraintLayout root holding an
 * ImageView, two TextViews and an included layout that is wrapped in its own
 * ViewVehicleImageBinding. bind looks up the four children by ID in a fixed order and stops at the
 * first one missing, throwing a NullPointerException that names it. The nested binding is built
 * from the included view during that pass, so callers reach the views inside the included layout
 * through idVinRequestV3GarageVehicleImageLayout rather than through this class.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewVinRequestV3GarageVehicleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView idCheckMark;

    /**
     * Holds a ViewVehicleImageBinding built in bind from the child with ID
     * id_vin_request_v3_garage_vehicle__image_layout, rather than holding that View itself.
     */
    @NonNull
    public final ViewVehicleImageBinding idVinRequestV3GarageVehicleImageLayout;

    @NonNull
    public final TextView idVinRequestV3GarageVehicleName;

    @NonNull
    public final TextView idVinRequestV3GarageVehicleVinFrame;

    private ViewVinRequestV3GarageVehicleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView idCheckMark,
            @NonNull ViewVehicleImageBinding idVinRequestV3GarageVehicleImageLayout,
            @NonNull TextView idVinRequestV3GarageVehicleName,
            @NonNull TextView idVinRequestV3GarageVehicleVinFrame) {
        this.rootView = rootView;
        this.idCheckMark = idCheckMark;
        this.idVinRequestV3GarageVehicleImageLayout = idVinRequestV3GarageVehicleImageLayout;
        this.idVinRequestV3GarageVehicleName = idVinRequestV3GarageVehicleName;
        this.idVinRequestV3GarageVehicleVinFrame = idVinRequestV3GarageVehicleVinFrame;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVinRequestV3GarageVehicleBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only lends layout parameters during inflation; the view is added to it afterwards
     * only when attachToParent is true, which then requires a non-null parent.
     */
    @NonNull
    public static ViewVinRequestV3GarageVehicleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_vin_request_v3_garage_vehicle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVinRequestV3GarageVehicleBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in a fixed order and id is reassigned before each one, so after a break it
        // holds the first ID that could not be found; if both the name and the vin-frame views are
        // absent, the message names the name view.
        missingId: {
            id = R.id.id_check_mark;
            ImageView idCheckMark = ViewBindings.findChildViewById(rootView, id);
            if (idCheckMark == null) {
                break missingId;
            }

            id = R.id.id_vin_request_v3_garage_vehicle__image_layout;
            // Looked up as a plain View because it is only handed on to
            // ViewVehicleImageBinding.bind, which is reached only once the view is known to exist.
            View idVinRequestV3GarageVehicleImageLayout = ViewBindings.findChildViewById(rootView, id);
            if (idVinRequestV3GarageVehicleImageLayout == null) {
                break missingId;
            }
            ViewVehicleImageBinding binding_idVinRequestV3GarageVehicleImageLayout = ViewVehicleImageBinding.bind(idVinRequestV3GarageVehicleImageLayout);

            id = R.id.id_vin_request_v3_garage_vehicle__name;
            TextView idVinRequestV3GarageVehicleName = ViewBindings.findChildViewById(rootView, id);
            if (idVinRequestV3GarageVehicleName == null) {
                break missingId;
            }

            id = R.id.id_vin_request_v3_garage_vehicle__vin_frame;
            TextView idVinRequestV3GarageVehicleVinFrame = ViewBindings.findChildViewById(rootView, id);
            if (idVinRequestV3GarageVehicleVinFrame == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws a ClassCastException; the
            // cast runs only after every lookup has succeeded.
            return new ViewVinRequestV3GarageVehicleBinding((ConstraintLayout) rootView,
                    idCheckMark, binding_idVinRequestV3GarageVehicleImageLayout, idVinRequestV3GarageVehicleName,
                    idVinRequestV3GarageVehicleVinFrame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
