/*
 * Callback contract: update receives the notifying object and a free-form parameter.
 */
package dratalia.ru.auto3n.modules.app.controllers.handlers;

public interface Observer {
    void update(Object invoker, Object param);
}
