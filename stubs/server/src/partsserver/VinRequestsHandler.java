// Stand-in for the shop's API server: VIN requests to the shop's expert (vinRequest/sendVinRequest) and their follow-up (clientRequest/*).
package partsserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import partsserver.Router.Auth;

/** Every call is the signed-in client's own: others' requests are not found. */
final class VinRequestsHandler {

    private VinRequestsHandler() {
    }

    static void routes(Router r, Store store, Clients clients) throws IOException {
        VinRequests vin = new VinRequests(store);
        r.api("POST", "vinRequest/sendVinRequest", Auth.USER, (ex, c) -> send(ex, c, clients, vin));
        // Before clientRequest/{id}/..., which have as many segments only with their own suffix.
        r.api("GET", "clientRequest/search", Auth.USER, (ex, c) -> search(ex, c, clients, vin));
        r.api("GET", "clientRequest/types", Auth.DEVICE, (ex, c) -> list("ClientRequestType", vin.types));
        r.api("GET", "clientRequest/states", Auth.DEVICE, (ex, c) -> list("ClientRequestState", vin.states));
        r.api("GET", "clientRequest/messageTypes", Auth.DEVICE, (ex, c) -> list("ClientMessageType", vin.messageTypes));
        r.api("GET", "clientRequest/{id}/messages", Auth.USER, (ex, c) -> messages(ex, request(ex, c, clients, vin), vin));
        r.api("POST", "clientRequest/{id}/messages", Auth.USER, (ex, c) -> addMessage(ex, c, clients, request(ex, c, clients, vin)));
        r.api("PUT", "clientRequest/{id}/resolutions", Auth.USER, (ex, c) -> rate(ex, request(ex, c, clients, vin)));
    }

    private static long clientId(Router.Caller c, Clients clients) {
        return clients.of(c).id;
    }

    private static String contact(Router.Caller c, Clients clients) {
        String name = clients.of(c).name;
        return name == null ? "" : name;
    }

    /** Multipart: a "text" part with {vin, requestBody, vehicleProfileId} and "image" parts. */
    private static Object send(Exchange ex, Router.Caller c, Clients clients, VinRequests vin) {
        String json = ex.formField("text");
        Map<String, Object> req;
        try {
            Object o = json == null ? null : Json.parse(json);
            req = o instanceof Map ? cast(o) : null;
        } catch (IllegalArgumentException e) {
            req = null;
        }
        String body = req == null ? null : Store.str(req, "requestBody");
        if (body == null || body.trim().isEmpty()) {
            throw new Exchange.ApiError(400, "VALIDATION_FAILED", "Опишите, какие запчасти нужны");
        }
        List<Object> media = new ArrayList<>();
        int n = 0;
        for (Exchange.Part p : ex.multipart()) {
            if ("image".equals(p.name) && p.data.length > 0) media.add("vin-" + System.nanoTime() + "-" + (++n));
        }
        String v = Store.str(req, "vin");
        Map<String, Object> created = vin.create(clientId(c, clients), contact(c, clients), v == null ? "" : v, body.trim(), req.get("vehicleProfileId"), media);
        return Json.wrap("Success", Json.obj("code", 200, "message", "Запрос " + created.get("number") + " отправлен"));
    }

    private static Object search(Exchange ex, Router.Caller c, Clients clients, VinRequests vin) {
        List<Map<String, Object>> found = new ArrayList<>();
        String number = ex.q("number");
        String query = ex.q("query");
        long typeId = ex.qLong("typeId", 0), stateId = ex.qLong("stateId", 0);
        for (Map<String, Object> r : vin.of(clientId(c, clients))) {
            if (number != null && !number.isEmpty() && !String.valueOf(r.get("number")).contains(number)) continue;
            if (query != null && !query.isEmpty() && !(Store.str(r, "requestText") + " " + Store.str(r, "subject")).toLowerCase().contains(query.toLowerCase())) continue;
            if (typeId != 0 && typeId != 4) continue;
            if (stateId != 0 && Store.lng(r, "stateId") != stateId) continue;
            found.add(r);
        }
        Comparator<Map<String, Object>> byDate = Comparator.comparingLong(r -> Store.lng(r, "requestDate"));
        found.sort("asc".equalsIgnoreCase(ex.q("sort")) ? byDate : byDate.reversed());
        int skip = (int) Math.max(0, ex.qLong("skip", 0));
        long limit = Math.max(0, ex.qLong("limit", Integer.MAX_VALUE));
        List<Object> data = new ArrayList<>();
        for (int k = skip; k < found.size() && k < skip + limit; k++) data.add(Json.wrap("ClientRequest", view(found.get(k), vin)));
        return Json.wrap("ListInfo", Json.obj("total", found.size(), "skip", skip, "limit", limit, "data", data));
    }

