/*
 * Lists a detail's variants for selection, headed by a "not selected" row for choosing none.
 * setData copies the given list and puts null at its head to stand for that row. Binding shows the
 * done icon only on the row at currentDoneIndex.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.VariantsSelectionWithDoneIconViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleDetailVariantsInfo;

public class DetailsSchemeDetailVariantsAdapter extends RecyclerView.Adapter<VariantsSelectionWithDoneIconViewHolder> {

    /**
     * The adapter's own copy with null at index 0, or null when setData was given null.
     */
    private List<VehicleDetailVariantsInfo.VehicleDetailVariant> variants;
    /**
     * Captured in onCreateViewHolder for the placeholder text, so binding relies on a holder
     * having been created first.
     */
    private Context context;

    private View.OnClickListener onItemClickListener;

    /**
     * Starts at 0, which is the placeholder row.
     */
    private int currentDoneIndex = 0;

    public DetailsSchemeDetailVariantsAdapter(List<VehicleDetailVariantsInfo.VehicleDetailVariant> data, View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        setData(data);
    }

    public void setData(List<VehicleDetailVariantsInfo.VehicleDetailVariant> list) {
        // The null placeholder is inserted into a copy, so the caller's list stays as it was.
        if (list != null) {
            list = new ArrayList<>(list);
            list.add(0, null);
        }

        // The old list is always an earlier internal copy, so clearing it leaves callers' lists
        // alone; nothing is notified here.
        if (variants != null) {
            variants.clear();
        }
        variants = list;
    }

    @NonNull
    @Override
    public VariantsSelectionWithDoneIconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View cv = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view__parameters_search_dialog_page__item, parent, false);
        return new VariantsSelectionWithDoneIconViewHolder(cv);
    }

    @Override
    public void onBindViewHolder(@NonNull VariantsSelectionWithDoneIconViewHolder holder, int position) {

        VehicleDetailVariantsInfo.VehicleDetailVariant item = variants.get(position);

        // INVISIBLE keeps the icon's space on unselected rows, so titles stay aligned.
        if (currentDoneIndex == position) {
            holder.mDoneIcon.setVisibility(View.VISIBLE);
        } else {
            holder.mDoneIcon.setVisibility(View.INVISIBLE);
        }

        if (item != null) {

            holder.mTitle.setText(item.getName());

            // Only real variants get the SSD tag and the click listener; the placeholder row takes
            // back the listener that a reused row may carry.
            holder.itemView.setTag(item.getSSD());
            holder.itemView.setOnClickListener(onItemClickListener);
        } else {
            holder.mTitle.setText(context.getString(R.string.string__not_selected));
            holder.itemView.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        return variants != null ? variants.size() : 0;
    }
}
