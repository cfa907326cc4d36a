// Stand-in for the shop's API server: the clients' notification profiles, seeded from data/notifications.json.
package partsserver;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A client without a profile of its own gets (a copy of) the default one, marked useDefault. */
final class NotificationProfiles {

    private final Map<String, Object> defaults;
    private final Map<Long, Map<String, Object>> byClient = new ConcurrentHashMap<>();

    NotificationProfiles(File dataDir) throws IOException {
        Map<String, Object> seed = Store.read(dataDir, "notifications.json");
        defaults = Store.map(seed, "default");
        for (Map<String, Object> p : Store.list(seed, "profiles")) {
            Map<String, Object> copy = new LinkedHashMap<>(p);
            copy.remove("clientId");
            copy.put("useDefault", false);
            byClient.put(Store.lng(p, "clientId"), copy);
        }
    }

    Map<String, Object> of(long clientId) {
        Map<String, Object> p = byClient.get(clientId);
        if (p != null) return p;
        Map<String, Object> d = new LinkedHashMap<>(defaults);
        d.put("useDefault", true);
        return d;
    }

    Map<String, Object> save(long clientId, Map<String, Object> profile) {
        byClient.put(clientId, profile);
        return profile;
    }

    Map<String, Object> reset(long clientId) {
        byClient.remove(clientId);
        return of(clientId);
    }
}
