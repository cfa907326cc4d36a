/*
 * Base class for tasks that work with the notes of a vehicle profile in the garage service.
 * execute reads the data array under ListInfo, builds a VehicleNote from each VehicleProfileNote
 * entry field by field, and collects the notes in mVehicleNotes. refresh then notifies only the
 * main observer, which reads the list through getVehicleNotes. Subclasses provide the request
 * type, the URI and mRequestData, whose text getRequestData returns.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleNote;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Задание пользователя, отвечающее за работу с заметкой
 */
public abstract class HttpTaskUserVehicleNote extends HttpTaskUser {
    protected final String mUri = "ui-server/v2/service/garage/vehicleProfile";
    protected int mVehicleProfileId;
    protected int id;
    protected ArrayList<VehicleNote> mVehicleNotes;

    public HttpTaskUserVehicleNote() {
        mVehicleNotes = new ArrayList<>();
    }

    @Override
    public void execute(final JSONObject... jsonObjects) {
        try {
            final JSONArray vehicleNotes = jsonObjects[0].getJSONObject("ListInfo").getJSONArray("data");
            // A missing data key makes getJSONArray throw rather than return null, so in that case
            // parsing ends in the catch below.
            if (vehicleNotes == null) return;
            for (int i = 0; i < vehicleNotes.length(); i++) {
                final JSONObject vehicleNote = vehicleNotes.getJSONObject(i).getJSONObject("VehicleProfileNote");
                final VehicleNote note = new VehicleNote();
                // Each field is set only when its key is present and not JSON null, so absent
                // fields keep the defaults of VehicleNote.
                if (vehicleNote.has("id") && !vehicleNote.isNull("id")) note.setId(vehicleNote.getInt("id"));
                if (vehicleNote.has("title") && !vehicleNote.isNull("title"))
                    note.setTitle(vehicleNote.getString("title"));
                if (vehicleNote.has("note") && !vehicleNote.isNull("note"))
                    note.setNote(vehicleNote.getString("note"));
                if (vehicleNote.has("createdAt") && !vehicleNote.isNull("createdAt"))
                    note.setCreatedAt(vehicleNote.getString("createdAt"));
                // Images are read as strings and added one at a time, in array order.
                if (vehicleNote.has("images") && !vehicleNote.isNull("images")) {
                    final JSONArray images = vehicleNote.getJSONArray("images");
                    for (int j = 0; j < images.length(); j++) {
                            note.addImage(images.getString(j));
                    }
                }
                // Notes are appended, so a second call to execute adds to the notes already
                // collected.
                mVehicleNotes.add(note);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void executeErrorResponse(JSONObject... args) {
    }

    @Override
    public void refresh() {
        if (mObserver != null) mObserver.update(this, null);
    }

    @Override
    public void setResponseCode(int aResponseCode) {
        mResponseCode = aResponseCode;
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public String getRequestData() {
        // mRequestData must be set before this call, because toString is invoked on it.
        return mRequestData.toString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<VehicleNote> getVehicleNotes() {
        return mVehicleNotes;
    }
}
