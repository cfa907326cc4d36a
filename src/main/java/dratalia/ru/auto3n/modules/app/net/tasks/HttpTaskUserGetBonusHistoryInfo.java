/*
 * Fetches the whole bonus history in a single GET and turns each entry of the ListInfo reply into
 * a list of BonusHistoryEventInfo objects, along with the server's total count. Running is set on
 * construction and cleared by setResponseCode or refresh. refresh then hands the task to the
 * observer, which reads getTotal and getBonusHistoryEventInfoList.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import com.google.gson.Gson;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.pojo.BonusHistoryEventInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserGetBonusHistoryInfo extends HttpTaskUser {

    private final Types TASK_TYPE = Types.BONUS_GET_HISTORY_INFO;
    private final RequestType REQUEST_TYPE = RequestType.GET;

    /**
     * The query is fixed when the object is built, with skip=0 and limit=2147483647, so every
     * record is requested at once.
     */
    protected final String mUri = "ui-server/v2/service/bonus/getBonusHistoryInfo?skip=" + 0 + "&limit=" + Integer.MAX_VALUE;
    private ArrayList<BonusHistoryEventInfo> bonusHistoryEventInfoList;

    private int mSkip = 0;
    private int mLimit = Integer.MAX_VALUE;
    private int mTotal;

    public HttpTaskUserGetBonusHistoryInfo(Observer observer) {
        mObserver = observer;
        setRunning(true);
    }

    @Override
    public void execute(JSONObject... ResponseSubJSON) {

        try {
            JSONObject jsonListInfo = ResponseSubJSON[0].getJSONObject("ListInfo");

            JSONArray jsonDataArray = jsonListInfo.getJSONArray("data");
            // total is read before the items, so it is set even if a later entry fails to parse.
            mTotal = jsonListInfo.getInt("total");

            // A fresh list on each call replaces any earlier result; until execute runs, the
            // getter returns null.
            bonusHistoryEventInfoList = new ArrayList<>();
            BonusHistoryEventInfo bonusHistoryEventInfo;
            Gson gson = new Gson();
            for (int i = 0; i < jsonDataArray.length(); i++) {
                JSONObject data = jsonDataArray.getJSONObject(i);
                // Each array item must wrap its event under BonusHistoryEventInfo. A missing
                // wrapper throws JSONException, which ends the loop and keeps the entries already
                // parsed in the list.
                bonusHistoryEventInfo = gson.fromJson(data.getJSONObject("BonusHistoryEventInfo").toString(), BonusHistoryEventInfo.class);
                // A null result from Gson is skipped rather than stored.
                if (bonusHistoryEventInfo != null)
                    bonusHistoryEventInfoList.add(bonusHistoryEventInfo);
            }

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
        if (mObserver != null) mObserver.update(HttpTaskUserGetBonusHistoryInfo.this, null);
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
        return null;
    }

    public int getTotal() {
        return mTotal;
    }

    public ArrayList<BonusHistoryEventInfo> getBonusHistoryEventInfoList() {
        return bonusHistoryEventInfoList;
    }

}
