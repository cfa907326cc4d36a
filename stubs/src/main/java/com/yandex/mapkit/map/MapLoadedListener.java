// Stand-in for Yandex MapKit's MapLoadedListener (not served by any registry here): told once the
// map has loaded.
package com.yandex.mapkit.map;

public interface MapLoadedListener {
    void onMapLoaded(MapLoadStatistics statistics);
}
