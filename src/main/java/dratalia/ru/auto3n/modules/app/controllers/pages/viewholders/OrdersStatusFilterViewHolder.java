/*
 * Lets the user switch order statuses on or off in a dialog and passes the enabled ones to a
 * Callback. setData builds one filter item per distinct status found in the orders. It must run
 * before the filter button is tapped, because showDialog and getEnabledStatuses loop over those
 * items. Before the dialog opens, each item saves its enabled flag. Cancelling the dialog or
 * pressing the negative button rolls the flags back. The positive button sends the enabled
 * statuses to the callback and shows the marker when at least one status is switched off.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.adapters.OrderStatusFilterAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.OrdersStatusFilterItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.OrderInfo;

public class OrdersStatusFilterViewHolder implements View.OnClickListener {

    private View itemView;
    private ImageView marker;
    /**
     * Stays null until setData runs. Each setData call replaces it with new items, so earlier
     * toggles are not kept.
     */
    private ArrayList<OrdersStatusFilterItem> items;
    private AlertDialog dialog;
    private OrdersStatusFilterViewHolder.Callback callback;

    public OrdersStatusFilterViewHolder(View itemView, OrdersStatusFilterViewHolder.Callback callback) {
        this.itemView = itemView;
        this.callback = callback;
        ImageButton filterBtn = (ImageButton) this.itemView.findViewById(R.id.id__orders__filter_button);
        this.marker = (ImageView) this.itemView.findViewById(R.id.id__orders_filters_were_modified_marker);

        filterBtn.setOnClickListener(this);
    }

    /**
     * Removes duplicates with contains, so the result depends on OrdersStatusFilterItem equality.
     * For example, orders with statuses A, B, A give two items, A then B, in first-seen order. A
     * null list fails in the loop.
     */
    public void setData(List<OrderInfo> data) {
        items = new ArrayList<>();
        for (OrderInfo oi : data) {
            OrdersStatusFilterItem item = new OrdersStatusFilterItem(oi.getOrderStatus());
            if (!items.contains(item)) {
                items.add(item);
            }
        }

    }
    public void setVisible(boolean isVisible) {
        itemView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Keeps item order. It needs setData to have run first, because it loops over items without a
     * null check.
     */
    public ArrayList<OrderInfo.OrderStatus> getEnabledStatuses() {
        ArrayList<OrderInfo.OrderStatus> statuses = new ArrayList<>();
        for (OrdersStatusFilterItem item : items) {
            if (item.isEnabled()) {
                statuses.add(item.getOrderStatus());
            }
        }
        return statuses;
    }

    public void dismissDialog() {
        if (this.dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Turns every status back on and hides the marker. The callback is not told, so the owner has
     * to refresh its own list.
     */
    public void clear() {
        if (this.items != null) {
            for (OrdersStatusFilterItem item : items) {
                item.setEnabled(true);
            }
        }
        if (marker != null) {
            marker.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        showDialog();
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(callback.getActivity(), R.style.AlertDialogTheme);
        View dialogLayout = callback.getActivity().getLayoutInflater().inflate(R.layout.dialog__order_status_filter, null);

        builder.setView(dialogLayout);

        this.dialog = builder.create();

        // Runs when the dialog is cancelled (for example with the back key), so toggles made in
        // the dialog are undone just as with the negative button.
        this.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                restoreFilters();
            }
        });

        Button negativeButton = (Button) dialogLayout.findViewById(R.id.id_negative_button);
        Button positiveButton = (Button) dialogLayout.findViewById(R.id.id_positive_btn);
        RecyclerView filtersRecyclerView = (RecyclerView) dialogLayout.findViewById(R.id.id_recycler_view);

        negativeButton.setOnClickListener(onDialogButtonsClickListener);
        positiveButton.setOnClickListener(onDialogButtonsClickListener);

        filtersRecyclerView.setLayoutManager(new LinearLayoutManager(callback.getContext()));
        // The adapter gets the same item objects, so toggling a row changes items directly. That
        // is why the snapshot below is needed.
        filtersRecyclerView.setAdapter(new OrderStatusFilterAdapter(items));

        // The snapshot is taken every time the dialog opens. restoreFilters therefore returns to
        // the state from when this dialog was shown, not to the original state.
        for (OrdersStatusFilterItem item : items) {
            item.saveEnabled();
        }

        this.dialog.show();
    }

    /**
     * One listener serves both dialog buttons and tells them apart by view id.
     */
    private View.OnClickListener onDialogButtonsClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.id_positive_btn:
                    ArrayList<OrderInfo.OrderStatus> enabledStatus = getEnabledStatuses();
                    callback.filterByStatus(enabledStatus);
                    // For example, with 3 statuses and 2 enabled, 2 != 3 and the marker shows.
                    // With all 3 enabled it is hidden.
                    marker.setVisibility(enabledStatus.size() != items.size() ? View.VISIBLE : View.INVISIBLE);
                    break;
                case R.id.id_negative_button:
                    restoreFilters();
                    break;
            }
            // Both branches end here. dismiss does not fire the cancel listener, so the filters
            // are not restored a second time.
            dismissDialog();
        }
    };

    /**
     * Public and null-safe, so the owner can roll back before setData has ever run.
     */
    public void restoreFilters() {
        if (this.items == null) {
            return;
        }
        for (OrdersStatusFilterItem item : items) {
            item.restoreEnabled();
        }
    }

    /**
     * getActivity supplies the dialog builder and the layout inflater. getContext supplies the
     * list's layout manager.
     */
    public interface Callback {
        void filterByStatus(ArrayList<OrderInfo.OrderStatus> enabledStatuses);
        Activity getActivity();
        Context getContext();
    }
}
