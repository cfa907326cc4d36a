package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fine.FineInfoFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.payment.FinesPaymentFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.prep.FinesPaymentPrepareFragment;

/**
 * From the fine a penalty notification opened, the person pays it: the payment page shows the sum the fine's
 * discount leaves with the service's fee; a payer's name not in Cyrillic letters keeps Continue off; the payment
 * starts on the server and its card form opens; once paid there, the app drops back to the tab's page and the server
 * counts the fine paid.
 */
@RunWith(AppProcessRunner.class)
public class FinesPaymentTest {

    @Test
    public void aPersonPaysTheFineANotificationNamed() throws Exception {
        RootActivity root = PenaltyNotificationTest.openFine("18810154230101000011");
        View info = AppStart.await(root, FineInfoFragment.class);
        AppStart.waitUntil(() -> AppStart.shown(info.findViewById(R.id.toPayByFine)), "the offer to pay");
        AppStart.tap(info.findViewById(R.id.toPayByFine));

        View prepare = AppStart.await(root, FinesPaymentPrepareFragment.class);
        // 250 ₽ after the discount, and the fee of 1.5 %: 3.75 ₽
        AppStart.waitUntil(() -> ((TextView) prepare.findViewById(R.id.prepResSum)).getText().toString().matches("253[.,]75 ₽"),
                "the sum to pay");
        View proceed = prepare.findViewById(R.id.toContinue);
        AppStart.type(prepare.findViewById(R.id.editName), "Пётр");
        AppStart.type(prepare.findViewById(R.id.editMidName), "Иванович");
        AppStart.type(prepare.findViewById(R.id.editLastName), "Petrov");
        AppStart.idle(300);
        assertFalse(proceed.isEnabled());
        AppStart.type(prepare.findViewById(R.id.editLastName), "Петров");
        AppStart.waitUntil(proceed::isEnabled, "the payer's names accepted");
        AppStart.tap(proceed);

        // the payment is started on the server and its card form opens in the page
        View payment = AppStart.await(root, FinesPaymentFragment.class);
        WebView web = payment.findViewById(R.id.paymentForm);
        AppStart.waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null, "the card form");
        String form = shadowOf(web).getLastLoadedUrl();
        assertTrue(form, form.matches("https://api\\.service\\.example/ui-server/v2/service/penalty/billPayment/\\d+/form"));

        // the person pays on the card form; the page is sent back to the app's success address
        String back = payOnForm(form);
        assertTrue(back, back.contains("success=true"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back);

        AppStart.waitUntil(() -> AppStart.fragment(root.getSupportFragmentManager(), FinesPaymentFragment.class, false) == null
                && AppStart.fragment(root.getSupportFragmentManager(), FineInfoFragment.class, false) == null, "the tab's page again");
        String fine = Clients.call("GET", "penalty/fetch/billNumber/18810154230101000011", Clients.credentials(), null).toString();
        assertTrue(fine, fine.contains("\"payStatus\":\"PAID\""));
    }

    /** A fine paid meanwhile elsewhere: the server refuses its payment, and the page says so instead of only re-enabling Continue. */
    @Test
    public void aPaymentTheServerRefusesIsSaid() throws Exception {
        RootActivity root = PenaltyNotificationTest.openFine("18810154230202000022");
        View info = AppStart.await(root, FineInfoFragment.class);
        AppStart.waitUntil(() -> AppStart.shown(info.findViewById(R.id.toPayByFine)), "the offer to pay");
        AppStart.tap(info.findViewById(R.id.toPayByFine));

        View prepare = AppStart.await(root, FinesPaymentPrepareFragment.class);
        View proceed = prepare.findViewById(R.id.toContinue);
        AppStart.type(prepare.findViewById(R.id.editName), "Пётр");
        AppStart.type(prepare.findViewById(R.id.editMidName), "Иванович");
        AppStart.type(prepare.findViewById(R.id.editLastName), "Петров");
        AppStart.waitUntil(proceed::isEnabled, "the payer's names accepted");
        assertFalse(prepare.findViewById(R.id.layoutServiceUnavailableBlock).isShown());

        // the fine is paid from another device before this one's Continue
        String started = Clients.call("POST", "penalty/billPayment/init", Clients.credentials(), "{\"BillPaymentInitRequest\":"
                + "{\"billNumbers\":[\"18810154230202000022\"],\"firstName\":\"Пётр\",\"lastName\":\"Петров\",\"middleName\":\"Иванович\"}}")
                .getJSONObject("BillPaymentResponse").getString("payUrl");
        payOnForm(started);
        AppStart.tap(proceed);

        AppStart.waitUntil(() -> prepare.findViewById(R.id.layoutServiceUnavailableBlock).isShown(), "the failure said");
        assertNotNull(AppStart.findText(prepare, "Сервис временно недоступен, попробуйте позже"));
        assertFalse(AppStart.shown(prepare.findViewById(R.id.progress)));
        assertTrue(proceed.isEnabled());
        assertTrue(AppStart.fragment(root.getSupportFragmentManager(), FinesPaymentFragment.class, false) == null);
    }

    /** What the card form's button does in a WebView: posts the form; answers where the page is sent next. */
    private static String payOnForm(String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(form).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("pan=4276000011112222".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(303, c.getResponseCode());
        return c.getHeaderField("Location");
    }
}
