/*
 * Sends a GET request that records a click on a brand and OEM result of the unified search, tagged
 * with the search's query id. The response body is ignored, and the task only passes itself to its
 * observer on refresh.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;

import org.json.JSONObject;

public class HttpTaskUserRegisterClick extends HttpTaskUser {
    private final Types TASK_TYPE = Types.REGISTER_CLICK;
    private final RequestType REQUEST_TYPE = RequestType.GET;
    private final String mUri = "ui-server/v2/service/unifiedSearch/registerClick";
    private String brand, oem;
    private long queryId;

    public HttpTaskUserRegisterClick(String brand, String oem, Observer observer) {
        super();
        this.brand = brand;
        this.oem = oem;
        // The query id is captured when the task is built, not when the request is sent. A newer
        // search started in between does not change it.
        queryId = StateUtil.getUnifiedSearchQueryId();
        mObserver = observer;
    }

    @Override
    public void execute(JSONObject... values) {

    }

    @Override
    public void executeErrorResponse(JSONObject... values) {

    }

    @Override
    public void refresh() {
        if (mObserver != null)
            mObserver.update(this, null);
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
    public RequestType getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getRequestData() {
        return null;
    }

    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    @Override
    public String getURI() {
        // For brand "X", oem "123" and queryId 7 this yields
        // "ui-server/v2/service/unifiedSearch/registerClick?brand=X&oem=123&queryId=7", with
        // values URL-encoded by the builder.
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.path(mUri);
        uriBuilder.appendQueryParameter("brand", brand);
        uriBuilder.appendQueryParameter("oem", oem);
        uriBuilder.appendQueryParameter("queryId", String.valueOf(queryId));
        return uriBuilder.toString();
    }
}
