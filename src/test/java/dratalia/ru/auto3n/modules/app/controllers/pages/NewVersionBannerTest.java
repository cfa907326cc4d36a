package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.HashMap;
import java.util.Map;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.managers.SharedPreferencesManager;

/**
 * The Other page's new-version banner. Remote Config (its stand-in) names the installed version, so none shows
 * at start; when it names a newer one (the values published, as the start's -Dstart.remoteConfig does), the next start's
 * version check shows the banner, its button opens the store's page, and that version is not offered again.
 */
@RunWith(AppProcessRunner.class)
public class NewVersionBannerTest {

    @After
    public void unpublish() {
        FirebaseRemoteConfig.publishForTest(new HashMap<>());
    }

    @Test
    public void aNewerVersionIsOfferedOnceAndLeadsToTheStore() {
        RootActivity root = AppStart.firstStart("Новосибирск");
        AppStart.openOther(root);
        AppStart.waitUntil(() -> root.findViewById(R.id.id__swipeable_version_warning) != null, "the Other page");
        assertFalse(root.findViewById(R.id.id__swipeable_version_warning).isShown());

        // the store names a newer version: Remote Config answers it to the next start's fetch
        FirebaseRemoteConfig.publishForTest(Map.of("APP_VERSION", "5.3.0"));
        root.finish();
        RootActivity again = AppStart.firstStart("Новосибирск");
        AppStart.openOther(again);
        AppStart.waitUntil(() -> AppStart.shown(again.findViewById(R.id.id__swipeable_version_warning)), "the new-version banner");
        View banner = again.findViewById(R.id.id__swipeable_version_warning);

        shadowOf(again).clearNextStartedActivities();
        AppStart.tap(banner.findViewById(R.id.id_version_warning_btn));
        AppStart.idle(200);
        Intent store = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + root.getPackageName(), store.getDataString());
        assertFalse(banner.isShown());
        assertTrue(new SharedPreferencesManager(root.getSharedPreferences(RootActivity.APP_PREFERENCES, Context.MODE_PRIVATE))
                .isSkippedVersion("5.3.0"));
    }
}
