// Stand-in for Yandex MapKit's MapObjectCollection (not served by any registry here): keeps the
// placemarks and nested collections added to it.
package com.yandex.mapkit.map;

import java.util.ArrayList;
import java.util.List;

public class MapObjectCollection extends MapObject {
    final List<MapObject> children = new ArrayList<>();

    MapObjectCollection(Map map, MapObject parent) {
        super(map, parent);
    }

    public MapObjectCollection addCollection() {
        MapObjectCollection collection = new MapObjectCollection(map, this);
        children.add(collection);
        return collection;
    }

    public PlacemarkMapObject addPlacemark() {
        PlacemarkMapObject placemark = new PlacemarkMapObject(map, this);
        children.add(placemark);
        return placemark;
    }

    public PlacemarkMapObject addPlacemark(PlacemarkCreatedCallback callback) {
        PlacemarkMapObject placemark = addPlacemark();
        callback.onPlacemarkCreated(placemark);
        return placemark;
    }

    public ClusterizedPlacemarkCollection addClusterizedPlacemarkCollection(ClusterListener clusterListener) {
        ClusterizedPlacemarkCollection collection =
                new ClusterizedPlacemarkCollection(map, this, clusterListener);
        children.add(collection);
        return collection;
    }

    /** Removes the object from this collection or from the collection below it that holds it. */
    public void remove(MapObject mapObject) {
        if (children.remove(mapObject)) return;
        for (MapObject child : children) {
            if (child instanceof MapObjectCollection) ((MapObjectCollection) child).remove(mapObject);
            else if (child instanceof ClusterizedPlacemarkCollection) {
                ((ClusterizedPlacemarkCollection) child).placemarks.remove(mapObject);
            }
        }
    }

    public void clear() {
        children.clear();
    }
}
