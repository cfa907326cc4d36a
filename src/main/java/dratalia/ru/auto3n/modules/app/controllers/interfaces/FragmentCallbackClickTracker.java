package dratalia.ru.auto3n.modules.app.controllers.interfaces;

/**
 * Отслеживание того, что во фрагменте что-то было нажато.
 */

public interface FragmentCallbackClickTracker {

    /**
     * The flag tells whether the click was a positive action.
     */
    void setSomethingClicked(boolean isSomethingPositive);

}
