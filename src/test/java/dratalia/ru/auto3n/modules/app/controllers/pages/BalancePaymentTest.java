package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.InputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.BalanceFragment;

/**
 * Payment for the account (signed in as the seeded client): the balance page offers the sum due (debt and orders) to pay; SBP is
 * asked for it; a sum below the least the page takes keeps "Перейти" off; a typed top-up gets its invoice and the
 * card form. No payer pays: every request stays unpaid.
 */
@RunWith(AppProcessRunner.class)
@org.robolectric.annotation.Config(qualifiers = "ru-rRU-w411dp-h891dp")
public class BalancePaymentTest {

    private static final String FORM = "https://api.parts-shop.example/ui-server/v2/service/payments/form/";

    @Test
    public void theDebtAndATopUpArePaymentRequestsOfTheirSums() throws Exception {
        RootActivity root = AppStart.signedInRestart(AppStart.firstStart("Новосибирск"), Clients.IVANOV_EMAIL, Clients.IVANOV_PASSWORD);
        View screen = AppStart.openCabinet(root, R.id.name);
        AppStart.waitUntil(() -> ((TextView) screen.findViewById(R.id.name)).getText().toString().contains("Иван"), "the cabinet's data");
        AppStart.tap(screen.findViewById(R.id.toBalance));
        AppStart.waitUntil(() -> AppStart.shown(field(root)) && field(root).getText().length() > 0, "the balance page");
        long sbpId = nextRequestId();
        // the sum offered is what is due: the debt (the seeded operations sum to -6370) and the orders waiting for payment
        assertEquals("13480", field(root).getText().toString());

        // the debt by SBP: a payment request of that sum, which no bank app pays
        AppStart.tap(balancePage(root).findViewById(R.id.toReplenish));
        AppStart.waitUntil(() -> AppStart.shown(root.findViewById(R.id.sbp)), "the payment variants");
        AppStart.tap(root.findViewById(R.id.sbp));
        AppStart.waitUntil(() -> PaymentJobTest.request(sbpId) != null, "the SBP payment request");
        JSONObject sbp = PaymentJobTest.request(sbpId);
        assertEquals(13480, sbp.getDouble("amount"), 0);
        assertEquals("sbrf-qr CREATED", sbp.getString("gateCode") + " " + sbp.getString("status"));

        // back to the balance page: a sum below 10 keeps the button off
        AppStart.tap(variants(root).findViewById(R.id.close));
        AppStart.waitUntil(() -> AppStart.shown(field(root)), "the balance page again");
        AppStart.type(field(root), "5");
        AppStart.idle(200);
        assertFalse(balancePage(root).findViewById(R.id.toReplenish).isEnabled());

        // a top-up of 1 500 ₽
        AppStart.type(field(root), "1500");
        AppStart.idle(200);
        assertEquals("1\u00a0500", field(root).getText().toString());
        assertTrue(balancePage(root).findViewById(R.id.toReplenish).isEnabled());
        // the warning card names a card top-up above 100 000 ₽; this one keeps it hidden
        ViewGroup info = balancePage(root).findViewById(R.id.infoBlock);
        assertFalse(info.isShown());
        assertEquals("Пополнение картой на сумму свыше 100 000 ₽", ((TextView) info.getChildAt(0)).getText().toString());
        AppStart.tap(balancePage(root).findViewById(R.id.toReplenish));
        AppStart.waitUntil(() -> AppStart.shown(root.findViewById(R.id.bank_bill)), "the payment variants of the top-up");

        // its invoice: the server's PDF for that sum, saved in Downloads and opened through the app's file provider
        AppStart.tap(root.findViewById(R.id.bank_bill));
        Intent[] view = new Intent[1];
        AppStart.waitUntil(() -> (view[0] = shadowOf(root).getNextStartedActivity()) != null, "the invoice opened");
        assertEquals("application/pdf", view[0].getType());
        try (InputStream in = root.getContentResolver().openInputStream(view[0].getData())) {
            String pdf = new String(in.readAllBytes(), "ISO-8859-1");
            assertTrue(pdf, pdf.contains("Invoice B-" + (sbpId + 1)) && pdf.contains("Amount: 1500.00 RUB"));
        }
        assertEquals(1500, PaymentJobTest.request(sbpId + 1).getDouble("amount"), 0);

        // by card: the card form page loads the gateway's form of a new request of that sum, which nobody submits
        AppStart.tap(root.findViewById(R.id.bank_card));
        AppStart.waitUntil(() -> root.findViewById(R.id.id_payment_form) != null
                && shadowOf((WebView) root.findViewById(R.id.id_payment_form)).getLastLoadedUrl() != null, "the card form");
        assertEquals(FORM + (sbpId + 2),
                shadowOf((WebView) root.findViewById(R.id.id_payment_form)).getLastLoadedUrl());
        JSONObject card = PaymentJobTest.request(sbpId + 2);
        assertEquals(1500, card.getDouble("amount"), 0);
        assertEquals("CREATED", card.getString("status"));
        assertEquals("CREATED", PaymentJobTest.request(sbpId).getString("status"));
    }

    @Test
    public void theCabinetsPayButtonAsksTheCardFormForTheOrdersDue() throws Exception {
        RootActivity root = AppStart.signedInRestart(AppStart.firstStart("Новосибирск"), Clients.IVANOV_EMAIL, Clients.IVANOV_PASSWORD);
        View screen = AppStart.openCabinet(root, R.id.name);
        AppStart.waitUntil(() -> ((TextView) screen.findViewById(R.id.name)).getText().toString().contains("Иван"), "the cabinet's data");
        long id = nextRequestId();
        AppStart.tap(screen.findViewById(R.id.toPayByOrders));
        AppStart.waitUntil(() -> AppStart.shown(root.findViewById(R.id.bank_card)), "the payment variants");
        AppStart.tap(root.findViewById(R.id.bank_card));
        AppStart.waitUntil(() -> root.findViewById(R.id.id_payment_form) != null
                && shadowOf((WebView) root.findViewById(R.id.id_payment_form)).getLastLoadedUrl() != null, "the card form");
        assertEquals(FORM + id, shadowOf((WebView) root.findViewById(R.id.id_payment_form)).getLastLoadedUrl());
        // the orders waiting for payment (НС-24101: 2350 + 4 × 1190), paid to the account, unpaid while nobody submits the form
        assertEquals(7110, PaymentJobTest.request(id).getDouble("amount"), 0);
        assertEquals("CREATED", PaymentJobTest.request(id).optString("status"));
    }

    /** The id the server gives the next payment request: the first it holds none under. */
    private static long nextRequestId() {
        long id = 9001;
        while (PaymentJobTest.request(id) != null) id++;
        return id;
    }

    private static View variants(RootActivity root) {
        return BalanceAndBonusesTest.fragment(root.getSupportFragmentManager(), PaymentListVariantsFragment.class).getView();
    }

    private static View balancePage(RootActivity root) {
        BalanceFragment page = BalanceAndBonusesTest.fragment(root.getSupportFragmentManager(), BalanceFragment.class);
        return page == null ? null : page.getView();
    }

    /** The sum field of the balance page, or null while the page is not there. */
    private static EditText field(RootActivity root) {
        View page = balancePage(root);
        return page == null ? null : page.findViewById(R.id.replenishValue);
    }
}
