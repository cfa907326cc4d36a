// Stand-in for the shop's API server: the maintenance (service parts) catalogue, maintenanceCatalogs/*, seeded from stubs/server/data/maintenance.json.
package partsserver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import partsserver.Router.Auth;

/**
 * Brands, their models, the models' modifications and, for each modification, the service parts
 * that fit it. Lists are paged by skip and limit.
 */
final class MaintenanceCatalogsHandler {

    /** The seed: brands, models, modifications and applicability by modification code. */
    static final class Catalog {
        final List<Map<String, Object>> brands, models, modifications;
        final Map<String, Object> applicability;

        Catalog(File dataDir) throws IOException {
            Map<String, Object> d = Store.read(dataDir, "maintenance.json");
            brands = Store.list(d, "brands");
            models = Store.list(d, "models");
            modifications = Store.list(d, "modifications");
            applicability = Store.map(d, "applicability");
        }

        Map<String, Object> model(String code) {
            for (Map<String, Object> m : models) if (m.get("code").equals(code)) return m;
            return null;
        }

        Map<String, Object> modification(String code) {
            for (Map<String, Object> m : modifications) if (m.get("code").equals(code)) return m;
            return null;
        }
    }

    private MaintenanceCatalogsHandler() {
    }

    static void routes(Router r, Store store) throws IOException {
        Catalog cat = new Catalog(store.dataDir);
        r.api("GET", "maintenanceCatalogs/brands", Auth.DEVICE, (ex, c) -> page(ex, brands(cat)));
        r.api("GET", "maintenanceCatalogs/models/{brandId}", Auth.DEVICE, (ex, c) -> models(ex, cat));
        r.api("GET", "maintenanceCatalogs/modifications/{modelCode}", Auth.DEVICE, (ex, c) -> modifications(ex, cat));
        r.api("GET", "maintenanceCatalogs/applicability/{code}", Auth.DEVICE, (ex, c) -> applicability(ex, cat));
    }

    private static List<Object> brands(Catalog cat) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : cat.brands) out.add(Json.wrap("MaintenanceBrand", Json.obj("id", b.get("id"), "name", b.get("name"))));
        return out;
    }

    private static Object models(Exchange ex, Catalog cat) {
        long brandId;
        try {
            brandId = Long.parseLong(ex.pathVars.get("brandId"));
        } catch (NumberFormatException e) {
            throw new Exchange.ApiError(400, "VALIDATION_FAILED", "Некорректная марка");
        }
        Map<String, Object> brand = Store.byId(cat.brands, brandId);
        if (brand == null) throw new Exchange.ApiError(404, "NOT_FOUND", "Марка не найдена");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : cat.models) if (Store.lng(m, "brandId") == brandId) out.add(Json.wrap("MaintenanceModel", model(cat, m)));
        return page(ex, out);
    }

    private static Object modifications(Exchange ex, Catalog cat) {
        Map<String, Object> model = cat.model(ex.pathVars.get("modelCode"));
        if (model == null) throw new Exchange.ApiError(404, "NOT_FOUND", "Модель не найдена");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : cat.modifications) {
            if (m.get("modelCode").equals(model.get("code"))) out.add(Json.wrap("MaintenanceModelModification", modification(cat, m)));
        }
        return page(ex, out);
    }

    private static Object applicability(Exchange ex, Catalog cat) {
        Map<String, Object> m = cat.modification(ex.pathVars.get("code"));
        if (m == null) throw new Exchange.ApiError(404, "NOT_FOUND", "Модификация не найдена");
        List<Object> parts = new ArrayList<>();
        for (Map<String, Object> a : Store.list(cat.applicability, Store.str(m, "code"))) {
            parts.add(Json.wrap("Applicability", Json.obj("variantName", a.get("variantName"),
                    "detail", Json.wrap("Detail", Json.obj("brand", a.get("brand"), "oem", a.get("oem"), "name", a.get("name"))))));
        }
        return Json.wrap("MaintenanceApplicabilityInfo", Json.obj(
                "modelModification", Json.wrap("MaintenanceModelModification", modification(cat, m)),
                "applicabilities", parts));
    }

    private static Map<String, Object> model(Catalog cat, Map<String, Object> m) {
        Map<String, Object> brand = Store.byId(cat.brands, Store.lng(m, "brandId"));
        return Json.obj("code", m.get("code"), "name", m.get("name"), "brandName", Store.str(brand, "name"),
                "suffix", m.get("suffix"), "productionFrom", yearMonth(m.get("from")), "productionTo", yearMonth(m.get("to")));
    }

    private static Map<String, Object> modification(Catalog cat, Map<String, Object> m) {
        Map<String, Object> e = Store.map(m, "engine");
        return Json.obj("code", m.get("code"), "name", m.get("name"),
                "productionFrom", yearMonth(m.get("from")), "productionTo", yearMonth(m.get("to")),
                "engine", e == null ? null : Json.wrap("Engine", Json.obj("type", e.get("type"), "code", e.get("code"),
                        "capacity", e.get("capacity"), "power", e.get("power"))),
                "model", Json.wrap("MaintenanceModel", model(cat, cat.model(Store.str(m, "modelCode")))));
    }

    private static Object yearMonth(Object pair) {
        if (!(pair instanceof List)) return null;
        List<?> p = (List<?>) pair;
        return Json.wrap("YearMonth", Json.obj("year", p.get(0), "month", p.size() > 1 ? p.get(1) : null));
    }

    private static Object page(Exchange ex, List<Object> all) {
        int skip = (int) Math.max(0, Math.min(all.size(), ex.qLong("skip", 0)));
        long limit = Math.max(0, ex.qLong("limit", Integer.MAX_VALUE));
        List<Object> data = all.subList(skip, (int) Math.min(all.size(), skip + limit));
        return Json.wrap("ListInfo", Json.obj("total", all.size(), "skip", skip, "limit", limit, "data", data));
    }
}
