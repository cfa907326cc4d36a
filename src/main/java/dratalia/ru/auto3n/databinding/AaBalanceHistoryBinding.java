/*
 * Binds the views of the aa_balance_history layout to typed final fields. Both inflate overloads
 * hand the inflated tree to bind, which checks container, refresher and toolbarContainer in turn.
 * It then binds the included toolbar through AaBalanceHistoryToolbarBinding.bind and builds the
 * instance only after all of them are found. A missing child ends the call with a
 * NullPointerException naming that child.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaBalanceHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView container;

    @NonNull
    public final SwipeRefreshLayout refresher;

    @NonNull
    public final CardView toolbarContainer;

    /**
     * Holds the toolbar's own binding, whose date and back-button views that class's bind fills.
     */
    @NonNull
    public final AaBalanceHistoryToolbarBinding toolbarContainerToolbar;

    private AaBalanceHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView container, @NonNull SwipeRefreshLayout refresher,
            @NonNull CardView toolbarContainer,
            @NonNull AaBalanceHistoryToolbarBinding toolbarContainerToolbar) {
        this.rootView = rootView;
        this.container = container;
        this.refresher = refresher;
        this.toolbarContainer = toolbarContainer;
        this.toolbarContainerToolbar = toolbarContainerToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AaBalanceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AaBalanceHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attachToParent is true and then adds the root
        // by hand, so the binding always wraps the layout's own root; a null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.aa_balance_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AaBalanceHistoryBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is set before each lookup, so a break leaves it on the first missing child: with
        // refresher absent, the message names refresher even if the toolbar is also missing.
        missingId: {
            id = R.id.container;
            RecyclerView container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.refresher;
            SwipeRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
            if (refresher == null) {
                break missingId;
            }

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
            // Any missing view inside the toolbar layout makes this call throw before this binding
            // is built.
            AaBalanceHistoryToolbarBinding binding_toolbarContainerToolbar = AaBalanceHistoryToolbarBinding.bind(toolbarContainerToolbar);

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new AaBalanceHistoryBinding((ConstraintLayout) rootView, container, refresher,
                    toolbarContainer, binding_toolbarContainerToolbar);
        }
        // Turns the int id into its package:type/entry name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
