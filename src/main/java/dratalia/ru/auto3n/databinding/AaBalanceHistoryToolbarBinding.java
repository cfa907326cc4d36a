/*
 * Binds the views of the aa_balance_history_toolbar layout to typed final fields. It is used both
 * on its own through inflate and from AaBalanceHistoryBinding.bind on the toolbar included in the
 * history screen. bind checks five children in a fixed order and takes the root itself as toolbar.
 * It builds the instance only when all are found, and otherwise throws a NullPointerException
 * naming the first missing child.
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

public final class AaBalanceHistoryToolbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView dateDivider;

    @NonNull
    public final ConstraintLayout dateFilterBlock;

    @NonNull
    public final TextView dateFrom;

    @NonNull
    public final TextView dateTo;

    @NonNull
    public final ImageButton toBack;

    /**
     * Same object as rootView; the layout root is exposed under this name as well.
     */
    @NonNull
    public final ConstraintLayout toolbar;

    private AaBalanceHistoryToolbarBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView dateDivider, @NonNull ConstraintLayout dateFilterBlock,
            @NonNull TextView dateFrom, @NonNull TextView dateTo, @NonNull ImageButton toBack,
            @NonNull ConstraintLayout toolbar) {
        this.rootView = rootView;
        this.dateDivider = dateDivider;
        this.dateFilterBlock = dateFilterBlock;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.toBack = toBack;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AaBalanceHistoryToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is returned detached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AaBalanceHistoryToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false as attachToRoot and calls addView itself, so the binding wraps the inflated
        // root and not the parent; with attachToParent true the parent must not be null.
        View root = inflater.inflate(R.layout.aa_balance_history_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AaBalanceHistoryToolbarBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Because id is assigned before each lookup, a break leaves it on the first missing child:
        // if dateDivider and dateFilterBlock exist but dateFrom does not, the message names
        // dateFrom and dateTo and toBack are never checked.
        missingId: {
            id = R.id.dateDivider;
            TextView dateDivider = ViewBindings.findChildViewById(rootView, id);
            if (dateDivider == null) {
                break missingId;
            }

            id = R.id.dateFilterBlock;
            ConstraintLayout dateFilterBlock = ViewBindings.findChildViewById(rootView, id);
            if (dateFilterBlock == null) {
                break missingId;
            }

            id = R.id.dateFrom;
            TextView dateFrom = ViewBindings.findChildViewById(rootView, id);
            if (dateFrom == null) {
                break missingId;
            }

            id = R.id.dateTo;
            TextView dateTo = ViewBindings.findChildViewById(rootView, id);
            if (dateTo == null) {
                break missingId;
            }

            id = R.id.toBack;
            ImageButton toBack = ViewBindings.findChildViewById(rootView, id);
            if (toBack == null) {
                break missingId;
            }

            // Throws ClassCastException, not the missing-id error, when the layout root is not a
            // ConstraintLayout.
            ConstraintLayout toolbar = (ConstraintLayout) rootView;

            return new AaBalanceHistoryToolbarBinding((ConstraintLayout) rootView, dateDivider,
                    dateFilterBlock, dateFrom, dateTo, toBack, toolbar);
        }
        // getResourceName gives the package:type/entry form of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
