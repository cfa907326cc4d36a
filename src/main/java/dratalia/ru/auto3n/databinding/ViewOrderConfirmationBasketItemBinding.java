/*
 * Wraps an inflated card layout in an object that exposes its buttons, text views, containers and
 * promotion controls, plus two nested bindings for included layouts. Both inflate overloads
 * inflate the layout detached and then call bind, which does all the checking. bind finds each
 * required view by resource ID in a fixed order and stops at the first one that is missing. It
 * builds a binding only once every lookup has succeeded, so all public fields are non-null. The
 * root CardView is held twice, as rootView and as the foreground card field.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewOrderConfirmationBasketItemBinding implements ViewBinding {
    /**
     * This is the value getRoot returns, and idBasketPageFragmentCardItemForeground refers to the
     * same object.
     */
    @NonNull
    private final androidx.cardview.widget.CardView rootView;

    @NonNull
    public final ImageButton idBasketPageFragmentBodyListElementDelete;

    /**
     * This is a binding object, not a view: bind passes the view it found for this ID to
     * ViewImageLoaderWithPlaceholderBinding.bind and keeps only the result.
     */
    @NonNull
    public final ViewImageLoaderWithPlaceholderBinding idBasketPageFragmentBodyListElementErrorImagePlaceholder;

    @NonNull
    public final TextView idBasketPageFragmentBodyListElementMaxPrice;

    @NonNull
    public final TextView idBasketPageFragmentBodyListElementPrice;

    @NonNull
    public final TextView idBasketPageFragmentBodyListElementPriceChange;

    @NonNull
    public final TextView idBasketPageFragmentBodyListElementStock;

    @NonNull
    public final FrameLayout idBasketPageFragmentBodyListElementStockLayout;

    @NonNull
    public final TextView idBasketPageFragmentBodyListElementStockOld;

    @NonNull
    public final TextView idBasketPageFragmentBodyListElementSum;

    @NonNull
    public final ConstraintLayout idBasketPageFragmentBodyListElementSumBlock;

    @NonNull
    public final TextView idBasketPageFragmentBodyListElementTitle;

    @NonNull
    public final ImageButton idBasketPageFragmentBodyListElementUsedInfoBtn;

    @NonNull
    public final TextView idBasketPageFragmentBodyListElementVendorCode;

    /**
     * This is not found by a child lookup. bind casts the root itself into it, so it is identical
     * to rootView.
     */
    @NonNull
    public final androidx.cardview.widget.CardView idBasketPageFragmentCardItemForeground;

    @NonNull
    public final RelativeLayout idViewBasketPageFragmentCardItemInnerLayout;

    /**
     * Like the placeholder field, this holds the result of ViewPriceItemExpiredLayoutBinding.bind
     * applied to the view found for its ID.
     */
    @NonNull
    public final ViewPriceItemExpiredLayoutBinding idViewBasketPageFragmentPriceItemExpiredLayout;

    @NonNull
    public final LinearLayout promotionBlock;

    @NonNull
    public final Button promotionButton;

    /**
     * The constructor is private, so instances come only from bind, which passes views it has
     * already checked for null.
     */
    private ViewOrderConfirmationBasketItemBinding(
            @NonNull androidx.cardview.widget.CardView rootView,
            @NonNull ImageButton idBasketPageFragmentBodyListElementDelete,
            @NonNull ViewImageLoaderWithPlaceholderBinding idBasketPageFragmentBodyListElementErrorImagePlaceholder,
            @NonNull TextView idBasketPageFragmentBodyListElementMaxPrice,
            @NonNull TextView idBasketPageFragmentBodyListElementPrice,
            @NonNull TextView idBasketPageFragmentBodyListElementPriceChange,
            @NonNull TextView idBasketPageFragmentBodyListElementStock,
            @NonNull FrameLayout idBasketPageFragmentBodyListElementStockLayout,
            @NonNull TextView idBasketPageFragmentBodyListElementStockOld,
            @NonNull TextView idBasketPageFragmentBodyListElementSum,
            @NonNull ConstraintLayout idBasketPageFragmentBodyListElementSumBlock,
            @NonNull TextView idBasketPageFragmentBodyListElementTitle,
            @NonNull ImageButton idBasketPageFragmentBodyListElementUsedInfoBtn,
            @NonNull TextView idBasketPageFragmentBodyListElementVendorCode,
            @NonNull androidx.cardview.widget.CardView idBasketPageFragmentCardItemForeground,
            @NonNull RelativeLayout idViewBasketPageFragmentCardItemInnerLayout,
            @NonNull ViewPriceItemExpiredLayoutBinding idViewBasketPageFragmentPriceItemExpiredLayout,
            @NonNull LinearLayout promotionBlock, @NonNull Button promotionButton) {
        this.rootView = rootView;
        this.idBasketPageFragmentBodyListElementDelete = idBasketPageFragmentBodyListElementDelete;
        this.idBasketPageFragmentBodyListElementErrorImagePlaceholder = idBasketPageFragmentBodyListElementErrorImagePlaceholder;
        this.idBasketPageFragmentBodyListElementMaxPrice = idBasketPageFragmentBodyListElementMaxPrice;
        this.idBasketPageFragmentBodyListElementPrice = idBasketPageFragmentBodyListElementPrice;
        this.idBasketPageFragmentBodyListElementPriceChange = idBasketPageFragmentBodyListElementPriceChange;
        this.idBasketPageFragmentBodyListElementStock = idBasketPageFragmentBodyListElementStock;
        this.idBasketPageFragmentBodyListElementStockLayout = idBasketPageFragmentBodyListElementStockLayout;
        this.idBasketPageFragmentBodyListElementStockOld = idBasketPageFragmentBodyListElementStockOld;
        this.idBasketPageFragmentBodyListElementSum = idBasketPageFragmentBodyListElementSum;
        this.idBasketPageFragmentBodyListElementSumBlock = idBasketPageFragmentBodyListElementSumBlock;
        this.idBasketPageFragmentBodyListElementTitle = idBasketPageFragmentBodyListElementTitle;
        this.idBasketPageFragmentBodyListElementUsedInfoBtn = idBasketPageFragmentBodyListElementUsedInfoBtn;
        this.idBasketPageFragmentBodyListElementVendorCode = idBasketPageFragmentBodyListElementVendorCode;
        this.idBasketPageFragmentCardItemForeground = idBasketPageFragmentCardItemForeground;
        this.idViewBasketPageFragmentCardItemInnerLayout = idViewBasketPageFragmentCardItemInnerLayout;
        this.idViewBasketPageFragmentPriceItemExpiredLayout = idViewBasketPageFragmentPriceItemExpiredLayout;
        this.promotionBlock = promotionBlock;
        this.promotionButton = promotionButton;
    }

    @Override
    @NonNull
    public androidx.cardview.widget.CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOrderConfirmationBasketItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToParent false so that parent only supplies layout
     * parameters. The manual addView below does the attaching, and it throws a
     * NullPointerException if attachToParent is true and parent is null.
     */
    @NonNull
    public static ViewOrderConfirmationBasketItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view__order_confirmation__basket_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order written and end at the first null. For example, if the delete
     * button and the placeholder are found but the max-price view is absent, id still holds the
     * max-price ID when the block is left, and the exception names that view, not any later
     * missing one.
     */
    @NonNull
    public static ViewOrderConfirmationBasketItemBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup assigns id before searching, so a break always leaves id pointing at the
        // view that was not found; the code after this block runs only after such a break.
        missingId: {
            id = R.id.id__basket_page_fragment__body_list_element__delete;
            ImageButton idBasketPageFragmentBodyListElementDelete = ViewBindings.findChildViewById(rootView, id);
            if (idBasketPageFragmentBodyListElementDelete == null) {
                break missingId;
            }

            id = R.id.id__basket_page_fragment__body_list_element__error_image_placeholder;
            // This is typed as a plain View because the class stores only the included layout's
            // binding, which is built from this view below.
            View idBasketPageFragmentBodyListElementErrorImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (idBasketPageFragmentBodyListElementErrorImagePlaceholder == null) {
                break missingId;
            }
            // Any exception thrown by the nested bind propagates from here, before the lookups
            // that follow are tried.
            ViewImageLoaderWithPlaceholderBinding idBasketPageFragmentBodyListElementErrorImagePlaceholderBinding = ViewImageLoaderWithPlaceholderBinding.bind(idBasketPageFragmentBodyListElementErrorImagePlaceholder);

            id = R.id.id__basket_page_fragment__body_list_element__max_price;
            TextView idBasketPageFragmentBodyListElementMaxPrice = ViewBindings.findChildViewById(rootView, id);
            if (idBasketPageFragmentBodyListElementMaxPrice == null) {
                break missingId;
            }

            id = R.id.id__basket_page_fragment__body_list_element__price;
            TextView idBasketPageFragmentBodyListElementPrice = ViewBindings.findChildViewById(rootView, id);
            if (idBasketPageFragmentBodyListElementPrice == null) {
                break missingId;
            }

            id = R.id.id__basket_page_fragment__body_list_element__price_change;
            TextView idBasketPageFragmentBodyListElementPriceChange = ViewBindings.findChildViewById(rootView, id);
            if (idBasketPageFragmentBodyListElementPriceChange == null) {
                break missingId;
            }

            id = R.id.id__basket_page_fragment__body_list_element__stock;
            TextView idBasketPageFragmentBodyListElementStock = ViewBindings.findChildViewById(rootView, id);
            if (idBasketPageFragmentBodyListElementStock == null) {
                break missingId;
            }

            id = R.id.id__basket_page_fragment__body_list_element__stock_layout;
            FrameLayout idBasketPageFragmentBodyListElementStockLayout = ViewBindings.findChildViewById(rootView, id);
            if (idBasketPageFragmentBodyListElementStockLayout == null) {
                break missingId;
            }

            id = R.id.id__basket_page_fragment__body_list_element__stock_old;
            TextView idBasketPageFragmentBodyListElementStockOld = ViewBindings.findChildViewById(rootView, id);
            if (idBasketPageFragmentBodyListElementStockOld == null) {
                break missingId;
            }

            id = R.id.id__basket_page_fragment__body_list_element__sum;
            TextView idBasketPageFragmentBodyListElementSum = ViewBindings.findChildViewById(rootView, id);
            if (idBasketPageFragmentBodyListElementSum == null) {
                break missingId;
            }

            id = R.id.id__basket_page_fragment__body_list_element__sum_block;
            ConstraintLayout idBasketPageFragmentBodyListElementSumBlock = ViewBindings.findChildViewById(rootView, id);
            if (idBasketPageFragmentBodyListElementSumBlock == null) {
                break missingId;
            }

            id = R.id.id__basket_page_fragment__body_list_element__title;
            TextView idBasketPageFragmentBodyListElementTitle = ViewBindings.findChildViewById(rootView, id);
            if (idBasketPageFragmentBodyListElementTitle == null) {
                break missingId;
            }

            id = R.id.id__basket_page_fragment__body_list_element__usedInfoBtn;
            ImageButton idBasketPageFragmentBodyListElementUsedInfoBtn = ViewBindings.findChildViewById(rootView, id);
            if (idBasketPageFragmentBodyListElementUsedInfoBtn == null) {
                break missingId;
            }

            id = R.id.id__basket_page_fragment__body_list_element__vendor_code;
            TextView idBasketPageFragmentBodyListElementVendorCode = ViewBindings.findChildViewById(rootView, id);
            if (idBasketPageFragmentBodyListElementVendorCode == null) {
                break missingId;
            }

            // The root is cast here rather than searched for. If it is not a CardView, a
            // ClassCastException is thrown even though all the earlier lookups passed.
            androidx.cardview.widget.CardView idBasketPageFragmentCardItemForeground = (androidx.cardview.widget.CardView) rootView;

            id = R.id.id__view__basket_page_fragment__card_item__inner_layout;
            RelativeLayout idViewBasketPageFragmentCardItemInnerLayout = ViewBindings.findChildViewById(rootView, id);
            if (idViewBasketPageFragmentCardItemInnerLayout == null) {
                break missingId;
            }

            id = R.id.id__view__basket_page_fragment__price_item_expired_layout;
            // The included expired-price layout is also fetched as a plain View and wrapped by its
            // own binding on the next line.
            View idViewBasketPageFragmentPriceItemExpiredLayout = ViewBindings.findChildViewById(rootView, id);
            if (idViewBasketPageFragmentPriceItemExpiredLayout == null) {
                break missingId;
            }
            // As with the placeholder, a failure inside this nested bind propagates before
            // promotionBlock and promotionButton are looked up.
            ViewPriceItemExpiredLayoutBinding idViewBasketPageFragmentPriceItemExpiredLayoutBinding = ViewPriceItemExpiredLayoutBinding.bind(idViewBasketPageFragmentPriceItemExpiredLayout);

            id = R.id.promotionBlock;
            LinearLayout promotionBlock = ViewBindings.findChildViewById(rootView, id);
            if (promotionBlock == null) {
                break missingId;
            }

            id = R.id.promotionButton;
            Button promotionButton = ViewBindings.findChildViewById(rootView, id);
            if (promotionButton == null) {
                break missingId;
            }

            // The constructor receives the two nested bindings in place of the raw included views,
            // and it casts the root again for the private rootView field.
            return new ViewOrderConfirmationBasketItemBinding((androidx.cardview.widget.CardView) rootView,
                    idBasketPageFragmentBodyListElementDelete,
                    idBasketPageFragmentBodyListElementErrorImagePlaceholderBinding,
                    idBasketPageFragmentBodyListElementMaxPrice, idBasketPageFragmentBodyListElementPrice,
                    idBasketPageFragmentBodyListElementPriceChange, idBasketPageFragmentBodyListElementStock,
                    idBasketPageFragmentBodyListElementStockLayout, idBasketPageFragmentBodyListElementStockOld,
                    idBasketPageFragmentBodyListElementSum, idBasketPageFragmentBodyListElementSumBlock,
                    idBasketPageFragmentBodyListElementTitle, idBasketPageFragmentBodyListElementUsedInfoBtn,
                    idBasketPageFragmentBodyListElementVendorCode, idBasketPageFragmentCardItemForeground,
                    idViewBasketPageFragmentCardItemInnerLayout, idViewBasketPageFragmentPriceItemExpiredLayoutBinding,
                    promotionBlock, promotionButton);
        }
        // This is reached only through a break, and id holds the ID of the first lookup that
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
