/*
 * Posts a vin and ssd pair to the unified search indexing endpoint. The body,
 * {"IndexVehicleRequest":{"vin":…,"ssd":…}}, is built once in the constructor and returned by
 * getRequestData. execute ignores the reply, so refresh only tells the observer that the call
 * ended and the observer reads the response code. carsContainer is filled only through its setter.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserIndexVehicle extends HttpTaskUser {

    private final Types TASK_TYPE = Types.INDEX_VEHICLE;
    private final RequestType REQUEST_TYPE = RequestType.POST;
    private final String mUri = "ui-server/v2/service/unifiedSearch/indexVehicle2";
    /**
     * Never filled by this class; holds what setCarsContainer stored, or null.
     */
    private CarsContainer carsContainer;
    private String vin;
    private String ssd;

    public HttpTaskUserIndexVehicle(String vin, String ssd, Observer observer) {
        super();
        this.vin = vin;
        this.ssd = ssd;
        this.mObserver = observer;

        // Must follow the vin and ssd assignments because the body is built from them here.
        setRequestData();
    }

    @Override
    public void execute(JSONObject... jsonObjects) {
    }

    @Override
    public void executeErrorResponse(JSONObject... errors) {

    }

    @Override
    public void refresh() {
        if (mObserver != null) {
            mObserver.update(HttpTaskUserIndexVehicle.this, null);
        }
    }

    @Override
    public void setResponseCode(int responseCode) {
        mResponseCode = responseCode;
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public RequestType getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getURI() {
        Uri.Builder builder = new Uri.Builder();
        builder.path(mUri);
        return builder.toString();
    }

    @Override
    public String getRequestData() {
        // Built in the constructor, so it is non-null here.
        return mRequestData.toString();
    }

    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    private void setRequestData() {

        mRequestData = new JSONObject();
        try {

            JSONObject request = new JSONObject();
            // org.json's put with a null value removes the key, so a null vin or ssd is left out
            // of the body.
            request.put("vin", vin);
            request.put("ssd", ssd);

            mRequestData.put("IndexVehicleRequest", request);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public CarsContainer getCarsContainer() {
        return carsContainer;
    }

    public void setCarsContainer(CarsContainer carsContainer) {
        this.carsContainer = carsContainer;
    }
}
