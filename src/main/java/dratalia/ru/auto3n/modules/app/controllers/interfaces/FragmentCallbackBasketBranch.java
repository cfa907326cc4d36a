package dratalia.ru.auto3n.modules.app.controllers.interfaces;

import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page.BasketItemProduct;

/**
 * Функционал родительской активити, позволяющий фрагментам ветки корзины удалять позиции в фоне
 * и отмечать замену товара.
 */
public interface FragmentCallbackBasketBranch extends ActivityCallback {

    /**
     * Varargs: any number of products, including none. isReplacement marks removal as part of a
     * replacement.
     */
    void startRemovingItemsInBackground(boolean isReplacement, BasketItemProduct... product);

    /**
     * Указать, что была произведена замена товара в корзине
     */
    void setOrderItemReplaced(OEMItem oemItem);

    /**
     * true once setOrderItemReplaced has recorded a replacement.
     */
    boolean isOrderItemReplaced();

}
