package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.PaymentInitialDataset;

/**
 * J11, SBP: a signed-in person with one bank's app on the phone pays an order by SBP: the sheet lists that bank (of
 * the SBP bank list, only the installed ones), a tap opens the bank's app with the payment link; the bank app pays
 * nothing here, so the payment request stays CREATED.
 */
@RunWith(AppProcessRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
public class SbpPaymentTest {

    @Test
    public void theChosenBankAppOpensWithThePaymentLink() throws Exception {
        RootActivity root = AppStart.firstStart("Новосибирск");
        Clients.signIn(Clients.IVANOV_EMAIL, Clients.IVANOV_PASSWORD);
        // the person's phone has one bank app of the SBP list ("Банк Пример")
        ComponentName bankApp = new ComponentName("ru.example.bank.primer", "ru.example.bank.primer.MainActivity");
        ActivityInfo launcher = shadowOf(root.getPackageManager()).addActivityIfNotPresent(bankApp);
        launcher.nonLocalizedLabel = "Банк Пример";
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(root.getPackageManager()).addIntentFilterForActivity(bankApp, main);

        ((TabLayout) root.findViewById(R.id.id__root_activity__navigation_bar)).getTabAt(2).select();
        AppStart.idle(500);
        PaymentInitialDataset order = new PaymentInitialDataset(false, 24101);
        order.setOrderSum(2350 + 4 * 1190);
        Message m = Message.obtain();
        m.what = 16847120;
        m.obj = order;
        RootActivityHandler.getInstance(root.getSupportFragmentManager()).sendMessage(m);
        AppStart.waitUntil(() -> root.findViewById(R.id.sbp) != null && root.findViewById(R.id.sbp).isShown(), "the payment variants");

        // SBP: the server's payment link, then the sheet of the installed banks of the SBP bank list
        AppStart.tap(root.findViewById(R.id.sbp));
        Dialog[] sheet = new Dialog[1];
        AppStart.waitUntil(() -> (sheet[0] = ShadowDialog.getLatestDialog()) != null && sheet[0].isShowing(), "the bank sheet");
        RecyclerView banks = sheet[0].findViewById(R.id.recyclerView);
        AppStart.idle(100);
        assertEquals(1, banks.getAdapter().getItemCount());
        View row = banks.getChildAt(0);
        assertEquals(java.util.List.of("Банк Пример"), AppStart.texts(row));

        // the tap opens the bank's app with the request's link under the bank's scheme
        while (shadowOf(root).getNextStartedActivity() != null) {
            // earlier screens' intents
        }
        AppStart.tap(row);
        AppStart.idle(600);
        Intent opened = shadowOf(root).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("ru.example.bank.primer", opened.getPackage());
        assertEquals("bank100000000901://qr.nspk.ru/AS9001", opened.getDataString());
        assertEquals("A-24101", request().getString("externalOrderId"));
        assertFalse(sheet[0].isShowing());
        assertTrue(root.findViewById(R.id.waitingPaymentLL).isShown());

        // the bank app pays nothing: the request stays CREATED and the order waits for payment
        assertEquals("CREATED", request().getString("status"));
        assertNotEquals(View.VISIBLE, root.findViewById(R.id.paymentSuccessLL).getVisibility());
        assertTrue(Clients.call("GET", "orders/toPay", Clients.credentials(), null).toString().contains("НС-24101"));
    }

    private static org.json.JSONObject request() throws Exception {
        return Clients.call("GET", "payments/paymentRequest/9001", Clients.credentials(), null).getJSONObject("PaymentRequestInfo");
    }
}
