/*
 * Binds a category row. The whole row is clickable and tagged with the item, the name and an SVG
 * image come from the item's category, and a filters subhead appears only when attribute filters
 * exist. The shortened subhead is cached on the item itself. The first bind measures the view
 * after layout, and later binds of the same item reuse the stored text without waiting for a
 * layout pass.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.unified_search;

import android.net.Uri;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchCategoryItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Category;
import dratalia.ru.auto3n.modules.app.utils.ImageUtils;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;

public class UnifiedSearchCategoryVH
        extends RecyclerView.ViewHolder {

    private ImageView mImage;
    private TextView mName;
    private TextView mFilters;

    public UnifiedSearchCategoryVH(View itemView) {
        super(itemView);
        mName = itemView.findViewById(R.id.id_view_unified_search_category_item_block_category_name);
        mFilters = itemView.findViewById(R.id.id_view_unified_search_category_item_block_category_filters);
        mImage = itemView.findViewById(R.id.id_view_unified_search_category_item_block_image);
    }

    public void doCategoryItem(final UnifiedSearchCategoryItem categoryItem,
                               View.OnClickListener onClickListener) {

        itemView.setOnClickListener(onClickListener);
        itemView.setTag(categoryItem);

        // getCategory() is used without a null check, so the item must carry a category before it
        // is bound.
        final Category category = categoryItem.getCategory();
        mName.setText(category.name);

        ImageUtils.loadSVG(Uri.parse(category.getImage()), mImage);

        if (categoryItem.getAttributeFilters() != null
                && !categoryItem.getAttributeFilters().isEmpty()) {

            mFilters.setVisibility(View.VISIBLE);

            if (categoryItem.getEditedFiltersSubhead() != null) {
                mFilters.setText(categoryItem.getEditedFiltersSubhead());
            } else {
                final String attributesFinalString = categoryItem.getFiltersSubhead();
                // The shortened subhead depends on the view width, so it is computed after layout
                mFilters.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Passes the view, the full subhead and 0 to the project's
                                // TextUtils helper. The result is saved on the item before display
                                // so that a rebind takes the cached branch above.
                                String editedAttributesString = TextUtils.getEditedAttributesString(
                                        mFilters, attributesFinalString, 0);
                                categoryItem.setEditedFiltersSubhead(editedAttributesString);
                                mFilters.setText(editedAttributesString);
                                // Removing itself limits the listener to one run; otherwise every
                                // later layout pass would recompute and reset the text.
                                mFilters.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
            }

        } else {
            // Hidden when filters are null or empty; any old subhead text stays in the view but is
            // not shown.
            mFilters.setVisibility(View.GONE);
        }
    }
}
