/*
 * Gives typed access to a frame layout root that has no child views bound. inflate inflates the
 * layout resource and passes it to bind. bind checks the view for null, casts it to FrameLayout
 * and wraps it, so getRoot is the only view the binding exposes.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class ViewHeaderServiceOfficeEvaluationBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ViewHeaderServiceOfficeEvaluationBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHeaderServiceOfficeEvaluationBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Uses a null parent, so the frame gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHeaderServiceOfficeEvaluationBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so inflate returns the frame root. parent only supplies layout params.
        View root = inflater.inflate(R.layout.view__header_service_office_evaluation, parent, false);
        // A null parent with attachToParent true makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHeaderServiceOfficeEvaluationBinding bind(@NonNull View rootView) {
        // With no child lookups to fail first, this check turns a null view into a
        // NullPointerException whose message is the parameter name, not a failure inside the cast
        // or constructor.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a FrameLayout.
        FrameLayout root = (FrameLayout) rootView;

        return new ViewHeaderServiceOfficeEvaluationBinding(root);
    }
}
