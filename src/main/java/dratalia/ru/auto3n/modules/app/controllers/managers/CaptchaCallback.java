/*
 * Deprecated callback interface whose single method takes no arguments.
 */
package dratalia.ru.auto3n.modules.app.controllers.managers;

@Deprecated
public interface CaptchaCallback {

    void onCaptchaCallback();
}
