// Stand-in for the shop's API server: sends each request to its handler by host, method and path, and checks the caller's tokens.
package partsserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

final class Router {

    /** The shop's API hosts, as the app's code writes them; all serve the same API. */
    static final Set<String> API_HOSTS = Set.of(
            "api.example", "api.parts-shop.example", "msapi.parts.example", "msapi.parts-shop.example",
            "api.parts-service.example", "api.store.example", "api.service.example", "api.shop.example",
            "api.parts-market.example");
    static final String GOOGLE_HOST = "maps.googleapis.com";
    /** Outside services' hosts whose stand-ins answer here, from the host's root. */
    static final Set<String> SERVICE_HOSTS = Set.of("qr.nspk.ru");
    /** Media and document hosts: known; a host serves files once a handler is registered for it (file). */
    static final Set<String> FILE_HOSTS = Set.of(
            "media.example", "media-storage.example", "media-storage.store.example",
            "docs.parts-shop.example", "offer-docs.example");

    static final String API_PREFIX = "ui-server/v2/service/";
    static final String GOOGLE_PREFIX = "maps/api/";

    enum Auth {
        /** No token needed (registration, captcha, Google). */
        NONE,
        /** A known device token; a user token, when sent, must be known too. */
        DEVICE,
        /** As DEVICE, and the device (or user) has passed the captcha. */
        VERIFIED,
        /** The price search: as VERIFIED while it asks for the captcha (partsserver.captcha=required), else as DEVICE. */
        SEARCH,
        /** As DEVICE, and a known user token is sent. */
        USER
    }

    /** Who sent the request, from its Basic credentials "deviceToken[@userToken]:". */
    static final class Caller {
        final String deviceToken, userToken;
        final Store.Device device;
        final Store.User user;

        Caller(String deviceToken, String userToken, Store store) {
            this.deviceToken = deviceToken;
            this.userToken = userToken;
            this.device = deviceToken == null ? null : store.devices.get(deviceToken);
            this.user = userToken == null ? null : store.users.get(userToken);
        }

        /** The user's setting when signed in, otherwise the device's. */
        Long settlementId() {
            return user != null && user.settlementId != null ? user.settlementId : device == null ? null : device.settlementId;
        }

        Long selectedOfficeId() {
            return user != null ? user.selectedOfficeId : device == null ? null : device.selectedOfficeId;
        }
    }

    interface Handler {
        /** Returns the JSON answer (sent with 200), or null when it set the response itself. */
        Object handle(Exchange ex, Caller caller);
    }

    private static final class Route {
        final boolean google;
        /** The outside service's host, or null for the API and Google hosts. */
        String site;
        final Set<String> methods;
        final String[] segments;
        final Auth auth;
        final Handler handler;

        Route(boolean google, String methods, String pattern, Auth auth, Handler handler) {
            this.google = google;
            this.methods = Set.of(methods.split("\\|"));
            this.segments = trim(pattern).split("/");
            this.auth = auth;
            this.handler = handler;
        }

