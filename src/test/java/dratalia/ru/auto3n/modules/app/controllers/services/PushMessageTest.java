package dratalia.ru.auto3n.modules.app.controllers.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.Clients;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.ECartItem;

/**
 * A push message about the basket, arriving while the app runs, shows its notification and has the app load
 * the basket again from the server (Firebase's delivery played by {@link AppStart#push}).
 */
@RunWith(AppProcessRunner.class)
public class PushMessageTest {

    @Test
    public void aBasketMessageShowsItsNotificationAndReloadsTheBasket() {
        RootActivity root = AppStart.firstStart("Новосибирск");

        // the basket changes on the server (as from the shop's site), unknown to the app
        List<ECartItem> added = Clients.addToBasket(Clients.PADS);
        assertTrue(StateUtil.basketPreparedContent.getList().isEmpty());

        // Firebase hands the message to the app's messaging service, the app being in front
        AppStart.push(true, "title=Корзина body=Корзина изменена type=ShopCartNotification id=4711 deleted=false");

        NotificationManager nm = (NotificationManager) root.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getNotification(4711);
        assertNotNull(shown);
        assertEquals("Корзина изменена", shown.extras.getString(Notification.EXTRA_TEXT));

        AppStart.waitUntil(() -> !StateUtil.basketPreparedContent.getList().isEmpty(), "the basket reloaded");
        assertEquals(added.get(0).getId(), StateUtil.basketPreparedContent.getList().get(0).getOemItem().getServerBasketId());
    }
}
