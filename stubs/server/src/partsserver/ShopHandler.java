// Stand-in for the shop's API server: what the Shop page shows (product groups, marketing actions, top products, support phone).
package partsserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import partsserver.Router.Auth;

final class ShopHandler {

    private ShopHandler() {
    }

    static void routes(Router r, Store store) {
        r.api("GET", "products/groups", Auth.DEVICE, (ex, c) -> groups(store));
        r.api("GET", "bonus/marketingActions", Auth.DEVICE, (ex, c) -> actions(store, 0));
        r.api("GET", "bonus/marketingActions/{agentId}", Auth.DEVICE,
                (ex, c) -> actions(store, parseLong(ex.pathVars.get("agentId"))));
        r.api("POST", "gcs/product/search", Auth.DEVICE, (ex, c) -> search(ex, c, store));
        r.api("GET", "feedback/phone", Auth.DEVICE, (ex, c) -> phone(ex, c, store));
    }

    // ---- product groups (HttpTaskCategoriesTree → RootActivity.parseCategoriesTreeJSON) ----

    private static Object groups(Store store) {
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> g : store.groups) data.add(group(g));
        return Json.wrap("ListInfo", Json.obj("total", data.size(), "skip", 0, "limit", data.size(), "data", data));
    }

    private static Object group(Map<String, Object> g) {
        List<Object> children = null;
        if (g.get("groups") != null) {
            children = new ArrayList<>();
            for (Map<String, Object> child : Store.list(g, "groups")) children.add(group(child));
        }
        return Json.wrap("ProductGroup", Json.obj(
                "id", g.get("id"), "name", g.get("name"), "code", g.get("code"),
                "productTypeId", g.get("productTypeId"), "groups", children));
    }

    // ---- marketing actions (MarketingService.getMarketingActions) ----

    /** The actions running now, for one office (agentId > 0) or for all. */
    private static Object actions(Store store, long agentId) {
        long now = System.currentTimeMillis();
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> a : store.marketingActions) {
            if (parseDate(Store.str(a, "activeFrom")) > now || parseDate(Store.str(a, "activeTo")) < now) continue;
            List<?> offices = (List<?>) a.get("officeIds");
            if (agentId > 0 && offices != null && !offices.isEmpty() && !offices.contains(agentId)) continue;
            data.add(Json.wrap("MarketingActionDetail", Json.obj(
                    "id", a.get("id"), "name", a.get("name"),
                    "activeFrom", a.get("activeFrom"), "activeTo", a.get("activeTo"),
                    "forAllBrands", a.get("forAllBrands"), "brands", a.get("brands"),
                    "articleId", a.get("articleId"), "articleUrl", a.get("articleUrl"))));
        }
        return Json.wrap("ListInfo", Json.obj("total", data.size(), "skip", 0, "limit", data.size(), "data", data));
    }

    // ---- product search (GCSEndpoints.gcsSearch: top products, users' choice) ----

    /**
     * Filters by product types, categories (groups, with their subgroups), availability in the
     * agent's office, and whether a product has orders or offer requests; sorts by the requested
     * fields and returns one page. Prices are those of the agent's office.
     */
    @SuppressWarnings("unchecked")
    private static Object search(Exchange ex, Router.Caller c, Store store) {
        Map<String, Object> req = ex.json();
        // The catalogue's filtered lists and the product card send FiltersSettingsDTO / RequestProductDTO.
        if (!req.containsKey("exactArticleMatch")) return GoodsHandler.search(req, c.user);
        Map<String, Object> availability = Store.map(req, "availability");
        long agent = Store.lng(req, req.containsKey("selectedAgentId") ? "selectedAgentId" : "agent");
        if (agent <= 0 && availability != null) agent = Store.lng(availability, "id");
        boolean onlyAvailable = availability != null && !Boolean.FALSE.equals(availability.get("available"));
        boolean withPrices = !Boolean.FALSE.equals(req.get("withPrices"));
        List<Long> types = new ArrayList<>();
        if (req.get("productTypes") instanceof List) {
            for (Object o : (List<Object>) req.get("productTypes")) if (o instanceof Number && ((Number) o).longValue() > 0) types.add(((Number) o).longValue());
        }
        List<Object> cats = req.get("categories") instanceof List ? (List<Object>) req.get("categories")
                : req.get("productGroups") instanceof List ? (List<Object>) req.get("productGroups") : List.of();
        List<Long> categories = new ArrayList<>();
        for (Object o : cats) if (o instanceof Number && ((Number) o).longValue() > 0) categories.add(((Number) o).longValue());

        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> p : store.products) {
            if (!types.isEmpty() && !types.contains(Store.lng(p, "productTypeId"))) continue;
            if (!categories.isEmpty() && categoryPath(store, Store.lng(p, "groupId")).stream().noneMatch(categories::contains)) continue;
            if (Boolean.TRUE.equals(req.get("hasOfferRequest")) && Store.lng(p, "offerRequestCount") <= 0) continue;
            if (Boolean.TRUE.equals(req.get("hasOrder")) && Store.lng(p, "orderCount") <= 0) continue;
            Map<String, Object> price = priceIn(p, agent);
            if (onlyAvailable && (price == null || Store.lng(price, "amount") <= 0)) continue;
            if (availability != null && availability.get("marketingAction") instanceof List
                    && !PromotionsHandler.inAnyAction(store, (List<?>) availability.get("marketingAction"), p, agent)) continue;
            found.add(p);
        }
        Comparator<Map<String, Object>> order = null;
        if (req.get("sort") instanceof List) {
            for (Object o : (List<Object>) req.get("sort")) {
                Map<String, Object> sort = (Map<String, Object>) o;
                final long a = agent;
                String field = Store.str(sort, "field");
                Comparator<Map<String, Object>> by;
                if ("ORDER_COUNT".equals(field)) by = Comparator.comparingLong(p -> Store.lng(p, "orderCount"));
                else if ("OFFER_REQUEST_COUNT".equals(field)) by = Comparator.comparingLong(p -> Store.lng(p, "offerRequestCount"));
                else if ("RATING".equals(field)) by = Comparator.comparingDouble(p -> Store.dbl(p, "rating"));
                else if ("PRICE".equals(field)) by = Comparator.comparingDouble(p -> priceIn(p, a) == null ? Double.MAX_VALUE : Store.dbl(priceIn(p, a), "price"));
                else if ("NAME".equals(field)) by = Comparator.comparing(p -> Store.str(p, "name"));
                else continue;
                if (!"ASC".equalsIgnoreCase(Store.str(sort, "direction"))) by = by.reversed();
                order = order == null ? by : order.thenComparing(by);
            }
        }
        if (order != null) found.sort(order);

        Map<String, Object> paging = Store.map(req, "paging");
        int limit = paging == null || paging.get("limit") == null ? 10 : (int) Store.lng(paging, "limit");
        int skip = paging == null ? 0 : (int) Store.lng(paging, paging.containsKey("skip") ? "skip" : "offset");
        List<Object> items = new ArrayList<>();
        for (int k = Math.max(0, skip); k < found.size() && k < skip + limit; k++) {
            items.add(product(store, found.get(k), agent, withPrices));
        }
        Map<String, Object> answer = Json.obj("products", items, "total", found.size(), "skip", skip, "limit", limit);
        PromotionsHandler.counters(store, req, found, agent, answer);
        return answer;
    }

    static Map<String, Object> product(Store store, Map<String, Object> p, long agent, boolean withPrices) {
        String brand = PricesHandler.brandName(p);
        Map<String, Object> price = priceIn(p, agent);
        Map<String, Object> office = store.office(agent);
        Map<String, Object> settlement = office == null ? null : store.settlement(Store.lng(office, "settlementId"));
        String now = formatDate(System.currentTimeMillis());
        List<Object> prices = new ArrayList<>();
        if (withPrices && price != null) {
            long due = System.currentTimeMillis() + Store.lng(price, "days") * 86_400_000L;
            prices.add(Json.obj(
                    "rank", 1,
                    "price", price.get("price"),
                    "priceListId", agent * 100 + 1,
                    "maxPrice", price.get("maxPrice"),
                    "availableAmount", (double) Store.lng(price, "amount"),
                    "minOrderAmount", BasketHandler.minOrderAmount(p),
                    "deliveryDate", formatDate(due),
                    "deliveryDateMin", formatDate(due),
                    "deliveryDateMax", formatDate(due + 86_400_000L),
                    "actualityDate", now,
                    "localAvailability", Store.lng(price, "days") == 0,
                    "returnsAllowed", true,
                    "warehouseIds", List.of(agent),
                    "used", false,
                    "detailOffer", Json.obj("offerId", BasketHandler.offerId(p, agent), "priceListId", agent * 100 + 1,
                            "selfOrder", false, "detail", detail(store, p))));
        }
        return Json.obj(
                "id", p.get("id"),
                "externalId", "P" + p.get("id"),
                "name", p.get("name"),
                "productTypeId", p.get("productTypeId"),
                "categoryIds", categoryPath(store, Store.lng(p, "groupId")),
                "rating", p.get("rating"),
                "reviewCount", ReviewsHandler.countOf(brand, Store.str(p, "oem")),
                "topOrder", Store.lng(p, "orderCount") >= 200,
                "topOfferRequest", Store.lng(p, "offerRequestCount") >= 50,
                "manufacturer", Json.obj("id", p.get("brandId"), "name", brand),
                "pids", List.of(Json.obj("code", "OEM", "alias", false, "value", p.get("oem"))),
                "resources", List.of(),
                "attributes", List.of(),
                "availability", Json.obj(
                        "id", agent,
                        "regionId", settlement == null ? null : settlement.get("regionId"),
                        "available", price != null && Store.lng(price, "amount") > 0,
                        "currencyCode", 643,
                        "actualityDate", now),
                "price", Json.obj(
                        "detail", detail(store, p),
                        "prices", prices));
    }

    /** The product as a price's detail. */
    static Map<String, Object> detail(Store store, Map<String, Object> p) {
        return Json.obj(
                "oem", p.get("oem"),
                "name", p.get("name"),
                "brand", PricesHandler.brandName(p),
                "brandId", p.get("brandId"),
                "detailId", p.get("id"),
                "additionalInfo", "",
                "brandAlias", List.of());
    }

    static Map<String, Object> priceIn(Map<String, Object> product, long agent) {
        for (Map<String, Object> pr : Store.list(product, "prices")) if (Store.lng(pr, "officeId") == agent) return pr;
        return null;
    }

    /** The group's id and those of the groups above it. */
    static List<Long> categoryPath(Store store, long groupId) {
        List<Long> path = new ArrayList<>();
        findPath(store.groups, groupId, path);
        return path;
    }

    private static boolean findPath(List<Map<String, Object>> level, long id, List<Long> path) {
        for (Map<String, Object> g : level) {
            path.add(Store.lng(g, "id"));
            if (Store.lng(g, "id") == id || findPath(Store.list(g, "groups"), id, path)) return true;
            path.remove(path.size() - 1);
        }
        return false;
    }

    // ---- support phone (HttpTaskGetFeedbackPhone; the Shop page's call card shows it) ----

    private static Object phone(Exchange ex, Router.Caller c, Store store) {
        Map<String, Object> office = store.office(ex.qLong("selectedAgentId", 0));
        if (office == null) {
            long sid = ex.qLong("settlementId", c.settlementId() == null ? 0 : c.settlementId());
            List<Map<String, Object>> here = store.officesIn(sid);
            office = here.isEmpty() ? null : here.get(0);
        }
        String phone = office == null ? store.defaultFeedbackPhone : Store.str(office, "phone");
        return Json.wrap("FeedbackPhone", Json.obj("phone", phone));
    }

    // ---- dates as the app's DateDeserializer reads them ----

    static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date(millis));
    }

    static long parseDate(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(s).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            throw new Exchange.ApiError(400, "VALIDATION_FAILED", "Некорректный идентификатор: " + s);
        }
    }
}
