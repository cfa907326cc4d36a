/*
 * Wraps the item_related_product_unicard layout, a CardView whose only tracked child is an
 * embedded related-product block. bind finds that child by id and then binds it with
 * ItemRelatedProductBinding, so one call resolves both levels. The outer binding exposes the inner
 * one through relatedCardContent.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ItemRelatedProductUnicardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * An inner binding rather than a view; its getRoot is the child found under relatedCard_content.
   */
  @NonNull
  public final ItemRelatedProductBinding relatedCardContent;

  private ItemRelatedProductUnicardBinding(@NonNull CardView rootView,
      @NonNull ItemRelatedProductBinding relatedCardContent) {
    this.rootView = rootView;
    this.relatedCardContent = relatedCardContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelatedProductUnicardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelatedProductUnicardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that bind gets the card as its root; attaching below requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_related_product_unicard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelatedProductUnicardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.relatedCard_content;
      // Looked up as a plain View because ItemRelatedProductBinding.bind does its own typing and
      // casts it to ConstraintLayout.
      View relatedCardContent = ViewBindings.findChildViewById(rootView, id);
      if (relatedCardContent == null) {
        break missingId;
      }
      // Failures inside this nested bind throw from there and name the inner id, such as
      // relatedItem_name, not relatedCard_content, because the outer missing-id path only covers
      // the lookup above.
      ItemRelatedProductBinding binding_relatedCardContent = ItemRelatedProductBinding.bind(relatedCardContent);

      return new ItemRelatedProductUnicardBinding((CardView) rootView, binding_relatedCardContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
