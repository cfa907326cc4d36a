// Stand-in for the shop's API server: the goods catalogue (gcs/*: categories, vehicles, filtered product lists, the product card), products/* lookups and identifying a vehicle by its code (unifiedSearch/identifyVehicle).
package partsserver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import partsserver.Router.Auth;

/**
 * A product list request (FiltersSettingsDTO) is answered from the seed: it keeps the products
 * that pass every filter sent (ids or brand/article pairs, product types, applicability groups,
 * vehicle modifications or vehicle code, manufacturers, attribute values, photos, availability in
 * the agent's office, running marketing actions) and returns one page with the asked counters;
 * each counter is counted over the products that pass every filter but its own.
 */
@SuppressWarnings("unchecked")
final class GoodsHandler {

    private static Store store;
    private static Goods goods;
    private static Garage garage;
    /** maintenance.json's service parts by modification code. */
    private static Map<String, Object> serviceParts;

    private GoodsHandler() {
    }

    /** A product of the shop's or the goods catalogue's seed; null where neither holds it. */
    static Map<String, Object> product(long id) {
        return goods == null ? null : goods.product(id);
    }

    /** The address of a product's first image, as its card lists it; "" where it has none. */
    static String mainImage(Map<String, Object> p) {
        List<String> images = goods == null ? List.of() : goods.imagesOf(p);
        return images.isEmpty() ? "" : "https://media-storage.store.example/products/" + images.get(0);
    }

