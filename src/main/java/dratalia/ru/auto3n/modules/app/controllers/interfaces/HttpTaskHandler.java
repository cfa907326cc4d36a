package dratalia.ru.auto3n.modules.app.controllers.interfaces;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;

/**
 * Интерфейс для активити, фрагментов и других классов, позволяющих запускать сетевые задачи {@link HttpTask}.
 */

public interface HttpTaskHandler {

    Observer getObserver();

    /**
     * Separate overloads for HttpTask and HttpTaskUser arrays. Both take any number of tasks.
     */
    void startTask(HttpTask... tasks);

    void startTask(HttpTaskUser... tasks);

    /**
     * Turns the loading state on or off.
     */
    void setLoading(boolean set);
}
