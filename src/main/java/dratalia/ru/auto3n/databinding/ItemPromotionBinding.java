/*
 * Provides typed references to the views of the item_promotion layout, whose root is a CardView.
 * Callers go through inflate, which builds the layout and calls bind, or call bind on an existing
 * view. bind looks up three children by id and takes the card itself from the root, so
 * promotionCard and getRoot return the same object. If a child is missing, bind throws a
 * NullPointerException naming the first one not found.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ItemPromotionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView promotionBage;

  /**
   * The same instance as rootView, exposed under its own name; it is not a separate child view.
   */
  @NonNull
  public final CardView promotionCard;

  @NonNull
  public final TextView promotionInterval;

  @NonNull
  public final TextView promotionName;

  private ItemPromotionBinding(@NonNull CardView rootView, @NonNull ImageView promotionBage,
      @NonNull CardView promotionCard, @NonNull TextView promotionInterval,
      @NonNull TextView promotionName) {
    this.rootView = rootView;
    this.promotionBage = promotionBage;
    this.promotionCard = promotionCard;
    this.promotionInterval = promotionInterval;
    this.promotionName = promotionName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the root returned is the card itself; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromotionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.promotionBage;
      ImageView promotionBage = ViewBindings.findChildViewById(rootView, id);
      if (promotionBage == null) {
        break missingId;
      }

      // Taken by a cast instead of a lookup, so id still holds promotionBage here; a root that is
      // not a CardView throws a ClassCastException.
      CardView promotionCard = (CardView) rootView;

      id = R.id.promotionInterval;
      TextView promotionInterval = ViewBindings.findChildViewById(rootView, id);
      if (promotionInterval == null) {
        break missingId;
      }

      id = R.id.promotionName;
      TextView promotionName = ViewBindings.findChildViewById(rootView, id);
      if (promotionName == null) {
        break missingId;
      }

      // rootView appears twice in effect, once cast as the root and once as promotionCard, so both
      // fields point to one view.
      return new ItemPromotionBinding((CardView) rootView, promotionBage, promotionCard,
          promotionInterval, promotionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
