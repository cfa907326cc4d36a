/*
 * One-method callback asking the host to refresh the state of its continue button.
 */
package dratalia.ru.auto3n.modules.app.controllers.callbacks;

public interface BottomButtonCallback {

    void setContinueButtonState();
}
