/*
 * Drives the app from its first start, with Novosibirsk chosen, through the Shop tab to product
 * cards. The first test opens the rear pads' card and checks its price, brand and stock. It then
 * opens and closes the maker's description, waits for related goods, and adds the product,
 * confirming it both in the server's basket through inServerBasket and on the Basket tab. The
 * other tests open a related product's prices from its rating stars, open the gallery from the
 * photo, and open a card offline from an article search to see its failure state.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card;

import static dratalia.ru.auto3n.AppStart.findText;
import static dratalia.ru.auto3n.AppStart.tap;
import static dratalia.ru.auto3n.AppStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.PixelFormat;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.screens.presentation.pages.productCardInfoPage.ProductCardInfoPage;
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui.GalleryFragment;
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.ProductCardFragment;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.pages.EvaluationPageFragment;

/** From the Shop tab's brake pads list, a product's card shows it with its price; "add to basket" puts it into the server's basket. */
@RunWith(AppProcessRunner.class)
@Config(qualifiers = "ru-rRU-w360dp-h640dp-xhdpi")
public class ProductCardJobTest {

    @Test
    public void theCardShowsTheProductAndAddsItToTheBasket() throws Exception {
        RootActivity root = AppStart.firstStart("Новосибирск");
        View screen = root.getWindow().getDecorView();
        waitUntil(() -> findText(screen, "Тормозные колодки дисковые") != null, "the category grid");
        tap(findText(screen, "Тормозные колодки дисковые"));
        waitUntil(() -> findText(screen, "3 товара") != null, "the brake pads list");
        tap(findText(screen, "Колодки тормозные дисковые задние"));
        // getView is checked before requireView, which throws while the fragment has no view; the
        // short-circuit keeps the poll from failing before the card is inflated.
        waitUntil(() -> card(root) != null && card(root).getView() != null
                && text(card(root).requireView(), R.id.name).equals("Колодки тормозные дисковые задние"), "the card");
        View page = card(root).requireView();
        // The price is awaited on its own, since the name check above does not cover it; endsWith
        // ignores whatever precedes the amount in that field.
        waitUntil(() -> text(page, R.id.pricesBlock_currentPrice).endsWith("890 ₽"), "the price in the office");
        assertEquals("BOSCH", text(page, R.id.brand_value));
        assertEquals("6 на складе", text(page, R.id.countOnStockText));
        // the maker's description is a page of its own over the whole card
        tap(AppStart.scrollToText(page, "Описание производителя"));
        // Blocks until the description page is up and returns its view.
        View info = AppStart.await(root, ProductCardInfoPage.class);
        // Whether the page covers the card is checked by height: the page must be at least as tall
        // as the card's view.
        waitUntil(() -> info.getHeight() >= page.getHeight(), "the description over the card");
        // An opaque background means the card beneath cannot show through the description.
        assertEquals(PixelFormat.OPAQUE, info.getBackground().getOpacity());
        tap(info.findViewById(R.id.productCardInfoPage_close));
        // After the page closes, the card is scrolled to this text before the related goods are
        // checked.
        AppStart.scrollToText(page, "Задняя ось");
        // related goods of the same maker
        waitUntil(() -> text(page, R.id.relatedItem_name).equals("Колодки тормозные дисковые передние"), "the related goods");

        // The add control is looked up inside the basketAction block rather than across the whole
        // page.
        tap(page.findViewById(R.id.basketAction).findViewById(R.id.addFrame));
        // Polls the server's own basket, not the app's, until the offer's amount there is 1.
        waitUntil(() -> inServerBasket("1101-101") == 1, "the pads in the server's basket");
        waitUntil(() -> text(page, R.id.toBasketCounter).equals("1 шт."), "the card's counter");

        // the Basket tab shows what the server now holds
        AppStart.tab(root, 1);
        // The header count is read from the whole window, because the basket page is now the one
        // showing.
        waitUntil(() -> text(root.getWindow().getDecorView(), R.id.id__basket_page_fragment__product_header__count).equals("1 товар"),
                "the basket's count");
    }

