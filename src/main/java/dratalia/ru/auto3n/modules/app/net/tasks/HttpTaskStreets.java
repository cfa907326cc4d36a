/*
 * Builds a GET request that looks up streets within one settlement by a text query and turns the
 * JSON reply into Street objects plus a total count. The settlement comes either from
 * StateSettings or from the caller, and getURI sends it as a filter unless it is -1. execute
 * rebuilds the result list, and refresh then notifies the observer, which reads the results
 * through getStreets and getTotal.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Street;
import dratalia.ru.auto3n.modules.app.utils.StateSettings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskStreets extends HttpTask {

    /**
     * The page size is fixed at 5, and the request always starts at the first result.
     */
    private static final int LIMIT = 5;
    private static final int SKIP = 0;
    private final RequestType mRequestType = RequestType.GET;
    private static final String mUri = "ui-server/v2/service/address/objects/streets";
    private String query;
    private int total;
    private ArrayList<Street> streets;
    /**
     * -1 means no settlement filter; getURI then drops the settlementId parameter and searches by
     * query alone.
     */
    private int settlementId = -1;

    public HttpTaskStreets(Observer mObserver, String query) {

        this.mObserver = mObserver;
        this.query = query;
        // The settlement is read once, when the task is made, so a later change in StateSettings
        // does not affect this task.
        this.settlementId = StateSettings.getSettlementId();

    }

    public HttpTaskStreets(Observer mObserver, String query, int settlementId) {

        this.mObserver = mObserver;
        this.query = query;
        this.settlementId = settlementId;

    }

    @Override
    public RequestType getRequestType() {
        return mRequestType;
    }

    @Override
    public String getURI() {

        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.path(mUri);

        // Example: settlementId 12 and query "Len" give
        // "ui-server/v2/service/address/objects/streets?settlementId=12&query=Len&skip=0&limit=5".
        if (settlementId != -1) uriBuilder.appendQueryParameter("settlementId", String.valueOf(settlementId));
        if (query != null) uriBuilder.appendQueryParameter("query", String.valueOf(query));
        uriBuilder.appendQueryParameter("skip", String.valueOf(SKIP));
        uriBuilder.appendQueryParameter("limit", String.valueOf(LIMIT));

        return uriBuilder.toString();
    }

    @Override
    public String getRequestData() {
        return null;
    }

    @Override
    public void execute(JSONObject... args) {
        try {
            streets = new ArrayList<>();
            // Expects ListInfo with total and data. A missing key is printed and leaves streets
            // empty or partly filled, with total unchanged if total itself was missing.
            JSONObject listInfo = args[0].getJSONObject("ListInfo");
            total = listInfo.getInt("total");
            JSONArray data = listInfo.getJSONArray("data");
            for (int i=0;i<data.length();i++){
                Street street = parseStreet(data.getJSONObject(i).getJSONObject("Street"));
                // Entries without a readable id, name or settlementId come back null and are left
                // out instead of stopping the loop.
                if(street!=null){
                    Log.i(getClass().getSimpleName(), street.getName());
                    streets.add(street);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static Street parseStreet(JSONObject streetJSON){
        Street street = null;
        try {
            int id = streetJSON.getInt("id");
            String name = streetJSON.getString("name");
            // Shadows the task's own settlementId field; this is the settlement the street belongs
            // to according to the reply.
            int settlementId = streetJSON.getInt("settlementId");
            street = new Street(id, name, settlementId  );
            // canonicalName and shortName are optional: a missing key or JSON null leaves the
            // setter uncalled.
            if (streetJSON.has("canonicalName") && !streetJSON.isNull("canonicalName"))
                street.setCanonicalName(streetJSON.getString("canonicalName"));
            if (streetJSON.has("shortName") && !streetJSON.isNull("shortName"))
                street.setShortName(streetJSON.getString("shortName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null only when a required field failed before the Street was constructed.
        return street;
    }

    @Override
    public void refresh() {
        // Guarded because no constructor requires the observer to be non-null.
        if(mObserver!=null) mObserver.update(this, null);
    }

    @Override
    public void setResponseCode(int responseCode) {
        mResponseCode = responseCode;
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public Types getType() {
        return Types.STREETS;
    }

    public int getTotal() {
        return total;
    }

    public String getQuery() {
        return query;
    }

    public ArrayList<Street> getStreets() {
        return streets;
    }
}
