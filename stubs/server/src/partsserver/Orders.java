// Stand-in for the shop's API server: the signed-in users' orders, seeded from orders.json and kept in memory.
package partsserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An order is kept in the seed's shape: id, number, userToken (its owner), status (a status
 * code), payable, createdAt, officeId, comment, shipment {deliveryMethod, deliveryPrice, place,
 * street, building, apartment, …} and items [{id, productId, amount, price, status (an item status
 * code), bonusSpent, plannedBonusAcquired, deliveryDate, note}]. Brand, article and name of an item
 * come from the product seed (shop.json); the sum is computed from the items and the delivery price.
 * Checkout (placing an order) adds one through {@link #place}.
 */
@SuppressWarnings("unchecked")
final class Orders {

    /** The date form the app parses: "2026-11-28T10:15:00.000+0700". */
    static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    private static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Novosibirsk");

    final Store store;
    final List<Map<String, Object>> statuses, itemStatuses;
    private final List<String> payableStatuses = new ArrayList<>();
    private final List<Map<String, Object>> orders = new CopyOnWriteArrayList<>();
    private long nextNumber;
    private long nextItemId = 1;

    Orders(Map<String, Object> seed, Store store) {
        this.store = store;
        statuses = Store.list(seed, "statuses");
        itemStatuses = Store.list(seed, "itemStatuses");
        for (Object code : (List<Object>) seed.get("payableStatuses")) payableStatuses.add(code.toString());
        nextNumber = Store.lng(seed, "nextNumber");
        for (Map<String, Object> o : Store.list(seed, "orders")) {
            orders.add(o);
            for (Map<String, Object> item : items(o)) nextItemId = Math.max(nextItemId, Store.lng(item, "id") + 1);
            // The seeded owners are signed-in users from the start (see Store.users).
            String owner = Store.str(o, "userToken");
            store.users.putIfAbsent(owner, new Store.User(owner));
        }
    }

    // ---- queries ----

    /** The user's orders, newest first. */
    List<Map<String, Object>> of(Store.User user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : orders) if (user.token.equals(Store.str(o, "userToken"))) out.add(o);
        out.sort(Comparator.comparing((Map<String, Object> o) -> Store.str(o, "createdAt")).reversed());
        return out;
    }

    /** The user's order with this id, or null (another user's order is not found either). */
    Map<String, Object> get(Store.User user, long id) {
        for (Map<String, Object> o : of(user)) if (Store.lng(o, "id") == id) return o;
        return null;
    }

    Map<String, Object> status(Map<String, Object> order) {
        String code = Store.str(order, "status");
        for (Map<String, Object> s : statuses) if (code.equals(Store.str(s, "code"))) return s;
        throw new IllegalStateException("unknown order status " + code);
    }

    /** Finished, cancelled and archived orders are in the archive; the rest are active. */
    boolean isArchived(Map<String, Object> order) {
        return Store.bool(status(order), "archive");
    }

    /** Payable now: flagged payable and in a status that waits for payment. */
    boolean isPayable(Map<String, Object> order) {
        return Store.bool(order, "payable") && payableStatuses.contains(Store.str(order, "status"));
    }

    static List<Map<String, Object>> items(Map<String, Object> order) {
        return Store.list(order, "items");
    }

    double deliveryPrice(Map<String, Object> order) {
        return Store.dbl(Store.map(order, "shipment"), "deliveryPrice");
    }

    /** The items' prices times their amounts, plus delivery. */
    double sum(Map<String, Object> order) {
        double sum = deliveryPrice(order);
        for (Map<String, Object> item : items(order)) sum += Store.dbl(item, "price") * Store.lng(item, "amount");
        return sum;
    }

    Map<String, Object> product(Map<String, Object> item) {
        return Store.byId(store.products, Store.lng(item, "productId"));
    }

    /**
     * Whether the text matches the order: its number, or an item's article, brand or name
     * (case and spaces ignored).
     */
    boolean matches(Map<String, Object> order, String query) {
        String q = norm(query);
        if (q.isEmpty()) return false;
        if (norm(Store.str(order, "number")).contains(q)) return true;
        for (Map<String, Object> item : items(order)) {
            Map<String, Object> p = product(item);
            if (p == null) continue;
            Map<String, Object> brand = store.brand(Store.lng(p, "brandId"));
            if (norm(Store.str(p, "oem")).contains(q) || norm(Store.str(p, "name")).contains(q)
                    || brand != null && norm(Store.str(brand, "name")).contains(q)) {
                return true;
            }
        }
        return false;
    }

    private static String norm(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT).replace(" ", "").replace("-", "");
    }

    // ---- orders placed at checkout ----

    /**
     * Adds a new order for the user and returns it: the fields as in the seed (officeId, payable,
     * comment, shipment, items with productId, amount, price); id, number, item ids, createdAt and
     * the status "0" (new order) are given here.
     */
    synchronized Map<String, Object> place(Store.User user, Map<String, Object> fields) {
        Map<String, Object> o = new LinkedHashMap<>(fields);
        long number = nextNumber++;
        o.put("id", number);
        o.put("number", "НС-" + number);
        o.put("userToken", user.token);
        o.put("status", "0");
        o.put("createdAt", format(new Date()));
        o.putIfAbsent("payable", true);
        o.putIfAbsent("shipment", new LinkedHashMap<String, Object>());
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> item : Store.list(fields, "items")) {
            Map<String, Object> copy = new LinkedHashMap<>(item);
            copy.put("id", nextItemId++);
            copy.putIfAbsent("status", Store.str(itemStatuses.get(0), "code"));
            items.add(copy);
        }
        o.put("items", items);
        orders.add(o);
        return o;
    }

    // ---- dates ----

    static String format(Date date) {
        SimpleDateFormat f = new SimpleDateFormat(DATE_PATTERN, Locale.ENGLISH);
        f.setTimeZone(ZONE);
        return f.format(date);
    }

    static Date parse(String date) {
        try {
            return new SimpleDateFormat(DATE_PATTERN, Locale.ENGLISH).parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad date in the seed: " + date, e);
        }
    }
}
