// Stand-in for Google Pay's PaymentsClient (play-services-wallet is not served by any registry here):
// a billing stand-in. A request that is not Google Pay API JSON (an object with apiVersion and
// allowedPaymentMethods) fails with DEVELOPER_ERROR; a valid one is answered "not ready to pay"
// unless a test has called setReadyToPayForTest(true). No Google service is reached.
package com.google.android.gms.wallet;

import android.app.Activity;

import androidx.annotation.VisibleForTesting;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentsClient {
    private static volatile boolean readyToPay;

    private final Activity activity;
    private final Wallet.WalletOptions options;

    PaymentsClient(Activity activity, Wallet.WalletOptions options) {
        this.activity = activity;
        this.options = options;
    }

    /** Only a test may change the answer; the app itself is always told it is not ready to pay. */
    @VisibleForTesting
    public static void setReadyToPayForTest(boolean ready) {
        readyToPay = ready;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        try {
            JSONObject json = new JSONObject(request.json);
            json.getInt("apiVersion");
            if (json.getJSONArray("allowedPaymentMethods").length() == 0) {
                throw new JSONException("no allowedPaymentMethods");
            }
        } catch (JSONException e) {
            return Tasks.forException(new ApiException(
                    new Status(CommonStatusCodes.DEVELOPER_ERROR, e.getMessage())));
        }
        return Tasks.forResult(readyToPay);
    }
}
