package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.documents.FinesDocumentsFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fine.FineInfoFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines.FinesFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.history.FinesHistoryFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.payment.FinesPaymentFragment;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.prep.FinesPaymentPrepareFragment;

/**
 * J25, signed in: the client checks a certificate's fines (the certificate is among the documents the server keeps),
 * opens one and pays it: the payment page shows the sum the fine's discount leaves with the service's fee, the payment
 * starts on the server and its card form opens; once paid there, the app drops back to the fines, where the fine is
 * gone from those to pay and stands in the history among the paid ones; the documents page lists his certificates.
 */
@RunWith(AppProcessRunner.class)
public class FinesPaymentTest {

    @Test
    public void aClientPaysAFineOfHisCertificate() throws Exception {
        RootActivity root = AppStart.firstStart("Новосибирск");
        Clients.signIn(Clients.IVANOV_EMAIL, Clients.IVANOV_PASSWORD);
        // signed in, the app loads the client's profile (the payment form is filled from it)
        root.startTaskUserGetProfileInfo();
        AppStart.waitUntil(() -> UsersManager.getInstance().getFocusedUser().getLastName() != null, "the client's profile");
        View list = FinesDocumentsTest.certificateFines(root);
        AppStart.waitUntil(() -> AppStart.findText(list, "Превышение скорости") != null, "the certificate's fines");
        View fine = AppStart.findText(list, "Превышение скорости");
        while (fine.getId() != R.id.toFine) fine = (View) fine.getParent();
        AppStart.tap(fine);

        View info = AppStart.await(root, FineInfoFragment.class);
        AppStart.waitUntil(() -> info.findViewById(R.id.toPayByFine).isShown(), "the offer to pay");
        AppStart.tap(info.findViewById(R.id.toPayByFine));

        View prepare = AppStart.await(root, FinesPaymentPrepareFragment.class);
        // 250 ₽ after the discount, and the fee of 1.5 %: 3.75 ₽
        AppStart.waitUntil(() -> ((TextView) prepare.findViewById(R.id.prepResSum)).getText().toString().matches("253[.,]75 ₽"),
                "the sum to pay");
        assertTrue(((TextView) prepare.findViewById(R.id.prepCommission)).getText().toString().contains("3.75")
                || ((TextView) prepare.findViewById(R.id.prepCommission)).getText().toString().contains("3,75"));
        assertTrue(((TextView) prepare.findViewById(R.id.editLastName)).getText().toString().contains("Иванов"));
        AppStart.waitUntil(() -> prepare.findViewById(R.id.toContinue).isEnabled(), "the payer's names accepted");
        AppStart.tap(prepare.findViewById(R.id.toContinue));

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

        View tables = AppStart.await(root, FinesFragment.class);
        AppStart.waitUntil(() -> AppStart.findText(tables, "Нарушение правил остановки") != null, "the fines left to pay");
        assertNull(AppStart.findText(tables, "Превышение скорости"));

        AppStart.waitUntil(() -> tables.findViewById(R.id.toHistory).isShown(), "the history");
        AppStart.tap(tables.findViewById(R.id.toHistory));
        View history = AppStart.await(root, FinesHistoryFragment.class);
        AppStart.waitUntil(() -> AppStart.findText(history, "Превышение скорости") != null, "the paid fine in the history");
        RecyclerView paid = history.findViewById(R.id.container);
        assertTrue(listed(paid, "Непристёгнутый ремень") && listed(paid, "Стоянка на тротуаре"));

        root.onBackPressed();
        View fines = AppStart.await(root, FinesFragment.class);
        AppStart.tap(fines.findViewById(R.id.toDocuments));
        View documents = AppStart.await(root, FinesDocumentsFragment.class);
        AppStart.waitUntil(() -> AppStart.findText(documents, "Моя машина") != null && AppStart.findText(documents, "Рабочая машина") != null,
                "the client's two certificates");
    }

    /** Whether the list shows a row with this text, scrolled through as a person would. */
    private static boolean listed(RecyclerView list, String text) {
        for (int k = 0; k < list.getAdapter().getItemCount(); k++) {
            list.scrollToPosition(k);
            AppStart.idle(100);
            if (AppStart.findText(list, text) != null) return true;
        }
        return false;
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
