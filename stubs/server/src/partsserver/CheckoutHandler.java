// Stand-in for the shop's API server: checkout (orders/shippingMethods, calculatePrice, deliveryPoints, deliveryZipCodes,
// deliveryPointsByArea, createOrder: into the users' orders, Orders) and streets and houses (address/objects/*).
package partsserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import partsserver.Router.Auth;

final class CheckoutHandler {

    private static final long DAY = 86_400_000L;
    /** Post offices nearer than this to the point asked for are the nearest ones; the others within OTHER_KM follow. */
    private static final double NEAREST_KM = 2, OTHER_KM = 50;

    private CheckoutHandler() {
    }

    static void routes(Router r, Store store, CheckoutState state) {
        r.api("GET", "orders/shippingMethods", Auth.USER, (ex, c) -> shippingMethods(ex, c, store, state));
        r.api("POST", "orders/calculatePrice", Auth.USER, (ex, c) -> calculate(ex, c, state));
        r.api("GET", "orders/deliveryPoints", Auth.DEVICE, (ex, c) -> deliveryPoints(ex, c, store, null));
        r.api("GET", "orders/deliveryPointsByArea", Auth.DEVICE, (ex, c) -> deliveryPoints(ex, c, store, box(ex)));
        r.api("GET", "orders/deliveryZipCodes", Auth.DEVICE, (ex, c) -> zipCodes(ex, state));
        r.api("GET", "address/objects/streets", Auth.DEVICE, (ex, c) -> streets(ex, state));
        r.api("GET", "address/objects/houses", Auth.DEVICE, (ex, c) -> houses(ex, state));
        r.api("POST", "orders/createOrder", Auth.USER, (ex, c) -> create(ex, c, store, state));
    }

    // ---- shipping methods for the basket lines chosen, in the settlement asked for ----

