/*
 * Binds the views of the aa_contacts layout to typed final fields. Both inflate overloads pass the
 * inflated tree to bind. bind checks container, frame, progress and an included toolbar in that
 * order, and binds the toolbar through AaLayoutToolbar4vBinding.bind. It builds the instance only
 * after all four are found, and otherwise throws a NullPointerException naming the first missing
 * child.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaContactsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView container;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ProgressBar progress;

    /**
     * Holds the included toolbar's binding rather than a raw view; its fields come from
     * AaLayoutToolbar4vBinding.bind.
     */
    @NonNull
    public final AaLayoutToolbar4vBinding toolbar;

    private AaContactsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView container,
            @NonNull FrameLayout frame, @NonNull ProgressBar progress,
            @NonNull AaLayoutToolbar4vBinding toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.frame = frame;
        this.progress = progress;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AaContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AaContactsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses false for attachToRoot and adds the view manually, so the returned binding always
        // wraps the layout root; with attachToParent true the parent must not be null.
        View root = inflater.inflate(R.layout.aa_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AaContactsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each id is stored before its lookup, so a break leaves the first missing child: if
        // container and frame exist but progress does not, the message names progress and the
        // toolbar is not checked.
        missingId: {
            id = R.id.container;
            RecyclerView container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The raw toolbar view is only confirmed present above; this nested bind may still
            // throw for views missing inside it, and that exception propagates unchanged.
            AaLayoutToolbar4vBinding binding_toolbar = AaLayoutToolbar4vBinding.bind(toolbar);

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new AaContactsBinding((ConstraintLayout) rootView, container, frame, progress,
                    binding_toolbar);
        }
        // Converts the stored id to its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
