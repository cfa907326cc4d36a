/*
 * Drives the launcher activity as on a first start. It waits for the city search field, checks
 * that a search matching nothing lists no city and starts no activity, then picks a city through
 * AppStart.chooseCity and checks what was stored and what the root screen shows. A second launch
 * in the same test reads the preferences the first one wrote, so it must come after the city is
 * picked; it opens the next activity without showing a search field.
 */
package dratalia.ru.auto3n.modules.app.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.R;

/** The first start registers the device, asks for the city, and opens the shop; a second start asks nothing. */
@RunWith(AppProcessRunner.class)
public class FirstStartTest {

    /**
     * The preference file both launches share; every assertion reads it at the moment it runs, so
     * it sees whatever has been written by then.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);
    }

    @Test
    public void aPickedCityLeadsToTheShopAndIsKept() {
        Activity launcher = Robolectric.buildActivity(RegistrationWebViewActivity.class, AppStart.launcherIntent()).setup().get();
        View screen = launcher.getWindow().getDecorView();
        AppStart.waitUntil(() -> AppStart.find(screen, EditText.class) != null, "the city search");
        // the mistake: a city search that matches nothing lists no city and goes nowhere
        AppStart.type(AppStart.find(screen, EditText.class), "Ххх");
        // The search answers later than the typing, so the test idles before checking that no city
        // appears; checked at once, the absence could pass before any list was built.
        AppStart.idle(1500);
        assertNull(AppStart.findText(screen, "Москва"));
        // getNextStartedActivity returns null when nothing was started, so a failed search that
        // navigated anyway would show up here.
        assertNull(shadowOf(launcher).getNextStartedActivity());

        RootActivity root = AppStart.chooseCity(launcher, "Новосибирск");

        assertNotNull(prefs().getString(RegistrationWebViewActivity.SHP_REGISTRATION_ID, null));
        // The whole preference map is the failure message, so a missing city prints what was
        // stored instead.
        assertTrue(String.valueOf(prefs().getAll()), String.valueOf(prefs().getAll()).contains("Новосибирск"));
        TabLayout tabs = root.findViewById(R.id.id__root_activity__navigation_bar);
        // Four tabs in the root navigation bar and the shop page's view together mark the shop as
        // opened.
        assertEquals(4, tabs.getTabCount());
        assertNotNull(root.findViewById(R.id.id__shop_page_fragment__oem));

        Activity again = Robolectric.buildActivity(RegistrationWebViewActivity.class, AppStart.launcherIntent()).setup().get();
        // Waited on rather than read at once, because the second launch does not start
        // RootActivity within setup().
        AppStart.waitUntil(() -> shadowOf(again).getNextStartedActivity() != null, "the second start to open RootActivity");
        assertNull(AppStart.find(again.getWindow().getDecorView(), EditText.class));
    }
}
