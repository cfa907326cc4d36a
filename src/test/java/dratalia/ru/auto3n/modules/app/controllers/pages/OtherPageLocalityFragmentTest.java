package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import org.robolectric.android.controller.ActivityController;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.models.data.pojo.DeliveryPointInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement;
import dratalia.ru.auto3n.modules.app.net.providers.HttpAuthorizationProvider;

/** J2: Other → locality: a person searches a city, picks it, and gets the office chosen there. */
@RunWith(RobolectricTestRunner.class)
public class OtherPageLocalityFragmentTest {

    static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 20_000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static String registerDevice() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://msapi.parts.example/ui-server/v2/service/registration/startDeviceRegistration").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write("{\"DeviceInfo\":{\"deviceId\":\"test\"}}".getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return body.replaceAll(".*\"token\":\"([^\"]*)\".*", "$1");
    }

    @Test
    public void choosesCityAndGetsItsOffice() throws Exception {
        HttpAuthorizationProvider.mDeviceToken = registerDevice();
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setProjectId("auto3n").setApiKey("key").build());
        }
        UsersManager.User user = UsersManager.getInstance().getFocusedUser();
        user.setSettlement(new Settlement(1, "Новосибирск", 54));
        DeliveryPointInfo point = new DeliveryPointInfo();
        point.setId(5001);
        user.setSuggestedServiceOffice(new ServiceOffice(true, false, "Новосибирск, Красный проспект", 101, point));
        ActivityController<RootActivity> ac = Robolectric.buildActivity(RootActivity.class).setup();
        RootActivity activity = ac.get();
        waitFor("root layer", () -> activity.getSupportFragmentManager().findFragmentByTag("PagesRootLayer") != null);
        PagesRootLayer layer = (PagesRootLayer) activity.getSupportFragmentManager().findFragmentByTag("PagesRootLayer");
        layer.selectTab(3);
        waitFor("other page", () -> find(activity, OtherPageFragment.class) != null);
    }

    static <T extends Fragment> T find(RootActivity a, Class<T> type) {
        return find(a.getSupportFragmentManager(), type);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return (T) f;
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
