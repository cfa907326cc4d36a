/*
 * Runs HTTP requests described by HttpTask objects on AsyncTask background threads and hands the
 * parsed JSON back to each task. A caller instance uses start to spawn one fresh provider per
 * task, copying timeouts into it, and keeps the children in a list so stop can cancel them all.
 * Each child opens a connection with a device-token Basic Authorization header, writes any request
 * body, reads the status, and either passes a 200/201 JSON body to the task or parses the error
 * body into the task. Afterwards, onPostExecute calls refresh on the UI thread.
 */
package dratalia.ru.auto3n.modules.app.net.providers;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.PagesRootLayer;
import dratalia.ru.auto3n.modules.app.enums.NetError;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpNetworkProvider extends AsyncTask<HttpTask, Void, HttpTask> {

    private static final String LOG_TAG = "HttpNetworkProvider";
    private final String mHttpDomain;
    private final String mHttpsDomain;
    /**
     * Children spawned by start; only the instance that start was called on fills this list.
     */
    private ArrayList<HttpNetworkProvider> mProviders;
    /**
     * Connection for the current request, shared by doRequest and both error handlers, so they may
     * only run after connect in f_doInBackground.
     */
    private HttpURLConnection mConnection;
    private final boolean _debug;


    /**
     * Timeouts in milliseconds, passed to HttpURLConnection; with the 30000 defaults, start's
     * 15000 branch applies only after both setters were called with 15000.
     */
    private int connectionTimeout = 30000;
    private int readTimeout = 30000;

    public HttpNetworkProvider(){
        _debug = true;
        mHttpDomain = "https://msapi.parts.example/";
        mHttpsDomain = "";
        mProviders = new ArrayList<>();

    }

    @Override
    protected HttpTask doInBackground(HttpTask... params) {
        // AsyncTask hands a varargs array; any count other than one yields a null result.
        if(params.length != 1) return null;

        return f_doInBackground(params[0]);
    }

    @Override
    protected void onPostExecute(HttpTask result) {
        // Skipped after cancellation, so a stopped request does not update its task.
        if(!isCancelled()) {
            result.refresh();
        }
    }

    private HttpTask f_doInBackground(HttpTask task) {
        if(isCancelled()) return null;
        try {

            // With PagesRootLayer.isDebug set, no network call is made; the response code is taken
            // from PagesRootLayer.error.
            if(PagesRootLayer.isDebug){
                task.setResponseCode(PagesRootLayer.error);
                return task;
            }

            URL url = new URL(mHttpDomain + task.getURI());
            mConnection = (HttpURLConnection) url.openConnection();
            mConnection.setRequestProperty("Content-type", "application/json");
            // Device token as user name with an empty password; NO_WRAP keeps a newline out of the
            // header value.
            mConnection.setRequestProperty("Authorization", "Basic " + Base64.encodeToString((HttpAuthorizationProvider.mDeviceToken + ":").getBytes(), Base64.NO_WRAP));
            mConnection.setConnectTimeout(connectionTimeout);
            mConnection.setReadTimeout(readTimeout);

            switch (task.getRequestType()) {
                case GET:
                    mConnection.setRequestMethod("GET");
                    break;
                case POST:
                    mConnection.setRequestMethod("POST");
                    break;
                case PUT:
                    mConnection.setRequestMethod("PUT");
                    break;
                // UPDATE is sent with the same method as PUT.
                case UPDATE:
                    mConnection.setRequestMethod("PUT");
                    break;
                case DELETE:
                    mConnection.setRequestMethod("DELETE");
                    break;
                // An unlisted request type returns null before any connection is made.
                default:
                    return null;
            }

            // setDoOutput must be set before connect; doRequest writes the body under the same
            // non-null check.
            if (task.getRequestData() != null)
                mConnection.setDoOutput(true);

            mConnection.connect();
            Log.i("AUTH", mConnection.getURL().toString());
            task.setResponseCode(doRequest(task));
            switch (task.getResponseCode()) {
                case 200:
                case 201:
                    JSONObject jsonObject = prepareResponse(mConnection.getInputStream());
                    // If the body is not valid JSON, task.execute is skipped but the 200/201 code
                    // stays on the task.
                    if (jsonObject == null) break;
                    task.execute(jsonObject);
                    break;
                case 400:                       //malformed request (Validation failed)
                case 401:                       //unauthorized request
                    // When a root handler exists, the error goes through it; otherwise the focused
                    // user, if any, is reset and only the error body is parsed.
                    RootActivityHandler rahHandler = RootActivityHandler.getInstance(null);
                    if (rahHandler != null) {
                        doTaskError(task, rahHandler);
                        break;

                    } else {
                        if(UsersManager.getInstance().getFocusedUser() != null){
                            UsersManager.getInstance().resetUser();
                        }
                        doTask_error(task);
                        break;
                    }

                    default:
                        doTask_error(task);
            }


        } catch (MalformedURLException ex) {
            ex.printStackTrace();
            Log.e(LOG_TAG, "MalformedURLException: " + ex.getMessage());
        } catch (ConnectException ex) {
            task.setResponseCode(469);
            Log.e(LOG_TAG, "ConnectException: " + ex.getMessage());
        } catch (IOException ex) {
            ex.printStackTrace();
            task.setResponseCode(408);
            Log.e(LOG_TAG, "IOException: " + ex.getMessage());
        }

        return task;
    }

    private void doTaskError(HttpTask task, RootActivityHandler rahHandler) throws IOException {
        try {
            // A body without an "Error" object, "message" or "errorCode" throws JSONException, and
            // the catch then skips the whole message dispatch below.
            JSONObject errorJobj = prepareResponse(mConnection.getErrorStream());
            if (errorJobj != null) {
                JSONObject obj = errorJobj.getJSONObject("Error");
                task.setError(obj.getString("message"), NetError.byString(obj.getString("errorCode")));
            }
            Message rahMsg = new Message();
            // Dispatches on the task's message code; codes not listed send no message.
            switch (task.getMessageCode()) {
                case AUTH_TOKEN_NOT_FOUND:
                    rahMsg.what = PageStates.PS_PAGE_CABINET_UNAUTHORIZED;
                    // Sent only when the authorization fragment is not already shown, so repeated
                    // 401s do not stack pages.
                    if (!rahHandler.isFragmentAdded("CabinetAuthorizationPageFragment")) {
                        rahHandler.sendMessage(rahMsg);
                    }
                    break;
                case DEVICE_TOKEN_NOT_FOUND:
                    case BAD_DEVICE_TOKEN: {
                        // The message carries [task, observer, error] so the handler can act on
                        // the original request; both device-token cases put DEVICE_TOKEN_NOT_FOUND
                        // third.
                        Message msg = new Message();
                        msg.what = PageStates.PS_DEVICE_TOKEN_REAUTH;
                        ArrayList<Object> objects = new ArrayList<>();
                        objects.add(task);
                        objects.add(task.getObserver());
                        objects.add(NetError.DEVICE_TOKEN_NOT_FOUND);
                        msg.obj = objects;
                        rahHandler.sendMessage(msg);
                        break;
                    }
                    case CAPTCHA_REQUIRED: {
                        Message msg = new Message();
                        // Same what code as the device-token case; only the third list element
                        // differs.
                        msg.what = PageStates.PS_DEVICE_TOKEN_REAUTH;
                        ArrayList<Object> objects = new ArrayList<>();
                        objects.add(task);
                        objects.add(task.getObserver());
                        objects.add(NetError.CAPTCHA_REQUIRED);
                        msg.obj = objects;
                        rahHandler.sendMessage(msg);
                        break;
                    }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void doTask_error(HttpTask task) throws IOException {
        JSONObject jobj = prepareResponse(mConnection.getErrorStream());
        if (jobj != null) {
            try {
                JSONObject obj = jobj.getJSONObject("Error");
                NetError nError;
                String nMessage = null;
                // For {"errorCode":"X","message":"m"} the error is byString("X") with message "m";
                // for {"message":"m"} it is byString("m") with a null message; with neither key it
                // is UNDEFINED.
                if (obj.has("errorCode")) {
                    nError = NetError.byString(obj.getString("errorCode"));
                    if (obj.has("message"))
                        nMessage = obj.getString("message");
                } else if (obj.has("message")) {
                    nError = NetError.byString(obj.getString("message"));
                } else {
                    nError = NetError.UNDEFINED;
                }
                Log.i(LOG_TAG, "NetError = " + nError);

                task.setError(nMessage, nError);
                // Replaces the HTTP status with the body's "code"; if that key is missing the
                // JSONException comes after setError was already applied.
                task.setResponseCode(obj.getInt("code"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    private int doRequest(HttpTask task) throws IOException {
        if (task.getRequestData() != null) {
            Log.i(LOG_TAG, task.getRequestData());
            // The body is encoded as UTF-8; closing the writer closes the connection's output
            // stream, and getResponseCode then reads the status.
            DataOutputStream wr = new DataOutputStream(mConnection.getOutputStream());
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(wr, "UTF-8"));
            writer.write(task.getRequestData());
            writer.flush();
            writer.close();
        }
        return mConnection.getResponseCode();
    }

    private JSONObject prepareResponse(InputStream inputStream) throws IOException {
        // getErrorStream() returns null when the server sent no body
        if (inputStream == null) return null;
        // readLine drops line breaks, so lines are joined directly; the reader uses the platform
        // default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        reader.close();
        Log.i(LOG_TAG, sb.toString());
        try {
            // An empty body also fails parsing and returns null.
            return new JSONObject(sb.toString());
        } catch (JSONException e) {
            Log.e(LOG_TAG, "prepareResponse: JSONException: " + e.getLocalizedMessage());
            return null;
        }
    }


    /**
     * A null array returns false; an empty array returns true with nothing started.
     */
    public boolean start(HttpTask... params) {
        if (params == null)
            return false;

        for(int i = 0; i < params.length; i++) {
            // A fresh provider per task, since an AsyncTask instance can be executed only once.
            HttpNetworkProvider httpTask = new HttpNetworkProvider();
            // When both timeouts are 15000 the task's own timeout is used, otherwise this provider's timeouts.
            if(connectionTimeout == 15000 && readTimeout == 15000 ){
                httpTask.setReadTimeout(params[i].getTimeout());
                httpTask.setConnectionTimeout(params[i].getTimeout());
            }else{
                httpTask.setReadTimeout(readTimeout);
                httpTask.setConnectionTimeout(connectionTimeout);
            }

            mProviders.add(httpTask);
            // Each child runs on its own; start returns without waiting for any result.
            httpTask.execute(params[i]);
        }

        return true;
    }

    public void stop() {
        for (HttpNetworkProvider provider : mProviders)
            provider.cancel(true);

        mProviders.clear();

        // Cancels this instance too; cancel(true) may interrupt a background thread that is
        // running.
        cancel(true);
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public String getHttpDomain() {
        return mHttpDomain;
    }

    /**
     * Requests are built from mHttpDomain only; this getter returns the constructor's empty value.
     */
    public String getHttpsDomain() {
        return mHttpsDomain;
    }
}
