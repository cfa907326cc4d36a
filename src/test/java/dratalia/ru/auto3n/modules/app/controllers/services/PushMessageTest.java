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

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.ECartItem;

/**
 * J26: a push message about the basket, arriving while the app runs, shows its notification and has the app load
 * the basket again from the server (no push comes from Firebase here: the message is handed to the app's service
 * as Firebase would hand it).
 */
@RunWith(AppProcessRunner.class)
public class PushMessageTest {

    @Test
    public void aBasketMessageShowsItsNotificationAndReloadsTheBasket() throws Exception {
        RootActivity root = AppStart.firstStart("Новосибирск");

        // the basket changes on the server (as from the shop's site), unknown to the app
        List<ECartItem> added = Clients.addToBasket(Clients.PADS);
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
        assertEquals(added.get(0).getId(), StateUtil.basketPreparedContent.getList().get(0).getOemItem().getServerBasketId());
    }
}
