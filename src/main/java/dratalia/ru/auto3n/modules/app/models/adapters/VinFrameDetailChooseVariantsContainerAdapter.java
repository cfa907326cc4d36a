/*
 * Lists the detail variants for a VIN or frame choice, and any variant row can expand with a
 * description row placed right after it. setData turns each VehicleDetail into a numbered selector
 * item. showMoreInfoItemByIndex inserts a more-info item at index + 1 and marks that selector
 * opened. hideMoreInfoItem removes every more-info item and closes the selector in front of each
 * one. Click listeners live on the adapter and are attached at bind time, and the view tag carries
 * either the variant index or the more-info item itself.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleUnit;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_choose_variants.VinFrameChooseVariants;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_choose_variants.VinFrameChooseVariantsMoreInfoItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_choose_variants.VinFrameChooseVariantsSelectorItem;

public class VinFrameDetailChooseVariantsContainerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list, so the size checks in isShown and the show/hide methods have a list
     * to read.
     */
    private ArrayList<VinFrameChooseVariants> mDataset = new ArrayList<>();

    /**
     * Captured in onCreateViewHolder and used for string formatting when binding.
     */
    private Context context;

    public VinFrameDetailChooseVariantsContainerAdapter(
            ArrayList<VehicleUnit.VehicleDetail> objects) {
        setData(objects);
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list reports the UNDEFINED state type.
        if (mDataset.size() == 0) return VinFrameChooseVariants.States.UNDEFINED.toInt();
        else return mDataset.get(position).getState().toInt();
    }

    @Override
    public int getItemCount() {
        return mDataset == null ? 0 : mDataset.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {

        context = parent.getContext();

        // These raw ints must equal toInt() of the selector and more-info states. Any other view
        // type makes this method return null.
        switch (viewType) {
            case 1://variant item
                return new VinFrameDetailChooseVariantsContainerVariantItemViewHolder(
                        LayoutInflater.from(context).inflate(
                                R.layout.view__vin_frame_detail_choose_page_fragment__variants_container_no_sel_item_card,
                                parent, false));
            case 16://more info item
                return new VinFrameDetailChooseVariantsContainerMoreInfoItemViewHolder(
                        LayoutInflater.from(context).inflate(
                                R.layout.view__vin_frame_detail_choose_page_fragment__variants_container_sel_item_card,
                                parent, false));
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        VinFrameChooseVariants item = mDataset.get(position);

        // Both row kinds read the OEM of the row's detail. An empty OEM changes the selector title
        // and the more-info row's stock line.
        String stock = item.getDetail().getDetail().getOem();

        switch (item.getState().toInt()) {
            case 1://variant item
                VinFrameDetailChooseVariantsContainerVariantItemViewHolder containerChoseItem = (VinFrameDetailChooseVariantsContainerVariantItemViewHolder) holder;
                VinFrameChooseVariantsSelectorItem choseItem = (VinFrameChooseVariantsSelectorItem) item;
                containerChoseItem.mVariant.setText(choseItem.getVariant());
                // With an OEM the title is the name and the OEM joined by the comma pattern.
                // Without one it is just the name.
                String title = TextUtils.isEmpty(stock) ? choseItem.getName() :
                        context.getString(R.string.string__concat_with_comma, choseItem.getName(), stock);
                containerChoseItem.mName.setText(title);
                containerChoseItem.mItem.setOnClickListener(onClickVariantItem);
                // The tag holds the zero-based variant index from setData, so the click listener
                // can tell which detail was tapped.
                containerChoseItem.mItem.setTag(choseItem.getVariantCount());
                break;
            case 16://more info item
                VinFrameDetailChooseVariantsContainerMoreInfoItemViewHolder containerMoreInfoItem = (VinFrameDetailChooseVariantsContainerMoreInfoItemViewHolder) holder;
                VinFrameChooseVariantsMoreInfoItem moreInfoItem = (VinFrameChooseVariantsMoreInfoItem) item;
                containerMoreInfoItem.mDescription.setText(moreInfoItem.getDescription());
                // The unavailable label shows only when the OEM is empty.
                containerMoreInfoItem.mNoStock.setVisibility(TextUtils.isEmpty(stock) ? View.VISIBLE : View.GONE);
                containerMoreInfoItem.mItem.setOnClickListener(onClickMoreInfoItem);
                // The tag carries the more-info item itself, including its detail, for the click
                // listener.
                containerMoreInfoItem.mItem.setTag(moreInfoItem);
                break;
        }
    }

    /**
     * Returns the opened flag for selector rows. Out-of-range positions and more-info rows give
     * false.
     */
    public boolean isShown(int position) {
        if (position >= 0 && position < mDataset.size()) {
            if (mDataset.get(position).getState() ==
                    VinFrameChooseVariants.States.VIN_FRAME_CHOOSE_VARIANTS_SELECTOR_ITEM) {
                return ((VinFrameChooseVariantsSelectorItem) mDataset.get(position)).isOpened();
            } else return false;
        } else return false;
    }

    public void hideMoreInfoItem() {
        for (int i = 0;
             i < mDataset.size();
             i++) {
            // A more-info row always sits right after its selector, so after removal the row at i
            // - 1 is that selector and gets closed. For example, in [V1, V2, M, V3] the M at 2 is
            // removed and V2 at 1 is closed. i is stepped back so the row that moved into i is
            // checked too.
            if (mDataset.get(i).getState() ==
                    VinFrameChooseVariants.States.VIN_FRAME_CHOOSE_VARIANTS_MORE_INFO_ITEM) {
                notifyItemRemoved(i);
                mDataset.remove(i);
                ((VinFrameChooseVariantsSelectorItem) mDataset.get(i - 1))
                        .setOpened(false);
                i--;
            }
        }
    }

    /**
     * index must point at a selector item, because the cast below expects one.
     */
    public void showMoreInfoItemByIndex(int index) {
        if (index >= 0 && index < mDataset.size()) {
            ((VinFrameChooseVariantsSelectorItem)
                    mDataset.get(index)).setOpened(true);
            VinFrameChooseVariantsMoreInfoItem item = new VinFrameChooseVariantsMoreInfoItem();
            item.setDetail(mDataset.get(index).getDetail());
            // The count label uses the number of image positions of the selected detail.
            item.setCount("Количество " + mDataset.get(index)
                    .getDetail()
                    .getImagePositions().size());
            StringBuilder builder = new StringBuilder();
            // Each attribute is written as "name: value;". For example, two attributes give "A:
            // 1;B: 2;". Null attributes get a fixed fallback sentence, while an empty list gives
            // an empty description.
            if(mDataset.get(index).getDetail().getAttributes() != null){
                for (VehicleUnit.Attribute attributes : mDataset.get(index).getDetail().getAttributes()){
                    builder
                            .append(attributes.getName() + ": " + attributes.getValue() + ";");
                }
                item.setDescription(builder.toString());
            }
            else{
                item.setDescription("К сожалению, нет дополнительного описания!");
            }
            // The new row goes right after its selector, which is the position hideMoreInfoItem
            // relies on.
            mDataset.add(index + 1, item);
            notifyItemInserted(index + 1);
        }
    }

    private View.OnClickListener onClickVariantItem;
    private View.OnClickListener onClickMoreInfoItem;

    public void setOnClickVariantItem(View.OnClickListener onClickVariantItem) {
        this.onClickVariantItem = onClickVariantItem;
    }

    public void setOnClickMoreInfoItem(View.OnClickListener onClickMoreInfoItem) {
        this.onClickMoreInfoItem = onClickMoreInfoItem;
    }

    public void setData(ArrayList<VehicleUnit.VehicleDetail> objects) {
        // Empties the list first, so each call replaces any rows, including open more-info rows.
        clear();
        if (objects == null) return;
        for (int i = 0; i < objects.size(); i++) {
            VehicleUnit.VehicleDetail detail = objects.get(i);
            VinFrameChooseVariantsSelectorItem item = new VinFrameChooseVariantsSelectorItem();
            // Labels count from 1, while variantCount keeps the zero-based index. For example, the
            // third detail is labelled 3 and stores 2.
            item.setVariant("Вариант " + (i + 1));
            item.setName(detail.getDetail().getName());
            item.setDetail(detail);
            item.setVariantCount(i);
            mDataset.add(item);
        }
        // Refreshes the whole list, since every row may have changed.
        notifyDataSetChanged();
    }

    /**
     * Empties the list and replaces it with a new one. It makes no notify call of its own.
     */
    public void clear() {
        if (mDataset != null) {
            mDataset.clear();
            mDataset = new ArrayList<>();
        }
    }

    // region subclasses
    public static class VinFrameDetailChooseVariantsContainerMoreInfoItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * The card that receives the more-info click listener and the item tag.
         */
        public CardView mItem;
        public TextView mDescription;
        /**
         * The label shown when the detail has no OEM.
         */
        TextView mNoStock;

        public VinFrameDetailChooseVariantsContainerMoreInfoItemViewHolder(@NonNull View itemView) {
            super(itemView);

            mItem = itemView.findViewById(R.id.id__view__vin_frame_detail_choose_page_fragment__variants_container_sel_item_card);
            mDescription = itemView.findViewById(R.id.id__view__vin_frame_detail_choose_page_fragment__variants_container_sel_item_card__description);
            mNoStock = itemView.findViewById(R.id.id__view__vin_frame_detail_choose_page_fragment__variants_container_sel_item_card__unavailable);
        }

    }

    public static class VinFrameDetailChooseVariantsContainerVariantItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * The card that receives the variant click listener and the index tag.
         */
        public CardView mItem;
        public TextView mVariant;
        public TextView mName;

        public VinFrameDetailChooseVariantsContainerVariantItemViewHolder(@NonNull View itemView) {
            super(itemView);

            mItem = itemView.findViewById(R.id.id__view__vin_frame_detail_choose_page_fragment__variants_container_no_sel_item_card);
            mVariant = itemView.findViewById(R.id.id__view__vin_frame_detail_choose_page_fragment__variants_container_no_sel_item_card__variant_number);
            mName = itemView.findViewById(R.id.id__view__vin_frame_detail_choose_page_fragment__variants_container_no_sel_item_card__variant_name);
        }
    }
    // endregion subclasses
}
