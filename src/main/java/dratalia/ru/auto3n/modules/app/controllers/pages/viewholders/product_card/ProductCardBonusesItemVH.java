/*
 * RecyclerView holder for one bonuses row: newInstance inflates the row layout and caches its
 * BonusesTextView, and bind writes the item's value into that view.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.product_card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card.ItemPCBonuses;
import dratalia.ru.auto3n.modules.app.views.BonusesTextView;

public class ProductCardBonusesItemVH extends RecyclerView.ViewHolder {
    private BonusesTextView bonusesTextView;

    public static ProductCardBonusesItemVH newInstance(ViewGroup container) {
        // The parent is passed with attachToRoot false because RecyclerView attaches item views
        // itself; the container only supplies the context and the layout params.
        return new ProductCardBonusesItemVH(LayoutInflater.from(container.getContext()).inflate(R.layout.view__product_card_page_fragment__bonuses_card_item, container, false));
    }

    private ProductCardBonusesItemVH(View itemView) {
        super(itemView);

        bonusesTextView = itemView.findViewById(R.id.id__bonuses_value);
    }

    public void bind(ItemPCBonuses item) {
        // Every bound item passes true as the second argument, so all rows render the value the
        // same way.
        bonusesTextView.setBonusesText(item.getValue(), true);
    }
}
