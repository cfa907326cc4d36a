package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;

/** J27: without a connection a page shows the no-internet page; once the connection is back, "again" loads it. */
@RunWith(AppProcessRunner.class)
public class LostConnectionTest {

    @Test
    public void aPageOpenedOfflineLoadsAgainOnceOnline() {
        RootActivity root = AppStart.firstStart("Новосибирск");
        View screen = root.getWindow().getDecorView();
        TabLayout tabs = root.findViewById(R.id.id__root_activity__navigation_bar);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        AppStart.waitUntil(() -> AppStart.findText(screen, "О магазине") != null, "О магазине");

        ConnectivityManager cm = (ConnectivityManager) root.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        String port = System.getProperty("https.proxyPort");
        // the connection is lost: no network, and the server cannot be reached
        shadowOf(cm).setActiveNetworkInfo(null);
        System.setProperty("https.proxyPort", "1");
        try {
            AppStart.tap(AppStart.findText(screen, "О магазине"));
            AppStart.waitUntil(() -> root.findViewById(R.id.id__no_internet_page) != null
                    && root.findViewById(R.id.id__no_internet_page).isShown(), "the no-internet page");
        } finally {
            System.setProperty("https.proxyPort", port);
            shadowOf(cm).setActiveNetworkInfo(online);
        }

        AppStart.tap(root.findViewById(R.id.id__no_internet_page__button));
        AppStart.waitUntil(() -> {
            WebView web = root.findViewById(R.id.id__other_page_fragment__web_view);
            return web != null && shadowOf(web).getLastLoadDataWithBaseURL() != null;
        }, "the page loaded again");
        WebView web = root.findViewById(R.id.id__other_page_fragment__web_view);
        assertEquals(true, shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Авто3N продаёт запчасти"));
    }
}
