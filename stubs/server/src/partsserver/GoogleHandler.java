// Stand-in for the shop's API server: Google's geocoding web API (maps.googleapis.com/maps/api/geocode/json), answered from the seed settlements.
package partsserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class GoogleHandler {

    /** A point farther than this from every settlement geocodes to nothing. */
    private static final double LOCALITY_KM = 30;

    private GoogleHandler() {
    }

    static void routes(Router r, Store store) {
        r.google("GET", "geocode/json", (ex, c) -> geocode(ex, store));
    }

    /** Reverse (latlng=lat,lng) or forward (address=…) geocoding to a settlement. */
    private static Object geocode(Exchange ex, Store store) {
        String key = ex.q("key");
        // Any non-empty key passes here; Google rejects an unknown key with REQUEST_DENIED.
        if (key == null || key.isEmpty()) {
            return Json.obj("status", "REQUEST_DENIED", "error_message", "You must use an API key.", "results", List.of());
        }
        Map<String, Object> found = null;
        String latlng = ex.q("latlng");
        String address = ex.q("address");
        if (latlng != null) {
            String[] ll = latlng.split(",");
            double lat, lon;
            try {
                lat = Double.parseDouble(ll[0].trim());
                lon = Double.parseDouble(ll[1].trim());
            } catch (RuntimeException e) {
                return Json.obj("status", "INVALID_REQUEST", "results", List.of());
            }
            // At most one result, the nearest settlement within LOCALITY_KM; Google usually
            // returns several, from street address up to country.
            Map<String, Object> s = store.settlementsByDistance(lat, lon).get(0);
            if (Store.distanceKm(lat, lon, Store.dbl(s, "latitude"), Store.dbl(s, "longitude")) <= LOCALITY_KM) found = s;
        } else if (address != null) {
            String text = AddressHandler.norm(address);
            for (Map<String, Object> s : store.settlements) {
                String name = AddressHandler.norm(Store.str(s, "name"));
                // Only a settlement whose normalized name occurs in the text matches, the longest
                // name winning; Google geocodes the whole address and may return several results.
                if (text.contains(name) && (found == null || name.length() > Store.str(found, "name").length())) found = s;
            }
        } else {
            return Json.obj("status", "INVALID_REQUEST", "results", List.of());
        }
        if (found == null) return Json.obj("status", "ZERO_RESULTS", "results", List.of());
        return Json.obj("status", "OK", "results", List.of(result(store, found)));
    }

    private static Map<String, Object> result(Store store, Map<String, Object> s) {
        Map<String, Object> region = store.region(Store.lng(s, "regionId"));
        Map<String, Object> area = store.area((Number) s.get("areaId"));
        Map<String, Object> country = Store.byId(store.countries, Store.lng(region, "countryId"));
        List<Object> components = new ArrayList<>();
        components.add(component(Store.str(s, "name"), "locality", "political"));
        if (area != null) components.add(component(Store.str(area, "name"), "administrative_area_level_2", "political"));
        components.add(component(Store.str(region, "name"), "administrative_area_level_1", "political"));
        components.add(component(Store.str(country, "name"), "country", "political"));
        components.add(component(Store.str(s, "zipCode"), "postal_code"));
        double lat = Store.dbl(s, "latitude"), lon = Store.dbl(s, "longitude");
        Map<String, Object> box = Json.obj(
                "northeast", Json.obj("lat", lat + 0.1, "lng", lon + 0.15),
                "southwest", Json.obj("lat", lat - 0.1, "lng", lon - 0.15));
        String formatted = Store.str(s, "name") + ", " + (area != null ? Store.str(area, "name") + ", " : "")
                + Store.str(region, "name") + ", " + Store.str(country, "name") + ", " + Store.str(s, "zipCode");
        return Json.obj(
                "address_components", components,
                "formatted_address", formatted,
                "geometry", Json.obj("location", Json.obj("lat", lat, "lng", lon), "location_type", "APPROXIMATE",
                        "bounds", box, "viewport", box),
                "place_id", "settlement-" + s.get("id"),
                "types", List.of("locality", "political"));
    }

    private static Map<String, Object> component(String name, String... types) {
        return Json.obj("long_name", name, "short_name", name, "types", List.of(types));
    }
}
