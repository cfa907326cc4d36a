package dratalia.ru.auto3n;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.net.providers.HttpAuthorizationProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpNetworkProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserLoginSession;
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.ECartItem;
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.add.AddToShopBasketCase;
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.add.dtos.AddToBasketData;
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.Detail;
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.DetailOffer;
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;

/**
 * What tests need of the server stand-in's clients: a registered device, new accounts (registered
 * and confirmed the way a person does it: the letter's link, the SMS code from messages.log), and
 * signing the app in through its own login task.
 */
public final class Clients {

    public static final String API = "https://api.parts-shop.example/ui-server/v2/service/";
    /** Seeded in stubs/server/data/clients.json. */
    public static final String IVANOV_EMAIL = "ivanov@mail.example", IVANOV_PASSWORD = "secret12";
    /** The seeded client's user token (clients.json; their orders, balance and garage are kept under it). */
    public static final String SEEDED_USER_TOKEN = "c4b1e2f09d7a4e36b5a8f1d2e3c4b5a6";
    /** Brake pads (1001) from office 101's price list. */
    public static final DetailOffer PADS = new DetailOffer(
            new Detail("0986494104", "", "BOSCH", 0, 1001, "", List.of()), "1001-101", 101 * 100 + 1, false);

    private static final AtomicLong SEQUENCE = new AtomicLong(System.nanoTime() % 1_000_000);

    private Clients() {
    }

    /** Registers a device (as the launcher would) and makes its token the app's device token. */
    public static String registerDevice() throws Exception {
        JSONObject r = call("POST", "registration/startDeviceRegistration", null,
                "{\"DeviceInfo\":{\"deviceId\":\"test-" + SEQUENCE.incrementAndGet() + "\"}}");
        String token = r.getJSONObject("DeviceRegistrationToken").getString("token");
        HttpAuthorizationProvider.mDeviceToken = token;
        return token;
    }

    /** A fresh e-mail, unique in this run. */
    public static String newEmail() {
        return "client" + SEQUENCE.incrementAndGet() + "@mail.example";
    }

    /** A fresh phone in the app's form "+7 9XX XXX-XX-XX", unique in this run. */
    public static String newPhone() {
        String d = String.format("%09d", SEQUENCE.incrementAndGet() % 1_000_000_000L);
        return "+7 9" + d.substring(0, 2) + " " + d.substring(2, 5) + "-" + d.substring(5, 7) + "-" + d.substring(7, 9);
    }

    /** Registers an account with both contacts and confirms the e-mail by its letter's link. */
    public static void newClient(String email, String phone, String password) throws Exception {
        call("POST", "client/registerClient", HttpAuthorizationProvider.mDeviceToken,
                "{\"RegistrationRequest\":{\"email\":\"" + email + "\",\"mobilePhone\":\"" + phone
                        + "\",\"loginType\":\"BOTH\",\"password\":\"" + password + "\",\"firstName\":\"Тест\",\"lastName\":\"Тестов\",\"officeId\":101,\"settlementId\":1}}");
        call("POST", "client/startEmailVerification", HttpAuthorizationProvider.mDeviceToken,
                "{\"StartEmailVerificationRequest\":{\"email\":\"" + email + "\"}}");
        openLetter(email);
    }

