/*
 * Binds the views of the aa_balance_toolbar layout to typed final fields. AaBalanceBinding.bind
 * calls it on the included toolbar, and inflate calls it for standalone use. bind looks up three
 * children in order and treats the root itself as toolbar. A missing child ends the call with a
 * NullPointerException naming it.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaBalanceToolbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final ImageButton toBack;

    @NonNull
    public final ImageButton toHistory;

    /**
     * Same object as rootView, cast twice in bind.
     */
    @NonNull
    public final ConstraintLayout toolbar;

    private AaBalanceToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView3,
            @NonNull ImageButton toBack, @NonNull ImageButton toHistory,
            @NonNull ConstraintLayout toolbar) {
        this.rootView = rootView;
        this.textView3 = textView3;
        this.toBack = toBack;
        this.toHistory = toHistory;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AaBalanceToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AaBalanceToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, and addView runs only when attachToParent is true,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.aa_balance_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AaBalanceToolbarBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each id is stored before its lookup, so a break leaves the first missing child's id:
        // with textView3 present and toBack absent, the message names toBack.
        missingId: {
            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.toBack;
            ImageButton toBack = ViewBindings.findChildViewById(rootView, id);
            if (toBack == null) {
                break missingId;
            }

            id = R.id.toHistory;
            ImageButton toHistory = ViewBindings.findChildViewById(rootView, id);
            if (toHistory == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
            ConstraintLayout toolbar = (ConstraintLayout) rootView;

            return new AaBalanceToolbarBinding((ConstraintLayout) rootView, textView3, toBack,
                    toHistory, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
