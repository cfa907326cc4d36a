// Stand-in for the shop's API server: a signed-in user's vehicle part bookmarks (bookmark/*).
package partsserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import partsserver.Router.Auth;

/**
 * Bookmarks kept in the user's garage (Garage): each names a part found for one of the user's
 * vehicles (itemContextInfo.ItemContextInfo.vehicleProfileId), with a type and a note. The list
 * answers the newest first.
 */
final class BookmarksHandler {

    private BookmarksHandler() {
    }

    static void routes(Router r, Garage garage) {
        r.api("GET", "bookmark/vehicleBookmarks", Auth.USER, (ex, c) -> {
            List<Map<String, Object>> own = new ArrayList<>(garage.of(c.user).bookmarks);
            own.sort((a, b) -> Long.compare(Store.lng(b, "id"), Store.lng(a, "id")));
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> b : own) {
                Map<String, Object> out = new LinkedHashMap<>(b);
                if (b.get("itemContextInfo") != null) out.put("itemContextInfo", Json.wrap("ItemContextInfo", b.get("itemContextInfo")));
                all.add(Json.wrap("VehicleBookmark", out));
            }
            return OrdersHandler.page(ex, all, null);
        });
        r.api("GET", "bookmark/vehicleBookmarkTypes", Auth.USER, (ex, c) -> {
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> t : garage.bookmarkTypes) all.add(Json.wrap("VehicleBookmarkType", t));
            return OrdersHandler.page(ex, all, null);
        });
        r.api("POST", "bookmark/vehicleBookmark", Auth.USER, (ex, c) -> {
            Map<String, Object> b = Json.obj("id", garage.nextId(), "createdAt", Orders.format(new java.util.Date()));
            fill(b, garage, c.user, request(ex, "VehicleBookmarkCreateRequest"));
            garage.of(c.user).bookmarks.add(b);
            return Json.wrap("VehicleBookmarkCreateResponse", Json.obj("id", b.get("id")));
        });
        r.api("PUT", "bookmark/vehicleBookmark/{id}", Auth.USER, (ex, c) -> {
            Map<String, Object> b = Garage.find(garage.of(c.user).bookmarks, ex.pathVars.get("id"), "Закладка");
            Map<String, Object> body = ex.json();
            fill(b, garage, c.user, request(ex, body.containsKey("VehicleBookmarkUpdateRequest")
                    ? "VehicleBookmarkUpdateRequest" : "VehicleBookmarkCreateRequest"));
            return Json.wrap("VehicleBookmarkCreateResponse", Json.obj("id", b.get("id")));
        });
        r.api("DELETE", "bookmark/vehicleBookmark/{id}", Auth.USER, (ex, c) -> {
            garage.of(c.user).bookmarks.remove(Garage.find(garage.of(c.user).bookmarks, ex.pathVars.get("id"), "Закладка"));
            return Json.wrap("Success", Json.obj("code", 200, "message", "Закладка удалена"));
        });
    }

    private static Map<String, Object> request(Exchange ex, String root) {
        Map<String, Object> req = Store.map(ex.json(), root);
        if (req == null) throw invalid("Нет " + root);
        return req;
    }

    private static void fill(Map<String, Object> b, Garage garage, Store.User user, Map<String, Object> req) {
        String name = Store.str(req, "name");
        if (name == null || name.trim().isEmpty()) throw invalid("Укажите название закладки");
        long type = Store.lng(req, "typeId");
        boolean known = false;
        for (Map<String, Object> t : garage.bookmarkTypes) known |= Store.lng(t, "id") == type;
        if (!known) throw invalid("Неизвестный тип закладки: " + type);
        Map<String, Object> ctx = Store.map(req, "itemContextInfo");
        if (ctx != null && Store.map(ctx, "ItemContextInfo") != null) ctx = Store.map(ctx, "ItemContextInfo");
        if (ctx != null && ctx.get("vehicleProfileId") != null) {
            Garage.find(garage.of(user).vehicles, String.valueOf(Store.lng(ctx, "vehicleProfileId")), "Автомобиль");
        }
        b.put("name", name.trim());
        b.put("note", Store.str(req, "note") == null ? "" : Store.str(req, "note"));
        b.put("typeId", type);
        if (ctx != null) b.put("itemContextInfo", ctx);
    }

    private static Exchange.ApiError invalid(String message) {
        return new Exchange.ApiError(400, "VALIDATION_FAILED", message);
    }
}
