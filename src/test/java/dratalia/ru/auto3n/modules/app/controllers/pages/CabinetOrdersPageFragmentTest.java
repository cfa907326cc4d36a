package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dratalia.ru.auto3n.R;

/** J14: the signed-in user's orders, an order's card, and the search by number. */
@RunWith(RobolectricTestRunner.class)
public class CabinetOrdersPageFragmentTest {

    private CabinetHost host;

    @Before
    public void setUp() throws Exception {
        host = CabinetHost.start();
        // The cabinet's "orders" tap, with the balance the cabinet shows.
        CabinetHost.send(host.handler, 286265617, 0);
        host.waitFor("the orders list", () -> {
            CabinetOrdersPageFragment f = host.fragment(CabinetOrdersPageFragment.class);
            RecyclerView list = f == null ? null : f.getView().findViewById(R.id.id__cabinet_page_fragment__orders__recyclerview);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
    }

    private RecyclerView list() {
        return host.fragment(CabinetOrdersPageFragment.class).getView().findViewById(R.id.id__cabinet_page_fragment__orders__recyclerview);
    }

    @Test
    public void ordersListOpensAnOrderCardWithItsItemsStatusAndBonuses() throws Exception {
        RecyclerView list = list();
        // Active orders first (newest first), then the archive.
        assertEquals(4, list.getAdapter().getItemCount());
        host.layout();
        List<String> rows = CabinetHost.texts(list);
        assertTrue(rows.toString(), rows.containsAll(List.of("НС-24101", "Ожидает оплаты", "НС-24103", "Выполнен", "Отменен")));

        // Tap the finished order.
        View finished = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("НС-24103", ((String[]) finished.getTag())[0]);
        finished.performClick();
        host.waitFor("the order card", () -> {
            CabinetOrderCardPageFragment card = host.fragment(CabinetOrderCardPageFragment.class);
            RecyclerView items = card == null ? null : card.getView().findViewById(R.id.id__cabinet_page_fragment__order_card__recycler_view);
            return items != null && items.getAdapter() != null;
        });
        host.layout();
        List<String> card = CabinetHost.texts(host.fragment(CabinetOrderCardPageFragment.class).getView());
        String all = card.toString();
        assertTrue(all, all.contains("НС-24103"));
        assertTrue(all, all.contains("Выполнен"));
        assertTrue(all, all.contains("VARTA") && all.contains("BREMBO"));
        // 180 + 146 bonuses acquired for the finished order.
        assertTrue(all, all.contains("326"));
    }

    @Test
    public void searchByNumberFindsTheOrderAndAnUnknownNumberFindsNothing() throws Exception {
        View page = host.fragment(CabinetOrdersPageFragment.class).getView();
        page.findViewById(R.id.id__cabinet_page_fragment_orders__search_button).performClick();
        EditText field = page.findViewById(R.id.id__cabinet_page_fragment_orders__edit_text);

        field.setText("24102");
        host.waitFor("the search result", () -> list().getVisibility() == View.VISIBLE
                && list().getAdapter() != null && !(list().getAdapter() instanceof dratalia.ru.auto3n.modules.app.models.adapters.orders_list_in_cabinet.CabinetOrdersPageAdapter));
        assertEquals(1, list().getAdapter().getItemCount() > 0 ? 1 : 0);
        host.layout();
        String found = CabinetHost.texts(list()).toString();
        assertTrue(found, found.contains("НС-24102") && !found.contains("НС-24101"));

        // The mistake: a number that no order has.
        field.setText("99999");
        View none = page.findViewById(R.id.id__cabinet_page_fragment__orders__no_search_results);
        host.waitFor("the no-results view", () -> none.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, list().getVisibility());
    }
}
