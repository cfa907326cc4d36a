/*
 * Shows one row per order status filter, with the status name, an optional comment line and a
 * switch that edits the item's enabled flag in place. A single shared listener finds the item to
 * change through the switch's tag. Because of this, getItems returns the same list with the user's
 * choices already applied.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.OrdersStatusFilterItem;

public class OrderStatusFilterAdapter extends RecyclerView.Adapter<OrderStatusFilterAdapter.OrderStatusFilterViewHolder> {

    private ArrayList<OrdersStatusFilterItem> items;
    private int positionBlocked;


    public OrderStatusFilterAdapter(ArrayList<OrdersStatusFilterItem> items){
        this.items = items;
    }

    @NonNull
    @Override
    public OrderStatusFilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderStatusFilterViewHolder(LayoutInflater.from(
                parent.getContext()).inflate(R.layout.view__order_status_filter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderStatusFilterViewHolder holder, int position) {
        OrdersStatusFilterItem item = items.get(position);
        // The listener is detached before setChecked so that restoring a recycled row's state is
        // not written into the item that row showed before. It is reattached at the end, after the
        // tag points to the new item.
        holder.aSwitch.setOnCheckedChangeListener(null);
        holder.aSwitch.setChecked(item.isEnabled());
        holder.statusTV.setText(item.getOrderStatus().toString());
        String comment = item.getOrderStatus().getComment(holder.itemView.getContext());
        if(comment != null){
            holder.statusCommentTV.setText(comment);
            holder.statusCommentTV.setVisibility(View.VISIBLE);
        }else {
            holder.statusCommentTV.setVisibility(View.GONE);
        }
        // Only the last row hides its divider: with 4 items, position 3 gets GONE and positions 0
        // to 2 stay visible.
        holder.divider.setVisibility(position == items.size()-1 ? View.GONE : View.VISIBLE);
        // Ties the switch to this position's item so the shared listener below knows which item to
        // update.
        holder.aSwitch.setTag(item);
        holder.aSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Shared by every row. It reads the item from the switch tag, which onBindViewHolder sets
     * before attaching this listener, and sets the flag on that item directly.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener
            = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ((OrdersStatusFilterItem) buttonView.getTag()).setEnabled(isChecked);
        }
    };

    class OrderStatusFilterViewHolder extends RecyclerView.ViewHolder{
        TextView statusTV;
        TextView statusCommentTV;
        Switch aSwitch;
        View divider;

        OrderStatusFilterViewHolder(View view){
            super(view);
            statusTV = (TextView) view.findViewById(R.id.id_status);
            statusCommentTV = (TextView) view.findViewById(R.id.id_status_comment);
            aSwitch = (Switch) view.findViewById(R.id.id_switch);
            divider = view.findViewById(R.id.id_divider);
        }
    }

    public ArrayList<OrdersStatusFilterItem> getItems() {
        return items;
    }
}
