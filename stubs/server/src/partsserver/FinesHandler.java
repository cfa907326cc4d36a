// Stand-in for the shop's API server: traffic fines, their payments and the client's documents (penalty/*).
package partsserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import partsserver.Router.Auth;

/**
 * Fines are found by bill number or by documents (Penalties); a vehicle certificate ("sts") not
 * of the form 2 digits, 2 digits or letters, 6 digits is refused. Paying starts a payment with a 1.5 % fee,
 * its fines pending, until its card form (payUrl) is submitted: then they are paid. PDFs are small generated files.
 */
final class FinesHandler {

    static final String FORM_URL = "https://api.service.example/" + Router.API_PREFIX + "penalty/billPayment/";
    private static final Pattern STS = Pattern.compile("\\d{2}[0-9А-ЯA-Z]{2}\\d{6}");

    private FinesHandler() {
    }

    static void routes(Router r, Penalties p) {
        r.api("GET", "penalty", Auth.DEVICE, (ex, c) -> list(ex, ex.q("docNumber") == null ? p.fines : p.byDocument("sts", ex.q("docNumber"))));
        r.api("POST", "penalty/find", Auth.DEVICE, (ex, c) -> list(ex, find(ex, p)));
        r.api("GET", "penalty/fetch", Auth.DEVICE, (ex, c) -> list(ex, fetch(p, c.deviceToken)));
        r.api("GET", "penalty/fetch/billNumber/{bill}", Auth.DEVICE, (ex, c) -> list(ex, p.byBill(ex.pathVars.get("bill"))));
        r.api("GET", "penalty/get/billNumber/{bill}", Auth.DEVICE, (ex, c) -> list(ex, p.byBill(ex.pathVars.get("bill"))));
        r.api("GET", "penalty/find/billNumber/{bill}", Auth.DEVICE, (ex, c) -> list(ex, p.byBill(ex.pathVars.get("bill"))));
        r.api("GET", "penalty/fetchPhoto/billNumber/{bill}", Auth.DEVICE, (ex, c) -> photos(p, ex.pathVars.get("bill")));

        r.api("GET", "penalty/documents", Auth.DEVICE, (ex, c) -> documents(ex, p.documents(c.deviceToken)));
        r.api("POST", "penalty/documents", Auth.DEVICE, (ex, c) -> document(p.saveDocument(c.deviceToken, null, documentBody(ex))));
        r.api("GET", "penalty/documents/{id}", Auth.DEVICE, (ex, c) -> document(found(Store.byId(p.documents(c.deviceToken), id(ex, "id")))));
        r.api("PUT", "penalty/documents/{id}", Auth.DEVICE, (ex, c) -> document(found(p.saveDocument(c.deviceToken, id(ex, "id"), documentBody(ex)))));
        r.api("DELETE", "penalty/documents/{id}", Auth.DEVICE, (ex, c) -> {
            if (!p.removeDocument(c.deviceToken, id(ex, "id"))) throw notFound();
            return Json.obj();
        });

        r.api("POST", "penalty/billPayment/prepare", Auth.DEVICE, (ex, c) -> prepare(ex, p, false));
        r.api("POST", "penalty/billPayment/init", Auth.DEVICE, (ex, c) -> prepare(ex, p, true));
        r.api("GET", "penalty/billPayment", Auth.DEVICE, (ex, c) -> payments(ex, p));
        r.api("GET", "penalty/billPayment/{id}", Auth.DEVICE, (ex, c) -> Json.wrap("PersonBillPayment", payment(found(Store.byId(p.payments, id(ex, "id"))), p)));
        r.api("GET|POST", "penalty/billPayment/{id}/form", Auth.NONE, (ex, c) -> form(ex, p));
        r.api("GET", "penalty/billPayment/{id}/paymentInfo", Auth.DEVICE, (ex, c) -> pdf(ex, found(Store.byId(p.payments, id(ex, "id"))), null, "Receipt"));
        r.api("GET", "penalty/billPayment/{id}/PaymentItem/transactionId/{tx}/paymentInfo", Auth.DEVICE,
                (ex, c) -> pdf(ex, found(Store.byId(p.payments, id(ex, "id"))), ex.pathVars.get("tx"), "Receipt, extended"));
        r.api("GET", "penalty/billPayment/{id}/PaymentItem/transactionId/{tx}/paymentDocument", Auth.DEVICE,
                (ex, c) -> pdf(ex, found(Store.byId(p.payments, id(ex, "id"))), ex.pathVars.get("tx"), "Payment order"));
    }

