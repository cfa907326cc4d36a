/*
 * Binds the authorization_entry_page_fragment layout, which needs one child, a RecyclerView, under
 * a CoordinatorLayout root. bind throws at once if that child is missing. It then casts the root
 * and keeps it both privately and as a public field.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AuthorizationEntryPageFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView idAuthorizationEntryPageFragmentRecyclerView;

    /**
     * The same view as the root, set by casting rootView rather than by an ID lookup.
     */
    @NonNull
    public final CoordinatorLayout idAuthorizationEntryPageFragmentRootLayout;

    private AuthorizationEntryPageFragmentBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView idAuthorizationEntryPageFragmentRecyclerView,
            @NonNull CoordinatorLayout idAuthorizationEntryPageFragmentRootLayout
    ) {
        this.rootView = rootView;
        this.idAuthorizationEntryPageFragmentRecyclerView =
                idAuthorizationEntryPageFragmentRecyclerView;
        this.idAuthorizationEntryPageFragmentRootLayout = idAuthorizationEntryPageFragmentRootLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AuthorizationEntryPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AuthorizationEntryPageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred so the inflater returns the layout root that bind casts.
        View root = inflater.inflate(R.layout.authorization_entry_page_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AuthorizationEntryPageFragmentBinding bind(@NonNull View rootView) {
        // The only ID that bind checks. If it is missing, the exception names it via its resource
        // name.
        int id = R.id.id__authorization_entry_page_fragment__recycler_view;
        RecyclerView idAuthorizationEntryPageFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (idAuthorizationEntryPageFragmentRecyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Runs only after the recycler view is found. A root that is not a CoordinatorLayout then
        // throws ClassCastException.
        CoordinatorLayout idAuthorizationEntryPageFragmentRootLayout = (CoordinatorLayout) rootView;

        return new AuthorizationEntryPageFragmentBinding((CoordinatorLayout) rootView,
                idAuthorizationEntryPageFragmentRecyclerView,
                idAuthorizationEntryPageFragmentRootLayout
        );
    }
}
