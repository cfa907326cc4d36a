/*
 * Binds the view_page_container layout, whose whole tree is a single LPagesViewPager. bind does no
 * child lookups. It checks for null, casts the root and stores it twice in an immutable holder.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LPagesViewPager;

public final class ViewPageContainerBinding implements ViewBinding {
    @NonNull
    private final LPagesViewPager rootView;

    /**
     * Same object as rootView, since the root itself is the pager.
     */
    @NonNull
    public final LPagesViewPager idNavigationRootContainer;

    private ViewPageContainerBinding(@NonNull LPagesViewPager rootView,
            @NonNull LPagesViewPager idNavigationRootContainer) {
        this.rootView = rootView;
        this.idNavigationRootContainer = idNavigationRootContainer;
    }

    @Override
    @NonNull
    public LPagesViewPager getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPageContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the pager comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPageContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_page_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPageContainerBinding bind(@NonNull View rootView) {
        // Casting null would not throw, so this check stops a null argument from producing a
        // holder with null references.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the layout root is not an LPagesViewPager.
        LPagesViewPager idNavigationRootContainer = (LPagesViewPager) rootView;

        return new ViewPageContainerBinding((LPagesViewPager) rootView,
                idNavigationRootContainer);
    }
}
