/*
 * Wraps one inflated product-list item layout, rooted at a RelativeLayout, and exposes its child
 * views as typed public fields so callers can fill in price, rating, description, promotion and
 * image state without looking views up themselves. Either inflate overload turns the layout
 * resource into a view tree and hands it to bind. bind resolves each required child by id in a
 * fixed order and only then builds the object through the private constructor. The image slot is
 * wrapped by ViewImageLoaderBinding rather than held as a plain view, and if any required child is
 * absent bind throws instead of returning a partial binding.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewProductListPageFragmentProductItemBinding implements ViewBinding {
  /**
   * Root of the item tree, returned by getRoot; the same object also backs the top layout field,
   * so the two always refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView discountPrice;

  @NonNull
  public final TextView idViewProductListPageFragmentProductItemDelivery;

  @NonNull
  public final TextView idViewProductListPageFragmentProductItemDescription;

  @NonNull
  public final View idViewProductListPageFragmentProductItemDividerView;

  @NonNull
  public final FrameLayout idViewProductListPageFragmentProductItemErrorImagePlaceholder;

  @NonNull
  public final TextView idViewProductListPageFragmentProductItemErrorImagePlaceholderText;

  /**
   * Held as a nested binding rather than a View, so callers reach the image loader's own children
   * through this object's fields.
   */
  @NonNull
  public final ViewImageLoaderBinding idViewProductListPageFragmentProductItemImage;

  @NonNull
  public final ImageView idViewProductListPageFragmentProductItemInBasketState;

  @NonNull
  public final TextView idViewProductListPageFragmentProductItemPrice;

  @NonNull
  public final RatingBar idViewProductListPageFragmentProductItemRating;

  /**
   * Not looked up by id: bind stores the root itself here, so this field and getRoot return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout idViewProductListPageFragmentProductItemTopLayout;

  @NonNull
  public final TextView idViewProductListPageFragmentProductItemVendorCode;

  @NonNull
  public final LinearLayout promotionBlock;

  @NonNull
  public final Button promotionButton;

  /**
   * Private so that instances only come from bind, which has already checked that every argument
   * was found before this runs.
   */
  private ViewProductListPageFragmentProductItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView discountPrice, @NonNull TextView idViewProductListPageFragmentProductItemDelivery,
      @NonNull TextView idViewProductListPageFragmentProductItemDescription,
      @NonNull View idViewProductListPageFragmentProductItemDividerView,
      @NonNull FrameLayout idViewProductListPageFragmentProductItemErrorImagePlaceholder,
      @NonNull TextView idViewProductListPageFragmentProductItemErrorImagePlaceholderText,
      @NonNull ViewImageLoaderBinding idViewProductListPageFragmentProductItemImage,
      @NonNull ImageView idViewProductListPageFragmentProductItemInBasketState,
      @NonNull TextView idViewProductListPageFragmentProductItemPrice,
      @NonNull RatingBar idViewProductListPageFragmentProductItemRating,
      @NonNull RelativeLayout idViewProductListPageFragmentProductItemTopLayout,
      @NonNull TextView idViewProductListPageFragmentProductItemVendorCode,
      @NonNull LinearLayout promotionBlock, @NonNull Button promotionButton) {
    this.rootView = rootView;
    this.discountPrice = discountPrice;
    this.idViewProductListPageFragmentProductItemDelivery = idViewProductListPageFragmentProductItemDelivery;
    this.idViewProductListPageFragmentProductItemDescription = idViewProductListPageFragmentProductItemDescription;
    this.idViewProductListPageFragmentProductItemDividerView = idViewProductListPageFragmentProductItemDividerView;
    this.idViewProductListPageFragmentProductItemErrorImagePlaceholder = idViewProductListPageFragmentProductItemErrorImagePlaceholder;
    this.idViewProductListPageFragmentProductItemErrorImagePlaceholderText = idViewProductListPageFragmentProductItemErrorImagePlaceholderText;
    this.idViewProductListPageFragmentProductItemImage = idViewProductListPageFragmentProductItemImage;
    this.idViewProductListPageFragmentProductItemInBasketState = idViewProductListPageFragmentProductItemInBasketState;
    this.idViewProductListPageFragmentProductItemPrice = idViewProductListPageFragmentProductItemPrice;
    this.idViewProductListPageFragmentProductItemRating = idViewProductListPageFragmentProductItemRating;
    this.idViewProductListPageFragmentProductItemTopLayout = idViewProductListPageFragmentProductItemTopLayout;
    this.idViewProductListPageFragmentProductItemVendorCode = idViewProductListPageFragmentProductItemVendorCode;
    this.promotionBlock = promotionBlock;
    this.promotionButton = promotionButton;
  }

  /**
   * Returns the RelativeLayout that bind cast; callers add this to a list or parent to show the
   * item.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to apply to; use
   * the three-argument form when the view goes into a known parent.
   */
  @NonNull
  public static ViewProductListPageFragmentProductItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static ViewProductListPageFragmentProductItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while leaving the view detached, so the flag below alone decides whether it is added.
    View root = inflater.inflate(R.layout.view__product_list_page_fragment__product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child still throws even though the root may
    // already sit inside parent.
    return bind(root);
  }

  /**
   * Looks up thirteen children by id in the order written. The first one that is absent ends the
   * search and triggers the exception, so only that one is reported even if later ones are missing
   * too.
   */
  @NonNull
  public static ViewProductListPageFragmentProductItemBinding bind(@NonNull View rootView) {
    // Holds the identifier of the latest lookup, which is what the error path after the block
    // reports.
    int id;
    // Every break out of this labeled block skips the return and falls through to the exception;
    // the block cannot end normally because it finishes with a return.
    missingId: {
      id = R.id.discountPrice;
      TextView discountPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountPrice == null) {
        break missingId;
      }

      id = R.id.id__view__product_list_page_fragment__product_item__delivery;
      TextView idViewProductListPageFragmentProductItemDelivery = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductListPageFragmentProductItemDelivery == null) {
        break missingId;
      }

      id = R.id.id__view__product_list_page_fragment__product_item__description;
      TextView idViewProductListPageFragmentProductItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductListPageFragmentProductItemDescription == null) {
        break missingId;
      }

      id = R.id.id__view__product_list_page_fragment__product_item__divider_view;
      View idViewProductListPageFragmentProductItemDividerView = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductListPageFragmentProductItemDividerView == null) {
        break missingId;
      }

      id = R.id.id__view__product_list_page_fragment__product_item__error_image_placeholder;
      FrameLayout idViewProductListPageFragmentProductItemErrorImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductListPageFragmentProductItemErrorImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.id__view__product_list_page_fragment__product_item__error_image_placeholder_text;
      TextView idViewProductListPageFragmentProductItemErrorImagePlaceholderText = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductListPageFragmentProductItemErrorImagePlaceholderText == null) {
        break missingId;
      }

      // Found as a plain View first so the null check applies before ViewImageLoaderBinding.bind
      // resolves the image loader's own children from that view.
      id = R.id.id__view__product_list_page_fragment__product_item__image;
      View idViewProductListPageFragmentProductItemImage = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductListPageFragmentProductItemImage == null) {
        break missingId;
      }
      ViewImageLoaderBinding binding_idViewProductListPageFragmentProductItemImage = ViewImageLoaderBinding.bind(idViewProductListPageFragmentProductItemImage);

      id = R.id.id__view__product_list_page_fragment__product_item__in_basket_state;
      ImageView idViewProductListPageFragmentProductItemInBasketState = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductListPageFragmentProductItemInBasketState == null) {
        break missingId;
      }

      id = R.id.id__view__product_list_page_fragment__product_item__price;
      TextView idViewProductListPageFragmentProductItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductListPageFragmentProductItemPrice == null) {
        break missingId;
      }

      id = R.id.id__view__product_list_page_fragment__product_item__rating;
      RatingBar idViewProductListPageFragmentProductItemRating = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductListPageFragmentProductItemRating == null) {
        break missingId;
      }

      // The cast is not preceded by any id check: a root that is not a RelativeLayout raises
      // ClassCastException here, before the remaining lookups, rather than the missing-view error.
      RelativeLayout idViewProductListPageFragmentProductItemTopLayout = (RelativeLayout) rootView;

      id = R.id.id__view__product_list_page_fragment__product_item__vendor_code;
      TextView idViewProductListPageFragmentProductItemVendorCode = ViewBindings.findChildViewById(rootView, id);
      if (idViewProductListPageFragmentProductItemVendorCode == null) {
        break missingId;
      }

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

      return new ViewProductListPageFragmentProductItemBinding((RelativeLayout) rootView,
          discountPrice, idViewProductListPageFragmentProductItemDelivery,
          idViewProductListPageFragmentProductItemDescription,
          idViewProductListPageFragmentProductItemDividerView,
          idViewProductListPageFragmentProductItemErrorImagePlaceholder,
          idViewProductListPageFragmentProductItemErrorImagePlaceholderText,
          binding_idViewProductListPageFragmentProductItemImage,
          idViewProductListPageFragmentProductItemInBasketState,
          idViewProductListPageFragmentProductItemPrice,
          idViewProductListPageFragmentProductItemRating,
          idViewProductListPageFragmentProductItemTopLayout,
          idViewProductListPageFragmentProductItemVendorCode, promotionBlock, promotionButton);
    }
    // getResourceName gives the full name, in the form package:id/entry, for the last id tried.
    // For example, a layout lacking the price view arrives here with id set to the price id, so
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
