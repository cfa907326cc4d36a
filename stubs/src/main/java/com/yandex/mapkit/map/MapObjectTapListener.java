// Stand-in for Yandex MapKit's MapObjectTapListener (not served by any registry here): told of a tap
// on a map object; true consumes the tap.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

public interface MapObjectTapListener {
    boolean onMapObjectTap(MapObject mapObject, Point point);
}
