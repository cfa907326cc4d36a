/*
 * Shows up to two catalog brand names from an item's cars container, each as a clickable label.
 * Each label is filled in its own try block, so a missing entry, an empty list or any null along
 * the getter chain hides only that label instead of failing the whole bind. Each visible label
 * carries three tags: the whole item, its container entry under tag_catalog and the item's indexed
 * flag under tag_is_indexed.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.unified_search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchCatalogsItem;

public class UnifiedSearchCatalogsVH
        extends RecyclerView.ViewHolder {

    private TextView mFirstCatalogName;
    private TextView mSecondCatalogName;

    public UnifiedSearchCatalogsVH(View itemView) {
        super(itemView);
        mFirstCatalogName = itemView.findViewById(R.id.id__first_catalog_name);
        mSecondCatalogName = itemView.findViewById(R.id.id__second_catalog_name);
    }

    public void doCatalogsItem(UnifiedSearchCatalogsItem catalogsItem,
                               View.OnClickListener onClickListener) {

        try {
            mFirstCatalogName.setText(catalogsItem.getCarsContainer().get(0).getCar().getCarBrand().getBrandName());
            mFirstCatalogName.setTag(catalogsItem);
            mFirstCatalogName.setTag(R.id.tag_catalog, catalogsItem.getCarsContainer().get(0));
            mFirstCatalogName.setTag(R.id.tag_is_indexed, catalogsItem.isIndexed());
            mFirstCatalogName.setOnClickListener(onClickListener);
            mFirstCatalogName.setVisibility(View.VISIBLE);

        } catch (Exception ignored) {
            // Text or tags set before the throw stay on the hidden view; only its visibility
            // records the failure.
            mFirstCatalogName.setVisibility(View.GONE);
        }

        // With a one-entry list, get(1) throws IndexOutOfBoundsException and only this label is
        // hidden; a null catalogsItem hides both labels.
        try {
            mSecondCatalogName.setText(catalogsItem.getCarsContainer().get(1).getCar().getCarBrand().getBrandName());
            mSecondCatalogName.setTag(catalogsItem);
            mSecondCatalogName.setTag(R.id.tag_catalog, catalogsItem.getCarsContainer().get(1));
            mSecondCatalogName.setTag(R.id.tag_is_indexed, catalogsItem.isIndexed());
            mSecondCatalogName.setOnClickListener(onClickListener);
            mSecondCatalogName.setVisibility(View.VISIBLE);

        } catch (Exception ignored) {
            mSecondCatalogName.setVisibility(View.GONE);
        }
    }

}
