// Stand-in for the shop's API server: service offices and their pick-up points (serviceOffices*, agency/*).
package partsserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import partsserver.Router.Auth;

/**
 * The office suggested for a settlement is its first office in the seed data, or else the office
 * nearest to it; for a point it is the nearest office. The selected office is kept per user, or
 * per device for anonymous callers.
 */
final class OfficesHandler {

    private OfficesHandler() {
    }

    static void routes(Router r, Store store) {
        r.api("GET", "serviceOffices", Auth.DEVICE, (ex, c) -> list(ex, c, store));
        r.api("POST", "serviceOffices", Auth.DEVICE, (ex, c) -> select(ex, c, store));
        r.api("GET", "serviceOffices/suggested", Auth.DEVICE, (ex, c) -> suggested(ex, c, store));
        r.api("GET", "serviceOffices/selected", Auth.DEVICE, (ex, c) -> selected(c, store));
        r.api("GET", "serviceOffices/{agentId}", Auth.DEVICE, (ex, c) -> one(ex, c, store));
        r.api("GET", "agency/transportationPointsBySettlement", Auth.DEVICE, (ex, c) -> points(ex, store));
        r.api("GET", "agency/transportationPointsAreaSearchBySettlement", Auth.DEVICE, (ex, c) -> area(ex, store));
    }

    /** The offices of a settlement (the query's, else the caller's), or all offices. */
    private static Object list(Exchange ex, Router.Caller c, Store store) {
        long sid = ex.qLong("settlementId", c.settlementId() == null ? 0 : c.settlementId());
        List<Map<String, Object>> found = sid > 0 ? store.officesIn(sid) : store.offices;
        Map<String, Object> suggested = sid > 0 ? suggestFor(store, sid) : null;
        int skip = (int) Math.max(0, ex.qLong("skip", 0));
        int limit = (int) Math.max(0, ex.qLong("limit", 100));
        List<Object> data = new ArrayList<>();
        for (int k = skip; k < found.size() && k < skip + limit; k++) {
            data.add(Json.wrap("ServiceOffice", office(store, found.get(k), c, found.get(k) == suggested)));
        }
        return Json.wrap("ListInfo", Json.obj("total", found.size(), "skip", skip, "limit", limit, "data", data));
    }

    private static Object select(Exchange ex, Router.Caller c, Store store) {
        Map<String, Object> req = Store.map(ex.json(), "ServiceOfficeChangeRequest");
        long id = req == null ? 0 : Store.lng(req, "officeId");
        if (store.office(id) == null) throw new Exchange.ApiError(404, "NOT_FOUND", "Офис не найден");
        if (c.user != null) c.user.selectedOfficeId = id;
        else c.device.selectedOfficeId = id;
        return Json.wrap("Success", Json.obj("code", 200, "message", "Офис выбран"));
    }

    private static Object suggested(Exchange ex, Router.Caller c, Store store) {
        Double lat = ex.qDouble("latitude"), lon = ex.qDouble("longitude");
        Map<String, Object> o;
        if (lat != null && lon != null) {
            o = store.offices.isEmpty() ? null : store.officesByDistance(lat, lon).get(0);
        } else {
            long sid = ex.qLong("settlementId", c.settlementId() == null ? 0 : c.settlementId());
            o = sid > 0 ? suggestFor(store, sid) : null;
        }
        if (o == null) throw AddressHandler.notFound();
        return Json.wrap("ServiceOffice", office(store, o, c, true));
    }

    private static Object selected(Router.Caller c, Store store) {
        Long id = c.selectedOfficeId();
        Map<String, Object> o = id == null ? null : store.office(id);
        if (o == null) throw new Exchange.ApiError(404, "NOT_FOUND", "Офис не выбран");
        return Json.wrap("ServiceOffice", office(store, o, c, false));
    }

    private static Object one(Exchange ex, Router.Caller c, Store store) {
        Map<String, Object> o;
        try {
            o = store.office(Long.parseLong(ex.pathVars.get("agentId")));
        } catch (NumberFormatException e) {
            o = null;
        }
        if (o == null) throw new Exchange.ApiError(404, "NOT_FOUND", "Офис не найден");
        return Json.wrap("ServiceOffice", office(store, o, c, false));
    }

