/*
 * Builds a unified search GET request for one query and parses the server's reply into items for
 * display. getURI composes the path and parameters from the edited query, the search type, paging
 * and the focused user. execute reads paging and the query id, then a suggested action,
 * auto-detected VINs, brands and OEMs, then categories, and last either product or detail items
 * chosen by the search type. Error payloads go to executeErrorResponse, which reads identified
 * vehicles or indexation progress. Vehicle data from both paths passes through setCarsContainer,
 * which picks a single VIN item or a multi-vehicle catalogs item, and refresh hands the task to
 * the observer.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.UnifiedSearchResponse;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list.ItemPLProduct;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchCatalogsItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchCategoryItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchDetailItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchProgressItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchTabsItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchVinItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Category;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Product;
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.marketing.MarketingActionInfo;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.UriBuilderUtil;
import dratalia.ru.auto3n.modules.app.utils.VinFrameUtil;
import dratalia.ru.auto3n.modules.web.model.dto.promotions.MarketingActionInfoDTO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements UnifiedSearchResponse. Result lists are kept both as a per-call delta and as running
 * totals, so the totals keep growing if execute runs more than once on the same instance.
 */
public class HttpTaskUserUnifiedSearch extends HttpTaskUser implements UnifiedSearchResponse {

    private static final String TAG = HttpTaskUserUnifiedSearch.class.getSimpleName();
    /**
     * Default page size. It is used as the initial limit and is exposed through getDelta.
     */
    private static final int DELTA = 25;

    private final Types TASK_TYPE = Types.UNIFIED_SEARCH;
    private final RequestType REQUEST_TYPE = RequestType.GET;

    /**
     * Relative service path. getURI may add a "products" segment and query parameters to it.
     */
    private final String mUri = "ui-server/v2/service/unifiedSearch";

    /**
     * Query after getEditedQuery. The first constructor also trims it; the other two keep it as
     * edited, and they may leave it null when given a null query.
     */
    private String query = "";
    private Integer total = 0;
    private Integer skip = 0;
    /**
     * Appended to the URI only when positive. The third constructor copies its value into limit
     * and skip.
     */
    private Integer scope = 0;
    private Integer limit = DELTA;

    /**
     * Flag given to VIN items that onSingleCarsContainer creates or updates; set through
     * setInGarage.
     */
    private boolean isInGarage;

    /**
     * Category filter sent as "categoryIds", and only for the product search types.
     */
    private Integer categoryId;

    private SearchType searchType;

    /**
     * All detail items parsed so far. The matching Delta field holds only the items from the
     * latest parseDetails call.
     */
    private ArrayList<UnifiedSearchDetailItem> mUSDetailItems = new ArrayList<>();
    private ArrayList<UnifiedSearchDetailItem> mUSDetailItemsDelta;
    private ArrayList<ItemPLProduct> mUSProductItemsDelta;
    private ArrayList<ItemPLProduct> mUSProductItems = new ArrayList<>();
    /**
     * VIN items found in the response. parseAutodetectedInfo replaces this set on each call, and
     * setCarsContainer sets it to null when more than one vehicle is found.
     */
    private Set<UnifiedSearchVinItem> mUSVinItems = new HashSet<>();
    private ArrayList<UnifiedSearchCategoryItem> mUSCategoryItems = new ArrayList<>();

    /**
     * Non-null only when several vehicles were found. While it is set, getUSCategoryItems returns
     * an empty list.
     */
    private UnifiedSearchCatalogsItem mUSCatalogsItem;
    private UnifiedSearchProgressItem mProgressItem;

    private String vin;
    private List<CarsContainer> mCarsContainer;
    private SuggestedAction suggestedAction;

    /**
     * Id returned by the server (0 when absent). A later task can send it back as previousQueryId.
     */
    private long queryId;
    private long previousQueryId;
    /**
     * Words of the edited query. parseCategories needs it to be non-null, and
     * createCategoriesLocally matches each word against local categories.
     */
    private String[] splittedQuery;

    /**
     * Brands and OEMs detected by the server. They are added to across execute calls and never
     * cleared.
     */
    private HashSet<String> brands = new HashSet<>();
    private HashSet<String> oems = new HashSet<>();


    /**
     * Starts an initial product search with default paging: limit DELTA and skip 0. The trimmed
     * query is also split into words here.
     */
    public HttpTaskUserUnifiedSearch(String query) {
        super();
        final String editedQuery = getEditedQuery(query);
        if (editedQuery != null) {
            this.query = editedQuery.trim();
            splittedQuery = this.query.split(" ");
        }
        this.searchType = SearchType.INITIAL_PRODUCTS;
    }

