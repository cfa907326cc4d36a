package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.models.adapters.basket.BasketPageAdapter;

/** A signed-in person's Basket tab shows the server's basket; quantities and deletions change it there. */
@RunWith(AppProcessRunner.class)
public class BasketJobTest {

    @Test
    public void theBasketTabShowsAndChangesTheServersBasket() throws Exception {
        RootActivity started = AppStart.firstStart("Новосибирск");
        Clients.signIn(Clients.IVANOV_EMAIL, Clients.IVANOV_PASSWORD);
        // what the person put in the basket earlier (on this or another device): spark plugs in sets of 4, two shock absorbers (3 in stock)
        put(1002, "ILZKR7B11", 4);
        put(1003, "334841", 2);
        // signed in and kept, the app is started again: it loads the basket
        RootActivity root = AppStart.signedInRestart(started, Clients.IVANOV_EMAIL, Clients.IVANOV_PASSWORD);

        AppStart.tab(root, 1);
        RecyclerView list = root.findViewById(R.id.id__basket_page_fragment__body_list);
        AppStart.waitUntil(() -> list.getAdapter() instanceof BasketPageAdapter && ((BasketPageAdapter) list.getAdapter()).getProductsCount() == 2,
                "the basket's two items");
        // as a person lets the page settle: 2 s after it shows, it redraws its rows (a touch meanwhile is cancelled)
        long shown = android.os.SystemClock.uptimeMillis();
        AppStart.waitUntil(() -> android.os.SystemClock.uptimeMillis() - shown > 2500, "the page to settle");
        View page = root.findViewById(R.id.id__basket_page_fragment__root_layout);
        assertEquals("2 товара", ((TextView) page.findViewById(R.id.id__basket_page_fragment__product_header__count)).getText().toString());

        // all items chosen: the order's sum is the server's prices times the amounts
        View all = list.findViewById(R.id.id__basket_page_fragment__check_all__checkbox);
        AppStart.scrollTo(all);
        AppStart.tap(all);
        TextView sum = page.findViewById(R.id.id__basket_page_fragment__order_summary__order_sum);
        AppStart.waitUntil(() -> sum.isShown() && sum.getText().toString().equals((4 * 1190 + 2 * 5890) + " ₽"), "the order's sum");

        // the mistake, below the minimum: a set of 4 can't be made smaller
        assertFalse(row(list, "NGK").findViewById(R.id.basketItem_minus).isEnabled());

        // one more shock absorber: the server's basket holds 3
        tap(list, "KAYABA", R.id.basketItem_plus);
        AppStart.waitUntil(() -> serverBasket().get("1003-101") == 3, "3 shock absorbers on the server");
        AppStart.waitUntil(() -> sum.getText().toString().equals((4 * 1190 + 3 * 5890) + " ₽"), "the new sum");

        // the mistake, above the stock: the app warns that only 3 are there
        tap(list, "KAYABA", R.id.basketItem_plus);
        AppStart.waitUntil(() -> AppStart.findText(root.getWindow().getDecorView(), "Количество больше доступного") != null, "the stock warning");

        // the plugs deleted: gone from the server's basket
        tap(list, "NGK", R.id.basketItem_remove);
        AppStart.waitUntil(() -> !serverBasket().containsKey("1002-101"), "the plugs deleted on the server");
        assertEquals("1 товар", ((TextView) page.findViewById(R.id.id__basket_page_fragment__product_header__count)).getText().toString());
        assertNotNull(root);
    }

    /** At the most a row takes (999 of a piece sold singly), its minus still takes one off on the server. */
    @Test
    public void theMinusTakesOneOffAtTheMostARowTakes() throws Exception {
        RootActivity started = AppStart.firstStart("Новосибирск");
        Clients.signIn(Clients.IVANOV_EMAIL, Clients.IVANOV_PASSWORD);
        put(1003, "334841", 999);
        try {
            RootActivity root = AppStart.signedInRestart(started, Clients.IVANOV_EMAIL, Clients.IVANOV_PASSWORD);
            AppStart.tab(root, 1);
            RecyclerView list = root.findViewById(R.id.id__basket_page_fragment__body_list);
            AppStart.waitUntil(() -> list.getAdapter() instanceof BasketPageAdapter && ((BasketPageAdapter) list.getAdapter()).getProductsCount() == 1,
                    "the basket's item");
            long shown = android.os.SystemClock.uptimeMillis();
            AppStart.waitUntil(() -> android.os.SystemClock.uptimeMillis() - shown > 2500, "the page to settle");
            tap(list, "KAYABA", R.id.basketItem_minus);
            AppStart.waitUntil(() -> serverBasket().get("1003-101") == 998, "998 shock absorbers on the server");
        } finally {
            // the server's basket outlives the test: emptied for the other test of this class
            Clients.call("POST", "shopCart/clear", Clients.credentials(), "{}");
        }
    }

    private static void put(long productId, String oem, int amount) throws Exception {
        Clients.call("POST", "shopCart", Clients.credentials(), "{\"ShopCartAddRequest\":{\"amount\":" + amount
                + ",\"detailOffer\":{\"DetailOffer\":{\"priceListId\":10101,\"offerId\":\"" + productId + "-101\",\"detail\":{\"Detail\":{\"oem\":\""
                + oem + "\",\"detailId\":" + productId + "}}}}}}");
    }

    /** The basket's amounts by offer, as the server keeps them. */
    private static Map<String, Integer> serverBasket() {
        try {
            JSONArray items = Clients.call("GET", "shopCart", Clients.credentials(), null).getJSONObject("ShopCart").getJSONArray("items");
            Map<String, Integer> out = new TreeMap<>();
            for (int k = 0; k < items.length(); k++) {
                JSONObject item = items.getJSONObject(k).getJSONObject("ShopCartItem");
                out.put(item.getJSONObject("detailOffer").getJSONObject("DetailOffer").getString("offerId"), item.getInt("amount"));
            }
            return out;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The basket row of the brand, swiped into view. */
    static View row(RecyclerView list, String brand) {
        View text = AppStart.findText(list, brand);
        View row = text != null ? text : AppStart.scrollToText(list, brand);
        while (row.getParent() != list) row = (View) row.getParent();
        return row;
    }

    /** Taps the control of the brand's row, swiped to first. */
    private static void tap(RecyclerView list, String brand, int id) {
        View control = row(list, brand).findViewById(id);
        AppStart.scrollTo(control);
        AppStart.tap(control);
    }
}
