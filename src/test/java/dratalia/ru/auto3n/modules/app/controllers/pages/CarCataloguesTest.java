package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.pages.root.CabinetFragmentContainer;
import dratalia.ru.auto3n.modules.app.controllers.pages.root.ShopFragmentContainer;
import dratalia.ru.auto3n.modules.app.enums.Branch;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;
import dratalia.ru.auto3n.modules.app.utils.HistoryUtil;

/**
 * From the app's start, on the Shop tab: a VIN typed in the shop search leads through the car's modification
 * and its maker's catalogue to a unit's part numbers and on to their prices, and is kept in the VIN history; the search's
 * own checks answer a VIN of the wrong length, one with a letter VINs never hold and one the catalogue does not know;
 * the "find car" page that the garage's "add a car" opens (signed in, from the Cabinet) leads through the maintenance
 * catalogue to the service parts of a car.
 */
@RunWith(AppProcessRunner.class)
public class CarCataloguesTest {

    private static final String COROLLA_VIN = "JTDBR32E720123456";

    /** The page on top of the tab shown (the Shop tab's, or the Cabinet's where the garage opens pages). */
    private static Fragment shopPage(RootActivity root) {
        Class<?> tab = PagesRootLayer.getCurrentBranch() == Branch.CABINET ? CabinetFragmentContainer.class : ShopFragmentContainer.class;
        for (Fragment f : root.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                List<Fragment> pages = f.getChildFragmentManager().getFragments();
                return pages.isEmpty() ? null : pages.get(pages.size() - 1);
            }
        }
        return null;
    }

    private static void waitForPage(RootActivity root, String page) {
        AppStart.waitUntil(() -> shopPage(root) != null && shopPage(root).getClass().getSimpleName().equals(page)
                && shopPage(root).getView() != null, page);
        AppStart.idle(300);
    }

    private static void lists(View v, List<RecyclerView> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
    }

    /** The shown text starting with {@code text} on the page, its lists swiped as a finger does; null if none. */
    private static View reveal(View page, String text) {
        View found = AppStart.findText(page, text);
        List<RecyclerView> all = new ArrayList<>();
        lists(page, all);
        for (int i = 0; found == null && i < all.size(); i++) {
            try {
                found = AppStart.scrollToText(all.get(i), text);
            } catch (AssertionError notInThisList) {
                // swiped to the list's end without the text
            }
        }
        return found;
    }

    /** Waits for the text on the Shop tab's top page and taps it. */
    private static void tapOn(RootActivity root, String text) {
        View[] found = new View[1];
        AppStart.waitUntil(() -> {
            AppStart.drawFrame(root);
            return (found[0] = reveal(shopPage(root).getView(), text)) != null;
        }, "«" + text + "»");
        AppStart.tap(found[0]);
    }

    /** Opens the shop's search where it is closed, chooses the VIN/Frame search and types into its field. */
    private static void searchInShop(RootActivity root, String text) {
        View oem = root.findViewById(R.id.id__shop_page_fragment__oem);
        if (!AppStart.shown(oem.findViewById(R.id.id_radio_vin_frame))) {
            AppStart.tap(root.findViewById(R.id.id__shop_page_fragment__app_bar__oem_search__card__logo));
        }
        AppStart.tap(oem.findViewById(R.id.id_radio_vin_frame));
        AppStart.type(oem.findViewById(R.id.id__oem_search__search_field__edit_text), text);
    }

    @Test
    public void aVinInTheShopSearchLeadsThroughTheMakersCatalogueToAPartNumberAndItsPrices() {
        RootActivity root = AppStart.firstStart("Новосибирск");
        searchInShop(root, COROLLA_VIN);
        waitForPage(root, "VendorPageFragment");
        View vin = root.findViewById(R.id.id__oem_search__vendor_search_page_fragment__vendors_list);
        AppStart.waitUntil(() -> AppStart.findText(vin, "VIN: " + COROLLA_VIN) != null, "the car found by the VIN");
        assertNotNull(AppStart.findText(vin, "Toyota Corolla"));
        AppStart.tap(vin.findViewById(R.id.id_view_unified_search_vin_item_block_details));

        // the VIN fits two modifications: the person picks one
        waitForPage(root, "VinFrameModificationsPageFragment");
        tapOn(root, "Corolla 1.5 VVT-i (NZE121) седан");
        waitForPage(root, "VinFrameDetailsPageFragment");
        assertNotNull(AppStart.findText(shopPage(root).getView(), "для Toyota Corolla 1.5 VVT-i (NZE121) седан"));
        // the shop's catalogue filters its groups as the person types, and says so while nothing matches
        View shop = shopPage(root).getView();
        AppStart.waitUntil(() -> AppStart.findText(shop, "Двигатель") != null, "the shop's catalogue");
        EditText filter = shop.findViewById(R.id.id__view__vin_frame_details_auto3n_catalog_page_fragment__container__search_item__search_area);
        for (String typed : new String[]{"тормозх", "тормозхх"}) {
            AppStart.type(filter, typed);
            AppStart.idle(700);
            assertNotNull(typed, AppStart.findText(shop, "Ничего не найдено"));
        }
        AppStart.type(filter, "");
        // the maker's catalogue: a category, its subcategory, then the unit
        tapOn(root, "Каталог производителя");
        tapOn(root, "Тормоза");
        tapOn(root, "Передний тормозной механизм");
        waitForPage(root, "VinFrameVehicleUnitsListPageFragment");
        // the units page has its own header: the subcategory's name, and back to the catalogue
        View units = shopPage(root).getView();
        assertEquals("Передний тормозной механизм", ((TextView) units.findViewById(R.id.id_title)).getText().toString());
        AppStart.tap(units.findViewById(R.id.id_back_button));
        waitForPage(root, "VinFrameDetailsPageFragment");
        tapOn(root, "Передний тормозной механизм");
        waitForPage(root, "VinFrameVehicleUnitsListPageFragment");
        tapOn(root, "Передние тормоза");
        waitForPage(root, "DetailsSchemeFragment");
        View scheme = shopPage(root).getView();
        AppStart.waitUntil(() -> reveal(scheme, "4351202180") != null, "the unit's part numbers");
        // two parts off the scheme's picture share a number: both stay listed
        assertNotNull(reveal(scheme, "Болт направляющей суппорта верхний"));
        // a part with variants: one is chosen on its page, and the unit comes back narrowed to it, its offers at hand
        tapOn(root, "Колодки тормозные передние");
        tapOn(root, "Колодки (Япония)");
        waitForPage(root, "DetailsSchemeFragment");
        tapOn(root, "Колодки тормозные передние");
        View narrowed = shopPage(root).getView();
        AppStart.waitUntil(() -> AppStart.shown(narrowed.findViewById(R.id.vin_frame_detail_choose_page_fragment__upper_bottom_bar__show_all_prices_small)), "«Все предложения»");
        AppStart.tap(narrowed.findViewById(R.id.id__vin_frame_detail_choose_page_fragment__back_button));

        // a part of the unit and its prices: the part search for that number
        tapOn(root, "Диск тормозной передний");
        AppStart.tap(narrowed.findViewById(R.id.vin_frame_detail_choose_page_fragment__upper_bottom_bar__show_all_prices_small));
        waitForPage(root, "EvaluationPageFragment");
        View prices = shopPage(root).getView();
        AppStart.waitUntil(() -> AppStart.findText(prices, "4 предложений") != null, "the offers for the part and its analogue");
        assertNotNull(AppStart.findText(prices, "Toyota"));
        // the offer's card: the part the price lists offer has its product card
        AppStart.tap(AppStart.scrollToText(prices, "6\u00a0350 ₽"));
        View card = AppStart.await(root, dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.ProductCardFragment.class);
        AppStart.waitUntil(() -> AppStart.findText(card, "Диск тормозной передний") != null, "the offer's card");

        ArrayList<CarInfo> history = HistoryUtil.readVinFrameHistory(root);
        assertTrue(String.valueOf(history), history.stream().anyMatch(c -> c.getCarCode().getCarCode().contains(COROLLA_VIN)));
    }

    /**
     * In the shop's catalogue narrowed by its filter, a subgroup left open in the whole catalogue opens closed, and
     * folding a group folds the subgroup opened under it too.
     */
    @Test
    public void aGroupFoldedInTheFilteredShopCatalogueTakesItsOpenedSubgroupAlong() {
        RootActivity root = AppStart.firstStart("Новосибирск");
        searchInShop(root, COROLLA_VIN);
        waitForPage(root, "VendorPageFragment");
        View vin = root.findViewById(R.id.id__oem_search__vendor_search_page_fragment__vendors_list);
        AppStart.waitUntil(() -> AppStart.findText(vin, "VIN: " + COROLLA_VIN) != null, "the car found by the VIN");
        AppStart.tap(vin.findViewById(R.id.id_view_unified_search_vin_item_block_details));
        waitForPage(root, "VinFrameModificationsPageFragment");
        tapOn(root, "Corolla 1.5 VVT-i (NZE121) седан");
        waitForPage(root, "VinFrameDetailsPageFragment");
        View shop = shopPage(root).getView();
        AppStart.waitUntil(() -> AppStart.findText(shop, "Двигатель") != null, "the shop's catalogue");
        tapOn(root, "Тормозная система");
        tapOn(root, "Тормозные механизмы");
        AppStart.waitUntil(() -> AppStart.findText(shop, "Суппорты") != null, "the subgroup's rows in the whole catalogue");
        AppStart.type(shop.findViewById(R.id.id__view__vin_frame_details_auto3n_catalog_page_fragment__container__search_item__search_area), "тормозная");
        AppStart.idle(700);
        tapOn(root, "Тормозная система");
        tapOn(root, "Тормозные механизмы");
        AppStart.waitUntil(() -> AppStart.findText(shop, "Суппорты") != null, "the subgroup's rows");
        tapOn(root, "Тормозная система");
        AppStart.idle(300);
        AppStart.drawFrame(root);
        assertNull(AppStart.findText(shop, "Тормозные механизмы"));
        assertNull(AppStart.findText(shop, "Суппорты"));
        assertNull(AppStart.findText(shop, "Барабаны"));
    }

    @Test
    public void theVinSearchesCheckAVinAndSayWhenTheCatalogueKnowsNone() {
        RootActivity root = AppStart.firstStart("Новосибирск");
        // one character too many: the search page asks nothing
        searchInShop(root, COROLLA_VIN + "7");
        waitForPage(root, "VendorPageFragment");
        View list = root.findViewById(R.id.id__oem_search__vendor_search_page_fragment__vendors_list);
        AppStart.idle(1500);
        assertNull(AppStart.findText(list, "VIN: "));
        assertNull(AppStart.findText(list, "По VIN/Frame"));

        // the letter O, which no VIN holds, and a well-formed VIN the catalogue does not know: nothing found
        for (String wrong : new String[]{"XTA2109904357618O", "XTA21099043576180"}) {
            searchInShop(root, wrong);
            AppStart.waitUntil(() -> AppStart.findText(list, "По VIN/Frame " + wrong + " ничего не найдено") != null,
                    "nothing found for " + wrong);
            assertNull(AppStart.findText(list, "VIN: "));
        }

        // the search by parameters after the miss: Nissan's "find car" page (VIN or frame) checks the same: Continue
        // waits for 6 to 17 characters, the key says what is wrong
        tapOn(root, "Поиск по параметрам");
        tapOn(root, "Nissan");
        waitForPage(root, "VinFrameSearchAutoPageFragment");
        View page = shopPage(root).getView();
        EditText field = page.findViewById(R.id.id__vin_frame_page_fragment__vin_frame_page__vin_frame_edit_field);
        View go = page.findViewById(R.id.id__bottom_button_with_progress_button);
        AppStart.type(field, COROLLA_VIN + "7");
        assertFalse(go.isEnabled());
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Неверный формат VIN или номера кузова", toast());
        AppStart.type(field, "XTA2109904357618O");
        assertTrue(go.isEnabled());
        AppStart.tap(go);
        AppStart.waitUntil(() -> "По VIN или номеру кузова ничего не найдено".equals(toast()), "nothing found for the letter O");
    }

    @Test
    public void theShopsServiceCatalogueListsTheServicePartsOfAModification() {
        RootActivity root = AppStart.firstStart("Новосибирск");
        View screen = root.getWindow().getDecorView();
        for (String step : new String[]{"Все", "Каталоги", "Запчасти для ТО", "Toyota", "Corolla", "Corolla E210", "1.6 CVT"}) {
            AppStart.waitUntil(() -> AppStart.findText(screen, step) != null, "«" + step + "»");
            AppStart.tap(AppStart.findText(screen, step));
            AppStart.idle(300);
        }
        AppStart.waitUntil(() -> AppStart.findText(screen, "Фильтр масляный") != null, "the service parts");
        assertNotNull(AppStart.findText(screen, "Свеча зажигания"));
    }

    /** The text of the last toast shown. */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        View text = t == null || t.getView() == null ? null : AppStart.find(t.getView(), TextView.class);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    /** Cabinet → «Гараж» → add a car: the "find car" page. */
    private static void openFindCar(RootActivity root) {
        View screen = AppStart.openCabinet(root, R.id.toGarage);
        AppStart.tap(screen.findViewById(R.id.toGarage));
        AppStart.waitUntil(() -> {
            AppStart.drawFrame(root);
            return AppStart.findText(screen, "Моя Камри") != null;
        }, "the garage list");
        AppStart.tap(screen.findViewById(R.id.garage_add));
        waitForPage(root, "VinFrameSearchAutoPageFragment");
    }

    @Test
    public void theFindCarPageLeadsThroughTheMaintenanceCatalogueToTheServicePartsOfACar() {
        RootActivity root = AppStart.signedInRestart(AppStart.firstStart("Новосибирск"), Clients.IVANOV_EMAIL, Clients.IVANOV_PASSWORD);
        // signed in, the shop's VIN search looks the car up in the garage first, and still finds it
        searchInShop(root, COROLLA_VIN);
        waitForPage(root, "VendorPageFragment");
        View vin = root.findViewById(R.id.id__oem_search__vendor_search_page_fragment__vendors_list);
        AppStart.waitUntil(() -> AppStart.findText(vin, "Toyota Corolla") != null, "the car found by the VIN, signed in");
        openFindCar(root);
        tapOn(root, "Каталоги ТО");
        waitForPage(root, "MaintenanceCatalogsBrandsPageFragment");
        // a brand the catalogue lacks: the row that offers the VIN search reads so and opens it
        EditText brand = shopPage(root).getView().findViewById(R.id.id__view__simple_search_item__search_field);
        AppStart.type(brand, "Ferr");
        tapOn(root, "Поиск по VIN");
        waitForPage(root, "VinFrameSearchAutoPageFragment");
        AppStart.tap(shopPage(root).getView().findViewById(R.id.id_back_button));
        waitForPage(root, "MaintenanceCatalogsBrandsPageFragment");
        AppStart.type(brand, "");
        assertNotNull(reveal(shopPage(root).getView(), "Toyota"));
        tapOn(root, "Lada");
        waitForPage(root, "MaintenanceCatalogsModelsPageFragment");
        assertNotNull(reveal(shopPage(root).getView(), "Granta"));
        tapOn(root, "2109");
        waitForPage(root, "MaintenanceCatalogsModificationsPageFragment");
        assertNotNull(reveal(shopPage(root).getView(), "1.3"));
        tapOn(root, "1.5i");
        waitForPage(root, "MaintenanceCatalogsYearsPageFragment");
        // the years the modification was made, 1994 to 2004
        assertNotNull(reveal(shopPage(root).getView(), "1994"));
        assertNull(reveal(shopPage(root).getView(), "1993"));
        tapOn(root, "2000");
        waitForPage(root, "MaintenanceCatalogsDetailsPageFragment");
        View details = shopPage(root).getView();
        AppStart.waitUntil(() -> reveal(details, "Фильтр масляный") != null, "the service parts");
        assertNotNull(reveal(details, "Свеча зажигания"));
        // the header names the car the parts are for
        assertNotNull(AppStart.findText(details, "для Lada 2109"));
    }
}
