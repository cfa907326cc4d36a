/*
 * Binds the aa_item_promotion_card layout: a CardView root and two TextViews for the promotion's
 * name and interval. Unlike the other children, the promotion field is not looked up; bind takes
 * the root itself. Only the two text views are checked, and a missing one ends in a
 * NullPointerException naming its id. Both inflate overloads pass through bind.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * Holds typed references to the views of the aa_item_promotion_card layout, resolved once in bind.
 */
public final class AaItemPromotionCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * The same object as rootView, so promotion and getRoot() return one CardView.
     */
    @NonNull
    public final CardView promotion;

    @NonNull
    public final TextView promotionInterval;

    @NonNull
    public final TextView promotionName;

    private AaItemPromotionCardBinding(@NonNull CardView rootView, @NonNull CardView promotion,
            @NonNull TextView promotionInterval, @NonNull TextView promotionName) {
        this.rootView = rootView;
        this.promotion = promotion;
        this.promotionInterval = promotionInterval;
        this.promotionName = promotionName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AaItemPromotionCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AaItemPromotionCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.aa_item_promotion_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AaItemPromotionCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Cast before any id is set; a root that is not a CardView fails here with a
            // ClassCastException rather than the missing-view error.
            CardView promotion = (CardView) rootView;

            // From here on, the usual rule applies: set id, search, and break on null so that the
            // throw below names this view.
            id = R.id.promotionInterval;
            TextView promotionInterval = ViewBindings.findChildViewById(rootView, id);
            if (promotionInterval == null) {
                break missingId;
            }

            id = R.id.promotionName;
            TextView promotionName = ViewBindings.findChildViewById(rootView, id);
            if (promotionName == null) {
                break missingId;
            }

            // rootView is cast again for the root field, while promotion already refers to the
            // same card.
            return new AaItemPromotionCardBinding((CardView) rootView, promotion, promotionInterval,
                    promotionName);
        }
        // The break paths both set id first, so when promotionName is missing the message names
        // promotionName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
