/*
 * Wraps a card-rooted header whose children are a back ImageButton, a TabLayout and a title
 * TextView, so callers reach them as final fields instead of searching the view tree. Either
 * inflate overload builds the tree and hands its root to bind. bind looks up each child by ID and
 * either returns a filled instance or throws when one is absent. bind can also be called directly
 * on a tree the caller inflated.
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

import com.google.android.material.tabs.TabLayout;

import dratalia.ru.auto3n.R;

/**
 * A view binding class for the layout "layout_header_t_tabs.xml". The binding instance has the views defined in the
 * XML layout file, and the layout inflation routines to create them.
 */
public final class LayoutHeaderTTabsBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot as a CardView, which is narrower than the View the
     * interface declares.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageButton back;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TextView title;

    private LayoutHeaderTTabsBinding(@NonNull CardView rootView, @NonNull ImageButton back,
            @NonNull TabLayout tabs, @NonNull TextView title) {
        this.rootView = rootView;
        this.back = back;
        this.tabs = tabs;
        this.title = title;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHeaderTTabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHeaderTTabsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params of the parent's type;
        // attaching is done by hand below, so the root is never added twice.
        View root = inflater.inflate(R.layout.layout_header_t_tabs, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHeaderTTabsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.back;
            ImageButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new LayoutHeaderTTabsBinding((CardView) rootView, back, tabs, title);
        }
        // The message carries the full resource name, such as "dratalia.ru.auto3n:id/tabs".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
