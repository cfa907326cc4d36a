/*
 * Holds string key constants, each equal to its own constant name.
 */
package dratalia.ru.auto3n.modules.app.utils;

public class FirebaseRemoteConfigConstants {

    public static final String RATING_HELLO_MESSAGE = "RATING_HELLO_MESSAGE";

    public static final String APP_VERSION = "APP_VERSION";
}
