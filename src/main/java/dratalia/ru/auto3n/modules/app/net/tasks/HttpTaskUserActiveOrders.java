/*
 * Builds a GET request for a page of the user's active orders and turns the server's reply into a
 * list of OrderInfo objects. The skip and limit values go into the query string; they default to 0
 * and Integer.MAX_VALUE and can be set through the second constructor or the setters before getURI
 * is read. execute reads the total and the data array from ListInfo and appends one OrderInfo per
 * entry it can parse. refresh then notifies the observer, and getOrdersInfoData and getTotal
 * expose what execute stored.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery;
import dratalia.ru.auto3n.modules.app.models.data.pojo.OrderInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserActiveOrders extends HttpTaskUser {

    private static String LOG_TAG = "HttpTaskUserActiveOrd.";
    private final Types TASK_TYPE = Types.USER_ACTIVE_ORDER;
    private final RequestType mRequestType = RequestType.GET;
    /**
     * The path already ends with '?', so getURI appends the query pairs straight after it.
     */
    private final String mUri = "ui-server/v2/service/orders/active?";

    private final String mParameter1 = "skip=";
    private final String mParameter2 = "limit=";
    private final String mConcat = "&";
    private int mParameter1Value = 0;
    /**
     * With skip 0 and this limit, the default request asks for every active order in one page.
     */
    private int mParameter2Value = Integer.MAX_VALUE;


    private int total;
    /**
     * The shown code only adds to this list and never clears it, so running execute twice on the
     * same task appends the orders a second time.
     */
    private List<OrderInfo> mOrdersInfo = new ArrayList<OrderInfo>();

    public HttpTaskUserActiveOrders(Observer observer){
        this.mObserver = observer;

    }

    public HttpTaskUserActiveOrders(int parameter1Value, int parameter2Value, Observer observer){
        this.mParameter1Value = parameter1Value;
        this.mParameter2Value = parameter2Value;
        this.mObserver = observer;
    }

    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    @Override
    public String getRequestData() {
        // A GET request carries no body, so there is no request data to send.
        return null;
    }

    @Override
    public String getURI() {
        // With the defaults this yields
        // "ui-server/v2/service/orders/active?skip=0&limit=2147483647"; with the constructor
        // values (20, 10) it yields "...active?skip=20&limit=10".
        return mUri + mParameter1 + mParameter1Value + mConcat + mParameter2 + mParameter2Value;
    }

    @Override
    public RequestType getRequestType() {
        return mRequestType;
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public void execute(JSONObject... all_json) {

        try {
            // all_json[0] must hold a ListInfo object. A JSONException or ParseException on an
            // order skips that order, and the loop goes on with the next one.
            JSONObject listInfo = all_json[0].getJSONObject("ListInfo");
            total = listInfo.getInt("total");
            // The total is stored, on the task and statically on OrderInfo, before any order is
            // parsed. It therefore stays set even when parsing an order fails.
            OrderInfo.setOrderInfoNumbers(total);

            // If "data" is missing, the outer catch ends parsing, and the list stays as it was.
            JSONArray orders = listInfo.getJSONArray("data");
            for(int i = 0; i < orders.length(); i++){
                try {
                // Each array entry wraps its fields in an "OrderInfo" object, so the fields sit
                // one level below the entry itself.
                JSONObject order_info = orders.getJSONObject(i).getJSONObject("OrderInfo");
                OrderInfo orderInfo = new OrderInfo();
                orderInfo.setOrderId(order_info.getInt("id"));
                orderInfo.setOrderNumber(order_info.getString("number"));
                // The 'Z' pattern expects a numeric offset such as +0300. A date that does not
                // match throws ParseException and skips the order.
                orderInfo.setOrderDate(new Delivery(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH)
                        .parse(order_info.getString("createdAt"))));
                orderInfo.setPrice(order_info.getInt("sumPrice"));
                // The numeric status code sits three levels deep, at status.OrderStatus.code.
                int orderStatus = order_info.getJSONObject("status").getJSONObject("OrderStatus").getInt("code");

                // Each named case stores the same constant that byInt returned, and any other
                // value byInt returns is stored as UNDEFINED.
                switch (OrderInfo.OrderStatus.byInt(orderStatus)) {
                    case STATUS_ORDER_PAYMENT_AWAITING:
                        orderInfo.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_PAYMENT_AWAITING);
                        break;
                    case STATUS_ORDER_NEW_ORDER:
                        orderInfo.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_NEW_ORDER);
                        break;
                    case STATUS_ORDER_IN_WORK:
                        orderInfo.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_IN_WORK);
                        break;
                    case STATUS_ORDER_CANCELED:
                        orderInfo.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_CANCELED);
                        break;
                    case STATUS_ORDER_FINISHED:
                        orderInfo.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_FINISHED);
                        break;
                    case STATUS_ORDER_NEED_TO_CONFIRMATION:
                        orderInfo.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_NEED_TO_CONFIRMATION);
                        break;
                    case STATUS_ORDER_TO_ENSURING:
                        orderInfo.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_TO_ENSURING);
                        break;
                    case STATUS_ORDER_REQUIRES_PAYMENT_BEFORE_SHIPMENT:
                        orderInfo.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_REQUIRES_PAYMENT_BEFORE_SHIPMENT);
                        break;
                    case STATUS_ORDER_READY_FOR_SHIPMENT:
                        orderInfo.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_READY_FOR_SHIPMENT);
                        break;
                    case STATUS_ORDER_SHIPMENT:
                        orderInfo.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_SHIPMENT);
                        break;
                    case STATUS_ORDER_REQUIRES_PAYMENT_AFTER_SHIPMENT:
                        orderInfo.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_REQUIRES_PAYMENT_AFTER_SHIPMENT);
                        break;
                    case STATUS_ORDER_ARCHIVED:
                        orderInfo.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_ARCHIVED);
                        break;

                    default:
                        orderInfo.setOrderStatus(OrderInfo.OrderStatus.UNDEFINED);
                        break;
                }
                // An order is added only after all of its fields have parsed, so a half-filled
                // OrderInfo never reaches the list.
                mOrdersInfo.add(orderInfo);
                } catch (JSONException | ParseException e) {
                    e.printStackTrace();
                }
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
    public void refresh() {
        if(mObserver != null){
            // The observer receives this task itself and a null argument; if no observer was
            // given, refresh does nothing.
            mObserver.update(this, null);
        }
    }

    @Override
    public void setResponseCode(int responseCode) {
        mResponseCode = responseCode;
    }

    public int getParameter2Value() {
        return mParameter2Value;
    }

    public int getParameter1Value() {
        return mParameter1Value;
    }

    public void setParameter2Value(int parameter2Value) {
        this.mParameter2Value = parameter2Value;
    }

    public void setParameter1Value(int parameter1Value) {
        this.mParameter1Value = parameter1Value;
    }

    public List<OrderInfo> getOrdersInfoData(){
        // This returns the task's own list rather than a copy, so a caller that changes it changes
        // what later calls see.
        return  mOrdersInfo;
    }

    public int getTotal() {
        // Stays 0 until execute has read ListInfo.total.
        return total;
    }
}
