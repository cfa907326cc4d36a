package dratalia.ru.auto3n.modules.screens.presentation.pages.products.list.ui;

import static org.junit.Assert.assertNotNull;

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
 * J8's curated lists from the Shop tab: "all" under its top-selling slider opens the top sellers (ProductsListFragment),
 * the goods of the office most ordered first; "all" under the users' choice, those most asked for first.
 */
@RunWith(AppProcessRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProductsListPagesTest {

    /** The text in the list's row at the position, scrolled to as a finger would. */
    private static View row(RootActivity root, int position, String text) {
        RecyclerView rv = root.findViewById(R.id.productsListRecycler);
        rv.scrollToPosition(position);
        AppStart.idle(100);
        return AppStart.findText(rv.getLayoutManager().findViewByPosition(position), text);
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
        assertNotNull(row(root, 0, "ILZKR7B11"));
        assertNotNull(row(root, 1, "W712/95"));

        root.onBackPressed();
        AppStart.waitUntil(() -> root.findViewById(R.id.userChoiceShowAll).isShown(), "the Shop tab again");
        AppStart.scrollTo(root.findViewById(R.id.userChoiceShowAll));
        AppStart.tap(root.findViewById(R.id.userChoiceShowAll));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Выбор покупателей") != null
                && ((RecyclerView) root.findViewById(R.id.productsListRecycler)).getAdapter() != null, "the users' choice");
        // MICHELIN's winter tyre (102 requests), then VARTA's battery (71)
        assertNotNull(row(root, 0, "X-ICE-N4-2055516"));
        assertNotNull(row(root, 1, "560408054"));
    }
}
