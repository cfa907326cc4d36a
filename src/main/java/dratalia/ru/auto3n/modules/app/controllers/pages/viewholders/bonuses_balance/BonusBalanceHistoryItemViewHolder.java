/*
 * Shows one bonus-history entry as a recycler row: newInstance inflates the row layout and the
 * constructor looks up its four text views once, then bind fills them from the item's event info
 * each time the row is reused. The amount text, the order-or-comment line and the date are each
 * derived in bind. The last two are hidden through setTextOrHide when they have no value.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.bonuses_balance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.bonus_balance_page.BonusBalanceHistoryItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.BonusHistoryEventInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;

public class BonusBalanceHistoryItemViewHolder extends RecyclerView.ViewHolder {

	private BonusBalanceHistoryItemViewHolder(View itemView) {
		super(itemView);
		eventType = itemView.findViewById(R.id.id__bonus_balance_history_item__event_type);
		value = itemView.findViewById(R.id.id__bonus_balance_history_item__value);
		orderNumber = itemView.findViewById(R.id.id__bonus_balance_history_item__order_number);
		date = itemView.findViewById(R.id.id__bonus_balance_history_item__date);
	}

	/**
	 * Inflates with attachToRoot false because RecyclerView attaches the row itself; the parent is
	 * still passed so its layout params apply.
	 */
	public static BonusBalanceHistoryItemViewHolder newInstance(ViewGroup parent) {
		return new BonusBalanceHistoryItemViewHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.view__bonus_balance_history_item, parent, false));
	}

	public void bind(BonusBalanceHistoryItem item) {
		Context context = itemView.getContext();
		BonusHistoryEventInfo bonusHistoryEventInfo = item.getEventInfo();
		eventType.setText(bonusHistoryEventInfo.getUserReadableEventType(context));
		// The amount is narrowed to int. The flag is true only for the "ACQUIRED" and "PLANNED"
		// event types, and Objects.equals makes a null type give false.
		value.setText(TextUtils.getBonusesText(context,
				(int) bonusHistoryEventInfo.getAmount(),
				Objects.equals(bonusHistoryEventInfo.getEventType(), "ACQUIRED")
						|| Objects.equals(bonusHistoryEventInfo.getEventType(), "PLANNED")));
		// An order number wins and is wrapped in the prefix string resource; without one the
		// comment is shown instead, and if that is null too the view is hidden.
		String orderNumber =
				bonusHistoryEventInfo.getOrderNumber() != null
						? context.getString(R.string.string__bonus_balance_page_fragment__order_prefix, bonusHistoryEventInfo.getOrderNumber())
						: bonusHistoryEventInfo.getComment();

		setTextOrHide(orderNumber, this.orderNumber);
		// The occurrence time is formatted by Delivery.getDate, and a null result hides the date
		// view.
		setTextOrHide(Delivery.getDate(bonusHistoryEventInfo.getOccurredAt()), date);
	}

	private void setTextOrHide(String text, TextView textView) {
		if (text != null) {
			textView.setVisibility(View.VISIBLE);
			textView.setText(text);
		} else {
			// INVISIBLE rather than GONE, so a hidden field still takes up its space in the row.
			textView.setVisibility(View.INVISIBLE);
		}
	}

	private TextView eventType;
	private TextView value;
	private TextView orderNumber;
	private TextView date;
}
