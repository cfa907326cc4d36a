/*
 * Renders one ToggleButton per category filter, labelled with the category name and checked
 * according to the item's isSelected(). A single OnCheckedChangeListener is shared by all buttons
 * and finds its item through the button's tag. This adapter never changes an item's selection. The
 * listener has to update the item, or a rebind will restore the old checked state.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchCategoryItem;

public class UnifiedSearchCategoriesFiltersAdapter extends RecyclerView.Adapter<UnifiedSearchCategoriesFiltersAdapter.CategoryViewHolder> {
    private final ArrayList<UnifiedSearchCategoryItem> categoryItems;
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public UnifiedSearchCategoriesFiltersAdapter(ArrayList<UnifiedSearchCategoryItem> categoryItems, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.categoryItems = categoryItems;
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_unified_search_tabs_item_block_category_filter_item, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        UnifiedSearchCategoryItem item = categoryItems.get(position);

        // The listener is detached before setChecked. Restoring a recycled button's state would
        // otherwise fire it as if the user had toggled it, still carrying the previous item's tag.
        holder.toggleButton.setOnCheckedChangeListener(null);
        // The same text is used for both states, so the label stays the category name whether the
        // button is checked or not.
        holder.toggleButton.setTextOn(item.getCategory().name);
        holder.toggleButton.setTextOff(item.getCategory().name);
        holder.toggleButton.setChecked(item.isSelected());
        // The tag is set before the listener is reattached, so any later user toggle reports the
        // item now bound.
        holder.toggleButton.setTag(item);
        holder.toggleButton.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return categoryItems != null ? categoryItems.size() : 0;
    }

    /**
     * Returns the adapter's own list, not a copy, so edits affect what is displayed.
     */
    public ArrayList<UnifiedSearchCategoryItem> getCategoryItems() {
        return categoryItems;
    }

    // viewHolder
    class CategoryViewHolder extends RecyclerView.ViewHolder {
        ToggleButton toggleButton;

        CategoryViewHolder(View itemView) {
            super(itemView);
            toggleButton = itemView.findViewById(R.id.id__view_unified_search_tabs_item_block_category_filter_item);
        }
    }
}
