// Stand-in for the shop's API server: the state of signed-in users' garages (vehicle profiles, their notes, categories) and vehicle bookmarks.
package partsserver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** Seeded from garage.json per user token ("owner"); what the app writes is kept in memory. */
final class Garage {

    static final class Own {
        final List<Map<String, Object>> vehicles = new ArrayList<>();
        final List<Map<String, Object>> categories = new ArrayList<>();
        final List<Map<String, Object>> bookmarks = new ArrayList<>();
    }

    final List<Map<String, Object>> bookmarkTypes;
    private final Map<String, Own> owners = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    Garage(Store store, File dataDir) throws IOException {
        Map<String, Object> seed = Store.read(dataDir, "garage.json");
        bookmarkTypes = Store.list(seed, "bookmarkTypes");
        for (Map<String, Object> g : Store.list(seed, "garages")) {
            String owner = Store.str(g, "owner");
            store.users.putIfAbsent(owner, new Store.User(owner));
            Own own = new Own();
            own.vehicles.addAll(Store.list(g, "vehicles"));
            own.categories.addAll(Store.list(g, "categories"));
            own.bookmarks.addAll(Store.list(g, "bookmarks"));
            owners.put(owner, own);
        }
    }

    Own of(Store.User user) {
        return owners.computeIfAbsent(user.token, t -> new Own());
    }

    long nextId() {
        return ids.incrementAndGet();
    }

    static Map<String, Object> find(List<Map<String, Object>> items, String id, String what) {
        for (Map<String, Object> m : items) {
            if (String.valueOf(Store.lng(m, "id")).equals(id)) return m;
        }
        throw new Exchange.ApiError(404, "NOT_FOUND", what + " не найден(а): " + id);
    }
}
