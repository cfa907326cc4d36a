package dratalia.ru.auto3n.modules.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.to_delete.Mappers;
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.ECartItem;
import dratalia.ru.auto3n.modules.domain.managers.CartManager;
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.add.AddToShopBasketCase;
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.add.dtos.AddToBasketData;
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.clear.ClearBasketCase;
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.get.GetBasketCase;
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.get.dtos.GetBasketData;
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.Detail;
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.DetailOffer;
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;

/** J9: the basket as the basket page's cases and CartManager keep it on the server. */
@RunWith(RobolectricTestRunner.class)
public class BasketTest {

    /** Brake pads (1001) and spark plugs sold in sets of 4 (1002), both from office 101's price list. */
    private static final DetailOffer PADS = offer(1001, "0986494104", "BOSCH");
    private static final DetailOffer PLUGS = offer(1002, "ILZKR7B11", "NGK");

    private static DetailOffer offer(long productId, String oem, String brand) {
        return new DetailOffer(new Detail(oem, "", brand, 0, productId, "", List.of()), productId + "-101", 101 * 100 + 1, false);
    }

    @Before
    public void guest() throws Exception {
        CheckoutSession.start(null);
    }

    private static List<ECartItem> add(DetailOffer offer, int amount, boolean absolute) throws InterruptedException {
        AddToShopBasketCase add = new AddToShopBasketCase(AndroidSchedulers.mainThread(), Schedulers.io(), MagicPresenterProvider.Companion.getWeb());
        add.setData(new AddToBasketData(offer, null, amount, null, null, null, 0L, absolute, null));
        AtomicReference<Object> result = new AtomicReference<>();
        add.execute(r -> {
            result.set(r.getList());
            return Unit.INSTANCE;
        }, e -> {
            result.set(e);
            return Unit.INSTANCE;
        });
        CheckoutSession.await(() -> result.get() != null);
        if (result.get() instanceof Throwable) throw new AssertionError("refused", (Throwable) result.get());
        @SuppressWarnings("unchecked") List<ECartItem> list = (List<ECartItem>) result.get();
        return list;
    }

    private static List<ECartItem> reload() throws InterruptedException {
        GetBasketCase get = new GetBasketCase(AndroidSchedulers.mainThread(), Schedulers.io(), MagicPresenterProvider.Companion.getWeb());
        get.setData(new GetBasketData(0L));
        List<ECartItem> list = new ArrayList<>();
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        get.execute(l -> {
            list.addAll(l);
            done.set(true);
            return Unit.INSTANCE;
        });
        CheckoutSession.await(done::get);
        return list;
    }

    @Test
    public void addChangeDeleteAndClearAreKeptByTheServer() throws Exception {
        add(PADS, 1, false);
        List<ECartItem> items = add(PADS, 2, false);
        items = add(PLUGS, 4, false);
        assertEquals(2, items.size());
        OEMItem pads = Mappers.INSTANCE.mapECartItemToOEMItem(items.get(0));
        assertEquals(3, pads.getItems());
        assertEquals(2350.0, pads.getProduct().getPrice(), 0.01);
        assertEquals(12, pads.getProduct().getAvailableAmount());
        OEMItem plugs = Mappers.INSTANCE.mapECartItemToOEMItem(items.get(1));
        assertEquals(4, plugs.getProduct().getMinOrderAmount());

        // The basket page sends a changed quantity as absolute.
        add(PADS, 5, true);
        assertEquals(5, (int) reload().get(0).getAmount());

        AtomicReference<List<? extends ECartItem>> afterDelete = new AtomicReference<>();
        CartManager.INSTANCE.deleteOfferFromCart(PADS, l -> {
            afterDelete.set(l);
            return Unit.INSTANCE;
        }, e -> Unit.INSTANCE);
        CheckoutSession.await(() -> afterDelete.get() != null);
        assertEquals(1, afterDelete.get().size());
        assertEquals("1002-101", afterDelete.get().get(0).getDetailOffer().getOfferId());

        ClearBasketCase clear = new ClearBasketCase(AndroidSchedulers.mainThread(), Schedulers.io(), MagicPresenterProvider.Companion.getWeb());
        AtomicReference<Boolean> cleared = new AtomicReference<>();
        clear.execute(ok -> {
            cleared.set(ok);
            return Unit.INSTANCE;
        });
        CheckoutSession.await(() -> cleared.get() != null);
        assertTrue(cleared.get());
        assertTrue(reload().isEmpty());
    }

    @Test
    public void aQuantityBelowTheSetIsRefusedAndTheBasketKeepsItsAmount() throws Exception {
        add(PLUGS, 8, false);
        AssertionError refused = null;
        try {
            add(PLUGS, 6, true);
        } catch (AssertionError e) {
            refused = e;
        }
        assertTrue(refused != null && String.valueOf(refused.getCause()).contains("400"));
        assertEquals(8, (int) reload().get(0).getAmount());
    }
}
