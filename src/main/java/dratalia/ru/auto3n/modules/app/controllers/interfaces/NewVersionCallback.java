package dratalia.ru.auto3n.modules.app.controllers.interfaces;

/**
 * Dialog interaction contract for the case update is suggested.
 */
public interface NewVersionCallback {

    /**
     * The message passed to the dialog when the user skips the suggested update.
     */
    void skipVersion(String message);

}
