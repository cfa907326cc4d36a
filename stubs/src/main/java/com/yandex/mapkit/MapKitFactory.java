// Stand-in for Yandex MapKit's MapKitFactory (not served by any registry here): initialises the one
// MapKit of the process; getInstance() before initialize() fails as the library does.
package com.yandex.mapkit;

import android.content.Context;

public final class MapKitFactory {
    private static MapKit instance;

    private MapKitFactory() {
    }

    public static synchronized void initialize(Context context) {
        if (context == null) throw new NullPointerException("context");
        if (instance == null) instance = new MapKit();
    }

    public static synchronized MapKit getInstance() {
        if (instance == null) {
            throw new IllegalStateException("MapKitFactory.initialize() must be called first");
        }
        return instance;
    }
}
