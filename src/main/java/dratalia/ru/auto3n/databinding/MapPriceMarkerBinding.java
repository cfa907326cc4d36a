/*
 * Gives typed access to the map_price_marker layout: its LinearLayout root, an ImageView and a
 * TextView. inflate creates the tree and hands it to bind. bind looks up both children in a fixed
 * order and either returns a binding or throws a NullPointerException naming the first id it could
 * not find.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class MapPriceMarkerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView idMapInfoWindowPricesIcon;

    @NonNull
    public final TextView idMapInfoWindowPricesPrice;

    private MapPriceMarkerBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView idMapInfoWindowPricesIcon,
            @NonNull TextView idMapInfoWindowPricesPrice) {
        this.rootView = rootView;
        this.idMapInfoWindowPricesIcon = idMapInfoWindowPricesIcon;
        this.idMapInfoWindowPricesPrice = idMapInfoWindowPricesPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapPriceMarkerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment, so the result is
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapPriceMarkerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps root pointing at the marker layout itself;
        // attachToParent true then relies on parent being non-null for addView.
        View root = inflater.inflate(R.layout.map_price_marker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapPriceMarkerBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // The icon is checked before the price, so if both are missing the error names the icon,
        // as dratalia.ru.auto3n:id/id__map_info_window_prices__icon.
        missingId: {
            id = R.id.id__map_info_window_prices__icon;
            ImageView idMapInfoWindowPricesIcon = ViewBindings.findChildViewById(rootView, id);
            if (idMapInfoWindowPricesIcon == null) {
                break missingId;
            }

            id = R.id.id__map_info_window_prices__price;
            TextView idMapInfoWindowPricesPrice = ViewBindings.findChildViewById(rootView, id);
            if (idMapInfoWindowPricesPrice == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root view is not a LinearLayout.
            return new MapPriceMarkerBinding((LinearLayout) rootView, idMapInfoWindowPricesIcon,
                    idMapInfoWindowPricesPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
