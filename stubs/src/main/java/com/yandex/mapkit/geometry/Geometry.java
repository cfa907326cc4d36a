// Stand-in for Yandex MapKit's Geometry (not served by any registry here): wraps a box or a polygon
// and knows the box that encloses it, which the map uses to fit its camera.
package com.yandex.mapkit.geometry;

public final class Geometry {
    private final BoundingBox boundingBox;

    private Geometry(BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }

    public static Geometry fromBoundingBox(BoundingBox boundingBox) {
        return new Geometry(boundingBox);
    }

    /** The enclosing box is taken from the outer ring; holes lie inside it. */
    public static Geometry fromPolygon(Polygon polygon) {
        double minLat = Double.POSITIVE_INFINITY, minLon = Double.POSITIVE_INFINITY;
        double maxLat = Double.NEGATIVE_INFINITY, maxLon = Double.NEGATIVE_INFINITY;
        for (Point p : polygon.outerRing.points) {
            minLat = Math.min(minLat, p.getLatitude());
            maxLat = Math.max(maxLat, p.getLatitude());
            minLon = Math.min(minLon, p.getLongitude());
            maxLon = Math.max(maxLon, p.getLongitude());
        }
        if (polygon.outerRing.points.isEmpty()) {
            minLat = maxLat = minLon = maxLon = 0;
        }
        return new Geometry(new BoundingBox(new Point(minLat, minLon), new Point(maxLat, maxLon)));
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }
}
