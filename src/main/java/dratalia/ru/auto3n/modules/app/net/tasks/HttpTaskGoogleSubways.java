/*
 * Searches for places of type subway_station within 2000 metres of a delivery point and turns each
 * result into a SubwayInfo bound to that point. The constructor copies the point's coordinates for
 * getURI. execute reads the results array from params[0] and appends one entry per result to
 * subways, which getSubways exposes. Unlike the geocoding tasks, this one never checks the reply's
 * status field. A missing or empty results array leaves the list empty.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.util.Log;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.models.data.pojo.DeliveryPointInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskGoogleSubways extends HttpTaskGoogle {
    private static final String URL = "place/nearbysearch/json?location=";
    private static String LOG_TAG = "HttpTaskGoogle";
    private final double latitude;
    private final double longitude;
    private final String radius = "&radius=";
    private final String language = "&language=ru";
    private final String types = "&types=";
    private final String typesValueSubway = "subway_station";
    private int radiusValue = 2000;
    private DeliveryPointInfo deliveryPoint;

    /**
     * The list is created once and only appended to, so running execute twice on one task adds the
     * stations twice.
     */
    private ArrayList<DeliveryPointInfo.SubwayInfo> subways = new ArrayList<>();

    public HttpTaskGoogleSubways(Observer mObserver, DeliveryPointInfo deliveryPoint) {
        this.latitude = deliveryPoint.getLatitude();
        this.longitude = deliveryPoint.getLongitude();
        this.deliveryPoint = deliveryPoint;
        this.mObserver = mObserver;
    }

    @Override
    public String getURI() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(URL);
        stringBuilder.append(latitude).append(",").append(longitude);
        stringBuilder.append(radius);
        // 2000 is the search radius in metres around the delivery point.
        stringBuilder.append(radiusValue);
        stringBuilder.append(types).append(typesValueSubway);
        stringBuilder.append(language);

        return stringBuilder.toString();
    }

    @Override
    public void execute(JSONObject... params) {
        try {
            JSONArray results = params[0].getJSONArray("results");
            // A result missing name, geometry or location throws and ends the loop. Stations added
            // before it remain in the list.
            for (int i = 0; i < results.length(); i++) {
                String name = results.getJSONObject(i).getString("name");
                Log.i(LOG_TAG, "name: " + name);
                JSONObject mGeoMetryObject = results.getJSONObject(i).getJSONObject("geometry");
                JSONObject location = mGeoMetryObject.getJSONObject("location");
                double subwayLatitude = location.getDouble("lat");
                double subwayLongitude = location.getDouble("lng");
                // Created through deliveryPoint.new, so each SubwayInfo is an inner instance tied
                // to this DeliveryPointInfo.
                DeliveryPointInfo.SubwayInfo subway = deliveryPoint.new SubwayInfo(name, subwayLatitude, subwayLongitude);
                subways.add(subway);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Types getType() {
        return Types.SUBWAY_TASK;
    }

    public ArrayList<DeliveryPointInfo.SubwayInfo> getSubways() {
        return subways;
    }
}
