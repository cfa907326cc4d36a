// Stand-in for the shop's API server: search by number or text and the offers for a detail (prices/*, unifiedSearch*).
package partsserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import partsserver.Router.Auth;

final class PricesHandler {

    private static final long DAY = 86_400_000L;

    private PricesHandler() {
    }

    /** The price book the routes serve, for the basket's look-up of details that only the price lists know. */
    private static PriceBook book;

    /** The detail of that brand and number, or null. */
    static Map<String, Object> detail(String brand, String oem) {
        return book == null || brand == null || oem == null ? null : book.find(brand, oem);
    }

    /** Every detail the price lists offer (each has its product card). */
    static List<Map<String, Object>> details() {
        return book == null ? List.of() : book.details;
    }

    /** A detail's or product's brand name, among the shop's brands and the price lists'. */
    static String brandName(Map<String, Object> detail) {
        return book == null ? null : book.brandName(detail);
    }

    /** The number and its analogues' numbers, normalized (where the makers' catalogues list the part). */
    static java.util.Set<String> numbers(String oem) {
        java.util.Set<String> out = new java.util.LinkedHashSet<>(List.of(PriceBook.normalize(oem)));
        if (book != null) for (Map<String, Object> d : book.byNumber(oem)) for (Map<String, Object> a : book.analogues(d)) out.add(PriceBook.normalize(Store.str(a, "oem")));
        return out;
    }

    static void routes(Router r, Store store, PriceBook book) {
        PricesHandler.book = book;
        // under partsserver.captcha=required the search's offers ask for the captcha until it is passed
        r.api("GET", "prices/details/{query}", Auth.SEARCH, (ex, c) -> details(ex, book));
        r.api("GET", "prices/prices/{brand}/{oem}", Auth.SEARCH, (ex, c) -> prices(ex, c, store, book));
        r.api("GET", "prices/pricesAdditional/{brand}/{oem}", Auth.DEVICE, (ex, c) -> additional(ex, c, store, book));
        r.api("GET", "prices/getShopsPrices/{brand}/{oem}", Auth.DEVICE, (ex, c) -> shopsPrices(ex, store, book));
        r.api("GET", "prices/getShopsPrices", Auth.DEVICE, (ex, c) -> shopsPrices(ex, store, book));
        r.api("GET", "unifiedSearch", Auth.DEVICE, (ex, c) -> unified(ex, c, store, book, false));
        r.api("GET", "unifiedSearch/products", Auth.DEVICE, (ex, c) -> unified(ex, c, store, book, true));
        r.api("GET", "unifiedSearch/registerClick", Auth.USER, (ex, c) -> registerClick(ex, c, book));
    }

    // ---- brands that carry a number (HttpTaskOEM) ----

