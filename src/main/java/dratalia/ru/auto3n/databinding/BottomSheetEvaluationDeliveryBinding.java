/*
 * Binds the bottom_sheet_evaluation_delivery layout, giving typed access to six child views: the
 * delivery and deliveryPoint containers, the deliveryPointName and deliveryPointAddress texts, and
 * noOffice with noOfficeText. Both inflate overloads pass the inflated root to bind, which
 * resolves the six IDs in order and throws a NullPointerException naming the first missing one.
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

public final class BottomSheetEvaluationDeliveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout delivery;

  @NonNull
  public final LinearLayout deliveryPoint;

  @NonNull
  public final TextView deliveryPointAddress;

  @NonNull
  public final TextView deliveryPointName;

  @NonNull
  public final LinearLayout noOffice;

  @NonNull
  public final TextView noOfficeText;

  /**
   * Private, so every instance has passed bind's checks and no field is ever null.
   */
  private BottomSheetEvaluationDeliveryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout delivery, @NonNull LinearLayout deliveryPoint,
      @NonNull TextView deliveryPointAddress, @NonNull TextView deliveryPointName,
      @NonNull LinearLayout noOffice, @NonNull TextView noOfficeText) {
    this.rootView = rootView;
    this.delivery = delivery;
    this.deliveryPoint = deliveryPoint;
    this.deliveryPointAddress = deliveryPointAddress;
    this.deliveryPointName = deliveryPointName;
    this.noOffice = noOffice;
    this.noOfficeText = noOfficeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetEvaluationDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetEvaluationDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the layout root rather than the parent;
    // addView then attaches it when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_evaluation_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetEvaluationDeliveryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // IDs here are camelCase resource names, so each one must match the layout's android:id
      // exactly, including case.
      id = R.id.delivery;
      LinearLayout delivery = ViewBindings.findChildViewById(rootView, id);
      if (delivery == null) {
        break missingId;
      }

      id = R.id.deliveryPoint;
      LinearLayout deliveryPoint = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPoint == null) {
        break missingId;
      }

      id = R.id.deliveryPointAddress;
      TextView deliveryPointAddress = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPointAddress == null) {
        break missingId;
      }

      id = R.id.deliveryPointName;
      TextView deliveryPointName = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPointName == null) {
        break missingId;
      }

      id = R.id.noOffice;
      LinearLayout noOffice = ViewBindings.findChildViewById(rootView, id);
      if (noOffice == null) {
        break missingId;
      }

      id = R.id.noOfficeText;
      TextView noOfficeText = ViewBindings.findChildViewById(rootView, id);
      if (noOfficeText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout and throws
      // ClassCastException otherwise.
      return new BottomSheetEvaluationDeliveryBinding((LinearLayout) rootView, delivery,
          deliveryPoint, deliveryPointAddress, deliveryPointName, noOffice, noOfficeText);
    }
    // For example, a layout without noOfficeText leaves id at R.id.noOfficeText after the break,
    // and the message ends in id/noOfficeText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
