// Stand-in for the shop's API server: baskets, shipping and payment settings and payment requests, seeded from stubs/server/data/checkout.json.
package partsserver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@SuppressWarnings("unchecked")
final class CheckoutState {

    /** One basket line: an offer of a product in one office's price list. */
    static final class Line {
        final long id;
        final Map<String, Object> product;
        final long officeId;
        final String offerId;
        final long priceListId;
        volatile int amount;
        volatile Map<String, Object> contextInfo;

        Line(long id, Map<String, Object> product, long officeId, String offerId, long priceListId) {
            this.id = id;
            this.product = product;
            this.officeId = officeId;
            this.offerId = offerId;
            this.priceListId = priceListId;
        }
    }

    /** What the shop knows of a signed-in client beyond its token. */
    static final class Client {
        final String name, phone;
        final boolean readOnly;

        Client(String name, String phone, boolean readOnly) {
            this.name = name;
            this.phone = phone;
            this.readOnly = readOnly;
        }
    }

    final List<Map<String, Object>> shippingMethods, postOffices, streets, mobilePaymentGates, cards;
    final List<String> paymentGates, deniedPaymentGates;
    final double bonusChargePercent, maxBonusSpendPercent;
    final Map<String, Object> minOrderAmounts;
    /** Product types that travel only to the shop's own pick-up points (e.g. batteries). */
    final List<Object> pickupOnlyProductTypes;

    /** Baskets by owner: "u:" + user token, or "d:" + device token for a guest. */
    final Map<String, List<Line>> baskets = new ConcurrentHashMap<>();
    final Map<String, Client> clients = new ConcurrentHashMap<>();
    /** Payment requests by id (status CREATED until the gateway form is paid). */
    final Map<Long, Map<String, Object>> paymentRequests = new ConcurrentHashMap<>();

    final AtomicLong lineIds = new AtomicLong(1);
    final AtomicLong paymentIds = new AtomicLong(9001);

    CheckoutState(File dataDir, Store store) throws IOException {
        Map<String, Object> seed = Store.read(dataDir, "checkout.json");
        shippingMethods = Store.list(seed, "shippingMethods");
        postOffices = Store.list(seed, "postOffices");
        streets = Store.list(seed, "streets");
        mobilePaymentGates = Store.list(seed, "mobilePaymentGates");
        cards = new ArrayList<>(Store.list(seed, "cards"));
        paymentGates = (List<String>) seed.get("paymentGates");
        deniedPaymentGates = (List<String>) seed.get("deniedPaymentGates");
        bonusChargePercent = Store.dbl(seed, "bonusChargePercent");
        maxBonusSpendPercent = Store.dbl(seed, "maxBonusSpendPercent");
        minOrderAmounts = Store.map(seed, "minOrderAmounts") == null ? new LinkedHashMap<>() : Store.map(seed, "minOrderAmounts");
        pickupOnlyProductTypes = seed.get("pickupOnlyProductTypes") instanceof List ? (List<Object>) seed.get("pickupOnlyProductTypes") : List.of();
        // Seeded accounts, in the shape the sign-in handlers keep signed-in users.
        for (Map<String, Object> u : Store.list(seed, "users")) {
            String token = Store.str(u, "token");
            Store.User user = new Store.User(token);
            user.settlementId = Store.lng(u, "settlementId");
            user.selectedOfficeId = Store.lng(u, "officeId");
            user.confirmed = true;
            store.users.putIfAbsent(token, user);
            clients.put(token, new Client(Store.str(u, "name"), Store.str(u, "phone"), Store.bool(u, "readOnly")));
        }
    }

    String owner(Router.Caller c) {
        return c.user != null ? "u:" + c.userToken : "d:" + c.deviceToken;
    }

    List<Line> basket(Router.Caller c) {
        return baskets.computeIfAbsent(owner(c), k -> new ArrayList<>());
    }

    Client client(Router.Caller c) {
        if (c.user == null) return null;
        return clients.computeIfAbsent(c.userToken, k -> new Client(null, null, false));
    }

    boolean pickupOnly(Map<String, Object> product) {
        for (Object t : pickupOnlyProductTypes) if (((Number) t).longValue() == Store.lng(product, "productTypeId")) return true;
        return false;
    }

    int minOrderAmount(Map<String, Object> product) {
        Object v = minOrderAmounts.get(String.valueOf(product.get("id")));
        return v instanceof Number ? Math.max(1, ((Number) v).intValue()) : 1;
    }
}
