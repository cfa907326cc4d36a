/*
 * Gives typed access to the single Button of the aa_item_office_to_shop_page layout and its
 * LinearLayout root. Both inflate overloads finish in bind. bind either builds the holder or
 * throws a NullPointerException naming the toShopPage id. Because the constructor is private, a
 * holder never exists with a missing button.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * Holds typed references to the views of the aa_item_office_to_shop_page layout, resolved once in bind.
 */
public final class AaItemOfficeToShopPageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button toShopPage;

    /**
     * Called only from bind with the cast root and the found button.
     */
    private AaItemOfficeToShopPageBinding(@NonNull LinearLayout rootView,
            @NonNull Button toShopPage) {
        this.rootView = rootView;
        this.toShopPage = toShopPage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AaItemOfficeToShopPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attaching, so the row has no layout params
        // until someone adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AaItemOfficeToShopPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation; asking to attach with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.aa_item_office_to_shop_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AaItemOfficeToShopPageBinding bind(@NonNull View rootView) {
        int id;
        // A null result breaks out with id set to R.id.toShopPage and skips the return.
        missingId: {
            id = R.id.toShopPage;
            Button toShopPage = ViewBindings.findChildViewById(rootView, id);
            if (toShopPage == null) {
                break missingId;
            }

            return new AaItemOfficeToShopPageBinding((LinearLayout) rootView, toShopPage);
        }
        // The id's resource name, for example one ending in id/toShopPage, is appended to the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
