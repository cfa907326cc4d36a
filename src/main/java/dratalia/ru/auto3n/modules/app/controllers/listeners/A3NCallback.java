package dratalia.ru.auto3n.modules.app.controllers.listeners;

import dratalia.ru.auto3n.modules.app.controllers.interfaces.A3NNotification;

/**
 * Receives an A3NNotification from a page, loader or dialog, with the values that go with it.
 */
public interface A3NCallback {
    void a3nCallback(A3NNotification notification, Object... params);
}
