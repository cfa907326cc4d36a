package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import androidx.appcompat.app.AppCompatActivity;

import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;

import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct;
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.WebRepository;
import dratalia.ru.auto3n.modules.domain.ucase.feedback.dtos.SendWrongCrossData;
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice;
import dratalia.ru.auto3n.modules.app.net.providers.HttpAuthorizationProvider;
import dratalia.ru.auto3n.modules.web_service.model.dto.feedback.request.WrongCrossFeedbackDTO;

/**
 * What the product card loads through the app's repository that ProductCardJobTest's walk
 * from the goods list does not reach: the card found by article, the "analogue is incorrect"
 * report, and a product the catalogue does not hold.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductCardDataTest {

    private static final String API = "https://api.parts-shop.example/ui-server/v2/service/";

    private WebRepository web;

    @Before
    public void registerDevice() throws Exception {
        signInDevice(Robolectric.setupActivity(AppCompatActivity.class));
        web = MagicPresenterProvider.Companion.getWeb();
    }

    /** The answer, waited for while the main looper runs (the repository answers on the main thread). */
    private static <T> T await(Observable<T> source) {
        AtomicReference<Object> result = new AtomicReference<>();
        source.firstOrError().subscribe(result::set, result::set);
        waitFor(() -> result.get() != null);
        if (result.get() instanceof Throwable) throw new AssertionError((Throwable) result.get());
        @SuppressWarnings("unchecked") T value = (T) result.get();
        return value;
    }

    @Test
    public void theCardFoundByArticleAndTheWrongAnalogueReport() {
        EProduct byArticle = await(web.getProductCard("BOSCH", "0986494104", 101L).toObservable());
        assertEquals(1001L, byArticle.getId());

        WrongCrossFeedbackDTO report = new WrongCrossFeedbackDTO("0986494104", 101, "BOSCH", "", "P83167", "", 0L,
                "Не подходит", "BREMBO", "");
        assertTrue(await(web.reportWrongCross(new SendWrongCrossData(report)).toObservable()) != null);
    }

    @Test
    public void aProductTheCatalogueDoesNotHoldEndsTheCardInAnError() {
        // chainProductCard takes the first product of the answer; an empty answer is an error.
        AssertionError e = assertThrows(AssertionError.class, () -> await(web.getProductCard(9999L, 101L).toObservable()));
        assertTrue(e.getCause() instanceof NoSuchElementException);
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The device token as the first start leaves it, handed to the screens' repository as RootActivityHandler does. */
    private static void signInDevice(AppCompatActivity activity) throws Exception {
        HttpAuthorizationProvider.mDeviceToken = newDeviceToken();
        // The home office the first start's city choice suggests (office 101 of the seed).
        UsersManager.getInstance().getFocusedUser().setSuggestedServiceOffice(
                new ServiceOffice(true, false, "Новосибирск, Красный проспект", 101L, null));
        RootActivityHandler.newInstance(activity.getSupportFragmentManager()).refreshCredentialsAndBuses();
    }

    /** Registers a device with the server stand-in as the app's first start does, and returns its token. */
    private static String newDeviceToken() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(API + "registration/startDeviceRegistration").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"DeviceInfo\":{\"deviceId\":\"robolectric-goods\"}}".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            Matcher m = Pattern.compile("\"token\"\\s*:\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(m.find());
            return m.group(1);
        }
    }
}
