/*
 * Looks up vehicle modifications by VIN. The VIN given to the constructor goes into the vin query
 * parameter of the GET request. execute parses the groups array with the inherited
 * parseCarsContainer and tags each resulting container with the VIN through setCode, and refresh
 * notifies the observer.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;
import android.util.Log;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskGetIndexedVehicleModification extends HttpTaskModifications {

    public HttpTaskGetIndexedVehicleModification(String vin, Observer observer){
        super();
        this.vin = vin;
        this.mObserver = observer;
    }

    @Override
    public void execute(JSONObject... json) {
        try {
            JSONObject jsonIndexedVehicleModificationResponse = json[0].getJSONObject("IndexedVehicleModificationResponse");

            JSONArray jsonCarsGroup = jsonIndexedVehicleModificationResponse.getJSONArray("groups");
            // The VIN from the reply replaces the one passed in, so later getURI, getCode and
            // setCode calls use the server's value.
            vin = jsonIndexedVehicleModificationResponse.getString("vin");

            mCarsContainer = parseCarsContainer(jsonCarsGroup);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If parsing threw before mCarsContainer was assigned, no container is tagged and only an
        // error is logged.
        if(mCarsContainer != null) {
            for (CarsContainer carsContainer : mCarsContainer) {
                setCode(vin, carsContainer);
            }
        }else{
            Log.e("2500_test", "execute, mCarsContainer is null");
        }
    }

    @Override
    public void refresh() {
        if(mObserver != null){
            mObserver.update(this,null);
        }
    }

    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    @Override
    public String getURI() {
        Uri.Builder uri = new Uri.Builder();
        uri.path(mUri);
        uri.appendQueryParameter("vin", vin);

        return uri.toString();
    }

    public String getVinCode(){return vin;}

    @Override
    public String getCode() {
        return getVinCode();
    }

    @Override
    public CarsContainer getCarsContainer(String brandCode, String groupName) {
        // Containers fetched later through the parent class are tagged with the VIN too, matching
        // what execute does.
        CarsContainer carsContainer = super.getCarsContainer(brandCode, groupName);
        setCode(vin, carsContainer);
        return carsContainer;
    }

    private final String mUri = "ui-server/v2/service/unifiedSearch/indexedVehicleModification";
    private final Types TASK_TYPE = Types.INDEXED_VEHICLE_MODIFICATION;
    private String vin;
}
