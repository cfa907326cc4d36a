/*
 * Runs the app on the Robolectric device as a person would use it. Command lines come from a
 * blocking queue, filled by a stdin reader thread or by -Dstart.commands. Each command works the
 * screen through StartScreen, then settle() lets the device run. The task is kept in `stack`,
 * bottom to top. Each step() runs the main looper in real time and calls follow(), which opens the
 * activities the app started (through open) and pops finished ones (through reapFinished), passing
 * results back. Permission requests are held in `question` and `asking` until allow or deny
 * answers them. say() and event() write to the terminal; the app's own output goes to logcat.txt.
 */
package dratalia.ru.auto3n;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start's session on the Robolectric device (see {@link Start}): a fresh install, the manifest's
 * launcher activity started as the launcher starts it, and the person's commands, one a line, from
 * standard input or -Dstart.commands. Activities the app starts are created, paused, stopped,
 * resumed and destroyed as Android does; the main looper and the clock run in real time while the
 * app's background threads and network answers arrive. Not a test: surefire's patterns skip it.
 */
@RunWith(AppProcessRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "ru-rRU-w360dp-h640dp-xhdpi", shadows = StartWeb.class)
public class StartSession {

    /**
     * Printed once at the start of an interactive session and again on "help"; a scripted session
     * never prints it.
     */
    static final String HELP = String.join("\n",
            "commands:",
            "  screen               the texts the screen shows, top to bottom (‹#id›: what a tap reaches), and a PNG",
            "  tap <text or #id>    a finger's tap on it (also a web page's button or link); tap <text or #id> *n: n taps in quick succession",
            "  hold <text or #id>   a long press: the finger held on it past Android's long-press time",
            "  type <#id> <text>    types into the field (replacing its text; a word in place of #id: the field showing it); on a web page, the field's name",
            "  enter                the keyboard's action key in the field typed into last",
            "  swipe up|down|left|right [#id]   a finger's swipe (up scrolls down)",
            "  back [n]             the back button (n times in quick succession: back 2 leaves the app)",
            "  wait <seconds>       lets the app run",
            "  launch               taps the app's icon in the launcher",
            "  open <link>          a link tapped in a browser (or another app): Android hands it to the app whose filter takes it",
            "  push key=value …     a message from Firebase: title= and body= make its notification, the other pairs its data;",
            "                       with the app in front its messaging service gets it, else the notification shows",
            "                       (screen lists the notifications; tap one by its text)",
            "  network off|on       the phone loses its network (the server unreachable), or gets it back",
            "  allow, deny          answers Android's permission question that screen shows",
            "  help, quit",
            "settings (-D…, README): start.location=<lat>,<lon> the device's location; start.remoteConfig=KEY=value;…",
            "  Remote Config's published values; partsserver.captcha=required the server asks for the captcha on the price search");

