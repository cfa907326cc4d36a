package dratalia.ru.auto3n;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dratalia.ru.auto3n.modules.app.controllers.RegistrationWebViewActivity;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;

/**
 * Drives the app's first start as a person would (under {@link AppProcessRunner}, so Firebase is set up as on a phone): the launcher activity registers the device with the
 * server stand-in, the person picks a city in the list it shows, and the app opens RootActivity.
 */
public final class AppStart {

    private AppStart() {
    }

    /** The launcher intent, as the home screen sends it. */
    public static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /**
     * Starts the app on a fresh install, picks the city whose row starts with {@code city}, accepts the office the
     * app suggests there ("Далее"), and returns RootActivity.
     */
    public static RootActivity firstStart(String city) {
        return chooseCity(Robolectric.buildActivity(RegistrationWebViewActivity.class, launcherIntent()).setup().get(), city);
    }

    /** On the launcher's city list: searches for the city, picks it, accepts the suggested office, and returns RootActivity. */
    public static RootActivity chooseCity(Activity launcher, String city) {
        sharedStorage();
        View screen = launcher.getWindow().getDecorView();
        Intent[] next = new Intent[1];
        // The app's singletons outlive a test in this JVM: where an earlier test already chose a city, the launcher
        // goes straight on to RootActivity, as on a second start.
        waitUntil(() -> find(screen, EditText.class) != null || (next[0] = shadowOf(launcher).getNextStartedActivity()) != null,
                "the city search");
        if (next[0] == null) {
            find(screen, EditText.class).setText(city);
            waitUntil(() -> findText(screen, city) != null, "the city in the list");
            tap(findText(screen, city));
            waitUntil(() -> findText(screen, "Далее") != null, "the suggested office");
            tap(findText(screen, "Далее"));
        }
        waitUntil(() -> next[0] != null || (next[0] = shadowOf(launcher).getNextStartedActivity()) != null, "RootActivity to start");
        RootActivity root = Robolectric.buildActivity(RootActivity.class, next[0]).setup().get();
        idle(2000);
        return root;
    }

