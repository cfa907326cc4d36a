// Stand-in for the shop's API server: the basket (shopCart) and preliminary delivery rates (orders/preliminaryRates).
package partsserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import partsserver.Router.Auth;

final class BasketHandler {

    private static final long DAY = 86_400_000L;

    private BasketHandler() {
    }

    /** The checkout state the routes serve, for the minimum amounts the offers name. */
    private static CheckoutState checkout;

    /** The amount a product is sold in whole sets of (what the basket takes). */
    static int minOrderAmount(Map<String, Object> product) {
        return checkout == null ? 1 : checkout.minOrderAmount(product);
    }

    static void routes(Router r, Store store, CheckoutState state) {
        checkout = state;
        r.api("GET", "shopCart", Auth.DEVICE, (ex, c) -> cart(c, store, state));
        r.api("POST", "shopCart", Auth.DEVICE, (ex, c) -> add(ex, c, store, state));
        r.api("DELETE", "shopCart", Auth.DEVICE, (ex, c) -> delete(ex, c, state));
        r.api("POST", "shopCart/clear", Auth.DEVICE, (ex, c) -> clear(c, state));
        r.api("GET|POST", "orders/preliminaryRates", Auth.DEVICE, (ex, c) -> preliminary(ex, store));
    }

    private static Object cart(Router.Caller c, Store store, CheckoutState state) {
        List<Object> items = new ArrayList<>();
        List<CheckoutState.Line> lines = state.basket(c);
        synchronized (lines) {
            for (CheckoutState.Line l : lines) items.add(Json.wrap("ShopCartItem", item(store, state, l)));
        }
        return Json.wrap("ShopCart", Json.obj("id", Math.abs((long) state.owner(c).hashCode()), "items", items));
    }

    /** Adds the amount to the offer's line (or sets it, when absolute); the amount must be whole sets of the minimum. */
    private static Object add(Exchange ex, Router.Caller c, Store store, CheckoutState state) {
        Map<String, Object> req = Store.map(ex.json(), "ShopCartAddRequest");
        if (req == null) throw invalid("Нет ShopCartAddRequest");
        Map<String, Object> offer = Store.map(Store.map(req, "detailOffer"), "DetailOffer");
        if (offer == null) throw invalid("Не указано предложение");
        long priceListId = Store.lng(offer, "priceListId");
        long officeId = priceListId / 100;
        Map<String, Object> product = productOf(store, offer);
        Map<String, Object> price = product == null ? null : priceIn(product, officeId);
        if (price == null) throw new Exchange.ApiError(404, "PRICE_NOT_FOUND", "PRICE_NOT_FOUND");
        int amount = (int) Store.lng(req, "amount");
        boolean absolute = Store.bool(req, "absolute");
        List<CheckoutState.Line> lines = state.basket(c);
        synchronized (lines) {
            CheckoutState.Line line = null;
            for (CheckoutState.Line l : lines) {
                if (l.priceListId == priceListId && Store.lng(l.product, "id") == Store.lng(product, "id")) line = l;
            }
            int total = absolute || line == null ? amount : line.amount + amount;
            int min = state.minOrderAmount(product);
            if (total < min || total % min != 0) {
                throw new Exchange.ApiError(400, "QUANTITY_NOT_AVAILABLE", "QUANTITY_NOT_AVAILABLE");
            }
            if (line == null) {
                line = new CheckoutState.Line(state.lineIds.getAndIncrement(), product, officeId,
                        offerId(product, officeId), priceListId);
                lines.add(line);
            }
            line.amount = total;
            Map<String, Object> context = Store.map(Store.map(req, "contextInfo"), "ItemContextInfo");
            if (context != null) line.contextInfo = context;
        }
        return success("Товар добавлен в корзину");
    }

    private static Object delete(Exchange ex, Router.Caller c, CheckoutState state) {
        Map<String, Object> req = Store.map(ex.json(), "ShopCartDeleteRequest");
        Map<String, Object> offer = Store.map(Store.map(req, "detailOffer"), "DetailOffer");
        if (offer == null) throw invalid("Не указано предложение");
        List<CheckoutState.Line> lines = state.basket(c);
        boolean removed;
        synchronized (lines) {
            removed = lines.removeIf(l -> l.offerId.equals(Store.str(offer, "offerId")) && l.priceListId == Store.lng(offer, "priceListId"));
        }
        if (!removed) throw new Exchange.ApiError(404, "NOT_FOUND", "Товара нет в корзине");
        return success("Товар удалён из корзины");
    }

