/*
 * Binds a ConstraintLayout block with a title, a subtitle and a toSomething Button. Either inflate
 * overload produces the tree and forwards its root to bind. bind also exposes the root as
 * noPromotionsBlock and checks the three children in order before constructing the binding.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * A view binding class for the layout "layout_no_promotions.xml". The binding instance has the views defined in the
 * XML layout file, and the layout inflation routines to create them.
 */
public final class LayoutNoPromotionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the root view, the same object as rootView and getRoot().
     */
    @NonNull
    public final ConstraintLayout noPromotionsBlock;

    @NonNull
    public final TextView noPromotionsSubtitle;

    @NonNull
    public final TextView noPromotionsTitle;

    /**
     * Non-null once constructed, since bind returns only after finding it.
     */
    @NonNull
    public final Button toSomething;

    private LayoutNoPromotionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout noPromotionsBlock, @NonNull TextView noPromotionsSubtitle,
            @NonNull TextView noPromotionsTitle, @NonNull Button toSomething) {
        this.rootView = rootView;
        this.noPromotionsBlock = noPromotionsBlock;
        this.noPromotionsSubtitle = noPromotionsSubtitle;
        this.noPromotionsTitle = noPromotionsTitle;
        this.toSomething = toSomething;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNoPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so no layout params from a parent are built and the root stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNoPromotionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the returned view the new root rather than the parent, so bind looks
        // inside the right tree; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_no_promotions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNoPromotionsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Not looked up: findChildViewById checks only the root's descendants, so the root's
            // own view is obtained by a cast.
            ConstraintLayout noPromotionsBlock = (ConstraintLayout) rootView;

            id = R.id.noPromotionsSubtitle;
            TextView noPromotionsSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (noPromotionsSubtitle == null) {
                break missingId;
            }

            id = R.id.noPromotionsTitle;
            TextView noPromotionsTitle = ViewBindings.findChildViewById(rootView, id);
            if (noPromotionsTitle == null) {
                break missingId;
            }

            // Checked last; if the subtitle is also missing, the break at the subtitle fires first
            // and this ID is never searched.
            id = R.id.toSomething;
            Button toSomething = ViewBindings.findChildViewById(rootView, id);
            if (toSomething == null) {
                break missingId;
            }

            return new LayoutNoPromotionsBinding((ConstraintLayout) rootView, noPromotionsBlock,
                    noPromotionsSubtitle, noPromotionsTitle, toSomething);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
