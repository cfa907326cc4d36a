// Stand-in for the shop's API server: the goods of a marketing action (MarketingService's products endpoints, and the
// action and product-type filters of gcs/product/search that ProductsAsPromotionsPresenter sends).
package partsserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import partsserver.Router.Auth;

final class PromotionsHandler {

    private PromotionsHandler() {
    }

    static void routes(Router r, Store store) {
        r.api("GET", "products/search/marketingActionId/{id}", Auth.DEVICE, (ex, c) -> products(ex, store));
        r.api("GET", "products/productType/marketingActionId/{id}", Auth.DEVICE, (ex, c) -> productTypes(ex, store));
    }

    /** The action running now with this id, or a 404 in the app's error shape. */
    static Map<String, Object> action(Store store, long id) {
        Map<String, Object> a = Store.byId(store.marketingActions, id);
        long now = System.currentTimeMillis();
        if (a == null || ShopHandler.parseDate(Store.str(a, "activeFrom")) > now || ShopHandler.parseDate(Store.str(a, "activeTo")) < now) {
            throw new Exchange.ApiError(404, "MARKETING_ACTION_NOT_FOUND", "Акция не найдена или завершилась");
        }
        return a;
    }

    /** Whether the product is in the action: of one of its brands (or any brand), sold in one of its offices (or any). */
    static boolean inAction(Store store, Map<String, Object> action, Map<String, Object> product, long agent) {
        String brand = Store.str(store.brand(Store.lng(product, "brandId")), "name");
        List<?> brands = (List<?>) action.get("brands");
        if (!Store.bool(action, "forAllBrands") && (brands == null || !brands.contains(brand))) return false;
        List<?> offices = (List<?>) action.get("officeIds");
        return agent <= 0 || offices == null || offices.isEmpty() || offices.contains(agent);
    }

    /** Whether the product is in at least one of the running actions named (by id) in a gcs search's availability. */
    static boolean inAnyAction(Store store, List<?> actionIds, Map<String, Object> product, long agent) {
        for (Object id : actionIds) {
            Map<String, Object> a;
            try {
                a = action(store, ((Number) id).longValue());
            } catch (Exchange.ApiError e) {
                continue;
            }
            if (inAction(store, a, product, agent)) return true;
        }
        return false;
    }

    /** The counters a gcs search asks for, over the products it found: product types, makers, running actions. */
    static void counters(Store store, Map<String, Object> req, List<Map<String, Object>> found, long agent, Map<String, Object> into) {
        List<?> counters = req.get("counters") instanceof List ? (List<?>) req.get("counters") : List.of();
        if (counters.contains("PRODUCT_TYPE")) {
            Map<Long, Map<String, Object>> types = new LinkedHashMap<>();
            for (Map<String, Object> p : found) {
                long id = Store.lng(p, "productTypeId");
                types.computeIfAbsent(id, k -> Json.obj("id", k, "name", typeName(store.groups, k), "count", 0))
                        .merge("count", 1, (x, y) -> ((Integer) x) + 1);
            }
            into.put("productTypes", new ArrayList<>(types.values()));
        }
        if (counters.contains("MANUFACTURER")) {
            Map<Long, Map<String, Object>> makers = new LinkedHashMap<>();
            for (Map<String, Object> p : found) {
                long id = Store.lng(p, "brandId");
                makers.computeIfAbsent(id, k -> Json.obj("id", k, "name", Store.str(store.brand(k), "name"), "count", 0))
                        .merge("count", 1, (x, y) -> ((Integer) x) + 1);
            }
            into.put("manufacturers", new ArrayList<>(makers.values()));
        }
        into.put("marketingActions", actionCounts(store, found, agent));
    }

    /** The running actions that hold some of the products, each with how many. */
    static List<Object> actionCounts(Store store, List<Map<String, Object>> found, long agent) {
        List<Object> actions = new ArrayList<>();
        for (Map<String, Object> a : store.marketingActions) {
            int count = 0;
            for (Map<String, Object> p : found) {
                try {
                    if (inAction(store, action(store, Store.lng(a, "id")), p, agent)) count++;
                } catch (Exchange.ApiError e) {
                    break;
                }
            }
            if (count > 0) actions.add(Json.obj("id", a.get("id"), "name", a.get("name"), "count", count));
        }
        return actions;
    }

