/*
 * Searches orders by a free-text query with a GET request and parses the ListInfo.data array into
 * OrderInfo objects. getURI sends the query with the largest possible limit. execute rebuilds the
 * order list on each call, and getOrders returns it, or null until execute has run.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.pojo.OrderInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Задача для поиска заказов
 *
 */
public class HttpTaskOrdersSearch extends HttpTaskUser {
    private final Types TASK_TYPE = Types.ORDERS_SEARCH;

    private final RequestType mRequestType = RequestType.GET;

    private final String mUri = "ui-server/v2/service/orders/search";

    private List<OrderInfo> orders;
    private String query;

    private static final int LIMIT = Integer.MAX_VALUE;

    public HttpTaskOrdersSearch(String query, Observer observer) {
        this.query = query;
        this.mObserver = observer;
    }

    @Override
    public void execute(JSONObject... jsonObject) {
        try {
            // A new list on each call replaces earlier results; if ListInfo or data is missing,
            // the list stays empty rather than null.
            orders = new ArrayList<>();
            JSONArray list = jsonObject[0].getJSONObject("ListInfo").getJSONArray("data");
            for (int i = 0; i < list.length(); i++) {
                // The catch for each entry lets one malformed order, or one whose parse throws
                // ParseException, be skipped while the rest are kept.
                try {
                    OrderInfo ord = HttpTaskUserOrderCard.parseOrderInfo(list.getJSONObject(i));
                    orders.add(ord);
                } catch (JSONException | ParseException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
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
    public String getRequestData() {
        return null;
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    /**
     * Получить тип задачи
     *
     * @return тип задачи {@link Types}
     */
    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    @Override
    public RequestType getRequestType() {
        return mRequestType;
    }

    /**
     * Получить URI для поиска заказов по запросу
     *
     * @return строку ЮРЛ по которому нужно обращаться
     */
    @Override
    public String getURI() {
        // For query 123 this yields ui-server/v2/service/orders/search?limit=2147483647&query=123,
        // a relative URI with no scheme or host; appendQueryParameter encodes the query text.
        Uri.Builder builder = new Uri.Builder();
        builder.path(mUri);
        builder.appendQueryParameter("limit", String.valueOf(LIMIT));
        builder.appendQueryParameter("query", query);
        return builder.toString();
    }

    public List<OrderInfo> getOrders() {
        return orders;
    }
}
