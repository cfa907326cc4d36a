/*
 * Checks the part searches for one registered device and office. The before step registers a
 * device over a plain HTTP call and stores the returned token in HttpAuthorizationProvider's
 * static field, then gives the focused user office 101. Every task run afterwards reads these from
 * shared state, so that step must come first. The static run helper starts each task through
 * HttpUserProvider and pumps Robolectric's main looper until the task's observer fires. One test
 * compares the same query over the default and the ALL price sources; the other compares a text
 * search with a number probe.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.PricesSource;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice;
import dratalia.ru.auto3n.modules.app.net.providers.HttpAuthorizationProvider;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;

/**
 * The part search's rules below the pages (the path itself: controllers/pages/PartSearchPagesTest): the offers over all price
 * sources, and the unified search by text, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PartSearchTest {

    /** A registered device in Новосибирск, office 101, as after the first start. */
    @Before
    public void registeredDeviceWithOffice() throws Exception {
        // A raw HttpURLConnection registers the device before any app task runs: writing the
        // output stream sends the POST body, and getInputStream reads the answer, throwing on an
        // error status.
        HttpURLConnection c = (HttpURLConnection) new URL("https://msapi.parts.example/ui-server/v2/service/registration/startDeviceRegistration").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"DeviceInfo\":{\"deviceId\":\"part-search-test\"}}".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // getJSONObject and getString throw JSONException if DeviceRegistrationToken or its
            // token key is missing, which fails the setup.
            HttpAuthorizationProvider.mDeviceToken = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONObject("DeviceRegistrationToken").getString("token");
        }
        // The tasks below read the office from this singleton's focused user, so their prices are
        // those of office 101.
        UsersManager.getInstance().getFocusedUser().setSuggestedServiceOffice(
                new ServiceOffice(true, false, "Новосибирск, Красный проспект", 101, null));
    }

    /** Runs the task as the pages do (HttpUserProvider) and waits for its answer. */
    static <T extends HttpTaskUser> T run(T task) throws InterruptedException {
        // A one-element array, because the lambda can only capture effectively final locals but
        // may change an element.
        boolean[] done = {false};
        // Replacing mObserver makes the task report to this flag; its arguments are ignored.
        task.mObserver = (invoker, param) -> done[0] = true;
        new HttpUserProvider().start(task);
        // Gives up after 1000 rounds of a 10 ms sleep. Idling the main looper runs the callbacks
        // posted from the background answer, which is where the observer is called.
        for (int i = 0; i < 1000 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer for " + task.getURI(), done[0]);
        return task;
    }

    @Test
    public void allSourcesAddTheSuppliersOffers() throws Exception {
        // The same article is searched twice, with the default prices source and with ALL. The
        // counts below show what the other sources add: 4 articles become 6, and 2 analog
        // proposals become 4.
        HttpTaskBrandOEM internal = new HttpTaskBrandOEM("0986494104", "BOSCH", null, 101L, 0);
        run(internal);
        HttpTaskBrandOEM all = new HttpTaskBrandOEM("0986494104", "BOSCH", null, 101L, 0);
        all.setPricesSource(PricesSource.ALL);
        run(all);
        assertEquals(4, internal.getRequestedArticleList().size());
        assertEquals(6, all.getRequestedArticleList().size());
        assertEquals(2190.0, all.getRequestedArticleList().get(0).getOemItem().getProduct().getPrice(), 0.001);
        // BREMBO's pads are sold by suppliers only
        assertEquals(2, internal.getProposalsForAnalogs().size());
        assertEquals(4, all.getProposalsForAnalogs().size());
        // a number stocked by suppliers only is found on the second search, over all sources
        HttpTaskOEM shop = run(new HttpTaskOEM("P85020", null));
        HttpTaskOEM everywhere = new HttpTaskOEM("P85020", null);
        everywhere.setPricesSource(PricesSource.ALL);
        run(everywhere);
        // getSize returns a boxed value, and the cast makes assertEquals compare two ints.
        assertEquals(0, (int) shop.getSize());
        assertEquals("BREMBO", everywhere.getVendorFList().get(0).getProduct().getBrand());
    }

    @Test
    public void textSearchFindsDetailsByNameAndANumberIsRecognised() throws Exception {
        HttpTaskUserUnifiedSearch text = run(new HttpTaskUserUnifiedSearch("КОЛОДКИ", 30, 0, null,
                HttpTaskUserUnifiedSearch.SearchType.INITIAL_DETAILS, 0));
        // Besides the total of 7, the brand list is compared in the order the answer gives it, so
        // a change in the server's ordering fails the test.
        assertEquals(7, (int) text.getTotal());
        List<String> brands = new ArrayList<>();
        for (dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchDetailItem i : text.getUSDetailsItems()) {
            brands.add(i.getDetail().getProduct().getBrand());
        }
        assertEquals(List.of("BOSCH", "TRW", "BREMBO", "Toyota", "Lada", "BOSCH", "BREMBO"), brands);
        assertEquals(2350.0, text.getUSDetailsItems().get(0).getDetail().getProduct().getPrice(), 0.001);
        assertTrue(text.getQueryId() > 0);

        // A CHECK_PRODUCTS probe asks what to do with the text instead of listing results; for a
        // bare number the suggested action is a details-by-OEM search that carries the number.
        HttpTaskUserUnifiedSearch probe = run(new HttpTaskUserUnifiedSearch("OC90", null,
                HttpTaskUserUnifiedSearch.SearchType.CHECK_PRODUCTS, 0));
        assertEquals(HttpTaskUserUnifiedSearch.SuggestedAction.Type.DETAILS_BY_OEM, probe.getSuggestedAction().getType());
        assertEquals("OC90", probe.getSuggestedAction().getOem());
    }
}
