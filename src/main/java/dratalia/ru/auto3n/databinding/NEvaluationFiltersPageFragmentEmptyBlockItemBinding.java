/*
 * Binds the empty filter block, a LinearLayout with no child views exposed, so the binding carries
 * only its root. inflate creates the layout and may add it to a parent, then bind wraps the view.
 * Since there are no child lookups, bind can fail only on a null view or a root that is not a
 * LinearLayout.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class NEvaluationFiltersPageFragmentEmptyBlockItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private NEvaluationFiltersPageFragmentEmptyBlockItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NEvaluationFiltersPageFragmentEmptyBlockItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NEvaluationFiltersPageFragmentEmptyBlockItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent is required when attachToParent is true, because addView is called on
        // it.
        View root = inflater.inflate(R.layout.n_evaluation_filters_page_fragment_empty_block_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NEvaluationFiltersPageFragmentEmptyBlockItemBinding bind(@NonNull View rootView) {
        // An explicit null check replaces the missing-ID error path, so passing null fails here
        // with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a LinearLayout throws ClassCastException here.
        return new NEvaluationFiltersPageFragmentEmptyBlockItemBinding((LinearLayout) rootView);
    }
}
