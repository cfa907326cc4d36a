/*
 * Shows an order card as a flat RecyclerView list of mixed rows: parameters, section subheads,
 * order items, a payment-done banner and a fallback text row. onCreateViewHolder picks a layout
 * and holder from the view type. onBindViewHolder casts the item at the position to the model that
 * matches that type, so getItemViewType from BaseAdapter must map each item class to these ids.
 * Order items and unknown types are bound by BaseAdapter. bindPaymentDone inserts one payment
 * banner at the top once the list has data.
 */
package dratalia.ru.auto3n.modules.app.models.adapters.order_card;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.order.ItemPaymentDone;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.BaseViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.DynamicAttributesViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SimpleTextItemViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.cabinet.CabinetPageOrderCardOrderItemVH;
import dratalia.ru.auto3n.modules.app.models.adapters.BaseAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.BaseViewHolderItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_order_card.OrderCardItemParameter;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_order_card.OrderCardItemSubhead;

public class CabinetOrderCardAdapter extends BaseAdapter<BaseViewHolder> {

    private static String LOG_TAG = "CabinetOrderCardAdapter";

    // View types handled besides OrderCardItemIds
    private static final int ORDER_ITEM = 2;
    /**
     * These ids share one switch with OrderCardItemIds (10 and 11), so all four values must stay
     * distinct.
     */
    private static final int PAYMENT_DONE = 104;

    /**
     * Taken from the parent in onCreateViewHolder and used to format subhead prices during
     * binding.
     */
    private Context context;
    private View.OnClickListener onProductClickListener;
    private View.OnClickListener onSchemeBtnClickListener;
    private View.OnClickListener onUsedInfoBtnClickListener;

    public CabinetOrderCardAdapter(View.OnClickListener onProductClickListener, View.OnClickListener onSchemeBtnClickListener, View.OnClickListener onUsedInfoBtnClickListener, ArrayList<BaseViewHolderItem> items) {
        super();
        this.onProductClickListener = onProductClickListener;
        this.onSchemeBtnClickListener = onSchemeBtnClickListener;
        this.onUsedInfoBtnClickListener = onUsedInfoBtnClickListener;
        // A null list becomes a new empty list; a non-null one is kept by reference and changed in
        // place by bindPaymentDone.
        this.items = items == null ? new ArrayList<>() : items;
    }

    /**
     * Adds the banner only if the list is non-empty and holds no ItemPaymentDone yet, so repeated
     * calls add at most one; the sum becomes text, e.g. 1500 becomes "1500".
     */
    public void bindPaymentDone(int sum) {
        if (items.isEmpty()) return;
        boolean isBinded = false;
        for (int iii = 0; iii < items.size(); iii++) {
            if (items.get(iii) instanceof ItemPaymentDone) {
                isBinded = true;
                break;
            }
        }

        if (!isBinded) {
            items.add(0, new ItemPaymentDone(String.valueOf(sum)));
            // Reporting only the inserted top row lets the existing rows shift down without a full
            // rebind.
            notifyItemInserted (0);
        }
    }

    /**
     * Same rules as the int overload, but the text is passed through unchanged.
     */
    public void bindPaymentDone(String sum) {
        if (items.isEmpty()) return;
        boolean isBinded = false;
        for (int iii = 0; iii < items.size(); iii++) {
            if (items.get(iii) instanceof ItemPaymentDone) {
                isBinded = true;
                break;
            }
        }

        if (!isBinded) {
            items.add(0, new ItemPaymentDone(sum));
            notifyItemInserted (0);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        BaseViewHolder holder;
        this.context = parent.getContext();

        switch (itemType) {
            case OrderCardItemIds.PARAMETER: {
                View parameterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view__product_card_page_fragment__dynamic_parameter_card_item, parent, false);
                holder = new DynamicAttributesViewHolder(parameterView);
            } break;

            case OrderCardItemIds.SUBHEAD: {
                View subheadView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view__cabinet_page_fragment__order_card__subhead, parent, false);
                holder = new CabinetOrderCardSubheadVH(subheadView);
            } break;

            case ORDER_ITEM: {
                // The holder's own factory builds it and wires the three click listeners and this
                // adapter.
                holder = CabinetPageOrderCardOrderItemVH.newInstance(parent, this.onProductClickListener, this.onSchemeBtnClickListener, onUsedInfoBtnClickListener, this);
            } break;

            case PAYMENT_DONE: {
                View paymentDoneView = LayoutInflater.from(parent.getContext()).inflate(R.layout.aa_item_payment_done2, parent, false);
                holder = new HolderPaymentDone(paymentDoneView);
            } break;

            default:
                // Any type not listed falls back to a plain text row.
                holder = SimpleTextItemViewHolder.newInstance(parent);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (getItemViewType(position)) {

            case OrderCardItemIds.PARAMETER: {
                OrderCardItemParameter item = (OrderCardItemParameter) this.items.get(position);
                DynamicAttributesViewHolder vh = (DynamicAttributesViewHolder) holder;
                // Last in its section means the final item or the item before a subhead; the size
                // check runs first, so get(position+1) is never called past the end. With 3 items,
                // position 2 is last because the size equals 3.
                boolean isLastInSection = this.items.size() == position+1 || (this.items.get(position+1) instanceof OrderCardItemSubhead);
                vh.doItem(item, isLastInSection);
            } break;

            case OrderCardItemIds.SUBHEAD: {
                CabinetOrderCardSubheadVH vh = (CabinetOrderCardSubheadVH) holder;
                OrderCardItemSubhead item = (OrderCardItemSubhead) this.items.get(position);

                // Only a positive price shows the total, cast to int before formatting; zero or
                // below hides the view with GONE, so it takes no space.
                if(item.getPrice() > 0) {
                    vh.totalSum.setVisibility(View.VISIBLE);
                    vh.totalSum.setText(context.getString(R.string.string__price_currency_int, (int) item.getPrice()));
                } else {
                    vh.totalSum.setVisibility(View.GONE);
                }
            } break;

            case ORDER_ITEM: {
                super.onBindViewHolder(holder, position);
            } break;

            case PAYMENT_DONE: {
                ItemPaymentDone item = (ItemPaymentDone) this.items.get(position);
                HolderPaymentDone holderPaymentDone = (HolderPaymentDone) holder;
                // The description is parsed as HTML, so markup in it is rendered as formatting.
                holderPaymentDone.description.setText(Html.fromHtml(item.getDescription()));
            } break;

            default: {
                super.onBindViewHolder(holder, position);
            } break;
        }
    }

    /**
     * Holder for the payment-done row, which keeps only its description text view.
     */
    private class HolderPaymentDone extends BaseViewHolder {
        TextView description;
        HolderPaymentDone(View convertView) {
            super(convertView);
            this.description = (TextView) convertView.findViewById(R.id.description);
        }
    }

    /**
     * Holder for a subhead, which keeps only the total-sum view that binding fills.
     */
    private class CabinetOrderCardSubheadVH extends BaseViewHolder {

        TextView totalSum;

        CabinetOrderCardSubheadVH(View convertView) {
            super(convertView);
            totalSum = (TextView) convertView.findViewById(R.id.id__view__cabinet_page_fragment__order_card__subhead_total_sum);
        }
    }


}
