package dratalia.ru.auto3n.modules.app.controllers.interfaces;

/**
 * Интерфейс для фрагментов, способных обновлять информацию о балансе пользователя.
 */

public interface FragmentWithBalanceInfo {

    /**
     * Re-reads the user's balance and redraws it.
     */
    void updateBalance();
}
