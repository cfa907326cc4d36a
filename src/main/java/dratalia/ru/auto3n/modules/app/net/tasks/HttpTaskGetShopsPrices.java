/*
 * Requests the prices that several service offices give for one part, identified by brand and
 * vendor code, and groups the parsed items by office. getURI builds the GET request, and execute
 * fills oemItems, keyed by serviceOfficeId, using the item parser from HttpTaskBrandOEM. refresh
 * notifies the observer, which reads the map through getOemItems.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;
import android.util.Log;
import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.oem_item.OEMItemERV;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskGetShopsPrices extends HttpTask {

    public HttpTaskGetShopsPrices(String vendorCode, String brand, long[] serviceOfficeIds, Observer observer){
        super();
        this.mVendorCode = vendorCode;
        this.mBrand = brand;
        this.mServiceOfficeIds = serviceOfficeIds;
        this.mObserver = observer;
    }

    public LongSparseArray<List<OEMItemERV>> getOemItems(){ return oemItems; }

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
        Uri.Builder uri = new Uri.Builder();
        uri.path(mUri);
        // The brand comes before the vendor code in the path, and every request asks for
        // promoFilter=promoOrWorse.
        uri.appendPath(mBrand).appendPath(mVendorCode);
        uri.appendQueryParameter("promoFilter", "promoOrWorse");
        // Office ids are joined with commas and no trailing separator: {5, 7} gives the value 5,7
        // and a single id gives just that id. An empty array gives an empty value, and a null
        // array omits the parameter.
        if(mServiceOfficeIds != null){
            String itemsIds = "";
            for(int i = 0; i < mServiceOfficeIds.length; ++i){
                itemsIds = itemsIds.concat(String.valueOf(mServiceOfficeIds[i]));
                if(i<mServiceOfficeIds.length-1){
                    itemsIds = itemsIds.concat(",");
                }
            }
            uri.appendQueryParameter("serviceOfficeIds", itemsIds);
        }
        return uri.toString();
    }

    @Override
    public void execute(JSONObject... json) {
        try {
            JSONArray shopsPricesResponseItemsJson = json[0]
                    .getJSONObject("ShopsPricesResponse")
                    .getJSONArray("shopsPricesResponseItems");

            // An empty item list returns early and leaves oemItems empty.
            if(shopsPricesResponseItemsJson == null || shopsPricesResponseItemsJson.length() <= 0){
                return;
            }

            for(int i = 0; i < shopsPricesResponseItemsJson.length(); ++i){
                JSONObject shopsPricesItemJson =
                        shopsPricesResponseItemsJson.getJSONObject(i)
                                .getJSONObject("ShopsPricesResponseItem");
                Log.i(getClass().getSimpleName(), shopsPricesItemJson.toString());
                // Each item is stored under its office id; if two items share an id, the later one
                // replaces the earlier.
                long serviceOfficeId = shopsPricesItemJson.getLong("serviceOfficeId");

                ArrayList<OEMItemERV> oemItemERVs =
                        HttpTaskBrandOEM.parseArticlesBlock(
                                shopsPricesItemJson.getJSONArray("detailPrices"),
                                null);
                oemItems.put(serviceOfficeId, oemItemERVs);
            }

        } catch (JSONException e) {
            // A malformed item ends the loop, but offices already put in oemItems stay there.
            e.printStackTrace();
        }
    }

    @Override
    public void refresh() {
        if(mObserver != null){
            mObserver.update(this, null);
        }
    }

    @Override
    public void setResponseCode(int responseCode) {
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

    /**
     * Created once per task and only added to, so repeated execute calls merge into the same map.
     */
    private LongSparseArray<List<OEMItemERV>> oemItems = new LongSparseArray<>();
    private final String mUri = "ui-server/v2/service/prices/getShopsPrices";
    private final Types TASK_TYPE = Types.GET_SHOPS_PRICES;
    private final RequestType mRequestType = RequestType.GET;
    private String mVendorCode;
    private String mBrand;
    private long[] mServiceOfficeIds;
}
