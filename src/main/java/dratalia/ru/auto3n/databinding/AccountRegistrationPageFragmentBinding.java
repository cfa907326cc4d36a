/*
 * Holds typed references to the views of the account_registration_page_fragment layout, whose root
 * is a CoordinatorLayout. The inflate overloads inflate that layout and pass its root to bind.
 * bind looks up the recycler view, the bottom progress frame and the child fragment container in
 * that order, and throws naming the first one it cannot find.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AccountRegistrationPageFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView idAccountRegistrationPageFragmentRecyclerView;

    /**
     * The same object as the root view. bind sets it by casting rootView rather than by an ID
     * lookup, so it needs no null check.
     */
    @NonNull
    public final CoordinatorLayout idAccountRegistrationPageFragmentRoot;

    @NonNull
    public final FrameLayout idBottomProgress;

    @NonNull
    public final FrameLayout idChildFragmentContainer;

    private AccountRegistrationPageFragmentBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView idAccountRegistrationPageFragmentRecyclerView,
            @NonNull CoordinatorLayout idAccountRegistrationPageFragmentRoot,
            @NonNull FrameLayout idBottomProgress,
            @NonNull FrameLayout idChildFragmentContainer
    ) {
        this.rootView = rootView;
        this.idAccountRegistrationPageFragmentRecyclerView =
                idAccountRegistrationPageFragmentRecyclerView;
        this.idAccountRegistrationPageFragmentRoot = idAccountRegistrationPageFragmentRoot;
        this.idBottomProgress = idBottomProgress;
        this.idChildFragmentContainer = idChildFragmentContainer;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountRegistrationPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountRegistrationPageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching, when requested, happens in the next
        // step, so inflate still returns the layout's own root for bind.
        View root = inflater.inflate(R.layout.account_registration_page_fragment, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountRegistrationPageFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup leaves this block with id set to the ID that was not found.
        missingId:
        {
            id = R.id.id__account_registration_page_fragment__recycler_view;
            RecyclerView idAccountRegistrationPageFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (idAccountRegistrationPageFragmentRecyclerView != null) {
                // This cast runs only after the recycler view is found. A missing recycler view is
                // therefore reported before a root of another type could fail here.
                CoordinatorLayout idAccountRegistrationPageFragmentRoot = (CoordinatorLayout) rootView;

                id = R.id.id_bottom_progress;
                FrameLayout idBottomProgress = ViewBindings.findChildViewById(rootView, id);
                if (idBottomProgress != null) {
                    id = R.id.id_child_fragment_container;
                    FrameLayout idChildFragmentContainer = ViewBindings.findChildViewById(rootView, id);
                    if (idChildFragmentContainer != null) {
                        return new AccountRegistrationPageFragmentBinding(
                                (CoordinatorLayout) rootView, idAccountRegistrationPageFragmentRecyclerView,
                                idAccountRegistrationPageFragmentRoot, idBottomProgress,
                                idChildFragmentContainer
                        );
                    }
                }
            }
        }
        // id holds the last ID tried. For example, a layout lacking id_bottom_progress reports
        // that name, and id_child_fragment_container is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
