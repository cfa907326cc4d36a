/*
 * Holds typed references to a user order card: a CardView root with four text views found by ID.
 * The inflate overloads build the root from the layout resource and delegate to bind. Bind checks
 * every child in turn and either returns a complete binding or throws with the name of the first
 * ID it could not find.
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

/**
 * All five fields are final and assigned once in the private constructor, which only bind calls.
 */
public final class ViewCabinetPageFragmentUserOrderCardCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView idViewCabinetPageFragmentUserOrderCardCardItemOrderDelivery;

  @NonNull
  public final TextView idViewCabinetPageFragmentUserOrderCardCardItemOrderNumber;

  @NonNull
  public final TextView idViewCabinetPageFragmentUserOrderCardCardItemOrderStatus;

  @NonNull
  public final TextView idViewCabinetPageFragmentUserOrderCardCardItemOrserPrice;

  private ViewCabinetPageFragmentUserOrderCardCardItemBinding(@NonNull CardView rootView,
      @NonNull TextView idViewCabinetPageFragmentUserOrderCardCardItemOrderDelivery,
      @NonNull TextView idViewCabinetPageFragmentUserOrderCardCardItemOrderNumber,
      @NonNull TextView idViewCabinetPageFragmentUserOrderCardCardItemOrderStatus,
      @NonNull TextView idViewCabinetPageFragmentUserOrderCardCardItemOrserPrice) {
    this.rootView = rootView;
    this.idViewCabinetPageFragmentUserOrderCardCardItemOrderDelivery = idViewCabinetPageFragmentUserOrderCardCardItemOrderDelivery;
    this.idViewCabinetPageFragmentUserOrderCardCardItemOrderNumber = idViewCabinetPageFragmentUserOrderCardCardItemOrderNumber;
    this.idViewCabinetPageFragmentUserOrderCardCardItemOrderStatus = idViewCabinetPageFragmentUserOrderCardCardItemOrderStatus;
    this.idViewCabinetPageFragmentUserOrderCardCardItemOrserPrice = idViewCabinetPageFragmentUserOrderCardCardItemOrserPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCabinetPageFragmentUserOrderCardCardItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates the card with no parent and without attaching it, leaving placement and layout
    // parameters to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCabinetPageFragmentUserOrderCardCardItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs the root's layout parameters; the inflater does not
    // attach the view, so the result is the card itself.
    View root = inflater.inflate(R.layout.view__cabinet_page_fragment__user_order_card_card_item, parent, false);
    // Attaching is the caller's choice; if attachToParent is true the parent must not be null,
    // because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCabinetPageFragmentUserOrderCardCardItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before checking the result, so breaking out of this block
    // leaves id naming the view that was not found. For example, a card lacking only the status
    // view exits at the third check with id set to the status ID.
    missingId: {
      id = R.id.id__view__cabinet_page_fragment__user_order_card_card_item__order_delivery;
      TextView idViewCabinetPageFragmentUserOrderCardCardItemOrderDelivery = ViewBindings.findChildViewById(rootView, id);
      if (idViewCabinetPageFragmentUserOrderCardCardItemOrderDelivery == null) {
        break missingId;
      }

      id = R.id.id__view__cabinet_page_fragment__user_order_card_card_item__order_number;
      TextView idViewCabinetPageFragmentUserOrderCardCardItemOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (idViewCabinetPageFragmentUserOrderCardCardItemOrderNumber == null) {
        break missingId;
      }

      id = R.id.id__view__cabinet_page_fragment__user_order_card_card_item__order_status;
      TextView idViewCabinetPageFragmentUserOrderCardCardItemOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (idViewCabinetPageFragmentUserOrderCardCardItemOrderStatus == null) {
        break missingId;
      }

      id = R.id.id__view__cabinet_page_fragment__user_order_card_card_item__orser_price;
      TextView idViewCabinetPageFragmentUserOrderCardCardItemOrserPrice = ViewBindings.findChildViewById(rootView, id);
      if (idViewCabinetPageFragmentUserOrderCardCardItemOrserPrice == null) {
        break missingId;
      }

      // All four children were found; the root is cast to CardView, which throws
      // ClassCastException for any other root type.
      return new ViewCabinetPageFragmentUserOrderCardCardItemBinding((CardView) rootView,
          idViewCabinetPageFragmentUserOrderCardCardItemOrderDelivery,
          idViewCabinetPageFragmentUserOrderCardCardItemOrderNumber,
          idViewCabinetPageFragmentUserOrderCardCardItemOrderStatus,
          idViewCabinetPageFragmentUserOrderCardCardItemOrserPrice);
    }
    // Converting the ID to its resource name makes the thrown message identify the missing view;
    // no binding is returned on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
