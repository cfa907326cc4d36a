/*
 * Binds the view__sm_post_group card layout to typed fields: a price text view, delivery and
 * header text views, and the card root. inflate builds the tree and bind checks the three children
 * in order. bind throws a NullPointerException naming the first missing ID, so every field of a
 * returned binding is non-null.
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

public final class ViewSmPostGroupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Looked up with R.id.id__sm_last_item_price, the same ID ViewSmLastItemBinding uses for its
   * price. Each lookup is limited to the root it is given, so the two layouts do not interfere.
   */
  @NonNull
  public final TextView idSmLastItemPrice;

  @NonNull
  public final TextView idSmPostGroupDelivery;

  @NonNull
  public final TextView idSmPostGroupHeader;

  /**
   * Holds the same CardView instance as rootView; bind assigns both from the one root.
   */
  @NonNull
  public final CardView idSmPostGroupItemView;

  private ViewSmPostGroupBinding(@NonNull CardView rootView,
      @NonNull TextView idSmLastItemPrice, @NonNull TextView idSmPostGroupDelivery,
      @NonNull TextView idSmPostGroupHeader, @NonNull CardView idSmPostGroupItemView) {
    this.rootView = rootView;
    this.idSmLastItemPrice = idSmLastItemPrice;
    this.idSmPostGroupDelivery = idSmPostGroupDelivery;
    this.idSmPostGroupHeader = idSmPostGroupHeader;
    this.idSmPostGroupItemView = idSmPostGroupItemView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmPostGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmPostGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here. The explicit addView below does the attaching
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view__sm_post_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmPostGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search, id is set to the ID being looked for, so a break leaves the failing ID
    // for the message. With the header missing, two lookups pass and id ends as
    // R.id.id__sm_post_group_header.
    missingId: {
      id = R.id.id__sm_last_item_price;
      TextView idSmLastItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (idSmLastItemPrice == null) {
        break missingId;
      }

      id = R.id.id__sm_post_group_delivery;
      TextView idSmPostGroupDelivery = ViewBindings.findChildViewById(rootView, id);
      if (idSmPostGroupDelivery == null) {
        break missingId;
      }

      id = R.id.id__sm_post_group_header;
      TextView idSmPostGroupHeader = ViewBindings.findChildViewById(rootView, id);
      if (idSmPostGroupHeader == null) {
        break missingId;
      }

      // The cast comes after all three lookups, so a non-CardView root with every child present
      // throws ClassCastException here rather than the missing-view exception.
      CardView idSmPostGroupItemView = (CardView) rootView;

      return new ViewSmPostGroupBinding((CardView) rootView, idSmLastItemPrice, idSmPostGroupDelivery,
          idSmPostGroupHeader, idSmPostGroupItemView);
    }
    // Converts the recorded ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