    /**
     * Negative limit or skip values are ignored and the defaults (DELTA and 0) are kept. For
     * example, limit -1 with skip 50 gives limit 25 and skip 50.
     */
    public HttpTaskUserUnifiedSearch(String query, int limit, int skip, Observer callback, SearchType searchType,
                                     long previousQueryId) {
        super();
        final String editedQuery = getEditedQuery(query);
        this.query = editedQuery;
        this.previousQueryId = previousQueryId;
        if (editedQuery != null) {
            splittedQuery = editedQuery.split(" ");
        }
        if (limit >= 0) {
            this.limit = limit;
        }
        if (skip >= 0) {
            this.skip = skip;
        }
        mObserver = callback;
        this.searchType = searchType;
    }

    public HttpTaskUserUnifiedSearch(String query, Observer callback, SearchType searchType,
                                     long previousQueryId) {
        super();
        final String editedQuery = getEditedQuery(query);
        this.query = editedQuery;
        if (editedQuery != null) {
            splittedQuery = editedQuery.split(" ");
        }
        // scope is still 0 at this point, so limit and skip both become 0, and getURI then sends
        // "limit=0".
        this.limit = scope;
        this.skip = scope;
        this.searchType = searchType;
        mObserver = callback;
        this.previousQueryId = previousQueryId;
    }

    /**
     * Queries of one or two words are returned unchanged. Longer ones keep only words longer than
     * three characters or made of ASCII letters, digits and spaces. For example, "фильтр и 3"
     * keeps "фильтр" (six letters) and "3" (a digit) but drops the Cyrillic "и", giving "фильтр
     * 3".
     */
    private String getEditedQuery(String query) {
        if (query == null) return null;
        final String[] stringsArray = query.split(" ");
        if (stringsArray.length < 3) return query;

        String editedQuery = "";
        for (final String str : stringsArray)
            if (str.length() > 3 || str.matches("[a-zA-Z 0-9]+"))
                editedQuery = editedQuery.concat(str).concat(" ");

        return editedQuery.trim();
    }

    /**
     * Returns null when the inner "SuggestedAction" object is absent or null. If "suggestedAction"
     * itself is missing, getJSONObject throws, the error is logged and null is returned. Unknown
     * type strings map to UNDEFINED, and brand, oem and vin stay null when the server sends null
     * for them.
     */
    private SuggestedAction parseSuggestedAction(JSONObject response) {
        SuggestedAction suggestedAction = null;
        try {
            SuggestedAction.Type type = SuggestedAction.Type.UNDEFINED;
            final JSONObject suggestedActionJO = response.getJSONObject("suggestedAction");
            if (suggestedActionJO != null) {
                if (suggestedActionJO.has("SuggestedAction") && !suggestedActionJO.isNull("SuggestedAction")) {
                    final JSONObject jsonObject = suggestedActionJO.getJSONObject("SuggestedAction");
                    switch (jsonObject.getString("type")) {
                        case "DETAILS_BY_OEM":
                            type = SuggestedAction.Type.DETAILS_BY_OEM;
                            break;
                        case "VIN_SEARCH":
                            type = SuggestedAction.Type.VIN_SEARCH;
                            break;
                        case "PRICES":
                            type = SuggestedAction.Type.PRICES;
                            break;
                    }
                    suggestedAction = new SuggestedAction(type);
                    if (!jsonObject.isNull("brand"))
                        suggestedAction.setBrand(jsonObject.getString("brand"));
                    if (!jsonObject.isNull("oem"))
                        suggestedAction.setOem(jsonObject.getString("oem"));
                    if (!jsonObject.isNull("vin"))
                        suggestedAction.setVin(jsonObject.getString("vin"));
                } else {
                    return null;
                }
            }
        } catch (JSONException e) {
            Log.e(getClass().getSimpleName(), "Failed to parse SuggestedAction: " + e.getLocalizedMessage());
        }
        return suggestedAction;
    }

    public boolean hasBrands() {
        return !brands.isEmpty();
    }

    public boolean hasOems() {
        return !oems.isEmpty();
    }

