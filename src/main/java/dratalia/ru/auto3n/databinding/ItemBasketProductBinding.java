/*
 * Binds one basket product card: inflate builds R.layout.item_basket_product, and bind resolves
 * every required child by id, one after another, into a single holder of final public fields. The
 * holder covers the price texts, quantity controls, action buttons, the checkbox, and the
 * delivery-date and expired-state blocks. It also holds constraint helpers such as a Barrier and a
 * Flow, which are views in the tree too. The root CardView is not searched for; it is cast and
 * stored both as the private root and as basketItemRootCard. A missing id stops binding with a
 * NullPointerException, so callers never receive a partly filled holder.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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

/**
 * The constructor is private, so instances exist only through bind, and each field points into the
 * tree under the root that bind received. Because the references are stored, callers reach the
 * children without searching the tree again.
 */
public final class ItemBasketProductBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot(), which the ViewBinding interface requires.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout additionalInfo;

  @NonNull
  public final TextView basePrice;

  /**
   * Typed as a plain View, so any view class found under this id is accepted without a narrowing
   * cast.
   */
  @NonNull
  public final View basketItemBottomSeparator;

  @NonNull
  public final ConstraintLayout basketItemContentConstraint;

  @NonNull
  public final FrameLayout basketItemLoading;

  /**
   * Barrier and Flow are ConstraintLayout helpers that extend View and carry ids, so bind finds
   * them the same way it finds visible widgets.
   */
  @NonNull
  public final Barrier basketItemNameImageBarrier;

  @NonNull
  public final Flow basketItemPricesFlow;

  /**
   * The same object as the private rootView and getRoot(); bind never searches for it by id.
   */
  @NonNull
  public final CardView basketItemRootCard;

  @NonNull
  public final TextView bonuses;

  @NonNull
  public final LinearLayout bottomExpiredBlock;

  @NonNull
  public final ConstraintLayout bottomInfoBlock;

  @NonNull
  public final TextView brand;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final ConstraintLayout countEditBlock;

  @NonNull
  public final TextView currentPrice;

  @NonNull
  public final AppCompatImageView delete;

  @NonNull
  public final ConstraintLayout deliveryDateBlock;

  @NonNull
  public final TextView deliveryDateText;

  @NonNull
  public final ImageButton disableDeliveryBtn;

  @NonNull
  public final TextView discountPercentage;

  @NonNull
  public final TextView errorInfo;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView maxQuantity;

  @NonNull
  public final TextView minQuantity;

  @NonNull
  public final ConstraintLayout minQuantityView;

  @NonNull
  public final ImageButton minus;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView oem;

  @NonNull
  public final TextView oldPriceInfoText;

  @NonNull
  public final ImageButton plus;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final AppCompatImageView replace;

  @NonNull
  public final AppCompatImageView replaceExpiredTwin;

  @NonNull
  public final ImageButton returnToCart;

  @NonNull
  public final ImageButton usedInfoBtn;

  /**
   * The constructor only stores references, because bind has already checked every value. bind
   * passes the arguments in exactly this order, so adding a field means changing this parameter
   * list and the call in bind together.
   */
  private ItemBasketProductBinding(@NonNull CardView rootView,
      @NonNull LinearLayout additionalInfo, @NonNull TextView basePrice,
      @NonNull View basketItemBottomSeparator,
      @NonNull ConstraintLayout basketItemContentConstraint,
      @NonNull FrameLayout basketItemLoading, @NonNull Barrier basketItemNameImageBarrier,
      @NonNull Flow basketItemPricesFlow, @NonNull CardView basketItemRootCard,
      @NonNull TextView bonuses, @NonNull LinearLayout bottomExpiredBlock,
      @NonNull ConstraintLayout bottomInfoBlock, @NonNull TextView brand,
      @NonNull MaterialCheckBox checkBox, @NonNull ConstraintLayout countEditBlock,
      @NonNull TextView currentPrice, @NonNull AppCompatImageView delete,
      @NonNull ConstraintLayout deliveryDateBlock, @NonNull TextView deliveryDateText,
      @NonNull ImageButton disableDeliveryBtn, @NonNull TextView discountPercentage,
      @NonNull TextView errorInfo, @NonNull AppCompatImageView image,
      @NonNull TextView maxQuantity, @NonNull TextView minQuantity,
      @NonNull ConstraintLayout minQuantityView, @NonNull ImageButton minus, @NonNull TextView name,
      @NonNull TextView oem, @NonNull TextView oldPriceInfoText, @NonNull ImageButton plus,
      @NonNull FrameLayout progress, @NonNull TextView quantity,
      @NonNull AppCompatImageView replace, @NonNull AppCompatImageView replaceExpiredTwin,
      @NonNull ImageButton returnToCart, @NonNull ImageButton usedInfoBtn) {
    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
    this.basePrice = basePrice;
    this.basketItemBottomSeparator = basketItemBottomSeparator;
    this.basketItemContentConstraint = basketItemContentConstraint;
    this.basketItemLoading = basketItemLoading;
    this.basketItemNameImageBarrier = basketItemNameImageBarrier;
    this.basketItemPricesFlow = basketItemPricesFlow;
    this.basketItemRootCard = basketItemRootCard;
    this.bonuses = bonuses;
    this.bottomExpiredBlock = bottomExpiredBlock;
    this.bottomInfoBlock = bottomInfoBlock;
    this.brand = brand;
    this.checkBox = checkBox;
    this.countEditBlock = countEditBlock;
    this.currentPrice = currentPrice;
    this.delete = delete;
    this.deliveryDateBlock = deliveryDateBlock;
    this.deliveryDateText = deliveryDateText;
    this.disableDeliveryBtn = disableDeliveryBtn;
    this.discountPercentage = discountPercentage;
    this.errorInfo = errorInfo;
    this.image = image;
    this.maxQuantity = maxQuantity;
    this.minQuantity = minQuantity;
    this.minQuantityView = minQuantityView;
    this.minus = minus;
    this.name = name;
    this.oem = oem;
    this.oldPriceInfoText = oldPriceInfoText;
    this.plus = plus;
    this.progress = progress;
    this.quantity = quantity;
    this.replace = replace;
    this.replaceExpiredTwin = replaceExpiredTwin;
    this.returnToCart = returnToCart;
    this.usedInfoBtn = usedInfoBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the root given to bind. For a holder made by inflate, this is the newly inflated
    // card, which the caller must still attach unless attachToParent was true.
    return rootView;
  }

  /**
   * Without a parent, the XML root's layout_ attributes are not turned into layout params; callers
   * that need them use the three-argument form with their parent.
   */
  @NonNull
  public static ItemBasketProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBasketProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params. With attachToParent
    // true, addView runs on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_basket_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws while the card is already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemBasketProductBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last value survives a break and can be
    // named in the error.
    int id;
    // Each lookup writes id first and then breaks out on null, so the first missing view in this
    // sequence decides the message and no later lookups run. Example: if min_quantity is absent,
    // id stays R.id.min_quantity, and the views after it, from min_quantity_view through
    // usedInfoBtn, are never searched.
    missingId: {
      id = R.id.additionalInfo;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of the wrong class under this id throws ClassCastException here rather than breaking
      // out.
      LinearLayout additionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfo == null) {
        break missingId;
      }

      id = R.id.basePrice;
      TextView basePrice = ViewBindings.findChildViewById(rootView, id);
      if (basePrice == null) {
        break missingId;
      }

      id = R.id.basketItem_bottomSeparator;
      View basketItemBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (basketItemBottomSeparator == null) {
        break missingId;
      }

      id = R.id.basketItem_contentConstraint;
      ConstraintLayout basketItemContentConstraint = ViewBindings.findChildViewById(rootView, id);
      if (basketItemContentConstraint == null) {
        break missingId;
      }

      id = R.id.basketItem_loading;
      FrameLayout basketItemLoading = ViewBindings.findChildViewById(rootView, id);
      if (basketItemLoading == null) {
        break missingId;
      }

      id = R.id.basketItem_nameImageBarrier;
      Barrier basketItemNameImageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (basketItemNameImageBarrier == null) {
        break missingId;
      }

      id = R.id.basketItem_pricesFlow;
      Flow basketItemPricesFlow = ViewBindings.findChildViewById(rootView, id);
      if (basketItemPricesFlow == null) {
        break missingId;
      }

      // The root is taken as the card directly instead of being searched for. The cast throws
      // ClassCastException if the inflated root is not a CardView, before bonuses and the later
      // lookups run.
      CardView basketItemRootCard = (CardView) rootView;

      id = R.id.bonuses;
      TextView bonuses = ViewBindings.findChildViewById(rootView, id);
      if (bonuses == null) {
        break missingId;
      }

      id = R.id.bottomExpiredBlock;
      LinearLayout bottomExpiredBlock = ViewBindings.findChildViewById(rootView, id);
      if (bottomExpiredBlock == null) {
        break missingId;
      }

      id = R.id.bottomInfoBlock;
      ConstraintLayout bottomInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoBlock == null) {
        break missingId;
      }

      id = R.id.brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      // The view under this id must be a MaterialCheckBox or a subclass of it, or the assignment
      // cast fails.
      id = R.id.checkBox;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.countEditBlock;
      ConstraintLayout countEditBlock = ViewBindings.findChildViewById(rootView, id);
      if (countEditBlock == null) {
        break missingId;
      }

      id = R.id.currentPrice;
      TextView currentPrice = ViewBindings.findChildViewById(rootView, id);
      if (currentPrice == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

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

      id = R.id.discountPercentage;
      TextView discountPercentage = ViewBindings.findChildViewById(rootView, id);
      if (discountPercentage == null) {
        break missingId;
      }

      id = R.id.errorInfo;
      TextView errorInfo = ViewBindings.findChildViewById(rootView, id);
      if (errorInfo == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.maxQuantity;
      TextView maxQuantity = ViewBindings.findChildViewById(rootView, id);
      if (maxQuantity == null) {
        break missingId;
      }

      // Some resource names are snake_case (min_quantity) while the matching Java names are
      // camelCase (minQuantity); the search uses the R.id name, not the field name.
      id = R.id.min_quantity;
      TextView minQuantity = ViewBindings.findChildViewById(rootView, id);
      if (minQuantity == null) {
        break missingId;
      }

      id = R.id.min_quantity_view;
      ConstraintLayout minQuantityView = ViewBindings.findChildViewById(rootView, id);
      if (minQuantityView == null) {
        break missingId;
      }

      id = R.id.minus;
      ImageButton minus = ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.oem;
      TextView oem = ViewBindings.findChildViewById(rootView, id);
      if (oem == null) {
        break missingId;
      }

      id = R.id.oldPriceInfoText;
      TextView oldPriceInfoText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceInfoText == null) {
        break missingId;
      }

      id = R.id.plus;
      ImageButton plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.replace;
      AppCompatImageView replace = ViewBindings.findChildViewById(rootView, id);
      if (replace == null) {
        break missingId;
      }

      id = R.id.replace_expired_twin;
      AppCompatImageView replaceExpiredTwin = ViewBindings.findChildViewById(rootView, id);
      if (replaceExpiredTwin == null) {
        break missingId;
      }

      id = R.id.returnToCart;
      ImageButton returnToCart = ViewBindings.findChildViewById(rootView, id);
      if (returnToCart == null) {
        break missingId;
      }

      // This is the last lookup; once it succeeds every required view has been found, so the
      // constructor call below receives no null.
      id = R.id.usedInfoBtn;
      ImageButton usedInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (usedInfoBtn == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. rootView is cast again for
      // the private root, giving the same object as basketItemRootCard.
      return new ItemBasketProductBinding((CardView) rootView, additionalInfo, basePrice,
          basketItemBottomSeparator, basketItemContentConstraint, basketItemLoading,
          basketItemNameImageBarrier, basketItemPricesFlow, basketItemRootCard, bonuses,
          bottomExpiredBlock, bottomInfoBlock, brand, checkBox, countEditBlock, currentPrice,
          delete, deliveryDateBlock, deliveryDateText, disableDeliveryBtn, discountPercentage,
          errorInfo, image, maxQuantity, minQuantity, minQuantityView, minus, name, oem,
          oldPriceInfoText, plus, progress, quantity, replace, replaceExpiredTwin, returnToCart,
          usedInfoBtn);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, so a
    // missing usedInfoBtn is reported as "dratalia.ru.auto3n:id/usedInfoBtn".
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing catches this exception here, so it reaches whoever called bind, including the
    // inflate methods and their callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
