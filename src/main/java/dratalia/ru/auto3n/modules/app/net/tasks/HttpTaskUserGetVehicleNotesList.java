/*
 * Fetches one page of notes for a single vehicle profile through a GET to that profile's "note"
 * sub-path with skip and limit parameters. The constructor marks the task running, execute turns
 * each "VehicleProfileNote" entry into a VehicleNote, and refresh notifies the constructor's
 * observer, then every observer added through addObservers, and finally clears the running flag.
 * Notes are appended to mVehicleNotes, so executing the same instance twice yields both batches.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleNote;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserGetVehicleNotesList extends HttpTaskUser {

    private final Types TASK_TYPE = Types.USER_GET_VEHICLE_NOTES_LIST;
    private final RequestType mRequestType = RequestType.GET;
    private final String mUri = "ui-server/v2/service/garage/vehicleProfile";
    private ArrayList<VehicleNote> mVehicleNotes = new ArrayList<>();
    /**
     * Extra listeners, notified after mObserver in the order they were added.
     */
    private ArrayList<Observer> mObservers = new ArrayList<>();
    private int mVehicleProfileId;
    private int mSkip;
    private int mLimit;
    /**
     * Server-reported total across all pages, not the count of notes parsed here.
     */
    private int mTotal;

    public HttpTaskUserGetVehicleNotesList(int vehicleProfileId, int skip, int limit, Observer observer) {
        super();
        this.mVehicleProfileId = vehicleProfileId;
        this.mSkip = skip;
        this.mLimit = limit;
        this.mObserver = observer;
        // Set at construction; only refresh clears it.
        this.setRunning(true);
    }

    @Override
    public void execute(JSONObject... jsonObjects) {

        JSONObject obj;

        try {
            // The total is read before the array, so a reply lacking "data" still sets it but adds
            // no notes.
            mTotal = jsonObjects[0].getJSONObject("ListInfo").getInt("total");
            JSONArray jsonArray = jsonObjects[0].getJSONObject("ListInfo").getJSONArray("data");
            if (jsonArray == null) return;

            for (int i = 0; i < jsonArray.length(); i++) {

                // optJSONObject yields null when the key is absent or not an object, and such
                // entries are skipped without error.
                obj = jsonArray.getJSONObject(i).optJSONObject("VehicleProfileNote");
                if (obj == null) continue;

                VehicleNote vn = new VehicleNote();

                // Each field is copied only when present and non-null, so missing ones keep
                // VehicleNote's defaults.
                if (obj.has("id") && !obj.isNull("id")) {
                    vn.setId(obj.getInt("id"));
                }

                if (obj.has("title") && !obj.isNull("title")) {
                    vn.setTitle(obj.getString("title"));
                }

                if (obj.has("note") && !obj.isNull("note")) {
                    vn.setNote(obj.getString("note"));
                }

                if (obj.has("createdAt") && !obj.isNull("createdAt")) {
                    vn.setCreatedAt(obj.getString("createdAt"));
                }

                // A JSONException here or in any field read leaves the outer loop, so earlier
                // notes stay and later ones are dropped; a non-numeric "id" in the third of five
                // notes keeps only two.
                if (obj.has("images") && !obj.isNull("images")) {
                    JSONArray imagesArray = obj.getJSONArray("images");

                    for (int j = 0; j < imagesArray.length(); j++) {
                        vn.addImage(imagesArray.getString(j));
                    }
                }

                mVehicleNotes.add(vn);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void refresh() {

        if (mObserver != null) {
            mObserver.update(HttpTaskUserGetVehicleNotesList.this, null);
        }

        if (mObservers != null && mObservers.size() > 0) {
            for (Observer observer : mObservers) {
                observer.update(HttpTaskUserGetVehicleNotesList.this, null);
            }
        }

        // Runs after every observer, so observers still see the task as running during their
        // update.
        setRunning(false);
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
    public Types getType() {
        return TASK_TYPE;
    }

    @Override
    public String getURI() {
        Uri.Builder builder = new Uri.Builder();
        builder.path(mUri);
        // For profile 42 with skip 0 and limit 10 this gives
        // "ui-server/v2/service/garage/vehicleProfile/42/note?skip=0&limit=10".
        builder.appendPath(String.valueOf(mVehicleProfileId));
        builder.appendPath("note");
        builder.appendQueryParameter("skip", String.valueOf(mSkip));
        builder.appendQueryParameter("limit", String.valueOf(mLimit));
        return builder.toString();
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public void executeErrorResponse(JSONObject... jsonObjects) {

    }

    @Override
    public String getRequestData() {
        return null;
    }

    public ArrayList<VehicleNote> getNotes() {
        return mVehicleNotes;
    }

    /**
     * Appends without checking duplicates, so an observer added twice is notified twice.
     */
    public void addObservers(Observer... observers) {
        for (Observer observer : observers) {
            mObservers.add(observer);
        }
    }

    public int getTotal() {
        return mTotal;
    }
}
