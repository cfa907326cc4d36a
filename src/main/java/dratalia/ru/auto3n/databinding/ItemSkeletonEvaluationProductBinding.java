/*
 * Wraps the skeleton evaluation-product layout, whose LinearLayout root has no bound children, so
 * the binding carries only the root. inflate builds the tree, and bind checks it for null and
 * casts it.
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

public final class ItemSkeletonEvaluationProductBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemSkeletonEvaluationProductBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSkeletonEvaluationProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkeletonEvaluationProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the inflated root itself; attachment, when requested, is done by
        // addView.
        View root = inflater.inflate(R.layout.item_skeleton_evaluation_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSkeletonEvaluationProductBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at runtime, so this check throws with the
        // message rootView when null is passed.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a LinearLayout.
        return new ItemSkeletonEvaluationProductBinding((LinearLayout) rootView);
    }
}
