package dratalia.ru.auto3n;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import dratalia.ru.auto3n.modules.app.controllers.RootActivity;

/**
 * The captcha: while the server asks for it on the price search (partsserver.captcha=required), a
 * product's «Другие цены» opens the app's captcha page; a wrong answer is refused with a new number, and after the
 * right one the offers load. The page runs on the start's WebView engine, as on a phone's.
 */
@RunWith(AppProcessRunner.class)
@Config(shadows = StartWeb.class)
public class CaptchaPageTest {

    /** The number the captcha page asks for, once it shows (and differs from {@code not}). */
    private static String number(StartWeb page, String not) {
        String[] found = new String[1];
        AppStart.waitUntil(() -> {
            for (StartWeb.Element e : page.elements()) {
                if (e.text.startsWith("Введите число: ")) found[0] = e.text.substring(15).trim();
            }
            return found[0] != null && !found[0].equals(not);
        }, "the captcha's number");
        return found[0];
    }

    /** Types the answer into the page's field and taps «Продолжить». */
    private static void answer(StartWeb page, String text) {
        for (StartWeb.Element e : page.elements()) if (e.kind == StartWeb.Kind.FIELD && e.name().equals("answer")) e.value = text;
        for (StartWeb.Element e : page.elements()) if (e.kind == StartWeb.Kind.BUTTON && e.text.equals("Продолжить")) page.tap(e);
    }

    @Test
    public void aWrongAnswerIsRefusedAndTheRightOneLetsTheOffersLoad() {
        System.setProperty("partsserver.captcha", "required");
        try {
            RootActivity root = AppStart.firstStart("Новосибирск");
            View screen = root.getWindow().getDecorView();
            AppStart.tap(AppStart.scrollToText(screen, "Амортизаторы"));
            AppStart.waitUntil(() -> AppStart.findText(screen, "Амортизатор передний") != null, "the category's goods");
            AppStart.tap(AppStart.scrollToText(screen, "Амортизатор передний"));
            // the card's basket control shows its own «Другие цены» until the card's prices arrive, then «В корзину»:
            // a person waits until it rests, and taps the card's «Другие цены»
            AppStart.waitUntil(() -> AppStart.shown(root.findViewById(R.id.addFrame)) && AppStart.findText(screen, "Другие цены") != null, "the product card");
            AppStart.tap(AppStart.scrollToText(screen, "Другие цены"));

            AppStart.waitUntil(() -> AppStart.shown(root.findViewById(R.id.id_device_token_recapcha_fragment_captcha_container)), "the captcha page");
            StartWeb page = StartWeb.of((WebView) root.findViewById(R.id.id_device_token_recapcha_fragment_captcha_container));
            String asked = number(page, null);
            // the mistake: a wrong answer is refused, and the page asks for a new number
            answer(page, "0");
            String again = number(page, asked);
            assertNotEquals(asked, again);
            answer(page, again);
            AppStart.waitUntil(() -> AppStart.findText(screen, "Запрошенный артикул") != null, "the offers");
            assertNotNull(AppStart.findText(screen, "5\u00a0890 ₽"));
        } finally {
            System.clearProperty("partsserver.captcha");
        }
    }
}
