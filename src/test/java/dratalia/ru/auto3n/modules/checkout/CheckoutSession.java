package dratalia.ru.auto3n.modules.checkout;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import org.json.JSONObject;

import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.net.providers.HttpAuthorizationProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider;

/**
 * The state the basket, checkout and payment tests start from: a device registered with the server stand-in,
 * and the account the stand-in seeds in checkout.json signed in
 * by its token, the way RootActivityHandler hands the tokens to the network stacks after a sign-in.
 */
final class CheckoutSession {

    static final String READ_ONLY_USER = "seed-user-readonly";

    private CheckoutSession() {
    }

    /** Registers a new device and signs in the given account, or none; the basket starts empty. */
    static void start(String userToken) throws Exception {
        String deviceToken = post("registration/startDeviceRegistration",
                "{\"DeviceInfo\":{\"platform\":\"ANDROID\",\"deviceId\":\"" + UUID.randomUUID() + "\"}}", null)
                .getJSONObject("DeviceRegistrationToken").getString("token");
        if (userToken != null) post("shopCart/clear", "", deviceToken + "@" + userToken);
        HttpAuthorizationProvider.mDeviceToken = deviceToken;
        UsersManager.getInstance().getFocusedUser().setUserToken(userToken);
        MagicPresenterProvider.Companion.refreshDeviceToken(deviceToken);
        MagicPresenterProvider.Companion.refreshUserBus(UsersManager.getInstance().getUserDataBus());
        MagicPresenterProvider.Companion.refreshWebRepository();
    }

    private static JSONObject post(String path, String body, String user) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.parts-shop.example/ui-server/v2/service/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (user != null) {
            c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":").getBytes(StandardCharsets.UTF_8)));
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return HttpUserProvider.prepareResponse(c.getInputStream());
    }
}
