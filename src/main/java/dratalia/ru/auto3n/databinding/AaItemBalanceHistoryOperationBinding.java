/*
 * Gives typed access to a row layout for one balance history operation: five text views under a
 * ConstraintLayout root, for the date, amount, description, title and order number. inflate builds
 * the row and passes its root to bind, which looks up the five texts in a fixed order and throws,
 * naming the first missing one. After that the instance only holds the found views in final
 * fields; putting text in them is left to the caller.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

public final class AaItemBalanceHistoryOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView createdAt;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView operationDescription;

  @NonNull
  public final TextView operationTitle;

  @NonNull
  public final TextView orderNumber;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked each of
   * the five views for null.
   */
  private AaItemBalanceHistoryOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView createdAt, @NonNull TextView money, @NonNull TextView operationDescription,
      @NonNull TextView operationTitle, @NonNull TextView orderNumber) {
    this.rootView = rootView;
    this.createdAt = createdAt;
    this.money = money;
    this.operationDescription = operationDescription;
    this.operationTitle = operationTitle;
    this.orderNumber = orderNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaItemBalanceHistoryOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the row root is built without layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaItemBalanceHistoryOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the row root itself, which is the view bind
    // must receive.
    View root = inflater.inflate(R.layout.aa_item_balance_history_operation, parent, false);
    if (attachToParent) {
      // Only done when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaItemBalanceHistoryOperationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id is updated before each of the five lookups; for example, if money is found but
    // operationDescription is missing, the break leaves id equal to the operationDescription id.
    missingId: {
      id = R.id.createdAt;
      TextView createdAt = ViewBindings.findChildViewById(rootView, id);
      if (createdAt == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.operationDescription;
      TextView operationDescription = ViewBindings.findChildViewById(rootView, id);
      if (operationDescription == null) {
        break missingId;
      }

      id = R.id.operationTitle;
      TextView operationTitle = ViewBindings.findChildViewById(rootView, id);
      if (operationTitle == null) {
        break missingId;
      }

      id = R.id.orderNumber;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // row root is not a ConstraintLayout.
      return new AaItemBalanceHistoryOperationBinding((ConstraintLayout) rootView, createdAt, money,
          operationDescription, operationTitle, orderNumber);
    }
    // getResourceName turns the leftover id into its package:type/entry name so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout without one of these views fails here rather
    // than later, when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
