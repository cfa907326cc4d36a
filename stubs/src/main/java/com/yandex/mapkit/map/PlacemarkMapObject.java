// Stand-in for Yandex MapKit's PlacemarkMapObject (not served by any registry here): a placemark with
// a position and an icon or a view; nothing is drawn.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;
import com.yandex.runtime.ui_view.ViewProvider;

public class PlacemarkMapObject extends MapObject {
    private Point geometry;
    private ImageProvider icon;
    private ViewProvider view;
    /** True while the placemark is shown as part of a cluster instead of on its own. */
    boolean clustered;

    PlacemarkMapObject(Map map, MapObject parent) {
        super(map, parent);
    }

    public Point getGeometry() {
        return geometry;
    }

    public void setGeometry(Point geometry) {
        this.geometry = geometry;
    }

    public void setIcon(ImageProvider icon) {
        this.icon = icon;
        this.view = null;
    }

    public void setView(ViewProvider view) {
        this.view = view;
        this.icon = null;
    }
}
