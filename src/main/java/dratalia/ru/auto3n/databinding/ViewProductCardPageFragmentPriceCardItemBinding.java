/*
 * Binds the price_card_item layout, whose root is a CardView, to fourteen typed child references.
 * The inflate overloads create the tree from the layout resource and pass it to bind. bind
 * resolves every child by id, in the order the fields are declared, then passes them to the
 * private constructor, which only stores them. Binding is all or nothing: a single absent child
 * aborts with a NullPointerException naming its id, and no binding object is returned. Every field
 * is final, so a binding keeps pointing at the views it was built with.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewProductCardPageFragmentPriceCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView discountByPromotion;

  /**
   * This id is also named after a basket page element, yet it is required here. Lookups search
   * only below this binding's root, so another layout using the same id does not interfere.
   */
  @NonNull
  public final ConstraintLayout idBasketPageFragmentBodyListElementSumBlock;

  @NonNull
  public final TextView idViewProductCardPageFragmentPriceCardItemContractDiscountTitle;

  @NonNull
  public final TextView idViewProductCardPageFragmentPriceCardItemContractDiscountValue;

  @NonNull
  public final TextView idViewProductCardPageFragmentPriceCardItemLoyaltyPolicy;

  @NonNull
  public final TextView idViewProductCardPageFragmentPriceCardItemMaxPrice;

  @NonNull
  public final LinearLayout idViewProductCardPageFragmentPriceCardItemMaxPriceBlock;

  @NonNull
  public final TextView idViewProductCardPageFragmentPriceCardItemSelfOrderDiscountTitle;

  @NonNull
  public final TextView idViewProductCardPageFragmentPriceCardItemSelfOrderDiscountValue;

  @NonNull
  public final TextView idViewProductCardPageFragmentPriceCardItemTitle;

  /**
   * Both this ImageButton and its ConstraintLayout wrapper below are required. Removing either one
   * from the layout makes bind throw.
   */
  @NonNull
  public final ImageButton idViewProductCardPageFragmentPriceCardItemUsedInfoBtn;

  @NonNull
  public final ConstraintLayout idViewProductCardPageFragmentPriceCardItemUsedInfoBtnWrapper;

  @NonNull
  public final ConstraintLayout promotionBlock;

  @NonNull
  public final Button promotionButton;

  /**
   * Parameter order must match the argument order of the single call in bind. Many arguments are
   * TextView, so reordering one side without the other would silently swap views of the same type
   * without any compile error.
   */
  private ViewProductCardPageFragmentPriceCardItemBinding(@NonNull CardView rootView,
      @NonNull TextView discountByPromotion,
      @NonNull ConstraintLayout idBasketPageFragmentBodyListElementSumBlock,
      @NonNull TextView idViewProductCardPageFragmentPriceCardItemContractDiscountTitle,
      @NonNull TextView idViewProductCardPageFragmentPriceCardItemContractDiscountValue,
      @NonNull TextView idViewProductCardPageFragmentPriceCardItemLoyaltyPolicy,
      @NonNull TextView idViewProductCardPageFragmentPriceCardItemMaxPrice,
      @NonNull LinearLayout idViewProductCardPageFragmentPriceCardItemMaxPriceBlock,
      @NonNull TextView idViewProductCardPageFragmentPriceCardItemSelfOrderDiscountTitle,
      @NonNull TextView idViewProductCardPageFragmentPriceCardItemSelfOrderDiscountValue,
      @NonNull TextView idViewProductCardPageFragmentPriceCardItemTitle,
      @NonNull ImageButton idViewProductCardPageFragmentPriceCardItemUsedInfoBtn,
      @NonNull ConstraintLayout idViewProductCardPageFragmentPriceCardItemUsedInfoBtnWrapper,
      @NonNull ConstraintLayout promotionBlock, @NonNull Button promotionButton) {
    this.rootView = rootView;
    this.discountByPromotion = discountByPromotion;
    this.idBasketPageFragmentBodyListElementSumBlock = idBasketPageFragmentBodyListElementSumBlock;
    this.idViewProductCardPageFragmentPriceCardItemContractDiscountTitle = idViewProductCardPageFragmentPriceCardItemContractDiscountTitle;
    this.idViewProductCardPageFragmentPriceCardItemContractDiscountValue = idViewProductCardPageFragmentPriceCardItemContractDiscountValue;
    this.idViewProductCardPageFragmentPriceCardItemLoyaltyPolicy = idViewProductCardPageFragmentPriceCardItemLoyaltyPolicy;
    this.idViewProductCardPageFragmentPriceCardItemMaxPrice = idViewProductCardPageFragmentPriceCardItemMaxPrice;
    this.idViewProductCardPageFragmentPriceCardItemMaxPriceBlock = idViewProductCardPageFragmentPriceCardItemMaxPriceBlock;
    this.idViewProductCardPageFragmentPriceCardItemSelfOrderDiscountTitle = idViewProductCardPageFragmentPriceCardItemSelfOrderDiscountTitle;
    this.idViewProductCardPageFragmentPriceCardItemSelfOrderDiscountValue = idViewProductCardPageFragmentPriceCardItemSelfOrderDiscountValue;
    this.idViewProductCardPageFragmentPriceCardItemTitle = idViewProductCardPageFragmentPriceCardItemTitle;
    this.idViewProductCardPageFragmentPriceCardItemUsedInfoBtn = idViewProductCardPageFragmentPriceCardItemUsedInfoBtn;
    this.idViewProductCardPageFragmentPriceCardItemUsedInfoBtnWrapper = idViewProductCardPageFragmentPriceCardItemUsedInfoBtnWrapper;
    this.promotionBlock = promotionBlock;
    this.promotionButton = promotionButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductCardPageFragmentPriceCardItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent. The root gets no layout parameters from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductCardPageFragmentPriceCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The parent only supplies layout parameters
    // here, and attaching is done by addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view__product_card_page_fragment__price_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after addView. So when attachToParent is true and a required child is
    // missing, the root is already inside the parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static ViewProductCardPageFragmentPriceCardItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step sets id before its lookup. If the result is null, the break then leaves id
      // pointing at exactly the view that was absent.
      id = R.id.discountByPromotion;
      TextView discountByPromotion = ViewBindings.findChildViewById(rootView, id);
      if (discountByPromotion == null) {
        break missingId;
      }

      id = R.id.id__basket_page_fragment__body_list_element__sum_block;
      // findChildViewById is generic, so the declared local type becomes an unchecked cast. A view
      // that has this id but is a different class throws ClassCastException at this assignment
      // instead of breaking out.
      ConstraintLayout idBasketPageFragmentBodyListElementSumBlock = ViewBindings.findChildViewById(rootView, id);
      if (idBasketPageFragmentBodyListElementSumBlock == null) {
        break missingId;
      }

      id = R.id.id__view__product_card_page_fragment__price_card_item__contract_discount_title;
      TextView idViewProductCardPageFragmentPriceCardItemContractDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardPageFragmentPriceCardItemContractDiscountTitle == null) {
        break missingId;
      }

      id = R.id.id__view__product_card_page_fragment__price_card_item__contract_discount_value;
      TextView idViewProductCardPageFragmentPriceCardItemContractDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardPageFragmentPriceCardItemContractDiscountValue == null) {
        break missingId;
      }

      id = R.id.id__view__product_card_page_fragment__price_card_item__loyalty_policy;
      TextView idViewProductCardPageFragmentPriceCardItemLoyaltyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardPageFragmentPriceCardItemLoyaltyPolicy == null) {
        break missingId;
      }

      id = R.id.id__view__product_card_page_fragment__price_card_item__max_price;
      TextView idViewProductCardPageFragmentPriceCardItemMaxPrice = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardPageFragmentPriceCardItemMaxPrice == null) {
        break missingId;
      }

      id = R.id.id__view__product_card_page_fragment__price_card_item__max_price_block;
      LinearLayout idViewProductCardPageFragmentPriceCardItemMaxPriceBlock = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardPageFragmentPriceCardItemMaxPriceBlock == null) {
        break missingId;
      }

      id = R.id.id__view__product_card_page_fragment__price_card_item__self_order_discount_title;
      TextView idViewProductCardPageFragmentPriceCardItemSelfOrderDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardPageFragmentPriceCardItemSelfOrderDiscountTitle == null) {
        break missingId;
      }

      id = R.id.id__view__product_card_page_fragment__price_card_item__self_order_discount_value;
      TextView idViewProductCardPageFragmentPriceCardItemSelfOrderDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardPageFragmentPriceCardItemSelfOrderDiscountValue == null) {
        break missingId;
      }

      id = R.id.id__view__product_card_page_fragment__price_card_item__title;
      TextView idViewProductCardPageFragmentPriceCardItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardPageFragmentPriceCardItemTitle == null) {
        break missingId;
      }

      id = R.id.id__view__product_card_page_fragment__price_card_item__usedInfoBtn;
      ImageButton idViewProductCardPageFragmentPriceCardItemUsedInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardPageFragmentPriceCardItemUsedInfoBtn == null) {
        break missingId;
      }

      id = R.id.id__view__product_card_page_fragment__price_card_item__usedInfoBtn_wrapper;
      ConstraintLayout idViewProductCardPageFragmentPriceCardItemUsedInfoBtnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardPageFragmentPriceCardItemUsedInfoBtnWrapper == null) {
        break missingId;
      }

      id = R.id.promotionBlock;
      ConstraintLayout promotionBlock = ViewBindings.findChildViewById(rootView, id);
      if (promotionBlock == null) {
        break missingId;
      }

      // This is the last lookup. Control reaches the constructor only when promotionButton is also
      // found, so a returned binding has all fourteen fields set.
      id = R.id.promotionButton;
      Button promotionButton = ViewBindings.findChildViewById(rootView, id);
      if (promotionButton == null) {
        break missingId;
      }

      // The cast to CardView fails with ClassCastException, not with the missing-view message, if
      // the layout root is another view type.
      return new ViewProductCardPageFragmentPriceCardItemBinding((CardView) rootView,
          discountByPromotion, idBasketPageFragmentBodyListElementSumBlock,
          idViewProductCardPageFragmentPriceCardItemContractDiscountTitle,
          idViewProductCardPageFragmentPriceCardItemContractDiscountValue,
          idViewProductCardPageFragmentPriceCardItemLoyaltyPolicy,
          idViewProductCardPageFragmentPriceCardItemMaxPrice,
          idViewProductCardPageFragmentPriceCardItemMaxPriceBlock,
          idViewProductCardPageFragmentPriceCardItemSelfOrderDiscountTitle,
          idViewProductCardPageFragmentPriceCardItemSelfOrderDiscountValue,
          idViewProductCardPageFragmentPriceCardItemTitle,
          idViewProductCardPageFragmentPriceCardItemUsedInfoBtn,
          idViewProductCardPageFragmentPriceCardItemUsedInfoBtnWrapper, promotionBlock,
          promotionButton);
    }
    // Reached only by a break, since the labelled block ends in a return. The message is "Missing
    // required view with ID: " followed by the full name in Android's package:type/entry form, for
    // example ending in id/promotionButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
