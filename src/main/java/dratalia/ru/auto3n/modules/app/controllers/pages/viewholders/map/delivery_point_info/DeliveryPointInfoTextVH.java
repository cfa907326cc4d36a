/*
 * Shows one text row whose string is parsed by Html.fromHtml, so markup such as bold or line break
 * tags is rendered instead of shown literally.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map.delivery_point_info;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;

public class DeliveryPointInfoTextVH extends RecyclerView.ViewHolder {

    private TextView textView;

    public DeliveryPointInfoTextVH(View itemView) {
        super(itemView);

        textView = itemView.findViewById(R.id.id__text_view);
    }

    public void bind(String text) {
        textView.setText(Html.fromHtml(text));
    }
}
