/*
 * Gathers typed references to the views of the item_related_product layout under a
 * ConstraintLayout root. inflate builds the layout and passes its root to bind, which looks up
 * seven children in a fixed order and builds the instance only if every one is found. This binding
 * is also used for a view nested inside another layout: ItemRelatedProductUnicardBinding calls
 * bind on an inner view instead of on a freshly inflated root. In that case, the root passed in
 * must itself be a ConstraintLayout that contains these ids.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ItemRelatedProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout nameBlock;

  /**
   * Reuses the productsList_bottomLine id that item_product also declares; lookups search only
   * under this binding's root, so the two never collide.
   */
  @NonNull
  public final View productsListBottomLine;

  @NonNull
  public final TextView relatedItemBrand;

  @NonNull
  public final AppCompatImageView relatedItemImage;

  @NonNull
  public final TextView relatedItemName;

  @NonNull
  public final TextView relatedItemOem;

  @NonNull
  public final RatingBar relatedItemRating;

  /**
   * The parameters are positional, and four of them are TextView or View, so their order must stay
   * aligned with the call in bind to avoid wiring the wrong views.
   */
  private ItemRelatedProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout nameBlock, @NonNull View productsListBottomLine,
      @NonNull TextView relatedItemBrand, @NonNull AppCompatImageView relatedItemImage,
      @NonNull TextView relatedItemName, @NonNull TextView relatedItemOem,
      @NonNull RatingBar relatedItemRating) {
    this.rootView = rootView;
    this.nameBlock = nameBlock;
    this.productsListBottomLine = productsListBottomLine;
    this.relatedItemBrand = relatedItemBrand;
    this.relatedItemImage = relatedItemImage;
    this.relatedItemName = relatedItemName;
    this.relatedItemOem = relatedItemOem;
    this.relatedItemRating = relatedItemRating;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelatedProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelatedProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives this layout's root and not the parent;
    // attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.item_related_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelatedProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is recorded before its lookup, so when a lookup returns null, the break leaves id
    // pointing at that view for the error message.
    missingId: {
      id = R.id.nameBlock;
      ConstraintLayout nameBlock = ViewBindings.findChildViewById(rootView, id);
      if (nameBlock == null) {
        break missingId;
      }

      id = R.id.productsList_bottomLine;
      View productsListBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (productsListBottomLine == null) {
        break missingId;
      }

      id = R.id.relatedItem_brand;
      TextView relatedItemBrand = ViewBindings.findChildViewById(rootView, id);
      if (relatedItemBrand == null) {
        break missingId;
      }

      id = R.id.relatedItem_image;
      // A view with this id that is not an AppCompatImageView fails here with a ClassCastException
      // instead of reporting a missing id.
      AppCompatImageView relatedItemImage = ViewBindings.findChildViewById(rootView, id);
      if (relatedItemImage == null) {
        break missingId;
      }

      id = R.id.relatedItem_name;
      TextView relatedItemName = ViewBindings.findChildViewById(rootView, id);
      if (relatedItemName == null) {
        break missingId;
      }

      id = R.id.relatedItem_oem;
      TextView relatedItemOem = ViewBindings.findChildViewById(rootView, id);
      if (relatedItemOem == null) {
        break missingId;
      }

      id = R.id.relatedItem_rating;
      RatingBar relatedItemRating = ViewBindings.findChildViewById(rootView, id);
      if (relatedItemRating == null) {
        break missingId;
      }

      // Throws a ClassCastException if rootView is not a ConstraintLayout, which also applies when
      // bind is called on a nested view.
      return new ItemRelatedProductBinding((ConstraintLayout) rootView, nameBlock,
          productsListBottomLine, relatedItemBrand, relatedItemImage, relatedItemName,
          relatedItemOem, relatedItemRating);
    }
    // Worked case: if relatedItem_oem were missing, the first five lookups pass, id holds
    // R.id.relatedItem_oem, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
