/*
 * Shows a list of orders as cards in a RecyclerView, one card per OrderInfo. setOrdersData wraps
 * each OrderInfo in a CabinetPageOrderInfoItem and refreshes the whole list. onBindViewHolder then
 * fills each card with the order number, date, price and status, and makes the card clickable. One
 * click listener, given to the constructor, is shared by every card, which is why each card
 * carries a tag telling which order it shows.
 */
package dratalia.ru.auto3n.modules.app.models.adapters.orders_list_in_cabinet;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_page.CabinetPageOrderInfoItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.OrderInfo;

public class CabinetOrdersPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static String LOG_TAG = "CabinetOrders";
    private static final int TYPE_SEARCH_FIELD = 0;
    private static final int TYPE_ORDER = 1;

    /**
     * Starts empty and is only changed by setOrdersData, which either replaces or extends it.
     */
    private List<CabinetPageOrderInfoItem> mOrders = new ArrayList<>();
    private View.OnClickListener onUserOrderItemClickListener;



    public CabinetOrdersPageAdapter(View.OnClickListener onUserOrderItemClickListener) {
        this.onUserOrderItemClickListener=onUserOrderItemClickListener;
    }

    /**
     * Every row gets the same order card layout and viewType is not read, which fits
     * getItemViewType returning one type for all rows.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view__cabinet_page_fragment__user_order_card_card_item,
                        parent, false);
        return new CabinetOrdersPageOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if( holder instanceof CabinetOrdersPageOrderViewHolder) {
            CabinetOrdersPageOrderViewHolder orderVH = ((CabinetOrdersPageOrderViewHolder) holder);
            CabinetPageOrderInfoItem orderItem = getItem(position);
            // The order number is parsed as HTML, so markup in it is rendered rather than shown as
            // text; the raw string is what goes into the tag below.
            orderVH.mOrderNumber.setText(Html.fromHtml(orderItem.getOrderInfo().getOrderNumber()));
            orderVH.mDeliveryDate.setText(orderItem.getOrderInfo().getOrderDate().getDate());

            // The price is truncated to an int before the check, so any price below 1, such as
            // 0.75, counts as zero and hides the price. INVISIBLE rather than GONE keeps the
            // price's space, so cards with and without a price line up.
            if((int) orderItem.getOrderInfo().getPrice() == 0) {
                orderVH.mPrice.setVisibility(View.INVISIBLE);
            }
            else {
                orderVH.mPrice.setVisibility(View.VISIBLE);
                // The truncated price is the format argument of string__price_currency, so 1499.9
                // is shown as 1499.
                orderVH.mPrice.setText(orderVH.mPrice.getContext().getString(R.string.string__price_currency,(int) orderItem.getOrderInfo().getPrice()));
            }
            // Only the text colour depends on the status here: the first three statuses get
            // text_color_12 and the listed others text_color_5. The status text itself is set
            // after the switch.
            switch (orderItem.getOrderInfo().getOrderStatus()) {
                case STATUS_ORDER_NEW_ORDER:
                case STATUS_ORDER_NEED_TO_CONFIRMATION:
                case STATUS_ORDER_PAYMENT_AWAITING:
                    orderVH.mStatusInfo.setTextColor(orderVH.itemView.getResources().getColor(R.color.color__text_color_12));
                    break;
                case STATUS_ORDER_IN_WORK:
                case STATUS_ORDER_CANCELED:
                case STATUS_ORDER_FINISHED:
                case STATUS_ORDER_TO_ENSURING:
                case STATUS_ORDER_REQUIRES_PAYMENT_BEFORE_SHIPMENT:
                case STATUS_ORDER_READY_FOR_SHIPMENT:
                case STATUS_ORDER_SHIPMENT:
                case STATUS_ORDER_REQUIRES_PAYMENT_AFTER_SHIPMENT:
                case STATUS_ORDER_ARCHIVED:
                    orderVH.mStatusInfo.setTextColor(orderVH.itemView.getResources().getColor(R.color.color__text_color_5));
                    break;
                default:
                    orderVH.mStatusInfo.setText("Не определен");
                    break;
            }
            String statusString = orderItem.getOrderInfo().getOrderStatus().toString();
            orderVH.mStatusInfo.setText(statusString);
            // The tag is a three-element array holding the order number, the order id as a string,
            // and null in the third slot, so the shared listener can tell which order the clicked
            // view belongs to.
            orderVH.itemView.setTag(new String[]{orderItem.getOrderInfo().getOrderNumber(),
                    String.valueOf(orderItem.getOrderInfo().getOrderId()), null});
            orderVH.itemView.setOnClickListener(onUserOrderItemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return mOrders.size();
    }

    public int getItemViewType(int position) {
            return TYPE_ORDER;
    }

    private CabinetPageOrderInfoItem getItem(int position) {
        return mOrders.get(position);
    }

    /**
     * Null data is ignored with no refresh. With isNewData true the list is replaced by the new
     * orders; with false they are appended, so 10 loaded orders plus a page of 10 give 20 rows.
     * Either way the whole list is rebound through notifyDataSetChanged.
     */
    public void setOrdersData(List<OrderInfo> data, boolean isNewData) {
        if(mOrders != null && data != null) {
            if(isNewData) mOrders.clear();
            for(OrderInfo order : data) {
                this.mOrders.add(new CabinetPageOrderInfoItem(order));
            }
            notifyDataSetChanged();
        }
    }

    public void setOrdersData(List<OrderInfo> data) {
        setOrdersData(data, true);
    }

    /**
     * Finds the four text views of one card once by id, so binding does not search the layout
     * again.
     */
    private class CabinetOrdersPageOrderViewHolder extends RecyclerView.ViewHolder{
        TextView mOrderNumber;
        TextView mDeliveryDate;
        TextView mStatusInfo;
        TextView mPrice;
        CabinetOrdersPageOrderViewHolder(@NonNull View itemView) {
            super(itemView);
            mOrderNumber = itemView.findViewById(R.id.id__view__cabinet_page_fragment__user_order_card_card_item__order_number);
            mDeliveryDate = itemView.findViewById(R.id.id__view__cabinet_page_fragment__user_order_card_card_item__order_delivery);
            mStatusInfo = itemView.findViewById(R.id.id__view__cabinet_page_fragment__user_order_card_card_item__order_status);
            mPrice = itemView.findViewById(R.id.id__view__cabinet_page_fragment__user_order_card_card_item__orser_price);
        }
    }
}
