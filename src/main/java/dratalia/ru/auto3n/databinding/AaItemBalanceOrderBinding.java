/*
 * Binds the aa_item_balance_order layout: a check box, a divider and three text views under a
 * ConstraintLayout root. Callers either inflate through this class or bind an existing view. Both
 * paths end in bind, which resolves the five children in a fixed order and stops at the first
 * absent one. After that, callers read the public final fields instead of calling findViewById
 * again.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaItemBalanceOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final TextView orderPrice;

  @NonNull
  public final TextView orderStatus;

  private AaItemBalanceOrderBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox check,
      @NonNull View divider, @NonNull TextView orderNumber, @NonNull TextView orderPrice,
      @NonNull TextView orderStatus) {
    this.rootView = rootView;
    this.check = check;
    this.divider = divider;
    this.orderNumber = orderNumber;
    this.orderPrice = orderPrice;
    this.orderStatus = orderStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaItemBalanceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaItemBalanceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false gives correct layout params without
    // returning the parent. The later addView attaches only on request, so a list adapter can pass
    // false and let its container attach the row.
    View root = inflater.inflate(R.layout.aa_item_balance_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaItemBalanceOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order: check, divider, orderNumber, orderPrice, orderStatus. If both
      // check and orderPrice are absent, id still holds check when the break fires, so only check
      // is named in the exception.
      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.orderNumber;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.orderPrice;
      TextView orderPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderPrice == null) {
        break missingId;
      }

      id = R.id.orderStatus;
      TextView orderStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderStatus == null) {
        break missingId;
      }

      // Only reached when all five lookups succeeded. The root must be a ConstraintLayout or the
      // cast throws.
      return new AaItemBalanceOrderBinding((ConstraintLayout) rootView, check, divider, orderNumber,
          orderPrice, orderStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
