/*
 * Stateless card item that always reports ON_SCHEME_BUTTON, is always visible and returns null as
 * its click listener.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card;

import android.view.View;

public class ItemPCOnSchemeButton implements ItemProductCard {
	@Override
	public States getState() {
		return States.ON_SCHEME_BUTTON;
	}

	@Override
	public View.OnClickListener getOnItemClickListener() {
		return null;
	}

	@Override
	public boolean isVisible() {
		return true;
	}
}
