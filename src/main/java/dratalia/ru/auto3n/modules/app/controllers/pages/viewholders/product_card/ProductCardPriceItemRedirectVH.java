/*
 * Shows the price block of a product card row in a RecyclerView. newInstance inflates the layout
 * and the constructor builds the two clickable texts once; bind(), run for each item, then
 * switches between a promotion mode and a contract/self-order discount mode. Three listeners are
 * passed in. The loyalty and self-order ones fire from spans inside their texts. The third is
 * shared by the used-item info button and the promotion text, and each of those views carries the
 * bound item as its tag.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.product_card;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card.ItemPCHeaderPrice;
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.marketing.DiscountInfo;

public class ProductCardPriceItemRedirectVH extends RecyclerView.ViewHolder {

    private static final String TAG = "ProductCardPriceItemRedirectVH";

    private TextView mContractDiscount;
    private TextView mContractDiscountValue;

    private TextView mSelfOrderDiscount;
    private TextView mSelfOrderDiscountValue;

    private TextView mPrice;
    private TextView mMaxPrice;

    private TextView mLoyaltyPolicy;
    private ConstraintLayout promotionBlock;
    private Button promotionButton;
    private TextView discountByPromotion;

    /**
     * This is shared by bUsedInfo and discountByPromotion; bind() tags both views with the item so
     * the listener can tell which item was clicked.
     */
    private View.OnClickListener onClickListener;
    private View.OnClickListener onLoyaltyPolicyClicked;
    private View.OnClickListener onSelfOrderClicked;
    private ImageButton bUsedInfo;



    private ProductCardPriceItemRedirectVH(View itemView,
                                           @NonNull View.OnClickListener onLoyaltyPolicyClick,
                                           @NonNull View.OnClickListener onSelfOrderClick,
                                           @NonNull View.OnClickListener onClickListener) {
        super(itemView);

        mPrice = itemView.findViewById(R.id.id__view__product_card_page_fragment__price_card_item__title);
        mMaxPrice = itemView.findViewById(R.id.id__view__product_card_page_fragment__price_card_item__max_price);
        mContractDiscount = itemView.findViewById(R.id.id__view__product_card_page_fragment__price_card_item__contract_discount_title);
        mSelfOrderDiscount = itemView.findViewById(R.id.id__view__product_card_page_fragment__price_card_item__self_order_discount_title);
        mContractDiscountValue = itemView.findViewById(R.id.id__view__product_card_page_fragment__price_card_item__contract_discount_value);
        mSelfOrderDiscountValue = itemView.findViewById(R.id.id__view__product_card_page_fragment__price_card_item__self_order_discount_value);
        mLoyaltyPolicy = itemView.findViewById(R.id.id__view__product_card_page_fragment__price_card_item__loyalty_policy);
        bUsedInfo = itemView.findViewById(R.id.id__view__product_card_page_fragment__price_card_item__usedInfoBtn);
        promotionBlock = itemView.findViewById(R.id.promotionBlock);
        promotionButton = itemView.findViewById(R.id.promotionButton);
        discountByPromotion = itemView.findViewById(R.id.discountByPromotion);

        this.onLoyaltyPolicyClicked = onLoyaltyPolicyClick;
        this.onSelfOrderClicked = onSelfOrderClick;
        this.onClickListener = onClickListener;

        // The span texts come from fixed resources, so they are built once here, and bind() only
        // changes their visibility.
        setSelfOrderDiscountText();
        setLoyaltyPolicyText();
    }

    public static ProductCardPriceItemRedirectVH newInstance(@NonNull ViewGroup parent,
                                                             @NonNull View.OnClickListener onLoyaltyPolicyClick,
                                                             @NonNull View.OnClickListener onSelfOrderClick,
                                                             @NonNull View.OnClickListener onClickListener){
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view__product_card_page_fragment__price_card_item, parent, false);

        return new ProductCardPriceItemRedirectVH(view, onLoyaltyPolicyClick, onSelfOrderClick, onClickListener);
    }

    public void bind(ItemPCHeaderPrice header){
        Context context = itemView.getContext();

        // Prices are cut to int before formatting, so 1999.9 is shown as 1999.
        mPrice.setText(context.getString(R.string.string__price_currency, (int) header.getPrice()));
        mMaxPrice.setText(context.getString(R.string.string__price_currency, (int) header.getMaxPrice()));
        // The struck-out max price and the promotion block appear only when the max price is above
        // the price. The marketing branch below can still force the promotion block visible.
        promotionBlock.setVisibility(header.getMaxPrice() > header.getPrice() ? View.VISIBLE : View.GONE);
        mMaxPrice.setVisibility(header.getMaxPrice() > header.getPrice() ? View.VISIBLE : View.GONE);

        // OR-ing the strike-through flag leaves it unchanged on a rebind, so repeated binds do no
        // harm.
        mMaxPrice.setPaintFlags(mMaxPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // In promotion mode, all contract, self-order and loyalty views are hidden, so only the
        // promotion discount is listed.
        if(header.hasMarketingInfo()) {

            promotionBlock.setVisibility(View.VISIBLE);
            // The marketing percent is cut to int and placed between a leading escaped character
            // and a percent sign.
            promotionButton.setText(new SpannedString("\u2212" + (int) header.getMarketingInfo().getMarketingDiscountPercent() + "%"));
            promotionButton.setVisibility(View.VISIBLE);
            discountByPromotion.setTag(header);
            discountByPromotion.setOnClickListener(onClickListener);
            // Html.fromHtml renders the underline tag, and the discount sum is cut to int before
            // it is appended.
            discountByPromotion.setText(Html.fromHtml("\u0421\u043a\u0438\u0434\u043a\u0430 <u>\u043f\u043e \u0430\u043a\u0446\u0438\u0438</u> -" + (int) header.getMarketingInfo().getMarketingDiscountSum() + "\u20bd"));
            discountByPromotion.setVisibility(View.VISIBLE);
            mContractDiscount.setVisibility(View.GONE);
            mContractDiscountValue.setVisibility(View.GONE);
            mSelfOrderDiscount.setVisibility(View.GONE);
            mSelfOrderDiscountValue.setVisibility(View.GONE);
            mLoyaltyPolicy.setVisibility(View.GONE);

        } else {

            // The promotion views must be hidden again on this path because a recycled holder may
            // still show them from an earlier promotion item.
            promotionButton.setVisibility(View.GONE);
            discountByPromotion.setVisibility(View.GONE);
            DiscountInfo discountInfo = header.getDiscountInfo();
            // A row shows only when discount info exists and its sum is non-zero. A null
            // DiscountInfo hides both discount rows.
            boolean hasContractDiscount = discountInfo != null && header.getDiscountInfo().getContractDiscountSum() != 0;
            boolean hasSelfOrderDiscount = header.getDiscountInfo() != null && header.getDiscountInfo().getSelfOrderDiscountSum() != 0;

            mContractDiscount.setVisibility(hasContractDiscount ? View.VISIBLE : View.GONE);
            mContractDiscountValue.setVisibility(hasContractDiscount ? View.VISIBLE : View.GONE);
            mSelfOrderDiscount.setVisibility(hasSelfOrderDiscount ? View.VISIBLE : View.GONE);
            mSelfOrderDiscountValue.setVisibility(hasSelfOrderDiscount ? View.VISIBLE : View.GONE);
            // The loyalty link depends only on the bonus-system flag and not on the discount info.
            mLoyaltyPolicy.setVisibility(header.isBonusSystemEnabled() ? View.VISIBLE : View.GONE);

            if(hasContractDiscount)
                mContractDiscountValue.setText(context.getString(R.string.string__price_currency, 0 - (int)header.getDiscountInfo().getContractDiscountSum()));
            if(hasSelfOrderDiscount)
                mSelfOrderDiscountValue.setText(context.getString(R.string.string__price_currency, 0 - (int)header.getDiscountInfo().getSelfOrderDiscountSum()));
        }

        bUsedInfo.setTag(header);
        // Every bind sets both the tag and the visibility, so a recycled holder never keeps the
        // previous item.
        bUsedInfo.setVisibility(header.isUsed() ? View.VISIBLE : View.GONE);
        bUsedInfo.setOnClickListener(onClickListener);
    }

    private void setLoyaltyPolicyText(){
        Context context = itemView.getContext();
        String string = context.getString(R.string.string__product_card_page_fragment__loyalty_policy);
        SpannableString ss = new SpannableString(string);

        // The span covers the whole string, so a tap anywhere on the text calls the loyalty
        // listener.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onLoyaltyPolicyClicked.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The default link styling is applied first, and then only the color is replaced
                // with the resource color.
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.color__text_color_24));
            }
        }, 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mLoyaltyPolicy.setText(ss);
        // Without LinkMovementMethod, the TextView would not send taps to the ClickableSpan.
        mLoyaltyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setSelfOrderDiscountText(){
        Context context = itemView.getContext();
        String string = context.getString(R.string.string__product_card_page_fragment__self_order_discount);
        SpannableString ss = new SpannableString(string);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onSelfOrderClicked.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.color__text_color_24));
            }
        };

        // Only this substring of the full text is clickable. It must occur in the text, or indexOf
        // returns -1 and setSpan rejects the negative start.
        String subString = context.getString(R.string.string__product_card_page_fragment__self_order_discount_clickable_substring);
        int start = string.indexOf(subString);


        ss.setSpan(clickableSpan, start, start + subString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mSelfOrderDiscount.setText(ss);
        mSelfOrderDiscount.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
