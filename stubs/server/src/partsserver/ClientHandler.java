// Stand-in for the shop's API server: sign-in, registration, verification, password recovery and the client's profile (client/*).
package partsserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import partsserver.Clients.Client;
import partsserver.Clients.Login;
import partsserver.Router.Auth;

/**
 * A principal (e-mail or phone) signs in only once it is verified: a phone by the SMS code
 * (verifyPhone), an e-mail by the link in its letter (confirmEmail). A wrong password is
 * USER_OR_PASSWORD_NOT_FOUND; a principal that another account holds is EMAIL_EXISTS or
 * MOBILE_PHONE_EXISTS (409 when it is verified; 400 while it is not, and then that unfinished
 * registration takes the new password and names). Codes and letters go to Clients' messages.log.
 */
final class ClientHandler {

    private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9_.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*");
    private static final String VERIFY = "VERIFY", RESET = "RESET";

    private ClientHandler() {
    }

    static void routes(Router r, Store store, Clients clients, Garage garage) {
        r.api("POST", "client/checkPrincipalAvailability", Auth.DEVICE, (ex, c) -> availability(ex, clients));
        r.api("POST", "client/login", Auth.DEVICE, (ex, c) -> login(ex, clients));
        r.api("POST", "client/logout", Auth.USER, (ex, c) -> logout(c, clients));
        r.api("POST", "client/registerClient", Auth.DEVICE, (ex, c) -> register(ex, clients));
        r.api("POST", "client/registerLegalEntity", Auth.DEVICE, (ex, c) -> registerLegal(ex, store, clients));
        r.api("POST", "client/startPhoneVerification", Auth.DEVICE, (ex, c) -> startPhoneVerification(ex, clients));
        r.api("POST", "client/verifyPhone", Auth.DEVICE, (ex, c) -> verifyPhone(ex, clients));
        r.api("POST", "client/startEmailVerification", Auth.DEVICE, (ex, c) -> startEmailVerification(ex, clients));
        r.api("GET", "client/confirmEmail", Auth.NONE, (ex, c) -> confirmEmail(ex, clients));
        r.api("POST", "client/startEmailPasswordReset", Auth.DEVICE, (ex, c) -> startEmailReset(ex, clients));
        r.api("GET", "client/resetEmailPassword", Auth.NONE, (ex, c) -> resetEmailPassword(ex, store, clients));
        r.api("POST", "client/startPhonePasswordReset", Auth.DEVICE, (ex, c) -> startPhoneReset(ex, clients));
        r.api("POST", "client/resetPhonePassword", Auth.DEVICE, (ex, c) -> resetPhonePassword(ex, clients));
        r.api("GET", "client/registrationInfo", Auth.USER, (ex, c) -> Json.wrap("RegistrationInfo", info(clients.of(c))));
        r.api("POST", "client/editClientName", Auth.USER, (ex, c) -> editName(ex, c, clients));
        r.api("POST", "client/changePassword", Auth.USER, (ex, c) -> changePassword(ex, c, clients));
        r.api("POST", "client/addAuthRecord", Auth.USER, (ex, c) -> addRecord(ex, c, clients));
        r.api("POST", "client/editAuthRecord", Auth.USER, (ex, c) -> editRecord(ex, c, clients));
        r.api("POST", "client/blockAuthRecord", Auth.USER, (ex, c) -> blockRecord(ex, c, clients));
        r.api("GET", "client/cabinetInfo", Auth.USER, (ex, c) -> cabinetInfo(c, store, clients, garage));
        r.api("GET", "client/selfDeletePrincipalAvailability", Auth.USER, (ex, c) -> Json.wrap("SelfDeletePrincipalAvailability",
                Json.obj("available", clients.of(c).activeUser, "hasActiveOrders", false, "hasNonZeroBalance", false, "balance", 0.0)));
        r.api("POST", "client/selfDeletePrincipal", Auth.USER, (ex, c) -> deleteSelf(c, store, clients));
    }

