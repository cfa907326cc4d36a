// Stand-in for the shop's API server: the captcha page (registration/captcha/{token}).
package partsserver;

import partsserver.Router.Auth;

/**
 * The app loads https://api.parts-shop.example/ui-server/v2/service/registration/captcha/{token}
 * twice: once from HttpTaskCapchaRegistration (a JSON request, answered in JSON), and once in
 * the WebView, which gets an HTML form showing a number to type. The form posts the answer back
 * to the same address (a GET with ?answer= works too); the server checks it, marks the device (or
 * user) as having passed, and answers a page containing "Добро пожаловать". When that page has
 * loaded, the app's WebView client calls finishDeviceRegistration, which now reports COMPLETE;
 * the newer CaptchaFragment closes on the same text.
 */
final class CaptchaHandler {

    private CaptchaHandler() {
    }

    static void routes(Router r, Store store) {
        r.api("GET|POST", "registration/captcha/{token}", Auth.NONE, (ex, c) -> page(ex, store, ex.pathVars.get("token")));
        r.api("GET|POST", "registration/captcha", Auth.NONE, (ex, c) -> page(ex, store, null));
    }

    private static Object page(Exchange ex, Store store, String token) {
        Store.Verifiable v = store.verifiable(token);
        String action = "/" + Router.API_PREFIX + "registration/captcha/" + token;
        if (ex.isJsonBody()) {
            if (v == null) throw new Exchange.ApiError(404, "DEVICE_TOKEN_NOT_FOUND", "Регистрация не найдена");
            return Json.wrap("Captcha", Json.obj(
                    "token", token,
                    "status", v.confirmed ? "PASSED" : "REQUIRED",
                    "url", "https://" + ex.host + action));
        }
        if (v == null) {
            ex.html(404, html("Регистрация не найдена",
                    "<h1>Регистрация не найдена</h1><p>Вернитесь в приложение и начните заново.</p>"));
            return null;
        }
        String answer = ex.q("answer");
        if ("POST".equals(ex.method) && ex.formField("answer") != null) answer = ex.formField("answer");
        String error = null;
        synchronized (v) {
            if (!v.confirmed && answer != null) {
                if (answer.trim().equals(v.captchaCode)) {
                    v.confirmed = true;
                } else {
                    v.captchaCode = store.newCaptchaCode();
                    error = "Неверный ответ, попробуйте ещё раз.";
                }
            }
            if (v.confirmed) {
                ex.html(200, html("Добро пожаловать",
                        "<h1>Добро пожаловать!</h1><p id=\"result\">Проверка пройдена, можно вернуться в приложение.</p>"));
                return null;
            }
            ex.html(200, html("Проверка",
                    "<h1>Подтвердите, что вы не робот</h1>"
                            + "<p>Введите число: <b id=\"code\">" + v.captchaCode + "</b></p>"
                            + (error == null ? "" : "<p id=\"error\">" + error + "</p>")
                            + "<form method=\"post\" action=\"" + action + "\">"
                            + "<input type=\"text\" name=\"answer\" inputmode=\"numeric\" autocomplete=\"off\">"
                            + "<button type=\"submit\">Продолжить</button></form>"));
        }
        return null;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html lang=\"ru\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head>"
                + "<body>" + body + "</body></html>";
    }
}
