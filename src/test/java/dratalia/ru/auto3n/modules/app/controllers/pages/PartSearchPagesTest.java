package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;

/**
 * The part search from the Shop tab: a number typed in its search lists the brands that carry it (VendorPageFragment), a brand's
 * offers come up (EvaluationPageFragment), and the search field's history shows the number again; the offers page's
 * sorting tabs reorder the offers and its filter pages (NEvaluationFilters…) narrow them; a used offer opens its short
 * info page (UsedInfoPageFragment).
 */
@RunWith(AppProcessRunner.class)
@Config(qualifiers = "ru-rRU-w360dp-h640dp-xhdpi")
public class PartSearchPagesTest {

    /** Opens the Shop tab's search, taps the search mode's radio (0 keeps the one chosen) and types the text. */
    static void search(RootActivity root, int mode, String text) {
        AppStart.tap(root.findViewById(R.id.id__shop_page_fragment__app_bar__oem_search__card__logo));
        if (mode != 0) AppStart.tap(root.findViewById(mode));
        AppStart.type(root.findViewById(R.id.id__oem_search__search_field__edit_text), text);
    }

    /** Waits for the offers page to count its offers and list them under the requested number. */
    static void offers(View screen, String count) {
        AppStart.waitUntil(() -> AppStart.findText(screen, count) != null
                && AppStart.findText(screen, "Запрошенный артикул") != null, count);
    }

    @Test
    public void aNumberListsItsBrandsThenABrandsOffers() {
        RootActivity root = AppStart.firstStart("Новосибирск");
        View screen = root.getWindow().getDecorView();
        search(root, R.id.id_radio_article, "OC90");
        AppStart.waitUntil(() -> AppStart.findText(screen, "MAHLE") != null, "the brands of OC90");
        assertNotNull(AppStart.findText(screen, "2 результата"));

        AppStart.tap(AppStart.findText(screen, "KNECHT"));
        offers(screen, "3 предложений");
        AppStart.scrollToText(screen, "540 ₽");
        // the office's own stock, there today
        assertNotNull(AppStart.findText(screen, "14 шт"));
        assertNotNull(AppStart.findText(screen, "сегодня"));
        // the analogue of another brand
        assertNotNull(AppStart.scrollToText(screen, "MAHLE"));

        // back to the Shop tab's start, as its tab takes a person there; the search shows the number again
        AppStart.tab(root, 0);
        AppStart.idle(500);
        AppStart.tap(root.findViewById(R.id.id__shop_page_fragment__app_bar__oem_search__card__logo));
        AppStart.waitUntil(() -> AppStart.findText(screen, "OC90") != null, "OC90 in the search history");
        assertNotNull(AppStart.findText(screen, "KNECHT"));
    }

    /** The prices of the offers the list shows, top to bottom, read as a finger swipes it from its top to its end. */
    private static List<String> prices(RootActivity root) {
        RecyclerView rv = root.findViewById(R.id.id__evaluation_page_fragment__list);
        while (swipeToEdge(rv, false)) AppStart.idle(50);
        Map<Integer, String> out = new TreeMap<>();
        do {
            for (int k = 0; k < rv.getChildCount(); k++) {
                TextView price = rv.getChildAt(k).findViewById(R.id.id__view__evaluation_page_fragment__list__info_card_item__bold_price);
                if (price != null && price.isShown() && price.getGlobalVisibleRect(new Rect())) {
                    out.put(rv.getChildAdapterPosition(rv.getChildAt(k)), price.getText().toString());
                }
            }
        } while (swipeToEdge(rv, true));
        return new ArrayList<>(out.values());
    }

    /** Swipes the list until its top (or last) row with a size shows whole; false where it already did. */
    private static boolean swipeToEdge(RecyclerView rv, boolean end) {
        for (int k = 0; k < rv.getChildCount(); k++) {
            View row = rv.getChildAt(end ? rv.getChildCount() - 1 - k : k);
            if (row.getHeight() == 0) continue;
            Rect shows = new Rect();
            if (row.getGlobalVisibleRect(shows) && shows.height() == row.getHeight()) return false;
            AppStart.scrollTo(row);
            return true;
        }
        return false;
    }