    /** A tap on a related product, be it on its stars, opens that product's prices. */
    @Test
    public void aRelatedProductOpensItsPrices() {
        RootActivity root = AppStart.firstStart("Новосибирск");
        View screen = root.getWindow().getDecorView();
        waitUntil(() -> findText(screen, "Тормозные колодки дисковые") != null, "the category grid");
        tap(findText(screen, "Тормозные колодки дисковые"));
        waitUntil(() -> findText(screen, "3 товара") != null, "the brake pads list");
        tap(findText(screen, "Колодки тормозные дисковые задние"));
        // Also waits for the rating stars to be shown, since they are what the test taps.
        waitUntil(() -> card(root) != null && card(root).getView() != null
                && text(card(root).requireView(), R.id.relatedItem_name).equals("Колодки тормозные дисковые передние")
                && card(root).requireView().findViewById(R.id.relatedItem_rating).isShown(), "the related goods");
        AppStart.scrollToText(card(root).requireView(), "Колодки тормозные дисковые передние");
        // the page comes to rest as on a display, whose frames run its fling
        for (int k = 0; k < 20; k++) {
            // Twenty rounds of a drawn frame followed by idle time let the fling settle before the
            // tap lands.
            AppStart.drawFrame(root);
            AppStart.idle(50);
        }
        tap(card(root).requireView().findViewById(R.id.relatedItem_rating));
        // The prices page has to appear as an EvaluationPageFragment for the check below.
        View prices = AppStart.await(root, EvaluationPageFragment.class);
        waitUntil(() -> findText(prices, "Колодки тормозные дисковые передние") != null, "the related product's prices");
    }

    /** A tap on the card's photo opens the gallery, even where the photo fails to load. */
    @Test
    public void thePhotoOpensTheGallery() {
        RootActivity root = AppStart.firstStart("Новосибирск");
        View screen = root.getWindow().getDecorView();
        waitUntil(() -> findText(screen, "Тормозные колодки дисковые") != null, "the category grid");
        tap(findText(screen, "Тормозные колодки дисковые"));
        waitUntil(() -> findText(screen, "3 товара") != null, "the brake pads list");
        tap(findText(screen, "Колодки тормозные дисковые передние"));
        // Waits until the slider is shown, because it is the tap target below.
        waitUntil(() -> card(root) != null && card(root).getView() != null
                && AppStart.shown(card(root).requireView().findViewById(R.id.productSlider)), "the card's photos");
        tap(card(root).requireView().findViewById(R.id.productSlider));
        View gallery = AppStart.await(root, GalleryFragment.class);
        // drawn, not held back transparent
        waitUntil(() -> gallery.getAlpha() > 0 && findText(gallery, "1 / 2") != null, "the gallery shown");
    }

    /** Offline, a card opened from a number's offers says that it failed, its progress and share button gone. */
    @Test
    public void aCardThatCannotLoadSaysSo() {
        RootActivity root = AppStart.firstStart("Новосибирск");
        View screen = root.getWindow().getDecorView();
        // Opens the number search from the Shop tab's search card, picks article mode, and types
        // OC90.
        tap(root.findViewById(R.id.id__shop_page_fragment__app_bar__oem_search__card__logo));
        tap(root.findViewById(R.id.id_radio_article));
        AppStart.type(root.findViewById(R.id.id__oem_search__search_field__edit_text), "OC90");
        waitUntil(() -> findText(screen, "KNECHT") != null, "the brands of OC90");
        tap(findText(screen, "KNECHT"));
        // The offers load while still online; only the card is opened offline.
        waitUntil(() -> findText(screen, "540 ₽") != null, "the offers");
        // Turned off inside the try whose finally turns it back on, so the network is restored
        // even when an assertion fails.
        AppStart.network(false);
        try {
            tap(AppStart.scrollToText(screen, "540 ₽"));
            View page = AppStart.await(root, ProductCardFragment.class);
            waitUntil(() -> findText(screen, "Что-то пошло не так, попробуйте еще раз") != null, "the failure said");
            // The progress indicator must be gone once the failure is shown.
            assertFalse(page.findViewById(R.id.progress_main).isShown());
            // nothing loaded to share: «Поделиться» is gone
            assertFalse(AppStart.shown(page.findViewById(R.id.share)));
        } finally {
            AppStart.network(true);
        }
    }

    private static String text(View page, int id) {
        // A missing view reads as empty text rather than a null pointer, so the helper can sit
        // inside waitUntil polls before the view exists.
        TextView view = page.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    private static ProductCardFragment card(RootActivity root) {
        return AppStart.fragment(root.getSupportFragmentManager(), ProductCardFragment.class, true);
    }

    /** The amount of the offer in the basket the server keeps for this device. */
    private static int inServerBasket(String offerId) {
        try {
            // Asks the server for this device's basket with the test credentials and walks
            // ShopCart.items.
            JSONArray items = Clients.call("GET", "shopCart", Clients.credentials(), null).getJSONObject("ShopCart").getJSONArray("items");
            for (int k = 0; k < items.length(); k++) {
                JSONObject item = items.getJSONObject(k).getJSONObject("ShopCartItem");
                // Each entry holds its offer id two levels down, under detailOffer and then
                // DetailOffer.
                if (item.getJSONObject("detailOffer").getJSONObject("DetailOffer").getString("offerId").equals(offerId)) return item.getInt("amount");
            }
            // No matching entry counts as an amount of 0, which keeps the caller's poll waiting.
            return 0;
        } catch (Exception e) {
            // Any failure of the call or of the parsing ends the wait at once as an assertion
            // error instead of being retried.
            throw new AssertionError(e);
        }
    }
}
