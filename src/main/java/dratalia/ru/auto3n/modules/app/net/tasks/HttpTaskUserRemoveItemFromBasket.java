/*
 * Removes one offer from the shopping cart with a DELETE request whose body names the item's
 * brand, OEM, price list and offer. The caller stores the item with setRequestData and may tag the
 * task with a basket task id for its own bookkeeping. On success, execute reports the removal to
 * analytics. refresh notifies the observer and then updates basket content, but only when an
 * observer is set.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserRemoveItemFromBasket extends HttpTaskUser {
    private final HttpTaskUser.Types TASK_TYPE = HttpTaskUser.Types.USER_REMOVE_ITEM_FROM_BASKET;
    private final RequestType mRequestType = RequestType.DELETE;
    private final String mUri = "ui-server/v2/service/shopCart";

    private OEMItem item;
    private int basketTaskId;

    /**
     * A task built without an observer never notifies anyone or updates basket content in refresh.
     */
    public HttpTaskUserRemoveItemFromBasket() {
        super();
    }

    public HttpTaskUserRemoveItemFromBasket(Observer mObserver) {
        super();
        this.mObserver = mObserver;
    }

    @Override
    public void execute(JSONObject... values) {
        // Depends on item set by setRequestData. The response values themselves are not read.
        AnalyticsManager.defaultManager.trackRemoveFromCart(item.getProduct(), item.getProduct().getPrice(), item.getItems());
    }

    @Override
    public void executeErrorResponse(JSONObject... values) {

    }

    @Override
    public void refresh() {
        // updateBasketContent runs only inside this branch, after the observer has been updated.
        if (mObserver != null) {
            mObserver.update(this, null);
            updateBasketContent();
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
    public int getResponseCode() {
        return mResponseCode;
    }

    /**
     * Returns null until setRequestData has built the body.
     */
    @Override
    public String getRequestData() {
        if (mRequestData != null)
            return mRequestData.toString();
        return null;
    }

    /**
     * Builds {"ShopCartDeleteRequest":{"detailOffer":{"DetailOffer":{"detail":{"Detail":{brand,
     * oem}}, priceListId, offerId}}}}, wrapping each level from the inside out before it is put
     * into its parent.
     */
    public void setRequestData(OEMItem item) {
        this.item = item;
        mRequestData = new JSONObject();
        JSONObject detail = new JSONObject();
        JSONObject detailP = new JSONObject();
        JSONObject detailOffer = new JSONObject();
        JSONObject detailOfferP = new JSONObject();
        JSONObject shopCardDel = new JSONObject();

        try {
            detail.put("brand", item.getProduct().getBrand());
            detail.put("oem", item.getModelCode());

            detailP.put("Detail", detail);

            detailOffer.put("detail", detailP);
            detailOffer.put("priceListId", item.getProduct().getCatalogItem().getPriceListId());
            detailOffer.put("offerId", item.getProduct().getCatalogItem().getOfferId());

            detailOfferP.put("DetailOffer", detailOffer);

            shopCardDel.put("detailOffer", detailOfferP);

            mRequestData.put("ShopCartDeleteRequest", shopCardDel);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public OEMItem getItem() {
        return item;
    }

    /**
     * Stored only for callers. It is not part of the URI or the request body.
     */
    public void setBasketTaskId(int basketTaskId) {
        this.basketTaskId = basketTaskId;
    }

    public int getBasketTaskId() {
        return basketTaskId;
    }

    @Override
    public String getURI() {
        return mUri;
    }
}