    @Test
    public void theOffersSortByTheirTabsAndAProducerFilterNarrowsThem() {
        RootActivity root = AppStart.firstStart("Новосибирск");
        View screen = root.getWindow().getDecorView();
        search(root, R.id.id_radio_article, "OC90");
        AppStart.waitUntil(() -> AppStart.findText(screen, "KNECHT") != null, "the brands of OC90");
        AppStart.tap(AppStart.findText(screen, "KNECHT"));
        offers(screen, "3 предложений");
        TabLayout tabs = root.findViewById(R.id.id__view__evaluation_page_fragment__tab_layout);

        // KNECHT's two offers (540 ₽ today, 560 ₽ in a day), then MAHLE's analogue; a tab sorts within each group,
        // and a second tap on it turns the order round: by delivery, soonest first, then latest first
        AppStart.tap(tabs.getTabAt(1).view);
        assertEquals(List.of("540 ₽", "560 ₽", "520 ₽"), prices(root));
        AppStart.tap(tabs.getTabAt(1).view);
        assertEquals(List.of("560 ₽", "540 ₽", "520 ₽"), prices(root));
        // by price: the price tab starts with dearest first, then cheapest first
        AppStart.tap(tabs.getTabAt(0).view);
        assertEquals(List.of("560 ₽", "540 ₽", "520 ₽"), prices(root));
        AppStart.tap(tabs.getTabAt(0).view);
        assertEquals(List.of("540 ₽", "560 ₽", "520 ₽"), prices(root));

        // the filter pages: the producers block, MAHLE alone, then the offers that pass
        AppStart.tap(root.findViewById(R.id.id__evaluation_page_fragment__filter_button));
        AppStart.waitUntil(() -> AppStart.findText(screen, "ПОКАЗАТЬ 3 ПРЕДЛОЖЕНИЯ") != null, "the filters page");
        RecyclerView filters = root.findViewById(R.id.id_filters_container);
        AppStart.tap(filters.getLayoutManager().findViewByPosition(2));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Производитель") != null, "the producers page");
        RecyclerView producers = root.findViewById(R.id.id_variants_container);
        assertNotNull(AppStart.findText(producers, "KNECHT"));
        AppStart.tap(((View) AppStart.findText(producers, "MAHLE").getParent()).findViewById(R.id.id_item_check));
        AppStart.tap(((View) producers.getParent()).findViewById(R.id.id_sub_btn));
        AppStart.waitUntil(() -> AppStart.findText(screen, "ПОКАЗАТЬ 1 ") != null, "one offer passing");
        AppStart.tap(((View) filters.getParent()).findViewById(R.id.id_sub_btn));
        AppStart.idle(500);
        assertEquals(List.of("520 ₽"), prices(root));
        assertNull(AppStart.findText(screen, "ПОКАЗАТЬ"));
    }

    /** The delivery block's days narrow the offers; its clear button lifts them, and the same days typed again narrow them again. */
    @Test
    public void theDeliveryDaysTypedAgainAfterTheirClearNarrowTheOffersAgain() {
        RootActivity root = oc90Filters();
        View screen = root.getWindow().getDecorView();
        RecyclerView filters = root.findViewById(R.id.id_filters_container);
        // 3 days keep two of the three offers; the block's clear button brings the third back
        for (String shown : new String[] {"ПОКАЗАТЬ 2 ", "ПОКАЗАТЬ 3 ", "ПОКАЗАТЬ 2 "}) {
            while (swipeToEdge(filters, true)) AppStart.idle(50);
            View delivery = filters.getLayoutManager().findViewByPosition(7);
            if (shown.equals("ПОКАЗАТЬ 3 ")) AppStart.tap(delivery.findViewById(R.id.id_clear_filter_btn));
            else AppStart.type(delivery.findViewById(R.id.id_day_number_et), "3");
            AppStart.waitUntil(() -> AppStart.findText(screen, shown) != null, shown);
        }
    }

    /** The start in Новосибирск, then KNECHT's offers of OC90 and their filters page. */
    private static RootActivity oc90Filters() {
        RootActivity root = AppStart.firstStart("Новосибирск");
        View screen = root.getWindow().getDecorView();
        search(root, R.id.id_radio_article, "OC90");
        AppStart.waitUntil(() -> AppStart.findText(screen, "KNECHT") != null, "the brands of OC90");
        AppStart.tap(AppStart.findText(screen, "KNECHT"));
        offers(screen, "3 предложений");
        AppStart.tap(root.findViewById(R.id.id__evaluation_page_fragment__filter_button));
        AppStart.waitUntil(() -> AppStart.findText(screen, "ПОКАЗАТЬ 3 ") != null, "the filters page");
        return root;
    }

