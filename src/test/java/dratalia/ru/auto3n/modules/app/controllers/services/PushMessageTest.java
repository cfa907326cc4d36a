package dratalia.ru.auto3n.modules.app.controllers.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.ECartItem;
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.add.AddToShopBasketCase;
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.add.dtos.AddToBasketData;
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.Detail;
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.DetailOffer;
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;

/**
 * J26: a push message about the basket, arriving while the app runs, shows its notification and has the app load
 * the basket again from the server (no push comes from Firebase here: the message is handed to the app's service
 * as Firebase would hand it).
 */
@RunWith(AppProcessRunner.class)
public class PushMessageTest {

    /** Brake pads (1001) from office 101's price list. */
    private static final DetailOffer PADS = new DetailOffer(
            new Detail("0986494104", "", "BOSCH", 0, 1001, "", List.of()), "1001-101", 101 * 100 + 1, false);

    @Test
    public void aBasketMessageShowsItsNotificationAndReloadsTheBasket() throws Exception {
        RootActivity root = AppStart.firstStart("Новосибирск");

        // the basket changes on the server (as from the shop's site), unknown to the app
        AddToShopBasketCase add = new AddToShopBasketCase(AndroidSchedulers.mainThread(), Schedulers.io(), MagicPresenterProvider.Companion.getWeb());
        add.setData(new AddToBasketData(PADS, null, 1, null, null, null, 0L, false, null));
        AtomicReference<List<ECartItem>> added = new AtomicReference<>();
        add.execute(r -> {
            added.set(new ArrayList<>(r.getList()));
            return Unit.INSTANCE;
        }, e -> Unit.INSTANCE);
        AppStart.waitUntil(() -> added.get() != null, "the pads in the server's basket");
        assertTrue(StateUtil.basketPreparedContent.getList().isEmpty());

        Bundle data = new Bundle();
        data.putString("type", "ShopCartNotification");
        data.putString("id", "4711");
        data.putString("deleted", "false");
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "Корзина");
        data.putString("gcm.n.body", "Корзина изменена");
        RemoteMessage message = new RemoteMessage(data);
        LFirebaseMessagingService service = Robolectric.setupService(LFirebaseMessagingService.class);
        // Firebase hands messages over on a worker thread
        Thread worker = new Thread(() -> service.onMessageReceived(message));
        worker.start();
        worker.join(10_000);

        NotificationManager nm = (NotificationManager) root.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getNotification(4711);
        assertNotNull(shown);
        assertEquals("Корзина изменена", shown.extras.getString(Notification.EXTRA_TEXT));

        AppStart.waitUntil(() -> !StateUtil.basketPreparedContent.getList().isEmpty(), "the basket reloaded");
        assertEquals(added.get().get(0).getId(), StateUtil.basketPreparedContent.getList().get(0).getOemItem().getServerBasketId());
    }
}