    /** INTERNAL: details the shop's offices stock; ALL: also those only suppliers offer. */
    private static Object details(Exchange ex, PriceBook book) {
        boolean all = !"INTERNAL".equalsIgnoreCase(ex.q("pricesSource") == null ? "INTERNAL" : ex.q("pricesSource"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> d : book.byNumber(ex.pathVars.get("query"))) {
            if (book.internalOffers(d).isEmpty() && (!all || book.externalOffers(d).isEmpty())) continue;
            out.add(detail(book, d));
        }
        return Json.wrap("DetailsResponse", Json.obj("details", out));
    }

    // ---- offers (HttpTaskBrandOEM, HttpTaskBrandOEMPricesAdditional) ----

    private static Object prices(Exchange ex, Router.Caller c, Store store, PriceBook book) {
        Map<String, Object> d = requested(ex, book);
        String source = ex.q("pricesSource") == null ? "INTERNAL" : ex.q("pricesSource").toUpperCase(Locale.ROOT);
        boolean internal = !source.equals("EXTERNAL"), external = !source.equals("INTERNAL");
        Map<String, Object> office = book.office(ex.qLong("selectedAgentId", 0), c, ex.qLong("settlementId", 0));
        Map<Long, String> warehouses = new LinkedHashMap<>();
        List<Object> requested = new ArrayList<>();
        addOffers(requested, store, book, d, office, internal, external, warehouses);
        List<Object> others = new ArrayList<>();
        if (!"false".equals(ex.q("allowCrosses"))) {
            for (Map<String, Object> a : book.analogues(d)) addOffers(others, store, book, a, office, internal, external, warehouses);
        }
        List<Object> stocks = new ArrayList<>();
        for (Map.Entry<Long, String> w : warehouses.entrySet()) {
            stocks.add(Json.wrap("Warehouse", Json.obj("id", w.getKey(), "name", w.getValue())));
        }
        return Json.wrap("PricesResponse", Json.obj(
                "location", location(store, office),
                "originalDetail", detail(book, d),
                "warehouses", stocks,
                "requested", requested,
                "prices", new ArrayList<>(),
                "pricesOther", others));
    }

    // ---- a detail in the shop's offices (HttpTaskGetShopsPrices, PricingService.shopsPrices) ----

    /** Per office asked for, the detail's offers it stocks itself, cheapest first; none for an empty brand or number. */
    private static Object shopsPrices(Exchange ex, Store store, PriceBook book) {
        List<Object> items = new ArrayList<>();
        String brand = ex.pathVars.get("brand"), oem = ex.pathVars.get("oem");
        Map<String, Object> d = brand == null || oem == null || brand.isEmpty() || oem.isEmpty() ? null : requested(ex, book);
        String ids = ex.q("serviceOfficeIds") == null ? "" : ex.q("serviceOfficeIds");
        for (String id : d == null ? new String[0] : ids.split(",")) {
            Map<String, Object> office = id.trim().matches("\\d+") ? store.office(Long.parseLong(id.trim())) : null;
            if (office == null) continue;
            List<Map<String, Object>> own = new ArrayList<>();
            for (Map<String, Object> p : book.internalOffers(d)) {
                if (Store.lng(p, "officeId") != Store.lng(office, "id") || Store.lng(p, "amount") <= 0) continue;
                own.add(priceItem(book, d, Store.lng(office, "id"), Store.lng(office, "id") * 100 + 1, p, Store.lng(p, "days"), 100,
                        Store.lng(p, "days") == 0, actionInfo(store, book, d, Store.lng(office, "id"), p)));
            }
            own.sort(Comparator.comparingDouble(m -> Store.dbl(Store.map(m, "PriceItem"), "price")));
            List<Object> blocks = own.isEmpty() ? List.of()
                    : List.of(Json.wrap("DetailPrice", Json.obj("detail", detail(book, d), "prices", new ArrayList<Object>(own))));
            items.add(Json.wrap("ShopsPricesResponseItem", Json.obj("serviceOfficeId", Store.lng(office, "id"), "detailPrices", blocks)));
        }
        return Json.wrap("ShopsPricesResponse", Json.obj("shopsPricesResponseItems", items));
    }

    /** The suppliers' offers for the detail and its analogues. */
    private static Object additional(Exchange ex, Router.Caller c, Store store, PriceBook book) {
        Map<String, Object> d = requested(ex, book);
        Map<String, Object> office = book.office(ex.qLong("selectedAgentId", 0), c, ex.qLong("settlementId", 0));
        List<Object> blocks = new ArrayList<>();
        addOffers(blocks, store, book, d, office, false, true, new LinkedHashMap<>());
        for (Map<String, Object> a : book.analogues(d)) addOffers(blocks, store, book, a, office, false, true, new LinkedHashMap<>());
        List<Object> renamed = new ArrayList<>();
        for (Object b : blocks) renamed.add(Json.wrap("DetailPriceDTO", ((Map<?, ?>) b).get("DetailPrice")));
        return Json.wrap("PricesAdditionalResponse", Json.obj("location", location(store, office), "prices", renamed));
    }

    private static Map<String, Object> requested(Exchange ex, PriceBook book) {
        Map<String, Object> d = book.find(ex.pathVars.get("brand"), ex.pathVars.get("oem"));
        if (d == null) {
            throw new Exchange.ApiError(404, "DETAIL_NOT_FOUND",
                    "Деталь " + ex.pathVars.get("brand") + " " + ex.pathVars.get("oem") + " не найдена");
        }
        return d;
    }

    /** Adds one DetailPrice block with the detail's offers, cheapest first; none when it has no offers. */
    private static void addOffers(List<Object> into, Store store, PriceBook book, Map<String, Object> d, Map<String, Object> office,
                                  boolean internal, boolean external, Map<Long, String> warehouses) {
        long agent = office == null ? 0 : Store.lng(office, "id");
        long settlement = office == null ? 0 : Store.lng(office, "settlementId");
        List<Map<String, Object>> items = new ArrayList<>();
        if (internal) {
            for (Map<String, Object> p : book.internalOffers(d)) {
                Map<String, Object> from = store.office(Store.lng(p, "officeId"));
                if (from == null || Store.lng(p, "amount") <= 0) continue;
                // from another office of the same town it takes a day more, from another town three
                long days = Store.lng(p, "days") + (Store.lng(from, "id") == agent ? 0
                        : Store.lng(from, "settlementId") == settlement ? 1 : 3);
                items.add(priceItem(book, d, Store.lng(from, "id"), Store.lng(from, "id") * 100 + 1, p, days, 100,
                        Store.lng(from, "id") == agent && days == 0, actionInfo(store, book, d, agent, p)));
                warehouses.put(Store.lng(from, "id"), Store.str(from, "name"));
            }
        }
        if (external) {
            for (Map<String, Object> p : book.externalOffers(d)) {
                Map<String, Object> s = book.supplier(Store.lng(p, "supplierId"));
                items.add(priceItem(book, d, Store.lng(s, "id"), Store.lng(s, "id") * 100 + 2, p, Store.lng(s, "days"),
                        Store.lng(s, "reliability"), false, actionInfo(store, book, d, agent, p)));
                warehouses.put(Store.lng(s, "id"), Store.str(s, "name"));
            }
        }
        if (items.isEmpty()) return;
        items.sort(Comparator.comparingDouble(m -> Store.dbl(Store.map(m, "PriceItem"), "price")));
        into.add(Json.wrap("DetailPrice", Json.obj("prices", new ArrayList<Object>(items))));
    }

    private static Map<String, Object> priceItem(PriceBook book, Map<String, Object> d, long warehouseId, long priceListId,
                                                 Map<String, Object> p, long days, long reliability, boolean local, Object action) {
        long now = System.currentTimeMillis();
        long due = now + days * DAY;
        Map<String, Object> item = Json.obj(
                "price", p.get("price"),
                "maxPrice", p.containsKey("maxPrice") ? p.get("maxPrice") : p.get("price"),
                "availableAmount", Store.lng(p, "amount"),
                "minOrderAmount", BasketHandler.minOrderAmount(d),
                "supplierReliability", reliability,
                "localAvailability", local,
                "actualityDate", ShopHandler.formatDate(now),
                "deliveryDate", ShopHandler.formatDate(due),
                "deliveryDateMin", ShopHandler.formatDate(due),
                "deliveryDateMax", ShopHandler.formatDate(due + DAY),
                "returnsAllowed", true,
                "used", Store.bool(p, "used"),
                "marketingActionInfo", action,
                "warehouseIds", List.of(warehouseId),
                "detailOffer", Json.wrap("DetailOffer", Json.obj(
                        "offerId", BasketHandler.offerId(d, warehouseId),
                        "priceListId", priceListId,
                        "detail", detail(book, d))));
        // a used offer's wear, the seller's note and its photos
        for (String k : List.of("wearPercent", "comment", "images")) if (p.containsKey(k)) item.put(k, p.get(k));
        return Json.wrap("PriceItem", item);
    }

    /** The running action that names the detail's brand in the office, with the offer's discount; id 0 where none does. */
    private static Object actionInfo(Store store, PriceBook book, Map<String, Object> d, long agent, Map<String, Object> p) {
        double price = Store.dbl(p, "price"), max = p.containsKey("maxPrice") ? Store.dbl(p, "maxPrice") : price;
        long now = System.currentTimeMillis();
        for (Map<String, Object> a : store.marketingActions) {
            List<?> brands = (List<?>) a.get("brands"), offices = (List<?>) a.get("officeIds");
            if (brands == null || !brands.contains(book.brandName(d)) || ShopHandler.parseDate(Store.str(a, "activeFrom")) > now
                    || ShopHandler.parseDate(Store.str(a, "activeTo")) < now) continue;
            if (offices != null && !offices.isEmpty() && !offices.contains(agent)) continue;
            return Json.wrap("MarketingActionInfo", Json.obj("marketingActionId", a.get("id"), "marketingActionName", a.get("name"),
                    "marketingDiscountPercent", max > price ? Math.round((max - price) * 100 / max) : 0, "marketingDiscountSum", max - price));
        }
        return Json.wrap("MarketingActionInfo", Json.obj("marketingActionId", 0, "marketingActionName", "",
                "marketingDiscountPercent", 0, "marketingDiscountSum", 0));
    }

    private static Map<String, Object> detail(PriceBook book, Map<String, Object> d) {
        return Json.wrap("Detail", Json.obj(
                "detailId", d.get("id"),
                "brandId", d.get("brandId"),
                "brand", book.brandName(d),
                "oem", d.get("oem"),
                "name", d.get("name")));
    }

    private static Object location(Store store, Map<String, Object> office) {
        Map<String, Object> settlement = office == null ? null : store.settlement(Store.lng(office, "settlementId"));
        Map<String, Object> region = settlement == null ? null : store.region(Store.lng(settlement, "regionId"));
        return Json.wrap("PricesLocation", Json.obj("places", List.of(Json.wrap("Place", Json.obj(
                "regionName", Store.str(region, "name"),
                "settlementName", Store.str(settlement, "name"))))));
    }

    // ---- unified search (HttpTaskUserUnifiedSearch) ----

    /**
     * Details (or, on unifiedSearch/products, the shop's products) whose number holds the query's
     * number, or whose name holds every word of it. A query that is exactly a number that some
     * brand carries gets the suggested action DETAILS_BY_OEM; the words that are a vehicle's VIN or frame
     * in the makers' catalogues are its autodetected vins.
     */
    private static Object unified(Exchange ex, Router.Caller c, Store store, PriceBook book, boolean products) {
        String text = ex.q("query") == null ? "" : ex.q("query").trim();
        PriceBook.Query query = book.remember(text, c.userToken);
        int skip = (int) Math.max(0, ex.qLong("skip", 0));
        int limit = (int) Math.max(0, ex.qLong("limit", 25));
        long agent = ex.qLong("selectedAgentId", c.selectedOfficeId() == null ? 0 : c.selectedOfficeId());
        Map<String, Object> office = book.office(agent, c, ex.qLong("settlementId", 0));

        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> d : products ? store.products : book.details) {
            if (matches(book, d, text)) found.add(d);
        }
        List<Object> items = new ArrayList<>();
        for (int k = skip; k < found.size() && k < skip + limit; k++) {
            Map<String, Object> d = found.get(k);
            List<Object> prices = new ArrayList<>();
            List<Object> blocks = new ArrayList<>();
            addOffers(blocks, store, book, d, office, true, false, new LinkedHashMap<>());
            if (!blocks.isEmpty()) {
                // the best offer: the first of the cheapest-first block
                Map<?, ?> block = (Map<?, ?>) ((Map<?, ?>) blocks.get(0)).get("DetailPrice");
                prices.add(((List<?>) block.get("prices")).get(0));
            }
            if (products) {
                items.add(Json.wrap("Item", Json.obj(
                        "product", Json.wrap("Product", Json.obj(
                                "productId", d.get("id"), "brand", book.brandName(d), "name", d.get("name"),
                                "oem", d.get("oem"), "categoryId", d.get("productTypeId"), "imageUrl", null,
                                "score", d.get("rating"), "attributes", new ArrayList<>())),
                        "prices", prices)));
            } else {
                items.add(Json.wrap("Item", Json.obj(
                        "detail", detail(book, d),
                        "highlights", List.of(Json.wrap("Highlight", Json.obj(
                                "highlightText", highlight(Store.str(d, "name"), text),
                                "plainText", Store.str(d, "name")))),
                        "prices", prices)));
            }
        }
        List<String> oems = new ArrayList<>(), brands = new ArrayList<>();
        for (Map<String, Object> d : book.byNumber(text)) {
            if (!oems.contains(Store.str(d, "oem"))) oems.add(Store.str(d, "oem"));
            brands.add(book.brandName(d));
        }
        Object suggested = oems.size() == 1
                ? Json.wrap("SuggestedAction", Json.obj("type", "DETAILS_BY_OEM", "oem", oems.get(0), "brand", null, "vin", null))
                : null;
        Map<String, Object> detected = Json.obj("brands", brands, "oems", oems);
        List<String> vins = VehicleCatalogsHandler.codes(text);
        if (!vins.isEmpty()) detected.put("vins", vins);
        return Json.wrap("UnifiedSearchResponse", Json.obj(
                "queryId", query.id,
                "total", found.size(),
                "skip", skip,
                "limit", limit,
                "suggestedAction", suggested,
                "autodetectedInfo", Json.wrap("AutodetectedInfo", detected),
                "categories", categories(store, text),
                "items", items));
    }