    // ---- sign-in ----

    private static Object availability(Exchange ex, Clients clients) {
        Map<String, Object> req = body(ex, "PrincipalInfo");
        String principal = required(req, "principal");
        Client a = clients.byPrincipal(principal);
        Login l = a == null ? null : a.login(principal);
        boolean verified = l != null && l.verified;
        return Json.wrap("PrincipalAvailability", Json.obj(
                "principalType", Clients.typeOf(principal),
                "available", l == null,
                "canLogin", verified && a.activeUser,
                "requiresVerification", l != null && !verified,
                "verifyOnLogin", false));
    }

    private static Object login(Exchange ex, Clients clients) {
        Map<String, Object> req = body(ex, "LoginRequest");
        String principal = Store.str(req, "principal");
        Client a = clients.byPrincipal(principal);
        String password = Store.str(req, "password");
        if (a == null || a.password == null || !a.password.equals(password)) {
            throw new Exchange.ApiError(401, "USER_OR_PASSWORD_NOT_FOUND", "Неверный логин или пароль");
        }
        if (!a.login(principal).verified) throw new Exchange.ApiError(400, "USER_NOT_VERIFIED", "Логин ещё не подтверждён");
        if (!a.activeUser) throw new Exchange.ApiError(400, "USER_NOT_ACTIVE", "Учётная запись заблокирована");
        return Json.wrap("LoginResponse", Json.obj("authToken", clients.signIn(a).token));
    }

    private static Object logout(Router.Caller c, Clients clients) {
        clients.signOut(c.user);
        return success("Сеанс завершён");
    }

    // ---- registration ----

    private static Object register(Exchange ex, Clients clients) {
        Map<String, Object> req = body(ex, "RegistrationRequest");
        String email = blankToNull(Store.str(req, "email"));
        String phone = blankToNull(Store.str(req, "mobilePhone"));
        if (email == null && phone == null) throw invalid("Укажите почту или телефон");
        if (email != null) checkEmail(email);
        if (phone != null && Clients.key(phone).length() != 10) throw invalid("Неверный номер телефона");
        String password = Store.str(req, "password");
        if (password == null || password.length() < 6) throw invalid("Пароль короче 6 символов");
        Client a;
        synchronized (clients) {
            Client pending = null;
            for (String p : new String[]{email, phone}) {
                Client holder = clients.byPrincipal(p);
                if (holder == null) continue;
                String code = Clients.EMAIL.equals(Clients.typeOf(p)) ? "EMAIL_EXISTS" : "MOBILE_PHONE_EXISTS";
                if (holder.login(p).verified) throw new Exchange.ApiError(409, code, "Логин уже занят: " + p);
                if (pending == null) pending = holder;
                else if (pending != holder) throw new Exchange.ApiError(409, code, "Логин уже занят: " + p);
            }
            a = pending != null ? pending : clients.create();
            synchronized (a) {
                if (email != null && a.login(email) == null) a.logins.add(new Login(email.trim(), Clients.EMAIL, false));
                if (phone != null && a.login(phone) == null) a.logins.add(new Login(Clients.displayPhone(phone), Clients.MOBILE, false));
            }
            a.password = password;
            a.name = Store.str(req, "name");
            a.firstName = Store.str(req, "firstName");
            a.lastName = Store.str(req, "lastName");
            a.middleName = Store.str(req, "middleName");
            if (req.get("officeId") != null) a.officeId = Store.lng(req, "officeId");
            if (req.get("settlementId") != null) clients.setSettlement(a, Store.lng(req, "settlementId"));
            if (pending != null) {
                // the earlier, unfinished registration now holds what was sent; its contact is verified next
                String p = email != null && pending.login(email) != null && !pending.login(email).verified ? email : phone;
                String code = Clients.EMAIL.equals(Clients.typeOf(p)) ? "EMAIL_EXISTS" : "MOBILE_PHONE_EXISTS";
                throw new Exchange.ApiError(400, code, "Регистрация не завершена: подтвердите " + p);
            }
        }
        return Json.wrap("RegistrationResult", Json.obj("clientId", a.id));
    }

