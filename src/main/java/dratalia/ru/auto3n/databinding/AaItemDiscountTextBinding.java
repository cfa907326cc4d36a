/*
 * Binds the aa_item_discount_text layout: a LinearLayout root with a single text view,
 * discountByItems. inflate creates the view tree and hands it to bind. bind resolves that one
 * child and throws with its resource name if it is absent.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaItemDiscountTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView discountByItems;

  private AaItemDiscountTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView discountByItems) {
    this.rootView = rootView;
    this.discountByItems = discountByItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaItemDiscountTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaItemDiscountTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent but not attached, so layout params match the parent while the
    // returned view stays the item root.
    View root = inflater.inflate(R.layout.aa_item_discount_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaItemDiscountTextBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, any break here always names discountByItems in the exception.
    missingId: {
      id = R.id.discountByItems;
      TextView discountByItems = ViewBindings.findChildViewById(rootView, id);
      if (discountByItems == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new AaItemDiscountTextBinding((LinearLayout) rootView, discountByItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
