/*
 * A callback run by LOnBackStackChangedListener's PERFORM flag, which always passes null data.
 */
package dratalia.ru.auto3n.modules.app.controllers.listeners;

public interface OnBackStackChangedListenerPerformer {
    void perform(Object data);
}
