package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.history.FinesHistoryFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.payments.FinesPaymentsFragment;

/**
 * J25, a paid fine's payment documents: from the history the client opens the documents of a fine he paid; the
 * server's receipt of that payment is saved and shown, he asks for the payment order, it comes, and tapping it opens
 * the saved PDF in a viewer. Coming back to a payment whose order he already asked for, the order comes at once and
 * the 12-hour payments timer is set.
 */
@RunWith(AppProcessRunner.class)
public class FinesPaymentDocumentsTest {

    @Test
    public void aClientOpensThePaymentDocumentsOfAPaidFine() throws Exception {
        RootActivity root = AppStart.firstStart("Новосибирск");
        Clients.signIn(Clients.IVANOV_EMAIL, Clients.IVANOV_PASSWORD);
        View tables = FinesDocumentsTest.certificateFines(root);
        AppStart.waitUntil(() -> tables.findViewById(R.id.toHistory).isShown(), "the history");
        AppStart.tap(tables.findViewById(R.id.toHistory));
        View history = AppStart.await(root, FinesHistoryFragment.class);
        View documents = documentsOf(history.findViewById(R.id.container), "Непристёгнутый ремень");
        assertEquals(View.VISIBLE, documents.getVisibility());
        AppStart.tap(documents);

        // the receipt of the payment is fetched, saved and shown; the payment order is to be asked for
        View payments = AppStart.await(root, FinesPaymentsFragment.class);
        AppStart.waitUntil(() -> payments.findViewById(R.id.checkPaymentOrder).isShown(), "the offer to ask for the order");
        File folder = new File(android.os.Environment.getExternalStorageDirectory(), "Auto3NN");
        String info = new String(Files.readAllBytes(new File(folder, "paymentInfo.pdf").toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(info, info.startsWith("%PDF-") && info.contains("T-1001") && info.contains("750.00"));
        assertTrue(payments.findViewById(R.id.paymentInfoBlock).isShown());

        AppStart.tap(payments.findViewById(R.id.checkPaymentOrder));
        AppStart.waitUntil(() -> payments.findViewById(R.id.paymentOrderBlock).isShown(), "the payment order");
        assertFalse(payments.findViewById(R.id.checkPaymentOrder).isShown());
        AppStart.tap(payments.findViewById(R.id.paymentOrder));
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        File order = new File(view.getData().getPath());
        assertEquals(new File(folder, "paymentOrder.pdf"), order);
        assertTrue(new String(Files.readAllBytes(order.toPath()), StandardCharsets.ISO_8859_1).contains("T-1001"));

        // back, and again to the same documents: the order he asked for comes at once, and the timer runs 12 hours
        AppStart.tap(payments.findViewById(R.id.toBack));
        View again = documentsOf(AppStart.await(root, FinesHistoryFragment.class).findViewById(R.id.container), "Непристёгнутый ремень");
        long before = System.currentTimeMillis();
        AppStart.tap(again);
        View reopened = AppStart.await(root, FinesPaymentsFragment.class);
        AppStart.waitUntil(() -> reopened.findViewById(R.id.paymentOrderBlock).isShown(), "the order without asking");
        assertFalse(reopened.findViewById(R.id.checkPaymentOrder).isShown());
        long expires = RuntimeEnvironment.getApplication().getSharedPreferences("bill_payments_timer_12", Context.MODE_PRIVATE)
                .getLong("timer_12_expire_date", 0);
        assertTrue(String.valueOf(expires - before), Math.abs(expires - before - 12 * 3600_000L) < 60_000);
    }

    /** The documents button on the history's row of this fine, scrolled to as a person would. */
    private static View documentsOf(RecyclerView list, String text) {
        for (int k = 0; k < list.getAdapter().getItemCount(); k++) {
            list.scrollToPosition(k);
            AppStart.idle(100);
            View row = AppStart.findText(list, text);
            if (row != null) {
                while (row.getId() != R.id.toFine) row = (View) row.getParent();
                return row.findViewById(R.id.toDocuments);
            }
        }
        throw new AssertionError("no row " + text);
    }
}
