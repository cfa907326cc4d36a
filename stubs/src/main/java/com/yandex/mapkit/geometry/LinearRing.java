// Stand-in for Yandex MapKit's LinearRing (not served by any registry here): a closed line through its points.
package com.yandex.mapkit.geometry;

import java.util.ArrayList;
import java.util.List;

public final class LinearRing {
    final List<Point> points;

    public LinearRing(List<Point> points) {
        this.points = new ArrayList<>(points);
    }
}
