/*
 * Posts an order to the price-calculation endpoint and keeps the total, goods and delivery prices
 * it returns. The two-argument constructor wraps the order in a CreateOrderRequest built by
 * HttpTaskUserCreateOrder.getCreateOrderRequest. The one-argument constructor sends no body until
 * setRequestData is called. refresh and setResponseCode both clear the running flag, and the
 * shipping method is only carried along for the caller.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.OrderItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskCalculateDeliveryPrice extends HttpTaskUser {

    private static final String LOG_TAG = "OrderCalculateDelivery";
    private final HttpTaskUser.Types TASK_TYPE = HttpTaskUser.Types.CALCULATE_DELIVERY_PRICE;
    private final RequestType mRequestType = RequestType.POST;
    private final String mUri = "ui-server/v2/service/orders/calculatePrice";
    /**
     * All three prices stay 0 until execute succeeds. If one key is missing, the fields read
     * before it are updated and the rest keep their previous values. For example, without
     * deliveryPrice, sumPrice and goodsPrice change but deliveryPrice does not.
     */
    private int sumPrice, goodsPrice, deliveryPrice;
    /**
     * Not used when building the request. It is only held so the caller can match the prices to a
     * method.
     */
    private ItemSMInfo shippingMethod;
    private OrderItem orderItem;

    public HttpTaskCalculateDeliveryPrice(Observer observer ){
        setRunning(true);
        mObserver = observer;
    }

    public HttpTaskCalculateDeliveryPrice( Observer observer, OrderItem item ){
        setRunning(true);
        mObserver = observer;
        orderItem = item;
        setRequestData(item);
    }

    /**
     * The running flag is cleared before the observer is notified, so the observer already sees
     * the task as finished.
     */
    @Override
    public void refresh() {
        setRunning(false);
        if( mObserver != null ){
            mObserver.update(this, null);
        }
    }

    @Override
    public void setResponseCode(int responseCode) {
        setRunning(false);
        mResponseCode = responseCode;
    }

    @Override
    public RequestType getRequestType() {
        return mRequestType;
    }

    @Override
    public HttpTaskUser.Types getType() {
        return TASK_TYPE;
    }

    @Override
    public void executeErrorResponse(JSONObject... result) {

    }

    @Override
    public void execute(JSONObject... result) {
        try {
            JSONObject priceInfo = result[0].getJSONObject("OrderPriceInfo");
            sumPrice = priceInfo.getInt("sumPrice");
            goodsPrice = priceInfo.getInt("goodsPrice");
            deliveryPrice = priceInfo.getInt("deliveryPrice");
        } catch (JSONException e) {
            e.printStackTrace();
        }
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
    public String getRequestData() {
        // Returns null when no order was set, which sends the POST without a body.
        return mRequestData != null ? mRequestData.toString() : null;
    }

    public void setRequestData(OrderItem item){
        // Replaces any earlier body. If building the request throws, the body stays an empty JSON
        // object, "{}".
        mRequestData = new JSONObject();
        try {
            JSONObject createOrderRequest = HttpTaskUserCreateOrder.getCreateOrderRequest(item);
            mRequestData.put("CreateOrderRequest", createOrderRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getSumPrice() {
        return sumPrice;
    }

    public int getGoodsPrice() {
        return goodsPrice;
    }

    public int getDeliveryPrice() {
        return deliveryPrice;
    }

    public OrderItem getOrderItem() {
        return orderItem;
    }

    public ItemSMInfo getShippingMethod() {
        return shippingMethod;
    }

    public void setShippingMethod( ItemSMInfo shippingMethod ) {
        this.shippingMethod = shippingMethod;
    }
}
