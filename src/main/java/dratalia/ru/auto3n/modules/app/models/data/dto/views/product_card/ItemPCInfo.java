/*
 * Wraps one OEMItem as the info row of a product card. The row always reports
 * INFO_CARD_ITEM_STATE, has a visibility flag that starts true, and has a click listener. The
 * item, the visibility and the listener can each be replaced after construction.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card;

import android.util.Log;
import android.view.View;

import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;

public class ItemPCInfo implements ItemProductCard {

	private OEMItem mOemItem;
	/**
	 * The logging listener is only the field's initial value, because the constructor assigns the
	 * passed listener over it, null included.
	 */
	private View.OnClickListener onItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Log.d("default_d", "item_pc_info_default_onclick_event");
		}
	};
	private final States mState = States.INFO_CARD_ITEM_STATE;
	private boolean isVisible = true;

	public ItemPCInfo(OEMItem oemItem, View.OnClickListener onItemClickListener) {
		mOemItem = oemItem;
		this.onItemClickListener = onItemClickListener;
	}

	public OEMItem getOemItem() {
		return mOemItem;
	}

	public void setOemItem(OEMItem mOemItem) {
		this.mOemItem = mOemItem;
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

	public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}
