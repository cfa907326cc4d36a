package dratalia.ru.auto3n.modules.screens.presentation.pages.products;

import static dratalia.ru.auto3n.AppStart.findText;
import static dratalia.ru.auto3n.AppStart.tap;
import static dratalia.ru.auto3n.AppStart.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider;
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.BusFactory;
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.catalogs.CacheCatalogsEvent;
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.catalogs.CatalogsBus;
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.catalogs.CatalogsEvent;

/**
 * From the Shop tab, a category of the grid lists its goods from the server stand-in, a
 * manufacturer chosen on the filters page narrows the list the server returns, and filters that
 * leave nothing show the list's empty state; the cars button leads through brand, model, model
 * type and modification to the vehicle's catalogue and a list of the goods that fit that car.
 */
@RunWith(AppProcessRunner.class)
@Config(qualifiers = "ru-rRU-w360dp-h640dp-xhdpi")
public class GoodsCatalogueTest {

    private static void open(View screen, String text) {
        waitUntil(() -> findText(screen, text) != null, "«" + text + "»");
        tap(findText(screen, text));
    }

    @Test
    public void categoryAndVehicleCataloguesListTheGoodsThatFitAndFiltersNarrowThem() {
        RootActivity root = AppStart.firstStart("Новосибирск");
        View screen = root.getWindow().getDecorView();

        open(screen, "Тормозные колодки дисковые");
        waitUntil(() -> findText(screen, "3 товара") != null, "the brake pads list");
        assertNotNull(findText(screen, "Колодки тормозные дисковые передние"));

        tap(screen.findViewById(R.id.toFilter));
        open(screen, "Производитель");
        open(screen, "BREMBO");
        tap(screen.findViewById(R.id.toBack));
        waitUntil(() -> findText(screen, "Показать 1 товар") != null, "the filtered count");
        tap(findText(screen, "Показать 1 товар"));
        waitUntil(() -> findText(screen, "1 товар") != null, "the filtered list");
        assertNotNull(findText(screen, "Колодки тормозные дисковые передние керамические"));

        // the mistake: BREMBO makes only front pads, so asking for rear ones leaves nothing
        tap(screen.findViewById(R.id.toFilter));
        open(screen, "Сторона установки");
        open(screen, "Задняя ось");
        tap(screen.findViewById(R.id.toBack));
        waitUntil(() -> findText(screen, "Предложений не найдено") != null, "the filters page's own check");
        tap(findText(screen, "Предложений не найдено"));
        waitUntil(() -> findText(screen, "Нет подходящих товаров") != null, "the empty state");
        open(screen, "Сбросить все фильтры");
        waitUntil(() -> findText(screen, "3 товара") != null, "the whole list again");

        tap(screen.findViewById(R.id.toBack));
        open(screen, "Легковые запчасти");
        open(screen, "Toyota");
        open(screen, "Camry");
        open(screen, "Camry XV70");
        open(screen, "2.5 AT");
        open(screen, "Легковые запчасти");
        open(screen, "Тормозная система");
        open(screen, "Тормозные колодки дисковые");
        // pads that fit the Camry 2.5: BOSCH front and rear; BREMBO's fit only Lada
        waitUntil(() -> findText(screen, "2 товара") != null, "the list for the car");
        assertNotNull(findText(screen, "Toyota Camry XV70 2.5 AT"));
        assertNull(findText(screen, "Колодки тормозные дисковые передние керамические"));
    }

    /** Before the catalogue's map has come (its request at start failed), a group with an applicability group opens its goods. */
    @Test
    public void aGroupOpensItsGoodsBeforeTheCatalogueMapHasCome() throws Exception {
        RootActivity root = AppStart.firstStart("Новосибирск");
        View screen = root.getWindow().getDecorView();
        // as in a process whose map request failed: the catalogue's bus holds no map
        Field bus = BusFactory.class.getDeclaredField("catalogsBus");
        bus.setAccessible(true);
        bus.set(null, null);

        open(screen, "Все");
        open(screen, "Аккумуляторы");
        waitUntil(() -> findText(screen, "Аккумулятор Blue Dynamic 60 А·ч") != null, "the batteries list");
    }

    /** While the catalogue's map the app holds is an empty one, a smart catalogue's link fetches it again and opens its brands. */
    @Test
    public void aSmartCatalogueOpensItsBrandsWhileTheMapHeldIsEmpty() {
        RootActivity root = AppStart.firstStart("Новосибирск");
        View screen = root.getWindow().getDecorView();
        open(screen, "Все");
        waitUntil(() -> findText(screen, "Каталоги") != null, "«Каталоги»");
        // as in a process whose map came empty: the catalogue's bus holds that answer alone
        CatalogsBus bus = new CatalogsBus(MagicPresenterProvider.Companion.getWeb());
        MagicPresenterProvider.Companion.refreshCatalogsBus(bus);
        bus.sendEvent(new CacheCatalogsEvent(new CatalogsEvent.Cache(Collections.emptyList())));

        open(screen, "Каталоги");
        open(screen, "Каталоги легковых запчастей");
        waitUntil(() -> findText(screen, "Toyota") != null, "the brands");
    }
}
