// Stand-in for the shop's API server: the vehicle makers' original catalogues, seeded from stubs/server/data/vehicle_catalogs.json.
package partsserver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Vehicles (each with its VIN, frame, model code and chassis, and its modifications), the
 * makers' category trees, the shop's own unit group tree and the units (exploded diagrams) with
 * their parts. A unit belongs to one maker's category and one of the shop's groups; a part listed
 * with "vehicles" fits only those modifications.
 */
final class VehicleCatalogs {

    /** 17 letters and digits without I, O and Q (ISO 3779). */
    static final Pattern VIN = Pattern.compile("[A-HJ-NPR-Z0-9]{17}");
    static final Pattern FRAME = Pattern.compile("[A-Z0-9-]{6,16}");

    final List<Map<String, Object>> catalogs, vehicles, parameters, units;
    final Map<String, Object> unitGroups, categories;

    VehicleCatalogs(File dataDir) throws IOException {
        Map<String, Object> d = Store.read(dataDir, "vehicle_catalogs.json");
        catalogs = Store.list(d, "catalogs");
        vehicles = Store.list(d, "vehicles");
        parameters = Store.list(d, "parameters");
        units = Store.list(d, "units");
        unitGroups = Store.map(d, "unitGroups");
        categories = Store.map(d, "categories");
    }

    Map<String, Object> catalog(String code) {
        for (Map<String, Object> c : catalogs) if (c.get("code").equals(code)) return c;
        return null;
    }

    /** Vehicles whose field (vin, frame, modelCode, chassis) equals the value, ignoring case and dashes; catalog null for any. */
    List<Map<String, Object>> vehiclesBy(String field, String value, String catalog) {
        List<Map<String, Object>> out = new ArrayList<>();
        String v = normal(value);
        for (Map<String, Object> car : vehicles) {
            if (catalog != null && !catalog.equals(car.get("catalog"))) continue;
            if (car.get(field) != null && normal(Store.str(car, field)).equals(v)) out.add(car);
        }
        return out;
    }

    /** The vehicle holding the modification, or null. */
    Map<String, Object> vehicleOf(String catalog, String vehicleId) {
        for (Map<String, Object> car : vehicles) {
            if (!car.get("catalog").equals(catalog)) continue;
            for (Map<String, Object> m : Store.list(car, "modifications")) if (m.get("vehicleId").equals(vehicleId)) return car;
        }
        return null;
    }

    Map<String, Object> modification(String catalog, String vehicleId) {
        Map<String, Object> car = vehicleOf(catalog, vehicleId);
        if (car == null) return null;
        for (Map<String, Object> m : Store.list(car, "modifications")) if (m.get("vehicleId").equals(vehicleId)) return m;
        return null;
    }

    /** The value of a modification's attribute or of its vehicle's common attribute. */
    static String attribute(Map<String, Object> car, Map<String, Object> mod, String key) {
        for (Map<String, Object> a : Store.list(mod, "attributes")) if (key.equals(a.get("key"))) return Store.str(a, "value");
        for (Map<String, Object> a : Store.list(car, "common")) if (key.equals(a.get("key"))) return Store.str(a, "value");
        return null;
    }

    List<Map<String, Object>> units(String catalog, String field, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : units) if (u.get("catalog").equals(catalog) && value.equals(u.get(field))) out.add(u);
        return out;
    }

    Map<String, Object> unit(String catalog, String unitId) {
        for (Map<String, Object> u : units) if (u.get("catalog").equals(catalog) && u.get("unitId").equals(unitId)) return u;
        return null;
    }

    /** Whether a part fits the modification: parts without a "vehicles" list fit all. */
    static boolean fits(Map<String, Object> detail, String vehicleId) {
        Object only = detail.get("vehicles");
        return !(only instanceof List) || ((List<?>) only).contains(vehicleId);
    }

    static String normal(String s) {
        return s == null ? "" : s.replace("-", "").replace(" ", "").toUpperCase();
    }
}
