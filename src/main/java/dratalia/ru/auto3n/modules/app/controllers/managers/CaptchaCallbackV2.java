/*
 * Callback whose single method receives a task as a java.util.Observable.
 */
package dratalia.ru.auto3n.modules.app.controllers.managers;

import java.util.Observable;

public interface CaptchaCallbackV2 {
    void onCaptchaCompleted(Observable task);
}
