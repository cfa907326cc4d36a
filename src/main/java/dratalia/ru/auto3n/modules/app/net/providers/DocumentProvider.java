/*
 * Fetches a URL on a background thread with Jsoup, sending the app's authorization header, and
 * hands the response body to an Observer on the main thread. When a wrapper format is given, the
 * body is placed into it after the head string. A failed request delivers null to the observer.
 */
package dratalia.ru.auto3n.modules.app.net.providers;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.utils.UriBuilderUtil;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

public class DocumentProvider extends AsyncTask<String, Void, String> {

    private static final String TAG = "DocumentProvider";


    private String wrapper;
    private String head;
    private Observer observer;


    public DocumentProvider(Observer observer) {
        this.observer = observer;
    }

    public DocumentProvider(Observer observer, String head, String wrapper) {
        this.observer = observer;
        this.head = head;
        this.wrapper = wrapper;
    }

    @Override
    protected String doInBackground(String... path) {
        // Only the first argument is used, so execute must be given at least one URL.
        Log.i(TAG, "path: " + path[0]);
        try {
            Connection.Response response = Jsoup.connect(path[0])
                    .header(UriBuilderUtil.getAuthorizationHeaderKey(), UriBuilderUtil.getAuthorizationHeaderValue())
                    .ignoreContentType(true)
                    .timeout(30000)
                    .execute();
            // The wrapper is a format with two string slots, filled head first and body second.
            // With the one-argument constructor both are null and the body is returned unchanged.
            return wrapper != null ? String.format(wrapper, head, response.body()) : response.body();
        } catch (IOException e) {
            Log.e(TAG, "doInBackground: ", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String html) {
        if (observer != null)
            observer.update(null, html);
    }
}
