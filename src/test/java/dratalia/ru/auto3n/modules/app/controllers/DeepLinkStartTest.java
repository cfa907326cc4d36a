package dratalia.ru.auto3n.modules.app.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.screens.presentation.utils.deepLinks.DeepLinksUtils.DeepLinkVariant;

/** A link to the shop opens the app on its page, once; one that needs sign-in is kept; another host's link is not the app's. */
@RunWith(AppProcessRunner.class)
public class DeepLinkStartTest {

    /** The activity of the app that Android gives a browser's link to, by the manifest's filters; null if none. */
    private static ResolveInfo handlerOf(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
    }

    /** The app opened from a VIEW intent, as Android does: the launcher activity, then the RootActivity it starts. */
    private static RootActivity follow(String link) {
        assertEquals(RegistrationWebViewActivity.class.getName(), handlerOf(link).activityInfo.name);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        Activity launcher = Robolectric.buildActivity(RegistrationWebViewActivity.class, view).setup().get();
        AppStart.waitUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null, "the launcher to open RootActivity");
        Intent next = shadowOf(launcher).getNextStartedActivity();
        RootActivity root = Robolectric.buildActivity(RootActivity.class, next).setup().get();
        AppStart.idle(2500);
        return root;
    }

    private static String selectedTab(RootActivity root) {
        TabLayout tabs = root.findViewById(R.id.id__root_activity__navigation_bar);
        return tabs.getSelectedTabPosition() + " " + tabs.getTabAt(tabs.getSelectedTabPosition()).getText();
    }

    @Test
    public void aBasketLinkOpensTheBasketAndAnOrderLinkWaitsForSignIn() {
        RootActivity first = AppStart.firstStart("Новосибирск");
        String shopTab = selectedTab(first);

        // the mistake: a link of another host is not the app's (the manifest's filter names its host)
        assertNull(handlerOf("https://other.example/component/auto/cart/show"));

        RootActivity basket = follow("https://partsshop.example/component/auto/cart/show");
        String basketTab = selectedTab(basket);
        assertEquals("0 shop_tab", shopTab);
        assertEquals("1 basket_tab", basketTab);

        // a link is handled once: the app opened again from a notification (an order's, a guest's) does not replay it
        AppStart.push(true, "title=Заказ body=Заказ изменён type=OrderNotification id=24102");
        RootActivity again = Robolectric.buildActivity(RootActivity.class, AppStart.tapNotification("Заказ изменён")).setup().get();
        AppStart.idle(2500);
        assertEquals("0 shop_tab", selectedTab(again));

        StateUtil.deepLinkPair = null;
        RootActivity order = follow("https://partsshop.example/component/auto/order/view?order_external_id=A-17");
        assertNotNull(AppStart.findText(order.getWindow().getDecorView(), "Авторизуйтесь, чтобы продолжить"));
        assertEquals(DeepLinkVariant.ORDER, StateUtil.deepLinkPair.getFirst());
        assertEquals("A-17", String.valueOf(StateUtil.deepLinkPair.getSecond()));
    }
}
