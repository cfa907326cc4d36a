/*
 * Builds a GET request for the prices of one part, identified by brand and vendor code, and turns
 * the JSON price response into lists of offer view items. getURI puts together the path and query
 * from the brand and code, the parameters stored by the setters, the agent id, the prices source
 * and the settlement id, so the setters must run before the URI is read. execute unwraps
 * "PricesResponse" and reads the location, original detail, warehouses and three article blocks,
 * passing itself as the PricesStorage so the min price, max price and max delivery days build up
 * across every parsed offer. The prices source decides whether those blocks stay as separate lists
 * or are merged into the additional proposals. A static volatile flag, shared by all instances, is
 * raised by the observer constructors and cleared when a response code arrives.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;
import android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.PricesStorage;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.PricesSource;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.oem_item.OEMItemERV;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Product;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Warehouse;
import dratalia.ru.auto3n.modules.app.utils.CalculationsUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskBrandOEM extends HttpTaskUser implements PricesStorage {

    private static final String TAG = HttpTaskBrandOEM.class.getSimpleName();
    /**
     * Set only by the observer constructors and read in execute to log the time elapsed since
     * construction.
     */
    long start;
    private final Types TASK_TYPE = Types.OEM_BRAND_TASK;
    private final RequestType mRequestType = RequestType.GET;
    private final String mUri = "ui-server/v2/service/prices/prices/";
    private String mBrand;
    private String mVendorCode;
    private List<OEMItemERV> mCheapList;
    private List<OEMItemERV> mFastList;
    private List<OEMItemERV> mRequestedArticleList;
    private List<OEMItemERV> mProposalsForAnalogs;
    private List<OEMItemERV> mFeaturedList;
    private List<OEMItemERV> mAdditionalProposals;
    private PricesSource pricesSource = PricesSource.INTERNAL;
    /**
     * Filled by setBestOffersOnly, setMinRank and setAllowCrosses and read in getURI; being a
     * HashMap, the order of these query parameters in the URI is not fixed.
     */
    private HashMap<String, String> queryParams = new HashMap<>();
    private int mMaxDay;
    private int mMaxPrice;
    /**
     * Starts at Integer.MAX_VALUE so that the first parsed price always becomes the minimum, while
     * mMaxPrice starts at 0 so the first price always becomes the maximum too.
     */
    private int mMinPrice;
    private ArrayList<Warehouse> mWarehouses;
    private OEMItem mOriginalDetail;
    private String region;
    private String settlement;
    /**
     * A value of 0 means no agent was given, and getURI then leaves out selectedAgentId;
     * mSettlmetId uses 0 the same way for settlementId.
     */
    private Long mSelectedAgentId  = 0L;
    private Long mSettlmetId = 0L;
    /**
     * Static, so one flag covers every instance: any observer constructor sets it and any
     * instance's setResponseCode clears it.
     */
    private static volatile boolean isTaskInProgress = false;

    /**
     * This constructor neither starts the timer nor raises the in-progress flag, and, like the
     * public one, leaves mAdditionalProposals null.
     */
    HttpTaskBrandOEM(String vendorCode, String brand) {
        mCheapList = new ArrayList<>();
        mFastList = new ArrayList<>();
        mRequestedArticleList = new ArrayList<>();
        mFeaturedList = new ArrayList<>();
        mProposalsForAnalogs = new ArrayList<>();
        mWarehouses = new ArrayList<>();
        mOriginalDetail = null;

        mMaxDay = 0;
        mMaxPrice = 0;
        mMinPrice = Integer.MAX_VALUE;
        mBrand = brand;
        mVendorCode = vendorCode;
    }

    public HttpTaskBrandOEM(String vendorCode, String brand, Observer observer) {
        mCheapList = new ArrayList<>();
        mFastList = new ArrayList<>();
        mRequestedArticleList = new ArrayList<>();
        mFeaturedList = new ArrayList<>();
        mProposalsForAnalogs = new ArrayList<>();
        mWarehouses = new ArrayList<>();
        mOriginalDetail = null;

        mMaxDay = 0;
        mMaxPrice = 0;
        mMinPrice = Integer.MAX_VALUE;
        Log.i(TAG, "HttpTaskBrandOEM: ");
        start = System.currentTimeMillis();

        this.mObserver = observer;
        this.mBrand = brand;
        this.mVendorCode = vendorCode;
        // Raised here so isTaskInProgress reports true until setResponseCode or
        // setIsTaskInProgress clears it.
        isTaskInProgress = true;
    }

    public HttpTaskBrandOEM(String vendorCode, String brand, Observer observer, Long selectedAgentId, long settlementId) {
        // Delegating keeps the timer start and the in-progress flag that the three-argument
        // constructor sets.
        this(vendorCode, brand, observer);
        this.mSettlmetId = settlementId;
        this.mSelectedAgentId = selectedAgentId;
    }

    public String getOem() {
        return mVendorCode;
    }

    public String getBrand() {
        return mBrand;
    }

    public void setBestOffersOnly(boolean bestOffersOnly) {
        // Stored as a string; a second call replaces the earlier value, because the map holds one
        // value per key.
        queryParams.put("bestOffersOnly", String.valueOf(bestOffersOnly));
    }

    public void setMinRank(int minRank) {
        // Once set, getURI no longer adds its default minRank of 0.
        queryParams.put("minRank", String.valueOf(minRank));
    }

    public void setAllowCrosses(boolean allowCrosses) {
        // Once set, getURI no longer adds its default allowCrosses=true.
        queryParams.put("allowCrosses", String.valueOf(allowCrosses));
    }

    public void setPricesSource(PricesSource pricesSource) {
        this.pricesSource = pricesSource;
    }

    /**
     * Stores the caller's list references directly; in this class the cheap and fast lists are
     * filled only here, and execute later replaces the other three when the source is INTERNAL or
     * ALL.
     */
    public void setLists(List<OEMItemERV> cheapList, List<OEMItemERV> fastList, List<OEMItemERV> requestedArticleList, List<OEMItemERV> proposalsForAnalogs, List<OEMItemERV> featuredList) {
        mCheapList = cheapList;
        mFastList = fastList;
        mRequestedArticleList = requestedArticleList;
        mProposalsForAnalogs = proposalsForAnalogs;
        mFeaturedList = featuredList;
    }

    @Override
    public void setMaxDay(int day) {
        mMaxDay = day;
    }

    @Override
    public void setMaxPrice(int price) {
        mMaxPrice = price;
    }

    @Override
    public void setMinPrice(int price) {
        mMinPrice = price;
    }

    /**
     * Each array element wraps its data under "Warehouse"; id and name are copied when present,
     * and a nested "DeliveryPoint" object is handed to HttpTaskUserDeliveryPoints.initWithJson. A
     * JSONException ends the loop and returns the warehouses parsed up to that point.
     */
    private ArrayList<Warehouse> parseWarehouses(final JSONArray jsonWarehouses) {
        final ArrayList<Warehouse> warehouses = new ArrayList<>(jsonWarehouses.length());

        try {
            for (int i = 0; i < jsonWarehouses.length(); i++) {
                final JSONObject jsonWarehouse = jsonWarehouses.getJSONObject(i).getJSONObject("Warehouse");
                Log.i(getClass().getSimpleName(), jsonWarehouse.toString());
                final Warehouse warehouse = new Warehouse();

                if (!jsonWarehouse.isNull("id") && jsonWarehouse.has("id")) {
                    warehouse.setWhId(jsonWarehouse.getInt("id"));
                }
                if (!jsonWarehouse.isNull("name") && jsonWarehouse.has("name")) {
                    warehouse.setName(jsonWarehouse.getString("name"));
                }

                JSONObject jsonDeliveryPoint = null;

                if (!jsonWarehouse.isNull("deliveryPoint") && jsonWarehouse.has("deliveryPoint")) {
                    jsonDeliveryPoint = jsonWarehouse.getJSONObject("deliveryPoint").getJSONObject("DeliveryPoint");
                }

                if (jsonDeliveryPoint != null) {
                    HttpTaskUserDeliveryPoints.initWithJson(warehouse, jsonDeliveryPoint);
                }
                warehouses.add(warehouse);
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }

        return warehouses;
    }

    /**
     * Static and package-visible so other tasks can reuse it; each article holds
     * DetailPrice.prices, and every price entry becomes one OEMItemERV. Because the try surrounds
     * the outer loop, a JSONException or ParseException on one entry stops the whole block and
     * returns only the items parsed before it.
     */
    static ArrayList<OEMItemERV> parseArticlesBlock(final JSONArray jsonArticles, PricesStorage pricesStorage) {
        final ArrayList<OEMItemERV> articles = new ArrayList<>(jsonArticles.length());

        try {
            for (int i = 0; i < jsonArticles.length(); i++) {
                final JSONObject jsonArticle = jsonArticles.getJSONObject(i);

                if (jsonArticle != null) {
                    final JSONArray jsonPrices = jsonArticle.getJSONObject("DetailPrice").getJSONArray("prices");

                    if (jsonPrices != null) {
                        for (int j = 0; j < jsonPrices.length(); j++) {
                            final JSONObject jsonPrice = jsonPrices.getJSONObject(j);

                            if (jsonPrice != null) {
                                final OEMItem articleItem = new OEMItem();
                                final JSONObject jsonPriceItem = jsonPrice.getJSONObject("PriceItem");

                                // The PriceItem helper runs first and the DetailOffer helper
                                // second; the brand, oem and detailId from Detail are set after
                                // both, so they take precedence over anything the helpers put in
                                // those fields.
                                HttpTaskUserGetItemsFromBasket.initWithPriceItem(articleItem, jsonPriceItem);
                                final JSONObject jsonDetailOffer =
                                        jsonPriceItem.getJSONObject("detailOffer").getJSONObject("DetailOffer");
                                HttpTaskUserGetItemsFromBasket.initWithDetailOffer(articleItem, jsonDetailOffer);
                                final JSONObject jsonDetail = jsonDetailOffer.getJSONObject("detail").getJSONObject("Detail");
                                articleItem.getProduct().mBrand = jsonDetail.getString("brand");
                                articleItem.setModelCode(jsonDetail.getString("oem"));
                                // The same detailId is used for both the item id and the detail
                                // id.
                                articleItem.getProduct().setItemId(jsonDetail.getInt("detailId"));
                                articleItem.getProduct().setDetailId(jsonDetail.getInt("detailId"));
                                if (jsonPriceItem.has("wearPercent") && !jsonPriceItem.isNull("wearPercent")) {
                                    articleItem.getProduct().setWearPercent(jsonPriceItem.optDouble("wearPercent"));
                                }
                                if (jsonPriceItem.has("used") && !jsonPriceItem.isNull("used")) {
                                    articleItem.getProduct().setUsed(jsonPriceItem.optBoolean("used"));
                                }
                                if (jsonPriceItem.has("comment") && !jsonPriceItem.isNull("comment")) {
                                    articleItem.getProduct().setComment(jsonPriceItem.optString("comment"));
                                }
                                // The "used" flag is read above before the images, because it
                                // decides whether the images become used-info images or regular
                                // product images.
                                if (jsonPriceItem.has("images") && !jsonPriceItem.isNull("images")) {
                                    final JSONArray jsonImages = jsonPriceItem.getJSONArray("images");
                                    final ArrayList<String> images = new ArrayList<>();
                                    for (int m = 0; m < jsonImages.length(); m++) {
                                        images.add(jsonImages.get(m).toString());
                                    }
                                    if (articleItem.getProduct().isUsed()) {
                                        articleItem.getProduct().setUsedInfoImages(images.toArray(new String[images.size()]));
                                    } else {
                                        articleItem.getProduct().setImages(images.toArray(new String[images.size()]));
                                    }
                                }
                                // When the detail has no name, the item is still added, but
                                // without a title, without updating the price and day bounds and
                                // without warehouse ids, and the loop moves on to the next price.
                                try {
                                    articleItem.getProduct().setTitle(jsonDetail.getString("name"));
                                } catch (JSONException e) {
                                    articles.add(new OEMItemERV(OEMItemERV.States.SIMPLE_DATA_STATE, articleItem));
                                    continue;
                                }

                                if (pricesStorage != null) {
                                    // Delivery days count only when the product has a delivery; a
                                    // larger value raises the storage's max day.
                                    if (articleItem.getProduct().getDelivery() != null
                                            && articleItem.getProduct().getDelivery().getDays() > pricesStorage.getMaxDay()) {
                                        pricesStorage.setMaxDay(articleItem.getProduct().getDelivery().getDays());
                                    }
                                    // The cast truncates the price, so 1299.99 counts as 1299.
                                    // With fresh bounds the first offer of 1299 sets both min and
                                    // max to 1299, and a later offer of 800 lowers only the min.
                                    final int price = (int) articleItem.getProduct().getPrice();

                                    if (price < pricesStorage.getMinPrice()) {
                                        pricesStorage.setMinPrice(price);
                                    }

                                    if (price > pricesStorage.getMaxPrice()) {
                                        pricesStorage.setMaxPrice(price);
                                    }
                                }

                                final OEMItemERV articleERV = new OEMItemERV(OEMItemERV.States.SIMPLE_DATA_STATE, articleItem);
                                // The warehouse ids listed on the price item are copied onto the
                                // view item in their given order.
                                if (jsonPriceItem.has("warehouseIds") && !jsonPriceItem.isNull("warehouseIds")) {
                                    final JSONArray warehouseIdsJsonArray = jsonPriceItem.getJSONArray("warehouseIds");

                                    for (int k = 0; k < warehouseIdsJsonArray.length(); k++) {
                                        articleERV.addWarehouseId(warehouseIdsJsonArray.getInt(k));
                                    }
                                }
                                articles.add(articleERV);
                            }
                        }
                    }
                }
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return articles;
    }

    @Override
    public int getMaxDay() {
        return mMaxDay;
    }

    @Override
    public int getMaxPrice() {
        return mMaxPrice;
    }

    @Override
    public int getMinPrice() {
        return mMinPrice;
    }

    /**
     * Reads only the first entry of "places"; region and settlement change only when present and
     * non-null, so otherwise they keep earlier values, including those set through the setters. An
     * empty places array throws a JSONException, which is caught and leaves both fields unchanged.
     */
    private void parseLocation(final JSONObject jsonResponse) {

        try {
            if (jsonResponse.has("location")) {
                final JSONObject jsonPlace = jsonResponse.getJSONObject("location").getJSONObject("PricesLocation").
                        getJSONArray("places").getJSONObject(0).getJSONObject("Place");

                if (jsonPlace.has("regionName") && !jsonPlace.isNull("regionName")) {
                    region = jsonPlace.getString("regionName");
                }

                if (jsonPlace.has("settlementName") && !jsonPlace.isNull("settlementName")) {
                    settlement = jsonPlace.getString("settlementName");
                }
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates a fresh OEMItem with a new Product; it is assigned to mOriginalDetail before the
     * fields are read, so a JSONException part-way leaves a partly filled original detail in
     * place.
     */
    private void parseOriginalDetail(final JSONObject jsonResponse) {
        try {

            if (jsonResponse.has("originalDetail")) {
                final JSONObject jsonOriginalDetail =
                        jsonResponse.getJSONObject("originalDetail").getJSONObject("Detail");
                mOriginalDetail = new OEMItem();
                mOriginalDetail.setProduct(new Product());
                mOriginalDetail.getProduct().setBrand(jsonOriginalDetail.getString("brand"));
                mOriginalDetail.setModelCode(jsonOriginalDetail.getString("oem"));
                mOriginalDetail.getProduct().setItemId(jsonOriginalDetail.getInt("detailId"));
                mOriginalDetail.getProduct().setDetailId(jsonOriginalDetail.getInt("detailId"));

                // A missing name gives an empty title rather than a null one.
                if (jsonOriginalDetail.has("name")) {
                    mOriginalDetail.getProduct().setTitle(jsonOriginalDetail.getString("name"));
                } else {
                    mOriginalDetail.getProduct().setTitle("");
                }
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void execute(JSONObject... params) {
        final JSONObject jsonResponse;
        try {
            // params[0] is expected to be the full response with the PricesResponse object at its
            // top level.
            jsonResponse = params[0].getJSONObject("PricesResponse");
            parseLocation(jsonResponse);
            parseOriginalDetail(jsonResponse);
            // The warehouses array and the three article arrays below are required keys; if one is
            // missing, the JSONException skips every later step, so none of the result lists are
            // replaced.
            mWarehouses = parseWarehouses(jsonResponse.getJSONArray("warehouses"));

            // All three blocks are parsed with this task as storage, so the bounds reflect the
            // requested, featured and other offers together.
            final ArrayList<OEMItemERV> requestedArticleList = parseArticlesBlock(jsonResponse.getJSONArray("requested"), this);
            final ArrayList<OEMItemERV> featuredList = parseArticlesBlock(jsonResponse.getJSONArray("prices"), this);
            final ArrayList<OEMItemERV> proposalsForAnalogs = parseArticlesBlock(jsonResponse.getJSONArray("pricesOther"), this);
            // INTERNAL falls through to ALL by way of the empty statement, and both keep the three
            // blocks apart. EXTERNAL merges them into mAdditionalProposals in the order requested,
            // featured, others, and leaves the other lists as they were.
            switch (pricesSource) {
                case INTERNAL:;
                case ALL:
                    mRequestedArticleList = requestedArticleList;
                    mFeaturedList = featuredList;
                    mProposalsForAnalogs = proposalsForAnalogs;
                    break;
                case EXTERNAL:
                    // Sized in advance to the combined count of the three blocks.
                    mAdditionalProposals = new ArrayList<>(CalculationsUtil.sizeOf(requestedArticleList, featuredList, proposalsForAnalogs));
                    if (requestedArticleList != null) {
                        mAdditionalProposals.addAll(requestedArticleList);
                    }
                    if (featuredList != null) {
                        mAdditionalProposals.addAll(featuredList);
                    }
                    if (proposalsForAnalogs != null) {
                        mAdditionalProposals.addAll(proposalsForAnalogs);
                    }
                    break;
            }
            // Measured from the constructor that set start, so it covers the wait for the response
            // as well as parsing.
            long end = System.currentTimeMillis();
            Log.i(TAG, "execute: performance time is " + (end - start));
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void executeErrorResponse(JSONObject... jsonObject) {

    }

    @Override
    public void refresh() {
        // The observer receives this task with a null argument and reads the results through its
        // getters.
        if (mObserver != null) {
            mObserver.update(this, null);
        }
    }

    @Override
    public String getRequestData() {
        return null;
    }

    @Override
    public int getTimeout() {
        // Sixty seconds, in milliseconds.
        return 60 * 1000;
    }

    @Override
    public void setResponseCode(int responseCode) {
        // Clears the shared static flag for all instances, whatever the response code is.
        isTaskInProgress = false;
        mResponseCode = responseCode;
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

    /**
     * With brand ABC, code 123, no setters called, INTERNAL source and no settlement, the result
     * is the prices path followed by ABC/123 with the query
     * allowCrosses=true&minRank=0&promoFilter=promoOrWorse. appendPath encodes the brand and code
     * as path segments.
     */
    @Override
    public String getURI() {
        final Uri.Builder builder = new Uri.Builder();
        builder.path(mUri);
        builder.appendPath(mBrand).appendPath(mVendorCode);
        // The agent id is sent only when the focused user has no token and an agent id other than
        // 0 was given; a focused user must exist at this point.
        if (UsersManager.getInstance().getFocusedUser().getUserToken() == null && mSelectedAgentId != 0) {
            builder.appendQueryParameter("selectedAgentId", String.valueOf(mSelectedAgentId));
        }

        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        // These defaults are appended only when setAllowCrosses or setMinRank has not already
        // set a value for the same key.
        if (!queryParams.containsKey("allowCrosses")) {
            builder.appendQueryParameter("allowCrosses", String.valueOf(true));
        }
        if (!queryParams.containsKey("minRank")) {
            builder.appendQueryParameter("minRank", String.valueOf(0));
        }
        // INTERNAL is the default and is never sent; any other source is sent in its
        // String.valueOf form.
        if (!pricesSource.equals(PricesSource.INTERNAL)) {
            builder.appendQueryParameter("pricesSource", String.valueOf(pricesSource));
        }

        builder.appendQueryParameter("promoFilter", "promoOrWorse");
        // The settlement id is added only when it is not 0.
        if (mSettlmetId != 0) {
            builder.appendQueryParameter("settlementId", String.valueOf(mSettlmetId));
        }
        return builder.toString();
    }

    public List<OEMItemERV> getCheapList() {
        return mCheapList;
    }

    public List<OEMItemERV> getFastList() {
        return mFastList;
    }

    public List<OEMItemERV> getRequestedArticleList() {
        return mRequestedArticleList;
    }

    public List<OEMItemERV> getProposalsForAnalogs() {
        return mProposalsForAnalogs;
    }

    public List<OEMItemERV> getFeaturedList() {
        return mFeaturedList;
    }

    public boolean isDataListEmpty() {
        // True only when all six lists, the additional proposals included, together hold no items.
        return (sumSize() == 0);
    }

    public int sumSize() {
        // Includes mAdditionalProposals, so results merged under EXTERNAL count as well.
        return CalculationsUtil.sizeOf(mCheapList, mFastList, mFeaturedList, mRequestedArticleList, mProposalsForAnalogs, mAdditionalProposals);
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getSettlement() {
        return settlement;
    }

    public void setSettlement(String settlement) {
        this.settlement = settlement;
    }

    public List<OEMItemERV> getAdditionalProposals() {
        // Returns a new empty list when none was set, so callers need no null check, but anything
        // added to that list is not kept.
        return mAdditionalProposals == null ? new ArrayList<OEMItemERV>() : mAdditionalProposals;
    }

    void setAdditionalProposals(List<OEMItemERV> additionalProposals) {
        mAdditionalProposals = additionalProposals;
    }

    public static boolean isTaskInProgress() {
        return isTaskInProgress;
    }

    public static void setIsTaskInProgress(boolean isInProgress) {
        // Lets callers reset the shared flag directly, for example when a request ends without
        // reaching setResponseCode.
        HttpTaskBrandOEM.isTaskInProgress = isInProgress;
    }

    public OEMItem getOriginalDetail() {
        // Stays null unless execute found an originalDetail object in the response.
        return mOriginalDetail;
    }

    public ArrayList<Warehouse> getWarehouses() {
        // Empty until execute replaces it; it is replaced even when the response has no
        // warehouses.
        return mWarehouses;
    }
}
