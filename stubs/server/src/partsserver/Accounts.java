// Stand-in for the shop's API server: signed-in users' money accounts and bonus accounts, seeded from balance.json.
package partsserver;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A user's account holds balance operations (date, change, type code, description, orderId) and
 * bonus events (occurredAt, eventType ACQUIRED / SPENT / EXPIRED / PLANNED, amount, orderId,
 * activeDays or activationDays, comment). The balance is the sum of the operations; what the user
 * has to pay comes from the orders (Orders) waiting for payment. A user without a seeded account
 * starts with an empty one.
 */
@SuppressWarnings("unchecked")
final class Accounts {

    static final long DAY = 24L * 60 * 60 * 1000;

    static final class Account {
        final List<Map<String, Object>> operations = new CopyOnWriteArrayList<>();
        final List<Map<String, Object>> bonusEvents = new CopyOnWriteArrayList<>();
        volatile double holdValue;
    }

    private final Store store;
    final List<Map<String, Object>> operationTypes;
    final double bonusChargePercent;
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();

    Accounts(Map<String, Object> seed, Store store) {
        this.store = store;
        operationTypes = Store.list(seed, "operationTypes");
        bonusChargePercent = Store.dbl(seed, "bonusChargePercent");
        for (Map<String, Object> a : Store.list(seed, "accounts")) {
            String owner = Store.str(a, "userToken");
            store.users.putIfAbsent(owner, new Store.User(owner));
            Account account = new Account();
            account.holdValue = Store.dbl(a, "holdValue");
            account.operations.addAll(Store.list(a, "operations"));
            account.bonusEvents.addAll(Store.list(a, "bonusEvents"));
            accounts.put(owner, account);
        }
    }

    Account of(Store.User user) {
        return accounts.computeIfAbsent(user.token, t -> new Account());
    }

    // ---- money ----

    double value(Store.User user) {
        double v = 0;
        for (Map<String, Object> op : of(user).operations) v += Store.dbl(op, "change");
        return v;
    }

    /** The BalanceInfo fields the app reads. */
    Map<String, Object> balanceInfo(Store.User user) {
        Account a = of(user);
        double value = value(user);
        double payableSum = 0;
        int payableCount = 0;
        for (Map<String, Object> o : store.orders.of(user)) {
            if (!store.orders.isPayable(o)) continue;
            payableSum += store.orders.sum(o);
            payableCount++;
        }
        double debt = Math.max(0, -value);
        String changedAt = null;
        for (Map<String, Object> op : a.operations) {
            String d = Store.str(op, "date");
            if (changedAt == null || Orders.parse(d).after(Orders.parse(changedAt))) changedAt = d;
        }
        return Json.obj(
                "value", value, "accountingBalance", value, "holdValue", a.holdValue,
                "debt", debt, "toPay", Math.max(0, payableSum - value),
                "payableOrdersSum", payableSum, "payableOrdersCount", payableCount,
                "changedAt", changedAt != null ? changedAt : Orders.format(new Date(0)));
    }

    Map<String, Object> operationType(Map<String, Object> op) {
        for (Map<String, Object> t : operationTypes) if (Store.lng(t, "code") == Store.lng(op, "type")) return t;
        return null;
    }

    // ---- bonuses ----

    static Date expiresAt(Map<String, Object> event) {
        long days = Store.lng(event, "activeDays");
        return days > 0 ? new Date(Orders.parse(Store.str(event, "occurredAt")).getTime() + days * DAY) : null;
    }

    static Date activatesAt(Map<String, Object> event) {
        return new Date(Orders.parse(Store.str(event, "occurredAt")).getTime() + Store.lng(event, "activationDays") * DAY);
    }

    /**
     * Acquired bonuses not yet expired, less those spent (never below zero); the nearest
     * expiring charge and the nearest planned one.
     */
    Map<String, Object> bonusInfo(Store.User user) {
        Date now = new Date();
        double acquired = 0, spent = 0;
        Map<String, Object> expiring = null, activating = null;
        for (Map<String, Object> e : of(user).bonusEvents) {
            String type = Store.str(e, "eventType");
            double amount = Store.dbl(e, "amount");
            if ("ACQUIRED".equals(type)) {
                Date to = expiresAt(e);
                if (to != null && !to.after(now)) continue;
                acquired += amount;
                if (to != null && (expiring == null || to.before(expiresAt(expiring)))) expiring = e;
            } else if ("SPENT".equals(type) || "EXPIRED".equals(type)) {
                spent += amount;
            } else if ("PLANNED".equals(type)) {
                if (activating == null || activatesAt(e).before(activatesAt(activating))) activating = e;
            }
        }
        double available = Math.max(0, acquired - spent);
        return Json.obj(
                "availableAmount", available,
                "bonusChargePercent", bonusChargePercent,
                "nearestExpiringAmount", expiring == null ? 0.0 : Math.min(available, Store.dbl(expiring, "amount")),
                "nearestExpiringTime", expiring == null ? null : Orders.format(expiresAt(expiring)),
                "nearestActivatingAmount", activating == null ? 0.0 : Store.dbl(activating, "amount"),
                "nearestActivatingTime", activating == null ? null : Orders.format(activatesAt(activating)));
    }

    /** The order's number, or "" when the user has no such order. */
    String orderNumber(Store.User user, Object orderId) {
        if (orderId == null) return "";
        Map<String, Object> o = store.orders.get(user, ((Number) orderId).longValue());
        return o == null ? "" : Store.str(o, "number");
    }

    Map<String, Object> order(Store.User user, Object orderId) {
        return orderId == null ? null : store.orders.get(user, ((Number) orderId).longValue());
    }
}
