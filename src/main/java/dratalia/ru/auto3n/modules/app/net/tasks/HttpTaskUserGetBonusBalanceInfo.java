/*
 * Fetches the user's bonus balance with a bodiless GET and uses Gson to map the BonusBalanceInfo
 * object of the reply onto a BonusBalanceInfo instance. The task marks itself running when
 * constructed. That flag is cleared when a response code arrives or when refresh notifies the
 * observer, which then reads getBonusBalanceInfo.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import com.google.gson.Gson;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.pojo.BonusBalanceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserGetBonusBalanceInfo extends HttpTaskUser {

    private final Types TASK_TYPE = Types.BONUS_GET;
    private final RequestType REQUEST_TYPE = RequestType.GET;

    protected final String mUri = "ui-server/v2/service/bonus/get";
    private BonusBalanceInfo bonusBalanceInfo;

    public HttpTaskUserGetBonusBalanceInfo(Observer observer) {
        mObserver = observer;
        setRunning(true);
    }

    @Override
    public void execute(JSONObject... ResponseSubJSON) {
        try {
            // get returns the raw value, and its toString gives JSON text that Gson can parse. A
            // missing key throws JSONException and leaves bonusBalanceInfo null.
            Object jsonBonusBalanceInfo = ResponseSubJSON[0].get("BonusBalanceInfo");
            Gson gson = new Gson();
            bonusBalanceInfo = gson.fromJson(jsonBonusBalanceInfo.toString(), BonusBalanceInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public RequestType getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    @Override
    public void refresh() {
        setRunning(false);
        if (mObserver != null) mObserver.update(HttpTaskUserGetBonusBalanceInfo.this, null);
    }

    @Override
    public void setResponseCode(int responseCode) {
        setRunning(false);
        mResponseCode = responseCode;
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public String getURI() {
        return mUri;
    }

    @Override
    public void executeErrorResponse(JSONObject... object) {

    }

    @Override
    public String getRequestData() {
        // A GET carries no body, so no request data is supplied.
        return null;
    }

    public BonusBalanceInfo getBonusBalanceInfo() {
        return bonusBalanceInfo;
    }

}
