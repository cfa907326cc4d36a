// Stand-in for Yandex MapKit's PlacemarkCreatedCallback (not served by any registry here): given the
// placemark that MapObjectCollection.addPlacemark(callback) has just made.
package com.yandex.mapkit.map;

public interface PlacemarkCreatedCallback {
    void onPlacemarkCreated(PlacemarkMapObject placemark);
}
