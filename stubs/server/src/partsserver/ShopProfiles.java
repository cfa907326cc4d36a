// Stand-in for the shop's API server: the shops' public profiles and their reviews, seeded from stubs/server/data/shop_profiles.json.
package partsserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One profile per office (its agentId is the office id). The address, hours, position and
 * payment ways of a profile are those of its office's pick-up point; its score and review count
 * follow from its reviews.
 */
final class ShopProfiles {

    final List<Map<String, Object>> profiles;
    /** Every shop review, each with the id of its profile under "profileId". */
    final List<Map<String, Object>> reviews = new CopyOnWriteArrayList<>();

    ShopProfiles(Store store) throws IOException {
        profiles = Store.list(Store.read(store.dataDir, "shop_profiles.json"), "profiles");
        for (Map<String, Object> p : profiles) {
            for (Map<String, Object> r : Store.list(p, "reviews")) {
                r.put("profileId", p.get("id"));
                reviews.add(r);
            }
        }
    }

    Map<String, Object> byId(long id) {
        return Store.byId(profiles, id);
    }

    Map<String, Object> byAgent(long agentId) {
        for (Map<String, Object> p : profiles) if (Store.lng(p, "agentId") == agentId) return p;
        return null;
    }

    List<Map<String, Object>> reviewsOf(long profileId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : reviews) if (Store.lng(r, "profileId") == profileId) out.add(r);
        return out;
    }

    /** The mean score of the profile's reviews, 0 without reviews. */
    double score(long profileId) {
        List<Map<String, Object>> rs = reviewsOf(profileId);
        if (rs.isEmpty()) return 0;
        double sum = 0;
        for (Map<String, Object> r : rs) sum += Store.dbl(r, "score");
        return Math.round(sum / rs.size() * 10) / 10.0;
    }
}
