/*
 * Builds a GET request that looks up settlements, optionally filtered by region, area and a text
 * query, and turns the JSON reply into Settlement objects plus a total count. getURI reads the
 * filter fields when it is called, so setRegionId, setAreaId and setQuery must run before the URI
 * is built. execute fills the list and total, and refresh then tells the observer, which reads
 * them back through getSettlements and getTotal. The static parse helpers can also be used on
 * their own.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskSettlements extends HttpTask {

    /**
     * The request always starts at the first result, so only the first page of up to limit entries
     * is ever asked for.
     */
    private static final int SKIP = 0;
    private final RequestType mRequestType = RequestType.GET;
    private static final String mUri = "ui-server/v2/service/address/objects/settlements";
    /**
     * Sent as the limit parameter. The one-argument constructor keeps 5, and the other constructor
     * replaces it.
     */
    private int limit = 5;
    private int total;
    private String query;
    /**
     * Null until execute runs, and rebuilt from scratch on every execute call.
     */
    private ArrayList<Settlement> settlements;
    private static final String LOG_TAG = "HttpTaskSettlements";
    /**
     * -1 marks the filter as unset, and getURI then leaves the parameter out. areaId works the
     * same way.
     */
    private int regionId = -1;
    private int areaId = -1;

    public HttpTaskSettlements(Observer mObserver) {
        this.mObserver = mObserver;
    }

    public HttpTaskSettlements(Observer mObserver, int limit, String query) {
        this.limit = limit;
        this.query = query;
        this.mObserver = mObserver;
    }

    @Override
    public RequestType getRequestType() {
        return mRequestType;
    }

    @Override
    public String getURI() {

        Uri.Builder uriBuilder = new Uri.Builder();
         // Example: regionId 77, areaId unset, query "Mos" and limit 5 give
         // "ui-server/v2/service/address/objects/settlements?regionId=77&query=Mos&skip=0&limit=5",
         // a relative string with no scheme or host.
         uriBuilder.path(mUri);

        if (regionId != -1) uriBuilder.appendQueryParameter("regionId", String.valueOf(regionId));
        if (areaId != -1) uriBuilder.appendQueryParameter("areaId", String.valueOf(areaId));
        if (query != null) uriBuilder.appendQueryParameter("query", String.valueOf(query));
        Log.i(LOG_TAG, "ProviderTest: query = " + query);

        uriBuilder.appendQueryParameter("skip", String.valueOf(SKIP));
        uriBuilder.appendQueryParameter("limit", String.valueOf(limit));

        return uriBuilder.toString();
    }

    @Override
    public String getRequestData() {
        return null;
    }

    @Override
    public void execute(JSONObject... args) {
        try {
            settlements = new ArrayList<>();
            // The reply must be wrapped as ListInfo holding total and data. A missing key throws
            // and is only printed, which leaves the list empty or partly filled.
            JSONObject listInfo = args[0].getJSONObject("ListInfo");
            total = listInfo.getInt("total");
            JSONArray data = listInfo.getJSONArray("data");
            for (int i=0;i<data.length();i++){
                Settlement settlement = parseSettlement(data.getJSONObject(i).getJSONObject("Settlement"));
                // parseSettlement returns null for an entry that lacks id, name or regionId, so
                // that entry is skipped and the loop goes on.
                if(settlement!=null){
                    Log.i(LOG_TAG, "Settlement received: "+ settlement.getName());
                    settlements.add(settlement);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects the object that directly holds the data array, without the ListInfo wrapper execute
     * unwraps. Any JSONException, even part way through, discards the partial list and yields an
     * empty one.
     */
    public static ArrayList<Settlement> parseSettlements(JSONObject data){
        try {
            JSONArray settlementsArray = data.getJSONArray("data");
            ArrayList<Settlement> settlements = new ArrayList<>();
            for(int i = 0; i<settlementsArray.length(); i++){
                JSONObject settlement = settlementsArray.getJSONObject(i).getJSONObject("Settlement");
                Settlement parsed = parseSettlement(settlement);
                if(parsed!=null) settlements.add(parsed);
            }

            return settlements;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static Settlement parseSettlement(JSONObject settlementJSON){
        Settlement settlement = null;
        try {
            int id = settlementJSON.getInt("id");
            String name = settlementJSON.getString("name");
            // isNull is true both for a missing key and for an explicit JSON null, so areaId is
            // optional while regionId, read with getInt, is required.
            Integer areaId =  settlementJSON.isNull("areaId")? null : settlementJSON.getInt("areaId");
            int regionId = settlementJSON.getInt("regionId");
            settlement = new Settlement(id, name, regionId);
        if(areaId!=null) settlement.setAreaId(areaId);

            if (settlementJSON.has("areaName") && !settlementJSON.isNull("areaName"))
                settlement.setAreaName(settlementJSON.getString("areaName"));
            if (settlementJSON.has("regionName") && !settlementJSON.isNull("regionName"))
                settlement.setRegionName(settlementJSON.getString("regionName"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null when id, name or regionId could not be read, otherwise the settlement with whatever
        // optional fields were present.
        return settlement;
    }

    @Override
    public void refresh() {
        // No payload is passed; the observer pulls the results through the getters.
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
        return Types.SETTLEMENTS;
    }

    public ArrayList<Settlement> getSettlements() {
        return settlements;
    }

    public int getTotal() {
        return total;
    }

    public String getQuery() {
        return query;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
