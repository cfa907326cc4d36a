// Stand-in for Yandex MapKit's MapKit (not served by any registry here): the library object that the
// screens start and stop; it counts the screens that have it started.
package com.yandex.mapkit;

public final class MapKit {
    private int startedCount;

    MapKit() {
    }

    public void onStart() {
        startedCount++;
    }

    public void onStop() {
        if (startedCount > 0) startedCount--;
    }
}
