package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;

/**
 * A signed-in person opens the payment of an order waiting for it: SBP (the sheet lists the phone's bank app of the SBP
 * bank list, which opens with the payment link), the invoice (a PDF that opens) and the card form; with no payer the order
 * stays unpaid.
 */
@RunWith(AppProcessRunner.class)
@org.robolectric.annotation.Config(qualifiers = "ru-rRU-w411dp-h891dp")
public class PaymentJobTest {

    @Test
    public void anOrderWaitingForPaymentStaysUnpaidWithoutAPayer() throws Exception {
        RootActivity root = AppStart.signedInRestart(AppStart.firstStart("Новосибирск"), Clients.IVANOV_EMAIL, Clients.IVANOV_PASSWORD);
        assertTrue(toPay().contains("НС-24101"));

        // the cabinet's newest order opens its card, whose «Оплатить» opens the payment variants of the order
        View screen = AppStart.openCabinet(root, R.id.toOrder);
        AppStart.waitUntil(() -> "НС-24101".contentEquals(((TextView) screen.findViewById(R.id.orderItemNumber)).getText()), "the cabinet's data");
        AppStart.tap(screen.findViewById(R.id.toOrder));
        AppStart.waitUntil(() -> AppStart.shown(root.findViewById(R.id.id__order_confirmation_page_fragment__bottom_button)), "the order's payment bar");
        AppStart.tap(root.findViewById(R.id.id__order_confirmation_page_fragment__bottom_button));
        AppStart.waitUntil(() -> root.findViewById(R.id.sbp) != null && root.findViewById(R.id.sbp).isShown(), "the payment variants");
        assertEquals(View.VISIBLE, root.findViewById(R.id.bank_card).getVisibility());

        // the person's phone has one bank app of the SBP bank list ("Банк Пример")
        ComponentName bankApp = new ComponentName("ru.example.bank.primer", "ru.example.bank.primer.MainActivity");
        ActivityInfo launcher = shadowOf(root.getPackageManager()).addActivityIfNotPresent(bankApp);
        launcher.nonLocalizedLabel = "Банк Пример";
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(root.getPackageManager()).addIntentFilterForActivity(bankApp, main);

        // SBP: the app asks for a payment link (the first payment request of this server), then the sheet lists the
        // installed banks of the SBP bank list
        AppStart.tap(root.findViewById(R.id.sbp));
        AppStart.waitUntil(() -> request(9001) != null, "the SBP payment request");
        Dialog[] sheet = new Dialog[1];
        AppStart.waitUntil(() -> (sheet[0] = ShadowDialog.getLatestDialog()) != null && sheet[0].isShowing(), "the bank sheet");
        RecyclerView banks = sheet[0].findViewById(R.id.recyclerView);
        AppStart.idle(100);
        assertEquals(1, banks.getAdapter().getItemCount());
        View row = banks.getChildAt(0);
        assertEquals(List.of("Банк Пример"), AppStart.texts(row));

        // a bank app that can't open the link: the sheet stays for another choice and no payment is awaited
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        shadowOf(root.getApplication()).checkActivities(true);
        AppStart.tap(row);
        AppStart.idle(600);
        shadowOf(root.getApplication()).checkActivities(false);
        Thread.currentThread().setUncaughtExceptionHandler(handler);
        assertEquals(null, crash[0]);
        assertTrue(sheet[0].isShowing());
        assertFalse(root.findViewById(R.id.waitingPaymentLL).isShown());

        // the tap opens the bank's app with the request's link under the bank's scheme
        shadowOf(root).clearNextStartedActivities();
        AppStart.tap(row);
        AppStart.idle(600);
        Intent opened = shadowOf(root).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("ru.example.bank.primer", opened.getPackage());
        assertEquals("bank100000000901://qr.nspk.ru/AS9001", opened.getDataString());
        assertFalse(sheet[0].isShowing());
        assertTrue(root.findViewById(R.id.waitingPaymentLL).isShown());

        // the bank app pays nothing: the request stays CREATED and the order waits for payment
        JSONObject request = request(9001);
        assertEquals("A-24101", request.getString("externalOrderId"));
        assertEquals("CREATED", request.getString("status"));
        assertNotEquals(View.VISIBLE, root.findViewById(R.id.paymentSuccessLL).getVisibility());
        assertTrue(toPay().contains("НС-24101"));

        // offline while it waits: the failing status checks don't restart the wait, which ends after its 120 s
        AppStart.network(false);
        for (int i = 0; i < 26; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
            AppStart.idle(200);
        }
        assertEquals(View.GONE, root.findViewById(R.id.waitingPaymentLL).getVisibility());
        AppStart.network(true);

        // the invoice: the server's PDF is saved in Downloads and opened through the app's file provider
        AppStart.tap(root.findViewById(R.id.bank_bill));
        Intent[] view = new Intent[1];
        AppStart.waitUntil(() -> (view[0] = shadowOf(root).getNextStartedActivity()) != null, "the invoice opened");
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        assertEquals("application/pdf", view[0].getType());
        assertEquals("content", view[0].getData().getScheme());
        assertEquals("dratalia.ru.auto3n.provider.GenericFileProvider", view[0].getData().getAuthority());
        try (InputStream in = root.getContentResolver().openInputStream(view[0].getData())) {
            String pdf = new String(in.readAllBytes(), "ISO-8859-1");
            assertTrue(pdf.startsWith("%PDF-") && pdf.contains("Invoice A-24101"));
        }

        // the card: the card form page loads the gateway's form of a new payment request, which nobody submits
        AppStart.tap(root.findViewById(R.id.bank_card));
        AppStart.waitUntil(() -> root.findViewById(R.id.id_payment_form) != null
                && shadowOf((WebView) root.findViewById(R.id.id_payment_form)).getLastLoadedUrl() != null, "the card form");
        assertEquals("https://api.parts-shop.example/ui-server/v2/service/payments/form/9002",
                shadowOf((WebView) root.findViewById(R.id.id_payment_form)).getLastLoadedUrl());
        assertEquals("CREATED", request(9002).getString("status"));
        assertTrue(toPay().contains("НС-24101"));
    }

    /** The payment request as the server keeps it, or null while there is none. */
    static JSONObject request(long id) {
        try {
            return Clients.call("GET", "payments/paymentRequest/" + id, Clients.credentials(), null).getJSONObject("PaymentRequestInfo");
        } catch (Exception | AssertionError e) {
            return null;
        }
    }

    private static String toPay() throws Exception {
        return Clients.call("GET", "orders/toPay", Clients.credentials(), null).toString();
    }
}
