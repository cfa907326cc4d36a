/*
 * Extends BottomButtonCallback with requests to start phone verification and to show the keyboard.
 */
package dratalia.ru.auto3n.modules.app.controllers.callbacks;

public interface PhoneVerificationCallback extends BottomButtonCallback {

    void verifyPhone();

    void showKeyboard();
}
