// Stand-in for the shop's API server: the activity the app reports (activitytracker/register), e.g. a visit to a
// marketing action's goods.
package partsserver;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import partsserver.Router.Auth;

/** Each event of the batch is kept with the device that sent it; an event without an activity type is refused. */
final class ActivityTrackerHandler {

    /** What the app reported, in order. */
    static final List<Map<String, Object>> EVENTS = new CopyOnWriteArrayList<>();

    private ActivityTrackerHandler() {
    }

    static void routes(Router r) {
        r.api("POST", "activitytracker/register", Auth.DEVICE, ActivityTrackerHandler::register);
    }

    @SuppressWarnings("unchecked")
    private static Object register(Exchange ex, Router.Caller c) {
        Object body;
        try {
            body = Json.parse(ex.text());
        } catch (IllegalArgumentException e) {
            body = null;
        }
        if (!(body instanceof List)) throw new Exchange.ApiError(400, "VALIDATION_FAILED", "Ожидается список событий");
        for (Object o : (List<Object>) body) {
            if (!(o instanceof Map) || Store.str((Map<String, Object>) o, "activityType") == null) {
                throw new Exchange.ApiError(400, "VALIDATION_FAILED", "Событие без activityType");
            }
        }
        for (Object o : (List<Object>) body) {
            Map<String, Object> event = Json.obj("deviceToken", c.deviceToken, "userToken", c.userToken);
            event.putAll((Map<String, Object>) o);
            EVENTS.add(event);
        }
        return Json.wrap("Status", Json.obj("status", "OK"));
    }
}
