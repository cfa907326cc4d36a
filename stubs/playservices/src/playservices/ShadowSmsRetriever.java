// Stand-in for Google Play services' SMS Retriever (SmsRetriever and its client), which these machines lack:
// a Robolectric shadow that answers as the service does on a phone that receives no SMS.
package playservices;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.TimeUnit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Starting the retriever (or the user-consent flow) succeeds at once; the service then waits five
 * minutes for a matching SMS and, as none comes, broadcasts SMS_RETRIEVED_ACTION with a TIMEOUT status
 * to the app.
 */
@Implements(SmsRetriever.class)
public class ShadowSmsRetriever {

    static final long WAIT_MILLIS = TimeUnit.MINUTES.toMillis(5);

    @Implementation
    protected static SmsRetrieverClient getClient(Context context) {
        return new Client(context);
    }

    @Implementation
    protected static SmsRetrieverClient getClient(Activity activity) {
        return new Client(activity);
    }

    static final class Client extends SmsRetrieverClient {
        private final Context context;

        Client(Context context) {
            super(context);
            this.context = context.getApplicationContext();
        }

        @Override
        public Task<Void> startSmsRetriever() {
            return listen();
        }

        @Override
        public Task<Void> startSmsUserConsent(String senderPhoneNumber) {
            return listen();
        }

        private Task<Void> listen() {
            new Handler(Looper.getMainLooper()).postDelayed(this::timeOut, WAIT_MILLIS);
            return Tasks.forResult(null);
        }

        private void timeOut() {
            Intent intent = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                    .setPackage(context.getPackageName())
                    .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.TIMEOUT));
            // The service holds SEND_PERMISSION, so its one broadcast reaches receivers registered with
            // or without it; Robolectric delivers by exact permission match, hence the two sends.
            context.sendBroadcast(intent);
            context.sendBroadcast(intent, SmsRetriever.SEND_PERMISSION);
        }
    }
}
