package dratalia.ru.auto3n.modules.app.controllers.interfaces;

/**
 * Фрагменты, реализующие этот интерфейс, имеют заголовок.
 */

public interface TitledFragment {
    /**
     * Title shown for the fragment.
     */
    String getTitle();
}
