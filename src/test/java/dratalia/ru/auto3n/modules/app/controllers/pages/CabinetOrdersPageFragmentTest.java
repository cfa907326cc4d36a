/*
 * The test restarts the app signed in as the seeded client and opens the cabinet's orders. The
 * orders list is found anew through its fragment each time it is needed, and list(root) gives null
 * until the page and its view exist, so every wait can poll it. rows and row read each row's texts
 * by adapter position, scrolling the row into view first. The steps depend on one another's
 * screens and run in order: the list of four rows, the third row's card, back to the list, then
 * the search field. A number that matches an order puts a different adapter on the list, and a
 * number that matches none leaves the list invisible behind the no-results view.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.models.adapters.orders_list_in_cabinet.CabinetOrdersPageAdapter;

/**
 * From the app's start (signed in as the seeded client): the cabinet's orders, an order's card with its items,
 * status and bonuses, the search by number and a number that no order has.
 */
@RunWith(AppProcessRunner.class)
public class CabinetOrdersPageFragmentTest {

    /**
     * The fragment is looked up on every call rather than kept, so a wait can poll the page while
     * it is still being built or after it has come back; null means it is not there yet.
     */
    private static RecyclerView list(RootActivity root) {
        CabinetOrdersPageFragment page = BalanceAndBonusesTest.fragment(root.getSupportFragmentManager(), CabinetOrdersPageFragment.class);
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.id__cabinet_page_fragment__orders__recyclerview);
    }

    /** The texts of every row, each swiped into view in turn. */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Walks positions 0 to getItemCount() - 1 and joins the texts in list order; with the four
        // orders that is four rows' texts in one list.
        for (int k = 0; k < list.getAdapter().getItemCount(); k++) {
            out.addAll(AppStart.texts(row(list, k)));
        }
        return out;
    }

    /** The row at that place of the list, swiped into view (the rows before it shown first). */
    private static View row(RecyclerView list, int position) {
        // Only a row that is laid out has a holder, so a position with no row on the screen fails
        // the test with its number instead of giving null back.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("row " + position + " is not on the screen");
        AppStart.scrollTo(holder.itemView);
        return holder.itemView;
    }

    @Test
    public void theOrdersAnOrdersCardAndTheSearchByNumber() {
        // signed in and kept, the app is started again
        RootActivity root = AppStart.signedInRestart(AppStart.firstStart("Новосибирск"), Clients.IVANOV_EMAIL, Clients.IVANOV_PASSWORD);
        View screen = AppStart.openCabinet(root, R.id.toOrders);

        AppStart.tap(screen.findViewById(R.id.toOrders));
        // the two active orders (newest first), then the archive
        AppStart.waitUntil(() -> list(root) != null && list(root).getAdapter() != null
                && list(root).getAdapter().getItemCount() == 4, "the orders list");
        List<String> rows = rows(list(root));
        // containsAll checks only that each text is present, not where it is; on failure the
        // message prints every text that was read.
        assertTrue(rows.toString(), rows.containsAll(List.of("НС-24101", "Ожидает оплаты", "НС-24103", "Выполнен", "Отменен")));

        // tap the finished order
        View finished = row(list(root), 2);
        // The row's tag is a String[] whose first element is the order's number, checked before
        // the tap so that a different row order fails here rather than on the card.
        assertEquals("НС-24103", ((String[]) finished.getTag())[0]);
        AppStart.tap(finished);
        // The card counts as open only once its fragment, its view and its items list's adapter
        // all exist.
        AppStart.waitUntil(() -> {
            CabinetOrderCardPageFragment card = BalanceAndBonusesTest.fragment(root.getSupportFragmentManager(), CabinetOrderCardPageFragment.class);
            RecyclerView items = card == null || card.getView() == null ? null
                    : card.getView().findViewById(R.id.id__cabinet_page_fragment__order_card__recycler_view);
            return items != null && items.getAdapter() != null;
        }, "the order card");
        // The extra 300 ms lets the card's item rows bind before their texts are read.
        AppStart.idle(300);
        View cardPage = BalanceAndBonusesTest.fragment(root.getSupportFragmentManager(), CabinetOrderCardPageFragment.class).getView();
        // The card's own texts and every item row's texts are joined into one string, so each
        // check below is a substring search.
        String card = AppStart.texts(cardPage) + " " + rows(cardPage.findViewById(R.id.id__cabinet_page_fragment__order_card__recycler_view));
        assertTrue(card, card.contains("НС-24103") && card.contains("Выполнен"));
        assertTrue(card, card.contains("VARTA") && card.contains("BREMBO"));
        // 180 + 146 bonuses acquired for the finished order
        assertTrue(card, card.contains("326"));

        root.onBackPressed();
        // Waits both for the card fragment to be gone and for the orders list to be back before
        // the search is used.
        AppStart.waitUntil(() -> BalanceAndBonusesTest.fragment(root.getSupportFragmentManager(), CabinetOrderCardPageFragment.class) == null
                && list(root) != null, "the orders list again");
        View page = BalanceAndBonusesTest.fragment(root.getSupportFragmentManager(), CabinetOrdersPageFragment.class).getView();
        AppStart.tap(page.findViewById(R.id.id__cabinet_page_fragment_orders__search_button));
        EditText field = page.findViewById(R.id.id__cabinet_page_fragment_orders__edit_text);
        AppStart.type(field, "24102");
        // Search results come in an adapter other than CabinetOrdersPageAdapter, so this condition
        // keeps the check from reading the full list, which also holds НС-24102.
        AppStart.waitUntil(() -> list(root).getVisibility() == View.VISIBLE && list(root).getAdapter() != null
                && !(list(root).getAdapter() instanceof CabinetOrdersPageAdapter) && list(root).getAdapter().getItemCount() > 0, "the search result");
        String found = rows(list(root)).toString();
        // НС-24101 being absent shows that the list was filtered and is not the full list.
        assertTrue(found, found.contains("НС-24102") && !found.contains("НС-24101"));

        // the mistake: a number that no order has
        AppStart.type(field, "99999");
        View none = page.findViewById(R.id.id__cabinet_page_fragment__orders__no_search_results);
        AppStart.waitUntil(() -> none.getVisibility() == View.VISIBLE, "the no-results view");
        // The list is made INVISIBLE, not GONE, while the no-results view shows.
        assertEquals(View.INVISIBLE, list(root).getVisibility());
    }
}
