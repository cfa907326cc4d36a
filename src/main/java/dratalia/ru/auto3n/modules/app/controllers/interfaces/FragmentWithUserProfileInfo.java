package dratalia.ru.auto3n.modules.app.controllers.interfaces;

/**
 * Функционал, позволяющий пользователю фрагмента выгружать в него содержимое профиля пользователя или обновлять его.
 */

public interface FragmentWithUserProfileInfo {
    /**
     * Константы для задач по первоначальной прорисовке данных, либо по обновлению существующего списка позиций в них.
     */
    enum TaskType {

        /**
         * Загрузить данные, заполнить ими поля
         */
        VISUALIZATION,

        /**
         * Обновить уже существующее
         */
        UPDATE
    }

    /**
     * Загрузить контент
     * @param withRefreshingTransitionState показывать ли переход в процессе обновления
     */
    void refreshUserData(boolean withRefreshingTransitionState);

    /**
     * Загрузить первоначальный контент
     */
    void visualizeDataLoad();
}
