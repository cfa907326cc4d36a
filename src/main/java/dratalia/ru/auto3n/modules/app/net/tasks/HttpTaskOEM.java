/*
 * Fetches price details for a part number and keeps the parsed entries as OEMItem objects for a
 * unified search view. getURI puts the query into the request path along with the prices source,
 * and adds service-office parameters only when the focused user has no token. execute turns each
 * Detail that has a brand and a positive brandId into a Product wrapped in an OEMItem. getSize,
 * getUSItems and getVendorFList then read that list. The prices source defaults to INTERNAL and
 * can be changed with setPricesSource before getURI builds the request.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.UnifiedSearchResponse;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.PricesSource;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.ButtonItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchDetailItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Product;
import dratalia.ru.auto3n.modules.app.utils.UriBuilderUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskOEM extends HttpTaskUser implements UnifiedSearchResponse {
    private final Types TASK_TYPE = Types.OEM_TASK;

    private final RequestType mRequestType = RequestType.GET;

    private final String mUri = "ui-server/v2/service/prices/details";

    private String query;
    private PricesSource pricesSource = PricesSource.INTERNAL;

    /**
     * Both lists are created once and execute only appends to them, so repeated execute calls add
     * to earlier results. execute fills only mVendorFList.
     */
    private List<OEMItem> mVendorFList = new ArrayList<>();
    private List<OEMItem> mVendorMBList = new ArrayList<>();

    @Override
    public Integer getSize() {
        // Adds up the entries of both lists; getTotal reports this same number.
        Integer size = 0;
        if (mVendorFList != null) {
            size += mVendorFList.size();
        }
        if (mVendorMBList != null) {
            size += mVendorMBList.size();
        }
        return size;
    }

    @Override
    public Integer getTotal() {
        return getSize();
    }

    public HttpTaskOEM(String query) {
        this.query = query;
    }

    public HttpTaskOEM(String query, Observer observer) {
        this.mObserver = observer;
        this.query = query;
    }

    @Override
    public void execute(JSONObject... jsonObject) {
        try {
            // A missing DetailsResponse or details key, or an entry without a Detail object,
            // throws to the outer catch and stops the loop; entries already added stay.
            JSONArray jsonArray = jsonObject[0].getJSONObject("DetailsResponse").getJSONArray("details");
            Log.i("HttpNetworkProvider", "HttpTaskOEM: " + jsonObject[0].toString());

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonMainObject = jsonArray.getJSONObject(i);
                if (jsonMainObject != null) {
                    JSONObject jsonObjectDetail = jsonMainObject.getJSONObject("Detail");

                    if (jsonObjectDetail != null) {
                        try {
                            // Entries with a null brand or a brandId of zero or less are skipped.
                            // The Product gets id -1 and price 0.0, so only its name, brand and
                            // detailId come from the response.
                            if (!jsonObjectDetail.isNull("brand") && jsonObjectDetail.getInt("brandId") > 0) {
                                Product product = new Product(-1,
                                        jsonObjectDetail.getString("name"),
                                        jsonObjectDetail.getString("brand"),
                                        0.0, jsonObjectDetail.getInt("detailId"));
                                product.setDetailId(jsonObjectDetail.getInt("detailId"));
                                mVendorFList.add(new OEMItem(jsonObjectDetail.getString("oem"), product));
                            }
                        } catch (JSONException e) {
                            // Повтор без названия детали
                            try {
                                // The retry repeats the same checks with a null name, so an entry
                                // missing only its name is still kept. If oem, detailId, brand or
                                // brandId causes the failure, it fails again and the entry is
                                // dropped.
                                if (!jsonObjectDetail.isNull("brand") && jsonObjectDetail.getInt("brandId") > 0) {
                                    Product product = new Product(-1,
                                            null,
                                            jsonObjectDetail.getString("brand"),
                                            0.0, jsonObjectDetail.getInt("detailId"));
                                    product.setDetailId(jsonObjectDetail.getInt("detailId"));
                                    mVendorFList.add(new OEMItem(jsonObjectDetail.getString("oem"), product));
                                }
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }

            }

            // The first item carries the count of all parsed items: with three details kept, item
            // 0 gets an analog count of 3.
            if (!mVendorFList.isEmpty()) {
                mVendorFList.get(0).setAnalogCount(mVendorFList.size());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refresh() {
        if (mObserver != null) {
            mObserver.update(this, null);
        }
    }

    @Override
    public void executeErrorResponse(JSONObject... jsonObject) {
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
    public String getRequestData() {
        return null;
    }

    /**
     * Получить тип задачи
     *
     * @return тип задачи {@link Types}
     */
    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    @Override
    public String getURI() {
        // Builds a relative URI with no scheme or host. For query ABC and no service-office
        // parameters the result is
        // ui-server/v2/service/prices/details/ABC?pricesSource=…&promoFilter=promoOrWorse, where
        // pricesSource is the enum's string form. appendPath percent-encodes the query as one path
        // segment.
        Uri.Builder builder = new Uri.Builder();
        builder.path(mUri);
        builder.appendPath(query);
        builder.appendQueryParameter("pricesSource", String.valueOf(pricesSource));
        builder.appendQueryParameter("promoFilter", "promoOrWorse");

        UsersManager.User user = UsersManager.getInstance().getFocusedUser();
        // Only users without a token get the service-office parameters added through
        // UriBuilderUtil.
        if (user.getUserToken() == null) {
            builder = UriBuilderUtil.appendServiceOffice(builder, user);
        }

        return builder.toString();
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    public List<OEMItem> getVendorFList() {
        return mVendorFList;
    }

    public List<OEMItem> getVendorMBList() {
        return mVendorMBList;
    }

    public ArrayList<UnifiedSearchDetailItem> getUSItems() {
        ArrayList<UnifiedSearchDetailItem> items = new ArrayList<>();

        // Only the F list is converted, and each item is paired with a null second argument.
        for (OEMItem oemItem : mVendorFList) {
            items.add(new UnifiedSearchDetailItem(oemItem, null));
        }

        return items;
    }

    public ButtonItem getButtonItem() {
        // A button item is offered only when prices come from the INTERNAL source; any other
        // source yields null.
        if (pricesSource == PricesSource.INTERNAL)
            return new ButtonItem();
        else
            return null;
    }

    public void setPricesSource(PricesSource pricesSource) {
        this.pricesSource = pricesSource;
    }

    public PricesSource getPricesSource() {
        return pricesSource;
    }

    @Override
    public String getQuery() {
        return query;
    }

}
