// Stand-in for the Google Maps renderer (Google Play services' map module, a host program these machines lack): a
// renderer stand-in. A Robolectric shadow of MapView whose getMapAsync hands the app a GoogleMap that draws nothing:
// the map keeps its camera, the markers the app adds (position, title, tag, visibility) and its listeners, says it is
// loaded, and tells its camera-idle listener when the camera moves. The view itself is a plain blank area: its onCreate
// sets up no renderer (the real one adds the renderer's view, or a "trouble with Google Play services" notice when it
// finds none).
package playservices;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(MapView.class)
public class ShadowMapView extends ShadowViewGroup {

    /** The map view's onCreate: the renderer stand-in draws nothing, so the view stays a plain blank area. */
    @Implementation
    protected void onCreate(Bundle savedInstanceState) {
    }

    /** The map views hand their maps out once ready, as the renderer does after it has loaded. */
    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        // The factories the app builds camera updates and icons with, set up when the renderer loads.
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (p, m, a) -> ObjectWrapper.wrap(new Object[]{m.getName(), a})));
        BitmapDescriptorFactory.zza(proxy(com.google.android.gms.internal.maps.zzi.class, (p, m, a) -> ObjectWrapper.wrap(m.getName())));
        GoogleMap map = new GoogleMap(proxy(IGoogleMapDelegate.class, new MapState()));
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            switch (m.getName()) {
                case "hashCode": return System.identityHashCode(p);
                case "equals": return p == a[0];
                case "toString": return type.getSimpleName() + " stand-in";
                case "asBinder": return null;
                default:
                    Object r = handler.invoke(p, m, a);
                    return r != null || !m.getReturnType().isPrimitive() ? r : zero(m.getReturnType());
            }
        });
    }

    private static Object zero(Class<?> t) {
        if (t == boolean.class) return false;
        if (t == int.class) return 0;
        if (t == float.class) return 0f;
        if (t == long.class) return 0L;
        if (t == double.class) return 0d;
        return null;
    }

    /** Calls the single no-argument method of a listener the app set through GoogleMap (camera idle, map loaded). */
    private static void tell(Object listener) {
        if (listener == null) return;
        for (Class<?> i : listener.getClass().getInterfaces()) {
            for (Method m : i.getMethods()) {
                if (m.getParameterCount() == 0 && m.getReturnType() == void.class && !m.getName().equals("asBinder")) {
                    try {
                        m.invoke(listener);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                    return;
                }
            }
        }
    }

    /** One map: its camera, markers and listeners. */
    static final class MapState implements InvocationHandler {
        volatile CameraPosition camera = new CameraPosition(new LatLng(55.75, 37.62), 10f, 0f, 0f);
        final List<Object> markers = new CopyOnWriteArrayList<>();
        final Map<String, Object> listeners = new ConcurrentHashMap<>();
        private int nextMarker;

        @Override
        public Object invoke(Object p, Method m, Object[] a) {
            String name = m.getName();
            switch (name) {
                case "getCameraPosition": return camera;
                case "getMaxZoomLevel": return 21f;
                case "getMinZoomLevel": return 2f;
                case "getMapType": return GoogleMap.MAP_TYPE_NORMAL;
                case "getUiSettings": return proxy(IUiSettingsDelegate.class, (q, n, b) -> null);
                case "getProjection": return proxy(IProjectionDelegate.class, (q, n, b) -> project(n.getName(), b));
                case "moveCamera":
                case "animateCamera":
                case "animateCameraWithCallback":
                case "animateCameraWithDurationAndCallback":
                    move((Object[]) ObjectWrapper.unwrap((IObjectWrapper) a[0]));
                    // an animation finishes at once: its callback hears onFinish
                    if (a.length > 1 && a[a.length - 1] != null) tell(a[a.length - 1]);
                    new Handler(Looper.getMainLooper()).post(() -> tell(listeners.get("setOnCameraIdleListener")));
                    return null;
                case "addMarker":
                    Marker marker = new Marker((MarkerOptions) a[0], "m" + nextMarker++);
                    Object delegate = proxy(com.google.android.gms.internal.maps.zzah.class, marker);
                    marker.self = delegate;
                    markers.add(delegate);
                    return delegate;
                case "clear":
                    markers.clear();
                    return null;
                case "setOnMapLoadedCallback":
                    if (a[0] != null) new Handler(Looper.getMainLooper()).post(() -> tell(a[0]));
                    return null;
                default:
                    if (name.startsWith("setOn") && a != null && a.length == 1) {
                        if (a[0] == null) listeners.remove(name);
                        else listeners.put(name, a[0]);
                    }
                    return null;
            }
        }

        /** Applies a CameraUpdate made by the factory above: {factory method, its arguments}. */
        private void move(Object[] update) {
            Object[] args = (Object[]) update[1];
            CameraPosition c = camera;
            switch ((String) update[0]) {
                case "newCameraPosition": camera = (CameraPosition) args[0]; break;
                case "newLatLng": camera = new CameraPosition((LatLng) args[0], c.zoom, c.tilt, c.bearing); break;
                case "newLatLngZoom": camera = new CameraPosition((LatLng) args[0], (Float) args[1], c.tilt, c.bearing); break;
                case "newLatLngBounds":
                case "newLatLngBoundsWithSize":
                    LatLngBounds b = (LatLngBounds) args[0];
                    double span = Math.max(b.northeast.latitude - b.southwest.latitude, b.northeast.longitude - b.southwest.longitude);
                    float zoom = (float) Math.max(2, Math.min(16, Math.log(360 / Math.max(span, 1e-6)) / Math.log(2)));
                    camera = new CameraPosition(b.getCenter(), zoom, c.tilt, c.bearing);
                    break;
                case "zoomIn": camera = new CameraPosition(c.target, c.zoom + 1, c.tilt, c.bearing); break;
                case "zoomOut": camera = new CameraPosition(c.target, c.zoom - 1, c.tilt, c.bearing); break;
                case "zoomTo": camera = new CameraPosition(c.target, (Float) args[0], c.tilt, c.bearing); break;
                case "zoomBy":
                case "zoomByWithFocus": camera = new CameraPosition(c.target, c.zoom + (Float) args[0], c.tilt, c.bearing); break;
                default: break;
            }
        }

        /** A flat projection: 256 px per degree at zoom 8, centred on the camera in a 1080 x 1920 view. */
        private Object project(String method, Object[] a) {
            CameraPosition c = camera;
            double scale = 256 * Math.pow(2, c.zoom - 8);
            switch (method) {
                case "toScreenLocation":
                case "toScreenLocationWithAltitude":
                    LatLng l = (LatLng) a[0];
                    return ObjectWrapper.wrap(new Point((int) (540 + (l.longitude - c.target.longitude) * scale),
                            (int) (960 - (l.latitude - c.target.latitude) * scale)));
                case "fromScreenLocation":
                    Point s = (Point) ObjectWrapper.unwrap((IObjectWrapper) a[0]);
                    return new LatLng(c.target.latitude - (s.y - 960) / scale, c.target.longitude + (s.x - 540) / scale);
                case "getVisibleRegion":
                    LatLng sw = new LatLng(c.target.latitude - 960 / scale, c.target.longitude - 540 / scale);
                    LatLng ne = new LatLng(c.target.latitude + 960 / scale, c.target.longitude + 540 / scale);
                    return new VisibleRegion(new LatLng(sw.latitude, sw.longitude), new LatLng(sw.latitude, ne.longitude),
                            new LatLng(ne.latitude, sw.longitude), ne, new LatLngBounds(sw, ne));
                default:
                    return null;
            }
        }

        /** One marker's delegate; the method names are those Marker calls (getPosition = zzj, setTag = zzz, …). */
        final class Marker implements InvocationHandler {
            final String id;
            LatLng position;
            String title, snippet;
            Object tag;
            boolean visible;
            float alpha, zIndex;
            Object self;

            Marker(MarkerOptions o, String id) {
                this.id = id;
                position = o.getPosition();
                title = o.getTitle();
                snippet = o.getSnippet();
                visible = o.isVisible();
                alpha = o.getAlpha();
                zIndex = o.getZIndex();
            }

            @Override
            public Object invoke(Object p, Method m, Object[] a) {
                switch (m.getName()) {
                    case "zzd": return alpha;                                  // getAlpha
                    case "zzf": return zIndex;                                 // getZIndex
                    case "zzg": return System.identityHashCode(this);          // hashCode
                    case "zzj": return position;                               // getPosition
                    case "zzi": return ObjectWrapper.wrap(tag);                // getTag
                    case "zzk": return id;                                     // getId
                    case "zzl": return snippet;                                // getSnippet
                    case "zzm": return title;                                  // getTitle
                    case "zzo": markers.remove(self); return null;             // remove
                    case "zzp": alpha = (Float) a[0]; return null;             // setAlpha
                    case "zzw": position = (LatLng) a[0]; return null;         // setPosition
                    case "zzy": snippet = (String) a[0]; return null;          // setSnippet
                    case "zzz": tag = ObjectWrapper.unwrap((IObjectWrapper) a[0]); return null; // setTag
                    case "zzA": title = (String) a[0]; return null;            // setTitle
                    case "zzB": visible = (Boolean) a[0]; return null;         // setVisible
                    case "zzC": zIndex = (Float) a[0]; return null;            // setZIndex
                    case "zzE": return a[0] == self;                           // equals
                    case "zzI": return visible;                                // isVisible
                    default: return null;
                }
            }
        }
    }
}
