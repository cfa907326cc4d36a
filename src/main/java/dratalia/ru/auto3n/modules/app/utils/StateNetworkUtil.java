/*
 * Answers yes/no questions from Android system services: whether the active network is Wi-Fi,
 * whether any network is connected or connecting, and whether location is on through the GPS or
 * network provider. Each call queries the service again and keeps no state between calls.
 */
package dratalia.ru.auto3n.modules.app.utils;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class StateNetworkUtil {
  private static final String LOG_TAG = "StateNetworkUtil";

  public static boolean isWiFiConnected(Context context) {
    // A null context reports no Wi-Fi, whereas isOnline below reports online for a null context,
    // so the two defaults differ.
    if (context == null) return false;

    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    return activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
  }

  public static boolean isOnline(Context context) {
    if (context == null) return true;

    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo netInfo = cm.getActiveNetworkInfo();

    // Returns true while the network is still connecting, not only once it is connected, and false
    // when there is no active network.
    return !(netInfo == null || !netInfo.isConnectedOrConnecting());
  }

  public static boolean isGeoLocationEnabled(Context context) {
    // The check short-circuits: the network provider is queried only when the GPS check returns
    // false, including when that check failed.
    return isGPSProviderEnabled(context) || isNetworkProviderEnabled(context);
  }

  public static boolean isGPSProviderEnabled(Context context) {
    // Unlike the network checks, this has no null guard, so the context must be non-null here and
    // in isNetworkProviderEnabled.
    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    boolean result = false;
    try {
      result = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    } catch (Exception e) {
      // Any exception from the provider check is logged and the result stays false, so a failure
      // reads as disabled.
      Log.e(LOG_TAG, "exception at isProviderEnabled(LocationManager.GPS_PROVIDER): " + e.getLocalizedMessage());
    }
    return result;
  }

  public static boolean isNetworkProviderEnabled(Context context) {
    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    boolean result = false;
    try {
      result = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    } catch (Exception e) {
      Log.e(LOG_TAG, "exception at isProviderEnabled(LocationManager.NETWORK_PROVIDER): " + e.getLocalizedMessage());
    }
    return result;
  }
}
