package dratalia.ru.auto3n.modules.app.models.data.dto.views.order_confirmation;

// order confirmation comment
public class ItemOCComment implements ItemOrderConfirmation {

    //region Overrides ItemOrderConfirmation

    @Override
    public ItemOrderConfirmationType getItemOrderConfirmationType() {
        // Carries no data; the row is known only by its COMMENT type.
        return ItemOrderConfirmationType.COMMENT;
    }

    //endregion
}
