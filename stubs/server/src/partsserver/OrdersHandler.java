// Stand-in for the shop's API server: a signed-in user's orders (orders/*).
package partsserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import partsserver.Router.Auth;

/**
 * Lists (active, archive, to pay) answer OrderInfo summaries, paged by skip and limit; search
 * (by order number, or an item's article, brand or name) and get answer whole orders with their
 * shipment and items. A search that matches nothing answers an empty list; an order id the user
 * does not have answers 404.
 */
final class OrdersHandler {

    private OrdersHandler() {
    }

    static void routes(Router r, Store store) {
        Orders orders = store.orders;
        r.api("GET", "orders/active", Auth.USER, (ex, c) -> page(ex, summaries(orders, c, "active"), null));
        r.api("GET", "orders/archive", Auth.USER, (ex, c) -> page(ex, summaries(orders, c, "archive"), null));
        r.api("GET", "orders/toPay", Auth.USER, (ex, c) -> page(ex, summaries(orders, c, "toPay"), null));
        r.api("GET", "orders/search", Auth.USER, (ex, c) -> page(ex, search(orders, c, ex.q("query")), null));
        r.api("GET", "orders/search/statuses", Auth.USER, (ex, c) -> statuses(orders));
        r.api("GET", "orders/get/{id}", Auth.USER, (ex, c) -> get(ex, orders, c));
    }

    private static List<Object> summaries(Orders orders, Router.Caller c, String which) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : orders.of(c.user)) {
            boolean take;
            switch (which) {
                case "active": take = !orders.isArchived(o); break;
                case "archive": take = orders.isArchived(o); break;
                default: take = orders.isPayable(o); break;
            }
            if (take) out.add(Json.wrap("OrderInfo", info(orders, o)));
        }
        return out;
    }

    static Map<String, Object> info(Orders orders, Map<String, Object> o) {
        return Json.obj(
                "id", o.get("id"), "number", o.get("number"), "comment", o.get("comment"),
                "status", status(orders, o), "payable", orders.isPayable(o),
                "createdAt", o.get("createdAt"), "sumPrice", orders.sum(o));
    }

    private static Object status(Orders orders, Map<String, Object> o) {
        Map<String, Object> s = orders.status(o);
        return Json.wrap("OrderStatus", Json.obj("id", s.get("id"), "code", s.get("code"), "name", s.get("name")));
    }

    private static List<Object> search(Orders orders, Router.Caller c, String query) {
        if (query == null || query.trim().isEmpty()) {
            throw new Exchange.ApiError(400, "VALIDATION_FAILED", "Не указан запрос");
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : orders.of(c.user)) if (orders.matches(o, query)) out.add(Json.wrap("Order", order(orders, o)));
        return out;
    }

    private static Object get(Exchange ex, Orders orders, Router.Caller c) {
        Map<String, Object> o = orders.get(c.user, id(ex.pathVars.get("id")));
        if (o == null) throw new Exchange.ApiError(404, "NOT_FOUND", "Заказ не найден");
        return Json.wrap("Order", order(orders, o));
    }

    static long id(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            throw new Exchange.ApiError(400, "VALIDATION_FAILED", "Некорректный номер заказа: " + s);
        }
    }

    private static Object statuses(Orders orders) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : orders.statuses) out.add(Json.obj("id", s.get("id"), "code", s.get("code"), "name", s.get("name")));
        return out;
    }

    /** A whole order: the summary, its shipment and its items. */
    private static Map<String, Object> order(Orders orders, Map<String, Object> o) {
        Map<String, Object> m = info(orders, o);
        Map<String, Object> sh = Store.map(o, "shipment");
        Map<String, Object> office = o.get("officeId") == null ? null : Store.byId(orders.store.offices, Store.lng(o, "officeId"));
        String address = office == null ? "" : Store.str(office, "name");
        m.put("shipment", Json.wrap("Shipment", Json.obj(
                "address", address,
                "deliveryMethod", sh.get("deliveryMethod"),
                "transportationCompanyName", sh.get("transportationCompanyName"),
                "deliveryPrice", orders.deliveryPrice(o),
                "shipmentDate", sh.get("shipmentDate"),
                "shipmentIntervalDays", sh.get("shipmentIntervalDays"),
                "comment", sh.get("comment"),
                "place", sh.get("place"), "district", sh.get("district"), "street", sh.get("street"),
                "building", sh.get("building"), "apartment", sh.get("apartment"))));
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> item : Orders.items(o)) items.add(Json.wrap("OrderItem", item(orders, item)));
        m.put("items", items);
        return m;
    }

    private static Map<String, Object> item(Orders orders, Map<String, Object> item) {
        Map<String, Object> p = orders.product(item);
        Map<String, Object> brand = p == null ? null : orders.store.brand(Store.lng(p, "brandId"));
        Map<String, Object> status = null;
        for (Map<String, Object> s : orders.itemStatuses) if (s.get("code").equals(item.get("status"))) status = s;
        return Json.obj(
                "id", item.get("id"), "amount", item.get("amount"), "price", item.get("price"),
                "status", status == null ? null : Json.wrap("OrderItemStatus",
                        Json.obj("id", status.get("id"), "code", status.get("code"), "name", status.get("name"))),
                "note", item.get("note"), "customerNote", item.get("customerNote"),
                "bonusSpent", item.get("bonusSpent"), "plannedBonusAcquired", item.get("plannedBonusAcquired"),
                "deliveryDate", item.get("deliveryDate"),
                "detailOffer", Json.wrap("DetailOffer", Json.obj(
                        "offerId", item.get("productId") + "-" + item.get("id"),
                        "detail", Json.wrap("Detail", Json.obj(
                                "brand", brand == null ? "" : brand.get("name"),
                                "oem", p == null ? "" : p.get("oem"),
                                "name", p == null ? null : p.get("name"))))));
    }

    /** One page (skip, limit) of the list as {"ListInfo": …}, or as {wrapper: {"ListInfo": …}} when a wrapper is named. */
    static Object page(Exchange ex, List<Object> all, String wrapper) {
        long skip = Math.max(0, ex.qLong("skip", 0));
        long limit = Math.max(0, ex.qLong("limit", Integer.MAX_VALUE));
        List<Object> data = new ArrayList<>();
        for (long k = skip; k < all.size() && k - skip < limit; k++) data.add(all.get((int) k));
        Object list = Json.wrap("ListInfo", Json.obj("total", all.size(), "skip", skip, "limit", limit, "data", data));
        return wrapper == null ? list : Json.wrap(wrapper, list);
    }
}
