/*
 * Drives a RecyclerView that mixes product rows, attribute rows, a filters button and show-all and
 * try-again buttons, all held in one list of ItemProductList. Every list the adapter receives,
 * whether from the constructor, refreshDataset or addData, first goes through the inherited
 * addAttributes before it is shown. getItemViewType turns each item's type into an int, and
 * onCreateViewHolder turns that int back into the type to pick a layout and holder.
 * onBindViewHolder hands each row to a binder chosen by item type. setFilterButtonSubhead finds
 * the filters button row, resets its state and redraws only that row.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.listeners.ImageDownloadClickListener;
import dratalia.ru.auto3n.modules.app.controllers.listeners.ImageDownloadWarningManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.DynamicAttributesViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.SimpleTextItemViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.product_list.FiltersButtonViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.product_list.ProductListProductViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list.ItemPLAttribute;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list.ItemPLFiltersButton;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list.ItemPLProduct;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list.ItemProductList;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Product;

public class ProductListAdapter extends ProductListRootAdapter {


    private static String LOG_TAG = "ProductListPageFragment";

    /**
     * Holds the very list given to the constructor, so addData appends to the caller's list, while
     * refreshDataset swaps in a new list.
     */
    private ArrayList<ItemProductList> mDataset;

    private View.OnClickListener topButtonsListener,
            cancelButtonTopButtonsListener,
            productClickListener,
            tryAgainButtonListener;


    /**
     * Within this class it is only ever reset to null, by setFilterButtonSubhead, and read through
     * getEditedAttributesString.
     */
    private String editedAttributesString ;


    private ImageDownloadClickListener imageDownloadClickListener;


    // Provide a suitable constructor (depends on the kind of dataset)
    public ProductListAdapter(final ArrayList<ItemProductList> dataSet,
                              final View.OnClickListener topButtonsListener,
                              final View.OnClickListener cancelButtonTopButtonsListener,
                              final View.OnClickListener productClickListener,
                              final View.OnClickListener tryAgainButtonListener,
                              ImageDownloadWarningManager imageDownloadWarningManager) {
        this.mDataset = dataSet;
        this.topButtonsListener = topButtonsListener;
        this.cancelButtonTopButtonsListener = cancelButtonTopButtonsListener;
        this.productClickListener = productClickListener;
        this.tryAgainButtonListener = tryAgainButtonListener;
        // A single listener, which holds a reference to this adapter, is shared by every product
        // holder created in onCreateViewHolder.
        this.imageDownloadClickListener = new ImageDownloadClickListener(this,imageDownloadWarningManager) ;
        // Runs on the caller's list itself, so any rows it inserts are visible to whoever passed
        // dataSet in.
        addAttributes(mDataset);

    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder viewHolder;
        // viewType is the int from getItemViewType, so byInt must map toInt's values back to the
        // same types.
        switch (ItemProductList.ItemType.byInt(viewType)) {
            case PRODUCT:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view__product_list_page_fragment__product_item, parent, false);
                viewHolder = new ProductListProductViewHolder(view, productClickListener,imageDownloadClickListener);
                break;
            case ATTRIBUTE:

                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.view__product_card_page_fragment__dynamic_parameter_card_item, parent, false);
                viewHolder = new DynamicAttributesViewHolder(view2);

                break;
            case BUTTON:
                viewHolder = FiltersButtonViewHolder.newInstance(parent, topButtonsListener, cancelButtonTopButtonsListener);
                break;
            case SHOW_ALL:
                View showAllView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view__product_list_page_fragment__product_item__show_all_button, parent, false);
                viewHolder = new ProductListShowAllButtonViewHolder(showAllView);
                break;
            case TRY_AGAIN_BUTTON:
                View tryAgainView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view__product_list_page_fragment__try_again_button, parent, false);
                viewHolder = new ProductListTryAgainButtonViewHolder(tryAgainView, tryAgainButtonListener);
                break;
            // Any type without its own case gets a plain text holder.
            default:
                viewHolder = SimpleTextItemViewHolder.newInstance(parent);
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemProductList item = mDataset.get(position);

        // TRY_AGAIN_BUTTON and any other type have no case and are not bound here; the try-again
        // holder gets its listener when it is created.
        switch (item.getType()) {

            case PRODUCT:
                bindProductVH(holder, position);
                break;
            case ATTRIBUTE:
                bindAttributeVH(holder,position);
                break;
            case BUTTON:
                ((FiltersButtonViewHolder) holder).bind((ItemPLFiltersButton) item);
                break;
            case SHOW_ALL:
                bindShowAllVH(holder,position);
                break;
        }

    }


    @Override
    public ArrayList<ItemProductList> getDataSet() {
        return mDataset;
    }


    @Override
    protected ItemPLAttribute initAttribute(Product product,final int index) {
        ItemPLAttribute attribute;
        // index must fall inside getRawAttributes(), and the element there must be a
        // Product.Attribute or the cast throws.
        String key = ((Product.Attribute) product.getRawAttributes().get(index)).getName();
        String value = ((Product.Attribute) product.getRawAttributes().get(index)).getValue();
        attribute = new ItemPLAttribute(key, value);
        return attribute;
    }


    public String getEditedAttributesString() {
        return editedAttributesString;
    }


    @Override
    public int getItemViewType(int position) {
        return mDataset.get(position).getType().toInt();
    }


    // Return the size of your mDataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }


    /**
     * The parameter shadows the field; products are copied into a fresh list, so the caller's list
     * is left unchanged and the whole view is redrawn.
     */
    public void refreshDataset(ArrayList<ItemPLProduct> mDataset) {
        final ArrayList<ItemProductList> items = new ArrayList<>();
        items.addAll(mDataset);
        addAttributes(items);
        this.mDataset = items;
        notifyDataSetChanged();
    }


    /**
     * A null list is ignored. The inserted count is taken after addAttributes: with 10 existing
     * rows and 3 products that grow to 5 rows, the range starts at 10 and spans 5.
     */
    public void addData(ArrayList<ItemPLProduct> items) {
        if (items != null) {
            final ArrayList<ItemProductList> tmpItems = new ArrayList<>(items);
            addAttributes(tmpItems);
            // Read before addAll so it marks where the new rows start.
            int previousSize = mDataset.size();
            mDataset.addAll(tmpItems);
            notifyItemRangeInserted(previousSize, tmpItems.size());
        }
    }


    public void setFilterButtonSubhead(final String filters) {
        editedAttributesString = null;
        ItemPLFiltersButton buttonItem = null;
        // Only the first filters button found is updated.
        for (int i = 0; i < mDataset.size(); i++) {
            if (mDataset.get(i) instanceof ItemPLFiltersButton) {
                buttonItem = (ItemPLFiltersButton) mDataset.get(i);
                break;
            }
        }
        // If no button row exists, nothing changes and nothing is redrawn.
        if (buttonItem != null) {
            buttonItem.setAppliedFilters(filters);
            // Clears the adjusted, show-more and open flags so the button shows its collapsed
            // state with the new filters text.
            buttonItem.setAdjusted(false);
            buttonItem.setHasShowMore(false);
            buttonItem.setOpen(false);
            // buttonItem was taken from mDataset, so indexOf finds its position unless equals
            // treats an earlier item as equal.
            notifyItemChanged(mDataset.indexOf(buttonItem));
        }
    }



}
