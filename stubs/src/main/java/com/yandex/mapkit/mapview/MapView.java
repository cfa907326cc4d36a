// Stand-in for Yandex MapKit's MapView (not served by any registry here): a view holding its map
// window, map objects and camera; draws no map. Gestures reach the map only between onStart and
// onStop.
package com.yandex.mapkit.mapview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.yandex.mapkit.map.MapWindow;

public class MapView extends View {
    private final MapWindow mapWindow;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapWindow = new MapWindow(this);
        setEnabled(false);
    }

    public MapWindow getMapWindow() {
        return mapWindow;
    }

    public void onStart() {
        setEnabled(true);
    }

    public void onStop() {
        setEnabled(false);
    }
}
