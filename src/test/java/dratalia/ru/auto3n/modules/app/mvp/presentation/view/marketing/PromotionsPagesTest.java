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
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.ProductsFragment;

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

    /** With the connection lost, a promotion's goods page shows that its load went wrong; back online, its «ОК» lists the goods. */
    @Test
    public void aPromotionOpenedOfflineShowsTheErrorAndListsItsGoodsOnceBack() {
        RootActivity root = AppStart.firstStart("Новосибирск");
        View screen = root.getWindow().getDecorView();
        AppStart.waitUntil(() -> root.findViewById(R.id.promotionsShowAll).isShown(), "the Shop tab's promotions");
        AppStart.scrollTo(root.findViewById(R.id.promotionsShowAll));
        AppStart.tap(root.findViewById(R.id.promotionsShowAll));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Скидка 10% на тормозные колодки BOSCH") != null, "all promotions");

        AppStart.network(false);
        View page;
        try {
            AppStart.tap(AppStart.findText(screen, "Скидка 10% на тормозные колодки BOSCH"));
            page = AppStart.await(root, ProductsFragment.class);
            AppStart.waitUntil(() -> AppStart.shown(page.findViewById(R.id.swAgain)), "the load's error");
        } finally {
            AppStart.network(true);
        }
        AppStart.tap(page.findViewById(R.id.swAgain));
        AppStart.waitUntil(() -> AppStart.findText(screen, "2 товара") != null, "the promotion's goods");
        assertNotNull(AppStart.findText(screen, "0986494104"));
    }
}
