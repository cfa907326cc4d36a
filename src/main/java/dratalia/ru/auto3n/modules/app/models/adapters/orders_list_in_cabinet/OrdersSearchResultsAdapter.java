/*
 * Builds a flat list for order search results in which each order is followed by its products.
 * setData turns every OrderInfo into a header row and then one product row per OEM item, and
 * onCreateViewHolder creates the matching holder for each row kind. The click listeners live in
 * fields set through the setters and are handed to the holders when they are created.
 */
package dratalia.ru.auto3n.modules.app.models.adapters.orders_list_in_cabinet;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.BaseViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SimpleTextItemViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.cabinet.CabinetPageOrderCardOrderItemVH;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.cabinet.OrdersSearchResponseOrderHeaderVH;
import dratalia.ru.auto3n.modules.app.models.adapters.BaseAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_order_card.OrderCardItemProduct;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_orders.OrdersSearchResponseHeaderItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.OrderInfo;

public class OrdersSearchResultsAdapter extends BaseAdapter<BaseViewHolder> {
    private View.OnClickListener onUsedInfoClickListener;
    private View.OnClickListener onSchemeBtnClickListener;
    private View.OnClickListener onProductClickListener;
    private View.OnClickListener onOrderClickListener;

    
    /**
     * Any view type other than the two row kinds falls back to a simple text holder. The listeners
     * passed are the field values at the moment of creation, so a listener set later is not handed
     * to holders that already exist.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder bs;
        switch (viewType) {
            case OrdersSearchResultsItemIds.ORDER_HEADER:
                bs = OrdersSearchResponseOrderHeaderVH.newInstance(parent, this.onOrderClickListener);
                break;
            case OrdersSearchResultsItemIds.ORDER_PRODUCT_ITEM:
                bs = CabinetPageOrderCardOrderItemVH.newInstance(parent, onProductClickListener, onSchemeBtnClickListener, onUsedInfoClickListener, this);
                break;
            default:
                bs = SimpleTextItemViewHolder.newInstance(parent);
        }
        return bs;
    }
    

    /**
     * The row list is rebuilt from scratch on each call, replacing the previous one. For example,
     * order A with two OEM items and order B with none give four rows: header A, product, product,
     * header B.
     */
    public void setData(List<OrderInfo> data) {
        this.items = new ArrayList<>();
        for(OrderInfo info : data) {
            this.items.add(new OrdersSearchResponseHeaderItem(info));
            for(OEMItem item : info.getOemItems()) {
                this.items.add(new OrderCardItemProduct(item));
            }
        }
        notifyDataSetChanged();
    }

    public void setOnProductClickListener(View.OnClickListener onProductClickListener) {
        this.onProductClickListener = onProductClickListener;
    }

    public void setOnSchemeBtnClickListener(View.OnClickListener onSchemeBtnClickListener) {
        this.onSchemeBtnClickListener = onSchemeBtnClickListener;
    }

    public void setOnOrderClickListener(View.OnClickListener onOrderClickListener) {
        this.onOrderClickListener = onOrderClickListener;
    }

    public void setOnUsedInfoClickListener(View.OnClickListener onUsedInfoClickListener) {
        this.onUsedInfoClickListener = onUsedInfoClickListener;
    }
}
