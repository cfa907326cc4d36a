/*
 * Publishes config values through FirebaseRemoteConfig.publishForTest, starts the app with a city,
 * opens the about-app page by navigation and reads whatever rate-us dialog appears. Each answer is
 * judged by the intent it starts and by the lock time stored in preferences, which lockTime parses
 * back into a Date. The @After hook publishes an empty map so values from one test cannot carry
 * into another.
 */
package dratalia.ru.auto3n.modules.app.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.AboutAppTest;

/**
 * The rate-us dialog. The app's defaults name no place, so none shows; where Remote Config (its stand-in, the
 * values a test publishes) names the about-app page ("aa"), opening that page asks for a rating. «Ок» leads to the
 * store's page and the dialog never returns; «Нет» keeps it away for rate_us_lock_days days.
 */
@RunWith(AppProcessRunner.class)
public class RateUsTest {

    @After
    public void unpublish() {
        // An empty map clears every published key; without it a later test could start with a
        // place already set.
        FirebaseRemoteConfig.publishForTest(new HashMap<>());
    }

    @Test
    public void thePublishedPlaceAsksForARatingAndOkLeadsToTheStore() throws Exception {
        FirebaseRemoteConfig.publishForTest(place("aa", "Поставьте нам оценку в магазине", null));
        RootActivity root = AppStart.firstStart("Новосибирск");
        AlertDialog dialog = openAboutPage(root);
        assertNotNull("the rate-us dialog", dialog);
        // the title is the app's default, the message the published one
        assertNotNull(AppStart.findText(dialog.getWindow().getDecorView(), "Оцените приложение"));
        assertNotNull(AppStart.findText(dialog.getWindow().getDecorView(), "Поставьте нам оценку в магазине"));
        Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Ок", ok.getText().toString());
        assertEquals("Нет", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        // Earlier screens left started activities queued; clearing them makes the next read return
        // only what «Ок» started.
        shadowOf(root).clearNextStartedActivities();
        AppStart.tap(ok);
        AppStart.idle(200);
        Intent store = shadowOf(root).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=dratalia.ru.auto3n", store.getDataString());
        assertFalse(dialog.isShowing());
        // «Ок» stores a lock more than 99000 days ahead, which is what keeps the dialog away on
        // the visit below.
        assertTrue(lockTime(root).getTime() - System.currentTimeMillis() > TimeUnit.DAYS.toMillis(99000));

        // Leaves the about page so the next openAboutPage reaches it again through navigation.
        root.onBackPressed();
        assertEquals("asked again after rating", null, openAboutPage(root));
    }

    @Test
    public void asksOnlyWhereTheConfigSaysAndNoLocksForTheLockDays() throws Exception {
        RootActivity root = AppStart.firstStart("Новосибирск");
        assertEquals("shown with the app's defaults", null, openAboutPage(root));
        root.onBackPressed();

        // a place elsewhere does not ask here; the place published, the next visit fetches it and asks
        FirebaseRemoteConfig.publishForTest(place("b", null, null));
        assertEquals("shown for the basket's place", null, openAboutPage(root));
        root.onBackPressed();
        // The lock days are published as the string "7"; the check below expects 7 × 1440 = 10080
        // minutes, within one minute to allow for the time the test itself takes.
        FirebaseRemoteConfig.publishForTest(place("aa", null, "7"));
        AlertDialog dialog = openAboutPage(root);
        assertNotNull("the rate-us dialog", dialog);
        AppStart.tap(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        AppStart.idle(200);
        assertFalse(dialog.isShowing());
        long minutes = TimeUnit.MILLISECONDS.toMinutes(lockTime(root).getTime() - System.currentTimeMillis());
        assertTrue("locked for " + minutes + " min", Math.abs(minutes - TimeUnit.DAYS.toMinutes(7)) <= 1);

        root.onBackPressed();
        assertEquals("asked again while locked", null, openAboutPage(root));
    }

    /**
     * A null message or lock leaves that key unpublished, so only the keys given are set.
     */
    private static Map<String, String> place(String showIn, String message, String lockDays) {
        Map<String, String> values = new HashMap<>();
        values.put("rate_us_show_in", showIn);
        if (message != null) values.put("rate_us_message", message);
        if (lockDays != null) values.put("rate_us_lock_days", lockDays);
        return values;
    }

    /** Other → «О приложении», as a person taps; the rate-us dialog it shows, or null. */
    private static AlertDialog openAboutPage(RootActivity root) {
        // Remembers the newest dialog before navigating, so a dialog from an earlier visit is not
        // taken for a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        AboutAppTest.openAboutApp(root);
        AppStart.idle(300);
        Dialog latest = ShadowDialog.getLatestDialog();
        // A dialog counts only if it is newer than before, an AlertDialog, and still showing; for
        // example, a dismissed dialog from a previous visit gives null.
        return latest != before && latest instanceof AlertDialog && latest.isShowing() ? (AlertDialog) latest : null;
    }

    private static Date lockTime(Context context) throws Exception {
        // A missing value fails the test here instead of passing null on to the parser.
        String stored = context.getSharedPreferences("fds8", Context.MODE_PRIVATE).getString("rate_us_lock_time", null);
        assertNotNull("no lock stored", stored);
        // Parsed back into a Date so callers can subtract the current time from it.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", new Locale("RU")).parse(stored);
    }
}
