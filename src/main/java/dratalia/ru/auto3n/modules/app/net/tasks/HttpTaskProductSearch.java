/*
 * Runs a GET product search for one product type and turns the JSON reply into list rows, a total
 * count and, on count requests, brand and attribute facets. A task is made in one of three ways:
 * with attribute and brand filters, without filters (which also asks for facet counts), or from an
 * already built URI whose sort, skip and limit are rewritten. getURI builds the query from the
 * fields, stores it in formedURI and returns it. execute then parses the reply, and refresh hands
 * the task to the observer, which reads getProductListItems, getTotal, getBrands and
 * getAttributes. The static helpers initWithAttributes and initWithPrices are the parsing steps
 * for one ProductInfo object.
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
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list.ItemPLProduct;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Category;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Product;
import dratalia.ru.auto3n.modules.app.utils.UriBuilderUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskProductSearch extends HttpTaskUser {
    private final HttpTaskUser.Types TASK_TYPE = HttpTaskUser.Types.PRODUCT_SEARCH_TASK;

    private final RequestType mRequestType = RequestType.GET;
    private static String TAG = "HttpTaskProductSearch";

    /**
     * Parsed result rows. Every constructor creates the list empty and only execute appends to it,
     * so a failed parse leaves it empty or partly filled.
     */
    private ArrayList<ItemPLProduct> productListItems;
    private int total;
    private List<Category.Attribute> brands;
    private int productTypeId;
    /**
     * Filters sent with the request: each key attribute maps to its selected value attributes, and
     * null means no attribute filter.
     */
    private HashMap<Category.Attribute, List<Category.Attribute>> attributesFiltes;
    /**
     * Attribute facets read from the reply. It is filled only when countValue is true, and stays
     * null otherwise or when the reply has no "attributes".
     */
    private HashMap<Category.Attribute, List<Category.Attribute>> attributes;
    private ArrayList<Category.Attribute> brandFilters;
    private final String mUri = "ui-server/v2/service/products/search";
    private int mSkipValue = 0;
    private int mLimitValue = 0;
    /**
     * minPriceValue 1, and maxPriceValue and maxDeliverySecondsValue at Integer.MAX_VALUE, mean
     * "not set": getURI leaves out a parameter while it holds that value.
     */
    private int minPriceValue = 1;
    private int maxPriceValue = Integer.MAX_VALUE;
    private int maxDeliverySecondsValue = Integer.MAX_VALUE;
    private boolean hasImagesValue;
    private HttpTaskProductSearch.SortingTypes sortValue = HttpTaskProductSearch.SortingTypes.PRICE;
    /**
     * When non-null, getURI returns this query string as it is. It is set by the pre-formed
     * constructor or stored by the first getURI call.
     */
    private String formedURI;

    /**
     * When true, the request carries count=true and execute also parses the "brands" and
     * "attributes" facets.
     */
    private boolean countValue;

    /**
     * Filtered search. countValue stays false, so the facets in the reply are not parsed.
     */
    public HttpTaskProductSearch(Observer mObserver, int productTypeId, int skip, int limit, HashMap<Category.Attribute, List<Category.Attribute>> attributesFiltes, ArrayList<Category.Attribute> brandFilters) {
        productListItems = new ArrayList<>();
        Log.i(TAG, "запрос с фильтрами");
        this.mObserver = mObserver;
        this.productTypeId = productTypeId;
        this.mSkipValue = skip;
        this.mLimitValue = limit;
        this.brandFilters = brandFilters;
        this.attributesFiltes = attributesFiltes;
        countValue = false;
        setRunning(true);
    }

    /**
     * Unfiltered search. countValue is true, so brands and attributes are filled from the reply.
     */
    public HttpTaskProductSearch(Observer mObserver, int productTypeId, int skip, int limit) {
        productListItems = new ArrayList<>();
        Log.i(TAG, "запрос без фильтров");
        this.mObserver = mObserver;
        this.productTypeId = productTypeId;
        this.mSkipValue = skip;
        this.mLimitValue = limit;
        countValue = true;
        setRunning(true);
    }

    /**
     * Reuses a query built by an earlier task, for example for the next page or a new sort.
     * Example: "...skip=0&limit=20&sort=price" with offset 40, limit 20 and PRICE_DESCEND becomes
     * "...skip=40&limit=20&sort=price.desc". A parameter that is missing from the string is not
     * added.
     */
    public HttpTaskProductSearch(Observer mObserver, String formedURI, int limit, int offset, SortingTypes sort) {
        productListItems = new ArrayList<>();
        Log.i(TAG, "запрос по заранее сформированной URI");
        sortValue = HttpTaskProductSearch.SortingTypes.PRICE;

//        мы должны удалить старую сортировку
        this.mObserver = mObserver;
        String sortString = sort.toString();
        // The sort parameter is rewritten to the new sort string. UNDEFINED
        // gives a null string, which leaves the URI unchanged.
        String formedURI2 = sortString != null ? formedURI.replaceAll("sort=[a-zA-Z]+([.][a-zA-Z]+)?", "sort=" + sort) : formedURI;
        // Only digit values are matched, so each skip= and limit= occurrence is replaced where it
        // stands.
        this.formedURI = formedURI2.replaceAll("skip=\\d+", "skip=" + offset);
        this.formedURI = this.formedURI.replaceAll("limit=\\d+", "limit=" + limit);

        countValue = false;
        setRunning(true);
    }

    /**
     * Builds a bare task for the static getURI: it has no observer, skip and limit are 0, and
     * setRunning is not called.
     */
    private HttpTaskProductSearch(int productTypeId, HashMap<Category.Attribute, List<Category.Attribute>> attributesFiltes) {
        productListItems = new ArrayList<>();
        this.productTypeId = productTypeId;
        this.attributesFiltes = attributesFiltes;
        countValue = false;
    }

    @Override
    public void execute(JSONObject... jsonObject) {
        try {
            // Only the first argument is read, and the reply must wrap its body in
            // "ProductSearchResponse".
            JSONObject psResponse = jsonObject[0].getJSONObject("ProductSearchResponse");

            // total is assigned before anything else, so it is kept even if later parsing throws.
            total = psResponse.getInt("total");
            // Facets are read only on count requests. "brands" is then required, and if it is
            // absent the exception also skips the product data.
            if (countValue) {
                JSONArray brands = psResponse.getJSONArray("brands");
                this.brands = new ArrayList<>();
                for (int i = 0; i < brands.length(); i++) {
                    JSONObject bc = brands.getJSONObject(i);
                    JSONObject pbc = bc.getJSONObject("ProductBrandCount");
                    JSONObject brand = pbc.getJSONObject("brand").getJSONObject("ProductBrand");

                    long brandId = brand.getLong("id");
                    String brandName = brand.getString("name");
                    Category.Attribute brandAttribute = new Category.Attribute(brandId, brandName, false);
                    this.brands.add(brandAttribute);
                }

                if (psResponse.has("attributes")) {
                    attributes = new HashMap<>();

                    JSONArray attributesResponse = psResponse.getJSONArray("attributes");

                    for (int j = 0; j < attributesResponse.length(); j++) {
                        JSONObject attributesCount = attributesResponse.getJSONObject(j).getJSONObject("ProductAttributeCount");

                        String name = attributesCount.getString("name");
                        long id = attributesCount.getLong("id");
                        Category.Attribute categoryAttribute = new Category.Attribute(id, name,true);

                        List<Category.Attribute> attrValues = new ArrayList<>();
                        JSONArray values = attributesCount.getJSONArray("values");

                        for (int i = 0; i < values.length(); i++) {
                            JSONObject value = values.getJSONObject(i).getJSONObject("ProductAttributeValueCount");

                            // Values with a zero count are dropped, so only choices that match
                            // some product are kept.
                            if (value.getInt("count")>=1) {

                                String valueTitle = value.getString("name");
                                long valueId = value.getLong("id");
                                attrValues.add(new Category.Attribute(valueId, valueTitle, false));
                            }
                        }
                        // Duplicates are found through Category.Attribute's equals and hashCode.
                        // On a repeat the first entry is kept, and the second is logged and
                        // ignored.
                        if (attributes.containsKey(categoryAttribute)) {
                            Log.e(TAG, "duplicate key!");
                        } else {
                            // An attribute whose values were all dropped is left out of the map.
                            if (!attrValues.isEmpty()) attributes.put(categoryAttribute, attrValues);
                        }
                    }

                }
            }

            // Each element of "data" becomes one ItemPLProduct row. A JSONException on any element
            // ends the loop, and rows already added are kept.
            if (psResponse.has("data")) {
                JSONArray dataArray = psResponse.getJSONArray("data");
                ItemPLProduct productListItem;
                for (int i = 0; i < dataArray.length(); i++) {
                    productListItem = new ItemPLProduct();

                    JSONObject dataResponse = dataArray.getJSONObject(i);
                    JSONObject productInfo = dataResponse.getJSONObject("ProductInfo");

                    Product product = new Product();
                    int productId = productInfo.getInt("productId");
                    product.setItemId(productId);//для формирования ссылки на продукт
                    product.setProductId(productId);


                    // A missing key and a JSON null both give a null image URI.
                    String mainImage = productInfo.has("mainImage") && !productInfo.isNull("mainImage")
                            ? productInfo.getString("mainImage") : null;
                    product.setMainImageUri(mainImage);

                    JSONObject detail = productInfo.getJSONObject("detail").getJSONObject("Detail");
                    String brand = detail.getString("brand");
                    product.setBrand(brand);

                    String title = detail.getString("name");
                    product.setTitle(title);

                    // score is optional; without it the product's score is left as it is.
                    if (detail.has("score") && !detail.isNull("score")) {
                        double score = detail.getDouble("score");
                        product.setScore(score);
                    }


                    /**запись в дто этих товаров особенностей дополнительно **/
                    initWithAttributes(productInfo, product);

                    // "oem" is required. The base OEMItem carries the product and its type id, and
                    // initWithPrices turns it into one or more entries of the row.
                    OEMItem oemItem = new OEMItem(detail.getString("oem"), product);
                    oemItem.setProductTypeId(productInfo.getInt("productTypeId"));

                    initWithPrices(productInfo, productListItem, oemItem);


                    productListItems.add(productListItem);
                }

            }

        } catch (JSONException e) {
            // Every JSON error lands here and is only printed, so the results hold whatever was
            // parsed before the failure.
            e.printStackTrace();
        }
    }

    /**
     * Установка в продукт список аттрибутов которые есть в продукте
     * @param productInfo обьект который используется для парсинга и записи данных
     * @param product товар на которой записываем данные
     * @throws JSONException
     */
    static void initWithAttributes(JSONObject productInfo, Product product) throws JSONException {
        // Without an "attributes" array nothing is added and createEditedAttributesList is not
        // called.
        if (productInfo.has("attributes")) {
            JSONArray attributes = productInfo.getJSONArray("attributes");
            for (int i = 0; i < attributes.length(); i++) {
                JSONObject pa = attributes.getJSONObject(i);
                // A missing "ProductAttribute" wrapper throws outside the inner try and aborts the
                // caller. Only errors inside parseAttribute are logged and skipped, one attribute
                // at a time.
                JSONObject productAttribute = pa.getJSONObject("ProductAttribute");
                try {
                    product.addAttribute(HttpTaskProductCard.parseAttribute(productAttribute));
                } catch (JSONException e) {
                    Log.e("HttpTaskProductSearch", e.getLocalizedMessage());
                }
            }
            product.createEditedAttributesList();
        }
    }

    /**
     * Adds one OEMItem per price offer to the row, or the unpriced base item when the "prices"
     * array is empty. Example: two PriceItem entries give two clones of oemItem, each filled from
     * its own price and detail offer.
     */
    static void initWithPrices(JSONObject productInfo, ItemPLProduct productListItem, OEMItem oemItem) {
        try {

                JSONArray prices = productInfo.getJSONArray("prices");
                if (prices.length() == 0) {
                    productListItem.addOemItem(oemItem);
                } else {
                    for (int p = 0; p < prices.length(); p++) {
                        // Each offer gets its own clone, so price and offer fields are set per
                        // entry and not on the base item.
                        OEMItem oemItemPrice = oemItem.clone();

                        JSONObject priceItem = prices.getJSONObject(p).getJSONObject("PriceItem");

                        HttpTaskUserGetItemsFromBasket.initWithPriceItem(oemItemPrice, priceItem);

                        JSONObject detailOffer = priceItem.getJSONObject("detailOffer").getJSONObject("DetailOffer");
                        HttpTaskUserGetItemsFromBasket.initWithDetailOffer(oemItemPrice, detailOffer);
                        // The nested detail of the offer is optional; when it has a score, that
                        // score is set on the clone's product.
                        if (detailOffer.has("detail") && !detailOffer.isNull("detail")) {
                            JSONObject detail = detailOffer.getJSONObject("detail").getJSONObject("Detail");

                            if (detail.has("score") && !detail.isNull("score")) {
                                double score = detail.getDouble("score");
                                oemItemPrice.getProduct().setScore(score);
                            }
                        }
                        productListItem.addOemItem(oemItemPrice);
                    }
                }
            } catch(JSONException | ParseException | CloneNotSupportedException e){
                e.printStackTrace();
                productListItem.addOemItem(oemItem);
            }
    }

    @Override
    public void refresh() {
        if (mObserver != null) {
            mObserver.update(this, null);
        }
    }

    @Override
    public void setResponseCode(int code) {
        mResponseCode = code;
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
    public String getRequestData() {
        return null;
    }

    @Override
    public String getURI() {

        // After the first call the URI is stored here. Later calls to setPriceFrom, setPriceTo,
        // setMaxDeliverySeconds, setHasImages or setSorting no longer change it; only
        // setCountValue patches the stored string.
        if (formedURI != null) {
            Log.i(TAG, "formedURI: "+formedURI);
            return formedURI;
        }
        Uri.Builder builder = new Uri.Builder();
        builder.path(mUri);
        // The product type id becomes the last path segment, for example ".../products/search/12".
        builder.appendEncodedPath(String.valueOf(productTypeId));
        builder.appendQueryParameter("count", String.valueOf(countValue));
        if (attributesFiltes != null) {
            // Each selected value is sent as its own pair under the id of its key, so key 7 with
            // values 3 and 5 adds filter[7]=3 and filter[7]=5.
            for (Map.Entry<Category.Attribute, List<Category.Attribute>> entry : attributesFiltes.entrySet()) {
                for (int i = 0; i < entry.getValue().size(); i++) {
                    builder.appendQueryParameter("filter[" + entry.getKey().getId() + "]", String.valueOf(entry.getValue().get(i).getId()));
                }
            }
        }
        if (brandFilters != null && !brandFilters.isEmpty()) {
            for (Category.Attribute attribute : brandFilters) {
                // Several brands repeat the brandId parameter, one per brand.
                builder.appendQueryParameter("brandId", Long.valueOf(attribute.getId()).toString());
            }
        }
        if (minPriceValue != 1) builder.appendQueryParameter("minPrice", String.valueOf(minPriceValue));
        if (maxPriceValue != Integer.MAX_VALUE) builder.appendQueryParameter("maxPrice", String.valueOf(maxPriceValue));
        // The delivery limit is sent as its absolute value, so -3600 is sent as 3600.
        if (maxDeliverySecondsValue!= Integer.MAX_VALUE) builder.appendQueryParameter("maxDeliverySeconds", String.valueOf(Math.abs(maxDeliverySecondsValue)));
        if (hasImagesValue) builder.appendQueryParameter("hasImages", "true");
        builder.appendQueryParameter("skip", String.valueOf(mSkipValue));
        builder.appendQueryParameter("limit", String.valueOf(mLimitValue));
        // UNDEFINED has a null string form, so no sort parameter is added for it.
        if (sortValue.toString() != null) builder.appendQueryParameter("sort", String.valueOf(sortValue));
        UsersManager.User focusedUser = UsersManager.getInstance().getFocusedUser();
        // When the user has no token, the service office parameters from UriBuilderUtil are added,
        // and the returned builder replaces the current one.
        if (focusedUser.getUserToken() == null)
            //добавить данные сервисного сервера
            builder = UriBuilderUtil.appendServiceOffice(builder, focusedUser);
        this.formedURI = builder.toString();
        return builder.toString();
    }

    public ArrayList<ItemPLProduct> getProductListItems() {
        return productListItems;
    }

    public int getTotal() {
        return total;

    }

    public List<Category.Attribute> getBrands() {
        return brands;
    }

    public void setPriceFrom(int i) {
        minPriceValue = i;
    }

    public void setPriceTo(int i) {
        maxPriceValue = i;
    }

    public void setMaxDeliverySeconds(int i) {
        maxDeliverySecondsValue = i;
    }

    public boolean isCountValue() {
        return countValue;
    }

    public void setCountValue(boolean countValue) {
        this.countValue = countValue;
        // Keeps a stored URI in step with the flag. The pattern needs a "&" after the value, which
        // URIs built by getURI have, since skip and limit come after count.
        if (formedURI!= null) formedURI = formedURI.replaceAll("count=[a-z]+&", "count="+countValue+"&");
    }

    public void setHasImages(boolean hasImages) {
        hasImagesValue = hasImages;
    }

    public HashMap<Category.Attribute, List<Category.Attribute>> getAttributes() {
        return attributes;
    }

    /**
     * Sort orders, each with a numeric code (intValue, byInt) and a query string form (toString).
     */
    public enum SortingTypes {
        PRICE_ASCEND(1),
        PRICE_DESCEND(2),
        DELIVERY_ASCEND(3),
        DELIVERY_DESCEND(4),
        PRICE(5),
        UNDEFINED(0);

        int value;

        public int intValue() {
            return value;
        }

        /**
         * Codes outside 1 to 5 map to UNDEFINED.
         */
        public static SortingTypes byInt(int i) {
            switch (i) {
                case 1:
                    return PRICE_ASCEND;
                case 2:
                    return PRICE_DESCEND;
                case 3:
                    return DELIVERY_ASCEND;
                case 4:
                    return DELIVERY_DESCEND;
                case 5:
                    return PRICE;
                default:
                    return UNDEFINED;
            }
        }

        SortingTypes(int value) {
            this.value = value;
        }

        /**
         * Returns the value sent as the sort parameter; getURI also uses it through
         * String.valueOf. UNDEFINED returns null, which getURI and the pre-formed constructor both
         * treat as "leave sort out or unchanged".
         */
        @Override
        public String toString() {
            switch (this) {
                case PRICE_ASCEND:
                    return "price.asc";
                case PRICE_DESCEND:
                    return "price.desc";
                case DELIVERY_ASCEND:
                    return "delivery.asc";
                case DELIVERY_DESCEND:
                    return "delivery.desc";
                case PRICE:
                    return "price";
                default:
                    return null;
            }
        }
    }


    public void setSorting(HttpTaskProductSearch.SortingTypes sort) {
        this.sortValue = sort;
    }


    /**
     * Builds the query string for a type id and a filter map without running a search:
     * count=false, skip and limit 0, default price sort. Example: id 12 with no filter gives
     * "ui-server/v2/service/products/search/12?count=false&skip=0&limit=0&sort=price", plus
     * service office data when the user has no token.
     */
    public static String getURI(int subgroupTreeNodeId, HashMap<Category.Attribute, List<Category.Attribute>> filter) {
        HttpTaskProductSearch hts = new HttpTaskProductSearch(subgroupTreeNodeId, filter);
        return hts.getURI();
    }

}
