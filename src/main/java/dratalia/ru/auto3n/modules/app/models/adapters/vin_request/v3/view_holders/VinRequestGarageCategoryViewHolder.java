/*
 * Shows a garage category heading in a list, rendering the title as HTML.
 */
package dratalia.ru.auto3n.modules.app.models.adapters.vin_request.v3.view_holders;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.BaseViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.garage_page.GarageItemTitleBlock;

public class VinRequestGarageCategoryViewHolder extends BaseViewHolder<GarageItemTitleBlock> {
    private TextView mTitle;

    private VinRequestGarageCategoryViewHolder(@NonNull View itemView) {
        super(itemView);

        this.mTitle = itemView.findViewById(R.id.id_title);
    }

    public static VinRequestGarageCategoryViewHolder newInstance(ViewGroup parent) {
        return new VinRequestGarageCategoryViewHolder(
                createItemView(R.layout.view_vin_request_v3_garage_category, parent));
    }

    @Override
    public void bind(GarageItemTitleBlock data) {
        super.bind(data);

        // A null title falls back to the no-category string resource, so every row still gets a
        // heading; an empty title is kept as is.
        String title = data.getTitle() != null ? data.getTitle() : itemView.getContext().getString(R.string
                .s_garage_vehicle_p_f_no_category);

        // Html.fromHtml parses the title, so markup in it is rendered and angle brackets or
        // entities are interpreted rather than shown literally.
        mTitle.setText(Html.fromHtml(title));
    }
}
