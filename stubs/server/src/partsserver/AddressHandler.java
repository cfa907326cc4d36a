// Stand-in for the shop's API server: settlements and addresses (address/*, client/editClientAddress).
package partsserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import partsserver.Router.Auth;

final class AddressHandler {

    /** Settlements farther than this from a point are not its neighbours. */
    private static final double NEIGHBOUR_KM = 50;

    private AddressHandler() {
    }

    static void routes(Router r, Store store) {
        r.api("GET", "address/knownSettlements", Auth.DEVICE, (ex, c) -> known(store));
        r.api("GET", "address/objects/settlements", Auth.DEVICE, (ex, c) -> search(ex, store));
        r.api("GET", "address/objects/settlements/{id}", Auth.DEVICE, (ex, c) -> byId(ex, store));
        r.api("GET", "address/neighborSettlementsByLocation", Auth.DEVICE, (ex, c) -> neighbours(ex, store));
        r.api("GET", "address/settlementByLocation", Auth.DEVICE, (ex, c) -> nearest(ex, store));
        // HttpTaskAddressSearch sends its body with GET, which HttpURLConnection turns into POST.
        r.api("GET|POST", "address/search", Auth.DEVICE, (ex, c) -> addressSearch(ex, store));
        r.api("POST", "client/editClientAddress", Auth.DEVICE, (ex, c) -> editClientAddress(ex, c, store));
    }

    /** The settlements the shop serves: those with at least one office, by name. */
    private static Object known(Store store) {
        List<Object> all = new ArrayList<>();
        List<Map<String, Object>> served = new ArrayList<>();
        for (Map<String, Object> s : store.settlements) {
            if (!store.officesIn(Store.lng(s, "id")).isEmpty()) served.add(s);
        }
        served.sort(Comparator.comparing(s -> Store.str(s, "name")));
        for (Map<String, Object> s : served) all.add(Json.wrap("Settlement", settlement(store, s)));
        return Json.wrap("KnownSettlementsInfo", Json.obj("all", all));
    }

