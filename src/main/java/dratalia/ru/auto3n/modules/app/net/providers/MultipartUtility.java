/*
 * Builds and sends one multipart/form-data request authorized with the device and user tokens. The
 * constructor opens the output stream at once, so all HTTP headers are fixed there and each part
 * is streamed as soon as it is added. Callers add parts in the order they should appear, then call
 * finish() once. finish() writes the closing boundary and returns the response lines on 200. On
 * any other status it decodes the server's Error object, may ask RootActivityHandler for captcha
 * re-authorization with the observer set through setObserver, and throws.
 */
package dratalia.ru.auto3n.modules.app.net.providers;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.NetError;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.utils.ImageUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MultipartUtility {

    public static final String TAG = "MultipartUtility";
    /**
     * Wrapped around the current time in milliseconds; for example, 123 gives the boundary
     * "===123===".
     */
    private static final String BOUNDARY_BEGIN = "===";
    private static final String BOUNDARY_END = "===";
    /**
     * Multipart framing requires CRLF line endings.
     */
    private static final String LINE_FEED = "\r\n";
    private final String mBoundary;
    private HttpURLConnection mConnection;
    private Observer mObserver;
    private String mCharset;
    private OutputStream mOutputStream;
    private PrintWriter mWriter;

    public MultipartUtility(String requestURL, String PATH, String charset) throws IOException {
        URL url = new URL(requestURL + PATH);
        this.mCharset = charset;

        mBoundary = BOUNDARY_BEGIN + System.currentTimeMillis() + BOUNDARY_END;

        mConnection = (HttpURLConnection) url.openConnection();
        mConnection.setRequestProperty("Authorization", "Basic " +
                Base64.encodeToString((HttpAuthorizationProvider.mDeviceToken + "@" + UsersManager.getInstance().getFocusedUser().getUserToken() + ":").getBytes(), Base64.NO_WRAP));
        mConnection.setUseCaches(false);
        mConnection.setDoOutput(true);
        mConnection.setDoInput(true);
        // Only the connect timeout is set here, to 240 seconds; reads use the connection's
        // default.
        mConnection.setConnectTimeout(240000);
        mConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + mBoundary);

        // Getting the output stream connects the request, so every request property must be set
        // before this line.
        mOutputStream = mConnection.getOutputStream();
        // Auto-flush only applies to println, so each method calls flush itself after append.
        mWriter = new PrintWriter(new OutputStreamWriter(mOutputStream, charset), true);
    }

    /**
     * Writes one part whose value is sent as-is under a JSON content type, followed by CRLF.
     */
    public void addFormField(String name, String daxArg) {
        mWriter.append("--" + mBoundary).append(LINE_FEED);
        mWriter.append("Content-Disposition: form-data; name=\"" + name + "\"")
                .append(LINE_FEED);
        mWriter.append("Content-Type: application/json; charset=" + mCharset).append(
                LINE_FEED);
        mWriter.append(LINE_FEED);
        mWriter.append(daxArg).append(LINE_FEED);
        mWriter.flush();
    }

    public void addFilePart(String fieldName, File uploadFile)
            throws IOException {

        // The part's content type is guessed from the file name's extension.
        String fileName = uploadFile.getName();
        mWriter.append("--" + mBoundary).append(LINE_FEED);
        mWriter.append(
                "Content-Disposition: form-data; name=\"" + fieldName
                        + "\"; filename=\"" + fileName + "\"")
                .append(LINE_FEED);
        mWriter.append(
                "Content-Type: "
                        + URLConnection.guessContentTypeFromName(fileName))
                .append(LINE_FEED);
        mWriter.append("Content-Transfer-Encoding: binary").append(LINE_FEED);
        mWriter.append(LINE_FEED);
        // Flushes the text headers before raw bytes go straight to mOutputStream, so the headers
        // are not left buffered behind the image data.
        mWriter.flush();

        // The image is decoded with 1024 bounds and written as JPEG at quality 100 directly into
        // the request stream.
        Bitmap bitmap = ImageUtils.decodeSampledBitmapFromFile(uploadFile.getPath(), 1024, 1024);

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, mOutputStream);
        InputStream inputStream = new ByteArrayInputStream(bos.toByteArray());

        byte[] buffer = new byte[4096];
        int bytesRead = -1;
        while ((bytesRead = inputStream.read(buffer)) != -1) {
            mOutputStream.write(buffer, 0, bytesRead);
        }

        mOutputStream.flush();
        inputStream.close();

        // This CRLF ends the binary data before the next boundary.
        mWriter.append(LINE_FEED);
        mWriter.flush();
    }

    /**
     * Writes a "name: value" line into the body at the current position, not into the HTTP
     * headers, which are already fixed.
     */
    public void addHeaderField(String name, String value) {
        mWriter.append(name + ": " + value).append(LINE_FEED);
        mWriter.flush();
    }

    /**
     * Call once, after all parts. Closing the writer closes the request stream; getResponseCode
     * then waits for the server's answer.
     */
    public List<String> finish() throws IOException {
        List<String> response = new ArrayList<String>();
        mWriter.append(LINE_FEED).flush();
        mWriter.append("--" + mBoundary + "--").append(LINE_FEED);
        mWriter.close();

        int status = mConnection.getResponseCode();
        // Only 200 is success, with each line returned without terminators. Any other status runs
        // the error handling and then throws, so no list is returned.
        if (status == HttpURLConnection.HTTP_OK) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    mConnection.getInputStream()));
            String line = null;
            while ((line = reader.readLine()) != null) {
                response.add(line);
            }
            reader.close();
            mConnection.disconnect();
        } else {
            doTask_error();
            throw new IOException("Server returned non-OK status: " + status);
        }

        return response;
    }

    /**
     * Only device-token and captcha errors cause an action here; other errors are only logged.
     */
    private void doTask_error() throws IOException {
        InputStream errorStream = mConnection.getErrorStream();
        JSONObject jsonObject = errorStream != null ? prepareResponse(errorStream) : null;

        if (jsonObject != null) {
            try {
                jsonObject = jsonObject.getJSONObject("Error");

                NetError netError;
                String errorMessage = "";

                if (jsonObject.has("errorCode")) {
                    netError = NetError.byString(jsonObject.getString("errorCode"));
                } else if (jsonObject.has("message")) {
                    netError = NetError.byString(jsonObject.getString("message"));
                } else
                    netError = NetError.UNDEFINED;

                if (jsonObject.has("message")) {
                    errorMessage = jsonObject.getString("message");
                }
                Log.i(TAG, "NetError = " + netError);

                switch (netError) {
                    case DEVICE_TOKEN_NOT_FOUND:
                        showCapcha(NetError.DEVICE_TOKEN_NOT_FOUND);
                        break;
                    case CAPTCHA_REQUIRED:
                        showCapcha(NetError.CAPTCHA_REQUIRED);
                        break;
                    default:
                        break;
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null for a non-JSON body, except that a body containing "Unauthorized" becomes a
     * synthetic Error object with code 401.
     */
    private JSONObject prepareResponse(InputStream stream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        StringBuilder json = new StringBuilder();

        String s;
        while ((s = reader.readLine()) != null) {
            json.append(s);
        }
        reader.close();
        Log.i(TAG, String.valueOf(json.toString()));
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            if (json.toString().contains("Unauthorized")) {
                try {
                    jsonObject = new JSONObject("{\"Error\":{\"message\":\"Unauthorized\",\"code\":401}}");
                } catch (JSONException e1) {
                    Log.e(TAG, String.valueOf(e1.getMessage()));
                }
            }
        }

        return jsonObject;
    }

    /**
     * Sends the same three-item list as HttpUserProvider, but with null in the task slot. The
     * observer is null if setObserver was never called.
     */
    private void showCapcha(NetError error) {
        RootActivityHandler handler = RootActivityHandler.getInstance(null);
        if (handler != null) {
            Message message = new Message();
            message.what = PageStates.PS_DEVICE_TOKEN_REAUTH;
            ArrayList<Object> obj = new ArrayList<>();
            obj.add(null);
            obj.add(mObserver);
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
     * Must be set before finish() for a re-authorization message to carry it.
     */
    public void setObserver(Observer observer) {
        this.mObserver = observer;
    }
}
