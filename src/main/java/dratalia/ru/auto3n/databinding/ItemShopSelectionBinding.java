/*
 * Binds the shop selection row layout, a LinearLayout root with thirteen required children: seven
 * TextViews, two ImageViews, two LinearLayouts, a FrameLayout and a RatingBar. inflate builds the
 * tree from the layout and hands it to bind. bind resolves each child by id in the same order as
 * the fields and stops at the first missing one with an exception naming it. The returned binding
 * keeps final references, so callers update the row through these fields instead of repeating
 * lookups.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * getRoot returns the LinearLayout root, which no public field duplicates; the thirteen public
 * fields are all children found by id.
 */
public final class ItemShopSelectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView address;

    @NonNull
    public final TextView companyName;

    @NonNull
    public final TextView deliveryPointName;

    @NonNull
    public final TextView moreDetails;

    @NonNull
    public final ImageView paymentCard;

    @NonNull
    public final ImageView paymentCash;

    @NonNull
    public final LinearLayout ratingLayout;

    @NonNull
    public final TextView ratingMaxValue;

    @NonNull
    public final TextView ratingValue;

    /**
     * select is a TextView and selected is a LinearLayout. They are different views with different
     * ids, and bind checks each one separately.
     */
    @NonNull
    public final TextView select;

    @NonNull
    public final FrameLayout selectLayout;

    @NonNull
    public final LinearLayout selected;

    /**
     * Bound alongside ratingValue and ratingMaxValue. Nothing in this class keeps the three in
     * agreement, so whatever sets one has to set the others itself.
     */
    @NonNull
    public final RatingBar shopRating;

    private ItemShopSelectionBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
            @NonNull TextView companyName, @NonNull TextView deliveryPointName,
            @NonNull TextView moreDetails, @NonNull ImageView paymentCard,
            @NonNull ImageView paymentCash, @NonNull LinearLayout ratingLayout,
            @NonNull TextView ratingMaxValue, @NonNull TextView ratingValue, @NonNull TextView select,
            @NonNull FrameLayout selectLayout, @NonNull LinearLayout selected,
            @NonNull RatingBar shopRating) {
        this.rootView = rootView;
        this.address = address;
        this.companyName = companyName;
        this.deliveryPointName = deliveryPointName;
        this.moreDetails = moreDetails;
        this.paymentCard = paymentCard;
        this.paymentCash = paymentCash;
        this.ratingLayout = ratingLayout;
        this.ratingMaxValue = ratingMaxValue;
        this.ratingValue = ratingValue;
        this.select = select;
        this.selectLayout = selectLayout;
        this.selected = selected;
        this.shopRating = shopRating;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShopSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShopSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the inflated root itself, which bind needs; attachment, when
        // requested, is done by addView.
        View root = inflater.inflate(R.layout.item_shop_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShopSelectionBinding bind(@NonNull View rootView) {
        int id;
        // Only a run in which all thirteen lookups succeed reaches the return; any break falls
        // through to the throw.
        missingId: {
            id = R.id.address;
            TextView address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.companyName;
            TextView companyName = ViewBindings.findChildViewById(rootView, id);
            if (companyName == null) {
                break missingId;
            }

            id = R.id.deliveryPointName;
            TextView deliveryPointName = ViewBindings.findChildViewById(rootView, id);
            if (deliveryPointName == null) {
                break missingId;
            }

            id = R.id.more_details;
            TextView moreDetails = ViewBindings.findChildViewById(rootView, id);
            if (moreDetails == null) {
                break missingId;
            }

            id = R.id.payment_card;
            ImageView paymentCard = ViewBindings.findChildViewById(rootView, id);
            if (paymentCard == null) {
                break missingId;
            }

            id = R.id.payment_cash;
            ImageView paymentCash = ViewBindings.findChildViewById(rootView, id);
            if (paymentCash == null) {
                break missingId;
            }

            id = R.id.rating_layout;
            LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
            if (ratingLayout == null) {
                break missingId;
            }

            id = R.id.rating_max_value;
            TextView ratingMaxValue = ViewBindings.findChildViewById(rootView, id);
            if (ratingMaxValue == null) {
                break missingId;
            }

            id = R.id.rating_value;
            TextView ratingValue = ViewBindings.findChildViewById(rootView, id);
            if (ratingValue == null) {
                break missingId;
            }

            id = R.id.select;
            TextView select = ViewBindings.findChildViewById(rootView, id);
            if (select == null) {
                break missingId;
            }

            id = R.id.selectLayout;
            FrameLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectLayout == null) {
                break missingId;
            }

            id = R.id.selected;
            LinearLayout selected = ViewBindings.findChildViewById(rootView, id);
            if (selected == null) {
                break missingId;
            }

            id = R.id.shopRating;
            RatingBar shopRating = ViewBindings.findChildViewById(rootView, id);
            if (shopRating == null) {
                break missingId;
            }

            // The root is cast last, so a missing child is reported before a root of the wrong
            // class would raise ClassCastException.
            return new ItemShopSelectionBinding((LinearLayout) rootView, address, companyName,
                    deliveryPointName, moreDetails, paymentCard, paymentCash, ratingLayout,
                    ratingMaxValue, ratingValue, select, selectLayout, selected, shopRating);
        }
        // id is the one whose lookup broke out, and getResourceName gives its package:id/name form
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
