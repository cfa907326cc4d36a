// Stand-in for the shop's API server: finding a vehicle and its parts in the makers' original catalogues (catalogs/vehicle*, categories, units, getUnit, ...).
package partsserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import partsserver.Router.Auth;

/**
 * A VIN must be 17 letters and digits without I, O and Q, a frame 6 to 16 (the search by VIN takes a
 * shorter code as a frame, as the shop search sends both there): other codes get 400
 * VALIDATION_FAILED; a well-formed code no vehicle has gives an empty list of groups. A search
 * by parameters carries the choices made so far in its ssd: "P" and "index.option" pairs joined
 * by "-", each option counted in the sorted values of that parameter over the catalogue.
 */
final class VehicleCatalogsHandler {

    private VehicleCatalogsHandler() {
    }

    /** The catalogues the routes serve, for the unified search's finding of a vehicle's code in a query. */
    private static VehicleCatalogs catalogs;

    /** The words of the query that are the VIN or frame of a vehicle the catalogues know. */
    static List<String> codes(String query) {
        List<String> out = new ArrayList<>();
        for (String w : query.split("\\s+")) {
            if (catalogs != null && !(catalogs.vehiclesBy("vin", w, null).isEmpty() && catalogs.vehiclesBy("frame", w, null).isEmpty())) out.add(w);
        }
        return out;
    }

    static void routes(Router r, Store store) throws java.io.IOException {
        VehicleCatalogs cat = catalogs = new VehicleCatalogs(store.dataDir);
        r.api("GET", "catalogs/list", Auth.DEVICE, (ex, c) -> list(cat));
        r.api("GET", "catalogs/vehicleModificationsByVIN/{vin}", Auth.DEVICE, (ex, c) -> byVin(cat, ex.pathVars.get("vin")));
        r.api("GET", "catalogs/vehicleModificationsByFrame/{frame}", Auth.DEVICE, (ex, c) -> byFrame(cat, ex.pathVars.get("frame")));
        r.api("GET", "catalogs/vehicleModificationsByChassis/{catalog}", Auth.DEVICE,
                (ex, c) -> oneGroup(cat, cat.vehiclesBy("chassis", ex.q("chassis"), ex.pathVars.get("catalog"))));
        r.api("GET", "catalogs/vehicleModificationsByModelCode/{catalog}/{code}", Auth.DEVICE,
                (ex, c) -> oneGroup(cat, cat.vehiclesBy("modelCode", ex.pathVars.get("code"), ex.pathVars.get("catalog"))));
        r.api("GET", "catalogs/customSearch/{catalog}/{operation}", Auth.DEVICE, (ex, c) -> customSearch(cat, ex));
        r.api("GET", "catalogs/vehicleInfo/{catalog}/{vehicleId}/{ssd}", Auth.DEVICE, (ex, c) -> vehicleInfo(cat, ex));
        r.api("GET", "catalogs/vehicleParameters/{catalog}", Auth.DEVICE, (ex, c) -> parameters(cat, ex.pathVars.get("catalog"), "P"));
        r.api("GET", "catalogs/vehicleParameters/{catalog}/{ssd}", Auth.DEVICE,
                (ex, c) -> parameters(cat, ex.pathVars.get("catalog"), ex.pathVars.get("ssd")));
        r.api("GET", "catalogs/vehicleModificationsByParameters/{catalog}/{ssd}", Auth.DEVICE, (ex, c) -> byParameters(cat, ex));
        r.api("GET", "catalogs/categories/{catalog}/{vehicleId}/{ssd}", Auth.DEVICE, (ex, c) -> categories(cat, ex));
        r.api("GET", "catalogs/category/{catalog}/{vehicleId}/{categoryId}/{ssd}", Auth.DEVICE, (ex, c) -> category(cat, ex));
        r.api("GET", "catalogs/unitGroups/{catalog}/{vehicleId}/{ssd}", Auth.DEVICE, (ex, c) -> unitGroups(cat, ex));
        r.api("GET", "catalogs/units/{catalog}/{vehicleId}/{groupId}/{ssd}", Auth.DEVICE, (ex, c) -> unitsOfGroup(cat, ex));
        r.api("GET", "catalogs/getUnit/{catalog}/{vehicleId}/{unitId}/{ssd}", Auth.DEVICE, (ex, c) -> getUnit(cat, ex));
        r.api("GET", "catalogs/detailVariants/{catalog}/{vehicleId}/{groupId}/{unitId}/{filter}/{ssd}", Auth.DEVICE,
                (ex, c) -> detailVariants(cat, ex));
        r.api("GET", "catalogs/findPartReferences/{oem}", Auth.DEVICE, (ex, c) -> partReferences(cat, ex.pathVars.get("oem")));
        r.api("GET", "catalogs/findApplicableVehicles/{oem}/{catalog}", Auth.DEVICE, (ex, c) -> applicableVehicles(cat, ex));
        r.api("GET", "catalogs/findApplicableVehicles/{oem}/{catalog}/{ssd}", Auth.DEVICE, (ex, c) -> applicableVehicles(cat, ex));
        r.api("GET", "catalogs/getPartApplicability/{oem}/{catalog}/{ssd}", Auth.DEVICE, (ex, c) -> partApplicability(cat, ex));
        // This stand-in indexes no vehicles: the search page then asks by VIN.
        r.api("GET", "unifiedSearch/indexedVehicleModification", Auth.DEVICE, (ex, c) -> {
            throw new Exchange.ApiError(404, "VIN_CODE_NOT_INDEXED", "Автомобиль не проиндексирован");
        });
    }

