/*
 * Binds the details_scheme_favorite_page_fragment layout, a CoordinatorLayout root holding an
 * LRVContainerNBHidden list, a FloatingActionButton, a CardView and an included sub-layout.
 * inflate passes the inflated tree to bind, which resolves the four children in order. bind wraps
 * the included view in its own VinFrameDetailChoosePageFragmentBinding, so callers reach that
 * sub-layout through a nested binding object rather than a plain View. A child that cannot be
 * found ends in NullPointerException naming its id.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.views.LRVContainerNBHidden;

public final class DetailsSchemeFavoritePageFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LRVContainerNBHidden detailsSchemeFavoritePageFragmentListRecyclerView;

    @NonNull
    public final FloatingActionButton idDetailsSchemeFavoritePageFragmentCloseButton;

    @NonNull
    public final CardView idDetailsSchemePageFragmentBottomSheet;

    /**
     * Holds the binding object for the included sub-layout, not the view itself. bind creates it
     * from the view found under id__details_scheme_page_fragment__vin_frame_detail_choose.
     */
    @NonNull
    public final VinFrameDetailChoosePageFragmentBinding idDetailsSchemePageFragmentVinFrameDetailChoose;

    private DetailsSchemeFavoritePageFragmentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LRVContainerNBHidden detailsSchemeFavoritePageFragmentListRecyclerView,
            @NonNull FloatingActionButton idDetailsSchemeFavoritePageFragmentCloseButton,
            @NonNull CardView idDetailsSchemePageFragmentBottomSheet,
            @NonNull VinFrameDetailChoosePageFragmentBinding idDetailsSchemePageFragmentVinFrameDetailChoose) {
        this.rootView = rootView;
        this.detailsSchemeFavoritePageFragmentListRecyclerView = detailsSchemeFavoritePageFragmentListRecyclerView;
        this.idDetailsSchemeFavoritePageFragmentCloseButton = idDetailsSchemeFavoritePageFragmentCloseButton;
        this.idDetailsSchemePageFragmentBottomSheet = idDetailsSchemePageFragmentBottomSheet;
        this.idDetailsSchemePageFragmentVinFrameDetailChoose = idDetailsSchemePageFragmentVinFrameDetailChoose;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailsSchemeFavoritePageFragmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailsSchemeFavoritePageFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets its layout params apply to the root, while false keeps the
        // return value as the inflated root that bind needs. Passing attachToParent true with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.details_scheme_favorite_page_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailsSchemeFavoritePageFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.details_scheme_favorite_page_fragment__list__recycler_view;
            // The declared LRVContainerNBHidden type fixes the cast. A view of another class under
            // this id throws ClassCastException rather than breaking to the error path.
            LRVContainerNBHidden detailsSchemeFavoritePageFragmentListRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (detailsSchemeFavoritePageFragmentListRecyclerView == null) {
                break missingId;
            }

            id = R.id.id__details_scheme_favorite_page_fragment__close_button;
            FloatingActionButton idDetailsSchemeFavoritePageFragmentCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (idDetailsSchemeFavoritePageFragmentCloseButton == null) {
                break missingId;
            }

            id = R.id.id__details_scheme_page_fragment__bottom_sheet;
            CardView idDetailsSchemePageFragmentBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (idDetailsSchemePageFragmentBottomSheet == null) {
                break missingId;
            }

            id = R.id.id__details_scheme_page_fragment__vin_frame_detail_choose;
            // Looked up as a plain View because this method only needs it to hand to the nested
            // bind below.
            View idDetailsSchemePageFragmentVinFrameDetailChoose = ViewBindings.findChildViewById(rootView, id);
            if (idDetailsSchemePageFragmentVinFrameDetailChoose == null) {
                break missingId;
            }
            // The included view is passed to the nested bind as its root. Any exception that bind
            // throws leaves this method directly, so the missing-id message below is not produced
            // for it.
            VinFrameDetailChoosePageFragmentBinding binding_idDetailsSchemePageFragmentVinFrameDetailChoose = VinFrameDetailChoosePageFragmentBinding.bind(idDetailsSchemePageFragmentVinFrameDetailChoose);

            return new DetailsSchemeFavoritePageFragmentBinding((CoordinatorLayout) rootView,
                    detailsSchemeFavoritePageFragmentListRecyclerView,
                    idDetailsSchemeFavoritePageFragmentCloseButton,
                    idDetailsSchemePageFragmentBottomSheet,
                    binding_idDetailsSchemePageFragmentVinFrameDetailChoose);
        }
        // Example: if the close button id is absent, the list lookup succeeds and id becomes
        // id__details_scheme_favorite_page_fragment__close_button. The break skips the bottom
        // sheet and vin frame steps, and the message carries that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
