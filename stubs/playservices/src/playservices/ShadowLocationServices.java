// Stand-in for Google Play services' fused location provider (LocationServices), which these machines lack:
// a Robolectric shadow that answers from the device's own location (Android's LocationManager), as the
// service on a phone does.
package playservices;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The fused provider's client: the last and the current location are the device's last known one (null
 * where it has none, as on a phone without a fix); location updates bring it once to the callback.
 * Without a location permission the calls fail with a SecurityException, as the service's do.
 */
@Implements(com.google.android.gms.location.LocationServices.class)
public class ShadowLocationServices {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return client(activity);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return client(context);
    }

    private static FusedLocationProviderClient client(Context context) {
        Context app = context.getApplicationContext();
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) return method.invoke(app, args);
                    if (method.getReturnType() != Task.class) return null;
                    boolean permitted = app.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            || app.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                    String name = method.getName();
                    if (!permitted && (name.startsWith("get") || name.startsWith("request"))) {
                        return Tasks.forException(new SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission"));
                    }
                    Location location = lastKnown(app);
                    if (name.equals("getLastLocation") || name.equals("getCurrentLocation")) return Tasks.forResult(location);
                    if (name.equals("requestLocationUpdates") && location != null) {
                        for (Object a : args) {
                            if (a instanceof LocationCallback) {
                                new Handler(Looper.getMainLooper()).post(
                                        () -> ((LocationCallback) a).onLocationResult(LocationResult.create(List.of(location))));
                            }
                        }
                    }
                    return Tasks.forResult(null);
                });
    }

    private static Location lastKnown(Context app) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            } catch (SecurityException e) {
                // no permission: no location
            }
        }
        return best;
    }
}