    /** The offices' points and the partners' points within the query's radius of its settlement, nearest first. */
    private static List<Map<String, Object>> near(Exchange ex, Store store) {
        Map<String, Object> s = store.settlement(ex.qLong("settlementId", 0));
        if (s == null) throw AddressHandler.notFound();
        double radius = ex.qLong("radius", 75), lat = Store.dbl(s, "latitude"), lon = Store.dbl(s, "longitude");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> o : store.offices) {
            Map<String, Object> p = new LinkedHashMap<>(Store.point(o));
            p.put("settlementId", o.get("settlementId"));
            p.put("phones", o.get("phone"));
            p.put("agencies", List.of(o.get("id")));
            found.add(p);
        }
        found.addAll(store.points);
        found.removeIf(p -> Store.distanceKm(lat, lon, Store.dbl(p, "latitude"), Store.dbl(p, "longitude")) > radius);
        found.sort(Comparator.comparingDouble(p -> Store.distanceKm(lat, lon, Store.dbl(p, "latitude"), Store.dbl(p, "longitude"))));
        return found;
    }

    /** The points near a settlement grouped by transport company ({"AreaSearchResult":{"points":[…]}}). */
    private static Object area(Exchange ex, Store store) {
        Map<Object, List<Object>> byCompany = new LinkedHashMap<>();
        Map<Object, Object> names = new LinkedHashMap<>();
        for (Map<String, Object> p : near(ex, store)) {
            Map<String, Object> ps = store.settlement(Store.lng(p, "settlementId"));
            names.put(p.get("transportCompanyId"), p.get("transportCompanyName"));
            byCompany.computeIfAbsent(p.get("transportCompanyId"), k -> new ArrayList<>()).add(Json.wrap("AreaSearchResultPoint", Json.obj(
                    "id", p.get("id"), "name", p.get("name"), "address", address(ps, p),
                    "latitude", p.get("latitude"), "longitude", p.get("longitude"),
                    "worktime", p.get("workTime"), "phones", p.get("phones"), "metroStation", p.get("metroStation"),
                    "house", p.get("house"), "cardPayment", p.get("cardPayment"), "cashPayment", p.get("cashPayment"),
                    "returningAllowed", p.get("returningAllowed"), "openingAllowed", p.get("openingAllowed"),
                    "deliveryMethodName", p.get("deliveryMethodName"), "settlementId", p.get("settlementId"),
                    "settlement", Store.str(ps, "name"), "streetId", String.valueOf(p.get("streetId")), "street", p.get("street"))));
        }
        List<Object> points = new ArrayList<>();
        for (Map.Entry<Object, List<Object>> e : byCompany.entrySet()) {
            points.add(Json.wrap("AreaSearchResultPoints", Json.obj("transportCompanyId", e.getKey(),
                    "transportCompanyName", names.get(e.getKey()), "value", e.getValue())));
        }
        return Json.wrap("AreaSearchResult", Json.obj("points", points));
    }

    /** Pick-up points within the radius (km) of the settlement, nearest first, with the offices they serve. */
    private static Object points(Exchange ex, Store store) {
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> p : near(ex, store)) {
            Map<String, Object> ps = store.settlement(Store.lng(p, "settlementId"));
            List<Object> agencies = new ArrayList<>();
            for (Object id : (List<?>) p.get("agencies")) {
                agencies.add(Json.wrap("DeliveryAgencyAllowedInfo", agency(store.office(((Number) id).longValue()))));
            }
            data.add(Json.wrap("DeliveryTransportationPointInfo", Json.obj(
                    "id", p.get("id"),
                    "name", p.get("name"),
                    "address", address(ps, p),
                    "latitude", p.get("latitude"),
                    "longitude", p.get("longitude"),
                    "phones", p.get("phones"),
                    "worktime", p.get("workTime"),
                    "cardPayment", p.get("cardPayment"),
                    "cashPayment", p.get("cashPayment"),
                    "settlementId", p.get("settlementId"),
                    "settlementName", Store.str(ps, "name"),
                    "settlementType", Store.str(ps, "type"),
                    "transportCompanyId", p.get("transportCompanyId"),
                    "transportCompanyName", p.get("transportCompanyName"),
                    "transportCompanyType", p.get("transportCompanyType"),
                    "agenciesAllowed", agencies)));
        }
        return Json.wrap("ListInfo", Json.obj("total", data.size(), "skip", 0, "limit", data.size(), "data", data));
    }

    static Map<String, Object> suggestFor(Store store, long settlementId) {
        List<Map<String, Object>> here = store.officesIn(settlementId);
        if (!here.isEmpty()) return here.get(0);
        Map<String, Object> s = store.settlement(settlementId);
        if (s == null || store.offices.isEmpty()) return null;
        return store.officesByDistance(Store.dbl(s, "latitude"), Store.dbl(s, "longitude")).get(0);
    }

    /** An office as the ServiceOffice DTOs read it, with its pick-up point. */
    static Map<String, Object> office(Store store, Map<String, Object> o, Router.Caller c, boolean suggested) {
        Map<String, Object> p = Store.point(o);
        Map<String, Object> s = store.settlement(Store.lng(o, "settlementId"));
        Long selected = c == null ? null : c.selectedOfficeId();
        Map<String, Object> point = Json.obj(
                "id", p.get("id"),
                "address", address(s, p),
                "workTime", p.get("workTime"),
                "transportCompanyId", p.get("transportCompanyId"),
                "latitude", p.get("latitude"),
                "longitude", p.get("longitude"),
                "name", p.get("name"),
                "phones", o.get("phone"),
                "metroStation", p.get("metroStation"),
                "house", p.get("house"),
                "cardPayment", p.get("cardPayment"),
                "cashPayment", p.get("cashPayment"),
                "returningAllowed", p.get("returningAllowed"),
                "openingAllowed", p.get("openingAllowed"),
                "deliveryMethodName", p.get("deliveryMethodName"),
                "addressInfo", Json.wrap("AddressInfo", AddressHandler.addressInfo(store, s, Store.str(p, "street"),
                        Store.lng(p, "streetId"), Store.str(p, "house"), Store.dbl(p, "latitude"), Store.dbl(p, "longitude"))),
                "agencies", List.of(Json.wrap("DeliveryAgencyAllowedInfo", agency(o))));
        return Json.obj(
                "id", o.get("id"),
                "name", o.get("name"),
                "selected", selected != null && selected == Store.lng(o, "id"),
                "suggested", suggested,
                "changeable", o.get("changeable"),
                "localMarketId", o.get("localMarketId"),
                "companyName", o.get("companyName"),
                "deliveryPoint", Json.wrap("DeliveryPoint", point));
    }

    private static Map<String, Object> agency(Map<String, Object> o) {
        return Json.obj(
                "agencyAgentId", o.get("id"),
                "agencyName", o.get("name"),
                "suggestedAgentId", o.get("id"),
                "suggestedAgentName", o.get("name"),
                "companyName", o.get("companyName"),
                "contactPhone", o.get("phone"),
                "score", Store.point(o).get("score"));
    }

    private static String address(Map<String, Object> settlement, Map<String, Object> p) {
        return Store.str(settlement, "name") + ", " + Store.str(p, "street") + ", " + Store.str(p, "house");
    }
}