    /**
     * The VIN set is reset before parsing, so VINs from an earlier response are dropped. When
     * "vins" is present, setCarsContainer runs with isIndexed true, using any cars container kept
     * from an earlier error response.
     */
    private void parseAutodetectedInfo(JSONObject response) {
        mUSVinItems = new HashSet<>();
        try {
            if (response.has("autodetectedInfo"))
                if (response.getJSONObject("autodetectedInfo").has("AutodetectedInfo")) {
                    final JSONObject AIJS = response.getJSONObject("autodetectedInfo")
                            .getJSONObject("AutodetectedInfo");

                    if (AIJS.has("vins")) {
                        final JSONArray array = AIJS.getJSONArray("vins");
                        for (int i = 0; i < array.length(); i++) {
                            mUSVinItems.add(new UnifiedSearchVinItem(array.getString(i)));
                        }
                        setCarsContainer(mCarsContainer, true);
                    }

                    if (AIJS.has("brands")) {
                        final JSONArray brandsJA = AIJS.getJSONArray("brands");
                        for (int i = 0; i < brandsJA.length(); i++)
                            brands.add(brandsJA.getString(i));
                    }

                    if(AIJS.has("oems")) {
                        final JSONArray oemsJA = AIJS.getJSONArray("oems");
                        for (int i = 0; i < oemsJA.length(); i++)
                            oems.add(oemsJA.getString(i));
                    }
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each entry is read from Item.product.Product. Prices come from the Item level through
     * HttpTaskProductSearch.initWithPrices, which is expected to attach the OEM item that the
     * score line then reads.
     */
    private void parseProducts(JSONArray array) {
        try {
            mUSProductItemsDelta = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                final JSONObject itemJS = array.getJSONObject(i).getJSONObject("Item");
                android.util.Log.i(getClass().getSimpleName(), "itemJS: " + itemJS);
                final JSONObject productJS = itemJS.getJSONObject("product").getJSONObject("Product");
                final ItemPLProduct iPLObject = new ItemPLProduct();
                final Product product = new Product();
                // The item id and the product id both take the server's productId.
                product.setItemId(productJS.getInt("productId"));
                product.setProductId(productJS.getInt("productId"));
                product.setBrand(productJS.getString("brand"));
                product.setTitle(productJS.getString("name"));
                product.setMainImageUri(productJS.has("imageUrl") && !productJS.isNull("imageUrl") ?
                        productJS.getString("imageUrl") : null);
                HttpTaskProductSearch.initWithAttributes(productJS, product);
                OEMItem oemItem = new OEMItem(productJS.getString("oem"), product);
                oemItem.setProductTypeId(productJS.getInt("categoryId"));
                HttpTaskProductSearch.initWithPrices(itemJS, iPLObject, oemItem);
                if (productJS.has("score") && !productJS.isNull("score")) {
                    iPLObject.getOemItem().getProduct().setScore(productJS.getDouble("score"));
                }
                mUSProductItemsDelta.add(iPLObject);
            }
            // The running list is extended only after the whole array parses. A JSONException
            // leaves the delta holding the entries read so far and leaves the running list
            // unchanged.
            mUSProductItems.addAll(mUSProductItemsDelta);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Entries without Item.detail.Detail are skipped. Each kept entry becomes one detail item
     * holding its highlights and price data. As with products, the running list is extended only
     * when the whole array parses.
     */
    private void parseDetails(JSONArray array) {
        try {

            mUSDetailItemsDelta = new ArrayList<>();

            for (int i = 0; i < array.length(); i++) {
                final JSONObject itemJS = array.getJSONObject(i).getJSONObject("Item");
                if (itemJS.has("detail") && itemJS.getJSONObject("detail").has("Detail")) {
                    final UnifiedSearchDetailItem item = new UnifiedSearchDetailItem();

                    final JSONArray highlights = array.getJSONObject(i).getJSONObject("Item").getJSONArray("highlights");
                    final JSONArray prices = array.getJSONObject(i).getJSONObject("Item").getJSONArray("prices");

                    final JSONObject detailJS = itemJS.getJSONObject("detail").getJSONObject("Detail");
                    final String oem = detailJS.getString("oem");
                    final String name = detailJS.has("name") ? detailJS.getString("name") : null;
                    final String brand = detailJS.getString("brand");
                    final int detailId = detailJS.getInt("detailId");
                    // Price 0.0 is only a placeholder; the price loop below sets the real price.
                    final Product product = new Product(-1, name, brand, 0.0, detailId);
                    final OEMItem detail = new OEMItem(oem, product);
                    detail.getProduct().setDetailId(detailJS.getInt("detailId"));
                    item.setDetail(detail);

                    for (int j = 0; j < highlights.length(); j++) {
                        final JSONObject highlightJS = highlights.getJSONObject(j).getJSONObject("Highlight");
                        String highlightText = "";
                        String plainText = "";
                        if (highlightJS.has("highlightText")) highlightText = highlightJS.getString("highlightText");
                        if (highlightJS.has("plainText")) plainText = highlightJS.getString("plainText");
                        item.addHighlight(new UnifiedSearchDetailItem.Highlight(highlightText, plainText));
                    }

                    // Each PriceItem overwrites price, maxPrice, marketing info, delivery and
                    // available amount. When there are several price items, the last one to carry
                    // a field wins.
                    for (int j = 0; j < prices.length(); j++) {
                        final JSONObject priceItemJS = prices.getJSONObject(j).getJSONObject("PriceItem");

                        if (priceItemJS.has("price")) detail.getProduct().setPrice(priceItemJS.getInt("price"));
                        if (priceItemJS.has("maxPrice")) detail.getProduct().setMaxPrice(priceItemJS.getInt("maxPrice"));
                        if(priceItemJS.has("marketingActionInfo") && !priceItemJS.isNull("marketingActionInfo")){
                            MarketingActionInfoDTO marketingActionInfo = new Gson().fromJson(priceItemJS.getJSONObject("marketingActionInfo").getJSONObject("MarketingActionInfo").toString(), MarketingActionInfoDTO.class);
                            detail.getProduct().setMarketingActionInfo(new MarketingActionInfo(marketingActionInfo));
                        }
                        // The date has no zone designator, so SimpleDateFormat reads it in the
                        // device's default time zone. A parse failure leaves the delivery unset
                        // and does not stop the loop.
                        if (priceItemJS.has("deliveryDateMin")) {
                            try {
                                detail.getProduct().setDelivery(
                                                new Delivery(
                                                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
                                                .parse(priceItemJS.getString("deliveryDateMin"))));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        if (priceItemJS.has("availableAmount")) detail.setItems(priceItemJS.getInt("availableAmount"));
                    }
                    mUSDetailItemsDelta.add(item);
                }
            }
            mUSDetailItems.addAll(mUSDetailItemsDelta);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when the query has at least four characters and local categories are loaded.
     * Server category codes are mapped to local categories through their insertion key, and
     * unknown codes are logged and skipped. Items are appended to the existing list, so they
     * accumulate across calls.
     */
    private void parseCategories(JSONObject response) {
        if (splittedQuery == null || StateUtil.categoriesContainer == null || query.length() < 4) return;

        if (mUSCategoryItems == null) mUSCategoryItems = new ArrayList<>();

        try {
            final JSONArray array = response.getJSONArray("categories");
            android.util.Log.i(getClass().getSimpleName(), array.toString());

            for (int i = 0; i < array.length(); i++) {
                final JSONObject categoryJS = array.getJSONObject(i).getJSONObject("Category");
                final Category category = StateUtil.categoriesContainer.getCategory(
                        StateUtil.categoriesContainer.getProductIdByInsertionKey(categoryJS.getString("code")));

                if (category != null) {
                    final UnifiedSearchCategoryItem item = new UnifiedSearchCategoryItem(category);
                    item.setCategoryId(categoryJS.getInt("categoryId"));

                    final JSONArray attributeFiltersJA = categoryJS.getJSONArray("suggestedAttributeFilters");
                    if (attributeFiltersJA != null && attributeFiltersJA.length() > 0) {
                        final HashMap<Category.Attribute, List<Category.Attribute>> attributeFilters = new HashMap<>();

                        // Each suggested attribute becomes a key, and its values are paired with
                        // valueIds by index. For example, valueIds [5, 7, 9] with values ["a",
                        // "b"] gives two values, and the id 9 is dropped.
                        for (int am = 0; am < attributeFiltersJA.length(); am++) {
                            final JSONObject attributeJA = attributeFiltersJA.getJSONObject(am)
                                    .getJSONObject("CategoryAttribute");
                            final Category.Attribute attribute = new Category.Attribute(
                                    attributeJA.isNull("categoryAttributeId") ? -1L : attributeJA.getLong("categoryAttributeId"),
                                    attributeJA.getString("name"), true);
                            final List<Category.Attribute> values = new ArrayList<>();
                            final JSONArray valueIds = attributeJA.getJSONArray("valueIds");
                            final JSONArray valuesA = attributeJA.getJSONArray("values");
                            for (int vI = 0; vI < valueIds.length(); vI++)
                                if (valuesA.length() > vI)
                                    values.add(new Category.Attribute(valueIds.getLong(vI),
                                            valuesA.getString(vI), false));

                            attributeFilters.put(attribute, values);
                        }

                        item.setAttributeFilters(attributeFilters);
                    }
                    mUSCategoryItems.add(item);
                } else {
                    android.util.Log.e(getClass().getSimpleName(), "category for code " + categoryJS.getString("code") + " is null");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This also runs after a JSONException, so a malformed categories array still falls back
        // to matching the query words locally.
        if (mUSCategoryItems.isEmpty()) {
            createCategoriesLocally();
            android.util.Log.i(getClass().getSimpleName(), "parseCategories has created " + mUSCategoryItems.size() + " Categories locally");
        } else {
            android.util.Log.i(getClass().getSimpleName(), "parseCategories has returned " + mUSCategoryItems.size() + " Categories");
        }
    }

    /**
     * Each query word longer than three characters is looked up in the local categories. Equal
     * items are removed first through contains, and then any item whose category name is already
     * in the list is skipped.
     */
    private void createCategoriesLocally() {
        List<UnifiedSearchCategoryItem> categoryItems = new ArrayList<>();

        for (String s : splittedQuery) {
            if (s.length() > 3) {
                ArrayList<Category> subCategories = StateUtil.categoriesContainer.contain(s);

                if (subCategories != null && subCategories.size() != 0) {
                    for (Category category : subCategories) {
                        UnifiedSearchCategoryItem item = new UnifiedSearchCategoryItem(category);

                        if (!categoryItems.contains(item)) {
                            categoryItems.add(item);
                        }
                    }
                }
            }
        }
        if (categoryItems.size() > 0) {
            for (int i = 0; i < categoryItems.size(); i++) {
                UnifiedSearchCategoryItem localCategory = categoryItems.get(i);
                // true when a category with the same name is already present
                boolean isUnique = false;
                for (int j = 0; j < mUSCategoryItems.size(); j++) {
                    UnifiedSearchCategoryItem innerCategory = mUSCategoryItems.get(j);
                    if (innerCategory.getCategory() != null &&
                            localCategory.getCategory().name.equals(innerCategory.getCategory().name)) {
                        isUnique = true;
                        break;
                    }
                }
                if (!isUnique) {
                    mUSCategoryItems.add(localCategory);
                }
            }
        }
    }

    /**
     * Missing fields fall back to total 10, limit 10, skip 0 and queryId 0. The parse order
     * matters: autodetected info can set the VIN and catalogs items before categories are read.
     * CHECK_DETAILS and CHECK_PRODUCTS parse no items at all. A JSONException stops parsing at
     * that step and is only logged.
     */
    @Override
    public void execute(JSONObject... jsonResult) {
        try {
            JSONObject response = jsonResult[0].getJSONObject("UnifiedSearchResponse");
            total = response.has("total") ? response.getInt("total") : 10;
            limit = response.has("limit") ? response.getInt("limit") : 10;
            skip = response.has("skip") ? response.getInt("skip") : 0;
            queryId = response.has("queryId") ? response.getLong("queryId") : 0;

            suggestedAction = parseSuggestedAction(response);

            parseAutodetectedInfo(response);

            parseCategories(response);
            final JSONArray jsonArray = response.getJSONArray("items");
            switch (searchType) {
                case DETAILS:
                case INITIAL_DETAILS:
                    parseDetails(jsonArray);
                    break;
                case INITIAL_PRODUCTS:
                case PRODUCTS:
                    parseProducts(jsonArray);
                    break;
            }

        } catch (JSONException e) {
            Log.e(getClass().getSimpleName(), e.getLocalizedMessage());
        }
    }

    /**
     * Notifies the observer with this task and a null argument. Nothing happens when no callback
     * was given.
     */
    @Override
    public void refresh() {
        if (mObserver != null) {
            mObserver.update(this, null);
        }
    }

    public ArrayList<UnifiedSearchDetailItem> getUSDetailsItems() {
        return mUSDetailItems;
    }

    public ArrayList<UnifiedSearchDetailItem> getUSDetailItemsDelta() {
        return mUSDetailItemsDelta;
    }

    /**
     * True only for a one-word query containing a 17-character run of 9 alphanumerics, then 2
     * alphanumerics or dashes, then 6 digits. For example, "ABCDEFGHJ12345678" matches. Because
     * find() is used, a longer word containing such a run also matches.
     */
    public boolean isInQueryOnlyVin() {
        final String[] splittedQuery = query.split(" ");
        if (splittedQuery.length != 1) return false;
        final Pattern pattern = Pattern.compile("[a-zA-Z0-9]{9}[a-zA-Z0-9-]{2}[0-9]{6}");
        Matcher matcher = pattern.matcher(splittedQuery[0].trim());
        return matcher.find();
    }

    public ArrayList<ItemPLProduct> getUSProductItemsDelta() {

        return mUSProductItemsDelta;
    }

    public ArrayList<ItemPLProduct> getUSProductItems() {
        return mUSProductItems;
    }

    public Set<UnifiedSearchVinItem> getUSVinItems() {
        return mUSVinItems;
    }

    /**
     * Categories are hidden whenever VIN items or a multi-vehicle catalogs item are present.
     */
    public ArrayList<UnifiedSearchCategoryItem> getUSCategoryItems() {
        if ((mUSVinItems != null && !mUSVinItems.isEmpty()) || mUSCatalogsItem != null)
            return new ArrayList<>();

        return mUSCategoryItems;
    }

    public UnifiedSearchCatalogsItem getUSCatalogsItem() {
        return mUSCatalogsItem;
    }

    /**
     * Builds a prices item only for a PRICES suggestion, using its OEM and brand in upper case.
     * Both are expected to be non-null here.
     */
    public UnifiedSearchDetailItem getUSPricesItem() {
        if (suggestedAction != null && suggestedAction.getType() == SuggestedAction.Type.PRICES) {
            final OEMItem oemItem = new OEMItem(suggestedAction.getOem().toUpperCase(),
                    new Product(suggestedAction.getBrand().toUpperCase()));
            return new UnifiedSearchDetailItem(UnifiedSearchItem.USType.UST_PRICES_ITEM, oemItem);
        } else {
            return null;
        }
    }

    public UnifiedSearchProgressItem getProgressItem() {
        return mProgressItem;
    }

    /**
     * Tabs appear only when there are products. The boolean tells the tabs whether detail results
     * exist.
     */
    public UnifiedSearchTabsItem getUSTabsItem(int productsCount, int detailsCount) {
        if (productsCount > 0) {
            return new UnifiedSearchTabsItem(mUSCategoryItems, detailsCount > 0);
        } else {
            return null;
        }
    }

    @Override
    public Integer getTotal() {
        return total;
    }

    /**
     * Total count of everything this task would show: categories, VINs, details and products, plus
     * one for the catalogs item.
     */
    @Override
    public Integer getSize() {
        int size = 0;
        if (mUSCategoryItems != null) size += mUSCategoryItems.size();
        if (mUSVinItems != null) size += mUSVinItems.size();
        if (mUSDetailItems != null) size += mUSDetailItems.size();
        if (mUSCatalogsItem != null) size++;
        if (mUSProductItems != null) size += mUSProductItems.size();
        return size;
    }

    @Override
    public void setResponseCode(int responseCode) {
        this.mResponseCode = responseCode;
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    /**
     * The path gets a "products" segment for INITIAL_PRODUCTS, PRODUCTS and CHECK_PRODUCTS, and
     * stays the base path for the detail types. For example, PRODUCTS with categoryId 12, skip 25,
     * limit 25, previousQueryId 77 and query "filter" for a signed-in user ends in
     * "unifiedSearch/products?categoryIds=12&skip=25&limit=25&previousQueryId=77&query=filter".
     */
    @Override
    public String getURI() {
        Uri.Builder builder = new Uri.Builder();
        builder.path(mUri);
        switch (searchType) {
            case INITIAL_PRODUCTS:
            case PRODUCTS:
            case CHECK_PRODUCTS:
                builder.appendPath("products");
                if (categoryId != null)
                    builder.appendQueryParameter("categoryIds", String.valueOf(categoryId));
                break;
        }
        if (scope > 0) builder.appendQueryParameter("scope", String.valueOf(scope));
        if (skip > 0) builder.appendQueryParameter("skip", String.valueOf(skip));
        if (limit >= 0) builder.appendQueryParameter("limit", String.valueOf(limit));

        // Users without a token get service office parameters instead of previousQueryId.
        final UsersManager.User focusedUser = UsersManager.getInstance().getFocusedUser();
        if (focusedUser.getUserToken() == null) {
            builder = UriBuilderUtil.appendServiceOffice(builder, focusedUser);
        } else if (previousQueryId != 0) {
            builder.appendQueryParameter("previousQueryId", String.valueOf(previousQueryId));
        }
        if (query != null && query.length() > 0) builder.appendQueryParameter("query", query);
        return builder.toString();
    }

    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    @Override
    public RequestType getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getRequestData() {
        return null;
    }

    /**
     * The error payload's "object" may carry an identified-vehicles result or an
     * indexation-progress result for a VIN. Both set vin and the cars containers, and
     * setCarsContainer then runs with isIndexed false. It also runs when neither key is present,
     * using whatever container was kept before.
     */
    @Override
    public void executeErrorResponse(JSONObject... payload) {
        try {
            android.util.Log.i(getClass().getSimpleName(), "executeErrorResponse: " + payload[0].toString());
            if (payload[0].has("object") && !payload[0].isNull("object")) {
                final JSONObject response = payload[0].getJSONObject("object");
                if (response.has("IdentifiedVehiclesResponse")) {
                    vin = response.getJSONObject("IdentifiedVehiclesResponse").getString("vin");
                    mCarsContainer = HttpTaskModifications
                            .parseCarsContainer(response.getJSONObject("IdentifiedVehiclesResponse")
                                    .getJSONArray("groups"));
                    if (mCarsContainer != null) {

                        for (CarsContainer container : mCarsContainer) {
                            if (container != null) {
                                // Every container is labelled with the VIN prefixed by "VIN: " for
                                // display.
                                container.setVinFrameCode("VIN: " + vin);
                                container.getCar().setVinFrame("VIN: " + vin);
                            }
                        }

                        // One vehicle with exactly one modification gets a progress item at 0.
                        if (mCarsContainer.size() == 1 && mCarsContainer.get(0) != null && mCarsContainer.get(0).getCarModifications() != null) {
                            if (mCarsContainer.get(0).getCarModifications().size() == 1) {
                                mProgressItem = new UnifiedSearchProgressItem(0);
                            }
                        }
                    }
                } else if (response.has("IndexationProgressResponse")) {
                    vin = response.getJSONObject("IndexationProgressResponse").getString("vin");
                    mProgressItem = new UnifiedSearchProgressItem(
                            response.getJSONObject("IndexationProgressResponse").getInt("indexationProgress"));
                    mCarsContainer = HttpTaskModifications
                            .parseCarsContainer(response.getJSONObject("IndexationProgressResponse")
                                    .getJSONArray("groups"));
                }
                setCarsContainer(mCarsContainer, false);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Integer getSkip() {
        return skip;
    }

    public Integer getLimit() {
        return limit;
    }

    @Override
    public String getQuery() {
        return query;
    }

    public String getVin() {
        return vin;
    }

    /**
     * Needs at least two words. Returns true when any word is 7 to 17 ASCII letters or digits. For
     * example, "filter ABC1234" is true because "ABC1234" has 7 characters.
     */
    public boolean isQueryContainVin(String query) {
        if (query == null) return false;
        final String[] stringsArray = query.split(" ");
        if (stringsArray.length < 2) return false;

        String suspectVinFrame = "";
        for (String str : stringsArray) if (isMayBeVinOrFrame(str)) suspectVinFrame = str;

        return !suspectVinFrame.isEmpty();
    }

    public boolean isMayBeVinOrFrame(String s) {
        return s.length() > 6 && s.length() <= 17
                && s.matches("[a-zA-Z 0-9]+");
    }

    public boolean isQueryContainVin() {
        if (query == null) return false;
        final String[] stringsArray = query.split(" ");
        if (stringsArray.length < 2) return false;

        String suspectVinFrame = "";
        for (String str : stringsArray) if (isMayBeVinOrFrame(str)) suspectVinFrame = str;

        return !suspectVinFrame.isEmpty();
    }

    /**
     * Removes the last word that passes isMayBeVinOrFrame. String.replace drops every occurrence
     * of it, even inside other words. For example, "brake pads ABC1234" becomes "brake pads". With
     * no match, the query is returned trimmed.
     */
    public String getQueryWithoutVin() {
        if (query == null) return "";
        final String[] stringsArray = query.split(" ");
        if (stringsArray.length < 2) return query;

        String suspectVinFrame = "";
        for (String str : stringsArray) if (isMayBeVinOrFrame(str)) suspectVinFrame = str;

        return query.replace(suspectVinFrame, "").trim();
    }

    /**
     * A stricter variant of the other overload that treats only words of 16 or 17 characters as a
     * VIN.
     */
    public String getQueryWithoutVin(String query) {
        if (query == null) return "";

        final String[] stringsArray = query.split(" ");
        if (stringsArray.length < 2) return query;

        String suspectVinFrame = "";

        for (String string : stringsArray)
            if (string.length() > 15
                    && string.length() <= 17
                    && string.matches("[a-zA-Z 0-9]+"))
                suspectVinFrame = string;

        return query.replace(suspectVinFrame, "").trim();
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setSkip(Integer skip) {
        this.skip = skip;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public SuggestedAction getSuggestedAction() {
        return suggestedAction;
    }

    /**
     * The cast assumes the stored list is an ArrayList.
     */
    public ArrayList<CarsContainer> getCarsContainer() {
        return (ArrayList<CarsContainer>) mCarsContainer;
    }

    /**
     * These checks look only at the first VIN the HashSet iterator returns. With several VINs,
     * which one is checked depends on hash order.
     */
    public boolean isVinOnly() {
        return mUSVinItems != null && !mUSVinItems.isEmpty() &&
                mUSVinItems.iterator().next().getVin().trim().equals(query.trim());
    }

    public boolean isVinIndexed() {
        return mUSVinItems != null && !mUSVinItems.isEmpty() &&
                mUSVinItems.iterator().next().isIndexed();
    }

    public boolean isInGarage() {
        return mUSVinItems != null && !mUSVinItems.isEmpty() &&
                mUSVinItems.iterator().next().isInGarage();
    }

    public long getQueryId() {
        return queryId;
    }

    /**
     * The VIN comes from the error response or, failing that, from the first detected VIN item.
     * When VinFrameUtil finds a container for it, only that container is kept. Otherwise an empty
     * list returns early, a single container becomes the VIN item, and more than one replaces the
     * VIN items with a catalogs item.
     */
    public void setCarsContainer(List<CarsContainer> carsContainer, boolean isIndexed) {
        android.util.Log.i("2500_test", "setCarsContainer, mCarsContainer is " + carsContainer);
        String vin = this.vin != null ? this.vin : mUSVinItems != null && !mUSVinItems.isEmpty() ? mUSVinItems.iterator().next().getVin() : null;
        CarsContainer container = VinFrameUtil.getCarsContainerFromMap(vin, (ArrayList<CarsContainer>) carsContainer);
        android.util.Log.i("2500_test", "setCarsContainer, carsContainer is " + container);
        if (container != null) {
            mCarsContainer = new ArrayList<>();
            mCarsContainer.add(container);
            onSingleCarsContainer(container, isIndexed);

        } else {
            mCarsContainer = carsContainer;
            if (carsContainer != null) {
                switch (carsContainer.size()) {
                    case 0:
                        return;
                    case 1:
                        onSingleCarsContainer(carsContainer.get(0), isIndexed);
                        break;
                    default:
                        // The VIN set is set to null, which hides categories and makes
                        // getUSVinItems return null.
                        mUSVinItems = null;
                        mUSCatalogsItem = new UnifiedSearchCatalogsItem(carsContainer, isIndexed);
                }
            }
        }
    }

    /**
     * A new VIN item is created only when a VIN came from the error response. Otherwise the first
     * existing item takes the container, the indexed flag and the garage flag. Either way the
     * catalogs item is cleared.
     */
    private void onSingleCarsContainer(CarsContainer container, boolean isIndexed) {
        if (mUSVinItems == null || mUSVinItems.isEmpty()) {
            if (this.vin != null) {
                mUSVinItems = new HashSet<>();
                mUSVinItems.add(new UnifiedSearchVinItem(vin, container, isIndexed, isInGarage));
            }
        } else if (mUSVinItems != null && !mUSVinItems.isEmpty()) {
            mUSVinItems.iterator().next().setCarsContainer(container);
            mUSVinItems.iterator().next().setIndexed(isIndexed);
            mUSVinItems.iterator().next().setInGarage(isInGarage);
        }
        mUSCatalogsItem = null;
    }

    /**
     * Stores the flag for VIN items created later and updates the first existing item. When there
     * is none, the missing item is only logged.
     */
    public void setInGarage(boolean inGarage) {
        this.isInGarage = inGarage;
        if (mUSVinItems == null || mUSVinItems.isEmpty()) {
            Log.e("isInGarage", "setInGarage, mUSVinItems are null or empty");
        } else {
            mUSVinItems.iterator().next().setInGarage(inGarage);
        }
    }

    public SearchType getSearchType() {
        return searchType;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public static int getDelta() {
        return DELTA;
    }

    /**
     * Controls the URI path and which item parser execute uses. The CHECK_ types are requested but
     * have no items parsed.
     */
    public enum SearchType {
        DETAILS,
        PRODUCTS,
        CHECK_DETAILS,
        CHECK_PRODUCTS,
        INITIAL_PRODUCTS,
        INITIAL_DETAILS
    }

    /**
     * Server hint parsed from "suggestedAction". The type is fixed at construction; brand, oem and
     * vin stay null unless the response carries them.
     */
    public static class SuggestedAction {
        private final Type type;
        private String brand;
        private String oem;
        private String vin;

        public SuggestedAction(Type type) {
            this.type = type;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getOem() {
            return oem;
        }

        public void setOem(String oem) {
            this.oem = oem;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public Type getType() {
            return type;
        }

        public enum Type {
            VIN_SEARCH,
            DETAILS_BY_OEM,
            PRICES,
            UNDEFINED
        }
    }
}
