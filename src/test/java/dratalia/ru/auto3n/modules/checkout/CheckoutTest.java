/*
 * Checks two checkout rules through the old network tasks: bonuses spent on an order lower its
 * price and the account's bonus balance, and a read-only account's order is refused. Each test
 * first signs in with CheckoutSession. basketToOrder then fills the basket and stores it as the
 * order. run starts each task and blocks until its observer fires, after which the returned task
 * object holds the server's answer.
 */
package dratalia.ru.auto3n.modules.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.modules.app.enums.NetError;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.OrderItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.OrderItemSELF;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskCalculateDeliveryPrice;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserCreateOrder;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserGetBonusBalanceInfo;
import dratalia.ru.auto3n.modules.app.to_delete.Mappers;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.ECartItem;
import dratalia.ru.auto3n.modules.domain.managers.CartManager;
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.CartItemContextInfo;
import kotlin.Unit;

/** Checkout rules: bonuses spent on an order, and the read-only gate, by the old stack's tasks as the checkout pages start them (the screen path: CheckoutJobTest). */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /** Puts two sets of pads in the basket and makes them the order, as the basket page's order button does. */
    static int[] basketToOrder() {
        // Holds the list the cart manager hands to its success callback; it stays null until then,
        // and the wait below polls for that.
        AtomicReference<List<? extends ECartItem>> cart = new AtomicReference<>();
        // The error callback records nothing, so a failed add shows up only as the wait below
        // never being met.
        CartManager.INSTANCE.addDetailOfferToCart(Clients.PADS, CartItemContextInfo.Companion.empty(), 0L, 2, l -> {
            cart.set(l);
            return Unit.INSTANCE;
        }, e -> Unit.INSTANCE);
        AppStart.waitUntil(() -> cart.get() != null, "the pads in the basket");
        List<OEMItem> order = new ArrayList<>();
        // One id per basket item, kept in the basket's order; each long id is narrowed to int to
        // fill the int array the order items take.
        int[] ids = new int[cart.get().size()];
        for (int k = 0; k < ids.length; k++) {
            order.add(Mappers.INSTANCE.mapECartItemToOEMItem(cart.get().get(k)));
            ids[k] = (int) cart.get().get(k).getId();
        }
        // The field is static, so the order set here stays in place after the call returns, and
        // each call replaces the one before it.
        StateUtil.order = order;
        return ids;
    }

    /**
     * Builds a task around an observer that records the invoker, lets prepare set the request
     * before the task starts, and waits until the observer has fired.
     */
    static <T extends HttpTaskUser> T run(java.util.function.Function<dratalia.ru.auto3n.modules.app.controllers.handlers.Observer, T> make,
                                          java.util.function.Consumer<T> prepare) {
        AtomicReference<Object> done = new AtomicReference<>();
        // Only the invoker is kept; its being non-null is the signal that the answer has arrived.
        T task = make.apply((invoker, param) -> done.set(invoker));
        // Runs before start, so the request data is in place when the provider sends the task.
        prepare.accept(task);
        new HttpUserProvider().start(task);
        AppStart.waitUntil(() -> done.get() != null, "the task's answer");
        return task;
    }

    @Test
    public void bonusesSpentComeOffThePriceAndTheBonusAccount() throws Exception {
        CheckoutSession.start(Clients.SEEDED_USER_TOKEN);
        int[] ids = basketToOrder();
        // The balance is read before ordering, so the final check compares against it rather than
        // against a fixed number.
        double bonusBefore = run(HttpTaskUserGetBonusBalanceInfo::new, t -> { }).getBonusBalanceInfo().getAvailableAmount();

        OrderItem item = new OrderItemSELF("", 5, 1, ids, 5001, 1);
        item.setBonusToSpend(100);
        HttpTaskCalculateDeliveryPrice price = run(HttpTaskCalculateDeliveryPrice::new, t -> t.setRequestData(item));
        assertEquals(4700, price.getGoodsPrice());
        // The 4600 sum is the 4700 goods price less the 100 bonuses set on the item above.
        assertEquals(4600, price.getSumPrice());

        HttpTaskUserCreateOrder create = run(HttpTaskUserCreateOrder::new, t -> t.setRequestData(item));
        assertEquals(200, create.getResponseCode());
        assertTrue(create.getOrderId() > 0);

        HttpTaskUserGetBonusBalanceInfo bonus = run(HttpTaskUserGetBonusBalanceInfo::new, t -> { });
        // The 0.01 delta allows for the balance being a double.
        assertEquals(bonusBefore - 100, bonus.getBonusBalanceInfo().getAvailableAmount(), 0.01);
    }

    @Test
    public void aReadOnlyAccountCannotOrder() throws Exception {
        CheckoutSession.start(CheckoutSession.READ_ONLY_USER);
        // The read-only account gets the same basket and order data, so only the account differs
        // from the bonus test.
        int[] ids = basketToOrder();
        OrderItem item = new OrderItemSELF("", 5, 1, ids, 5001, 1);
        HttpTaskUserCreateOrder create = run(HttpTaskUserCreateOrder::new, t -> t.setRequestData(item));
        // The refusal comes as HTTP 403 together with a message code saying the counteragent or
        // contract is not active.
        assertEquals(403, create.getResponseCode());
        assertEquals(NetError.COUNTERAGENT_OR_CONTRACT_IS_NOT_ACTIVE, create.getMessageCode());
    }
}
