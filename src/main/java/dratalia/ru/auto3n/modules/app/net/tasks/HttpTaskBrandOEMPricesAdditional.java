/*
 * Fetches extra price offers for one brand and vendor code with a GET request, turns each price
 * entry into a list item, and tracks the delivery-day and price range across those items. Either
 * constructor sets a class-wide in-progress flag, and setResponseCode clears it. execute reads the
 * location first and then the prices. getBrandOemTask copies the parsed list, the location and the
 * range into a new HttpTaskBrandOEM, so call it after execute and setResponseCode. Called earlier,
 * it copies the starting values instead.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;
import android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.oem_item.OEMItemERV;
import dratalia.ru.auto3n.modules.app.models.data.pojo.DeliveryPointInfo;
import dratalia.ru.auto3n.modules.app.utils.UriBuilderUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * API : /ui-server/v2/service/prices/pricesAdditional/{brand}/{code}
 */
public class HttpTaskBrandOEMPricesAdditional extends HttpTaskUser {
    private final HttpTaskUser.Types TASK_TYPE = HttpTaskUser.Types.OEM_BRAND_TASK_PRICES_ADDITIONAL;
    private final RequestType mRequestType = RequestType.GET;
    private final String mUri = "ui-server/v2/service/prices/pricesAdditional/";
    private String mBrand;
    private String mVendorCode;
    /**
     * Static, so one value is shared by every instance. Any constructor sets it to true and any
     * setResponseCode sets it to false, so a newly built task marks work in progress even while
     * another task is finishing.
     */
    private static volatile boolean isTaskInProgress;

    private List<OEMItemERV> mAdditionalProposals = new ArrayList<>();
    private ArrayList<DeliveryPointInfo> mWarehouses = new ArrayList<>();

    private static final String AREA = "&location=";
    private static final String REGION = "&region=";
    private static final String SETTLEMENT = "&settlement=";

    private String region;
    private String settlement;

    private int mMaxDay = 0;
    private int mMaxPrice = 0;
    /**
     * Starts at Integer.MAX_VALUE so the first price always replaces it. If no item reaches the
     * range step, getMinPrice returns Integer.MAX_VALUE and getMaxPrice returns 0. These fields
     * are never reset, so a second execute widens the range it already holds.
     */
    private int mMinPrice = Integer.MAX_VALUE;

    public HttpTaskBrandOEMPricesAdditional(String code, String brand) {
        mBrand = brand;
        mVendorCode = code;
        isTaskInProgress = true;
    }

    public HttpTaskBrandOEMPricesAdditional(String code, String brand, Observer observer) {
        mObserver = observer;
        mBrand = brand;
        mVendorCode = code;
        isTaskInProgress = true;
    }

