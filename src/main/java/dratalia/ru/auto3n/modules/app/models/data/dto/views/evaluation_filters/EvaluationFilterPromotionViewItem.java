/*
 * Mutable filter row holding one flag, toggled through setActive; its state is always
 * S_PROMOTION_FILTER_BLOCK.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.evaluation_filters;

/**
 * Promotion switch row: whether only promoted products are shown.
 */
public class EvaluationFilterPromotionViewItem implements EvaluationFilterViewItem {

    /**
     * A primitive boolean, so the switch is only on or off, with no unset state.
     */
    private boolean isActive;

    public EvaluationFilterPromotionViewItem(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    @Override
    public State getState() {
        return State.S_PROMOTION_FILTER_BLOCK;
    }
}
