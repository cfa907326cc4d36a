package dratalia.ru.auto3n.modules.app.scenario;

import static dratalia.ru.auto3n.AppStart.findText;
import static dratalia.ru.auto3n.AppStart.tap;
import static dratalia.ru.auto3n.AppStart.waitUntil;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.selection.VehicleSelectionFragment;

/**
 * A signed-in client's goods list offers the garage car with a VIN or frame: «Показать подходящие» narrows the list
 * to the goods that fit it (the server resolves the code to the car's modification), the clear button drops the
 * filter, and «Выбрать другой автомобиль» opens the page that lists the garage's cars: the Camry chosen there and
 * «Применить» tapped, the server identifies it by its VIN and the list narrows to the goods that fit it.
 */
@RunWith(AppProcessRunner.class)
public class VehicleCodeFilterJobTest {

    @Test
    public void theGoodsListNarrowsToTheGarageCar() {
        RootActivity root = AppStart.signedInRestart(AppStart.firstStart("Новосибирск"), Clients.IVANOV_EMAIL, Clients.IVANOV_PASSWORD);
        View screen = root.getWindow().getDecorView();
        waitUntil(() -> findText(screen, "Тормозные колодки дисковые") != null, "the category grid");
        tap(findText(screen, "Тормозные колодки дисковые"));
        waitUntil(() -> findText(screen, "3 товара") != null && findText(screen, "Рабочий Ларгус") != null, "the list with the garage car");

        // the card's car, the Largus (its frame): of the three pads only BREMBO's front ones fit it
        tap(screen.findViewById(R.id.applyVinFilter));
        waitUntil(() -> findText(screen, "1 товар") != null, "the list for the Largus");
        assertNotNull(findText(screen, "Колодки тормозные дисковые передние керамические"));
        // the filter dropped: the whole list again
        tap(screen.findViewById(R.id.clear));
        waitUntil(() -> findText(screen, "3 товара") != null, "the whole list again");

        // another car: the page lists the garage's cars with a code, the Camry below the Largus
        tap(screen.findViewById(R.id.selectCar));
        View page = AppStart.await(root, VehicleSelectionFragment.class);
        View camry = (View) AppStart.scrollToText(page, "Моя Камри").getParent();
        tap(camry.findViewById(R.id.selection));
        // «Применить»: the server identifies the Camry by its VIN, and the list keeps the two pads that fit it
        View apply = page.findViewById(R.id.apply);
        AppStart.scrollTo(apply);
        tap(apply);
        waitUntil(() -> findText(screen, "2 товара") != null, "the list for the Camry");
        assertNotNull(findText(screen, "Колодки тормозные дисковые передние"));
        assertNotNull(findText(screen, "Колодки тормозные дисковые задние"));
    }
}
