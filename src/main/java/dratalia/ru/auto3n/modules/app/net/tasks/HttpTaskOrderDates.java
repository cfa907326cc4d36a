/*
 * Requests the first and last order dates with a GET call, and stores them as Date fields. execute
 * reads an "OrderDates" object from the first JSON argument and parses its "firstDate" and
 * "lastDate" strings. refresh passes this task to the observer, which can then read getFirstDate
 * and getLastDate.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskOrderDates extends HttpTaskUser {

    private final RequestType mRequestType = RequestType.GET;
    private static final String mUri = "ui-server/v2/service/orders/dates";

    private Date firstDate;
    private Date lastDate;

    public HttpTaskOrderDates(Observer observer) {
        this.mObserver = observer;
    }

    @Override
    public RequestType getRequestType() {
        return mRequestType;
    }

    @Override

    public String getURI() {
        // Only a path is set, so the string has no scheme or host, just
        // "ui-server/v2/service/orders/dates".
        final Uri.Builder builder = new Uri.Builder();
        builder.path(mUri);
        return builder.toString();
    }

    @Override
    public void execute(JSONObject... jsonData) {
        try {
            // A missing "OrderDates" key or a non-string date throws JSONException here. That
            // exception is logged, and both dates keep their previous values, which start as null.
            JSONObject orderDates = jsonData[0].getJSONObject("OrderDates");
            try {
                // The pattern needs milliseconds after a literal dot and a numeric zone offset
                // such as +0300. A value without the ".SSS" part throws ParseException. Because
                // firstDate is parsed first, a failure there also skips lastDate. A new formatter
                // is created for each parse, so no SimpleDateFormat instance is shared.
                firstDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                        Locale.ENGLISH).parse(orderDates.getString("firstDate"));
                lastDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                        Locale.ENGLISH).parse(orderDates.getString("lastDate"));
            } catch (ParseException e) {
                e.printStackTrace();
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
        super.mResponseCode = responseCode;
    }

    @Override
    public int getResponseCode() {
        return super.mResponseCode;
    }

    public HttpTaskUser.Types getType() {
        return HttpTaskUser.Types.ORDER_DATES;
    }

    @Override
    public String getRequestData() {
        return null;
    }

    public Date getFirstDate()  {
        return firstDate;
    }

    public Date getLastDate()  {
        return lastDate;
    }
}