    private static Object shippingMethods(Exchange ex, Router.Caller c, Store store, CheckoutState state) {
        long settlementId = ex.qLong("settlementId", 0);
        if (settlementId == 0) {
            Map<String, Object> office = store.office(ex.qLong("selectedAgentId", c.selectedOfficeId() == null ? 0 : c.selectedOfficeId()));
            settlementId = office == null ? (c.settlementId() == null ? 0 : c.settlementId()) : Store.lng(office, "settlementId");
        }
        if (store.settlement(settlementId) == null) throw AddressHandler.notFound();
        List<CheckoutState.Line> lines = chosen(ex.query.get("shopCartItemId"), state.basket(c));
        if (lines.isEmpty()) throw new Exchange.ApiError(400, "NO_SELECTED_SHOP_CART_ITEMS", "No selected shop cart items found:");
        boolean pickupOnly = false;
        long ready = 0;
        for (CheckoutState.Line l : lines) {
            pickupOnly |= state.pickupOnly(l.product);
            ready = Math.max(ready, BasketHandler.deliveryDays(l));
        }
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> m : available(store, state, settlementId, pickupOnly)) {
            data.add(Json.wrap("ShippingMethod", Json.obj(
                    "id", m.get("id"),
                    "type", m.get("type"),
                    "name", m.get("name"),
                    "description", m.get("description"),
                    "estimatedDeliveryDate", ShopHandler.formatDate(System.currentTimeMillis() + (ready + Store.lng(m, "days")) * DAY),
                    "totalPrice", Store.lng(m, "price"),
                    "transportCompanyId", m.get("transportCompanyId"),
                    "transportCompanyName", m.get("transportCompanyName"),
                    "transportCompanyCode", m.get("transportCompanyCode"))));
        }
        if (data.isEmpty()) throw new Exchange.ApiError(404, "SHIPPING_OPTIONS_NOT_FOUND", "SHIPPING_OPTIONS_NOT_FOUND");
        return Json.wrap("ListInfo", Json.obj("total", data.size(), "skip", 0, "limit", data.size(), "data", data));
    }

    /** Shop pick-up and courier where the shop has an office; partners' pick-up where they have points; post everywhere. */
    private static List<Map<String, Object>> available(Store store, CheckoutState state, long settlementId, boolean pickupOnly) {
        boolean office = !store.officesIn(settlementId).isEmpty();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : state.shippingMethods) {
            if (pickupOnly && !("SELF".equals(Store.str(m, "type")) && Store.bool(m, "officesOnly"))) continue;
            if (Store.bool(m, "officesOnly") && !office) continue;
            if (Store.bool(m, "pointsOnly") && store.points.stream().noneMatch(p -> Store.lng(p, "settlementId") == settlementId
                    && Store.lng(p, "transportCompanyId") == Store.lng(m, "transportCompanyId"))) continue;
            out.add(m);
        }
        return out;
    }

    private static List<CheckoutState.Line> chosen(List<String> ids, List<CheckoutState.Line> basket) {
        List<CheckoutState.Line> out = new ArrayList<>();
        synchronized (basket) {
            for (CheckoutState.Line l : basket) if (ids == null || ids.contains(String.valueOf(l.id))) out.add(l);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<String> cartIds(Map<String, Object> req) {
        List<String> ids = new ArrayList<>();
        if (req.get("shopCartItems") instanceof List) for (Object o : (List<Object>) req.get("shopCartItems")) ids.add(String.valueOf(((Number) o).longValue()));
        return ids;
    }

    // ---- order price ----

    private static Object calculate(Exchange ex, Router.Caller c, CheckoutState state) {
        Map<String, Object> req = request(ex);
        long[] sums = sums(req, c, state);
        return Json.wrap("OrderPriceInfo", Json.obj("sumPrice", sums[0] + sums[1] - sums[2], "goodsPrice", sums[0], "deliveryPrice", sums[1]));
    }

    /** Goods, delivery and bonus to spend, in roubles. */
    private static long[] sums(Map<String, Object> req, Router.Caller c, CheckoutState state) {
        List<CheckoutState.Line> lines = chosen(cartIds(req), state.basket(c));
        if (lines.isEmpty() || cartIds(req).isEmpty()) throw new Exchange.ApiError(400, "NO_SELECTED_SHOP_CART_ITEMS", "No selected shop cart items found:");
        double goods = 0;
        for (CheckoutState.Line l : lines) goods += BasketHandler.unitPrice(l) * l.amount;
        Map<String, Object> method = Store.byId(state.shippingMethods, Store.lng(req, "shipmentMethodId"));
        if (method == null) throw new Exchange.ApiError(404, "SHIPPING_OPTIONS_NOT_FOUND", "SHIPPING_OPTIONS_NOT_FOUND");
        long bonus = Store.lng(req, "bonusToSpend");
        return new long[]{Math.round(goods), Store.lng(method, "price"), bonus};
    }

    private static Map<String, Object> request(Exchange ex) {
        Map<String, Object> req = Store.map(ex.json(), "CreateOrderRequest");
        if (req == null) throw BasketHandler.invalid("Нет CreateOrderRequest");
        return req;
    }

    // ---- the order ----

    /**
     * Places the chosen lines as a new order among the user's orders (Orders, read by orders/active and orders/get),
     * spends the bonuses from the user's bonus account (Accounts) and takes the lines out of the basket.
     */
    private static Object create(Exchange ex, Router.Caller c, Store store, CheckoutState state) {
        CheckoutState.Client client = state.client(c);
        if (client.readOnly) {
            throw new Exchange.ApiError(403, "COUNTERAGENT_OR_CONTRACT_IS_NOT_ACTIVE", "COUNTERAGENT_OR_CONTRACT_IS_NOT_ACTIVE");
        }
        Map<String, Object> req = request(ex);
        long[] sums = sums(req, c, state);
        String type = Store.str(req, "shippingType");
        Map<String, Object> method = Store.byId(state.shippingMethods, Store.lng(req, "shipmentMethodId"));
        if (!Store.str(method, "type").equals(type)) throw BasketHandler.invalid("Способ доставки не совпадает с типом " + type);
        Map<String, Object> point = null;
        if ("SELF".equals(type)) {
            point = BasketHandler.pointById(store, Store.lng(req, "deliveryPointId"));
            if (point == null) throw AddressHandler.notFound();
        } else {
            String street = Store.str(req, "street"), building = Store.str(req, "building");
            if (street == null || street.isBlank() || building == null || building.isBlank()) {
                throw new Exchange.ApiError(400, "ADDRESS_NOT_FOUND", "ADDRESS_NOT_FOUND");
            }
        }
        double bonusAvailable = Store.dbl(store.accounts.bonusInfo(c.user), "availableAmount");
        if (sums[2] > 0 && (sums[2] > bonusAvailable || sums[2] > sums[0] * state.maxBonusSpendPercent / 100)) {
            throw new Exchange.ApiError(400, "BONUS_RESERVE_ERROR", "BONUS_RESERVE_ERROR");
        }
        List<CheckoutState.Line> lines = chosen(cartIds(req), state.basket(c));
        List<Object> items = new ArrayList<>();
        long bonusLeft = sums[2];
        for (CheckoutState.Line l : lines) {
            double price = BasketHandler.unitPrice(l);
            long spent = Math.min(bonusLeft, Math.round(price * l.amount));
            bonusLeft -= spent;
            items.add(Json.obj("productId", l.product.get("id"), "amount", l.amount, "price", price, "bonusSpent", spent,
                    "plannedBonusAcquired", (long) Math.floor(price * state.bonusChargePercent / 100) * l.amount,
                    "deliveryDate", Orders.format(new java.util.Date(System.currentTimeMillis() + BasketHandler.deliveryDays(l) * DAY))));
        }
        Long officeId = lines.get(0).officeId;
        for (Map<String, Object> o : store.offices) if (point != null && Store.lng(Store.point(o), "id") == Store.lng(point, "id")) officeId = Store.lng(o, "id");
        Map<String, Object> settlement = store.settlement(point != null ? Store.lng(point, "settlementId")
                : c.settlementId() == null ? 0 : c.settlementId());
        Map<String, Object> order = store.orders.place(c.user, Json.obj(
                "officeId", officeId,
                "comment", req.get("comment"),
                "contactPerson", req.get("contactPerson") != null ? req.get("contactPerson") : client.name,
                "phone", req.get("phone") != null ? req.get("phone") : client.phone,
                "shipment", Json.obj(
                        "deliveryMethod", method.get("name"),
                        "transportationCompanyName", method.get("transportCompanyName"),
                        "deliveryPrice", sums[1],
                        "shipmentIntervalDays", method.get("days"),
                        "place", Store.str(settlement, "name"),
                        "street", point != null ? point.get("street") : req.get("street"),
                        "building", point != null ? point.get("house") : req.get("building"),
                        "apartment", point != null ? null : req.get("apartment")),
                "items", items));
        if (sums[2] > 0) {
            store.accounts.of(c.user).bonusEvents.add(Json.obj("occurredAt", order.get("createdAt"), "eventType", "SPENT",
                    "amount", sums[2], "orderId", order.get("id"), "comment", "Оплата бонусами"));
        }
        List<CheckoutState.Line> basket = state.basket(c);
        synchronized (basket) {
            basket.removeAll(lines);
        }
        return Json.wrap("Order", Json.obj("id", order.get("id")));
    }

    // ---- pick-up points of one transport company ----

    @SuppressWarnings("unchecked")
    /** Offices' points and partners' points of the company, in the caller's settlement or region, or inside a box. */
    private static Object deliveryPoints(Exchange ex, Router.Caller c, Store store, double[] box) {
        long company = ex.qLong("transportCompanyId", 0);
        long settlementId = ex.qLong("settlementId", c.settlementId() == null ? 0 : c.settlementId());
        Map<String, Object> settlement = store.settlement(settlementId);
        boolean region = "REGION".equals(ex.q("scope"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : store.offices) {
            Map<String, Object> wrapped = OfficesHandler.office(store, o, c, false);
            Map<String, Object> point = Store.map((Map<String, Object>) wrapped.get("deliveryPoint"), "DeliveryPoint");
            if (fits(store, point, Store.lng(o, "settlementId"), company, settlement, region, box)) {
                out.add(Json.wrap("DeliveryPoint", point));
            }
        }
        for (Map<String, Object> p : store.points) {
            if (!fits(store, p, Store.lng(p, "settlementId"), company, settlement, region, box)) continue;
            Map<String, Object> s = store.settlement(Store.lng(p, "settlementId"));
            out.add(Json.wrap("DeliveryPoint", Json.obj(
                    "id", p.get("id"),
                    "address", Store.str(s, "name") + ", " + Store.str(p, "street") + ", " + Store.str(p, "house"),
                    "workTime", p.get("workTime"),
                    "transportCompanyId", p.get("transportCompanyId"),
                    "latitude", p.get("latitude"),
                    "longitude", p.get("longitude"),
                    "name", p.get("name"),
                    "phones", p.get("phones"),
                    "cardPayment", p.get("cardPayment"),
                    "cashPayment", p.get("cashPayment"),
                    "returningAllowed", p.get("returningAllowed"),
                    "openingAllowed", p.get("openingAllowed"),
                    "deliveryMethodName", p.get("deliveryMethodName"),
                    "addressInfo", Json.wrap("AddressInfo", AddressHandler.addressInfo(store, s, Store.str(p, "street"),
                            Store.lng(p, "streetId"), Store.str(p, "house"), Store.dbl(p, "latitude"), Store.dbl(p, "longitude"))))));
        }
        return Json.wrap("DeliveryPointSearchResult", Json.obj("other", out));
    }

    private static boolean fits(Store store, Map<String, Object> p, long pointSettlement, long company, Map<String, Object> settlement,
                                boolean region, double[] box) {
        if (company > 0 && Store.lng(p, "transportCompanyId") != company) return false;
        if (box != null) {
            double lat = Store.dbl(p, "latitude"), lon = Store.dbl(p, "longitude");
            return lat >= box[0] && lon >= box[1] && lat <= box[2] && lon <= box[3];
        }
        if (settlement == null) return true;
        if (!region) return pointSettlement == Store.lng(settlement, "id");
        Map<String, Object> s = store.settlement(pointSettlement);
        return s != null && Store.lng(s, "regionId") == Store.lng(settlement, "regionId");
    }

    private static double[] box(Exchange ex) {
        Double swLat = ex.qDouble("southWestLat"), swLon = ex.qDouble("southWestLong");
        Double neLat = ex.qDouble("northEastLat"), neLon = ex.qDouble("northEastLong");
        return new double[]{swLat == null ? -90 : swLat, swLon == null ? -180 : swLon, neLat == null ? 90 : neLat, neLon == null ? 180 : neLon};
    }

    // ---- post offices near a point ----

    private static Object zipCodes(Exchange ex, CheckoutState state) {
        Double lat = ex.qDouble("latitude"), lon = ex.qDouble("longitude");
        if (lat == null || lon == null) throw BasketHandler.invalid("Не указаны координаты");
        List<Map<String, Object>> sorted = new ArrayList<>(state.postOffices);
        sorted.sort(Comparator.comparingDouble(z -> Store.distanceKm(lat, lon, Store.dbl(z, "latitude"), Store.dbl(z, "longitude"))));
        List<Object> nearest = new ArrayList<>(), other = new ArrayList<>();
        for (Map<String, Object> z : sorted) {
            double km = Store.distanceKm(lat, lon, Store.dbl(z, "latitude"), Store.dbl(z, "longitude"));
            if (km > OTHER_KM) continue;
            Object item = Json.wrap("ZipCode", Json.obj("id", z.get("id"), "zipCode", z.get("zipCode"), "name", z.get("name"),
                    "address", z.get("address"), "workTime", z.get("workTime"),
                    "latitude", z.get("latitude"), "longitude", z.get("longitude")));
            (km <= NEAREST_KM ? nearest : other).add(item);
        }
        return Json.wrap("DeliveryZipCodesSearchResult", Json.obj("nearest", nearest, "other", other));
    }

    // ---- streets and houses ----

    private static Object streets(Exchange ex, CheckoutState state) {
        long settlementId = ex.qLong("settlementId", 0);
        String query = AddressHandler.norm(ex.q("query"));
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> s : state.streets) {
            if (settlementId > 0 && Store.lng(s, "settlementId") != settlementId) continue;
            if (!AddressHandler.norm(Store.str(s, "name")).contains(query)) continue;
            found.add(Json.wrap("Street", Json.obj("id", s.get("id"), "name", s.get("name"), "settlementId", s.get("settlementId"),
                    "canonicalName", s.get("name"), "shortName", s.get("shortName"))));
        }
        return page(ex, found);
    }

    private static Object houses(Exchange ex, CheckoutState state) {
        Map<String, Object> street = Store.byId(state.streets, ex.qLong("streetId", 0));
        if (street == null) throw AddressHandler.notFound();
        List<Object> found = new ArrayList<>();
        for (Object n : Store.list(street, "houses").toArray()) {
            found.add(Json.wrap("House", Json.obj("houseId", street.get("id") + "-" + n, "number", n,
                    "zipCode", street.get("zipCode"), "streetId", street.get("id"))));
        }
        return page(ex, found);
    }

    private static Object page(Exchange ex, List<Object> found) {
        int skip = (int) Math.max(0, ex.qLong("skip", 0)), limit = (int) Math.max(0, ex.qLong("limit", 50));
        List<Object> data = found.subList(Math.min(skip, found.size()), Math.min(found.size(), skip + limit));
        return Json.wrap("ListInfo", Json.obj("total", found.size(), "skip", skip, "limit", limit, "data", new ArrayList<>(data)));
    }
}
