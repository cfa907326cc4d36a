/*
 * Feeds a RecyclerView with a manufacturer's detail catalog held in a DetailCatalogTree, in one of
 * two modes chosen by the isTree flag. In tree mode rows come from the tree's full dataset, and
 * each item's state picks its row type. In search mode rows come from the tree's filtered dataset,
 * and every row uses the search-leaf type. getItemViewType, onCreateViewHolder and
 * onBindViewHolder all derive the row type from the same state, so a holder is always cast back to
 * the class that was created for it. Click listeners are kept in fields and attached on binding,
 * with the row's node set as the view tag so a listener can read which node was clicked.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.collections.DetailCatalogItem;
import dratalia.ru.auto3n.modules.app.models.data.collections.DetailCatalogNode;
import dratalia.ru.auto3n.modules.app.models.data.collections.DetailCatalogTree;

/**
 * Адаптер для отображения детального каталога производителя.
 */
public class VinFrameDetailsPageProducerCatalogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //region TOBECAREFUL : variables
    public DetailCatalogTree mTreeDataset;
    private TextWatcher mOnTextWatcher;
    private View.OnClickListener mOnLeafItemClickListener;
    private View.OnClickListener mOnSubNodeItemClickListener;
    private View.OnKeyListener mOnSearchBackStack;
    private boolean isTree = true;
    //endregion
    //region MAIN : constructor
    public VinFrameDetailsPageProducerCatalogAdapter(DetailCatalogTree treeDataset) {
        setData(treeDataset);
    }
    //endregion

    //region MAIN : state
    public void setOnSearchBackStack(View.OnKeyListener onSearchBackStack) {
        this.mOnSearchBackStack = onSearchBackStack;
    }

    /**
     * Does not notify the RecyclerView, so the caller has to refresh the adapter after switching.
     * Count, view type and binding all read from a different list once the flag changes.
     */
    public void setTreeState(boolean isTree) {
        this.isTree = isTree;
    }

    public boolean isTree() {
        return isTree;
    }
    //endregion
    //region MAIN : overriden
    @Override
    public int getItemViewType(int position) {
        if (isTree) {
            // Reached only for positions below getItemCount, which returns 0 when the tree is
            // null, so no null check is needed here.
            return mTreeDataset.getDataset().get(position).getState().toInt();
        } else {
            return DetailCatalogItem.States.DETAIL_CATALOG_SEARCH_LEAF_ITEM.toInt();
        }
    }

    @Override
    public int getItemCount() {
        if (isTree) {
            return mTreeDataset != null ? mTreeDataset.getDataset().size() : 0;
        } else {
            return mTreeDataset != null ? mTreeDataset.getFilteredDataSet().size() : 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Each case inflates its own layout with attachToRoot false, because RecyclerView attaches
        // the row to the parent itself.
        switch (DetailCatalogItem.States.byInt(viewType)) {
            case DETAIL_CATALOG_LEAF_ITEM: {
                viewHolder = new VinFrameDetailsPageProducerCatalogLeafVH(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view__vin_frame_details_producer_catalog_page_fragment__container__leaf_item, parent, false));
                break;
            }
            case DETAIL_CATALOG_SUB_NODE_ITEM: {
                viewHolder = new VinFrameDetailsPageProducerCatalogSubNodeVH(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view__vin_frame_details_producer_catalog_page_fragment__container__subnode_item, parent, false));
                break;
            }
            case DETAIL_CATALOG_SEARCH_LEAF_ITEM: {
                viewHolder = new VinFrameDetailsPageProducerCatalogSearchLeafVH(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view__vin_frame_details_producer_catalog_page_fragment__container__search_leaf_item, parent, false));
                break;
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DetailCatalogItem item;

        if (isTree) {
            // The same position means an index into the full list in tree mode and into the
            // filtered list in search mode. It must match the list getItemCount measured.
            item = mTreeDataset.getDataset().get(position);
        } else {
            item = mTreeDataset.getFilteredDataSet().get(position);
            // Every search row uses the search leaf holder, whatever the item's own state. Found
            // titles carry the match's font markup.
            VinFrameDetailsPageProducerCatalogSearchLeafVH vh = (VinFrameDetailsPageProducerCatalogSearchLeafVH) holder;
            DetailCatalogNode node = (DetailCatalogNode) item;
            vh.mTitle.setText(Html.fromHtml(node.getData().getTitle()));
            vh.itemView.setOnClickListener(mOnLeafItemClickListener);
            vh.itemView.setTag(node);
            // A second, keyed tag beside the plain node tag; tag_is_auto3n_catalog is set to false
            // for these rows.
            vh.itemView.setTag(R.id.tag_is_auto3n_catalog, false);
            return;
        }
        // Switches on the same state getItemViewType returned, so each cast below matches its
        // holder. The default case binds nothing.
        switch (item.getState()) {
            case DETAIL_CATALOG_SUB_NODE_ITEM: {
                VinFrameDetailsPageProducerCatalogSubNodeVH vh = (VinFrameDetailsPageProducerCatalogSubNodeVH) holder;
                DetailCatalogNode node = (DetailCatalogNode) item;
                // Both branches set both arrows and the colour, since a recycled holder keeps the
                // values of the row it showed before. For example, an open node gets the up arrow
                // and colour 8.
                if (node.isOpen()) {
                    vh.mArrowUp.setVisibility(View.VISIBLE);
                    vh.mArrowDown.setVisibility(View.INVISIBLE);
                    vh.mTitle.setTextColor(holder.itemView.getResources().getColor(R.color.color__text_color_8));
                } else {

                    vh.mArrowUp.setVisibility(View.INVISIBLE);
                    vh.mArrowDown.setVisibility(View.VISIBLE);
                    vh.mTitle.setTextColor(holder.itemView.getResources().getColor(R.color.color__text_color_7));
                }
                // Sub-nodes pass isLeaf false so drawWithOffset casts to the sub-node holder;
                // passing the wrong flag would fail the cast.
                drawWithOffset(node.getLevel(), vh, false);
                vh.mTitle.setText(node.getData().getTitle());
                // Sub-node clicks are wired to the CardView mItem, while leaf rows use the whole
                // itemView.
                vh.mItem.setOnClickListener(mOnSubNodeItemClickListener);
                vh.mItem.setTag(node);
                break;
            }
            case DETAIL_CATALOG_LEAF_ITEM: {
                VinFrameDetailsPageProducerCatalogLeafVH vh = (VinFrameDetailsPageProducerCatalogLeafVH) holder;
                DetailCatalogNode node = (DetailCatalogNode) item;
                vh.mTitle.setText(node.getData().getTitle());
                drawWithOffset(node.getLevel(), vh, true);
                vh.itemView.setOnClickListener(mOnLeafItemClickListener);
                vh.itemView.setTag(node);
                vh.itemView.setTag(R.id.tag_is_auto3n_catalog, false);
                break;
            }
            default:
                break;
        }
    }
    //endregion

    //region MAIN : private methods
    // Indents the title according to the node's nesting level (tree mode only)
    private void drawWithOffset(int level, RecyclerView.ViewHolder holder, boolean isLeaf) {
        // In search mode onBindViewHolder returns before calling this, so the check only repeats
        // that rule.
        if (!isTree) return;
        switch (level) {
            case 1: {
                if (isLeaf) {
                    // The isLeaf flag decides the cast, so callers must pass true only with a leaf
                    // holder.
                    drawTextWithOffset(((VinFrameDetailsPageProducerCatalogLeafVH) holder).mTitle, 50);
                } else {
                    drawTextWithOffset(((VinFrameDetailsPageProducerCatalogSubNodeVH) holder).mTitle, 50);
                }
                break;
            }
            case 2: {
                if (isLeaf) {
                    drawTextWithOffset(((VinFrameDetailsPageProducerCatalogLeafVH) holder).mTitle, 100);
                } else {
                    drawTextWithOffset(((VinFrameDetailsPageProducerCatalogSubNodeVH) holder).mTitle, 100);
                }
                break;
            }
            case 3: {
                if (isLeaf) {
                    drawTextWithOffset(((VinFrameDetailsPageProducerCatalogLeafVH) holder).mTitle, 150);
                } else {
                    drawTextWithOffset(((VinFrameDetailsPageProducerCatalogSubNodeVH) holder).mTitle, 150);
                }
                break;
            }
        }
    }

    /**
     * The title's layout params must be MarginLayoutParams or the cast fails. They are changed in
     * place and set back so the view lays itself out again. setMarginStart takes pixels, so 50 is
     * 50 pixels on every screen density.
     */
    private void drawTextWithOffset(View view, int offset) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMarginStart(offset);
        view.setLayoutParams(layoutParams);
    }

    //endregion
    //region MAIN : public methods
    public void setOnSearchClickListener(TextWatcher listener) {
        mOnTextWatcher = listener;
    }

    public void setOnLeafItemClickListener(View.OnClickListener listener) {
        mOnLeafItemClickListener = listener;
    }

    public void setOnSubNodeItemClickListener(View.OnClickListener listener) {
        mOnSubNodeItemClickListener = listener;
    }

    /**
     * Empties the tree object itself but does not notify the RecyclerView.
     */
    public void clear() {
        if (mTreeDataset != null) mTreeDataset.clear();
    }

    public void setData(DetailCatalogTree dataset) {
        // The old tree is cleared only when a different object is passed. Passing the same tree
        // again keeps its contents, and passing null clears the old tree and leaves an empty list.
        if (mTreeDataset != null && mTreeDataset != dataset) mTreeDataset.clear();
        mTreeDataset = dataset;
        // A full refresh, because the new tree may differ in size and structure.
        VinFrameDetailsPageProducerCatalogAdapter.this.notifyDataSetChanged();
    }
    //endregion
    //region CHILD CLASSES : view holders
    public static class VinFrameDetailsPageProducerCatalogSubNodeVH extends RecyclerView.ViewHolder {
        public CardView mItem;
        public TextView mTitle;
        public ImageView mArrowUp;
        public ImageView mArrowDown;
        public View mTopLine;
        public View mBottomLine;

        public VinFrameDetailsPageProducerCatalogSubNodeVH(View view) {
            super(view);
            mItem = view.findViewById(R.id.id__view__vin_frame_details_producer_catalog_page_fragment__container__subnode_item);
            mTitle = view.findViewById(R.id.id__view__vin_frame_details_producer_catalog_page_fragment__container__subnode_item__title);
            mArrowUp = view.findViewById(R.id.id__view__vin_frame_details_producer_catalog_page_fragment__container__subnode_item__arrow_up);
            mArrowDown = view.findViewById(R.id.id__view__vin_frame_details_producer_catalog_page_fragment__container__subnode_item__arrow_down);
            mTopLine = view.findViewById(R.id.id__view__vin_frame_details_producer_catalog_page_fragment__container__subnode_top_line_item);
            mBottomLine = view.findViewById(R.id.id__view__vin_frame_details_producer_catalog_page_fragment__container__subnode_bottom_line_item);
        }
    }

    /**
     * Holder for leaf rows in tree mode; only mTitle is indented by level.
     */
    public static class VinFrameDetailsPageProducerCatalogLeafVH extends RecyclerView.ViewHolder {
        public TextView mTitle;
        public View mTopLine;
        public View mBottomLine;

        public VinFrameDetailsPageProducerCatalogLeafVH(View view) {
            super(view);
            mTitle = view.findViewById(R.id.id__view__vin_frame_details_producer_catalog_page_fragment__container__leaf_item__title);
            mTopLine = view.findViewById(R.id.id__view__vin_frame_details_producer_catalog_page_fragment__container__leaf_top_line_item);
            mBottomLine = view.findViewById(R.id.id__view__vin_frame_details_producer_catalog_page_fragment__container__leaf_bottom_line_item);
        }
    }

    /**
     * Holder that every search-mode row uses, whatever state the item has.
     */
    public static class VinFrameDetailsPageProducerCatalogSearchLeafVH extends RecyclerView.ViewHolder {
        public CardView mItem;
        public ImageView mImage;
        public TextView mTitle;
        public TextView mDescription;

        public VinFrameDetailsPageProducerCatalogSearchLeafVH(View view) {
            super(view);
            mItem = view.findViewById(R.id.id__view__vin_frame_details_producer_catalog_page_fragment__container__search_leaf_item);
            mImage = view.findViewById(R.id.id__view__vin_frame_details_producer_catalog_page_fragment__container__search_leaf_item__detail_image);
            mTitle = view.findViewById(R.id.id__view__vin_frame_details_producer_catalog_page_fragment__container__search_leaf_item__detail_title);
            mDescription = view.findViewById(R.id.id__view__vin_frame_details_producer_catalog_page_fragment__container__search_leaf_item__detail_description);
        }
    }
    //endregion
}
