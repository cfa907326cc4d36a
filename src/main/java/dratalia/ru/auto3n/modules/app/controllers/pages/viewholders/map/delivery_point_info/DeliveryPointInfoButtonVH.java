/*
 * Holds the one button of a delivery point info list row, looked up once and exposed as a public
 * field so the adapter can configure it.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map.delivery_point_info;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;

public class DeliveryPointInfoButtonVH extends RecyclerView.ViewHolder {
    public Button btn;

    public DeliveryPointInfoButtonVH(View itemView) {
        super(itemView);
        btn = itemView.findViewById(R.id.id__service_office_info_bottom_sheet__button);
    }
}
