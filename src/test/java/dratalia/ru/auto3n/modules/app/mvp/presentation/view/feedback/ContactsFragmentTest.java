package dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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

/** J21: from the Other tab a person opens the shop's contacts, sees whom to call, and writes the shop a letter. */
@RunWith(AppProcessRunner.class)
public class ContactsFragmentTest {

    @Test
    public void callsTheShopAndSendsALetterButNotAnEmptyOne() throws Exception {
        RootActivity root = AppStart.firstStart("Новосибирск");
        View screen = root.getWindow().getDecorView();
        AppStart.openOther(root);
        AppStart.waitUntil(() -> AppStart.findText(screen, "Связь с магазином") != null, "the Other tab");
        AppStart.tap(AppStart.findText(screen, "Связь с магазином"));

        // the phone has a dialer; the call button dials the shop's phone (feedback/phone for the chosen office)
        shadowOf(root.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL), new ResolveInfo());
        AppStart.waitUntil(() -> root.findViewById(R.id.toCall) != null, "the contacts card");
        AppStart.tap(root.findViewById(R.id.toCall));
        Intent dial = shadowOf(root).getNextStartedActivity();
        assertEquals("tel:+73832001001", String.valueOf(dial.getData()).replace(" ", "").replace("-", ""));

        AppStart.tap(root.findViewById(R.id.toWriteLetter));
        AppStart.waitUntil(() -> root.findViewById(R.id.id__feedback_page_fragment__comment_edittext) != null, "the letter page");
        EditText email = root.findViewById(R.id.id__feedback_page_fragment__email_edittext);
        EditText comment = root.findViewById(R.id.id__feedback_page_fragment__comment_edittext);
        Button send = root.findViewById(R.id.id__bottom_button_with_progress_button);
        email.setText("reader@mail.example");
        // the mistake: a letter without text cannot be sent
        comment.setText("");
        assertFalse(send.isEnabled());

        String text = "Есть ли колодки на Ладу Весту? " + System.nanoTime();
        comment.setText(text);
        assertTrue(send.isEnabled());
        AppStart.tap(send);
        AppStart.waitUntil(() -> root.findViewById(R.id.id__feedback_page_fragment__comment_edittext) == null, "the page to close once sent");
        List<String> outbox = Files.readAllLines(new File(System.getProperty("partsserver.dir"), "messages.log").toPath(), StandardCharsets.UTF_8);
        assertTrue(outbox.toString(), outbox.contains("LETTER 101 reader@mail.example " + text));
    }
}
