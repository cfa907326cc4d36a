/*
 * Binds the authorization_by_phone_enter_code_page_fragment layout, which needs one child, a
 * RecyclerView, under a CoordinatorLayout root. With one required view, bind uses an early throw
 * instead of a labeled block. It then stores the root twice, as the private root and as a public
 * field.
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

public final class AuthorizationByPhoneEnterCodePageFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView idAuthorizationByPhoneEnterCodePageFragmentRecyclerView;

    /**
     * The same object as the root, obtained by casting rootView rather than by an ID lookup.
     */
    @NonNull
    public final CoordinatorLayout idAuthorizationByPhoneEnterCodePageFragmentRoot;

    private AuthorizationByPhoneEnterCodePageFragmentBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView idAuthorizationByPhoneEnterCodePageFragmentRecyclerView,
            @NonNull CoordinatorLayout idAuthorizationByPhoneEnterCodePageFragmentRoot
    ) {
        this.rootView = rootView;
        this.idAuthorizationByPhoneEnterCodePageFragmentRecyclerView =
                idAuthorizationByPhoneEnterCodePageFragmentRecyclerView;
        this.idAuthorizationByPhoneEnterCodePageFragmentRoot =
                idAuthorizationByPhoneEnterCodePageFragmentRoot;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AuthorizationByPhoneEnterCodePageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AuthorizationByPhoneEnterCodePageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done in the next step, so the inflater returns the CoordinatorLayout root
        // itself.
        View root = inflater.inflate(R.layout.authorization_by_phone_enter_code_page_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AuthorizationByPhoneEnterCodePageFragmentBinding bind(@NonNull View rootView) {
        // The only ID that bind checks. Its absence throws with its resource name before any cast
        // is attempted.
        int id = R.id.id__authorization_by_phone_enter_code_page_fragment__recycler_view;
        RecyclerView idAuthorizationByPhoneEnterCodePageFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (idAuthorizationByPhoneEnterCodePageFragmentRecyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Runs only after the recycler view check, so a missing recycler view is reported first. A
        // root of another type then fails with ClassCastException.
        CoordinatorLayout idAuthorizationByPhoneEnterCodePageFragmentRoot = (CoordinatorLayout) rootView;

        return new AuthorizationByPhoneEnterCodePageFragmentBinding((CoordinatorLayout) rootView,
                idAuthorizationByPhoneEnterCodePageFragmentRecyclerView,
                idAuthorizationByPhoneEnterCodePageFragmentRoot
        );
    }
}
