// Stand-in for the shop's API server: letters to the shop and call-back requests (feedback/sendFeedback, feedback/requestCall).
package partsserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import partsserver.Router.Auth;

/**
 * The old task wraps its body as FeedbackRequest (letter) or CallRequest (call back); the newer
 * endpoints send CallRequest to both paths. A letter needs an e-mail address and a text, a call
 * back a phone number; what is accepted is kept, addressed to the office named by agentId (else
 * the caller's selected office). A letter or a call back goes on to the shop as a line in messages.log:
 * {@code LETTER <agentId> <e-mail> <text>} or {@code CALL <agentId> <phone>}.
 */
final class FeedbackHandler {

    /** What the shop received, in order. */
    static final class Messages {
        final List<Map<String, Object>> all = new CopyOnWriteArrayList<>();

    }

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern PHONE = Pattern.compile("\\+?\\d{10,12}");

    private FeedbackHandler() {
    }

    static void routes(Router r, Store store, File workDir) {
        Messages messages = new Messages();
        File outbox = new File(workDir, "messages.log");
        r.api("POST", "feedback/sendFeedback", Auth.DEVICE, (ex, c) -> receive(ex, c, store, messages, "letter", outbox));
        r.api("POST", "feedback/requestCall", Auth.DEVICE, (ex, c) -> receive(ex, c, store, messages, "call", outbox));
    }

    private static Object receive(Exchange ex, Router.Caller c, Store store, Messages messages, String kind, File outbox) {
        Map<String, Object> body = ex.json();
        Map<String, Object> req = Store.map(body, "FeedbackRequest");
        if (req == null) req = Store.map(body, "CallRequest");
        if (req == null) throw invalid("Нет FeedbackRequest");
        String email = trimmed(req, "email"), phone = trimmed(req, "phone"), text = trimmed(req, "message");
        if (kind.equals("letter")) {
            if (!EMAIL.matcher(email).matches()) throw invalid("Укажите адрес электронной почты");
            if (text.isEmpty()) throw invalid("Письмо без текста");
        } else if (!PHONE.matcher(phone.replaceAll("[\\s()-]", "")).matches()) {
            throw invalid("Укажите номер телефона");
        }
        long agentId = Store.lng(req, "agentId");
        if (store.office(agentId) == null) agentId = c.selectedOfficeId() == null ? 0 : c.selectedOfficeId();
        messages.all.add(Json.obj(
                "kind", kind,
                "deviceToken", c.deviceToken,
                "userToken", c.userToken,
                "agentId", agentId,
                "name", trimmed(req, "name"),
                "email", email,
                "phone", phone,
                "message", text));
        forward(outbox, kind.equals("letter") ? "LETTER " + agentId + " " + email + " " + text.replace('\n', ' ') : "CALL " + agentId + " " + phone);
        return Json.wrap("Success", Json.obj("code", 200,
                "message", kind.equals("letter") ? "Письмо отправлено" : "Заявка на звонок принята"));
    }

    /** Sends an accepted letter, call back (or a review's complaint) on to the shop, one line in messages.log. */
    static synchronized void forward(File outbox, String line) {
        try {
            Files.write(outbox.toPath(), (line + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new IllegalStateException("messages.log: " + e, e);
        }
    }

    private static String trimmed(Map<String, Object> m, String key) {
        String s = Store.str(m, key);
        return s == null ? "" : s.trim();
    }

    private static Exchange.ApiError invalid(String message) {
        return new Exchange.ApiError(400, "VALIDATION_FAILED", message);
    }
}
