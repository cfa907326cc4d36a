// Stand-in for the shop's API server: traffic fines, the client's documents and fine payments, seeded from data/fines.json.
package partsserver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The fines are looked up by their bill number or by a document (the vehicle's certificate "sts",
 * the driver's licence). Documents are kept per device; a payment started for some fines stays
 * unpaid (the bank never answers here) until markPaid is called, which marks its fines paid.
 */
final class Penalties {

    final List<Map<String, Object>> fines = new ArrayList<>();
    private final List<Map<String, Object>> seedDocuments;
    private final Map<String, List<Map<String, Object>>> documents = new LinkedHashMap<>();
    final List<Map<String, Object>> payments = new ArrayList<>();
    private long nextDocumentId = 100, nextPaymentId = 100;
    /** A payment's status once the bank has taken it (the app counts only this one as done). */
    static final String PAID = "SUCCESSFULLY";

    Penalties(File dataDir) throws IOException {
        Map<String, Object> seed = Store.read(dataDir, "fines.json");
        fines.addAll(Store.list(seed, "penalties"));
        seedDocuments = Store.list(seed, "documents");
        payments.addAll(Store.list(seed, "payments"));
    }

    synchronized List<Map<String, Object>> documents(String device) {
        return documents.computeIfAbsent(device, d -> {
            List<Map<String, Object>> copy = new ArrayList<>();
            for (Map<String, Object> doc : seedDocuments) copy.add(new LinkedHashMap<>(doc));
            return copy;
        });
    }

    synchronized Map<String, Object> saveDocument(String device, Long id, Map<String, Object> doc) {
        List<Map<String, Object>> docs = documents(device);
        Map<String, Object> old = id == null ? null : Store.byId(docs, id);
        if (id != null && old == null) return null;
        Map<String, Object> d = Json.obj("id", old == null ? nextDocumentId++ : id, "name", doc.get("name"), "type", doc.get("type"),
                "value", doc.get("value"), "subscribed", Store.bool(doc, "subscribed"),
                "createdAt", old == null ? "2024-06-01T10:00:00.000+0700" : old.get("createdAt"));
        if (old == null) docs.add(d); else docs.set(docs.indexOf(old), d);
        return d;
    }

    synchronized boolean removeDocument(String device, long id) {
        return documents(device).remove(Store.byId(documents(device), id));
    }

    /** The fines written out on this document: an "sts" names the vehicle, a licence the driver. */
    synchronized List<Map<String, Object>> byDocument(String type, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        String key = "sts".equals(type) ? "regCert" : "driverLicense".equals(type) ? "driverLicence" : "docNumber";
        for (Map<String, Object> f : fines) if (value != null && value.equals(Store.str(f, key))) out.add(f);
        return out;
    }

    synchronized List<Map<String, Object>> byBill(String billNumber) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : fines) if (billNumber.equals(Store.str(f, "billNumber"))) out.add(f);
        return out;
    }

    /** A new payment of these fines: the bank has not answered, so it waits and the fines are pending. */
    synchronized Map<String, Object> startPayment(List<Map<String, Object>> toPay, Map<String, Object> req) {
        List<String> bills = new ArrayList<>();
        double amount = 0;
        for (Map<String, Object> f : toPay) {
            bills.add(Store.str(f, "billNumber"));
            amount += Store.dbl(f, "amountToPay");
            f.put("pendingPayment", true);
        }
        long id = nextPaymentId++;
        Map<String, Object> p = Json.obj("id", id, "createdAt", "2024-06-01T12:00:00.000+0700", "transactionId", "T-" + id,
                "transactionStatus", "NEW", "billNumbers", bills, "amount", amount, "fee", fee(amount),
                "firstName", req.get("firstName"), "lastName", req.get("lastName"), "middleName", req.get("middleName"));
        payments.add(p);
        return p;
    }

    /** The service's commission on paying fines of this sum: 1.5 %, in kopecks. */
    static double fee(double amount) {
        return Math.round(amount * 1.5) / 100.0;
    }

    /** The bank's answer that the payment went through (only a test's own call gives it). */
    synchronized void markPaid(long paymentId) {
        Map<String, Object> p = Store.byId(payments, paymentId);
        p.put("transactionStatus", PAID);
        for (Object bill : (List<?>) p.get("billNumbers")) {
            for (Map<String, Object> f : byBill(String.valueOf(bill))) {
                f.put("payStatus", "PAID");
                f.put("pendingPayment", false);
                f.put("successPaymentId", paymentId);
            }
        }
    }
}
