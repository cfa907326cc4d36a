/*
 * Binds the pick-up row layout to typed fields: two Barriers, a Group, two Guidelines, a plain
 * View and five TextViews under a ConstraintLayout root. inflate builds the tree from the layout
 * resource and hands it to bind. bind looks up each child by id in the same order as the fields
 * and throws at the first one absent. The constraint helpers are bound like any other view, so
 * their ids must exist in the layout.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * All fields are final and set once by the constructor, so a binding always refers to a single
 * inflated tree; a new row needs a new binding.
 */
public final class ItemRvPickUpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Barrier bBottom;

    @NonNull
    public final Barrier bDelivery;

    /**
     * A ConstraintLayout Group applies its visibility to the views it references, so changing
     * gOwn's visibility changes theirs too.
     */
    @NonNull
    public final Group gOwn;

    @NonNull
    public final Guideline glEnd;

    @NonNull
    public final Guideline glStart;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View ivOwnCircle;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvDeliveryDate;

    @NonNull
    public final TextView tvDeliveryPrice;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvOwnOffice;

    private ItemRvPickUpBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier bBottom,
            @NonNull Barrier bDelivery, @NonNull Group gOwn, @NonNull Guideline glEnd,
            @NonNull Guideline glStart, @NonNull View ivOwnCircle, @NonNull TextView tvAddress,
            @NonNull TextView tvDeliveryDate, @NonNull TextView tvDeliveryPrice,
            @NonNull TextView tvLabel, @NonNull TextView tvOwnOffice) {
        this.rootView = rootView;
        this.bBottom = bBottom;
        this.bDelivery = bDelivery;
        this.gOwn = gOwn;
        this.glEnd = glEnd;
        this.glStart = glStart;
        this.ivOwnCircle = ivOwnCircle;
        this.tvAddress = tvAddress;
        this.tvDeliveryDate = tvDeliveryDate;
        this.tvDeliveryPrice = tvDeliveryPrice;
        this.tvLabel = tvLabel;
        this.tvOwnOffice = tvOwnOffice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRvPickUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRvPickUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Passing false keeps the inflated root as the
        // return value, and attachment is done by addView.
        View root = inflater.inflate(R.layout.item_rv_pick_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRvPickUpBinding bind(@NonNull View rootView) {
        int id;
        // Any break leaves this block and skips the return; only a run in which all eleven lookups
        // succeed builds the binding.
        missingId: {
            id = R.id.b_bottom;
            Barrier bBottom = ViewBindings.findChildViewById(rootView, id);
            if (bBottom == null) {
                break missingId;
            }

            id = R.id.b_delivery;
            Barrier bDelivery = ViewBindings.findChildViewById(rootView, id);
            if (bDelivery == null) {
                break missingId;
            }

            id = R.id.g_own;
            Group gOwn = ViewBindings.findChildViewById(rootView, id);
            if (gOwn == null) {
                break missingId;
            }

            id = R.id.gl_end;
            Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
            if (glEnd == null) {
                break missingId;
            }

            id = R.id.gl_start;
            Guideline glStart = ViewBindings.findChildViewById(rootView, id);
            if (glStart == null) {
                break missingId;
            }

            id = R.id.iv_own_circle;
            View ivOwnCircle = ViewBindings.findChildViewById(rootView, id);
            if (ivOwnCircle == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_delivery_date;
            TextView tvDeliveryDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryDate == null) {
                break missingId;
            }

            id = R.id.tv_delivery_price;
            TextView tvDeliveryPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryPrice == null) {
                break missingId;
            }

            id = R.id.tv_label;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tv_own_office;
            TextView tvOwnOffice = ViewBindings.findChildViewById(rootView, id);
            if (tvOwnOffice == null) {
                break missingId;
            }

            // The root is cast only here, after every child was found. A root of another class
            // therefore raises ClassCastException only once all ids resolved.
            return new ItemRvPickUpBinding((ConstraintLayout) rootView, bBottom, bDelivery, gOwn,
                    glEnd, glStart, ivOwnCircle, tvAddress, tvDeliveryDate, tvDeliveryPrice, tvLabel,
                    tvOwnOffice);
        }
        // getResourceName turns the numeric id into its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
