package dratalia.ru.auto3n.modules.app.controllers.interfaces;

/**
 * Функционал фрагмента, позволяющий ему перезагружать данные, зависящие от населенного пункта.
 */

public interface FragmentWithSettlementDependentContent {

    /**
     * Reloads data after the settlement changes.
     */
    void reloadSettlementDependentContent();
}
