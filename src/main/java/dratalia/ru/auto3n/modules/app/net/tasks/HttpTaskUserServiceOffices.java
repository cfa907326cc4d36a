/*
 * Builds a GET request for service offices and turns the JSON reply into a selected office, a
 * suggested office and a list of offices that have a delivery point. The Type passed to the
 * constructor drives both halves. getURI picks the path suffix and query parameters from it and
 * from the chained setters, and execute picks which reply shape to read. Callers set paging,
 * settlement and coordinates before the request is built, and read the getters after execute has
 * run. refresh then tells the observer the task is done.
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

public class HttpTaskUserServiceOffices extends HttpTaskUser {
    private static final String LOG_TAG = "TaskUserServiceOffices";
    /**
     * Marks skip, limit, settlementId, latitude and longitude as not set, and getURI leaves out
     * any parameter still equal to it. A real coordinate of exactly -1 therefore also counts as
     * unset.
     */
    private static final int DEFAULT_VALUE = -1;

    private final String mUri = "ui-server/v2/service/serviceOffices";
    private final RequestType mRequestType = RequestType.GET;
    /**
     * Fixed at construction, and both getURI and execute switch on it, so a request built for one
     * type is parsed as that same type.
     */
    private Type type;

    //Data
    private int skip = DEFAULT_VALUE;
    private int limit = DEFAULT_VALUE;
    private int settlementId = DEFAULT_VALUE;
    private double latitude = DEFAULT_VALUE;
    private double longitude = DEFAULT_VALUE;
    private int radius = 75;
    private ServiceOffice selectedServiceOffice;
    private ServiceOffice suggestedServiceOffice;
    /**
     * Holds only offices whose delivery point is non-null. execute adds to it without clearing it,
     * so running execute twice on one task appends the second reply after the first.
     */
    private List<ServiceOffice> serviceOffices = new ArrayList<>();

    public HttpTaskUserServiceOffices(Observer mObserver, Type type) {
        this.mObserver = mObserver;
        this.type = type;
    }

    @Override
    public RequestType getRequestType() {
        return mRequestType;
    }

    @Override
    public String getURI() {
        Uri.Builder builder = new Uri.Builder();
        builder.path(mUri);

        // Read once per call. SUGGESTED and ALL hand it to UriBuilderUtil, and LIST_IN_AREA reads
        // its settlement only when neither coordinates nor settlementId were set.
        UsersManager.User user = UsersManager.getInstance().getFocusedUser();

        switch (type) {
            case SELECTED:
                builder.appendEncodedPath("selected");
                break;
            case SUGGESTED:
                builder.appendEncodedPath("suggested");

                // Location query parameters come from UriBuilderUtil for the focused user, and the
                // builder it returns replaces the local one.
                builder = UriBuilderUtil.appendLocalityInfo(builder, user);
                break;
            case ALL:
                builder = UriBuilderUtil.appendLocalityInfo(builder, user);
                break;
            case LIST_IN_AREA:
                builder.appendEncodedPath("suggested");

                //определение местности на основании координат
                if (latitude != DEFAULT_VALUE && longitude != DEFAULT_VALUE) {
                    // Coordinates take priority over a settlement, but they are sent only if both
                    // latitude and longitude are set. Otherwise settlementId is sent, taken from
                    // setSettlementId when it was called and from the focused user's settlement
                    // when it was not. For example, with settlementId left at -1 and no
                    // coordinates, the user's settlement id is sent.
                    builder
                            .appendQueryParameter("latitude", String.valueOf(latitude))
                            .appendQueryParameter("longitude", String.valueOf(longitude));
                } else {
                    //определяем местность на основании информации о пользователе
                    builder
                            .appendQueryParameter("settlementId", String.valueOf(settlementId != DEFAULT_VALUE ? settlementId : user.getSettlement().getId()));
                }
                break;
            case BY_COORDINATES:
                builder.appendEncodedPath("suggested");

                // Unlike LIST_IN_AREA there is no settlement fallback, so with no coordinates the
                // request is the bare suggested path plus any skip and limit.
                if (latitude != DEFAULT_VALUE && longitude != DEFAULT_VALUE) {
                    builder
                            .appendQueryParameter("latitude", String.valueOf(latitude))
                            .appendQueryParameter("longitude", String.valueOf(longitude));
                }
        }

        // Paging parameters come after the type-specific ones and apply to every type. A value of
        // -1 leaves them out.
        if (skip != DEFAULT_VALUE) {
            builder.appendQueryParameter("skip", String.valueOf(skip));
        }
        if (limit != DEFAULT_VALUE) {
            builder.appendQueryParameter("limit", String.valueOf(limit));
        }

        // No scheme or host is set, so the result is the relative path with its query. For
        // example, BY_COORDINATES with latitude 55.7, longitude 37.6 and limit 10 gives
        // ui-server/v2/service/serviceOffices/suggested?latitude=55.7&longitude=37.6&limit=10.
        return builder.toString();
    }

    @Override
    public void execute(JSONObject... params) {
        // Only the first argument is read, as the parsed reply body.
        JSONObject jsonObject = params[0];

        try {
            switch (type) {
                case ALL:
                    try {
                        // For ALL the reply is read as a ListInfo wrapper. If that key is absent,
                        // getJSONObject throws and the single ServiceOffice object is read as the
                        // suggested office instead. If that also fails, the outer catch prints the
                        // trace and the fields keep their earlier values.
                        parseAll(jsonObject.getJSONObject("ListInfo"));
                    } catch (JSONException e) {
                        suggestedServiceOffice = parseServiceOffice(jsonObject.getJSONObject("ServiceOffice"));
                    }
                    break;
                case SELECTED:
                    selectedServiceOffice = parseServiceOffice(jsonObject.getJSONObject("ServiceOffice"));
                    break;
                case SUGGESTED:
                case BY_COORDINATES:
                    suggestedServiceOffice = parseServiceOffice(jsonObject.getJSONObject("ServiceOffice"));
                    break;
                case LIST_IN_AREA:
                    // The one returned office fills both selected and suggested, and it joins the
                    // list when it has a delivery point.
                    selectedServiceOffice = suggestedServiceOffice = parseServiceOffice(jsonObject.getJSONObject("ServiceOffice"));
                    if (selectedServiceOffice.getDeliveryPoint() != null) {
                        serviceOffices.add(selectedServiceOffice);
                    }

                    // Parsing the same object again makes suggestedServiceOffice a separate
                    // instance from selectedServiceOffice, with the same content.
                    suggestedServiceOffice = parseServiceOffice(jsonObject.getJSONObject("ServiceOffice"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parseAll(JSONObject listObject) throws JSONException {
        // Without a data array nothing is parsed, and the list and both office fields stay as they
        // were.
        if (listObject != null && listObject.has("data")) {
            JSONArray serviceOfficesArray = listObject.getJSONArray("data");
            for (int i = 0; i < serviceOfficesArray.length(); i++) {
                // A malformed entry is printed and skipped, so one bad item does not stop the
                // rest. If several entries are flagged selected or suggested, the last one in the
                // array wins.
                try {
                    ServiceOffice serviceOffice = parseServiceOffice(serviceOfficesArray.getJSONObject(i).getJSONObject("ServiceOffice"));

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

    /**
     * id, name, selected and suggested are required, and a missing one throws JSONException to the
     * caller. The delivery point is nested twice, under deliveryPoint and then DeliveryPoint. A
     * null deliveryPoint gives an office with no delivery point, which the callers keep out of the
     * list.
     */
    private ServiceOffice parseServiceOffice(JSONObject object) throws JSONException {
        Log.i(LOG_TAG, object.toString());
        ServiceOffice serviceOffice;
        long id = object.getLong("id");
        String name = object.getString("name");
        boolean isSelected = object.getBoolean("selected");
        boolean isSuggested = object.getBoolean("suggested");
        DeliveryPointInfo deliveryPointInfo;

        if (!object.isNull("deliveryPoint")) {
            JSONObject deliveryPointObject = object.getJSONObject("deliveryPoint")
                    .getJSONObject("DeliveryPoint");
            deliveryPointInfo = new DeliveryPointInfo();
            HttpTaskUserDeliveryPoints.initWithJson(deliveryPointInfo, deliveryPointObject);
        } else {
            deliveryPointInfo = null;
        }

        serviceOffice = new ServiceOffice(isSuggested, isSelected, name, id, deliveryPointInfo);

        // "localMarketId" is read only when the key is present and not null. "companyName" is also
        // checked for null.
        if (object.has("localMarketId") && !object.isNull("localMarketId")) {
            serviceOffice.setLocalMarketId(object.getLong("localMarketId"));
        }
        if (object.has("companyName") && !object.isNull("companyName")) {
            serviceOffice.setCompanyName(object.getString("companyName"));
        }

        return serviceOffice;
    }

    @Override
    public void refresh() {
        // Notifies with a null argument, so the observer reads the results through this task's
        // getters.
        if (mObserver != null) {
            mObserver.update(this, null);
        }
    }

    @Override
    public void setResponseCode(int responseCode) {
        this.mResponseCode = responseCode;
    }

    @Override
    public String getRequestData() {
        return null;
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public Types getType() {
        return Types.SERVICE_OFFICES;
    }

    @Override
    public void executeErrorResponse(JSONObject... errorJsonObject) {
        Log.d("d", "D");
    }

    /**
     * Setters return this so they can be chained after the constructor. They only affect requests
     * built by later getURI calls.
     */
    public HttpTaskUserServiceOffices setSkip(int skip) {
        this.skip = skip;
        return this;
    }

    public HttpTaskUserServiceOffices setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public HttpTaskUserServiceOffices setSettlementId(int settlementId) {
        this.settlementId = settlementId;
        return this;
    }

    public HttpTaskUserServiceOffices setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public HttpTaskUserServiceOffices setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public HttpTaskUserServiceOffices setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public enum Type {
        SELECTED, SUGGESTED, ALL, LIST_IN_AREA, BY_COORDINATES
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Applies the same test getURI uses to decide whether to send coordinates.
     */
    public boolean hasLocationInfo() {
        return latitude != DEFAULT_VALUE && longitude != DEFAULT_VALUE;
    }

    public List<ServiceOffice> getServiceOffices() {
        return serviceOffices;
    }

    public ServiceOffice getSelectedServiceOffice() {
        return selectedServiceOffice;
    }

    public ServiceOffice getSuggestedServiceOffice() {
        return suggestedServiceOffice;
    }
}
