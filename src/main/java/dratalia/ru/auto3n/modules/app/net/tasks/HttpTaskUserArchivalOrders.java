/*
 * Fetches one page of archived orders with a GET whose skip and limit values come from the
 * constructor or setters before getURI is read. execute reads the ListInfo reply, hands its total
 * to OrderInfo.setOrderInfoNumbers, and turns each data item into an OrderInfo with id, number,
 * creation date, price and status, appending it to the list getOrdersInfoData returns. refresh
 * notifies only the single observer. The list is never cleared, so running execute twice on one
 * task keeps the items of both replies.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery;
import dratalia.ru.auto3n.modules.app.models.data.pojo.OrderInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserArchivalOrders extends HttpTaskUser {

    private final HttpTaskUser.Types TASK_TYPE = HttpTaskUser.Types.USER_ARCHIVAL_ORDER;
    private final RequestType mRequestType =RequestType.GET;
    /**
     * The base path already ends in "?", so getURI only appends the two name=value pairs joined by
     * "&".
     */
    private final String mUri = "ui-server/v2/service/orders/archive?";
    private final String mParameter1 = "skip=";
    private final String mParameter2 = "limit=";
    private final String mConcat = "&";
    /**
     * skip defaults to 0 and limit to Integer.MAX_VALUE, so the observer-only constructor asks for
     * every archived order from the start.
     */
    private int mParameter1Value = 0;
    private int mParameter2Value = Integer.MAX_VALUE;
    /**
     * Count read from ListInfo.total; it can differ from the list size, since the page may hold
     * fewer items and items that fail to parse are skipped.
     */
    private int total;
    private List<OrderInfo> mOrdersInfo = new ArrayList<>();
    private static String LOG_TAG = "HttpTaskArchivalOrders";

    public HttpTaskUserArchivalOrders(int parameter1Value, int parameter2Value, Observer observer) {
        mParameter1Value = parameter1Value;
        mParameter2Value = parameter2Value;
        mObserver = observer;
    }

    public HttpTaskUserArchivalOrders(Observer observer) {
        mObserver = observer;
    }

    @Override
    public void execute(JSONObject... params) {

        try {
            // A missing ListInfo, total or data ends the whole parse in the outer catch; items
            // added before that point stay in the list.
            JSONObject archivalOrder = params[0].getJSONObject("ListInfo");
            Log.i(LOG_TAG, archivalOrder.toString());
            total = archivalOrder.getInt("total");
            // The same total is also handed to OrderInfo through a class-level call, not only kept
            // in this task.
            OrderInfo.setOrderInfoNumbers(total);
            JSONArray data = archivalOrder.getJSONArray("data");
            for (int i=0; i < data.length(); i++) {
                try {
                JSONObject dataArray = data.getJSONObject(i);
                JSONObject orderInfo = dataArray.getJSONObject("OrderInfo");
                // The item is added only after every field below has been read, so a failing item
                // never leaves a half-filled OrderInfo in the list.
                OrderInfo info = new OrderInfo();
                // A JSONException on any item skips that item. The loop goes on with the next
                // one.
                info.setOrderId(orderInfo.getInt("id"));
                info.setOrderNumber(orderInfo.getString("number"));
                // createdAt must match this pattern exactly, including milliseconds and a numeric
                // zone offset. A ParseException skips the item the same way a JSONException does.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
                Date dateData = formatter.parse(orderInfo.getString("createdAt"));
                info.setOrderDate(new Delivery(dateData));
                // sumPrice is read with getInt, so org.json truncates a fractional value: 1500.75
                // is stored as 1500.
                info.setPrice(orderInfo.getInt("sumPrice"));
                JSONObject status = orderInfo.getJSONObject("status");
                JSONObject orderStatus = status.getJSONObject("OrderStatus");
                int code = orderStatus.getInt("code");
                // The numeric code is turned into a status by OrderInfo.OrderStatus.byInt; the
                // switch copies each listed status unchanged and sets any constant not listed to
                // UNDEFINED.
                OrderInfo.OrderStatus orderStatuses = OrderInfo.OrderStatus.byInt(code);
                switch (orderStatuses) {
                    case STATUS_ORDER_PAYMENT_AWAITING: {
                        info.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_PAYMENT_AWAITING);
                        break;
                    }
                    case STATUS_ORDER_NEW_ORDER: {
                        info.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_NEW_ORDER);
                        break;
                    }
                    case STATUS_ORDER_IN_WORK:{
                        info.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_IN_WORK);
                        break;
                    }
                    case STATUS_ORDER_CANCELED:{
                        info.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_CANCELED);
                        break;
                    }
                    case STATUS_ORDER_FINISHED:{
                        info.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_FINISHED);
                        break;
                    }
                    case STATUS_ORDER_NEED_TO_CONFIRMATION:{
                        info.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_NEED_TO_CONFIRMATION);
                        break;
                    }
                    case STATUS_ORDER_TO_ENSURING:{
                        info.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_TO_ENSURING);
                        break;
                    }
                    case STATUS_ORDER_REQUIRES_PAYMENT_BEFORE_SHIPMENT:{
                        info.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_REQUIRES_PAYMENT_BEFORE_SHIPMENT);
                        break;
                    }
                    case STATUS_ORDER_READY_FOR_SHIPMENT:{
                        info.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_READY_FOR_SHIPMENT);
                        break;
                    }
                    case STATUS_ORDER_SHIPMENT:{
                        info.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_SHIPMENT);
                        break;
                    }
                    case STATUS_ORDER_REQUIRES_PAYMENT_AFTER_SHIPMENT:{
                        info.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_REQUIRES_PAYMENT_AFTER_SHIPMENT);
                        break;
                    }
                    case STATUS_ORDER_ARCHIVED:{
                        info.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_ARCHIVED);
                        break;
                    }
                    default:{
                        info.setOrderStatus(OrderInfo.OrderStatus.UNDEFINED);
                        break;
                    }
                }

                mOrdersInfo.add(info);
                } catch (JSONException | ParseException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void refresh() {
        if (mObserver != null) {
            mObserver.update(this, null);
        }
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
        // Example: skip 20 and limit 10 give
        // "ui-server/v2/service/orders/archive?skip=20&limit=10"; the defaults give
        // skip=0&limit=2147483647.
        return mUri + mParameter1 + mParameter1Value + mConcat + mParameter2 + mParameter2Value;
    }

    @Override
    public int getResponseCode() {
        return  mResponseCode;
    }



    @Override
    public String getRequestData() {
        // This GET carries no body, so null is returned.
        return null;
    }

    public int getParameter2Value() {
        return mParameter2Value;
    }

    public int getParameter1Value() {
        return mParameter1Value;
    }

    /**
     * A new skip or limit affects only URIs built after the call.
     */
    public void setParameter2Value(int parameter2Value) {
        this.mParameter2Value = parameter2Value;
    }

    public void setParameter1Value(int parameter1Value) {
        this.mParameter1Value = parameter1Value;
    }

    /**
     * Error replies leave the order list and total as they were.
     */
    @Override
    public void executeErrorResponse(JSONObject... params) {

    }

    /**
     * Returns the task's own list rather than a copy, so changes made by the caller show in the
     * task.
     */
    public List<OrderInfo> getOrdersInfoData() {
        return mOrdersInfo;
    }

    public int getTotal() {
        return total;
    }

}
