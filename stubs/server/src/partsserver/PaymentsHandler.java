// Stand-in for the shop's API server and its payment gateway (payments/*): gate codes, payment links, the gateway's card
// form, payment requests, saved cards, mobile (Google Pay) payments and invoices as PDF. Every payment stays unpaid
// (CREATED) until the gateway form is submitted: only a caller's own POST to payments/form/{id} pays it.
package partsserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import partsserver.Router.Auth;

final class PaymentsHandler {

    static final String FORM_URL = "https://api.parts-shop.example/" + Router.API_PREFIX + "payments/form/";
    static final String SBP_URL = "https://qr.nspk.ru/";

    private PaymentsHandler() {
    }

    static void routes(Router r, Store store, CheckoutState state) {
        Orders orders = store.orders;
        r.api("GET", "payments/paymentGateCodes", Auth.USER, (ex, c) -> state.paymentGates);
        r.api("GET", "payments/deniedPaymentGateTypes", Auth.USER, (ex, c) -> state.deniedPaymentGates);
        r.api("GET", "payments/mobilePaymentGates", Auth.USER, (ex, c) -> state.mobilePaymentGates);
        r.api("GET", "payments/paymentFormUrl/{orderId}", Auth.USER,
                (ex, c) -> link(c, state, orders, order(ex, c, orders), 0, gate(state, ex.q("paymentGateCode"))));
        r.api("POST", "payments/paymentFormUrl", Auth.USER, (ex, c) -> balanceLink(ex, c, state, orders));
        r.api("GET", "payments/paymentRequest/{id}", Auth.USER,
                (ex, c) -> Json.wrap("PaymentRequestInfo", request(ex, c, state)));
        r.api("GET|POST", "payments/form/{id}", Auth.NONE, (ex, c) -> form(ex, state, orders));
        r.api("GET", "payments/cards", Auth.USER, (ex, c) -> cards(c, state));
        r.api("DELETE", "payments/cards/{cardId}", Auth.USER, (ex, c) -> deleteCard(ex, c, state));
        r.api("POST", "payments/cards/{cardId}/pay", Auth.USER, (ex, c) -> payByCard(ex, c, state, orders, null));
        r.api("POST", "payments/cards/{cardId}/pay/{orderId}", Auth.USER,
                (ex, c) -> payByCard(ex, c, state, orders, order(ex, c, orders)));
        r.api("POST", "payments/mobilePay", Auth.USER, (ex, c) -> mobilePay(ex, c, state, orders));
        r.api("POST", "payments/invoice", Auth.USER, (ex, c) -> balanceInvoice(ex, c, state, orders));
        r.api("GET", "payments/invoice/{orderId}", Auth.USER, (ex, c) -> orderInvoice(ex, c, orders));
    }

    private static String gate(CheckoutState state, String code) {
        String g = code == null || code.isEmpty() ? "sbrf" : code;
        if (!state.paymentGates.contains(g) || state.deniedPaymentGates.contains(g)) {
            throw new Exchange.ApiError(400, "PAYMENT_GATE_NOT_ALLOWED", "Способ оплаты недоступен: " + g);
        }
        return g;
    }

    /** The caller's order (Orders) named in the path; one that waits for no payment is refused. */
    private static Map<String, Object> order(Exchange ex, Router.Caller c, Orders orders) {
        Map<String, Object> o;
        try {
            o = orders.get(c.user, Long.parseLong(ex.pathVars.get("orderId")));
        } catch (NumberFormatException e) {
            o = null;
        }
        if (o == null) throw new Exchange.ApiError(404, "NOT_FOUND", "Заказ не найден");
        if (!orders.isPayable(o)) throw new Exchange.ApiError(400, "ORDER_ALREADY_PAID", "Заказ уже оплачен");
        return o;
    }

    /** What is left to pay for the order: its sum less the bonuses spent on its items. */
    private static double due(Orders orders, Map<String, Object> order) {
        double sum = orders.sum(order);
        for (Map<String, Object> item : Orders.items(order)) sum -= Store.dbl(item, "bonusSpent");
        return sum;
    }

