/*
 * Sets up Google Pay through the Wallet API: it builds a PaymentsClient for the test environment
 * and asks it whether the device can pay by card. Both readiness checks get the same JSON from
 * isReadyToPayRequest, send it with isReadyToPay, and handle the answer asynchronously in a
 * completion listener. One check passes the answer to a callback; the other updates a button. The
 * request JSON lives in the single shared baseRequest object, which every request build modifies
 * and returns.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.utils

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.Toast
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object PaymentsHelper {

    /**
     * Shared request object. Each isReadyToPayRequest call puts allowedPaymentMethods into it,
     * replacing the previous value, so every caller receives this same instance.
     */
    private val baseRequest = JSONObject().apply {
        put("apiVersion", 2)
        put("apiVersionMinor", 0)
    }
    /**
     * Accepted auth methods and card networks. Every card method built by baseCardPaymentMethod
     * refers to these same two arrays.
     */
    private val allowedCardAuthMethods = JSONArray(listOf("PAN_ONLY", "CRYPTOGRAM_3DS"))
    private val allowedCardNetworks = JSONArray(listOf("MASTERCARD", "VISA"))

    /**
     * The client is bound to the given activity and uses WalletConstants.ENVIRONMENT_TEST.
     */
    fun createPaymentsClient(activity: Activity): PaymentsClient {
        val walletOptions = Wallet.WalletOptions.Builder()
                .setEnvironment(WalletConstants.ENVIRONMENT_TEST)
                .build()
        return Wallet.getPaymentsClient(activity, walletOptions)
    }

    /**
     * Reports readiness to the callback: the API's true or false, or false after an ApiException.
     * If the request JSON cannot be built or parsed, or the task result is null, the method
     * returns without ever invoking the callback, so callers cannot rely on always getting an
     * answer.
     */
    fun checkPossibilityGooglePay(
            client: PaymentsClient,
            callback: (Boolean) -> Unit
    ) {
        val isReadyToPayJson = isReadyToPayRequest() ?: return
        val request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString()) ?: return
        val task = client.isReadyToPay(request)
        task.addOnCompleteListener { completedTask ->
            try {
                completedTask.getResult(
                        ApiException::class.java
                )?.let(callback)
            } catch (exception: ApiException) {
                Log.w("isReadyToPay failed", exception)
                callback.invoke(false)
            }
        }
    }

    /**
     * Makes the button visible only when the device is ready to pay; this method never hides it.
     * When the answer is false, a toast is shown and visibility is left unchanged. After an
     * ApiException, which is only logged, visibility is also left unchanged.
     */
    fun possiblyShowGooglePayButton(
            client: PaymentsClient,
            button: View
    ) {
        val isReadyToPayJson = isReadyToPayRequest() ?: return
        val request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString()) ?: return
        val task = client.isReadyToPay(request)
        task.addOnCompleteListener { completedTask ->
            try {
                completedTask.getResult(
                    ApiException::class.java
                )?.let { result ->
                    setGooglePayAvailable(button, result)
                }
            } catch (exception: ApiException) {
                Log.w("isReadyToPay failed", exception)
            }
        }
    }

    private fun setGooglePayAvailable(button: View, available: Boolean) {
        if (available) {
            button.visibility = View.VISIBLE
        } else {
            Toast.makeText(
                    button.context,
                    "Unfortunately, Google Pay is not available on this device",
                    Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Returns null instead of throwing when JSON building fails; both readiness checks treat null
     * as a silent exit.
     */
    fun isReadyToPayRequest() = try {
        baseRequest.put("allowedPaymentMethods", JSONArray().put(baseCardPaymentMethod()))
        baseRequest
    } catch (e: JSONException) {
        null
    }

    /**
     * Builds a new CARD method on each call, requiring a full billing address. It carries no
     * tokenizationSpecification.
     */
    private fun baseCardPaymentMethod(): JSONObject {
        return JSONObject().apply {
            val parameters = JSONObject()
            parameters.put("allowedAuthMethods", allowedCardAuthMethods)
            parameters.put("allowedCardNetworks", allowedCardNetworks)
            parameters.put("billingAddressRequired", true)

            val billingAddressParameters = JSONObject()
            billingAddressParameters.put("format", "FULL")
            parameters.put("billingAddressParameters", billingAddressParameters)

            put("type", "CARD")
            put("parameters", parameters)
        }
    }

    private fun gatewayTokenizationSpecification(): JSONObject =
            JSONObject().apply {
                put("type", "PAYMENT_GATEWAY")
                put("parameters", JSONObject(
                        mapOf(
                                "gateway" to "example",
                                "gatewayMerchantId" to "exampleGatewayMerchantId"
                        )
                ))
            }

    /**
     * Extends a fresh baseCardPaymentMethod object, so adding the tokenization spec does not alter
     * the object used in readiness requests.
     */
    private fun cardPaymentMethod(): JSONObject {
        val cardPaymentMethod = baseCardPaymentMethod()
        cardPaymentMethod.put("tokenizationSpecification", gatewayTokenizationSpecification())

        return cardPaymentMethod
    }

    private fun requestPayment(button: View) {
    }
}