    /** The promotion switch turned on stays on, as its filter does, when another block's clear button redraws the filters. */
    @Test
    public void thePromotionSwitchStaysOnAfterThePriceIsCleared() {
        RootActivity root = oc90Filters();
        View screen = root.getWindow().getDecorView();
        // none of OC90's offers is on promotion
        AppStart.tap(root.findViewById(R.id.checker));
        AppStart.waitUntil(() -> AppStart.findText(screen, "ПРЕДЛОЖЕНИЙ НЕ НАЙДЕНО") != null, "no offer on promotion");
        AppStart.type(root.findViewById(R.id.id_from_price_et), "530");
        View price = root.findViewById(R.id.id_from_price_et);
        while (price.findViewById(R.id.id_clear_filter_btn) == null) price = (View) price.getParent();
        AppStart.tap(price.findViewById(R.id.id_clear_filter_btn));
        AppStart.idle(500);
        assertEquals("", ((TextView) root.findViewById(R.id.id_from_price_et)).getText().toString());
        assertNotNull(AppStart.findText(screen, "ПРЕДЛОЖЕНИЙ НЕ НАЙДЕНО"));
        assertTrue(((Switch) root.findViewById(R.id.checker)).isChecked());
    }

    /** A used offer's "Подробнее" opens its short info page (UsedInfoPageFragment); its "В корзину" puts it into the server's basket. */
    @Test
    public void aUsedOffersShortInfoShowsItAndPutsItIntoTheBasket() throws Exception {
        RootActivity root = AppStart.firstStart("Новосибирск");
        View screen = root.getWindow().getDecorView();
        search(root, R.id.id_radio_article, "0124525091");
        View brands = AppStart.await(root, VendorPageFragment.class);
        AppStart.waitUntil(() -> AppStart.findText(brands, "BOSCH") != null, "the brands of 0124525091");
        AppStart.tap(AppStart.findText(brands, "BOSCH"));
        offers(screen, "2 предложений");
        // the new offer's row has no short info; the used one's has
        View newOne = (View) AppStart.scrollToText(screen, "18\u00a0900 ₽").getParent();
        while (newOne.findViewById(R.id.usedInfoButton) == null) newOne = (View) newOne.getParent();
        assertEquals(View.GONE, newOne.findViewById(R.id.usedInfoButton).getVisibility());
        View used = (View) AppStart.scrollToText(screen, "7\u00a0400 ₽").getParent();
        while (used.findViewById(R.id.usedInfoButton) == null) used = (View) used.getParent();
        AppStart.tap(used.findViewById(R.id.usedInfoButton));

        View page = AppStart.await(root, UsedInfoPageFragment.class);
        AppStart.waitUntil(() -> text(page, R.id.detail_name).equals("Генератор 14 В 150 А"), "the short info page");
        assertEquals("Товар б/у BOSCH 0124525091", text(page, R.id.id_title));
        assertEquals("Износ 35%", text(page, R.id.wear_percent));
        assertEquals("7 400 ₽", text(page, R.id.price));
        assertEquals("Снят с Toyota Camry 2019 г., пробег 60 000 км, проверен на стенде", text(page, R.id.comment));
        // its two photos
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.imageCarousel)).getChildCount());

        AppStart.tap(page.findViewById(R.id.addToCartButton));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Товар добавлен в корзину") != null, "the item added");
        JSONArray items = Clients.call("GET", "shopCart", Clients.credentials(), null).getJSONObject("ShopCart").getJSONArray("items");
        assertEquals(1, items.length());
        JSONObject item = items.getJSONObject(0).getJSONObject("ShopCartItem");
        assertEquals(7400.0, item.getDouble("price"), 0);
        assertEquals("0124525091", item.getJSONObject("detailOffer").getJSONObject("DetailOffer").getJSONObject("detail")
                .getJSONObject("Detail").getString("oem"));
        assertTrue(item.getJSONObject("priceItem").getJSONObject("PriceItem").getBoolean("used"));
    }

    private static String text(View page, int id) {
        TextView view = page.findViewById(id);
        return view == null || !view.isShown() ? "" : view.getText().toString();
    }

    @Test
    public void aNumberThatNoBrandCarriesFindsNothing() {
        RootActivity root = AppStart.firstStart("Новосибирск");
        View screen = root.getWindow().getDecorView();
        search(root, R.id.id_radio_article, "ZZ999000");
        AppStart.waitUntil(() -> AppStart.findText(screen, "По артикулу ZZ999000 ничего не найдено") != null, "nothing found");
    }
}
