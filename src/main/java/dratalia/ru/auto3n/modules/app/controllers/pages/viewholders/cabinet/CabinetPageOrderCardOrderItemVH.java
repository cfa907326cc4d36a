/*
 * Binds one ordered product row of an order card. It fills brand, model code, title, quantity,
 * total price, a delivery date, an optional status and customer note, and the used-part and scheme
 * buttons. The row is inflated and wired once through newInstance. After that, bind runs for each
 * item the RecyclerView shows. The click listeners passed in are shared by all rows, so bind
 * stores the current OEMItem as the tag on the row, the scheme button and the used-info button; a
 * listener reads the tag to find which item was tapped. The adapter is used only to decide whether
 * the bottom divider is shown.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.cabinet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.BaseViewHolder;
import dratalia.ru.auto3n.modules.app.models.adapters.BaseAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_order_card.OrderCardItemProduct;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery;
import dratalia.ru.auto3n.modules.app.utils.ParserUtil;

public class CabinetPageOrderCardOrderItemVH extends BaseViewHolder<OrderCardItemProduct> {

    private TextView brandText;
    private TextView oemText;
    private TextView productTitleText;
    private TextView priceText;
    private TextView itemsCount;
    private TextView secondStatusText;
    private View divider;
    private TextView cancelComment;
    private Button onSchemeBtn;
    private View check;
    private View checkTriangle;
    private TextView deliveryDate;
    private ImageButton bUsedInfo;

    /**
     * May be null, in which case the divider is always shown.
     */
    private BaseAdapter adapter;

    /**
     * Private so that construction goes through newInstance. Each view lookup expects the ids to
     * exist in the inflated layout.
     */
    private CabinetPageOrderCardOrderItemVH(@NonNull View itemView, View.OnClickListener itemClick, View.OnClickListener schemeClick, View.OnClickListener usedInfoClickListener, BaseAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        this.brandText = itemView.findViewById(R.id.id__view__cabinet_page_fragment__order_card__order_item__brand);
        this.oemText = itemView.findViewById(R.id.id__view__cabinet_page_fragment__order_card__order_item__oem);
        this.productTitleText = itemView.findViewById(R.id.id__view__cabinet_page_fragment__order_card__order_item__product_title);
        this.secondStatusText = itemView.findViewById(R.id.id__view__cabinet_page_fragment__order_card__order_item__order_additional_status);
        this.priceText = itemView.findViewById(R.id.id__view__cabinet_page_fragment__order_card__order_item__price);
        this.itemsCount = itemView.findViewById(R.id.id__view__cabinet_page_fragment__order_card__order_item__price_for);
        this.divider = itemView.findViewById(R.id.id__view__product_list_page_fragment__product_item__divider_view);
        this.cancelComment = itemView.findViewById(R.id.id__view__cabinet_page_fragment__order_card__order_item__order_cancel_comment);
        this.onSchemeBtn = itemView.findViewById(R.id.id__view__cabinet_page_fragment__order_card__order_item__on_scheme_btn);
        this.check = itemView.findViewById(R.id.id__view__cabinet_page_fragment__order_card__order_item__check);
        this.checkTriangle = itemView.findViewById(R.id.id__view__cabinet_page_fragment__order_card__order_item__check_triangle);
        this.deliveryDate = itemView.findViewById(R.id.id_delivery_date);
        this.bUsedInfo = itemView.findViewById(R.id.id__view__product_card_page_fragment__price_card_item__usedInfoBtn);

        // Listeners are attached once per holder and survive recycling; only the tags change in
        // bind.
        itemView.setOnClickListener(itemClick);
        this.bUsedInfo.setOnClickListener(usedInfoClickListener); // информация о поддержанном запчасти
        onSchemeBtn.setOnClickListener(schemeClick);
    }

    public static CabinetPageOrderCardOrderItemVH newInstance(ViewGroup parent, View.OnClickListener itemClick, View.OnClickListener schemeClick, View.OnClickListener usedInfoClickListener, BaseAdapter adapter) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the holder's view to the parent
        // itself.
        View view = inflater.inflate(R.layout.view__cabinet_page_fragment__order_card__order_item, parent, false);
        return new CabinetPageOrderCardOrderItemVH(view, itemClick, schemeClick, usedInfoClickListener, adapter);
    }

    /**
     * Assumes item.getOemItem() and its product are present. Every optional view is set both to
     * visible and to gone across the branches, so a recycled row never keeps the state of the
     * previous item.
     */
    @Override
    public void bind(OrderCardItemProduct item) {
        super.bind(item);
        Context context = itemView.getContext();

        OEMItem oemItem = item.getOemItem();

        brandText.setText(oemItem.getProduct().getBrand());
        productTitleText.setText(oemItem.getProduct().getTitle());
        oemText.setText(oemItem.getModelCode());

        // A non-positive item count is treated as one piece. For example, getItems() of 0 shows
        // "за 1 шт." and the unit price; a count of 3 shows the price of three.
        int countForBasket = (oemItem.getItems() > 0 ? oemItem.getItems() : 1);

        itemsCount.setText("за " + countForBasket + " шт.");

        // The total is cast to int, so the fraction is truncated: a price of 125.5 times 3 gives
        // 376.5, which is shown as 376.
        priceText.setText(context.getString(R.string.string__price_currency_int, (int) (oemItem.getProduct().getPrice() * countForBasket)));

        bUsedInfo.setVisibility(oemItem.getProduct().isUsed() ? View.VISIBLE : View.GONE);
        // The used-info listener reads this tag to know which item to describe.
        bUsedInfo.setTag(oemItem);

        // The text is built from the product's Delivery, whose getRDate() is read as epoch
        // milliseconds.
        String deliveryDateStr = getFormattedDeliveryStringAsDate(oemItem.getProduct().getDelivery());

        // Shows the date only when a non-empty text came back, and hides the view otherwise.
        if (deliveryDateStr != null && !deliveryDateStr.isEmpty()) {
            deliveryDate.setText(deliveryDateStr);
            deliveryDate.setVisibility(View.VISIBLE);
        } else {
            deliveryDate.setVisibility(View.GONE);
        }

        // The status name and the customer note are each shown only when present.
        if (oemItem.getStatus() != null) {
            secondStatusText.setText(oemItem.getStatus().getName());
            secondStatusText.setVisibility(View.VISIBLE);
        } else {
            secondStatusText.setVisibility(View.GONE);
        }

        if (oemItem.getCustomerNote() != null) {
            cancelComment.setText(oemItem.getCustomerNote());
            cancelComment.setVisibility(View.VISIBLE);
        } else {
            cancelComment.setVisibility(View.GONE);
        }
        //проверка на наличие привязки к схеме
        boolean hasSecondScheme = oemItem.getContextInfo() != null && oemItem.getContextInfo().isValidForVehicleUnitLoading();
        onSchemeBtn.setVisibility(hasSecondScheme ? View.VISIBLE : View.GONE);
        // The scheme listener reads this tag; it is set even when the button is hidden.
        onSchemeBtn.setTag(oemItem);

        // The shared row click listener identifies the tapped item through this tag.
        itemView.setTag(oemItem);

        // The divider is hidden when this row is the last entry of the adapter's data set, or when
        // the entry at this position is not an OrderCardItemProduct (for example, a different row
        // type sits there). With 5 entries, position 4 hides it. A null adapter, a null data set
        // or a position of -1 (not yet laid out) falls to the else branch and shows it.
        if (adapter != null && getAdapterPosition() != -1 && adapter.getDataSet() != null && (adapter.getDataSet().size() - 1 == getAdapterPosition() || !(adapter.getDataSet().get(getAdapterPosition()) instanceof OrderCardItemProduct))) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Formats the date as a two-digit day plus the full month name in the device's default locale,
     * after the "поставка " prefix.
     */
    private String getFormattedDeliveryStringAsDate(Delivery delivery) {
        return "поставка " + new SimpleDateFormat("dd MMMM", Locale.getDefault()).format(new Date(delivery.getRDate()));
    }

    private String getFormattedDeliveryString(Delivery delivery) {
        Context context = itemView.getContext();

        int deliveryDays = delivery.getDays();

        if (deliveryDays < 0)
            return null;

        String deliveryTime = null;

        if (deliveryDays < 2) {
            String date = ParserUtil.parseDate(delivery.getRDate(), "HH:mm");
            String minutes = date.substring(date.length() - 2);
            int minutesInt = Integer.parseInt(minutes);
            int roundTo5Minutes = ((minutesInt + 4) / 5) * 5; //делаем минуты кратные 5
            if (roundTo5Minutes == 60) { //если минуты стали 60, то открываем след час
                int hour = Integer.parseInt(date.substring(0, 2));
                hour++;
                deliveryTime = hour + ":";
                roundTo5Minutes = 0;
            } else deliveryTime = date.substring(0, date.length() - 2);

            String minutesStr = String.valueOf(roundTo5Minutes);
            deliveryTime += minutesStr.length() == 2 ? minutesStr : "0" + minutesStr;
        }

        switch (deliveryDays) {
            case 0:
                return context.getString(R.string.string__view__product_list_page_fragment__product_item__delivery_today, deliveryTime).toLowerCase();

            case 1:
                return context.getString(R.string.string__view__product_list_page_fragment__product_item__delivery_tomorrow, deliveryTime).toLowerCase();

            default:
                return context.getString(R.string.string__evaluation_adapter__delivery_format_string, delivery.getDate());
        }
    }

}
