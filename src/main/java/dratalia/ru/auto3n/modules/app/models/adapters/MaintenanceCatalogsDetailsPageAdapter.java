/*
 * Lists maintenance applicability entries in a RecyclerView, one row per entry, showing the
 * product title of its OEM item and, when present, its variant name. Each entry is kept as its
 * row's tag, so the single click listener set on every row can tell which entry was tapped.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.MaintenanceApplicability;

public class MaintenanceCatalogsDetailsPageAdapter extends RecyclerView.Adapter<MaintenanceCatalogsDetailsPageAdapter.DetailItemVH> {

    private ArrayList<MaintenanceApplicability> dataSet;
    private View.OnClickListener onItemClickListener;


    public MaintenanceCatalogsDetailsPageAdapter(ArrayList<MaintenanceApplicability> dataSet, View.OnClickListener onItemClickListener) {
        // Keeps the caller's list by reference, so later changes to it reach the screen only after
        // the adapter is notified.
        this.dataSet = dataSet;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Item`s class
     ************************************************************************************/
    class DetailItemVH extends RecyclerView.ViewHolder {

        TextView detail;
        TextView variant;

        DetailItemVH(@NonNull View itemView) {
            super(itemView);
            detail = itemView.findViewById(R.id.id__detail_name);
            variant = itemView.findViewById(R.id.id__variant_name);
        }
    }

    @NonNull
    @Override
    public DetailItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DetailItemVH detailItemVH = new DetailItemVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.view__maintenance_catalogs_details_item, parent, false));
        // The same listener is attached once per holder and reused across recycling; the tag set
        // in onBindViewHolder tells the rows apart.
        detailItemVH.itemView.setOnClickListener(onItemClickListener);
        return detailItemVH;
    }

    @Override
    public void onBindViewHolder(@NonNull DetailItemVH holder, int position) {
        MaintenanceApplicability applicability = dataSet.get(position);
        String detailTitle = applicability.getOemItem().getProduct().getTitle();

        holder.detail.setText(detailTitle);

        // TextUtils.isEmpty treats null and "" alike, and visibility is set in both branches so a
        // recycled row doesn't keep an earlier variant.
        if (TextUtils.isEmpty(applicability.getVariantName())) {
            holder.variant.setVisibility(View.GONE);
        } else {
            holder.variant.setVisibility(View.VISIBLE);
            holder.variant.setText(applicability.getVariantName());
        }

        holder.itemView.setTag(applicability);
    }

    @Override
    public int getItemCount() {
        return dataSet != null ? dataSet.size() : 0;
    }
}
