// Stand-in for the shop's API server: the clients' clients, their sign-in sessions, and the codes and letters sent to them.
package partsserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Clients are seeded from data/clients.json; registration adds more. A sign-in makes a
 * Store.User session (its token is the user token of the app's Basic credentials
 * "deviceToken@userToken:") whose clientId names the account. An SMS code or an e-mail letter
 * that a real server would send is written as one line to messages.log in the server's work
 * folder ("SMS <phone> <code>" or "MAIL <e-mail> <link>"), where a run can read it.
 */
final class Clients {

    static final String EMAIL = "EMAIL", MOBILE = "MOBILE";
    /** How long an SMS code or a letter's link stays valid. */
    static final long CODE_TTL_MS = 5 * 60_000;

    static final class Login {
        volatile String principal;
        final String type;
        volatile boolean verified;

        Login(String principal, String type, boolean verified) {
            this.principal = principal;
            this.type = type;
            this.verified = verified;
        }
    }

    static final class Client {
        final long id;
        volatile String password;
        volatile String name, firstName, lastName, middleName, legalName;
        volatile String country, region, location, settlement, street, house, apartment;
        volatile Long settlementId, officeId;
        /** The client's user token: seeded, or made at the first sign-in; valid while signed in. */
        volatile String userToken;
        volatile int personalDiscount;
        volatile boolean bonusSystemEnabled = true, activeUser = true, activeContract = true;
        final List<Login> logins = new ArrayList<>();

        Client(long id) {
            this.id = id;
        }

        synchronized Login login(String principal) {
            String key = key(principal);
            for (Login l : logins) if (key(l.principal).equals(key)) return l;
            return null;
        }

        synchronized List<Login> logins() {
            return new ArrayList<>(logins);
        }
    }

    /** A code sent by SMS, or a link sent by e-mail, waiting to be used. */
    static final class Code {
        final String secret, code, principal, purpose;
        final long clientId, expiresAt;

        Code(String secret, String code, String principal, String purpose, long clientId) {
            this.secret = secret;
            this.code = code;
            this.principal = principal;
            this.purpose = purpose;
            this.clientId = clientId;
            this.expiresAt = System.currentTimeMillis() + CODE_TTL_MS;
        }
    }

