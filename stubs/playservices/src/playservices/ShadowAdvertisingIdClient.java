// Stand-in for Google Play services' advertising id service (AdvertisingIdClient), which these machines lack:
// a Robolectric shadow that answers as the service on a phone does.
package playservices;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The device's advertising id: made at the first request and kept until Robolectric starts a fresh
 * device (each test, each start), with ad tracking not limited. Like the service, it refuses calls from
 * the main thread.
 */
@Implements(AdvertisingIdClient.class)
public class ShadowAdvertisingIdClient {

    private static String advertisingId;

    @Implementation
    protected static synchronized AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Calling this from your main thread can lead to deadlock");
        }
        if (advertisingId == null) {
            advertisingId = UUID.randomUUID().toString();
        }
        return new AdvertisingIdClient.Info(advertisingId, false);
    }

    @Resetter
    public static synchronized void reset() {
        advertisingId = null;
    }
}