    private static Object clear(Router.Caller c, CheckoutState state) {
        List<CheckoutState.Line> lines = state.basket(c);
        synchronized (lines) {
            lines.clear();
        }
        return success("Корзина очищена");
    }

    /**
     * For each date asked: when the goods, ready at the agent's office on that date, reach the
     * transportation point. Same settlement: that day, free; otherwise a day per 150 km and a fee by distance.
     */
    @SuppressWarnings("unchecked")
    private static Object preliminary(Exchange ex, Store store) {
        Map<String, Object> req = Store.map(ex.json(), "PreliminaryRequest");
        if (req == null) throw invalid("Нет PreliminaryRequest");
        Map<String, Object> office = store.office(Store.lng(req, "agentId"));
        Map<String, Object> point = pointById(store, Store.lng(req, "transportationPointId"));
        if (office == null || point == null) throw new Exchange.ApiError(404, "NOT_FOUND", "Пункт выдачи не найден");
        Map<String, Object> from = Store.point(office);
        double km = Store.distanceKm(Store.dbl(from, "latitude"), Store.dbl(from, "longitude"),
                Store.dbl(point, "latitude"), Store.dbl(point, "longitude"));
        boolean sameSettlement = Store.lng(point, "settlementId") == Store.lng(office, "settlementId");
        long days = sameSettlement ? 0 : 1 + (long) (km / 150);
        int fee = sameSettlement ? 0 : 150 + 10 * (int) (km / 10);
        List<Object> dates = new ArrayList<>();
        List<Object> asked = req.get("preliminaryDates") instanceof List ? (List<Object>) req.get("preliminaryDates") : List.of();
        for (Object d : asked) {
            long date = ShopHandler.parseDate(String.valueOf(d));
            if (date == 0) throw invalid("Некорректная дата: " + d);
            dates.add(Json.wrap("PreliminaryDateResponse", Json.obj(
                    "preliminaryDate", ShopHandler.formatDate(date),
                    "preliminaryRateResponses", List.of(Json.wrap("PreliminaryRateResponse", Json.obj(
                            "estimatedDeliveryDate", ShopHandler.formatDate(date + days * DAY),
                            "basePrice", (double) fee,
                            "additionalFee", 0,
                            "totalPrice", fee,
                            "shippingMethodId", 1,
                            "shippingMethodName", point.get("deliveryMethodName")))))));
        }
        Object company = Json.wrap("PreliminaryCompanyResponse", Json.obj(
                "transportCompanyName", point.get("transportCompanyName"),
                "transportCompanyId", point.get("transportCompanyId"),
                "preliminaryDateResponses", dates,
                "errorMessage", ""));
        return Json.wrap("ListInfo", Json.obj("total", 1, "skip", 0, "limit", 1, "data", List.of(company)));
    }

    // ---- shapes and look-ups shared with the checkout ----