    private static Object balanceLink(Exchange ex, Router.Caller c, CheckoutState state, Orders orders) {
        Map<String, Object> req = Store.map(ex.json(), "PaymentRequest");
        double amount = req == null ? 0 : Store.dbl(req, "amount");
        if (amount <= 0) throw BasketHandler.invalid("Сумма должна быть больше нуля");
        return link(c, state, orders, null, amount, gate(state, Store.str(req, "paymentGateCode")));
    }

    /** A new payment request and the address the app opens for it: the card form, or an SBP link. */
    private static Object link(Router.Caller c, CheckoutState state, Orders orders, Map<String, Object> order, double amount, String gate) {
        long id = state.paymentIds.getAndIncrement();
        double sum = order == null ? amount : due(orders, order);
        String external = order == null ? "B-" + id : "A-" + order.get("id");
        state.paymentRequests.put(id, Json.obj(
                "id", id, "externalOrderId", external, "amount", sum, "gateCode", gate, "currencyIsoNumber", "643",
                "contractId", 1, "status", "CREATED", "userToken", c.userToken,
                "orderId", order == null ? null : order.get("id")));
        String data = "sbrf-qr".equals(gate)
                ? SBP_URL + "AS" + id + "?type=02&sum=" + Math.round(sum * 100) + "&cur=RUB"
                : FORM_URL + id;
        return Json.wrap("Result", Json.obj("data", data, "httpMethod", "GET", "status", "CREATED",
                "externalOrderId", external, "requestId", id));
    }

    private static Map<String, Object> request(Exchange ex, Router.Caller c, CheckoutState state) {
        Map<String, Object> p = state.paymentRequests.get(pathId(ex));
        if (p == null || !c.userToken.equals(p.get("userToken"))) throw new Exchange.ApiError(404, "NOT_FOUND", "Платёж не найден");
        Map<String, Object> out = new java.util.LinkedHashMap<>(p);
        out.remove("userToken");
        return out;
    }

    /** The gateway's card form: GET shows it; POST (the form's button) pays the request. */
    private static Object form(Exchange ex, CheckoutState state, Orders orders) {
        Map<String, Object> p = state.paymentRequests.get(pathId(ex));
        if (p == null) throw new Exchange.ApiError(404, "NOT_FOUND", "Платёж не найден");
        // Any POST to this address pays the request with no card details at all: the form's pan
        // field is never read or checked. A real card gateway charges the entered card before it
        // marks a payment completed.
        if ("POST".equals(ex.method)) complete(p, orders);
        String sum = String.format(Locale.ROOT, "%.2f", Store.dbl(p, "amount"));
        ex.html(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Оплата</title></head><body>"
                + "<h1>Оплата " + p.get("externalOrderId") + "</h1><p>Сумма: " + sum + " ₽</p>"
                + ("COMPLETED".equals(p.get("status")) ? "<p id=\"status\">Оплачено</p>"
                : "<form method=\"post\"><input name=\"pan\" placeholder=\"Номер карты\"><button type=\"submit\">Оплатить</button></form>")
                + "</body></html>");
        return null;
    }

    /** The request is paid; its order then waits for no payment. */
    private static void complete(Map<String, Object> p, Orders orders) {
        p.put("status", "COMPLETED");
        Object orderId = p.get("orderId");
        Store.User owner = new Store.User(Store.str(p, "userToken"));
        Map<String, Object> o = orderId == null ? null : orders.get(owner, ((Number) orderId).longValue());
        if (o != null) o.put("payable", false);
    }

    private static Object cards(Router.Caller c, CheckoutState state) {
        List<Object> data = new ArrayList<>();
        synchronized (state.cards) {
            for (Map<String, Object> card : state.cards) {
                if (!c.userToken.equals(card.get("userToken"))) continue;
                data.add(Json.wrap("PaymentCard", Json.obj("id", card.get("id"), "cardNumber", card.get("cardNumber"),
                        "provider", card.get("provider"), "cardHolder", card.get("cardHolder"), "createdAt", card.get("createdAt"))));
            }
        }
        return Json.wrap("ListInfo", Json.obj("total", data.size(), "skip", 0, "limit", data.size(), "data", data));
    }

