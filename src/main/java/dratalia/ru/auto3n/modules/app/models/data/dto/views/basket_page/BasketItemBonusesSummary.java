package dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page;

/**
 * Summary row with the total of bonuses the basket earns.
 */
public class BasketItemBonusesSummary implements BasketItem {
    private final int total;

    public BasketItemBonusesSummary(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public BasketItemType getBasketType() {
        return BasketItemType.BONUSES_SUMMARY;
    }
}
