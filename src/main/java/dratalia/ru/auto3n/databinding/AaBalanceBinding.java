/*
 * Binds the views of the aa_balance layout to typed final fields, so callers reach them without
 * repeated id lookups. Both inflate overloads build the view tree and pass it to bind. bind finds
 * each required child in a fixed order, binds the included toolbar through
 * AaBalanceToolbarBinding.bind, and only then calls the private constructor. So every field of a
 * returned instance refers to a present view, and a missing child ends binding with a
 * NullPointerException naming that child, with no partial result.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaBalanceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView container;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final SwipeRefreshLayout refresher;

    /**
     * Same object as rootView: bind casts rootView once for this field and once for the
     * constructor's first argument.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CardView toolbarContainer;

    /**
     * Holds the toolbar's own binding, whose fields AaBalanceToolbarBinding.bind fills rather than
     * this class.
     */
    @NonNull
    public final AaBalanceToolbarBinding toolbarContainerToolbar;

    private AaBalanceBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView container,
            @NonNull ProgressBar progress, @NonNull SwipeRefreshLayout refresher,
            @NonNull ConstraintLayout root, @NonNull CardView toolbarContainer,
            @NonNull AaBalanceToolbarBinding toolbarContainerToolbar) {
        this.rootView = rootView;
        this.container = container;
        this.progress = progress;
        this.refresher = refresher;
        this.root = root;
        this.toolbarContainer = toolbarContainer;
        this.toolbarContainerToolbar = toolbarContainerToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AaBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root comes back detached and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AaBalanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false as attachToRoot and adds the view itself, so the method returns the
        // inflated root rather than the parent, while the parent still supplies layout params;
        // with attachToParent true and a null parent, addView throws.
        View root = inflater.inflate(R.layout.aa_balance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AaBalanceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step sets id before its lookup, so after a break id holds the first missing child:
        // if container is found but progress is not, the message names progress and later children
        // go unchecked.
        missingId: {
            id = R.id.container;
            RecyclerView container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.refresher;
            SwipeRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
            if (refresher == null) {
                break missingId;
            }

            // Throws ClassCastException, not the missing-id error, if the layout root is not a
            // ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.toolbarContainer;
            CardView toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }

            id = R.id.toolbarContainerToolbar;
            View toolbarContainerToolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainerToolbar == null) {
                break missingId;
            }
            // A view missing inside the toolbar makes this nested bind throw, and that exception
            // passes straight out of this method.
            AaBalanceToolbarBinding binding_toolbarContainerToolbar = AaBalanceToolbarBinding.bind(toolbarContainerToolbar);

            return new AaBalanceBinding((ConstraintLayout) rootView, container, progress, refresher,
                    root, toolbarContainer, binding_toolbarContainerToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
