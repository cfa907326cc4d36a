/*
 * Binds the aa_component_progress_circle layout, whose root is a single ProgressBar, so there are
 * no child lookups. bind rejects a null root, casts it, and stores it as both rootView and
 * progress.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class AaComponentProgressCircleBinding implements ViewBinding {
    @NonNull
    private final ProgressBar rootView;

    /**
     * The same ProgressBar as rootView; both fields refer to one view.
     */
    @NonNull
    public final ProgressBar progress;

    private AaComponentProgressCircleBinding(@NonNull ProgressBar rootView,
            @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.progress = progress;
    }

    @Override
    @NonNull
    public ProgressBar getRoot() {
        return rootView;
    }

    @NonNull
    public static AaComponentProgressCircleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AaComponentProgressCircleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the ProgressBar itself is returned and is added to the parent
        // only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.aa_component_progress_circle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AaComponentProgressCircleBinding bind(@NonNull View rootView) {
        // Guards the cast: a null root would otherwise slip through as a null field despite
        // NonNull.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a ProgressBar.
        ProgressBar progress = (ProgressBar) rootView;

        return new AaComponentProgressCircleBinding((ProgressBar) rootView, progress);
    }
}
