/*
 * Fetches the feedback phone number for the office the focused user is tied to. getURI picks the
 * office, execute pulls the phone string out of the FeedbackPhone object, and refresh notifies the
 * observer, which can then read getPhone and shouldCallAfterExecuting.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.utils.UriBuilderUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskGetFeedbackPhone extends HttpTask {

    public HttpTaskGetFeedbackPhone(Observer observer){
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
        Uri.Builder uri = new Uri.Builder();
        uri.path(mUri);

        UsersManager.User focusedUser = UsersManager.getInstance().getFocusedUser();

        // The selected service office wins, then the suggested one; only when neither exists is
        // the request described by locality info from UriBuilderUtil instead of selectedAgentId.
        // For example, selected office 12 gives
        // ui-server/v2/service/feedback/phone?selectedAgentId=12, whatever the suggested office
        // is.
        if(focusedUser.getSelectedServiceOffice() != null){
            uri.appendQueryParameter("selectedAgentId", String.valueOf(focusedUser.getSelectedServiceOffice().getOfficeId()));
        }else if(focusedUser.getSuggestedServiceOffice() != null){
            uri.appendQueryParameter("selectedAgentId", String.valueOf(focusedUser.getSuggestedServiceOffice().getOfficeId()));
        }else{
            uri = UriBuilderUtil.appendLocalityInfo(uri, focusedUser);
        }

        return uri.toString();
    }

    @Override
    public void execute(JSONObject... json) {
        try {
            JSONObject jsonFeedBackPhone = json[0].getJSONObject("FeedbackPhone");

            // If FeedbackPhone or phone is missing, the exception is caught and phone keeps its
            // prior value, null on a fresh task.
            phone = jsonFeedBackPhone.getString("phone");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refresh() {
        if(mObserver != null){
            mObserver.update(this, null);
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
    public Types getType() {
        return TASK_TYPE;
    }

    public String getPhone(){return phone;}

    /**
     * The flag is only stored here and returned by shouldCallAfterExecuting; it defaults to false.
     */
    public void setCallAfterExecuting(boolean flag){
        callAfterExecuting = flag;
    }

    public boolean shouldCallAfterExecuting(){ return callAfterExecuting; }

    private boolean callAfterExecuting = false;
    private String phone;
    private final String mUri = "ui-server/v2/service/feedback/phone";
    private final Types TASK_TYPE = Types.GET_FEEDBACK_PHONE;
    private final RequestType mRequestType = RequestType.GET;
}
