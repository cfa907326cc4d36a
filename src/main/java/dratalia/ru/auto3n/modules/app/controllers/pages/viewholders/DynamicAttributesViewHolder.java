/*
 * Renders one key/value row in two modes that share a layout. doItem with an ItemPLAttribute draws
 * a highlighted key and value with a dotted leader and an optional divider. doItem with an
 * OrderCardItemParameter shows a localized label and an optionally colored value without dots. The
 * value's original text colors are saved at construction, so the order-card mode can restore them
 * on a recycled row that an earlier bind colored.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.BaseViewHolderItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_order_card.OrderCardItemParameter;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list.ItemPLAttribute;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;

public class DynamicAttributesViewHolder extends BaseViewHolder<BaseViewHolderItem> {

    private ViewGroup mainLayout;

    public TextView key;
    public TextView value;
    public TextView dots;

    private View dividerView;

    private ColorStateList defaultValueColor;

    public DynamicAttributesViewHolder(View itemView) {
        super(itemView);
        this.key = itemView.findViewById(R.id.id__view__product_card_page_fragment__dynamic_parameter_card_item__parameter_title);
        this.value = itemView.findViewById(R.id.id__view__product_card_page_fragment__dynamic_parameter_card_item__parameter_description);
        this.dots = itemView.findViewById(R.id.id__view__product_card_page_fragment__dynamic_parameter_card_item__dots);
        this.dividerView = itemView.findViewById(R.id.id__view__product_list_page_fragment__product_item__divider_view);
        this.mainLayout = itemView.findViewById(R.id.id__dynamic_parameter_card_item__main_layout);
        // Captured before any setTextColor call, so it holds the layout's colors, including
        // state-dependent ones, for later restore.
        this.defaultValueColor = this.value.getTextColors();
    }

    public void doItem(ItemPLAttribute itemPLAttribute, Float dotsWidth, boolean withDivider) {

        // A null or 0 width leaves the key and dots widths untouched, so a reused holder keeps the
        // widths from its previous bind.
        if (dotsWidth != null && dotsWidth != 0) {
            // The key may use at most 90% of the dots width; for example, 200f gives a key max
            // width of 180 px and a dots width of 200 px.
            Float var = dotsWidth * 0.9f;
            key.setMaxWidth(var.intValue());
            dots.getLayoutParams().width = dotsWidth.intValue();
        }

        // This local shadows the key field, which is why the TextView is reached as this.key
        // below.
        Spannable key = new SpannableString(itemPLAttribute.getKey());
        BackgroundColorSpan color = new BackgroundColorSpan(itemView.getContext().getResources().getColor(R.color.color__background_3));
        // The span runs from 0 to the full key length, so the whole key text gets the background
        // color behind it.
        key.setSpan(color, 0, itemPLAttribute.getKey().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.key.setText(key);

        // Manufacturer descriptions are rendered as HTML
        if (itemPLAttribute.getKey().toLowerCase().equals("описание производителя")
                || itemPLAttribute.getKey().toLowerCase().equals("описание от производителя")) {
            this.value.setText(Html.fromHtml(itemPLAttribute.getValue()));
        } else {
            // Other values get the same whole-length background span as the key.
            Spannable val = new SpannableString(itemPLAttribute.getValue());
            BackgroundColorSpan valcolor = new BackgroundColorSpan(itemView.getContext().getResources().getColor(R.color.color__background_3));
            val.setSpan(valcolor, 0, itemPLAttribute.getValue().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            value.setText(val);
        }

        itemView.setElevation(0);

        this.dividerView.setVisibility(withDivider ? View.VISIBLE : View.GONE);
        // Stores this holder on the row view, so code that has only the View can get back to the
        // holder.
        itemView.setTag(R.id.tag_view_holder, this);
    }

    /**
     * Leaves the divider and any dots width from the other doItem untouched; it only hides the
     * dots.
     */
    public void doItem(OrderCardItemParameter item, boolean isLast) {

        Context ctx = itemView.getContext();

        // Caps the key at 35% of StateUtil.screenWidth; for example, a width of 1080 gives a key
        // max width of 378.
        key.setMaxWidth((int) (0.35 * StateUtil.screenWidth));
        // INVISIBLE, not GONE, so the dots still take up their space in the row.
        dots.setVisibility(View.INVISIBLE);

        key.setText(ctx.getString(item.getStringResource()));
        value.setText(item.getValue());

        // A color resource of 0 means the layout's default text color is used.
        if (item.getColorResource() != 0) {
            value.setTextColor(ctx.getResources().getColor(item.getColorResource()));
        } else {
            value.setTextColor(defaultValueColor);
        }

        // Top padding comes from the item; only the last row gets the 16dp dimension, converted to
        // pixels and truncated, as bottom padding, and other rows get 0.
        mainLayout.setPadding(0, item.getTopPadding(), 0, isLast ? (int) ctx.getResources().getDimension(R.dimen.dim_margin_16dp) : 0);

    }

}
