/*
 * Wraps one inflated order-item card so callers reach its sixteen named child views and its root
 * card through typed final fields instead of repeated lookups. The inflate methods read the layout
 * resource, optionally add the result to a parent, and hand the root to bind. Bind finds each
 * child by ID in a fixed order and passes them all to the private constructor. If any child is
 * absent, bind stops at the first one and throws with that ID's resource name, so a binding it
 * returns never holds a null view. Each binding keeps references only into its own view tree.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * every field is final and set once.
 */
public final class ViewCabinetPageFragmentOrderCardOrderItemBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which narrows the ViewBinding return type to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout idBasketPageFragmentBodyListElementSumBlock;

  @NonNull
  public final TextView idDeliveryDate;

  @NonNull
  public final TextView idViewCabinetPageFragmentOrderCardOrderItemBrand;

  @NonNull
  public final ImageView idViewCabinetPageFragmentOrderCardOrderItemCheck;

  @NonNull
  public final ImageView idViewCabinetPageFragmentOrderCardOrderItemCheckTriangle;

  @NonNull
  public final LinearLayout idViewCabinetPageFragmentOrderCardOrderItemDescriptionLayout;

  @NonNull
  public final TextView idViewCabinetPageFragmentOrderCardOrderItemOem;

  @NonNull
  public final Button idViewCabinetPageFragmentOrderCardOrderItemOnSchemeBtn;

  @NonNull
  public final TextView idViewCabinetPageFragmentOrderCardOrderItemOrderAdditionalStatus;

  @NonNull
  public final TextView idViewCabinetPageFragmentOrderCardOrderItemOrderCancelComment;

  @NonNull
  public final TextView idViewCabinetPageFragmentOrderCardOrderItemPrice;

  @NonNull
  public final TextView idViewCabinetPageFragmentOrderCardOrderItemPriceFor;

  @NonNull
  public final LinearLayout idViewCabinetPageFragmentOrderCardOrderItemPriceQuantityLayout;

  @NonNull
  public final TextView idViewCabinetPageFragmentOrderCardOrderItemProductTitle;

  @NonNull
  public final ImageButton idViewProductCardPageFragmentPriceCardItemUsedInfoBtn;

  /**
   * Typed as a plain View, so the lookup accepts whatever widget sits under that ID without a
   * narrower type check.
   */
  @NonNull
  public final View idViewProductListPageFragmentProductItemDividerView;

  /**
   * Refers to the same object as rootView, because bind passes the root card for both arguments.
   */
  @NonNull
  public final CardView viewCabinetPageFragmentOrderCardOrderItemBackground;

  /**
   * Only stores references; the null checks for these arguments happen earlier in bind, so the
   * constructor does no validation of its own.
   */
  private ViewCabinetPageFragmentOrderCardOrderItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout idBasketPageFragmentBodyListElementSumBlock,
      @NonNull TextView idDeliveryDate, @NonNull TextView idViewCabinetPageFragmentOrderCardOrderItemBrand,
      @NonNull ImageView idViewCabinetPageFragmentOrderCardOrderItemCheck,
      @NonNull ImageView idViewCabinetPageFragmentOrderCardOrderItemCheckTriangle,
      @NonNull LinearLayout idViewCabinetPageFragmentOrderCardOrderItemDescriptionLayout,
      @NonNull TextView idViewCabinetPageFragmentOrderCardOrderItemOem,
      @NonNull Button idViewCabinetPageFragmentOrderCardOrderItemOnSchemeBtn,
      @NonNull TextView idViewCabinetPageFragmentOrderCardOrderItemOrderAdditionalStatus,
      @NonNull TextView idViewCabinetPageFragmentOrderCardOrderItemOrderCancelComment,
      @NonNull TextView idViewCabinetPageFragmentOrderCardOrderItemPrice,
      @NonNull TextView idViewCabinetPageFragmentOrderCardOrderItemPriceFor,
      @NonNull LinearLayout idViewCabinetPageFragmentOrderCardOrderItemPriceQuantityLayout,
      @NonNull TextView idViewCabinetPageFragmentOrderCardOrderItemProductTitle,
      @NonNull ImageButton idViewProductCardPageFragmentPriceCardItemUsedInfoBtn,
      @NonNull View idViewProductListPageFragmentProductItemDividerView,
      @NonNull CardView viewCabinetPageFragmentOrderCardOrderItemBackground) {
    this.rootView = rootView;
    this.idBasketPageFragmentBodyListElementSumBlock = idBasketPageFragmentBodyListElementSumBlock;
    this.idDeliveryDate = idDeliveryDate;
    this.idViewCabinetPageFragmentOrderCardOrderItemBrand = idViewCabinetPageFragmentOrderCardOrderItemBrand;
    this.idViewCabinetPageFragmentOrderCardOrderItemCheck = idViewCabinetPageFragmentOrderCardOrderItemCheck;
    this.idViewCabinetPageFragmentOrderCardOrderItemCheckTriangle = idViewCabinetPageFragmentOrderCardOrderItemCheckTriangle;
    this.idViewCabinetPageFragmentOrderCardOrderItemDescriptionLayout = idViewCabinetPageFragmentOrderCardOrderItemDescriptionLayout;
    this.idViewCabinetPageFragmentOrderCardOrderItemOem = idViewCabinetPageFragmentOrderCardOrderItemOem;
    this.idViewCabinetPageFragmentOrderCardOrderItemOnSchemeBtn = idViewCabinetPageFragmentOrderCardOrderItemOnSchemeBtn;
    this.idViewCabinetPageFragmentOrderCardOrderItemOrderAdditionalStatus = idViewCabinetPageFragmentOrderCardOrderItemOrderAdditionalStatus;
    this.idViewCabinetPageFragmentOrderCardOrderItemOrderCancelComment = idViewCabinetPageFragmentOrderCardOrderItemOrderCancelComment;
    this.idViewCabinetPageFragmentOrderCardOrderItemPrice = idViewCabinetPageFragmentOrderCardOrderItemPrice;
    this.idViewCabinetPageFragmentOrderCardOrderItemPriceFor = idViewCabinetPageFragmentOrderCardOrderItemPriceFor;
    this.idViewCabinetPageFragmentOrderCardOrderItemPriceQuantityLayout = idViewCabinetPageFragmentOrderCardOrderItemPriceQuantityLayout;
    this.idViewCabinetPageFragmentOrderCardOrderItemProductTitle = idViewCabinetPageFragmentOrderCardOrderItemProductTitle;
    this.idViewProductCardPageFragmentPriceCardItemUsedInfoBtn = idViewProductCardPageFragmentPriceCardItemUsedInfoBtn;
    this.idViewProductListPageFragmentProductItemDividerView = idViewProductListPageFragmentProductItemDividerView;
    this.viewCabinetPageFragmentOrderCardOrderItemBackground = viewCabinetPageFragmentOrderCardOrderItemBackground;
  }

  /**
   * Returns the card that inflate produced or that was passed to bind, not a copy.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Builds the card with no parent, so no container layout parameters are applied, and the caller
   * must add the root to a hierarchy itself.
   */
  @NonNull
  public static ViewCabinetPageFragmentOrderCardOrderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Lets a caller supply the future parent so its layout parameters shape the root, while choosing
   * separately whether to add the view now.
   */
  @NonNull
  public static ViewCabinetPageFragmentOrderCardOrderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent; with true
    // the inflater would return the parent, and bind would search that view and fail its CardView
    // cast.
    View root = inflater.inflate(R.layout.view__cabinet_page_fragment__order_card__order_item, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly; the single-argument inflate never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing child still throws after the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere if it is a CardView holding every required child ID; the
   * checks run in the order below, and the first failure ends the method with an exception.
   */
  @NonNull
  public static ViewCabinetPageFragmentOrderCardOrderItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed check breaks out of this labeled block with id still set to the view just looked
    // up, so the code after the block knows which ID was missing; a run in which every check
    // succeeds returns from inside and never reaches the throw.
    missingId: {
      // Example: if the sum block and the delivery date were both absent, the break here would
      // leave id at this sum-block ID, and only that name would appear in the message.
      id = R.id.id__basket_page_fragment__body_list_element__sum_block;
      // The found view is assigned straight to the declared widget type, so a view of another
      // class under this ID fails with ClassCastException at this assignment rather than producing
      // null.
      ConstraintLayout idBasketPageFragmentBodyListElementSumBlock = ViewBindings.findChildViewById(rootView, id);
      if (idBasketPageFragmentBodyListElementSumBlock == null) {
        break missingId;
      }

      id = R.id.id_delivery_date;
      TextView idDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (idDeliveryDate == null) {
        break missingId;
      }

      id = R.id.id__view__cabinet_page_fragment__order_card__order_item__brand;
      TextView idViewCabinetPageFragmentOrderCardOrderItemBrand = ViewBindings.findChildViewById(rootView, id);
      if (idViewCabinetPageFragmentOrderCardOrderItemBrand == null) {
        break missingId;
      }

      id = R.id.id__view__cabinet_page_fragment__order_card__order_item__check;
      ImageView idViewCabinetPageFragmentOrderCardOrderItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (idViewCabinetPageFragmentOrderCardOrderItemCheck == null) {
        break missingId;
      }

      id = R.id.id__view__cabinet_page_fragment__order_card__order_item__check_triangle;
      ImageView idViewCabinetPageFragmentOrderCardOrderItemCheckTriangle = ViewBindings.findChildViewById(rootView, id);
      if (idViewCabinetPageFragmentOrderCardOrderItemCheckTriangle == null) {
        break missingId;
      }

      id = R.id.id__view__cabinet_page_fragment__order_card__order_item__description_layout;
      LinearLayout idViewCabinetPageFragmentOrderCardOrderItemDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (idViewCabinetPageFragmentOrderCardOrderItemDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.id__view__cabinet_page_fragment__order_card__order_item__oem;
      TextView idViewCabinetPageFragmentOrderCardOrderItemOem = ViewBindings.findChildViewById(rootView, id);
      if (idViewCabinetPageFragmentOrderCardOrderItemOem == null) {
        break missingId;
      }

      id = R.id.id__view__cabinet_page_fragment__order_card__order_item__on_scheme_btn;
      Button idViewCabinetPageFragmentOrderCardOrderItemOnSchemeBtn = ViewBindings.findChildViewById(rootView, id);
      if (idViewCabinetPageFragmentOrderCardOrderItemOnSchemeBtn == null) {
        break missingId;
      }

      id = R.id.id__view__cabinet_page_fragment__order_card__order_item__order_additional_status;
      TextView idViewCabinetPageFragmentOrderCardOrderItemOrderAdditionalStatus = ViewBindings.findChildViewById(rootView, id);
      if (idViewCabinetPageFragmentOrderCardOrderItemOrderAdditionalStatus == null) {
        break missingId;
      }

      id = R.id.id__view__cabinet_page_fragment__order_card__order_item__order_cancel_comment;
      TextView idViewCabinetPageFragmentOrderCardOrderItemOrderCancelComment = ViewBindings.findChildViewById(rootView, id);
      if (idViewCabinetPageFragmentOrderCardOrderItemOrderCancelComment == null) {
        break missingId;
      }

      id = R.id.id__view__cabinet_page_fragment__order_card__order_item__price;
      TextView idViewCabinetPageFragmentOrderCardOrderItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (idViewCabinetPageFragmentOrderCardOrderItemPrice == null) {
        break missingId;
      }

      id = R.id.id__view__cabinet_page_fragment__order_card__order_item__price_for;
      TextView idViewCabinetPageFragmentOrderCardOrderItemPriceFor = ViewBindings.findChildViewById(rootView, id);
      if (idViewCabinetPageFragmentOrderCardOrderItemPriceFor == null) {
        break missingId;
      }

      id = R.id.id__view__cabinet_page_fragment__order_card__order_item__price_quantity_layout;
      LinearLayout idViewCabinetPageFragmentOrderCardOrderItemPriceQuantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (idViewCabinetPageFragmentOrderCardOrderItemPriceQuantityLayout == null) {
        break missingId;
      }

      id = R.id.id__view__cabinet_page_fragment__order_card__order_item__product_title;
      TextView idViewCabinetPageFragmentOrderCardOrderItemProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (idViewCabinetPageFragmentOrderCardOrderItemProductTitle == null) {
        break missingId;
      }

      id = R.id.id__view__product_card_page_fragment__price_card_item__usedInfoBtn;
      ImageButton idViewProductCardPageFragmentPriceCardItemUsedInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductCardPageFragmentPriceCardItemUsedInfoBtn == null) {
        break missingId;
      }

      id = R.id.id__view__product_list_page_fragment__product_item__divider_view;
      View idViewProductListPageFragmentProductItemDividerView = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductListPageFragmentProductItemDividerView == null) {
        break missingId;
      }

      // No lookup is done for the background: the root is cast instead, and a root that is not a
      // CardView throws ClassCastException here, after all sixteen child checks have passed.
      CardView viewCabinetPageFragmentOrderCardOrderItemBackground = (CardView) rootView;

      // The root is cast again for the rootView argument, so both fields end up holding the same
      // card.
      return new ViewCabinetPageFragmentOrderCardOrderItemBinding((CardView) rootView,
          idBasketPageFragmentBodyListElementSumBlock, idDeliveryDate,
          idViewCabinetPageFragmentOrderCardOrderItemBrand,
          idViewCabinetPageFragmentOrderCardOrderItemCheck,
          idViewCabinetPageFragmentOrderCardOrderItemCheckTriangle,
          idViewCabinetPageFragmentOrderCardOrderItemDescriptionLayout,
          idViewCabinetPageFragmentOrderCardOrderItemOem,
          idViewCabinetPageFragmentOrderCardOrderItemOnSchemeBtn,
          idViewCabinetPageFragmentOrderCardOrderItemOrderAdditionalStatus,
          idViewCabinetPageFragmentOrderCardOrderItemOrderCancelComment,
          idViewCabinetPageFragmentOrderCardOrderItemPrice,
          idViewCabinetPageFragmentOrderCardOrderItemPriceFor,
          idViewCabinetPageFragmentOrderCardOrderItemPriceQuantityLayout,
          idViewCabinetPageFragmentOrderCardOrderItemProductTitle,
          idViewProductCardPageFragmentPriceCardItemUsedInfoBtn,
          idViewProductListPageFragmentProductItemDividerView,
          viewCabinetPageFragmentOrderCardOrderItemBackground);
    }
    // Turns the numeric ID left by the failed check into its full resource name, in
    // package:type/entry form, so the message is readable; this lookup can itself throw
    // Resources.NotFoundException if the resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull contract of bind for every
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
