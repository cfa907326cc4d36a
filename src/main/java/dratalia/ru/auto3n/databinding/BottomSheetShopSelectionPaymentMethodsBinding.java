/*
 * Resolves the two payment option views, card and cash, from a LinearLayout root and keeps them in
 * final fields. Both inflate overloads build the layout and hand its root to bind, which is the
 * only place an instance is created; bind also accepts a tree inflated elsewhere. Construction
 * happens only after every lookup succeeds, so a returned binding never holds a null view.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * Holds typed references to the views of the bottom_sheet_shop_selection_payment_methods layout, resolved once in bind.
 */
public final class BottomSheetShopSelectionPaymentMethodsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView paymentCard;

    @NonNull
    public final TextView paymentCash;

    private BottomSheetShopSelectionPaymentMethodsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView paymentCard, @NonNull TextView paymentCash) {
        this.rootView = rootView;
        this.paymentCard = paymentCard;
        this.paymentCash = paymentCash;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetShopSelectionPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetShopSelectionPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can derive layout
        // parameters from it, and the view is added by addView only when attachToParent is true,
        // which then needs a non-null parent.
        View root = inflater.inflate(R.layout.bottom_sheet_shop_selection_payment_methods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetShopSelectionPaymentMethodsBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still set to the view that was not found; e.g.
        // when paymentCash is absent, id equals R.id.paymentCash when the error is built.
        missingId: {
            id = R.id.paymentCard;
            TextView paymentCard = ViewBindings.findChildViewById(rootView, id);
            if (paymentCard == null) {
                break missingId;
            }

            id = R.id.paymentCash;
            TextView paymentCash = ViewBindings.findChildViewById(rootView, id);
            if (paymentCash == null) {
                break missingId;
            }

            return new BottomSheetShopSelectionPaymentMethodsBinding((LinearLayout) rootView,
                    paymentCard, paymentCash);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
