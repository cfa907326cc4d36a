/*
 * Binds a selected-filter block, a CardView root with a clear button, a divider, a title and a
 * description text, to typed final fields. The root card is exposed twice: as getRoot() and as
 * idSelectedItem. bind looks up the four children in order and throws a NullPointerException
 * naming the first ID it cannot find. Only once all four are present does it wrap the root, so the
 * shared card reference is always set together with the children.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * Each instance belongs to one inflated block, and its fields point into that block's view tree
 * only.
 */
public final class NEvaluationFiltersPageFragmentSelectedFilterBlockItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageButton idClearFilterBtn;

    @NonNull
    public final View idDivider;

    @NonNull
    public final TextView idFilterDescription;

    @NonNull
    public final TextView idFilterTitle;

    /**
     * This field and rootView refer to the same CardView object, so changes made through either,
     * such as click listeners or visibility, affect the whole block.
     */
    @NonNull
    public final CardView idSelectedItem;

    private NEvaluationFiltersPageFragmentSelectedFilterBlockItemBinding(@NonNull CardView rootView,
            @NonNull ImageButton idClearFilterBtn, @NonNull View idDivider,
            @NonNull TextView idFilterDescription, @NonNull TextView idFilterTitle,
            @NonNull CardView idSelectedItem) {
        this.rootView = rootView;
        this.idClearFilterBtn = idClearFilterBtn;
        this.idDivider = idDivider;
        this.idFilterDescription = idFilterDescription;
        this.idFilterTitle = idFilterTitle;
        this.idSelectedItem = idSelectedItem;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static NEvaluationFiltersPageFragmentSelectedFilterBlockItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NEvaluationFiltersPageFragmentSelectedFilterBlockItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null because addView is called on it;
        // otherwise the root stays detached.
        View root = inflater.inflate(R.layout.n_evaluation_filters_page_fragment_selected_filter_block_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NEvaluationFiltersPageFragmentSelectedFilterBlockItemBinding bind(
            @NonNull View rootView) {
        int id;
        // The order of lookups decides which ID is reported: clear button, divider, description,
        // then title.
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

            id = R.id.id_filter_description;
            TextView idFilterDescription = ViewBindings.findChildViewById(rootView, id);
            if (idFilterDescription == null) {
                break missingId;
            }

            id = R.id.id_filter_title;
            TextView idFilterTitle = ViewBindings.findChildViewById(rootView, id);
            if (idFilterTitle == null) {
                break missingId;
            }

            // the root card is also the selected item
            CardView idSelectedItem = (CardView) rootView;

            // Both the root and idSelectedItem come from the same cast, so a root that is not a
            // CardView throws ClassCastException before construction.
            return new NEvaluationFiltersPageFragmentSelectedFilterBlockItemBinding((CardView) rootView,
                    idClearFilterBtn, idDivider, idFilterDescription, idFilterTitle, idSelectedItem);
        }
        // id holds the ID of the failed lookup, because each lookup assigns id before it runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
