package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RegistrationWebViewActivity;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fine.FineInfoFragment;

/**
 * A penalty notification opens the fine it names, found by its bill number on the server. With the app closed,
 * Firebase shows the notification and its tap opens the launcher activity with the message's data; with the app
 * open, the app shows the notification itself and its tap opens RootActivity again.
 */
@RunWith(AppProcessRunner.class)
public class PenaltyNotificationTest {

    static final String PENALTY = "title=Новый штраф body=Штраф ГИБДД type=PenaltyNotification stringId=";

    /** With the app closed: the penalty notification's tap, through the launcher, to the fine's page (shown when this returns). */
    static RootActivity openFine(String billNumber) {
        AppStart.firstStart("Новосибирск").finish();
        AppStart.push(false, PENALTY + billNumber);
        Intent tapped = AppStart.tapNotification("Новый штраф");
        assertEquals(RegistrationWebViewActivity.class.getName(), tapped.getComponent().getClassName());
        RootActivity root = AppStart.chooseCity(Robolectric.buildActivity(RegistrationWebViewActivity.class, tapped).setup().get(), "Новосибирск");
        AppStart.await(root, FineInfoFragment.class);
        return root;
    }

    @Test
    public void theNotificationOpensTheFineItNames() {
        View page = AppStart.await(openFine("18810154230101000011"), FineInfoFragment.class);
        AppStart.waitUntil(() -> AppStart.findText(page, "Превышение скорости") != null, "the fine's offence on its page");
        assertNotNull(AppStart.scrollToText(page, "Новосибирск, Красный проспект"));
        // nothing looked up yet: no «not found on the map», no map
        assertFalse(AppStart.shown(page.findViewById(R.id.noMap)));
        assertFalse(AppStart.shown(page.findViewById(R.id.mapPreview)));
    }

    /** With the app open, its own notification, numbered by the bill's last four digits; a bill the server does not know opens no page. */
    @Test
    public void anUnknownBillOpensNoPage() {
        RootActivity root = AppStart.firstStart("Новосибирск");
        AppStart.push(true, PENALTY + "18810154230101009999");
        assertNotNull(shadowOf((NotificationManager) root.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(9999));
        Intent tapped = AppStart.tapNotification("Новый штраф");
        assertEquals(RootActivity.class.getName(), tapped.resolveActivity(root.getPackageManager()).getClassName());
        RootActivity again = Robolectric.buildActivity(RootActivity.class, tapped).setup().get();
        root.finish();
        AppStart.idle(3000);
        assertNull(AppStart.fragment(again.getSupportFragmentManager(), FineInfoFragment.class, false));
    }
}
