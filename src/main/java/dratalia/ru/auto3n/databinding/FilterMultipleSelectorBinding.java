/*
 * Binds one selectable filter variant card: a name text view and a selection image inside a
 * CardView root. bind searches for the two children, then takes the card itself as variant, so
 * rootView and variant refer to the same object. The inflate overloads create the card and
 * delegate to bind.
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

/**
 * Holds typed references to the views of the filter_multiple_selector layout, resolved once in bind.
 */
public final class FilterMultipleSelectorBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView selected;

    /**
     * Same CardView as rootView; bind assigns the root to both fields.
     */
    @NonNull
    public final CardView variant;

    private FilterMultipleSelectorBinding(@NonNull CardView rootView, @NonNull TextView name,
            @NonNull ImageView selected, @NonNull CardView variant) {
        this.rootView = rootView;
        this.name = name;
        this.selected = selected;
        this.variant = variant;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterMultipleSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterMultipleSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; the card is added to it by addView when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.filter_multiple_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterMultipleSelectorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.selected;
            ImageView selected = ViewBindings.findChildViewById(rootView, id);
            if (selected == null) {
                break missingId;
            }

            // variant is not searched for: the root itself is cast and used, and a root that is
            // not a CardView fails here with a ClassCastException.
            CardView variant = (CardView) rootView;

            return new FilterMultipleSelectorBinding((CardView) rootView, name, selected, variant);
        }
        // Reached only after name or selected is missing; id then names that view, as variant
        // never breaks out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
