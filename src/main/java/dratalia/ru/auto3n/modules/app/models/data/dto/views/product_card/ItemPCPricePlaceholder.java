/*
 * Price placeholder row that serves both as a product card item and as a view holder item. It
 * holds a loading flag and a click listener that can be replaced.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card;

import android.view.View;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.BaseViewHolderItem;

public class ItemPCPricePlaceholder implements ItemProductCard, BaseViewHolderItem {
	private boolean isLoading;
	private View.OnClickListener onClickListener;


	public ItemPCPricePlaceholder(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	/**
	 * Leaves the listener null until setOnClickListener is called.
	 */
	public ItemPCPricePlaceholder() {
	}

	public boolean isLoading() {
		return isLoading;
	}

	public void setLoading(boolean loading) {
		this.isLoading = loading;
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	@Override
	public States getState() {
		return States.PRICE_PLACE_HOLDER;
	}

	@Override
	public View.OnClickListener getOnItemClickListener() {
		return onClickListener;
	}

	/**
	 * The view type comes from the state's value, so it is always 65536, the value of
	 * PRICE_PLACE_HOLDER.
	 */
	@Override
	public int getItemType() {
		return getState().toInt();
	}

	@Override
	public Object getData() {
		return null;
	}

	@Override
	public boolean isVisible() {
		return true;
	}
}
