/*
 * Fills the order summary row from an ItemOCOrderSummary: product sum, an optional struck-through
 * old sum, delivery cost, bonuses spent and the total, plus the pay button's state and click
 * listeners. Every optional view is explicitly set to VISIBLE or GONE on each bind, so a recycled
 * holder does not keep the previous item's visibility.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.order_confirmation;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.order_confirmation.ItemOCOrderSummary;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;

public class OrderSummaryViewHolder extends RecyclerView.ViewHolder {
    private Button paymentButton;
    private View publicOffer;
	private TextView sumTV;
	private TextView oldSumTV;
	private TextView deliverySumTV;
	private TextView deliveryTitleTV;
	private TextView bonusesHeaderTV;
	private TextView bonusesSumTV;
	private TextView totalSumTV;

	private OrderSummaryViewHolder(@NonNull View itemView) {
        super(itemView);

        paymentButton = itemView.findViewById(R.id.id__order_confirmation_page_fragment__payment_button);
        publicOffer = itemView.findViewById(R.id.id__order_confirmation_page_fragment__public_offer);
        sumTV = itemView.findViewById(R.id.id__view__order_confirmation__order_summary__products_sum);
        oldSumTV = itemView.findViewById(R.id.id__view__order_confirmation__order_summary__products_sum_old);
        deliverySumTV = itemView.findViewById(R.id.id__view__order_confirmation__order_summary__delivery_sum);
        deliveryTitleTV = itemView.findViewById(R.id.id__view__order_confirmation__order_summary__delivery_header);
        bonusesHeaderTV = itemView.findViewById(R.id.id__view__order_confirmation__order_summary__bonuses_header);
        bonusesSumTV = itemView.findViewById(R.id.id__view__order_confirmation__order_summary__bonuses_sum);
        totalSumTV = itemView.findViewById(R.id.id__view__order_confirmation__order_summary__total_sum);
    }

    public static OrderSummaryViewHolder newInstance(ViewGroup parent) {
        return new OrderSummaryViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.view__order_confirmation__order_summary, parent, false)
        );
    }

    public void bind(ItemOCOrderSummary orderSummaryInfo) {
        Context context = itemView.getContext();
        // The button's enabled look goes through the shared utility. Both listeners are replaced
        // on every bind, so a null from the item clears the old one.
        UIModificationUtil.setContinueButtonEnabled(orderSummaryInfo.isButtonEnabled(), paymentButton);
        paymentButton.setOnClickListener(orderSummaryInfo.getOnPayButtonClickListener());
        publicOffer.setOnClickListener(orderSummaryInfo.getOnPublicOfferClickListener());
        sumTV.setText(context.getString(R.string.string__price_currency_int, orderSummaryInfo.getSum()));
	    // The old sum shows only when it is positive and differs from the sum. With old 1200 and
	    // sum 1000 it appears struck through; with an old sum of 0 or 1000 it is hidden.
	    if (orderSummaryInfo.getOldSum() > 0 && orderSummaryInfo.getOldSum() != orderSummaryInfo.getSum()) {
		    oldSumTV.setVisibility(View.VISIBLE);
		    oldSumTV.setText(context.getString(R.string.string__price_currency_int, orderSummaryInfo.getOldSum()));
		    oldSumTV.setPaintFlags(oldSumTV.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	    } else oldSumTV.setVisibility(View.GONE);
	    // Under this flag both delivery views are hidden; the other branch shows them and sets the
	    // delivery text.
	    if (orderSummaryInfo.isAgreemnet()) {
		    deliverySumTV.setVisibility(View.GONE);
		    deliveryTitleTV.setVisibility(View.GONE);
	    }else {
		    deliverySumTV.setVisibility(View.VISIBLE);
		    deliveryTitleTV.setVisibility(View.VISIBLE);
		    // A delivery sum of 0 shows the "free" string. Any other value is formatted with
		    // string__price_currency, not the _int variant used for the other sums.
		    String deliverySum;
		    if (orderSummaryInfo.getDeliverySum() == 0) deliverySum = context.getString(R.string.string__shipping_method_page_fragment__price_free);
		    else
			    deliverySum = context.getString(R.string.string__price_currency, orderSummaryInfo.getDeliverySum());
		    deliverySumTV.setText(deliverySum);
	    }
	    // Both bonus views appear only when the spent amount is positive, for example 150; 0 hides
	    // them.
	    if (orderSummaryInfo.getBonusSpentAmount() > 0) {
		    bonusesHeaderTV.setVisibility(View.VISIBLE);
		    bonusesSumTV.setVisibility(View.VISIBLE);
		    bonusesSumTV.setText(context.getString(R.string.string__order_confirmation_page_fragment__order_summary__bonuses_value, orderSummaryInfo.getBonusSpentAmount()));
	    } else {
		    bonusesHeaderTV.setVisibility(View.GONE);
		    bonusesSumTV.setVisibility(View.GONE);
	    }
	    // Total is sum plus delivery minus bonuses, for example 1000 + 300 - 150 = 1150. Delivery
	    // is added even when the flag above hides the delivery views.
	    totalSumTV.setText(context.getString(R.string.string__price_currency_int, orderSummaryInfo.getSum() + orderSummaryInfo.getDeliverySum() - orderSummaryInfo.getBonusSpentAmount()));
    }
}
