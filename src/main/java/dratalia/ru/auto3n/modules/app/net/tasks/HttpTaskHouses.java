/*
 * Fetches the houses of one street from the application's address service with a GET and no body.
 * It parses the ListInfo reply into House objects plus a total count. getURI adds streetId only
 * when it is not -1, and always sends skip 0 with the largest int as the limit. execute replaces
 * houses with a new list on each call. refresh passes the task itself to the observer, which can
 * then read getHouses and getTotal.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.House;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskHouses extends HttpTask {
    private static final String mUri = "ui-server/v2/service/address/objects/houses";
    private static final int SKIP = 0;
    private static final int LIMIT = 2147483647; //max int
    private final RequestType mRequestType = RequestType.GET;
    private ArrayList<House> houses;
    /**
     * -1 means no street; passing -1 produces a URI without a streetId parameter.
     */
    private int streetId = -1;
    private int total;

    public HttpTaskHouses(Observer observer, int streetId) {
        this.mObserver = observer;
        this.streetId = streetId;
    }

    @Override
    public RequestType getRequestType() {
        return mRequestType;
    }

    @Override
    public String getURI() {
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.path(mUri);
        if (streetId != -1)
            uriBuilder.appendQueryParameter("streetId", String.valueOf(streetId));
        uriBuilder.appendQueryParameter("skip", String.valueOf(SKIP));
        uriBuilder.appendQueryParameter("limit", String.valueOf(LIMIT));
        return uriBuilder.toString();
    }

    @Override
    public String getRequestData() {
        return null;
    }

    @Override
    public void execute(JSONObject... params) {
        try {
            // The list is created before parsing starts. After a JSONException, getHouses returns
            // the houses parsed so far, not null. Before execute runs, it returns null.
            houses = new ArrayList<>();
            JSONObject listInfo = params[0].getJSONObject("ListInfo");
            // total comes from the reply, so it can differ from houses.size(), for example when
            // some entries fail to parse.
            total = listInfo.getInt("total");
            JSONArray data = listInfo.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject houseObject = data.getJSONObject(i).getJSONObject("House");
                House house = parseHouse(houseObject);
                if (house != null) {
                    Log.i(this.getClass().getSimpleName(), house.getName());
                    houses.add(house);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * houseId and number are required strings; if either is missing, this returns null. zipCode
     * and streetId are optional and are skipped when absent or JSON null. A present but
     * non-integer zipCode throws after the House exists, so a House without the later fields is
     * returned.
     */
    public static House parseHouse (JSONObject object){
        House house = null;
        try {
            String houseId = object.getString("houseId");
            String house1 = object.getString("number");
            house = new House(house1, houseId);
            if (object.has("zipCode") && !object.isNull("zipCode"))
                house.setZipCode(object.getInt("zipCode"));
            if (object.has("streetId") && !object.isNull("streetId"))
                house.setStreetId(object.getInt("streetId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return house;
    }

    @Override
    public void refresh() {
        // The task itself is the update payload, with null as the second argument.
        if (mObserver != null)
            mObserver.update(this, null);
    }

    @Override
    public void setResponseCode(int responseCode) {
        this.mResponseCode = responseCode;
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public Types getType() {
        return Types.HOUSES;
    }

    public int getTotal() {
        return total;
    }

    public ArrayList<House> getHouses() {
        return houses;
    }

}
