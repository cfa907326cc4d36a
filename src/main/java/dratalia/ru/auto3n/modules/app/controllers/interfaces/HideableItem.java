package dratalia.ru.auto3n.modules.app.controllers.interfaces;

/**
 * Sets apart data models, that can dynamically be showed/hidden in their view holders.
 */
public interface HideableItem {

    /**
     * @return текущее состояние данных на момент вызова.
     */
    boolean isVisible();

    /**
     * Changes only the data state. The view holder redraws it.
     */
    void setVisible(boolean visible);
}
