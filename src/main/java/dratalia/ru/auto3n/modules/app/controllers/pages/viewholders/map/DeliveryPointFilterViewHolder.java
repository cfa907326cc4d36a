/*
 * Shows one chip in the map delivery-points filter row. For most transport companies it is a
 * toggle with an icon, the minimum price and the soonest delivery text; for company id 666 it is a
 * narrower gray toggle without those texts. Both toggles share one checked-change listener, which
 * gets the bound MapDeliveryPointsFilterItem from the view tag. The button's default width and
 * left margin are captured at construction, so a recycled holder that was narrowed for the gray
 * toggle can be restored. getDeliveryString is static and does not depend on holder state.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.BaseViewHolder;
import dratalia.ru.auto3n.modules.app.models.adapters.MapDeliveryPointsListAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.MapDeliveryPointsFilterItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery;
import dratalia.ru.auto3n.modules.app.models.data.pojo.shipping_methods.TransportCompany;
import dratalia.ru.auto3n.modules.app.utils.ParserUtil;
import dratalia.ru.auto3n.modules.app.utils.ShippingMethodsUtils;

public class DeliveryPointFilterViewHolder extends BaseViewHolder<MapDeliveryPointsFilterItem> {
    private ToggleButton toggleButton;
    private ImageView icon;
    private TextView price;
    private TextView delivery;

    private ConstraintLayout filterButton;
    private TextView textAll;
    private LinearLayout textCont;
    private ToggleButton allToggle;

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    /**
     * Read from the inflated layout params once, then written back whenever a normal company chip
     * is bound.
     */
    private final int defaultWidth;
    private final int defaultLeftMargin;

    private DeliveryPointFilterViewHolder(View itemView, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        super(itemView);
        toggleButton = itemView.findViewById(R.id.id__view__delivery_points_filter_v2__toggle_btn);
        icon = itemView.findViewById(R.id.id__view__delivery_points_filter_v2__icon);
        price = itemView.findViewById(R.id.id__view__delivery_points_filter_v2__price);
        delivery = itemView.findViewById(R.id.id__view__delivery_points_filter_v2__delivery);
        filterButton = itemView.findViewById(R.id.filterButton);
        textAll = itemView.findViewById(R.id.textAll);
        textCont = itemView.findViewById(R.id.textCont);
        allToggle = itemView.findViewById(R.id.allToggle);
        this.onCheckedChangeListener = onCheckedChangeListener;
        RecyclerView.LayoutParams defaultParams = (RecyclerView.LayoutParams) filterButton.getLayoutParams();
        defaultWidth = defaultParams.width;
        defaultLeftMargin = defaultParams.leftMargin;
    }

    /**
     * The view is inflated with attachToRoot false because the RecyclerView attaches it itself.
     */
    public static DeliveryPointFilterViewHolder newInstance(ViewGroup parent, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        return new DeliveryPointFilterViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view__delivery_points_filter_v2, parent, false), onCheckedChangeListener);
    }

    @Override
    public void bind(MapDeliveryPointsFilterItem data) {
        TransportCompany transportCompany = data.getTransportCompany();
        final Context context = itemView.getContext();
        // Detaching the shared listener first means that restoring the checked state below does
        // not report a change as if the user had toggled it.
        toggleButton.setOnCheckedChangeListener(null);
        allToggle.setOnCheckedChangeListener(null);
        // This decides the orange or blue background of a normal company chip.
        boolean isAuto3N = ShippingMethodsUtils.isAuto3N(transportCompany.getTransportCompanyId());
        // Id 666 selects the gray-toggle layout; every other id gets the company layout.
        if (transportCompany.getTransportCompanyId() != 666) {
            price.setText(MapDeliveryPointsListAdapter.getPriceString(context, transportCompany.getMinPrice()));
            price.setTextColor(ContextCompat.getColor(context, R.color.color__text_color_17));
            // getDeliveryString returns null when the minimum delivery data is missing.
            setTextOrHide(delivery, getDeliveryString(context, transportCompany));
            toggleButton.setChecked(data.isChecked());
            toggleButton.setBackgroundResource(isAuto3N ? R.drawable.drawable__button__delivery_points_filter_orange : R.drawable.drawable__button__delivery_points_filter_blue);
            int icon_id = ShippingMethodsUtils.getIconResId(transportCompany.getShippingMethodId(), transportCompany.getTransportCompanyId());
            // For -1 no icon is set, so the image view keeps whatever it last showed.
            if (icon_id != -1)
                icon.setImageResource(icon_id);
            toggleButton.setTag(data);
            // The listener is reattached only after the checked state and tag are set, for the
            // same reason it was cleared above.
            toggleButton.setOnCheckedChangeListener(onCheckedChangeListener);
            toggleButton.setEnabled(data.isEnabled());
            allToggle.setVisibility(View.INVISIBLE);
            icon.setVisibility(View.VISIBLE);
            price.setVisibility(View.VISIBLE);
            textCont.setVisibility(View.VISIBLE);
            textAll.setVisibility(View.VISIBLE);
            // The defaults are restored because the other branch changes the same layout params on
            // a holder that may be recycled.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) filterButton.getLayoutParams();
            params.width = defaultWidth;
            params.leftMargin = defaultLeftMargin;
            filterButton.setLayoutParams(params);
        } else {
            icon.setVisibility(View.GONE);
            delivery.setVisibility(View.GONE);
            price.setVisibility(View.GONE);
            textCont.setVisibility(View.GONE);
            textAll.setVisibility(View.GONE);
            allToggle.setChecked(data.isChecked());
            allToggle.setBackgroundResource(R.drawable.drawable__button__delivery_points_filter_gray);
            allToggle.setTag(data);
            allToggle.setOnCheckedChangeListener(onCheckedChangeListener);
            allToggle.setEnabled(data.isEnabled());
            allToggle.setVisibility(View.VISIBLE);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) filterButton.getLayoutParams();
            // 54 dp and 16 dp are converted to pixels; at density 2.0 this gives a width of 108 px
            // and a margin of 32 px.
            params.width = (int) (54 * itemView.getResources().getDisplayMetrics().density);
            params.leftMargin = (int) (16 * itemView.getResources().getDisplayMetrics().density);
            filterButton.setLayoutParams(params);
        }
    }

    /**
     * A negative day count returns a fixed ask-the-manager message, 0 and 1 return the today and
     * tomorrow strings, and larger counts return a "by date" string formatted with
     * ParserUtil.mSimpleDateFormatType5. A NullPointerException from missing delivery data is
     * logged and null is returned.
     */
    public static String getDeliveryString(final Context pContext, TransportCompany transportCompany) {
        try {
            final Delivery delivery = transportCompany.getMinDelivery();
            int dayCount = delivery.getDays();

            if (dayCount < 0) {
                return "Срок поставки уточняйте у менеджера";
            }

            switch (dayCount) {
                case 0: {
                    return pContext.getString(R.string.string__delivery_today);
                }
                case 1: {
                    return pContext.getString(R.string.string__delivery_tomorrow);
                }
                default: {

                    return pContext.getString(R.string.string__delivery_by, ParserUtil.mSimpleDateFormatType5.format(delivery.getRDate()));
                }

            }
        } catch (NullPointerException ex) {
            Log.e("DeliveryPointFilterViewHolder", "getPriceString", ex);
        }
        return null;
    }
}
