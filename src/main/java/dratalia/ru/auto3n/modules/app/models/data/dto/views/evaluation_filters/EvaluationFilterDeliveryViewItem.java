package dratalia.ru.auto3n.modules.app.models.data.dto.views.evaluation_filters;

/**
 * Delivery time row: the most days a delivery may take. -1 means no limit is set.
 */
public class EvaluationFilterDeliveryViewItem implements EvaluationFilterViewItem {

    private int deliveryDays;

    public EvaluationFilterDeliveryViewItem(int deliveryDays) {
        this.deliveryDays = deliveryDays;
    }

    public int getDeliveryDays() {
        return deliveryDays;
    }

    public void setDeliveryDays(int deliveryDays) {
        this.deliveryDays = deliveryDays;
    }

    @Override
    public State getState() {
        return State.S_DELIVERY_FILTER_BLOCK;
    }
}