    /**
     * Walks each article's DetailPriceDTO.prices array and builds one OEMItem per price entry. The
     * static helpers of HttpTaskUserGetItemsFromBasket fill the item from PriceItem and from
     * detailOffer.DetailOffer, and brand, oem and detailId come from the nested detail.Detail. One
     * try surrounds both loops, so a JSONException or ParseException stops all parsing, but the
     * items already added are still returned.
     */
    private ArrayList<OEMItemERV> parseArticlesBlock(JSONArray articles) {
        ArrayList<OEMItemERV> list = new ArrayList<>();

        try {
            for (int i = 0; i < articles.length(); i++) {
                JSONObject article = articles.getJSONObject(i);
                if (article != null) {
                    JSONArray priceData = article.getJSONObject("DetailPriceDTO").getJSONArray("prices");
                    if (priceData != null) {
                        for (int j = 0; j < priceData.length(); j++) {
                            JSONObject priceItem = priceData.getJSONObject(j);
                            if (priceItem != null) {
                                OEMItem item = new OEMItem();
                                //get general description
                                JSONObject priceInfo = priceItem.getJSONObject("PriceItem");

                                HttpTaskUserGetItemsFromBasket.initWithPriceItem(item, priceInfo);

                                JSONObject offer = priceInfo.getJSONObject("detailOffer");
                                offer = offer.getJSONObject("DetailOffer");


                                HttpTaskUserGetItemsFromBasket.initWithDetailOffer(item, offer);

                                JSONObject detail = offer.getJSONObject("detail");
                                detail = detail.getJSONObject("Detail");

                                item.getProduct().mBrand = detail.getString("brand");
                                item.setModelCode(detail.getString("oem"));

                                //extract id
                                item.getProduct().setItemId(detail.getInt("detailId"));
                                // The same detailId is stored as both the item id and the detail
                                // id.
                                item.getProduct().setDetailId(detail.getInt("detailId"));


                                // wearPercent, used, comment and images are read from the article,
                                // not the price entry. Every price entry of one article therefore
                                // gets the same values.
                                if (article.has("wearPercent") && !article.isNull("wearPercent"))
                                    item.getProduct().setWearPercent(article.optDouble("wearPercent"));

                                if (article.has("used") && !article.isNull("used"))
                                    item.getProduct().setUsed(article.optBoolean("used"));

                                if (article.has("comment") && !article.isNull("comment"))
                                    item.getProduct().setComment(article.optString("comment"));

                                if (article.has("images") && !article.isNull("images")) {
                                    JSONArray images = article.getJSONArray("images");
                                    ArrayList<String> tempList = new ArrayList<>();
                                    for (int x = 0; x < images.length(); x++) {
                                        // Each element is turned into text with toString, so
                                        // entries that are not strings still become strings.
                                        tempList.add(images.get(x).toString());
                                    }
                                    item.getProduct().setImages(tempList.toArray(new String[tempList.size()]));
                                }

                                // An offer without a name is still listed. The continue skips the
                                // range update and the warehouse ids, so such an offer never
                                // affects the max day or the price range.
                                try {
                                    item.getProduct().setTitle(detail.getString("name"));
                                } catch (JSONException e) {
                                    list.add(new OEMItemERV(OEMItemERV.States.SIMPLE_DATA_STATE, item));
                                    continue;
                                }

                                if (item.getProduct().getDelivery() != null && item.getProduct().getDelivery().getDays() > mMaxDay) {
                                    mMaxDay = item.getProduct().getDelivery().getDays();
                                }
                                // The int cast drops any fractional part before the comparisons.
                                // For example, a price of 1999.9 counts as 1999 in the range.
                                int price = (int) item.getProduct().getPrice();
                                if (price < mMinPrice)
                                    mMinPrice = price;
                                if (price > mMaxPrice)
                                    mMaxPrice = price;

                                OEMItemERV offerERV = new OEMItemERV(OEMItemERV.States.SIMPLE_DATA_STATE, item);

                                // Warehouse ids are read from the PriceItem object, not from the
                                // article, and each id is attached to this offer's view item.
                                if (priceInfo.has("warehouseIds") && !priceInfo.isNull("warehouseIds")) {
                                    JSONArray wareHouses = priceInfo.getJSONArray("warehouseIds");
                                    for (int k = 0; k < wareHouses.length(); k++) {
                                        offerERV.addWarehouseId(wareHouses.getInt(k));
                                    }
                                }

                                list.add(offerERV);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return list;
    }

    public int getMaxDay() {
        return mMaxDay;
    }

    public int getMaxPrice() {
        return mMaxPrice;
    }

    public int getMinPrice() {
        return mMinPrice;
    }

    /**
     * Reads only the first entry of location.PricesLocation.places. region and settlement stay
     * null when their keys are absent. A missing or empty places array throws a JSONException that
     * is caught here, so it cannot stop the price parsing in execute.
     */
    private void parseLocation(JSONObject additionalResponse) {
        try {
            if (additionalResponse.has("location")) {
                JSONObject localItem = additionalResponse.getJSONObject("location");
                localItem = localItem.getJSONObject("PricesLocation");
                localItem = localItem.getJSONArray("places").getJSONObject(0).getJSONObject("Place");
                if (localItem.has("regionName")) {
                    region = localItem.getString("regionName");
                }
                if (localItem.has("settlementName")) {
                    settlement = localItem.getString("settlementName");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void executeErrorResponse(JSONObject... result) {

    }

    @Override
    public void execute(JSONObject... result) {
        JSONArray buff;
        try {
            // Location parsing runs first and catches its own errors. If PricesAdditionalResponse
            // itself is missing, prices are not parsed and mAdditionalProposals keeps its earlier
            // value, which starts as an empty list.
            parseLocation(result[0].getJSONObject("PricesAdditionalResponse"));
            buff = result[0].getJSONObject("PricesAdditionalResponse").getJSONArray("prices");
            mAdditionalProposals = parseArticlesBlock(buff);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("d", "d");
    }

    @Override
    public void refresh() {
        if (mObserver != null)
            mObserver.update(this, null);
    }

    @Override
    public void setResponseCode(int responseCode) {
        // Clears the class-wide flag as soon as any response code arrives, whether or not parsing
        // succeeded.
        isTaskInProgress = false;
        mResponseCode = responseCode;
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public HttpTaskUser.Types getType() {
        return TASK_TYPE;
    }

    @Override
    public RequestType getRequestType() {
        return mRequestType;
    }

    @Override
    public String getURI()
    {
        // Builds a path such as
        // ui-server/v2/service/prices/pricesAdditional/{brand}/{code}?promoFilter=promoOrWorse.
        // appendPath encodes each segment, so a brand or code containing a slash stays a single
        // segment. When the focused user has no token or is read-only, the builder also passes
        // through UriBuilderUtil.appendServiceOffice.
        Uri.Builder builder = new Uri.Builder();
        builder.path(mUri);
        builder.appendPath(mBrand).appendPath(mVendorCode);
        builder.appendQueryParameter("promoFilter", "promoOrWorse");

        //user
        UsersManager usersManager = UsersManager.getInstance();
        UsersManager.User user = usersManager.getFocusedUser();

        return (user.getUserToken() == null || user.isReadOnly()
                ? UriBuilderUtil.appendServiceOffice(builder, user) : builder).toString();
    }

    @Override
    public String getRequestData() {
        return null;
    }

    @Override
    public int getTimeout() {
        // 1000 * 60 gives a 60 000 ms timeout.
        return 1000 * 60;
    }

    /**
     * The constructor takes the code first and the brand second, the same order this task received
     * them in. bestOffersOnly is set to false because this task's list holds the extra offers.
     */
    public HttpTaskBrandOEM getBrandOemTask() {
        HttpTaskBrandOEM task = new HttpTaskBrandOEM(mVendorCode, mBrand);
        task.setAdditionalProposals(mAdditionalProposals);
        task.setRegion(region);
        task.setSettlement(settlement);
        task.setBestOffersOnly(false);

        task.setMaxDay(getMaxDay());
        task.setMaxPrice(getMaxPrice());
        task.setMinPrice(getMinPrice());
        task.setResponseCode(getResponseCode());
        return task;
    }

    public List<OEMItemERV> getFeaturedList() {
        return mAdditionalProposals;
    }

    public boolean isDataListEmpty() {
        // True for both a null list and an empty list.
        return mAdditionalProposals == null || mAdditionalProposals.isEmpty();

    }

    /**
     * Counts only the extra offers and returns 0 when the list is null.
     */
    public int sumSize() {
        int result = 0;
        if (mAdditionalProposals != null)
            result += mAdditionalProposals.size();
        return result;
    }

    public static boolean isTaskInProgress() {
        return isTaskInProgress;
    }
}
