// Stand-in for the shop's API server: the details that carry prices (the shop's products, stubs/server/data/prices.json and goods.json's products),
// their analogues, the suppliers' offers, and the unified search queries and clicks the app sends.
package partsserver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

@SuppressWarnings("unchecked")
final class PriceBook {

    /** A unified search query as the app sent it. */
    static final class Query {
        final long id;
        final String text;
        final String userToken;

        Query(long id, String text, String userToken) {
            this.id = id;
            this.text = text;
            this.userToken = userToken;
        }
    }

    /** A result the user opened from a search (unifiedSearch/registerClick). */
    static final class Click {
        final String userToken, brand, oem;
        final long queryId;

        Click(String userToken, String brand, String oem, long queryId) {
            this.userToken = userToken;
            this.brand = brand;
            this.oem = oem;
            this.queryId = queryId;
        }
    }

    private final Store store;
    /** The shop's products, the details that only the price lists know, then the goods catalogue's products. */
    final List<Map<String, Object>> details = new ArrayList<>();
    final List<Map<String, Object>> brands = new ArrayList<>();
    final List<List<Object>> crosses;
    final List<Map<String, Object>> suppliers, supplierOffers;
    final List<Query> queries = new CopyOnWriteArrayList<>();
    final List<Click> clicks = new CopyOnWriteArrayList<>();
    private final AtomicLong queryIds = new AtomicLong(7000);

    PriceBook(Store store, File dataDir) throws IOException {
        this.store = store;
        Map<String, Object> seed = Store.read(dataDir, "prices.json");
        details.addAll(store.products);
        details.addAll(Store.list(seed, "details"));
        details.addAll(Store.list(Store.read(dataDir, "goods.json"), "products"));
        brands.addAll(store.brands);
        brands.addAll(Store.list(seed, "brands"));
        crosses = (List<List<Object>>) seed.get("crosses");
        suppliers = Store.list(seed, "suppliers");
        supplierOffers = Store.list(seed, "supplierOffers");
    }

    /** Upper case without spaces, dots, dashes and slashes: "0 986-494.104" and "0986494104" are one number. */
    static String normalize(String oem) {
        return oem == null ? "" : oem.toUpperCase(Locale.ROOT).replaceAll("[\\s.\\-/]", "");
    }

    String brandName(Map<String, Object> detail) {
        return Store.str(Store.byId(brands, Store.lng(detail, "brandId")), "name");
    }

    /** The details whose number is the given one, under any brand. */
    List<Map<String, Object>> byNumber(String oem) {
        String n = normalize(oem);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : details) if (!n.isEmpty() && normalize(Store.str(d, "oem")).equals(n)) out.add(d);
        return out;
    }

    Map<String, Object> find(String brand, String oem) {
        for (Map<String, Object> d : byNumber(oem)) if (brandName(d).equalsIgnoreCase(brand)) return d;
        return null;
    }

    /** The detail's analogues, from the cross lists it is in. */
    List<Map<String, Object>> analogues(Map<String, Object> detail) {
        long id = Store.lng(detail, "id");
        List<Map<String, Object>> out = new ArrayList<>();
        for (List<Object> group : crosses) {
            if (group.stream().noneMatch(o -> ((Number) o).longValue() == id)) continue;
            for (Object o : group) {
                long other = ((Number) o).longValue();
                Map<String, Object> d = Store.byId(details, other);
                if (other != id && d != null && !out.contains(d)) out.add(d);
            }
        }
        return out;
    }

    List<Map<String, Object>> internalOffers(Map<String, Object> detail) {
        return Store.list(detail, "prices");
    }

    List<Map<String, Object>> externalOffers(Map<String, Object> detail) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : supplierOffers) if (Store.lng(o, "detailId") == Store.lng(detail, "id")) out.add(o);
        return out;
    }

    Map<String, Object> supplier(long id) {
        return Store.byId(suppliers, id);
    }

    /** The office the prices are for: the one asked for, else the caller's, else the first of its settlement. */
    Map<String, Object> office(long selectedAgentId, Router.Caller caller, long settlementId) {
        Map<String, Object> office = store.office(selectedAgentId);
        if (office == null && caller.selectedOfficeId() != null) office = store.office(caller.selectedOfficeId());
        long sid = settlementId > 0 ? settlementId : caller.settlementId() == null ? 0 : caller.settlementId();
        if (office == null && !store.officesIn(sid).isEmpty()) office = store.officesIn(sid).get(0);
        return office;
    }

    Query remember(String text, String userToken) {
        Query q = new Query(queryIds.incrementAndGet(), text, userToken);
        queries.add(q);
        return q;
    }
}
