/*
 * Wraps the map_marker_with_digit layout so callers get its FrameLayout root, a TextView and an
 * ImageView as typed fields instead of looking them up by id. Both inflate overloads build the
 * view tree and pass it to bind. bind finds each child and builds the binding through the private
 * constructor, or it throws, naming the first child it could not find.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class MapMarkerWithDigitBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView idMapMarkerWithDigitCounter;

    @NonNull
    public final ImageView idMapMarkerWithDigitIcon;

    /**
     * Private, so every instance comes from bind and holds views already checked to be non-null.
     */
    private MapMarkerWithDigitBinding(@NonNull FrameLayout rootView,
            @NonNull TextView idMapMarkerWithDigitCounter,
            @NonNull ImageView idMapMarkerWithDigitIcon) {
        this.rootView = rootView;
        this.idMapMarkerWithDigitCounter = idMapMarkerWithDigitCounter;
        this.idMapMarkerWithDigitIcon = idMapMarkerWithDigitIcon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapMarkerWithDigitBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree, so the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapMarkerWithDigitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the inflated root rather than the parent, while a
        // non-null parent still supplies layout params; attaching is done separately below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.map_marker_with_digit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapMarkerWithDigitBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // A break leaves this block with id still naming the lookup that failed, and a full match
        // returns from inside, so the code after the block runs only when a view is missing; with
        // the counter found but the icon absent, id ends as the icon id.
        missingId: {
            id = R.id.id__map_marker_with_digit__counter;
            TextView idMapMarkerWithDigitCounter = ViewBindings.findChildViewById(rootView, id);
            if (idMapMarkerWithDigitCounter == null) {
                break missingId;
            }

            id = R.id.id__map_marker_with_digit__icon;
            ImageView idMapMarkerWithDigitIcon = ViewBindings.findChildViewById(rootView, id);
            if (idMapMarkerWithDigitIcon == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new MapMarkerWithDigitBinding((FrameLayout) rootView, idMapMarkerWithDigitCounter,
                    idMapMarkerWithDigitIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
