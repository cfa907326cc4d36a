// Stand-in for Yandex MapKit's MapLoadStatistics (not served by any registry here): passed to the
// map-loaded listener; it records how long the map took from creation to loading.
package com.yandex.mapkit.map;

public final class MapLoadStatistics {
    private final long loadMillis;

    MapLoadStatistics(long loadMillis) {
        this.loadMillis = loadMillis;
    }
}
