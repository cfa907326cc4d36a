package dratalia.ru.auto3n.modules.app.net.providers;

import android.content.Context;

/**
 * Address of this application's page in Google Play, where a newer version can be installed.
 */
public class GooglePlayStoreProvider {

    private static final String STORE_APP_URL = "https://play.google.com/store/apps/details?id=";

    private GooglePlayStoreProvider() {
    }

    /**
     * The listing of the running package, e.g. ".../details?id=dratalia.ru.auto3n".
     */
    public static String buildUrl(Context context) {
        return STORE_APP_URL + context.getPackageName();
    }
}
