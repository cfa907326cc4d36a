/*
 * Titled card row whose state is passed in and can be changed later with setState. The field
 * starts as UNDEFINED only until the constructor overwrites it.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card;

import android.util.Log;
import android.view.View;

public class ItemPCTitle implements ItemProductCard {

	private ItemProductCard.States mState = States.UNDEFINED;
	private String mTitle;
	/**
	 * Neither the constructor nor any setter touches this field, so getOnItemClickListener always
	 * returns this logging listener.
	 */
	private View.OnClickListener onItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Log.d("default_d", "item_pc_title_default_onclick_event");
		}
	};

	private boolean isVisible = true;

	public ItemPCTitle(States state, String title) {
		super();
		mState = state;
		mTitle = title;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}

	public void setState(States state) {
		mState = state;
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
