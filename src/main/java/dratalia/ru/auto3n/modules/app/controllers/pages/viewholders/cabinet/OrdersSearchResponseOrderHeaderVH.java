/*
 * Binds the header row of one order in the order search results. It shows the order date, number
 * and total, and leaves a tag that the shared click listener uses to know which order was tapped.
 * The holder is created through newInstance with the listener attached once; bind then refreshes
 * the texts and the tag for each OrdersSearchResponseHeaderItem.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.cabinet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.BaseViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_orders.OrdersSearchResponseHeaderItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.OrderInfo;

public class OrdersSearchResponseOrderHeaderVH extends BaseViewHolder<OrdersSearchResponseHeaderItem> {

    public static final String TAG = "OrdersSearchResponseOrderHeaderVH";

    private TextView date;
    private TextView number;
    private TextView price;

    /**
     * Private so that inflation and listener wiring go through newInstance.
     */
    private OrdersSearchResponseOrderHeaderVH(@NonNull View itemView, View.OnClickListener listener) {
        super(itemView);
        this.date = itemView.findViewById(R.id.id__cabinet_page_fragment__orders__search_response_header__date);
        this.number = itemView.findViewById(R.id.id__cabinet_page_fragment__orders__search_response_header__order_number);
        this.price = itemView.findViewById(R.id.id__cabinet_page_fragment__orders__search_response_header__order_sum);

        itemView.setOnClickListener(listener);
    }

    public static OrdersSearchResponseOrderHeaderVH newInstance(ViewGroup parent, View.OnClickListener listener) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.view__cabinet_page_fragment__orders__search_response_header, parent, false);
        return new OrdersSearchResponseOrderHeaderVH(view, listener);
    }

    @Override
    public void bind(OrdersSearchResponseHeaderItem item) {
        super.bind(item);
        Context context = itemView.getContext();
        OrderInfo orderInfo = item.getData();

        date.setText(orderInfo.getOrderDate().getDate());
        // A zero or negative total hides the price view instead of showing a zero amount.
        if (orderInfo.getPrice() > 0) {
            price.setVisibility(View.VISIBLE);
            // The price is cast to int, so 1999.9 is shown as 1999.
            price.setText(context.getString(R.string.string__price_currency, (int) orderInfo.getPrice()));
        } else {
            price.setVisibility(View.GONE);
        }
        number.setText(orderInfo.getOrderNumber());

        // The tag is a three-element array: the order number, the order id as text, and null in
        // the third slot. The click listener passed to newInstance receives it through the view's
        // tag.
        itemView.setTag(new String[]{orderInfo.getOrderNumber(), String.valueOf(orderInfo.getOrderId()), null});
    }

}
