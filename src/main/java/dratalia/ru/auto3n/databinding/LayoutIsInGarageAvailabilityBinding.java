/*
 * Binds a LinearLayout row holding a marker ImageView and a marker TextView. Callers inflate
 * through either overload or pass an existing tree to bind. Either way, bind checks both children
 * before building the instance, so each field of a returned binding is non-null.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * A view binding class for the layout "layout_is_in_garage_availability.xml". The binding instance has the views defined in the
 * XML layout file, and the layout inflation routines to create them.
 */
public final class LayoutIsInGarageAvailabilityBinding implements ViewBinding {
    /**
     * Typed as LinearLayout; bind casts the given root, so a root of another type fails with
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView markerIcon;

    @NonNull
    public final TextView markerText;

    private LayoutIsInGarageAvailabilityBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView markerIcon, @NonNull TextView markerText) {
        this.rootView = rootView;
        this.markerIcon = markerIcon;
        this.markerText = markerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutIsInGarageAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not turned into layout params
        // and the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutIsInGarageAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below rather than by the inflater, so bind always receives
        // the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.layout_is_in_garage_availability, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutIsInGarageAvailabilityBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labelled block and skips the constructor; markerIcon
        // is tried first, so it is the one reported when both views are absent.
        missingId: {
            id = R.id.markerIcon;
            ImageView markerIcon = ViewBindings.findChildViewById(rootView, id);
            if (markerIcon == null) {
                break missingId;
            }

            id = R.id.markerText;
            TextView markerText = ViewBindings.findChildViewById(rootView, id);
            if (markerText == null) {
                break missingId;
            }

            return new LayoutIsInGarageAvailabilityBinding((LinearLayout) rootView, markerIcon,
                    markerText);
        }
        // Gives the readable name of the ID held in id, such as "dratalia.ru.auto3n:id/markerText".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
