/*
 * Checks the basket through the same use cases and CartManager that the basket page uses, against
 * the server. Before each test a new device is registered with no user, so each test starts from
 * an empty basket. Additions with the last argument false add to the quantity already there, while
 * true sets it outright; reload reads the basket back from the server through GetBasketCase.
 * Delete and clear go through CartManager and ClearBasketCase, each waited on through an
 * AtomicReference that its callback fills.
 */
package dratalia.ru.auto3n.modules.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static dratalia.ru.auto3n.Clients.PADS;
import static dratalia.ru.auto3n.Clients.addToBasket;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.to_delete.Mappers;
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.ECartItem;
import dratalia.ru.auto3n.modules.domain.managers.CartManager;
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.clear.ClearBasketCase;
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.get.GetBasketCase;
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.get.dtos.GetBasketData;
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.Detail;
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.DetailOffer;
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;

/** The basket as the basket page's cases and CartManager keep it on the server. */
@RunWith(RobolectricTestRunner.class)
public class BasketTest {

    /** Spark plugs sold in sets of 4 (1002), from office 101's price list. */
    private static final DetailOffer PLUGS = new DetailOffer(
            new Detail("ILZKR7B11", "", "NGK", 0, 1002, "", List.of()), "1002-101", 101 * 100 + 1, false);

    @Before
    public void guest() throws Exception {
        // A null token skips the clear call and signs no one in; the new device token is what
        // separates one test's basket from another's.
        CheckoutSession.start(null);
    }

    private static List<ECartItem> reload() {
        // Builds the case with the web repository that CheckoutSession.start has just refreshed,
        // so it uses the current device token.
        GetBasketCase get = new GetBasketCase(AndroidSchedulers.mainThread(), Schedulers.io(), MagicPresenterProvider.Companion.getWeb());
        get.setData(new GetBasketData(0L));
        List<ECartItem> list = new ArrayList<>();
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        // Only a success callback is given, and the list is filled in it before done is set, so
        // the list is complete once the wait ends.
        get.execute(l -> {
            list.addAll(l);
            done.set(true);
            return Unit.INSTANCE;
        });
        AppStart.waitUntil(done::get, "the basket");
        return list;
    }

    @Test
    public void addChangeDeleteAndClearAreKeptByTheServer() throws Exception {
        addToBasket(PADS, 1, false);
        List<ECartItem> items = addToBasket(PADS, 2, false);
        items = addToBasket(PLUGS, 4, false);
        // Relative additions of the same pads merge into one line, 1 + 2 = 3, so the pads and the
        // plugs make 2 lines.
        assertEquals(2, items.size());
        OEMItem pads = Mappers.INSTANCE.mapECartItemToOEMItem(items.get(0));
        assertEquals(3, pads.getItems());
        // Price, stock and minimum order come from the server's seeded offers, not from the
        // constants in the test.
        assertEquals(2350.0, pads.getProduct().getPrice(), 0.01);
        assertEquals(12, pads.getProduct().getAvailableAmount());
        OEMItem plugs = Mappers.INSTANCE.mapECartItemToOEMItem(items.get(1));
        assertEquals(4, plugs.getProduct().getMinOrderAmount());

        // The basket page sends a changed quantity as absolute.
        addToBasket(PADS, 5, true);
        // After the absolute update the pads' line reads 5, not 3 + 5.
        assertEquals(5, (int) reload().get(0).getAmount());

        AtomicReference<List<? extends ECartItem>> afterDelete = new AtomicReference<>();
        CartManager.INSTANCE.deleteOfferFromCart(PADS, l -> {
            afterDelete.set(l);
            return Unit.INSTANCE;
        }, e -> Unit.INSTANCE);
        AppStart.waitUntil(() -> afterDelete.get() != null, "the basket after the delete");
        // Deleting the pads leaves only the plugs' line, identified by its offer id.
        assertEquals(1, afterDelete.get().size());
        assertEquals("1002-101", afterDelete.get().get(0).getDetailOffer().getOfferId());

        ClearBasketCase clear = new ClearBasketCase(AndroidSchedulers.mainThread(), Schedulers.io(), MagicPresenterProvider.Companion.getWeb());
        AtomicReference<Boolean> cleared = new AtomicReference<>();
        clear.execute(ok -> {
            cleared.set(ok);
            return Unit.INSTANCE;
        });
        AppStart.waitUntil(() -> cleared.get() != null, "the basket cleared");
        assertTrue(cleared.get());
        assertTrue(reload().isEmpty());
    }

    @Test
    public void aQuantityBelowTheSetIsRefusedAndTheBasketKeepsItsAmount() throws Exception {
        addToBasket(PLUGS, 8, false);
        AssertionError refused = null;
        try {
            // Setting 6 plugs outright must fail; addToBasket reports the failure as an
            // AssertionError whose cause carries the HTTP 400.
            addToBasket(PLUGS, 6, true);
        } catch (AssertionError e) {
            refused = e;
        }
        assertTrue(refused != null && String.valueOf(refused.getCause()).contains("400"));
        // The refused change leaves the earlier quantity of 8 in place.
        assertEquals(8, (int) reload().get(0).getAmount());
    }
}
