/*
 * Builds Google Maps marker images for service offices and delivery points: plain drawables scaled
 * by screen density, price badges, markers with a counter, cluster bubbles and the user's location
 * dot. Layout-based markers are inflated, measured and laid out off screen, then turned into a
 * bitmap by toBitmapDescriptor. An instance builds the location icon once in its constructor and
 * keeps a list of built marker descriptors keyed by flags, price and point count, so repeated
 * calls to icon reuse a descriptor instead of rendering it again.
 */
package dratalia.ru.auto3n.modules.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.util.ArrayList;
import java.util.Objects;

import dratalia.ru.auto3n.R;

public class MapUIUtils {
    /**
     * Marker sizes are in dp; getBitmapDescriptor multiplies them by StateUtil.density to get
     * pixels.
     */
    private static final int markerWidth = 28;
    private static final int markerHeight = 28;
    private static final int markerWidthSelected = 40;
    private static final int markerHeightSelected = 48;
    private static final int myLocationDiameter = 20;

    /**
     * A price equal to this means no price, so icon draws the plain marker instead of a price
     * badge.
     */
    public static final int DEFAULT_VALUE = 0;
    private final BitmapDescriptor locationIcon;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Cache searched linearly through Icon.equals; entries are only ever added, one per distinct
     * combination of flags, price and count.
     */
    private ArrayList<Icon> icons = new ArrayList<>();

    /**
     * The location dot is rendered right here, so the context must already be able to load
     * drawables; a null context leaves the location icon null.
     */
    public MapUIUtils(Context context, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;
        locationIcon = getBitmapDescriptor(R.drawable.drawable__icon__map_me, context, myLocationDiameter, myLocationDiameter);
    }

    public BitmapDescriptor icon(boolean isAuto3NOffice, boolean isDeliveryEnabled,
                                 boolean isSelected, int price) {
        // A point count of 1 makes these calls share cache entries with five-argument calls that
        // pass 1.
        return icon(isAuto3NOffice, isDeliveryEnabled, isSelected, price, 1);
    }

    public BitmapDescriptor icon(boolean isAuto3NOffice, boolean isDeliveryEnabled,
                                 boolean isSelected, int price, int countPoint) {
        // The new Icon doubles as a lookup key: equality ignores its descriptor, so it matches a
        // cached entry with the same flags, price and count.
        Icon icon = new Icon(isAuto3NOffice, isDeliveryEnabled, isSelected, price, countPoint);
        int index = icons.indexOf(icon);
        if (index != -1) {
            return icons.get(index).icon;
        } else {
            // Without an inflater no price badge can be built, so the plain icon is used; at
            // density 2 a selected marker becomes a 96 by 80 pixel bitmap from the 48 by 40 dp
            // sizes.
            if (inflater == null || price == DEFAULT_VALUE) {
                icon.icon = getBitmapDescriptor(getIconResId(isAuto3NOffice,
                        isDeliveryEnabled, isSelected), context,
                        isSelected ? markerHeightSelected : markerHeight,
                        isSelected ? markerWidthSelected : markerWidth);
            } else {
                // The badge pairs the price with an office icon chosen only by delivery and
                // selection, whatever isAuto3NOffice is.
                icon.icon = getBitmapDescriptorWithPrice(inflater,
                        isDeliveryEnabled, isSelected, price);
            }
            // Stored before returning, so the next call with equal arguments takes the early
            // branch.
            icons.add(icon);
            return icon.icon;
        }
    }

    public BitmapDescriptor iconLocation() {
        return locationIcon;
    }

    /**
     * Draws a drawable resource into a new ARGB bitmap sized in dp times density, with the float
     * product truncated: 28 dp at density 1.5 gives 42 pixels. Returns null when context is null.
     */
    public static BitmapDescriptor getBitmapDescriptor(int resId, Context context, int height, int width) {
        if (context!=null){
            Drawable myMarker = context.getResources().getDrawable(resId, null);
            height = (int) ((float)height*StateUtil.density);
            width = (int) ((float)width*StateUtil.density);
            // The bounds make the drawable fill the whole bitmap, scaling it to the requested
            // size.
            myMarker.setBounds(0, 0, width, height);
            Bitmap mutableBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Drawable copyDrawable = myMarker;
            copyDrawable.draw(new Canvas(mutableBitmap));
            return BitmapDescriptorFactory.fromBitmap(mutableBitmap);
        } else {
            return null;
        }
    }

    /**
     * Delivery-enabled points get the filled orange background with one text colour, others the
     * white framed background with another; the price is inserted through a string resource before
     * the whole view is snapshotted.
     */
    public static BitmapDescriptor getBitmapDescriptorWithPrice(LayoutInflater inflater,
                                                                 boolean isDeliveryEnabled, boolean isSelected, int price) {
        View layout = inflater.inflate(R.layout.map_price_marker, null, false);
        TextView price_TextView = layout.findViewById(R.id.id__map_info_window_prices__price);
        price_TextView.setBackgroundResource(
                isDeliveryEnabled ?
                        R.drawable.drawable__background_round_corners_orange :
                        R.drawable.drawable__background__rounded_frame_orange_with_white_bg);
        price_TextView.setTextColor(
                ContextCompat.getColor(layout.getContext(),
                        isDeliveryEnabled ? R.color.color__text_color_2 : R.color.color__text_color_9));
        price_TextView.setText(layout.getContext().getString(R.string.string__price_currency, price));

        ImageView mapIcon = layout.findViewById(R.id.id__map_info_window_prices__icon);
        mapIcon.setImageResource(getIconResId(true, isDeliveryEnabled, isSelected));

        return toBitmapDescriptor(layout);
    }

