/*
 * Gives typed access to the views of the order-confirmation summary layout. inflate builds the
 * view tree from the layout resource and passes its root to bind. bind looks up each required
 * child by its id and hands the results to the private constructor, and getRoot returns the top
 * ConstraintLayout. All fields are final and set only by that constructor, so once bind returns
 * every reference is in place. Callers either inflate through this class or call bind on a view
 * they already inflated from the same layout.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * Holds the root plus fourteen public view references.
 * idOrderConfirmationPageFragmentUpperBottomBar and rootView point to the same object, because
 * bind uses the root itself for that field.
 */
public final class ItemOrderConfirmationOrderSummaryBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView bonusesHeaderTV;

    @NonNull
    public final TextView bonusesSumTV;

    @NonNull
    public final TextView deliverySumTV;

    @NonNull
    public final TextView deliveryTitleTV;

    /**
     * This is the root view itself, not a child; bind assigns it without a lookup.
     */
    @NonNull
    public final ConstraintLayout idOrderConfirmationPageFragmentUpperBottomBar;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView oldSumTV;

    @NonNull
    public final Button paymentButton;

    @NonNull
    public final TextView productAmount;

    @NonNull
    public final LinearLayout productsSumLayout;

    @NonNull
    public final TextView publicOffer;

    @NonNull
    public final TextView sumTV;

    @NonNull
    public final TextView totalHeader;

    @NonNull
    public final TextView totalSumTV;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument is null.
     */
    private ItemOrderConfirmationOrderSummaryBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView bonusesHeaderTV, @NonNull TextView bonusesSumTV,
            @NonNull TextView deliverySumTV, @NonNull TextView deliveryTitleTV,
            @NonNull ConstraintLayout idOrderConfirmationPageFragmentUpperBottomBar,
            @NonNull LinearLayout linearLayout, @NonNull TextView oldSumTV,
            @NonNull Button paymentButton, @NonNull TextView productAmount,
            @NonNull LinearLayout productsSumLayout, @NonNull TextView publicOffer,
            @NonNull TextView sumTV, @NonNull TextView totalHeader, @NonNull TextView totalSumTV) {
        this.rootView = rootView;
        this.bonusesHeaderTV = bonusesHeaderTV;
        this.bonusesSumTV = bonusesSumTV;
        this.deliverySumTV = deliverySumTV;
        this.deliveryTitleTV = deliveryTitleTV;
        this.idOrderConfirmationPageFragmentUpperBottomBar = idOrderConfirmationPageFragmentUpperBottomBar;
        this.linearLayout = linearLayout;
        this.oldSumTV = oldSumTV;
        this.paymentButton = paymentButton;
        this.productAmount = productAmount;
        this.productsSumLayout = productsSumLayout;
        this.publicOffer = publicOffer;
        this.sumTV = sumTV;
        this.totalHeader = totalHeader;
        this.totalSumTV = totalSumTV;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ItemOrderConfirmationOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderConfirmationOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params that fit it.
        // Attachment is left to addView below, so bind always receives the layout's own root
        // rather than the parent.
        View root = inflater.inflate(R.layout.item_order_confirmation_order_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails fast: the first required child that cannot be found ends the search and becomes an
     * exception naming that id, so a partly filled binding is never returned.
     */
    @NonNull
    public static ItemOrderConfirmationOrderSummaryBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id of the view that was
        // missing.
        int id;
        // Any break out of this labelled block skips the return and falls through to the throw
        // below. Only a full run of lookups reaches the constructor.
        missingId: {
            id = R.id.bonusesHeaderTV;
            TextView bonusesHeaderTV = ViewBindings.findChildViewById(rootView, id);
            if (bonusesHeaderTV == null) {
                break missingId;
            }

            id = R.id.bonusesSumTV;
            TextView bonusesSumTV = ViewBindings.findChildViewById(rootView, id);
            if (bonusesSumTV == null) {
                break missingId;
            }

            id = R.id.deliverySumTV;
            TextView deliverySumTV = ViewBindings.findChildViewById(rootView, id);
            if (deliverySumTV == null) {
                break missingId;
            }

            id = R.id.deliveryTitleTV;
            TextView deliveryTitleTV = ViewBindings.findChildViewById(rootView, id);
            if (deliveryTitleTV == null) {
                break missingId;
            }

            // The top-level view itself serves as this field, so no lookup is needed. The cast
            // throws ClassCastException if the view is not a ConstraintLayout.
            ConstraintLayout idOrderConfirmationPageFragmentUpperBottomBar = (ConstraintLayout) rootView;

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.oldSumTV;
            TextView oldSumTV = ViewBindings.findChildViewById(rootView, id);
            if (oldSumTV == null) {
                break missingId;
            }

            id = R.id.paymentButton;
            Button paymentButton = ViewBindings.findChildViewById(rootView, id);
            if (paymentButton == null) {
                break missingId;
            }

            id = R.id.productAmount;
            TextView productAmount = ViewBindings.findChildViewById(rootView, id);
            if (productAmount == null) {
                break missingId;
            }

            id = R.id.productsSumLayout;
            LinearLayout productsSumLayout = ViewBindings.findChildViewById(rootView, id);
            if (productsSumLayout == null) {
                break missingId;
            }

            id = R.id.publicOffer;
            TextView publicOffer = ViewBindings.findChildViewById(rootView, id);
            if (publicOffer == null) {
                break missingId;
            }

            id = R.id.sumTV;
            TextView sumTV = ViewBindings.findChildViewById(rootView, id);
            if (sumTV == null) {
                break missingId;
            }

            id = R.id.totalHeader;
            TextView totalHeader = ViewBindings.findChildViewById(rootView, id);
            if (totalHeader == null) {
                break missingId;
            }

            id = R.id.totalSumTV;
            TextView totalSumTV = ViewBindings.findChildViewById(rootView, id);
            if (totalSumTV == null) {
                break missingId;
            }

            return new ItemOrderConfirmationOrderSummaryBinding((ConstraintLayout) rootView,
                    bonusesHeaderTV, bonusesSumTV, deliverySumTV, deliveryTitleTV,
                    idOrderConfirmationPageFragmentUpperBottomBar, linearLayout, oldSumTV,
                    paymentButton, productAmount, productsSumLayout, publicOffer, sumTV, totalHeader,
                    totalSumTV);
        }
        // Turns the numeric id into its resource name, in package:id/entry form. For example, a
        // missing sumTV yields a name ending in id/sumTV.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull contract of bind and of both
        // inflate methods.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
