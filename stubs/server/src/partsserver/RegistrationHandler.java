// Stand-in for the shop's API server: device registration (registration/*).
package partsserver;

import java.util.Map;

import partsserver.Router.Auth;

/**
 * startDeviceRegistration issues a token; with captchaType RELAXED (the only type the app sends)
 * that token works at once as the device token for browsing. The device passes the captcha on
 * the captcha page (CaptchaHandler); finishDeviceRegistration then reports COMPLETE with the
 * device token. Calls routed with Auth.VERIFIED, such as messagingInfo, are refused with
 * CAPTCHA_REQUIRED until then, which is what brings up the app's captcha screen.
 */
final class RegistrationHandler {

    private RegistrationHandler() {
    }

    static void routes(Router r, Store store) {
        r.api("POST", "registration/startDeviceRegistration", Auth.NONE, (ex, c) -> start(ex, store));
        r.api("POST", "registration/finishDeviceRegistration", Auth.NONE, (ex, c) -> finish(ex, store));
        r.api("POST", "registration/messagingInfo", Auth.VERIFIED, (ex, c) -> messagingInfo(ex, c));
    }

    private static Object start(Exchange ex, Store store) {
        Map<String, Object> info = Store.map(ex.json(), "DeviceInfo");
        if (info == null) throw new Exchange.ApiError(400, "VALIDATION_FAILED", "Нет DeviceInfo");
        String deviceId = Store.str(info, "deviceId");
        if (deviceId == null || deviceId.isEmpty()) {
            throw new Exchange.ApiError(400, "VALIDATION_FAILED", "Не указан deviceId");
        }
        Store.Device d = store.register(info);
        return Json.wrap("DeviceRegistrationToken", Json.obj("token", d.token));
    }

    private static Object finish(Exchange ex, Store store) {
        Map<String, Object> req = Store.map(ex.json(), "DeviceRegistrationToken");
        String token = req == null ? null : Store.str(req, "token");
        Store.Device d = token == null ? null : store.devices.get(token);
        Map<String, Object> answer;
        if (d == null) {
            answer = Json.obj("status", "NOT_FOUND");
        } else if (!d.confirmed && store.captchaRequired) {
            answer = Json.obj("status", "IN_PROGRESS");
        } else {
            answer = Json.obj("deviceToken", d.token, "status", "COMPLETE");
        }
        return Json.wrap("DeviceRegistrationId", answer);
    }

    private static Object messagingInfo(Exchange ex, Router.Caller c) {
        Map<String, Object> req = Store.map(ex.json(), "MessagingInfo");
        String id = req == null ? null : Store.str(req, "messagingId");
        if (id == null || id.isEmpty()) throw new Exchange.ApiError(400, "VALIDATION_FAILED", "Не указан messagingId");
        c.device.messagingId = id;
        return Json.wrap("Success", Json.obj("code", 200, "message", "Идентификатор сообщений сохранён"));
    }
}