    static void routes(Router r, Store s, Garage g) {
        store = s;
        garage = g;
        try {
            goods = new Goods(s, s.dataDir);
            serviceParts = Store.map(Store.read(s.dataDir, "maintenance.json"), "applicability");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        r.api("GET", "gcs/mapping", Auth.DEVICE, (ex, c) -> goods.mapping);
        r.api("GET", "gcs/category/top", Auth.DEVICE, (ex, c) -> categories(store.groups, 1, (int) ex.qLong("deep", 1)));
        r.api("GET", "gcs/category/ids", Auth.DEVICE, (ex, c) -> category(ex));
        r.api("GET", "gcs/vehicle/brands", Auth.DEVICE, (ex, c) -> brands(ex));
        r.api("GET", "gcs/vehicle/original-brand/by-original", Auth.DEVICE, (ex, c) -> brandsByOriginal(ex));
        r.api("GET", "gcs/vehicle/model-groups/brand/{id}", Auth.DEVICE, (ex, c) -> modelGroups(ex));
        r.api("GET", "gcs/vehicle/models/brand/{id}", Auth.DEVICE, (ex, c) -> modelsOfBrand(ex));
        r.api("GET", "gcs/vehicle/models/model-group/{id}", Auth.DEVICE, (ex, c) -> modelsOfGroup(ex));
        r.api("GET", "gcs/vehicle/modifications/model/{id}", Auth.DEVICE, (ex, c) -> modificationsOfModel(ex));
        r.api("GET", "gcs/vehicle/modifications/ids", Auth.DEVICE, (ex, c) -> modificationsByIds(ex));
        r.api("GET", "gcs/vehicle/modifications/uuids", Auth.DEVICE, (ex, c) -> modificationsByUuid(ex));
        r.api("GET", "gcs/applicability-group/modification/{id}", Auth.DEVICE, (ex, c) -> groupsForModification(ex));
        r.api("GET", "gcs/vehicle-applicability/modification/{modificationId}/applicabilityGroupId/{groupId}", Auth.DEVICE,
                (ex, c) -> servicePartsOf(ex));
        r.api("GET", "gcs/product-types/ids", Auth.DEVICE, (ex, c) -> productTypes(ex));
        r.api("GET", "gcs/attribute-applicability/modification/{modificationId}/product-type/{productTypeId}", Auth.DEVICE,
                (ex, c) -> presets(ex));
        r.api("GET", "gcs/related-products/{brand}/{oem}", Auth.DEVICE, (ex, c) -> related(ex));
        r.api("GET", "products/productType/{id}", Auth.DEVICE, (ex, c) -> productTypeInfo(ex));
        r.api("GET", "products/brands", Auth.DEVICE, (ex, c) -> manufacturers());
        r.api("GET", "products/score", Auth.DEVICE, (ex, c) -> score(ex));
        r.api("POST", "feedback/sendWrongCross", Auth.DEVICE, (ex, c) -> wrongCross(ex));
        r.api("GET", "unifiedSearch/identifyVehicle", Auth.DEVICE, (ex, c) -> identify(ex.q("vin"), c.user));
    }

    // ---- categories (CatalogGroupDTO), from shop.json's product groups ----

    private static Object category(Exchange ex) {
        long id = ex.qLong("id", 1);
        int deep = (int) ex.qLong("deep", 2);
        int[] level = {0};
        Map<String, Object> g = find(store.groups, id, 1, level);
        if (g == null) throw new Exchange.ApiError(404, "NOT_FOUND", "Категория не найдена: " + id);
        return List.of(catalogGroup(g, level[0], deep));
    }

    private static Map<String, Object> find(List<Map<String, Object>> level, long id, int depth, int[] found) {
        for (Map<String, Object> g : level) {
            if (Store.lng(g, "id") == id) {
                found[0] = depth;
                return g;
            }
            Map<String, Object> inner = find(Store.list(g, "groups"), id, depth + 1, found);
            if (inner != null) return inner;
        }
        return null;
    }

    private static List<Object> categories(List<Map<String, Object>> groups, int level, int deep) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : groups) out.add(catalogGroup(g, level, deep));
        return out;
    }

    private static Map<String, Object> catalogGroup(Map<String, Object> g, int level, int deep) {
        List<Map<String, Object>> children = Store.list(g, "groups");
        long typeId = Store.lng(g, "productTypeId");
        Map<String, Object> type = typeId > 0 ? indexed(typeId) : null;
        return Json.obj(
                "id", g.get("id"), "name", g.get("name"), "externalId", g.get("code"), "description", "",
                "level", level, "childrenCount", children.size(),
                "categories", deep > 0 ? categories(children, level + 1, deep - 1) : List.of(),
                "productType", type, "filterAttributeValues", List.of(), "resources", List.of(),
                "masterCategory", null, "properties", null,
                "applicabilityGroup", type == null || goods.groupsOf(typeId).isEmpty() ? null
                        : Json.obj("id", goods.groupsOf(typeId).get(0)));
    }

    /** A product type as IndexedItemDTO: id, name and how many products it has. */
    private static Map<String, Object> indexed(long typeId) {
        Map<String, Object> t = goods.productType(typeId);
        int count = 0;
        for (Map<String, Object> p : goods.products) if (Store.lng(p, "productTypeId") == typeId) count++;
        return Json.obj("id", typeId, "externalId", "PT_" + typeId, "name", Store.str(t, "name"), "count", count);
    }

    // ---- vehicles: brand → model group → model → modification ----

    private static Object brands(Exchange ex) {
        String type = ex.q("modelType");
        long group = ex.qLong("applicabilityGroup", 0);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : goods.vehicleBrands) {
            if (type != null && !type.equalsIgnoreCase(Store.str(b, "type"))) continue;
            if (group > 0 && !brandFits(Store.lng(b, "id"), group)) continue;
            out.add(Json.obj("id", b.get("id"), "name", b.get("name"), "externalId", "VB_" + b.get("id")));
        }
        return out;
    }

    /**
     * The catalogue's brands that carry a manufacturer's (original) brand name, the name itself or the name and a word
     * more ("Volvo": "Volvo Trucks"), grouped by vehicle type: {"CAR": [{originalName, id, type, brand}], ...}.
     */
    private static Object brandsByOriginal(Exchange ex) {
        String name = ex.q("name") == null ? "" : ex.q("name").trim().toLowerCase();
        Map<String, List<Object>> out = new LinkedHashMap<>();
        for (Map<String, Object> b : goods.vehicleBrands) {
            String brand = Store.str(b, "name").toLowerCase();
            if (name.isEmpty() || !(brand.equals(name) || brand.startsWith(name + " "))) continue;
            out.computeIfAbsent(Store.str(b, "type"), t -> new ArrayList<>()).add(Json.obj("originalName", ex.q("name").trim(),
                    "id", b.get("id"), "type", b.get("type"),
                    "brand", Json.obj("id", b.get("id"), "name", b.get("name"), "externalId", "VB_" + b.get("id"))));
        }
        return out;
    }

    /** Whether some modification of the brand has a product of the applicability group. */
    private static boolean brandFits(long brandId, long group) {
        for (Map<String, Object> m : goods.modifications) {
            Map<String, Object> b = goods.brandOfModification(m);
            if (b == null || Store.lng(b, "id") != brandId) continue;
            for (Map<String, Object> p : goods.products) {
                if (goods.modificationsOf(p).contains(Store.lng(m, "id"))
                        && goods.groupsOf(Store.lng(p, "productTypeId")).contains(group)) return true;
            }
        }
        return false;
    }

    private static Object modelGroups(Exchange ex) {
        long brand = pathId(ex, "id");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : goods.modelGroups) {
            if (Store.lng(g, "brandId") == brand) out.add(model(g, null));
        }
        return out;
    }

    private static Object modelsOfBrand(Exchange ex) {
        long brand = pathId(ex, "id");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : goods.modelGroups) {
            if (Store.lng(g, "brandId") != brand) continue;
            for (Map<String, Object> m : goods.models) if (Store.lng(m, "modelGroupId") == Store.lng(g, "id")) out.add(model(m, null));
        }
        return out;
    }

    private static Object modelsOfGroup(Exchange ex) {
        long group = pathId(ex, "id");
        Map<String, Object> g = Store.byId(goods.modelGroups, group);
        if (g == null) throw new Exchange.ApiError(404, "NOT_FOUND", "Модельный ряд не найден");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : goods.models) {
            if (Store.lng(m, "modelGroupId") == group) out.add(model(m, model(g, null)));
        }
        return out;
    }

    /** ModelDTO, or ModelTypeDTO when a model group is given. */
    private static Map<String, Object> model(Map<String, Object> m, Map<String, Object> group) {
        Map<String, Object> out = Json.obj(
                "id", m.get("id"), "name", m.get("name"), "externalId", "M_" + m.get("id"), "type", "",
                "code", m.get("code") == null ? "" : m.get("code"), "uuid", "M_" + m.get("id"),
                "startYear", m.get("startYear") == null ? 0 : m.get("startYear"), "startMonth", 1,
                "endYear", m.get("endYear") == null ? 0 : m.get("endYear"), "endMonth", 12, "resources", List.of());
        if (group != null) out.put("modelGroup", group);
        return out;
    }

    private static Object modificationsOfModel(Exchange ex) {
        long model = pathId(ex, "id");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : goods.modifications) if (Store.lng(m, "modelId") == model) out.add(modification(m));
        return out;
    }

    private static Object modificationsByIds(Exchange ex) {
        List<Object> out = new ArrayList<>();
        for (String id : ex.query.getOrDefault("id", List.of())) {
            Map<String, Object> m = goods.modification(parseLong(id));
            if (m != null) out.add(modification(m));
        }
        return out;
    }

    private static Object modificationsByUuid(Exchange ex) {
        Map<String, Object> m = ex.q("uuid") == null ? null : goods.modificationByCode(ex.q("uuid"));
        return m == null ? List.of() : List.of(modification(m));
    }

    private static Map<String, Object> modification(Map<String, Object> m) {
        return Json.obj(
                "id", m.get("id"), "name", m.get("name"), "code", m.get("code"), "uuid", m.get("code"),
                "externalId", "MOD_" + m.get("id"), "startYear", m.get("startYear"), "startMonth", 1,
                "endYear", m.get("endYear"), "endMonth", 12, "attributeValues", List.of(), "resources", List.of());
    }

    /**
     * The catalogue (GroupDTO tree) for a modification: the applicability group of its vehicle type
     * (its externalId is the one gcs/mapping names, so the app knows it), holding the product groups
     * that have products for the modification.
     */
    private static Object groupsForModification(Exchange ex) {
        long mod = pathId(ex, "id");
        Map<String, Object> m = goods.modification(mod);
        if (m == null) throw new Exchange.ApiError(404, "NOT_FOUND", "Модификация не найдена");
        String type = String.valueOf(Store.str(goods.brandOfModification(m), "type"));
        Map<String, Object> group = Store.map(goods.mapping, "applicabilityGroup" + type.charAt(0) + type.substring(1).toLowerCase());
        List<Object> fitting = fittingGroups(store.groups, mod, 2);
        if (group == null || fitting.isEmpty()) return fitting;
        String name = "CAR".equals(type) ? "Легковые запчасти" : "TRUCK".equals(type) ? "Грузовые запчасти" : "Мотозапчасти";
        return List.of(Json.obj(
                "id", group.get("id"), "level", 1, "total", 0, "name", name, "childrenCount", fitting.size(),
                "externalId", group.get("externalId"), "productType", null, "groups", fitting,
                "attributeApplicability", false, "vinApplicabilitySupported", false,
                "resources", List.of(), "filterAttributeValues", List.of()));
    }

    private static List<Object> fittingGroups(List<Map<String, Object>> level, long mod, int depth) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : level) {
            long typeId = Store.lng(g, "productTypeId");
            List<Object> children = fittingGroups(Store.list(g, "groups"), mod, depth + 1);
            int total = 0;
            if (typeId > 0) {
                for (Map<String, Object> p : goods.products) {
                    if (Store.lng(p, "productTypeId") == typeId && goods.modificationsOf(p).contains(mod)) total++;
                }
            }
            if (total == 0 && children.isEmpty()) continue;
            Map<String, Object> type = typeId > 0 ? indexed(typeId) : null;
            Map<String, Object> t = typeId > 0 ? goods.productType(typeId) : null;
            out.add(Json.obj(
                    "id", g.get("id"), "level", depth, "total", total, "name", g.get("name"),
                    "childrenCount", children.size(), "externalId", g.get("code"),
                    "productType", type, "groups", children,
                    "attributeApplicability", false,
                    "vinApplicabilitySupported", t != null && Store.bool(t, "applicabilitySupported"),
                    "resources", List.of(), "filterAttributeValues", List.of()));
        }
        return out;
    }

    /** The service parts of a modification (ApplicabilitiesDTO): maintenance.json's parts under its code. */
    private static Object servicePartsOf(Exchange ex) {
        Map<String, Object> m = goods.modification(pathId(ex, "modificationId"));
        if (m == null) throw new Exchange.ApiError(404, "NOT_FOUND", "Модификация не найдена");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : Store.list(serviceParts, Store.str(m, "code"))) {
            out.add(Json.obj("id", out.size() + 1, "name", a.get("name"), "additionalInfo", a.get("variantName"),
                    "productId", Json.obj("id", out.size() + 1, "code", a.get("brand"), "value", a.get("oem"))));
        }
        return Json.obj("total", out.size(), "skip", 0, "limit", out.size(), "applicabilities", out);
    }

    // ---- product types ----

    /** The app joins several ids into one value as "5id=7id=9"; a repeated id parameter works too. */
    private static Object productTypes(Exchange ex) {
        List<Object> out = new ArrayList<>();
        for (String v : ex.query.getOrDefault("id", List.of())) {
            for (String id : v.split("id=")) {
                if (id.isEmpty()) continue;
                Map<String, Object> t = goods.productType(parseLong(id));
                if (t == null) continue;
                out.add(Json.obj("id", t.get("id"), "externalId", t.get("id"), "name", t.get("name"),
                        "vinApplicabilitySupported", Store.bool(t, "applicabilitySupported")));
            }
        }
        return out;
    }

    private static Object productTypeInfo(Exchange ex) {
        Map<String, Object> t = goods.productType(pathId(ex, "id"));
        if (t == null) throw new Exchange.ApiError(404, "NOT_FOUND", "Тип товара не найден");
        return Json.wrap("ProductTypeInfo", Json.obj("id", t.get("id"), "name", t.get("name"),
                "attributes", List.of(), "applicabilitySupported", Store.bool(t, "applicabilitySupported")));
    }

    /** Attribute values met among the products of a type that fit a modification, one preset each. */
    private static Object presets(Exchange ex) {
        long mod = pathId(ex, "modificationId"), typeId = pathId(ex, "productTypeId");
        Map<String, Object> type = goods.productType(typeId);
        Map<Long, Map<String, Object>> byValue = new LinkedHashMap<>();
        for (Map<String, Object> p : goods.products) {
            if (Store.lng(p, "productTypeId") != typeId || !goods.modificationsOf(p).contains(mod)) continue;
            for (Map<String, Object> a : goods.attributes) {
                long value = goods.valueOf(p, Store.lng(a, "id"));
                if (value == 0) continue;
                Map<String, Object> preset = byValue.computeIfAbsent(value, v -> Json.obj(
                        "id", v, "count", 0L, "name", valueName(a, v), "mainSet", byValue.isEmpty(),
                        "productType", Json.obj("id", typeId, "name", Store.str(type, "name")),
                        "applicabilityGroup", null,
                        "requiredAttributeValues", List.of(attributeValue(a, v))));
                preset.put("count", Store.lng(preset, "count") + 1);
            }
        }
        return new ArrayList<>(byValue.values());
    }

    private static Object manufacturers() {
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> b : store.brands) data.add(Json.obj("id", b.get("id"), "name", b.get("name")));
        return Json.wrap("ListInfo", Json.obj("total", data.size(), "skip", 0, "limit", data.size(), "data", data));
    }

    // ---- product search and the product card ----

    static Object search(Map<String, Object> req, Store.User user) {
        long agent = Store.lng(req, "selectedAgentId");
        Map<String, Object> availability = Store.map(req, "availability");
        if (agent <= 0 && availability != null) agent = Store.lng(availability, "region");
        final long a = agent;
        boolean withPrices = Boolean.TRUE.equals(req.get("withPrices"));

        Map<String, Predicate<Map<String, Object>>> filters = new LinkedHashMap<>();
        List<Long> ids = longs(req.get("ids"));
        if (!ids.isEmpty()) filters.put("ids", p -> ids.contains(Store.lng(p, "id")));
        if (req.get("pids") instanceof List) {
            List<Map<String, Object>> pids = (List<Map<String, Object>>) req.get("pids");
            filters.put("pids", p -> pids.stream().anyMatch(pid -> matchesPid(p, pid)));
        }
        List<Long> types = positive(longs(req.get("productTypes")));
        if (!types.isEmpty()) filters.put("PRODUCT_TYPE", p -> types.contains(Store.lng(p, "productTypeId")));
        List<Long> groups = longs(req.get("applicabilityGroups"));
        // an applicability group, or a product group of the catalogue (a leaf of gcs/applicability-group)
        if (!groups.isEmpty()) filters.put("groups", p -> groups.contains(Store.lng(p, "groupId"))
                || goods.groupsOf(Store.lng(p, "productTypeId")).stream().anyMatch(groups::contains));
        List<Long> mods = longs(req.get("vehicleModifications"));
        if (!mods.isEmpty()) filters.put("mods", p -> goods.modificationsOf(p).stream().anyMatch(mods::contains));
        String vin = Store.str(req, "vin");
        if (vin != null && !vin.isEmpty()) {
            Map<String, Object> mod = modificationOf(vin, user);
            long modId = mod == null ? -1 : Store.lng(mod, "id");
            filters.put("vin", p -> goods.modificationsOf(p).contains(modId));
        }
        List<Long> makers = longs(req.get("manufacturers"));
        if (!makers.isEmpty()) filters.put("MANUFACTURER", p -> makers.contains(Store.lng(p, "brandId")));
        if (Boolean.TRUE.equals(req.get("hasImage"))) filters.put("HAS_IMAGE", p -> !goods.imagesOf(p).isEmpty());
        // the curated lists (ProductsListPresenter): goods once ordered / once asked for
        if (Boolean.TRUE.equals(req.get("hasOrder"))) filters.put("hasOrder", p -> Store.lng(p, "orderCount") > 0);
        if (Boolean.TRUE.equals(req.get("hasOfferRequest"))) filters.put("hasOfferRequest", p -> Store.lng(p, "offerRequestCount") > 0);
        if (availability != null && !Boolean.FALSE.equals(availability.get("available"))) {
            filters.put("AVAILABILITY", p -> available(p, a));
        }
        List<Long> actions = availability == null ? List.of() : positive(longs(availability.get("marketingAction")));
        if (!actions.isEmpty()) filters.put("MARKETING_ACTION", p -> PromotionsHandler.inAnyAction(store, actions, p, a));
        if (req.get("attributes") instanceof List) {
            for (Map<String, Object> f : (List<Map<String, Object>>) req.get("attributes")) {
                long attr = Store.lng(f, "attribute");
                List<Long> values = longs(f.get("values"));
                if (attr <= 0 || values.isEmpty()) continue;
                filters.put("ATTRIBUTE:" + attr, p -> values.contains(goods.valueOf(p, attr)));
            }
        }

        List<Map<String, Object>> found = passing(filters, null);
        // a detail only the price lists know has its card too: asked for by its id, or its brand and number
        if (filters.containsKey("ids") || filters.containsKey("pids")) {
            for (Map<String, Object> d : PricesHandler.details()) {
                if (goods.product(Store.lng(d, "id")) == null && filters.values().stream().allMatch(f -> f.test(d))) found.add(d);
            }
        }
        if (req.get("sort") instanceof List) {
            for (Map<String, Object> sort : (List<Map<String, Object>>) req.get("sort")) {
                String field = Store.str(sort, "field");
                String key = "ORDER_COUNT".equals(field) ? "orderCount" : "OFFER_REQUEST_COUNT".equals(field) ? "offerRequestCount" : null;
                if (key == null) continue;
                Comparator<Map<String, Object>> by = Comparator.comparingLong(p -> Store.lng(p, key));
                found.sort("ASC".equalsIgnoreCase(Store.str(sort, "direction")) ? by : by.reversed());
            }
        }
        Map<String, Object> paging = Store.map(req, "paging");
        long skip = paging == null ? 0 : Math.max(0, Store.lng(paging, "skip"));
        long limit = paging == null || paging.get("limit") == null ? 20 : Store.lng(paging, "limit");
        List<Object> items = new ArrayList<>();
        for (long k = skip; k < found.size() && k < skip + limit; k++) {
            Map<String, Object> item = product(found.get((int) k), a, withPrices);
            item.put("reviewsCount", item.get("reviewCount"));
            items.add(item);
        }

        Map<String, Object> out = Json.obj("skip", skip, "limit", limit, "total", (long) found.size(), "products", items);
        List<Object> counters = req.get("counters") instanceof List ? (List<Object>) req.get("counters") : List.of();
        if (counters.contains("MANUFACTURER")) out.put("manufacturers", manufacturerCounts(passing(filters, "MANUFACTURER")));
        if (counters.contains("HAS_IMAGE")) {
            long n = passing(filters, "HAS_IMAGE").stream().filter(p -> !goods.imagesOf(p).isEmpty()).count();
            out.put("hasImage", Json.obj("id", -1, "count", n, "name", "С фото"));
        }
        if (counters.contains("AVAILABILITY")) {
            long n = passing(filters, "AVAILABILITY").stream().filter(p -> available(p, a)).count();
            out.put("available", Json.obj("id", a, "count", n, "name", "В наличии"));
        }
        if (counters.contains("MARKETING_ACTION")) {
            out.put("marketingActions", PromotionsHandler.actionCounts(store, passing(filters, "MARKETING_ACTION"), a));
        }
        if (counters.contains("ATTRIBUTE")) out.put("attributes", attributeCounts(filters));
        if (counters.contains("PRODUCT_TYPE")) out.put("productTypes", typeCounts(passing(filters, "PRODUCT_TYPE")));
        return out;
    }

    /** A modification's code, or a garage car's VIN or frame: the modification its profile names; null if none. */
    private static Map<String, Object> modificationOf(String code, Store.User user) {
        Map<String, Object> mod = goods.modificationByCode(code);
        return mod == null && user != null ? goods.modificationOfVehicle(garage.of(user).vehicles, code) : mod;
    }

    /**
     * The vehicle a VIN or frame names (IdentifiedVehiclesResponse): one group, its brand and model group, with the
     * one modification; no groups when nothing is known by the code.
     */
    private static Object identify(String code, Store.User user) {
        Map<String, Object> m = code == null ? null : modificationOf(code.trim(), user);
        if (m == null) return Json.wrap("IdentifiedVehiclesResponse", Json.obj("groups", List.of()));
        Map<String, Object> brand = goods.brandOfModification(m), model = Store.byId(goods.models, Store.lng(m, "modelId"));
        String group = Store.str(Store.byId(goods.modelGroups, Store.lng(model, "modelGroupId")), "name");
        Map<String, Object> modification = Json.wrap("VehicleModification", Json.obj("catalog", "", "brand", brand.get("name"),
                "name", m.get("name"), "ssd", m.get("code"), "vehicleId", String.valueOf(m.get("id")), "attributes", List.of()));
        return Json.wrap("IdentifiedVehiclesResponse", Json.obj("groups", List.of(Json.wrap("VehicleModificationGroup",
                Json.obj("brand", brand.get("name"), "catalog", "", "title", brand.get("name") + " " + group,
                        "common", List.of(Json.wrap("Attribute", Json.obj("key", "model", "name", "Модель", "value", group))),
                        "modification", List.of(modification))))));
    }

    /** The products passing every filter except the one named (null: all of them). */
    private static List<Map<String, Object>> passing(Map<String, Predicate<Map<String, Object>>> filters, String except) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : goods.products) {
            boolean ok = true;
            for (Map.Entry<String, Predicate<Map<String, Object>>> f : filters.entrySet()) {
                if (f.getKey().equals(except)) continue;
                if (!f.getValue().test(p)) {
                    ok = false;
                    break;
                }
            }
            if (ok) out.add(p);
        }
        return out;
    }

    private static boolean matchesPid(Map<String, Object> p, Map<String, Object> pid) {
        String code = Store.str(pid, "code"), value = Store.str(pid, "value");
        return value != null && norm(value).equals(norm(Store.str(p, "oem")))
                && (code == null || code.isEmpty() || "OEM".equals(code) || code.equalsIgnoreCase(PricesHandler.brandName(p)));
    }

    private static String norm(String s) {
        return s == null ? "" : s.replaceAll("[^0-9A-Za-zА-Яа-я]", "").toUpperCase();
    }

    private static boolean available(Map<String, Object> p, long agent) {
        Map<String, Object> price = ShopHandler.priceIn(p, agent);
        return price != null && Store.lng(price, "amount") > 0;
    }

    private static List<Object> manufacturerCounts(List<Map<String, Object>> products) {
        Map<Long, Map<String, Object>> counts = new LinkedHashMap<>();
        for (Map<String, Object> p : products) {
            long id = Store.lng(p, "brandId");
            Map<String, Object> c = counts.computeIfAbsent(id, k -> Json.obj("id", k, "count", 0L,
                    "name", Store.str(store.brand(k), "name")));
            c.put("count", Store.lng(c, "count") + 1);
        }
        return new ArrayList<>(counts.values());
    }

    private static List<Object> typeCounts(List<Map<String, Object>> products) {
        Map<Long, Map<String, Object>> counts = new LinkedHashMap<>();
        for (Map<String, Object> p : products) {
            long id = Store.lng(p, "productTypeId");
            Map<String, Object> c = counts.computeIfAbsent(id, k -> Json.obj("id", k, "externalId", "PT_" + k, "count", 0L,
                    "name", Store.str(goods.productType(k), "name")));
            c.put("count", Store.lng(c, "count") + 1);
        }
        return new ArrayList<>(counts.values());
    }

    /** Each attribute with the values met among the products passing the other filters. */
    private static List<Object> attributeCounts(Map<String, Predicate<Map<String, Object>>> filters) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : goods.attributes) {
            long attr = Store.lng(a, "id");
            Map<Long, Map<String, Object>> values = new LinkedHashMap<>();
            for (Map<String, Object> p : passing(filters, "ATTRIBUTE:" + attr)) {
                long v = goods.valueOf(p, attr);
                if (v == 0) continue;
                Map<String, Object> c = values.computeIfAbsent(v, k -> Json.obj("id", k, "count", 0L, "name", valueName(a, k)));
                c.put("count", Store.lng(c, "count") + 1);
            }
            if (values.isEmpty()) continue;
            out.add(Json.obj("id", attr, "attributeId", attr, "name", a.get("name"), "attributeName", a.get("name"),
                    "dataType", "LIST", "filtering", true, "multivalue", false, "fixedValues", true,
                    "values", new ArrayList<>(values.values())));
        }
        return out;
    }

    /**
     * The product as ShopHandler writes it, with its attribute values (the description as the
     * attribute the mapping names superAttributeDescription) and its images.
     */
    private static Map<String, Object> product(Map<String, Object> p, long agent, boolean withPrices) {
        Map<String, Object> out = ShopHandler.product(store, p, agent, withPrices);
        List<Object> attrs = new ArrayList<>();
        for (Map<String, Object> a : goods.attributes) {
            long v = goods.valueOf(p, Store.lng(a, "id"));
            if (v != 0) attrs.add(attributeValue(a, v));
        }
        String description = Store.str(goods.extra(p), "description");
        if (description != null) {
            long id = Store.lng(Store.map(goods.mapping, "superAttributeDescription"), "id");
            attrs.add(Json.obj("id", id, "attributeId", id, "valueId", 0, "attributeName", "Описание", "value", description,
                    "dataType", "TEXT", "listed", false, "filtering", false, "comparable", false, "multivalue", false,
                    "fixedValues", false));
        }
        out.put("attributes", attrs);
        List<Object> resources = new ArrayList<>();
        for (String image : goods.imagesOf(p)) {
            String url = "https://media-storage.store.example/products/" + image;
            resources.add(Json.obj("name", image, "png96", url, "original", url, "type", "IMAGE"));
        }
        out.put("resources", resources);
        return out;
    }

    private static Map<String, Object> attributeValue(Map<String, Object> a, long valueId) {
        return Json.obj("id", a.get("id"), "attributeId", a.get("id"), "valueId", valueId,
                "attributeName", a.get("name"), "value", valueName(a, valueId), "dataType", "LIST",
                "listed", true, "filtering", true, "comparable", true, "multivalue", false, "fixedValues", true);
    }

    private static String valueName(Map<String, Object> a, long valueId) {
        Map<String, Object> v = Store.byId(Store.list(a, "values"), valueId);
        return Store.str(v, "name");
    }

    /** The products the seed lists as related to the one with this brand and article. */
    private static Object related(Exchange ex) {
        Map<String, Object> pid = Json.obj("code", ex.pathVars.get("brand"), "value", ex.pathVars.get("oem"));
        Map<String, Object> base = null;
        for (Map<String, Object> p : goods.products) if (matchesPid(p, pid)) base = p;
        if (base == null) throw new Exchange.ApiError(404, "NOT_FOUND", "Товар не найден");
        List<Long> ids = longs(goods.related.get(String.valueOf(Store.lng(base, "id"))));
        long skip = Math.max(0, ex.qLong("skip", 0)), limit = Math.max(0, ex.qLong("limit", 50));
        List<Object> items = new ArrayList<>();
        for (long k = skip; k < ids.size() && k < skip + limit; k++) {
            Map<String, Object> p = goods.product(ids.get((int) k));
            if (p != null) items.add(product(p, 0, false));
        }
        return Json.obj("total", ids.size(), "skip", skip, "limit", limit, "products", items);
    }

    private static Object score(Exchange ex) {
        Map<String, Object> pid = Json.obj("code", ex.q("brand"), "value", ex.q("oem"));
        for (Map<String, Object> p : goods.products) {
            if (matchesPid(p, pid)) return Json.obj("score", p.get("rating"), "oem", p.get("oem"), "brand", ex.q("brand"));
        }
        throw new Exchange.ApiError(404, "NOT_FOUND", "Товар не найден");
    }

    /** "This analogue is wrong": kept with the caller's office; the article asked about must be given. */
    private static Object wrongCross(Exchange ex) {
        Map<String, Object> req = Store.map(ex.json(), "WrongCrossRequest");
        if (req == null || Store.str(req, "oem") == null || Store.str(req, "oem").isEmpty()) {
            throw new Exchange.ApiError(400, "VALIDATION_FAILED", "Не указан артикул");
        }
        goods.wrongCrosses.add(req);
        return Json.obj("Success", Json.obj("code", 200, "message", "Спасибо, мы проверим аналог"));
    }

    // ---- helpers ----

    private static List<Long> longs(Object v) {
        List<Long> out = new ArrayList<>();
        if (v instanceof List) for (Object o : (List<Object>) v) if (o instanceof Number) out.add(((Number) o).longValue());
        return out;
    }

    private static List<Long> positive(List<Long> v) {
        List<Long> out = new ArrayList<>();
        for (Long x : v) if (x > 0) out.add(x);
        return out;
    }

    private static long pathId(Exchange ex, String name) {
        return parseLong(ex.pathVars.get(name));
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            throw new Exchange.ApiError(400, "VALIDATION_FAILED", "Некорректный идентификатор: " + s);
        }
    }
}
