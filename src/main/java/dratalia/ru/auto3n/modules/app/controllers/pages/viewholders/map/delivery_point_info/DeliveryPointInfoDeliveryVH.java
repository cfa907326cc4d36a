/*
 * Shows a delivery estimate line in which the time part is set in a medium typeface. bind takes
 * the Delivery from the item, and getDeliverySpannable picks the wording from its day count: a
 * today or tomorrow phrase for 0 and 1 days, and a formatted arrival date for any other value. The
 * chosen phrase is put into a string resource, then found again in the result so the span can be
 * placed on it.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map.delivery_point_info;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info.MDPIDeliveryItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery;
import dratalia.ru.auto3n.modules.app.utils.ParserUtil;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;

public class DeliveryPointInfoDeliveryVH extends RecyclerView.ViewHolder {

    private TextView delivery;

    public DeliveryPointInfoDeliveryVH(View itemView) {
        super(itemView);

        delivery = itemView.findViewById(R.id.id__delivery);
    }

    public void bind(MDPIDeliveryItem mdpiDeliveryItem){
        delivery.setText(getDeliverySpannable(mdpiDeliveryItem.getDelivery()));
    }

    /**
     * Works in two steps: the switch fills both highlightStr and the full sentence, then indexOf
     * finds highlightStr so the span covers exactly that substring.
     */
    private Spannable getDeliverySpannable(Delivery delivery) {
        String deliveryStr = "";
        Context context = itemView.getContext();
        int days = delivery.getDays();
        TextUtils.getTimeString(delivery, days);
        // Part of the text shown in medium typeface
        String highlightStr;
        // Days 0 and 1 share the delivery time resource, while any other count, negative ones
        // included, goes to the date resource.
        switch (days) {
            case 0:
                highlightStr = context.getString(R.string.string__view__product_list_page_fragment__product_item__delivery_today_v2).toLowerCase();
                deliveryStr = context.getString(R.string.string__map_fullscreen_page_fragment__sm_self_delivery_point_info_bs_delivery_time,
                        highlightStr);
                break;
            case 1:
                highlightStr = context.getString(R.string.string__view__product_list_page_fragment__product_item__delivery_tomorrow_v2).toLowerCase();
                deliveryStr = context.getString(R.string.string__map_fullscreen_page_fragment__sm_self_delivery_point_info_bs_delivery_time,
                        highlightStr);
                break;
            default:
                // The year is added to the pattern only when isSameYear is false, so a date in the
                // same year shows day and month name alone.
                highlightStr = ParserUtil.parseDate(delivery.getRDate(), delivery.isSameYear() ? "dd MMMM" : "dd MMMM yyyy");
                deliveryStr = context.getString(R.string.string__map_fullscreen_page_fragment__sm_self_delivery_point_info_bs_delivery_date,
                        highlightStr);
                break;
        }
        SpannableString deliveryTextSpannable = new SpannableString(deliveryStr);
        // indexOf returns the first match, so the span starts where the lowercased phrase or the
        // date first appears in the formatted sentence.
        int startSpan = deliveryStr.indexOf(highlightStr);
        TypefaceSpan typefaceSpan = new TypefaceSpan("sans-serif-medium");
        deliveryTextSpannable.setSpan(typefaceSpan, startSpan, startSpan + highlightStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return deliveryTextSpannable;
    }
}
