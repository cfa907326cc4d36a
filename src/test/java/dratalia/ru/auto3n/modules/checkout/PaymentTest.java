/*
 * Checks the invoice download for a new order. newOrder places a fresh order for the seeded user
 * through CheckoutTest's helpers. FileDownloader then fetches that order's invoice into the
 * Download folder, and the saved file is checked to be a PDF that names the order. A second
 * download, of order 1 with the same parameters, is expected to report failure.
 */
package dratalia.ru.auto3n.modules.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.modules.app.models.data.dto.OrderItemSELF;
import dratalia.ru.auto3n.modules.app.net.tasks.ConnectionParams;
import dratalia.ru.auto3n.modules.app.net.providers.FileDownloader;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserCreateOrder;

/** The invoice of a new order, as the payment variants page's invoice download fetches it. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * Returns the id that the create-order task reports after its answer has come.
     */
    private static int newOrder() throws Exception {
        CheckoutSession.start(Clients.SEEDED_USER_TOKEN);
        int[] ids = CheckoutTest.basketToOrder();
        return CheckoutTest.run(HttpTaskUserCreateOrder::new, t -> t.setRequestData(new OrderItemSELF("", 5, 1, ids, 5001, 1))).getOrderId();
    }

    @Test
    public void theOrderInvoiceIsSavedAsPdf() throws Exception {
        int orderId = newOrder();
        // a device with its shared storage mounted and a Download folder
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // mkdirs makes sure the folder exists for the downloader to save into; if the folder is
        // already there, it simply returns false.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        AtomicReference<Object[]> result = new AtomicReference<>();
        FileDownloader loader = new FileDownloader();
        // The observer gets a success flag and the saved file's path; packing both into one array
        // lets a single non-null reference mark the answer.
        loader.setObserver((ok, path) -> result.set(new Object[]{ok, path}));
        ConnectionParams params = new ConnectionParams();
        params.setAuthConnection(true);
        params.setContentType("application/json");
        params.setRequestType(ConnectionParams.Type.GET);
        params.setResultType(ConnectionParams.RType.PDF);
        params.setSaveDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The file name carries the order id, so each order's invoice is saved under its own name.
        params.setSaveFileName("Счёт по заказу " + orderId);
        params.setURI("ui-server/v2/service/payments/invoice/" + orderId);
        loader.execute(params);
        AppStart.waitUntil(() -> result.get() != null, "the invoice");
        assertEquals(Boolean.TRUE, result.get()[0]);
        // ISO-8859-1 maps every byte to exactly one char, so the binary PDF can be searched as
        // text without decoding errors.
        String pdf = new String(Files.readAllBytes(new File((String) result.get()[1]).toPath()), "ISO-8859-1");
        assertTrue(pdf.startsWith("%PDF-") && pdf.contains("Invoice A-" + orderId));

        // Reuses the same parameters, save name included, and changes only the order in the path.
        params.setURI("ui-server/v2/service/payments/invoice/1");
        AtomicReference<Object> other = new AtomicReference<>();
        // A new downloader with its own observer and result holder, so the first answer cannot
        // satisfy the second wait.
        FileDownloader foreign = new FileDownloader();
        foreign.setObserver((ok, path) -> other.set(ok));
        foreign.execute(params);
        AppStart.waitUntil(() -> other.get() != null, "the foreign invoice's answer");
        // The second download must report failure rather than success.
        assertFalse((Boolean) other.get());
    }
}
