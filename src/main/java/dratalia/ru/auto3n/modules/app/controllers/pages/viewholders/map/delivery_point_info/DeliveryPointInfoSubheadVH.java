/*
 * Binds a subhead row that has an optional back button, and sets the row's top margin from its
 * position in the list.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map.delivery_point_info;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info.MDPISubheadItem;

public class DeliveryPointInfoSubheadVH extends RecyclerView.ViewHolder {

    private TextView textView;
    private ImageButton backButton;

    public DeliveryPointInfoSubheadVH(View itemView) {
        super(itemView);

        textView = itemView.findViewById(R.id.id_subhead);
        backButton = itemView.findViewById(R.id.id_back_button);
    }

    public void bind(MDPISubheadItem item, int position){
        textView.setText(item.getSubhead());

        // INVISIBLE rather than GONE keeps the button's space, so the subhead text stays in the
        // same place whether or not there is a listener.
        backButton.setVisibility(item.getOnClickListener() != null ? View.VISIBLE : View.INVISIBLE);
        backButton.setOnClickListener(item.getOnClickListener());

        //Как сделать это через ContstaintLayout?
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // The first row gets the 16dp margin and later rows 24dp; the layout params are changed in
        // place, so requestLayout is needed for the new margin to take effect.
        int marginRes = position == 0 ? R.dimen.dim_margin_16dp : R.dimen.dimen__margin_24dp;
        params.topMargin = (int) itemView.getResources().getDimension(marginRes);
        itemView.requestLayout();
    }
}
