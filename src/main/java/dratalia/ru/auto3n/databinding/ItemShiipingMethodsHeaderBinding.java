/*
 * Binds the shipping-methods header layout, a ConstraintLayout root holding one required TextView.
 * inflate creates the tree, and bind finds the text view and returns a binding whose getRoot gives
 * the container.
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

public final class ItemShiipingMethodsHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView headerText;

    private ItemShiipingMethodsHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView headerText) {
        this.rootView = rootView;
        this.headerText = headerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShiipingMethodsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShiipingMethodsHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the inflated root rather than the parent; attachment, when
        // requested, is done by addView.
        View root = inflater.inflate(R.layout.item_shiiping_methods_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShiipingMethodsHeaderBinding bind(@NonNull View rootView) {
        // With a single child there is no labelled block. The lookup is checked directly and the
        // exception is thrown on the spot, naming header_text by its resource name.
        int id = R.id.header_text;
        TextView headerText = ViewBindings.findChildViewById(rootView, id);
        if (headerText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The root is cast only after the child is found, so a missing header_text is reported
        // before a root of the wrong class would be.
        return new ItemShiipingMethodsHeaderBinding((ConstraintLayout) rootView, headerText);
    }
}
