package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;

/** J22: Other → about the shop, delivery and the documents list show the texts the server holds. */
@RunWith(AppProcessRunner.class)
public class ShopDocumentsTest {

    /** The HTML last given to a WebView on the screen that contains {@code text}, or null. */
    private static String page(View view, String text) {
        if (view instanceof WebView) {
            var data = shadowOf((WebView) view).getLastLoadDataWithBaseURL();
            return data != null && data.data.contains(text) ? data.data : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = page(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Scrolls the Other list, as a finger would, until the row shows. */
    private static void scrollTo(View screen, String item) {
        AppStart.waitUntil(() -> screen.findViewById(R.id.id__other_page_fragment__recycler_view) != null, "the Other page");
        RecyclerView list = screen.findViewById(R.id.id__other_page_fragment__recycler_view);
        for (int i = 0; i < list.getAdapter().getItemCount() && AppStart.findText(screen, item) == null; i++) {
            list.scrollToPosition(i);
            AppStart.idle(100);
        }
    }

    private static void open(View screen, String item, String expected) {
        scrollTo(screen, item);
        AppStart.waitUntil(() -> AppStart.findText(screen, item) != null, item);
        AppStart.tap(AppStart.findText(screen, item));
        AppStart.waitUntil(() -> page(screen, expected) != null, "the page with «" + expected + "»");
    }

    @Test
    public void aGuestReadsTheShopsPolicies() {
        RootActivity root = AppStart.firstStart("Новосибирск");
        View screen = root.getWindow().getDecorView();
        AppStart.openOther(root);
        AppStart.idle(500);

        open(screen, "О магазине", "запчасти для легковых и грузовых автомобилей");
        root.onBackPressed();
        AppStart.idle(500);
        // delivery rules name the office the guest chose on the first start
        open(screen, "Доставка", "Ваш офис: Новосибирск, Красный проспект");
        root.onBackPressed();
        AppStart.idle(500);

        // "Документы" lists the names the server makes visible; a name opens its text
        scrollTo(screen, "Документы");
        AppStart.tap(AppStart.findText(screen, "Документы"));
        AppStart.waitUntil(() -> AppStart.findText(screen, "returnPolicy") != null, "the documents' names");
        assertNotNull(AppStart.findText(screen, "publicOffer"));
        AppStart.tap(AppStart.findText(screen, "publicOffer"));
        AppStart.waitUntil(() -> page(screen, "Оформляя заказ, покупатель принимает") != null, "the offer's text");
    }
}
