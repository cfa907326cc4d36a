/*
 * Binds the view__sm_group card layout to typed fields: delivery, header and price text views plus
 * the card itself. Either inflate overload builds the tree and passes its root to bind. bind
 * resolves the children in a fixed order and throws a NullPointerException naming the first absent
 * ID. The root must be a CardView, because bind casts it twice.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class ViewSmGroupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView idSmGroupDelivery;

  @NonNull
  public final TextView idSmGroupHeader;

  /**
   * Always the same CardView instance as rootView, because the only constructor call, in bind,
   * passes the cast root for both.
   */
  @NonNull
  public final CardView idSmGroupItemView;

  @NonNull
  public final TextView idSmGroupPrice;

  private ViewSmGroupBinding(@NonNull CardView rootView, @NonNull TextView idSmGroupDelivery,
      @NonNull TextView idSmGroupHeader, @NonNull CardView idSmGroupItemView,
      @NonNull TextView idSmGroupPrice) {
    this.rootView = rootView;
    this.idSmGroupDelivery = idSmGroupDelivery;
    this.idSmGroupHeader = idSmGroupHeader;
    this.idSmGroupItemView = idSmGroupItemView;
    this.idSmGroupPrice = idSmGroupPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachment happens below via addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view__sm_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so the code after the block knows which ID failed. If
    // delivery and header exist but price does not, the third check breaks with id equal to
    // R.id.id__sm_group_price.
    missingId: {
      id = R.id.id__sm_group_delivery;
      TextView idSmGroupDelivery = ViewBindings.findChildViewById(rootView, id);
      if (idSmGroupDelivery == null) {
        break missingId;
      }

      id = R.id.id__sm_group_header;
      TextView idSmGroupHeader = ViewBindings.findChildViewById(rootView, id);
      if (idSmGroupHeader == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since findChildViewById searches only the root's
      // children. A root that is not a CardView fails here with ClassCastException before the
      // price lookup runs.
      CardView idSmGroupItemView = (CardView) rootView;

      id = R.id.id__sm_group_price;
      TextView idSmGroupPrice = ViewBindings.findChildViewById(rootView, id);
      if (idSmGroupPrice == null) {
        break missingId;
      }

      return new ViewSmGroupBinding((CardView) rootView, idSmGroupDelivery, idSmGroupHeader,
          idSmGroupItemView, idSmGroupPrice);
    }
    // The failed ID recorded in the block is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
