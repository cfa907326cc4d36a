/*
 * Binds the aa_item_point layout, whose root is a CardView, to eight TextView fields for the
 * point's name, office, company, address, comment, price, delivery date and price, and own office
 * description. Inflation always ends in bind. bind searches the children in a fixed order and
 * stops at the first one it cannot find. Only a complete set reaches the private constructor, so
 * every field can be used without null checks. The root cast in bind expects a CardView, matching
 * getRoot's return type.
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
 * Holds typed references to the views of the aa_item_point layout, resolved once in bind.
 */
public final class AaItemPointBinding implements ViewBinding {
    /**
     * Private; getRoot exposes it typed as CardView, so callers can use card methods without
     * casting.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView address;

    @NonNull
    public final TextView comment;

    @NonNull
    public final TextView companyName;

    @NonNull
    public final TextView deliveryDatePrice;

    @NonNull
    public final TextView officeName;

    @NonNull
    public final TextView ownOfficeDescription;

    @NonNull
    public final TextView pointName;

    /**
     * All eight children are declared as TextView, and bind assigns each lookup result to that
     * type, so a view of another class under these ids fails with a ClassCastException in bind.
     */
    @NonNull
    public final TextView price;

    /**
     * Private; instances come only from bind, which passes the eight text views in field order
     * after the root.
     */
    private AaItemPointBinding(@NonNull CardView rootView, @NonNull TextView address,
            @NonNull TextView comment, @NonNull TextView companyName,
            @NonNull TextView deliveryDatePrice, @NonNull TextView officeName,
            @NonNull TextView ownOfficeDescription, @NonNull TextView pointName,
            @NonNull TextView price) {
        this.rootView = rootView;
        this.address = address;
        this.comment = comment;
        this.companyName = companyName;
        this.deliveryDatePrice = deliveryDatePrice;
        this.officeName = officeName;
        this.ownOfficeDescription = ownOfficeDescription;
        this.pointName = pointName;
        this.price = price;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AaItemPointBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the card is inflated detached and its layout_ attributes are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AaItemPointBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attaching stays false; the addView below
        // attaches the card only on request, and then parent must be non-null.
        View root = inflater.inflate(R.layout.aa_item_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AaItemPointBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in this order: address, comment, companyName, deliveryDatePrice, officeName,
        // ownOfficeDescription, pointName, price. If officeName is missing, the first four
        // succeed, id becomes R.id.officeName, the break skips the remaining three and the return,
        // and the throw names officeName.
        missingId: {
            id = R.id.address;
            TextView address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.comment;
            TextView comment = ViewBindings.findChildViewById(rootView, id);
            if (comment == null) {
                break missingId;
            }

            id = R.id.companyName;
            TextView companyName = ViewBindings.findChildViewById(rootView, id);
            if (companyName == null) {
                break missingId;
            }

            id = R.id.deliveryDatePrice;
            TextView deliveryDatePrice = ViewBindings.findChildViewById(rootView, id);
            if (deliveryDatePrice == null) {
                break missingId;
            }

            id = R.id.officeName;
            TextView officeName = ViewBindings.findChildViewById(rootView, id);
            if (officeName == null) {
                break missingId;
            }

            id = R.id.ownOfficeDescription;
            TextView ownOfficeDescription = ViewBindings.findChildViewById(rootView, id);
            if (ownOfficeDescription == null) {
                break missingId;
            }

            id = R.id.pointName;
            TextView pointName = ViewBindings.findChildViewById(rootView, id);
            if (pointName == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            // Runs only when none of the eight lookups returned null; the root cast here requires
            // a CardView.
            return new AaItemPointBinding((CardView) rootView, address, comment, companyName,
                    deliveryDatePrice, officeName, ownOfficeDescription, pointName, price);
        }
        // Converts the id left by the failing step into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