    /** A basket line as ShopCartItemDTO reads it; prices and dates are those of the line's office now. */
    static Map<String, Object> item(Store store, CheckoutState state, CheckoutState.Line l) {
        Map<String, Object> p = l.product;
        Map<String, Object> price = priceIn(p, l.officeId);
        Map<String, Object> brand = store.brand(Store.lng(p, "brandId"));
        double unit = Store.dbl(price, "price");
        int bonus = (int) Math.floor(unit * state.bonusChargePercent / 100);
        int spendable = (int) Math.floor(unit * l.amount * state.maxBonusSpendPercent / 100);
        long due = System.currentTimeMillis() + Store.lng(price, "days") * DAY;
        Map<String, Object> detail = Json.wrap("Detail", Json.obj(
                "oem", p.get("oem"), "name", p.get("name"), "detailId", p.get("id"),
                "brand", Store.str(brand, "name"), "brandId", p.get("brandId"), "brandAlias", List.of()));
        Map<String, Object> detailOffer = Json.wrap("DetailOffer", Json.obj(
                "priceListId", l.priceListId, "offerId", l.offerId, "detail", detail, "selfOrder", false));
        Map<String, Object> priceItem = Json.obj(
                "availableAmount", (double) Store.lng(price, "amount"),
                "minOrderAmount", state.minOrderAmount(p),
                "price", unit,
                "maxPrice", Store.dbl(price, "maxPrice"),
                "localAvailability", Store.lng(price, "days") == 0,
                "rank", 1,
                "bonusAcquired", bonus,
                "plannedBonusAcquired", bonus,
                "bonusSpentAmountAllowed", spendable,
                "deliveryDate", ShopHandler.formatDate(due),
                "deliveryDateMin", ShopHandler.formatDate(due),
                "deliveryDateMax", ShopHandler.formatDate(due + DAY),
                "actualityDate", ShopHandler.formatDate(System.currentTimeMillis()),
                "detailOffer", detailOffer,
                "warehouseIds", List.of(l.officeId),
                "returnsAllowed", true,
                "priceListId", l.priceListId,
                "transportationDisabled", state.pickupOnly(p),
                "used", Store.bool(price, "used"));
        return Json.obj(
                "id", l.id,
                "detailOffer", detailOffer,
                "bonusSpentAmountAllowed", (double) spendable,
                "bonusAcquired", (double) bonus * l.amount,
                "contextInfo", l.contextInfo == null ? null : Json.wrap("ItemContextInfo", l.contextInfo),
                "amount", (double) l.amount,
                "price", unit,
                "product", Json.wrap("ProductInfo", Json.obj(
                        "productId", p.get("id"),
                        "productTypeId", p.get("productTypeId"),
                        "detail", Json.wrap("Detail", Json.obj("brand", Store.str(brand, "name"), "oem", p.get("oem"),
                                "brandId", p.get("brandId"), "detailId", p.get("id"), "name", p.get("name"))),
                        "mainImage", GoodsHandler.mainImage(p),
                        "images", List.of())),
                "priceItem", Json.wrap("PriceItem", priceItem));
    }

    static double unitPrice(CheckoutState.Line l) {
        return Store.dbl(priceIn(l.product, l.officeId), "price");
    }

    static long deliveryDays(CheckoutState.Line l) {
        return Store.lng(priceIn(l.product, l.officeId), "days");
    }

    /**
     * The offer's product: by detail id, else by the product id that leads the offer id, else by OEM number; else the
     * price lists' detail of the offer's brand and number.
     */
    private static Map<String, Object> productOf(Store store, Map<String, Object> offer) {
        Map<String, Object> detail = Store.map(Store.map(offer, "detail"), "Detail");
        long detailId = detail == null ? 0 : Store.lng(detail, "detailId");
        Map<String, Object> p = detailId > 0 ? Store.byId(store.products, detailId) : null;
        if (p == null && detailId > 0) p = GoodsHandler.product(detailId);
        String offerId = Store.str(offer, "offerId");
        if (p == null && offerId != null) {
            String digits = offerId.replaceAll("^\\D*(\\d+).*$", "$1");
            if (digits.matches("\\d+")) p = Store.byId(store.products, Long.parseLong(digits));
        }
        if (p == null && detail != null && Store.str(detail, "oem") != null) {
            for (Map<String, Object> x : store.products) {
                if (Store.str(detail, "oem").equalsIgnoreCase(Store.str(x, "oem"))) p = x;
            }
        }
        if (p == null && detail != null) p = PricesHandler.detail(Store.str(detail, "brand"), Store.str(detail, "oem"));
        return p;
    }

    static String offerId(Map<String, Object> product, long officeId) {
        return product.get("id") + "-" + officeId;
    }

    static Map<String, Object> priceIn(Map<String, Object> product, long officeId) {
        for (Map<String, Object> pr : Store.list(product, "prices")) if (Store.lng(pr, "officeId") == officeId) return pr;
        return null;
    }

    /** A transportation point by id: an office's own point, or one of the partners' points. */
    static Map<String, Object> pointById(Store store, long id) {
        for (Map<String, Object> o : store.offices) {
            Map<String, Object> p = Store.point(o);
            if (Store.lng(p, "id") == id) {
                Map<String, Object> copy = new java.util.LinkedHashMap<>(p);
                copy.put("settlementId", o.get("settlementId"));
                return copy;
            }
        }
        return Store.byId(store.points, id);
    }

    static Object success(String message) {
        return Json.wrap("Success", Json.obj("code", 200, "message", message));
    }

    static Exchange.ApiError invalid(String message) {
        return new Exchange.ApiError(400, "VALIDATION_FAILED", message);
    }
}
