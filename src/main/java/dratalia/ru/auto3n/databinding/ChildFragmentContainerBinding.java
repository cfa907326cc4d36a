/*
 * Wraps the child_fragment_container layout, whose only view is a FrameLayout root, so there are
 * no children to look up. inflate creates the view and passes it to bind, which only checks for
 * null and casts.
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

public final class ChildFragmentContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView: the container is the root itself, exposed under its own name.
     */
    @NonNull
    public final FrameLayout idChildFragmentContainer;

    private ChildFragmentContainerBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout idChildFragmentContainer) {
        this.rootView = rootView;
        this.idChildFragmentContainer = idChildFragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChildFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChildFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.child_fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChildFragmentContainerBinding bind(@NonNull View rootView) {
        // A null root fails here with the message rootView. A non-null root that is not a
        // FrameLayout throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout idChildFragmentContainer = (FrameLayout) rootView;

        return new ChildFragmentContainerBinding((FrameLayout) rootView,
                idChildFragmentContainer);
    }
}