    private static Object registerLegal(Exchange ex, Store store, Clients clients) {
        Map<String, Object> req = body(ex, "LegalEntityRegistrationRequest");
        String legalName = blankToNull(Store.str(req, "legalName"));
        String email = blankToNull(Store.str(req, "contactEmail"));
        String phone = blankToNull(Store.str(req, "contactPhone"));
        if (legalName == null) throw invalid("Укажите название организации");
        if (email == null || phone == null) throw invalid("Укажите почту и телефон контактного лица");
        checkEmail(email);
        for (String p : new String[]{email, phone}) {
            if (clients.byPrincipal(p) != null) {
                String code = Clients.EMAIL.equals(Clients.typeOf(p)) ? "EMAIL_EXISTS" : "MOBILE_PHONE_EXISTS";
                throw new Exchange.ApiError(409, code, "Логин уже занят: " + p);
            }
        }
        // a request: the shop checks the company and sets the account going; until then nobody can sign in
        Client a = clients.create();
        a.legalName = legalName;
        a.firstName = Store.str(req, "contactFirstName");
        a.lastName = Store.str(req, "contactLastName");
        a.activeUser = false;
        a.activeContract = false;
        if (req.get("officeId") != null && store.office(Store.lng(req, "officeId")) != null) a.officeId = Store.lng(req, "officeId");
        a.logins.add(new Login(email, Clients.EMAIL, false));
        a.logins.add(new Login(Clients.displayPhone(phone), Clients.MOBILE, false));
        return success("Заявка на регистрацию организации принята");
    }

    // ---- verification ----

    private static Object startPhoneVerification(Exchange ex, Clients clients) {
        String phone = required(body(ex, "StartPhoneVerificationRequest"), "phone");
        Client a = clients.byPrincipal(phone);
        if (a == null) throw new Exchange.ApiError(400, "PRINCIPAL_NOT_FOUND", "Телефон не найден");
        if (a.login(phone).verified) throw new Exchange.ApiError(400, "ALREADY_VERIFIED", "Телефон уже подтверждён");
        return Json.wrap("StartPhoneVerificationResult", clients.sendSms(phone, VERIFY, a.id));
    }

    private static Object verifyPhone(Exchange ex, Clients clients) {
        Map<String, Object> req = body(ex, "PhoneVerificationRequest");
        Clients.Code code = clients.code(Store.str(req, "secret"), VERIFY);
        if (!code.code.equals(Store.str(req, "code"))) throw new Exchange.ApiError(400, "CODE_NOT_FOUND", "Неверный код");
        clients.codes.remove(code.secret);
        Client a = clients.clients.get(code.clientId);
        Login l = a == null ? null : a.login(code.principal);
        if (l == null) throw new Exchange.ApiError(400, "NOTHING_VERIFY", "Нечего подтверждать");
        l.verified = true;
        Map<String, Object> result = Json.obj();
        if (Store.bool(req, "requestAuthToken") && a.activeUser) result.put("authToken", clients.signIn(a).token);
        return Json.wrap("PhoneVerificationResult", result);
    }

    private static Object startEmailVerification(Exchange ex, Clients clients) {
        String email = required(body(ex, "StartEmailVerificationRequest"), "email");
        Client a = clients.byPrincipal(email);
        if (a == null) throw new Exchange.ApiError(400, "PRINCIPAL_NOT_FOUND", "Почта не найдена");
        if (a.login(email).verified) throw new Exchange.ApiError(400, "ALREADY_VERIFIED", "Почта уже подтверждена");
        return Json.wrap("StartEmailVerificationResult", clients.sendLetter(email, VERIFY, a.id, "client/confirmEmail"));
    }

