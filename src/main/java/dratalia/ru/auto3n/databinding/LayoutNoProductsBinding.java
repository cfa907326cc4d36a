/*
 * Binds an empty-state block: a ConstraintLayout root with a title and a subtitle TextView.
 * inflate builds the tree and calls bind, which takes the root as noPositionsBlock and finds the
 * two text views by ID. If either text view is missing, bind throws NullPointerException with its
 * resource name.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * A view binding class for the layout "layout_no_products.xml". The binding instance has the views defined in the
 * XML layout file, and the layout inflation routines to create them.
 */
public final class LayoutNoProductsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The root itself under a second name; it and rootView are one object.
     */
    @NonNull
    public final ConstraintLayout noPositionsBlock;

    @NonNull
    public final TextView noPositionsSubTitle;

    @NonNull
    public final TextView noPositionsTitle;

    private LayoutNoProductsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout noPositionsBlock, @NonNull TextView noPositionsSubTitle,
            @NonNull TextView noPositionsTitle) {
        this.rootView = rootView;
        this.noPositionsBlock = noPositionsBlock;
        this.noPositionsSubTitle = noPositionsSubTitle;
        this.noPositionsTitle = noPositionsTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNoProductsBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNoProductsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; when attachToParent is true the root is added by addView,
        // which throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.layout_no_products, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNoProductsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Cast first, since the root cannot be found by findChildViewById, which looks only
            // below it; a root of another type throws ClassCastException, not the missing-ID
            // error.
            ConstraintLayout noPositionsBlock = (ConstraintLayout) rootView;

            // The subtitle is searched before the title, so when both are absent the message names
            // noPositionsSubTitle.
            id = R.id.noPositionsSubTitle;
            TextView noPositionsSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (noPositionsSubTitle == null) {
                break missingId;
            }

            id = R.id.noPositionsTitle;
            TextView noPositionsTitle = ViewBindings.findChildViewById(rootView, id);
            if (noPositionsTitle == null) {
                break missingId;
            }

            return new LayoutNoProductsBinding((ConstraintLayout) rootView, noPositionsBlock,
                    noPositionsSubTitle, noPositionsTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
