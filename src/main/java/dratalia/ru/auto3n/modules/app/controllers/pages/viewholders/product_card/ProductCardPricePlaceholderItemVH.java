/*
 * Holds the price slot of a product card while the price is missing. bind() shows either the
 * progress bar or the text and button, switching on the item's loading flag, and sets a matching
 * background color. The background takes the item's click listener only when the item is not
 * loading.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.product_card;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.BaseViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card.ItemPCPricePlaceholder;

public class ProductCardPricePlaceholderItemVH extends BaseViewHolder<ItemPCPricePlaceholder> {

    private View progressBar;
    private View textView;
    private View button;
    private View background;

    private ProductCardPricePlaceholderItemVH(View itemView){
        super(itemView);

        progressBar = itemView.findViewById(R.id.id_progress);
        textView = itemView.findViewById(R.id.id_product_card_page_fragment__price_place_holder_text);
        button = itemView.findViewById(R.id.id_product_card_page_fragment__price_place_holder_button);
        background = itemView.findViewById(R.id.id_product_card_page_fragment__price_place_holder_background);
    }

    public static ProductCardPricePlaceholderItemVH newInstance(@NonNull ViewGroup parent){
        return new ProductCardPricePlaceholderItemVH(createItemView(R.layout.view__product_card_page_fragment__price_place_holder, parent));
    }

    @Override
    public void bind(ItemPCPricePlaceholder item){
        super.bind(item);

        // The progress bar gets the loading flag and the text and button get its negation, so the
        // two groups always get opposite flags.
        showOrHide(progressBar, item.isLoading());
        showOrHide(textView, !item.isLoading());
        showOrHide(button, !item.isLoading());

        int bgColor = item.isLoading() ? R.color.color__background_3 : R.color.color__background_40;
        background.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), bgColor));

        // While loading, the listener is cleared, so taps on a recycled row do nothing until
        // loading ends.
        background.setOnClickListener(item.isLoading() ? null : item.getOnItemClickListener());
    }


}
