/*
 * Binds an error panel laid out in a ConstraintLayout: an action Button, an icon, and message,
 * title and top-title TextViews. Both inflate overloads build the tree from the layout resource
 * and pass its root to bind. bind reuses the root as filteredPositionsError, then looks up the
 * five children in a fixed order and throws on the first one absent. The resulting instance
 * exposes each view as a final public field, while the root is also reachable through getRoot.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * A view binding class for the layout "layout_no_filtered_positions.xml". The binding instance has the views defined in the
 * XML layout file, and the layout inflation routines to create them.
 */
public final class LayoutNoFilteredPositionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same ConstraintLayout as rootView, so changes made through either field affect
     * one view.
     */
    @NonNull
    public final ConstraintLayout filteredPositionsError;

    @NonNull
    public final Button filteredPositionsErrorAction;

    @NonNull
    public final ImageView filteredPositionsErrorIcon;

    @NonNull
    public final TextView filteredPositionsErrorMessage;

    @NonNull
    public final TextView filteredPositionsErrorTitle;

    @NonNull
    public final TextView filteredPositionsErrorTopTitle;

    private LayoutNoFilteredPositionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout filteredPositionsError,
            @NonNull Button filteredPositionsErrorAction,
            @NonNull ImageView filteredPositionsErrorIcon,
            @NonNull TextView filteredPositionsErrorMessage,
            @NonNull TextView filteredPositionsErrorTitle,
            @NonNull TextView filteredPositionsErrorTopTitle) {
        this.rootView = rootView;
        this.filteredPositionsError = filteredPositionsError;
        this.filteredPositionsErrorAction = filteredPositionsErrorAction;
        this.filteredPositionsErrorIcon = filteredPositionsErrorIcon;
        this.filteredPositionsErrorMessage = filteredPositionsErrorMessage;
        this.filteredPositionsErrorTitle = filteredPositionsErrorTitle;
        this.filteredPositionsErrorTopTitle = filteredPositionsErrorTopTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNoFilteredPositionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, giving a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNoFilteredPositionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the inflated root itself; parent
        // only supplies the type of layout params, and the manual addView below needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_no_filtered_positions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNoFilteredPositionsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Taken by casting rather than by lookup, because findChildViewById searches only the
            // root's descendants and cannot return the root; a root that is not a ConstraintLayout
            // throws ClassCastException here, before any ID is checked.
            ConstraintLayout filteredPositionsError = (ConstraintLayout) rootView;

            // From here each ID is stored in id before its lookup, so a break leaves id on the
            // view that failed; with both the icon and the title absent, the icon is reported
            // because it is searched first.
            id = R.id.filteredPositionsErrorAction;
            // The generic result is cast to the declared type on assignment, so a view with this
            // ID but of another class throws ClassCastException instead of breaking out.
            Button filteredPositionsErrorAction = ViewBindings.findChildViewById(rootView, id);
            if (filteredPositionsErrorAction == null) {
                break missingId;
            }

            id = R.id.filteredPositionsErrorIcon;
            ImageView filteredPositionsErrorIcon = ViewBindings.findChildViewById(rootView, id);
            if (filteredPositionsErrorIcon == null) {
                break missingId;
            }

            id = R.id.filteredPositionsErrorMessage;
            TextView filteredPositionsErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (filteredPositionsErrorMessage == null) {
                break missingId;
            }

            id = R.id.filteredPositionsErrorTitle;
            TextView filteredPositionsErrorTitle = ViewBindings.findChildViewById(rootView, id);
            if (filteredPositionsErrorTitle == null) {
                break missingId;
            }

            id = R.id.filteredPositionsErrorTopTitle;
            TextView filteredPositionsErrorTopTitle = ViewBindings.findChildViewById(rootView, id);
            if (filteredPositionsErrorTopTitle == null) {
                break missingId;
            }

            return new LayoutNoFilteredPositionsBinding((ConstraintLayout) rootView,
                    filteredPositionsError, filteredPositionsErrorAction, filteredPositionsErrorIcon,
                    filteredPositionsErrorMessage, filteredPositionsErrorTitle,
                    filteredPositionsErrorTopTitle);
        }
        // Reads the ID left by the failed lookup, for example
        // "dratalia.ru.auto3n:id/filteredPositionsErrorIcon".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
