/*
 * Defines how a map coordinate is blended between two LatLng points for a fraction from 0 to 1;
 * LinearFixed blends latitude and longitude linearly.
 */
package dratalia.ru.auto3n.modules.app.utils.animation;

import com.google.android.gms.maps.model.LatLng;

public interface LatLngInterpolator {
    LatLng interpolate(float fraction, LatLng a, LatLng b);

    class LinearFixed implements LatLngInterpolator {
        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            double lat = (b.latitude - a.latitude) * fraction + a.latitude;
            double lngDelta = b.longitude - a.longitude;
            // Take the shortest path across the 180th meridian.
            if (Math.abs(lngDelta) > 180) {
                // Example: a = 170 and b = -170 give a delta of -340, which becomes +20, so at
                // fraction 0.5 the longitude is 180 and not 0.
                lngDelta -= Math.signum(lngDelta) * 360;
            }
            double lng = lngDelta * fraction + a.longitude;
            return new LatLng(lat, lng);
        }
    }
}
