/*
 * Binds one evaluation-list card to an OEMItemERV. It fills in the stock count, brand, model code,
 * title and price, an optional delivery date, a struck-through old price with an optional discount
 * badge, bonuses, a used-item button and a pickup-only marker. The constructor looks up the views
 * and attaches the click listeners once, and bind refills the views each time the holder is
 * reused. bind stores the item, and a Pair of the item with its displayed delivery, as view tags
 * so the click listeners can tell which card was pressed. getFormattedDeliveryString builds the
 * today/tomorrow-with-time or dated text that bind shows.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.evaluation;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.SpannedString;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.oem_item.OEMItemERV;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Product;
import dratalia.ru.auto3n.modules.app.utils.Components;
import dratalia.ru.auto3n.modules.app.utils.ParserUtil;
import dratalia.ru.auto3n.modules.app.utils.PickupOnlyDialogUtils;
import dratalia.ru.auto3n.modules.app.views.BonusesTextView;
import dratalia.ru.auto3n.modules.domain.managers.CartManager;

public class EvaluationSimpleInfoVH extends RecyclerView.ViewHolder {
    private ImageView mGalka;
    private TextView mAvailable;
    private TextView mProductBrand;
    private TextView mProductTitle;
    private TextView mProductDescription;
    public TextView mPrice;
    private TextView mDeliveryDate;
    private ImageView mInBasketState;
    private TextView mMaxPrice;
    private BonusesTextView mBonusesTV;
    private ImageView pickupOnly;
    private Button mUsedInfoBtn;
    private Button promotionButton;
    /**
     * Kept so the pickup-only marker's click handler, created in bind, can pass it to the
     * transportation-disabled dialog.
     */
    private PickupOnlyDialogUtils.PickupOnlyDialogListener pickupOnlyDialogListener;

    /**
     * Listeners are attached here rather than in bind, so a recycled holder keeps them; the
     * handlers find the bound item through the tags that bind sets.
     */
    public EvaluationSimpleInfoVH(View itemView, View.OnClickListener evaluationCardItemClickListener,
            PickupOnlyDialogUtils.PickupOnlyDialogListener pickupOnlyDialogListener, View.OnClickListener evaluationCardItemUsedInfoClickListener) {
        super(itemView);
        promotionButton = itemView.findViewById(R.id.promotionButton);
        mGalka = itemView.findViewById(R.id.id_on_stock);
        mAvailable = itemView.findViewById(R.id.id__view__evaluation_page_fragment__list__info_card_item__count);
        mProductBrand = itemView.findViewById(R.id.id__view__evaluation_page_fragment__list__info_card_item__brand);
        mProductTitle = itemView.findViewById(R.id.id__view__evaluation_page_fragment__list__info_card_item__title);
        mProductDescription = itemView.findViewById(R.id.id__view__evaluation_page_fragment__list__info_card_item__description);
        mPrice = itemView.findViewById(R.id.id__view__evaluation_page_fragment__list__info_card_item__bold_price);
        mDeliveryDate = itemView.findViewById(R.id.id__view__evaluation_page_fragment__list__info_card_item__delivery_date);
        mInBasketState = itemView.findViewById(R.id.id__view__evaluation_page_fragment__list__info_card_item__in_basket_state);
        mMaxPrice = itemView.findViewById(R.id.id__view__evaluation_page_fragment__list__info_card_item__max_price);
        mBonusesTV = itemView.findViewById(R.id.id__bonuses_value);
        pickupOnly = itemView.findViewById(R.id.evaluation_pickup_only);

        mUsedInfoBtn = itemView.findViewById(R.id.usedInfoButton);
        this.pickupOnlyDialogListener = pickupOnlyDialogListener;

        mUsedInfoBtn.setOnClickListener(evaluationCardItemUsedInfoClickListener);
        itemView.setOnClickListener(evaluationCardItemClickListener);
    }

    public void bind(boolean isHideDeliveryViews, OEMItemERV data, OEMItemERV.States States) {
        // Prices are truncated by the int cast, so 1234.99 becomes 1234 in the formatted price and
        // in the old-price text.
        int price = (int) data.getOemItem().getProduct().getPrice();
        int maxPrice = (int) data.getOemItem().getProduct().getMaxPrice();
        final Context context = itemView.getContext();
        // A positive amount shows the count with a piece-unit suffix; zero or a negative amount
        // shows a fixed availability label instead of a number.
        if (data.getOemItem().getProduct().getAvailableAmount() > 0) {
            mAvailable.setText(data.getOemItem().getProduct().getAvailableAmount() + " шт");
        } else {
            mAvailable.setText("в наличии");
        }

        mProductBrand.setText(data.getOemItem().getProduct().mBrand);
        mProductTitle.setText(data.getOemItem().getModelCode());
        mProductDescription.setText(data.getOemItem().getProduct().getTitle());
        // Html.fromHtml turns the numeric entity into the ruble sign, and string concatenation
        // keeps only its plain text.
        mPrice.setText(Components.intToStringWithSpaces(price) + " " + Html.fromHtml("&#8381;"));
        Delivery tmpDelivery = null;
        // The date shows only when delivery views are not hidden and either the focused user has a
        // token, or there is preliminary data whose day offset and price are each null or
        // non-negative.
        if (!isHideDeliveryViews && (UsersManager.getInstance().getFocusedUser().getUserToken() != null
                || (data.getOemItem().getProduct().getDelivery().hasPreliminary()
                && (data.getOemItem().getProduct().getDelivery().getPrelimDaysLong() == null || data.getOemItem().getProduct().getDelivery().getPrelimDaysLong() >= 0)
                && (data.getOemItem().getProduct().getDelivery().getPrelimPrice() == null || data.getOemItem().getProduct().getDelivery().getPrelimPrice().intValue() >= 0)))) {
            if (data.getOemItem().getProduct().getDelivery().hasPreliminary()) {
                // The preliminary day offset is added directly to the RDate value, and Date reads
                // the sum as epoch milliseconds; wrapping it in a new Delivery lets the shared
                // formatter handle it.
                final Date deliveryDate = new Date(data.getOemItem().getProduct().getDelivery().getRDate() + data.getOemItem().getProduct().getDelivery().getPrelimDaysLong());
                tmpDelivery = new Delivery(deliveryDate);
                mDeliveryDate.setText(getFormattedDeliveryString(tmpDelivery));
            } else {
                // Without preliminary data the product's own delivery is shown, and it is also
                // kept for the used-info tag.
                tmpDelivery = data.getOemItem().getProduct().getDelivery();
                mDeliveryDate.setText(getFormattedDeliveryString(data.getOemItem().getProduct().getDelivery()));
            }
            mDeliveryDate.setVisibility(View.VISIBLE);
        } else {
            mDeliveryDate.setVisibility(View.GONE);
        }
        // The stock check mark is hidden on every bind.
        mGalka.setVisibility(View.GONE);
        // In the fast-header state the two texts swap: the price view gets the product's own
        // delivery text and the date view gets the price, while the date view keeps whatever
        // visibility was chosen above.
        if (States == OEMItemERV.States.FAST_HEADER_STATE) {
            mPrice.setText(getFormattedDeliveryString(data.getOemItem().getProduct().getDelivery()));
            mDeliveryDate.setText(Components.intToStringWithSpaces(price) + " " + Html.fromHtml("&#8381;"));
        }
        // The Pair carries the displayed delivery, which is null when the date is hidden, for the
        // used-info click listener.
        Pair<?, Delivery> mPair = new Pair<>(data.getOemItem(), tmpDelivery);
        mUsedInfoBtn.setTag(mPair);

        itemView.setTag(data.getOemItem());
        // Cart membership is looked up by offer id and price-list id, and the result is written
        // back to the product so that code reading its in-basket state sees the current value.
        boolean isInBasket = CartManager.INSTANCE.checkInCartWithOfferId(data.getOemItem().getProduct().getCatalogItem().getOfferId(),
                data.getOemItem().getProduct().getCatalogItem().getPriceListId().intValue());
        mInBasketState.setVisibility(isInBasket ? View.VISIBLE : View.INVISIBLE);
        data.getOemItem().getProduct().setInBasketState(isInBasket);


        Product product = data.getOemItem().getProduct();
        // A marketing action shows the struck-through old price and a discount badge; a 15.7
        // percent discount appears as "−15%" because the cast truncates.
        if (product.getMarketingActionInfo().isNotEmpty()) {
            mMaxPrice.setText(context.getString(R.string.string__price_currency, maxPrice));
            // The strike flag is OR-ed in so other paint flags are kept; every branch that shows
            // this view sets it.
            mMaxPrice.setPaintFlags(mMaxPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mMaxPrice.setTextColor(context.getResources().getColor(R.color.c_text_05));
            mMaxPrice.setVisibility(View.VISIBLE);

            promotionButton.setText(new SpannedString("−" + (int) product.getMarketingActionInfo().getMarketingDiscountPercent() + "%"));
            promotionButton.setVisibility(View.VISIBLE);
        } else {
            // Without an action, the old price shows only when it is nonzero and differs from the
            // price after truncation; 1000.4 against 1000.9 compares as 1000 and 1000, so it is
            // hidden.
            if (product.getMaxPrice() != 0d && (int) product.getMaxPrice() != (int) product.getPrice()) {
                mMaxPrice.setText(context.getString(R.string.string__price_currency, maxPrice));
                mMaxPrice.setPaintFlags(mMaxPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mMaxPrice.setTextColor(context.getResources().getColor(R.color.c_text_05));
                mMaxPrice.setVisibility(View.VISIBLE);
                promotionButton.setVisibility(View.GONE);
            } else {
                mMaxPrice.setVisibility(View.GONE);
                promotionButton.setVisibility(View.GONE);
            }
        }

        mUsedInfoBtn.setVisibility(product.isUsed() ? View.VISIBLE : View.GONE);

        // The bonus is truncated before the check, so a value below 1 hides the view.
        mBonusesTV.setVisibility((int) data.getOemItem().getBonusAcquired() > 0 ? View.VISIBLE : View.GONE);

        mBonusesTV.setBonusesText((int) data.getOemItem().getBonusAcquired(), true);

        pickupOnly.setVisibility(product.isTransportationDisabled() ? View.VISIBLE : View.GONE);
        // The listener is rebuilt on each bind and captures this holder's context and marker view.
        pickupOnly.setOnClickListener(v -> PickupOnlyDialogUtils.showTransportationDisabledDialog(context, pickupOnly, pickupOnlyDialogListener));
    }


    /**
     * A negative day count returns a fixed ask-the-manager message, 0 or 1 returns the lowercased
     * today or tomorrow string with a rounded time, and anything larger returns the delivery's
     * date string.
     */
    private String getFormattedDeliveryString(final Delivery pDelivery) {
        final Context context = itemView.getContext();
        int dayCount = pDelivery.getDays();

        if (dayCount < 0) {
            return "Срок поставки уточняйте у менеджера";
        } else {
            String time = null;
            if (dayCount < 2) {
                // The RDate is formatted as HH:mm, so the last two characters are the minutes.
                final String timeWithSeconds = ParserUtil.parseDate(pDelivery.getRDate(), "HH:mm");
                int minutes = Integer.parseInt(timeWithSeconds.substring(timeWithSeconds.length() - 2));
                // round minutes up to the next multiple of five
                minutes = (minutes + 4) / 5 * 5;
                int hours;
                // Below 60 the "HH:" prefix is kept; for 14:57 the minutes round to 60, so the
                // hour is bumped and the result is "15:" plus "00".
                if (minutes != 60) {
                    time = timeWithSeconds.substring(0, timeWithSeconds.length() - 2);
                } else {
                    hours = Integer.parseInt(timeWithSeconds.substring(0, 2));
                    time = ++hours + ":";
                    minutes = 0;
                }
                String tmp = String.valueOf(minutes);
                // Single-digit minutes are zero-padded, so 5 becomes "05" and 0 becomes "00".
                if (tmp.length() != 2)
                    tmp = "0" + tmp;
                time += tmp;
            }

            // time stays null for two or more days, but only cases 0 and 1 read it.
            switch (dayCount) {
                case 0: {
                    return context.getString(R.string.string__view__product_list_page_fragment__product_item__delivery_today, time).toLowerCase();
                }
                case 1: {
                    return context.getString(R.string.string__view__product_list_page_fragment__product_item__delivery_tomorrow, time).toLowerCase();
                }
                default: {
                    return context.getString(R.string.string__evaluation_adapter__delivery_format_string, pDelivery.getDate());
                }
            }
        }
    }
}
