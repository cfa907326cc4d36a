// Stand-in for Yandex MapKit's ClusterizedPlacemarkCollection (not served by any registry here):
// keeps placemarks and, once clusterPlacemarks is called, groups those that lie within the radius
// of each other on screen into clusters, again after every camera move.
package com.yandex.mapkit.map;

import java.util.ArrayList;
import java.util.List;

public class ClusterizedPlacemarkCollection extends MapObject {
    final List<PlacemarkMapObject> placemarks = new ArrayList<>();
    final List<Cluster> clusters = new ArrayList<>();
    private final ClusterListener clusterListener;
    private boolean clustering;
    private double clusterRadius;
    private int minZoom;

    ClusterizedPlacemarkCollection(Map map, MapObject parent, ClusterListener clusterListener) {
        super(map, parent);
        this.clusterListener = clusterListener;
    }

    public PlacemarkMapObject addPlacemark() {
        PlacemarkMapObject placemark = new PlacemarkMapObject(map, this);
        placemarks.add(placemark);
        return placemark;
    }

    /**
     * Placemarks closer than clusterRadius pixels on screen form clusters while the zoom is at most
     * minZoom; above it every placemark stands alone.
     */
    public void clusterPlacemarks(double clusterRadius, int minZoom) {
        this.clustering = true;
        this.clusterRadius = clusterRadius;
        this.minZoom = minZoom;
        recluster();
    }

    public void clear() {
        placemarks.clear();
        clusters.clear();
    }

    void recluster() {
        if (!clustering) return;
        clusters.clear();
        List<PlacemarkMapObject> free = new ArrayList<>();
        for (PlacemarkMapObject p : placemarks) {
            p.clustered = false;
            if (p.getGeometry() != null) free.add(p);
        }
        CameraPosition camera = map.getCameraPosition();
        if (camera.getZoom() > minZoom) return;
        float zoom = camera.getZoom();
        for (int i = 0; i < free.size(); i++) {
            PlacemarkMapObject seed = free.get(i);
            if (seed.clustered) continue;
            double sx = Map.worldX(seed.getGeometry().getLongitude(), zoom);
            double sy = Map.worldY(seed.getGeometry().getLatitude(), zoom);
            List<PlacemarkMapObject> group = new ArrayList<>();
            group.add(seed);
            for (int j = i + 1; j < free.size(); j++) {
                PlacemarkMapObject other = free.get(j);
                if (other.clustered) continue;
                double dx = Map.worldX(other.getGeometry().getLongitude(), zoom) - sx;
                double dy = Map.worldY(other.getGeometry().getLatitude(), zoom) - sy;
                if (Math.hypot(dx, dy) <= clusterRadius) group.add(other);
            }
            if (group.size() < 2) continue;
            for (PlacemarkMapObject p : group) p.clustered = true;
            Cluster cluster = new Cluster(map, this, group);
            clusters.add(cluster);
            clusterListener.onClusterAdded(cluster);
        }
    }
}
