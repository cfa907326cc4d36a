/*
 * Binds the delivery filter block, a CardView root holding a clear button, a day-number text field
 * and a divider, to typed final fields. inflate creates the tree, optionally adds it to a parent,
 * then calls bind. bind checks the children in a fixed order and throws a NullPointerException
 * naming the first ID it cannot find. Callers therefore get either a binding with every view
 * present or an exception.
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
 * The day-number field is a Material TextInputEditText, so its text comes through that widget's
 * getText.
 */
public final class NEvaluationFiltersPageFragmentDeliveryFilterBlockItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageButton idClearFilterBtn;

    @NonNull
    public final TextInputEditText idDayNumberEt;

    @NonNull
    public final View idDivider;

    private NEvaluationFiltersPageFragmentDeliveryFilterBlockItemBinding(@NonNull CardView rootView,
            @NonNull ImageButton idClearFilterBtn, @NonNull TextInputEditText idDayNumberEt,
            @NonNull View idDivider) {
        this.rootView = rootView;
        this.idClearFilterBtn = idClearFilterBtn;
        this.idDayNumberEt = idDayNumberEt;
        this.idDivider = idDivider;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static NEvaluationFiltersPageFragmentDeliveryFilterBlockItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NEvaluationFiltersPageFragmentDeliveryFilterBlockItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is created against the parent for layout params but never attached here; with
        // attachToParent true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.n_evaluation_filters_page_fragment_delivery_filter_block_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NEvaluationFiltersPageFragmentDeliveryFilterBlockItemBinding bind(
            @NonNull View rootView) {
        int id;
        // The lookup order decides which ID is reported when several views are missing: the clear
        // button is checked first, then the day field, then the divider.
        missingId: {
            id = R.id.id_clear_filter_btn;
            ImageButton idClearFilterBtn = ViewBindings.findChildViewById(rootView, id);
            if (idClearFilterBtn == null) {
                break missingId;
            }

            id = R.id.id_day_number_et;
            TextInputEditText idDayNumberEt = ViewBindings.findChildViewById(rootView, id);
            if (idDayNumberEt == null) {
                break missingId;
            }

            id = R.id.id_divider;
            View idDivider = ViewBindings.findChildViewById(rootView, id);
            if (idDivider == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a CardView; another type throws
            // ClassCastException.
            return new NEvaluationFiltersPageFragmentDeliveryFilterBlockItemBinding((CardView) rootView,
                    idClearFilterBtn, idDayNumberEt, idDivider);
        }
        // id still holds the failed lookup's ID at this point, and getResourceName turns it into
        // the readable name used in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
