/*
 * Sends a POST to the service office endpoint asking the server to switch to the office with the
 * given id. setRequestData builds the body and must run before getRequestData, which serializes
 * it. execute does nothing with the reply, so callers learn the outcome only through the response
 * code and the observer notified by refresh.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.util.Log;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserSetServiceOffice extends HttpTaskUser {
    private final String mUri = "ui-server/v2/service/serviceOffices";
    private final RequestType mRequestType = RequestType.POST;

    public HttpTaskUserSetServiceOffice(Observer mObserver) {
        this.mObserver = mObserver;
    }

    @Override
    public RequestType getRequestType() {
        return mRequestType;
    }

    @Override
    public String getURI() {
        return mUri;
    }

    @Override
    public void execute(JSONObject... params) {
        Log.d("dsdsa", "");
    }

    @Override
    public void refresh() {
        if (mObserver != null) {
            mObserver.update(this, null);
        }
    }

    @Override
    public void setResponseCode(int responseCode) {
        this.mResponseCode = responseCode;
    }

    @Override
    public void executeErrorResponse(JSONObject... errorJsonObject) {
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public Types getType() {
        return Types.SET_SERVICE_OFFICE;
    }

    @Override
    public String getRequestData() {
        return mRequestData.toString();
    }

    /**
     * Builds {"ServiceOfficeChangeRequest":{"officeId":id}} and replaces any earlier body. A
     * JSONException here is only printed.
     */
    public void setRequestData(long serviceOfficeId) {
        mRequestData = new JSONObject();
        try {
            mRequestData.put("ServiceOfficeChangeRequest", new JSONObject());
            mRequestData.getJSONObject("ServiceOfficeChangeRequest").put("officeId", serviceOfficeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