    /**
     * Shows count as plain digits beside the icon picked by getIconResId, then snapshots the
     * layout.
     */
    public static BitmapDescriptor getBitmapDescriptorWithCounter(LayoutInflater inflater,
                                                                   boolean isAuto3NOffice, boolean isDeliveryEnabled,
                                                                   boolean isSelected, int count) {
        View layout = inflater.inflate(R.layout.map_marker_with_digit, null, false);
        TextView counter_TextView = layout.findViewById(R.id.id__map_marker_with_digit__counter);
        counter_TextView.setText(String.valueOf(count));

        ImageView icon = layout.findViewById(R.id.id__map_marker_with_digit__icon);
        icon.setImageResource(getIconResId(isAuto3NOffice, isDeliveryEnabled, isSelected));

        return toBitmapDescriptor(layout);
    }

    /**
     * The price line appears only for a positive fromPrice; a count above 99, that is three digits
     * or more, switches the circle to the large diameter dimension.
     */
    public static BitmapDescriptor getClusterBitmapDescriptor(LayoutInflater inflater, int fromPrice, int count) {
        View layout = inflater.inflate(R.layout.map_cluster_marker, null, false);

        TextView priceView = layout.findViewById(R.id.id__map_cluster_marker__price);
        if (fromPrice > 0) {
            priceView.setText(layout.getContext().getString(R.string.string__price_currency, fromPrice));
        } else {
            priceView.setVisibility(View.GONE);
        }
        TextView clusterView = layout.findViewById(R.id.id__map_cluster_marker__cluster_text);
        clusterView.setText(String.valueOf(count));
        if (count > 99) {
            clusterView.getLayoutParams().width = (int) clusterView.getResources().getDimension(R.dimen.dimen__map_fullscreen_page_fragment_cluster_icon_diameter_large);
            clusterView.getLayoutParams().height = (int) clusterView.getResources().getDimension(R.dimen.dimen__map_fullscreen_page_fragment_cluster_icon_diameter_large);
        }

        return toBitmapDescriptor(layout);
    }

    /**
     * UNSPECIFIED specs let the view take its natural wrapped size; layout then gives it those
     * bounds, which the drawing cache needs, because a view never laid out has zero size. Returns
     * null for a null view.
     */
    public static BitmapDescriptor toBitmapDescriptor(View view) {
        if (view != null) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            return BitmapDescriptorFactory.fromBitmap(view.getDrawingCache());
        } else
            return null;
    }

    /**
     * A selected office has one icon whatever its delivery flag; delivery points ignore isSelected
     * and vary only by delivery, so the three flags map to five drawables.
     */
    private static int getIconResId(boolean isAuto3NOffice, boolean isDeliveryEnabled, boolean isSelected) {
        if (isAuto3NOffice) {
            if (isSelected) {
                return R.drawable.drawable__icon__map_marker_service_office_selected;
            } else {
                return isDeliveryEnabled ?
                        R.drawable.drawable__icon__map_marker_service_office_enabled :
                        R.drawable.drawable__icon__map_marker_service_office;
            }
        } else {
            return isDeliveryEnabled ?
                    R.drawable.drawable__icon__map_marker_delivery_point_enabled :
                    R.drawable.drawable__icon__map_marker_delivery_point;
        }
    }

    /**
     * Cache key for icon together with the descriptor built for it.
     */
    class Icon {
        boolean isAuto3N;
        boolean isEnabled;
        boolean isSelected;
        int price;
        int pointsCount;
        BitmapDescriptor icon;

        public Icon(boolean isAuto3N, boolean isEnabled, boolean isSelected, int price, int pointsCount) {
            this.isEnabled = isEnabled;
            this.isSelected = isSelected;
            this.isAuto3N = isAuto3N;
            this.price = price;
            this.pointsCount = pointsCount;
        }

        @Override
        public boolean equals(Object obj) {
            // Every field except icon is compared, so a key without a descriptor finds the filled
            // cached entry.
            if (this == obj) { return true; } else if (!(obj instanceof Icon)) {
                return false;
            } else {
                Icon other = (Icon) obj;
                return this.isEnabled == other.isEnabled &&
                        this.isSelected == other.isSelected &&
                        this.isAuto3N == other.isAuto3N &&
                        this.price == other.price &&
                        this.pointsCount == other.pointsCount;
            }
        }

        @Override
        public int hashCode() {
            // Hashes exactly the fields equals compares, keeping the two consistent.
            return Objects.hash(isAuto3N, isEnabled, isSelected, price, pointsCount);
        }
    }
}
