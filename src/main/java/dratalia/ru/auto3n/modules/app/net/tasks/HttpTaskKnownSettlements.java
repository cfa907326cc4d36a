/*
 * Loads the list of known settlements with a GET to a fixed path and no request body. Each element
 * of KnownSettlementsInfo.all wraps its data under a "Settlement" key and is parsed by
 * HttpTaskSettlements.parseSettlement. Elements that parse to null are dropped; the rest are
 * logged and kept in reply order. refresh hands the task to the observer, which then reads
 * getSettlements.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.util.Log;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskKnownSettlements extends HttpTask {
    private static final String LOG_TAG = "TaskKnownSettlements";
    private static final String mUri = "ui-server/v2/service/address/knownSettlements";
    private final RequestType mRequestType = RequestType.GET;
    private ArrayList<Settlement> settlements;

    public HttpTaskKnownSettlements(Observer observer) {
        this.mObserver = observer;
    }

    @Override
    public RequestType getRequestType() {
        return mRequestType;
    }

    @Override
    public String getRequestData() {
        return null;
    }

    @Override
    public String getURI() {
        return mUri;
    }

    @Override
    public void execute(JSONObject... params) {
        try {
            // A new list on each call means getSettlements is null before execute and holds the
            // settlements parsed so far if a JSONException stops the loop.
            settlements = new ArrayList<>();

            JSONArray settlementsArray = params[0].getJSONObject("KnownSettlementsInfo").getJSONArray("all");
            for (int i = 0; i < settlementsArray.length(); i++) {
                JSONObject object = settlementsArray.getJSONObject(i);
                // An element without a "Settlement" object throws and ends the loop at that point.
                JSONObject settlementObject = object.getJSONObject("Settlement");

                Settlement settlement = HttpTaskSettlements.parseSettlement(settlementObject);
                if (settlement != null) {
                    Log.i(LOG_TAG, "Settlement received: " + settlement.getName());
                    settlements.add(settlement);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refresh() {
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
        return Types.KNOWN_SETTLEMENTS;
    }

    public ArrayList<Settlement> getSettlements() {
        return settlements;
    }
}
