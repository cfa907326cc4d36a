/*
 * Shows service offices grouped under subheads in a RecyclerView. Each row's type is turned into
 * an int in getItemViewType and back into a type in onCreateViewHolder to pick the layout and
 * holder. onBindViewHolder then fills subheads with text and passes office rows, together with the
 * shared click listener, to their own holder. The adapter keeps the caller's list by reference, so
 * changes to it must be reported through the adapter's notify methods.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ServiceOfficeViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SimpleTextItemViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.service_offices_page.ItemSOData;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.service_offices_page.ItemSOSubhead;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.service_offices_page.ItemServiceOffice;

public class ServiceOfficesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private View.OnClickListener onItemClickListener;
    private List<ItemServiceOffice> mDataSet;
    private static final String LOG_TAG = "ServiceOfficesAdapter";

    public ServiceOfficesAdapter(View.OnClickListener onItemClickListener, List<ItemServiceOffice> dataSet) {
        this.onItemClickListener = onItemClickListener;
        this.mDataSet = dataSet;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // The int comes from getItemViewType, so toInt and byInt must map each type back to
        // itself; an unmatched type falls back to a plain text row.
        switch (ItemServiceOffice.ItemType.byInt(viewType)) {
            case SUBHEAD:
                View subheadView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.view__service_offices_page_fragment__subhead, parent, false);
                viewHolder = new SubheadViewHolder(subheadView);
                break;
            case OFFICE:
                View officeView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.view__service_offices_page_fragment__office, parent, false);
                // Office rows are drawn flat, with no elevation.
                officeView.setElevation(0);
                viewHolder = new ServiceOfficeViewHolder(officeView);
                break;
            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.view__simple_text_item, parent, false);
                viewHolder = new SimpleTextItemViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ItemServiceOffice item = this.mDataSet.get(position);
        SubheadViewHolder subheadViewHolder;
        ServiceOfficeViewHolder serviceOfficeViewHolder;
        switch (item.getType()) {
            case SUBHEAD:
                ItemSOSubhead subheadItem = (ItemSOSubhead) item;
                subheadViewHolder = (SubheadViewHolder) holder;

                subheadViewHolder.textView.setText(subheadItem.getText());
                // The top spacing view appears only on a subhead at the very first position, so
                // later subheads get no extra gap.
                subheadViewHolder.marginTop.setVisibility(position==0?View.VISIBLE:View.GONE);
                break;
            case OFFICE:
                ItemSOData officeItem = (ItemSOData) item;
                serviceOfficeViewHolder = (ServiceOfficeViewHolder) holder;
                // The office holder does its own binding and receives the listener shared by all
                // office rows.
                serviceOfficeViewHolder.bindWithItem(officeItem, this.onItemClickListener);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return this.mDataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.mDataSet.get(position).getType().toInt();
    }


    /**
     * Holds the subhead text and the spacing view shown above the first subhead.
     */
    private class SubheadViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        View marginTop;

        SubheadViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.id__view__service_offices_page_fragment__subhead__text);
            marginTop = itemView.findViewById(R.id.id__view__service_offices_page_fragment__subhead__top_margin);
        }
    }
}
