/*
 * Updates the title and text of one note on a vehicle profile with a PUT to that note's path under
 * the profile. The constructor stores the profile id and the note, then builds the JSON body from
 * the note straight away; the note's id selects the last path segment. This class supplies only
 * the request type, task type, URI and body, while execute, refresh and the response handling are
 * inherited from HttpTaskUserVehicleNote.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleNote;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserChangeVehicleNote extends HttpTaskUserVehicleNote {

    /**
     * Members variables
     */
    private final Types TASK_TYPE = Types.USER_CHANGE_VEHICLE_NOTE;
    private final RequestType mRequestType = RequestType.PUT;
    private VehicleNote mVehicleNote;

    /**
     * Class constructor.
     */
    public HttpTaskUserChangeVehicleNote(int vehicleProfileId,
                                         VehicleNote vehicleNote,
                                         Observer observer) {

        super();
        mVehicleProfileId = vehicleProfileId;
        // Kept so getURI can read the note id and getVehicleNote can return the note that was
        // sent.
        mVehicleNote = vehicleNote;
        setRequestedData(vehicleNote);
        mObserver = observer;
    }

    @Override
    public RequestType getRequestType() {
        return mRequestType;
    }

    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    @Override
    public String getURI() {
        Uri.Builder builder = new Uri.Builder();
        builder.path("ui-server/v2/service/garage/vehicleProfile");
        builder.appendPath(String.valueOf(mVehicleProfileId));
        builder.appendPath("note");

        // Without a note, the URI stops at the note collection; with profile 12 and note 5 it is
        // ui-server/v2/service/garage/vehicleProfile/12/note/5.
        if (mVehicleNote != null) {
            builder.appendPath(String.valueOf(mVehicleNote.getId()));
        }

        return builder.toString();
    }

    /**
     * Custom setter for request data
     *
     * @param vehicleNote note whose title and text are sent
     */
    public void setRequestedData(VehicleNote vehicleNote) {

        try {
            // The body is {"VehicleProfileNoteUpdateRequest":{"title":...,"note":...}}; the note
            // must not be null, since its getters are called directly.
            mRequestData = new JSONObject();
            mRequestData.put("VehicleProfileNoteUpdateRequest", new JSONObject());
            mRequestData.getJSONObject("VehicleProfileNoteUpdateRequest").put("title", vehicleNote.getTitle());
            mRequestData.getJSONObject("VehicleProfileNoteUpdateRequest").put("note", vehicleNote.getNote());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public VehicleNote getVehicleNote() {
        return mVehicleNote;
    }
}