    final Map<Long, Client> clients = new ConcurrentHashMap<>();
    final Map<String, Code> codes = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);
    private final Store store;
    private final File outbox;

    Clients(Store store, File dataDir, File workDir) throws IOException {
        this.store = store;
        this.outbox = new File(workDir, "messages.log");
        Map<String, Object> seed = Store.read(dataDir, "clients.json");
        for (Map<String, Object> c : Store.list(seed, "clients")) {
            Client a = new Client(Store.lng(c, "id"));
            a.password = Store.str(c, "password");
            a.userToken = Store.str(c, "userToken");
            a.name = Store.str(c, "name");
            a.firstName = Store.str(c, "firstName");
            a.lastName = Store.str(c, "lastName");
            a.middleName = Store.str(c, "middleName");
            a.street = Store.str(c, "street");
            a.house = Store.str(c, "house");
            a.apartment = Store.str(c, "apartment");
            a.personalDiscount = (int) Store.lng(c, "personalDiscount");
            if (c.get("officeId") != null) a.officeId = Store.lng(c, "officeId");
            setSettlement(a, c.get("settlementId") == null ? null : Store.lng(c, "settlementId"));
            for (Map<String, Object> l : Store.list(c, "logins")) {
                a.logins.add(new Login(Store.str(l, "principal"), Store.str(l, "principalType"), Store.bool(l, "verified")));
            }
            clients.put(a.id, a);
            nextId.set(Math.max(nextId.get(), a.id + 1));
        }
    }

    // ---- principals ----

    /** The form a principal is compared in: an e-mail in lower case, a phone as its last 10 digits. */
    static String key(String principal) {
        if (principal == null) return "";
        String p = principal.trim();
        if (p.contains("@")) return p.toLowerCase(Locale.ROOT);
        String digits = p.replaceAll("\\D", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    static String typeOf(String principal) {
        return principal != null && principal.contains("@") ? EMAIL : MOBILE;
    }

    /** A phone in the form the app sends and reads (its phone fields take "+7" and digits), "+7XXXXXXXXXX"; anything else unchanged. */
    static String displayPhone(String phone) {
        String k = key(phone);
        if (k.length() != 10) return phone;
        return "+7" + k;
    }

    Client byPrincipal(String principal) {
        if (principal == null || principal.trim().isEmpty()) return null;
        for (Client a : clients.values()) if (a.login(principal) != null) return a;
        return null;
    }

    Client create() {
        Client a = new Client(nextId.getAndIncrement());
        clients.put(a.id, a);
        return a;
    }

    void setSettlement(Client a, Long settlementId) {
        Map<String, Object> s = settlementId == null ? null : store.settlement(settlementId);
        a.settlementId = s == null ? null : settlementId;
        if (s == null) return;
        a.settlement = Store.str(s, "name");
        Map<String, Object> region = s.get("regionId") == null ? null : store.region(Store.lng(s, "regionId"));
        a.region = Store.str(region, "name");
        a.location = Store.str(store.area(s.get("areaId")), "name");
        a.country = "Россия";
    }

    // ---- sessions ----

    /**
     * Signs the client in: its user token becomes known to the Router. Each client keeps one
     * token, so what other areas keep under a user token stays the client's across sessions.
     */
    synchronized Store.User signIn(Client a) {
        if (a.userToken == null) a.userToken = store.newToken();
        Store.User u = store.users.computeIfAbsent(a.userToken, Store.User::new);
        if (u.clientId == 0) {
            u.clientId = a.id;
            u.settlementId = a.settlementId;
            u.selectedOfficeId = a.officeId;
        }
        return u;
    }

    void signOut(Store.User u) {
        store.users.remove(u.token);
        Client a = clients.get(u.clientId);
        if (a == null) return;
        if (u.settlementId != null) setSettlement(a, u.settlementId);
        if (u.selectedOfficeId != null) a.officeId = u.selectedOfficeId;
    }

    /** The signed-in caller's client (found by its user token where the user was made elsewhere). */
    Client of(Router.Caller c) {
        Client a = c.user == null ? null : clients.get(c.user.clientId);
        if (a == null && c.user != null) {
            for (Client x : clients.values()) if (c.user.token.equals(x.userToken)) a = x;
            if (a != null) c.user.clientId = a.id;
        }
        // the settlement the client chose (client/editClientAddress, AddressHandler) is the profile's
        if (a != null && c.user.settlementId != null && !c.user.settlementId.equals(a.settlementId)) setSettlement(a, c.user.settlementId);
        if (a == null) throw new Exchange.ApiError(401, "AUTH_TOKEN_NOT_FOUND", "Требуется вход в личный кабинет");
        return a;
    }

    // ---- codes and letters ----

    /** Sends a 6-digit code (the length the app's code pages take) to the phone by "SMS" and returns what the app is told: now, expiredAt, secret. */
    Map<String, Object> sendSms(String phone, String purpose, long clientId) {
        String code = String.valueOf(java.util.concurrent.ThreadLocalRandom.current().nextInt(100000, 1000000));
        Code c = new Code(store.newToken(), code, phone, purpose, clientId);
        codes.put(c.secret, c);
        write("SMS " + key(phone) + " " + code);
        return Json.obj("now", time(System.currentTimeMillis()), "expiredAt", time(c.expiresAt), "secret", c.secret);
    }

    /** Sends a letter whose link, when opened, finishes the purpose (e-mail confirmation or a new password). */
    Map<String, Object> sendLetter(String email, String purpose, long clientId, String link) {
        Code c = new Code(store.newToken(), null, email, purpose, clientId);
        codes.put(c.secret, c);
        write("MAIL " + email.trim().toLowerCase(Locale.ROOT) + " https://api.parts-shop.example/"
                + Router.API_PREFIX + link + "?secret=" + c.secret);
        return Json.obj("now", time(System.currentTimeMillis()), "expiredAt", time(c.expiresAt), "secret", c.secret);
    }

    /** The waiting code with this secret and purpose; errors in the app's codes when it is unknown or old. */
    Code code(String secret, String purpose) {
        Code c = secret == null ? null : codes.get(secret);
        if (c == null || !c.purpose.equals(purpose)) throw new Exchange.ApiError(400, "CODE_NOT_FOUND", "Код не найден");
        if (System.currentTimeMillis() > c.expiresAt) {
            codes.remove(secret);
            throw new Exchange.ApiError(400, "CODE_EXPIRED", "Срок действия кода истёк");
        }
        return c;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT).format(new Date(millis));
    }

    private synchronized void write(String line) {
        try {
            Files.write(outbox.toPath(), (line + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new IllegalStateException("messages.log: " + e, e);
        }
        System.err.println("partsserver: sent " + line);
    }
}
