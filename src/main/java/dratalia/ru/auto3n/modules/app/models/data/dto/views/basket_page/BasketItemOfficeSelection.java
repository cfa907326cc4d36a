/*
 * Wraps a ServiceOffice for the basket's office selection row and can also carry a preliminary
 * days and price pair, which are set together.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page;

import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice;

public class BasketItemOfficeSelection implements BasketItem {
    private final ServiceOffice serviceOffice;
    private Integer days = null;
    private Integer price = null;

    public BasketItemOfficeSelection(ServiceOffice serviceOffice) {
        this.serviceOffice = serviceOffice;
    }

    public ServiceOffice getServiceOffice() {
        return serviceOffice;
    }

    @Override
    public BasketItemType getBasketType() {
        return BasketItemType.OFFICE_SELECTION_BLOCK;
    }

    /**
     * True only when both values are non-null; setPreliminary(3, null) still leaves it false, and
     * passing null for both clears it.
     */
    public boolean hasPreliminary() {
        return days != null && price != null;
    }

    public void setPreliminary(Integer days, Integer price) {
        this.days = days; this.price = price;
    }

    public Integer getPreliminaryDays() {
        return days;
    }

    public Integer getPreliminaryPrice() {
        return price;
    }
}
