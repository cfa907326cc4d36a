/*
 * Shared base for vehicle bookmark tasks: subclasses supply the task type, the HTTP method and the
 * request root name, and this class builds the bookmark body, the URI and the bookkeeping after a
 * response. After a response, refresh patches the in-memory bookmarksMap for successful creates,
 * updates and deletes. It then notifies the main observer and every additional observer with the
 * task and its request id. The map is keyed by the VehicleProfile from GarageUtil.vehicles whose
 * id matches the bookmark's context, so both static collections must be loaded for the cache to
 * change.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VehicleBookmark;
import dratalia.ru.auto3n.modules.app.utils.BookmarksUtil;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpTaskUserVehicleBookmark extends HttpTaskUser {
    /**
     * -1 means there is no id yet, which keeps getURI at the base path.
     */
    protected long vehicleBookmarkId = -1;
    protected final String mUri = "ui-server/v2/service/bookmark/vehicleBookmark";
    protected VehicleBookmark vehicleBookmark;
    protected int requestId;

    @Override
    public String getURI() {
        Uri.Builder builder = new Uri.Builder();
        builder.path(mUri);
        // Id 15 gives ui-server/v2/service/bookmark/vehicleBookmark/15.
        if (vehicleBookmarkId != -1) {
            builder.appendPath(String.valueOf(vehicleBookmarkId));
        }
        return builder.toString();
    }

    @Override
    public void refresh() {
        // Only a 200 response touches the cache, but observers are notified for every response
        // code.
        if (getResponseCode() == 200) {
            updateBookmarksMap();
        }

        update(mObserver);

        if (mAdditionalObservers != null) {
            for (Observer observer : mAdditionalObservers) {
                update(observer);
            }
        }
    }

    private void update(Observer observer) {
        if (observer != null) {
            // A requestId of zero or less is sent as null, so observers cannot tell those values
            // apart.
            observer.update(this, (requestId > 0) ? requestId : null);
        }
    }

    private void updateBookmarksMap() {
        if (GarageUtil.vehicles == null ||
                BookmarksUtil.bookmarksMap == null ||
                vehicleBookmark == null || vehicleBookmark.getItemContextInfo() == null) {
            Log.e("Bookmark_test", "updateBookmarksMap, something is null");
            return;
        }
        VehicleProfile vehicleProfile = null;
        for (VehicleProfile vehicle : GarageUtil.vehicles) {
            // The first vehicle whose id equals the bookmark's vehicleProfileId is used as the map
            // key.
            if (vehicle.getId() == this.vehicleBookmark.getItemContextInfo().getVehicleProfileId()) {
                vehicleProfile = vehicle;
                break;
            }
        }
        if (vehicleProfile == null) {
            Log.e("Bookmark_test", "updateBookmarksMap, vehicleProfile is null");
            return;
        }

        switch (this.getType()) {
            case BOOKMARK_CREATE:
                ArrayList<VehicleBookmark> bookmarkList = BookmarksUtil.bookmarksMap.get(vehicleProfile);
                if (bookmarkList == null) bookmarkList = new ArrayList<>();
                bookmarkList.add(this.vehicleBookmark);
                BookmarksUtil.bookmarksMap.put(vehicleProfile, bookmarkList);
                break;

            case BOOKMARK_UPDATE:
                bookmarkList = BookmarksUtil.bookmarksMap.get(vehicleProfile);
                int index;
                // indexOf relies on VehicleBookmark.equals to find the cached entry, which is then
                // updated in place rather than replaced.
                if (bookmarkList != null && (index = bookmarkList.indexOf(this.vehicleBookmark)) != -1) {
                    bookmarkList.get(index).update(this.vehicleBookmark);
                }
                break;

            case BOOKMARK_DELETE:
                BookmarksUtil.removeFromMap(this.vehicleBookmark, vehicleProfile);
                break;
        }
    }

    @Override
    public void setResponseCode(final int responseCode) {
        this.mResponseCode = responseCode;
    }

    @Override
    public int getResponseCode() {
        return this.mResponseCode;
    }

    @Override
    public void executeErrorResponse(JSONObject... response) {

    }

    @Override
    public String getRequestData() {
        return (mRequestData != null) ? mRequestData.toString() : null;
    }

    public void setRequestData(VehicleBookmark vehicleBookmark) {
        String rootName = getRequestRootObjectName();
        // Returning before the assignment leaves any earlier body in place.
        if (rootName == null) return;
        mRequestData = new JSONObject();
        try {
            JSONObject bookmarkJSON = new JSONObject();
            // Android's JSONObject drops a key whose value is null, so a missing name or note is
            // simply left out.
            bookmarkJSON.put("name", vehicleBookmark.getName());
            bookmarkJSON.put("note", vehicleBookmark.getNote());
            bookmarkJSON.put("typeId", vehicleBookmark.getType().getId());
            if (vehicleBookmark.getItemContextInfo() != null) {
                Gson gson = new Gson();
                JSONObject itemContextInfoRoot = new JSONObject();
                // The context info is serialized with Gson and nested twice, which gives
                // "itemContextInfo":{"ItemContextInfo":{...}}.
                JSONObject itemContextInfo = new JSONObject(gson.toJson(vehicleBookmark.getItemContextInfo()));
                itemContextInfoRoot.put("ItemContextInfo", itemContextInfo);
                bookmarkJSON.put("itemContextInfo", itemContextInfoRoot);
            }
            mRequestData.put(rootName, bookmarkJSON);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public long getVehicleBookmarkId() {
        // Prefers the bookmark's own id over the raw field; a create task sets that id from the
        // response.
        return vehicleBookmark != null ? vehicleBookmark.getId() : vehicleBookmarkId;
    }

    public int getRequestId() {
        return requestId;
    }

    public VehicleBookmark getVehicleBookmark() {
        return vehicleBookmark;
    }

    abstract protected String getRequestRootObjectName();
}