    private static boolean matches(PriceBook book, Map<String, Object> d, String text) {
        String number = PriceBook.normalize(text);
        if (number.length() >= 3 && PriceBook.normalize(Store.str(d, "oem")).contains(number)) return true;
        String haystack = (Store.str(d, "name") + " " + book.brandName(d)).toLowerCase(Locale.ROOT);
        String[] words = text.toLowerCase(Locale.ROOT).split("\\s+");
        boolean any = false;
        for (String w : words) {
            if (w.isEmpty()) continue;
            if (!haystack.contains(stem(w))) return false;
            any = true;
        }
        return any;
    }

    /** A Russian word without its last two letters ("колодки" → "колод"), so its other forms match too. */
    private static String stem(String word) {
        return word.length() > 5 && Character.UnicodeBlock.of(word.charAt(0)) == Character.UnicodeBlock.CYRILLIC
                ? word.substring(0, word.length() - 2) : word;
    }

    private static String highlight(String name, String text) {
        String out = name;
        for (String w : text.split("\\s+")) {
            String s = stem(w.toLowerCase(Locale.ROOT));
            int at = s.isEmpty() ? -1 : out.toLowerCase(Locale.ROOT).indexOf(s);
            if (at >= 0) out = out.substring(0, at) + "<em>" + out.substring(at, at + s.length()) + "</em>" + out.substring(at + s.length());
        }
        return out;
    }

    /** The catalogue's product groups whose name holds a word of the query. */
    private static List<Object> categories(Store store, String text) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> top : store.groups) {
            for (Map<String, Object> g : Store.list(top, "groups")) {
                String name = Store.str(g, "name").toLowerCase(Locale.ROOT);
                for (String w : text.toLowerCase(Locale.ROOT).split("\\s+")) {
                    if (w.length() < 4 || !name.contains(stem(w))) continue;
                    out.add(Json.wrap("Category", Json.obj(
                            "categoryId", g.get("id"), "code", g.get("code"), "name", g.get("name"),
                            "suggestedAttributeFilters", new ArrayList<>())));
                    break;
                }
            }
        }
        return out;
    }

    private static Object registerClick(Exchange ex, Router.Caller c, PriceBook book) {
        if (ex.q("brand") == null || ex.q("oem") == null) {
            throw new Exchange.ApiError(400, "VALIDATION_FAILED", "Не указаны бренд и номер");
        }
        book.clicks.add(new PriceBook.Click(c.userToken, ex.q("brand"), ex.q("oem"), ex.qLong("queryId", 0)));
        return Json.wrap("Status", Json.obj("status", "OK"));
    }
}
