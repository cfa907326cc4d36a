/*
 * Sends requests to the Google Maps web API on background threads and hands each parsed JSON reply
 * to its HttpTaskGoogle. start creates one new provider per task, each with the same API key,
 * because an AsyncTask instance can run only once. performRequest appends the key to the task's
 * URI, stores the status in the task and parses 200 or 201 bodies. Connect failures map to 469 and
 * other I/O errors to 408. Without a key no request is made.
 */
package dratalia.ru.auto3n.modules.app.net.providers;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskGoogle;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpGoogleAPIProvider extends AsyncTask<HttpTaskGoogle, Void, HttpTaskGoogle> {

    private static String LOG_TAG = "GoogleAPIProvider";
    private HttpURLConnection urlConnection;
    private final int CONNECTION_TIMEOUT = 10000;
    private final int READ_TIMEOUT = 10000;
    private final String urlTemplate = "https://maps.googleapis.com/maps/api/";
    private final String apiKey;
    private ArrayList<HttpGoogleAPIProvider> mProviders;

    public HttpGoogleAPIProvider(Context context) {
        urlConnection = null;
        mProviders = new ArrayList<>();
        // A null context leaves the key null, and then performRequest returns null for every task.
        apiKey = context != null ? context.getString(R.string.google_api_key) : null;
    }

    public HttpGoogleAPIProvider(String apiKey) {
        urlConnection = null;
        mProviders = new ArrayList<>();
        this.apiKey = apiKey;
    }

    @Override
    protected HttpTaskGoogle doInBackground(HttpTaskGoogle... params) {
        if (params.length != 1)
            return null;
        return performRequest(params[0]);
    }

    @Override
    protected void onPostExecute(HttpTaskGoogle mHttpTask) {
        // Refresh runs only for a task that was processed and not cancelled.
        if (!isCancelled() && mHttpTask != null)
            mHttpTask.refresh();
    }

    private HttpTaskGoogle performRequest(HttpTaskGoogle mHttpTask) {
        // Returning null here makes onPostExecute skip the refresh.
        if (isCancelled() || apiKey == null)
            return null;
        try {
            // The key is joined with "&", so the task's URI must already carry a query string. For
            // example, "geocode/json?address=X" becomes the template URL followed by
            // "geocode/json?address=X&key=" and the key.
            String urlString = urlTemplate + mHttpTask.getURI() + "&key=" + apiKey;
            URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(CONNECTION_TIMEOUT);
            urlConnection.setReadTimeout(READ_TIMEOUT);

            urlConnection.connect();
            mHttpTask.setResponseCode(urlConnection.getResponseCode());

            // Any other status leaves only the code in the task, and execute is not called.
            switch (mHttpTask.getResponseCode()) {
                case HttpURLConnection.HTTP_OK:
                case HttpURLConnection.HTTP_CREATED: {

                    JSONObject in = prepareResponse(urlConnection.getInputStream());
                    if (in != null)
                        mHttpTask.execute(in);
                }
            }
        } catch (MalformedURLException ex) {
            ex.printStackTrace();
        } catch (ConnectException ex) {
            // custom code for a failed connection
            mHttpTask.setResponseCode(469);
        } catch (IOException ex) {
            ex.printStackTrace();
            mHttpTask.setResponseCode(HttpURLConnection.HTTP_CLIENT_TIMEOUT);
        } finally {
            // The connection is disconnected on every path, including after an exception.
            if (urlConnection != null)
                urlConnection.disconnect();
        }
        return mHttpTask;
    }

    private JSONObject prepareResponse(InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String inputLine;
        StringBuilder result = new StringBuilder();
        while ((inputLine = reader.readLine()) != null) {
            result.append(inputLine);
        }
        reader.close();
        Log.i(LOG_TAG, result.toString());
        try {
            return new JSONObject(result.toString());
        } catch (JSONException ex) {
            return null;
        }
    }

    /**
     * A null array returns false. An empty array returns true without starting anything.
     */
    public boolean start(HttpTaskGoogle... params) {
        if (params == null)
            return false;
        for (int i = 0; i < params.length; i++) {
            // A fresh provider is needed for each task because an AsyncTask executes only once.
            // The list keeps a reference to each one started.
            mProviders.add(new HttpGoogleAPIProvider(apiKey));
            mProviders.get(mProviders.size() - 1).execute(params[i]);
        }
        return true;
    }
}
