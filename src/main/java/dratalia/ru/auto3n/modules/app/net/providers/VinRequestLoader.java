/*
 * Sends a VIN request to the server as a multipart form in the background and reports the outcome
 * through a callback. doInBackground builds a JSON "text" field from the VinRequest with
 * prepareJSONAtVinRequest, then attaches each image after resizing it. It posts the form and
 * checks the reply for a Success object with code 200. onPostExecute turns that boolean into a
 * success or error notification for the callback.
 */
package dratalia.ru.auto3n.modules.app.net.providers;

import android.content.ContentResolver;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.List;

import dratalia.ru.auto3n.modules.app.controllers.interfaces.A3NNotification;
import dratalia.ru.auto3n.modules.app.controllers.listeners.A3NCallback;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VinRequest;
import dratalia.ru.auto3n.modules.app.utils.FileUtil;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class VinRequestLoader extends AsyncTask<Void, Void, Boolean> {

    private static final String TAG = "VinRequestProvider";

    private final String mHttpDomain = "https://api.parts-service.example/";
    private A3NCallback mA3NCallback;
    private ContentResolver mContentResolver;
    private VinRequest mRequest;

    /**
     * This form leaves mContentResolver null.
     */
    public VinRequestLoader(A3NCallback callback, VinRequest request ) {
        this.mA3NCallback = callback;
        this.mRequest = request;
    }

    public VinRequestLoader(A3NCallback callback, VinRequest request, ContentResolver contentResolver ) {
        this.mA3NCallback = callback;
        this.mRequest = request;
        this.mContentResolver = contentResolver;
    }

    @Override
    protected Boolean doInBackground(Void... args) {

        // Without a request nothing is sent, and the callback gets the error notification.
        if (mRequest == null) {
            return false;
        }

        try {
            MultipartUtility multipartUtility = new MultipartUtility(mHttpDomain, "ui-server/v2/service/vinRequest/sendVinRequest", "UTF-8");
            JSONObject preparedParts = prepareJSONAtVinRequest();
            Log.i(TAG, "request json: " + preparedParts);
            if (preparedParts != null) {
                multipartUtility.addFormField("text", preparedParts.toString());
            }

            // Each image path is resized through FileUtil before upload. An IOException for one
            // image skips only that image; the remaining images and the text field are still sent.
            if (mRequest.getImages() != null) {
                for (String pathToFile : mRequest.getImages()) {
                    try {
                        File oldFile = new File(pathToFile);
                        File file = FileUtil.INSTANCE.getResizedFileBy(oldFile);
                        String d = "" + ((oldFile.length() / 1024) + (file.length() / 1024));
                        Log.d("d", d);
                        multipartUtility.addFilePart("image", file);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            String requesst = preparedParts.toString();
            Log.i("VIN_REQUEST", requesst);

            // finish sends the form. An IOException here or while building the form falls to the
            // outer catch and yields false.
            List<String> response = multipartUtility.finish();

            Log.i("VIN_RESPONSE", response.toString());

            // Only the first element of the response list is parsed. Success needs a non-null
            // Success object whose code is 200, so a malformed body, a missing code or any other
            // code gives false.
            try {
                JSONObject jsonObject = new JSONObject(response.get(0));
                if (jsonObject.has("Success") && !jsonObject.isNull("Success")) {
                    JSONObject success = jsonObject.getJSONObject("Success");
                    int code = success.getInt("code");
                    if (code == 200) return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean status) {
        // doInBackground returns only true or false, so status is set here.
        if (!status) {
            mA3NCallback.a3nCallback(A3NNotification.A3NN_VIN_REQUEST_LOADING_ERROR);
        } else {
            mA3NCallback.a3nCallback(A3NNotification.A3NN_VIN_REQUEST_LOADING_SUCCESS);
        }
    }

    /**
     * Never returns null. A JSONException while filling fields is printed, and the partly filled
     * object is returned.
     */
    private JSONObject prepareJSONAtVinRequest() {
        JSONObject request = new JSONObject();
        try {
            if (!TextUtils.isEmpty(mRequest.getVinFrame())) {
                // Removes the "VIN: " and "FRAME: " labels wherever they appear, so "FRAME:
                // XZ100-1" is sent as vin "XZ100-1".
                String normalVin = mRequest.getVinFrame().replace("VIN: ", "").replace("FRAME: ", "");
                request.put("vin", normalVin);
            }
            // With state 1 the VIN/frame text, car name and details are joined into one
            // requestBody string, and no vehicle profile id is sent. Any other state sends the
            // details alone, plus the profile id when a profile is set.
            if (mRequest.getState() == 1) {
                request.put("requestBody", "VIN: " + mRequest.getVinFrame() + ", " + "Описание автомобиля:" + mRequest.getCarName() + ", " + mRequest.getDetails());
            } else {
                if (mRequest.getVehicleProfile() != null) {
                    request.put("vehicleProfileId", mRequest.getVehicleProfile().getId());
                }
                request.put("requestBody", mRequest.getDetails());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }
}
