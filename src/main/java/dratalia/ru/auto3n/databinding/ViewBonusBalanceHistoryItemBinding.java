/*
 * Binds one history-entry layout, R.layout.view__bonus_balance_history_item. inflate creates the
 * tree, and bind resolves four required TextView children under a ConstraintLayout root: date,
 * event type, order number and value. The fields are final and set together in the private
 * constructor, so a caller holding the binding can set text on each without null checks. bind
 * either returns a full binding or throws, naming the first child it could not find.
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

public final class ViewBonusBalanceHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idBonusBalanceHistoryItemDate;

  @NonNull
  public final TextView idBonusBalanceHistoryItemEventType;

  @NonNull
  public final TextView idBonusBalanceHistoryItemOrderNumber;

  @NonNull
  public final TextView idBonusBalanceHistoryItemValue;

  private ViewBonusBalanceHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idBonusBalanceHistoryItemDate,
      @NonNull TextView idBonusBalanceHistoryItemEventType,
      @NonNull TextView idBonusBalanceHistoryItemOrderNumber,
      @NonNull TextView idBonusBalanceHistoryItemValue) {
    this.rootView = rootView;
    this.idBonusBalanceHistoryItemDate = idBonusBalanceHistoryItemDate;
    this.idBonusBalanceHistoryItemEventType = idBonusBalanceHistoryItemEventType;
    this.idBonusBalanceHistoryItemOrderNumber = idBonusBalanceHistoryItemOrderNumber;
    this.idBonusBalanceHistoryItemValue = idBonusBalanceHistoryItemValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBonusBalanceHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; with no parent, the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBonusBalanceHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; attaching happens in the next step, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view__bonus_balance_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBonusBalanceHistoryItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    // Lookups go in the order date, event type, order number, value. If the date exists but the
    // event type does not, id ends on the event-type id and the order-number and value lookups are
    // skipped.
    missingId: {
      id = R.id.id__bonus_balance_history_item__date;
      TextView idBonusBalanceHistoryItemDate = ViewBindings.findChildViewById(rootView, id);
      if (idBonusBalanceHistoryItemDate == null) {
        break missingId;
      }

      id = R.id.id__bonus_balance_history_item__event_type;
      TextView idBonusBalanceHistoryItemEventType = ViewBindings.findChildViewById(rootView, id);
      if (idBonusBalanceHistoryItemEventType == null) {
        break missingId;
      }

      id = R.id.id__bonus_balance_history_item__order_number;
      TextView idBonusBalanceHistoryItemOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (idBonusBalanceHistoryItemOrderNumber == null) {
        break missingId;
      }

      id = R.id.id__bonus_balance_history_item__value;
      TextView idBonusBalanceHistoryItemValue = ViewBindings.findChildViewById(rootView, id);
      if (idBonusBalanceHistoryItemValue == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ViewBonusBalanceHistoryItemBinding((ConstraintLayout) rootView,
          idBonusBalanceHistoryItemDate, idBonusBalanceHistoryItemEventType,
          idBonusBalanceHistoryItemOrderNumber, idBonusBalanceHistoryItemValue);
    }
    // Reached only through a break. Converts the numeric id into its resource name so the
    // exception text shows the entry name, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
