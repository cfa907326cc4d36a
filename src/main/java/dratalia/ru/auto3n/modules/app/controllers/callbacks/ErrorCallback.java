/*
 * One-method callback that hands an error to the host as a String value, not an int resource id.
 */
package dratalia.ru.auto3n.modules.app.controllers.callbacks;

public interface ErrorCallback {

    void setError(String resourceId);
}
