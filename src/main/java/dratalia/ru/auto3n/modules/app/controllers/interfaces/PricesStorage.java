package dratalia.ru.auto3n.modules.app.controllers.interfaces;

/**
 * Интерфейс для фильтров, устанавливающий, что фрагмент работает с данными в диапазоне цен и дней
 * доставки.
 *
 */

public interface PricesStorage {

    int getMinPrice();

    void setMinPrice(int value);

    int getMaxPrice();

    void setMaxPrice(int value);

    /**
     * Largest number of delivery days, stored beside the price range.
     */
    int getMaxDay();

    void setMaxDay(int i);
}