        boolean matches(Exchange ex, String path) {
            String[] parts = path.split("/", -1);
            if (parts.length != segments.length) return false;
            for (int k = 0; k < parts.length; k++) {
                boolean var = segments[k].startsWith("{");
                if (!var && !segments[k].equals(parts[k])) return false;
            }
            for (int k = 0; k < parts.length; k++) {
                if (segments[k].startsWith("{")) ex.pathVars.put(segments[k].substring(1, segments[k].length() - 1), parts[k]);
            }
            return true;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Handler> files = new HashMap<>();
    private final Store store;
    private final boolean log = Boolean.getBoolean("partsserver.log");

    Router(Store store) {
        this.store = store;
    }

    /** An endpoint under https://<api host>/ui-server/v2/service/. */
    void api(String methods, String pattern, Auth auth, Handler handler) {
        routes.add(new Route(false, methods, pattern, auth, handler));
    }

    /** An endpoint under https://maps.googleapis.com/maps/api/. */
    void google(String methods, String pattern, Handler handler) {
        routes.add(new Route(true, methods, pattern, Auth.NONE, handler));
    }

    /** An endpoint under https://<site>/, one of SERVICE_HOSTS. */
    void site(String site, String methods, String pattern, Handler handler) {
        Route route = new Route(false, methods, pattern, Auth.NONE, handler);
        route.site = site;
        routes.add(route);
    }

    /** Files under https://<file host>/: the handler reads ex.path and sets the response itself. */
    void file(String host, Handler handler) {
        files.put(host, handler);
    }

    static boolean knowsHost(String host) {
        String h = host.toLowerCase();
        return API_HOSTS.contains(h) || FILE_HOSTS.contains(h) || GOOGLE_HOST.equals(h) || SERVICE_HOSTS.contains(h);
    }

    void handle(Exchange ex) {
        if (log) System.err.println("partsserver: " + ex.method + " https://" + ex.host + "/" + ex.path + (ex.query.isEmpty() ? "" : " " + ex.query));
        try {
            if (!knowsHost(ex.host)) {
                throw new Exchange.ApiError(502, "UNKNOWN_HOST", "Хост не обслуживается: " + ex.host);
            }
            if (ex.path.equals("favicon.ico")) {
                ex.status = 204;
                ex.contentType = "image/x-icon";
                return;
            }
            boolean google = GOOGLE_HOST.equals(ex.host);
            String site = SERVICE_HOSTS.contains(ex.host) ? ex.host : null;
            String prefix = site != null ? "" : google ? GOOGLE_PREFIX : API_PREFIX;
            if (files.containsKey(ex.host) && (ex.method.equals("GET") || ex.method.equals("HEAD"))) {
                files.get(ex.host).handle(ex, null);
                return;
            }
            if (FILE_HOSTS.contains(ex.host) || !ex.path.startsWith(prefix)) throw notFound(ex);
            String path = trim(ex.path.substring(prefix.length()));
            boolean pathFound = false;
            for (Route r : routes) {
                if (r.google != google || !Objects.equals(r.site, site) || !r.matches(ex, path)) continue;
                pathFound = true;
                if (!r.methods.contains(ex.method)) continue;
                Caller caller = check(ex, r.auth);
                Object answer = r.handler.handle(ex, caller);
                if (answer != null) ex.json(200, answer);
                return;
            }
            if (pathFound) throw new Exchange.ApiError(405, "METHOD_NOT_ALLOWED", "Метод не поддерживается: " + ex.method);
            throw notFound(ex);
        } catch (Exchange.ApiError e) {
            ex.json(e.status, e.body());
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.json(500, new Exchange.ApiError(500, "UNDEFINED", String.valueOf(e)).body());
        }
    }

    private Exchange.ApiError notFound(Exchange ex) {
        System.err.println("partsserver: no handler for " + ex.method + " https://" + ex.host + "/" + ex.path);
        return new Exchange.ApiError(404, "NOT_FOUND", "Нет такого ресурса: " + ex.path);
    }

    private Caller check(Exchange ex, Auth auth) {
        String device = null, user = null;
        String header = ex.header("Authorization");
        if (header != null && header.regionMatches(true, 0, "Basic ", 0, 6)) {
            String pair;
            try {
                pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                pair = "";
            }
            int colon = pair.indexOf(':');
            String name = colon >= 0 ? pair.substring(0, colon) : pair;
            int at = name.indexOf('@');
            device = at >= 0 ? name.substring(0, at) : name;
            user = at >= 0 ? name.substring(at + 1) : null;
        }
        if (device != null && (device.isEmpty() || device.equals("null"))) device = null;
        if (user != null && (user.isEmpty() || user.equals("null"))) user = null;
        Caller c = new Caller(device, user, store);
        if (auth == Auth.NONE) return c;
        if (c.device == null) {
            throw new Exchange.ApiError(401, "DEVICE_TOKEN_NOT_FOUND", "Устройство не зарегистрировано");
        }
        if (user != null && c.user == null || auth == Auth.USER && c.user == null) {
            throw new Exchange.ApiError(401, "AUTH_TOKEN_NOT_FOUND", "Требуется вход в личный кабинет");
        }
        if ((auth == Auth.VERIFIED || auth == Auth.SEARCH && store.captchaForSearch()) && store.captchaRequired && !c.device.confirmed && (c.user == null || !c.user.confirmed)) {
            throw new Exchange.ApiError(401, "CAPTCHA_REQUIRED", "Подтвердите, что вы не робот");
        }
        return c;
    }

    private static String trim(String p) {
        String s = p;
        while (s.startsWith("/")) s = s.substring(1);
        while (s.endsWith("/")) s = s.substring(0, s.length() - 1);
        return s;
    }
}
