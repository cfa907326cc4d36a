/*
 * Looks up a free-text address by geocoding and keeps three things from the first result in the
 * JSON reply: its bounding box, its point location and its formatted address. getURI builds a
 * relative path with address and language=ru query parameters. execute reads params[0] and maps
 * its status string to a GoogleResponseStatus. It fills the fields only when the status is "OK"
 * and the results array is non-empty. Until then bounds and coordinates stay null and
 * formattedAddress stays empty.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskGoogleSearchByAddress extends HttpTaskGoogle {
    private static final String URL = "geocode/json";
    private static String LOG_TAG = "HttpTaskGoogle";
    private LatLngBounds bounds;
    private LatLng coordinates;
    private String formattedAddress = "";
    private final String address;

    public HttpTaskGoogleSearchByAddress(Observer mObserver, String address) {
        this.mObserver = mObserver;
        this.address = address;
    }

    @Override
    public String getURI() {
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.path(URL);
        // appendQueryParameter encodes the address, so spaces, commas or Cyrillic letters in it
        // are escaped in the query string.
        uriBuilder.appendQueryParameter("address", address);
        uriBuilder.appendQueryParameter("language", "ru");

        return uriBuilder.toString();
    }

    @Override
    public void execute(JSONObject... params) {
        try {
            Log.i(LOG_TAG, params[0].toString());
            //parsing result
            String sStatus = params[0].getString("status");
            // A status string outside these six cases leaves status at whatever value it held
            // before.
            switch (sStatus) {
                case "OK":
                    status = GoogleResponseStatus.OK;
                    break;
                case "ZERO_RESULTS":
                    status = GoogleResponseStatus.ZERO_RESULTS;
                    break;
                case "OVER_QUERY_LIMIT":
                    status = GoogleResponseStatus.OVER_QUERY_LIMIT;
                    break;
                case "REQUEST_DENIED":
                    status = GoogleResponseStatus.REQUEST_DENIED;
                    break;
                case "INVALID_REQUEST":
                    status = GoogleResponseStatus.INVALID_REQUEST;
                    break;
                case "UNKNOWN_ERROR":
                    status = GoogleResponseStatus.UNKNOWN_ERROR;
                    break;
            }
            if (sStatus.equals("OK")) {
                JSONArray mArray = params[0].getJSONArray("results");
                if (mArray.length() > 0) {
                    JSONObject mGeoMetryObject = mArray.getJSONObject(0).getJSONObject("geometry");
                    // "bounds" takes priority and "viewport" is the fallback. If the geometry has
                    // neither, bounds keeps its prior value, which is null on a fresh task.
                    if (mGeoMetryObject.has("bounds")) {
                        bounds = getBounds(mGeoMetryObject.getJSONObject("bounds"));
                    } else if (mGeoMetryObject.has("viewport")) {
                        bounds = getBounds(mGeoMetryObject.getJSONObject("viewport"));
                    }
                    if (mGeoMetryObject.has("location")) {
                        JSONObject location = mGeoMetryObject.getJSONObject("location");
                        double locationLatitude = location.getDouble("lat");
                        double locationLongitude = location.getDouble("lng");
                        coordinates = new LatLng(locationLatitude, locationLongitude);
                    }
                    // If formatted_address is missing, the JSONException is caught below and
                    // formattedAddress stays empty. Bounds and coordinates already set above are
                    // kept.
                    formattedAddress = mArray.getJSONObject(0).getString("formatted_address");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects an object with "northeast" and "southwest" points, each holding lat and lng.
     * Including both corners builds the box they span; for example, northeast (55.9, 37.9) and
     * southwest (55.5, 37.3) give that rectangle. A missing corner or coordinate throws to the
     * caller.
     */
    public static LatLngBounds getBounds(JSONObject object) throws JSONException {
        LatLngBounds.Builder mBuilder = new LatLngBounds.Builder();
        mBuilder.include(new LatLng(object.getJSONObject("northeast").getDouble("lat"), object.getJSONObject("northeast").getDouble("lng")));
        mBuilder.include(new LatLng(object.getJSONObject("southwest").getDouble("lat"), object.getJSONObject("southwest").getDouble("lng")));
        return mBuilder.build();
    }

    @Override
    public Types getType() {
        return Types.SEARCH_BY_ADDRESS_TASK;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public LatLng getCoordinates() {
        return coordinates;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }
}
