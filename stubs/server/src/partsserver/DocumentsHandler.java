// Stand-in for the shop's API server: the shop's documents (document/{type}), as HTML fragments the app wraps in its own page.
package partsserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import partsserver.Router.Auth;

/**
 * The old DocumentProvider and the newer DocumentsEndpoints ask for document/{type} with
 * selectedAgentId or settlementId and read the body as text. Delivery and pick-up rules name the
 * office asked for (else the caller's selected office). DocumentsApiService lists the visible names
 * (document/visibleNames, each document's heading) and asks for one by that name.
 */
final class DocumentsHandler {

    /** Document texts by type, from documents.json. */
    static final class Documents {
        final Map<String, Object> byType;

        Documents(File dataDir) throws IOException {
            byType = Store.map(Store.read(dataDir, "documents.json"), "documents");
        }
    }

    private DocumentsHandler() {
    }

    static void routes(Router r, Store store, Documents documents) {
        r.api("GET", "document/visibleNames", Auth.DEVICE, (ex, c) -> names(ex, c, store, documents));
        r.api("GET", "document/{type}", Auth.DEVICE, (ex, c) -> document(ex, c, store, documents));
    }

    /** The documents list: a guest names the office it looks at, a signed-in client has one. */
    private static Object names(Exchange ex, Router.Caller c, Store store, Documents documents) {
        if (c.user == null && ex.q("selectedAgentId") != null && store.office(ex.qLong("selectedAgentId", 0)) == null) {
            throw new Exchange.ApiError(404, "NOT_FOUND", "Нет офиса " + ex.q("selectedAgentId"));
        }
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Object html : documents.byType.values()) names.add(visibleName(html));
        return Json.wrap("DocumentNamesResponse", Json.obj("documentNames", names));
    }

    /** The name a person reads for a document: its heading. */
    private static String visibleName(Object html) {
        String s = String.valueOf(html);
        return s.substring(s.indexOf("<h1>") + 4, s.indexOf("</h1>"));
    }

    private static Object document(Exchange ex, Router.Caller c, Store store, Documents documents) {
        String type = ex.pathVars.get("type");
        if (type.equals("selfOrder")) type = "self"; // the old stack's name of the pick-up rules
        for (Map.Entry<String, Object> e : documents.byType.entrySet()) {
            if (visibleName(e.getValue()).equals(type)) type = e.getKey(); // asked for by its visible name
        }
        String text = Store.str(documents.byType, type);
        if (text == null) throw new Exchange.ApiError(404, "NOT_FOUND", "Нет документа " + type);
        if (type.equals("deliveryPolicy") || type.equals("self")) {
            long agentId = ex.qLong("selectedAgentId", 0);
            if (store.office(agentId) == null) agentId = c.selectedOfficeId() == null ? 0 : c.selectedOfficeId();
            Map<String, Object> office = store.office(agentId);
            if (office != null) {
                text += "<p>Ваш офис: " + Store.str(office, "name") + ", телефон " + Store.str(office, "phone") + "</p>";
            }
        }
        ex.contentType = "text/html; charset=utf-8";
        ex.response = text.getBytes(StandardCharsets.UTF_8);
        return null;
    }
}
