package dratalia.ru.auto3n.modules.app.views;

import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;

/**
 * Distance based clustering with the distance (in dp) under which markers join a cluster given
 * by the map page.
 */
public class LClusterAlgorithm<T extends ClusterItem> extends NonHierarchicalDistanceBasedAlgorithm<T> {

    public LClusterAlgorithm(int maxDistanceBetweenClusteredItems) {
        setMaxDistanceBetweenClusteredItems(maxDistanceBetweenClusteredItems);
    }
}
