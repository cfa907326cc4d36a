/*
 * Binds the vehicle card layout to a divider, the card itself, a preview image and two text views
 * for the title and the VIN. The inflate overloads inflate the card and pass the root to bind, and
 * bind can also be called on an existing view. bind checks the children in a fixed order: divider,
 * preview, title, VIN. Between the divider and the preview it casts the root to fill idItem. It
 * throws with the name of the first missing child id, so later lookups are skipped.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewCabinetPageFragmentUserVehicleCardCardItemBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final View idDivider;

    @NonNull
    public final CardView idItem;

    @NonNull
    public final ImageView idPreview;

    @NonNull
    public final TextView idTitle;

    @NonNull
    public final TextView idVin;

    /**
     * The constructor is private, so every instance comes from bind with all five view references
     * already checked.
     */
    private ViewCabinetPageFragmentUserVehicleCardCardItemBinding(@NonNull CardView rootView,
                                                                  @NonNull View idDivider, @NonNull CardView idItem, @NonNull ImageView idPreview,
                                                                  @NonNull TextView idTitle, @NonNull TextView idVin) {
        this.rootView = rootView;
        this.idDivider = idDivider;
        this.idItem = idItem;
        this.idPreview = idPreview;
        this.idTitle = idTitle;
        this.idVin = idVin;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCabinetPageFragmentUserVehicleCardCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCabinetPageFragmentUserVehicleCardCardItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view__cabinet_page_fragment__user_vehicle_card_card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCabinetPageFragmentUserVehicleCardCardItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The divider is bound as a plain View, so any view class with this id is accepted.
            id = R.id.id_divider;
            View idDivider = ViewBindings.findChildViewById(rootView, id);
            if (idDivider == null) {
                break missingId;
            }

            // idItem is the root itself, not a searched child; a root that is not a CardView
            // throws ClassCastException here, after the divider was found.
            CardView idItem = (CardView) rootView;

            // From here on, each lookup runs only if all earlier ones succeeded; if the title is
            // missing, the VIN is never searched, and the title id is reported.
            id = R.id.id_preview;
            ImageView idPreview = ViewBindings.findChildViewById(rootView, id);
            if (idPreview == null) {
                break missingId;
            }

            id = R.id.id_title;
            TextView idTitle = ViewBindings.findChildViewById(rootView, id);
            if (idTitle == null) {
                break missingId;
            }

            id = R.id.id_vin;
            TextView idVin = ViewBindings.findChildViewById(rootView, id);
            if (idVin == null) {
                break missingId;
            }

            // The root is passed both as the private root and as idItem, so those two fields hold
            // the same view.
            return new ViewCabinetPageFragmentUserVehicleCardCardItemBinding((CardView) rootView, idDivider, idItem, idPreview, idTitle, idVin
            );
        }
        // id holds the last lookup tried; after a failed VIN lookup, for example, it is the VIN
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
