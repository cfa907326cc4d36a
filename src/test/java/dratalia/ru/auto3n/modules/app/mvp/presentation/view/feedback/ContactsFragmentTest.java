/*
 * Walks a started app through the Other tab to the shop's contacts card and checks what reaches
 * the server. outbox reads the server's messages.log from the folder named by the partsserver.dir
 * property. The first test dials the shop, sends a call request and sends a letter, checking that
 * Send stays off until the letter has text. The second test taps Send while offline, then sends
 * again once the network is back. Each request counts as sent only when its page closes and its
 * line appears in the log.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.Button;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;

/** From the Other tab a person opens the shop's contacts, calls the shop, asks for a call back, and writes the shop a letter. */
@RunWith(AppProcessRunner.class)
public class ContactsFragmentTest {

    /**
     * Reads the whole file on each call, so every assertion sees whatever the server has written
     * up to then.
     */
    private static List<String> outbox() throws Exception {
        return Files.readAllLines(new File(System.getProperty("partsserver.dir"), "messages.log").toPath(), StandardCharsets.UTF_8);
    }

    @Test
    public void callsTheShopAsksForACallAndSendsALetterButNotAnEmptyOne() throws Exception {
        RootActivity root = AppStart.firstStart("Новосибирск");
        View screen = root.getWindow().getDecorView();
        AppStart.openOther(root);
        AppStart.waitUntil(() -> AppStart.findText(screen, "Связь с магазином") != null, "the Other tab");
        AppStart.tap(AppStart.findText(screen, "Связь с магазином"));

        // the phone has a dialer; «Позвонить» dials the shop's phone (feedback/phone for the chosen office)
        shadowOf(root.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL), new ResolveInfo());
        AppStart.waitUntil(() -> AppStart.findText(screen, "Позвонить") != null, "the contacts card");
        AppStart.tap(AppStart.findText(screen, "Позвонить"));
        // Robolectric records the dial intent that Позвонить started instead of opening a dialer.
        Intent dial = shadowOf(root).getNextStartedActivity();
        // Spaces and dashes are removed so that a formatted number such as "+7 383 200-10-01"
        // still matches the plain digits.
        assertEquals("tel:+73832001001", String.valueOf(dial.getData()).replace(" ", "").replace("-", ""));

        // «Заказать звонок»: a name and a phone, and the request reaches the shop
        AppStart.tap(root.findViewById(R.id.toCallRequest));
        // The phone field only exists once the call request page is on screen, so its appearance
        // is the signal that the page has opened.
        AppStart.waitUntil(() -> root.findViewById(R.id.id__feedback_page_fragment__phone_edittext) != null, "the call request page");
        AppStart.type(root.findViewById(R.id.id__feedback_page_fragment__name_edittext), "Пётр");
        AppStart.type(root.findViewById(R.id.id__feedback_page_fragment__phone_edittext), "+79161234567");
        AppStart.tap(root.findViewById(R.id.id__bottom_button_with_progress_button));
        // The field leaving the view tree shows the page has closed, which the app does only after
        // a successful send.
        AppStart.waitUntil(() -> root.findViewById(R.id.id__feedback_page_fragment__phone_edittext) == null, "the page to close once sent");
        // The first outbox call builds the failure message and the second does the check.
        assertTrue(outbox().toString(), outbox().contains("CALL 101 +79161234567"));

        AppStart.tap(root.findViewById(R.id.toWriteLetter));
        AppStart.waitUntil(() -> root.findViewById(R.id.id__feedback_page_fragment__comment_edittext) != null, "the letter page");
        // The letter page reuses the same bottom button id as the call request page, so this
        // lookup finds the letter's Send.
        Button send = root.findViewById(R.id.id__bottom_button_with_progress_button);
        AppStart.type(root.findViewById(R.id.id__feedback_page_fragment__email_edittext), "reader@mail.example");
        // the mistake: a letter without text cannot be sent
        assertFalse(send.isEnabled());

        // The nanoTime suffix makes the text unique, so the log check cannot match a letter left
        // in the log by an earlier run.
        String text = "Есть ли колодки на Ладу Весту? " + System.nanoTime();
        AppStart.type(root.findViewById(R.id.id__feedback_page_fragment__comment_edittext), text);
        assertTrue(send.isEnabled());
        AppStart.tap(send);
        AppStart.waitUntil(() -> root.findViewById(R.id.id__feedback_page_fragment__comment_edittext) == null, "the page to close once sent");
        assertTrue(outbox().toString(), outbox().contains("LETTER 101 reader@mail.example " + text));
    }

    /** A letter tried with the connection lost stays on its page, and once the connection is back its button sends it. */
    @Test
    public void aLetterTriedOfflineIsSentOnceTheConnectionIsBack() throws Exception {
        RootActivity root = AppStart.firstStart("Новосибирск");
        View screen = root.getWindow().getDecorView();
        AppStart.openOther(root);
        AppStart.waitUntil(() -> AppStart.findText(screen, "Связь с магазином") != null, "the Other tab");
        AppStart.tap(AppStart.findText(screen, "Связь с магазином"));
        AppStart.waitUntil(() -> AppStart.shown(root.findViewById(R.id.toWriteLetter)), "the contacts card");
        AppStart.tap(root.findViewById(R.id.toWriteLetter));
        AppStart.waitUntil(() -> root.findViewById(R.id.id__feedback_page_fragment__comment_edittext) != null, "the letter page");
        Button send = root.findViewById(R.id.id__bottom_button_with_progress_button);
        AppStart.type(root.findViewById(R.id.id__feedback_page_fragment__email_edittext), "reader@mail.example");
        String text = "Есть ли диски на Ниву? " + System.nanoTime();
        AppStart.type(root.findViewById(R.id.id__feedback_page_fragment__comment_edittext), text);
        // The network is switched back on in the finally block even if the tap throws, so later
        // steps and tests do not run offline.
        AppStart.network(false);
        try {
            AppStart.tap(send);
            // Gives the failed send 500 ms to finish before the button is checked.
            AppStart.idle(500);
        } finally {
            AppStart.network(true);
        }
        // After the failure the page stays open with Send enabled again, so the same tap can
        // retry.
        assertTrue(send.isEnabled());
        AppStart.tap(send);
        AppStart.waitUntil(() -> root.findViewById(R.id.id__feedback_page_fragment__comment_edittext) == null, "the page to close once sent");
        assertTrue(outbox().toString(), outbox().contains("LETTER 101 reader@mail.example " + text));
    }
}
