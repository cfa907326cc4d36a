/*
 * Fills one product row of the list from an ItemPLProduct: image or placeholder, in-basket marker,
 * description, model code, price, promotion block, delivery text, divider and rating. The
 * constructor finds each view once and wraps the image, progress bar and frame in an
 * ImageLoaderViewHolder, exposed through getImageLoader. doItem runs on each bind and sets the
 * visibility of most views explicitly, and private helpers build the price and delivery strings
 * from string resources.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.product_list;

import android.graphics.Paint;
import android.net.Uri;
import android.text.SpannedString;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ImageLoaderViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.ImageViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page.BasketItemProduct;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list.ItemPLProduct;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Product;
import dratalia.ru.auto3n.modules.app.utils.ImageUtils;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;

public class ProductListProductViewHolder extends ImageViewHolder {

    TextView discountPrice;
    Button promotionButton;
    LinearLayout promotionBlock;
    private View.OnClickListener imageDownloadClickListener;

    public ImageView inBasketView;
    public FrameLayout imageLoader;
    public FrameLayout errorPlaceHolder;
    public TextView description;
    public TextView oem;
    public RatingBar rating;
    public TextView price;
    public TextView delivery;
    public View dividerView;
    public ImageLoaderViewHolder loaderViewHolder;

    @Override
    public ImageLoaderViewHolder getImageLoader() {
        return loaderViewHolder;
    }

    /**
     * Row taps go to onItemClickListener, while the download listener is kept for doItem to pass
     * to ImageUtils.
     */
    public ProductListProductViewHolder(View view, View.OnClickListener onItemClickListener, View.OnClickListener imageDownloadClickListener){
        super(view);
        discountPrice = view.findViewById(R.id.discountPrice);
        promotionButton = view.findViewById(R.id.promotionButton);
        promotionBlock = view.findViewById(R.id.promotionBlock);

        this.imageDownloadClickListener = imageDownloadClickListener;
        inBasketView = view.findViewById(R.id.id__view__product_list_page_fragment__product_item__in_basket_state);
        imageLoader = view.findViewById(R.id.id__view__product_list_page_fragment__product_item__image);
        ImageView image = view.findViewById(R.id.id__image_loader__image);
        ProgressBar progressBar = view.findViewById(R.id.id__image_loader__progress_bar);
        description = view.findViewById(R.id.id__view__product_list_page_fragment__product_item__description);
        oem = view.findViewById(R.id.id__view__product_list_page_fragment__product_item__vendor_code);
        rating = view.findViewById(R.id.id__view__product_list_page_fragment__product_item__rating);
        price = view.findViewById(R.id.id__view__product_list_page_fragment__product_item__price);
        delivery = view.findViewById(R.id.id__view__product_list_page_fragment__product_item__delivery);
        dividerView = view.findViewById(R.id.id__view__product_list_page_fragment__product_item__divider_view);
        errorPlaceHolder = view.findViewById(R.id.id__view__product_list_page_fragment__product_item__error_image_placeholder);

        view.setOnClickListener(onItemClickListener);
        loaderViewHolder = new ImageLoaderViewHolder(image, progressBar, imageLoader);

        // Makes the inner image fill the loader frame whatever its layout attributes say.
        image.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void doItem(ItemPLProduct item) {

        OEMItem itemX = item.getOemItem();
        Product itemProduct = itemX.getProduct();
        itemView.setTag(item);

        // An image counts only when the main URI exists and its text contains "images". Otherwise
        // no load is requested, the loader is hidden and the error placeholder is shown.
        boolean hasImage = item.getOemItem().getProduct().getMainImageUri() != null && item.getOemItem().getProduct().getMainImageUri().toString().contains("images");

        if(hasImage){
            ImageUtils.loadImageIfAllowed(this, item, imageDownloadClickListener);
        }

        imageLoader.setVisibility(hasImage ? View.VISIBLE : View.INVISIBLE);
        errorPlaceHolder.setVisibility(hasImage ? View.INVISIBLE : View.VISIBLE);
        inBasketView.setVisibility(isInBasket(item) ? View.VISIBLE : View.INVISIBLE);

        description.setText(itemProduct.getDescription());
        oem.setText(itemX.getModelCode());


        // A price of zero or below hides the view, so getFormattedPriceString only sees positive
        // prices.
        if(item.getOemItem().getProduct().getPrice() > 0) {
            price.setVisibility(View.VISIBLE);
            price.setText(getFormattedPriceString(item));
        } else {
            price.setVisibility(View.GONE);
        }

        // ПРОМОАКЦИЯ
        if(itemProduct.getMarketingActionInfo() != null && itemProduct.getMarketingActionInfo().isNotEmpty()){

            // With an active promotion, the max price is truncated to int, prefixed and struck
            // through by OR-ing into the existing paint flags. The badge shows a minus sign, the
            // truncated percent and a percent sign, so 15.7 becomes "−15%".
            discountPrice.setText("от " + itemView.getResources().getString(R.string.string__price_currency, (int)itemProduct.getMaxPrice()));
            discountPrice.setPaintFlags(discountPrice.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
            discountPrice.setVisibility(View.VISIBLE);

            promotionButton.setText(new SpannedString("−" + (int)itemProduct.getMarketingActionInfo().getMarketingDiscountPercent() + "%"));
            promotionBlock.setVisibility(View.VISIBLE);
            promotionButton.setVisibility(View.VISIBLE);
        } else {
            promotionBlock.setVisibility(View.GONE);
        }

        // Доставка
        final OEMItem deliveryTimeItem = item.getMinDeliveryItem();
        // Delivery is hidden when there is no minimum-delivery item or its RDate is exactly 1L.
        // Short-circuiting means a null item is never dereferenced.
        boolean isDeliveryItemNull = (deliveryTimeItem == null) || (deliveryTimeItem.getProduct().getDelivery().getRDate() == 1L);
        delivery.setVisibility(isDeliveryItemNull ? View.GONE : View.VISIBLE);
        if(!isDeliveryItemNull) {
            delivery.setText(getFormattedDeliveryString(deliveryTimeItem.getProduct().getDelivery()));
        }

        // The divider shows only when the product has no edited attributes.
        dividerView.setVisibility(item.getOemItem()
                .getProduct()
                .getEditedAttributes()
                .isEmpty() ? View.VISIBLE : View.GONE);

        if(itemX.getModelCode().equals("EL010702")){
            Log.d("d","ds");
        }

        // The scale is fixed at five stars and the score is cast to float.
        float users = (float) itemProduct.getScore();
        rating.setMax(5);
        rating.setRating(users);
    }

    /**
     * Returns false when the prepared basket content is null. Otherwise it checks each offer with
     * the list's contains against a new BasketItemProduct, marks the first matching offer's
     * product as in basket, and stops there.
     */
    private boolean isInBasket(ItemPLProduct item) {

        if (StateUtil.basketPreparedContent != null) {
            for (OEMItem i : item.getItems()) {
                if (StateUtil.basketPreparedContent.getList().contains(new BasketItemProduct(i))) {
                    i.getProduct().setInBasketState(true);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Negative days give a fixed message to ask a manager. Days of 0 and 1 use the today and
     * tomorrow templates with the time string, and any other count fills the days template, so 4
     * gives the days template with 4.
     */
    private String getFormattedDeliveryString(Delivery delivery) {

        final int days = delivery.getDays();

        if (days < 0) return "Срок поставки уточняйте у менеджера";

        String fixedDate = TextUtils.getTimeString(delivery, days);

        switch (days) {
            case 0:
                return itemView.getContext().getString(R.string.string__view__product_list_page_fragment__product_item__delivery_today, fixedDate);
            case 1:
                return itemView.getContext().getString(R.string.string__view__product_list_page_fragment__product_item__delivery_tomorrow, fixedDate);
            default:
                return itemView.getContext().getString(R.string.string__view__product_list_page_fragment__product_item__delivery_days, days);
        }
    }

    /**
     * Joins the from string, a space and the currency template with the price truncated to int, so
     * 1299.9 is shown with 1299.
     */
    private String getFormattedPriceString(ItemPLProduct item) {
        double price = item.getOemItem().getProduct().getPrice();
        final String priceString = price > 0 ?
                itemView.getContext().getString(R.string.string__price_currency, (int)price) :
                "0 ₽";
        return itemView.getContext().getString(R.string.string__from) + " " + priceString;
    }

    private String getFormattedOffersString(int count) {
        String countString = String.valueOf(count);
        if (count == 0) {
            return "Нет предложений";
        } else if (countString.endsWith("1") && !countString.endsWith("11")) {
            return itemView.getContext().getString(R.string.string__view__product_list_page_fragment__product_item__offers_count_one, count);
        } else if (countString.endsWith("2") && !countString.endsWith("12") ||
                countString.endsWith("3") && !countString.endsWith("13") ||
                countString.endsWith("4") && !countString.endsWith("14")) {
            return itemView.getContext().getString(R.string.string__view__product_list_page_fragment__product_item__offers_count_two_three_four, count);
        } else {
            return itemView.getContext().getString(R.string.string__view__product_list_page_fragment__product_item__offers_count, count);
        }
    }
}
