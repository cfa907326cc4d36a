/*
 * Wraps the activity_test_fragment layout, whose root is itself a FragmentContainerView. bind does
 * no child lookups, and the private root and fragmentContainerView refer to the same view.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;

public final class ActivityTestFragmentBinding implements ViewBinding {
    @NonNull
    private final FragmentContainerView rootView;

    @NonNull
    public final FragmentContainerView fragmentContainerView;

    private ActivityTestFragmentBinding(
            @NonNull FragmentContainerView rootView,
            @NonNull FragmentContainerView fragmentContainerView
    ) {
        this.rootView = rootView;
        this.fragmentContainerView = fragmentContainerView;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTestFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the next step, so the inflater returns the FragmentContainerView
        // itself, which bind then casts.
        View root = inflater.inflate(R.layout.activity_test_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTestFragmentBinding bind(@NonNull View rootView) {
        // Needed because casting null succeeds. Without this check, a binding holding null would
        // be returned.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is any other view type.
        FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;

        return new ActivityTestFragmentBinding((FragmentContainerView) rootView, fragmentContainerView);
    }
}