    private static Object list(Exchange ex, List<Map<String, Object>> fines) {
        List<Object> all = new ArrayList<>();
        for (Map<String, Object> f : fines) all.add(Json.wrap("Penalty", f));
        return OrdersHandler.page(ex, all, null);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> find(Exchange ex, Penalties p) {
        Object body = Json.parse(ex.text());
        if (!(body instanceof List)) throw invalid("Ожидается список документов");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : (List<Object>) body) {
            Map<String, Object> doc = o instanceof Map ? Store.map((Map<String, Object>) o, "Document") : null;
            if (doc == null) throw invalid("Нет Document");
            String type = Store.str(doc, "type"), value = Store.str(doc, "value");
            if ("sts".equals(type) && (value == null || !STS.matcher(value).matches())) {
                throw invalid("Неверный номер СТС: " + value);
            }
            for (Map<String, Object> f : p.byDocument(type, value)) if (!out.contains(f)) out.add(f);
        }
        return out;
    }

    /** Every fine on the device's saved documents. */
    private static List<Map<String, Object>> fetch(Penalties p, String device) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : p.documents(device)) {
            for (Map<String, Object> f : p.byDocument(Store.str(d, "type"), Store.str(d, "value"))) if (!out.contains(f)) out.add(f);
        }
        return out;
    }

    private static Object photos(Penalties p, String bill) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> f : p.byBill(bill)) {
            Object photos = f.get("penaltyPhotos");
            if (photos instanceof List) out.addAll((List<?>) photos);
        }
        return out;
    }

    private static Object documents(Exchange ex, List<Map<String, Object>> docs) {
        List<Object> all = new ArrayList<>();
        for (Map<String, Object> d : docs) all.add(Json.wrap("Document", d));
        return OrdersHandler.page(ex, all, null);
    }

    private static Map<String, Object> documentBody(Exchange ex) {
        Map<String, Object> doc = Store.map(ex.json(), "Document");
        if (doc == null || Store.str(doc, "value") == null || Store.str(doc, "type") == null) throw invalid("Нет Document с type и value");
        if ("sts".equals(Store.str(doc, "type")) && !STS.matcher(Store.str(doc, "value")).matches()) {
            throw invalid("Неверный номер СТС: " + Store.str(doc, "value"));
        }
        return doc;
    }

    private static Object document(Map<String, Object> d) {
        return Json.wrap("Document", d);
    }

    private static Object prepare(Exchange ex, Penalties p, boolean init) {
        Map<String, Object> req = Store.map(ex.json(), "BillPaymentInitRequest");
        if (req == null) throw invalid("Нет BillPaymentInitRequest");
        List<Map<String, Object>> toPay = new ArrayList<>();
        Object asked = req.get("billNumbers");
        for (Object bill : asked instanceof List ? (List<?>) asked : List.of()) {
            List<Map<String, Object>> found = p.byBill(String.valueOf(bill));
            if (found.isEmpty()) throw invalid("Штраф не найден: " + bill);
            for (Map<String, Object> f : found) {
                if ("PAID".equals(Store.str(f, "payStatus"))) throw invalid("Штраф уже оплачен: " + bill);
                toPay.add(f);
            }
        }
        if (toPay.isEmpty()) throw invalid("Не выбраны штрафы");
        if (!init) {
            List<String> bills = new ArrayList<>();
            double amount = 0;
            for (Map<String, Object> f : toPay) {
                bills.add(Store.str(f, "billNumber"));
                amount += Store.dbl(f, "amountToPay");
            }
            return request(Json.obj("billNumbers", bills, "amount", amount, "fee", Penalties.fee(amount), "createdAt", "2024-06-01T12:00:00.000+0700",
                    "firstName", req.get("firstName"), "lastName", req.get("lastName"), "middleName", req.get("middleName")), p, "PREPARED");
        }
        Map<String, Object> payment = p.startPayment(toPay, req);
        return request(payment, p, "CREATED");
    }

    /** A payment's request as BillPaymentResponse: amount holds the fee; payUrl is the bank's card form, which returns to urlAppSuccess. */
    private static Object request(Map<String, Object> pay, Penalties p, String status) {
        List<Object> items = new ArrayList<>();
        List<?> bills = (List<?>) pay.get("billNumbers");
        for (Object bill : bills) {
            double amount = 0;
            for (Map<String, Object> f : p.byBill(String.valueOf(bill))) amount += Store.dbl(f, "amountToPay");
            if (amount == 0) amount = Store.dbl(pay, "amount") / bills.size();
            items.add(Json.wrap("BillPaymentRequestItem", Json.obj("billNumber", bill, "amount", amount, "fee", 0.0)));
        }
        Object tx = pay.get("transactionId");
        String form = pay.get("id") == null ? null : FORM_URL + pay.get("id") + "/form";
        return Json.wrap("BillPaymentResponse", Json.obj("createdAt", pay.get("createdAt"), "orderDesc", "Оплата штрафов ГИБДД",
                "currency", "RUB", "amount", Store.dbl(pay, "amount") + Store.dbl(pay, "fee"), "fee", pay.get("fee"),
                "firstName", pay.get("firstName"), "lastName", pay.get("lastName"), "middleName", pay.get("middleName"),
                "billPaymentRequestItems", items, "orderStatus", status, "transactionId", tx,
                "payUrl", form, "urlAppSuccess", form == null ? null : form + "?success=true",
                "urlAppFail", form == null ? null : form + "?fail=true"));
    }

    /** The bank's card form for a payment: GET shows it; POST (its button) pays it and returns to the app's success address. */
    private static Object form(Exchange ex, Penalties p) {
        Map<String, Object> pay = found(Store.byId(p.payments, id(ex, "id")));
        if ("POST".equals(ex.method)) {
            p.markPaid(Store.lng(pay, "id"));
            // Exchange.reason has no case for 303, so this status line reads "303 Status" rather
            // than HTTP's "303 See Other"; a browser follows the Location header either way.
            ex.status = 303;
            ex.contentType = "text/html; charset=utf-8";
            ex.response = new byte[0];
            ex.responseHeaders.put("Location", FORM_URL + pay.get("id") + "/form?success=true");
            return null;
        }
        String sum = String.format(java.util.Locale.ROOT, "%.2f", Store.dbl(pay, "amount") + Store.dbl(pay, "fee"));
        ex.html(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Оплата штрафов</title></head><body>"
                + "<h1>Оплата " + pay.get("transactionId") + "</h1><p>Сумма: " + sum + " ₽</p>"
                + (Penalties.PAID.equals(pay.get("transactionStatus")) ? "<p id=\"status\">Оплачено</p>"
                : "<form method=\"post\"><input name=\"pan\" placeholder=\"Номер карты\"><button type=\"submit\">Оплатить</button></form>")
                + "</body></html>");
        return null;
    }

    private static Object payments(Exchange ex, Penalties p) {
        List<Object> all = new ArrayList<>();
        for (int k = p.payments.size() - 1; k >= 0; k--) all.add(Json.wrap("BillPayment", payment(p.payments.get(k), p)));
        return OrdersHandler.page(ex, all, null);
    }

    private static Map<String, Object> payment(Map<String, Object> pay, Penalties p) {
        List<Object> items = new ArrayList<>();
        for (Object bill : (List<?>) pay.get("billNumbers")) {
            items.add(Json.wrap("BillPaymentItem", Json.obj("createdAt", pay.get("createdAt"), "transactionId", pay.get("transactionId"),
                    "billNumber", bill, "uin", bill, "sumPay", String.valueOf(pay.get("amount")), "status", pay.get("transactionStatus"),
                    "payerName", pay.get("lastName") + " " + pay.get("firstName"), "hasDocument", Penalties.PAID.equals(pay.get("transactionStatus")))));
        }
        Object req = request(pay, p, Penalties.PAID.equals(pay.get("transactionStatus")) ? "PAID" : "CREATED");
        return Json.obj("id", pay.get("id"), "createdAt", pay.get("createdAt"), "transactionId", pay.get("transactionId"),
                "transactionStatus", pay.get("transactionStatus"), "authCode", pay.get("authCode"), "terminal", pay.get("terminal"),
                "cardNumber", pay.get("cardNumber"), "billPaymentItems", items, "billPaymentRequest", req);
    }

    /** The payment's document (its kind named) as a one-page PDF: the transaction, the fines' bill numbers, its status and sum. */
    private static Object pdf(Exchange ex, Map<String, Object> pay, String tx, String kind) {
        if (tx != null && !tx.equals(Store.str(pay, "transactionId"))) throw notFound();
        PaymentsHandler.pdf(ex, kind + " " + pay.get("transactionId") + ": " + pay.get("billNumbers") + ", " + pay.get("transactionStatus"),
                Store.dbl(pay, "amount") + Store.dbl(pay, "fee"));
        return null;
    }

    private static long id(Exchange ex, String name) {
        try {
            return Long.parseLong(ex.pathVars.get(name));
        } catch (NumberFormatException e) {
            throw notFound();
        }
    }

    private static <T> T found(T item) {
        if (item == null) throw notFound();
        return item;
    }

    private static Exchange.ApiError notFound() {
        return new Exchange.ApiError(404, "NOT_FOUND", "Не найдено");
    }

    private static Exchange.ApiError invalid(String message) {
        return new Exchange.ApiError(400, "VALIDATION_FAILED", message);
    }
}
