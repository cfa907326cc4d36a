/*
 * Gives typed access to a header card that holds one title text. inflate inflates the layout
 * resource and passes it to bind. bind looks up the title by id, throws NullPointerException
 * naming that id if it is missing, and casts the root to CardView for getRoot.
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

public final class ViewGarageTitleHeaderItemBlockBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView idTitle;

    private ViewGarageTitleHeaderItemBlockBinding(@NonNull CardView rootView,
            @NonNull TextView idTitle) {
        this.rootView = rootView;
        this.idTitle = idTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewGarageTitleHeaderItemBlockBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the card detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewGarageTitleHeaderItemBlockBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the card root is returned. parent only supplies layout params.
        View root = inflater.inflate(R.layout.view_garage_title_header_item_block, parent, false);
        // parent must be non-null here, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewGarageTitleHeaderItemBlockBinding bind(@NonNull View rootView) {
        @NonNull TextView idTitle = ViewBindings.findChildViewById(rootView, R.id.id_title);
        if (idTitle == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.id_title);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The cast comes after the title lookup, so a non-CardView root that has the title throws
        // ClassCastException here.
        return new ViewGarageTitleHeaderItemBlockBinding((CardView) rootView, idTitle);
    }
}
