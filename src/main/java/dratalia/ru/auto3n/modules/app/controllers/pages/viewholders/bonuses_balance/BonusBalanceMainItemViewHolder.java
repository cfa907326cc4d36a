/*
 * Renders the bonus-balance summary row: newInstance inflates the layout, and the constructor
 * wires the caller's click listener to the details button once for the holder's lifetime. bind
 * shows the available amount as a whole number, with a word suffix matched to that count. It also
 * shows the expiration line only when some bonuses are about to expire.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.bonuses_balance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.bonus_balance_page.BonusBalanceMainItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.BonusBalanceInfo;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;

public class BonusBalanceMainItemViewHolder extends RecyclerView.ViewHolder {

	/**
	 * The same listener serves every bind, so the item data the click handler needs must come from
	 * outside this holder.
	 */
	private BonusBalanceMainItemViewHolder(View itemView, View.OnClickListener clickListener) {
		super(itemView);
		balanceValue = itemView.findViewById(R.id.id__bonus_balance__value);
		balanceValueSuffix = itemView.findViewById(R.id.id__bonus_balance__value_suffix);
		expirationInfo = itemView.findViewById(R.id.id__bonus_balance__expiration_info);
		details = itemView.findViewById(R.id.id__bonus_balance__details_button);
		details.setOnClickListener(clickListener);
	}

	public static BonusBalanceMainItemViewHolder newInstance(ViewGroup parent, View.OnClickListener clickListener) {
		return new BonusBalanceMainItemViewHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.view__bonus_balance, parent, false), clickListener);
	}

	public void bind(BonusBalanceMainItem item) {
		BonusBalanceInfo bonusBalanceInfo = item.getBonusBalanceInfo();
		Context context = itemView.getContext();
		// The available amount is narrowed to int before going into the price format string.
		balanceValue.setText("" + context.getString(R.string.string__price, (int) bonusBalanceInfo.getAvailableAmount()));
		// The suffix word's ending is chosen from the same int count, so the number and the word
		// stay in agreement.
		balanceValueSuffix.setText(TextUtils.changeEndOfWord(
				(int) bonusBalanceInfo.getAvailableAmount(),
				context.getString(R.string.string__bonus_balance_page_fragment__bonuses)));
		// A nearest expiring amount of zero or less hides the line with GONE, which frees its
		// space in the row.
		if (bonusBalanceInfo.getNearestExpiringAmount() > 0) {
			expirationInfo.setVisibility(View.VISIBLE);
			expirationInfo.setText(TextUtils.getBonusesExpirationString(bonusBalanceInfo, context));
		} else {
			expirationInfo.setVisibility(View.GONE);
		}
	}

	private TextView balanceValue;
	private TextView balanceValueSuffix;
	private TextView expirationInfo;
	private Button details;
}