    private static Map<String, Object> card(Exchange ex, Router.Caller c, CheckoutState state) {
        synchronized (state.cards) {
            for (Map<String, Object> card : state.cards) {
                if (String.valueOf(card.get("id")).equals(ex.pathVars.get("cardId")) && c.userToken.equals(card.get("userToken"))) return card;
            }
        }
        throw new Exchange.ApiError(404, "NOT_FOUND", "Карта не найдена");
    }

    private static Object deleteCard(Exchange ex, Router.Caller c, CheckoutState state) {
        Map<String, Object> card = card(ex, c, state);
        synchronized (state.cards) {
            state.cards.remove(card);
        }
        return BasketHandler.success("Карта удалена");
    }

    /** A saved card is charged through the gateway, which here declines: the payment stays unpaid. */
    private static Object payByCard(Exchange ex, Router.Caller c, CheckoutState state, Orders orders, Map<String, Object> order) {
        card(ex, c, state);
        if (order == null) {
            Map<String, Object> req = Store.map(ex.json(), "PaymentRequest");
            if (req == null || Store.dbl(req, "amount") <= 0) throw BasketHandler.invalid("Сумма должна быть больше нуля");
            return link(c, state, orders, null, Store.dbl(req, "amount"), "sbrf");
        }
        return Json.wrap("PaymentInfo", Json.obj("status", "DECLINED", "message", "Платёж отклонён банком",
                "transactionId", "", "tryAfter", ShopHandler.formatDate(System.currentTimeMillis() + 60_000)));
    }

    /** Google Pay through the gateway: the token is checked by the gateway, which declines it here. */
    private static Object mobilePay(Exchange ex, Router.Caller c, CheckoutState state, Orders orders) {
        Map<String, Object> req = Store.map(ex.json(), "MobilePaymentRequest");
        if (req == null || Store.dbl(req, "amount") <= 0) throw BasketHandler.invalid("Сумма должна быть больше нуля");
        boolean known = false;
        for (Map<String, Object> g : state.mobilePaymentGates) known |= String.valueOf(g.get("code")).equals(Store.str(req, "gateCode"));
        if (!known) throw new Exchange.ApiError(400, "PAYMENT_GATE_NOT_ALLOWED", "Способ оплаты недоступен");
        if (Store.lng(req, "orderId") > 0) {
            ex.pathVars.put("orderId", String.valueOf(Store.lng(req, "orderId")));
            order(ex, c, orders);
        }
        throw new Exchange.ApiError(402, "PAYMENT_DECLINED", "Платёж отклонён платёжным шлюзом");
    }

    private static long pathId(Exchange ex) {
        try {
            return Long.parseLong(ex.pathVars.get("id"));
        } catch (NumberFormatException e) {
            throw new Exchange.ApiError(404, "NOT_FOUND", "Платёж не найден");
        }
    }

    // ---- invoices ----

    /** A balance invoice is a payment request of the sum, kept unpaid like the others. */
    @SuppressWarnings("unchecked")
    private static Object balanceInvoice(Exchange ex, Router.Caller c, CheckoutState state, Orders orders) {
        Map<String, Object> req = Store.map(ex.json(), "PaymentRequest");
        double amount = req == null ? 0 : Store.dbl(req, "amount");
        if (amount <= 0) throw BasketHandler.invalid("Сумма должна быть больше нуля");
        Map<String, Object> request = Store.map((Map<String, Object>) link(c, state, orders, null, amount, gate(state, "invoice")), "Result");
        pdf(ex, "Invoice " + request.get("externalOrderId"), amount);
        return null;
    }

    private static Object orderInvoice(Exchange ex, Router.Caller c, Orders orders) {
        Map<String, Object> o = order(ex, c, orders);
        pdf(ex, "Invoice A-" + o.get("id"), due(orders, o));
        return null;
    }

    /** A one-page PDF naming the invoice and its sum. */
    static void pdf(Exchange ex, String title, double amount) {
        String text = "BT /F1 18 Tf 72 720 Td (" + title + ") Tj 0 -30 Td (Amount: "
                + String.format(Locale.ROOT, "%.2f", amount) + " RUB) Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int k = 0; k < objects.length; k++) {
            offsets[k] = sb.length();
            sb.append(k + 1).append(" 0 obj\n").append(objects[k]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        ex.status = 200;
        ex.contentType = "application/pdf";
        ex.response = sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
