/*
 * Builds the GET request for service offices, with a path suffix and query parameters that depend
 * on the Type passed at construction. It then parses the response into a selected office, a
 * suggested office and a list of offices that have delivery points. Optional parameters use -1 to
 * mean unset, and the chainable setters must be called before getURI, which reads them. execute
 * uses the same Type to decide which JSON keys to expect. refresh hands this task to the observer,
 * which reads the results through the getters.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.pojo.DeliveryPointInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice;
import dratalia.ru.auto3n.modules.app.utils.UriBuilderUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserServiceOfficesForAgent extends HttpTaskUser {
    private static final String LOG_TAG = "TaskUserServiceOffices";
    private final RequestType mRequestType = RequestType.GET;
    private final String mUri = "ui-server/v2/service/serviceOffices/listForAgent";
    /**
     * Fixed at construction. Both getURI and execute switch on it, so a null value makes them
     * throw NullPointerException.
     */
    private Type type;

    //parameters
    private int skip = -1;
    /**
     * skip, limit and settlementId are compared with DEFAULT_VALUE. Latitude and longitude are
     * compared with the literal -1, so a coordinate of exactly -1 counts as unset.
     */
    private int limit = -1;
    private int settlementId = -1;
    private double latitude = -1;
    private double longitude = -1;
    private int radius = 75;

    //result values
    private List<ServiceOffice> serviceOffices = new ArrayList<>();
    private ServiceOffice selectedServiceOffice;
    private ServiceOffice suggestedServiceOffice;

    private static final int DEFAULT_VALUE = -1;

    public HttpTaskUserServiceOfficesForAgent(Observer observer, Type type) {
        this.mObserver = observer;
        this.type = type;
    }

    @Override

    public RequestType getRequestType() {
        return mRequestType;
    }

    /**
     * Example: LIST_IN_AREA with latitude 55.7, longitude 37.6 and limit 20 yields
     * "ui-server/v2/service/serviceOffices/listForAgent/suggested?latitude=55.7&longitude=37.6&limit=20".
     * The result is a relative path with a query and no host.
     */
    @Override
    public String getURI() {
        Uri.Builder builder = new Uri.Builder();
        builder.path(mUri);
        // Can be null. ALL and LIST_IN_AREA check for this.
        final UsersManager.User focusedUser = UsersManager.getInstance().getFocusedUser();

        switch (type) {
            case ALL:
                // selectedAgentId is added only when a focused user exists and the manager's
                // selected agent id is non-null. Otherwise ALL requests the bare list path.
                if (focusedUser != null && UsersManager.getInstance().getSelectedAgentId() != null) {
                    builder.appendQueryParameter("selectedAgentId",
                            String.valueOf(UsersManager.getInstance().getSelectedAgentId()));
                }
                break;
            case SELECTED:
                builder.appendEncodedPath("selected");
                break;
            case SUGGESTED:
                builder.appendEncodedPath("suggested");
                // The builder is reassigned because appendLocalityInfo returns the builder that
                // carries the locality parameters.
                builder = UriBuilderUtil.appendLocalityInfo(builder, focusedUser);
                break;
            case BY_COORDINATES:
                builder.appendEncodedPath("suggested");
                // Both coordinates must be set. If either is -1, BY_COORDINATES sends the
                // suggested path with no location.
                if (latitude != -1 && longitude != -1) {
                    builder.appendQueryParameter("latitude", String.valueOf(latitude))
                            .appendQueryParameter("longitude", String.valueOf(longitude));
                }
                break;
            case LIST_IN_AREA:
                builder.appendEncodedPath("suggested");
                // The location source is chosen by priority: coordinates first, then an explicit
                // settlementId. For example, latitude set but longitude -1 with settlementId 12
                // sends settlementId=12.
                if (latitude != -1 && longitude != -1) {
                    builder.appendQueryParameter("latitude", String.valueOf(latitude))
                    .appendQueryParameter("longitude", String.valueOf(longitude));
                } else if (settlementId != DEFAULT_VALUE) {
                    builder.appendQueryParameter("settlementId", String.valueOf(settlementId));
                } else if (focusedUser != null) {
                    // Falls back to the focused user's settlement when no coordinates or settlement id are set.
                    builder.appendQueryParameter("settlementId", String.valueOf(focusedUser.getSettlement().getId()));
                }
                break;
        }

        // Paging parameters are appended for every Type, after the type-specific ones.
        if (skip != DEFAULT_VALUE) {
            builder.appendQueryParameter("skip", String.valueOf(skip));
        }

        if (limit != DEFAULT_VALUE) {
            builder.appendQueryParameter("limit", String.valueOf(limit));
        }

        return builder.toString();
    }

    @Override
    public void execute(JSONObject... jsonData) {
        try {
            // For every branch except ALL, a JSONException is caught by the outer handler. It is
            // logged, and the result fields keep whatever was assigned before the failure.
            switch (type) {
                case ALL:
                    try {
                        // A response without "ListInfo" is read instead as a single
                        // "ServiceOffice", which becomes the suggested office. If that key is also
                        // missing, the error is only logged.
                        JSONObject listInfoData = jsonData[0].getJSONObject("ListInfo");
                        parseAll(listInfoData);
                    } catch (JSONException e) {
                        try {
                            final JSONObject singleOfficeData = jsonData[0].getJSONObject("ServiceOffice");
                            suggestedServiceOffice = parseServiceOffice(singleOfficeData);
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                    break;
                case SELECTED:
                    final JSONObject singleOfficeData = jsonData[0].getJSONObject("ServiceOffice");
                    selectedServiceOffice = parseServiceOffice(singleOfficeData);
                    break;
                case SUGGESTED:
                // Both Types share the same response shape, and the office is stored only as the
                // suggested one.
                case BY_COORDINATES:
                    final JSONObject singleOfficeDataForSuggested = jsonData[0].getJSONObject("ServiceOffice");
                    suggestedServiceOffice = parseServiceOffice(singleOfficeDataForSuggested);
                    break;
                case LIST_IN_AREA:
                    // The one office returned becomes both the selected and the suggested office.
                    // It joins the list only when it has a delivery point.
                    final ServiceOffice userServiceOffice = parseServiceOffice(jsonData[0].getJSONObject("ServiceOffice"));
                    selectedServiceOffice = userServiceOffice;
                    suggestedServiceOffice = userServiceOffice;
                    if (userServiceOffice.getDeliveryPoint() != null) {
                        serviceOffices.add(userServiceOffice);
                    }
                    suggestedServiceOffice = parseServiceOffice(jsonData[0].getJSONObject("ServiceOffice"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing changes when listInfoData is null or has no "data" array. Each element is parsed on
     * its own, so a bad element is logged and skipped. When several offices are flagged selected
     * or suggested, the last one wins. An office without a delivery point can still become
     * selected or suggested but is not listed. The list is never cleared, so repeated calls
     * append.
     */
    private void parseAll(JSONObject listInfoData) throws JSONException {
        if (listInfoData != null) {
            if (listInfoData.has("data")) {
                JSONArray data = listInfoData.getJSONArray("data");

                for (int i = 0; i < data.length(); i++) {
                    try {
                        JSONObject soData = data.getJSONObject(i);
                        ServiceOffice serviceOffice = parseServiceOffice(soData.getJSONObject("ServiceOffice"));
                        if (serviceOffice.isSelected()) {
                            selectedServiceOffice = serviceOffice;
                        }
                        if (serviceOffice.isSuggested()) {
                            suggestedServiceOffice = serviceOffice;
                        }
                        if (serviceOffice.getDeliveryPoint() != null) {
                            serviceOffices.add(serviceOffice);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * "id", "name", "selected" and "suggested" are required, and a missing one throws
     * JSONException to the caller. "deliveryPoint", "localMarketId" and "companyName" are
     * optional. The delivery point's fields sit one level deeper, under "DeliveryPoint". The raw
     * object is logged at info level.
     */
    private ServiceOffice parseServiceOffice(JSONObject jsonObject) throws JSONException {
        Log.i(LOG_TAG, jsonObject.toString());
        long id = jsonObject.getLong("id");
        String name = jsonObject.getString("name");
        boolean isSelected = jsonObject.getBoolean("selected");
        boolean isSuggested = jsonObject.getBoolean("suggested");
        DeliveryPointInfo deliveryPointInfo = null;
        if (!jsonObject.isNull("deliveryPoint")) {
            final JSONObject deliveryPointData = jsonObject.getJSONObject("deliveryPoint").getJSONObject("DeliveryPoint");
            deliveryPointInfo = new DeliveryPointInfo();
            initWithJson(deliveryPointInfo, deliveryPointData);
        }
        ServiceOffice result = new ServiceOffice(isSuggested, isSelected, name, id, deliveryPointInfo);
        if (jsonObject.has("localMarketId") && !jsonObject.isNull("localMarketId")) {
            result.setLocalMarketId(jsonObject.getLong("localMarketId"));
        }
        if (jsonObject.has("companyName") && !jsonObject.isNull("companyName")) {
            result.setCompanyName(jsonObject.getString("companyName"));
        }
        return result;
    }

    /**
     * Each scalar field is copied only when present and not null, so absent keys leave the
     * DeliveryPointInfo defaults unchanged. Parsing of the nested address is delegated to
     * HttpTaskAddressSearch.parseAddressInfo.
     */
    private void initWithJson(DeliveryPointInfo deliveryPointInfo, JSONObject jsonObject) throws JSONException {
        if (!jsonObject.isNull("id") && jsonObject.has("id")) {
            deliveryPointInfo.setId(jsonObject.getInt("id"));
        }
        if (!jsonObject.isNull("address") && jsonObject.has("address")) {
            deliveryPointInfo.setShortenAddress(jsonObject.getString("address"));
        }
        if (!jsonObject.isNull("workTime") && jsonObject.has("workTime")) {
            deliveryPointInfo.setWorkingHours(jsonObject.getString("workTime"));
        }
        if (!jsonObject.isNull("transportCompanyId") && jsonObject.has("transportCompanyId")) {
            deliveryPointInfo.setTransportCompanyId(jsonObject.getInt("transportCompanyId"));
        }
        if (!jsonObject.isNull("latitude") && jsonObject.has("latitude")) {
            deliveryPointInfo.setLatitude(jsonObject.getDouble("latitude"));
        }
        if (!jsonObject.isNull("longitude") && jsonObject.has("longitude")) {
            deliveryPointInfo.setLongitude(jsonObject.getDouble("longitude"));
        }
        if (!jsonObject.isNull("name") && jsonObject.has("name")) {
            deliveryPointInfo.setName(jsonObject.getString("name"));
        }
        if (!jsonObject.isNull("phones") && jsonObject.has("phones")) {
            deliveryPointInfo.setPhone(jsonObject.getString("phones"));
        }
        if (!jsonObject.isNull("metroStation") && jsonObject.has("metroStation")) {
            deliveryPointInfo.setMetroStation(jsonObject.getString("metroStation"));
        }
        if (!jsonObject.isNull("cardPayment") && jsonObject.has("cardPayment")) {
            deliveryPointInfo.setCardPayment(jsonObject.getBoolean("cardPayment"));
        }
        if (!jsonObject.isNull("cashPayment") && jsonObject.has("cashPayment")) {
            deliveryPointInfo.setCashPayment(jsonObject.getBoolean("cashPayment"));
        }
        if (!jsonObject.isNull("returningAllowed") && jsonObject.has("returningAllowed")) {
            deliveryPointInfo.setReturningAllowed(jsonObject.getBoolean("returningAllowed"));
        }
        if (!jsonObject.isNull("openingAllowed") && jsonObject.has("openingAllowed")) {
            deliveryPointInfo.setOpeningAllowed(jsonObject.getBoolean("openingAllowed"));
        }
        if (!jsonObject.isNull("deliveryMethodName") && jsonObject.has("deliveryMethodName")) {
            deliveryPointInfo.setDeliveryMethodName(jsonObject.getString("deliveryMethodName"));
        }
        if (!jsonObject.isNull("isApr") && jsonObject.has("isApr")) {
            deliveryPointInfo.setIsApr(jsonObject.getBoolean("isApr"));
        }

        // Unlike the fields above, "addressInfo" and its nested "AddressInfo" are required. A
        // missing one throws JSONException, which makes the whole office fail to parse.
        final JSONObject addressInfoJson = jsonObject.getJSONObject("addressInfo");

        final JSONObject addressInfo = addressInfoJson.getJSONObject("AddressInfo");
        if(addressInfo != null) {
            deliveryPointInfo.setAddressInfo(HttpTaskAddressSearch.parseAddressInfo(addressInfo));
        }
    }

    @Override
    public String getRequestData() {
        return null;
    }

    @Override
    public void refresh() {
        if (mObserver != null) {
            mObserver.update(this, null);
        }
    }

    @Override
    public void setResponseCode(int responseCode) {
        super.mResponseCode = responseCode;
    }

    @Override
    public int getResponseCode() {
        return super.mResponseCode;
    }

    @Override
    public Types getType() {
        return Types.SERVICE_OFFICES;
    }

    @Override
    public void executeErrorResponse(JSONObject... jsonData) {
        Log.d("d", "D");
    }

    /**
     * Setters return this so calls can be chained. Their values take effect only if they are set
     * before getURI runs.
     */
    public HttpTaskUserServiceOfficesForAgent setSkip(int skip) {
        this.skip = skip;
        return this;
    }

    public HttpTaskUserServiceOfficesForAgent setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public HttpTaskUserServiceOfficesForAgent setSettlementId(int settlementId) {
        this.settlementId = settlementId;
        return this;
    }

    public HttpTaskUserServiceOfficesForAgent setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public HttpTaskUserServiceOfficesForAgent setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public HttpTaskUserServiceOfficesForAgent setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Uses the same both-coordinates test as getURI, so true means latitude and longitude will be
     * sent for BY_COORDINATES and LIST_IN_AREA.
     */
    public boolean hasLocationInfo() {
        return latitude != -1 && longitude != -1;
    }

    /**
     * Returns the live list, which grows with each execute call.
     */
    public List<ServiceOffice> getServiceOffices() {
        return serviceOffices;
    }

    public ServiceOffice getSelectedServiceOffice() {
        return selectedServiceOffice;
    }

    public ServiceOffice getSuggestedServiceOffice() {
        return suggestedServiceOffice;
    }

    /**
     * SELECTED maps to the "/selected" path. SUGGESTED, BY_COORDINATES and LIST_IN_AREA map to
     * "/suggested". ALL uses the base path and is the only Type parsed as a list.
     */
    public enum Type {
        SELECTED, SUGGESTED, ALL, LIST_IN_AREA, BY_COORDINATES
    }
}
