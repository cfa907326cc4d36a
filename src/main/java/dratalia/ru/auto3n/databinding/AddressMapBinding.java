/*
 * Gives typed access to the address_map layout: a map view, address and title texts, a progress
 * bar, a back button and a toolbar card under a ConstraintLayout root. Both inflate overloads
 * inflate the layout and finish in bind. bind looks the six children up by ID in declaration order
 * and throws for the first one that is absent.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import dratalia.ru.auto3n.R;

public final class AddressMapBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView address;

    /**
     * The binding only holds this reference and forwards no lifecycle calls to the map view.
     */
    @NonNull
    public final MapView map;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageButton toBack;

    @NonNull
    public final CardView toolbar;

    private AddressMapBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView address,
            @NonNull MapView map,
            @NonNull ProgressBar progress,
            @NonNull TextView title,
            @NonNull ImageButton toBack,
            @NonNull CardView toolbar
    ) {
        this.rootView = rootView;
        this.address = address;
        this.map = map;
        this.progress = progress;
        this.title = title;
        this.toBack = toBack;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddressMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params. Attaching is done separately, so the returned
        // view is the layout root that bind expects.
        View root = inflater.inflate(R.layout.address_map, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true would fail here, so callers asking to attach
            // must supply a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddressMapBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup drops out of this block with id left at the view that was missing.
        missingId:
        {
            id = R.id.address;
            TextView address = ViewBindings.findChildViewById(rootView, id);
            if (address != null) {
                id = R.id.map;
                MapView map = ViewBindings.findChildViewById(rootView, id);
                if (map != null) {
                    id = R.id.progress;
                    ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
                    if (progress != null) {
                        id = R.id.title;
                        TextView title = ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            id = R.id.toBack;
                            ImageButton toBack = ViewBindings.findChildViewById(rootView, id);
                            if (toBack != null) {
                                id = R.id.toolbar;
                                CardView toolbar = ViewBindings.findChildViewById(rootView, id);
                                if (toolbar != null) {
                                    // Reached only when all six children exist. The cast requires
                                    // the root to be a ConstraintLayout.
                                    return new AddressMapBinding((ConstraintLayout) rootView,
                                            address, map, progress, title, toBack, toolbar
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if address, map and progress are found but title is not, id is R.id.title
        // and the message carries that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
