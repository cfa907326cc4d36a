/*
 * Resolves a shop selection screen whose root is a CoordinatorLayout: a back button, a blackout
 * frame, a city label, a noOffice text with noOfficeLayout, a progress bar, a RecyclerView and an
 * included bottom sheet container. bind looks these up in a fixed order, wraps the container view
 * in its own binding so its children are reachable through a nested object, and builds the
 * instance only after every lookup passes. The root is stored twice, as rootView and as
 * coordinator. The inflate overloads create the tree and delegate to bind.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * Holds typed references to the views of the fragment_shop_selection layout, resolved once in bind.
 */
public final class FragmentShopSelectionBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageButton back;

    @NonNull
    public final FrameLayout blackout;

    /**
     * Stored as a nested binding rather than a View, so callers reach the container's children
     * through this object.
     */
    @NonNull
    public final BottomSheetContainerBinding bottomSheetContainer;

    @NonNull
    public final TextView city;

    /**
     * The same object as rootView, taken by casting the root rather than by a lookup.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final TextView noOffice;

    @NonNull
    public final LinearLayout noOfficeLayout;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentShopSelectionBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ImageButton back, @NonNull FrameLayout blackout,
            @NonNull BottomSheetContainerBinding bottomSheetContainer, @NonNull TextView city,
            @NonNull CoordinatorLayout coordinator, @NonNull TextView noOffice,
            @NonNull LinearLayout noOfficeLayout, @NonNull ProgressBar progress,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.back = back;
        this.blackout = blackout;
        this.bottomSheetContainer = bottomSheetContainer;
        this.city = city;
        this.coordinator = coordinator;
        this.noOffice = noOffice;
        this.noOfficeLayout = noOfficeLayout;
        this.progress = progress;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShopSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShopSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout parameters come from parent when one is given, but attaching happens only through
        // addView, which then needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_shop_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShopSelectionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.back;
            ImageButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.blackout;
            FrameLayout blackout = ViewBindings.findChildViewById(rootView, id);
            if (blackout == null) {
                break missingId;
            }

            id = R.id.bottomSheetContainer;
            // Looked up as a plain View because its typed children are resolved by the nested
            // binding below.
            View bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetContainer == null) {
                break missingId;
            }
            // The nested bind runs before city and the remaining views are searched, so anything
            // it throws propagates out of this method before those checks.
            BottomSheetContainerBinding binding_bottomSheetContainer = BottomSheetContainerBinding.bind(bottomSheetContainer);

            id = R.id.city;
            TextView city = ViewBindings.findChildViewById(rootView, id);
            if (city == null) {
                break missingId;
            }

            // No lookup for coordinator: the root is cast and reused, and a root that is not a
            // CoordinatorLayout fails with a ClassCastException.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.noOffice;
            TextView noOffice = ViewBindings.findChildViewById(rootView, id);
            if (noOffice == null) {
                break missingId;
            }

            id = R.id.noOfficeLayout;
            LinearLayout noOfficeLayout = ViewBindings.findChildViewById(rootView, id);
            if (noOfficeLayout == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new FragmentShopSelectionBinding((CoordinatorLayout) rootView, back, blackout,
                    binding_bottomSheetContainer, city, coordinator, noOffice, noOfficeLayout,
                    progress, recyclerView);
        }
        // id still holds the last lookup that broke out; e.g. a missing progress bar after all
        // earlier views were found gives R.id.progress.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
