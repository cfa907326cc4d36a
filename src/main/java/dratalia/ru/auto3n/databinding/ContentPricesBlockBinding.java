/*
 * Binds the content_prices_block layout: a ConstraintLayout root holding a Flow helper, four price
 * and bonus text views and an ImageButton. inflate builds the tree and passes it to bind, the one
 * place that resolves views. bind checks the six child ids in a fixed order and stops at the first
 * absent one, throwing NullPointerException with its resource name. On success every field is
 * non-null and final.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ContentPricesBlockBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Flow helper, a virtual layout that positions the views it references. It
     * is looked up like any other child.
     */
    @NonNull
    public final Flow bpricesBlockPricesFlow;

    @NonNull
    public final TextView pricesBlockBasePrice;

    @NonNull
    public final TextView pricesBlockBonuses;

    @NonNull
    public final TextView pricesBlockCurrentPrice;

    @NonNull
    public final TextView pricesBlockDiscountPercentage;

    /**
     * Same object as rootView, exposed under the root element's id name.
     */
    @NonNull
    public final ConstraintLayout pricesBlockRoot;

    @NonNull
    public final ImageButton pricesBlockUsedInfoBtn;

    private ContentPricesBlockBinding(@NonNull ConstraintLayout rootView,
            @NonNull Flow bpricesBlockPricesFlow, @NonNull TextView pricesBlockBasePrice,
            @NonNull TextView pricesBlockBonuses, @NonNull TextView pricesBlockCurrentPrice,
            @NonNull TextView pricesBlockDiscountPercentage,
            @NonNull ConstraintLayout pricesBlockRoot,
            @NonNull ImageButton pricesBlockUsedInfoBtn) {
        this.rootView = rootView;
        this.bpricesBlockPricesFlow = bpricesBlockPricesFlow;
        this.pricesBlockBasePrice = pricesBlockBasePrice;
        this.pricesBlockBonuses = pricesBlockBonuses;
        this.pricesBlockCurrentPrice = pricesBlockCurrentPrice;
        this.pricesBlockDiscountPercentage = pricesBlockDiscountPercentage;
        this.pricesBlockRoot = pricesBlockRoot;
        this.pricesBlockUsedInfoBtn = pricesBlockUsedInfoBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentPricesBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentPricesBlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, is passed only for layout params. Attaching is done separately
        // below, so bind always receives the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.content_prices_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentPricesBlockBinding bind(@NonNull View rootView) {
        // Each step sets id first and breaks on null, so the code after the block knows which
        // lookup failed. For example, if pricesBlock_bonuses is absent, the Flow and basePrice
        // lookups succeed, id becomes pricesBlock_bonuses and the break skips the rest. The
        // message then names that id even if later views are missing too.
        int id;
        missingId: {
            id = R.id.bpricesBlock_pricesFlow;
            Flow bpricesBlockPricesFlow = ViewBindings.findChildViewById(rootView, id);
            if (bpricesBlockPricesFlow == null) {
                break missingId;
            }

            id = R.id.pricesBlock_basePrice;
            TextView pricesBlockBasePrice = ViewBindings.findChildViewById(rootView, id);
            if (pricesBlockBasePrice == null) {
                break missingId;
            }

            id = R.id.pricesBlock_bonuses;
            TextView pricesBlockBonuses = ViewBindings.findChildViewById(rootView, id);
            if (pricesBlockBonuses == null) {
                break missingId;
            }

            id = R.id.pricesBlock_currentPrice;
            TextView pricesBlockCurrentPrice = ViewBindings.findChildViewById(rootView, id);
            if (pricesBlockCurrentPrice == null) {
                break missingId;
            }

            id = R.id.pricesBlock_discountPercentage;
            TextView pricesBlockDiscountPercentage = ViewBindings.findChildViewById(rootView, id);
            if (pricesBlockDiscountPercentage == null) {
                break missingId;
            }

            // The root is reused as pricesBlockRoot by cast, without changing id. A root that is
            // not a ConstraintLayout throws ClassCastException here, before the last lookup runs.
            ConstraintLayout pricesBlockRoot = (ConstraintLayout) rootView;

            id = R.id.pricesBlock_usedInfoBtn;
            ImageButton pricesBlockUsedInfoBtn = ViewBindings.findChildViewById(rootView, id);
            if (pricesBlockUsedInfoBtn == null) {
                break missingId;
            }

            return new ContentPricesBlockBinding((ConstraintLayout) rootView,
                    bpricesBlockPricesFlow, pricesBlockBasePrice, pricesBlockBonuses,
                    pricesBlockCurrentPrice, pricesBlockDiscountPercentage, pricesBlockRoot,
                    pricesBlockUsedInfoBtn);
        }
        // Converts the numeric id to its package-qualified resource name so the error message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
