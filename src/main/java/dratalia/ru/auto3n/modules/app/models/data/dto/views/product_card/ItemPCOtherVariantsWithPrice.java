/*
 * Card row for other variants that carries a minimum price fixed at construction. It always
 * reports OTHER_VARIANTS_WITH_MIN_PRICE and is always visible.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card;

import android.view.View;

public class ItemPCOtherVariantsWithPrice implements ItemProductCard {
	private int minPrice;
	private View.OnClickListener onItemClickListener;
	private final States mState = States.OTHER_VARIANTS_WITH_MIN_PRICE;

	/**
	 * Without a price argument minPrice stays 0, and no setter exists to change it afterwards.
	 */
	public ItemPCOtherVariantsWithPrice(View.OnClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public ItemPCOtherVariantsWithPrice(View.OnClickListener onItemClickListener, int price) {
		this.onItemClickListener = onItemClickListener;
		this.minPrice = price;
	}

	public int getMinPrice() {
		return minPrice;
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
		return true;
	}
}
