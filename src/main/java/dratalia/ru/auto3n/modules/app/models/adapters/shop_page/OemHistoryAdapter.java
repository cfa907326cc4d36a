/*
 * Shows a list of history entries whose layout depends on each entry's type string.
 * getItemViewType maps VIN, FRAME and BRAND_OEM to a titled card, OEM to a card with only a code,
 * and anything else to a plain text holder. onBindViewHolder fills the chosen card, sets the same
 * click listener on every row and puts the entry on the view as its tag. The list passed in is
 * held, not copied.
 */
package dratalia.ru.auto3n.modules.app.models.adapters.shop_page;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SimpleTextItemViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.pojo.USHistoryItem;

public class OemHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<USHistoryItem> mDataset;
    private final int TYPE_ITEM = 1;
    private final int TYPE_OEM_CODE_ITEMS = 16;

    private View.OnClickListener onItemClickListener;

    public OemHistoryAdapter(List<USHistoryItem> dataset, View.OnClickListener onItemClickListener) {
        this.mDataset = dataset;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // 17 is the result for a null list or an unlisted type; it matches neither constant, so
        // onCreateViewHolder hands out a SimpleTextItemViewHolder.
        int item_type = 17;
        if(mDataset != null) {
            switch (mDataset.get(position).type) {
                case "VIN":
                case "FRAME":
                case "BRAND_OEM":
                    item_type = TYPE_ITEM;
                    break;
                case "OEM":
                    item_type = TYPE_OEM_CODE_ITEMS;
                    break;
            }
        }
        return item_type;
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        switch (viewType) {
            case TYPE_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view__oem_search__search_field__history_card_item, parent, false);
                return new OemHistoryViewHolder(view);
            case TYPE_OEM_CODE_ITEMS:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view__oem_search__search_field__history_card_item_two, parent, false);
                return new OEMWithoutTitleVHolder(view);
            default:
                return SimpleTextItemViewHolder.newInstance(parent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The view type is recomputed from the item with the same mapping used to create the
        // holder, which is what lets the casts below hold.
        int viewType = getItemViewType(position);
        USHistoryItem item = (mDataset.get(position));
        switch (viewType) {
            case TYPE_ITEM:
                final OemHistoryViewHolder humeHolder = (OemHistoryViewHolder) holder;
                switch (item.type) {
                    case "VIN":
                    case "FRAME":
                        // VIN and FRAME values are shown upper-cased, so a value stored in lower
                        // case shows in capitals. The description row is hidden with GONE when
                        // empty, so the card shrinks to the title.
                        humeHolder.mTitle.setText(item.value.toUpperCase());
                        if (!TextUtils.isEmpty(item.description)) {
                            humeHolder.mDescription.setVisibility(View.VISIBLE);
                            humeHolder.mDescription.setText(item.description);
                        } else {
                            humeHolder.mDescription.setVisibility(View.GONE);
                        }
                        break;
                    case "BRAND_OEM":
                        // BRAND_OEM shows its value as stored and always shows the description
                        // row, even when the description is empty.
                        humeHolder.mTitle.setText(item.value);
                        humeHolder.mDescription.setVisibility(View.VISIBLE);
                        humeHolder.mDescription.setText(item.description);
                        break;
                }
                break;
            case TYPE_OEM_CODE_ITEMS:
                final OEMWithoutTitleVHolder oemWithoutTitleVHolder = (OEMWithoutTitleVHolder) holder;
                switch (item.type) {
                    case "OEM":
                        oemWithoutTitleVHolder.mTitle.setText(item.value);
                        break;
                }
        }
        // Rows of every type, including the fallback, get the listener and carry their
        // USHistoryItem as the tag, so the listener can read the entry from the clicked view.
        holder.itemView.setOnClickListener(onItemClickListener);
        holder.itemView.setTag(mDataset.get(position));
    }

    /**
     * Empties the list given to the constructor, which the caller shares, and redraws an empty
     * list.
     */
    public void clear() {
        this.mDataset.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Replaces the listener for rows bound after this call; rows already bound keep the old one
     * until they are bound again.
     */
    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class OemHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitle;
        public TextView mDescription;

        public OemHistoryViewHolder(View view) {
            super(view);
            mTitle = view.findViewById(R.id.id__view__oem_search__search_field__history_card_item__vendor_code);
            mDescription = view.findViewById(R.id.id__view__oem_search__search_field__history_card_item__vendor_brand_year);
        }
    }

    public static class OEMWithoutTitleVHolder extends RecyclerView.ViewHolder {
        public TextView mTitle;

        public OEMWithoutTitleVHolder(View view) {
            super(view);
            mTitle = view.findViewById(R.id.id__view__oem_search__search_field__history_card_item__vendor_code_two);
        }
    }
}
