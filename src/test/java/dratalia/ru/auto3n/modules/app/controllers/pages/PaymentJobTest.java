package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import java.io.InputStream;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowEnvironment;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.PaymentInitialDataset;

/**
 * J11: a signed-in person opens the payment of an order waiting for it: SBP, the invoice (a PDF that opens) and the card
 * form; with no payer the order stays unpaid.
 */
@RunWith(AppProcessRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
public class PaymentJobTest {

    @Test
    public void anOrderWaitingForPaymentStaysUnpaidWithoutAPayer() throws Exception {
        RootActivity root = AppStart.firstStart("Новосибирск");
        Clients.signIn(Clients.IVANOV_EMAIL, Clients.IVANOV_PASSWORD);
        assertTrue(toPay().contains("НС-24101"));

        // the cabinet's "to pay" opens the payment variants of the order, by the app's own message
        ((TabLayout) root.findViewById(R.id.id__root_activity__navigation_bar)).getTabAt(2).select();
        AppStart.idle(500);
        PaymentInitialDataset order = new PaymentInitialDataset(false, 24101);
        order.setOrderSum(2350 + 4 * 1190);
        Message m = Message.obtain();
        m.what = 16847120;
        m.obj = order;
        RootActivityHandler.getInstance(root.getSupportFragmentManager()).sendMessage(m);
        AppStart.waitUntil(() -> root.findViewById(R.id.sbp) != null && root.findViewById(R.id.sbp).isShown(), "the payment variants");
        assertEquals(View.VISIBLE, root.findViewById(R.id.bank_card).getVisibility());

        // SBP: the app asks for a payment link (the first payment request of this server); no bank app pays it
        AppStart.tap(root.findViewById(R.id.sbp));
        AppStart.waitUntil(() -> request(9001) != null, "the SBP payment request");
        AppStart.idle(1000);
        org.json.JSONObject request = request(9001);
        assertEquals("A-24101", request.getString("externalOrderId"));
        assertEquals("CREATED", request.getString("status"));
        assertNotEquals(View.VISIBLE, root.findViewById(R.id.paymentSuccessLL).getVisibility());
        assertTrue(toPay().contains("НС-24101"));

        // the invoice: the server's PDF is saved in Downloads and opened through the app's file provider
        // (a phone's shared storage, mounted, its public folders inside it)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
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
    private static org.json.JSONObject request(long id) {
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
