/*
 * Creates a vehicle bookmark with POST. The constructor builds the body under
 * VehicleBookmarkCreateRequest and registers any extra observers. execute copies the
 * server-assigned id onto both the task and the bookmark object, and since refresh caches that
 * same object, the cached entry carries the id.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VehicleBookmark;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserVehicleBookmarkCreate extends HttpTaskUserVehicleBookmark {
    private final Types TASK_TYPE = Types.BOOKMARK_CREATE;
    private final RequestType REQUEST_TYPE = RequestType.POST;

    public HttpTaskUserVehicleBookmarkCreate(VehicleBookmark vehicleBookmark, ArrayList<Observer> observers, int requestId) {
        // A null bookmark returns at once, leaving no body, no additional observers and a
        // requestId of zero.
        if (vehicleBookmark == null) return;
        this.vehicleBookmark = vehicleBookmark;
        setRequestData(vehicleBookmark);
        if (observers != null) {
            mAdditionalObservers = observers.toArray(new Observer[observers.size()]);
        }
        this.requestId = requestId;
    }

    @Override
    public RequestType getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public void execute(JSONObject... response) {
        try {
            // A missing key leaves vehicleBookmarkId at -1 and the bookmark's id unchanged.
            vehicleBookmarkId = response[0].getJSONObject("VehicleBookmarkCreateResponse").getLong("id");
            if (vehicleBookmark != null) {
                vehicleBookmark.setId(vehicleBookmarkId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    @Override
    protected String getRequestRootObjectName() {
        return "VehicleBookmarkCreateRequest";
    }
}
