/*
 * Renders one basket product row on the order confirmation screen: image, title, vendor code,
 * quantity, prices and a promotion block, plus a panel for items that expired or were deleted.
 * newInstance inflates the layout, and the private constructor looks up the views and wires the
 * delete and info listeners once. bind reads the item's list of changes to choose between the
 * normal price display, filled by setPrices, and the dimmed expired panel. Shared click handlers
 * find their item through tags that bind sets on the buttons.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.order_confirmation;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannedString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.listeners.ImageDownloadClickListener;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ImageLoaderViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ImageViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.order_confirmation.ItemOCBasketItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Product;
import dratalia.ru.auto3n.modules.app.utils.ImageUtils;

public class BasketItemViewHolder extends ImageViewHolder {

    /**
     * setPrices shows or hides both of these according to the product's marketing action and max
     * price.
     */
    Button promotionButton;
    LinearLayout promotionBlock;

    private FrameLayout imageLoader;
    private ImageView image;

    private TextView mVendorCode, title, sum, price;
    private ConstraintLayout priceBlock;
    private TextView priceOld;

    private ImageButton bUsedInfo;
    private TextView priceChange, stock, stockOld;

    private FrameLayout errorPlaceHolder;
    private TextView errorPlaceHolderTV;

    private LinearLayout priceItemExpiredLayout;
    private Button priceItemExpiredButton;
    private ImageButton priceItemExpiredDeleteButton;
    private TextView priceItemExpiredText;

    /**
     * Wraps the image, progress bar and frame; ImageUtils reaches them through getImageLoader.
     */
    private ImageLoaderViewHolder loaderViewHolder;

    @Override
    public ImageLoaderViewHolder getImageLoader() {
        return loaderViewHolder;
    }

    /**
     * Listeners passed here are attached once per holder, not on each bind, so they tell rows
     * apart through the tags bind puts on the buttons.
     */
    private BasketItemViewHolder(View itemView, View.OnClickListener onDeleteClickListener, View.OnClickListener onInfoClicklistener) {
        super(itemView);

        promotionButton = itemView.findViewById(R.id.promotionButton);
        promotionBlock = itemView.findViewById(R.id.promotionBlock);
        imageLoader = itemView.findViewById(R.id.id__basket_page_fragment__body_list_element__image);
        image = itemView.findViewById(R.id.id__image_loader__image);
        ProgressBar progressBar = itemView.findViewById(R.id.id__image_loader__progress_bar);

        mVendorCode = itemView.findViewById(R.id.id__basket_page_fragment__body_list_element__vendor_code);
        title = itemView.findViewById(R.id.id__basket_page_fragment__body_list_element__title);
        sum = itemView.findViewById(R.id.id__basket_page_fragment__body_list_element__sum);
        price = itemView.findViewById(R.id.id__basket_page_fragment__body_list_element__price);
        priceBlock = itemView.findViewById(R.id.id__basket_page_fragment__body_list_element__sum_block);
        priceOld = itemView.findViewById(R.id.id__basket_page_fragment__body_list_element__max_price);

        bUsedInfo = itemView.findViewById(R.id.id__basket_page_fragment__body_list_element__usedInfoBtn);

        priceChange = itemView.findViewById(R.id.id__basket_page_fragment__body_list_element__price_change);
        stock = itemView.findViewById(R.id.id__basket_page_fragment__body_list_element__stock);
        stockOld = itemView.findViewById(R.id.id__basket_page_fragment__body_list_element__stock_old);

        errorPlaceHolder = itemView.findViewById(R.id.id__basket_page_fragment__body_list_element__error_image_placeholder);
        errorPlaceHolderTV = itemView.findViewById(R.id.id__basket_page_fragment__body_list_element__error_image_placeholder_text);

        priceItemExpiredLayout = itemView.findViewById(R.id.id__view__basket_page_fragment__price_item_expired_layout);
        priceItemExpiredButton = itemView.findViewById(R.id.id__view__basket_page_fragment__price_item_expired_button);
        priceItemExpiredDeleteButton = itemView.findViewById(R.id.id__basket_page_fragment__body_list_element__delete);
        priceItemExpiredText = itemView.findViewById(R.id.id__view__basket_page_fragment__price_item_expired_text);


        priceItemExpiredDeleteButton.setOnClickListener(onDeleteClickListener);
        loaderViewHolder = new ImageLoaderViewHolder(image, progressBar, imageLoader);

        // A null info listener leaves the used-item info button with no click handler.
        if (onInfoClicklistener != null) {
            bUsedInfo.setOnClickListener(onInfoClicklistener);
        }
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the item view itself.
     */
    public static BasketItemViewHolder newInstance(ViewGroup parent, View.OnClickListener onDeleteClickListener, View.OnClickListener onInfoClicklistener) {
        return new BasketItemViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.view__order_confirmation__basket_item, parent, false),
                onDeleteClickListener,
                onInfoClicklistener
        );
    }

    /**
     * priceNullOcl and outOfStockOcl go on the expired panel button at each bind: outOfStockOcl
     * for EXPIRED items, priceNullOcl for deleted ones.
     */
    public void bind(ItemOCBasketItem basketItem, ImageDownloadClickListener imageDownloadClickListener,
                     View.OnClickListener priceNullOcl, View.OnClickListener outOfStockOcl) {
        Context context = itemView.getContext();
        OEMItem item = basketItem.getOemItem();
        Product product = item.getProduct();
        int quantity = item.getItems();
        // An image exists when a used product has at least one used info image, or when the
        // product has a main image URI; a used product with an empty array and no main URI gets
        // the placeholder.
        boolean hasImage = (product.isUsed() && (product.getUsedInfoImages() != null && product.getUsedInfoImages().length>0)) || product.getMainImageUri() != null;

        // Without an image the loader's progress state is switched off here, since no load is
        // started that would end it.
        if (hasImage) ImageUtils.loadImageIfAllowed(this, basketItem, imageDownloadClickListener);
        else getImageLoader().setLoading(false);

        // INVISIBLE keeps the image's space so the placeholder text sits in the same frame, whose
        // background turns to the shaded color only while the placeholder shows.
        image.setVisibility(hasImage ? View.VISIBLE : View.INVISIBLE);
        errorPlaceHolderTV.setVisibility(hasImage ? View.INVISIBLE : View.VISIBLE);
        errorPlaceHolder.setBackgroundColor(ContextCompat.getColor(context, hasImage ?
            R.color.color__background__transparent : R.color.color__background_25));

        title.setText(product.getTitle());
        mVendorCode.setText(item.getModelCode());

        // Set by the ITEM_DELETED or EXPIRED case and read after the loop to switch the whole row
        // into the expired look.
        boolean hasExpiredItem = false;
        if (!basketItem.getChanges().isEmpty()) {
            // Changes are applied in list order, so later entries overwrite text set by earlier
            // ones; with both QUANTITY_CHANGED and PRICE_CHANGED, setPrices runs twice and the
            // last call decides the price change shown.
            for (ItemOCBasketItem.ChangeType changeType : basketItem.getChanges()) {
                switch(changeType) {
                    case QUANTITY_CHANGED:
                        stockOld.setText(context.getString(R.string.string__pcs, basketItem.getOldQuantity()));
                        stockOld.setPaintFlags(stockOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        // Here the price change is measured against the product's own old price,
                        // while PRICE_CHANGED uses the old price stored on the basket item.
                        setPrices(product, product.getPrice(), product.getOldPrice(), product.getMaxPrice(), R.color.color__text_color_10, quantity);
                        break;

                    case PRICE_CHANGED:
                        setPrices(product, product.getPrice(), basketItem.getOldPrice(), product.getMaxPrice(), R.color.color__text_color_10, quantity);
                        break;

                    // Deleted and expired items share this branch and differ only in the button
                    // label, the message and which listener the button gets.
                    case ITEM_DELETED:
                    case EXPIRED:
                        hasExpiredItem = true;

                        // The sum stays visible, at the old price times quantity, while the other
                        // price views are hidden.
                        stock.setVisibility(View.GONE);
                        priceOld.setVisibility(View.GONE);
                        priceBlock.setVisibility(View.GONE);
                        priceChange.setVisibility(View.GONE);
                        // The cast applies after the multiplication, as in setPrices, so an old
                        // price of 199.9 with 3 pieces gives 599.
                        sum.setText(context.getString(R.string.string__price_currency, (int) (product.getOldPrice() * quantity)));

                        priceItemExpiredButton.setText(changeType == ItemOCBasketItem.ChangeType.EXPIRED ?
                                context.getString(R.string.string__basket_page_fragment_price_item_expired_button) :
                                context.getString(R.string.string__basket_page_fragment_price_item_expired_button_return)
                        );
                        priceItemExpiredText.setText(changeType == ItemOCBasketItem.ChangeType.EXPIRED ?
                                context.getString(R.string.string__basket_page_fragment_price_item_expired_text) :
                                context.getString(R.string.string__basket_page_fragment_price_item_deleted_text)
                        );
                        priceItemExpiredButton.setOnClickListener(changeType == ItemOCBasketItem.ChangeType.EXPIRED ?
                                outOfStockOcl : priceNullOcl
                        );
                        promotionButton.setVisibility(View.GONE);
                        break;
                }
            }
        } else {
            setPrices(product, product.getPrice(), product.getOldPrice(), product.getMaxPrice(), R.color.color__text_color_10, quantity);
        }
        // Set after the loop from the whole list, so a recycled row that no longer has a quantity
        // change loses the old stock line.
        stockOld.setVisibility(basketItem.getChanges().contains(ItemOCBasketItem.ChangeType.QUANTITY_CHANGED)
                ? View.VISIBLE : View.GONE);

        // Each of these is set on every bind in both states, so a recycled row never keeps the
        // expired panel or hidden prices of a previous item.
        stock.setVisibility(hasExpiredItem ? View.GONE : View.VISIBLE);
        priceBlock.setVisibility(hasExpiredItem ? View.GONE : View.VISIBLE);
        priceItemExpiredLayout.setVisibility(hasExpiredItem ? View.VISIBLE : View.GONE);
        priceItemExpiredDeleteButton.setVisibility(hasExpiredItem ? View.VISIBLE : View.GONE);
        priceItemExpiredButton.setVisibility(hasExpiredItem ? View.VISIBLE : View.GONE);
        // The basket item tag lets the shared expired-button listeners and the delete listener
        // from the constructor know which row was tapped; the info button gets the OEMItem
        // instead.
        priceItemExpiredButton.setTag(basketItem);

        // The info button appears only for used products that are neither expired nor deleted.
        bUsedInfo.setVisibility(product.isUsed() && !hasExpiredItem ? View.VISIBLE : View.GONE);
        bUsedInfo.setTag(item);

        priceItemExpiredDeleteButton.setTag(basketItem);

        // Expired or deleted rows dim title, vendor code and sum to 0.6 alpha; other rows get full
        // opacity back.
        title.setAlpha(hasExpiredItem ? 0.6f : 1f);
        mVendorCode.setAlpha(hasExpiredItem ? 0.6f : 1f);
        sum.setAlpha(hasExpiredItem ? 0.6f : 1f);
        if (!hasExpiredItem) {
            // The unit price shows only for more than one piece, since for one piece it equals the
            // sum; for expired rows its visibility is left unchanged.
            price.setVisibility(quantity > 1 ? View.VISIBLE : View.GONE);
        }
        stock.setText(context.getString(R.string.string__pcs, quantity));
    }

    /**
     * Fills the unit price, total, promotion block and price change text. Prices are doubles cut
     * to whole numbers, so a price of 149.5 with quantity 2 shows 149 as the unit price and 299 as
     * the sum.
     */
    private void setPrices(Product product, double price, double oldPrice, double maxPrice,
                                     int color, int quantity) {
        Context context = itemView.getContext();

        this.price.setText(context.getString(R.string.string__basket_page_price_currency, (int) price));
        this.sum.setText(context.getString(R.string.string__price_currency, (int) (price * quantity)));
        // With a marketing action the struck-through old total is max price times quantity, and
        // the button shows the discount percent cut to a whole number, so 15.7 becomes a minus
        // sign followed by 15%.
        if (product.getMarketingActionInfo().isNotEmpty()) {
            priceOld.setText(context.getString(R.string.string__price_currency, (int) (product.getMaxPrice() * quantity)));
            priceOld.setPaintFlags(this.priceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            priceOld.setVisibility(View.VISIBLE);
            String percent = "\u2212" + (int) product.getMarketingActionInfo().getMarketingDiscountPercent() + "%";
            promotionButton.setText(new SpannedString(percent));
            promotionBlock.setVisibility(View.VISIBLE);
            promotionButton.setVisibility(View.VISIBLE);
        } else if (product.getMaxPrice() != 0 && (int) product.getMaxPrice() != (int) product.getPrice()) {
            priceOld.setText(context.getString(R.string.string__price_currency, (int) (product.getMaxPrice() * quantity)));
            priceOld.setPaintFlags(priceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            priceOld.setVisibility(View.VISIBLE);
            promotionButton.setVisibility(View.GONE);
            promotionBlock.setVisibility(View.VISIBLE);
        } else {
            promotionBlock.setVisibility(View.GONE);
        }

        // An old price of zero counts as no old price; otherwise a drop from 1200 to 1000 shows
        // the decreased text with 200, and a rise shows the increased text with the difference.
        if (oldPrice != 0 && oldPrice != price) {
            priceChange.setVisibility(View.VISIBLE);
            String priceChangeString = oldPrice > price ?
                    context.getString(R.string.string__basket_page_adapter_price_decreased,
                            (int) (oldPrice - price))
                    :
                    context.getString(R.string.string__basket_page_adapter_price_increased,
                            (int) (price - oldPrice));

            priceChange.setText(priceChangeString);
        } else {
            priceChange.setVisibility(View.GONE);
        }
    }
}
