/*
 * Mutable card row for other variants of a product. It carries a variants count, its own
 * visibility and progress-bar flags, and a click listener, and it always reports
 * OTHER_VARIANTS_ITEM_STATE.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card;

import android.view.View;

public class ItemPCOtherVariants implements ItemProductCard {

	private int mVariantsValue;
	private View.OnClickListener onItemClickListener;
	private final ItemProductCard.States mState = States.OTHER_VARIANTS_ITEM_STATE;
	private boolean isVisible = true;
	/**
	 * Starts false, so no progress bar shows until setProgressBarVisible(true) is called.
	 */
	private boolean isProgressBarVisible;

	public ItemPCOtherVariants(int variantsValue, View.OnClickListener onItemClickListener) {
		mVariantsValue = variantsValue;
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * Leaves mVariantsValue at its default of 0 until setVariantsValue fills it in. ProductCard
	 * builds this row with this constructor, so its variants count starts at 0.
	 */
	public ItemPCOtherVariants(View.OnClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public int getVariantsValue() {
		return mVariantsValue;
	}

	public void setVariantsValue(int mVariantsValue) {
		this.mVariantsValue = mVariantsValue;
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

	public boolean isProgressBarVisible() {
		return isProgressBarVisible;
	}

	public void setProgressBarVisible(boolean progressBarVisible) {
		isProgressBarVisible = progressBarVisible;
	}

	public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}
