/*
 * Product card row with review data: a review value, a rating, a separate score, the review count,
 * and flags for whether a review may be written and whether reviews are hidden. All of these can
 * be changed through setters.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card;

import android.util.Log;
import android.view.View;

public class ItemPCHeaderReview implements ItemProductCard {
    private final States mState = States.REVIEWS_CARD_ITEM_STATE;

    /**
     * The default listener only writes a debug log line and cannot be replaced.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.d("default_d", "item_pc_header_review_default_onclick_event");
        }
    };
    private boolean isVisible = true;

    private float score = 0;
    private int mReviewValue;
    private float mRatingValue;
    private int reviewsCount = 0;
    private boolean isCanWrite = true;
    /**
     * Defaults to true, so reviews count as hidden until setHiddenReview(false) is called.
     */
    private boolean isHiddenReview = true;

    /**
     * The int rating is widened to float for storage. Score and count start at 0, and both flags
     * start true.
     */
    public ItemPCHeaderReview(int reviewValue, int ratingValue) {
        mReviewValue = reviewValue;
        mRatingValue = ratingValue;
    }

    public int reviewsCount() {
        return reviewsCount;
    }

    public boolean canWriteReview() {
        return isCanWrite;
    }

    public boolean isHiddenReview() {
        return isHiddenReview;
    }

    public int getReviewValue() {
        return mReviewValue;
    }

    public void setReviewValue(int reviewValue) {
        mReviewValue = reviewValue;
    }

    public float getRatingValue() {
        return mRatingValue;
    }

    public void setRatingValue(float ratingValue) {
        mRatingValue = ratingValue;
    }

    public void setReviewsCount(int reviewCount) {
        this.reviewsCount = reviewCount;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setCanWrite(boolean canWrite) {
        isCanWrite = canWrite;
    }

    public void setHiddenReview(boolean hiddenReview) {
        isHiddenReview = hiddenReview;
    }

    public float getScore() {
        return score;
    }

    @Override
    public States getState() {
        return mState;
    }

    @Override
    public View.OnClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    @Override
    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }
}
