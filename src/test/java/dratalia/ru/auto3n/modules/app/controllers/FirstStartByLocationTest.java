/*
 * Runs a first start with a simulated GPS fix. The test taps automatic detection on the city page
 * and grants the permission request as Android's dialog would. It then picks the city from the
 * nearby list, checks the suggested office, and waits for the launcher to start RootActivity.
 * Last, it checks that the chosen city was saved in the app's preferences.
 */
package dratalia.ru.auto3n.modules.app.controllers;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;

/**
 * The first start on a device that knows where it is: «Определить автоматически» on the first start's city page asks for the
 * location, lists the cities near it, and the one picked leads to the shop. (Its own class: the app's singletons
 * outlive a test, and the city page shows only on a first start.)
 */
@RunWith(AppProcessRunner.class)
public class FirstStartByLocationTest {

    @Test
    public void theDevicesLocationFindsTheCityAndLeadsToTheShop() {
        // the device is in Novosibirsk's centre
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(55.0302);
        fix.setLongitude(82.9204);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        // Both the wall-clock time and the elapsed-realtime time are set to now, so the fix
        // carries current timestamps.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Location is switched on before the fix is simulated, so the location manager reports
        // both.
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).simulateLocation(fix);

        ActivityController<RegistrationWebViewActivity> started =
                Robolectric.buildActivity(RegistrationWebViewActivity.class, AppStart.launcherIntent()).setup();
        Activity launcher = started.get();
        View screen = launcher.getWindow().getDecorView();
        AppStart.waitUntil(() -> AppStart.findText(screen, "Определить автоматически") != null, "the city page");
        AppStart.tap(AppStart.findText(screen, "Определить автоматически"));

        // Android's question pauses the launcher until the person allows the location
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        // A one-element array lets the lambda hand back the request it found.
        AppStart.waitUntil(() -> (asked[0] = shadowOf(launcher).getNextStartedActivityForResult()) != null, "the permission question");
        // The launcher is paused while the request is open and resumed after the answer, as a
        // permission dialog over it would do.
        started.pause();
        String[] permissions = asked[0].intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // Every requested permission is answered as granted.
        int[] results = new int[permissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        // The grant is also recorded for the application, so later permission checks agree with
        // the answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // The answer is delivered as the result of the started request, with the names and results
        // in the extras Android uses for a permission reply.
        shadowOf(launcher).receiveResult(asked[0].intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        started.resume();

        // the cities near the device, the nearest first
        AppStart.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), "the cities nearby");
        View nearby = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppStart.waitUntil(() -> AppStart.findText(nearby, "Новосибирск") != null, "Новосибирск among them");
        AppStart.tap(AppStart.findText(nearby, "Новосибирск"));
        AppStart.waitUntil(() -> AppStart.findText(screen, "Далее") != null, "the suggested office");
        assertNotNull(AppStart.findText(screen, "Новосибирск, Красный проспект"));
        AppStart.tap(AppStart.findText(screen, "Далее"));
        Intent[] next = new Intent[1];
        // Other activities started on the way are skipped until one targets RootActivity.
        AppStart.waitUntil(() -> (next[0] = shadowOf(launcher).getNextStartedActivity()) != null
                && next[0].getComponent() != null && RootActivity.class.getName().equals(next[0].getComponent().getClassName()),
                "RootActivity to start");
        // The whole preferences map is printed as a string, so the city name can appear under any
        // key.
        assertTrue(String.valueOf(RuntimeEnvironment.getApplication().getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE)
                .getAll()).contains("Новосибирск"));
    }
}
