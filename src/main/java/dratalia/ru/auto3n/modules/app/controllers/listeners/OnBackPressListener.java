/*
 * A single-method callback for a back press that returns a boolean to its caller.
 */
package dratalia.ru.auto3n.modules.app.controllers.listeners;

public interface OnBackPressListener {
    boolean onBackPressed();
}
