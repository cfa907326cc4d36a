// Stand-in for Yandex MapKit's Map (not served by any registry here): keeps the camera and the map
// objects, fits the camera to a geometry (Web Mercator, 256-pixel world at zoom 0), re-clusters
// after each move, reports the map loaded once its view is attached, and turns taps and drags on
// the view into object/cluster taps and camera moves. No map is drawn.
package com.yandex.mapkit.map;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.ScreenRect;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.Point;

public class Map {
    public interface CameraCallback {
        void onMoveFinished(boolean completed);
    }

    private static final float MAX_ZOOM = 21f;
    private static final double MAX_LATITUDE = 85.05112878;
    private static final float TAP_RADIUS_DP = 24f;

    private final MapWindow window;
    private final View view;
    private final MapObjectCollection mapObjects;
    private final long createdAt = SystemClock.uptimeMillis();
    private CameraPosition cameraPosition = new CameraPosition(new Point(0, 0), 0f, 0f, 0f);
    private MapLoadedListener mapLoadedListener;
    private boolean loaded;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    Map(MapWindow window, View view) {
        this.window = window;
        this.view = view;
        this.mapObjects = new MapObjectCollection(this, null);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                scheduleLoaded();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        // Touches only pan the camera and tap objects here; there is no pinch zoom, rotation or
        // tilt gesture, all of which the MapKit map handles.
        view.setOnTouchListener((v, event) -> onTouch(event));
    }

