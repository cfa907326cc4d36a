/*
 * Fetches a payment form for one order with a GET request whose path ends in the order id, then
 * keeps the "data" and "status" strings from the response. The constructor fixes the order id and
 * observer. getURI builds the path from them, execute stores the parsed values, and refresh hands
 * the task to the observer so it can read getData and getStatus. The error-response hook is empty,
 * so a failed call leaves both values at null.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.util.Log;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserPaymentFormUrl extends HttpTaskUser {
    private final HttpTaskUser.Types TASK_TYPE = HttpTaskUser.Types.USER_PAYMENT_FORM;
    private final RequestType mRequestType = RequestType.GET;
    private final String mUri;

    private int orderId;
    private String data;
    private String status;

    private static String LOG_TAG = "TaskUserPaymentFormUrl";

    public HttpTaskUserPaymentFormUrl(int orderId, Observer observer) {
        super();
        // Relative path ending in a slash; getURI appends the order id, so order 42 gives
        // ".../paymentFormUrl/42".
        mUri = "ui-server/v2/service/payments/paymentFormUrl/";
        this.orderId = orderId;
        mObserver = observer;
    }

    @Override
    public void execute(JSONObject... values) {
        try {
            Log.i(LOG_TAG, values[0].toString());
            // Expects the first argument to hold a "Result" object. If a key is missing, the
            // JSONException is only printed and data or status keep their earlier values, null at
            // first.
            JSONObject jInfo = values[0].getJSONObject("Result");
            data = jInfo.getString("data");
            status = jInfo.getString("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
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
    public RequestType getRequestType() {
        return mRequestType;
    }

    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    @Override
    public String getURI() {
        return mUri + orderId;
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public void executeErrorResponse(JSONObject... values) {

    }

    @Override
    public String getRequestData() {
        return null;
    }

    public String getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int getTimeout() {
        // Fixed value for this task, not derived from the request or the order.
        return 60000;
    }
}
