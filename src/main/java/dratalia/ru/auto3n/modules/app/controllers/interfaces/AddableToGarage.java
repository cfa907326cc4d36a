package dratalia.ru.auto3n.modules.app.controllers.interfaces;

/**
 * Интерфейс для активити и фрагментов, позволяющий добавить в гараж отображенный ими автомобиль.
 */

public interface AddableToGarage {

    /**
     * Вызвать попытку добавить в гараж отображенный автомобиль.
     */
    void addCar();

    /**
     * Убрать/поставить доступ на кнопку добавления авто в гараж для конкретного фрагмента в родительской активити.
     */
    void setGarageButtonEnable(boolean enable);

    /**
     * The default does nothing, so implementers that don't override it ignore the call.
     */
    default void setGarageButtonEnable2(boolean enable){

    }
}
