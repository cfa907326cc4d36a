/*
 * Mutable filter row holding a price range as two whole-number bounds, each changed on its own
 * through its setter; its state is always S_PRICE_FILTER_BLOCK.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.evaluation_filters;

/**
 * Price range row. -1 in either bound means that bound is not set.
 */
public class EvaluationFilterPriceViewItem implements EvaluationFilterViewItem {

    private int priceFrom;
    private int priceTo;

    /**
     * Bounds are stored as given and set independently, e.g. (500, -1) gives only a lower bound of
     * 500.
     */
    public EvaluationFilterPriceViewItem(int priceFrom, int priceTo) {
        this.priceFrom = priceFrom;
        this.priceTo = priceTo;
    }

    public int getPriceFrom() {
        return priceFrom;
    }

    public void setPriceFrom(int priceFrom) {
        this.priceFrom = priceFrom;
    }

    public int getPriceTo() {
        return priceTo;
    }

    public void setPriceTo(int priceTo) {
        this.priceTo = priceTo;
    }

    @Override
    public State getState() {
        return State.S_PRICE_FILTER_BLOCK;
    }
}
