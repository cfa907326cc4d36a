/*
 * Works out whether the bonus system is on for the focused user, and starts or stops a network
 * check of it. With a token it reads the user's own flag; without one it falls back to a cached
 * value and returns CHECK_REQUIRED when none is cached. One static provider is shared, so a new
 * check stops the previous one first.
 */
package dratalia.ru.auto3n.modules.app.utils;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskGetBonusSystemEnabled;

public class BonusesUtil {

    public static int getBonusSystemEnabledState() {
        int state;

        // Assumes a focused user exists, since it is used without a null check.
        UsersManager.User user = UsersManager.getInstance().getFocusedUser();

        if (user.getUserToken() != null) {
            state = user.isBonusSystemEnabled() ? BonusSystemEnabledState.ENABLED : BonusSystemEnabledState.DISABLED;
        } else {
            // Without a token, fall back to the cached value or ask for a check
            Boolean enabledCache = user.getBonusSystemEnabledCache();

            if (enabledCache != null) {
                state = enabledCache ? BonusSystemEnabledState.ENABLED : BonusSystemEnabledState.DISABLED;
            } else {
                state = BonusSystemEnabledState.CHECK_REQUIRED;
            }
        }

        return state;
    }

    private static HttpUserProvider provider;

    /**
     * The observer is passed to the task, so results go to it rather than back through this class.
     */
    public static void checkIsLoyal(Observer observer) {
        if (provider != null) {
            provider.stop();
        }

        HttpTaskGetBonusSystemEnabled task = new HttpTaskGetBonusSystemEnabled(observer);
        provider = new HttpUserProvider();
        provider.start(task);
    }

    public static void stop() {
        if (provider != null) {
            provider.stop();
        }
    }

    /**
     * Plain int codes, declared as an annotation type that holds only these constants.
     */
    public @interface BonusSystemEnabledState {
        int ENABLED = 0;
        int DISABLED = 1;
        int CHECK_REQUIRED = 2;
    }
}
