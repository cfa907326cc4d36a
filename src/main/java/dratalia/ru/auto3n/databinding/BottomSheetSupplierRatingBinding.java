/*
 * Resolves the six views of a supplier rating sheet from a LinearLayout root: four text views, a
 * progress bar and a nested LinearLayout. The inflate overloads create the layout and delegate to
 * bind, which looks the views up in a fixed order and builds the instance only when all six are
 * present. A failure stops at the first missing view in that order, so later views are not
 * searched and the exception names only that one.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * Holds typed references to the views of the bottom_sheet_supplier_rating layout, resolved once in bind.
 */
public final class BottomSheetSupplierRatingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView done;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView notDone;

    @NonNull
    public final ProgressBar progressRating;

    @NonNull
    public final TextView reliableSupplier;

    /**
     * Held as a LinearLayout rather than a TextView; the lookup in bind returns whatever type the
     * receiving variable asks for, so the layout must declare a LinearLayout under this id or the
     * assignment fails with a ClassCastException.
     */
    @NonNull
    public final LinearLayout returnsAllowed;

    private BottomSheetSupplierRatingBinding(@NonNull LinearLayout rootView, @NonNull TextView done,
            @NonNull TextView message, @NonNull TextView notDone,
            @NonNull ProgressBar progressRating, @NonNull TextView reliableSupplier,
            @NonNull LinearLayout returnsAllowed) {
        this.rootView = rootView;
        this.done = done;
        this.message = message;
        this.notDone = notDone;
        this.progressRating = progressRating;
        this.reliableSupplier = reliableSupplier;
        this.returnsAllowed = returnsAllowed;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetSupplierRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetSupplierRatingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root layout parameters suited
        // to that container; attaching is left to the following addView.
        View root = inflater.inflate(R.layout.bottom_sheet_supplier_rating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetSupplierRatingBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order, and id is updated before each one, so after a break it
        // names the first view that is missing; e.g. with done and message found but notDone
        // absent, the message reports R.id.notDone.
        missingId: {
            id = R.id.done;
            TextView done = ViewBindings.findChildViewById(rootView, id);
            if (done == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.notDone;
            TextView notDone = ViewBindings.findChildViewById(rootView, id);
            if (notDone == null) {
                break missingId;
            }

            id = R.id.progressRating;
            ProgressBar progressRating = ViewBindings.findChildViewById(rootView, id);
            if (progressRating == null) {
                break missingId;
            }

            id = R.id.reliableSupplier;
            TextView reliableSupplier = ViewBindings.findChildViewById(rootView, id);
            if (reliableSupplier == null) {
                break missingId;
            }

            id = R.id.returnsAllowed;
            LinearLayout returnsAllowed = ViewBindings.findChildViewById(rootView, id);
            if (returnsAllowed == null) {
                break missingId;
            }

            return new BottomSheetSupplierRatingBinding((LinearLayout) rootView, done, message,
                    notDone, progressRating, reliableSupplier, returnsAllowed);
        }
        // The numeric id is turned into its resource name so the exception says which view was
        // missing rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
