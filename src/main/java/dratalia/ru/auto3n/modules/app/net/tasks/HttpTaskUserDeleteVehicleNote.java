/*
 * Describes a DELETE of one note under a vehicle profile, with the profile id stored in the
 * inherited mVehicleProfileId and the note id in its own field. No body is sent and error replies
 * are ignored here. The remaining task behaviour comes from HttpTaskUserVehicleNote.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleNoteWrapper;

import org.json.JSONObject;

public class HttpTaskUserDeleteVehicleNote extends HttpTaskUserVehicleNote {

    private final RequestType mRequestType = RequestType.DELETE;


    /**
     * Last segment of the URI; also exposed through getNoteId so callers can tell which note the
     * result concerns.
     */
    private int noteId;

    private final Types TASK_TYPE = Types.USER_DELETE_VEHICLE_NOTE;

    /**
     * Held only for callers through the getter and setter; it plays no part in the URI or the
     * body.
     */
    private VehicleNoteWrapper vehicleNoteWrapper;

    public HttpTaskUserDeleteVehicleNote(int vehicleProfileId, int noteId, Observer mObserver) {

        this.mVehicleProfileId = vehicleProfileId;
        this.noteId = noteId;
        this.mObserver = mObserver;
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
    public void executeErrorResponse(JSONObject... parms) {

    }

    @Override
    public String getURI() {

        // Profile 7 and note 15 give "ui-server/v2/service/garage/vehicleProfile/7/note/15", with
        // no scheme or host.
        Uri.Builder builder = new Uri.Builder();
        builder.path("ui-server/v2/service/garage/vehicleProfile");
        builder.appendPath(String.valueOf(mVehicleProfileId));
        builder.appendPath("note");
        builder.appendPath(String.valueOf(noteId));
        return builder.toString();
    }

    @Override
    public String getRequestData() {
        return null;
    }

    public int getNoteId() {
        return noteId;
    }

    public VehicleNoteWrapper getVehicleNoteWrapper() {
        return vehicleNoteWrapper;
    }

    public void setVehicleNoteWrapper(VehicleNoteWrapper vehicleNoteWrapper) {
        this.vehicleNoteWrapper = vehicleNoteWrapper;
    }
}
