/*
 * Reaches the about-app page through openAboutApp, which RateUsTest also uses, and checks what the
 * page starts. The mail test taps once with no mail activity registered, dismisses the dialog that
 * shows, then registers one and checks the letter's subject, body start and recipient. The second
 * test counts logo taps until a hidden grid appears, then follows the version text to the system's
 * app details page.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;

/** Other → about the app; the message to the developers goes to a mail app with the app's version and device. */
@RunWith(AppProcessRunner.class)
public class AboutAppTest {

    /** Other → «О приложении», as a person taps (the row is the list's last: swiped to as a finger does). */
    public static void openAboutApp(RootActivity root) {
        AppStart.openOther(root);
        // Each wait covers a screen change that happens after the tap rather than during it; an
        // immediate find could return null.
        AppStart.waitUntil(() -> root.findViewById(R.id.id__other_page_fragment__recycler_view) != null, "the Other page");
        AppStart.tap(AppStart.scrollToText(root.getWindow().getDecorView(), "О приложении"));
        // The message button's presence is taken as the sign that the about page has finished
        // opening.
        AppStart.waitUntil(() -> root.findViewById(R.id.id_message_to_developers_btn) != null, "the about-app page");
    }

    @Test
    public void aMessageToTheDevelopersNeedsAMailApp() {
        RootActivity root = AppStart.firstStart("Новосибирск");
        openAboutApp(root);

        // without a mail app the page says so and sends nothing
        AppStart.tap(root.findViewById(R.id.id_message_to_developers_btn));
        // With no mail activity known to the package manager, the tap shows a dialog instead of
        // starting anything.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AppStart.tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Clears anything the first tap queued, so the next read returns the letter's intent.
        shadowOf(root).clearNextStartedActivities();

        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "org.mail.example";
        mail.activityInfo.name = "org.mail.example.Compose";
        // Registering the activity for a SENDTO mailto intent is enough for the next tap to start
        // a letter; the started intent is ACTION_SEND, with the registered class as its component.
        shadowOf(root.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null)), mail);
        AppStart.tap(root.findViewById(R.id.id_message_to_developers_btn));
        Intent letter = shadowOf(root).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, letter.getAction());
        assertEquals("org.mail.example.Compose", letter.getComponent().getClassName());
        assertEquals("Auto3N Android 5.2.1", letter.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(letter.getStringExtra(Intent.EXTRA_TEXT).startsWith("Версия: 5.2.1\nУстройство: "));
        assertEquals("support@mail.example", letter.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void theVersionShowsAndFifteenTapsOnTheLogoBringUpTheGrid() {
        RootActivity root = AppStart.firstStart("Новосибирск");
        openAboutApp(root);
        assertNotNull(AppStart.findText(root.getWindow().getDecorView(), "5.2.1"));
        View grid = root.findViewById(R.id.id_grid);
        // The grid is checked hidden before every tap, so it must stay hidden through 14 taps; the
        // last check in the loop sees i = 15 and 14 taps.
        for (int i = 1; i <= 15; i++) {
            assertFalse("the grid after " + (i - 1) + " taps", grid.isShown());
            AppStart.tap(root.findViewById(R.id.id__other_page_fragment_about_app__logo));
        }
        // The grid is checked only after idling, which leaves time for any work the fifteenth tap
        // posted.
        AppStart.idle(1500);
        assertTrue(grid.isShown());

        // the app-settings shortcut: the version opens Android's page of the app's details
        AppStart.tap(root.findViewById(R.id.id__version_text));
        Intent details = shadowOf(root).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The data URI names the app's own package.
        assertEquals("package:dratalia.ru.auto3n", String.valueOf(details.getData()));
    }
}
