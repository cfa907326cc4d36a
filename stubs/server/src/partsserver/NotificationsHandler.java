// Stand-in for the shop's API server: the signed-in client's notification profile (notificationProfile/*).
package partsserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import partsserver.Router.Auth;

/**
 * The profile (NotificationProfiles) says per kind of event whether it is sent by e-mail, push
 * and SMS, and the hours in which the client may be notified. A kind the server does not know,
 * or a time not in the form HH:mm:ss.SSS, is refused; useDefault puts the default profile back.
 */
final class NotificationsHandler {

    private static final Pattern TIME = Pattern.compile("([01]\\d|2[0-3]):[0-5]\\d:[0-5]\\d\\.\\d{3}");
    private static final Set<String> KINDS = Set.of("Order/Order", "Payment/Payment", "ClientRequest/ClientRequest",
            "Counteragent/BonusChargeActivation", "Counteragent/BonusChargeExpiration");

    private NotificationsHandler() {
    }

    static void routes(Router r, Store store, Clients clients, NotificationProfiles profiles) {
        r.api("GET", "notificationProfile/get", Auth.USER, (ex, c) -> wrap(profiles.of(clients.of(c).id)));
        r.api("POST", "notificationProfile/save", Auth.USER, (ex, c) -> save(ex, profiles, clients.of(c).id));
    }

    private static Object save(Exchange ex, NotificationProfiles profiles, long clientId) {
        Map<String, Object> req = Store.map(ex.json(), "PersonNotificationProfile");
        if (req == null) throw invalid("Нет PersonNotificationProfile");
        if (Store.bool(req, "useDefault")) return wrap(profiles.reset(clientId));
        for (String key : new String[]{"timeFrom", "timeTo"}) {
            String t = Store.str(req, key);
            if (t == null || !TIME.matcher(t).matches()) throw invalid("Неверное время " + key + ": " + t);
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> wrapped : Store.list(req, "items")) {
            Map<String, Object> item = Store.map(wrapped, "PersonNotificationProfileItem");
            String kind = item == null ? null : Store.str(item, "objectType") + "/" + Store.str(item, "notificationType");
            if (!KINDS.contains(kind)) throw invalid("Неизвестный вид уведомлений: " + kind);
            items.add(Json.obj("objectType", item.get("objectType"), "notificationType", item.get("notificationType"),
                    "emailEnabled", Store.bool(item, "emailEnabled"), "pushEnabled", Store.bool(item, "pushEnabled"),
                    "smsEnabled", Store.bool(item, "smsEnabled")));
        }
        Map<String, Object> p = Json.obj("active", Store.bool(req, "active"),
                "marketingEmailEnabled", Store.bool(req, "marketingEmailEnabled"),
                "marketingPushEnabled", Store.bool(req, "marketingPushEnabled"),
                "marketingSmsEnabled", Store.bool(req, "marketingSmsEnabled"),
                "timeFrom", req.get("timeFrom"), "timeTo", req.get("timeTo"), "timeZone", req.get("timeZone"),
                "useDefault", false, "items", items);
        return wrap(profiles.save(clientId, p));
    }

    private static Object wrap(Map<String, Object> p) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> i : Store.list(p, "items")) items.add(Json.wrap("PersonNotificationProfileItem", i));
        Map<String, Object> out = Json.obj();
        out.putAll(p);
        out.put("items", items);
        return Json.wrap("PersonNotificationProfile", out);
    }

    private static Exchange.ApiError invalid(String message) {
        return new Exchange.ApiError(400, "VALIDATION_FAILED", message);
    }
}
