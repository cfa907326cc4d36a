/*
 * Fetches the shipping options for the current order and sorts them into post, courier and
 * self-pickup lists. getURI chooses the location from a settlement cached in StateUtil, then the
 * focused user's settlement or office settlement, then the user's service office. It may also add
 * the basket item ids from StateUtil.order. execute reads the ListInfo data array and maps each
 * entry's type string to a ShippingMethods value. It then fills an ItemSMInfo and files it into
 * one of the three lists, which the getters and isEmpty expose afterwards.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.enums.ShippingMethods;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.UriBuilderUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserShippingMethods extends HttpTaskUser {
    private static String LOG_TAG = "TaskShippingMethods";
    private final Types TASK_TYPE = Types.USER_SHIPPING_METHODS;
    private final String mUri = "ui-server/v2/service/orders/shippingMethods";
    private final RequestType mRequestType = RequestType.GET;

    //Data
    private ArrayList<ItemSMInfo> postMethods = new ArrayList<>();
    /**
     * Filled by execute and never cleared there, so entries pile up across calls. Entries of type
     * UNDEFINED are built but go into none of the lists.
     */
    private ArrayList<ItemSMInfo> courierMethods = new ArrayList<>();
    private ArrayList<ItemSMInfo> selfMethods = new ArrayList<>();

    public HttpTaskUserShippingMethods(Observer obj) {
        mObserver = obj;

    }

    @Override
    public void execute(JSONObject... params) {
        JSONObject jsonObject = params[0];
        try {
            // A missing ListInfo or data key throws before any item is read, leaving all three
            // lists unchanged. A bad required field in a later entry stops the loop there, and the
            // entries already added are kept.
            JSONArray listObject = jsonObject.getJSONObject("ListInfo").getJSONArray("data");

            for (int i = 0; i < listObject.length(); i++) {

                Log.i(LOG_TAG, listObject.getJSONObject(i).toString());
                JSONObject shippingMethodObject = listObject.getJSONObject(i).getJSONObject("ShippingMethod");
                ShippingMethods shippingMethod;
                // Type strings are matched case-sensitively, and any value other than POST,
                // COURIER or SELF maps to UNDEFINED.
                switch (shippingMethodObject.getString("type")) {
                    case "POST":
                        shippingMethod = ShippingMethods.POST;
                        break;
                    case "COURIER":
                        shippingMethod = ShippingMethods.COURIER;
                        break;
                    case "SELF":
                        shippingMethod = ShippingMethods.SELF;
                        break;
                    default:
                        shippingMethod = ShippingMethods.UNDEFINED;
                }
                ItemSMInfo itemSMInfo = new ItemSMInfo(shippingMethod);

                String dateStr = shippingMethodObject.getString("estimatedDeliveryDate");
                // The pattern expects milliseconds and a numeric zone offset such as +0300. A date
                // the pattern cannot parse gives the item no delivery info instead of failing the
                // whole entry.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
                try {
                    Date date = sdf.parse(dateStr);
                    itemSMInfo.setDelivery(new Delivery(date));
                } catch (ParseException e) {
                    itemSMInfo.setDelivery(null);
                }
                // description and transportCompanyCode may be JSON null, and they become Java
                // null. id, name, totalPrice and the transport company id and name are required,
                // and totalPrice is read as an int.
                itemSMInfo.setDescription(shippingMethodObject.isNull("description") ? null : shippingMethodObject.getString("description"));
                itemSMInfo.setId(shippingMethodObject.getInt("id"));
                String smName = shippingMethodObject.getString("name");
                itemSMInfo.setName(smName);
                itemSMInfo.setTotalPrice(shippingMethodObject.getInt("totalPrice"));
                itemSMInfo.setTransportCompanyId(shippingMethodObject.getInt("transportCompanyId"));
                itemSMInfo.setTransportCompanyName(shippingMethodObject.getString("transportCompanyName"));
                itemSMInfo.setTransportCompanyCode(shippingMethodObject.isNull("transportCompanyCode") ?
                        null : shippingMethodObject.getString("transportCompanyCode"));

                switch (shippingMethod) {
                    case POST:
                        // Matching names are inserted at the head of their list, so each later
                        // match goes in front of earlier ones. Matches A and B with a non-match C
                        // between them give [B, A, C]. Only the post check lowercases the name
                        // first; the courier and self checks are case-sensitive.
                        if (smName.toLowerCase().contains("курьер")) {
                            postMethods.add(0, itemSMInfo);
                        } else {
                            postMethods.add(itemSMInfo);
                        }
                        break;
                    case COURIER:
                        if (smName.contains("AUTO3N")) {
                            courierMethods.add(0, itemSMInfo);
                        } else {
                            courierMethods.add(itemSMInfo);
                        }
                        break;
                    case SELF:
                        if (smName.contains("AUTO3N")) {
                            selfMethods.add(0, itemSMInfo);
                        } else {
                            selfMethods.add(itemSMInfo);
                        }
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getTimeout() {
        // Overrides the base task's timeout with 30000 for this request.
        return 30000;
    }

    @Override
    public void refresh() {
        if (mObserver != null) {
            mObserver.update(this, null);
        }
    }

    @Override
    public void setResponseCode(int responseCode) {
        this.mResponseCode = responseCode;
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

        UsersManager.User user = UsersManager.getInstance().getFocusedUser();
        // A settlement cached in StateUtil takes priority over anything from the user. If its id
        // is 0, it is sent as settlementId=1.
        Settlement settlement = StateUtil.cachedForShippingMethodsSettlement;

        if (settlement != null) {
            builder.appendQueryParameter("settlementId",
                    String.valueOf(settlement.getId() != 0 ? settlement.getId() : 1));
        } else {
            // Without a cached settlement, the user's settlement or office settlement is used only
            // when its id is positive. An id of 0 or below, or no settlement at all, falls back to
            // sending the user's service office through UriBuilderUtil.
            if (UsersManager.getInstance().getFocusedUser().getSettlementOrFromOffice() != null) {
                Settlement settlementOrFromOffice = UsersManager.getInstance().getFocusedUser().getSettlementOrFromOffice();
                if (settlementOrFromOffice.getId() > 0) {
                    builder.appendQueryParameter("settlementId",
                            String.valueOf(settlementOrFromOffice.getId() != 0 ? settlementOrFromOffice.getId() : 1));
                } else {
                    Log.i("DEBUG", "Используется serviceOffice т.к. settlementId == 0");
                    builder = UriBuilderUtil.appendServiceOffice(builder, user);
                }
            } else {
                builder = UriBuilderUtil.appendServiceOffice(builder, user);
            }
        }

        // Item ids are added only when StateUtil.order is non-null, and then when there is no
        // prepared basket list or its size differs from the order.
        if (StateUtil.order != null && (StateUtil.basketPreparedContent == null
                || StateUtil.basketPreparedContent.getList() == null
                || StateUtil.basketPreparedContent.getList().size() != StateUtil.order.size())) {
            // With 3 items in the order and a prepared list of 3, no shopCartItemId is sent. With
            // a prepared list of 2, three shopCartItemId parameters are sent, one per item's
            // server basket id.
            for (OEMItem item : StateUtil.order) {
                builder.appendQueryParameter("shopCartItemId", String.valueOf(item.getServerBasketId()));
            }
        }

        // The distance is fixed at 75000, whichever source supplied the location.
        builder.appendQueryParameter("distance", "75000");

        return builder.toString();
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public String getRequestData() {
        return null;
    }

    public ArrayList<ItemSMInfo> getPostMethods() {
        return postMethods;
    }

    public ArrayList<ItemSMInfo> getCourierMethods() {
        return courierMethods;
    }

    public ArrayList<ItemSMInfo> getSelfMethods() {
        return selfMethods;
    }

    public boolean isEmpty() {
        // True only when all three lists are empty, so a reply that held only UNDEFINED methods
        // also counts as empty.
        return courierMethods.isEmpty() && selfMethods.isEmpty() && postMethods.isEmpty();
    }

    @Override
    public void executeErrorResponse(JSONObject... errorJsonObject) {

    }

}