    private static String typeName(List<Map<String, Object>> groups, long productTypeId) {
        for (Map<String, Object> g : groups) {
            if (g.get("productTypeId") != null && Store.lng(g, "productTypeId") == productTypeId) return Store.str(g, "name");
            String inner = typeName(Store.list(g, "groups"), productTypeId);
            if (inner != null) return inner;
        }
        return null;
    }

    private static List<Map<String, Object>> goods(Exchange ex, Store store) {
        Map<String, Object> a = action(store, Long.parseLong(ex.pathVars.get("id")));
        long agent = ex.qLong("selectedAgentId", 0);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : store.products) if (inAction(store, a, p, agent)) out.add(p);
        return out;
    }

    /** One page of the action's products, with the prices of the agent's office. */
    private static Object products(Exchange ex, Store store) {
        long agent = ex.qLong("selectedAgentId", 0);
        List<Map<String, Object>> found = goods(ex, store);
        int skip = (int) Math.max(0, ex.qLong("skip", 0));
        int limit = (int) Math.max(0, ex.qLong("limit", 20));
        List<Object> data = new ArrayList<>();
        double min = Double.MAX_VALUE, max = 0;
        for (int k = skip; k < found.size() && k < skip + limit; k++) {
            Map<String, Object> p = found.get(k);
            List<Object> prices = new ArrayList<>();
            for (Map<String, Object> pr : Store.list(p, "prices")) {
                if (agent > 0 && Store.lng(pr, "officeId") != agent) continue;
                min = Math.min(min, Store.dbl(pr, "price"));
                max = Math.max(max, Store.dbl(pr, "price"));
                prices.add(Json.wrap("PriceItem", Json.obj(
                        "price", pr.get("price"), "maxPrice", pr.get("maxPrice"), "availableAmount", Store.lng(pr, "amount"),
                        "deliveryDate", ShopHandler.formatDate(System.currentTimeMillis() + Store.lng(pr, "days") * 86_400_000L),
                        "warehouseIds", List.of(Store.lng(pr, "officeId")))));
            }
            data.add(Json.wrap("ProductInfo", Json.obj(
                    "productId", p.get("id"), "productTypeId", p.get("productTypeId"),
                    "detail", Json.wrap("Detail", Json.obj("detailId", p.get("id"), "brandId", p.get("brandId"),
                            "brand", Store.str(store.brand(Store.lng(p, "brandId")), "name"), "oem", p.get("oem"), "name", p.get("name"))),
                    "prices", prices, "attributes", new ArrayList<>(), "mainImage", null)));
        }
        return Json.wrap("ProductSearchResponse", Json.obj(
                "skip", skip, "limit", limit, "total", found.size(),
                "offersTotalInfo", Json.wrap("ProductOffersTotalInfo", Json.obj(
                        "minPrice", data.isEmpty() || min == Double.MAX_VALUE ? 0.0 : min, "maxPrice", max,
                        "minDeliverySeconds", 0, "maxDeliverySeconds", 0)),
                "brands", new ArrayList<>(), "attributes", new ArrayList<>(), "data", data));
    }

    /** The product types of the action's products. */
    private static Object productTypes(Exchange ex, Store store) {
        Map<Long, Object> types = new LinkedHashMap<>();
        for (Map<String, Object> p : goods(ex, store)) {
            long id = Store.lng(p, "productTypeId");
            types.putIfAbsent(id, Json.wrap("ProductTypeInfo", Json.obj(
                    "id", id, "name", typeName(store.groups, id), "applicabilitySupported", false,
                    "vinApplicabilitySupported", false, "attributes", new ArrayList<>())));
        }
        return Json.wrap("ListInfo", Json.obj("total", types.size(), "skip", 0, "limit", types.size(),
                "data", new ArrayList<>(types.values())));
    }
}
