// Stand-in for the shop's API server: its state, seeded at start from stubs/server/data/*.json and kept in memory.
package partsserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings("unchecked")
final class Store {

    /** A party that can be asked to pass the captcha: a device, or a signed-in user. */
    static class Verifiable {
        final String token;
        volatile String captchaCode;
        volatile boolean confirmed;

        Verifiable(String token) {
            this.token = token;
        }
    }

    /** A registered device; its registration token is also its device token. */
    static final class Device extends Verifiable {
        final Map<String, Object> info;
        volatile Long settlementId;
        volatile Long selectedOfficeId;
        volatile String messagingId;

        Device(String token, Map<String, Object> info) {
            super(token);
            this.info = info;
        }
    }

    /** A signed-in user; signing in (Clients.signIn) fills this. */
    static final class User extends Verifiable {
        /** The signed-in client's account (Clients); per-client data is kept under this id. */
        volatile long clientId;
        volatile Long settlementId;
        volatile Long selectedOfficeId;

        User(String token) {
            super(token);
        }
    }

    final List<Map<String, Object>> countries, regions, areas, settlements;
    final List<Map<String, Object>> offices, points;
    final String defaultFeedbackPhone;
    final List<Map<String, Object>> catalogs, groups, brands, products, marketingActions;

    /** The seed data folder, for handlers that read their own file. */
    final File dataDir;

    final Map<String, Device> devices = new ConcurrentHashMap<>();
    final Map<String, User> users = new ConcurrentHashMap<>();
    /** Signed-in users' orders (orders.json; checkout adds to them) and their money and bonus accounts (balance.json). */
    final Orders orders;
    final Accounts accounts;
    /** When false, no call is refused with CAPTCHA_REQUIRED (system property partsserver.captcha=off). */
    final boolean captchaRequired = !"off".equalsIgnoreCase(System.getProperty("partsserver.captcha", "on"));
    /** Whether the price search asks for the captcha too (partsserver.captcha=required, read at each call), as an anti-bot server does. */
    boolean captchaForSearch() {
        return "required".equalsIgnoreCase(System.getProperty("partsserver.captcha"));
    }

    private final SecureRandom random = new SecureRandom();
    Store(File dataDir) throws IOException {
        this.dataDir = dataDir;
        Map<String, Object> geo = read(dataDir, "settlements.json");
        countries = list(geo, "countries");
        regions = list(geo, "regions");
        areas = list(geo, "areas");
        settlements = list(geo, "settlements");
        Map<String, Object> off = read(dataDir, "offices.json");
        offices = list(off, "offices");
        points = list(off, "points");
        defaultFeedbackPhone = str(off, "defaultFeedbackPhone");
        Map<String, Object> shop = read(dataDir, "shop.json");
        catalogs = list(shop, "catalogs");
        groups = list(shop, "groups");
        brands = list(shop, "brands");
        products = list(shop, "products");
        marketingActions = list(shop, "marketingActions");
        orders = new Orders(read(dataDir, "orders.json"), this);
        accounts = new Accounts(read(dataDir, "balance.json"), this);
    }

    static Map<String, Object> read(File dir, String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
        return (Map<String, Object>) Json.parse(text);
    }

    // ---- devices and users ----

    String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    Device register(Map<String, Object> info) {
        Device d = new Device(newToken(), info);
        d.captchaCode = newCaptchaCode();
        devices.put(d.token, d);
        return d;
    }

    String newCaptchaCode() {
        return String.valueOf(1000 + random.nextInt(9000));
    }

    /** The device or user a captcha page is for. */
    Verifiable verifiable(String token) {
        if (token == null) return null;
        Device d = devices.get(token);
        return d != null ? d : users.get(token);
    }

    // ---- geography ----

    Map<String, Object> settlement(long id) {
        return byId(settlements, id);
    }

    Map<String, Object> region(long id) {
        return byId(regions, id);
    }

    Map<String, Object> area(Object id) {
        return id == null ? null : byId(areas, ((Number) id).longValue());
    }

    Map<String, Object> office(long id) {
        return byId(offices, id);
    }

    List<Map<String, Object>> officesIn(long settlementId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : offices) if (lng(o, "settlementId") == settlementId) out.add(o);
        return out;
    }

    /** Offices ordered by distance from a point, nearest first. */
    List<Map<String, Object>> officesByDistance(double lat, double lon) {
        List<Map<String, Object>> out = new ArrayList<>(offices);
        out.sort(Comparator.comparingDouble(o -> distanceKm(lat, lon, dbl(point(o), "latitude"), dbl(point(o), "longitude"))));
        return out;
    }

    List<Map<String, Object>> settlementsByDistance(double lat, double lon) {
        List<Map<String, Object>> out = new ArrayList<>(settlements);
        out.sort(Comparator.comparingDouble(s -> distanceKm(lat, lon, dbl(s, "latitude"), dbl(s, "longitude"))));
        return out;
    }

    static Map<String, Object> point(Map<String, Object> office) {
        return (Map<String, Object>) office.get("point");
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- shop ----

    Map<String, Object> brand(long id) {
        return byId(brands, id);
    }

    // ---- helpers over the seed maps ----

    static Map<String, Object> byId(List<Map<String, Object>> items, long id) {
        for (Map<String, Object> m : items) if (m.get("id") != null && lng(m, "id") == id) return m;
        return null;
    }

    static List<Map<String, Object>> list(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? new ArrayList<>() : (List<Map<String, Object>>) v;
    }

    static long lng(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof String && !((String) v).isEmpty()) return (long) Double.parseDouble((String) v);
        return 0;
    }

    static double dbl(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (v instanceof Number) return ((Number) v).doubleValue();
        if (v instanceof String && !((String) v).isEmpty()) return Double.parseDouble((String) v);
        return 0;
    }

    static String str(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v == null ? null : v.toString();
    }

    static boolean bool(Map<String, Object> m, String key) {
        return Boolean.TRUE.equals(m.get(key));
    }

    static Map<String, Object> map(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v instanceof Map ? (Map<String, Object>) v : null;
    }
}
