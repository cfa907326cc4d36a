/*
 * Runs one authorization request on a background thread against the app's fixed domain, sends a
 * body for non-GET methods, and passes the parsed JSON reply to the HttpTaskAuthorization.
 * performRequest sets the method from the task's request type, doRequest writes the body and reads
 * the status, and prepareResponse turns the reply stream into a JSONObject. The task carries the
 * response code back: 469 when connecting fails and 408 on other I/O errors. onPostExecute then
 * lets the task refresh the observer. mDeviceToken is static, so every instance shares it.
 */
package dratalia.ru.auto3n.modules.app.net.providers;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskAuthorization;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpAuthorizationProvider extends AsyncTask<HttpTaskAuthorization, Void, HttpTaskAuthorization> {

    public static String mDeviceToken = null;
    private static final String LOG_TAG = "AuthorizationProvider";
    private HttpURLConnection mConnection;
    private Observer mObserver;
    private final int CONNECTION_TIMEOUT = 10000;
    private final int READ_TIMEOUT = 10000;
    private final String mHttpDomain = "https://api.parts-shop.example/";
    private final String mHttpsDomain = "";

    @Override
    protected HttpTaskAuthorization doInBackground(HttpTaskAuthorization... params) {

        // Any count of tasks other than exactly one gives null.
        if (params.length == 1)
            return performRequest(params[0]);
        else return null;
    }

    @Override
    protected void onPostExecute(HttpTaskAuthorization result) {
        // The returned task is given the observer to refresh itself; without an observer nothing
        // happens.
        if (mObserver != null)
            result.refresh(mObserver);
    }

    private HttpTaskAuthorization performRequest(HttpTaskAuthorization httpTask) {
        try {

            mConnection = (HttpURLConnection) new URL(mHttpDomain + httpTask.getURI()).openConnection();
            // Needed because doRequest writes a body through getOutputStream for every method but GET.
            mConnection.setDoOutput(true);

            mConnection.setRequestProperty("Content-type", "application/json");
            mConnection.setConnectTimeout(CONNECTION_TIMEOUT);
            mConnection.setReadTimeout(READ_TIMEOUT);

            // GET turns output off again, so doRequest sends no body for it. Every other method
            // keeps output on.
            switch (httpTask.getRequestType()) {
                case GET: {
                    mConnection.setRequestMethod("GET");
                    mConnection.setDoOutput(false);
                }
                break;
                case POST: {
                    mConnection.setRequestMethod("POST");
                }
                break;
                case PUT: {
                    mConnection.setRequestMethod("PUT");
                }
                break;
                // UPDATE is sent with the same PUT method as PUT.
                case UPDATE: {
                    mConnection.setRequestMethod("PUT");
                }
                break;
                case DELETE: {
                    mConnection.setRequestMethod("DELETE");
                }
                break;
                // Any other request type returns null before connecting.
                default: {
                    return null;
                }
            }
            mConnection.connect();
            httpTask.setResponseCode(doRequest(httpTask));
            // A 200 or 201 reply is parsed, and the task runs only when the body was valid JSON.
            switch (httpTask.getResponseCode()) {
                case HttpURLConnection.HTTP_OK:
                case HttpURLConnection.HTTP_CREATED: {
                    JSONObject in = prepareResponse(mConnection.getInputStream());
                    if (in != null)
                        httpTask.execute(in);
                }
                break;
                default: {
                    // For other codes the error body is parsed only to be logged, and the task is
                    // not executed.
                    InputStream errorStream = mConnection.getErrorStream();
                    if (errorStream != null)
                        Log.d("d", "d" +   prepareResponse(errorStream));
                }
            }
        } catch (MalformedURLException ex) {
            Log.e(LOG_TAG, ex.getClass().getSimpleName() + ": " + ex.getLocalizedMessage());
            ex.printStackTrace();
        } catch (ConnectException ex) {
            Log.e(LOG_TAG, ex.getClass().getSimpleName() + ": " + ex.getLocalizedMessage());
            // custom code for a failed connection
            httpTask.setResponseCode(469);
        } catch (IOException ex) {
            Log.e(LOG_TAG, ex.getClass().getSimpleName() + ": " + ex.getLocalizedMessage());
            ex.printStackTrace();
            // Other I/O errors, timeouts among them, are reported as 408 (HTTP_CLIENT_TIMEOUT).
            httpTask.setResponseCode(HttpURLConnection.HTTP_CLIENT_TIMEOUT);
        }
        // The task is returned even after a failure so that its response code reaches
        // onPostExecute.
        return httpTask;
    }

    private int doRequest(HttpTaskAuthorization httpTask) throws IOException {
        if (mConnection.getDoOutput()) {
            DataOutputStream wr = new DataOutputStream(mConnection.getOutputStream());
            // writeBytes keeps only the low eight bits of each char, so the request data is sent
            // correctly only when it is ASCII.
            wr.writeBytes(httpTask.getRequestData());
            Log.i(LOG_TAG, "RequestData sent");
            wr.flush();
            wr.close();
        }
        return mConnection.getResponseCode();
    }

    /**
     * Lines are joined without separators. A body that is not a JSON object gives null rather than
     * an exception.
     */
    private JSONObject prepareResponse(InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String inputLine;
        StringBuilder result = new StringBuilder();
        while ((inputLine = reader.readLine()) != null) {
            result.append(inputLine);
        }
        reader.close();
        Log.i(LOG_TAG, "Response received");
        try {
            return new JSONObject(result.toString());
        } catch (JSONException ex) {
            return null;
        }
    }

    public void setObserver(Observer observer) {
        mObserver = observer;
    }


    public String getHttpDomain() {
        return mHttpDomain;
    }

    public String getHttpsDomain() {
        return mHttpsDomain;
    }
}