    // ---- catalogues ----

    private static Object list(VehicleCatalogs cat) {
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> c : cat.catalogs) {
            List<Object> features = new ArrayList<>();
            for (Object f : (List<?>) c.get("features")) features.add(Json.wrap("CatalogFeature", Json.obj("name", f)));
            List<Object> extensions = new ArrayList<>();
            for (Map<String, Object> e : Store.list(c, "extensions")) {
                List<Object> fields = new ArrayList<>();
                for (Map<String, Object> f : Store.list(e, "fields")) {
                    fields.add(Json.wrap("ExtensionField", Json.obj("name", f.get("name"), "pattern", f.get("pattern"),
                            "description", f.get("description"))));
                }
                extensions.add(Json.wrap("CatalogExtension", Json.obj("name", e.get("name"),
                        "operationName", e.get("operationName"), "extensionFields", fields)));
            }
            data.add(Json.wrap("Catalog", Json.obj("code", c.get("code"), "brand", c.get("brand"), "name", c.get("name"),
                    "models", c.get("models"), "features", features, "extensions", extensions)));
        }
        return Json.wrap("ListInfo", Json.obj("total", data.size(), "skip", 0, "limit", data.size(), "data", data));
    }

    // ---- finding the vehicle ----

    private static Object byVin(VehicleCatalogs cat, String vin) {
        String v = vin == null ? "" : vin.trim().toUpperCase();
        if (!VehicleCatalogs.VIN.matcher(v).matches() && v.length() < 17) return byFrame(cat, v);
        if (!VehicleCatalogs.VIN.matcher(v).matches()) {
            throw new Exchange.ApiError(400, "VALIDATION_FAILED", "Некорректный VIN: 17 латинских букв и цифр, без I, O и Q");
        }
        return searchResult(cat.vehiclesBy("vin", v, null), null);
    }

    private static Object byFrame(VehicleCatalogs cat, String frame) {
        String f = frame == null ? "" : frame.trim().toUpperCase();
        if (!VehicleCatalogs.FRAME.matcher(f).matches()) {
            throw new Exchange.ApiError(400, "VALIDATION_FAILED", "Некорректный номер кузова");
        }
        List<Map<String, Object>> found = cat.vehiclesBy("frame", f, null);
        return searchResult(found, found.isEmpty() ? f : Store.str(found.get(0), "frame"));
    }

    private static Object searchResult(List<Map<String, Object>> cars, String frameNo) {
        List<Object> groups = new ArrayList<>();
        for (Map<String, Object> car : cars) groups.add(group(car, null));
        return Json.wrap("VehicleModificationSearchResult", Json.obj("groups", groups, "frameNo", frameNo));
    }

    /** The first vehicle found as one group, or 404 when none. */
    private static Object oneGroup(VehicleCatalogs cat, List<Map<String, Object>> cars) {
        if (cars.isEmpty()) throw new Exchange.ApiError(404, "NOT_FOUND", "Автомобиль не найден");
        return group(cars.get(0), null);
    }

    private static Object customSearch(VehicleCatalogs cat, Exchange ex) {
        String catalog = ex.pathVars.get("catalog"), op = ex.pathVars.get("operation");
        Map<String, Object> c = cat.catalog(catalog);
        Map<String, Object> ext = null;
        if (c != null) for (Map<String, Object> e : Store.list(c, "extensions")) if (op.equals(e.get("operationName"))) ext = e;
        if (ext == null) throw new Exchange.ApiError(404, "NOT_FOUND", "Нет такого поиска в каталоге");
        List<Map<String, Object>> cars = null;
        for (Map<String, Object> f : Store.list(ext, "fields")) {
            String name = Store.str(f, "name"), value = ex.q(name);
            if (value == null || !value.toUpperCase().matches(Store.str(f, "pattern"))) {
                throw new Exchange.ApiError(400, "VALIDATION_FAILED", "Некорректное значение поля " + name);
            }
            List<Map<String, Object>> match = cat.vehiclesBy(name, value, catalog);
            if (cars == null) cars = match;
            else cars.retainAll(match);
        }
        return oneGroup(cat, cars == null ? new ArrayList<>() : cars);
    }

    private static Object vehicleInfo(VehicleCatalogs cat, Exchange ex) {
        Map<String, Object> car = cat.vehicleOf(ex.pathVars.get("catalog"), ex.pathVars.get("vehicleId"));
        if (car == null) throw new Exchange.ApiError(404, "NOT_FOUND", "Автомобиль не найден");
        return Json.wrap("VehicleModificationSearchResult", Json.obj("groups",
                List.of(group(car, List.of(ex.pathVars.get("vehicleId"))))));
    }

    /** A VehicleModificationGroup of the vehicle, with all its modifications or only the named ones. */
    private static Object group(Map<String, Object> car, List<String> only) {
        List<Object> mods = new ArrayList<>();
        for (Map<String, Object> m : Store.list(car, "modifications")) {
            if (only != null && !only.contains(Store.str(m, "vehicleId"))) continue;
            mods.add(Json.wrap("VehicleModification", Json.obj("catalog", car.get("catalog"), "brand", car.get("brand"),
                    "name", m.get("name"), "ssd", m.get("ssd"), "vehicleId", m.get("vehicleId"),
                    "attributes", attributes(Store.list(m, "attributes")))));
        }
        return Json.wrap("VehicleModificationGroup", Json.obj("brand", car.get("brand"), "catalog", car.get("catalog"),
                "title", car.get("title"), "common", attributes(Store.list(car, "common")), "modification", mods));
    }

    private static List<Object> attributes(List<Map<String, Object>> attrs) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : attrs) {
            out.add(Json.wrap("Attribute", Json.obj("key", a.get("key"), "name", a.get("name"), "value", a.get("value"))));
        }
        return out;
    }

    // ---- search by parameters ----

    /** The sorted values each parameter takes over the catalogue's modifications. */
    private static List<List<String>> options(VehicleCatalogs cat, String catalog) {
        List<List<String>> out = new ArrayList<>();
        for (Map<String, Object> p : cat.parameters) {
            TreeSet<String> values = new TreeSet<>();
            for (Map<String, Object> car : cat.vehicles) {
                if (!catalog.equals(car.get("catalog"))) continue;
                for (Map<String, Object> m : Store.list(car, "modifications")) {
                    String v = VehicleCatalogs.attribute(car, m, Store.str(p, "key"));
                    if (v != null) values.add(v);
                }
            }
            out.add(new ArrayList<>(values));
        }
        return out;
    }

    /** The choices in an ssd: one option index per parameter, -1 where none was made. */
    private static int[] choices(String ssd, List<List<String>> options) {
        int[] chosen = new int[options.size()];
        java.util.Arrays.fill(chosen, -1);
        if (ssd == null || !ssd.startsWith("P")) throw badSsd();
        for (String pair : ssd.substring(1).split("-")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("\\.");
            try {
                int k = Integer.parseInt(kv[0]), v = Integer.parseInt(kv[1]);
                if (k < 0 || k >= options.size() || v < 0 || v >= options.get(k).size()) throw badSsd();
                chosen[k] = v;
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                throw badSsd();
            }
        }
        return chosen;
    }

    private static String ssd(int[] chosen) {
        StringBuilder sb = new StringBuilder("P");
        for (int k = 0; k < chosen.length; k++) {
            if (chosen[k] < 0) continue;
            if (sb.length() > 1) sb.append('-');
            sb.append(k).append('.').append(chosen[k]);
        }
        return sb.toString();
    }

    private static Exchange.ApiError badSsd() {
        return new Exchange.ApiError(400, "VALIDATION_FAILED", "Некорректный набор параметров");
    }

    /** The [vehicle, modification] pairs that fit every choice. */
    private static List<Map<String, Object>[]> matching(VehicleCatalogs cat, String catalog, int[] chosen, List<List<String>> options) {
        List<Map<String, Object>[]> out = new ArrayList<>();
        for (Map<String, Object> car : cat.vehicles) {
            if (!catalog.equals(car.get("catalog"))) continue;
            for (Map<String, Object> m : Store.list(car, "modifications")) {
                boolean ok = true;
                for (int k = 0; k < chosen.length && ok; k++) {
                    if (chosen[k] >= 0) {
                        ok = options.get(k).get(chosen[k]).equals(VehicleCatalogs.attribute(car, m, Store.str(cat.parameters.get(k), "key")));
                    }
                }
                @SuppressWarnings("unchecked")
                Map<String, Object>[] pair = new Map[]{car, m};
                if (ok) out.add(pair);
            }
        }
        return out;
    }

    private static Object parameters(VehicleCatalogs cat, String catalog, String ssd) {
        if (cat.catalog(catalog) == null) throw new Exchange.ApiError(404, "NOT_FOUND", "Каталог не найден");
        List<List<String>> options = options(cat, catalog);
        int[] chosen = choices(ssd, options);
        List<Map<String, Object>[]> fit = matching(cat, catalog, chosen, options);
        List<Object> byUser = new ArrayList<>(), auto = new ArrayList<>(), open = new ArrayList<>();
        for (int k = 0; k < options.size(); k++) {
            String name = Store.str(cat.parameters.get(k), "name"), key = Store.str(cat.parameters.get(k), "key");
            if (chosen[k] >= 0) {
                int[] without = chosen.clone();
                without[k] = -1;
                byUser.add(Json.wrap("SelectedByUserParameter", Json.obj("name", name,
                        "value", options.get(k).get(chosen[k]), "ssd", ssd(without))));
                continue;
            }
            TreeSet<String> left = new TreeSet<>();
            for (Map<String, Object>[] p : fit) {
                String v = VehicleCatalogs.attribute(p[0], p[1], key);
                if (v != null) left.add(v);
            }
            if (left.size() == 1) {
                auto.add(Json.wrap("SelectedAutomaticallyParameter", Json.obj("name", name, "value", left.first())));
            } else if (!left.isEmpty()) {
                List<Object> opts = new ArrayList<>();
                for (String v : left) {
                    int[] with = chosen.clone();
                    with[k] = options.get(k).indexOf(v);
                    opts.add(Json.wrap("ParameterOption", Json.obj("value", v, "ssd", ssd(with))));
                }
                open.add(Json.wrap("NotSelectedParameter", Json.obj("name", name, "options", opts)));
            }
        }
        return Json.wrap("VehicleParametersSearchResult", Json.obj("selectedByUserParameters", byUser,
                "selectedAutomaticallyParameters", auto, "notSelectedParameters", open));
    }

    /** The modifications that fit the choices, grouped under the first fitting vehicle. */
    private static Object byParameters(VehicleCatalogs cat, Exchange ex) {
        String catalog = ex.pathVars.get("catalog");
        if (cat.catalog(catalog) == null) throw new Exchange.ApiError(404, "NOT_FOUND", "Каталог не найден");
        List<List<String>> options = options(cat, catalog);
        List<Map<String, Object>[]> fit = matching(cat, catalog, choices(ex.pathVars.get("ssd"), options), options);
        if (fit.isEmpty()) throw new Exchange.ApiError(404, "NOT_FOUND", "Автомобиль не найден");
        Map<String, Object> car = fit.get(0)[0];
        List<String> ids = new ArrayList<>();
        for (Map<String, Object>[] p : fit) if (p[0] == car) ids.add(Store.str(p[1], "vehicleId"));
        return group(car, ids);
    }

    // ---- the catalogue of a vehicle ----

    /** The modification named in the path; 404 when the catalogue has none such or the ssd is another's. */
    private static Map<String, Object> modification(VehicleCatalogs cat, Exchange ex) {
        Map<String, Object> m = cat.modification(ex.pathVars.get("catalog"), ex.pathVars.get("vehicleId"));
        if (m == null || !m.get("ssd").equals(ex.pathVars.get("ssd"))) {
            throw new Exchange.ApiError(404, "NOT_FOUND", "Автомобиль не найден в каталоге");
        }
        return m;
    }

    private static Object categories(VehicleCatalogs cat, Exchange ex) {
        Map<String, Object> m = modification(cat, ex);
        String catalog = ex.pathVars.get("catalog");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> node : Store.list(cat.categories, catalog)) out.add(category(node, Store.str(m, "ssd")));
        return Json.wrap("VehicleUnitCategoriesInfo", Json.obj("catalogId", catalog, "vehicleId", m.get("vehicleId"),
                "categories", out));
    }

    private static Object category(Map<String, Object> node, String ssd) {
        List<Object> children = null;
        if (node.get("children") != null) {
            children = new ArrayList<>();
            for (Map<String, Object> child : Store.list(node, "children")) children.add(category(child, ssd));
        }
        return Json.wrap("VehicleUnitCategory", Json.obj("categoryId", node.get("categoryId"), "name", node.get("name"),
                "code", node.get("code"), "ssd", ssd, "childrenCategories", children));
    }

    private static Object category(VehicleCatalogs cat, Exchange ex) {
        Map<String, Object> m = modification(cat, ex);
        String catalog = ex.pathVars.get("catalog");
        List<Object> units = new ArrayList<>();
        for (Map<String, Object> u : cat.units(catalog, "categoryId", ex.pathVars.get("categoryId"))) units.add(unit(u, m, catalog, null));
        if (units.isEmpty()) throw new Exchange.ApiError(404, "NOT_FOUND", "В разделе нет узлов");
        return Json.wrap("VehicleUnitCategory", Json.obj("categoryId", ex.pathVars.get("categoryId"), "units", units));
    }

    private static Object unitGroups(VehicleCatalogs cat, Exchange ex) {
        Map<String, Object> m = modification(cat, ex);
        return Json.wrap("VehicleUnitGroupsInfo", Json.obj("catalogId", ex.pathVars.get("catalog"), "vehicleId", m.get("vehicleId"),
                "ssd", m.get("ssd"), "root", group(cat.unitGroups)));
    }

    private static Object group(Map<String, Object> node) {
        List<Object> groups = null;
        if (node.get("groups") != null) {
            groups = new ArrayList<>();
            for (Map<String, Object> child : Store.list(node, "groups")) groups.add(group(child));
        }
        return Json.wrap("VehicleUnitGroup", Json.obj("groupId", node.get("groupId"), "name", node.get("name"),
                "synonyms", node.get("synonyms"), "groups", groups));
    }

    private static Object unitsOfGroup(VehicleCatalogs cat, Exchange ex) {
        Map<String, Object> m = modification(cat, ex);
        String catalog = ex.pathVars.get("catalog");
        List<Object> units = new ArrayList<>();
        for (Map<String, Object> u : cat.units(catalog, "groupId", ex.pathVars.get("groupId"))) units.add(unit(u, m, catalog, null));
        if (units.isEmpty()) throw new Exchange.ApiError(404, "NOT_FOUND", "В группе нет узлов для этого автомобиля");
        return Json.wrap("VehicleUnitCategoriesInfo", Json.obj("categories",
                List.of(Json.wrap("VehicleUnitCategory", Json.obj("categoryId", ex.pathVars.get("groupId"), "units", units)))));
    }

    /** The ssd of one of a part's variants (catalogs/detailVariants) gives the unit with that variant in place of the part. */
    private static Object getUnit(VehicleCatalogs cat, Exchange ex) {
        String catalog = ex.pathVars.get("catalog"), ssd = ex.pathVars.get("ssd");
        Map<String, Object> u = cat.unit(catalog, ex.pathVars.get("unitId"));
        if (u == null) throw new Exchange.ApiError(404, "NOT_FOUND", "Узел не найден");
        for (Map<String, Object> d : Store.list(u, "details")) {
            for (Map<String, Object> v : Store.list(d, "variants")) {
                if (v.get("ssd").equals(ssd)) return unit(u, cat.modification(catalog, ex.pathVars.get("vehicleId")), catalog, v);
            }
        }
        return unit(u, modification(cat, ex), catalog, null);
    }

    private static Object detailVariants(VehicleCatalogs cat, Exchange ex) {
        modification(cat, ex);
        Map<String, Object> u = cat.unit(ex.pathVars.get("catalog"), ex.pathVars.get("unitId"));
        if (u != null) {
            for (Map<String, Object> d : Store.list(u, "details")) {
                if (!ex.pathVars.get("filter").equals(d.get("filter"))) continue;
                List<Object> variants = new ArrayList<>();
                for (Map<String, Object> v : Store.list(d, "variants")) {
                    variants.add(Json.wrap("VehicleDetailVariant", Json.obj("name", v.get("name"), "ssd", v.get("ssd"))));
                }
                return Json.wrap("VehicleDetailVariantsInfo", Json.obj("title", d.get("name"), "variants", variants));
            }
        }
        throw new Exchange.ApiError(404, "NOT_FOUND", "Вариантов детали нет");
    }

    /** A VehicleUnit with its parts; match tells whether a part fits the modification. */
    private static Object unit(Map<String, Object> u, Map<String, Object> m, String catalog, Map<String, Object> variant) {
        String vehicleId = Store.str(m, "vehicleId"), ssd = variant == null ? Store.str(m, "ssd") : Store.str(variant, "ssd");
        List<Object> details = new ArrayList<>();
        for (Map<String, Object> d : Store.list(u, "details")) {
            if (variant != null && Store.list(d, "variants").contains(variant)) d = Json.obj("oem", variant.get("oem"), "brand", d.get("brand"),
                    "name", d.get("name"), "codeOnImage", d.get("codeOnImage"), "box", d.get("box"));
            List<?> box = (List<?>) d.get("box");
            Object position = box == null ? null : List.of(Json.wrap("ImagePosition", Json.obj("x1", box.get(0), "y1", box.get(1),
                    "x2", box.get(2), "y2", box.get(3), "type", "rect", "code", d.get("codeOnImage"))));
            details.add(Json.wrap("VehicleDetail", Json.obj("ssd", ssd,
                    "detail", Json.wrap("Detail", Json.obj("brand", d.get("brand"), "oem", d.get("oem"), "name", d.get("name"))),
                    "match", VehicleCatalogs.fits(d, vehicleId), "filter", d.get("filter"), "codeOnImage", d.get("codeOnImage"),
                    "attributes", attributes(Store.list(d, "attributes")), "imagePositions", position)));
        }
        String image = "https://media.example/catalogs/" + catalog + "/" + u.get("unitId") + ".png";
        return Json.wrap("VehicleUnit", Json.obj("catalogId", catalog, "vehicleId", vehicleId, "unitId", u.get("unitId"),
                "ssd", ssd, "code", u.get("code"), "name", u.get("name"), "thumbnailUrl", image, "imageUrl", image,
                "attributes", attributes(Store.list(u, "attributes")), "details", details));
    }

    // ---- where a part is used (the product card's applicability) ----

    /** The [unit, part] pairs of the catalogue (null: of all) whose part is the number or one of its analogues. */
    private static List<Map<String, Object>[]> uses(VehicleCatalogs cat, String oem, String catalog) {
        java.util.Set<String> numbers = PricesHandler.numbers(oem);
        List<Map<String, Object>[]> out = new ArrayList<>();
        for (Map<String, Object> u : cat.units) {
            if (catalog != null && !catalog.equals(u.get("catalog"))) continue;
            for (Map<String, Object> d : Store.list(u, "details")) {
                @SuppressWarnings("unchecked")
                Map<String, Object>[] pair = new Map[]{u, d};
                if (numbers.contains(PriceBook.normalize(Store.str(d, "oem")))) out.add(pair);
            }
        }
        return out;
    }

    /** The original numbers the part is listed under, each with the catalogues that list it. */
    private static Object partReferences(VehicleCatalogs cat, String oem) {
        Map<String, List<Object>> refs = new java.util.LinkedHashMap<>();
        for (Map<String, Object>[] p : uses(cat, oem, null)) {
            Map<String, Object> c = cat.catalog(Store.str(p[0], "catalog"));
            Object ref = Json.wrap("CatalogReference", Json.obj("brand", c.get("brand"), "code", c.get("code"), "name", c.get("name")));
            List<Object> catalogs = refs.computeIfAbsent(Store.str(p[1], "oem"), k -> new ArrayList<>());
            if (!catalogs.contains(ref)) catalogs.add(ref);
        }
        List<Object> out = new ArrayList<>();
        refs.forEach((n, catalogs) -> out.add(Json.wrap("PartReference", Json.obj("oem", n, "catalogReferences", catalogs))));
        return Json.wrap("PartReferencesResult", Json.obj("partReferences", out));
    }

    /** The catalogue's modifications the part fits, each named by its vehicle. */
    private static Object applicableVehicles(VehicleCatalogs cat, Exchange ex) {
        String catalog = ex.pathVars.get("catalog");
        List<Map<String, Object>[]> uses = uses(cat, ex.pathVars.get("oem"), catalog);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> car : cat.vehicles) {
            if (!catalog.equals(car.get("catalog"))) continue;
            for (Map<String, Object> m : Store.list(car, "modifications")) {
                if (uses.stream().noneMatch(p -> VehicleCatalogs.fits(p[1], Store.str(m, "vehicleId")))) continue;
                List<Object> attrs = new ArrayList<>(List.of(Json.wrap("Attribute", Json.obj("code", "name", "name", "Модификация", "value", m.get("name")))));
                for (Map<String, Object> a : Store.list(m, "attributes")) attrs.add(Json.wrap("Attribute", Json.obj("code", a.get("key"), "name", a.get("name"), "value", a.get("value"))));
                for (Map<String, Object> a : Store.list(car, "common")) if (Store.list(m, "attributes").stream().noneMatch(x -> a.get("key").equals(x.get("key")))) attrs.add(Json.wrap("Attribute", Json.obj("code", a.get("key"), "name", a.get("name"), "value", a.get("value"))));
                out.add(Json.wrap("ApplicableVehicle", Json.obj("brand", car.get("brand"), "catalog", catalog, "name", car.get("title"),
                        "ssd", m.get("ssd"), "vehicleId", m.get("vehicleId"), "attributes", attrs)));
            }
        }
        return Json.wrap("ApplicableVehiclesResult", Json.obj("applicableVehicles", out));
    }

    /** The maker's category of the modification (by its ssd) whose units hold the part, with those units. */
    private static Object partApplicability(VehicleCatalogs cat, Exchange ex) {
        String catalog = ex.pathVars.get("catalog");
        Map<String, Object> m = null;
        for (Map<String, Object> car : cat.vehicles) {
            if (!catalog.equals(car.get("catalog"))) continue;
            for (Map<String, Object> mod : Store.list(car, "modifications")) if (mod.get("ssd").equals(ex.pathVars.get("ssd"))) m = mod;
        }
        List<Object> units = new ArrayList<>();
        String categoryId = null;
        for (Map<String, Object>[] p : uses(cat, ex.pathVars.get("oem"), catalog)) {
            if (m == null || !VehicleCatalogs.fits(p[1], Store.str(m, "vehicleId"))) continue;
            if (categoryId == null) categoryId = Store.str(p[0], "categoryId");
            if (categoryId.equals(p[0].get("categoryId"))) units.add(unit(p[0], m, catalog, null));
        }
        if (units.isEmpty()) throw new Exchange.ApiError(404, "NOT_FOUND", "Схема применимости не найдена");
        Map<String, Object> node = node(Store.list(cat.categories, catalog), categoryId);
        return Json.wrap("PartApplicability", Json.obj("category", Json.wrap("VehicleUnitCategory", Json.obj("categoryId", categoryId,
                "name", Store.str(node, "name"), "code", Store.str(node, "code"), "ssd", m.get("ssd"), "units", units))));
    }

    private static Map<String, Object> node(List<Map<String, Object>> nodes, String categoryId) {
        for (Map<String, Object> n : nodes) {
            Map<String, Object> found = categoryId.equals(n.get("categoryId")) ? n : node(Store.list(n, "children"), categoryId);
            if (found != null) return found;
        }
        return null;
    }
}
