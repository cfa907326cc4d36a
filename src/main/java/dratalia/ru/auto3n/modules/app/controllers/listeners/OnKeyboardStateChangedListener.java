/*
 * A callback for the soft keyboard appearing, with a top position, and for it hiding.
 */
package dratalia.ru.auto3n.modules.app.controllers.listeners;

public interface OnKeyboardStateChangedListener {
    void onKeyboardVisible(int top);
    void onKeyboardHidden();

}
