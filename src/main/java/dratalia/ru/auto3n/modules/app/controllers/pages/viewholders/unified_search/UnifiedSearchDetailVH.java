/*
 * Binds a search-result row for a detail in one of two forms, and both make the whole row
 * clickable and tag it with the item. doPricesItem shows a fixed header plus brand and model code,
 * hides title, highlights and the info block, then widens the bottom margin. doDetailItem shows
 * brand and model code and builds a title and highlight list from <em>-marked highlights. It also
 * fills a price block with an optional struck-through price and discount badge, and toggles a
 * progress bar from the item's loading flag.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.unified_search;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchDetailItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Product;
import dratalia.ru.auto3n.modules.app.utils.Components;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;

public class UnifiedSearchDetailVH
        extends RecyclerView.ViewHolder {

    /**
     * The promotion views are package-private. This class hides only promotionBlock and only ever
     * makes discountPrice and promotionButton visible.
     */
    TextView discountPrice;
    Button promotionButton;
    LinearLayout promotionBlock;

    private TextView mBrand;
    private TextView mOem;
    private TextView mTitle;
    private TextView mHighlights;
    private TextView mPrice;
    private TextView mAmount;
    private TextView mDelivery;
    private LinearLayout mMoreInfo;
    private ProgressBar mProgress;

    public UnifiedSearchDetailVH(View itemView) {
        super(itemView);

        discountPrice = itemView.findViewById(R.id.discountPrice);
        promotionButton = itemView.findViewById(R.id.promotionButton);
        promotionBlock = itemView.findViewById(R.id.promotionBlock);

        mBrand = itemView.findViewById(R.id.id_view_unified_search_detail_item_block_brand);
        mOem = itemView.findViewById(R.id.id_view_unified_search_detail_item_block_oem);
        mTitle = itemView.findViewById(R.id.id_view_unified_search_detail_item_block_title);
        mHighlights = itemView.findViewById(R.id.id_view_unified_search_detail_item_block_highlights);
        mPrice = itemView.findViewById(R.id.id_view_unified_search_detail_item_block_price);
        mAmount = itemView.findViewById(R.id.id_view_unified_search_detail_item_block_amount);
        mDelivery = itemView.findViewById(R.id.id_view_unified_search_detail_item_block_delivery);
        mMoreInfo = itemView.findViewById(R.id.id_view_unified_search_detail_item_block_more_info);
        mProgress = itemView.findViewById(R.id.id_progress);
    }

    public void doPricesItem(UnifiedSearchDetailItem detailItem,
                             View.OnClickListener onClickListener) {

        final Context context = itemView.getContext();
        itemView.setOnClickListener(onClickListener);
        itemView.setTag(detailItem);
        // The brand slot holds a fixed header string here, and the brand moves into the second
        // line before the model code, e.g. brand X and code 123 give "X 123".
        mBrand.setText(context.getString(R.string.string__view_unified_search_detail_item_block__header));
        mOem.setText(detailItem.getDetail().getProduct().getBrand()
                + " "
                + detailItem.getDetail().getModelCode());
        // These three are hidden explicitly because a recycled holder may still show them from an
        // earlier doDetailItem bind.
        mTitle.setVisibility(View.GONE);
        mMoreInfo.setVisibility(View.GONE);
        mHighlights.setVisibility(View.GONE);

        ((RecyclerView.LayoutParams) itemView.getLayoutParams()).bottomMargin =
                (int) context.getResources().getDimension(R.dimen.dimen__margin_12dp);
        // requestLayout makes the dimen__margin_12dp bottom margin written into the layout params
        // take effect. The cast above holds for views attached by a RecyclerView.
        itemView.requestLayout();
    }

    public void doDetailItem(UnifiedSearchDetailItem detailItem,
                             View.OnClickListener onClickListener) {

        itemView.setOnClickListener(onClickListener);
        itemView.setTag(detailItem);
        mBrand.setText(detailItem.getDetail().getProduct().getBrand());
        mOem.setText(detailItem.getDetail().getModelCode());

        // Title and highlights show only when the product has a non-empty title; otherwise both
        // are hidden and the highlights are never read.
        if (detailItem.getDetail().getProduct().getTitle() != null &&
                detailItem.getDetail().getProduct().getTitle().length() != 0) {

            String title = "";
            String highlight = "";
            title = detailItem.getDetail().getProduct().getTitle();

            ArrayList<UnifiedSearchDetailItem.Highlight> highlights = detailItem.getHighlights();
            if (highlights != null && !highlights.isEmpty()) {

                // A highlight matching the title replaces it; the others are listed below it
                for (int i = 0; i < highlights.size(); i++) {
                    String testString = highlights.get(i).getHighlightedText();
                    // The comparison strips <em> and </em> from both sides and ignores case. For
                    // example, highlight "<em>Oil</em> filter" matches title "oil filter" and
                    // replaces it, keeping the markup.
                    if (testString.replaceAll("<em>", "").replaceAll("</em>", "").equalsIgnoreCase(
                            title.replaceAll("<em>", "").replaceAll("</em>", ""))) {
                        title = testString;
                    } else {
                        // Entries after the first are joined with "<br> ", so non-matching
                        // highlights A and B give "A<br> B".
                        if (!TextUtils.isEmpty(highlight)) {
                            highlight = highlight.concat("<br>").concat(" ");
                        }
                        highlight = highlight.concat(testString);
                    }
                }

                // The <em> markers are swapped for the font-color HTML from UIModificationUtil so
                // that Html.fromHtml renders matched words in that color.
                highlight = highlight.replace(
                        "<em>", UIModificationUtil.fontColorHtmlOpeningOrange)
                        .replace("</em>", UIModificationUtil.fontColorHtmlClosing);

                title = title.replace(
                        "<em>", UIModificationUtil.fontColorHtmlOpeningOrange)
                        .replace("</em>", UIModificationUtil.fontColorHtmlClosing);
            }

            // <br> and whitespace are stripped before the check, so a string made only of
            // separators counts as empty and the view is hidden.
            if (TextUtils.isEmpty(highlight.replaceAll("<br>", "").trim())) {
                mHighlights.setVisibility(View.GONE);
            } else {
                mHighlights.setVisibility(View.VISIBLE);
                mHighlights.setText(Html.fromHtml(highlight));
            }

            mTitle.setText(Html.fromHtml(title));
            mTitle.setVisibility(View.VISIBLE);

        } else {
            mTitle.setVisibility(View.GONE);
            mHighlights.setVisibility(View.GONE);
        }

        // The info block shows when there is at least one price, a non-empty delivery date or a
        // non-zero item count. The delivery chain is reached without null checks whenever the
        // prices are null or empty.
        if (!(detailItem.getPrices() == null
                || detailItem.getPrices().size() == 0)
                || (detailItem.getDetail().getProduct().getDelivery().getDate() != null
                && detailItem.getDetail().getProduct().getDelivery().getDate().length() != 0)
                || (detailItem.getDetail().getItems() != 0)) {

            mMoreInfo.setVisibility(View.VISIBLE);
            // mPrice is truncated to int and formatted by Components.intToStringWithSpaces. The
            // HTML entity is turned into a character by Html.fromHtml and appended as plain text.
            mPrice.setText("от "
                    + Components.intToStringWithSpaces((int)detailItem.getDetail().getProduct().mPrice)
                    + " "
                    + Html.fromHtml("&#8381;"));

            mAmount.setText(String.valueOf(detailItem.getDetail().getItems())
                    + " шт");
            mAmount.setVisibility(View.GONE);

            Product product = detailItem.getDetail().getProduct();
            // The discount shows only for a product with non-empty marketing action info. Both the
            // max price and the percent are truncated to int, e.g. a 15.7 discount gives "−15%".
            if (product != null && product.getMarketingActionInfo() != null && product.getMarketingActionInfo().isNotEmpty()) {
                discountPrice.setText("от " + itemView.getResources().getString(R.string.string__price_currency, (int) product.getMaxPrice()));
                // The strike-through flag is OR-ed onto the existing paint flags and is not
                // cleared anywhere in this holder.
                discountPrice.setPaintFlags(discountPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                discountPrice.setVisibility(View.VISIBLE);

                promotionButton.setText(new SpannedString("−" + (int) product.getMarketingActionInfo().getMarketingDiscountPercent() + "%"));
                promotionBlock.setVisibility(View.VISIBLE);
                promotionButton.setVisibility(View.VISIBLE);
            } else {
                promotionBlock.setVisibility(View.GONE);
            }

            mDelivery.setVisibility(View.GONE);

        } else {
            mMoreInfo.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the progress bar's space, so the row does not change
        // size when loading toggles.
        if (detailItem.isLoading()) {
            mProgress.setVisibility(View.VISIBLE);
        } else {
            mProgress.setVisibility(View.INVISIBLE);
        }
    }

}
