// Stand-in for Yandex MapKit's MapObject (not served by any registry here): an object on the map with
// user data and tap listeners; a tap not consumed by its own listeners goes on to its collection's.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

import java.util.ArrayList;
import java.util.List;

public class MapObject {
    final Map map;
    final MapObject parent;
    private final List<MapObjectTapListener> tapListeners = new ArrayList<>();
    private Object userData;

    MapObject(Map map, MapObject parent) {
        this.map = map;
        this.parent = parent;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public void addTapListener(MapObjectTapListener listener) {
        if (!tapListeners.contains(listener)) tapListeners.add(listener);
    }

    /** Offers a tap on {@code tapped} to this object's listeners, then to its collections'. */
    boolean dispatchTap(MapObject tapped, Point point) {
        for (MapObjectTapListener listener : new ArrayList<>(tapListeners)) {
            if (listener.onMapObjectTap(tapped, point)) return true;
        }
        return parent != null && parent.dispatchTap(tapped, point);
    }
}
