/*
 * Data-free row model marking the header of the basket page.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page;

public class BasketItemHeader implements BasketItem {
    @Override
    public BasketItemType getBasketType() {
        return BasketItemType.HEADER;
    }
}
