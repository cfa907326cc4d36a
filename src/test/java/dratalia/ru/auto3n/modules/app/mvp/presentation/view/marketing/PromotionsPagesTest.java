package dratalia.ru.auto3n.modules.app.mvp.presentation.view.marketing;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.ProductsAdapter;

/**
 * J8 from the Shop tab: "all promotions" under its promotions slider (PromotionsFragment), then the goods of one
 * (ProductsFragment in promotion mode), as the server's seed holds them for that promotion and office.
 */
@RunWith(AppProcessRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PromotionsPagesTest {

    /** The shown list of the products page. */
    private static RecyclerView goods(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof ProductsAdapter && v.isShown()) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = goods(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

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
        RecyclerView list = goods(screen);
        for (int i = 0; i < list.getAdapter().getItemCount() && AppStart.findText(screen, "0986494399") == null; i++) {
            list.scrollToPosition(i);
            AppStart.idle(100);
        }
        assertNotNull(AppStart.findText(screen, "0986494399"));
    }
}
