/*
 * Turns the server's shopping-cart response into a list of OEMItem objects that the observer reads
 * through getBasketItems after refresh. For each ShopCartItem, execute fills a new Product from
 * the detailOffer, detail, priceItem and product sections, using the two static init helpers. It
 * then takes the image and price from the matching entry of StateUtil.basketPreparedContent and
 * copies the server basket id onto a matching entry of StateUtil.order. Items still pending in
 * LocalData's removal task are skipped. The outcome is reported through static flags on
 * BasketPageFragment. A static in-progress flag is set when the task is constructed and cleared by
 * setResponseCode or refresh.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.BasketPageFragment;
import dratalia.ru.auto3n.modules.app.enums.Branch;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page.BasketItemProduct;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CatalogItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ItemContextInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Product;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Relevance;
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.marketing.DiscountInfo;
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.marketing.MarketingActionInfo;
import dratalia.ru.auto3n.modules.app.utils.LocalData;
import dratalia.ru.auto3n.modules.app.utils.ParserUtil;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.UriBuilderUtil;
import dratalia.ru.auto3n.modules.web.model.dto.promotions.MarketingActionInfoDTO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserGetItemsFromBasket extends HttpTaskUser {

    public static final String TAG = "GetItemsFromBasket";

    /**
     * Static, so all instances share one flag. Volatile, so a thread reading it sees the latest
     * write. It is set to true in the constructor and set back to false in setResponseCode and
     * refresh.
     */
    private static volatile boolean isTaskInProgress;
    private final Types TASK_TYPE = Types.USER_GET_ITEMS_FROM_BASKET;
    private final RequestType mRequestType = RequestType.GET;

    /**
     * Relative path only; getURI turns it into the request URI and may append office parameters.
     */
    private final String mUri = "ui-server/v2/service/shopCart";

    /**
     * Filled by execute. getBasketItems returns this same list object, so callers see what execute
     * added.
     */
    private List<OEMItem> mBasketItems;

    public HttpTaskUserGetItemsFromBasket(Observer observer) {
        this.mObserver = observer;
        mBasketItems = new ArrayList<>();
        // The task counts as in progress from construction, before any response arrives.
        isTaskInProgress = true;
        setRunning(true);
    }

    /**
     * A JSONException or ParseException ends the loop early. Items added before it stay in
     * mBasketItems, but the basket is marked as not loaded and a reload is requested.
     */
    @Override
    public void execute(JSONObject... params) {
        try {

            // Both keys are required. If either is missing, getJSONObject or getJSONArray throws,
            // and the catch marks the load as failed.
            JSONObject jsonObjectBasket = params[0].getJSONObject("ShopCart");
            JSONArray jsonArrayBasketItems = jsonObjectBasket.getJSONArray("items");

            for (int i=0; i<jsonArrayBasketItems.length();++i) {

                // Each array element wraps its data under a "ShopCartItem" key.
                JSONObject basketItem = jsonArrayBasketItems.getJSONObject(i).getJSONObject("ShopCartItem");

                Log.i(TAG, basketItem.toString());

                OEMItem oemItem = new OEMItem();

                // Context info is optional: an absent key and a JSON null are both skipped, and
                // the item then has no context info.
                if(basketItem.has("contextInfo") && !basketItem.isNull("contextInfo")) {
                    ItemContextInfo itemContextInfo =
                            new Gson().fromJson(basketItem.getJSONObject("contextInfo").getJSONObject("ItemContextInfo").toString(),
                                    ItemContextInfo.class);
                    oemItem.setContextInfo(itemContextInfo);
                }

                // id and amount are required; if either is missing, the whole parse stops in the
                // catch.
                oemItem.setServerBasketId(basketItem.getInt("id"));
                oemItem.setItems(basketItem.getInt("amount"));
                // The Product must exist before any setter below, because they all write through
                // getProduct().
                oemItem.setProduct(new Product());
                // Старая цена, возвращаемая сервером;
                // ниже может быть заменена ценой
                // из уже загруженной корзины
                oemItem.getProduct().setOldPrice(basketItem.getDouble("price"));
                JSONObject detailOffer = basketItem.getJSONObject("detailOffer").getJSONObject("DetailOffer");

                // Adds a new CatalogItem holding offerId and priceListId; either key missing
                // throws.
                initWithDetailOffer(oemItem, detailOffer);

                JSONObject detail = detailOffer.getJSONObject("detail").getJSONObject("Detail");

                oemItem.setModelCode(detail.getString("oem"));
                oemItem.getProduct().setBrand(detail.getString("brand"));

                if(detail.has("name"))
                    oemItem.getProduct().setTitle(detail.getString("name"));

                // The same detailId value goes into both itemId and detailId.
                if(detail.has("detailId")) {
                    oemItem.getProduct().setItemId(detail.getInt("detailId"));
                    oemItem.getProduct().setDetailId(detail.getInt("detailId"));
                }

                // isNull is true for a missing key as well as a JSON null. In both cases the
                // product is marked expired and none of the price, delivery or bonus fields are
                // filled.
                if (!basketItem.isNull("priceItem")) {
                    JSONObject priceItem =
                            basketItem.getJSONObject("priceItem").getJSONObject("PriceItem");
                    initWithPriceItem(oemItem, priceItem);
                } else {
                    oemItem.getProduct().setExpired(true);
                }

                // A present ProductInfo with no mainImage still sets the image URI, to null.
                if (basketItem.has("product") && !basketItem.isNull("product")) {
                    JSONObject productInfo = basketItem.getJSONObject("product").getJSONObject("ProductInfo");
                    String imageUrl =
                            productInfo.has("mainImage") && !productInfo.isNull("mainImage")
                                    ? productInfo.getString("mainImage") : null;
                    oemItem.getProduct().setMainImageUri(imageUrl);
                }

                // Every parsed item is marked as being in the basket.
                oemItem.getProduct().setInBasketState(true);

                // Looks for this item in the previously prepared basket content using
                // OEMItem.equals and stops at the first match. The cached image is used only when
                // the server sent none. The cached current price overwrites the server price
                // stored as old price.
                if(StateUtil.basketPreparedContent != null) {
                    for(BasketItemProduct item : StateUtil.basketPreparedContent.getList()) {
                        if(item.getOemItem().equals(oemItem)){
                            if (oemItem.getProduct().getMainImageUri() == null
                                    && item.getOemItem().getProduct().getMainImageUri() != null )
                                oemItem.getProduct().setMainImageUri(item.getOemItem().getProduct().getMainImageUri().toString());
                            oemItem.getProduct().setOldPrice(item.getOemItem().getProduct().getPrice());
                            break;
                        }
                    }
                }

                // Only the first entry of StateUtil.order equal to this item gets the new server
                // basket id; other orders are left as they were.
                if(StateUtil.order != null && !StateUtil.order.isEmpty()) {

                    if (StateUtil.order.contains(oemItem)) {
                        int orderOemItemIndex = StateUtil.order.indexOf(oemItem);
                        if (orderOemItemIndex != -1)
                            StateUtil.order.get(orderOemItemIndex).setServerBasketId(
                                    oemItem.getServerBasketId());
                    }
                }

                // The item is wrapped in BasketItemProduct because the pending-removal list is
                // compared by that type. Items still queued for removal are left out of
                // mBasketItems.
                BasketItemProduct basketItemProduct = new BasketItemProduct(oemItem);
                if(LocalData.getBasketTaskRemove() == null
                        || !LocalData.getBasketTaskRemove()
                        .getPendingItems().contains(basketItemProduct))
                    mBasketItems.add(oemItem);

            }

        } catch (JSONException | ParseException e) {
            e.printStackTrace();
            // A failed parse leaves a partial mBasketItems but flags the page to reload.
            BasketPageFragment.setLoadSuccessFlag(false);
            BasketPageFragment.setRequiredReload(true);
            return;
        }

        // Runs only when parsing finished without an exception.
        BasketPageFragment.setLoadSuccessFlag(true);
        BasketPageFragment.setRequiredReload(false);
    }

    /**
     * Fills the product's relevance, delivery, price, stock, bonus and promotion fields from a
     * PriceItem object. A JSONException or ParseException thrown here reaches execute's catch.
     * Relevance is set on every call. Delivery is set only when deliveryDate is present and not
     * null.
     */
    public static void initWithPriceItem(OEMItem oemItem, JSONObject priceItem) throws JSONException, ParseException {

        String lastUpdate = priceItem.optString("actualityDate");
        Relevance relevance = new Relevance(ParserUtil.parseDate(lastUpdate));
        oemItem.getProduct().setRelevance(relevance);

        if(!priceItem.isNull("deliveryDate")){
            String deliveryDate = priceItem.optString("deliveryDate");
            Delivery delivery = new Delivery(ParserUtil.parseDate(deliveryDate));
            oemItem.getProduct().setDelivery(delivery);
        }

        // The opt calls fall back to their defaults when a key is missing: 0 for numbers and false
        // for booleans, so for example a missing price becomes 0.
        oemItem.getProduct().setPrice(priceItem.optDouble("price", 0));
        oemItem.getProduct().setMaxPrice(priceItem.optDouble("maxPrice",0));
        oemItem.getProduct().setAvailableAmount(priceItem.optInt("availableAmount"));
        oemItem.getProduct().setSupplierReliability(priceItem.optInt("supplierReliability"));
        oemItem.getProduct().setLocalAvailability(priceItem.optBoolean("localAvailability"));
        oemItem.getProduct().setMinOrderAmount(priceItem.optInt("minOrderAmount"));

        // Each guarded field is left as the Product already held it when the key is absent or
        // null.
        if(priceItem.has("wearPercent") && !priceItem.isNull("wearPercent"))
        oemItem.getProduct().setWearPercent(priceItem.optDouble("wearPercent"));
        if(priceItem.has("used") && !priceItem.isNull("used"))
        oemItem.getProduct().setUsed(priceItem.optBoolean("used"));
        if(priceItem.has("comment") && !priceItem.isNull("comment"))
        oemItem.getProduct().setComment(priceItem.optString("comment"));
        if(priceItem.has("images") && !priceItem.isNull("images")) {

            // Each element is stored as its toString text, so a non-string entry becomes its JSON
            // form.
            JSONArray imagesArray = priceItem.getJSONArray("images");
            ArrayList<String> urisList = new ArrayList<>();
            for(int i=0; i<imagesArray.length(); ++i)
                urisList.add(imagesArray.get(i).toString());
            String[] imagesUris = new String[urisList.size()];
            imagesUris = urisList.toArray(imagesUris);
            oemItem.getProduct().setUsedInfoImages(imagesUris);

        }

        // getBoolean throws on a value it can't read as a boolean, and that ends the whole basket
        // parse.
        if(priceItem.has("aviaDelivery") && !priceItem.isNull("aviaDelivery"))
            oemItem.getProduct().setHasAviaDelivery(priceItem.getBoolean("aviaDelivery"));

        if(priceItem.has("returnsAllowed") && !priceItem.isNull("returnsAllowed"))
            oemItem.getProduct().setHasReturnsAllowed(priceItem.getBoolean("returnsAllowed"));

        // Bonus values default to 0. plannedBonusAcquired feeds both the acquired and the planned
        // bonus.
        oemItem.setBonusSpentAmountAllowed(priceItem.optDouble("bonusSpentAmountAllowed",0));
        oemItem.setBonusAcquired(priceItem.optDouble("plannedBonusAcquired", 0));
        oemItem.setPlannedBonusAcquired(priceItem.optDouble("plannedBonusAcquired", 0));

        if(priceItem.has("discountInfo") && !priceItem.isNull("discountInfo")) {
            // Gson maps the nested DiscountInfo object from its JSON text.
            DiscountInfo discountInfo =
                    new Gson().fromJson(priceItem.getJSONObject("discountInfo").getJSONObject("DiscountInfo").toString(),
                            DiscountInfo.class);
            oemItem.getProduct().setDiscountInfo(discountInfo);
        }

        if(priceItem.has("marketingActionInfo") && !priceItem.isNull("marketingActionInfo")) {
            // Gson first builds the DTO, which is then converted into the MarketingActionInfo the
            // product stores.
            MarketingActionInfoDTO marketingActionInfoDTO =
                    new Gson().fromJson(priceItem.getJSONObject("marketingActionInfo").getJSONObject("MarketingActionInfo").toString(),
                            MarketingActionInfoDTO.class);
            oemItem.getProduct().setMarketingActionInfo(new MarketingActionInfo(marketingActionInfoDTO));
        }

        if(priceItem.has("transportationDisabled") && !priceItem.isNull("transportationDisabled"))
            oemItem.getProduct().setTransportationDisabled(priceItem.getBoolean("transportationDisabled"));

    }

    /**
     * Replaces any existing CatalogItem on the product. offerId and priceListId are both required;
     * getString or getInt throws if either is missing.
     */
    public static void initWithDetailOffer(OEMItem oemItem, JSONObject detailOffer) throws JSONException {
        oemItem.getProduct().setCatalogItem(new CatalogItem());
        oemItem.getProduct().getCatalogItem().setOfferId(detailOffer.getString("offerId"));
        int priceListId = detailOffer.getInt("priceListId");
        oemItem.getProduct().getCatalogItem().setPriceListId(priceListId);
    }

    @Override
    public void refresh() {
        // The flags are cleared before the observer is notified, so observer code already sees the
        // task as stopped.
        setRunning(false);
        isTaskInProgress = false;
        if (mObserver != null) {
            // updateBasketContent runs only when an observer is attached.
            mObserver.update(this, null);
            updateBasketContent();
        }
        // The handler lookup may return null; the basket tab icon is refreshed whenever a handler
        // exists, whether or not there is an observer.
        RootActivityHandler handler = RootActivityHandler.getInstance(null);
        if (handler != null) {
            handler.refreshTabIcon(Branch.BASKET);
        }
    }

    @Override
    public void setResponseCode(int responseCode) {
        // Receiving a response code also ends the in-progress state, even before refresh runs.
        isTaskInProgress = false;
        setRunning(false);
        this.mResponseCode = responseCode;
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    @Override
    public RequestType getRequestType() {
        return mRequestType;
    }

    @Override
    public String getURI() {
        Uri.Builder builder = new Uri.Builder();
        builder.path(mUri);

        // Assumes a focused user exists; a null user would throw here.
        UsersManager.User user = UsersManager.getInstance().getFocusedUser();
        String authToken = user.getUserToken();

        // Users without a token, or in read-only mode, get service-office parameters added by
        // UriBuilderUtil.
        if (authToken == null || user.isReadOnly()) {
            builder = UriBuilderUtil.appendServiceOffice(builder, user);
        }

        return builder.toString();
    }

    @Override
    public String getRequestData() {
        return null;
    }

    @Override
    public void executeErrorResponse(JSONObject... params) {}

    public static boolean isTaskInProgress() {
        return isTaskInProgress;
    }

    public static void setIsTaskInProgress(boolean isTaskInProgress) {
        HttpTaskUserGetItemsFromBasket.isTaskInProgress = isTaskInProgress;
    }

    public List<OEMItem> getBasketItems() {
        return mBasketItems;
    }

    /**
     * All instances have the same TASK_TYPE, so any two of these tasks compare equal and share one
     * hash code.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o)
            return true;

        if (!(o instanceof HttpTaskUserGetItemsFromBasket))
            return false;

        HttpTaskUserGetItemsFromBasket that = (HttpTaskUserGetItemsFromBasket) o;

        return TASK_TYPE == that.TASK_TYPE;
    }

    @Override
    public int hashCode() {
        return TASK_TYPE.hashCode();
    }
}
