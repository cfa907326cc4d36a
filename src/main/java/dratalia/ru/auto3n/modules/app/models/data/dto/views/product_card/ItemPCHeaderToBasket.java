/*
 * Product card row for the add-to-basket control, holding visibility, loading and used flags
 * together with review flags and a review count. All values come through setters, and its click
 * listener is always null.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card;

import android.view.View;

public class ItemPCHeaderToBasket implements ItemProductCard {

    private final States mState = States.TO_BASKET_FUNCTIONAL_CARD_ITEM_STATE;

    private boolean isVisible = true;
    private boolean isHiddenReview = true;
    /**
     * Backs canWriteReview and setCanWrite, and starts true, as isHiddenReview does.
     */
    private boolean asToWrite = true;
    /**
     * Starts false, so the control is not loading until setLoading(true) is called.
     */
    private boolean isLoading;
    private int reviewsCount = 0;
    private boolean used = false;

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean isUsed) {
        used = isUsed;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    @Override
    public States getState() {
        return mState;
    }

    @Override
    public boolean isVisible() {
        return isVisible;
    }

    public boolean isHiddenReview() {
        return isHiddenReview;
    }

    public boolean canWriteReview() {
        return asToWrite;
    }

    public int reviewsCount() {
        return reviewsCount;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }


    public void setHiddenReview(boolean hiddenReview) {
        isHiddenReview = hiddenReview;
    }

    public void setCanWrite(boolean asToWrite) {
        this.asToWrite = asToWrite;
    }

    public void setReviewsCount(int reviewsCount) {
        this.reviewsCount = reviewsCount;
    }

    /**
     * Returns null in every case, with no field behind it.
     */
    @Override
    public View.OnClickListener getOnItemClickListener() {
        return null;
    }
}
