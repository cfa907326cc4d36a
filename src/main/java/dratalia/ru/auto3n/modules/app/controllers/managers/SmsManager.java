/*
 * Listens for verification SMS through the Play services SMS Retriever and passes codes to a
 * subscriber. One static broadcast receiver is registered on the application context; starting
 * again unregisters the old one first, subscribe swaps the live receiver's callback, and finish
 * unregisters it and drops the cache. When no subscriber is given, a static cache subscriber
 * records the latest code for getCashedCode to read later.
 */
package dratalia.ru.auto3n.modules.app.controllers.managers;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import dratalia.ru.auto3n.modules.app.controllers.broadcast_receiver.SmsBroadcastReceiver;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.VerifiableThroughSms;

public class SmsManager {

    private static final String TAG = "SmsManager";
    /**
     * Shared by all callers; at most one receiver is registered at a time.
     */
    private static SmsBroadcastReceiver broadcastReceiver;
    private static SmsManagerCache cache;

    public static void startSmsRetriever(Activity activity) {
        // The cache is replaced even when activity is null and nothing gets registered, so an
        // earlier cached code is lost.
        cache = new SmsManagerCache();
        startSmsRetriever(activity, cache);
    }

    public static void startSmsRetriever(Activity activity, VerifiableThroughSms subscriber) {
        // With a null activity or subscriber nothing changes, and any previous receiver stays
        // registered.
        if (activity != null && subscriber != null) {

            Context context = activity.getApplicationContext();

            if (broadcastReceiver != null) {
                // The old receiver is unregistered first so two receivers never get the same SMS.
                context.unregisterReceiver(broadcastReceiver);
            }

            // The receiver reports to the given subscriber.
            SmsBroadcastReceiver receiver = new SmsBroadcastReceiver(subscriber);
            broadcastReceiver = receiver;
            context.registerReceiver(receiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION));

            SmsRetrieverClient client = SmsRetriever.getClient(context);
            // The retriever listens for a limited time once started; results come through the
            // broadcast receiver registered above, not through this task.
            Task<Void> task = client.startSmsRetriever();

            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Log.i(TAG, "SmsRetrieverClient: onSuccess: ");
                }
            });

            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Log.i(TAG, "SmsRetrieverClient: onFailure: " + e.getLocalizedMessage());
                    e.printStackTrace();
                }
            });
        }
    }

    public static void finish(Activity activity) {
        if (activity != null) {
            if (broadcastReceiver != null) {
                // Setting the field to null lets a later subscribe start a new retriever instead
                // of reusing an unregistered receiver.
                activity.getApplicationContext().unregisterReceiver(broadcastReceiver);
                broadcastReceiver = null;
            }
        }
        clearCache();
    }

    public static void subscribe(Activity activity, VerifiableThroughSms subscriber) {
        if (broadcastReceiver != null) {
            // Reuses the running retriever and only redirects its callback, so the previous
            // subscriber gets no more codes.
            broadcastReceiver.setCallback(subscriber);
        } else {
            startSmsRetriever(activity, subscriber);
        }
    }

    /**
     * Returns null after clearCache or finish, or when no code has arrived yet.
     */
    public static String getCashedCode() {
        String code = null;
        if (cache != null) {
            code = cache.getCode();
        }
        return code;
    }

    public static void clearCache() {
        cache = null;
    }

    /**
     * A subscriber that keeps only the most recent code; each new verifyWithCode overwrites the
     * last one.
     */
    public static class SmsManagerCache implements VerifiableThroughSms {

        private String code;

        @Override
        public void verifyWithCode(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}
