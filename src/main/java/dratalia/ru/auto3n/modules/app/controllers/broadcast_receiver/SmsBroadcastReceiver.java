/*
 * Receives the SMS Retriever broadcast and, when retrieval succeeded and the message has text,
 * passes the message's second space-separated word to the VerifiableThroughSms callback as the
 * verification code. A timeout is only logged, and any other status is ignored. setCallback can
 * swap the callback after construction, so one registered receiver can serve a new listener.
 */
package dratalia.ru.auto3n.modules.app.controllers.broadcast_receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import dratalia.ru.auto3n.modules.app.controllers.interfaces.VerifiableThroughSms;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;

public class SmsBroadcastReceiver extends BroadcastReceiver {

    /**
     * May be null, in which case a retrieved code is dropped without any call.
     */
    private VerifiableThroughSms callback;

    public SmsBroadcastReceiver(VerifiableThroughSms callback) {
        this.callback = callback;
    }

    public void setCallback(VerifiableThroughSms callback){
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Intents with any other action are ignored. So are broadcasts that lack the extras bundle
        // or the status extra.
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                return;
            }

            Status status = null;
            status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
            if (null == status) {
                return;
            }

            switch (status.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    String extrasMessage = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                    Log.i("AuthorizationByPhone", "SmsBroadcastReceiver: onReceive: CommonStatusCodes.SUCCESS");
                    if(!TextUtils.isEmpty(extrasMessage)){
                        if(callback!=null){
                            // the verification code is the second word of the message
                            String[] chunkedMessage = extrasMessage.split(" ");
                            // For a message "Code 1234 for login" the split gives ["Code", "1234",
                            // "for", "login"], so "1234" is handed to the callback.
                            callback.verifyWithCode(chunkedMessage[1]);
                       }
                    }
                    break;
                case CommonStatusCodes.TIMEOUT:

                    Log.i("AuthorizationByPhone", "SmsBroadcastReceiver: onReceive: CommonStatusCodes.TIMEOUT");
                    break;
                default:
                    break;
            }
        }
    }
}
