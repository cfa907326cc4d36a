/*
 * Sends one HttpTaskUser request per background task to a fixed API host and hands the parsed
 * result back to that task. start() creates a fresh provider for each task and keeps it in
 * mProviders so that stop() can cancel them all. Each child's doInBackground runs
 * f_doInBackground, which sets Basic authorization from the device token and the focused user's
 * token, writes the body in doRequest, then passes a 200/201 body to the task or an error body to
 * doTask_error. doTask_error turns the server's Error object into a NetError and may log out, ask
 * RootActivityHandler for captcha re-authorization, or mark the account read-only. Pending basket
 * removals in LocalData lower add-to-basket quantities before sending and are cleared after
 * success; onPostExecute then refreshes the task on the main thread.
 */
package dratalia.ru.auto3n.modules.app.net.providers;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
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

import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationMainPageFragment;
import dratalia.ru.auto3n.modules.app.controllers.pages.PagesRootLayer;
import dratalia.ru.auto3n.modules.app.enums.Branch;
import dratalia.ru.auto3n.modules.app.enums.NetError;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page.BasketItemProduct;
import dratalia.ru.auto3n.modules.app.models.data.pojo.BasketTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserAddItemToBasket;
import dratalia.ru.auto3n.modules.app.utils.LocalData;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUserProvider extends AsyncTask<HttpTaskUser, Void, HttpTaskUser> {

    public static final String LOG_TAG = "HttpUserProvider";
    public static boolean _debug = false;
    /**
     * Raised only by the debug short-circuit in f_doInBackground; being static, it is shared by
     * every provider instance.
     */
    private static int count = 0;
    private final String mHttpDomain;
    private final String mHttpsDomain;
    /**
     * Set per request in f_doInBackground and then read by doRequest and doTask_error. Each task
     * runs in its own provider, so tasks never share it.
     */
    private HttpURLConnection mConnection;
    /**
     * Child providers created by start(); stop() cancels and forgets them.
     */
    private ArrayList<HttpUserProvider> mProviders;
    /**
     * Milliseconds. start() copies both timeouts onto each child unless both equal 15000.
     */
    private int connectionTimeout = 30000;
    private int readTimeout = 30000;

    public HttpUserProvider() {
        super();
        // Every task URI is appended directly to this base, so URIs must not start with a slash.
        mHttpDomain = "https://" + "api.parts-shop.example/";
        mHttpsDomain = "";
        mProviders = new ArrayList<>();
    }

    @Override
    protected HttpTaskUser doInBackground(HttpTaskUser... httpTasks) {
        // Only exactly one task per execute() is supported. Any other count yields null, which
        // onPostExecute logs as an error.
        if (httpTasks.length != 1) {
            return null;
        }
        return f_doInBackground(httpTasks[0]);
    }

    /**
     * Reads the whole stream with the platform default charset and joins the lines without their
     * terminators, so a multi-line JSON body becomes one line. Closing the reader closes the
     * stream.
     */
    public static String prepareResponseString(InputStream stream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        StringBuilder buffer = new StringBuilder();

        String s;
        while ((s = reader.readLine()) != null) {
            buffer.append(s);
        }
        reader.close();

        return buffer.toString();
    }

    /**
     * Returns null for a body that is not a JSON object. A non-JSON body containing "Unauthorized"
     * is replaced by a synthetic Error object with code 401, so callers can treat it like a normal
     * error response.
     */
    public static JSONObject prepareResponse(InputStream stream) throws IOException {
        String responce = prepareResponseString(stream);
        Log.i(LOG_TAG, String.valueOf(responce));
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(responce);
        } catch (JSONException e) {
            e.printStackTrace();
            if (responce.contains("Unauthorized")) {
                try {
                    jsonObject = new JSONObject("{\"Error\":{\"message\":\"Unauthorized\",\"code\":401}}");
                } catch (JSONException e1) {
                    Log.e(LOG_TAG, String.valueOf(e1.getMessage()));
                }
            }
        }

        return jsonObject;
    }

    @Override
    protected void onPostExecute(HttpTaskUser httpTask) {
        // Runs on the main thread. A null task comes from cancellation, a wrong argument count or
        // an unsupported request type.
        if (httpTask != null) {
            httpTask.refresh();
            httpTask.setRunning(false);
        } else
            Log.e(LOG_TAG, "onPostExecute, httpTask is null!");
    }

    /**
     * Builds a Basic credential with an empty password: "device:" when only the device token is
     * used, otherwise "device@user:". For example, device token d1 and user token u1 encode the
     * string "d1@u1:".
     */
    public static String getRequestPropertyValue(boolean useOnlyDeviceToken) {
        if (useOnlyDeviceToken) {
            return "Basic " + Base64.encodeToString((HttpAuthorizationProvider.mDeviceToken + ":").getBytes(), Base64.NO_WRAP);
        } else {
            return "Basic " + Base64.encodeToString((HttpAuthorizationProvider.mDeviceToken + "@" + UsersManager.getInstance().getFocusedUser().getUserToken() + ":").getBytes(), Base64.NO_WRAP);
        }
    }

    private HttpTaskUser f_doInBackground(HttpTaskUser httpTask) {
        // A task cancelled before it starts is marked not running and returns null, so
        // onPostExecute only logs.
        if (isCancelled()) {
            httpTask.setRunning(false);
            return null;
        }
        try {
            // In debug mode no network call is made, and the task finishes with
            // PagesRootLayer.error as its response code.
            if (PagesRootLayer.isDebug) {
                count++;
                httpTask.setRunning(false);
                httpTask.setResponseCode(PagesRootLayer.error);
                return httpTask;
            }

            httpTask.setRunning(true);

            URL url = new URL(mHttpDomain + httpTask.getURI());
            mConnection = (HttpURLConnection) url.openConnection();
            mConnection.setRequestProperty("Content-type", "application/json");
            String requestPropertyValue;

            // Expects a focused user to exist; its token decides which credential is sent.
            UsersManager.User currentUser = UsersManager.getInstance().getFocusedUser();
            Log.i("UserToken", String.valueOf(currentUser.getUserToken() != null));
            // Without a user token only the device token is sent. For the three catalog and
            // product task types, a read-only user also sends only the device token; every other
            // type sends both tokens.
            if (currentUser.getUserToken() == null) {
                requestPropertyValue = getRequestPropertyValue(true);
            } else {
                switch (httpTask.getType()) {
                    case OEM_BRAND_TASK:
                    case OEM_BRAND_TASK_PRICES_ADDITIONAL:
                    case PRODUCT_CARD_TASK:
                        requestPropertyValue = getRequestPropertyValue(currentUser.isReadOnly());
                        break;
                    default:
                        requestPropertyValue = getRequestPropertyValue(false);
                }
            }

            mConnection.setRequestProperty("Authorization", requestPropertyValue);
            mConnection.setConnectTimeout(connectionTimeout);
            mConnection.setReadTimeout(readTimeout);

            // UPDATE is sent as PUT as well. An unmatched request type stops the task and returns
            // null.
            switch (httpTask.getRequestType()) {
                case GET:
                    mConnection.setRequestMethod("GET");
                    break;
                case POST:
                    mConnection.setRequestMethod("POST");
                    break;
                case PUT:
                    mConnection.setRequestMethod("PUT");
                    break;
                case UPDATE:
                    mConnection.setRequestMethod("PUT");
                    break;
                case DELETE:
                    mConnection.setRequestMethod("DELETE");
                    break;
                default:
                    httpTask.setRunning(false);
                    return null;
            }

            // Output must be enabled before doRequest calls getOutputStream, and only when there
            // is a body to write.
            if (httpTask.getRequestData() != null) mConnection.setDoOutput(true);

            mConnection.connect();

            Log.i("AUTH", mConnection.getURL().toString());

            int respondeCode = doRequest(httpTask);
            httpTask.setResponseCode(respondeCode);

            // Uses the response code set just above, so it must run after setResponseCode and
            // before the task consumes the body.
            checkPendingItemsToRemove(httpTask);

            // Only 201 and 200 count as success and are read from the input stream. Every other
            // code goes through the error stream.
            switch (httpTask.getResponseCode()) {
                case HttpURLConnection.HTTP_CREATED:
                case HttpURLConnection.HTTP_OK:
                    doTask(httpTask, mConnection.getInputStream());
                    break;
                default:
                    Log.e(LOG_TAG, "response code = " + httpTask.getResponseCode());
                    doTask_error(httpTask);
                    break;
            }
        } catch (MalformedURLException e) {
            Log.e(LOG_TAG, "MalformedURLException message: " + e.getMessage());
            e.printStackTrace();
        } catch (ConnectException e) {
            Log.e(LOG_TAG, "ConnectException message: " + e.getMessage());
            httpTask.setResponseCode(469);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(LOG_TAG, "IOException message: " + e.getMessage());
            httpTask.setResponseCode(408);
        }
        return httpTask;
    }

    /**
     * Tries the body as a JSON object first, then as an array. If neither parses, the task
     * receives no execute call.
     */
    private void doTask(HttpTaskUser task, InputStream stream) throws IOException {
        String s = prepareResponseString(stream);
        Log.i(LOG_TAG, String.valueOf(s));
        try {
            JSONObject jsonObject = new JSONObject(s);
            task.execute(jsonObject);
        } catch (JSONException e) {
            try {
                JSONArray jsonArray = new JSONArray(s);
                task.executeAsArray(jsonArray);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    private void doTask_error(HttpTaskUser task) throws IOException {
        InputStream errorStream = mConnection.getErrorStream();
        // With no error stream the task keeps only the HTTP status set earlier.
        if (errorStream == null) return;
        JSONObject jsonObject = prepareResponse(errorStream);

        if (jsonObject != null) {
            try {
                JSONObject errorObject = jsonObject.getJSONObject("Error");
                NetError netError;
                String errorMessage = null;
                // errorCode takes priority over message when choosing the NetError; message is
                // still kept separately as the error text.
                if (errorObject.has("errorCode"))
                    netError = NetError.byString(errorObject.getString("errorCode"));
                else if (errorObject.has("message")) {
                    netError = NetError.byString(errorObject.getString("message"));
                } else
                    netError = NetError.UNDEFINED;

                if (errorObject.has("message")) {
                    errorMessage = errorObject.getString("message");
                }

                Log.i(LOG_TAG, "NetError = " + netError);

                task.setError(errorMessage, netError);
                // Replaces the HTTP status with the Error object's own code. If "code" is missing,
                // getInt throws, and the catch below passes the whole body to the task even though
                // setError has already run.
                task.setResponseCode(errorObject.getInt("code"));

                // Only these four codes trigger session or account handling; every other code goes
                // to the task's own error handler.
                switch (task.getMessageCode()) {

                    case AUTH_TOKEN_NOT_FOUND:
                        logOut(task);
                        break;
                    case DEVICE_TOKEN_NOT_FOUND:
                        showCapcha(task, NetError.DEVICE_TOKEN_NOT_FOUND);
                        break;
                    case CAPTCHA_REQUIRED:
                        showCapcha(task, NetError.CAPTCHA_REQUIRED);
                        break;
                    case COUNTERAGENT_OR_CONTRACT_IS_NOT_ACTIVE:
                        onContractOrUserInactive(errorMessage);
                        break;
                    default:
                        task.executeErrorResponse(errorObject);
                        break;
                }


            } catch (JSONException e) {
                e.printStackTrace();
                // Reached when the body has no "Error" object or the object lacks a required
                // field.
                task.executeErrorResponse(jsonObject);
            }
        }
    }

    /**
     * ReadOnly mode
     */
    private void onContractOrUserInactive(String message) {
        // A null message changes no flags and sends no messages.
        if (message == null) return;

        Log.i("ReadOnly", "onContractOrUserInactive, message is " + message);
        // Matching uses exact strings. An unmatched message leaves both flags unchanged but still
        // sends the refresh and blocked-account messages below.
        switch (message) {
            case "Contract inactive":
            case "Contact is not active":
                UsersManager.getInstance().getFocusedUser().setActiveContract(false);
                break;
            case "CounteragentId is null":
            case "Counteragent is not active":
                UsersManager.getInstance().getFocusedUser().setActiveUser(false);
                break;
            default:
                break;
        }

        // The handler may be null; both senders below then do nothing.
        RootActivityHandler handler = RootActivityHandler.getInstance(null);
        sendTaskUpdateUserInfo(handler);
        sendTaskShowMessage(handler);
    }

    private void sendTaskUpdateUserInfo(RootActivityHandler handler) {
        if (handler != null) {
            Message msg = new Message();
            msg.what = PageStates.PS_TASK_REFRESH_USER_DATA;
            // The payload true goes with the user-data refresh request.
            msg.obj = true;
            handler.sendMessage(msg);
        }
    }

    private void sendTaskShowMessage(RootActivityHandler handler) {
        // Fixed user-facing blocked-account text, sent for display through PS_TASK_SHOW_MESSAGE.
        final String message = "Ваш аккаунт заблокирован, обратитесь к службе поддержки";
        if (handler != null) {
            Message msg = new Message();
            msg.what = PageStates.PS_TASK_SHOW_MESSAGE;
            msg.obj = message;
            handler.sendMessage(msg);
        }
    }

    private void logOut(HttpTaskUser task) {
        final UsersManager.User user = UsersManager.getInstance().getFocusedUser();
        // Add-to-basket failures never log the user out.
        if (task instanceof HttpTaskUserAddItemToBasket) {
            return;
        } else {
            final RootActivityHandler handler = RootActivityHandler.getInstance(null);
            // With no handler, or when the cabinet authorization page is already shown, the user
            // is only reset.
            if (handler == null || handler.isFragmentAdded("CabinetAuthorizationPageFragment")) {
                if (UsersManager.getInstance().getFocusedUser() != null) {
                    UsersManager.getInstance().resetUser();
                }
            } else {
                // Opens the unauthorized cabinet page in basket entry mode unless the cabinet
                // branch is already current.
                if (PagesRootLayer.getCurrentBranch() != Branch.CABINET) {
                    Message message = new Message();
                    message.what = PageStates.PS_PAGE_CABINET_UNAUTHORIZED;
                    message.obj = AuthorizationMainPageFragment.FragmentTypes.REGISTRATION_AND_ENTRY_FROM_BASKET;
                    handler.sendMessage(message);
                }
                // The last email and phone of the user are kept in StateUtil before the token is
                // cleared.
                if (!user.getEmails().isEmpty()) {
                    StateUtil.cashedPrincipalEmail = user.getEmails().get(user.getEmails().size() - 1).getEmail();
                }
                if (!user.getPhoneNumbers().isEmpty()) {
                    StateUtil.cashedPrincipalPhone = user.getPhoneNumbers().get(user.getPhoneNumbers().size() - 1).getPhone();
                }
                user.setVehicleCategories(null);
                user.setUserToken(null);
                StateUtil.clearPagesStatesExcept(handler, Branch.DEFAULT);
            }

            // doTask_error runs on the background thread, so clearUserData is posted to the main
            // looper to run on the UI thread.
            new Handler(Looper.getMainLooper()).post(StateUtil::clearUserData);
        }
    }

    private void showCapcha(HttpTaskUser task, NetError error) {
        RootActivityHandler handler = RootActivityHandler.getInstance(null);
        if (handler != null) {
            Message message = new Message();
            message.what = PageStates.PS_DEVICE_TOKEN_REAUTH;
            // The receiver reads this list by position: task, its observer, then the NetError.
            ArrayList<Object> obj = new ArrayList<>();
            obj.add(task);
            obj.add(task.getObserver());
            obj.add(error);
            message.obj = obj;
            handler.sendMessage(message);
        } else {
            if (UsersManager.getInstance().getFocusedUser() != null) {
                UsersManager.getInstance().resetUser();
            }
        }
    }

    /**
     * Writes the body as UTF-8. Closing the writer also closes the connection's output stream.
     * getResponseCode then blocks until the server answers or a timeout fires.
     */
    private int doRequest(HttpTaskUser httpTask) throws IOException {
        if (httpTask.getRequestData() != null) {
            DataOutputStream stream = new DataOutputStream(mConnection.getOutputStream());
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream, "UTF-8"));
            writer.write(httpTask.getRequestData());
            writer.flush();
            writer.close();
        }
        Log.i(LOG_TAG, "RequestData: " + httpTask.getRequestData());
        return mConnection.getResponseCode();
    }

    public String getHttpsDomain() {
        return mHttpsDomain;
    }

    public String getHttpDomain() {
        return mHttpDomain;
    }

    /**
     * Cancels every child with interruption, then this instance. Children that already finished
     * are not affected by cancel.
     */
    public void stop() {
        for (HttpUserProvider provider : mProviders) {
            provider.cancel(true);
        }
        mProviders.clear();
        cancel(true);
    }

    /**
     * Returns false only for a null array, and null entries are skipped. Each task runs on a new
     * provider, so this instance only coordinates and tracks them.
     */
    public boolean start(HttpTaskUser... httpTasks) {
        if (httpTasks == null) return false;
        for (HttpTaskUser task : httpTasks) {
            if (task != null) {
                checkIfHasPendingQueries(task);
                HttpUserProvider provider = new HttpUserProvider();
                // Only when both timeouts are 15000 does the child take the task's own timeout for
                // both. For example, with the 30000 defaults the child inherits 30000/30000.
                if (connectionTimeout == 15000 && readTimeout == 15000) {
                    provider.setReadTimeout(task.getTimeout());
                    provider.setConnectionTimeout(task.getTimeout());
                } else {
                    provider.setReadTimeout(readTimeout);
                    provider.setConnectionTimeout(connectionTimeout);
                }

                mProviders.add(provider);
                provider.execute(task);
            }
        }
        return true;
    }

    /**
     * The larger of the two timeouts, for example 30000 with the defaults.
     */
    public int getMaxTimeout() {
        return Math.max(connectionTimeout, readTimeout);
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    /**
     * If a pending basket removal matches the item being added, the request is resent with the
     * quantity reduced by the pending count. For example, adding 5 with 2 pending sends 3. A clone
     * is used, so the task's own item keeps its count, and only the first match applies.
     */
    private void checkIfHasPendingQueries(HttpTaskUser task) {
        if (LocalData.isBasketTaskRemoveNull()) return;

        if (task instanceof HttpTaskUserAddItemToBasket) {
            BasketTask basketTask = LocalData.getBasketTaskRemove();
            ArrayList<BasketItemProduct> pendingItems = basketTask.getPendingItems();
            HttpTaskUserAddItemToBasket bTask = (HttpTaskUserAddItemToBasket) task;
            OEMItem item = bTask.getItem();
            for (BasketItemProduct basketItemProduct : pendingItems)
                if (item.equals(basketItemProduct.getOemItem())) {
                    try {
                        OEMItem item1 = item.clone();
                        item1.setItems(item.getItems() - basketItemProduct.getOemItem().getItems());
                        bTask.setRequestData(item1);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    return;
                }
        }
    }

    /**
     * After an HTTP 200 add-to-basket, scans pending removals from the end. The last entry
     * matching the added item is handed to RootActivity for removal; at most one entry is handled
     * per call.
     */
    private void checkPendingItemsToRemove(HttpTaskUser task) {
        if (!LocalData.isBasketTaskRemoveNull() &&
                !LocalData.getBasketTaskRemove().getPendingItems().isEmpty()) {
            if (task.getResponseCode() == HttpURLConnection.HTTP_OK) {
                if (task instanceof HttpTaskUserAddItemToBasket) {
                    ArrayList<BasketItemProduct> pendingItems = LocalData.getBasketTaskRemove().getPendingItems();
                    OEMItem itemToAdd = ((HttpTaskUserAddItemToBasket) task).getItem();
                    for (int i = pendingItems.size() - 1; i >= 0; i--) {
                        if (itemToAdd.equals(pendingItems.get(i).getOemItem())) {
                            RootActivity.removeItemFromBasketTask(BasketTask.Types.REMOVE, pendingItems.get(i));
                            return;
                        }
                    }
                }
            }
        }
    }
}
