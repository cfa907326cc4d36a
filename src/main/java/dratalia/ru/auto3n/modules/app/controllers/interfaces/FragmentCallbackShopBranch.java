package dratalia.ru.auto3n.modules.app.controllers.interfaces;

/**
 * Функционал родительской активити для дочерних фрагментов ветки витрины.
 */

public interface FragmentCallbackShopBranch extends ActivityCallback {

    /**
     * @return SSD для того варианта, который был выбран пользователем.
     */
    String getSelectedVariantSSD();

    /**
     * Установить SSD для того варианта, который был выбран пользователем.
     */
    void setSelectedVariantSSD(String newSSD);

    /**
     * Установить фильтры списка товаров для дочерних фрагментов.
     */
    void setProductListFilters();

    /**
     * @return В настоящий момент выбран некий полностью определенный вариант авто.
     */
    boolean isDetailVariantSelected();

    /**
     * @param set Выбор сделан
     */
    void setDetailVariantSelected(boolean set);
}
