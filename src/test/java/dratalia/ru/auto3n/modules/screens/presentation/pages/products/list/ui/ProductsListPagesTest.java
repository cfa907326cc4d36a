package dratalia.ru.auto3n.modules.screens.presentation.pages.products.list.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;

/**
 * The curated lists from the Shop tab: "all" under its top-selling slider opens the top sellers (ProductsListFragment),
 * the goods of the office most ordered first; "all" under the users' choice, those most asked for first.
 */
@RunWith(AppProcessRunner.class)
@Config(qualifiers = "ru-rRU-w360dp-h640dp-xhdpi")
public class ProductsListPagesTest {

    /** The place in the list of the row that shows the text, swiped to as a finger does. */
    private static int position(RootActivity root, String text) {
        RecyclerView rv = root.findViewById(R.id.productsListRecycler);
        return rv.getChildAdapterPosition(rv.findContainingItemView(AppStart.scrollToText(rv, text)));
    }

    @Test
    public void theTopSellersAndTheUsersChoice() {
        RootActivity root = AppStart.firstStart("Новосибирск");
        View screen = root.getWindow().getDecorView();
        AppStart.waitUntil(() -> root.findViewById(R.id.topSellingShowAll).isShown(), "the Shop tab's top sellers");
        AppStart.scrollTo(root.findViewById(R.id.topSellingShowAll));
        AppStart.tap(root.findViewById(R.id.topSellingShowAll));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Хиты продаж") != null
                && root.findViewById(R.id.productsListRecycler) != null
                && ((RecyclerView) root.findViewById(R.id.productsListRecycler)).getAdapter() != null, "the top sellers");
        // NGK's plug (512 orders), then MANN-FILTER's oil filter (430)
        assertEquals(0, position(root, "ILZKR7B11"));
        assertEquals(1, position(root, "W712/95"));

        root.onBackPressed();
        AppStart.waitUntil(() -> root.findViewById(R.id.userChoiceShowAll).isShown(), "the Shop tab again");
        AppStart.scrollTo(root.findViewById(R.id.userChoiceShowAll));
        AppStart.tap(root.findViewById(R.id.userChoiceShowAll));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Выбор покупателей") != null
                && ((RecyclerView) root.findViewById(R.id.productsListRecycler)).getAdapter() != null, "the users' choice");
        // MICHELIN's winter tyre (102 requests), then VARTA's battery (71)
        assertEquals(0, position(root, "X-ICE-N4-2055516"));
        assertEquals(1, position(root, "560408054"));
    }
}
