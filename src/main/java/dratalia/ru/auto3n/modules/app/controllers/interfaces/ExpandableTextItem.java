package dratalia.ru.auto3n.modules.app.controllers.interfaces;

/**
 * Функционал для элементов данных, позволяющий изменять состояние текстовых полей.
 */
public interface ExpandableTextItem {

    /**
     * true while the text field is expanded.
     */
    boolean isOpen();

    /**
     * Switches between expanded and collapsed state. The adjusted and show-more flags are kept
     * separately.
     */
    void setOpen(boolean state);

    /**
     * @return true, если текстовое поле достигло лимита символов на строку и на него повешен обработчик клика
     */
    boolean isAdjusted();
    /**
     * Установить, выяснено ли, что текстовое поле достигло лимита символов на строку и на него повешен обработчик клика.
     */
    void setAdjusted(boolean adjusted);
    /**
     * @return true, если нужно перерисовать некий элемент UI, отображающий возможность увидеть больше, в текущее состояние.
     */
    boolean hasShowMore();
    /**
     * Установить, что нужно перерисовать некий элемент UI, отображающий возможность увидеть больше, в текущее состояние.
     */
    void setHasShowMore(boolean hasShowMore);
}
