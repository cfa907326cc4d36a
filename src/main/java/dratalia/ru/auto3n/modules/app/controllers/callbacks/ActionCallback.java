/*
 * Single-method listener through which a selected Action value is passed to whoever implements it.
 */
package dratalia.ru.auto3n.modules.app.controllers.callbacks;

import dratalia.ru.auto3n.modules.app.enums.Action;

public interface ActionCallback {

    void onActionSelected(Action action);
}