    /** The link of the letter: opening it confirms the e-mail. */
    private static Object confirmEmail(Exchange ex, Clients clients) {
        Clients.Code code = clients.code(ex.q("secret"), VERIFY);
        Client a = clients.clients.get(code.clientId);
        Login l = a == null ? null : a.login(code.principal);
        if (l == null) throw new Exchange.ApiError(400, "NOTHING_VERIFY", "Нечего подтверждать");
        l.verified = true;
        clients.codes.remove(code.secret);
        ex.html(200, page("Почта " + l.principal + " подтверждена. Вернитесь в приложение и войдите."));
        return null;
    }

    // ---- password recovery ----

    private static Object startEmailReset(Exchange ex, Clients clients) {
        String email = required(body(ex, "StartEmailPasswordResetRequest"), "email");
        Client a = clients.byPrincipal(email);
        if (a == null) throw new Exchange.ApiError(400, "PRINCIPAL_NOT_FOUND", "Почта не найдена");
        return Json.wrap("StartEmailPasswordResetResult", clients.sendLetter(email, RESET, a.id, "client/resetEmailPassword"));
    }

    /** The link of the recovery letter: opening it sets a new password and shows it (the e-mail counts as confirmed). */
    private static Object resetEmailPassword(Exchange ex, Store store, Clients clients) {
        Clients.Code code = clients.code(ex.q("secret"), RESET);
        Client a = clients.clients.get(code.clientId);
        if (a == null) throw new Exchange.ApiError(400, "PRINCIPAL_NOT_FOUND", "Учётная запись не найдена");
        clients.codes.remove(code.secret);
        a.password = store.newToken().substring(0, 10);
        Login l = a.login(code.principal);
        if (l != null) l.verified = true;
        ex.html(200, page("Новый пароль для " + code.principal + ": " + a.password));
        return null;
    }

    private static Object startPhoneReset(Exchange ex, Clients clients) {
        String phone = required(body(ex, "StartPhonePasswordResetRequest"), "phone");
        Client a = clients.byPrincipal(phone);
        if (a == null) throw new Exchange.ApiError(400, "PRINCIPAL_NOT_FOUND", "Телефон не найден");
        return Json.wrap("StartPhonePasswordResetResult", clients.sendSms(phone, RESET, a.id));
    }

    /** With dryRun the code is only checked; with a password it is used up and the password set (the phone counts as confirmed). */
    private static Object resetPhonePassword(Exchange ex, Clients clients) {
        Map<String, Object> req = body(ex, "PhonePasswordResetRequest");
        Clients.Code code = clients.code(Store.str(req, "secret"), RESET);
        if (!code.code.equals(Store.str(req, "code"))) throw new Exchange.ApiError(400, "CODE_NOT_FOUND", "Неверный код");
        Client a = clients.clients.get(code.clientId);
        if (a == null) throw new Exchange.ApiError(400, "PRINCIPAL_NOT_FOUND", "Учётная запись не найдена");
        if (!Store.bool(req, "dryRun")) {
            String password = Store.str(req, "password");
            if (password == null || password.length() < 6) throw invalid("Пароль короче 6 символов");
            a.password = password;
            Login l = a.login(code.principal);
            if (l != null) l.verified = true;
            clients.codes.remove(code.secret);
        }
        return Json.wrap("PhonePasswordResetResult", Json.obj("result", 1));
    }

    // ---- profile ----

    static Map<String, Object> info(Client a) {
        List<Object> logins = new ArrayList<>(), principals = new ArrayList<>();
        for (Login l : a.logins()) {
            logins.add(Json.wrap("RegistrationInfoLogin", Json.obj("principal", l.principal, "principalType", l.type, "verified", l.verified)));
            principals.add(Json.wrap("RegistrationInfoContact", Json.obj("principal", l.principal, "principalType", l.type,
                    "name", a.legalName != null ? a.legalName : a.name)));
        }
        return Json.obj(
                "id", a.id,
                "name", Json.wrap("RegistrationInfoName", Json.obj("name", a.name, "firstName", a.firstName,
                        "lastName", a.lastName, "middleName", a.middleName)),
                "address", Json.wrap("RegistrationInfoAddress", Json.obj("country", a.country, "region", a.region,
                        "location", a.location, "settlement", a.settlement, "settlementId", a.settlementId,
                        "street", a.street, "house", a.house, "apartment", a.apartment)),
                "principals", principals,
                "logins", logins,
                "activeUser", a.activeUser,
                "activeContract", a.activeContract,
                "personalDiscount", a.personalDiscount,
                "bonusSystemEnabled", a.bonusSystemEnabled);
    }

