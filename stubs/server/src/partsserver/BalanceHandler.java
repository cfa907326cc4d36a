// Stand-in for the shop's API server: a signed-in user's money account (balance/*).
package partsserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import partsserver.Router.Auth;

/** The balance computed from the account's operations and orders; the operations, newest first, paged. */
final class BalanceHandler {

    private BalanceHandler() {
    }

    static void routes(Router r, Store store) {
        Accounts accounts = store.accounts;
        r.api("GET", "balance/get", Auth.USER, (ex, c) -> Json.wrap("BalanceInfo", accounts.balanceInfo(c.user)));
        r.api("GET", "balance/history", Auth.USER, (ex, c) -> history(ex, accounts, c.user));
    }

    private static Object history(Exchange ex, Accounts accounts, Store.User user) {
        List<Map<String, Object>> ops = new ArrayList<>(accounts.of(user).operations);
        ops.sort((a, b) -> Orders.parse(Store.str(b, "date")).compareTo(Orders.parse(Store.str(a, "date"))));
        List<Object> all = new ArrayList<>();
        for (Map<String, Object> op : ops) {
            Map<String, Object> type = accounts.operationType(op);
            Map<String, Object> order = accounts.order(user, op.get("orderId"));
            all.add(Json.wrap("BalanceOperation", Json.obj(
                    "date", op.get("date"),
                    "change", Store.lng(op, "change"),
                    "type", type == null ? null : Json.wrap("BalanceOperationType", Json.obj("name", type.get("name"), "code", type.get("code"))),
                    "description", op.get("description"),
                    "orderId", order == null ? null : order.get("id"),
                    "orderNumber", order == null ? null : order.get("number"),
                    "orderCreatedAt", order == null ? null : order.get("createdAt"))));
        }
        return Json.wrap("BalanceHistory", OrdersHandler.page(ex, all, "operations"));
    }
}
