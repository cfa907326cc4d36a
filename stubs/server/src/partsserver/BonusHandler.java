// Stand-in for the shop's API server: a signed-in user's bonus account (bonus/* but marketing actions).
package partsserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import partsserver.Router.Auth;

/**
 * The bonus balance and its history from the account's bonus events; the charges (acquired and
 * planned bonuses with their activity periods); and one order's bonuses from its items: spent,
 * planned (while the order is in work), acquired (once it is finished or archived).
 */
final class BonusHandler {

    private BonusHandler() {
    }

    static void routes(Router r, Store store) {
        Accounts accounts = store.accounts;
        r.api("GET", "bonus/get", Auth.USER, (ex, c) -> Json.wrap("BonusBalanceInfo", accounts.bonusInfo(c.user)));
        r.api("GET", "bonus/getBonusHistoryInfo", Auth.USER, (ex, c) -> history(ex, accounts, c.user));
        r.api("GET", "bonus/getChargeInfo", Auth.USER, (ex, c) -> charges(ex, accounts, c.user));
        r.api("GET", "bonus/getOrderBonusBalance/{id}", Auth.USER, (ex, c) -> orderBonus(ex, store.orders, c.user));
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> events) {
        List<Map<String, Object>> out = new ArrayList<>(events);
        out.sort((a, b) -> Orders.parse(Store.str(b, "occurredAt")).compareTo(Orders.parse(Store.str(a, "occurredAt"))));
        return out;
    }

    private static Object history(Exchange ex, Accounts accounts, Store.User user) {
        List<Object> all = new ArrayList<>();
        for (Map<String, Object> e : newestFirst(accounts.of(user).bonusEvents)) {
            all.add(Json.wrap("BonusHistoryEventInfo", Json.obj(
                    "occurredAt", e.get("occurredAt"), "amount", Store.dbl(e, "amount"),
                    "orderNumber", accounts.orderNumber(user, e.get("orderId")),
                    "comment", e.get("comment"), "eventType", e.get("eventType"))));
        }
        return OrdersHandler.page(ex, all, null);
    }

    private static Object charges(Exchange ex, Accounts accounts, Store.User user) {
        List<Object> all = new ArrayList<>();
        for (Map<String, Object> e : newestFirst(accounts.of(user).bonusEvents)) {
            String type = Store.str(e, "eventType");
            boolean planned = "PLANNED".equals(type);
            if (!planned && !"ACQUIRED".equals(type)) continue;
            Map<String, Object> order = accounts.order(user, e.get("orderId"));
            all.add(Json.wrap("BonusChargeInfo", Json.obj(
                    "createdAt", e.get("occurredAt"),
                    "activeFromAt", planned ? Orders.format(Accounts.activatesAt(e)) : e.get("occurredAt"),
                    "activeToAt", Accounts.expiresAt(e) == null ? null : Orders.format(Accounts.expiresAt(e)),
                    "availableAmount", Store.dbl(e, "amount"),
                    "orderId", order == null ? null : order.get("id"),
                    "orderNumber", order == null ? null : order.get("number"),
                    "comment", e.get("comment"))));
        }
        return OrdersHandler.page(ex, all, null);
    }

    private static Object orderBonus(Exchange ex, Orders orders, Store.User user) {
        Map<String, Object> o = orders.get(user, OrdersHandler.id(ex.pathVars.get("id")));
        if (o == null) throw new Exchange.ApiError(404, "NOT_FOUND", "Заказ не найден");
        long spent = 0, planned = 0;
        for (Map<String, Object> item : Orders.items(o)) {
            spent += Store.lng(item, "bonusSpent");
            planned += Store.lng(item, "plannedBonusAcquired");
        }
        String code = Store.str(o, "status");
        boolean done = "5".equals(code) || "16".equals(code);
        boolean cancelled = "7".equals(code);
        return Json.wrap("OrderBonusBalance", Json.obj(
                "bonusSpent", cancelled ? 0 : spent,
                "bonusPlanned", done || cancelled ? 0 : planned,
                "bonusChargedNotActivated", 0,
                "bonusChargedActivated", done ? planned : 0));
    }
}
