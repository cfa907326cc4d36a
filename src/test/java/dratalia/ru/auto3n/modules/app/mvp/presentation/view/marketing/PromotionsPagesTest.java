package dratalia.ru.auto3n.modules.app.mvp.presentation.view.marketing;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;

/**
 * From the Shop tab: "all promotions" under its promotions slider (PromotionsFragment), then the goods of one
 * (ProductsFragment in promotion mode), as the server's seed holds them for that promotion and office.
 */
@RunWith(AppProcessRunner.class)
@Config(qualifiers = "ru-rRU-w360dp-h640dp-xhdpi")
public class PromotionsPagesTest {

    @Test
    public void aPromotionListsItsGoods() {
        RootActivity root = AppStart.firstStart("Новосибирск");
        View screen = root.getWindow().getDecorView();
        AppStart.waitUntil(() -> root.findViewById(R.id.promotionsShowAll).isShown(), "the Shop tab's promotions");
        AppStart.scrollTo(root.findViewById(R.id.promotionsShowAll));
        AppStart.tap(root.findViewById(R.id.promotionsShowAll));
        // the three running for office 101; the summer sale has ended
        AppStart.waitUntil(() -> AppStart.findText(screen, "Скидка 10% на тормозные колодки BOSCH") != null, "all promotions");
        assertNotNull(AppStart.findText(screen, "Двойные бонусы на всё"));
        assertNotNull(AppStart.findText(screen, "Зимние шины MICHELIN"));

        AppStart.tap(AppStart.findText(screen, "Скидка 10% на тормозные колодки BOSCH"));
        AppStart.waitUntil(() -> AppStart.findText(screen, "2 товара") != null, "the promotion's goods");
        // BOSCH's front and rear pads
        assertNotNull(AppStart.findText(screen, "0986494104"));
        assertNotNull(AppStart.scrollToText(screen, "0986494399"));
    }
}