    private static Object editName(Exchange ex, Router.Caller c, Clients clients) {
        Client a = clients.of(c);
        Map<String, Object> req = body(ex, "EditClientNameRequest");
        if (req.containsKey("firstName")) a.firstName = Store.str(req, "firstName");
        if (req.containsKey("lastName")) a.lastName = Store.str(req, "lastName");
        if (req.containsKey("middleName")) a.middleName = Store.str(req, "middleName");
        if (req.containsKey("name")) a.name = Store.str(req, "name");
        // the server names this answer after the request
        return Json.wrap("EditClientNameRequest", Json.obj("result", 1));
    }

    private static Object changePassword(Exchange ex, Router.Caller c, Clients clients) {
        Client a = clients.of(c);
        Map<String, Object> req = body(ex, "ChangePasswordRequest");
        if (a.password == null || !a.password.equals(Store.str(req, "oldPassword"))) {
            throw new Exchange.ApiError(400, "OLD_PASSWORD_NOT_MATCH", "Старый пароль указан неверно");
        }
        String password = Store.str(req, "newPassword");
        if (password == null || password.length() < 6) throw invalid("Пароль короче 6 символов");
        a.password = password;
        return success("Пароль изменён");
    }

    private static Object addRecord(Exchange ex, Router.Caller c, Clients clients) {
        Client a = clients.of(c);
        Map<String, Object> req = body(ex, "AddAuthRecordRequest");
        String principal = checkedPrincipal(required(req, "principal"), Store.str(req, "principalType"));
        synchronized (clients) {
            ensureFree(clients, principal);
            synchronized (a) {
                a.logins.add(new Login(normal(principal), type(principal, Store.str(req, "principalType")), false));
            }
        }
        return Json.wrap("AddAuthRecordResult", Json.obj("result", 1));
    }

    private static Object editRecord(Exchange ex, Router.Caller c, Clients clients) {
        Client a = clients.of(c);
        Map<String, Object> req = body(ex, "EditAuthRecordRequest");
        Login old = a.login(required(req, "principal"));
        if (old == null) throw new Exchange.ApiError(400, "PRINCIPAL_NOT_FOUND", "Контакт не найден");
        String principal = checkedPrincipal(required(req, "newPrincipal"), old.type);
        synchronized (clients) {
            if (a.login(principal) != old) ensureFree(clients, principal);
            old.principal = normal(principal);
            old.verified = false;
        }
        return Json.wrap("EditAuthRecordResult", Json.obj("result", 1));
    }

    private static Object blockRecord(Exchange ex, Router.Caller c, Clients clients) {
        Client a = clients.of(c);
        Login l = a.login(required(body(ex, "BlockAuthRecordRequest"), "principal"));
        if (l == null) throw new Exchange.ApiError(400, "PRINCIPAL_NOT_FOUND", "Контакт не найден");
        synchronized (a) {
            int verified = 0;
            for (Login x : a.logins) if (x.verified) verified++;
            if (a.logins.size() == 1 || l.verified && verified == 1) {
                throw new Exchange.ApiError(400, "LAST_RECORD", "Нельзя удалить последний подтверждённый контакт");
            }
            a.logins.remove(l);
        }
        return Json.wrap("BlockAuthRecordResult", Json.obj("result", 1));
    }

