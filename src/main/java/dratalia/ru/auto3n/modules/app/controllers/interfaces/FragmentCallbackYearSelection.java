package dratalia.ru.auto3n.modules.app.controllers.interfaces;

/**
 * Способ подключить к своему функционалу события выбора года.
 *
 */
public interface FragmentCallbackYearSelection {

    /**
     * The chosen year is passed as a plain int.
     */
    void selectYear(int year);
}