    /** Opens the link of the last letter sent to the e-mail; returns the page's text. */
    public static String openLetter(String email) throws Exception {
        String link = lastMessage("MAIL " + email.toLowerCase() + " ");
        HttpURLConnection c = (HttpURLConnection) new URL(link).openConnection();
        assertTrue("letter link answered " + c.getResponseCode(), c.getResponseCode() == 200);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The last SMS code sent to the phone (any form of the number). */
    public static String smsCode(String phone) throws Exception {
        String digits = phone.replaceAll("\\D", "");
        return lastMessage("SMS " + digits.substring(digits.length() - 10) + " ");
    }

    private static String lastMessage(String prefix) throws Exception {
        File log = new File(System.getProperty("partsserver.dir"), "messages.log");
        List<String> lines = Files.readAllLines(log.toPath(), StandardCharsets.UTF_8);
        for (int k = lines.size() - 1; k >= 0; k--) {
            if (lines.get(k).startsWith(prefix)) return lines.get(k).substring(prefix.length()).trim();
        }
        throw new AssertionError("nothing sent: " + prefix);
    }

    /**
     * Signs the app's focused user in through its own login task and network provider; the user
     * token then goes with every signed-in request.
     */
    public static void signIn(String principal, String password) {
        UsersManager.User user = UsersManager.getInstance().getFocusedUser();
        user.getEmails().clear();
        user.getPhoneNumbers().clear();
        boolean byEmail = principal.contains("@");
        if (byEmail) user.addEmail(new UsersManager.Email(principal));
        else user.addPhoneNumber(new UsersManager.Phone(principal));
        user.setPassword(password);
        final int[] code = {0};
        Observer done = (sender, value) -> code[0] = ((HttpTaskUserLoginSession) sender).getResponseCode();
        HttpTaskUserLoginSession task = new HttpTaskUserLoginSession(done);
        task.setRequestData(byEmail, user);
        new HttpNetworkProvider().execute(task);
        AppStart.waitUntil(() -> code[0] != 0, "the login's answer");
        assertTrue("login answered " + code[0], code[0] == 200 && user.getUserToken() != null);
    }

    /** Puts one of the offer into the server's basket through the app's own use case; returns the basket it answers. */
    public static List<ECartItem> addToBasket(DetailOffer offer) {
        return addToBasket(offer, 1, false);
    }

    /**
     * Puts the amount of the offer into the server's basket (absolute: as the new amount, the way the basket page
     * sends a changed quantity) through the app's own use case; returns the basket it answers, or fails with the
     * refusal as its cause.
     */
    public static List<ECartItem> addToBasket(DetailOffer offer, int amount, boolean absolute) {
        AddToShopBasketCase add = new AddToShopBasketCase(AndroidSchedulers.mainThread(), Schedulers.io(), MagicPresenterProvider.Companion.getWeb());
        add.setData(new AddToBasketData(offer, null, amount, null, null, null, 0L, absolute, null));
        AtomicReference<Object> result = new AtomicReference<>();
        add.execute(r -> {
            result.set(new ArrayList<>(r.getList()));
            return Unit.INSTANCE;
        }, e -> {
            result.set(e);
            return Unit.INSTANCE;
        });
        AppStart.waitUntil(() -> result.get() != null, "the basket's answer");
        if (result.get() instanceof Throwable) throw new AssertionError("refused", (Throwable) result.get());
        @SuppressWarnings("unchecked") List<ECartItem> list = (List<ECartItem>) result.get();
        return list;
    }

    /** Initialises the default Firebase app, as the app's start does before its screens open (analytics reads it). */
    public static void startFirebase() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        if (com.google.firebase.FirebaseApp.getApps(app).isEmpty()) {
            com.google.firebase.FirebaseApp.initializeApp(app, new com.google.firebase.FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setApiKey("AIzaSyA0000000000000000000000000000000")
                    .setProjectId("auto3n").build());
        }
    }

    /** The app's credentials of the moment: "deviceToken" or "deviceToken@userToken". */
    public static String credentials() {
        String user = UsersManager.getInstance().getFocusedUser().getUserToken();
        return HttpAuthorizationProvider.mDeviceToken + (user == null ? "" : "@" + user);
    }

    /** A plain call to the server stand-in (for setting up what a test starts from, or reading back what it stored). */
    public static JSONObject call(String method, String path, String credentials, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(API + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (credentials != null) {
            c.setRequestProperty("Authorization", "Basic " + java.util.Base64.getEncoder()
                    .encodeToString((credentials + ":").getBytes(StandardCharsets.UTF_8)));
        }
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        int status = c.getResponseCode();
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (status >= 400) throw new AssertionError(method + " " + path + " answered " + status + ": " + text);
            return new JSONObject(text);
        }
    }
}
