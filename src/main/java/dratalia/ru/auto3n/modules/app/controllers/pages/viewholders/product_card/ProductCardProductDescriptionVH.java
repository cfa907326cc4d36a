/*
 * Holds a product-card list row whose single text view is found once in the constructor and then
 * set from the title of an ItemPCHeaderTitle on every bind.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.product_card;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card.ItemPCHeaderTitle;

public class ProductCardProductDescriptionVH extends RecyclerView.ViewHolder {

    private TextView mTitle;

    public ProductCardProductDescriptionVH(View itemView) {
        super(itemView);
        mTitle = itemView.findViewById(R.id.id__view__product_card_page_fragment__title_card_item__title);
    }

    public void bind(ItemPCHeaderTitle item) {
        mTitle.setText(item.getTitle());
    }
}