    public void setMapLoadedListener(MapLoadedListener listener) {
        this.mapLoadedListener = listener;
        scheduleLoaded();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public MapObjectCollection getMapObjects() {
        return mapObjects;
    }

    /** The camera that shows the whole geometry inside the focus rectangle (or the whole view). */
    public CameraPosition cameraPosition(Geometry geometry) {
        BoundingBox box = geometry.getBoundingBox();
        double x1 = worldX(box.getSouthWest().getLongitude(), 0);
        double x2 = worldX(box.getNorthEast().getLongitude(), 0);
        double y1 = worldY(box.getNorthEast().getLatitude(), 0);
        double y2 = worldY(box.getSouthWest().getLatitude(), 0);
        float[] area = focusArea();
        double spanX = Math.abs(x2 - x1);
        double spanY = Math.abs(y2 - y1);
        double zoomX = spanX > 0 ? Math.log(area[2] / spanX) / Math.log(2) : MAX_ZOOM;
        double zoomY = spanY > 0 ? Math.log(area[3] / spanY) / Math.log(2) : MAX_ZOOM;
        float zoom = (float) Math.max(0, Math.min(MAX_ZOOM, Math.min(zoomX, zoomY)));
        Point target = new Point(latitude((y1 + y2) / 2, 0), longitude((x1 + x2) / 2, 0));
        return new CameraPosition(target, zoom, 0f, 0f);
    }

    public void move(CameraPosition position) {
        cameraPosition = position;
        recluster(mapObjects);
        view.invalidate();
    }

    /** Nothing is drawn, so the move is applied at once and reported finished. */
    public void move(CameraPosition position, Animation animation, CameraCallback cameraCallback) {
        move(position);
        if (cameraCallback != null) cameraCallback.onMoveFinished(true);
    }

    private void scheduleLoaded() {
        if (loaded || mapLoadedListener == null || !view.isAttachedToWindow()) return;
        view.post(() -> {
            if (loaded || mapLoadedListener == null || !view.isAttachedToWindow()) return;
            loaded = true;
            mapLoadedListener.onMapLoaded(new MapLoadStatistics(SystemClock.uptimeMillis() - createdAt));
        });
    }

    private static void recluster(MapObject object) {
        if (object instanceof ClusterizedPlacemarkCollection) {
            ((ClusterizedPlacemarkCollection) object).recluster();
        } else if (object instanceof MapObjectCollection) {
            for (MapObject child : ((MapObjectCollection) object).children) recluster(child);
        }
    }

    // A drag moves the camera; a touch that does not move past the touch slop is a tap.
    private boolean onTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY)
                        > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    float zoom = cameraPosition.getZoom();
                    Point target = cameraPosition.getTarget();
                    double tx = worldX(target.getLongitude(), zoom) + (lastX - x);
                    double ty = worldY(target.getLatitude(), zoom) + (lastY - y);
                    move(new CameraPosition(new Point(latitude(ty, zoom), longitude(tx, zoom)), zoom,
                            cameraPosition.getAzimuth(), cameraPosition.getTilt()));
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) tap(x, y);
                break;
            default:
                break;
        }
        return true;
    }

    // The nearest cluster or lone placemark within reach of the tap gets it.
    private void tap(float x, float y) {
        // A tap goes to the nearest object centre within 24 dp rather than to the drawn icon under
        // the finger as in MapKit; since consider accepts equal distances, a tie goes to the
        // candidate reached last.
        float reach = TAP_RADIUS_DP * view.getResources().getDisplayMetrics().density;
        Object[] nearest = {null, (double) reach};
        findNearest(mapObjects, x, y, nearest);
        if (nearest[0] instanceof Cluster) {
            ((Cluster) nearest[0]).dispatchTap();
        } else if (nearest[0] instanceof PlacemarkMapObject) {
            PlacemarkMapObject placemark = (PlacemarkMapObject) nearest[0];
            placemark.dispatchTap(placemark, placemark.getGeometry());
        }
    }

    private void findNearest(MapObject object, float x, float y, Object[] nearest) {
        if (object instanceof MapObjectCollection) {
            for (MapObject child : ((MapObjectCollection) object).children) findNearest(child, x, y, nearest);
        } else if (object instanceof ClusterizedPlacemarkCollection) {
            ClusterizedPlacemarkCollection collection = (ClusterizedPlacemarkCollection) object;
            for (PlacemarkMapObject p : collection.placemarks) {
                if (!p.clustered) consider(p, p.getGeometry(), x, y, nearest);
            }
            for (Cluster c : collection.clusters) consider(c, c.getAppearance().getGeometry(), x, y, nearest);
        } else if (object instanceof PlacemarkMapObject) {
            consider(object, ((PlacemarkMapObject) object).getGeometry(), x, y, nearest);
        }
    }

    private void consider(Object candidate, Point at, float x, float y, Object[] nearest) {
        if (at == null) return;
        float zoom = cameraPosition.getZoom();
        Point target = cameraPosition.getTarget();
        float[] area = focusArea();
        double sx = worldX(at.getLongitude(), zoom) - worldX(target.getLongitude(), zoom) + area[0] + area[2] / 2;
        double sy = worldY(at.getLatitude(), zoom) - worldY(target.getLatitude(), zoom) + area[1] + area[3] / 2;
        double distance = Math.hypot(sx - x, sy - y);
        if (distance <= (double) nearest[1]) {
            nearest[0] = candidate;
            nearest[1] = distance;
        }
    }

    // left, top, width, height of the focus rectangle, or of the view when it has none
    private float[] focusArea() {
        ScreenRect rect = window.getFocusRect();
        if (rect != null) {
            float w = rect.getBottomRight().getX() - rect.getTopLeft().getX();
            float h = rect.getBottomRight().getY() - rect.getTopLeft().getY();
            if (w > 0 && h > 0) return new float[]{rect.getTopLeft().getX(), rect.getTopLeft().getY(), w, h};
        }
        if (window.width() > 0 && window.height() > 0) {
            return new float[]{0, 0, window.width(), window.height()};
        }
        return new float[]{0, 0, 256, 256};
    }

    static double worldX(double longitude, float zoom) {
        return (longitude + 180.0) / 360.0 * worldSize(zoom);
    }

    static double worldY(double latitude, float zoom) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize(zoom);
    }

    private static double longitude(double worldX, float zoom) {
        return worldX / worldSize(zoom) * 360.0 - 180.0;
    }

    private static double latitude(double worldY, float zoom) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY / worldSize(zoom)))));
    }

    private static double worldSize(float zoom) {
        return 256.0 * Math.pow(2, zoom);
    }
}
