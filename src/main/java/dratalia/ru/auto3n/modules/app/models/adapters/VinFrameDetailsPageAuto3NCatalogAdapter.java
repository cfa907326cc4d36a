/*
 * Feeds a RecyclerView with a search box row followed by catalog entries taken from a
 * DetailCatalogTree, either its full list or its filtered list depending on the isTree flag.
 * Adapter position 0 is always the search row, and position p maps to index p - 1 of whichever
 * list is active. Each entry's state picks one of three view holders, and nested entries get a
 * start margin that grows with their level. Listeners are stored by setters and attached during
 * binding, so rows bound before a setter runs keep the earlier listener.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.collections.DetailCatalogItem;
import dratalia.ru.auto3n.modules.app.models.data.collections.DetailCatalogNode;
import dratalia.ru.auto3n.modules.app.models.data.collections.DetailCatalogTree;

@SuppressWarnings({"Convert2Lambda", "FieldCanBeLocal"})
public class VinFrameDetailsPageAuto3NCatalogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Holds the editable search field shown at adapter position 0.
    public static class VinFrameDetailsPageAuto3NCatalogSearchVH extends RecyclerView.ViewHolder {

        public AppCompatEditText mTextArea;

        public VinFrameDetailsPageAuto3NCatalogSearchVH(View view) {
            super(view);

            mTextArea = view.findViewById(R.id.id__view__vin_frame_details_auto3n_catalog_page_fragment__container__search_item__search_area);
        }
    }

    // Holds the title and the two divider views of a leaf row; binding here sets only the title,
    // its margin and the row's click data.
    public static class VinFrameDetailsPageAuto3NCatalogLeafVH extends RecyclerView.ViewHolder {

        public TextView mTitle;
        public View mTopLine;
        public View mBottomLine;

        public VinFrameDetailsPageAuto3NCatalogLeafVH(View view) {
            super(view);

            mTitle = view.findViewById(R.id.id__view__vin_frame_details_auto3n_catalog_page_fragment__container__leaf_item__title);
            mTopLine = view.findViewById(R.id.id__view__vin_frame_details_auto3n_catalog_page_fragment__container__leaf_top_line_item);
            mBottomLine = view.findViewById(R.id.id__view__vin_frame_details_auto3n_catalog_page_fragment__container__leaf_bottom_line_item);
        }
    }

    // Holds a sub-node row: the card that receives clicks and tags, the title, and two arrows of
    // which binding shows exactly one to mark the node open or closed.
    public static class VinFrameDetailsPageAuto3NCatalogSubNodeVH extends RecyclerView.ViewHolder {

        public CardView mItem;
        public TextView mTitle;
        public ImageView mArrowUp;
        public ImageView mArrowDown;
        public View mTopLine;
        public View mBottomLine;

        public VinFrameDetailsPageAuto3NCatalogSubNodeVH(View view) {
            super(view);

            mItem = view.findViewById(R.id.id__view__vin_frame_details_auto3n_catalog_page_fragment__container__subnode_item);
            mTitle = view.findViewById(R.id.id__view__vin_frame_details_auto3n_catalog_page_fragment__container__subnode_item__title);
            mArrowUp = view.findViewById(R.id.id__view__vin_frame_details_auto3n_catalog_page_fragment__container__subnode_item__arrow_up);
            mArrowDown = view.findViewById(R.id.id__view__vin_frame_details_auto3n_catalog_page_fragment__container__subnode_item__arrow_down);
            mTopLine = view.findViewById(R.id.id__view__vin_frame_details_auto3n_catalog_page_fragment__container__subnode_top_line_item);
            mBottomLine = view.findViewById(R.id.id__view__vin_frame_details_auto3n_catalog_page_fragment__container__subnode_bottom_line_item);
        }
    }

    // Watcher, key and focus listeners for the search field, attached in onBindViewHolder at
    // position 0.
    private TextWatcher mOnTextWatcher;
    private OnKeyListener mOnSearchBackStack;
    public void setOnSearchBackStack(OnKeyListener listener) {
        mOnSearchBackStack = listener;
    }
    private OnFocusChangeListener mOnFocusChangeListener;

    // True shows the tree's full dataset, false its filtered dataset; getItemCount,
    // getItemViewType and onBindViewHolder all read it, so it must not change between a count and
    // the binds that follow.
    private boolean isTree = true;
    private void drawBordersWithOffset(View topLine, View bottomLine, DetailCatalogItem item, int offset) {
    }

    private OnClickListener mOnSubNodeItemClickListener;
    private OnClickListener mOnLeafItemClickListener;

    // Public and shared with the caller; setData and clear call clear() on it, which acts on the
    // caller's own object.
    public DetailCatalogTree mTreeDataset;

    public VinFrameDetailsPageAuto3NCatalogAdapter(DetailCatalogTree dataset) {
        setData(dataset);
    }

    // Only flips the flag and does not call notifyDataSetChanged, so the displayed list switches
    // only on the next refresh.
    public void setTreeState(boolean state) {
        isTree = state;
    }

    public boolean isTree() {
        return isTree;
    }

    // Position 0 always yields the search type; otherwise the item at position - 1 of the active
    // list supplies its state, e.g. position 3 in filtered mode reads getFilteredDataSet().get(2).
    @Override
    public int getItemViewType(int position) {
        return (position == 0)
            ? DetailCatalogItem.States.DETAIL_CATALOG_SEARCH_ITEM.toInt()
            : (isTree)
                ? ((DetailCatalogNode) mTreeDataset
                    .getDataset()
                    .get(position - 1))
                    .getState()
                    .toInt()
                : ((DetailCatalogNode) mTreeDataset
                    .getFilteredDataSet()
                    .get(position - 1))
                    .getState()
                    .toInt();
    }

    // One extra slot is counted for the search row, so a null dataset still gives 1 and a list of
    // 4 entries gives 5.
    @Override
    public int getItemCount() {
        return (isTree)
            ? (mTreeDataset == null) ? 1 : mTreeDataset.getDataset().size() + 1
            : (mTreeDataset == null) ? 1 : mTreeDataset.getFilteredDataSet().size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is the state's int form from getItemViewType, turned back into a state to
        // pick the layout; each layout is inflated with attachToRoot false, as RecyclerView
        // requires.
        switch (DetailCatalogItem.States.byInt(viewType)) {
            case DETAIL_CATALOG_SEARCH_ITEM:
                return new VinFrameDetailsPageAuto3NCatalogSearchVH(
                    LayoutInflater
                        .from(parent.getContext())
                        .inflate(
                            R.layout.view__vin_frame_details_auto3n_catalog_page_fragment__container__search_item,
                            parent,
                            false
                        )
                );
            case DETAIL_CATALOG_LEAF_ITEM:
                return new VinFrameDetailsPageAuto3NCatalogLeafVH(
                    LayoutInflater
                        .from(parent.getContext())
                        .inflate(
                            R.layout.view__vin_frame_details_auto3n_catalog_page_fragment__container__leaf_item,
                            parent,
                            false
                        )
                );
            case DETAIL_CATALOG_SUB_NODE_ITEM:
                return new VinFrameDetailsPageAuto3NCatalogSubNodeVH(
                    LayoutInflater
                        .from(parent.getContext())
                        .inflate(
                            R.layout.view__vin_frame_details_auto3n_catalog_page_fragment__container__subnode_item,
                            parent,
                            false
                        )
                );
        }

        return null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The search row is rebound like any other row, so its listeners are reapplied on every
        // bind.
        if(position == 0) {
            VinFrameDetailsPageAuto3NCatalogSearchVH activeHolder
                = (VinFrameDetailsPageAuto3NCatalogSearchVH) holder;

            // Avoid stacking the same watcher each time the search row is rebound
            activeHolder
                .mTextArea
                .removeTextChangedListener(mOnTextWatcher);

            activeHolder
                .mTextArea
                .addTextChangedListener(mOnTextWatcher);

            activeHolder
                .mTextArea
                .setOnKeyListener(mOnSearchBackStack);

            activeHolder
                .mTextArea
                .setOnFocusChangeListener(mOnFocusChangeListener);

            // In filtered mode the field takes focus so typing can continue; in tree mode focus is
            // dropped.
            if(!isTree) {
                activeHolder
                    .mTextArea
                    .requestFocus();
            }
            else {
                activeHolder
                    .mTextArea
                    .clearFocus();
            }

            return;
        }

        // Same position - 1 mapping as getItemViewType, against the same active list.
        DetailCatalogItem dataItem
            = (isTree)
                ? mTreeDataset
                    .getDataset()
                    .get(position - 1)
                : mTreeDataset
                    .getFilteredDataSet()
                    .get(position - 1);

        switch (dataItem.getState()) {
            case DETAIL_CATALOG_LEAF_ITEM:
                VinFrameDetailsPageAuto3NCatalogLeafVH leafHolder
                    = (VinFrameDetailsPageAuto3NCatalogLeafVH) holder;

                DetailCatalogNode leafNodeItem
                    = (DetailCatalogNode) dataItem;

                // Titles are parsed as HTML, so markup in the title is rendered rather than shown
                // literally.
                leafHolder
                    .mTitle
                    .setText(Html.fromHtml(leafNodeItem.getData().getTitle()));

                // Filtered results are all indented as level 1, whatever their real depth.
                if(leafNodeItem.isFiltered()) {
                    drawWithOffset(1, leafHolder, true);
                }
                else {
                    drawWithOffset(leafNodeItem.getLevel(), leafHolder, true);
                }

                leafHolder.itemView.setOnClickListener(mOnLeafItemClickListener);

                // The untagged slot carries the node itself and the keyed tag marks the row as
                // coming from this catalog; both are available from the view passed to the leaf
                // click listener.
                leafHolder.itemView.setTag(leafNodeItem);
                leafHolder.itemView.setTag(R.id.tag_is_auto3n_catalog, true);

                break;
            case DETAIL_CATALOG_SUB_NODE_ITEM:
                VinFrameDetailsPageAuto3NCatalogSubNodeVH subNodeHolder
                    = (VinFrameDetailsPageAuto3NCatalogSubNodeVH) holder;

                DetailCatalogNode subNodeDataItem
                    = (DetailCatalogNode) dataItem;

                // Open nodes show the up arrow and one title color, closed nodes the down arrow
                // and another; both branches set all three, so a recycled holder never keeps the
                // previous node's look.
                if(subNodeDataItem.isOpen()) {
                    subNodeHolder
                        .mArrowUp
                        .setVisibility(View.VISIBLE);

                    subNodeHolder
                        .mArrowDown
                        .setVisibility(View.INVISIBLE);

                    subNodeHolder
                        .mTitle
                        .setTextColor(
                            holder
                                .itemView
                                .getResources()
                                .getColor(R.color.color__text_color_8)
                        );
                }
                else {
                    subNodeHolder
                        .mArrowUp
                        .setVisibility(View.INVISIBLE);

                    subNodeHolder
                        .mArrowDown
                        .setVisibility(View.VISIBLE);

                    subNodeHolder
                        .mTitle
                        .setTextColor(
                            holder
                                .itemView
                                .getResources()
                                .getColor(R.color.color__text_color_7)
                        );
                }

                if(subNodeDataItem.isFiltered()) {
                    drawWithOffset(1, subNodeHolder, false);
                }
                else {
                    drawWithOffset(subNodeDataItem.getLevel(), subNodeHolder, false);
                }

                subNodeHolder
                    .mTitle
                    .setText(Html.fromHtml(subNodeDataItem.getData().getTitle()));

                // Click listener and tag go on the inner card, not on itemView as for leaves.
                subNodeHolder.mItem.setOnClickListener(mOnSubNodeItemClickListener);

                subNodeHolder.mItem.setTag(subNodeDataItem);

                break;
        }
    }

    // Sets the title's start margin to 50 times the level for levels 1 to 5, e.g. level 3 gives
    // 150; any other level leaves the margin as it was. isLeaf only decides which holder type to
    // cast to.
    private void drawWithOffset(int level, RecyclerView.ViewHolder holder, boolean isLeaf) {
        switch (level) {
            case 1 :
                if(isLeaf) {
                    drawTextWithOffset(((VinFrameDetailsPageAuto3NCatalogLeafVH) holder).mTitle, 50);
                }
                else {
                    drawTextWithOffset(((VinFrameDetailsPageAuto3NCatalogSubNodeVH) holder).mTitle, 50);
                }
                break;
            case 2 :
                if(isLeaf) {
                    drawTextWithOffset(((VinFrameDetailsPageAuto3NCatalogLeafVH) holder).mTitle, 100);
                }
                else {
                    drawTextWithOffset(((VinFrameDetailsPageAuto3NCatalogSubNodeVH) holder).mTitle, 100);
                }
                break;
            case 3 :
                if(isLeaf) {
                    drawTextWithOffset(((VinFrameDetailsPageAuto3NCatalogLeafVH) holder).mTitle, 150);
                }
                else {
                    drawTextWithOffset(((VinFrameDetailsPageAuto3NCatalogSubNodeVH) holder).mTitle, 150);
                }
                break;
            case 4 :
                if(isLeaf) {
                    drawTextWithOffset(((VinFrameDetailsPageAuto3NCatalogLeafVH) holder).mTitle, 200);
                }
                else {
                    drawTextWithOffset(((VinFrameDetailsPageAuto3NCatalogSubNodeVH) holder).mTitle, 200);
                }
                break;
            case 5 :
                if(isLeaf) {
                    drawTextWithOffset(((VinFrameDetailsPageAuto3NCatalogLeafVH) holder).mTitle, 250);
                }
                else {
                    drawTextWithOffset(((VinFrameDetailsPageAuto3NCatalogSubNodeVH) holder).mTitle, 250);
                }
                break;
        }
    }

    // The margin is in pixels; the cast requires the title's parent to give it MarginLayoutParams,
    // and setLayoutParams is called again so the change triggers a new layout.
    private void drawTextWithOffset(View view, int offset) {
        ViewGroup.MarginLayoutParams titleLayoutParams
            = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        titleLayoutParams.setMarginStart(offset);

        view.setLayoutParams(titleLayoutParams);
    }

    // Stores the TextWatcher that binding attaches to the search field.
    public void setOnSearchClickListener(TextWatcher listener) {
        mOnTextWatcher = listener;
    }

    public void setOnLeafItemClickListener(OnClickListener listener) {
        mOnLeafItemClickListener = listener;
    }

    public void setOnSubNodeItemClickListener(OnClickListener listener) {
        mOnSubNodeItemClickListener = listener;
    }

    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        mOnFocusChangeListener = listener;
    }

    // Empties the shared tree but does not notify, so the item count and shown rows update only on
    // a later refresh.
    public void clear() {
        if(mTreeDataset != null) {
            mTreeDataset.clear();
        }
    }

    // A different previous tree is cleared before the swap; passing the same object skips the
    // clear so its data survives. The whole list is then redrawn.
    public void setData(DetailCatalogTree data) {
        if(mTreeDataset != null && mTreeDataset != data) {
            mTreeDataset.clear();
        }

        mTreeDataset = data;

        notifyDataSetChanged();
    }
}
