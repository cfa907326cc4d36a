/*
 * Binds a card-shaped button layout whose CardView root serves as the button itself, with one
 * TextView child for its label. inflate builds the view tree, optionally attaches it to a parent,
 * and passes the root to bind. bind takes the root as the button, looks up only the label by id,
 * and throws a NullPointerException naming the id if the label is absent.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewVinFrameSearchAutoAllVehiclesButtonBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView idVinFrameSearchAutoAllVehiclesButton;

    @NonNull
    public final TextView idVinFrameSearchAutoAllVehiclesButtonText;

    private ViewVinFrameSearchAutoAllVehiclesButtonBinding(@NonNull CardView rootView,
            @NonNull CardView idVinFrameSearchAutoAllVehiclesButton,
            @NonNull TextView idVinFrameSearchAutoAllVehiclesButtonText) {
        this.rootView = rootView;
        this.idVinFrameSearchAutoAllVehiclesButton = idVinFrameSearchAutoAllVehiclesButton;
        this.idVinFrameSearchAutoAllVehiclesButtonText = idVinFrameSearchAutoAllVehiclesButtonText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVinFrameSearchAutoAllVehiclesButtonBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent the root keeps no container layout params and stays unattached until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVinFrameSearchAutoAllVehiclesButtonBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens in addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view__vin_frame_search_auto__all_vehicles_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVinFrameSearchAutoAllVehiclesButtonBinding bind(@NonNull View rootView) {
        // The button field and getRoot() return the same CardView object, because the button is
        // the root and not a child; this cast throws ClassCastException if the layout root is of
        // another type.
        CardView idVinFrameSearchAutoAllVehiclesButton = (CardView) rootView;

        int id = R.id.id__vin_frame_search_auto__all_vehicles_button__text;
        TextView idVinFrameSearchAutoAllVehiclesButtonText = ViewBindings.findChildViewById(rootView, id);
        // The label is the only child that bind requires, so a layout without it fails here and
        // the message carries the label id's resource name.
        if (idVinFrameSearchAutoAllVehiclesButtonText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The same root is passed twice, once as the private root and once as the public button
        // field.
        return new ViewVinFrameSearchAutoAllVehiclesButtonBinding((CardView) rootView,
                idVinFrameSearchAutoAllVehiclesButton, idVinFrameSearchAutoAllVehiclesButtonText);
    }
}
