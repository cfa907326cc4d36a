/*
 * Requests product info for an OEMItem and merges the JSON answer into the item's Product: price,
 * offer data, images, attributes and ids. execute reads the first price entry, and only when
 * updateOemItem is true refreshes basket-style price and offer fields and the title. Nested try
 * blocks let parts fail without stopping the rest. A missing price leaves attributes and images
 * still parsed, but a missing "ProductInfo" or "attributes" skips everything after it. getURI
 * builds the path from the product's brand and model code and adds service-office parameters for
 * users without a token or in read-only mode. getItem exposes the updated item.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;
import android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Product;
import dratalia.ru.auto3n.modules.app.utils.UriBuilderUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskProductCard extends HttpTaskUser {
    private static String TAG = "HttpTaskProductCard";
    private final String mUri = "ui-server/v2/service/products/getInfo";
    private final HttpTaskUser.Types TASK_TYPE ;
    private final RequestType mRequestType = RequestType.GET;

    private OEMItem mOEMItem;
    /**
     * Nullable; the one-argument constructor leaves it null, and Boolean.TRUE.equals treats null
     * the same as false.
     */
    private Boolean updateOemItem;

    /**
     * Keeps the caller's item itself rather than a clone, so execute changes it directly; the
     * observer is not assigned here.
     */
    public HttpTaskProductCard(OEMItem item) {
        TASK_TYPE = Types.PRODUCT_CARD_TASK;
        mOEMItem = item;
    }

    public HttpTaskProductCard(OEMItem aItem, Observer aObserver, Boolean bUpdateOemItem) {
        TASK_TYPE = Types.PRODUCT_CARD_TASK;
        mObserver = aObserver;
        updateOemItem = bUpdateOemItem;
        try {
            // The task works on the clone so the caller's item is changed only through getItem; if
            // cloning is not supported, an empty OEMItem is used instead.
            mOEMItem = aItem.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            mOEMItem = new OEMItem();
        }
    }

    @Override
    public String getRequestData() {
        return null;
    }

    @Override
    public void execute(org.json.JSONObject... aResponseParameters) {
        JSONObject productInfo;
        try {
            productInfo = aResponseParameters[0].getJSONObject("ProductInfo");
            try {

                // Only the first price entry is used; a missing or empty "prices" array is caught
                // at the multi-catch below, and parsing continues with the main image and
                // attributes.
                JSONObject priceItem = productInfo.getJSONArray("prices")
                        .getJSONObject(0)
                        .getJSONObject("PriceItem");

                // ParseException, a checked exception caught below, can only come from these
                // helpers, and it also skips the image step that follows.
                if (Boolean.TRUE.equals(updateOemItem)) {
                    HttpTaskUserGetItemsFromBasket.initWithPriceItem(mOEMItem, priceItem);

                    JSONObject detailOffer = priceItem.getJSONObject("detailOffer").getJSONObject("DetailOffer");
                    HttpTaskUserGetItemsFromBasket.initWithDetailOffer(mOEMItem, detailOffer);

                    // A missing detail name only skips the title update; the rest of the flagged
                    // block has already run.
                    try {
                        String productName = detailOffer
                                .getJSONObject("detail")
                                .getJSONObject("Detail")
                                .getString("name");
                        mOEMItem.getProduct().setTitle(productName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    // isNull keeps a JSON null from being read as an array; each element is stored
                    // as its string form.
                    if (priceItem.has("images") && !priceItem.isNull("images")) {

                        JSONArray productImages = priceItem.getJSONArray("images");
                        ArrayList<String> imageArray = new ArrayList<>();
                        for (int y = 0; y < productImages.length(); y++) {

                            imageArray.add(productImages.get(y).toString());
                        }
                        mOEMItem.getProduct().setUsedInfoImages(imageArray.toArray(new String[imageArray.size()]));
                    }

                    // Runs whether or not updateOemItem is set, so offer data is applied on every
                    // response that has a price item.
                    JSONObject detailOffer = priceItem.getJSONObject("detailOffer").getJSONObject("DetailOffer");
                    HttpTaskUserGetItemsFromBasket.initWithDetailOffer(mOEMItem, detailOffer);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } catch (JSONException | ParseException e) {
                e.printStackTrace();
            }

            String mainImageString = null;
            // isNull is also true for a missing key, so the existing main image stays unless the
            // response carries one.
            if (!productInfo.isNull("mainImage")) {
                mainImageString = productInfo.getString("mainImage");
            }
            if (mainImageString != null) {
                mOEMItem.getProduct().setMainImageUri(mainImageString);
            }
            if (!productInfo.isNull("productId")) {
                // The same productId value is written to both the item id and the product id.
                mOEMItem.getProduct().setItemId(productInfo.getInt("productId"));
                mOEMItem.getProduct().setProductId(productInfo.getInt("productId"));
            }

            // "attributes" is required; without it the outer catch skips the image fallback too.
            // Both lists are cleared first, so a repeated execute rebuilds them instead of
            // appending, and createEditedAttributesList runs only after all raw attributes are
            // added.
            JSONArray productAttributes = productInfo.getJSONArray("attributes");
            mOEMItem.getProduct().getEditedAttributes().clear();
            mOEMItem.getProduct().getRawAttributes().clear();
            for (int x = 0; x < productAttributes.length(); x++) {
                JSONObject attributeInfo = productAttributes.getJSONObject(x).
                        getJSONObject("ProductAttribute");
                Product.Attribute attribute = parseAttribute(attributeInfo);
                mOEMItem.getProduct().addAttribute(attribute);
            }
            mOEMItem.getProduct().createEditedAttributesList();


            // если картинки для товара не пришли в BasketItem, то в ProductInfo их может и не
            // оказаться. В этом случае добавляем сюда картинку главную и список остальных картинок

            if (mOEMItem.getProduct().getImages() == null || mOEMItem.getProduct().getImages().length == 0) {

                if (productInfo.has("images")) {

                    JSONArray productImages = productInfo.getJSONArray("images");
                    String uri = null;
                    ArrayList<String> imagesArray = new ArrayList<>();

                    // Images equal to the main image go to the front. Example: images
                    // ["a","b","c"] with main "b" give ["b","a","c"]. With no main image uri stays
                    // null, so the order is kept.
                    if (mOEMItem.getProduct().getMainImageUri() != null) {
                        uri = mOEMItem.getProduct().getMainImageUri().toString();
                    }

                    for (int y = 0; y < productImages.length(); y++) {

                        String image = productImages.get(y).toString();
                        if (image.equals(uri)) imagesArray.add(0, image);
                        else imagesArray.add(image);
                    }
                    mOEMItem.getProduct().setImages(imagesArray.toArray(new String[imagesArray.size()]));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shared by other tasks in this package. attributeId, name, nameId and value are required and
     * throw if missing; valueId falls back to 0 when absent or null.
     */
    static Product.Attribute parseAttribute(org.json.JSONObject aResponseParameters) throws JSONException {
        Product.Attribute attribute = new Product.Attribute();
        attribute.setAttributeId(aResponseParameters.getInt("attributeId"));
        attribute.setName(aResponseParameters.getString("name"));
        attribute.setNameId(aResponseParameters.getInt("nameId"));
        int valueId = 0;
        if (aResponseParameters.has("valueId") && !aResponseParameters.isNull("valueId")) {
            valueId = aResponseParameters.getInt("valueId");
        }
        attribute.setValueId(valueId);
        attribute.setValue(aResponseParameters.getString("value"));
        return attribute;
    }

    @Override
    public void executeErrorResponse(org.json.JSONObject... aResponseParameters) {


    }

    @Override
    public void refresh() {
        if (mObserver != null) mObserver.update(this, null);
    }

    @Override
    public void setResponseCode(int aResponseCode) {
        mResponseCode = aResponseCode;
    }

    @Override
    public RequestType getRequestType() {
        return mRequestType;
    }

    /**
     * Example: brand "X" and model code "Y" give "ui-server/v2/service/products/getInfo/X/Y". If
     * getProduct() throws NullPointerException, it is logged and the path stays at the base with
     * no segments.
     */
    public String getURI() {
        Uri.Builder builder = new Uri.Builder();
        builder.path(mUri);
        try {
            builder.appendPath(mOEMItem.getProduct().getBrand())
                    .appendPath(mOEMItem.getModelCode());
        } catch (NullPointerException npe) {
            Log.e(getClass().getSimpleName(), "getURI: " + npe.getLocalizedMessage());
        }
        UsersManager.User focusedUser = UsersManager.getInstance().getFocusedUser();
        // The service-office parameters are added only for a user with no token or a read-only
        // user.
        if (focusedUser.getUserToken() == null || focusedUser.isReadOnly()) {
            builder = UriBuilderUtil.appendServiceOffice(builder, focusedUser);
        }

        return builder.toString();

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
     * Returns the item execute updated, which is the clone when the observer constructor was used.
     */
    public OEMItem getItem() {
        return mOEMItem;
    }
}
