// Stand-in for the shop's API server: a shop's page (shopProfile/*: profile, loyalty policy, billing details, delivery) and the photos of its reviews (their list is ReviewsHandler's).
package partsserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import partsserver.Router.Auth;

/** The profile calls of ShopService send no Authorization header; the review calls do. */
final class ShopProfileHandler {

    private ShopProfileHandler() {
    }

    static ShopProfiles routes(Router r, Store store) throws IOException {
        ShopProfiles shops = new ShopProfiles(store);
        // Before shopProfile/{agentId}, which has as many segments.
        r.api("GET", "shopProfile/findShopReviewMediaIds", Auth.DEVICE, (ex, c) -> mediaIds(ex, shops));
        r.api("GET", "shopProfile/id/{id}", Auth.NONE, (ex, c) -> profile(store, shops, byId(ex, shops)));
        r.api("GET", "shopProfile/{agentId}", Auth.NONE, (ex, c) -> profile(store, shops, byAgent(ex, shops)));
        r.api("GET", "shopProfile/{agentId}/loyaltyPolicy", Auth.NONE, (ex, c) -> loyalty(byAgent(ex, shops)));
        r.api("GET", "shopProfile/{agentId}/billingInfo", Auth.NONE, (ex, c) -> billing(byAgent(ex, shops)));
        r.api("GET", "shopProfile/{agentId}/delivery", Auth.NONE, (ex, c) -> delivery(byAgent(ex, shops)));
        return shops;
    }

    private static Map<String, Object> byAgent(Exchange ex, ShopProfiles shops) {
        Map<String, Object> p = shops.byAgent(id(ex.pathVars.get("agentId")));
        if (p == null) throw notFound();
        return p;
    }

    private static Map<String, Object> byId(Exchange ex, ShopProfiles shops) {
        Map<String, Object> p = shops.byId(id(ex.pathVars.get("id")));
        if (p == null) throw notFound();
        return p;
    }

    /** The profile with its office's point: address, hours, position, payment ways. */
    private static Object profile(Store store, ShopProfiles shops, Map<String, Object> p) {
        long id = Store.lng(p, "id");
        Map<String, Object> office = store.office(Store.lng(p, "agentId"));
        Map<String, Object> point = office == null ? Map.of() : Store.point(office);
        Map<String, Object> settlement = office == null ? null : store.settlement(Store.lng(office, "settlementId"));
        List<Object> addresses = new ArrayList<>();
        if (settlement != null) {
            Map<String, Object> a = AddressHandler.addressInfo(store, settlement, Store.str(point, "street"),
                    Store.lng(point, "streetId"), Store.str(point, "house"), Store.dbl(point, "latitude"), Store.dbl(point, "longitude"));
            a.put("address", Store.str(settlement, "name") + ", " + Store.str(point, "street") + ", " + Store.str(point, "house"));
            addresses.add(Json.wrap("AddressInfo", a));
        }
        List<Object> records = new ArrayList<>();
        for (Map<String, Object> rec : Store.list(p, "records")) records.add(Json.wrap("ContactRecord", rec));
        return Json.wrap("ShopProfile", Json.obj(
                "id", id,
                "name", p.get("name"),
                "agentId", p.get("agentId"),
                "sellerCounteragentId", p.get("sellerCounteragentId"),
                "sellerCounteragentName", p.get("sellerCounteragentName"),
                "bodyText", p.get("bodyText"),
                "previewText", p.get("previewText"),
                "contactName", p.get("contactName"),
                "emailAllowed", p.get("emailAllowed"),
                "phoneAllowed", p.get("phoneAllowed"),
                "openingAllowed", point.get("openingAllowed"),
                "returnAllowed", point.get("returningAllowed"),
                "disabled", p.get("disabled"),
                "cardPayment", point.get("cardPayment"),
                "cashPayment", point.get("cashPayment"),
                "latitude", point.get("latitude"),
                "longitude", point.get("longitude"),
                "workTime", point.get("workTime"),
                "zipCode", settlement == null ? null : settlement.get("zipCode"),
                "transportationPointId", point.get("id"),
                "mediaIds", p.get("mediaIds"),
                "addresses", addresses,
                "records", records,
                "score", shops.score(id),
                "reviewCount", shops.reviewsOf(id).size()));
    }

    private static Object loyalty(Map<String, Object> p) {
        Map<String, Object> l = Store.map(p, "loyalty");
        if (l == null) throw notFound();
        List<Object> orders = new ArrayList<>(), events = new ArrayList<>();
        for (Map<String, Object> i : Store.list(l, "bonusOrderPolicyItems")) orders.add(Json.wrap("BonusOrderPolicyItem", i));
        for (Map<String, Object> i : Store.list(l, "bonusEventPolicyItems")) events.add(Json.wrap("BonusEventPolicyItem", i));
        return Json.wrap("LoyaltyPolicy", Json.obj(
                "selfOrderDiscountPercent", l.get("selfOrderDiscountPercent"),
                "bonusOrderPolicyItems", orders,
                "bonusEventPolicyItems", events));
    }

    private static Object billing(Map<String, Object> p) {
        Map<String, Object> b = Store.map(p, "billing");
        if (b == null) throw notFound();
        Map<String, Object> out = Json.obj("ownerAgentId", p.get("agentId"));
        out.putAll(b);
        return Json.wrap("ShopBillingInfo", out);
    }

    private static Object delivery(Map<String, Object> p) {
        Map<String, Object> d = Store.map(p, "delivery");
        if (d == null) throw notFound();
        return Json.wrap("ShopDeliveryInfo", d);
    }

    /** The photos of the profile's reviews, as a plain array of media ids. */
    private static Object mediaIds(Exchange ex, ShopProfiles shops) {
        long profileId = ex.qLong("shopProfileId", 0);
        if (shops.byId(profileId) == null) throw notFound();
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> r : shops.reviewsOf(profileId)) ids.addAll(Store.list(r, "mediaIds"));
        return ids;
    }

    private static long id(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            throw new Exchange.ApiError(400, "VALIDATION_FAILED", "Некорректный идентификатор: " + s);
        }
    }

    private static Exchange.ApiError notFound() {
        return new Exchange.ApiError(404, "NOT_FOUND", "Магазин не найден");
    }
}
