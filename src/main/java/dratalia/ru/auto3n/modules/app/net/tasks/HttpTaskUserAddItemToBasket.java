/*
 * Builds a POST to the shop cart that adds an OEMItem or changes its amount, and applies the
 * server's answer to shared app state. setRequestData must be called first, because it stores the
 * item and delta that execute and refresh later read. When the reply holds "Success", execute
 * stores the cart line id the server returned, marks that id as checked, flags the basket page for
 * reload when needed, and records an add or remove analytics event. refresh notifies the observer
 * and adds the item to StateUtil.basketPreparedContent. An error reply is mapped to a NetError
 * through its message text.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.util.Log;

import com.google.gson.Gson;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.BasketPageFragment;
import dratalia.ru.auto3n.modules.app.enums.NetError;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserAddItemToBasket extends HttpTaskUser {


    private static final String LOG_TAG = "Basket";
    private final Types TASK_TYPE = Types.USER_ADD_ITEM_TO_BASKET;
    private final RequestType mRequestType = RequestType.POST;
    private final String mUri = "ui-server/v2/service/shopCart";
    /**
     * Holds -1 until setBasketTaskId is called; the task itself only stores and returns it.
     */
    private int basketTaskId = -1;
    private OEMItem item;
    private int deltaAmount;

    public HttpTaskUserAddItemToBasket() { }

    public HttpTaskUserAddItemToBasket(Observer observer) {
        this.mObserver = observer;
    }

    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    @Override
    public void refresh() {
        if(mObserver != null){
            mObserver.update(this, null);
            // The item is added to the prepared basket content only when an observer exists, so a
            // task built with no observer changes no basket state in refresh.
            StateUtil.basketPreparedContent.addItem(item);
            updateBasketContent();
        }
    }

    @Override
    public String getRequestData() {
        // Returns null until setRequestData has built the body.
        if(mRequestData != null) {
            return mRequestData.toString();
        } else {
            return null;
        }
    }

    @Override
    public String getURI() {
        return mUri;
    }

    @Override
    public RequestType getRequestType() {
        return mRequestType;
    }

    @Override
    public void setResponseCode(int responseCode) {
        mResponseCode = responseCode;
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public void execute(JSONObject... all_json) {
        Log.i(LOG_TAG, all_json[0].toString());
        try {
            // A reply without "Success" changes no state and records no analytics.
            if ( all_json[0].has("Success") ){ //check if server respond with positive answer
                JSONObject success_obj = all_json[0].getJSONObject("Success");
                // "object" holds the server's id for the cart line; without it the local item has
                // no id, so the basket page is flagged to reload.
                if ( success_obj.has("object")){
                    item.setServerBasketId(success_obj.getInt("object"));
                    StateUtil.checkedBasketItems.add(item.getServerBasketId());
                    BasketPageFragment.setRequiredReload(false);
                } else {
                    BasketPageFragment.setRequiredReload(true);
                }
                // A delta of zero or less is recorded as a removal, and the delta is passed on
                // unchanged, so a removal of two is sent as -2.
                if(deltaAmount > 0) {
                    AnalyticsManager.defaultManager.trackAddToCart(item.getProduct(), item.getProduct().getPrice(), deltaAmount);
                } else {
                    AnalyticsManager.defaultManager.trackRemoveFromCart(item.getProduct(), item.getProduct().getPrice(), deltaAmount);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Any parse failure also flags the basket page to reload, so it refetches instead of
            // trusting the local copy.
            BasketPageFragment.setRequiredReload(true);
        }
    }

    public void setRequestData(OEMItem item){
        // The single-argument form sends an absolute amount and uses the item's current count as
        // the delta for analytics.
        setRequestData(item, true, item.getItems());
    }

    public void setRequestData(OEMItem item, boolean isAtomic, int deltaAmount) {
        this.item = item;
        this.deltaAmount = deltaAmount;

        // The product is marked as in the basket while the request is still being built, so the
        // flag is set whatever the server later answers.
        item.getProduct().setInBasketState(true);

        // A server basket id of 0 means the server id is not known yet, so the basket page must
        // reload to pick it up.
        if ( item.getServerBasketId() == 0 ) { BasketPageFragment.setRequiredReload(true); }

        // The body has the shape {"ShopCartAddRequest": {"detailOffer": {"DetailOffer": {"detail":
        // {"Detail": {brand, oem}}, priceListId, offerId}}, amount, absolute, ...}}.
        mRequestData = new JSONObject();
        JSONObject detail = new JSONObject();
        JSONObject detailWrapper = new JSONObject();
        JSONObject detailOffer = new JSONObject();
        JSONObject detailOfferWrapper = new JSONObject();
        JSONObject shopCartAddRequest = new JSONObject();
        try {
            detailWrapper.put("brand", item.getProduct().getBrand());
            detailWrapper.put("oem", item.getModelCode());
            detail.put("Detail", detailWrapper);
            detailOffer.put("detail", detail);
            detailOffer.put("priceListId",item.getProduct().getCatalogItem().getPriceListId());
            detailOffer.put("offerId", item.getProduct().getCatalogItem().getOfferId());
            detailOfferWrapper.put("DetailOffer", detailOffer);

            shopCartAddRequest.put("detailOffer", detailOfferWrapper );
            // The amount sent is never below the product's minimum order amount; for example, 1
            // item with a minimum of 4 sends 4, and 6 items with a minimum of 4 sends 6.
            shopCartAddRequest.put("amount", Math.max(item.getItems(), item.getProduct().getMinOrderAmount()));
            shopCartAddRequest.put("absolute", isAtomic);
            // selectedAgentId is added only for a focused user with no token who has a suggested
            // service office.
            if((UsersManager.getInstance().getFocusedUser().getUserToken() == null)
                    && (UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice() != null))
            {
                shopCartAddRequest.put("selectedAgentId", UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice().getOfficeId());
            }
            if(item.getContextInfo() != null) {
                Gson gson = new Gson();
                JSONObject contextInfoWrapper = new JSONObject();
                // Gson serialises the context info to a JSON string, which is parsed back into a
                // JSONObject so it can be nested under "ItemContextInfo".
                contextInfoWrapper.put("ItemContextInfo", new JSONObject(gson.toJson(item.getContextInfo())));
                shopCartAddRequest.put("contextInfo", contextInfoWrapper);
            }
            mRequestData.put("ShopCartAddRequest", shopCartAddRequest);



        } catch (JSONException e) {
            // ShopCartAddRequest is put into mRequestData last, so if an earlier put fails the
            // body stays an empty object.
            e.printStackTrace();
        }
    }

    public OEMItem getItem() {
        return item;
    }

    @Override
    public void executeErrorResponse(JSONObject... all_json) {
        try{
            // The server's error message text, not its code, decides which NetError is stored in
            // mMessageCode.
            mMessageCode = NetError.byString(all_json[0].getJSONObject("Error").getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getDeltaAmount() {
        return deltaAmount;
    }

    public int getBasketTaskId() {
        return basketTaskId;
    }

    public void setBasketTaskId(int basketTaskId) {
        this.basketTaskId = basketTaskId;
    }

}
