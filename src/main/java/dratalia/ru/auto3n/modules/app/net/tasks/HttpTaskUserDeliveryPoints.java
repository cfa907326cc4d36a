/*
 * Fetches delivery points for one transport company and turns each into a shipping-method list
 * item. getURI combines the company id, locality data for the focused user and a SETTLEMENT or
 * REGION scope into a GET query. execute walks the reply's DeliveryPointSearchResult.other array,
 * fills a DeliveryPointInfo for each entry through initWithJson, and wraps it in an
 * ItemSMDeliveryPointInfo. The observer notified by refresh then reads getItems, and can use
 * getScope and getTransportCompany to tell which search produced them.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMDeliveryPointInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.DeliveryPointInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.shipping_methods.TransportCompany;
import dratalia.ru.auto3n.modules.app.utils.UriBuilderUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserDeliveryPoints extends HttpTaskUser {

    private static String LOG_TAG = "TaskDeliveryPoints";
    private final RequestType mRequestType = RequestType.GET;
    private final Types TASK_TYPE = Types.USER_DELIVERY_POINTS;
    private final String mUri = "ui-server/v2/service/orders/deliveryPoints";
    /**
     * Defaults to SETTLEMENT; only the three-argument constructor or setScope change it.
     */
    private Scope scope = Scope.SETTLEMENT;
    /**
     * Stays 0 when built from a null TransportCompany, and is still sent in the query as
     * transportCompanyId=0.
     */
    private int transportCompanyId = 0;
    /**
     * Filled by execute. Entries are only appended, so a second execute call adds to those already
     * present.
     */
    private ArrayList<ItemSMDeliveryPointInfo> items = new ArrayList<>();
    private TransportCompany transportCompany;


    /**
     * Leaves transportCompany null and scope at SETTLEMENT.
     */
    public HttpTaskUserDeliveryPoints(int transportCompanyId,Observer currentObserver) {


        this.transportCompanyId = transportCompanyId;
        mObserver = currentObserver;
    }

    public HttpTaskUserDeliveryPoints(TransportCompany transportCompany,Observer currentObserver,Scope scope) {

        if (transportCompany != null) {
            this.transportCompanyId = transportCompany.getTransportCompanyId();
        }
        this.transportCompany = transportCompany;
        mObserver = currentObserver;
        this.scope = scope;
    }

    @Override
    public void execute(JSONObject... parms) {
        try {

            // A missing DeliveryPointSearchResult or other key throws before any item is added. A
            // failure on a later entry keeps the items already added and skips the rest.
            JSONArray jsonArray = parms[0].getJSONObject("DeliveryPointSearchResult").getJSONArray("other");
            int i = 0;
            while (i < jsonArray.length()) {

                Log.i(LOG_TAG, jsonArray.getJSONObject(i).toString());
                JSONObject jsonObject = jsonArray.getJSONObject(i)
                        .getJSONObject("DeliveryPoint");


                DeliveryPointInfo deliveryPointInfo = new DeliveryPointInfo();
                initWithJson(deliveryPointInfo, jsonObject);
                ItemSMDeliveryPointInfo item = new ItemSMDeliveryPointInfo(deliveryPointInfo);
                // Every item takes the company id this task was built with, not the
                // transportCompanyId from the point's JSON, which initWithJson stores on the
                // DeliveryPointInfo instead.
                item.setTransportCompanyId(transportCompanyId);
                items.add(item);
                i++;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each optional field only when its key is present and not JSON null, so an absent
     * field leaves whatever DeliveryPointInfo holds by default. Some JSON names differ from the
     * setters: "address" goes to setShortenAddress, "workTime" to setWorkingHours, and "phones" to
     * setPhone as a single string.
     */
    public static void initWithJson(DeliveryPointInfo deliveryPointInfo, JSONObject jsonObject) throws JSONException {

        if (!jsonObject.isNull("id") &&  jsonObject.has("id")) {
            deliveryPointInfo.setId(jsonObject.getInt("id"));
        }

        if (!jsonObject.isNull("address") &&  jsonObject.has("address")) {
            deliveryPointInfo.setShortenAddress(jsonObject.getString("address"));
        }

        if (!jsonObject.isNull("workTime") &&  jsonObject.has("workTime")) {
            deliveryPointInfo.setWorkingHours(jsonObject.getString("workTime"));
        }

        if (!jsonObject.isNull("transportCompanyId") &&  jsonObject.has("transportCompanyId")) {
            deliveryPointInfo.setTransportCompanyId(jsonObject.getInt("transportCompanyId"));
        }

        if (!jsonObject.isNull("latitude") &&  jsonObject.has("latitude")) {
            deliveryPointInfo.setLatitude(jsonObject.getDouble("latitude"));
        }

        if (!jsonObject.isNull("longitude") &&  jsonObject.has("longitude")) {
            deliveryPointInfo.setLongitude(jsonObject.getDouble("longitude"));
        }

        if (!jsonObject.isNull("name") &&  jsonObject.has("name")) {
            deliveryPointInfo.setName(jsonObject.getString("name"));
        }

        if (!jsonObject.isNull("phones") &&  jsonObject.has("phones")) {
            deliveryPointInfo.setPhone(jsonObject.getString("phones"));
        }

        if (!jsonObject.isNull("metroStation") &&  jsonObject.has("metroStation")) {
            deliveryPointInfo.setMetroStation(jsonObject.getString("metroStation"));
        }

        if (!jsonObject.isNull("cardPayment") &&  jsonObject.has("cardPayment")) {
            deliveryPointInfo.setCardPayment(jsonObject.getBoolean("cardPayment"));
        }

        if (!jsonObject.isNull("cashPayment") &&  jsonObject.has("cashPayment")) {
            deliveryPointInfo.setCashPayment(jsonObject.getBoolean("cashPayment"));
        }

        if (!jsonObject.isNull("returningAllowed") &&  jsonObject.has("returningAllowed")) {
            deliveryPointInfo.setReturningAllowed(jsonObject.getBoolean("returningAllowed"));
        }

        if (!jsonObject.isNull("openingAllowed") &&  jsonObject.has("openingAllowed")) {
            deliveryPointInfo.setOpeningAllowed(jsonObject.getBoolean("openingAllowed"));
        }

        if (!jsonObject.isNull("deliveryMethodName") &&  jsonObject.has("deliveryMethodName")) {
            deliveryPointInfo.setDeliveryMethodName(jsonObject.getString("deliveryMethodName"));
        }

        // Unlike the fields above, addressInfo and its nested AddressInfo are required:
        // getJSONObject throws JSONException when either is missing, which ends the parsing loop
        // in execute.
        JSONObject addressInfoJSON = jsonObject
                .getJSONObject("addressInfo")
                .getJSONObject("AddressInfo");
        if (addressInfoJSON != null) {
            deliveryPointInfo.setAddressInfo(HttpTaskAddressSearch.parseAddressInfo(addressInfoJSON));
        }

    }

    @Override
    public void executeErrorResponse(JSONObject... parms) {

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
        Uri.Builder builder = new Uri.Builder();
        builder.path(mUri);
        // The focused user is read on every call, so the locality parameters follow whichever user
        // is focused when the URI is built.
        UsersManager.User user = UsersManager.getInstance().getFocusedUser();

        builder.appendQueryParameter("transportCompanyId", String.valueOf(transportCompanyId));
        builder = UriBuilderUtil.appendLocalityInfo(builder, user);
        // The enum name is sent. For example, company 5 with REGION gives transportCompanyId=5,
        // then the locality parameters, then scope=REGION, in that order.
        builder.appendQueryParameter("scope", String.valueOf(scope));
        return builder.toString();
    }

    @Override
    public String getRequestData() {
        return null;
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    public ArrayList<ItemSMDeliveryPointInfo> getItems() {
        return items;
    }

    public void setScope(Scope scope) {
        this.scope = scope;
    }

    public Scope getScope() {
        return scope;
    }

    public TransportCompany getTransportCompany() {
        return transportCompany;
    }

    /**
     * Sent by name as the scope query value.
     */
    public enum Scope{SETTLEMENT,
        REGION}
}
