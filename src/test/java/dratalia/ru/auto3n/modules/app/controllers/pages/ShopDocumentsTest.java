package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;

/** Other → about the shop, delivery and the documents list show the texts the server holds. */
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

    private static void open(View screen, String item, String expected) {
        AppStart.tap(AppStart.scrollToText(screen, item));
        AppStart.waitUntil(() -> page(screen, expected) != null, "the page with «" + expected + "»");
    }

    @Test
    public void aGuestReadsTheShopsPolicies() {
        RootActivity root = AppStart.firstStart("Новосибирск");
        View screen = root.getWindow().getDecorView();
        AppStart.openOther(root);
        AppStart.waitUntil(() -> AppStart.findText(screen, "О магазине") != null, "the Other page");

        open(screen, "О магазине", "запчасти для легковых и грузовых автомобилей");
        // the page's header: the type's title and «Закрыть» in place of back, which closes the page
        View page = AppStart.await(root, OtherPageWebViewFragment.class);
        assertEquals("О компании", ((TextView) page.findViewById(R.id.id_title)).getText().toString());
        assertFalse(AppStart.shown(page.findViewById(R.id.id_back_button)));
        AppStart.tap(page.findViewById(R.id.id_clear_button));
        AppStart.waitUntil(() -> AppStart.fragment(root.getSupportFragmentManager(), OtherPageWebViewFragment.class, false) == null, "the page closed");
        // delivery rules name the office the guest chose on the first start
        open(screen, "Доставка", "Ваш офис: Новосибирск, Красный проспект");
        root.onBackPressed();
        AppStart.idle(500);

        // "Документы" lists the names the server makes visible (each document's heading); a name opens its text
        AppStart.tap(AppStart.scrollToText(screen, "Документы"));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Гарантия и возврат") != null, "the documents' names");
        assertNotNull(AppStart.findText(screen, "Публичная оферта"));
        AppStart.tap(AppStart.findText(screen, "Публичная оферта"));
        AppStart.waitUntil(() -> page(screen, "Оформляя заказ, покупатель принимает") != null, "the offer's text");
    }
}
