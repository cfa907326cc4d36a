/*
 * Gives typed access to a card layout holding three WheelPicker views. inflate creates the layout
 * and passes its root to bind, which resolves the pickers in a fixed order and stops at the first
 * one that is missing.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;

import dratalia.ru.auto3n.R;

@SuppressWarnings("ALL")
public final class DialogDatePickerBinding implements ViewBinding {
  private final CardView rootView;

  public final WheelPicker idDatePicker;

  public final WheelPicker idMonthPicker;

  public final WheelPicker idYearPicker;

  private DialogDatePickerBinding(CardView rootView, WheelPicker idDatePicker,
      WheelPicker idMonthPicker, WheelPicker idYearPicker) {
    this.rootView = rootView;
    this.idDatePicker = idDatePicker;
    this.idMonthPicker = idMonthPicker;
    this.idYearPicker = idYearPicker;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static DialogDatePickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogDatePickerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater fit the root's layout
    // parameters to that container. Attaching happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog__date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogDatePickerBinding bind(View rootView) {
    // Resolves each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order date, month, year. If the month picker is absent, id still holds
    // R.id.id__month_picker when the break fires, and the year picker is never looked up.
    missingId: {
      id = R.id.id__date_picker;
      WheelPicker idDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (idDatePicker == null) {
        break missingId;
      }

      id = R.id.id__month_picker;
      WheelPicker idMonthPicker = ViewBindings.findChildViewById(rootView, id);
      if (idMonthPicker == null) {
        break missingId;
      }

      id = R.id.id__year_picker;
      WheelPicker idYearPicker = ViewBindings.findChildViewById(rootView, id);
      if (idYearPicker == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a CardView.
      return new DialogDatePickerBinding((CardView) rootView, idDatePicker, idMonthPicker, idYearPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
