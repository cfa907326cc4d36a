/*
 * Fetches the product group tree with a GET to a fixed relative path and passes the first JSON
 * argument of execute to RootActivity.parseCategoriesTreeJSON. It keeps a reference to that input
 * for later reads through getInputJSONObject. refresh notifies the observer, if one is set, with a
 * null argument, and no request body is built.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;

import org.json.JSONObject;

public class HttpTaskCategoriesTree extends HttpTask {
    private static final String LOG_TAG = "HttpTaskCategoriesTree";
    private final HttpTask.Types TASK_TYPE = HttpTask.Types.CATEGORIES_TREE_TASK;
    private final RequestType mRequestType = RequestType.GET;
    private final String mUri = "ui-server/v2/service/products/groups";
    private JSONObject inputJSONObject;

    public HttpTaskCategoriesTree(Observer observer) {
        mObserver = observer;
    }

    @Override
    public String getURI() {
        return mUri;
    }

    @Override
    public void execute(JSONObject... args) {
        // Only args[0] is read, so calling execute with no arguments throws
        // ArrayIndexOutOfBoundsException. Any extra arguments are ignored.
        inputJSONObject = args[0];
        RootActivity.parseCategoriesTreeJSON(inputJSONObject);
    }

    @Override
    public void refresh() {
        if (mObserver != null) {
            mObserver.update(this, null);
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
    public Types getType() {
        return TASK_TYPE;
    }

    @Override
    public RequestType getRequestType() {
        return mRequestType;
    }

    @Override
    public String getRequestData() {
        // No body is built for this GET request.
        return null;
    }

    public JSONObject getInputJSONObject() {
        return inputJSONObject;
    }

}
