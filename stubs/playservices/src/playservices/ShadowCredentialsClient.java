// Stand-in for Google Play services' credential store (Credentials / CredentialsClient), which these machines
// lack: a Robolectric shadow that keeps the credentials the app saves, as the service does on a phone where
// saving passwords for the app is allowed.
package playservices;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/** Saved credentials live until Robolectric starts a fresh device; a credential is known by its id. */
@Implements(CredentialsClient.class)
public class ShadowCredentialsClient {

    private static final Map<String, Credential> saved = new LinkedHashMap<>();

    @Implementation
    protected Task<Void> save(Credential credential) {
        synchronized (saved) {
            saved.put(credential.getId(), credential);
        }
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> delete(Credential credential) {
        synchronized (saved) {
            saved.remove(credential.getId());
        }
        return Tasks.forResult(null);
    }

    @Resetter
    public static void reset() {
        synchronized (saved) {
            saved.clear();
        }
    }
}
