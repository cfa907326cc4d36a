/*
 * Sends a POST that creates a note on a vehicle profile. The constructor stores the profile id and
 * the note and builds the JSON body right away, so the task is ready to send once it has been
 * created. getURI puts the profile id into the path, while mVehicleProfileId, mRequestData,
 * mObserver and id are fields this class inherits from its parent.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleNote;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserAddVehicleNote extends HttpTaskUserVehicleNote {
    private final HttpTaskUser.Types TASK_TYPE = HttpTaskUser.Types.USER_ADD_VEHICLE_NOTE;
    private final RequestType mRequestType = RequestType.POST;
    private VehicleNote vehicleNote;

    public HttpTaskUserAddVehicleNote(int id, VehicleNote note, Observer observer){
        mVehicleProfileId = id;
        vehicleNote = note;
        setRequestedData(vehicleNote);
        mObserver = observer;
    }

    @Override
    public HttpTaskUser.Types getType() {
        return TASK_TYPE;
    }

    @Override
    public String getURI() {
        // For profile id 42 this yields "ui-server/v2/service/garage/vehicleProfile/42/note"; the
        // builder has no scheme or host, so the result is a relative path.
        Uri.Builder uri = new Uri.Builder();
        uri.path("ui-server/v2/service/garage/vehicleProfile");
        uri.appendPath(String.valueOf(mVehicleProfileId));
        uri.appendPath("note");
        return uri.toString();
    }

    @Override
    public RequestType getRequestType() {
        return mRequestType;
    }

    /**
     * Builds {"VehicleProfileNoteCreateRequest":{"title":...,"note":...}}; org.json drops a key
     * whose value is put as null, so a null title or note is left out of the body.
     */
    public void setRequestedData(VehicleNote note){
        try {
            mRequestData = new JSONObject();
            mRequestData.put("VehicleProfileNoteCreateRequest", new JSONObject());
            mRequestData.getJSONObject("VehicleProfileNoteCreateRequest").put("title", note.getTitle());
            mRequestData.getJSONObject("VehicleProfileNoteCreateRequest").put("note", note.getNote());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public VehicleNote getVehicleNote(){
        return vehicleNote;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }
}