    /**
     * The cabinet's summary: the profile, the selected office, the money and bonus accounts, the active orders (their
     * count and the newest), the garage (its count and the newest car) and the bookmarks' count.
     */
    private static Object cabinetInfo(Router.Caller c, Store store, Clients clients, Garage garage) {
        Client a = clients.of(c);
        Map<String, Object> office = c.selectedOfficeId() == null ? null : store.office(c.selectedOfficeId());
        List<Map<String, Object>> active = new ArrayList<>();
        for (Map<String, Object> o : store.orders.of(c.user)) if (!store.orders.isArchived(o)) active.add(o);
        Garage.Own own = garage.of(c.user);
        List<Map<String, Object>> cars = own.vehicles;
        return Json.wrap("CabinetInfo", Json.obj(
                "registrationInfo", Json.wrap("RegistrationInfo", info(a)),
                "balanceInfo", Json.wrap("BalanceInfo", store.accounts.balanceInfo(c.user)),
                "bonusBalanceInfo", Json.wrap("BonusBalanceInfo", store.accounts.bonusInfo(c.user)),
                "ordersInfo", Json.wrap("OrdersInfo", Json.obj("total", active.size(),
                        "orderInfo", active.isEmpty() ? null : Json.wrap("OrderInfo", OrdersHandler.info(store.orders, active.get(0))))),
                "garageInfo", Json.wrap("GarageInfo", Json.obj("total", cars.size(),
                        "vehicleProfileInfo", cars.isEmpty() ? null : Json.wrap("VehicleProfileInfo", GarageHandler.profile(own, cars.get(cars.size() - 1))))),
                "vehicleBookmarkInfo", Json.wrap("VehicleBookmarkInfo", Json.obj("total", own.bookmarks.size())),
                "serviceOffice", office == null ? null : Json.wrap("ServiceOffice", OfficesHandler.office(store, office, c, false))));
    }

    private static Object deleteSelf(Router.Caller c, Store store, Clients clients) {
        Client a = clients.of(c);
        clients.clients.remove(a.id);
        store.users.values().removeIf(u -> u.clientId == a.id);
        return success("Учётная запись удалена");
    }

    // ---- helpers ----

    private static Map<String, Object> body(Exchange ex, String name) {
        Map<String, Object> m = Store.map(ex.json(), name);
        if (m == null) throw invalid("Нет " + name);
        return m;
    }

    private static String required(Map<String, Object> m, String key) {
        String v = blankToNull(Store.str(m, key));
        if (v == null) throw invalid("Не указано поле " + key);
        return v;
    }

    private static String blankToNull(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    private static void checkEmail(String email) {
        if (!EMAIL.matcher(email.trim()).matches()) throw invalid("Неверный адрес почты: " + email);
    }

    private static String type(String principal, String given) {
        return given != null ? given : Clients.typeOf(principal);
    }

    private static String checkedPrincipal(String principal, String type) {
        if (Clients.EMAIL.equals(type(principal, type))) checkEmail(principal);
        else if (Clients.key(principal).length() != 10) throw invalid("Неверный номер телефона: " + principal);
        return principal;
    }

    private static String normal(String principal) {
        return Clients.EMAIL.equals(Clients.typeOf(principal)) ? principal.trim() : Clients.displayPhone(principal);
    }

    private static void ensureFree(Clients clients, String principal) {
        if (clients.byPrincipal(principal) != null) {
            String code = Clients.EMAIL.equals(Clients.typeOf(principal)) ? "EMAIL_EXISTS" : "MOBILE_PHONE_EXISTS";
            throw new Exchange.ApiError(400, code, "Контакт уже используется: " + principal);
        }
    }

    private static Exchange.ApiError invalid(String message) {
        return new Exchange.ApiError(400, "VALIDATION_FAILED", message);
    }

    private static Object success(String message) {
        return Json.wrap("Success", Json.obj("code", 200, "message", message));
    }

    private static String page(String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Авто3N</title></head><body><p>"
                + text.replace("&", "&amp;").replace("<", "&lt;") + "</p></body></html>";
    }
}
