// Stand-in for the shop's API server: product reviews and the comments on reviews, seeded from stubs/server/data/reviews.json; shop reviews are ShopProfiles'.
package partsserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Reviews and comments carry their author's client id under "clientId" and the client ids that
 * liked or disliked them under "likes" and "dislikes". A review is a product's when it has an
 * "oem", a shop's when it has a "profileId".
 */
final class Reviews {

    final List<Map<String, Object>> products = new CopyOnWriteArrayList<>();
    final List<Map<String, Object>> comments = new CopyOnWriteArrayList<>();
    final List<Map<String, Object>> complaints = new CopyOnWriteArrayList<>();
    final ShopProfiles shops;
    private final AtomicLong nextId = new AtomicLong(8100);

    Reviews(Store store, ShopProfiles shops) throws IOException {
        this.shops = shops;
        Map<String, Object> seed = Store.read(store.dataDir, "reviews.json");
        products.addAll(Store.list(seed, "reviews"));
        comments.addAll(Store.list(seed, "comments"));
    }

    long newId() {
        return nextId.incrementAndGet();
    }

    /** A product or shop review by id, or null. */
    Map<String, Object> review(long id) {
        Map<String, Object> r = Store.byId(products, id);
        return r != null ? r : Store.byId(shops.reviews, id);
    }

    Map<String, Object> comment(long id) {
        return Store.byId(comments, id);
    }

    List<Map<String, Object>> commentsOf(long reviewId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : comments) if (Store.lng(c, "reviewId") == reviewId) out.add(c);
        return out;
    }

    static boolean owns(Map<String, Object> item, long clientId) {
        return clientId != 0 && Store.lng(item, "clientId") == clientId;
    }

    /** Like (or dislike): a second press takes it back; it replaces the opposite vote. */
    static void vote(Map<String, Object> item, long clientId, boolean like) {
        synchronized (item) {
            List<Object> on = votes(item, like ? "likes" : "dislikes");
            List<Object> off = votes(item, like ? "dislikes" : "likes");
            off.removeIf(x -> ((Number) x).longValue() == clientId);
            if (!on.removeIf(x -> ((Number) x).longValue() == clientId)) on.add(clientId);
        }
    }

    static List<Object> votes(Map<String, Object> item, String key) {
        Object v = item.get(key);
        if (!(v instanceof List)) {
            v = new ArrayList<>();
            item.put(key, v);
        }
        @SuppressWarnings("unchecked")
        List<Object> list = (List<Object>) v;
        return list;
    }

    static boolean voted(Map<String, Object> item, String key, long clientId) {
        for (Object x : votes(item, key)) if (((Number) x).longValue() == clientId) return true;
        return false;
    }
}
