package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Message;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.PaymentInitialDataset;

/** J11: a signed-in person opens the payment of an order waiting for it; with no payer the order stays unpaid. */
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
