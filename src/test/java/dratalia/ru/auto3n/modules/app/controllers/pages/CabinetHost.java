package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.net.providers.HttpAuthorizationProvider;

/**
 * The cabinet branch as the app's root page lays it out (root page layout, cabinet container,
 * navigation bar), with a registered device and a signed-in user, for the cabinet's screens.
 * Until the sign-in of the server stand-in lands, the user is the account seeded in
 * stubs/server/data/orders.json and balance.json (the server adds it to its users at start).
 */
final class CabinetHost {

    static final String SEEDED_USER_TOKEN = "c4b1e2f09d7a4e36b5a8f1d2e3c4b5a6";

    final FragmentActivity activity;
    final RootActivityHandler handler;

    private CabinetHost(FragmentActivity activity, RootActivityHandler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /** Registers the device with the server stand-in, signs the seeded user in and lays out the cabinet branch. */
    static CabinetHost start() throws Exception {
        // On a device Firebase's init provider does this from the google-services values, which
        // this build has none of; the analytics of every screen need the default app.
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, new FirebaseOptions.Builder()
                    .setApplicationId("1:100000000000:android:0000000000000000").setProjectId("auto3n-local").setApiKey("local").build());
        }
        HttpAuthorizationProvider.mDeviceToken = registerDevice();
        UsersManager.getInstance().getFocusedUser().setUserToken(SEEDED_USER_TOKEN);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().start().resume().visible().get();
        activity.setTheme(R.style.AppTheme);
        CoordinatorLayout root = new CoordinatorLayout(activity);
        root.setId(R.id.id__root_page_layout);
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.id_cabinet_container);
        root.addView(container, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TabLayout navigation = new TabLayout(activity);
        navigation.setId(R.id.id__root_activity__navigation_bar);
        root.addView(navigation, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);

        RootActivityHandler handler = RootActivityHandler.newInstance(activity.getSupportFragmentManager());
        // What the cabinet tab sends when it opens: its fragment manager becomes the cabinet's.
        send(handler, 269484304, activity.getSupportFragmentManager());
        idle();
        return new CabinetHost(activity, handler);
    }

    private static String registerDevice() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(
                "https://api.parts-shop.example/ui-server/v2/service/registration/startDeviceRegistration").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write("{\"DeviceInfo\":{\"deviceId\":\"cabinet-test\"}}".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONObject("DeviceRegistrationToken").getString("token");
        }
    }

    static void send(android.os.Handler handler, int what, Object obj) {
        Message m = new Message();
        m.what = what;
        m.obj = obj;
        handler.sendMessage(m);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most 15 s. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
        }
        return null;
    }

    /** Measures and lays out the window so that lists bind their rows. */
    void layout() {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    /** The texts of the visible text views under a view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) collect(((ViewGroup) view).getChildAt(k), out);
        }
    }
}
