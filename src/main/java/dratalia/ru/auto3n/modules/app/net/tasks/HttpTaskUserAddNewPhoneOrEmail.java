/*
 * Sends a POST that adds a new login principal, either an email or a mobile number, to the
 * client's auth records. setRequestData must run before getRequestData, since it builds the body
 * from the isEmail flag and the given string. Neither success nor error replies are parsed, and
 * refresh only notifies the observer.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserAddNewPhoneOrEmail extends HttpTaskUser {


    private final Types TASK_TYPE = Types.USER_ADD_NEW_PHONE_OR_EMAIL;
    private final String mUri = "ui-server/v2/service/client/addAuthRecord";
    private final RequestType REQUEST_TYPE = RequestType.POST;

    /**
     * Declared in this class, so setRequestData and getRequestData here work on this field and not
     * on the request-data field that other tasks inherit.
     */
    private JSONObject mRequestData = null;

    /**
     * Kept after the request is built so that isEmail can report which kind of principal was sent.
     */
    private boolean isEmail;

    public HttpTaskUserAddNewPhoneOrEmail(Observer observer){
        this.mObserver = observer;
    }

    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    @Override
    public void refresh() {
        if(mObserver != null){
            mObserver.update(this, null);
        }
    }

    @Override
    public String getURI() {
        return mUri;
    }

    @Override
    public RequestType getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public void setResponseCode(int responseCode) {
        mResponseCode = responseCode;
    }

    @Override
    public void execute(JSONObject... all_json) {
        //nothing to do
    }

    /**
     * For example, (false, "x") builds
     * {"AddAuthRecordRequest":{"principal":"x","principalType":"MOBILE"}}, and true sets "EMAIL"
     * instead.
     */
    public void setRequestData(boolean isEmail, String data){
        this.isEmail = isEmail;

        mRequestData = new JSONObject();
        try {
            mRequestData.put("AddAuthRecordRequest", new JSONObject());
            mRequestData.getJSONObject("AddAuthRecordRequest").put("principal", data);
            if(isEmail){
                mRequestData.getJSONObject("AddAuthRecordRequest").put("principalType", "EMAIL");
            }else {
                mRequestData.getJSONObject("AddAuthRecordRequest").put("principalType", "MOBILE");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void executeErrorResponse(JSONObject... all_json) {
        //nothing to do
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public String getRequestData() {
        // This reads the body that setRequestData built, so that call must have run first.
        return mRequestData.toString();
    }

    public boolean isEmail() {
        return isEmail;
    }
}
