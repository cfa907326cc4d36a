/*
 * Asks the server whether the bonus system is enabled and caches the answer on the focused user.
 * getURI builds the GET path and, as a side effect, records officeId. execute parses the enabled
 * flag, and refresh caches it under that officeId when the response code is HTTP 200, then
 * notifies the observer. getURI therefore has to run before refresh for the cached entry to use
 * the office named in the request.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;

import java.net.HttpURLConnection;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskGetBonusSystemEnabled extends HttpTaskUser {

    public HttpTaskGetBonusSystemEnabled(Observer observer){
        this.mObserver = observer;
    }

    @Override
    public void execute(JSONObject... json) {
        try {
            JSONObject jsonObject = json[0].getJSONObject("BonusSystemEnabledResponse");
            isEnabled = jsonObject.getBoolean("enabled");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void executeErrorResponse(JSONObject... json) {

    }

    @Override
    public void refresh() {
        // Caching happens only on HTTP 200; the observer is notified whatever the code.
        if(getResponseCode() == HttpURLConnection.HTTP_OK){
            UsersManager.getInstance().getFocusedUser().cacheBonusSystemEnabled(officeId, isEnabled);
        }
        if(mObserver != null){
            mObserver.update(this,null);
        }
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
    public RequestType getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getRequestData() {
        return null;
    }

    @Override
    public String getURI() {
        Uri.Builder builder = new Uri.Builder();
        builder.path(mUri);

        UsersManager.User focusedUser = UsersManager.getInstance().getFocusedUser();
        String token = focusedUser.getUserToken();

        // The office id is appended only when the focused user has no token and has a suggested
        // office. Otherwise the bare path is used and officeId keeps its previous value, 0 on a
        // fresh task.
        if(token == null){
            ServiceOffice serviceOffice = focusedUser.getSuggestedServiceOffice();
            if(serviceOffice != null){
                officeId = serviceOffice.getOfficeId();
                builder.appendPath(String.valueOf(officeId));
            }
        }

        return builder.toString();
    }

    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    public boolean isEnabled(){return isEnabled;}

    /**
     * False until execute parses a reply, and left unchanged if parsing fails.
     */
    private boolean isEnabled;

    private final String mUri = "ui-server/v2/service/serviceOffices/getBonusSystemEnabled";
    private final Types TASK_TYPE = Types.GET_BONUS_SYSTEM_ENABLED;
    private final RequestType REQUEST_TYPE = RequestType.GET;
    private long officeId;
    private final static String LOG_TAG = HttpTaskGetBonusSystemEnabled.class.getSimpleName();
}
