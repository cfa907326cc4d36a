/*
 * Binds one check-filter row, a FrameLayout root holding a checkbox, a divider and a title text,
 * to typed final fields. Either inflate path ends in bind, which looks up the three children in
 * order: checkbox, divider, title. The first one missing stops binding with a NullPointerException
 * that names its resource ID, so a returned binding always has all three views.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * Each instance belongs to one inflated row; building a row for each list item means calling
 * inflate once per item.
 */
public final class NEvaluationFiltersPageFragmentCheckFilterBlockItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CheckBox idCheckbox;

    @NonNull
    public final View idDivider;

    @NonNull
    public final TextView idTitleTv;

    private NEvaluationFiltersPageFragmentCheckFilterBlockItemBinding(
            @NonNull FrameLayout rootView, @NonNull CheckBox idCheckbox, @NonNull View idDivider,
            @NonNull TextView idTitleTv) {
        this.rootView = rootView;
        this.idCheckbox = idCheckbox;
        this.idDivider = idDivider;
        this.idTitleTv = idTitleTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NEvaluationFiltersPageFragmentCheckFilterBlockItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NEvaluationFiltersPageFragmentCheckFilterBlockItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attachment waits for the next step;
        // attachToParent true requires a non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.n_evaluation_filters_page_fragment_check_filter_block_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NEvaluationFiltersPageFragmentCheckFilterBlockItemBinding bind(
            @NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves it on the ID that failed; for
        // example, a row without a divider exits with id equal to R.id.id_divider.
        missingId: {
            id = R.id.id_checkbox;
            CheckBox idCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (idCheckbox == null) {
                break missingId;
            }

            id = R.id.id_divider;
            View idDivider = ViewBindings.findChildViewById(rootView, id);
            if (idDivider == null) {
                break missingId;
            }

            id = R.id.id_title_tv;
            TextView idTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (idTitleTv == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or the cast throws ClassCastException after the
            // children were found.
            return new NEvaluationFiltersPageFragmentCheckFilterBlockItemBinding((FrameLayout) rootView,
                    idCheckbox, idDivider, idTitleTv);
        }
        // Reached only by a break, so the message names the first missing child in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
