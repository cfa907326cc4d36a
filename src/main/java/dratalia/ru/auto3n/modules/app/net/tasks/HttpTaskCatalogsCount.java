/*
 * Asks the server for the catalog count and reduces it to a yes-or-no flag. A data value of 0 sets
 * the flag to false, and any other value, such as 5 or -1, sets it to true. The flag starts as
 * true and changes only when the response parses, so a failed parse leaves the previous value.
 * refresh notifies the observer only when one was given.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskCatalogsCount extends HttpTask {
    private final HttpTask.Types TASK_TYPE = HttpTask.Types.CATALOGS_COUNT;
    private final RequestType mRequestType = RequestType.GET;
    private final String mUri = "ui-server/v2/service/catalogs/list/count";
    private boolean flag = true;

    public boolean getFlag(){
        return flag;
    }

    public HttpTaskCatalogsCount(Observer observer) {
        mObserver = observer;
    }

    @Override
    public void execute(JSONObject... result) {
        try {
            // Reads Result.data. A missing key throws, and the catch leaves the flag unchanged.
            int Result = result[0].getJSONObject("Result").getInt("data");
            if( Result == 0 ) {
                flag = false;
            } else {
                flag = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refresh() {
        if(mObserver != null) {
            mObserver.update(this, null);
        }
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
    public HttpTask.Types getType() {
        return TASK_TYPE;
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
    public String getRequestData() {
        return null;
    }


}
