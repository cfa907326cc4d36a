// Stand-in for Yandex MapKit's Polygon (not served by any registry here): an outer ring with optional holes.
package com.yandex.mapkit.geometry;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    final LinearRing outerRing;
    final List<LinearRing> innerRings;

    public Polygon(LinearRing outerRing, List<LinearRing> innerRings) {
        this.outerRing = outerRing;
        this.innerRings = new ArrayList<>(innerRings);
    }
}
