/*
 * A pair of callbacks for the success or failure of an HTTP task.
 */
package dratalia.ru.auto3n.modules.app.controllers.listeners;

public abstract class OnHttpTaskCompletedListener {
    public abstract void onHttpTaskCompletedSuccessfully();
    public abstract void onHttpTaskFailed();
}