    private static Map<String, Object> view(Map<String, Object> r, VinRequests vin) {
        List<Map<String, Object>> messages = Store.list(r, "messages");
        return Json.obj("id", r.get("id"), "number", r.get("number"), "subject", r.get("subject"),
                "requestDate", r.get("requestDate"), "factReactionAt", null, "factResolutionAt", null,
                "mediaIds", r.get("mediaIds"), "requestText", r.get("requestText"), "vehicleVIN", r.get("vehicleVIN"),
                "messageQty", messages.size(), "assortmentPositions", new ArrayList<>(),
                "type", vin.pair(vin.types, 4), "state", vin.pair(vin.states, Store.lng(r, "stateId")),
                "resolution", r.get("resolution"), "vehicleProfileId", r.get("vehicleProfileId"),
                "modelName", r.get("modelName"), "modificationName", r.get("modificationName"),
                "manufacturerName", r.get("manufacturerName"));
    }

    private static Map<String, Object> request(Exchange ex, Router.Caller c, Clients clients, VinRequests vin) {
        long id;
        try {
            id = Long.parseLong(ex.pathVars.get("id"));
        } catch (NumberFormatException e) {
            throw new Exchange.ApiError(400, "VALIDATION_FAILED", "Некорректный номер запроса");
        }
        Map<String, Object> r = vin.own(clientId(c, clients), id);
        if (r == null) throw new Exchange.ApiError(404, "NOT_FOUND", "Запрос не найден");
        return r;
    }

    private static Object messages(Exchange ex, Map<String, Object> r, VinRequests vin) {
        List<Map<String, Object>> all = new ArrayList<>(Store.list(r, "messages"));
        if ("desc".equalsIgnoreCase(ex.q("sort"))) java.util.Collections.reverse(all);
        int skip = (int) Math.max(0, ex.qLong("skip", 0));
        long limit = Math.max(0, ex.qLong("limit", Integer.MAX_VALUE));
        List<Object> data = new ArrayList<>();
        for (int k = skip; k < all.size() && k < skip + limit; k++) {
            Map<String, Object> m = new java.util.LinkedHashMap<>(all.get(k));
            m.put("type", vin.pair(vin.messageTypes, 1));
            data.add(Json.wrap("ClientRequestMessage", m));
        }
        return Json.wrap("ListInfo", Json.obj("total", all.size(), "skip", skip, "limit", limit, "data", data));
    }

    /** Body {typeId, messageText, fromClient}, bare or wrapped in one named object. */
    private static Object addMessage(Exchange ex, Router.Caller c, Clients clients, Map<String, Object> r) {
        Map<String, Object> body = unwrap(ex.json(), "messageText");
        String text = Store.str(body, "messageText");
        if (text == null || text.trim().isEmpty()) throw new Exchange.ApiError(400, "VALIDATION_FAILED", "Пустое сообщение");
        Store.list(r, "messages").add(VinRequests.message(true, contact(c, clients), text.trim(), new ArrayList<>()));
        return Json.wrap("Success", Json.obj("code", 200, "message", "Сообщение отправлено"));
    }

    /** Body {satisfactionRate 1..5, satisfactionComment}: the client's rating of the answer. */
    private static Object rate(Exchange ex, Map<String, Object> r) {
        Map<String, Object> body = unwrap(ex.json(), "satisfactionRate");
        long rate = Store.lng(body, "satisfactionRate");
        if (rate < 1 || rate > 5) throw new Exchange.ApiError(400, "VALIDATION_FAILED", "Оценка от 1 до 5");
        Map<String, Object> res = Store.map(r, "resolution");
        if (res == null) throw new Exchange.ApiError(400, "VALIDATION_FAILED", "На запрос ещё нет ответа");
        res.put("satisfactionRate", rate);
        res.put("satisfactionComment", body.get("satisfactionComment"));
        return Json.wrap("Success", Json.obj("code", 200, "message", "Спасибо за оценку"));
    }

    private static Map<String, Object> unwrap(Map<String, Object> body, String key) {
        if (!body.containsKey(key) && body.size() == 1 && body.values().iterator().next() instanceof Map) {
            return cast(body.values().iterator().next());
        }
        return body;
    }

    private static Object list(String name, List<Map<String, Object>> items) {
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> i : items) data.add(Json.wrap(name, i));
        return Json.wrap("ListInfo", Json.obj("total", items.size(), "skip", 0, "limit", items.size(), "data", data));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }
}
