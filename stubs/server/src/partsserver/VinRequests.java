// Stand-in for the shop's API server: the clients' requests to the shop's expert (VIN requests) and their messages, seeded from stubs/server/data/vin_requests.json.
package partsserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/** Each request belongs to one client (by client id) and holds its messages in order. */
final class VinRequests {

    final List<Map<String, Object>> types, states, messageTypes;
    final List<Map<String, Object>> requests = new CopyOnWriteArrayList<>();
    private final AtomicLong nextId = new AtomicLong(9100);

    VinRequests(Store store) throws IOException {
        Map<String, Object> seed = Store.read(store.dataDir, "vin_requests.json");
        types = Store.list(seed, "types");
        states = Store.list(seed, "states");
        messageTypes = Store.list(seed, "messageTypes");
        for (Map<String, Object> r : Store.list(seed, "requests")) {
            r.put("messages", new CopyOnWriteArrayList<>(Store.list(r, "messages")));
            requests.add(r);
        }
    }

    List<Map<String, Object>> of(long clientId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : requests) if (Store.lng(r, "clientId") == clientId) out.add(r);
        return out;
    }

    Map<String, Object> own(long clientId, long id) {
        for (Map<String, Object> r : of(clientId)) if (Store.lng(r, "id") == id) return r;
        return null;
    }

    /** A new request in state 1 ("Новый"); its text is also its first message. */
    Map<String, Object> create(long clientId, String contact, String vin, String text, Object vehicleProfileId, List<Object> mediaIds) {
        long id = nextId.incrementAndGet();
        long now = System.currentTimeMillis();
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", id);
        r.put("clientId", clientId);
        r.put("number", "VR-" + id);
        String subject = text.length() > 40 ? text.substring(0, 40) : text;
        r.put("subject", subject);
        r.put("requestDate", now);
        r.put("vehicleVIN", vin);
        r.put("requestText", text);
        r.put("stateId", 1L);
        r.put("mediaIds", mediaIds);
        r.put("vehicleProfileId", vehicleProfileId);
        List<Map<String, Object>> messages = new CopyOnWriteArrayList<>();
        messages.add(message(true, contact, text, mediaIds));
        r.put("messages", messages);
        requests.add(r);
        return r;
    }

    static Map<String, Object> message(boolean fromClient, String contact, String text, List<Object> mediaIds) {
        return Json.obj("fromClient", fromClient, "contact", contact, "messageDateTime", System.currentTimeMillis(),
                "messageText", text, "mediaIds", mediaIds);
    }

    Map<String, Object> pair(List<Map<String, Object>> names, long id) {
        Map<String, Object> p = Store.byId(names, id);
        return p == null ? Json.obj("id", id, "name", "") : p;
    }
}
