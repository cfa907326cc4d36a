/*
 * Loads a page of the user's vehicle bookmarks with a GET request whose URI carries skip and limit
 * query parameters. When the response arrives, execute reads the total count and the data array
 * under ListInfo. It turns each VehicleBookmark entry into a VehicleBookmark object with Gson and
 * appends it to the bookmarks list. refresh then passes this task to the main observer and to
 * every extra observer, which read the results through getBookmarks and getTotal. The no-argument
 * constructor takes its extra observers from BookmarksUtil and keeps skip 0 with an unbounded
 * limit.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.enums.VehicleBookmarkType;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ItemContextInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VehicleBookmark;
import dratalia.ru.auto3n.modules.app.utils.BookmarksUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Задание по загрузке списка закладок
 */
public class HttpTaskUserVehicleBookmarks extends HttpTaskUser {
    private static final String LOG_TAG = HttpTaskUserVehicleBookmarks.class.getSimpleName();

    private final Types TASK_TYPE = Types.BOOKMARKS_GET;
    private final RequestType REQUEST_TYPE = RequestType.GET;

    protected final String mUri = "ui-server/v2/service/bookmark/vehicleBookmarks";

    /**
     * Filled by execute and handed out as the same list by getBookmarks; each call to execute
     * appends to it rather than replacing it.
     */
    private ArrayList<VehicleBookmark> bookmarks;
    /**
     * Count read from ListInfo.total, kept apart from the number of entries in this page.
     */
    private int total;
    private int mSkip = 0;
    /**
     * Integer.MAX_VALUE stands for no limit unless the three-argument constructor receives a
     * positive one.
     */
    private int mLimit = Integer.MAX_VALUE;

    @Override
    public RequestType getRequestType() {
        return REQUEST_TYPE;
    }

    /**
     * Обработка ответа
     *
     * @param args JSONObject, содержащий массив закладок
     */
    @Override
    public void execute(final JSONObject... args) {
        try {
            // Both total and data sit under the ListInfo object of the first argument. A missing
            // key throws JSONException, which is only printed, so bookmarks keeps whatever was
            // added before the failure.
            total = args[0].getJSONObject("ListInfo").getInt("total");
            final JSONArray list = args[0].getJSONObject("ListInfo").getJSONArray("data");
            final Gson gson = new Gson();
            // перебор всех строк
            for (int i = 0; i < list.length(); ++i) {
                final JSONObject vehicleBookmark = list.getJSONObject(i).getJSONObject("VehicleBookmark");
                final VehicleBookmark bookmark = gson.fromJson(vehicleBookmark.toString(), VehicleBookmark.class);
                // typeId is mapped to the enum in a separate step, after Gson has filled the other
                // fields.
                if (vehicleBookmark.has("typeId"))
                    bookmark.setType(VehicleBookmarkType.byId(vehicleBookmark.getInt("typeId")));
                Log.i(LOG_TAG, list.getJSONObject(i).toString());
                // A key that is present but JSON null is skipped; otherwise the nested
                // ItemContextInfo object is parsed on its own.
                if (vehicleBookmark.has("itemContextInfo") && !vehicleBookmark.isNull("itemContextInfo")) {
                    bookmark.setItemContextInfo(gson.fromJson(vehicleBookmark.getJSONObject("itemContextInfo").getJSONObject("ItemContextInfo").toString(), ItemContextInfo.class));
                }
                bookmarks.add(bookmark);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Конструктор по умолчанию
     */
    public HttpTaskUserVehicleBookmarks() {
        super();
        bookmarks = new ArrayList<>();

        if (BookmarksUtil.getObservers() != null)
            super.mAdditionalObservers = BookmarksUtil.getObservers().toArray(new Observer[0]);
    }

    /**
     * Конструктор
     *
     * @param aSkip     с какого элемента начинать выборку
     * @param aLimit    максимум объектов, которые нужно выбрать
     * @param aObserver главный обработчик для оповещения
     */
    public HttpTaskUserVehicleBookmarks(final int aSkip, final int aLimit, final Observer aObserver) {
        super();

        bookmarks = new ArrayList<>();
        mObserver = aObserver;
        mSkip = aSkip;

        // A zero or negative limit keeps Integer.MAX_VALUE; for example, (20, 0, obs) requests
        // skip=20 and limit=2147483647.
        if (aLimit > 0) mLimit = aLimit;
    }

    @Override
    public void executeErrorResponse(JSONObject... jsonObjects) {

    }

    @Override
    public String getRequestData() {
        return null;
    }

    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    @Override
    public String getURI() {
        final Uri.Builder b = new Uri.Builder();
        b.path(mUri);
        b.appendQueryParameter("skip", String.valueOf(mSkip));
        b.appendQueryParameter("limit", String.valueOf(mLimit));
        // With the default values this gives the relative path followed by
        // ?skip=0&limit=2147483647.
        return b.toString();
    }

    @Override
    public void refresh() {
        // update skips a null observer, so the loop still reaches the extra observers when
        // mObserver was never set, as in the no-argument constructor.
        update(mObserver);
        if (mAdditionalObservers != null) {
            for (final Observer obs : mAdditionalObservers) {
                update(obs);
            }
        }

    }

    private void update(Observer aObserver) {
        if (aObserver != null)
            aObserver.update(this, null);
    }

    @Override
    public void setResponseCode(int aResponseCode) {
        mResponseCode = aResponseCode;
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    public ArrayList<VehicleBookmark> getBookmarks() {
        return bookmarks;
    }

    public int getTotal() {
        return total;
    }
}
