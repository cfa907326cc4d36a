/*
 * Builds and sends an order-creation POST for the current user, then reads back either the new
 * order id or the server's error message. A caller constructs the task with an observer and calls
 * setRequestData with an OrderItem to build the JSON body. The networking layer then reads getURI,
 * getRequestType and getRequestData, reports the status through setResponseCode, and passes the
 * parsed reply to execute or executeErrorResponse. refresh clears the running flag and notifies
 * the observer, which then reads getOrderId or getErrorMessage.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.text.TextUtils;
import android.util.Log;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.NetError;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.enums.ShippingMethods;
import dratalia.ru.auto3n.modules.app.models.data.dto.OrderItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.OrderItemCOURIER;
import dratalia.ru.auto3n.modules.app.models.data.dto.OrderItemPOST;
import dratalia.ru.auto3n.modules.app.models.data.dto.OrderItemSELF;
import dratalia.ru.auto3n.modules.app.models.data.pojo.AddressInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserCreateOrder extends HttpTaskUser {

    private final Types TASK_TYPE = Types.USER_CREATE_ORDER;
    private final RequestType mRequestType = RequestType.POST;
    private static String LOG_TAG = "OrderConfirmationPage";
    private final String mUri = "ui-server/v2/service/orders/createOrder";
    /**
     * Stays 0 until execute finds Order.id in a successful reply.
     */
    private int orderId;
    /**
     * Keeps "unknown" unless an error reply carries Error.message.
     */
    private String errorMessage = "unknown";

    public HttpTaskUserCreateOrder(Observer currentClass) {

        mObserver = currentClass;
        // The task counts as running from construction; setResponseCode and refresh clear the
        // flag.
        setRunning(true);
    }

    @Override
    public void refresh() {
        setRunning(false);
        if (mObserver != null) mObserver.update(this, null);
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
    public Types getType() {
        return TASK_TYPE;
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public String getRequestData() {
        if (mRequestData != null) {
            return mRequestData.toString();
        } else return null;
    }

    public void setRequestData(OrderItem orderItem) {
        setRunning(true);
        mRequestData = new JSONObject();
        try {

            // If building the body throws JSONException, mRequestData stays an empty object and
            // getRequestData returns "{}".
            JSONObject createOrderRequest = getCreateOrderRequest(orderItem);
            mRequestData.put("CreateOrderRequest", createOrderRequest);
            Log.i(LOG_TAG, mRequestData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The concrete OrderItem subclass must match getShippingMethod: SELF is cast to OrderItemSELF,
     * POST to OrderItemPOST and COURIER to OrderItemCOURIER, and a mismatch throws
     * ClassCastException.
     */
    public static JSONObject getCreateOrderRequest(OrderItem orderItem) throws JSONException {


        JSONObject json = new JSONObject();
        json.put("comment", orderItem.getComment());
        json.put("transportCompanyId", orderItem.getTransportCompanyId());
        json.put("shipmentMethodId", orderItem.getShipmentMethodId());
        json.put("shippingType", orderItem.getShippingMethod());

        // contactPerson and phone are left out when null or empty, since TextUtils.isEmpty covers
        // both.
        if (!TextUtils.isEmpty(orderItem.getContactPerson())) {
            json.put("contactPerson", orderItem.getContactPerson());
        }

        if (!TextUtils.isEmpty(orderItem.getPhone())) {
            json.put("phone", orderItem.getPhone());
        }

        switch (orderItem.getShippingMethod()) {
            case SELF:
                json.put("deliveryPointId", ((OrderItemSELF) orderItem).getDeliveryPointId());
                break;
            case POST:
                OrderItemPOST orderItemPOST = (OrderItemPOST) orderItem;

                // appendAddressInfo runs after these three puts and writes street, building and
                // apartment again, so its values replace them, and street then comes from the
                // AddressInfo rather than getStreet. Passing an OrderItemPOST there compiles
                // because it is an OrderItemCOURIER subtype.
                json.put("street", orderItemPOST.getStreet());
                json.put("building", orderItemPOST.getBuilding());
                json.put("apartment", orderItemPOST.getApartment());
                appendAddressInfo(json, orderItemPOST);

                //if POST have zipCodeId, it should be sent
                if (orderItemPOST.getZipCodeId() != 0) {
                    json.put("zipCodeId", orderItemPOST.getZipCodeId());
                }
                break;
            case COURIER:
                appendAddressInfo(json, (OrderItemCOURIER) orderItem);
                break;
        }

        // Shared cached settlement, consulted only when the order has no positive settlement id.
        Settlement settlement = StateUtil.cachedForShippingMethodsSettlement;

        //non-SELF methods with a known settlement send region and settlement names instead of the id
        if (orderItem.getShippingMethod() != ShippingMethods.SELF && orderItem.getSettlementId() > 0) {

            // Exact class test: an OrderItemPOST, though a subtype of OrderItemCOURIER, takes the
            // else branch and reads getSettlement() instead of the AddressInfo. Null names are
            // sent as empty strings.
            if (orderItem.getClass() == OrderItemCOURIER.class) {
                OrderItemCOURIER orderItemCourier = (OrderItemCOURIER) orderItem;
                json.put("region",
                        orderItemCourier.getAddressInfo().getSettlement().getRegionName() != null
                                ? orderItemCourier.getAddressInfo().getSettlement().getRegionName() : "");
                json.put("settlement",
                        orderItemCourier.getAddressInfo().getSettlement().getName() != null
                                ? orderItemCourier.getAddressInfo().getSettlement().getName() : "");
            } else {
                json.put("region",
                        orderItem.getSettlement().getRegionName() != null
                                ? orderItem.getSettlement().getRegionName() : "");
                json.put("settlement",
                        orderItem.getSettlement().getName() != null
                                ? orderItem.getSettlement().getName() : "");
            }

        } else if (orderItem.getSettlementId() > 0) {
            // Reached only for SELF with a positive id. Fallbacks traced: SELF with id 12 sends
            // settlementId 12. Any method with id 0 sends the cached settlement's id if it is
            // positive, else the default settlement's id. A negative id with no usable cache sends
            // no settlement field at all.
            json.put("settlementId", orderItem.getSettlementId());

        } else if (settlement != null && settlement.getId() > 0) {
            json.put("settlementId", settlement.getId());

        } else if (orderItem.getSettlementId() == 0) {
            json.put("settlementId", Settlement.getDefault().getId());
        }


        //Input Array to JSON

        JSONArray _jsonArray = new JSONArray();

        // Elements are copied by index as getShopCartItems returns them. The array is always
        // added, and is empty when the cart is empty.
        for (int i = 0; i < orderItem.getShopCartItems().length; i++) {
            _jsonArray.put(i, orderItem.getShopCartItems()[i]);
        }

        json.putOpt("shopCartItems", _jsonArray);


        // bonusToSpend is left out when it is zero or negative.
        if (orderItem.getBonusToSpend() > 0) {
            json.put("bonusToSpend", orderItem.getBonusToSpend());
        }


        return json;
    }

    /**
     * Writes building and apartment from the order item and street from its AddressInfo, so
     * getAddressInfo() must not be null.
     */
    private static void appendAddressInfo(JSONObject jsonObject, OrderItemCOURIER orderItemCourier) throws JSONException {
        AddressInfo addressInfo = orderItemCourier.getAddressInfo();

        jsonObject.put("building", orderItemCourier.getBuilding());
        jsonObject.put("apartment", orderItemCourier.getApartment());

        jsonObject.put("street", addressInfo.getStreet());
    }

    @Override
    public void execute(JSONObject... parms) {

        try {
            Log.i(LOG_TAG, parms[0].toString());
            // The success body is expected as {"Order": {"id": ...}}. If a key is missing, the
            // exception is printed and orderId keeps its previous value.
            orderId = parms[0]
                    .getJSONObject("Order")
                    .getInt("id");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void executeErrorResponse(JSONObject... parms) {
        Log.i(LOG_TAG, parms[0].toString());
        try {
            // Error.message is stored as is and also mapped through NetError.byString into
            // mMessageCode. If either key is missing, both keep their previous values.
            errorMessage = parms[0].getJSONObject("Error")
                    .getString("message");
            mMessageCode = NetError.byString(errorMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getOrderId() {
        return orderId;
    }

    @Override
    public int getTimeout() {
        // Overrides the inherited timeout with a fixed value for this request.
        return 30000;
    }

    @Override
    public String getURI() {
        return mUri;
    }
}