    /** Settlements whose name starts with the query first, then those containing it. */
    private static Object search(Exchange ex, Store store) {
        String query = norm(ex.q("query"));
        long regionId = ex.qLong("regionId", 0), areaId = ex.qLong("areaId", 0);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> s : store.settlements) {
            if (regionId > 0 && Store.lng(s, "regionId") != regionId) continue;
            if (areaId > 0 && Store.lng(s, "areaId") != areaId) continue;
            if (!norm(Store.str(s, "name")).contains(query)) continue;
            found.add(s);
        }
        found.sort(Comparator.<Map<String, Object>>comparingInt(s -> norm(Store.str(s, "name")).startsWith(query) ? 0 : 1)
                .thenComparing(s -> Store.str(s, "name")));
        return page(ex, store, found, 50);
    }

    /** One settlement with its coordinate (the office maps centre on it). */
    private static Object byId(Exchange ex, Store store) {
        Map<String, Object> s = store.settlement(Long.parseLong(ex.pathVars.get("id")));
        if (s == null) throw notFound();
        return Json.wrap("Settlement", settlement(store, s));
    }

    private static Object neighbours(Exchange ex, Store store) {
        double lat = required(ex, "latitude"), lon = required(ex, "longitude");
        List<Map<String, Object>> near = new ArrayList<>();
        for (Map<String, Object> s : store.settlementsByDistance(lat, lon)) {
            if (Store.distanceKm(lat, lon, Store.dbl(s, "latitude"), Store.dbl(s, "longitude")) <= NEIGHBOUR_KM) near.add(s);
        }
        return page(ex, store, near, 5);
    }

    private static Object nearest(Exchange ex, Store store) {
        double lat = required(ex, "latitude"), lon = required(ex, "longitude");
        Map<String, Object> s = store.settlementsByDistance(lat, lon).get(0);
        if (Store.distanceKm(lat, lon, Store.dbl(s, "latitude"), Store.dbl(s, "longitude")) > NEIGHBOUR_KM) {
            throw notFound();
        }
        return Json.wrap("Settlement", settlement(store, s));
    }

    /** Finds the settlement named in a free-text address, and a known street and house in it. */
    private static Object addressSearch(Exchange ex, Store store) {
        Map<String, Object> req = Store.map(ex.json(), "AddressSearchRequest");
        String address = req == null ? null : Store.str(req, "address");
        if (address == null || address.isBlank()) throw new Exchange.ApiError(400, "VALIDATION_FAILED", "Не указан адрес");
        String text = norm(address);
        Map<String, Object> best = null;
        for (Map<String, Object> s : store.settlements) {
            String name = norm(Store.str(s, "name"));
            if (text.contains(name) && (best == null || name.length() > Store.str(best, "name").length())) best = s;
        }
        if (best == null) throw notFound();
        for (Map<String, Object> o : store.officesIn(Store.lng(best, "id"))) {
            Map<String, Object> p = Store.point(o);
            String street = Store.str(p, "street");
            int at = text.indexOf(norm(street));
            if (at < 0) continue;
            Matcher m = Pattern.compile("\\d+[а-яa-z]?").matcher(text.substring(at + street.length()));
            String house = m.find() ? m.group() : null;
            return Json.wrap("AddressInfo", addressInfo(store, best, street, Store.lng(p, "streetId"), house,
                    Store.dbl(p, "latitude"), Store.dbl(p, "longitude")));
        }
        return Json.wrap("AddressInfo", addressInfo(store, best, null, 0, null,
                Store.dbl(best, "latitude"), Store.dbl(best, "longitude")));
    }

    /** Keeps the caller's settlement (by id, or by name); a selected office elsewhere is dropped. */
    private static Object editClientAddress(Exchange ex, Router.Caller c, Store store) {
        Map<String, Object> req = Store.map(ex.json(), "EditClientAddressRequest");
        if (req == null) throw new Exchange.ApiError(400, "VALIDATION_FAILED", "Нет EditClientAddressRequest");
        Map<String, Object> s = null;
        String id = Store.str(req, "settlementId");
        if (id != null && !id.isEmpty()) {
            s = store.settlement(Store.lng(req, "settlementId"));
        } else if (Store.str(req, "settlement") != null) {
            for (Map<String, Object> x : store.settlements) {
                if (norm(Store.str(x, "name")).equals(norm(Store.str(req, "settlement")))) s = x;
            }
        }
        if (s == null) throw notFound();
        long sid = Store.lng(s, "id");
        if (c.user != null) {
            c.user.settlementId = sid;
            c.user.selectedOfficeId = keepIfIn(store, c.user.selectedOfficeId, sid);
        } else {
            c.device.settlementId = sid;
            c.device.selectedOfficeId = keepIfIn(store, c.device.selectedOfficeId, sid);
        }
        return Json.wrap("Success", Json.obj("code", 200, "message", "Адрес изменён"));
    }

    private static Long keepIfIn(Store store, Long officeId, long settlementId) {
        if (officeId == null) return null;
        Map<String, Object> o = store.office(officeId);
        return o != null && Store.lng(o, "settlementId") == settlementId ? officeId : null;
    }

    // ---- wire shapes shared with the other handlers ----

    /** A settlement as the Settlement DTOs read it. */
    static Map<String, Object> settlement(Store store, Map<String, Object> s) {
        Map<String, Object> region = store.region(Store.lng(s, "regionId"));
        Map<String, Object> area = store.area((Number) s.get("areaId"));
        return Json.obj(
                "id", s.get("id"),
                "name", s.get("name"),
                "type", s.get("type"),
                "regionId", s.get("regionId"),
                "regionName", Store.str(region, "name"),
                "areaId", s.get("areaId"),
                "areaName", Store.str(area, "name"),
                "coordinate", Json.wrap("Coordinate", Json.obj("latitude", s.get("latitude"), "longitude", s.get("longitude"))));
    }

    /** An address as AddressInfo (the old parser reads the area as "location", the DTOs as "area"). */
    static Map<String, Object> addressInfo(Store store, Map<String, Object> s, String street, long streetId, String house,
                                           double lat, double lon) {
        Map<String, Object> region = store.region(Store.lng(s, "regionId"));
        Map<String, Object> area = store.area((Number) s.get("areaId"));
        Map<String, Object> country = region == null ? null : Store.byId(store.countries, Store.lng(region, "countryId"));
        return Json.obj(
                "zipCode", s.get("zipCode"),
                "country", Store.str(country, "name"),
                "countryCode", Store.str(country, "code"),
                "countryId", country == null ? null : country.get("id"),
                "region", Store.str(region, "name"),
                "regionId", s.get("regionId"),
                "location", Store.str(area, "name"),
                "area", Store.str(area, "name"),
                "areaId", s.get("areaId"),
                "settlement", s.get("name"),
                "settlementId", s.get("id"),
                "street", street,
                "streetId", street == null ? null : streetId,
                "streetCanonical", street,
                "streetShort", street,
                "house", house,
                "houseId", house == null ? null : Long.parseLong(streetId + house.replaceAll("\\D", "")), // a number, as both DTOs read it
                "latitude", lat,
                "longitude", lon);
    }

    /** {"ListInfo":{"total","skip","limit","data":[{"Settlement":…}]}} for one page of the list. */
    private static Object page(Exchange ex, Store store, List<Map<String, Object>> found, int defaultLimit) {
        int skip = (int) Math.max(0, ex.qLong("skip", 0));
        int limit = (int) Math.max(0, ex.qLong("limit", defaultLimit));
        List<Object> data = new ArrayList<>();
        for (int k = skip; k < found.size() && k < skip + limit; k++) {
            data.add(Json.wrap("Settlement", settlement(store, found.get(k))));
        }
        return Json.wrap("ListInfo", Json.obj("total", found.size(), "skip", skip, "limit", limit, "data", data));
    }

    private static double required(Exchange ex, String name) {
        Double v = ex.qDouble(name);
        if (v == null) throw new Exchange.ApiError(400, "VALIDATION_FAILED", "Не указан параметр " + name);
        return v;
    }

    static Exchange.ApiError notFound() {
        return new Exchange.ApiError(404, "ADDRESS_NOT_FOUND", "Адрес не найден");
    }

    static String norm(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT).replace('ё', 'е').trim();
    }
}
