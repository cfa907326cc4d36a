/*
 * Sends a DELETE for one garage category, identified by the id given at construction. There is no
 * request body and neither reply handler reads anything, so the observer notified by refresh
 * learns the outcome only from getResponseCode. This task never changes the running flag.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;

import org.json.JSONObject;

public class HttpTaskUserDeleteCategory extends HttpTaskUser {

    private final Types TASK_TYPE = Types.USER_DELETE_CATEGORY;

    private final String mUri = "ui-server/v2/service/garage/category";

    private final RequestType mRequestType = RequestType.DELETE;

    private int mCategoryId;

    public HttpTaskUserDeleteCategory(int categoryId, Observer mObserver) {
        this.mObserver = mObserver;
        this.mCategoryId = categoryId;
    }

    @Override
    public void refresh() {
        if (mObserver != null) mObserver.update(this, null);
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
        // Builds a relative path with no scheme or host; for example, category id 42 gives
        // "ui-server/v2/service/garage/category/42".
        Uri.Builder builder = new Uri.Builder();
        builder.path(mUri);
        builder.appendPath(String.valueOf(mCategoryId));
        return builder.toString();
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public String getRequestData() {
        return null;
    }

    @Override
    public void execute(JSONObject... parms) {
    }

    @Override
    public void executeErrorResponse(JSONObject... parms) {

    }
}
