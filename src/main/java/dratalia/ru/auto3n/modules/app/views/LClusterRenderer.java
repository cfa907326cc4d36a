/*
 * Gives map markers their icons for the clustering library. DefaultClusterRenderer calls the
 * before-rendered hooks when it creates a marker and the updated hooks when it reuses one, and
 * each pair goes through the same helper, so new and reused markers look alike. A single point
 * takes the icon carried by an LClusterItem, and any other item type keeps its existing marker
 * icon. A cluster icon is built by MapUIUtils from the inflater, the lowest positive price among
 * its delivery points and its item count.
 */
package dratalia.ru.auto3n.modules.app.views;

import android.content.Context;
import android.view.LayoutInflater;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.List;

import dratalia.ru.auto3n.modules.app.controllers.interfaces.DeliveryPointContainer;
import dratalia.ru.auto3n.modules.app.controllers.pages.MapFullscreenPageFragment;
import dratalia.ru.auto3n.modules.app.utils.MapUIUtils;

/**
 * Draws a single point with the icon the map page stored on it, and a cluster as a counter with
 * the lowest price of its points ("from" price).
 */
public class LClusterRenderer<T extends ClusterItem> extends DefaultClusterRenderer<T> {

    private final LayoutInflater inflater;

    public LClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager, LayoutInflater inflater) {
        super(context, map, clusterManager);
        // Kept to build the cluster icon view on every render and update of a cluster.
        this.inflater = inflater;
    }

    @Override
    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
        BitmapDescriptor icon = getItemIcon(item);
        // A null icon leaves the options untouched, so the library's default marker is drawn.
        if (icon != null) markerOptions.icon(icon);
    }

    @Override
    protected void onClusterItemUpdated(T item, Marker marker) {
        BitmapDescriptor icon = getItemIcon(item);
        if (icon != null) marker.setIcon(icon);
    }

    @Override
    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
        markerOptions.icon(getClusterIcon(cluster));
    }

    @Override
    protected void onClusterUpdated(Cluster<T> cluster, Marker marker) {
        marker.setIcon(getClusterIcon(cluster));
    }

    private BitmapDescriptor getItemIcon(T item) {
        return item instanceof MapFullscreenPageFragment.LClusterItem
                ? ((MapFullscreenPageFragment.LClusterItem) item).getIcon() : null;
    }

    private BitmapDescriptor getClusterIcon(Cluster<T> cluster) {
        return MapUIUtils.getClusterBitmapDescriptor(inflater, getLowestPrice(cluster), cluster.getSize());
    }

    /**
     * 0 when no point of the cluster has a price, which hides the price label.
     */
    private int getLowestPrice(Cluster<T> cluster) {
        int lowest = 0;
        for (T item : cluster.getItems()) {
            if (!(item instanceof MapFullscreenPageFragment.LClusterItem)) continue;
            List<DeliveryPointContainer> points = ((MapFullscreenPageFragment.LClusterItem) item).getDeliveryPoints();
            // An item without a delivery point list adds nothing to the price.
            if (points == null) continue;
            for (DeliveryPointContainer point : points) {
                int price = point.getPrice();
                // Non-positive prices are skipped so 0 keeps meaning no price; for prices 0, 350
                // and 200, lowest becomes 350, then 200.
                if (price > 0 && (lowest == 0 || price < lowest)) lowest = price;
            }
        }
        return lowest;
    }
}
