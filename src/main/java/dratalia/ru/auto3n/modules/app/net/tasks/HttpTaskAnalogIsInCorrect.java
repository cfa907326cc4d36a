/*
 * Builds and sends a POST report that a suggested analog (cross) for a part is wrong, and reads
 * the server's error reply. A caller first passes the requested brand and OEM, the shown item and
 * a message to setRequestData. That call marks the task running and wraps the payload from
 * getRequest under "WrongCrossRequest", which getRequestData then serializes. On completion,
 * refresh clears the running flag and notifies the observer. On failure, executeErrorResponse
 * stores the server text and its NetError code.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.NetError;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskAnalogIsInCorrect extends HttpTaskUser {

    private final HttpTaskUser.Types TASK_TYPE                   = HttpTaskUser.Types.ANALOG_IS_IN_CORRECT_TASK;
    private final RequestType mRequestType                = RequestType.POST;
    private final String mUri           = "ui-server/v2/service/feedback/sendWrongCross";

    /** Error message returned by the server. */
    private String             errorMessage;

    public HttpTaskAnalogIsInCorrect(Observer observer) {
        super();
        mObserver = observer;
    }

    /**
     * Running is cleared before the observer is told, so an observer that checks the flag sees the
     * task as finished.
     */
    @Override
    public void refresh() {
        setRunning(false);
        if(mObserver != null) {
            mObserver.update(this, null);
        }
    }

    @Override
    public void setResponseCode(int responseCode) {
        mResponseCode = responseCode;
    }

    @Override
    public String getURI() { return mUri; }

    @Override
    public RequestType getRequestType() {
        return mRequestType;
    }

    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    /**
     * Returns null until setRequestData has run. If the payload build fails there, it returns
     * "{}", because the empty wrapper object is created first.
     */
    @Override
    public String getRequestData(){
        if(mRequestData != null) {
            return mRequestData.toString();
        }
        return null;
    }

    @Override
    public void execute(JSONObject ... jsonObjects) { }

    public void setRequestData(String brandRequested, String oemRequested, OEMItem currItem, String message){
        setRunning(true);

        // A fresh object replaces any earlier payload, so calling setRequestData again never
        // merges old fields into the new report.
        mRequestData = new JSONObject();
        try {
            JSONObject wrongCrossRequest = getRequest(brandRequested, oemRequested, currItem, message);
            mRequestData.put("WrongCrossRequest",wrongCrossRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Contact fields come from the focused user: the last phone and the last email in their lists,
     * and the formatted name. agentId is added only when the user has no token but has a suggested
     * office. Item fields follow. currItem, its product and its catalog item must be non-null,
     * because a NullPointerException here is not caught by setRequestData, which catches only
     * JSONException.
     */
    public JSONObject getRequest(String brandRequested, String oemRequested, OEMItem currItem, String message) throws JSONException{
        JSONObject userData = new JSONObject();
        UsersManager.User currUser = UsersManager.getInstance().getFocusedUser();
        if( currUser != null){
            if(currUser.getPhoneNumbers() != null && currUser.getPhoneNumbers().size()>0) {
                userData.put("phone",currUser.getPhoneNumbers().get(currUser.getPhoneNumbers().size() - 1).getPhone());
            }

            if(currUser.getEmails() != null && currUser.getEmails().size()>0){
                userData.put("email", currUser.getEmails().get(currUser.getEmails().size()-1).getEmail());
            }

            userData.put("name", currUser.getFormattedName());

            if(currUser.getUserToken() == null && currUser.getSuggestedServiceOffice() != null){
                userData.put("agentId",currUser.getSuggestedServiceOffice().getOfficeId());
            }
        }
        userData.put("message",message);
        userData.put("oemRequested",oemRequested);
        userData.put("brandRequested",brandRequested);
        userData.put("oem",currItem.getModelCode());
        userData.put("brand", currItem.getProduct().getBrand());
        userData.put("priceListId",currItem.getProduct().getCatalogItem().getPriceListId());
        return userData;
    }

    @Override
    public void executeErrorResponse(JSONObject ... jsonObjects) {
        try {
            // A reply without Error.message throws before either assignment completes, so both
            // errorMessage and mMessageCode keep their previous values.
            errorMessage    = jsonObjects[0].getJSONObject("Error").getString("message");
            mMessageCode    = NetError.byString(errorMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
