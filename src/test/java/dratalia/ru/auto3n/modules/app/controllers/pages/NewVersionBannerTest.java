package dratalia.ru.auto3n.modules.app.controllers.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;

import dratalia.ru.auto3n.AppProcessRunner;
import dratalia.ru.auto3n.AppStart;
import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.RootActivity;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.controllers.managers.SharedPreferencesManager;

/**
 * J24: the Other page's new-version banner. Remote Config (its stand-in) names the installed version, so none shows
 * at start; when the store names a newer one (PS_SET_NEW_VERSION_WARNING, as the version check sends it), the banner
 * shows, its button opens the store's page, and that version is not offered again.
 */
@RunWith(AppProcessRunner.class)
public class NewVersionBannerTest {

    @Test
    public void aNewerVersionIsOfferedOnceAndLeadsToTheStore() {
        RootActivity root = AppStart.firstStart("Новосибирск");
        AppStart.openOther(root);
        AppStart.waitUntil(() -> root.findViewById(R.id.id__swipeable_version_warning) != null, "the Other page");
        View banner = root.findViewById(R.id.id__swipeable_version_warning);
        assertFalse(banner.isShown());

        Message newer = new Message();
        newer.what = 17891328;
        newer.obj = "5.3.0";
        RootActivityHandler.getInstance(null).sendMessage(newer);
        AppStart.waitUntil(banner::isShown, "the new-version banner");

        shadowOf(root).clearNextStartedActivities();
        AppStart.tap(banner.findViewById(R.id.id_version_warning_btn));
        AppStart.idle(200);
        Intent store = shadowOf(root).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + root.getPackageName(), store.getDataString());
        assertFalse(banner.isShown());
        assertTrue(new SharedPreferencesManager(root.getSharedPreferences(RootActivity.APP_PREFERENCES, Context.MODE_PRIVATE))
                .isSkippedVersion("5.3.0"));
    }
}
