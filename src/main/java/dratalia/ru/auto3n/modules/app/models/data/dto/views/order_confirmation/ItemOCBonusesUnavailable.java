/*
 * Stateless order confirmation row whose only behaviour is reporting the BONUSES_UNAVAILABLE type;
 * its constructor takes nothing and sets nothing.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.order_confirmation;

// order confirmation bonuses unavailable
public class ItemOCBonusesUnavailable implements ItemOrderConfirmation {

    public ItemOCBonusesUnavailable() {
    }

    //region Implements ItemOrderConfirmation

    @Override
    public ItemOrderConfirmationType getItemOrderConfirmationType() {
        return ItemOrderConfirmationType.BONUSES_UNAVAILABLE;
    }

    //endregion
}
