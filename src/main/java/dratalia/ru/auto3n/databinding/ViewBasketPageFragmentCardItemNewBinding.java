/*
 * Binds the layout of one basket item card and exposes its texts, buttons, images, loading
 * indicators and ConstraintLayout helpers as typed final fields. The inflate overloads create the
 * view tree and pass its root to bind. bind resolves 36 children by ID in a fixed order and builds
 * the holder through the private constructor, or throws naming the first child it could not find.
 * The root card is reachable twice, through getRoot and through basketItemRootCard, and both give
 * the same object.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import dratalia.ru.auto3n.R;

public final class ViewBasketPageFragmentCardItemNewBinding implements ViewBinding {
  /**
   * The inflated layout root; bind stores this same CardView object here and in
   * basketItemRootCard.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout basketItemAdditionalInfo;

  @NonNull
  public final TextView basketItemBasePrice;

  @NonNull
  public final TextView basketItemBonuses;

  @NonNull
  public final ConstraintLayout basketItemBottomExpiredInfoBlock;

  @NonNull
  public final ConstraintLayout basketItemBottomInfoBlock;

  /**
   * Typed as plain View, so any widget type under this ID passes the lookup and callers get only
   * View methods.
   */
  @NonNull
  public final View basketItemBottomSeparator;

  @NonNull
  public final TextView basketItemBrand;

  /**
   * The lookup result is cast to MaterialCheckBox at its assignment in bind, so a different widget
   * under this ID fails there with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final MaterialCheckBox basketItemCheckBox;

  @NonNull
  public final ConstraintLayout basketItemContentConstraint;

  @NonNull
  public final ConstraintLayout basketItemCountEditBlock;

  @NonNull
  public final TextView basketItemCurrentPrice;

  @NonNull
  public final TextView basketItemDiscountPercentage;

  @NonNull
  public final TextView basketItemErrorInfo;

  @NonNull
  public final AppCompatImageView basketItemImage;

  @NonNull
  public final ProgressBar basketItemImageLoading;

  @NonNull
  public final TextView basketItemInbasketQuantity;

  /**
   * A FrameLayout, unlike basketItemImageLoading which is a ProgressBar; only the container is
   * bound, not anything inside it.
   */
  @NonNull
  public final FrameLayout basketItemLoading;

  @NonNull
  public final TextView basketItemMaxCount;

  @NonNull
  public final TextView basketItemMinCount;

  @NonNull
  public final ConstraintLayout basketItemMinCountView;

  @NonNull
  public final ImageButton basketItemMinus;

  @NonNull
  public final TextView basketItemName;

  /**
   * A ConstraintLayout Barrier, a helper that takes its position from the views it references;
   * bind looks it up and checks it like any other child.
   */
  @NonNull
  public final Barrier basketItemNameImageBarrier;

  @NonNull
  public final TextView basketItemOem;

  @NonNull
  public final ImageButton basketItemPlus;

  /**
   * A ConstraintLayout Flow, a virtual layout that arranges the views it references; only the
   * helper itself is bound here, and its member views are separate fields.
   */
  @NonNull
  public final Flow basketItemPricesFlow;

  @NonNull
  public final FrameLayout basketItemProgress;

  @NonNull
  public final AppCompatImageView basketItemRemove;

  @NonNull
  public final AppCompatImageView basketItemReplace;

  /**
   * A second replace image with its own ID, separate from basketItemReplace; bind needs both to
   * exist to succeed.
   */
  @NonNull
  public final AppCompatImageView basketItemReplaceExpiredTwin;

  @NonNull
  public final ImageButton basketItemReturnToCart;

  /**
   * Not looked up by ID: bind fills it with the root view cast to CardView, so it is the object
   * that getRoot returns.
   */
  @NonNull
  public final CardView basketItemRootCard;

  @NonNull
  public final ImageButton basketItemUsedInfoBtn;

  @NonNull
  public final ConstraintLayout deliveryDateBlock;

  @NonNull
  public final TextView deliveryDateText;

  @NonNull
  public final ImageButton disableDeliveryBtn;

  @NonNull
  public final TextView oldPriceInfoText;

  /**
   * Private, so only bind creates instances, and only after all 36 ID lookups have succeeded. The
   * argument order must match the call in bind, because many neighbouring parameters share a type
   * and a swap would still compile.
   */
  private ViewBasketPageFragmentCardItemNewBinding(@NonNull CardView rootView,
      @NonNull LinearLayout basketItemAdditionalInfo, @NonNull TextView basketItemBasePrice,
      @NonNull TextView basketItemBonuses,
      @NonNull ConstraintLayout basketItemBottomExpiredInfoBlock,
      @NonNull ConstraintLayout basketItemBottomInfoBlock, @NonNull View basketItemBottomSeparator,
      @NonNull TextView basketItemBrand, @NonNull MaterialCheckBox basketItemCheckBox,
      @NonNull ConstraintLayout basketItemContentConstraint,
      @NonNull ConstraintLayout basketItemCountEditBlock, @NonNull TextView basketItemCurrentPrice,
      @NonNull TextView basketItemDiscountPercentage, @NonNull TextView basketItemErrorInfo,
      @NonNull AppCompatImageView basketItemImage, @NonNull ProgressBar basketItemImageLoading,
      @NonNull TextView basketItemInbasketQuantity, @NonNull FrameLayout basketItemLoading,
      @NonNull TextView basketItemMaxCount, @NonNull TextView basketItemMinCount,
      @NonNull ConstraintLayout basketItemMinCountView, @NonNull ImageButton basketItemMinus,
      @NonNull TextView basketItemName, @NonNull Barrier basketItemNameImageBarrier,
      @NonNull TextView basketItemOem, @NonNull ImageButton basketItemPlus,
      @NonNull Flow basketItemPricesFlow, @NonNull FrameLayout basketItemProgress,
      @NonNull AppCompatImageView basketItemRemove, @NonNull AppCompatImageView basketItemReplace,
      @NonNull AppCompatImageView basketItemReplaceExpiredTwin,
      @NonNull ImageButton basketItemReturnToCart, @NonNull CardView basketItemRootCard,
      @NonNull ImageButton basketItemUsedInfoBtn, @NonNull ConstraintLayout deliveryDateBlock,
      @NonNull TextView deliveryDateText, @NonNull ImageButton disableDeliveryBtn,
      @NonNull TextView oldPriceInfoText) {
    this.rootView = rootView;
    this.basketItemAdditionalInfo = basketItemAdditionalInfo;
    this.basketItemBasePrice = basketItemBasePrice;
    this.basketItemBonuses = basketItemBonuses;
    this.basketItemBottomExpiredInfoBlock = basketItemBottomExpiredInfoBlock;
    this.basketItemBottomInfoBlock = basketItemBottomInfoBlock;
    this.basketItemBottomSeparator = basketItemBottomSeparator;
    this.basketItemBrand = basketItemBrand;
    this.basketItemCheckBox = basketItemCheckBox;
    this.basketItemContentConstraint = basketItemContentConstraint;
    this.basketItemCountEditBlock = basketItemCountEditBlock;
    this.basketItemCurrentPrice = basketItemCurrentPrice;
    this.basketItemDiscountPercentage = basketItemDiscountPercentage;
    this.basketItemErrorInfo = basketItemErrorInfo;
    this.basketItemImage = basketItemImage;
    this.basketItemImageLoading = basketItemImageLoading;
    this.basketItemInbasketQuantity = basketItemInbasketQuantity;
    this.basketItemLoading = basketItemLoading;
    this.basketItemMaxCount = basketItemMaxCount;
    this.basketItemMinCount = basketItemMinCount;
    this.basketItemMinCountView = basketItemMinCountView;
    this.basketItemMinus = basketItemMinus;
    this.basketItemName = basketItemName;
    this.basketItemNameImageBarrier = basketItemNameImageBarrier;
    this.basketItemOem = basketItemOem;
    this.basketItemPlus = basketItemPlus;
    this.basketItemPricesFlow = basketItemPricesFlow;
    this.basketItemProgress = basketItemProgress;
    this.basketItemRemove = basketItemRemove;
    this.basketItemReplace = basketItemReplace;
    this.basketItemReplaceExpiredTwin = basketItemReplaceExpiredTwin;
    this.basketItemReturnToCart = basketItemReturnToCart;
    this.basketItemRootCard = basketItemRootCard;
    this.basketItemUsedInfoBtn = basketItemUsedInfoBtn;
    this.deliveryDateBlock = deliveryDateBlock;
    this.deliveryDateText = deliveryDateText;
    this.disableDeliveryBtn = disableDeliveryBtn;
    this.oldPriceInfoText = oldPriceInfoText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView root, which narrows the View type declared by ViewBinding so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static ViewBasketPageFragmentCardItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBasketPageFragmentCardItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the card itself rather than the parent, and
    // bind works on the card. When attachToParent is true the card is added by hand, and a null
    // parent then fails at addView.
    View root = inflater.inflate(R.layout.view__basket_page_fragment__card_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBasketPageFragmentCardItemNewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource ID.
    int id;
    // Lookups run in this fixed order and stop at the first null; id is set before each search, so
    // after a break it names the failed child. For example, if basketItem_minus is absent, the
    // twenty lookups before it have passed and the ones after it are never tried.
    missingId: {
      id = R.id.basketItem_additionalInfo;
      // findChildViewById searches below the root, not the root itself; if an ID appears more than
      // once, the first match found is bound.
      LinearLayout basketItemAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (basketItemAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.basketItem_basePrice;
      TextView basketItemBasePrice = ViewBindings.findChildViewById(rootView, id);
      if (basketItemBasePrice == null) {
        break missingId;
      }

      id = R.id.basketItem_bonuses;
      TextView basketItemBonuses = ViewBindings.findChildViewById(rootView, id);
      if (basketItemBonuses == null) {
        break missingId;
      }

      id = R.id.basketItem_bottomExpiredInfoBlock;
      ConstraintLayout basketItemBottomExpiredInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (basketItemBottomExpiredInfoBlock == null) {
        break missingId;
      }

      id = R.id.basketItem_bottomInfoBlock;
      ConstraintLayout basketItemBottomInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (basketItemBottomInfoBlock == null) {
        break missingId;
      }

      id = R.id.basketItem_bottomSeparator;
      View basketItemBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (basketItemBottomSeparator == null) {
        break missingId;
      }

      id = R.id.basketItem_brand;
      TextView basketItemBrand = ViewBindings.findChildViewById(rootView, id);
      if (basketItemBrand == null) {
        break missingId;
      }

      id = R.id.basketItem_checkBox;
      MaterialCheckBox basketItemCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (basketItemCheckBox == null) {
        break missingId;
      }

      id = R.id.basketItem_contentConstraint;
      ConstraintLayout basketItemContentConstraint = ViewBindings.findChildViewById(rootView, id);
      if (basketItemContentConstraint == null) {
        break missingId;
      }

      id = R.id.basketItem_countEditBlock;
      ConstraintLayout basketItemCountEditBlock = ViewBindings.findChildViewById(rootView, id);
      if (basketItemCountEditBlock == null) {
        break missingId;
      }

      id = R.id.basketItem_currentPrice;
      TextView basketItemCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (basketItemCurrentPrice == null) {
        break missingId;
      }

      id = R.id.basketItem_discountPercentage;
      TextView basketItemDiscountPercentage = ViewBindings.findChildViewById(rootView, id);
      if (basketItemDiscountPercentage == null) {
        break missingId;
      }

      id = R.id.basketItem_errorInfo;
      TextView basketItemErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (basketItemErrorInfo == null) {
        break missingId;
      }

      id = R.id.basketItem_image;
      AppCompatImageView basketItemImage = ViewBindings.findChildViewById(rootView, id);
      if (basketItemImage == null) {
        break missingId;
      }

      id = R.id.basketItem_imageLoading;
      ProgressBar basketItemImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (basketItemImageLoading == null) {
        break missingId;
      }

      id = R.id.basketItem_inbasketQuantity;
      TextView basketItemInbasketQuantity = ViewBindings.findChildViewById(rootView, id);
      if (basketItemInbasketQuantity == null) {
        break missingId;
      }

      id = R.id.basketItem_loading;
      FrameLayout basketItemLoading = ViewBindings.findChildViewById(rootView, id);
      if (basketItemLoading == null) {
        break missingId;
      }

      id = R.id.basketItem_maxCount;
      TextView basketItemMaxCount = ViewBindings.findChildViewById(rootView, id);
      if (basketItemMaxCount == null) {
        break missingId;
      }

      id = R.id.basketItem_minCount;
      TextView basketItemMinCount = ViewBindings.findChildViewById(rootView, id);
      if (basketItemMinCount == null) {
        break missingId;
      }

      id = R.id.basketItem_minCount_view;
      ConstraintLayout basketItemMinCountView = ViewBindings.findChildViewById(rootView, id);
      if (basketItemMinCountView == null) {
        break missingId;
      }

      id = R.id.basketItem_minus;
      ImageButton basketItemMinus = ViewBindings.findChildViewById(rootView, id);
      if (basketItemMinus == null) {
        break missingId;
      }

      id = R.id.basketItem_name;
      TextView basketItemName = ViewBindings.findChildViewById(rootView, id);
      if (basketItemName == null) {
        break missingId;
      }

      id = R.id.basketItem_nameImageBarrier;
      Barrier basketItemNameImageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (basketItemNameImageBarrier == null) {
        break missingId;
      }

      id = R.id.basketItem_oem;
      TextView basketItemOem = ViewBindings.findChildViewById(rootView, id);
      if (basketItemOem == null) {
        break missingId;
      }

      id = R.id.basketItem_plus;
      ImageButton basketItemPlus = ViewBindings.findChildViewById(rootView, id);
      if (basketItemPlus == null) {
        break missingId;
      }

      id = R.id.basketItem_pricesFlow;
      Flow basketItemPricesFlow = ViewBindings.findChildViewById(rootView, id);
      if (basketItemPricesFlow == null) {
        break missingId;
      }

      id = R.id.basketItem_progress;
      FrameLayout basketItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (basketItemProgress == null) {
        break missingId;
      }

      id = R.id.basketItem_remove;
      AppCompatImageView basketItemRemove = ViewBindings.findChildViewById(rootView, id);
      if (basketItemRemove == null) {
        break missingId;
      }

      id = R.id.basketItem_replace;
      AppCompatImageView basketItemReplace = ViewBindings.findChildViewById(rootView, id);
      if (basketItemReplace == null) {
        break missingId;
      }

      id = R.id.basketItem_replace_expired_twin;
      AppCompatImageView basketItemReplaceExpiredTwin = ViewBindings.findChildViewById(rootView, id);
      if (basketItemReplaceExpiredTwin == null) {
        break missingId;
      }

      id = R.id.basketItem_returnToCart;
      ImageButton basketItemReturnToCart = ViewBindings.findChildViewById(rootView, id);
      if (basketItemReturnToCart == null) {
        break missingId;
      }

      // The root is cast here, between lookups, and reused as basketItemRootCard. A root that is
      // not a CardView throws ClassCastException at this point, before the last five IDs are
      // checked.
      CardView rootCard = (CardView) rootView;

      id = R.id.basketItem_usedInfoBtn;
      ImageButton basketItemUsedInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (basketItemUsedInfoBtn == null) {
        break missingId;
      }

      // bind only requires the delivery block and the delivery text to exist somewhere below the
      // root; it does not check that the text sits inside the block.
      id = R.id.deliveryDateBlock;
      ConstraintLayout deliveryDateBlock = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDateBlock == null) {
        break missingId;
      }

      id = R.id.deliveryDateText;
      TextView deliveryDateText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDateText == null) {
        break missingId;
      }

      id = R.id.disableDeliveryBtn;
      ImageButton disableDeliveryBtn = ViewBindings.findChildViewById(rootView, id);
      if (disableDeliveryBtn == null) {
        break missingId;
      }

      id = R.id.oldPriceInfoText;
      TextView oldPriceInfoText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceInfoText == null) {
        break missingId;
      }

      // The root is cast again for the first argument, giving the same object as rootCard, so
      // rootView and basketItemRootCard are always identical.
      return new ViewBasketPageFragmentCardItemNewBinding((CardView) rootView,
          basketItemAdditionalInfo, basketItemBasePrice, basketItemBonuses,
          basketItemBottomExpiredInfoBlock, basketItemBottomInfoBlock, basketItemBottomSeparator,
          basketItemBrand, basketItemCheckBox, basketItemContentConstraint, basketItemCountEditBlock,
          basketItemCurrentPrice, basketItemDiscountPercentage, basketItemErrorInfo, basketItemImage,
          basketItemImageLoading, basketItemInbasketQuantity, basketItemLoading, basketItemMaxCount,
          basketItemMinCount, basketItemMinCountView, basketItemMinus, basketItemName,
          basketItemNameImageBarrier, basketItemOem, basketItemPlus, basketItemPricesFlow,
          basketItemProgress, basketItemRemove, basketItemReplace, basketItemReplaceExpiredTwin,
          basketItemReturnToCart, rootCard, basketItemUsedInfoBtn, deliveryDateBlock, deliveryDateText,
          disableDeliveryBtn, oldPriceInfoText);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form, so a
    // missing plus button yields a message ending in id/basketItem_plus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