    /** The terminal: standard output as the start found it (the app's System.out goes to its log, as on a phone). */
    private static final PrintStream TERMINAL =
            new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);

    /** What an activity's permission request starts: Android's permission controller, and what it answers. */
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    /**
     * Both extras hold a String[] in the request; the answer also carries
     * REQUEST_PERMISSIONS_RESULTS, an int[] in the same order.
     */
    private static final String REQUEST_PERMISSIONS_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String REQUEST_PERMISSIONS_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    /**
     * One step of real time and of the device clock, in milliseconds; most waiting in the session
     * is counted in these.
     */
    private static final long STEP = 50;
    /**
     * The most a single step() may move the clock while the app is quiet; wait uses this so a long
     * wait runs faster than real time.
     */
    private static final long LONG_STEP = 1000;

    private final Application app = RuntimeEnvironment.getApplication();
    private final File dir = new File(System.getProperty("start.dir", "target/start"));
    /**
     * Seconds from -Dstart.settle, default 20, so settle() runs at most 20000 ms, which is 400
     * steps of STEP.
     */
    private final long settleMillis = Long.getLong("start.settle", 20) * 1000;
    /**
     * The task bottom to top; the last entry is top(). Only open(), reapFinished() and close()
     * change it.
     */
    private final List<Entry> stack = new ArrayList<>();
    /**
     * Numbers the PNGs: the first screen writes screen-001.png.
     */
    private int shots;
    /**
     * How many toasts have already been reported, so step() announces each new toast only once.
     */
    private int toasts;
    /**
     * The snackbar view seen at the last step, so a snackbar is announced when it first appears
     * and not on every step.
     */
    private View snackbar;
    /**
     * True while "> " is waiting for input; event() then breaks the line and prints the prompt
     * again.
     */
    private boolean prompted;
    /**
     * The field that enter acts on. Typing into a web field clears it, and typing here clears
     * lastWebField.
     */
    private EditText lastField;
    /**
     * The activity created most recently. follow() reads the started activities through its
     * shadow, which also works after it has been destroyed.
     */
    private Activity last;
    /**
     * The pending permission request. While it is set, taps are refused and screen shows the
     * question.
     */
    private Intent question;
    /**
     * Only the permissions the person is actually asked about; answer() grants or counts refusals
     * for these alone.
     */
    private List<String> asking = List.of();
    /**
     * Refusal count per permission. At 2, ask() stops asking and answers on Android's behalf.
     */
    private final Map<String, Integer> refusals = new HashMap<>();
    private StartWeb.Element lastWebField;
    private WebView lastWebView;

    /** An activity of the task, with who started it for a result. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Activity activity;
        /**
         * The activity that asked for a result, or null when the start came from outside (the
         * launcher, open).
         */
        final Activity caller;
        final Intent intent;
        /**
         * -1 when no result is expected. reapFinished delivers a result only for a value of 0 or
         * more.
         */
        final int requestCode;
        /**
         * Tracks the controller's state so that pause and resume stay paired. setup() leaves a new
         * entry resumed, hence true.
         */
        boolean resumed = true;

        Entry(ActivityController<? extends Activity> controller, Activity caller, Intent intent, int requestCode) {
            this.controller = controller;
            this.activity = controller.get();
            this.caller = caller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    /**
     * The whole session is this one JUnit test. Start runs it through JUnitCore and exits 1 if it
     * throws.
     */
    @Test
    public void session() throws Exception {
        dir.mkdirs();
        PrintStream logcat = new PrintStream(new FileOutputStream(new File(dir, "logcat.txt")), true, "UTF-8");
        // Sends android.util.Log output from the app into the same logcat file as System.out.
        ShadowLog.stream = logcat;
        logToLogcat(logcat);
        // Lets StartWeb report what happens on a web page as terminal events.
        StartWeb.events = this::event;
        say("the app's log: " + new File(dir, "logcat.txt"));
        String scripted = System.getProperty("start.commands");
        // A blank property counts as absent, so the session falls back to reading the terminal.
        if (scripted != null && scripted.isBlank()) scripted = null;
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        if (scripted != null) {
            // Commands may be split by ';' or newlines. The appended "quit" ends the session once
            // the script runs out.
            lines.addAll(Arrays.asList(scripted.split("[;\n]")));
            lines.add("quit");
        } else {
            // The reader thread adds "quit" itself at end of input, so the loop below always ends.
            readStandardInput(lines);
            say(HELP);
        }
        // The device is prepared before launch, so the intent filters, the location and the Remote
        // Config values exist when the app's first activity is created.
        device();
        launch();
        settle();
        screen();
        while (true) {
            if (scripted == null) prompt();
            String line = null;
            // poll() does not block. While no line is waiting, step() keeps the looper and clock
            // running, so the app keeps working between commands.
            while (line == null) {
                line = lines.poll();
                if (line == null) step();
            }
            prompted = false;
            line = line.trim();
            // Blank lines and lines starting with '#' are skipped, so scripts can carry comments.
            if (line.isEmpty() || line.startsWith("#")) continue;
            // Echoes scripted commands so the terminal output reads as if typed.
            if (scripted != null) say("> " + line);
            if (line.equals("quit") || line.equals("exit")) break;
            command(line);
        }
    }

    private void command(String line) throws Exception {
        // Splits into at most three words, so type keeps the spaces in its text: "type #name Ivan
        // Petrov" gives w[2] = "Ivan Petrov". Commands that return skip the settle() at the end;
        // those that break settle.
        String[] w = line.split("\\s+", 3);
        switch (w[0]) {
            case "screen":
                screen();
                return;
            case "tap":
                // "tap <text> *15": that many taps in quick succession (as on the about-app page's logo)
                String what = line.substring(3).trim();
                int taps = 1;
                // Matches a count of 1 to 99 after " *", with text before it. For "tap OK *3",
                // taps = 3 and what = "OK". A lone "*3" has no text and is taken as text.
                if (what.matches(".+ \\*[1-9][0-9]?")) {
                    taps = Integer.parseInt(what.substring(what.lastIndexOf('*') + 1));
                    what = what.substring(0, what.lastIndexOf(" *"));
                }
                for (int i = 0; i < taps; i++) {
                    // Two quiet steps (100 ms) between taps, and none before the first.
                    for (int k = 0; i > 0 && k < 2; k++) stepQuietly();
                    // One quiet step runs between the finger's down and up.
                    tap(what, this::stepQuietly);
                }
                break;
            case "hold":
                tap(line.substring(4).trim(), () -> {
                    // Holds the finger down past the long-press timeout plus 200 ms. With a 500 ms
                    // timeout, steps run while i*50 < 700, which is 14 steps or 700 ms.
                    for (int i = 0; i * STEP < ViewConfiguration.getLongPressTimeout() + 200; i++) stepQuietly();
                });
                break;
            case "type":
                if (w.length < 2) {
                    say("type <#id> <text>");
                    return;
                }
                type(w[1], w.length > 2 ? w[2] : "");
                break;
            case "enter":
                enter();
                break;
            case "swipe":
                swipe(w.length > 1 ? w[1] : "up", w.length > 2 ? w[2] : null);
                break;
            case "back":
                // "back 2": pressed twice in quick succession, as a person leaves the app
                int times = w.length > 1 && w[1].matches("[1-9]") ? Integer.parseInt(w[1]) : 1;
                for (int i = 0; i < times; i++) {
                    for (int k = 0; i > 0 && k < 6; k++) stepQuietly();
                    back();
                }
                break;
            case "wait":
                long millis;
                try {
                    // Accepts a decimal comma: "wait 1,5" gives 1500 ms. With no argument the wait
                    // is one second.
                    millis = Math.round((w.length > 1 ? Double.parseDouble(w[1].replace(',', '.')) : 1) * 1000);
                } catch (NumberFormatException e) {
                    say("wait <seconds>");
                    return;
                }
                // Each step reports how far the clock moved. While the app is quiet, "wait 3"
                // takes three steps of 1000 ms each; while it works, sixty of 50 ms.
                for (long t = 0; t < millis; ) t += step(Math.min(millis - t, LONG_STEP));
                return;
            case "launch":
                // launch only opens when no activity is left, as tapping the icon of a running app
                // only brings it to front.
                if (stack.isEmpty()) launch();
                else say("the app is open (" + top().activity.getClass().getSimpleName() + ")");
                break;
            case "open":
                // Built as a browser hands out a link: VIEW, BROWSABLE, a new task, with no caller
                // and no request code.
                open(new Intent(Intent.ACTION_VIEW, Uri.parse(line.substring(4).trim()))
                        .addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null, -1);
                break;
            case "push":
                push(line.substring(4).trim());
                break;
            case "network":
                // Everything except "off", including no argument at all, turns the network on.
                network(w.length < 2 || !w[1].equals("off"));
                break;
            case "allow":
            case "deny":
                answer(w[0].equals("allow"));
                break;
            case "help":
                say(HELP);
                return;
            default:
                say("unknown command; help lists them");
                return;
        }
        // Every acting command lets the app run until it is quiet before the next line is read.
        settle();
    }

    // ---- the activities, as Android runs them ----

    private void launch() {
        // The manifest's MAIN/LAUNCHER activity, as an explicit component intent.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
        say("· launcher starts " + intent.getComponent().getClassName());
        open(intent, null, -1);
    }

    private Entry top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Runs the main looper and the clock for one step, and follows what the app asked of Android. */
    private void step() throws InterruptedException {
        step(STEP);
    }

    /**
     * One step of real time; the device's clock moves as far, or up to {@code most} milliseconds while
     * the app is quiet (no thread of the app at work, nothing due on the main looper), so that a long
     * wait takes less than its time. Returns how far the clock moved.
     */
    private long step(long most) throws InterruptedException {
        Thread.sleep(STEP);
        // The clock jumps by `most` only when most exceeds STEP, the main looper has nothing due
        // and no app thread runs. Otherwise it moves by STEP. So step(1000) with a network call
        // under way advances only 50 ms.
        long advance = most > STEP && shadowOf(Looper.getMainLooper()).isIdle() && !appThreadsAtWork() ? most : STEP;
        // Runs every main-looper task due within the advance and moves the device clock by that
        // amount.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(advance));
        // Runs after the looper, so an activity started by those tasks opens within the same step.
        follow();
        drawFrame();
        // ShadowToast counts every toast ever shown; a rise above the count seen so far means a
        // new one appeared.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            String text = ShadowToast.getTextOfLatestToast();
            View view = ShadowToast.getLatestToast().getView();
            // A custom toast has no text of its own, so the texts in its view are joined instead.
            if (text == null && view != null) text = String.join(" ", AppStart.texts(view)); // a toast of the app's own view
            event("toast «" + text + "»");
        }
        View bar = null;
        // Takes the first snackbar found, searching the windows bottom to top.
        for (StartScreen.Window w : windows()) if (bar == null) bar = AppStart.find(w.root, Snackbar.SnackbarLayout.class);
        // A different view means a new snackbar. When none is shown, snackbar becomes null, so the
        // next one is announced too.
        if (bar != null && bar != snackbar) event("snackbar «" + String.join(" ", AppStart.texts(bar)) + "»");
        snackbar = bar;
        return advance;
    }

    private void follow() {
        // Each round either opens one started activity or reaps one finished activity, then looks
        // again. The 20-round limit bounds chains of starts and finishes within one step.
        for (int guard = 0; guard < 20; guard++) {
            Entry top = top();
            // Robolectric keeps one list of started activities; any activity's shadow reads it (also after a
            // notification's tap, with no activity left)
            ShadowActivity.IntentForResult started =
                    last == null ? null : shadowOf(last).getNextStartedActivityForResult();
            // A started intent is opened on top, with the current top as its caller.
            if (started != null) {
                open(started.intent, top == null ? null : top.activity, started.requestCode);
                continue;
            }
            // Returns as soon as there is nothing to open and nothing finished.
            if (!reapFinished()) return;
        }
    }

    private void open(Intent intent, Activity caller, int requestCode) {
        ComponentName component = intent.getComponent();
        ActivityInfo info = null;
        // An implicit intent is resolved against the package manager's filters; an explicit one is
        // looked up by component. A lookup failure leaves info null.
        if (component == null) {
            ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
            if (resolved != null) info = resolved.activityInfo;
        } else {
            try {
                info = app.getPackageManager().getActivityInfo(component, 0);
            } catch (Exception e) {
                info = null;
            }
        }
        // A permission request is intercepted before the package check, because it names no
        // activity of the app. It needs a caller to answer.
        if (intent.getAction() != null && intent.getAction().equals(REQUEST_PERMISSIONS) && caller != null) {
            ask(caller, intent);
            return;
        }
        // Activities of other apps (the dialer, settings and viewer registered by device(), or
        // none at all) are only reported. A caller waiting for a result gets RESULT_CANCELED.
        if (info == null || !info.packageName.equals(app.getPackageName())) {
            event("outside the app: " + intent + (info == null ? " (no app on this device takes it)" : " (" + info.packageName + " takes it)"));
            if (requestCode >= 0 && caller != null) {
                shadowOf(caller).receiveResult(intent, Activity.RESULT_CANCELED, null);
            }
            return;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(info.name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("the manifest names " + info.name + ", which is not built", e);
        }
        int flags = intent.getFlags();
        List<Entry> leaving = new ArrayList<>();
        // NEW_TASK together with CLEAR_TASK removes the whole stack; the new activity is left
        // alone in the task.
        if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            leaving.addAll(stack);
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP) {
            int at = -1;
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).activity.getClass() == type) {
                    at = i;
                    break;
                }
            }
            boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
            if (at >= 0 && (clearTop || at == stack.size() - 1)) {
                // Example: with stack A, B, C and B started with CLEAR_TOP, at = 1 and C leaves.
                // Without SINGLE_TOP, B leaves as well and a new B is created; with it, B receives
                // the intent.
                leaving.addAll(stack.subList(at + 1, stack.size()));
                boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                        || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
                if (singleTop) {
                    Entry existing = stack.get(at);
                    for (Entry e : leaving) close(e);
                    // The existing activity is brought to the paused state (paused if resumed,
                    // restarted if stopped), because onNewIntent arrives while paused; it is then
                    // resumed.
                    if (existing.resumed) existing.controller.pause();
                    else existing.controller.restart();
                    existing.controller.newIntent(intent).resume();
                    existing.resumed = true;
                    event("new intent to " + type.getSimpleName());
                    return;
                }
                // Without single-top, the found instance is also destroyed and replaced by the new
                // one created below.
                leaving.add(stack.get(at));
            }
        }
        Entry previous = top();
        // The previous top is paused before the new activity is created, in the order Android
        // uses.
        if (previous != null && previous.resumed) {
            previous.controller.pause();
            previous.resumed = false;
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        Entry entry = new Entry(controller, caller, intent, requestCode);
        // `last` is set before setup(), so activities started in the new activity's onCreate or
        // onResume are read from its shadow.
        last = entry.activity;
        // Pushed before setup(), so top() already returns the new entry while its lifecycle runs.
        stack.add(entry);
        event("opens " + type.getSimpleName());
        // setup() drives create, start, post-create, resume and visible, leaving the activity
        // resumed.
        controller.setup();
        // The activities that leave are destroyed only after the new one is set up, so the task is
        // never empty in between.
        for (Entry e : leaving) close(e);
        // The previous top is stopped, and its state saved, only if it is still in the stack and
        // not finishing. If it left, close() has already destroyed it; if it is finishing,
        // reapFinished() handles it.
        if (previous != null && stack.contains(previous) && !previous.activity.isFinishing()) {
            previous.controller.stop();
            previous.controller.saveInstanceState(new Bundle());
        }
    }

    /** Finishes what called finish(): the one below comes back (with the result it asked for). */
    private boolean reapFinished() {
        // Scans from the top down and handles one finished entry per call; follow() calls again
        // until none is left.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            if (!e.activity.isFinishing()) continue;
            // Read before removal, because only the top's removal brings the one below back to the
            // front.
            boolean wasTop = e == top();
            if (e.resumed) {
                e.controller.pause();
                e.resumed = false;
            }
            // Removed before the restart below, so top() is already the activity below.
            stack.remove(i);
            if (wasTop && !stack.isEmpty()) {
                Entry below = top();
                below.controller.restart();
                // The result is delivered only when this activity itself started the finishing one
                // for a result. It arrives between restart and resume, as onActivityResult
                // precedes onResume.
                if (e.requestCode >= 0 && e.caller == below.activity) {
                    ShadowActivity finished = shadowOf(e.activity);
                    shadowOf(below.activity).receiveResult(e.intent, finished.getResultCode(), finished.getResultIntent());
                }
                below.controller.resume();
                below.resumed = true;
            }
            // The finished activity is stopped and destroyed after the one below has resumed.
            e.controller.stop().destroy();
            event("closes " + e.activity.getClass().getSimpleName());
            if (stack.isEmpty()) say("· the app has no activity left (launch starts it again)");
            return true;
        }
        return false;
    }

    private void close(Entry e) {
        // Does nothing for an entry already removed, so a list naming an entry twice, or one
        // already reaped, is harmless.
        if (!stack.remove(e)) return;
        if (e.resumed) e.controller.pause();
        e.controller.stop().destroy();
        event("closes " + e.activity.getClass().getSimpleName());
    }

    /**
     * Lets the app run until it is quiet: nothing due on the main looper, no thread of the app at work
     * (a network answer on its way), and the screen unchanged for a second; at most -Dstart.settle seconds.
     */
    private void settle() throws InterruptedException {
        long quietSince = -1;
        String last = null;
        for (long t = 0; t < settleMillis; t += STEP) {
            step();
            // The screen is compared every fourth step (t = 0, 200, 400 …), since building its
            // items walks every view.
            if (t % (4 * STEP) != 0) continue;
            String now = signature();
            // Quiet means the screen is unchanged since the previous check, the main looper is
            // idle and no app thread runs.
            boolean quiet = now.equals(last) && shadowOf(Looper.getMainLooper()).isIdle() && !appThreadsAtWork();
            last = now;
            if (!quiet) {
                quietSince = -1;
            } else if (quietSince < 0) {
                quietSince = t;
            } else if (t - quietSince >= 1000) {
                return;
            }
        }
    }

    private String signature() {
        Entry top = top();
        if (top == null) return "";
        // The activity's identity is included, so a new activity showing the same texts still
        // counts as a change.
        StringBuilder s = new StringBuilder(top.activity.toString());
        for (StartScreen.Item i : StartScreen.items(StartScreen.windows(top.activity))) s.append('\n').append(i.text);
        return s.toString();
    }

    private static boolean appThreadsAtWork() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Only RUNNABLE threads count, so idle pool threads that wait do not. A thread blocked
            // reading a socket is RUNNABLE in Java, so a pending network answer does count.
            if (t == Thread.currentThread() || t.getState() != Thread.State.RUNNABLE) continue;
            ThreadGroup g = t.getThreadGroup();
            String name = t.getName();
            if (g == null || g.getName().equals("system") || name.startsWith("partsserver") || name.equals("start-input")
                    || t.getStackTrace().length == 0) {
                continue; // the JVM's, the server stand-in's, the terminal's, or native (Robolectric's RenderThread)
            }
            return true;
        }
        return false;
    }


    // ---- Android's and Google's part: settings, links, pushes, the network, permissions ----

    /** The device: its shared storage mounted, its dialer, settings and PDF viewer, and as the settings make it, its location and the Remote Config values published for the app. */
    private void device() throws Exception {
        AppStart.sharedStorage();
        // the phone's own dialer and settings: they take a call and an app's details page
        for (String[] a : new String[][]{{"com.android.dialer", Intent.ACTION_DIAL, "tel"},
                {"com.android.settings", android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package"}}) {
            // The component is named package + ".Main". Being installed lets resolveActivity find
            // it, and its package differs from the app's, so open() reports it as outside the app.
            ComponentName c = new ComponentName(a[0], a[0] + ".Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(c);
            // Each gets two filters, one without data and one with the scheme, so an intent
            // matches whether or not it carries data: ACTION_DIAL with tel:… matches the second.
            for (String scheme : new String[]{null, a[2]}) {
                android.content.IntentFilter f = new android.content.IntentFilter(a[1]);
                f.addCategory(Intent.CATEGORY_DEFAULT);
                if (scheme != null) f.addDataScheme(scheme);
                shadowOf(app.getPackageManager()).addIntentFilterForActivity(c, f);
            }
        }
        // and its PDF viewer: it takes a PDF a content provider hands it (a saved invoice)
        ComponentName viewer = new ComponentName("com.android.documentsui", "com.android.documentsui.ViewerActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        android.content.IntentFilter pdf = new android.content.IntentFilter(Intent.ACTION_VIEW, "application/pdf");
        pdf.addCategory(Intent.CATEGORY_DEFAULT);
        pdf.addDataScheme("content");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, pdf);
        String location = System.getProperty("start.location", "");
        if (!location.isBlank()) {
            // Expects "lat,lon", e.g. "55.75,37.62". A value without a comma throws
            // ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
            String[] ll = location.split(",");
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(Double.parseDouble(ll[0].trim()));
            fix.setLongitude(Double.parseDouble(ll[1].trim()));
            fix.setAccuracy(10);
            fix.setTime(System.currentTimeMillis());
            // The fix's elapsed-realtime stamp is taken from the device clock, so its age is
            // measured on that clock.
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            shadowOf(lm).setLocationEnabled(true);
            shadowOf(lm).simulateLocation(fix);
        }
        Map<String, String> config = new HashMap<>();
        // "A=1;B=x" gives {A=1, B=x}. The split is at the first '=', so a value may contain '=';
        // pairs without a key are skipped.
        for (String pair : System.getProperty("start.remoteConfig", "").split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) config.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
        }
        if (!config.isEmpty()) FirebaseRemoteConfig.publishForTest(config);
    }

    /**
     * A message from Firebase, as Google Play services hands it to the app ({@link AppStart#push}): with the app in
     * front its messaging service gets it; otherwise a message with a notification shows it, whose tap opens the
     * launcher activity.
     */
    private void push(String pairs) {
        event("Firebase delivers a message");
        // "In front" means the top activity is resumed; with no activity, or a paused one, the
        // notification path is taken.
        AppStart.push(top() != null && top().resumed, pairs);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static String line(StatusBarNotification n) {
        Bundle extras = n.getNotification().extras;
        String title = StartScreen.oneLine(extras.getCharSequence(Notification.EXTRA_TITLE));
        String text = StartScreen.oneLine(extras.getCharSequence(Notification.EXTRA_TEXT));
        // Joins with " — " only when both parts are present; otherwise it is whichever one exists.
        return title + (title.isEmpty() || text.isEmpty() ? "" : " — ") + text;
    }

    /** The person taps a notification in the shade whose title or text is that (or contains it): its intent is sent. */
    private boolean tapNotification(String what, boolean exact) {
        // Matching ignores case. The exact pass needs the title, the text or the whole line to be
        // equal; the loose pass also accepts a line that contains the words.
        String want = what.toLowerCase(Locale.ROOT);
        for (StatusBarNotification n : notifications().getActiveNotifications()) {
            Bundle extras = n.getNotification().extras;
            String title = StartScreen.oneLine(extras.getCharSequence(Notification.EXTRA_TITLE)).toLowerCase(Locale.ROOT);
            String text = StartScreen.oneLine(extras.getCharSequence(Notification.EXTRA_TEXT)).toLowerCase(Locale.ROOT);
            boolean same = title.equals(want) || text.equals(want) || line(n).toLowerCase(Locale.ROOT).equals(want);
            if (!same && (exact || !line(n).toLowerCase(Locale.ROOT).contains(want))) continue;
            event("the notification «" + line(n) + "» is tapped");
            // An auto-cancel notification leaves the shade before its intent is sent, as the shade
            // does.
            if ((n.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) notifications().cancel(n.getTag(), n.getId());
            try {
                // An activity this intent starts is recorded in Robolectric's list and opened by
                // the next follow().
                if (n.getNotification().contentIntent != null) n.getNotification().contentIntent.send();
            } catch (PendingIntent.CanceledException e) {
                event("its intent is gone");
            }
            return true;
        }
        return false;
    }

    /** The phone's network off or on ({@link AppStart#network}). */
    private void network(boolean on) {
        // AppStart.network reports whether the state changed; a repeated "network off" only says
        // so.
        if (AppStart.network(on)) event(on ? "the network is back" : "the network is lost");
        else say("the network is already " + (on ? "on" : "off"));
    }

    /**
     * Android's permission controller, which an activity's permission request starts for its result: what is
     * granted is answered at once, as is what the person refused twice (Android asks no more); else its
     * question shows over the app, which is paused until the person answers.
     */
    private void ask(Activity caller, Intent request) {
        // Stored even when answered at once, because answer() reads the request from here.
        question = request;
        List<String> ask = new ArrayList<>();
        for (String p : request.getStringArrayExtra(REQUEST_PERMISSIONS_NAMES)) {
            // Asks only for permissions not yet granted and refused fewer than two times.
            if (app.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED && refusals.getOrDefault(p, 0) < 2) ask.add(p);
        }
        if (ask.isEmpty()) {
            // Nothing left to ask: answer(false) with an empty `asking` changes no grant and no
            // count, and reports the current grant state.
            answer(false);
            return;
        }
        asking = ask;
        Entry top = top();
        // Only the calling activity, when it is on top and resumed, is paused; answer() resumes
        // whatever top it finds paused.
        if (top != null && top.activity == caller && top.resumed) {
            top.controller.pause();
            top.resumed = false;
        }
        event("Android asks: " + questionText());
    }

    private String questionText() {
        Set<String> what = new LinkedHashSet<>();
        for (String p : asking) {
            // Each permission maps by substring to one phrase. Any other permission gets the photo
            // phrase. The LinkedHashSet keeps the first order and merges repeats, so two location
            // permissions name location once.
            what.add(p.contains("LOCATION") ? "к геоданным устройства" : p.contains("CAMERA") ? "к камере"
                    : p.contains("NOTIFICATIONS") ? "к уведомлениям" : "к фото и видео на устройстве");
        }
        return "Разрешить приложению «" + app.getString(R.string.app_name) + "» доступ " + String.join(" и ", what) + "?";
    }

    /** The person's answer to the question shown (or Android's own, where it does not ask): the results go to the activity. */
    private void answer(boolean allow) {
        Entry top = top();
        if (question == null || top == null) {
            say("Android asks nothing now");
            return;
        }
        // An answer given on Android's behalf (nothing asked) is not announced as the person's.
        if (!asking.isEmpty()) event(allow ? "allowed" : "denied");
        for (String p : asking) {
            if (allow) {
                shadowOf(app).grantPermissions(p);
            } else {
                // The count goes 1, then 2. A rationale is shown after the first refusal only.
                refusals.merge(p, 1, Integer::sum);
                // after a first refusal Android lets the app explain; after a second it asks no more
                shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(p, refusals.get(p) == 1);
            }
        }
        // Results cover every requested permission, not only the asked ones, read from the current
        // grant state.
        String[] permissions = question.getStringArrayExtra(REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            results[i] = app.checkSelfPermission(permissions[i]) == PackageManager.PERMISSION_GRANTED
                    ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        Intent request = question;
        // The pending state is cleared before the result is delivered, so taps work again
        // afterwards.
        question = null;
        asking = List.of();
        // Answered to the current top as RESULT_OK with the names and results extras, the form in
        // which the controller answers.
        shadowOf(top.activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(REQUEST_PERMISSIONS_NAMES, permissions).putExtra(REQUEST_PERMISSIONS_RESULTS, results));
        // Resumes the activity that ask() paused; an activity that was never paused is left as it
        // is.
        if (!top.resumed) {
            top.controller.resume();
            top.resumed = true;
        }
    }

    // ---- the person's commands ----

    private List<StartScreen.Window> windows() {
        Entry top = top();
        return StartScreen.windows(top == null ? null : top.activity);
    }

    private void screen() throws Exception {
        Entry top = top();
        StringBuilder shade = new StringBuilder();
        for (StatusBarNotification n : notifications().getActiveNotifications()) {
            // The shade's heading is written only before the first notification.
            shade.append(shade.length() == 0 ? "\n├ notifications (the status bar's shade)" : "").append("\n│ 🔔 ").append(line(n));
        }
        if (top == null) {
            say("(no activity: the launcher's home screen)" + shade);
            return;
        }
        List<StartScreen.Window> windows = windows();
        File png = new File(dir, String.format("screen-%03d.png", ++shots));
        // The question is drawn over the PNG and also listed below the screen's texts.
        String asks = question == null ? null : questionText();
        StartScreen.png(windows, top.activity.getResources().getDisplayMetrics(), png, asks);
        StringBuilder out = new StringBuilder("┌ " + top.activity.getClass().getSimpleName());
        if (top.activity instanceof FragmentActivity) {
            List<String> shown = new ArrayList<>();
            fragments(((FragmentActivity) top.activity).getSupportFragmentManager().getFragments(), shown);
            if (!shown.isEmpty()) out.append("  fragments: ").append(String.join(", ", shown));
        }
        out.append("  (").append(png.getPath()).append(")");
        StartScreen.Window window = null;
        for (StartScreen.Item i : StartScreen.items(windows)) {
            // A heading marks each window other than the activity's own (a dialog or popup), using
            // the window's title.
            if (i.window != window) {
                window = i.window;
                if (!window.isActivityWindow()) out.append("\n├ window ").append(window.params.getTitle());
            }
            out.append("\n│ ").append(i.text);
        }
        out.append(shade);
        if (asks != null) out.append("\n├ window Android's question\n│ ").append(asks).append("\n│ [Разрешить] (allow)   [Запретить] (deny)");
        out.append("\n└");
        say(out.toString());
    }

    private static void fragments(List<Fragment> list, List<String> out) {
        for (Fragment f : list) {
            // Skips fragments that are not added, hidden, without a view, or off screen; children
            // are listed only under a shown parent.
            if (!f.isAdded() || f.isHidden() || f.getView() == null || !f.getView().isShown()
                    || !f.getView().getGlobalVisibleRect(new Rect())) continue;
            out.add(f.getClass().getSimpleName());
            fragments(f.getChildFragmentManager().getFragments(), out);
        }
    }

    /** A finger's touch on it, held while {@code held} runs. */
    private void tap(String what, Runnable held) {
        // The question's window covers the app, so no tap reaches the app until it is answered.
        if (question != null) {
            say("Android's question is over the app: allow or deny");
            return;
        }
        // An exact notification match comes first, then the screen's items. A partial notification
        // match is used only when nothing on the screen matches.
        if (tapNotification(what, true)) return;
        StartScreen.Item item = StartScreen.find(StartScreen.items(windows()), what);
        if (item == null && tapNotification(what, false)) return;
        if (item == null) {
            say("nothing on the screen reads «" + what + "» or has that id");
            return;
        }
        // A web page's line is tapped through StartWeb, not by a touch event.
        if (item.element != null) {
            StartWeb.of((WebView) item.view).tap(item.element);
            return;
        }
        // Taps the clickable ancestor found for a text, or else the view itself.
        View target = item.target != null ? item.target : item.view;
        View first = StartScreen.topmostAt(item.window, target);
        // Another view lies over the target's center. Its clickable ancestor is named unless that
        // contains the target. The touch is still sent, so the covering view gets it, as on a
        // phone.
        if (!StartScreen.isWithin(first, target)) {
            View over = StartScreen.clickableAncestor(first, item.window.root);
            View shown = over != null && !StartScreen.isWithin(target, over) ? over : first;
            event("the finger lands on " + shown.getClass().getSimpleName() + " ‹" + StartScreen.idOf(shown)
                    + "›, which lies over ‹" + StartScreen.idOf(target) + "›");
        }
        boolean taken = StartScreen.tap(item.window, target, held);
        if (!taken) say("nothing there takes a touch");
    }

    private void type(String id, String text) {
        StartScreen.Item item = StartScreen.find(StartScreen.items(windows()), id);
        // A web field's value is set directly, with no keystrokes, and becomes the field that
        // enter submits.
        if (item != null && item.element != null && item.element.kind == StartWeb.Kind.FIELD) {
            item.element.value = text;
            lastWebField = item.element;
            lastWebView = (WebView) item.view;
            lastField = null;
            return;
        }
        if (item == null || !(item.view instanceof EditText)) {
            say("no field " + id + " on the screen");
            return;
        }
        EditText field = (EditText) item.view;
        // An unfocused field is first tapped like a finger, so the app's focus and click handlers
        // run.
        if (!field.hasFocus()) StartScreen.tap(item.window, field, this::stepQuietly);
        field.requestFocus();
        field.getText().clear();
        for (char c : text.toCharArray()) {
            // Each character is inserted at the cursor, or appended when there is none (end < 0),
            // with a quiet step after each. So "abc" takes three steps (150 ms), and text watchers
            // see every character.
            field.getText().insert(field.getSelectionEnd() < 0 ? field.length() : field.getSelectionEnd(), String.valueOf(c));
            stepQuietly();
        }
        lastField = field;
        lastWebField = null;
    }

    private void enter() {
        if (lastWebField != null) {
            StartWeb.of(lastWebView).enter(lastWebField);
        } else if (lastField != null) {
            // The field's IME action comes from its imeOptions. Unspecified or none sends DONE, as
            // a keyboard's default key would; actionSearch sends SEARCH.
            int action = lastField.getImeOptions() & EditorInfo.IME_MASK_ACTION;
            lastField.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED || action == EditorInfo.IME_ACTION_NONE
                    ? EditorInfo.IME_ACTION_DONE : action);
        } else {
            say("type into a field first");
        }
    }

    private void swipe(String direction, String id) {
        List<StartScreen.Window> windows = windows();
        if (windows.isEmpty()) return;
        StartScreen.Window window = windows.get(windows.size() - 1);
        // The finger moves 0.6 of the view's size. "up" gives dy = -0.6: the finger rises and the
        // content scrolls down.
        float dx = direction.equals("left") ? -0.6f : direction.equals("right") ? 0.6f : 0;
        float dy = direction.equals("up") ? -0.6f : direction.equals("down") ? 0.6f : 0;
        // Asks for the opposite sign of the finger's move. "swipe up" becomes scrollable(root, 0,
        // 1), the largest view that can still scroll down in the topmost window.
        View view = StartScreen.scrollable(window.root, (int) -Math.signum(dx), (int) -Math.signum(dy));
        // With nothing scrollable, the swipe crosses the whole window.
        if (view == null) view = window.root;
        // An id overrides the choice and may lie in a lower window, which then receives the swipe.
        if (id != null) {
            StartScreen.Window[] in = new StartScreen.Window[1];
            view = StartScreen.findView(windows, id, in);
            if (view == null) {
                say("no view " + id + " on the screen");
                return;
            }
            window = in[0];
        }
        StartScreen.swipe(window, view, dx, dy, this::stepQuietly);
    }

    private void back() {
        List<StartScreen.Window> windows = windows();
        if (windows.isEmpty()) return;
        // The topmost window gets the key, so an open dialog or popup handles back before the
        // activity.
        View root = windows.get(windows.size() - 1).root;
        boolean handled = root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        handled |= root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // When nothing handled the key and the topmost window is the activity's own, back goes to
        // onBackPressed as the system delivers it.
        if (!handled && root == top().activity.getWindow().getDecorView()) top().activity.onBackPressed();
    }

    /**
     * Like step(), but opens nothing the app started and reports no toast or snackbar; those wait
     * for the next step(). Used between the parts of gestures and keystrokes.
     */
    private void stepQuietly() {
        try {
            Thread.sleep(STEP);
        } catch (InterruptedException e) {
            // A Runnable cannot throw, so the interrupt flag is set again for the caller.
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
        drawFrame();
    }

    /** Draws the top activity's windows that changed, as the display does each frame. */
    private void drawFrame() {
        if (top() != null) AppStart.drawFrame(top().activity);
    }

    // ---- the terminal ----

    private static void readStandardInput(BlockingQueue<String> lines) {
        // Named "start-input" so appThreadsAtWork() ignores it. As a daemon it does not keep the
        // JVM alive.
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (Exception e) {
                // the terminal is gone
            }
            // Reached at the end of input or on a read error, so the session always ends.
            lines.add("quit");
        }, "start-input");
        reader.setDaemon(true);
        reader.start();
    }

    /**
     * What goes to logcat on a phone goes to the app's log: System.out and System.err (the terminal
     * keeps the start's own output), and Java logging (OkHttp's, for one).
     */
    private static void logToLogcat(PrintStream logcat) {
        // Each line gets logcat's tag, such as "I/System.out: ". The terminal keeps its own stream
        // in TERMINAL.
        System.setOut(new PrintStream(new LogcatLines(logcat, "I/System.out: "), true, StandardCharsets.UTF_8));
        System.setErr(new PrintStream(new LogcatLines(logcat, "W/System.err: "), true, StandardCharsets.UTF_8));
        Logger root = Logger.getLogger("");
        // The default handlers are removed, so Java logging goes only to the log file and not to
        // the console.
        for (Handler h : root.getHandlers()) root.removeHandler(h);
        root.addHandler(new Handler() {
            @Override
            public void publish(LogRecord r) {
                logcat.println("J/" + r.getLoggerName() + ": " + r.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    private void event(String what) {
        // Keeps the prompt usable: the event starts on a fresh line and the prompt is printed
        // again after it.
        if (prompted) TERMINAL.println();
        say("· " + what);
        if (prompted) prompt();
    }

    private void prompt() {
        TERMINAL.print("> ");
        TERMINAL.flush();
        prompted = true;
    }

    private static void say(String s) {
        TERMINAL.println(s);
        TERMINAL.flush();
    }

    /** Writes each line to the log with the tag logcat gives it. */
    private static final class LogcatLines extends OutputStream {
        private final PrintStream log;
        private final String tag;
        private final ByteArrayOutputStream line = new ByteArrayOutputStream();

        LogcatLines(PrintStream log, String tag) {
            this.log = log;
            this.tag = tag;
        }

        /**
         * Buffers bytes until a newline and then decodes the whole line as UTF-8, so a character
         * split across writes is kept whole. It is synchronized because every thread writes
         * through it. A last line without a newline stays in the buffer.
         */
        @Override
        public synchronized void write(int b) {
            if (b != '\n') {
                line.write(b);
                return;
            }
            log.println(tag + line.toString(StandardCharsets.UTF_8));
            line.reset();
        }
    }
}
