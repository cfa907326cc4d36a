/*
 * Binds the price filter block, a CardView root with a clear button, a divider and two text fields
 * for the lower and upper price, to typed final fields. Inflation leads into bind, which checks
 * the four children in order. On the first missing one it throws a NullPointerException naming
 * that resource ID. A returned binding therefore always holds both price fields, so callers can
 * read or clear the range without null checks.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import dratalia.ru.auto3n.R;

/**
 * The from and to fields are separate TextInputEditText views; no link between their values is
 * enforced here, so any ordering of the two prices is up to the caller.
 */
public final class NEvaluationFiltersPageFragmentPriceFilterBlockItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageButton idClearFilterBtn;

    @NonNull
    public final View idDivider;

    @NonNull
    public final TextInputEditText idFromPriceEt;

    @NonNull
    public final TextInputEditText idToPriceEt;

    private NEvaluationFiltersPageFragmentPriceFilterBlockItemBinding(@NonNull CardView rootView,
            @NonNull ImageButton idClearFilterBtn, @NonNull View idDivider,
            @NonNull TextInputEditText idFromPriceEt, @NonNull TextInputEditText idToPriceEt) {
        this.rootView = rootView;
        this.idClearFilterBtn = idClearFilterBtn;
        this.idDivider = idDivider;
        this.idFromPriceEt = idFromPriceEt;
        this.idToPriceEt = idToPriceEt;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static NEvaluationFiltersPageFragmentPriceFilterBlockItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NEvaluationFiltersPageFragmentPriceFilterBlockItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for the root's layout params; attachment happens below, and only
        // with a non-null parent.
        View root = inflater.inflate(R.layout.n_evaluation_filters_page_fragment_price_filter_block_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NEvaluationFiltersPageFragmentPriceFilterBlockItemBinding bind(
            @NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves id on the failed ID; for example, a layout
        // missing only the upper-price field exits with id equal to R.id.id_to_price_et.
        missingId: {
            id = R.id.id_clear_filter_btn;
            ImageButton idClearFilterBtn = ViewBindings.findChildViewById(rootView, id);
            if (idClearFilterBtn == null) {
                break missingId;
            }

            id = R.id.id_divider;
            View idDivider = ViewBindings.findChildViewById(rootView, id);
            if (idDivider == null) {
                break missingId;
            }

            id = R.id.id_from_price_et;
            TextInputEditText idFromPriceEt = ViewBindings.findChildViewById(rootView, id);
            if (idFromPriceEt == null) {
                break missingId;
            }

            // Checked last, so it is reported only when the clear button, divider and lower-price
            // field were all found.
            id = R.id.id_to_price_et;
            TextInputEditText idToPriceEt = ViewBindings.findChildViewById(rootView, id);
            if (idToPriceEt == null) {
                break missingId;
            }

            // The root must be a CardView or the cast throws ClassCastException.
            return new NEvaluationFiltersPageFragmentPriceFilterBlockItemBinding((CardView) rootView,
                    idClearFilterBtn, idDivider, idFromPriceEt, idToPriceEt);
        }
        // Reached only through a break, so the exception names exactly the first missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
