/*
 * Declares one no-argument callback, updateUserDataBus, for implementers.
 */
package dratalia.ru.auto3n.modules.app.controllers.managers;

public interface UsersManagerBusUpdater {
    void updateUserDataBus();
}
