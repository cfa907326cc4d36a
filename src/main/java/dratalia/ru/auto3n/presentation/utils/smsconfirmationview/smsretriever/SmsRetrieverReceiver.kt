/*
 * Handles the SMS Retriever broadcast and, when the status is success, passes the consent intent
 * from its extras to a subclass through onConsentIntentRetrieved.
 */
package dratalia.ru.auto3n.presentation.utils.smsconfirmationview.smsretriever

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

abstract class SmsRetrieverReceiver : BroadcastReceiver() {

    //region BroadcastReceiver

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION != intent.action) {
            return
        }

        val extras = intent.extras
        // A missing extras bundle or a value that is not a Status gives null, so the success check
        // below fails and nothing is delivered.
        val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status

        if (status?.statusCode == CommonStatusCodes.SUCCESS) {
            // Получить SMS.
            val consentIntent = extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)

            consentIntent?.let {
                onConsentIntentRetrieved(it)
            }
        }
    }

    abstract fun onConsentIntentRetrieved(intent: Intent)

}
