// Stand-in for Yandex AppMetrica (an analytics service these machines cannot reach, whose SDK refuses the app's
// emptied key): activation is kept, and each reporter keeps the events the app reports, in memory.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class YandexMetrica {

    private static YandexMetricaConfig activeConfig;
    private static boolean activityAutoTracking;
    private static final Map<String, IReporter> REPORTERS = new HashMap<>();

    private YandexMetrica() {
    }

    public static synchronized void activate(Context context, YandexMetricaConfig config) {
        activeConfig = config;
    }

    public static synchronized void enableActivityAutoTracking(Application application) {
        activityAutoTracking = activeConfig != null;
    }

    /** The reporter for that key; the same one each time. */
    public static synchronized IReporter getReporter(Context context, String apiKey) {
        return REPORTERS.computeIfAbsent(apiKey, key -> new IReporter());
    }
}