    /** A phone's shared storage, mounted, its public folders (Downloads, where the app saves invoices) inside it. */
    public static void sharedStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
    }

    /**
     * Signs the started app in through its own login, keeps the token as the app does, and starts the app
     * again: returns the new RootActivity, signed in.
     */
    public static RootActivity signedInRestart(RootActivity started, String principal, String password) {
        Clients.signIn(principal, password);
        started.saveAuthToken();
        started.finish();
        return firstStart("Новосибирск");
    }

    /** Selects the Other tab, the last of the navigation bar. */
    public static void openOther(RootActivity root) {
        tab(root, 3);
    }

    /** Selects the Cabinet tab and waits until its view of the id shows; returns the screen. */
    public static View openCabinet(RootActivity root, int shownId) {
        tab(root, 2);
        View screen = root.getWindow().getDecorView();
        waitUntil(() -> shown(screen.findViewById(shownId)), "the cabinet");
        return screen;
    }

    /** Whether the view is there and shown. */
    public static boolean shown(View view) {
        return view != null && view.isShown();
    }

    /** Waits for a shown fragment of that class (searched through all nested managers) and returns its view. */
    public static View await(RootActivity root, Class<? extends Fragment> type) {
        waitUntil(() -> fragment(root.getSupportFragmentManager(), type, true) != null, type.getSimpleName());
        return fragment(root.getSupportFragmentManager(), type, true).getView();
    }

    /**
     * The first fragment of that class, searched through all nested managers: with {@code shown} only one whose view
     * shows ({@link Fragment#isVisible()}), else any added one; null if none.
     */
    public static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type, boolean shown) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && (shown ? f.isVisible() : f.isAdded())) return type.cast(f);
            T inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type, shown) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Runs the main looper for about {@code millis}, letting background answers arrive. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    /** Idles the main looper until the condition holds (at most 20 s). */
    public static void waitUntil(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            step();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
        }
    }

    /** The text (not a field) that starts with {@code text} and shows on the screen, searched depth first; null if none. */
    public static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().toString().startsWith(text)) {
            return view.isShown() && view.getGlobalVisibleRect(new Rect()) ? view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the shown, non-empty text views under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collectTexts(view, out);
        return out;
    }

    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) collectTexts(((ViewGroup) view).getChildAt(k), out);
        }
    }

    /** The first shown view of the given class, searched depth first; null if none. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Taps the view as a finger does: a touch at the middle of its shown part, in its window. Fails where a person
     * could not tap it: the view is not shown, has no size, lies off the screen (swipe to it first: {@link #scrollTo})
     * or under another view, or nothing there takes the touch.
     */
    public static void tap(View view) {
        View root = view.getRootView();
        reachable(view);
        boolean taken = StartScreen.tap(root, view, () -> idleFor(50));
        idleFor(50);
        if (!taken) throw new AssertionError("nothing takes a touch on " + StartScreen.idOf(view) + " " + describe(view));
    }

    /** Presses the view as a finger does for a long press: held still at its middle past Android's long-press time. */
    public static void longPress(View view) {
        View root = view.getRootView();
        Rect r = reachable(view);
        long down = SystemClock.uptimeMillis();
        boolean taken = StartScreen.touch(root, down, down, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY());
        for (int i = 0; i * 50 < ViewConfiguration.getLongPressTimeout() + 200; i++) idleFor(50);
        StartScreen.touch(root, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY());
        idleFor(50);
        if (!taken) throw new AssertionError("nothing takes a touch on " + StartScreen.idOf(view) + " " + describe(view));
    }

    /**
     * Taps a part that the view draws itself (a calendar's day: its bounds in the view, as its accessibility node
     * tells them), as a finger does: a touch at the part's middle, with tap's checks at that place.
     */
    public static void tap(View view, Rect part) {
        View root = view.getRootView();
        Rect r = reachable(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int x = at[0] + part.centerX();
        int y = at[1] + part.centerY();
        if (!r.contains(x, y) || !StartScreen.isWithin(StartScreen.topmostAt(root, x, y), view)) {
            throw new AssertionError("the part " + part + " of " + StartScreen.idOf(view) + " " + describe(view) + " is not shown");
        }
        long down = SystemClock.uptimeMillis();
        boolean taken = StartScreen.touch(root, down, down, MotionEvent.ACTION_DOWN, x, y);
        idleFor(50);
        StartScreen.touch(root, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y);
        idleFor(50);
        if (!taken) throw new AssertionError("nothing takes a touch on " + StartScreen.idOf(view) + " " + describe(view));
    }

    /** Where a finger reaches the view: its shown part; fails where a person could not touch it. */
    private static Rect reachable(View view) {
        View root = view.getRootView();
        Rect r = new Rect();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError(StartScreen.idOf(view) + " " + describe(view) + " is not shown or has no size");
        }
        if (!view.getGlobalVisibleRect(r)) {
            throw new AssertionError(StartScreen.idOf(view) + " " + describe(view) + " lies off the screen");
        }
        View first = StartScreen.topmostAt(root, r.centerX(), r.centerY());
        if (!StartScreen.isWithin(first, view)) {
            throw new AssertionError(StartScreen.idOf(first) + " " + describe(first) + " lies over "
                    + StartScreen.idOf(view) + " " + describe(view));
        }
        return r;
    }

    /** Taps the field and types the text into it, in place of what it held. */
    public static void type(EditText field, String text) {
        tap(field);
        field.setText(text);
        field.setSelection(field.length());
        idleFor(50);
    }

    /** Taps the tab of the app's navigation bar at that place (0: shop, 1: basket, 2: cabinet, 3: other). */
    public static void tab(RootActivity root, int index) {
        TabLayout tabs = root.findViewById(R.id.id__root_activity__navigation_bar);
        tap(tabs.getTabAt(index).view);
    }

    /**
     * Swipes the page that holds the view, as a finger does, until the view shows on the screen (whole, or as much
     * of it as the page shows), or drags up the bottom sheet that holds it until it is open; fails after 30 swipes.
     */
    public static void scrollTo(View view) {
        settle(view);
        for (int i = 0; !showsWhole(view); i++) {
            View page = view.getParent() instanceof View ? (View) view.getParent() : null;
            while (page != null && !page.canScrollVertically(1) && !page.canScrollVertically(-1)
                    && !page.canScrollHorizontally(1) && !page.canScrollHorizontally(-1) && !closedSheet(page)) {
                page = page.getParent() instanceof View ? (View) page.getParent() : null;
            }
            if (page == null || i == 30) throw new AssertionError(StartScreen.idOf(view) + " " + describe(view) + " cannot be swiped to");
            int[] at = new int[2];
            int[] pageAt = new int[2];
            view.getLocationInWindow(at);
            page.getLocationInWindow(pageAt);
            boolean vertical = page.canScrollVertically(1) || page.canScrollVertically(-1) || closedSheet(page);
            float d = vertical ? (at[1] > pageAt[1] ? -0.5f : 0.5f) : (at[0] > pageAt[0] ? -0.5f : 0.5f);
            StartScreen.swipe(view.getRootView(), page, vertical ? 0 : d, vertical ? d : 0, () -> idleFor(20));
            settle(view);
        }
    }

    /**
     * Waits until the page that holds the view has come to rest, as a person does before tapping: the view stays in
     * place for a second (a fling, or the page's stretch at its end, would take the touch that stops it).
     */
    private static void settle(View view) {
        int[] was = new int[2];
        int[] at = new int[2];
        view.getLocationInWindow(was);
        for (int still = 0, i = 0; still < 10 && i < 60; i++) {
            idle(100);
            view.getLocationInWindow(at);
            still = at[0] == was[0] && at[1] == was[1] ? still + 1 : 0;
            was[0] = at[0];
            was[1] = at[1];
        }
    }

    /** Whether the view is a bottom sheet that a drag up would open further. */
    private static boolean closedSheet(View view) {
        CoordinatorLayout.Behavior<?> b = view.getLayoutParams() instanceof CoordinatorLayout.LayoutParams
                ? ((CoordinatorLayout.LayoutParams) view.getLayoutParams()).getBehavior() : null;
        return b instanceof BottomSheetBehavior && ((BottomSheetBehavior<?>) b).getState() != BottomSheetBehavior.STATE_EXPANDED;
    }

    /** Swipes the screen's largest scrolling page up (to what lies below) until a text that starts so shows; returns it. */
    public static View scrollToText(View screen, String text) {
        for (int i = 0; i <= 30; i++) {
            View found = findText(screen, text);
            if (found != null) {
                scrollTo(found);
                return found;
            }
            View page = StartScreen.scrollable(screen, 0, 1);
            if (page == null) break;
            StartScreen.swipe(screen.getRootView(), page, 0, -0.5f, () -> idleFor(20));
            settle(page instanceof ViewGroup && ((ViewGroup) page).getChildCount() > 0 ? ((ViewGroup) page).getChildAt(0) : page);
        }
        throw new AssertionError("no text «" + text + "» on the screen, even swiped to its end: " + texts(screen));
    }

    private static Bitmap frame;

    /**
     * Draws the activity's windows that changed (its own, its dialogs' and popups'), as the display does each frame:
     * Robolectric's frames lay out but do not draw, and what runs in draw (a pager's or a list's scrolling,
     * computeScroll) needs it.
     */
    public static void drawFrame(Activity activity) {
        for (StartScreen.Window w : StartScreen.windows(activity)) {
            StartScreen.letGoOfEnded(w.root);
            if (!w.root.isDirty() || w.root.getWidth() <= 0 || w.root.getHeight() <= 0) continue;
            if (frame == null || frame.getWidth() < w.root.getWidth() || frame.getHeight() < w.root.getHeight()) {
                frame = Bitmap.createBitmap(w.root.getWidth(), w.root.getHeight(), Bitmap.Config.ARGB_8888);
            }
            StartScreen.draw(w.root, new Canvas(frame));
        }
    }

    private static boolean showsWhole(View view) {
        Rect r = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(r)) return false;
        View page = view.getParent() instanceof View ? (View) view.getParent() : null;
        Rect pr = new Rect();
        int most = page != null && page.getGlobalVisibleRect(pr) ? pr.height() / 2 : 0;
        return r.height() >= Math.min(view.getHeight(), Math.max(most, 1)) && r.width() >= Math.min(view.getWidth(), 1);
    }

    private static String describe(View view) {
        String text = view instanceof TextView ? " «" + ((TextView) view).getText() + "»" : "";
        return view.getClass().getSimpleName() + text;
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** 50 ms pass, on the wall clock (for network answers) and on the main looper's clock (for delayed posts). */
    private static void step() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * A message from Firebase as Google Play services delivers it: the messaging library's own handling of the
     * message intent, on a worker thread, with the app in front (an activity resumed, as Android's process list
     * tells the library) or not. {@code pairs} as the start's push: "key=value …", title= and body= make its
     * notification, the other pairs its data. Returns once the library has handled it.
     */
    public static void push(boolean foreground, String pairs) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle data = new Bundle();
        Matcher m = Pattern.compile("([\\w.]+)=(.*?)(?=\\s+[\\w.]+=|$)").matcher(pairs);
        while (m.find()) {
            String key = m.group(1).equals("title") || m.group(1).equals("body") ? "gcm.n." + m.group(1) : m.group(1);
            data.putString(key, m.group(2).trim());
        }
        if (data.containsKey("gcm.n.title") || data.containsKey("gcm.n.body")) data.putString("gcm.n.e", "1");
        data.putString("google.message_id", "0:" + System.nanoTime() + "%push");
        data.putString("from", app.getString(R.string.gcm_defaultSenderId));
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), new String[]{app.getPackageName()});
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
        ResolveInfo service = app.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName()).putExtras(data);
        ServiceController<? extends Service> controller;
        try {
            controller = Robolectric.buildService(Class.forName(service.serviceInfo.name).asSubclass(Service.class), message);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        FirebaseMessagingService messaging = (FirebaseMessagingService) controller.create().get();
        Thread worker = new Thread(() -> messaging.handleIntent(message), "Firebase-Messaging-Intent-Handle");
        worker.start();
        waitUntil(() -> !worker.isAlive(), "Firebase's handling of the message");
        controller.destroy();
    }

    /**
     * The person taps the notification in the shade whose title or text contains {@code text}: its intent is sent.
     * Returns the activity intent that starts, or fails where no such notification shows.
     */
    public static Intent tapNotification(String text) {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification n : nm.getActiveNotifications()) {
            Bundle extras = n.getNotification().extras;
            if (!String.valueOf(extras.getCharSequence(Notification.EXTRA_TITLE)).contains(text)
                    && !String.valueOf(extras.getCharSequence(Notification.EXTRA_TEXT)).contains(text)) continue;
            if ((n.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) nm.cancel(n.getTag(), n.getId());
            try {
                n.getNotification().contentIntent.send();
            } catch (PendingIntent.CanceledException e) {
                throw new AssertionError(e);
            }
            return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        throw new AssertionError("no notification «" + text + "» shows");
    }

    /** Where the network went while it is off (the proxy port and the active network), or null while it is on. */
    private static Object[] offline;

    /**
     * The phone's network: off, no active network and the server unreachable (the proxy pointed at a closed port);
     * on, both back. Android tells the app by its CONNECTIVITY_CHANGE broadcast. Returns false where it already was so.
     */
    public static boolean network(boolean on) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (on == (offline == null)) return false;
        if (on) {
            shadowOf(cm).setActiveNetworkInfo((NetworkInfo) offline[0]);
            System.setProperty("https.proxyPort", (String) offline[1]);
            System.setProperty("http.proxyPort", (String) offline[1]);
            offline = null;
        } else {
            offline = new Object[]{cm.getActiveNetworkInfo(), System.getProperty("https.proxyPort")};
            shadowOf(cm).setActiveNetworkInfo(null);
            System.setProperty("https.proxyPort", "1");
            System.setProperty("http.proxyPort", "1");
        }
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return true;
    }

    /** The shown view of that id in the activity's windows (its own, its dialogs' and popups'), top window first; null if none. */
    public static View inWindows(Activity activity, int id) {
        List<StartScreen.Window> windows = StartScreen.windows(activity);
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = windows.get(i).root.findViewById(id);
            if (shown(v)) return v;
        }
        return null;
    }
}
