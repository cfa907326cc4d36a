/*
 * Binds one list row with an upper text, a lower text and an optional star rating. Each part is
 * shown only when the item gives a value for it and is set to GONE otherwise, so missing parts
 * take no space.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map.delivery_point_info;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info.MDPIDoubleTextItem;

public class DeliveryPointInfoDoubleTextVH extends RecyclerView.ViewHolder {

    private TextView upperTV;
    private TextView lowerTV;
    private RatingBar rating;

    public DeliveryPointInfoDoubleTextVH(View itemView) {
        super(itemView);

        upperTV = itemView.findViewById(R.id.id__company_name_text_view);
        lowerTV = itemView.findViewById(R.id.id__price_text_view);
        rating = itemView.findViewById(R.id.ratingStars);
    }

    public void bind(MDPIDoubleTextItem mdpiDoubleTextItem){
        // A null item changes nothing, so the views keep whatever the previous bind put in them.
        if (mdpiDoubleTextItem != null) {
            upperTV.setVisibility(mdpiDoubleTextItem.getUpperText() != null ? View.VISIBLE : View.GONE);
            lowerTV.setVisibility(mdpiDoubleTextItem.getLowerText() != null ? View.VISIBLE : View.GONE);

            upperTV.setText(mdpiDoubleTextItem.getUpperText());
            lowerTV.setText(mdpiDoubleTextItem.getLowerText());
            // The rating is a nullable object, and it is unboxed for setRating only after this
            // null check.
            if (mdpiDoubleTextItem.getRating() != null) {
                rating.setRating(mdpiDoubleTextItem.getRating());
                rating.setVisibility(View.VISIBLE);
            } else {
                rating.setVisibility(View.GONE);
            }
        }
    }
}
