/*
 * Fetches the bonus balance of one order and keeps it as an OrderBonusBalance. The running flag is
 * raised in the constructor and lowered both when a response code arrives and in refresh, so it
 * stays true from creation until either of those calls. execute hands the OrderBonusBalance JSON
 * to Gson, and refresh then notifies the observer.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;

import com.google.gson.Gson;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.pojo.OrderBonusBalance;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskGetOrderBonusBalance extends HttpTaskUser {

    private final Types TASK_TYPE = Types.GET_ORDER_BONUS_BALANCE;
    private final RequestType REQUEST_TYPE = RequestType.GET;
    private final String mUri = "ui-server/v2/service/bonus/getOrderBonusBalance";
    private final int orderId;
    private OrderBonusBalance bonusBalance;

    public HttpTaskGetOrderBonusBalance(int orderId, Observer observer) {
        super();
        this.orderId = orderId;
        this.mObserver = observer;
        setRunning(true);
    }

    @Override
    public void execute(JSONObject... json) {
        try {
            // The nested object is turned back into text for Gson; if the key is missing, the
            // exception is caught and bonusBalance stays null on a fresh task.
            String s = json[0].get("OrderBonusBalance").toString();
            bonusBalance = new Gson().fromJson(s, OrderBonusBalance.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void executeErrorResponse(JSONObject... json) {

    }

    @Override
    public void refresh() {
        setRunning(false);
        if(mObserver != null){
            mObserver.update(this, null);
        }
    }

    @Override
    public void setResponseCode(int responseCode) {
        setRunning(false);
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
        Uri.Builder uri = new Uri.Builder();
        uri.path(mUri);
        // The order id goes into the path, not a query: order 42 gives
        // ui-server/v2/service/bonus/getOrderBonusBalance/42.
        uri.appendPath(String.valueOf(orderId));

        return uri.toString();
    }

    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    public OrderBonusBalance getBonusBalance() {
        return bonusBalance;
    }
}
