/*
 * Collects typed references to the views of the item_product layout, so that a product-list row
 * can be filled without repeated id lookups. Callers get an instance from inflate, which builds
 * the layout and passes its root to bind, or by calling bind directly on a view that is already
 * inflated. bind resolves the child ids one after another under the root and then hands the
 * results to the private constructor, which only stores them. An instance therefore exists only
 * when all eighteen looked-up views were found and the root is a ConstraintLayout. The references
 * are final and do not change for the life of the binding.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ItemProductBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, typed as ConstraintLayout because bind casts the root to
   * that class; getRoot returns it, and productsListItemRoot refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView productListBasePrice;

  @NonNull
  public final Flow productListPricesFlow;

  @NonNull
  public final ConstraintLayout productsListAttrsContainer;

  @NonNull
  public final TextView productsListBonuses;

  @NonNull
  public final View productsListBottomLine;

  @NonNull
  public final TextView productsListBrand;

  @NonNull
  public final TextView productsListCurrentPrice;

  @NonNull
  public final TextView productsListDelivery;

  @NonNull
  public final TextView productsListDiscountPercentage;

  @NonNull
  public final AppCompatImageView productsListDiscountRect;

  @NonNull
  public final ImageView productsListImage;

  @NonNull
  public final AppCompatImageView productsListInCart;

  /**
   * Same object as rootView: bind takes it from the root by a cast instead of looking it up by id,
   * so no separate child view fills this role.
   */
  @NonNull
  public final ConstraintLayout productsListItemRoot;

  @NonNull
  public final TextView productsListName;

  @NonNull
  public final Barrier productsListNameImageBarrier;

  @NonNull
  public final LinearLayoutCompat productsListNameImageLinear;

  @NonNull
  public final TextView productsListOEM;

  @NonNull
  public final RatingBar productsListRating;

  @NonNull
  public final TextView productsListShowMore;

  /**
   * The arguments are matched by position, and many share the type TextView, so this order must
   * match the call at the end of bind exactly; swapping two of them still compiles but silently
   * connects fields to the wrong views.
   */
  private ItemProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView productListBasePrice, @NonNull Flow productListPricesFlow,
      @NonNull ConstraintLayout productsListAttrsContainer, @NonNull TextView productsListBonuses,
      @NonNull View productsListBottomLine, @NonNull TextView productsListBrand,
      @NonNull TextView productsListCurrentPrice, @NonNull TextView productsListDelivery,
      @NonNull TextView productsListDiscountPercentage,
      @NonNull AppCompatImageView productsListDiscountRect, @NonNull ImageView productsListImage,
      @NonNull AppCompatImageView productsListInCart,
      @NonNull ConstraintLayout productsListItemRoot, @NonNull TextView productsListName,
      @NonNull Barrier productsListNameImageBarrier,
      @NonNull LinearLayoutCompat productsListNameImageLinear, @NonNull TextView productsListOEM,
      @NonNull RatingBar productsListRating, @NonNull TextView productsListShowMore) {
    this.rootView = rootView;
    this.productListBasePrice = productListBasePrice;
    this.productListPricesFlow = productListPricesFlow;
    this.productsListAttrsContainer = productsListAttrsContainer;
    this.productsListBonuses = productsListBonuses;
    this.productsListBottomLine = productsListBottomLine;
    this.productsListBrand = productsListBrand;
    this.productsListCurrentPrice = productsListCurrentPrice;
    this.productsListDelivery = productsListDelivery;
    this.productsListDiscountPercentage = productsListDiscountPercentage;
    this.productsListDiscountRect = productsListDiscountRect;
    this.productsListImage = productsListImage;
    this.productsListInCart = productsListInCart;
    this.productsListItemRoot = productsListItemRoot;
    this.productsListName = productsListName;
    this.productsListNameImageBarrier = productsListNameImageBarrier;
    this.productsListNameImageLinear = productsListNameImageLinear;
    this.productsListOEM = productsListOEM;
    this.productsListRating = productsListRating;
    this.productsListShowMore = productsListShowMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, the same instance on every call.
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row gets no layout parameters from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attachToParent is true: the parent is used only to create
    // matching layout params, and attaching is done by hand below, so this call returns the row's
    // own root rather than the parent that bind would otherwise receive.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; with null, this call throws
      // a NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id into id before searching, so breaking out of this block leaves id
    // naming the first view that was not found, and reaching the return means every lookup
    // succeeded.
    missingId: {
      id = R.id.productList_basePrice;
      // A view that has this id but a different class causes a ClassCastException at this
      // assignment instead of taking the missing-id path below.
      TextView productListBasePrice = ViewBindings.findChildViewById(rootView, id);
      if (productListBasePrice == null) {
        break missingId;
      }

      id = R.id.productList_pricesFlow;
      Flow productListPricesFlow = ViewBindings.findChildViewById(rootView, id);
      if (productListPricesFlow == null) {
        break missingId;
      }

      id = R.id.productsList_attrsContainer;
      ConstraintLayout productsListAttrsContainer = ViewBindings.findChildViewById(rootView, id);
      if (productsListAttrsContainer == null) {
        break missingId;
      }

      id = R.id.productsList_bonuses;
      TextView productsListBonuses = ViewBindings.findChildViewById(rootView, id);
      if (productsListBonuses == null) {
        break missingId;
      }

      id = R.id.productsList_bottomLine;
      View productsListBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (productsListBottomLine == null) {
        break missingId;
      }

      id = R.id.productsList_brand;
      TextView productsListBrand = ViewBindings.findChildViewById(rootView, id);
      if (productsListBrand == null) {
        break missingId;
      }

      id = R.id.productsList_currentPrice;
      TextView productsListCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (productsListCurrentPrice == null) {
        break missingId;
      }

      id = R.id.productsList_delivery;
      TextView productsListDelivery = ViewBindings.findChildViewById(rootView, id);
      if (productsListDelivery == null) {
        break missingId;
      }

      id = R.id.productsList_discountPercentage;
      TextView productsListDiscountPercentage = ViewBindings.findChildViewById(rootView, id);
      if (productsListDiscountPercentage == null) {
        break missingId;
      }

      id = R.id.productsList_discountRect;
      AppCompatImageView productsListDiscountRect = ViewBindings.findChildViewById(rootView, id);
      if (productsListDiscountRect == null) {
        break missingId;
      }

      id = R.id.productsList_image;
      ImageView productsListImage = ViewBindings.findChildViewById(rootView, id);
      if (productsListImage == null) {
        break missingId;
      }

      id = R.id.productsList_inCart;
      AppCompatImageView productsListInCart = ViewBindings.findChildViewById(rootView, id);
      if (productsListInCart == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds productsList_inCart; the cast throws a
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout productsListItemRoot = (ConstraintLayout) rootView;

      id = R.id.productsList_name;
      TextView productsListName = ViewBindings.findChildViewById(rootView, id);
      if (productsListName == null) {
        break missingId;
      }

      id = R.id.productsList_nameImageBarrier;
      Barrier productsListNameImageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (productsListNameImageBarrier == null) {
        break missingId;
      }

      id = R.id.productsList_nameImageLinear;
      LinearLayoutCompat productsListNameImageLinear = ViewBindings.findChildViewById(rootView, id);
      if (productsListNameImageLinear == null) {
        break missingId;
      }

      id = R.id.productsList_OEM;
      TextView productsListOEM = ViewBindings.findChildViewById(rootView, id);
      if (productsListOEM == null) {
        break missingId;
      }

      id = R.id.productsList_rating;
      RatingBar productsListRating = ViewBindings.findChildViewById(rootView, id);
      if (productsListRating == null) {
        break missingId;
      }

      id = R.id.productsList_showMore;
      TextView productsListShowMore = ViewBindings.findChildViewById(rootView, id);
      if (productsListShowMore == null) {
        break missingId;
      }

      return new ItemProductBinding((ConstraintLayout) rootView, productListBasePrice,
          productListPricesFlow, productsListAttrsContainer, productsListBonuses,
          productsListBottomLine, productsListBrand, productsListCurrentPrice, productsListDelivery,
          productsListDiscountPercentage, productsListDiscountRect, productsListImage,
          productsListInCart, productsListItemRoot, productsListName, productsListNameImageBarrier,
          productsListNameImageLinear, productsListOEM, productsListRating, productsListShowMore);
    }
    // Worked case: if productsList_delivery were absent, the seven lookups before it succeed, id
    // stays R.id.productsList_delivery, and the resource name resolved here ends in
    // id/productsList_delivery.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; the message carries the readable
    // resource name instead of the raw int id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
